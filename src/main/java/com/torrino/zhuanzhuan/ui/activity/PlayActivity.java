/*
 * Plays one video and records where the user stopped. `loadData` fetches the details and the first
 * page of comments in parallel. The details callback picks the player source and then chains
 * `loadEpisodes`, which fills the episode strip and starts either the episode named in the intent
 * or the first one. `seekTo` links `play`, the `VideoView` prepared listener and `onPause`. It
 * holds the position still to be applied, and -1 once playback has started. `onPause` turns the
 * current state into a history record.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.sdk.core.db.HistoryDao;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;
import com.torrino.zhuanzhuan.entity.HistoryEntity;
import com.torrino.zhuanzhuan.entity.ListRoot;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.CommentsAdapter;
import com.torrino.zhuanzhuan.ui.adapter.MovieCountAdapter;
import com.torrino.zhuanzhuan.widget.PlayTVView;

import java.util.List;

public class PlayActivity extends BaseActivity {
    public VideoView videoView;
    public TextView tvTitle;
    public TextView tvInfo;
    public MovieCountAdapter countAdapter;
    public CommentsAdapter commentsAdapter;
    public VideoEntity video;
    public EpisodesEntity current;
    public int vodId;
    public String player;
    public String drama;
    // position to seek to once prepared, -1 when playing
    public long seekTo;

    /**
     * Starts from scratch, with no player, no episode and position 0. The details' default source
     * and the first episode are then used.
     */
    public static void start(Context context, int vodId) {
        start(context, null, vodId, null, 0);
    }

    public static void start(Context context, String player, int vodId, String drama, long endTime) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("player", player);
        intent.putExtra("vod_id", vodId);
        intent.putExtra("drama", drama);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_play;
    }

    @Override
    public void initViews() {
        setTitle("播放");
        // A missing `vod_id` falls back to 0.
        vodId = getIntent().getIntExtra("vod_id", 0);
        player = getIntent().getStringExtra("player");
        drama = getIntent().getStringExtra("drama");
        // The resume position from the intent (0 when absent) becomes the first pending seek.
        seekTo = getIntent().getLongExtra("end_time", 0);
        tvTitle = findViewById(R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // `VideoView.seekTo` takes an `int`, so the pending `long` position is narrowed
                // here.
                videoView.seekTo((int) seekTo);
                videoView.start();
                // Setting -1 marks that playback has started, so `onPause` reads the live position
                // from the video view instead.
                seekTo = -1;
            }
        });

        PlayTVView playTVView = findViewById(R.id.play_tv_view);
        playTVView.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        countAdapter = new MovieCountAdapter(true);
        countAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking an episode from the strip always starts it from the beginning.
                play(countAdapter.getItem(position), 0);
            }
        });
        playTVView.rvList.setAdapter(countAdapter);

        RecyclerView rvComments = findViewById(R.id.rv_comments);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new CommentsAdapter(false, false);
        rvComments.setAdapter(commentsAdapter);
    }

    @Override
    public void loadData() {
        // The two requests are independent. Episodes wait for the details, because the player
        // source may come from there.
        HttpService service = RetrofitManager.getInstance().create(HttpService.class);
        service.getMoviesDetails(vodId)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<VideoEntity>(this) {
                    @Override
                    public void onSuccess(Root<VideoEntity> root) {
                        video = root.getData();
                        tvTitle.setText(video.vod_name);
                        tvInfo.setText(video.vod_class + "\n" + video.vod_content);
                        // A player passed in from history takes precedence; otherwise the video's
                        // `vod_play_from` is used.
                        if (player == null) player = video.vod_play_from;
                        loadEpisodes();
                    }
                });
        // Only the first 20 comments, in "new" order, are loaded; there is no paging for comments
        // here.
        service.getCommentList(1, 20, vodId, "new")
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<CommentEntity>>(this) {
                    @Override
                    public void onSuccess(Root<List<CommentEntity>> root) {
                        commentsAdapter.setNewData(root.getData());
                    }
                });
    }

    private void loadEpisodes() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getMoviesPlayersEpisodes(1, 100, vodId, player)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<ListRoot<EpisodesEntity>>(this) {
                    @Override
                    public void onSuccess(Root<ListRoot<EpisodesEntity>> root) {
                        List<EpisodesEntity> list = root.getData().getList();
                        countAdapter.setNewData(list);
                        // With no episodes, nothing plays and `current` stays null. `onPause` then
                        // saves nothing.
                        if (list.isEmpty()) return;
                        EpisodesEntity item = list.get(0);
                        // Defaults to the first episode. The loop keeps the last entry whose
                        // `ju_name` equals `drama`. For example, a `drama` of "第3集" selects that
                        // entry, while no match keeps the first. `TextUtils.equals` treats two
                        // nulls as equal.
                        for (EpisodesEntity e : list) {
                            if (TextUtils.equals(e.ju_name, drama)) item = e;
                        }
                        // Passes the intent's resume position so a history entry resumes where it
                        // left off.
                        play(item, seekTo);
                    }
                });
    }

    private void play(EpisodesEntity item, long position) {
        current = item;
        // Stores the start position for the prepared listener, which applies it once
        // `setVideoPath` has finished preparing.
        seekTo = position;
        countAdapter.setCurrentItem(item);
        videoView.setVideoPath(item.url);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves no history before any episode has been chosen.
        if (current == null) return;
        // While the video is still preparing, `seekTo` is still the requested start and is saved
        // as is. For example, pausing before a resume at 90,000 has been applied still stores
        // 90,000.
        if (seekTo < 0) seekTo = videoView.getCurrentPosition();
        HistoryEntity history = new HistoryEntity();
        history.type = 0;
        history.vod_id = vodId;
        history.name = video.vod_name;
        history.pic = video.vod_pic;
        history.vod_remarks = video.vod_remarks;
        history.player = player;
        history.drama = current.ju_name;
        history.end_time = seekTo;
        // Saves on every pause, so the record holds the latest episode and position.
        HistoryDao.save(history);
    }
}
