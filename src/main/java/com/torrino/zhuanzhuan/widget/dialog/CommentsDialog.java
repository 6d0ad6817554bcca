/*
 * Shows a dialog pinned to the bottom of the screen at full width. Tapping send trims the text and
 * rejects empty input with a toast. Otherwise it hands the comment to the registered listener and
 * closes.
 */
package com.torrino.zhuanzhuan.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import com.leibown.base.utils.ToastUtils;
import com.maomigs.android.R;

/**
 * Bottom input dialog for writing a comment.
 */
public class CommentsDialog extends AppCompatDialog {

    private CommentSubmitListener listener;

    public CommentsDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_comments_dialog);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full width with content height makes the dialog span the bottom edge instead of floating
        // centred.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final EditText etComment = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etComment.getText().toString().trim();
                // Whitespace-only text trims to empty and is rejected, which keeps the dialog
                // open.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.show("请输入评论内容");
                    return;
                }
                // setCommentSubmitListener has to be called before the first non-empty send.
                listener.onCommentSubmit(comment);
                dismiss();
            }
        });
    }

    public void setCommentSubmitListener(CommentSubmitListener listener) {
        this.listener = listener;
    }

    public interface CommentSubmitListener {
        void onCommentSubmit(String comment);
    }
}
