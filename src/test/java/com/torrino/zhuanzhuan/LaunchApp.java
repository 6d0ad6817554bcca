/*
 * Launches one activity under Robolectric against the stub server, lets it settle, then prints its
 * view tree and writes a PNG of its window. The activity comes from the launch.activity property
 * or the package's launch intent, and launch.extras adds intent extras. Native graphics mode makes
 * draw render real pixels into the bitmap.
 */
package com.torrino.zhuanzhuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric against the server replacement (stubs/server): the launcher activity
 * (or -Dlaunch.activity=class, with -Dlaunch.extras=key=value,... whole numbers passed as ints), prints the
 * view tree and saves target/screenshots/launch.png. Run: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        stubserver.AppServer.start();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // The launch.activity property wins over the launcher activity's class name.
        String name = System.getProperty("launch.activity", intent == null ? null : intent.getComponent().getClassName());
        System.out.println("package " + pkg + ", launching " + name);
        // Any other class gets a fresh explicit intent in place of the launcher one.
        if (!name.equals(intent.getComponent().getClassName())) intent = new Intent().setClassName(pkg, name);
        // Entries are comma-separated; those without '=' are skipped and only the first '='
        // splits, so id=301,t=a=b gives int 301 and string a=b.
        for (String kv : System.getProperty("launch.extras", "").split(",")) {
            if (!kv.contains("=")) continue;
            String k = kv.substring(0, kv.indexOf('=')), v = kv.substring(kv.indexOf('=') + 1);
            // Whole numbers, negative ones too, become int extras, so -5 is an int while 3.5 stays
            // a string.
            if (v.matches("-?\\d+")) intent.putExtra(k, Integer.parseInt(v)); else intent.putExtra(k, v);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // About two seconds in 20 ms sleeps, draining the main looper after each, so answers from
        // the server threads are handled before the dump.
        for (int i = 0; i < 100; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }

        View root = activity.getWindow().getDecorView();
        dump(root, "");

        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/launch.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath()
                + " (" + out.length() + " bytes)");
    }

    /**
     * Prints one line per view, depth first and two spaces deeper per level: class, resource entry
     * name when it has an id, quoted text for a TextView, then left,top and size.
     */
    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
