// Stand-in for the transition library's TransitionNotification (the served library has no such type).
package transition;

public interface TransitionNotification {
    void notifyListener(TransitionListener listener, Transition transition);
}
