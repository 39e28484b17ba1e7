/*
 * Password recovery screen. The get-code button posts the typed mobile to SENDCAPTCHAR and toasts
 * the decoded info, whatever the status. The OK button checks that mobile and code are present and
 * the new password has 6 to 16 characters, then posts all three to GETPASAGAIN behind a loading
 * dialog. Status 1 finishes the screen, returning to whatever screen opened it. No stored user id
 * or token is used here.
 */
package com.example.wgjc.Have_LoginRegist.ForgetPassWord;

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
 * 找回密码：手机号、验证码和新密码，成功后回到登录
 * */
public class RecuperarPas_Activity extends BaseActivity implements View.OnClickListener {

    private EditText edPhone;
    private EditText edCode;
    private EditText edPassword;

    @Override
    public int getLayout() {
        return R.layout.activity_recuperar_pas;
    }

    @Override
    public void init() {
        edPhone = findViewById(R.id.ed_phone);
        edCode = findViewById(R.id.ed_code);
        edPassword = findViewById(R.id.ed_password);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tet_getCode).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    public void onClick(View view) {
        // Read once per click, so the get-code and OK branches check the same typed value.
        String mobile = edPhone.getText().toString();
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_getCode:
                if (TextUtils.isEmpty(mobile)) {
                    mToast("请输入手机号！");
                } else {
                    jsonSendCode(mobile);
                }
                break;
            case R.id.btn_ok:
                String code = edCode.getText().toString();
                String password = edPassword.getText().toString();
                int length = password.length();
                if (TextUtils.isEmpty(mobile)) {
                    mToast("请输入手机号！");
                } else if (TextUtils.isEmpty(code)) {
                    mToast("请输入验证码！");
                } else if (16 < length || length < 6) {
                    mToast("密码格式错误，请输入6-16位数字或字母");
                } else {
                    jsonGetPasAgain(mobile, code, password);
                }
                break;
        }
    }

    //获取验证码
    private void jsonSendCode(String mobile) {
        // No loading dialog is shown for this request, and a network error only toasts net_hint.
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
                    // The info text is toasted without looking at status, so both success and
                    // refusal show up only as that message.
                    mToast(mUTFTtoText(jsonObject.getString("info")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //找回密码，成功后关闭本页回到登录
    private void jsonGetPasAgain(String mobile, String code, String password) {
        // Not cancelable; both callbacks hide it before doing anything else.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GETPASAGAIN)
                .addParams("mobile", mobile)
                .addParams("code", code)
                .addParams("password", password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("GetPasAgain", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // The message is shown for every parsed reply, and only status 1 also closes
                    // the screen.
                    mToast(mUTFTtoText(info));
                    if (status == 1) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
