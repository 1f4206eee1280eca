package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cybetro.grid_puzzle.shared.ui.about.AboutActivity;
import com.cybetro.grid_puzzle.shared.ui.how_to_play.HowToPlayActivity;
import com.cybetro.grid_puzzle.shared.ui.intro.IntroActivity;
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;
import com.cybetro.grid_puzzle.shared.ui.more_puzzle_games.MorePuzzleGamesActivity;
import com.cybetro.grid_puzzle.shared.ui.settings.SettingsActivity;
import com.cybetro.grid_puzzle.shared.ui.shop.ShopActivity;
import com.cybetro.grid_puzzle.star_battle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import di.ServiceLocator;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Test
    public void eachItemOpensItsScreenAndMoreGamesHidesWhenPurchased() {
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_sdk_stand_in", Context.MODE_PRIVATE)
                .edit().putInt("consent_status", 3).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.menu_settings, R.id.menu_how_to_play, R.id.menu_more_games, R.id.menu_shop, R.id.menu_about, R.id.menu_intro};
        Class<?>[] screens = {SettingsActivity.class, HowToPlayActivity.class, MorePuzzleGamesActivity.class, ShopActivity.class, AboutActivity.class, IntroActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(main).clickMenuItem(items[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }

        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_intro).isVisible());
        assertTrue(menu.findItem(R.id.menu_more_games).isVisible());
        ServiceLocator.INSTANCE.billingController().getPurchased().setValue(true);
        try {
            main.onPrepareOptionsMenu(menu);
            assertFalse(menu.findItem(R.id.menu_more_games).isVisible());
        } finally {
            ServiceLocator.INSTANCE.billingController().getPurchased().setValue(false);
        }
    }
}
