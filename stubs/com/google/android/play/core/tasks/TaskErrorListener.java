// Stand-in for a Play Core task error listener merged into SettingsHandler (not in the served library).
package com.google.android.play.core.tasks;

public interface TaskErrorListener {
    void onError(Exception exception);
}
