/*
 * Opens the main screen and checks that it starts on the home tab, whose channel tabs come from
 * the server: once four pages exist, the first and third tabs carry the server's channel names.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrino.zhuanzhuan.ui.activity.MainActivity;
import com.torrino.zhuanzhuan.ui.fragmet.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void startsOnTheHomeTabWithTheServersChannels() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is found by type, not by position.
        MainFragment home = (MainFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        waitFor(() -> home.fragments.size() == 4);
        assertTrue(home.isVisible());
        LinearLayout tabs = (LinearLayout) home.tabRank.getChildAt(0);
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("电视剧", ((TextView) tabs.getChildAt(2)).getText().toString());
    }
}
