/*
 * Walks the settings screen from the page's openSetting call to the choice of a language. The test
 * opens the language list from the first row, checks that the title switches, and runs a pull to
 * refresh. It then picks the third row and checks that the choice is saved under LANGUAGE, sent to
 * the main page as changeLang and applied to the screen's locale. Back then returns the title to
 * settings.
 */
package com.synovo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.synovo.android.R;
import com.synovo.utils.BasePreference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The settings screen and its language list (job 10).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Reads the label of the row at a child position; positions count laid-out children, so only
     * rows on screen can be read.
     */
    private String row(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_lang)).getText().toString();
    }

    @Test
    public void aChosenLanguageIsSavedAndReachesThePage() throws Exception {
        AppHost host = new AppHost();
        // The page's openSetting call starts SettingActivity from the main screen, and host.open
        // builds it from that intent.
        Page.call(MainActivity.web_view, "openSetting", "{}");
        ActivityController<SettingActivity> controller = host.open(SettingActivity.class);
        SettingActivity setting = controller.get();
        TextView title = (TextView) setting.findViewById(R.id.txt_setting);
        // Idling lets posted view updates set the title before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getString(R.string.settings), title.getText().toString());

        RecyclerView list = (RecyclerView) setting.findViewById(R.id.recycler_list);
        // The first row switches the same screen to the language list, and the list is looked up
        // again after the switch.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getString(R.string.txt_language), title.getText().toString());
        list = (RecyclerView) setting.findViewById(R.id.recycler_list);
        // Korean is the second row of the language list.
        assertEquals(setting.getString(R.string.lang_ko), row(list, 1));

        // Pull to refresh spins about a second.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) setting.findViewById(R.id.swipe_recycler_list);
        // Reads the private listener field to call onRefresh directly, as a pull gesture would;
        // the field name is the support library's own.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        assertTrue(refresh.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(refresh.isRefreshing());

        // The third row is Chinese, and its code zh is saved at once, before any looper time
        // passes.
        list.getChildAt(2).performClick();
        assertEquals("zh", BasePreference.getString(setting, "LANGUAGE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONObject message = Page.received(MainActivity.web_view);
        assertEquals("changeLang", message.getString("handlerName"));
        assertEquals("zh", new JSONObject(message.getString("data")).getString("lang"));
        // The choice also changes the locale of the screen's own resources.
        assertEquals("zh", setting.getResources().getConfiguration().locale.getLanguage());

        // Back from the language list returns to the settings view rather than closing the screen.
        setting.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(setting.getString(R.string.settings), title.getText().toString());
        // Waits for the splash so that its close timer is not still running when the next test
        // starts.
        host.awaitSplash();
    }
}
