/*
 * Tests the mine tab of the main screen: the header switching from logged-out text to the user
 * name and VIP state, the watch history that playing a video fills, and menu items that open the
 * login screen until a user is logged in. start taps the bottom tab and takes the activity's
 * second fragment; next pops the next queued intent from that activity's shadow.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.leibown.base.manager.UserManager;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.ui.activity.*;
import com.torrino.zhuanzhuan.ui.fragmet.MineFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineFragmentTest extends AppTest {
    ActivityController<MainActivity> c;
    MineFragment mine;

    void start() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.tv_mine).performClick();
        idle(0);
        // Once its tab is tapped, the mine fragment is second in the activity's fragment manager.
        mine = (MineFragment) c.get().getSupportFragmentManager().getFragments().get(1);
        assertTrue(mine.isVisible());
    }

    Intent next() {
        return shadowOf(c.get()).getNextStartedActivity();
    }

    @Test
    public void headerShowsLoginStateAndVip() {
        start();
        assertEquals("登录/注册", mine.tvName.getText().toString());
        assertEquals("立即登录", mine.tvVipButton.getText().toString());
        login();
        assertEquals("demo", mine.tvName.getText().toString());
        assertEquals("看激励视频可领VIP会员", mine.tvVipText.getText().toString());
        assertEquals("立即领取", mine.tvVipButton.getText().toString());
        assertEquals(View.GONE, mine.tvVipTime.getVisibility());
        UserInfoEntity u = UserManager.get().getUserInfo();
        // The end time is in seconds; storing it through UserManager and resuming makes the header
        // show the VIP state.
        u.user_end_time = 4102488000L; // 2100-01-01 12:00 UTC
        UserManager.get().setUserInfo(u);
        c.pause().resume();
        assertEquals("VIP会员", mine.tvVipText.getText().toString());
        // For a VIP the expiry date shows under its label and the button hides.
        assertEquals("会员到期日\n2100-01-01", mine.tvVipTime.getText().toString());
        assertEquals(View.GONE, mine.tvVipButton.getVisibility());
    }

    @Test
    public void playedVideoShowsInHistoryAndReopensAtItsPosition() {
        start();
        // Starts episode 101 at 65000 ms; the history row later shows 65 s as 01:05.
        PlayActivity.start(c.get(), "m3u8", 101, "花絮", 65000);
        ActivityController<PlayActivity> p = Robolectric.buildActivity(PlayActivity.class, next()).setup();
        // Waits for the player's current item so stopping it below can record history.
        waitFor(() -> p.get().current != null);
        // Pause main, pause and stop the player, then resume main so its history reloads.
        c.pause();
        p.pause().stop();
        c.resume();
        idle(0);
        View row = mine.rvHistory.getChildAt(0);
        assertEquals("长夜之后", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("01:05", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        row.performClick();
        Intent i = next();
        // The history row reopens with the same id, episode label and saved position.
        assertEquals(101, i.getIntExtra("vod_id", 0));
        assertEquals("花絮", i.getStringExtra("drama"));
        assertEquals(65000L, i.getLongExtra("end_time", 0));
    }

    @Test
    public void menuItemsNeedLoginExceptShare() {
        start();
        View collected = mine.getView().findViewById(R.id.item_collected);
        collected.performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // One intent per tap.
        assertNull(next());
        idle(0);
        mine.getView().findViewById(R.id.item_share).performClick();
        // Sharing works logged out and goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        login();
        idle(0);
        collected.performClick();
        Intent i = next();
        assertEquals(CollectActivity.class.getName(), i.getComponent().getClassName());
        // Collected items open the collection screen with type 2.
        assertEquals(2, i.getIntExtra("type", 0));
        idle(0);
    }
}
