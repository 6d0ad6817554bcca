package com.torrino.zhuanzhuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.leibown.base.http.RetrofitManager;
import com.leibown.base.manager.UserManager;
import com.torrino.zhuanzhuan.http.HttpService;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;

/** Base of the app's tests: the server replacement with its seed state, and waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    @Before
    public void startServer() {
        AppServer.start();
        AppServer.reset();
        UserManager.get().logout();
    }

    @After
    public void logout() {
        UserManager.get().logout();
        idle(0); // lets ButterKnife's debounce re-enable clicks before the next test
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), 5 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(10);
        }
    }

    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs the seeded user in through the server, as the login screen does. */
    public static void login() {
        UserManager.get().login(RetrofitManager.getInstance().create(HttpService.class)
                .login("demo", "123456").blockingFirst().getData());
    }
}
