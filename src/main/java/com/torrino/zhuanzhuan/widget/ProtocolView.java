/*
 * Compound view that inflates a checkbox next to a consent line and fills that line with clickable
 * styled spans. Construction inflates the layout, then binds the fields, then builds the spans,
 * and that order must hold because the spans use the bound checkbox and tvProtocol. Tapping the
 * lead-in text flips the checkbox, while tapping either document title only writes a log line.
 */
package com.torrino.zhuanzhuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leibown.base.utils.SpanUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.SystemConfigEntity;

public class ProtocolView extends RelativeLayout {

    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.tv_protocol)
    public TextView tvProtocol;

    public SystemConfigEntity entity;

    public CheckBox getCheckBox() {
        return checkbox;
    }

    public void setEntity(SystemConfigEntity entity) {
        this.entity = entity;
    }

    public ProtocolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtocolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument constructor delegates here, so both constructors inflate the layout and
        // build the spans.
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_protocol, this, true);
        // Binding must come before setupProtocolText, which dereferences tvProtocol directly and
        // dereferences checkbox when tapped.
        ButterKnife.bind(this);
        setupProtocolText();
    }

    public final void setupProtocolText() {
        int color666 = Color.parseColor("#666666");
        int main = getResources().getColor(R.color.main_color);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils
                .append("我已阅读并同意").setForegroundColor(color666).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                checkbox.setChecked(!checkbox.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Each span's updateDrawState paints with the paint's link color and turns off the
                // underline that ClickableSpan draws by default.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        });
        spanUtils
                .append("《用户服务协议》").setForegroundColor(main).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("devnote", "用户服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        });
        spanUtils.append("和").setForegroundColor(color666);
        spanUtils
                .append("《隐私政策》").setForegroundColor(main).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.e("devnote", "隐私政策");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }


        });
        tvProtocol.setText(spanUtils.create());
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans,
        // and none of their onClick handlers would run.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
