/*
 * Checks the splash screen's timed hand-off and the one-time intro. splashThenNext builds
 * SplashActivity, checks the puzzle name it shows, and advances the main looper's clock: nothing
 * is started after 800 ms, but by 1000 ms the splash is finishing and has started the next screen,
 * which it returns. The first start goes to the intro, leaving the intro with back opens the main
 * screen, and a second splash then goes straight to the main screen.
 */
package com.cybetro.grid_puzzle.shared.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cybetro.grid_puzzle.shared.ui.intro.IntroActivity;
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;
import com.cybetro.grid_puzzle.star_battle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Intent splashThenNext() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals("Star Battle", ((TextView) splash.findViewById(R.id.splash_puzzle_name)).getText().toString());
        ShadowActivity shadow = shadowOf(splash);
        // idleFor advances the looper clock without real waiting; after 800 ms no activity has
        // been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertNull(shadow.getNextStartedActivity());
        // 200 ms more, 1000 ms in all, runs the delayed start and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadow.getNextStartedActivity();
    }

    @Test
    public void firstStartOpensIntroOnceThenMain() {
        assertEquals(IntroActivity.class.getName(), splashThenNext().getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Back on the intro starts MainActivity, and from then on a splash skips the intro.
        intro.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), splashThenNext().getComponent().getClassName());
    }
}
