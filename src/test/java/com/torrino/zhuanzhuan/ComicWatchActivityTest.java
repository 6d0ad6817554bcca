/*
 * Robolectric tests of the comic reader against the stub server. They cover chapter navigation,
 * follow and collect, history saving and resume, request sizing for a far chapter, reuse by a new
 * intent, image rebinding, tap zones and the chapter ad count. open waits until the comic and its
 * chapter list have loaded. touch and tap dispatch synthetic events straight to the page list.
 */
package com.torrino.zhuanzhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.leibown.base.http.RetrofitManager;
import com.leibown.base.utils.DisplayUtil;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.entity.HistoryEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.activity.ComicWatchActivity;
import com.torrino.zhuanzhuan.utils.ADUtils;

import common.sdk.core.db.HistoryDao;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ComicWatchActivityTest extends AppTest {

    static ComicWatchActivity open(Intent i) {
        ComicWatchActivity a = Robolectric.buildActivity(ComicWatchActivity.class, i).setup().get();
        // The section adapter fills only after the network answer is handled on the main looper,
        // so setup alone is not enough.
        waitFor(() -> a.comic != null && a.sectionAdapter.getItemCount() > 0);
        return a;
    }

    static Intent byId(int id, int pos) {
        return new Intent(RuntimeEnvironment.getApplication(), ComicWatchActivity.class).putExtra("comic_id", id).putExtra("pos", pos);
    }

    static ComicWatchActivity open(int id, int pos) {
        return open(byId(id, pos));
    }

    static void click(ComicWatchActivity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    static String page0(ComicWatchActivity a) {
        return a.baseQuickAdapter.getData().get(0);
    }

    static void touch(ComicWatchActivity a, int action, int y) {
        // x is fixed at 100, so only y chooses the tap zone.
        a.rvList.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    static void tap(ComicWatchActivity a, int y) {
        touch(a, MotionEvent.ACTION_DOWN, y);
        touch(a, MotionEvent.ACTION_UP, y);
    }

    @Test
    public void readsChaptersFollowsAndResumes() {
        login();
        ComicWatchActivity a = open(202, 0);
        assertEquals(3, a.baseQuickAdapter.getItemCount());
        assertTrue(page0(a).endsWith("/c202_1_1.png"));
        // Comic 202 has three chapters; pre on the first chapter and next on the last one only
        // show a toast.
        click(a, R.id.tv_pre);
        assertEquals("目前已经在第一章哟", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_next);
        click(a, R.id.tv_next);
        assertTrue(page0(a).endsWith("/c202_3_1.png"));
        click(a, R.id.tv_next);
        assertEquals("目前已经在最后一章哟", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_reverse);
        assertTrue(((LinearLayoutManager) a.rvSectionList.getRecyclerView().getLayoutManager()).getReverseLayout());
        click(a, R.id.tv_menu);
        // The drawer animates, so the looper runs for a second and computeScroll settles it before
        // the visibility check.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.drawerLayout.computeScroll();
        assertTrue(a.drawerLayout.isDrawerVisible(Gravity.START));
        click(a, R.id.tv_zhuigeng);
        waitFor(a.tvZhuigeng::isSelected);
        click(a, R.id.tv_collect);
        waitFor(a.tvCollect::isSelected);
        // Scrolling makes the reader save history. release_time holds chapter index 2 and end_time
        // the first visible page, which has to be above 0 after 1000 px.
        a.rvList.scrollBy(0, 1000);
        LinearLayoutManager lm = (LinearLayoutManager) a.rvList.getLayoutManager();
        waitFor(() -> {
            HistoryEntity h = HistoryDao.queryHistory(202);
            return h != null && h.release_time == 2 && h.end_time > 0 && h.end_time == lm.findFirstVisibleItemPosition();
        });
        // start reads that history, so the intent carries chapter 2 and the scroll position
        // without the caller passing them.
        ComicWatchActivity.start(a, 202);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(2, i.getIntExtra("pos", 0));
        assertEquals(lm.findFirstVisibleItemPosition(), i.getIntExtra("scrollPos", 0));
        ComicWatchActivity b = open(i);
        assertTrue(b.tvZhuigeng.isSelected() && b.tvCollect.isSelected());
        assertTrue(page0(b).endsWith("/c202_3_1.png"));
    }

    @Test
    public void firstRequestIsEnlargedToReachTheChapter() {
        // Position 45 lies past a first page of 20 items. The first request therefore asks for 60
        // items at once and leaves page at 3, and no page images are loaded for it.
        ComicWatchActivity a = open(203, 45);
        assertEquals(3, a.page);
        assertTrue(a.baseQuickAdapter.getData().isEmpty());
        ComicWatchActivity b = open(203, 2);
        assertEquals(1, b.page);
        assertTrue(page0(b).endsWith("/c203_3_1.png"));
        assertTrue(b.rvSectionList.getRecyclerView().getLayoutManager().findViewByPosition(2).isSelected());
        // Logs from both opens accumulate. The list holds the 60-item request for position 45,
        // followed by the plain 20-item one for position 2.
        assertEquals(List.of("requestData:1,60", "requestData:1,20"), ShadowLog.getLogsForTag("ComicDetailActivity").stream()
                .map(l -> l.msg).filter(m -> m.startsWith("requestData")).toList());
    }

    @Test
    public void aReusedReaderOpensTheComicOfAnIdOnlyIntent() {
        ActivityController<ComicWatchActivity> c = Robolectric.buildActivity(ComicWatchActivity.class, byId(203, 0)).setup();
        ComicWatchActivity a = c.get();
        waitFor(() -> a.comic != null && !a.baseQuickAdapter.getData().isEmpty());
        // The new intent names only comic 202 and chapter 1. The reused activity has to fetch the
        // comic itself and log the scroll position it got.
        c.newIntent(byId(202, 1).putExtra("scrollPos", 2));
        waitFor(() -> a.comic != null && a.comic.getComic_id() == 202 && page0(a).endsWith("/c202_2_1.png"));
        idle(0);
        assertTrue(ShadowLog.getLogsForTag(ComicWatchActivity.TAG).stream().anyMatch(l -> l.msg.equals("scrollPos:2")));
    }

    @Test
    public void aReboundPageDropsTheEarlierChaptersImage() throws Exception {
        ComicWatchActivity a = open(203, 0);
        // Chapter 1's first page becomes a 40-wide picture delayed 800 ms. After next and pre, the
        // reused first row has to show chapter 0's 60-wide page even once the late picture
        // arrives.
        a.sectionAdapter.getItem(1).getPic_url().set(0, slowPicture(40, 10, 800));
        click(a, R.id.tv_next);
        click(a, R.id.tv_pre);
        ImageView page = (ImageView) a.rvList.findViewHolderForAdapterPosition(0).itemView;
        waitFor(() -> shownWidth(page) == 60);
        idle(1500);
        assertEquals(60, shownWidth(page));
        assertEquals(page, a.rvList.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void tapZonesToggleTheBars() {
        ComicWatchActivity a = open(203, 0);
        // The screen height is split in thirds: a tap in the top third hides the bars, and one in
        // the middle third brings them back.
        int third = DisplayUtil.getScreenHeight(a) / 3;
        assertTrue(a.isAttention);
        tap(a, third / 2);
        assertFalse(a.isAttention);
        tap(a, third * 3 / 2);
        assertTrue(a.isAttention);
        tap(a, third * 3 / 2);
        // The final tap followed by a move still has to leave isAttention true.
        touch(a, MotionEvent.ACTION_MOVE, 300);
        assertTrue(a.isAttention);
    }

    @Test
    public void everyThirdChapterShowsAnAd() {
        // config as the App loads it; the third chapter's ad is dismissed at once, which restarts the count
        ADConfigEntity c = RetrofitManager.getInstance().create(HttpService.class).getAdConfig().blockingFirst().getData();
        ADUtils.setConfig(c);
        ADUtils.refreshComicAdCount();
        ComicWatchActivity a = open(203, 0);
        click(a, R.id.tv_next);
        click(a, R.id.tv_next);
        // With the stub config the count restarted at the third chapter. These direct calls
        // therefore count 1, 2, 3, and only the third reaches the threshold.
        assertFalse(ADUtils.isShowComicAD());
        assertFalse(ADUtils.isShowComicAD());
        assertTrue(ADUtils.isShowComicAD());
        // Turning comic_switch off makes the next call false before any counting.
        c.comic_switch = 0;
        ADUtils.setConfig(c);
        assertFalse(ADUtils.isShowComicAD());
    }
}
