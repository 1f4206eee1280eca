// Stand-in for the transition library's TransitionListener in the form SettingsHandler implements (with no-argument a() and d(), which the served library's listener does not have).
package H0;

public interface p_2 {
    void c(r_2 transition);
    void e(r_2 transition);
    void f(r_2 transition);
    void a();
    void d();
}
