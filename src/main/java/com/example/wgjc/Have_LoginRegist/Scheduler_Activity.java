/*
 * Login screen that signs a user in either with an account and password or through WeChat or Sina
 * Weibo authorization, then records the session. Both paths post form parameters to the server and
 * read a JSON reply with status, info and data fields. The parameters include the app version code
 * and the device brand and model. On success, each path stores the user id, token, dnd value and a
 * login-type marker in the "Preferen" preferences through one shared editor. It also sets the
 * static user id and vip fields on MyApplication, registers a JPush alias and sends a JAnalytics
 * login event before opening the next screen. Third-party login runs in two steps: UMShareAPI
 * fetches the platform profile, and its listener then sends the third-party login request.
 */
package com.example.wgjc.Have_LoginRegist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Slliding_Activiyty.aboutwe.Sevice_Activity;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//登陆界面
public class Scheduler_Activity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.img_replace)
    ImageView imgReplace;
    @BindView(R.id.img_replaces)
    ImageView imgReplaces;
    @BindView(R.id.tet_weiChatLogin)
    ImageView tetWeiChatLogin;
    @BindView(R.id.tet_weiBoLogin)
    ImageView tetWeiBoLogin;
    @BindView(R.id.te_Lacuenta)
    EditText teLacuenta;
    @BindView(R.id.te_pass)
    EditText tePass;
    @BindView(R.id.te_forgetPas)
    TextView teForgetPas;
    /**
     * Private "Preferen" store that holds the session values written after a successful login.
     */
    private SharedPreferences preferen;
    /**
     * Set only when pop_ysxy shows the popup; onClick checks it for null before dismissing.
     */
    private PopupWindow popupWindow1;
    /**
     * Created once at the end of onCreate and reused by showDialog, hideDialog and the third-party
     * login request.
     */
    private CustomProgressDialog progressDialog;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_regist)
    TextView btnRegist;

    /**
     * One editor shared by every write in this class; values reach the store only when commit() is
     * called.
     */
    private android.content.SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler_);
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        // Shows the clear icon next to the account field only while it has text: typing "a" gives
        // length 1 and VISIBLE, and emptying the field gives length 0 and GONE.
        teLacuenta.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    imgReplace.setVisibility(View.GONE);
                } else {
                    imgReplace.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the password field and its own clear icon.
        tePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    imgReplaces.setVisibility(View.GONE);
                } else {
                    imgReplaces.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initview();

        // Turns on the share SDK's auth-on-get-user-info option before any third-party login can
        // start from authorization().
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        //动态权限获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            // Request code 123 is matched in onRequestPermissionsResult, which ignores the outcome
            // for this code.
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }, 123);
        }

        progressDialog = new CustomProgressDialog(this, "");

    }

    /**
     * Returns the system navigation_bar_height dimension in pixels only when the device reports
     * neither a permanent menu key nor a back key; otherwise it returns 0.
     */
    public int getNavigationBarHeight() {
        boolean hasMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        if (!hasMenuKey && !hasBackKey) {
            // The device has a navigation bar
            Resources resources = this.getResources();
            // Looks the dimension up by name in the "android" package, because the app does not
            // own this resource id.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK so that the authorization started in authorization()
        // can report back to its UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 123 is requested in this class, so any other code falls to the toast branch.
        switch (requestCode) {
            case 123:
                //这里暂时不需要提示用户授权结果
                break;
            default:
                Toast.makeText(this, "您还没有授权！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void mToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * The flag sets whether back can cancel the dialog; if the dialog is already showing, the call
     * does nothing, so the flag from the first show stays in force.
     */
    public void showDialog(boolean kongbai) {
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(kongbai);
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts the given activity without finishing this one; callers that want this screen gone
     * call finish() themselves.
     */
    public void mIntent(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    /**
     * Password login: sends the current field values with version and device data, then dispatches
     * on the numeric status in the reply. onClick checks that both fields are non-empty before
     * calling it.
     */
    private void JsonIfRegisted() {
        Log.i("dgdshgdftyftdfgh", "-*****-");
        int localVersion = MyApplication.getLocalVersion(Scheduler_Activity.this);
        // A version code of 0 only triggers a warning; the request still goes out with
        // system_version "0".
        if (localVersion == 0) {
            mToast("版本号为空！");
        }
        String userName = teLacuenta.getText().toString();
        String passward = tePass.getText().toString();

        Log.i("dgdshgdfth", "--" + userName + "    " + localVersion);
        Map<String, String> paramas = new HashMap<>();
        paramas.put("username", userName);
        paramas.put("password", passward);
        paramas.put("system_version", "" + localVersion);
        paramas.put("band", android.os.Build.BRAND);
        paramas.put("model", android.os.Build.MODEL);
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + paramas.keySet());
        // The endpoint URL is built by joining three pieces: the MyApplication base, the Constants
        // part and the Jobsion.LOGINED path.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED).params(paramas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("saddgdrgas123123", "onError: " + e.getMessage());
                // Any transport failure shows the generic network hint, without detail.
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                Log.i("sgfdgdh", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        // The info text arrives URL-encoded, so for example "a%20b" or "a+b"
                        // becomes "a b"; if decoding fails, the raw text is kept.
                        info = URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Status 1 is success; 8, 9 and 10 get fixed messages, and any other status
                    // shows the server's decoded info.
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String myUserid = data.getString("user_id");
                        String myUserToken = data.getString("user_token");
                        // The numeric id is passed as the JPush sequence number and the string id
                        // as the alias.
                        int userid = Integer.valueOf(myUserid);
                        JPushInterface.setAlias(Scheduler_Activity.this, userid, myUserid);
                        LoginEvent loginPhone_event = new LoginEvent("loginType", true);
                        loginPhone_event.addKeyValue("loginKey", "phone");
                        JAnalyticsInterface.onEvent(Scheduler_Activity.this, loginPhone_event);
                        Log.i("myUseridsdf", "onResponse--" + myUserid);
                        Log.i("siostatus", "onResponse: " + status);
                        // Reads the account field again when the reply arrives, so the stored name
                        // is whatever the field holds at that moment.
                        String userName = teLacuenta.getText().toString();
                        Log.i("soihfoidsg", "init: " + userName);
                        edit.putString("mMoblie", userName);
                        //只保存已登录的标记，不保存密码
                        edit.putString("mPass", "1");
                        edit.putString("Muser_id", "" + myUserid);
                        edit.putString("Muser_token", myUserToken);
                        edit.putString("dnd", data.getString("dnd"));
                        edit.putString("userNamed", userName);
                        edit.putString("Teamtainers_id", "");
                        //登陆默认是顶用户
                        edit.putInt("LgType", 0);
                        // commit() writes synchronously, so MainActivity, started just below, can
                        // read these values at once.
                        edit.commit();

                        MyApplication.g_strUserId = myUserid;

                        // vip is copied only when the reply includes it; otherwise g_iVip keeps
                        // its earlier value.
                        if (data.has("vip")) {
                            MyApplication.g_iVip = data.getInt("vip");
                        }

                        mIntent(MainActivity.class);
                        // Finishing removes the login screen, so back from MainActivity does not
                        // return here.
                        finish();

                    } else if (status == 8) {
                        mToast("账号已被禁用");
                    } else if (status == 9) {
                        mToast("密码输入错误，请重新输入！");
                    } else if (status == 10) {
                        mToast("该账号还未注册！");
                    } else {
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, or one missing status, info or a required data key,
                    // ends here and shows the network hint.
                    mToast(getResources().getString(R.string.net_hint));
                }
            }
        });
    }

    private void initview() {

    }

    /*
    * 窗口变亮
    * */
    public void makeWindowLight() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full opacity undoes the 0.5 alpha that makeWindowDark sets while the popup is open.
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }

    /*
    * 窗口变暗
    * */
    public void makeWindowDark() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole activity window behind the popup.
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    //PopWindow隐私须知
    private void pop_ysxy() {
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // given to the PopupWindow constructor.
        View inflate = LayoutInflater.from(this).inflate(R.layout.ysxx_pop, null);
        makeWindowDark();
        //第一个参数指定PopWindow的布局，第二个参数为宽，第三个为高
        popupWindow1 = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow1.setFocusable(true);//可获取焦点
        popupWindow1.setOutsideTouchable(true);//外部可触摸
        popupWindow1.setTouchable(true);//内部可触摸
        // btnLogin serves only as the window anchor; Gravity.CENTER with zero offsets places the
        // popup in the middle of the screen.
        popupWindow1.showAtLocation(btnLogin, Gravity.CENTER, 0, 0);
        // The button is wired after the popup view exists, because it lives in the inflated layout
        // and not in the activity layout.
        Pop_XianHSort(inflate);
    }

    private void Pop_XianHSort(View inflate) {
        // btn_pay is not in the @OnClick list; it reaches onClick only through this listener,
        // which is why the class implements View.OnClickListener.
        Button btnPay = (Button) inflate.findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
    }

    /**
     * Single dispatch point for the ButterKnife-bound views and the popup button, switched on view
     * id.
     */
    @OnClick({R.id.btn_login, R.id.img_close, R.id.btn_regist, R.id.te_forgetPas, R.id.img_replace, R.id.img_replaces, R.id.te_fwxy,R.id.tet_weiChatLogin, R.id.tet_weiBoLogin})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://登陆
                String userName = teLacuenta.getText().toString();
                String passward = tePass.getText().toString();
                // An empty account is reported first; the password is checked only when the
                // account has text, and the request runs only when both are filled.
                if (TextUtils.isEmpty(userName)) {
                    mToast("请输入登陆账号！");
                } else if (TextUtils.isEmpty(passward)) {
                    mToast("请输入登陆密码！");
                } else {
                    JsonIfRegisted();
                }
                break;
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_regist:
                startActivity(new Intent(Scheduler_Activity.this, Regist_Activity.class));
                break;
            case R.id.te_forgetPas:
                // The te_forgetPas view opens the popup from pop_ysxy, not a password-reset
                // screen.
                pop_ysxy();
                break;
            case R.id.btn_pay:
                // Guards against a click arriving before pop_ysxy has ever created the popup.
                if (popupWindow1 != null) {
                    makeWindowLight();
                    popupWindow1.dismiss();
                }
                break;
            case R.id.img_replace:
                // Clearing the text fires the watcher, which hides this clear icon again.
                teLacuenta.setText("");
                break;
            case R.id.img_replaces:
                tePass.setText("");
                break;
            case R.id.te_fwxy:
                mIntent(Sevice_Activity.class);
                break;
            case R.id.tet_weiChatLogin:
                // The second argument becomes the where code: 2 for WeChat and 3 for Sina. It is
                // later sent as user_group_id and stored as LgType.
                authorization(SHARE_MEDIA.WEIXIN, 2);
                break;
            case R.id.tet_weiBoLogin:
                authorization(SHARE_MEDIA.SINA, 3);
                break;
        }
    }

    //授权的方法
    private void authorization(SHARE_MEDIA other, final int where) {
        // The listener runs when the platform returns user data; onComplete starts the server
        // login, while errors and cancels are only logged.
        UMShareAPI.get(this).getPlatformInfo(this, other, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("ShowPermisionBegin", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("ShowPermisionBegin", "onComplete 授权完成");
                // All of these keys are read, but only uid, openid, name and iconurl are passed on
                // to the server login.
                String uid = data.get("uid");
                String oid = data.get("openid");//微信平台用户openid
                String unid = data.get("unionid");//微信平台用户unionid
                String acToken = data.get("access_token");//微信平台access_token
                String refToken = data.get("refresh_token");//微信平台refresh_token
                String exin = data.get("expires_in");//微信平台expires_in
                String screen_name = data.get("name");//昵称
                String gender = data.get("gender");//性别
                String openIcon = data.get("iconurl");//头像
                Log.i("thorizationALLthing", "uid: " + uid + "  oendid  " + oid + "  where  " + where);
                // WeChat sends its openid as the account id, and Sina sends its uid. LgType is
                // committed here, before the server replies, so it stays set even if that request
                // fails.
                if (where == 2) {
                    edit.putInt("LgType", 2);
                    edit.commit();
                    jsonThirdLogined(screen_name, where, oid, openIcon);

                } else if (where == 3) {
                    edit.putInt("LgType", 3);
                    edit.commit();
                    jsonThirdLogined(screen_name, where, uid, openIcon);

                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("authorizationonError", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("authorizationonError", "onCancel 授权取消");

            }
        });

    }

    /**
     * Third-party login: posts the platform account id, nickname, avatar and where code, then
     * opens a screen chosen by the reply status.
     */
    private void jsonThirdLogined(String screen_name, int where,
                                  String oid, String openIcon) {
        int localVersion = MyApplication.getLocalVersion(Scheduler_Activity.this);
        // As in password login, a zero version code only warns and the request still proceeds.
        if (localVersion == 0) {
            Toast.makeText(Scheduler_Activity.this, "版本号为空！", Toast.LENGTH_SHORT).show();
        }
        Map<String, String> parmas = new HashMap<>();
        parmas.put("domain_admin_id", oid);
        parmas.put("rname", screen_name);
        parmas.put("user_group_id", where + "");
        parmas.put("system_version", "" + localVersion);
        parmas.put("avatar", openIcon);
        parmas.put("band", android.os.Build.BRAND);
        parmas.put("model", android.os.Build.MODEL);
        Log.i("ThirdLoginedPramas", "ThirdLogined: ++  " + parmas);
        // The dialog cannot be cancelled while the request runs; both callbacks below dismiss it
        // before doing anything else.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.THIRD_LOGINED).params(parmas).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                mToast(getResources().getString(R.string.net_hint));
                Log.i("jsonThirdLoginedError", "onError: " + request);
            }

            @Override
            public void onResponse(String response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        info = URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Statuses 1, 2 and 3 all store the session; they differ only in which screen
                    // opens afterwards.
                    if (status == 1 || status == 2 || status == 3) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String myUserId = data.getString("user_id");
                        String myUserToken = data.getString("user_token");
                        // Unlike password login, this path does not write mMoblie or userNamed and
                        // does not touch LgType, which authorization() has already set.
                        edit.putString("Muser_id", "" + myUserId);
                        edit.putString("mPass", "1");
                        edit.putString("Muser_token", myUserToken);
                        edit.putString("dnd", data.getString("dnd"));
                        edit.putString("Teamtainers_id","");
                        edit.commit();

                        MyApplication.g_strUserId = myUserId;

                        if (data.has("vip")) {
                            MyApplication.g_iVip = data.getInt("vip");
                        }

                        int userid = Integer.valueOf(myUserId);
                        JPushInterface.setAlias(Scheduler_Activity.this, userid, myUserId);
                        LoginEvent loginThird_event = new LoginEvent("loginType", true);
                        loginThird_event.addKeyValue("loginKey", "" + where);
                        JAnalyticsInterface.onEvent(Scheduler_Activity.this, loginThird_event);

                        // Status 1 opens MainActivity, while 2 or 3 opens MobilBind_Activity.
                        // Neither branch calls finish(), so this screen stays underneath.
                        if (status == 1) {
                            Intent intent = new Intent(Scheduler_Activity.this, MainActivity.class);
                            startActivity(intent);
                        } else if (status == 2 || status == 3) {
                            Intent intent = new Intent(Scheduler_Activity.this, MobilBind_Activity.class);
                            startActivity(intent);
                        }
                    } else {
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mToast(getResources().getString(R.string.net_hint));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity, which was passed to it in onCreate,
        // onActivityResult and authorization().
        UMShareAPI.get(this).release();

    }

}
