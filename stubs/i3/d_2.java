// Stand-in for a Play Core failure listener merged into SettingsHandler (not in the served library).
package i3;

public interface d_2 {
    void d(Exception exception);
}
