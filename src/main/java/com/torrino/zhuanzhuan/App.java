/*
 * Application entry point. It stores the application context in Utils first, because
 * RetrofitManager and UserManager read it, then fetches the ad configuration once and passes it to
 * ADUtils; failures only toast.
 */
package com.torrino.zhuanzhuan;

import android.app.Application;

import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.Utils;
import com.torrino.zhuanzhuan.entity.ADConfigEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.utils.ADUtils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        RetrofitManager.getInstance().create(HttpService.class)
                .getAdConfig()
                .compose(new HttpTransformer<>())
                .subscribe(new HttpObserver<ADConfigEntity>() {
                    @Override
                    public void onSuccess(Root<ADConfigEntity> root) {
                        ADUtils.setConfig(root.getData());
                    }
                });
    }
}
