/*
 * Edits the signed-in user's name and avatar. initViews fills both from UserManager's cached
 * profile; tapping the avatar runs PhotoPicker, which previews the local image and later hands
 * back an uploaded URL; tapping save sends the trimmed name and avatarUrl to updateUser, then
 * refreshUser reloads the profile into UserManager and closes the screen.
 */
package com.torrino.zhuanzhuan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.leibown.base.BaseActivity;
import com.leibown.base.http.HttpObserver;
import com.leibown.base.http.HttpTransformer;
import com.leibown.base.http.RetrofitManager;
import com.leibown.base.http.Root;
import com.leibown.base.manager.UserManager;
import com.leibown.base.utils.ProgressTransformer;
import com.leibown.base.utils.glide.GlideUtils;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.UserInfoEntity;
import com.torrino.zhuanzhuan.http.HttpService;

import common.photo.picker.util.PhotoPicker;

public class EditInfoActivity extends BaseActivity {

    private ImageView ivAvatar;
    private EditText etName;
    /** The server URL of the avatar to save. */
    private String avatarUrl;

    @Override
    public int getResId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initViews() {
        setTitle("编辑资料");
        ivAvatar = findViewById(R.id.iv_avatar);
        etName = findViewById(R.id.et_name);
        // Requires a cached profile; the getters below are called on it without a null check.
        UserInfoEntity userInfo = UserManager.get().getUserInfo();
        // Starts as the current avatar, so saving without picking a new photo resends the existing
        // URL.
        avatarUrl = userInfo.getUser_avatar();
        GlideUtils.showImageViewToCircle(this, R.drawable.icon_avatar_default, avatarUrl, ivAvatar);
        etName.setText(userInfo.getUser_name());
        ivAvatar.setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_avatar) {
            PhotoPicker.pick(this, new PhotoPicker.PickListener() {
                @Override
                public void onPicked(String localUrl) {
                    // Only a preview: ivAvatar shows the local file while avatarUrl stays
                    // unchanged.
                    GlideUtils.showImageViewToCircle(EditInfoActivity.this, R.drawable.icon_avatar_default, localUrl, ivAvatar);
                }

                @Override
                public void onUploaded(String picUrl, String originUrl) {
                    // Only this callback changes avatarUrl; until it runs, a save sends the URL
                    // loaded in initViews.
                    avatarUrl = picUrl;
                }
            });
            // The return keeps an avatar tap from also running the save request below.
            return;
        }
        // Reached for every other registered view, which here is only tv_save; a progress bar
        // covers the request.
        RetrofitManager.getInstance().create(HttpService.class)
                .updateUser(etName.getText().toString().trim(), avatarUrl)
                .compose(ProgressTransformer.applyProgressBar(this))
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver() {
                    @Override
                    public void onSuccess(Root root) {
                        // The save reply is not used; the profile is fetched again so UserManager
                        // holds what the server stored.
                        refreshUser();
                    }
                });
    }

    private void refreshUser() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getUserInfo()
                .compose(new HttpTransformer<>(this))
                .subscribe(new HttpObserver<UserInfoEntity>() {
                    @Override
                    public void onSuccess(Root<UserInfoEntity> root) {
                        UserManager.get().setUserInfo(root.getData());
                        // Closing waits for the cache update, since finish is called only from
                        // this success callback.
                        finish();
                    }
                });
    }
}
