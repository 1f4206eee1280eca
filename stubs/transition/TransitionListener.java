// Stand-in for the transition library's TransitionListener in the form SettingsHandler implements (with no-argument onTransitionPause() and onTransitionResume(), which the served library's listener does not have).
package transition;

public interface TransitionListener {
    void onTransitionStart(Transition transition);
    void onTransitionEnd(Transition transition);
    void onTransitionCancel(Transition transition);
    void onTransitionPause();
    void onTransitionResume();
}
