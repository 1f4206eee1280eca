// Stand-in for the transition library's internal Transition type (not public in the served library).
package H0;

public class r_2 {
}
