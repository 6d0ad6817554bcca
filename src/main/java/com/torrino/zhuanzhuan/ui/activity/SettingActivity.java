/*
 * A settings screen whose only click listener is on logout. Tapping it clears the login through
 * `UserManager` and closes the screen.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;

import com.leibown.base.BaseActivity;
import com.leibown.base.manager.UserManager;
import com.maomigs.android.R;

public class SettingActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        setTitle("设置");
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click reaching here logs out, because only `tv_logout` is registered.
        UserManager.get().logout();
        finish();
    }
}
