// Stand-in for a Play Core task failure listener merged into SettingsHandler (not in the served library). Its own name, not Play Core's OnFailureListener, since SettingsHandler also implements the served OnFailureListener with another body.
package com.google.android.play.core.tasks;

public interface TaskErrorListener {
    void onError(Exception exception);
}
