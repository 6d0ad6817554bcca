/*
 * Binds videos as horizontal cards with cover, title, remarks and classes. Tapping a card opens
 * PlayActivity with the video's id and then calls the stored listener.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.VideoEntity;
import com.torrino.zhuanzhuan.ui.activity.PlayActivity;

public class MovieItemAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {

    public MovieItemAdapter() {
        super(R.layout.layout_movie_horizontal_item);
    }

    public OnItemClickListener listener;

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoEntity item) {
        GlideUtils.showImageViewToRound(mContext, R.drawable.img_placeholder_1, item.getVod_pic(), holder.getView(R.id.iv_img), 5);
        holder.setText(R.id.tv_title, item.getVod_name());
        holder.setText(R.id.tv_count, item.getVod_remarks());
        // Comma-separated classes are shown slash-separated, so "a,b" becomes "a/b".
        holder.setText(R.id.tv_class, item.getVod_class().replace(",", "/"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts on every tap, whether or not a listener is set.
                PlayActivity.start(v.getContext(), item.getVod_id());
                if (listener != null) {
                    listener.onItemClick(MovieItemAdapter.this, v, holder.getAdapterPosition());
                }
            }
        });
    }
}
