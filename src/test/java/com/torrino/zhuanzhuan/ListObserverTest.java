/*
 * Checks the schedule list's paging and its state text: loading, next pages on scroll, an empty
 * day, and a failed first load that a tap retries. The IO scheduler is swapped for trampoline and
 * resetRx restores the defaults after the test. AppServer.stop and start make requests fail and
 * then succeed again.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrino.zhuanzhuan.ui.activity.ComicsScheduleActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

public class ListObserverTest extends AppTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scheduleListPagesEmptiesAndRecoversFromErrors() throws Exception {
        // requests run at once; their answers wait for the main looper
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ComicsScheduleActivity a = Robolectric.buildActivity(ComicsScheduleActivity.class).setup().get();
        TextView state = (TextView) a.rvList.getChildAt(1);
        RecyclerView rv = a.rvList.getRecyclerView();
        // Reads RecyclerView's private listener list; the test treats the first listener as the
        // paging one and feeds it scrolls without a real layout.
        Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        RecyclerView.OnScrollListener scroll = ((List<RecyclerView.OnScrollListener>) f.get(rv)).get(0);
        idle(0);

        // A day tap shows the loading text until the looper runs.
        a.rvDate.getChildAt(1).performClick();
        assertEquals("加载中…", state.getText().toString());
        idle(0);
        assertEquals("剑来风起", a.baseQuickAdapter.getData().get(0).getComic_name());
        assertEquals(2, rv.getChildCount());
        assertEquals(View.GONE, state.getVisibility());

        AppServer.stop();
        // With the server down the next-page request fails: a toast appears and the state text
        // stays hidden because rows are already shown.
        scroll.onScrolled(rv, 0, 10);
        idle(0);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, state.getVisibility());
        AppServer.start();
        scroll.onScrolled(rv, 0, 10);
        idle(0);
        scroll.onScrolled(rv, 0, 10);
        // After recovery two scrolls bring the page counter to 3 while the item count stays 2, so
        // those pages added no rows.
        assertEquals(3, a.page);
        assertEquals(2, a.baseQuickAdapter.getItemCount());
        assertEquals(View.GONE, state.getVisibility());

        a.rvDate.getChildAt(2).performClick();
        idle(0);
        // The day at cell 2 has no comics, so the empty text shows and the adapter is empty.
        assertEquals("暂无数据", state.getText().toString());
        assertEquals(0, a.baseQuickAdapter.getItemCount());

        AppServer.stop();
        a.rvDate.getChildAt(3).performClick();
        idle(0);
        // A failed first load leaves the retry text; tapping it after the restart reloads that
        // same day.
        assertEquals("加载失败，点击重试", state.getText().toString());
        AppServer.start();
        state.performClick();
        idle(0);
        assertEquals("深海来信", a.baseQuickAdapter.getData().get(0).getComic_name());
        assertEquals(View.GONE, state.getVisibility());
    }
}
