// Stand-in for the transition library's internal TransitionListener (not public in the served library).
package H0;

public interface p_2 {
    void c(r_2 transition);
    void e(r_2 transition);
    void f(r_2 transition);
    void a();
    void d();
}
