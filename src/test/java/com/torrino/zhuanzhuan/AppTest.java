package com.torrino.zhuanzhuan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.leibown.base.http.RetrofitManager;
import com.leibown.base.manager.UserManager;
import com.torrino.zhuanzhuan.http.HttpService;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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

    /** A width x height picture that a server on this machine sends only after the delay. */
    public static String slowPicture(int width, int height, long delayMillis) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            x.sendResponseHeaders(200, png.size());
            x.getResponseBody().write(png.toByteArray());
            x.close();
        });
        s.start();
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/slow.png";
    }

    /** Width of the bitmap that the view shows. */
    public static int shownWidth(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap().getWidth() : -1;
    }
}
