/*
 * First step of registration. Get-code first asks IFREGISTED about the mobile, and only a status 1
 * reply goes on to request a code from SENDCAPTCHAR, so the two requests are chained through
 * callbacks. Next checks mobile and code with AUTHCODEIFOK. On status 1 it saves the mobile as
 * "mMoblie" in "Preferen", opens WriteMessage_Activity and closes this screen. Any refusal from
 * either check only toasts the decoded info.
 */
package com.example.wgjc.Have_LoginRegist;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.example.wgjc.Base.BaseActivity;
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
 * 注册第一步：手机号和验证码，通过后进入 WriteMessage_Activity 填写昵称和密码
 * */
public class Regist_Activity extends BaseActivity implements View.OnClickListener {

    private EditText edPhone;
    private EditText edCode;
    /**
     * Only written on this screen, to pass the verified mobile to the next registration step.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_regist_;
    }

    @Override
    public void init() {
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tet_getCode).setOnClickListener(this);
        findViewById(R.id.btn_nexted).setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    public void onClick(View view) {
        // Read per click, so the check and the submit each use what is typed at that moment.
        String mobile = edPhone.getText().toString();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_getCode:
                if (TextUtils.isEmpty(mobile)) {
                    mToast("请输入手机号！");
                } else {
                    // A code is not requested directly; the registration check must pass first.
                    jsonIfRegisted(mobile);
                }
                break;
            case R.id.btn_nexted:
                String code = edCode.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    mToast("请输入手机号！");
                } else if (TextUtils.isEmpty(code)) {
                    mToast("请输入验证码！");
                } else {
                    jsonAuthCode(mobile, code);
                }
                break;
        }
    }

    //验证手机号是否已注册，未注册（status 1）才发送验证码
    private void jsonIfRegisted(final String mobile) {
        // Not cancelable; both callbacks hide it before handling the result.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.IFREGISTED)
                .addParams("mobile", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("IfRegisted", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // The mobile passed to jsonSendCode is the one captured at tap time, so later
                    // edits to the field don't change which number gets the code.
                    if (status == 1) {
                        // The second request starts from inside this callback, after the dialog is
                        // already hidden, so no dialog covers sending the code.
                        jsonSendCode(mobile);
                    } else {
                        // Any status other than 1 shows the decoded message, and no code is sent.
                        mToast(mUTFTtoText(info));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取验证码
    private void jsonSendCode(String mobile) {
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SENDCAPTCHAR)
                .addParams("mobile", mobile)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure while sending shows only net_hint; the registration check
                // already succeeded.
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The info text is toasted whatever the status.
                    mToast(mUTFTtoText(jsonObject.getString("info")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //验证验证码，正确则保存手机号并进入下一步
    private void jsonAuthCode(final String mobile, String code) {
        // Not cancelable; hidden first in both callbacks.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.AUTHCODEIFOK)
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
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Only status 1 advances to the next step; anything else toasts the decoded
                    // info and stays here.
                    if (status == 1) {
                        // WriteMessage_Activity 注册时读取 mMoblie
                        edit.putString("mMoblie", mobile);
                        // commit writes synchronously, so the mobile is stored before
                        // WriteMessage_Activity starts.
                        edit.commit();
                        mIntent(WriteMessage_Activity.class);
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
