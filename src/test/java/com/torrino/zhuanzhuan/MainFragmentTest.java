/*
 * Covers the home tab's header: the background turning white and the search bar hiding as the
 * current page scrolls, offsets kept per page across pager switches, and the search and message
 * icons. scroll feeds deltas straight to the fragment's listener, then moves the looper clock a
 * second ahead.
 */
package com.torrino.zhuanzhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.leibown.base.manager.UserManager;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.ui.activity.*;
import com.torrino.zhuanzhuan.ui.fragmet.*;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class MainFragmentTest extends AppTest {
    ActivityController<MainActivity> c;
    MainFragment home;

    void start() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        home = (MainFragment) c.get().getSupportFragmentManager().getFragments().get(0);
        // The four pages exist only after the channels load, and the first needs its view before
        // its list can be read.
        waitFor(() -> home.fragments.size() == 4 && home.fragments.get(0).getView() != null);
    }

    void scroll(RecyclerView rv, int dy) {
        home.onScrollListener.onScrolled(rv, 0, dy);
        // idleFor runs whatever is posted within the next second of looper time, delayed posts
        // included.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void headerTurnsWhitePast200pxAndSearchBarHidesOnScrollUp() {
        start();
        RecyclerView rv = ((HomeFragment) home.fragments.get(0)).getRecyclerView();
        // Offsets add up to 150, 210, 200 and 203; white needs more than 200, so 150 and 200 are
        // not white. The bar hides after +150, shows again on -10 and stays for +3.
        scroll(rv, 150);
        assertFalse(home.mIsWhiteColor);
        assertEquals(View.INVISIBLE, home.llSearchContainer.getVisibility());
        scroll(rv, 60);
        assertTrue(home.mIsWhiteColor);
        assertEquals(1f, home.viewHeaderBg.getAlpha(), 0);
        scroll(rv, -10); // exactly 200
        assertFalse(home.mIsWhiteColor);
        assertEquals(0f, home.viewHeaderBg.getAlpha(), 0);
        assertEquals(View.VISIBLE, home.llSearchContainer.getVisibility());
        scroll(rv, 3);
        assertTrue(home.mIsWhiteColor);
        assertEquals(View.VISIBLE, home.llSearchContainer.getVisibility());
        // each page keeps its own offset
        home.vpRank.setCurrentItem(1);
        idle(0);
        assertFalse(home.mIsWhiteColor);
        home.vpRank.setCurrentItem(0);
        idle(0);
        assertTrue(home.mIsWhiteColor);
    }

    @Test
    public void searchAndMessagesOpenTheirScreensAndUnreadShowsTheBadge() {
        start();
        ShadowActivity s = shadowOf(c.get());
        home.tvSearchContainer.performClick();
        assertEquals(SearchActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        idle(0);
        View msg = home.getView().findViewById(R.id.icon_message);
        msg.performClick();
        assertEquals(LoginActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        // The tap started nothing besides the login screen.
        assertNull(s.getNextStartedActivity());
        login();
        // Pausing and resuming with a user now logged in leads to the unread badge once the answer
        // is handled.
        c.pause().resume();
        waitFor(() -> home.tvCount.getVisibility() == View.VISIBLE);
        msg.performClick();
        assertEquals(MyMessageActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
        UserManager.get().logout();
        // Logout hides the badge at once, with no looper work.
        assertEquals(View.GONE, home.tvCount.getVisibility());
        idle(0);
    }
}
