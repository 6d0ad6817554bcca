/*
 * Hosts two tabs, home and mine, as fragments in one container. Both fragments are added once and
 * then toggled with show/hide, so each keeps its views and state while hidden. Tab text colour
 * follows the selected index. Each `onResume` refreshes the cached user info from the server, but
 * only when a user is logged in.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.ui.fragmet.MainFragment;
import com.torrino.zhuanzhuan.ui.fragmet.MineFragment;

public class MainActivity extends BaseActivity {

    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        hideActionBar();
        // `fragments` and `tabs` are index-aligned: 0 is home and 1 is mine. `select` relies on
        // both arrays having the same length.
        fragments = new Fragment[]{MainFragment.newInstance(), MineFragment.newInstance()};
        tabs = new TextView[]{findViewById(R.id.tv_home), findViewById(R.id.tv_mine)};
        // The add transaction is committed before `select(0)` opens its own. Both commits run in
        // that order, so the hide in `select` applies to already-added fragments.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragments[0])
                .add(R.id.fl_container, fragments[1])
                .commit();
        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        select(0);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not the mine tab selects index 0, the home tab.
        select(v.getId() == R.id.tv_mine ? 1 : 0);
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // The selected tab uses `main_color`; every other tab gets grey #999999.
            tabs[i].setTextColor(i == index ? getResources().getColor(R.color.main_color) : Color.parseColor("#999999"));
        }
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, no user-info request is sent.
        if (!UserManager.get().isLogin()) {
            return;
        }
        RetrofitManager.getInstance().create(HttpService.class)
                .getUserInfo()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> root) {
                        // Only the cached user in `UserManager` is updated; nothing on this screen
                        // is redrawn here.
                        UserManager.get().setUserInfo(root.getData());
                    }
                });
    }
}
