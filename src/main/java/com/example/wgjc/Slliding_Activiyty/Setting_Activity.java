/*
 * Settings screen with a back button and a log-out button. The bound views get plain click
 * listeners in init, and onClick either finishes or asks for confirmation. Confirming blanks the
 * stored user id, avatar, name and password in the "Preferen" preferences and opens
 * Scheduler_Activity; declining closes the dialog with no change. Analytics page timing starts on
 * resume and ends on pause.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.R;

/*
*   设置界面
* */
public class Setting_Activity extends BaseActivity implements View.OnClickListener {


    private static final int TAKE_PHONE = 100;
    private CustomPopupWindow mPop;
    private String ImgPath;
    private static final String CityFileName = "myallcity.json";
    private String textCity;
    private AlertDialog alertDialog;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private boolean bModify = false;//是否修改过

    @BindView(R.id.img_back)
    ImageView imgBack;
    private TextView sjphones;
    @BindView(R.id.but_exitPhone)
    Button butExitPhone;

    @Override
    public void init() {
        // Must run before the listeners below are set, because it is what fills imgBack and
        // butExitPhone.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        butExitPhone.setOnClickListener(this);

    }

    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_setting;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.but_exitPhone:
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否退出当前账号？");
                // Empty handler: the dialog dismisses itself when a button is pressed, so "否"
                // needs no work.
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keys are overwritten with empty strings rather than removed, and commit
                        // saves them synchronously before the next screen starts.
                        edit.putString("Muser_id", "");
                        edit.putString("Mavatar", "");
                        edit.putString("Mrname", "");
                        edit.putString("mPass", "");
                        edit.commit();
                        mIntent(Scheduler_Activity.class);
                        // Finishing removes settings from the back stack, so pressing back on the
                        // login screen does not return here.
                        finish();
                    }
                });
                builder.create().show();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same page name as onPause so the two analytics calls pair up.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"设置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"设置");
    }
}
