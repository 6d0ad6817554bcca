/*
 * Binds community posts: avatar, name, expandable text, comment and like counts, post time, and
 * the post's images. One image goes into a single large view that is resized from the loaded
 * bitmap. Several images go into a three-column grid, and a post with no images hides both views.
 * Share and like taps are registered as child clicks. Taps in the grid call the outer item-click
 * listener with the row's position.
 */
package com.torrino.zhuanzhuan.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.crop.BitmapUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.DynamicEntity;
import com.torrino.zhuanzhuan.utils.RecyclerMarginClickHelper;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicEntity, BaseViewHolder> {


    public DynamicAdapter() {
        super(R.layout.layout_community_item);
    }

    /**
     * Width is the screen width minus 56dp; portrait images use two-thirds of it, and height keeps
     * the aspect ratio. With a 1080px screen at 3x density the width is 912. A 600x900 bitmap then
     * gets 912/3*2 = 608 wide and 608/600*900 = 912 high. The view's parent must use FrameLayout
     * params.
     */
    private void setUpBigImageView(Bitmap resource, ImageView iv_big) {
        int viewWidth = DisplayUtil.getScreenWidth(iv_big.getContext()) - DisplayUtil.dip2px(iv_big.getContext(), 56);
        int width = resource.getWidth();
        int height = resource.getHeight();
        if (height > width) {
            viewWidth = viewWidth / 3 * 2;
        }
        height = (int) (((double) viewWidth / width) * height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_big.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = height;
        iv_big.setLayoutParams(layoutParams);
        iv_big.setImageBitmap(resource);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder, final DynamicEntity item) {
        holder.addOnClickListener(R.id.iv_share);
        holder.addOnClickListener(R.id.tv_zan);
        GlideUtils.showImageViewToCircle(mContext, R.drawable.icon_avatar_default, item.getTopic_avatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, item.getTopic_name());

        ExpandableTextView tv_content = holder.getView(R.id.tv_content);
        tv_content.setContent(item.getTopic_content());
        holder.setText(R.id.tv_message, String.valueOf(item.getComment_num()));
        holder.setText(R.id.tv_zan, String.valueOf(item.getTopic_up()));
        holder.setText(R.id.tv_time, item.getCreate_time_str());
        holder.getView(R.id.tv_zan).setSelected(item.isDiggo());

        List<String> data = item.getTopic_pic_slide();
        if (data != null && !data.isEmpty()) {
            // setGone shows a view when passed true, so exactly one of the two image views is
            // visible.
            holder.setGone(R.id.iv_big, data.size() == 1);
            holder.setGone(R.id.rv_img, data.size() != 1);
            if (data.size() == 1) {
                final ImageView iv_big = holder.getView(R.id.iv_big);
                // A custom target instead of into(ImageView) lets the view be resized from the
                // decoded bitmap's own dimensions. The recycled row's earlier load is cancelled, so
                // it cannot land over this post.
                Object earlier = iv_big.getTag(R.id.iv_big);
                if (earlier instanceof Target) Glide.with(mContext).clear((Target<?>) earlier);
                // The target returned by into is saved in the tag so that the next bind of this
                // row can clear it.
                iv_big.setTag(R.id.iv_big, Glide.with(mContext)
                    .asBitmap()
                    .placeholder(R.drawable.img_placeholder_2)
                    .error(R.drawable.img_placeholder_2)
                    .load(data.get(0))
                    .into(new BaseTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            setUpBigImageView(resource, iv_big);
                        }

                        // Load the bitmap at its original size
                        @Override
                        public void getSize(@NonNull SizeReadyCallback cb) {
                            // Answering at once with SIZE_ORIGINAL keeps Glide from downsampling,
                            // so the bitmap's width and height match the source image, which the
                            // aspect ratio needs.
                            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
                        }

                        // Nothing needs removing, because getSize answers synchronously and never
                        // keeps the callback.
                        @Override
                        public void removeCallback(@NonNull SizeReadyCallback cb) {

                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            // The placeholder is converted to a bitmap and sized with the same
                            // rule, so the row has a size while the real image loads.
                            setUpBigImageView(BitmapUtil.drawableToBitmap(placeholder), iv_big);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            setUpBigImageView(BitmapUtil.drawableToBitmap(errorDrawable), iv_big);
                        }
                    }));
            } else {
                RecyclerView rv_img = holder.getView(R.id.rv_img);
                // Turning off nested scrolling keeps the grid from scrolling on its own inside the
                // outer list.
                rv_img.setNestedScrollingEnabled(false);
                rv_img.setLayoutManager(new GridLayoutManager(mContext, 3));
                final BaseQuickAdapter imgAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_img, data) {
                    @Override
                    public void convert(@NonNull BaseViewHolder helper, String item) {
                        GlideUtils.showImageViewToRound(mContext, R.drawable.img_placeholder_3, item, ((ImageView) helper.itemView), 8);
                    }
                };
                // Forwards to this adapter's item-click listener, passing the image adapter as the
                // adapter argument and the outer row's current position.
                RecyclerMarginClickHelper.setOnMarginClickListener(rv_img, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getOnItemClickListener() != null) {
                            getOnItemClickListener().onItemClick(imgAdapter, v, holder.getAdapterPosition());
                        }
                    }
                });
                rv_img.setAdapter(imgAdapter);
            }
        } else {
            // A null or empty image list hides both image views, which matters for recycled rows
            // that showed images before.
            holder.setGone(R.id.iv_big, false);
            holder.setGone(R.id.rv_img, false);

        }

    }
}
