/*
 * Collects a nickname and a password entered twice, checks them locally, and registers the account
 * with a server using a mobile number saved earlier under "mMoblie" in the "Preferen" preferences.
 * A successful registration stores the returned user id, records a registration event and then
 * logs in with the same mobile and password. Those two values reach the login through static
 * fields on MyApplication. A successful login saves the id, token and user name in the same
 * preferences, sets a push alias from the id and opens MainActivity. Both requests share one
 * preferences editor and show a progress dialog that each callback hides first.
 */
package com.example.wgjc.Have_LoginRegist;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.RegisterEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.wgjc.Base.BaseActivity;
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

public class WriteMessage_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.ed_nname)
    EditText edNname;
    @BindView(R.id.btn_nexted)
    Button btnNexted;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_twopass)
    EditText edTwopass;
    private boolean isVisiblePass = false;
    private boolean isVisibleTPass = false;
    /**
     * Opened in init, and both network callbacks write through the editor taken from it, so init
     * must run before any click is handled.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public void init() {
        // Binding must come first because the listeners set below use the injected views.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        imgBack.setOnClickListener(this);
        btnNexted.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_write_message_;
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
            case R.id.btn_nexted:
                String name = edNname.getText().toString();
                String password = edPassword.getText().toString();
                String twoPass = edTwopass.getText().toString();
                // An empty nickname stops here, before any password check; a name of only spaces
                // passes, since TextUtils.isEmpty tests only for null or zero length.
                if (TextUtils.isEmpty(name)) {
                    mToast("昵称不可为空！");
                    break;
                }
                // Accepts lengths 6 through 16 inclusive; for example, 5 or 17 characters show the
                // format toast and no request is sent.
                int length = password.length();
                if (16 < length || length < 6) {
                    mToast("密码格式错误，请输入6-16位数字或字母");
                } else {
                    // Registration is sent only when both entries match exactly, case included.
                    if (password.equals(twoPass)) {
                        jsonRegistint();
                    } else {
                        mToast("两次密码输入不一致，请重新输入！");
                    }
                    break;
                }
        }
    }

    private void jsonRegistint() {
        // Reads the confirmation field, which holds the same text as the first password because
        // onClick compared them.
        String mJpassword = edTwopass.getText().toString();
        // Falls back to an empty mobile if no earlier step stored one, and the request is still
        // sent.
        String mMoblie = preferen.getString("mMoblie", "");
        HashMap<String, String> hashMap = new HashMap<>();
        String name = edNname.getText().toString();
        hashMap.put("password", mJpassword);
        hashMap.put("mobile", mMoblie);
        hashMap.put("rname", name);
        // Kept in static fields so jsonLogined can reuse them after the registration response
        // arrives.
        MyApplication.strUserName = mMoblie;
        MyApplication.strPass = mJpassword;
        Log.i("spdjfodsg", "jsonRegistint: mobile=" + mMoblie + ", rname=" + name);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.REGISTING)
                .params(hashMap)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("odsjfos", "onError: " + e.getMessage());
                mToast("数据请求失败！");
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String info = jsonObject.getString("info");
                    int status = jsonObject.getInt("status");
                    String strUTF8 = mUTFTtoText(info);
                    // Any status other than 1 ends here with the dialog hidden and no message
                    // shown.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        String user_id = data.getString("user_id");

                        // commit writes synchronously, so the id is stored before the login
                        // request starts.
                        edit.putString("Muser_id", "" + user_id);
                        edit.commit();
                        Log.i("utf-8info", "onResponse: --" + status + "  utfTtoText---" + strUTF8);
                        mToast("注册成功");
                        //注册成功统计
                        RegisterEvent event = new RegisterEvent("RegisterType", true);
                        JAnalyticsInterface.onEvent(WriteMessage_Activity.this, event);

                        // Login starts just before finish, and its callback later opens
                        // MainActivity through this same instance.
                        jsonLogined(MyApplication.strUserName);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mToast(getResources().getString(R.string.net_hint));
                }
            }
        });
    }

    private void jsonLogined(String userA) {
        Log.i("dgdshgdftyftdfgh", "-*****-");
        int localVersion = MyApplication.getLocalVersion(this);
        // A zero version only shows a warning; the login request is still sent with system_version
        // 0.
        if (localVersion == 0) {
            mToast("版本号为空！");
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("username", userA);
        hashMap.put("password", MyApplication.strPass);
        hashMap.put("system_version", "" + localVersion);
        hashMap.put("band", android.os.Build.BRAND);
        hashMap.put("model", android.os.Build.MODEL);
        Log.i("saddgdrgas", "JsonIfRegisted: ---username=" + userA + ", system_version=" + localVersion);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(hashMap).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                Log.i("saddgdrgas123123", "onError: " + e.getMessage());
                mToast("数据请求失败！");
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("sgfdgdh", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Status 1 completes the login, while 8, 9 and 10 each show their own toast
                    // and any other status shows nothing.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String user_id = data.getString("user_id");
                        String user_token = data.getString("user_token");
                        //极光推送
                        int i = Integer.valueOf(user_id);
                        JPushInterface.setAlias(WriteMessage_Activity.this, i, user_id);
                        Log.i("myUseridsdf", "onResponse--" + user_id);
                        Log.i("siostatus", "onResponse: " + status);
                        String strUTF8 = mUTFTtoText(info);
                        Log.i("strUTF8ss", "onResponse: " + strUTF8);
                        Log.i("soihfoidsg", "init: " + MyApplication.strUserName);
                        // Both mMoblie and userNamed receive the mobile number held in
                        // MyApplication.strUserName, which was set before registration.
                        edit.putString("mMoblie", MyApplication.strUserName);
                        edit.putString("Muser_id", "" + user_id);
                        edit.putString("Muser_token", user_token);
                        edit.putString("userNamed", MyApplication.strUserName);
                        MyApplication.g_strUserId = user_id;
                        edit.putInt("LgType", 0);
                        // One commit writes all five values before MainActivity is started.
                        edit.commit();
                        mIntent(MainActivity.class);
                        finish();
                    } else if (status == 8) {
                        mToast("账号已被禁用");

                    } else if (status == 9) {
                        mToast("密码输入错误，请重新输入！");
                    } else if (status == 10) {
                        mToast("该账号还未注册！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mToast(getResources().getString(R.string.net_hint));
                }
            }
        });
    }
}
