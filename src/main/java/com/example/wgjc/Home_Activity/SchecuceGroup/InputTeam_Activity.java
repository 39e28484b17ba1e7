/*
 * Lets a logged-in user join a team by entering an invitation code, prefilled from the "codeMys"
 * intent extra. init opens the "Preferen" preferences, which later supply Muser_id and
 * Muser_token. The create button posts the code, id and token to the USE_INVATER_INPUT_TEAM
 * endpoint, and the numeric status in the JSON reply picks the outcome. The back arrow, the
 * hardware back key and a successful join all call mIntent(MainActivity.class) and then finish.
 * JAnalytics page tracking starts in onResume and ends in onPause under the same page name, so the
 * two names must stay equal.
 */
package com.example.wgjc.Home_Activity.SchecuceGroup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InputTeam_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_creatG)
    Button btnCreatG;
    /**
     * Preferences named "Preferen"; init must have run before useCodeInTeamGroup reads the stored
     * credentials from it.
     */
    private SharedPreferences preferen;
    /**
     * Editor taken in init; its only use is to clear Muser_id when the server replies with status
     * 4.
     */
    private SharedPreferences.Editor edit;
    @BindView(R.id.edit_invaterCode)
    EditText editInvaterCode;

    @Override
    public int getLayout() {
        return R.layout.activity_input_team_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // A missing extra gives null, and setText(null) leaves the field empty, so the user can
        // still type a code by hand.
        String codeMys = getIntent().getStringExtra("codeMys");
        editInvaterCode.setText(codeMys);
    }

    @Override
    public void Data() {

    }

    @OnClick({R.id.img_back, R.id.btn_creatG})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                mIntent(MainActivity.class);
                finish();
                break;
            case R.id.btn_creatG:
                useCodeInTeamGroup();
                break;
        }
    }

    private void useCodeInTeamGroup() {
        // The code is sent exactly as typed, with no trimming, so an empty field posts an empty
        // string.
        String code = editInvaterCode.getText().toString();
        // Missing credentials default to empty strings and are still posted.
        String muserId = preferen.getString("Muser_id", "");
        String muserToken = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", code);
        params.put("user_id", muserId);
        params.put("user_token", muserToken);
        Log.i("useCodeInTeamGroup", "useCod---- code=" + code + ", user_id=" + muserId);
        // Both onError and onResponse call hideDialog first, so the dialog shown here closes
        // however the request ends.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.USE_INVATER_INPUT_TEAM)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network error hides the dialog and only logs the message; the user
                        // sees no toast in this case.
                        hideDialog();
                        Log.i("InTeamGrouponError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("useCodeInTeamresponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw JSONException if "status" or "info" is
                            // missing. That is caught below with the network hint.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("CodeInTeamGroupStatus", "status: " + status + "   " + mUTFTtoText(info));
                            // Status 1 joins and leaves for MainActivity, 5 and 6 show a toast and
                            // keep the screen open for another code, 4 signs the user out, and any
                            // other status gives no visible result.
                            if (status == 1) {
                                mToast("加入成功！");
                                mIntent(MainActivity.class);
                                finish();
                            } else if (status == 5) {
                                mToast("您已经是该团队成员");
                            } else if (status == 6) {
                                mToast("邀请码不存在");
                            } else if (status == 4) {
                                Toast.makeText(InputTeam_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作",Toast.LENGTH_SHORT).show();
                                // Muser_id is blanked and committed synchronously before
                                // Scheduler_Activity starts, so the next screen already reads the
                                // cleared value.
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent mIntent = new Intent(InputTeam_Activity.this,Scheduler_Activity.class);
                                startActivity(mIntent);
                                InputTeam_Activity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key navigates away; super.onKeyDown still runs afterwards,
        // and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            mIntent(MainActivity.class);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "申请加入");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "申请加入");
    }
}
