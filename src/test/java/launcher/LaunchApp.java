/*
 * Builds the splash activity and shows it, then up to five times lets the main looper run one
 * simulated second and, if an activity was started, builds that one from the started intent and
 * shows it too. show prints a numbered header and the texts of visible text views, found by a
 * depth-first walk from the decor view. It then lays out and draws the decor view into a 720 by
 * 1280 bitmap. The shared screen counter numbers both the header and the PNG file name.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetro.grid_puzzle.shared.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher activity under Robolectric and follows it to the next screen,
 * printing each screen's activity and visible texts and saving a PNG of it under target/screens/.
 * Not part of the test suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    /**
     * Screens shown so far; show increments it before printing, so the first screen is 1 and its
     * file is 1-SplashActivity.png.
     */
    private int screen;

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(activity);
        for (int step = 0; step < 5; step++) {
            // Advances the paused main looper by one second, so tasks posted with a delay due
            // within it run; a started activity is recorded there.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Takes the earliest intent this activity started; null means it started nothing,
            // which ends the walk early.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The class is loaded by the name in the intent's component and built with that
            // intent, so the new activity's getIntent returns it; an intent without a component
            // throws NullPointerException here.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            activity = controller.setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(activity);
        }
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + (++screen) + ": " + activity.getClass().getName());
        System.out.print(texts);
        File dir = new File("target/screens");
        dir.mkdirs();
        // 720 by 1280 pixels is the configured 360dp by 640dp at xhdpi's density of 2; measuring
        // and laying out with these exact specs fixes the view's size before it draws into a
        // bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + png.getPath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so only labels with content are printed.
            if (text != null && text.length() > 0) texts.append("  text: ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
