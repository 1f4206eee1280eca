// Stand-in for the transition library's Transition as TransitionListener and TransitionNotification pass it (kept with them, since the served listener type does not fit).
package transition;

public class Transition {
}
