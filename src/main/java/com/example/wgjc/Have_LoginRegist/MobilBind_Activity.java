/*
 * Binds a phone number to the account after a third-party login. Getting a code posts the mobile
 * to SENDCAPTCHAR and toasts the reply. Binding posts the stored Muser_id and Muser_token with
 * mobile and code to MOBILBIND behind a loading dialog. Status 1 opens MainActivity and closes
 * this screen without a toast. Status 4 toasts, blanks Muser_id and opens Scheduler_Activity. Any
 * other status only toasts the decoded info.
 */
package com.example.wgjc.Have_LoginRegist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 第三方登录后绑定手机号
 * */
public class MobilBind_Activity extends BaseActivity implements View.OnClickListener {

    private EditText edPhone;
    private EditText edCode;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_mobil_bind;
    }

    @Override
    public void init() {
        // The user id and token must already be stored here by the login that led to this screen;
        // a missing key is sent as "".
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tet_getCode).setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    public void onClick(View view) {
        // Read before the switch, so both the code and bind branches validate the same text.
        String mobile = edPhone.getText().toString();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_getCode:
                // Only emptiness is checked, not the number's format, before a code is requested.
                if (TextUtils.isEmpty(mobile)) {
                    mToast("请输入手机号！");
                } else {
                    jsonSendCode(mobile);
                }
                break;
            case R.id.btn_bind:
                String code = edCode.getText().toString();
                // Binding also rechecks the mobile, because the code may have been requested for a
                // number later cleared.
                if (TextUtils.isEmpty(mobile)) {
                    mToast("请输入手机号！");
                } else if (TextUtils.isEmpty(code)) {
                    mToast("请输入验证码！");
                } else {
                    jsonMobilBind(mobile, code);
                }
                break;
        }
    }

    //获取验证码
    private void jsonSendCode(String mobile) {
        // Fire-and-forget: no dialog, and a network failure only toasts net_hint.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    mToast(mUTFTtoText(jsonObject.getString("info")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //绑定手机，成功后进入主页
    private void jsonMobilBind(String mobile, String code) {
        // Not cancelable and hidden first in both callbacks, so the bind button can't be pressed
        // again mid-request.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.MOBILBIND)
                .addParams("user_id", preferen.getString("Muser_id", ""))
                .addParams("user_token", preferen.getString("Muser_token", ""))
                .addParams("mobile", mobile)
                .addParams("code", code)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("MobilBind", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Success goes straight to the main screen without showing the server's info.
                    if (status == 1) {
                        mIntent(MainActivity.class);
                        finish();
                    } else if (status == 4) {
                        mToast(mUTFTtoText(info));
                        edit.putString("Muser_id", "");
                        // commit writes synchronously, so the cleared id is stored before the next
                        // screen reads it.
                        edit.commit();
                        Intent intent = new Intent(MobilBind_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        mToast(mUTFTtoText(info));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
