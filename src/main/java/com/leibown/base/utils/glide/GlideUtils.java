/*
 * Loads images into an ImageView with Glide. All three public methods go through load, which sets
 * a placeholder that also serves as the error image and applies any transformations in the given
 * order.
 */
package com.leibown.base.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.leibown.base.utils.DisplayUtil;

public class GlideUtils {

    public static void showImageViewToRound(Context context, int placeholderRes, String url, ImageView imageView, int radiusDp) {
        // Cropping comes first so the corners are rounded on the cropped image; the radius is
        // converted from dp to pixels.
        load(context, placeholderRes, url, imageView, new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(context, radiusDp)));
    }

    public static void showImageViewToCircle(Context context, int placeholderRes, String url, ImageView imageView) {
        load(context, placeholderRes, url, imageView, new CircleCrop());
    }

    public static void showImageView(Context context, int placeholderRes, int resId, ImageView imageView) {
        load(context, placeholderRes, resId, imageView);
    }

    @SafeVarargs
    private static void load(Context context, int placeholderRes, Object model, ImageView imageView, Transformation<Bitmap>... transformations) {
        RequestOptions options = new RequestOptions();
        // 0 means no placeholder or error image.
        if (placeholderRes != 0) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        // With no transformations passed, transform is skipped.
        if (transformations.length > 0) {
            options = options.transform(transformations);
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
