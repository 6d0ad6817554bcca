/*
 * Binds comic entries to ranked list rows: cover, title, category and latest-chapter text. The
 * first three positions get a highlighted row background and their own rank drawables with no
 * number. Later positions show their 1-based rank over a shared drawable. The rank badge can be
 * turned off through the constructor flag.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.ComicsEntity;

public class ComicsItemAdapter extends BaseQuickAdapter<ComicsEntity, BaseViewHolder> {

    public ComicsItemAdapter() {
        super(R.layout.layout_movie_list_item);
    }



    @Override
    public void convert(@NonNull BaseViewHolder holder, ComicsEntity item) {
        // Recycled rows may carry the highlight from an earlier top-three position, so positions
        // above 2 must clear the background explicitly.
        if (holder.getAdapterPosition() > 2) {
            holder.itemView.setBackground(null);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_rank_item_bg);
        }
        GlideUtils.showImageViewToRound(mContext,R.drawable.img_placeholder_2, item.getComic_pic(), holder.getView(R.id.iv_img), 6);
        holder.setText(R.id.tv_title, item.getComic_name());
        holder.setGone(R.id.tv_rank, isShowRank);
        // The top three show an empty string because their drawable carries the rank; position 5
        // shows "6".
        holder.setText(R.id.tv_rank, holder.getAdapterPosition() <= 2 ? "" : String.valueOf(holder.getAdapterPosition()+1));
        if (holder.getAdapterPosition() == 0) {
            holder.setBackgroundRes(R.id.tv_rank, R.drawable.icon_rank_1);
        } else if (holder.getAdapterPosition() == 1) {
            holder.setBackgroundRes(R.id.tv_rank, R.drawable.icon_rank_2);
        } else if (holder.getAdapterPosition() == 2) {
            holder.setBackgroundRes(R.id.tv_rank, R.drawable.icon_rank_3);
        } else {
            holder.setBackgroundRes(R.id.tv_rank, R.drawable.icon_rank_4);
        }
        holder.setText(R.id.tv_desc, item.getComic_class());
        holder.setText(R.id.tv_tag, "更新至：" + item.getLast_chapter_name());
    }

    /**
     * Stays true for the no-argument constructor; setGone shows the rank badge when true and hides
     * it when false.
     */
    public boolean isShowRank = true;

    public ComicsItemAdapter(boolean isShowRank) {
        super(R.layout.layout_movie_list_item);
        this.isShowRank = isShowRank;
    }
}
