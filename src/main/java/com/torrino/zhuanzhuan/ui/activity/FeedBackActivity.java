/*
 * Collects feedback text and optional contact details and submits them with reportError. onClick,
 * bound only to tv_submit, checks the content, sends both trimmed fields behind a progress bar,
 * and closes the screen with a thank-you toast on success.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.ToastUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.http.HttpService;

public class FeedBackActivity extends BaseActivity {

    private EditText etContent;
    private EditText etContact;

    @Override
    public int getResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        setTitle("意见反馈");
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = etContent.getText().toString().trim();
        // Trimming first means whitespace alone, such as "   ", counts as empty and shows a prompt
        // instead of sending.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        // Contact is not checked; an empty field is sent as an empty string.
        RetrofitManager.getInstance().create(HttpService.class)
                .reportError(content, etContact.getText().toString().trim())
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show("反馈成功，感谢您的支持");
                        // finish is called only here, so the screen stays open unless the request
                        // reports success.
                        finish();
                    }
                });
    }
}
