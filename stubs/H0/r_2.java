// Stand-in for the transition library's Transition as p_2 and q_2 pass it (kept with them, since the served listener type does not fit).
package H0;

public class r_2 {
}
