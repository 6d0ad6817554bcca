/*
 * A login form that sends the typed user name and password to the login endpoint, behind a
 * progress bar. It sends nothing until the protocol checkbox in `ProtocolView` is ticked. On
 * success the returned user is handed to `UserManager` and the screen closes.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.ToastUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.http.HttpService;
import com.torrino.zhuanzhuan.widget.ProtocolView;

public class LoginActivity extends BaseActivity {

    private EditText etUser;
    private EditText etPwd;
    private ProtocolView protocolView;

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        setTitle("登录");
        etUser = findViewById(R.id.et_user);
        etPwd = findViewById(R.id.et_pwd);
        protocolView = findViewById(R.id.protocol_view);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The agreement check comes first, so an unticked box only shows a toast and no request is
        // made.
        if (!protocolView.getCheckBox().isChecked()) {
            ToastUtils.show("请先阅读并同意协议");
            return;
        }
        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        // The progress transformer wraps the call before the shared HTTP transformer bound to this
        // activity.
        RetrofitManager.getInstance().create(HttpService.class)
                .login(etUser.getText().toString().trim(), etPwd.getText().toString())
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> root) {
                        // `finish` runs only in `onSuccess`, so any failure leaves the form open
                        // with its input intact.
                        UserManager.get().login(root.getData());
                        finish();
                    }
                });
    }
}
