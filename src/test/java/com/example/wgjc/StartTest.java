/*
 * Robolectric tests of the launch path from the splash screen. On first launch the splash shows a
 * consent dialog and holds there. Accepting it leads, after a delay, to the ad screen and then to
 * MainActivity. Back on the dialog finishes the app and leaves "inszy" unset in prefs, and a
 * stored "inszy" skips the dialog and goes straight to the ad. The stub server is started only in
 * the tests that reach the ad screen, which asks it for the ad.
 */
package com.example.wgjc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.example.wgjc.Have_LoginRegist.AdvertisingActivity;
import com.example.wgjc.Have_LoginRegist.Splash_Activity;
import com.example.wgjc.Home_Activity.GgWeb_Activity;
import com.example.wgjc.MianPage_Fragment.HomeWeb_Fragment;
import com.example.wgjc.Utils.MyURLSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.prefs;
import static com.example.wgjc.Stub.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchAsksConsentThenShowsTheAdThenTheTabs() throws Exception {
        Stub.server();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // After three idle seconds nothing has started, so the splash waits on the dialog and has
        // no timer of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        TextView cont = dialog.getWindow().findViewById(R.id.tet_cont);
        // The consent text carries two MyURLSpan links; the first opens the web screen on a page
        // ending in yhxy.html.
        MyURLSpan[] links = ((Spanned) cont.getText()).getSpans(0, cont.length(), MyURLSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(cont);
        assertTrue(started(GgWeb_Activity.class).getStringExtra("url").endsWith("yhxy.html"));

        dialog.getWindow().findViewById(R.id.tet_ok).performClick();
        // Two idle seconds after OK let the splash's delayed start of the ad screen fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        AdvertisingActivity ad = open(AdvertisingActivity.class, started(AdvertisingActivity.class));
        // the ad's picture opens the link the server gave with it, once the reply is in
        Stub.waitUntil(() -> {
            // The picture is tapped on each pass because a tap before the ad reply opens nothing,
            // as aTapOnTheAdBeforeItsReplyOpensNothing checks.
            ad.findViewById(R.id.img_GuangG).performClick();
            Intent link = shadowOf(ad).getNextStartedActivity();
            return link != null && "https://example.com/".equals(link.getDataString());
        });
        TextView skip = ad.findViewById(R.id.tet_backTime);
        // The skip label ends in "跳过" once the countdown runs, and tapping it opens MainActivity.
        Stub.waitUntil(() -> skip.getText().toString().endsWith("跳过"));
        skip.performClick();

        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        assertTrue(ad.isFinishing() && splash.isFinishing());
        // the countdown's end opens nothing more, and Back from the tabs leaves the app
        Stub.waitUntil(() -> "0 跳过".equals(skip.getText().toString()));
        // Every intent the ad screen started is drained; none may be MainActivity, so the skip tap
        // and the end of the countdown do not both open it.
        for (Intent i; (i = shadowOf(ad).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        }
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Five tab fragments are present, and the first, a HomeWeb_Fragment, is the one shown.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeWeb_Fragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void backOnTheConsentLeavesTheAppAndItAsksAgainNextLaunch() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog ignores touches outside it, so only OK or Back closes it.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        // "inszy" is still empty, which is what makes the next launch show the dialog again.
        assertEquals("", prefs().getString("inszy", ""));
    }

    @Test
    public void aTapOnTheAdBeforeItsReplyOpensNothing() throws Exception {
        Stub.server();
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The ad screen is only created and tapped at once, before any reply can be processed.
        AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class).create().get();
        ad.findViewById(R.id.img_GuangG).performClick();
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToTheAd() {
        // A stored "inszy" marks consent as already given.
        prefs().edit().putString("inszy", "yes").commit();
        Robolectric.buildActivity(Splash_Activity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(AdvertisingActivity.class);
    }
}
