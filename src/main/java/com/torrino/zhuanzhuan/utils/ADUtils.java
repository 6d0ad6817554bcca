/*
 * Decides when a comic ad is due and runs rewarded ads that extend VIP time. setConfig stores the
 * ad config that isShowComicAD reads, and comicCount is shared static state that only
 * refreshComicAdCount resets. showJiliAd shows a progress dialog and plays the ad through
 * AdManager. If the ad is dismissed after a reward, it calls resetVip, and the server's answer
 * becomes the stored user's end time.
 */
package com.torrino.zhuanzhuan.utils;

import android.app.Activity;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.DialogUtils;
import com.leibown.base.utils.ToastUtils;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.http.HttpService;

import common.sdk.core.AdManager;

public class ADUtils {

    /**
     * Null until setConfig runs; while it is null, isShowComicAD answers false without counting.
     */
    private static ADConfigEntity config;
    /** Chapters shown since the last comic ad. */
    private static int comicCount;

    public static void setConfig(ADConfigEntity entity) {
        config = entity;
    }

    /**
     * Counts a shown chapter; true once chapter_num chapters were counted, until refreshComicAdCount.
     */
    public static boolean isShowComicAD() {
        if (config == null || config.comic_switch != 1) {
            return false;
        }
        // The counter only grows, so with chapter_num 3 the calls give false, false, true. Every
        // later call is also true until refreshComicAdCount sets the count back to 0.
        return ++comicCount >= config.chapter_num;
    }

    public static void refreshComicAdCount() {
        comicCount = 0;
    }

    /**
     * Rewarded ad: VIP is extended through resetVip only when the reward was earned.
     */
    public static void showJiliAd(Activity activity, final DialogUtils dialogUtils) {
        dialogUtils.showProgress(activity);
        // A one-element array lets the anonymous listener record the reward, since a local it
        // captures must be effectively final.
        final boolean[] rewarded = {false};
        AdManager.getInstance().showAd(activity, new AdManager.AdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onReward() {
                rewarded[0] = true;
            }

            @Override
            public void onAdDismiss(boolean b) {
                dialogUtils.dismiss();
                // The flag is read only when the ad closes, so a reward earned mid-ad takes effect
                // on dismiss.
                if (rewarded[0]) {
                    resetVip();
                }
            }

            @Override
            public void onError() {
                dialogUtils.dismiss();
                ToastUtils.show("广告加载失败，请稍后再试");
            }
        });
    }

    private static void resetVip() {
        RetrofitManager.getInstance().create(HttpService.class)
                .resetVip()
                .compose(new HttpTransformer<>())
                .subscribe(new HttpObserver<Long>() {
                    @Override
                    public void onSuccess(Root<Long> root) {
                        UserInfoEntity userInfo = UserManager.get().getUserInfo();
                        userInfo.user_end_time = root.getData();
                        UserManager.get().setUserInfo(userInfo);
                    }
                });
    }
}
