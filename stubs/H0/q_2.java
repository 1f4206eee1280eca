// Stand-in for the transition library's TransitionNotification (the served library has no such type).
package H0;

public interface q_2 {
    void c(p_2 listener, r_2 transition);
}
