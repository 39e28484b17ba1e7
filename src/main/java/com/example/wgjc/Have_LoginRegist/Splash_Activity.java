/*
 * Shows the launch screen, chooses a background image from the screen's aspect ratio, and on first
 * run makes the user accept a terms dialog before going on. Acceptance is stored as "inszy" in the
 * "Preferen" preferences, and once it reads "yes" later launches go straight to backAdvertising.
 * After two seconds backAdvertising opens AdvertisingActivity, unless MyApplication.bIsYq is set.
 * Cancelling the dialog finishes the activity without saving anything, so the next launch asks
 * again.
 */
package com.example.wgjc.Have_LoginRegist;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.wgjc.Base.BaseSplashActivity;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.example.wgjc.Utils.MyURLSpan;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Splash_Activity extends BaseSplashActivity {
    @BindView(R.id.imageView2)
    ImageView imgBackGroud;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private AlertDialog alertDialog;
    private static final String TAG_EXIT = "exit";

    @Override
    public int getLayout() {
        return R.layout.activity_splash_;
    }

    @Override
    public void Data() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void init() {
        // This check runs before anything else, so an instance that was only brought to the front
        // neither shows the dialog nor starts the timer.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // 被带到前台时直接关闭当前activity
            finish();
            return;
        }
        preferen = getSharedPreferences("Preferen",MODE_PRIVATE);
        edit = preferen.edit();
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen",MODE_PRIVATE);
        preferen = getSharedPreferences("Preferen",MODE_PRIVATE);
        closeAndroidPDialog();
        //获取屏幕尺寸
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int screenWidth = dm1.widthPixels;
        int screenHeight = dm1.heightPixels;
        //强转为float类型
        float screenWidth1 = screenWidth;
        float screenHeight1 = screenHeight;
        //获取当前的屏幕比例
        double extend = screenHeight1/screenWidth1;
        if (extend<1.7){
            imgBackGroud.setBackgroundResource(R.mipmap.splash3);
        }else if (extend < 1.8){
            imgBackGroud.setBackgroundResource(R.mipmap.splash2);
        }else if (extend < 2.2){
            imgBackGroud.setBackgroundResource(R.mipmap.splash1);
        }

        // Any value other than "yes", including the empty default for a missing key, shows the
        // dialog.
        String glInsta = preferen.getString("inszy", "");
        if (!glInsta.equals("yes")) {
            PopYhzy();
        } else {
            backAdvertising();
        }
    }

    private void PopYhzy() {
        alertDialog = new AlertDialog.Builder(this).create();
        // Back closes the app without consent; a tap outside the dialog does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // The custom layout is set on the window after show(), because the AlertDialog installs
        // its own content when first shown and would replace an earlier one.
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.touming_backgrand);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.getWindow().setContentView(R.layout.pop_yhzy);
        TextView tet_cont = (TextView) alertDialog.getWindow().findViewById(R.id.tet_cont);
        tet_cont.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tet_cont.getText();
        // Rebuilds the text so that every URLSpan from the layout becomes a MyURLSpan over the
        // same range; text without spans is left as loaded.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();// should clear old spans
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(),"",this);
                style.setSpan(myURLSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tet_cont.setText(style);
        }
        ((TextView) alertDialog.getWindow().findViewById(R.id.tet_ok)).setText("确定");
        alertDialog.getWindow().findViewById(R.id.tet_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is committed before moving on, so the dialog is not shown again on
                // later launches.
                edit.putString("inszy", "yes");
                edit.commit();
                alertDialog.dismiss();
                backAdvertising();
            }
        });

    }

    /**
     * Reflection on framework classes, with each block in its own try so that a missing class,
     * member or access is printed and startup continues. The first block only makes
     * PackageParser$Package's String constructor accessible and never calls it. The second block
     * sets mHiddenApiWarningShown to true on the current ActivityThread.
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void backAdvertising() {
        // After 2000 ms, if MyApplication.bIsYq is false, AdvertisingActivity opens and the splash
        // closes; if it is true, this runnable does nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!MyApplication.bIsYq) {
                    startActivity(new Intent(Splash_Activity.this, AdvertisingActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Opens Scheduler_Activity unless both "mMoblie" and "mPass" are non-empty in preferences;
     * only then does MainActivity open through mIntent.
     */
    private void login() {
        if (preferen.getString("mMoblie", "").equals("")) {
            startActivity(new Intent(this, Scheduler_Activity.class));
        } else if (preferen.getString("mPass", "").equals("")) {
            startActivity(new Intent(this, Scheduler_Activity.class));
        } else {
            mIntent(MainActivity.class);
        }
    }
}
