/*
 * Robolectric tests for the list adapters: each builds data, hosts the adapter in a RecyclerView
 * inside a started activity, and checks the views of bound rows. They cover post picture layouts,
 * rebinding while an image still loads, comic rank badges, the current-episode mark and movie row
 * clicks. Server data and the waiting helpers come from AppTest; row and text come from
 * CommunityDetailActivityTest.
 */
package com.torrino.zhuanzhuan;

import static com.torrino.zhuanzhuan.CommunityDetailActivityTest.row;
import static com.torrino.zhuanzhuan.CommunityDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leibown.base.http.RetrofitManager;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.*;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.activity.PlayActivity;
import com.torrino.zhuanzhuan.ui.adapter.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdaptersTest extends AppTest {

    /**
     * Setting the list as content view lets it lay out, so rows exist for the assertions. Each
     * call starts a new activity.
     */
    static RecyclerView host(RecyclerView.Adapter<?> ad) {
        AppCompatActivity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(ad);
        act.setContentView(rv);
        return rv;
    }

    static int vis(View r, int id) {
        return r.findViewById(id).getVisibility();
    }

    @Test
    public void dynamicRowsShowOneImageBigAndSeveralInAGrid() {
        // The first two posts come from the server's seed data. The added empty entity gives a
        // third row with no pictures.
        List<DynamicEntity> l = RetrofitManager.getInstance().create(HttpService.class)
                .getTopicList(1, 20, 0).blockingFirst().getData().getList();
        l.add(new DynamicEntity());
        DynamicAdapter ad = new DynamicAdapter();
        ad.setNewData(l);
        RecyclerView rv = host(ad);
        View one = row(rv, 0), many = row(rv, 1), none = row(rv, 2);
        assertEquals(View.VISIBLE, vis(one, R.id.iv_big));
        assertEquals(View.GONE, vis(one, R.id.rv_img));
        assertEquals(View.GONE, vis(many, R.id.iv_big));
        RecyclerView grid = many.findViewById(R.id.rv_img);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, vis(none, R.id.iv_big));
        assertEquals(View.GONE, vis(none, R.id.rv_img));
    }

    @Test
    public void aReboundRowDropsThePreviousPostsImage() throws Exception {
        DynamicEntity slow = new DynamicEntity(), fast = new DynamicEntity();
        // The slow picture is 40 wide and arrives after 800 ms, while the replacement from
        // api_host is expected to be 60 wide. The two widths tell which load reached the view.
        slow.topic_pic_slide = List.of(slowPicture(40, 10, 800));
        DynamicAdapter ad = new DynamicAdapter();
        ad.setNewData(new ArrayList<>(List.of(slow)));
        RecyclerView rv = host(ad);
        ImageView big = row(rv, 0).findViewById(R.id.iv_big);
        fast.topic_pic_slide = List.of(rv.getContext().getString(R.string.api_host) + "img/t.png");
        ad.setNewData(new ArrayList<>(List.of(fast)));
        // The test waits until the same ImageView shows width 60, then idles 1500 ms, past the
        // slow delay. This checks that the late 40-wide answer is not drawn over it.
        waitFor(() -> row(rv, 0).findViewById(R.id.iv_big) == big && shownWidth(big) == 60);
        idle(1500);
        assertEquals(60, shownWidth(big));
    }

    @Test
    public void comicRanksShowMedalsThenNumbers() {
        // The false argument builds an adapter whose rank badge is hidden.
        ComicsItemAdapter ad = new ComicsItemAdapter(), hidden = new ComicsItemAdapter(false);
        for (int i = 0; i < 4; i++) ad.addData(new ComicsEntity());
        hidden.addData(new ComicsEntity());
        RecyclerView rv = host(ad);
        int[] medals = {R.drawable.icon_rank_1, R.drawable.icon_rank_2, R.drawable.icon_rank_3, R.drawable.icon_rank_4};
        for (int i = 0; i < 4; i++) {
            View r = row(rv, i);
            // Ranks 1 to 3 are medal drawables with no text. Rank 4 shows its number over the
            // icon_rank_4 background.
            assertEquals(i < 3 ? "" : "4", text(r, R.id.tv_rank));
            assertEquals(medals[i], shadowOf(r.findViewById(R.id.tv_rank).getBackground()).getCreatedFromResId());
        }
        assertEquals(View.GONE, vis(row(host(hidden), 0), R.id.tv_rank));
    }

    /**
     * On the current episode the playing icon shows and the count text turns INVISIBLE, which
     * keeps its space.
     */
    static void playing(View r, boolean on) {
        assertEquals(on ? View.VISIBLE : View.GONE, vis(r, R.id.iv_playing));
        assertEquals(on ? View.INVISIBLE : View.VISIBLE, vis(r, R.id.tv_count));
    }

    @Test
    public void episodesMarkOnlyTheCurrentOne() {
        MovieCountAdapter ad = new MovieCountAdapter(true);
        for (int i = 0; i < 2; i++) {
            EpisodesEntity e = new EpisodesEntity();
            e.ju_id = i;
            e.ju_name = "第" + i + "集";
            ad.addData(e);
        }
        RecyclerView rv = host(ad);
        playing(row(rv, 0), false);
        assertEquals("第0集", text(row(rv, 0), R.id.tv_count));
        // Selecting item 1 has to leave row 0 unmarked and mark only row 1.
        ad.setCurrentItem(ad.getItem(1));
        playing(row(rv, 0), false);
        playing(row(rv, 1), true);
    }

    @Test
    public void movieRowTapPlaysTheVideoAndTellsTheListener() {
        MovieItemAdapter ad = new MovieItemAdapter();
        for (int i = 0; i < 2; i++) {
            VideoEntity v = new VideoEntity();
            v.vod_id = 101 + i;
            // A comma-separated class list is expected back as slash-separated text.
            v.vod_class = "剧情,爱情";
            ad.addData(v);
        }
        int[] got = {-1};
        ad.setOnItemClickListener((a, v, p) -> got[0] = p);
        RecyclerView rv = host(ad);
        View r = row(rv, 1);
        assertEquals("剧情/爱情", text(r, R.id.tv_class));
        // One tap starts PlayActivity with the row's vod_id, 102 for position 1, and also reports
        // position 1 to the item click listener.
        r.performClick();
        Intent i = shadowOf((Activity) rv.getContext()).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(102, i.getIntExtra("vod_id", 0));
        assertEquals(1, got[0]);
    }
}
