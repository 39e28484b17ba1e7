package com.example.wgjc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.wgjc.Have_LoginRegist.AdvertisingActivity;
import com.example.wgjc.Have_LoginRegist.Splash_Activity;
import com.example.wgjc.MianPage_Fragment.HomeWeb_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getWindow().findViewById(R.id.tet_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent toAd = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdvertisingActivity.class.getName(), toAd.getComponent().getClassName());

        AdvertisingActivity ad = Robolectric.buildActivity(AdvertisingActivity.class, toAd).setup().get();
        TextView skip = ad.findViewById(R.id.tet_backTime);
        Stub.waitUntil(() -> skip.getText().toString().endsWith("跳过"));
        skip.performClick();
        Intent toMain = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeWeb_Fragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void laterLaunchGoesStraightToTheAd() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", Context.MODE_PRIVATE)
                .edit().putString("inszy", "yes").commit();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AdvertisingActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
