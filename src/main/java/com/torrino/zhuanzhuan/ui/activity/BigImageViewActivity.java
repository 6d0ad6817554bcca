/*
 * Shows one or more images full screen in a swipeable pager and closes on a tap. Both start
 * overloads pack the URLs and a starting index into the Intent; initViews reads them back, builds
 * one ImageView per page loaded through Glide, and jumps to the requested page. Every page
 * forwards its click to onClick, which finishes the activity.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.leibown.base.BaseActivity;
import com.maomigs.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BigImageViewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        // A lone URL becomes a one-item list opened at index 0.
        start(context, Collections.singletonList(url), 0);
    }

    public static void start(Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, BigImageViewActivity.class);
        // putStringArrayListExtra takes an ArrayList, so any List is copied into one first.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initViews() {
        hideActionBar();
        // Must have been set by start; getCount and instantiateItem both read this list directly.
        final List<String> urls = getIntent().getStringArrayListExtra("urls");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView, so an identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigImageViewActivity.this);
                Glide.with(BigImageViewActivity.this).load(urls.get(position)).into(imageView);
                imageView.setOnClickListener(BigImageViewActivity.this);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are built on demand and removed here, so the pager holds only the views it
                // keeps alive.
                container.removeView((View) object);
            }
        });
        // Applied after the adapter is set, since the pager cannot move without one; a missing
        // extra opens the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
