/*
 * Binds an episode list and marks the current episode with an animated playing icon in place of
 * its name. setCurrentItem rebinds every row, so the previously current row loses its marker. In
 * vertical mode each row is stretched to full width with a top gap. When enabled, rows also show a
 * download mark for episodes that DownloadManager reports as downloaded.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.player.video.download.DownloadManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.EpisodesEntity;

public class MovieCountAdapter extends BaseQuickAdapter<EpisodesEntity, BaseViewHolder> {

    /**
     * A full rebind is needed because both the old current row and the new one change.
     */
    public void setCurrentItem(EpisodesEntity currentItem) {
        this.currentItem = currentItem;
        notifyDataSetChanged();
    }

    public EpisodesEntity currentItem;

    public boolean isShowDownload = false;

    /**
     * Defaults to hiding the download mark.
     */
    public MovieCountAdapter(boolean isHorizontal) {
        this(isHorizontal, false);
    }

    public MovieCountAdapter(boolean isHorizontal, boolean isShowDownload) {
        super(R.layout.layout_movie_count_item);
        this.isHorizontal = isHorizontal;
        this.isShowDownload = isShowDownload;
    }


    public boolean isHorizontal;

    @Override
    public void convert(@NonNull BaseViewHolder holder, EpisodesEntity item) {
        // For vertical lists, each row is set to full width with a 10dp top margin, and
        // requestLayout applies the changed params.
        if (!isHorizontal) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = DisplayUtil.dip2px(holder.itemView.getContext(), 10);
            holder.itemView.requestLayout();
        }
        // If currentItem is null, the exception is caught and currentId stays -1, so no row with a
        // real id is marked as playing.
        int currentId = -1;
        try {
            currentId = currentItem.getJu_id();
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.setText(R.id.tv_count, item.getJuName());
        ImageView iv_playing = holder.getView(R.id.iv_playing);
        GlideUtils.showImageView(iv_playing.getContext(), 0, R.drawable.icon_playing, iv_playing);
        iv_playing.setVisibility(currentId == item.getJu_id() ? View.VISIBLE : View.GONE);
        // setVisible hides the view without removing it, so the episode name keeps its space while
        // the playing icon shows.
        holder.setVisible(R.id.tv_count, currentId != item.getJu_id());
        holder.setVisible(R.id.iv_download, isShowDownload && DownloadManager.getInstance().isDownloaded(item));
    }


}
