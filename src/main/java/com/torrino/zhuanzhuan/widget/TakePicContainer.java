/*
 * Picture-picking strip that holds thumbnails inside a FlexboxLayout ahead of an add button and
 * reports their URLs. Tapping the add button opens PhotoPicker, and a picked image is added at
 * once with the picked URL as its view tag. When onUploaded reports, that tag is replaced by the
 * uploaded URL and the change callback fires. Deleting a thumbnail also fires the callback. All
 * the child-count arithmetic treats the add button as one child of flContainer, kept last.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.photo.picker.util.PhotoPicker;

import com.google.android.flexbox.FlexboxLayout;
import com.leibown.base.manager.ActivityStackManager;
import com.leibown.base.manager.CallBack;
import com.leibown.base.utils.DisplayUtil;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;

public class TakePicContainer extends RelativeLayout {
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.fl_child_container)
    public FlexboxLayout flContainer;

    public int maxCount = Integer.MAX_VALUE;
    public int addIconRes;
    public float itemSize;

    public TakePicContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakePicContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be read before init runs, because init sizes the add button from
        // itemSize and sets its background from addIconRes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TakePicContainer);
        if (typedArray != null) {
            // Defaults: 6 pictures, icon_add_pic, 60dp items.
            maxCount = typedArray.getInt(R.styleable.TakePicContainer_maxCount, 6);
            addIconRes = typedArray.getResourceId(R.styleable.TakePicContainer_addIcon, R.drawable.icon_add_pic);
            itemSize = typedArray.getDimension(R.styleable.TakePicContainer_itemSize, DisplayUtil.dip2px(context, 60));
            typedArray.recycle();
        }
        init(context);
    }

    public void addPic(String pic) {
        View picView = inflate(getContext(), R.layout.layout_take_pic_item, null);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = DisplayUtil.dip2px(getContext(), 8);
        picView.setLayoutParams(layoutParams);
        ImageView iv_img = picView.findViewById(R.id.iv_img);
        ViewGroup.LayoutParams lp = iv_img.getLayoutParams();
        // The thumbnail becomes a square of itemSize pixels, truncated to int, matching the size
        // init gives the add button.
        lp.width = (int) itemSize;
        lp.height = (int) itemSize;
        iv_img.requestLayout();
        GlideUtils.showImageViewToRound(getContext(), 0, pic, iv_img, 4);
        // findPicView and getPicUrls identify pictures only through this tag.
        picView.setTag(pic);
        picView.findViewById(R.id.iv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent check stops a repeated tap on an already removed item from removing
                // it again or firing the callback twice.
                if (picView.getParent() != null) {
                    flContainer.removeView(picView);
                    if (callBack != null) {
                        callBack.onCallBack(TakePicContainer.this);
                    }
                }
                updateAddVisibility();
            }
        });
        // Index childCount - 1 puts the thumbnail just before the add button. For example, [p1,
        // add] becomes [p1, new, add]. An empty container uses index 0.
        if (flContainer.getChildCount() > 0) {
            flContainer.addView(picView, flContainer.getChildCount() - 1);
        } else {
            flContainer.addView(picView, 0);
        }
        Log.e("TakePicContainer", "flContainer：" + flContainer.getChildCount());
        updateAddVisibility();
    }

    public final View findPicView(String imgUrl) {
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            View item = flContainer.getChildAt(i);
            // Returns the first child whose tag equals imgUrl, or null if none matches. The cast
            // relies on tags being CharSequences, such as the String set in addPic.
            if (TextUtils.equals(imgUrl, (CharSequence) item.getTag())) {
                return item;
            }
        }
        return null;
    }

    public CallBack<TakePicContainer> callBack;

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_take_pic, this, true);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams lp = ivAdd.getLayoutParams();
        lp.width = (int) itemSize;
        lp.height = (int) itemSize;
        ivAdd.requestLayout();
        ivAdd.setBackgroundResource(addIconRes);
    }

    public final void updateAddVisibility() {
        // picture items, not counting the add button
        int count = flContainer.getChildCount() - 1;
        // With maxCount 6, six thumbnails make 7 children, so count is 6 and the button goes GONE.
        // Deleting one thumbnail shows it again.
        ivAdd.setVisibility(count >= maxCount ? View.GONE : View.VISIBLE);
    }

    public int getPicCount() {
        return flContainer.getChildCount() - 1;
    }

    public String getPicUrls() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            // Untagged children are skipped, and a comma is added only after an earlier URL, so
            // two pictures give "u1,u2".
            if (flContainer.getChildAt(i).getTag() != null) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",");
                }
                builder.append(flContainer.getChildAt(i).getTag());
            }
        }
        return builder.toString();
    }

    @OnClick
    public void onClick() {
        PhotoPicker.pick(ActivityStackManager.getInstance().getTopActivity(), new PhotoPicker.PickListener() {
            @Override
            public void onUploaded(String picUrl, String originUrl) {
                Log.e("TakePicContainer", "getPic:" + picUrl);
                // The picture is found by originUrl, the tag addPic gave it. If it was deleted in
                // the meantime, only the callback runs.
                View view = findPicView(originUrl);
                if (view != null) {
                    view.setTag(picUrl);
                }
                if (callBack != null) {
                    callBack.onCallBack(TakePicContainer.this);
                }

            }

            @Override
            public void onPicked(String picUrl) {
                addPic(picUrl);
            }
        });
    }

    @Override
    public void removeAllViews() {
        // Removes every flContainer child except ivAdd, stepping i back after each removal because
        // later children shift down. For example, [a, b, add] removes a at index 0, then b at
        // index 0, and keeps add.
        for (int i = 0; i < flContainer.getChildCount(); i++) {
            View child = flContainer.getChildAt(i);
            if (child != ivAdd) {
                flContainer.removeView(child);
                i--;
            }
        }
        updateAddVisibility();
    }

    /**
     * Add-button visibility updates only on the next add, delete or removeAllViews.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnPicChangedCallBack(CallBack<TakePicContainer> callBack) {
        this.callBack = callBack;
    }
}
