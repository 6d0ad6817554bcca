/*
 * Checks two ways a login is refused: a wrong password, where the server's error message shows as
 * a toast, and an unticked protocol checkbox, which shows a prompt toast. In both the user stays
 * logged out and the login screen stays open.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.*;

import android.widget.EditText;
import com.leibown.base.manager.UserManager;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.ui.activity.LoginActivity;
import com.torrino.zhuanzhuan.widget.ProtocolView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {
    LoginActivity a;

    /**
     * Fills the seeded user name with the given password.
     */
    void start(String pwd) {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_user)).setText("demo");
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        start("654321");
        ((ProtocolView) a.findViewById(R.id.protocol_view)).getCheckBox().performClick();
        a.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.get().isLogin());
        assertFalse(a.isFinishing());
    }

    @Test
    public void untickedProtocolBlocksTheLogin() {
        start("123456");
        a.findViewById(R.id.tv_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        // Half a second gives any login answer time to arrive before checking that none took
        // effect.
        idle(500);
        assertFalse(UserManager.get().isLogin());
        assertFalse(a.isFinishing());
    }
}
