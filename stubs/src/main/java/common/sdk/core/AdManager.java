// Stand-in for the ad SDK wrapper common.sdk.core.AdManager: shows no ad and never rewards.
package common.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface AdListener {
        void onShow();

        void onReward();

        void onAdDismiss(boolean b);

        void onError();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showAd(Activity activity, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss(false);
            }
        });
    }
}
