/*
 * Lazy singleton for the logged-in user. The profile lives in memory and as JSON in the "user"
 * preferences, and login state means a non-empty token. login, logout and setUserInfo all save
 * first and then post an EventBus event, and RetrofitManager reads the token for each request.
 */
package com.leibown.base.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.app.core.event.UserChangedEvent;
import com.app.core.event.UserInfoChangedEvent;
import com.google.gson.Gson;
import com.leibown.base.utils.Utils;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    private static UserManager instance;
    private final SharedPreferences prefs = Utils.getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    /**
     * Depends on prefs initialized on the line above. Gson returns null for a missing entry, which
     * means logged out.
     */
    private UserInfoEntity userInfo = new Gson().fromJson(prefs.getString("user", null), UserInfoEntity.class);

    public static synchronized UserManager get() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return userInfo == null ? null : userInfo.token;
    }

    public boolean isLoginIfNotToLoginActivity() {
        if (isLogin()) return true;
        Context context = Utils.getContext();
        // NEW_TASK is required because the application context, not an Activity, starts the login
        // screen.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    public void login(UserInfoEntity info) {
        save(info);
        EventBus.getDefault().post(new UserChangedEvent());
    }

    public void logout() {
        save(null);
        EventBus.getDefault().post(new UserChangedEvent());
    }

    public void setUserInfo(UserInfoEntity info) {
        // An update without a token keeps the current one, so refreshing the profile keeps the
        // user logged in.
        if (TextUtils.isEmpty(info.token)) {
            info.token = getToken();
        }
        save(info);
        EventBus.getDefault().post(new UserInfoChangedEvent(info.unread_count > 0));
    }

    private void save(UserInfoEntity info) {
        userInfo = info;
        // A null string removes the key in SharedPreferences, and apply writes in the background.
        prefs.edit().putString("user", info == null ? null : new Gson().toJson(info)).apply();
    }
}
