/*
 * Drives the comic schedule screen under Robolectric: a row of seven day cells above a comic list
 * that the stub server fills. One test taps a day other than today and follows the list reload,
 * the swap of the highlighted cell and the tap through to the watch screen. The other pins the
 * clock through the static DateUtil.nowMillis and checks each cell's day number around month and
 * year ends. Because that override is static, realClock must clear it after each test or later
 * tests would see the fixed time.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.leibown.base.utils.DateUtil;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.ui.activity.ComicWatchActivity;
import com.torrino.zhuanzhuan.ui.activity.ComicsScheduleActivity;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ComicsScheduleActivityTest extends AppTest {

    @After
    public void realClock() {
        DateUtil.nowMillis = null;
    }

    static TextView date(ComicsScheduleActivity a, int i) {
        return a.rvDate.getChildAt(i).findViewById(R.id.tv_date);
    }

    @Test
    public void weekRowLoadsTheTappedDaysComics() {
        ComicsScheduleActivity a = Robolectric.buildActivity(ComicsScheduleActivity.class).setup().get();
        // t is today's cell index; d is cell 3, or cell 6 when today is 3, so the tap always moves
        // the selection.
        int t = DateUtil.getIndexWeekOfDate(new Date()), d = t == 3 ? 6 : 3;
        // Child 1 of rvList is the state text; once it stops showing the loading text, the first
        // day's answer has arrived.
        waitFor(() -> !"加载中…".contentEquals(((TextView) a.rvList.getChildAt(1)).getText()));
        assertEquals(7, a.rvDate.getChildCount());
        assertEquals("今", date(a, t).getText().toString());
        assertEquals(0xffffffff, date(a, t).getCurrentTextColor());
        a.rvDate.getChildAt(d).performClick();
        // The stub server's seed gives the day at cell 3 one comic with id 203 and the day at cell
        // 6 one with id 204.
        waitFor(() -> a.baseQuickAdapter.getItemCount() == 1 && a.baseQuickAdapter.getItem(0).comic_id == (d == 3 ? 203 : 204));
        idle(0);
        assertEquals(0xffffffff, date(a, d).getCurrentTextColor());
        assertNotEquals(0xffffffff, date(a, t).getCurrentTextColor());
        a.rvList.getRecyclerView().getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ComicWatchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(d == 3 ? 203 : 204, i.getIntExtra("comic_id", 0));
    }

    /**
     * Fixes the clock at now, opens the screen and expects cell i to show now's day of month
     * shifted by i - checkIndex, with the today label on the check cell. Example: checkIndex 2 and
     * now on day 1 of a month, so cell 0 shows the last-but-one day of the month before.
     */
    static void checkCells(Calendar now) {
        DateUtil.nowMillis = now.getTimeInMillis();
        ComicsScheduleActivity a = Robolectric.buildActivity(ComicsScheduleActivity.class).setup().get();
        for (int i = 0; i < 7; i++) {
            // Cloning keeps now unshifted for the next iteration.
            Calendar c = (Calendar) now.clone();
            c.add(Calendar.DATE, i - a.checkIndex);
            assertEquals(i == a.checkIndex ? "今" : "" + c.get(Calendar.DATE), date(a, i).getText().toString());
        }
    }

    @Test
    public void cellDatesWrapAcrossMonthAndYearEnds() {
        Calendar c = Calendar.getInstance();
        int wd = c.get(Calendar.DAY_OF_WEEK);
        c.set(2020, 0, 1);
        while (c.get(Calendar.DAY_OF_WEEK) != wd) c.add(Calendar.YEAR, 1);
        checkCells(c);
        c.set(2000, 2, 1);
        while (c.get(Calendar.DAY_OF_WEEK) != wd) c.add(Calendar.YEAR, 4);
        checkCells(c);
        c.set(2019, 1, 28);
        // Moves from month end to month end until one falls on today's weekday, so the later cells
        // cross into the next month.
        while (c.get(Calendar.DAY_OF_WEEK) != wd) {
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        }
        checkCells(c);
    }
}
