/*
 * Tests custom widgets inside a plain host activity: the protocol text's clickable spans, the
 * score stars, the picture container with its upload, the play list view and a JSON bean. start
 * builds a feedback activity only to give the widgets a context.
 */
package com.torrino.zhuanzhuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.maomigs.android.R;
import com.torrino.zhuanzhuan.entity.TypeExtendBean;
import com.torrino.zhuanzhuan.ui.activity.FeedBackActivity;
import com.torrino.zhuanzhuan.ui.activity.LoginActivity;
import com.torrino.zhuanzhuan.widget.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WidgetsTest extends AppTest {

    static Activity start() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void firstProtocolSpanTogglesTheCheckbox() {
        ProtocolView p = Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.protocol_view);
        Spanned text = (Spanned) p.tvProtocol.getText();
        // The span at character 0 toggles the checkbox; the one at character 8 leaves the check as
        // it is.
        ClickableSpan agree = text.getSpans(0, 1, ClickableSpan.class)[0];
        agree.onClick(p.tvProtocol);
        assertTrue(p.checkbox.isChecked());
        text.getSpans(8, 9, ClickableSpan.class)[0].onClick(p.tvProtocol);
        assertTrue(p.checkbox.isChecked());
        agree.onClick(p.tvProtocol);
        assertFalse(p.checkbox.isChecked());
    }

    @Test
    public void scoreBandsCheckTheFirstStarsAndEmptyKeepsThem() {
        ScoreView s = new ScoreView(start());
        // Bands: 9 checks five stars, 8 and 7.5 four, 6 three, 4 two, 2 and -1 one.
        String[] scores = {"9", "8", "7.5", "6", "4", "2", "-1"};
        String[] stars = {"11111", "11110", "11110", "11100", "11000", "10000", "10000"};
        for (int i = 0; i < scores.length; i++) {
            s.setScore(scores[i]);
            assertEquals(scores[i], ((TextView) s.getChildAt(0)).getText().toString());
            assertEquals(stars[i], stars(s));
        }
        // An empty score changes nothing: the previous -1 text and its one star stay.
        s.setScore("");
        assertEquals("-1", ((TextView) s.getChildAt(0)).getText().toString());
        assertEquals("10000", stars(s));
    }

    /**
     * Child 0 is the score text; every later child is a star, written as 1 when its drawable came
     * from the checked icon.
     */
    static String stars(ViewGroup g) {
        String r = "";
        for (int i = 1; i < g.getChildCount(); i++)
            r += shadowOf(((ImageView) g.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.icon_star_checked ? 1 : 0;
        return r;
    }

    @Test
    public void pickedPictureShowsAtOnceThenTakesTheUploadedUrl() throws Exception {
        Activity a = start();
        TakePicContainer c = new TakePicContainer(a, null);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(c);
        int[] calls = {0};
        c.setOnPicChangedCallBack(t -> calls[0]++);
        File f = new File(a.getCacheDir(), "p.png");
        // Three bytes are enough, since only a readable file is needed for the pick result.
        Files.write(f.toPath(), new byte[]{1, 2, 3});
        c.ivAdd.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick result shows a local copy named pick_ in the cache dir before the callback
        // fires.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        assertTrue(c.getPicUrls().startsWith(a.getCacheDir() + "/pick_"));
        assertEquals(0, calls[0]);
        // Once the upload finishes the callback fires once and the url moves to the server host's
        // img/upload path.
        waitFor(() -> calls[0] == 1);
        assertTrue(c.getPicUrls().matches(a.getString(R.string.api_host) + "img/upload_1_pick_\\d+\\.jpg"));
    }

    @Test
    public void picturesGoBeforeTheAddButtonWhichHidesAtTheMaximum() {
        TakePicContainer c = new TakePicContainer(start(), null);
        int[] calls = {0};
        c.setOnPicChangedCallBack(t -> calls[0]++);
        // Six pictures reach the maximum: the add button sits after them at index 6 and hides.
        for (String p : "a,b,c,d,e,f".split(",")) c.addPic(p);
        assertEquals("a,b,c,d,e,f", c.getPicUrls());
        assertSame(c.ivAdd, c.flContainer.getChildAt(6));
        assertEquals(View.GONE, c.ivAdd.getVisibility());
        View delete = c.flContainer.getChildAt(0).findViewById(R.id.iv_delete);
        delete.performClick();
        // A second tap on the same removed view changes nothing: one removal, one callback.
        delete.performClick();
        assertEquals("b,c,d,e,f", c.getPicUrls());
        assertEquals(1, calls[0]);
        assertEquals(View.VISIBLE, c.ivAdd.getVisibility());
        c.addPic("g");
        assertEquals(View.GONE, c.ivAdd.getVisibility());
        // removeAllViews clears the pictures and leaves the add button visible as child 0.
        c.removeAllViews();
        assertEquals(0, c.getPicCount());
        assertSame(c.ivAdd, c.flContainer.getChildAt(0));
        assertEquals(View.VISIBLE, c.ivAdd.getVisibility());
    }

    @Test
    public void playTvViewBindsItsList() {
        PlayTVView v = new PlayTVView(start(), null);
        // The list is a direct child of the view.
        assertSame(v, v.rvList.getParent());
    }

    @Test
    public void typeExtendReadsClass() {
        // The JSON key class is read through getClassX, since class cannot be a Java field name.
        assertEquals("剧情", new Gson().fromJson("{\"class\":\"剧情\"}", TypeExtendBean.class).getClassX());
    }
}
