package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.cybetro.grid_puzzle.shared.ui.how_to_play.HowToPlayActivity;
import com.cybetro.grid_puzzle.shared.ui.main.MainActivity;
import com.cybetro.grid_puzzle.star_battle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemedActivityTest {
    private static void storeTheme(String key) {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("color_theme", key).commit();
    }

    private static int themeColor(Activity activity, int attr) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    private static String themeKey(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorThemeKey, value, true);
        return value.string.toString();
    }

    @Test
    public void themeChosenInSettingsShowsInRecreatedScreen() {
        storeTheme("teal");
        ActivityController<HowToPlayActivity> controller = Robolectric.buildActivity(HowToPlayActivity.class).setup();
        HowToPlayActivity teal = controller.get();
        assertEquals("teal", themeKey(teal));
        assertEquals(teal.getColor(R.color.theme_teal_primary), themeColor(teal, R.attr.colorPrimary));

        // Chosen on the settings screen while this one waits below it.
        controller.pause().stop();
        storeTheme("red");
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Activity red = controller.get();
        assertNotSame(teal, red);
        assertEquals("red", themeKey(red));
        assertEquals(red.getColor(R.color.theme_red_primary), themeColor(red, R.attr.colorPrimary));
    }

    @Test
    public void unknownKeyFallsBackToPaperAndStays() {
        storeTheme("no_such_theme");
        ActivityController<HowToPlayActivity> controller = Robolectric.buildActivity(HowToPlayActivity.class).setup();
        HowToPlayActivity activity = controller.get();
        assertEquals("paper", themeKey(activity));
        controller.pause().resume();
        assertEquals(activity, controller.get());
    }

    @Test
    public void toolbarTitleTakesTheThemesOnPrimaryColour() {
        storeTheme("yellow");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = main.findViewById(R.id.main_toolbar);
        TextView title = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && toolbar.getTitle().equals(((TextView) child).getText())) title = (TextView) child;
        }
        assertEquals(main.getColor(android.R.color.black), themeColor(main, R.attr.colorOnPrimary));
        assertEquals(themeColor(main, R.attr.colorOnPrimary), title.getCurrentTextColor());
    }
}
