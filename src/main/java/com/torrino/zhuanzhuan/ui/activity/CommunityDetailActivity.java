/*
 * Shows one community post, identified by the "id" intent extra. The header holds the author,
 * text, time, images and counts, and the post's comments are paged below it in one list. loadData
 * issues the post-detail request and the first comment-page request side by side. The detail
 * result is kept in dynamicEntity and rendered by setUpHeader; the like and comment actions do
 * nothing until that field is set. A compact top bar fades in once the list has scrolled more than
 * 50dp, and liking or posting a comment updates the counts in place.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.crop.BitmapUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.leibown.base.widget.swipe.OnSimpleLoadListener;
import com.leibown.base.widget.swipe.SwipeRecyclerView;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.adapter.CommentsAdapter;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;

import java.util.List;

public class CommunityDetailActivity extends BaseActivity {
    public static final String TAG = "CommunityDetailActivity";
    @BindView(R.id.iv_avatar_small)
    public ImageView ivAvatarSmall;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.tv_zan)
    public TextView tvZan;
    @BindView(R.id.rv_list)
    public SwipeRecyclerView rvList;
    @BindView(R.id.status_child_bar)
    public View statusChildBar;
    @BindView(R.id.tv_header_name)
    public TextView tvHeaderName;
    @BindView(R.id.ll_header)
    public LinearLayoutCompat llHeader;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    /**
     * The header view is attached to this adapter, so the post details scroll together with the
     * comments.
     */
    public CommentsAdapter baseQuickAdapter;
    public int id;
    public View header;
    public DynamicEntity dynamicEntity;
    public int page = 1;
    /**
     * Running sum of vertical scroll deltas, used as the list's scroll offset.
     */
    public int scrollY;
    /**
     * Last visibility passed to isShowHeader, so the fade runs only when the state flips.
     */
    public boolean lastIsShow = false;
    public TextView tvCommentsCount;

    @Override
    public int getResId() {
        return R.layout.activity_community_detail;
    }

    @Override
    public void initViews() {
        hideActionBar();
        // On KITKAT and later the placeholder view is sized to the status bar height; on older
        // versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusChildBar.getLayoutParams().height = DisplayUtil.getBarHeight(this);
            statusChildBar.requestLayout();
        } else {
            statusChildBar.setVisibility(View.GONE);
        }
        // -1 is used when the extra is missing and is still sent as the id in both requests.
        id = getIntent().getIntExtra("id", -1);
        rvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter = new CommentsAdapter(false, true);
        // The header is inflated once with no parent. setUpHeader later finds its children, and
        // the comments-count label is cached for repeated updates.
        header = View.inflate(this, R.layout.layout_community_detail_header, null);
        tvCommentsCount = header.findViewById(R.id.tv_comments_count);
        baseQuickAdapter.addHeaderView(header);
        rvList.getRecyclerView().setAdapter(baseQuickAdapter);
        rvList.setOnLoadListener(new OnSimpleLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData(false);
            }

            @Override
            public void onLoadMore() {
                page++;
                requestData(false);
            }

            @Override
            public void onReRequest() {
                loadData();
            }
        });
        rvList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates dy rather than reading an absolute offset. With a density of 2, 50dp
                // is 100px, so scrolling 60px and then 50px reaches 110 and shows the bar.
                scrollY += dy;
                int headerHeight = DisplayUtil.dip2px(CommunityDetailActivity.this, 50);
                isShowHeader(scrollY > headerHeight);
            }
        });
        // dynamicEntity is normally still null here, and the header is filled when the detail
        // request in loadData succeeds.
        if (dynamicEntity != null) {
            setUpHeader(dynamicEntity);
        }
    }

    private void isShowHeader(boolean isShow) {
        if (lastIsShow == isShow) {
            return;
        }
        lastIsShow = isShow;
        // Fades the compact bar fully in or out over 300 ms.
        llHeader.animate().alpha(isShow ? 1 : 0).setDuration(300).start();
    }

    @Override
    public void loadData() {
        // The detail and comment requests run independently, so either may finish first; the
        // header shows no post data until the detail arrives.
        RetrofitManager.getInstance().create(HttpService.class)
                .getDynamicDetails(id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<DynamicEntity>(this) {
                    @Override
                    public void onSuccess(Root<DynamicEntity> root) {
                        dynamicEntity = root.getData();
                        setUpHeader(dynamicEntity);
                    }
                });
        // Resets paging so a re-request starts from the first comment page.
        page = 1;
        requestData(false);
    }

    private void requestData(boolean isNeedLoading) {
        RetrofitManager.getInstance().create(HttpService.class)
                .getDynamicCommentList(page, 20, id)
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<List<CommentEntity>>(isNeedLoading, page, rvList, baseQuickAdapter) {
                    // After the base handling, the list is switched to its content view.
                    @Override
                    public void onSuccess(Root<List<CommentEntity>> root) throws Exception {
                        super.onSuccess(root);
                        rvList.showContent();
                    }
                });

    }

    /**
     * Fixes the image width to the screen width minus 24dp of margin and scales the height to keep
     * the aspect ratio. Example: 1080px wide at density 3 gives 1080 - 72 = 1008, so a 500x250
     * bitmap becomes 1008x504. A zero-width bitmap makes the float ratio infinite, and the int
     * cast turns that into Integer.MAX_VALUE.
     */
    private void setBigImage(@NonNull Bitmap resource, ImageView ivBig) {
        int imgHeight = resource.getHeight();
        int imgWidth = resource.getWidth();
        int maxWidth = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 12 * 2);
        ViewGroup.LayoutParams imgLayout = ivBig.getLayoutParams();
        //设置图片的宽动态固定
        imgLayout.width = maxWidth;
        //设置图片的比例
        imgLayout.height = (int) (maxWidth / (float) imgWidth * imgHeight);
        ivBig.requestLayout();
        ivBig.setImageBitmap(resource);
    }

    /**
     * Fills both the scrolling header and the compact top bar from one entity. A null or empty
     * picture list leaves both image areas untouched, one picture goes into the large view, and
     * two or more go into a three-column grid.
     */
    private void setUpHeader(DynamicEntity dynamicEntity) {
        ImageView ivAvatar = header.findViewById(R.id.iv_avatar);
        GlideUtils.showImageViewToCircle(this, R.drawable.icon_avatar_default,
                dynamicEntity.getTopic_avatar(), ivAvatar);
        GlideUtils.showImageViewToCircle(this, R.drawable.icon_avatar_default,
                dynamicEntity.getTopic_avatar(), ivAvatarSmall);

        TextView tvName = header.findViewById(R.id.tv_name);
        tvName.setText(dynamicEntity.getTopic_name());

        tvHeaderName.setText(dynamicEntity.getTopic_name());

        TextView tvContent = header.findViewById(R.id.tv_content);
        tvContent.setText(dynamicEntity.getTopic_content());

        TextView tvTime = header.findViewById(R.id.tv_time);
        tvTime.setText(dynamicEntity.getCreate_time_str());

        tvMessage.setText(String.valueOf(dynamicEntity.getComment_num()));
        tvZan.setText(String.valueOf(dynamicEntity.getTopic_up()));
        tvZan.setSelected(dynamicEntity.isDiggo());
        ImageView ivBig = header.findViewById(R.id.iv_big);
        List<String> topic_pic_slide = dynamicEntity.getTopic_pic_slide();
        if (topic_pic_slide != null && !topic_pic_slide.isEmpty()) {
            //一张图
            if (topic_pic_slide.size() == 1) {
                // The bitmap is requested at SIZE_ORIGINAL so its real dimensions drive
                // setBigImage. The placeholder and the error drawable are converted to bitmaps and
                // sized by the same routine. removeCallback is empty because getSize answers at
                // once.
                Glide.with(this).asBitmap()
                        .placeholder(R.drawable.img_placeholder_2)
                        .error(R.drawable.img_placeholder_2)
                        .load(topic_pic_slide.get(0))
                        .into(new BaseTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setBigImage(resource, ivBig);
                            }

                            @Override
                            public void getSize(@NonNull SizeReadyCallback cb) {
                                cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                            }

                            @Override
                            public void removeCallback(@NonNull SizeReadyCallback cb) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                setBigImage(BitmapUtil.drawableToBitmap(errorDrawable), ivBig);
                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                setBigImage(BitmapUtil.drawableToBitmap(placeholder), ivBig);
                            }
                        });
                ivBig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer with this single picture URL.
                        BigImageViewActivity.start(CommunityDetailActivity.this, topic_pic_slide.get(0));
                    }
                });
            } else {//多张
                RecyclerView rvImg = header.findViewById(R.id.rv_img);
                rvImg.setLayoutManager(new GridLayoutManager(this, 3));
                BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_img, topic_pic_slide) {
                    @Override
                    public void convert(@NonNull BaseViewHolder helper, String item) {
                        GlideUtils.showImageViewToRound(CommunityDetailActivity.this, R.drawable.img_placeholder_3,
                                item, (ImageView) helper.itemView, 8);
                    }
                };
                // Opens the viewer with the full picture list, starting at the tapped position.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        BigImageViewActivity.start(CommunityDetailActivity.this, adapter.getData(), position);
                    }
                });
                rvImg.setAdapter(adapter);
            }
        }

        // Uses the same comment count as tvMessage, so both labels stay in step.
        tvCommentsCount.setText(String.valueOf(dynamicEntity.getComment_num()));
    }

    /**
     * ButterKnife routes these four views here. Both the comment field and the message count open
     * the same comment dialog.
     */
    @Override
    @OnClick({R.id.iv_child_back, R.id.tv_zan, R.id.tv_comment, R.id.tv_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_child_back:
                finish();
                break;
            case R.id.tv_zan:
                zan();
                break;
            case R.id.tv_comment:
            case R.id.tv_message:
                CommentsDialog commentsDialog = new CommentsDialog(this);
                commentsDialog.setCommentSubmitListener(new CommentsDialog.CommentSubmitListener() {
                    @Override
                    public void onCommentSubmit(String comment) {
                        addComment(comment);
                    }
                });
                commentsDialog.show();
                break;
        }
    }

    /**
     * Ignored until the post detail has loaded, because the request needs its topic id. On success
     * the new comment is inserted first in the adapter data and the list scrolls to the top. The
     * local comment count is then incremented and both count labels are refreshed.
     */
    private void addComment(String comment) {
        if (dynamicEntity == null) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .sendDiscussCommentReply(dynamicEntity.getTopic_id(), 0, 0, comment)
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<CommentEntity>() {
                    @Override
                    public void onSuccess(Root<CommentEntity> root) {
                        CommentEntity commentEntity = root.getData();
                        baseQuickAdapter.addData(0, commentEntity);
                        rvList.getRecyclerView().scrollToPosition(0);
                        rvList.showContent();
                        dynamicEntity.comment_num++;
                        tvMessage.setText(String.valueOf(dynamicEntity.getComment_num()));
                        tvCommentsCount.setText(String.valueOf(dynamicEntity.getComment_num()));
                    }
                });
    }

    /**
     * Ignored until the post detail has loaded. On success the like state is flipped locally,
     * while the like count is taken from the response and shown in tvZan.
     */
    private void zan() {
        if (dynamicEntity == null) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .zanComment(dynamicEntity.getTopic_id())
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<DynamicEntity>(this) {
                    @Override
                    public void onSuccess(Root<DynamicEntity> root) {
                        DynamicEntity data = root.getData();
                        dynamicEntity.setDiggo(!dynamicEntity.isDiggo());
                        dynamicEntity.setTopic_up(data.getTopic_up());
                        tvZan.setText(String.valueOf(dynamicEntity.getTopic_up()));
                        tvZan.setSelected(dynamicEntity.isDiggo());
                    }
                });
    }

    /**
     * Stores the post id under "id", the key initViews reads back.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, CommunityDetailActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }
}
