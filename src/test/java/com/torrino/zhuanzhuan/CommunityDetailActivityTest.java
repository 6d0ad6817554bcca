/*
 * Exercises the topic detail screen against the seeded stub-server topics 301 and 302: the header,
 * the like and comment counters, a comment list whose rows fold replies, and image taps that open
 * the viewer. Every test opens the screen through open, which waits for both the topic and its
 * first page of comments. Reopening reads server state again, so a posted comment then comes
 * first. A like tap while logged out starts the login screen, and send types into whichever dialog
 * was shown last.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.ui.activity.BigImageViewActivity;
import com.torrino.zhuanzhuan.ui.activity.CommunityDetailActivity;
import com.torrino.zhuanzhuan.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CommunityDetailActivityTest extends AppTest {
    CommunityDetailActivity a;

    void open() {
        open(301);
    }

    void open(int id) {
        a = Robolectric.buildActivity(CommunityDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommunityDetailActivity.class).putExtra("id", id)).setup().get();
        // The topic and its comments arrive separately, so both must be present before any
        // assertion reads them.
        waitFor(() -> a.dynamicEntity != null && !a.baseQuickAdapter.getData().isEmpty());
    }

    /**
     * Scrolling first lays the row out; findViewHolderForAdapterPosition returns null for a row
     * without a holder, and itemView would then throw.
     */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        idle(0);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Relies on the comment input being the most recent dialog.
     */
    static void send(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_comment)).setText(s);
        d.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void showsTheTopicAndTakesLikesAndComments() {
        login();
        open();
        assertEquals("小明", text(a.header, R.id.tv_name));
        assertTrue(text(a.header, R.id.tv_content).startsWith("今天看完了《长夜之后》"));
        assertEquals("12", a.tvZan.getText().toString());
        assertEquals("3", a.tvMessage.getText().toString());
        assertEquals("3", a.tvCommentsCount.getText().toString());
        assertEquals("补充一句：配乐也很好听。", a.baseQuickAdapter.getData().get(0).comment_content);
        // The like toggles: 12 becomes 13 and the view is selected, and a second tap brings it
        // back to 12 and unselected.
        a.tvZan.performClick();
        waitFor(() -> a.tvZan.getText().toString().equals("13"));
        assertTrue(a.tvZan.isSelected());
        // Lets the click debounce pass so the next tap is not swallowed.
        idle(0);
        a.tvZan.performClick();
        waitFor(() -> a.tvZan.getText().toString().equals("12"));
        assertFalse(a.tvZan.isSelected());
        idle(0);
        a.tvComment.performClick();
        send("好看");
        waitFor(() -> a.baseQuickAdapter.getData().size() == 2);
        // Adapter position 1 is the second comment here, because position 0 holds the header.
        assertEquals("好看", text(row(a.rvList.getRecyclerView(), 1), R.id.tv_content));
        // After reopening, the new comment heads the list and the message count went from 3 to 4.
        open();
        assertEquals("好看", a.baseQuickAdapter.getData().get(0).comment_content);
        assertEquals("4", a.tvMessage.getText().toString());
    }

    @Test
    public void commentRowsFoldRepliesAndTakeLikesAndReplies() {
        open();
        RecyclerView rv = a.rvList.getRecyclerView();
        // Position 1 is the first comment; it shows one reply and a fold label offering one more.
        View item = row(rv, 1);
        assertEquals(1, ((RecyclerView) item.findViewById(R.id.rv_child_comments)).getAdapter().getItemCount());
        assertEquals("展开1条回复", text(item, R.id.tv_comments_count));
        // Logged out, the like tap starts the login screen instead of counting.
        item.findViewById(R.id.tv_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        login();
        item.findViewById(R.id.tv_like).performClick();
        // Re-reads the row through row() each time, since a rebind can put a different view at
        // that position.
        waitFor(() -> text(row(rv, 1), R.id.tv_like).equals("4"));
        assertTrue(row(rv, 1).findViewById(R.id.tv_like).isSelected());
        // Unfolding hides the fold label and shows both replies.
        row(rv, 1).findViewById(R.id.tv_comments_count).performClick();
        item = row(rv, 1);
        assertEquals(View.GONE, item.findViewById(R.id.tv_comments_count).getVisibility());
        RecyclerView child = item.findViewById(R.id.rv_child_comments);
        assertEquals(2, child.getAdapter().getItemCount());
        // Tapping a reply opens the input aimed at that reply's author, so the new sub-comment
        // records that author in to_name.
        row(child, 0).performClick();
        send("歌名是？");
        CommentEntity root = a.baseQuickAdapter.getData().get(0);
        // root is the entity the adapter holds, so its sub list grows in place once the answer is
        // handled.
        waitFor(() -> root.getSub().size() == 3);
        assertEquals("小红", root.getSub().get(2).to_name);
        assertEquals(3, child.getAdapter().getItemCount());
        assertTrue(((TextView) row(child, 2)).getText().toString().endsWith("回复 小红:歌名是？"));
        row(child, 2).performClick();
        send("谢谢");
        waitFor(() -> root.getSub().size() == 4);
        assertEquals(4, child.getAdapter().getItemCount());
    }

    @Test
    public void headerImagesOpenTheViewer() {
        open(302);
        RecyclerView grid = a.header.findViewById(R.id.rv_img);
        // Topic 302 has three pictures, three per grid row; tapping the third passes all three
        // urls and position 2.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        row(grid, 2).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImageViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getStringArrayListExtra("urls").size());
        assertEquals(2, i.getIntExtra("position", 0));
        open();
        // On topic 301 the iv_big view takes the tap and passes its own picture's url first.
        a.header.findViewById(R.id.iv_big).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringArrayListExtra("urls").get(0).endsWith("t301_1.png"));
    }
}
