// Stand-in for the transition library's internal TransitionNotification (not public in the served library).
package H0;

public interface q_2 {
    void c(p_2 listener, r_2 transition);
}
