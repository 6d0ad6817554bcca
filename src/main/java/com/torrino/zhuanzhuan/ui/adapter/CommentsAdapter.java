/*
 * Binds top-level comments and, inside each row, a nested RecyclerView of that comment's replies,
 * collapsed to the first reply until the user expands it. Before building the nested list, convert
 * links every reply to its top-level comment. The reply flow depends on that link to choose
 * between appending inside the nested list or rebuilding the outer list. Reply and like requests
 * go through HttpService, using the movie endpoints or the discussion endpoints according to
 * isDiscuss. Both requests cast the adapter's context to BaseActivity, so the adapter must be
 * hosted by one.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DateUtil;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.SpanUtils;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.CommentEntity;
import com.torrino.zhuanzhuan.entity.SimpleEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.dialog.CommentsDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class CommentsAdapter extends BaseQuickAdapter<CommentEntity, BaseViewHolder> {
    public boolean isChild = false;
    public boolean isDiscuss = false;

    public CommentsAdapter(boolean isChild, boolean isDiscuss) {
        super(R.layout.layout_play_comments_item);
        this.isChild = isChild;
        this.isDiscuss = isDiscuss;
    }

    /**
     * Returns without showing the dialog when the login check fails. The adapter argument is the
     * list that receives the new reply: the nested adapter for a reply, this adapter for a
     * top-level comment.
     */
    private void comment(final CommentEntity data, final BaseQuickAdapter adapter) {
        if (!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }
        CommentsDialog dialog = new CommentsDialog(mContext);
        dialog.setCommentSubmitListener(new CommentsDialog.CommentSubmitListener() {
            @Override
            public void onCommentSubmit(String content) {
                sendMoviesCommentReply(data, content, adapter);
            }
        });
        dialog.show();
    }


    /**
     * The third id sent is the thread root. Replying to reply 42 under comment 7 sends (rid, 42,
     * 7, content), and replying to comment 7 itself sends (rid, 7, 7, content).
     */
    private void sendMoviesCommentReply(CommentEntity data, String content, BaseQuickAdapter adapter) {
        // A context that is not a BaseActivity throws ClassCastException here.
        BaseActivity mContext = (BaseActivity) this.mContext;
        Observable<Root<CommentEntity>> request;
        HttpService httpService = RetrofitManager.getInstance().create(HttpService.class);
        if (!isDiscuss) {
            request = httpService.sendMoviesComment(data.getComment_rid(),data.getComment_id(),
                    data.getParent() == null ? data.getComment_id() : data.getParent().getComment_id(), content);
        } else {
            request = httpService.sendDiscussCommentReply(data.getComment_rid(),data.getComment_id(),
                    data.getParent() == null ? data.getComment_id() : data.getParent().getComment_id(), content);
        }
        request.compose(ProgressTransformer.applyProgressBar(mContext))
                .compose(new HttpTransformer<>(mContext))
                .subscribe(new HttpObserver<CommentEntity>() {
                    @Override
                    public void onSuccess(Root<CommentEntity> result) {
                        CommentEntity reply = result.getData();
                        // A reply that has a parent came from a nested list. The new reply joins
                        // the same thread and is added both to the parent's sub list and to the
                        // nested adapter, because that adapter holds its own copy of the replies.
                        if (data.getParent() != null) {
                            reply.setParent(data.getParent());
                            data.getParent().getSub().add(reply);
                            adapter.addData(reply);
                        } else {
                            // For a top-level comment the reply only goes into its sub list; a
                            // full rebind lets convert rebuild the nested list from it.
                            data.getSub().add(reply);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The pos argument is the adapter position stored in the like view's tag at bind time, and it
     * is used to rebind just that row.
     */
    private void setCommentZan(CommentEntity data, Integer pos) {
        if (!UserManager.get().isLoginIfNotToLoginActivity()) {
            return;
        }
        BaseActivity mContext = (BaseActivity) this.mContext;
        Observable<Root<CommentEntity>> request;
        HttpService httpService = RetrofitManager.getInstance().create(HttpService.class);
        if (!isDiscuss) {
            request = httpService.setCommentZan(data.getComment_id());
        } else {
            request = httpService.setDynamicCommentZan(data.getComment_id());
        }
        request.compose(ProgressTransformer.applyProgressBar(mContext))
                .compose(new HttpTransformer<>(mContext))
                .subscribe(new HttpObserver<CommentEntity>(mContext) {
                    @Override
                    public void onSuccess(Root<CommentEntity> result) {
                        // The liked flag is flipped locally only after the server accepts the
                        // request, while the like count always comes from the response.
                        data.setDiggo(!data.isDiggo());
                        data.setComment_up(result.getData().getComment_up());
                        notifyItemChanged(pos);
                    }
                });
    }

    private void getMoreComment(CommentEntity data, int post) {
    }

    public List<SimpleEntity> commentReportConfigs = new ArrayList<>();

    /**
     * Clears and refills the existing list instead of replacing it, so code that holds the public
     * field sees the new entries.
     */
    public void setCommentReportConfigs(List<SimpleEntity> commentReportConfigs) {
        this.commentReportConfigs.clear();
        this.commentReportConfigs.addAll(commentReportConfigs);

    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CommentEntity item) {
        Context context = holder.itemView.getContext();
        ImageView iv_avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_my_avatar = holder.getView(R.id.iv_my_avatar);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

        // The parent link is set on every reply, not only on the shown ones, so any reply that
        // becomes visible later already knows its thread root.
        List<CommentEntity> child = item.getSub();
        // Collapsing edits this copy, so the entity's sub list keeps all of its replies.
        List<CommentEntity> showChild = new ArrayList<>(child);
        for (CommentEntity reply : showChild) {
            reply.setParent(item);
        }
        // Collapsed: only the first reply is shown
        if (!item.isShowAll() && !showChild.isEmpty()) {
            CommentEntity remove = showChild.remove(0);
            showChild.clear();
            showChild.add(remove);
        }
        if (showChild.isEmpty()) {
            holder.setGone(R.id.ll_child_container, false);
        } else {
            holder.setGone(R.id.ll_child_container, true);
            RecyclerView rv_child = holder.getView(R.id.rv_child_comments);
            // A new layout manager and a new nested adapter are created on every bind, so a
            // recycled row never shows another comment's replies.
            rv_child.setLayoutManager(new LinearLayoutManager(context));
            final BaseQuickAdapter adapter = new BaseQuickAdapter<CommentEntity, BaseViewHolder>(R.layout.layout_comments_child_item, showChild) {
                @Override
                public void convert(@NonNull BaseViewHolder holder, CommentEntity reply) {
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append(reply.getComment_name());
                    // The badge marks replies written by the same user as the top-level comment.
                    if (item.getUser_id() == reply.getUser_id()) {
                        spanUtils.appendImage(R.drawable.icon_louzhu);

                    }
                    // A reply whose pid differs from the top-level comment's id answers another
                    // reply, so the text reads "name 回复 to_name: content". A direct reply reads
                    // "name: content".
                    if (reply.getComment_pid() != item.getComment_id()) {
                        spanUtils.append(" 回复 ").setForegroundColor(Color.parseColor("#333333")).setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);    //去掉下划线
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                            }
                        });
                        spanUtils.append(reply.getTo_name()).setForegroundColor(Color.parseColor("#ff8362fa")).setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);    //去掉下划线
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                            }
                        });
                    }
                    spanUtils.append(":");
                    spanUtils.append(reply.getComment_content()).setForegroundColor(Color.parseColor("#333333")).setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ds.linkColor);
                            ds.setUnderlineText(false);    //去掉下划线
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                        }
                    });
                    holder.setText(R.id.tv_name, spanUtils.create());
                }
            };
            // Tapping a reply opens the reply dialog for that reply with the nested adapter, so a
            // successful send takes the parent branch of sendMoviesCommentReply.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                    CommentEntity reply = (CommentEntity) adapter.getItem(position);
                    comment(reply, adapter1);
                }
            });
            rv_child.setAdapter(adapter);
            // When there are replies, the reply-count view and the separator line are shown and
            // ll_comments is hidden.
            holder.getView(R.id.ll_comments).setVisibility(View.GONE);
            holder.getView(R.id.tv_comments_count).setVisibility(View.VISIBLE);
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // Applies a 13dp side margin to every row by mutating its RecyclerView layout params.
        params.leftMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 13);
        params.rightMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 13);
        holder.itemView.setLayoutParams(params);
        GlideUtils.showImageViewToCircle(holder.itemView.getContext(), R.drawable.icon_avatar_default, item.getComment_avatar(), iv_avatar);
        GlideUtils.showImageViewToCircle(holder.itemView.getContext(), R.drawable.icon_avatar_default, item.getComment_avatar(), iv_my_avatar);

        holder.setText(R.id.tv_name, item.getComment_name());
        holder.setText(R.id.tv_content, item.getComment_content());
        // comment_time is in seconds. Multiplying by 1000L turns it into milliseconds in long
        // arithmetic, so a seconds value near 1.7 billion cannot overflow an int.
        holder.setText(R.id.tv_time, DateUtil.getStrDate(item.getComment_time() * 1000L));
        holder.getView(R.id.tv_like).setSelected(item.isDiggo());
        // The position is stored in the tag so that the click handler passes the position this row
        // had when it was bound.
        holder.getView(R.id.tv_like).setTag(holder.getAdapterPosition());
        holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCommentZan(item, (Integer) v.getTag());
            }
        });
        // The toggle is only shown when there is more than one reply and the thread is collapsed.
        // One reply hides it, and three collapsed replies show it.
        if (holder.getView(R.id.tv_comments_count).getVisibility() == View.VISIBLE) {
            holder.setGone(R.id.tv_comments_count, child.size() > 1 && !item.isShowAll());
        }
        if (child != null) {
            // The label counts the replies hidden by collapsing; three replies give "展开2条回复".
            holder.setText(R.id.tv_comments_count, "展开" + (child.size() - 1) + "条回复");
        }
        holder.getView(R.id.tv_comments_count).setTag(holder.getAdapterPosition());
        holder.getView(R.id.tv_comments_count).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets showAll and rebinds the whole list, and convert then keeps every
                // reply in showChild.
                item.setShowAll(true);
                notifyDataSetChanged();
            }
        });
        // One shared listener is used for the reply count, the comments button and the whole row.
        // Each opens the reply dialog for the top-level comment with this adapter, which takes the
        // non-parent branch on success.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment(item, CommentsAdapter.this);
            }
        };
        // Zero likes shows the word "赞" instead of "0".
        holder.setText(R.id.tv_like, item.getComment_up() == 0 ? "赞" : item.getComment_up() + "");
        holder.setText(R.id.tv_replay, child != null ? child.size() + "" : "回复");
        holder.getView(R.id.tv_replay).setTag(holder.getAdapterPosition());
        holder.getView(R.id.tv_replay).setOnClickListener(onClickListener);

        holder.getView(R.id.tv_comments).setOnClickListener(onClickListener);
        holder.getView(R.id.tv_comments).setTag(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(onClickListener);
        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
