/*
 * Change-password screen. On OK it checks that the old password is not empty and that the new one
 * has 6 to 16 characters, then posts user_id and user_token from the "Preferen" preferences
 * together with both passwords. The decoded info is toasted for every parsed reply. Status 1
 * closes the screen. Status 4 blanks the stored Muser_id and opens Scheduler_Activity, and any
 * other status only leaves the toast.
 */
package com.example.wgjc.Have_LoginRegist.ForgetPassWord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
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
 * 修改密码：原密码和新密码
 * */
public class FixPassword_Activity extends BaseActivity implements View.OnClickListener {

    private EditText edOldPass;
    private EditText edPassword;
    /**
     * The same "Preferen" file the login screens use, holding Muser_id and Muser_token.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_fix_password;
    }

    @Override
    public void init() {
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        edOldPass = findViewById(R.id.ed_oldpass);
        edPassword = findViewById(R.id.ed_password);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void Data() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_ok:
                String oldPass = edOldPass.getText().toString();
                String password = edPassword.getText().toString();
                // Only the length is checked: 5 and 17 fail, 6 and 16 pass.
                int length = password.length();
                if (TextUtils.isEmpty(oldPass)) {
                    mToast("请输入原密码！");
                } else if (16 < length || length < 6) {
                    mToast("密码格式错误，请输入6-16位数字或字母");
                } else {
                    jsonFixPassword(oldPass, password);
                }
                break;
        }
    }

    //修改密码
    private void jsonFixPassword(String oldPass, String password) {
        // Not cancelable, and both callbacks hide it first, so the screen stays blocked until the
        // request ends either way.
        showDialog(false);
        // The endpoint is the concatenation of MyApplication.ALLSTHING, Constants.All_STHING and
        // Jobsion.FIXPASSWORD.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.FIXPASSWORD)
                .addParams("user_id", preferen.getString("Muser_id", ""))
                .addParams("user_token", preferen.getString("Muser_token", ""))
                .addParams("old_password", oldPass)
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
                Log.i("FixPassword", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without "status" or "info" throws here and is only logged, so no
                    // toast appears; the dialog is already hidden.
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Shown before the status branch, so the user sees the server's message for
                    // success, status 4 and every other status.
                    mToast(mUTFTtoText(info));
                    if (status == 1) {
                        finish();
                    } else if (status == 4) {
                        // Only Muser_id is blanked, and Muser_token stays stored. commit writes
                        // synchronously before the next screen starts.
                        edit.putString("Muser_id", "");
                        edit.commit();
                        Intent intent = new Intent(FixPassword_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
