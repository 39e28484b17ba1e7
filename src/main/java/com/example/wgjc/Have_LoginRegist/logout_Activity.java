/*
 * Shows the re-login screen for a user whose previous login method is stored in the private
 * "Preferen" shared preferences under "LgType": 0 means phone account and password, while 2 and 3
 * mean third-party login through Umeng with SHARE_MEDIA.WEIXIN or SHARE_MEDIA.SINA. onCreate binds
 * the views, then initview fills in the avatar, nickname and phone number from those same
 * preferences and hides the account and password rows for the third-party types. Tapping the login
 * button reads LgType again. It then either posts the phone credentials with OkHttpUtils or runs
 * Umeng authorization, whose result is posted to the third-party endpoint. When either request
 * returns status 1, the code stores the user id and token, sets the JPush alias, reports a
 * JAnalytics login event and opens MainActivity before finishing.
 */
package com.example.wgjc.Have_LoginRegist;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.analytics.android.api.LoginEvent;
import cn.jpush.android.api.JPushInterface;

import com.example.wgjc.Have_LoginRegist.ForgetPassWord.RecuperarPas_Activity;
import com.example.wgjc.JavaBean.ThirdLogined_JavaBean;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*登陆界面*/
public class logout_Activity extends AppCompatActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_regist)
    TextView btnRegist;
    @BindView(R.id.te_forgetPas)
    TextView btnForetPas;
    @BindView(R.id.img_head)
    ImageView imgheader;
    @BindView(R.id.te_Lacuenta)
    TextView teLacuenta;
    @BindView(R.id.te_pass)
    EditText tePass;
    @BindView(R.id.img_replaces)
    ImageView imgReplaces;

    /**
     * Opened in onCreate. The login flows read LgType and the cached profile values from it and
     * write the session keys back.
     */
    private SharedPreferences preferen;
    /**
     * A single editor is reused for every write in this class. Each batch of writes ends in
     * commit(), so the values are saved synchronously before MainActivity is started.
     */
    private SharedPreferences.Editor edit;
    /**
     * Created at the end of onCreate with an empty message. showDialog, hideDialog and
     * jsonThirdLogined all toggle this one instance.
     */
    private CustomProgressDialog progressDialog;
    @BindView(R.id.tet_qiehuan)
    TextView teQieHuan;

    @BindView(R.id.tet_nick)
    TextView teNick;
    @BindView(R.id.ll_zhgroup)
    LinearLayout llZhGroup;
    @BindView(R.id.ll_passgroup)
    LinearLayout llPassGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_logout);
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // Shows the clear icon only while the password has text. Clicking that icon empties the
        // field, which fires this watcher again and hides the icon.
        tePass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgReplaces.setVisibility(View.VISIBLE);
                } else {
                    imgReplaces.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initview();
        // The dialog must exist before any click handler reaches showDialog or hideDialog, since
        // both call methods on it directly.
        progressDialog = new CustomProgressDialog(logout_Activity.this, "");
    }

    /**
     * Lays out the screen for the stored login type. LgType defaults to 8 when absent, and any
     * value other than 0, 2 or 3 falls through every branch, leaving the inflated layout and the
     * login button text unchanged.
     */
    private void initview() {
        int  mLoginType = preferen.getInt("LgType", 8);

        if (mLoginType == 0) {
            llZhGroup.setVisibility(View.VISIBLE);
            llPassGroup.setVisibility(View.VISIBLE);

            String mobile = preferen.getString("mMoblie", "");
            String avatar = preferen.getString("Mavatar", "");
            // The stored avatar is appended to the server base in MyApplication.ALLSTHING before
            // Picasso loads it, so a stored "/img/a.png" becomes ALLSTHING + "/img/a.png".
            avatar = MyApplication.ALLSTHING+avatar;
            Picasso.with(this)
                    .load(avatar)
                    .into(imgheader);

            String nick = preferen.getString("Mrname", "");
            teNick.setText(nick);
            // teLacuenta is a TextView filled from preferences, so JsonIfRegisted later sends this
            // saved phone number rather than anything typed.
            teLacuenta.setText(mobile);

        } else if (mLoginType== 2) {
            // The third-party types hide the account and password rows because the identity comes
            // from platform authorization instead.
            llZhGroup.setVisibility(View.GONE);
            llPassGroup.setVisibility(View.GONE);

            String avatar = preferen.getString("Mavatar", "");
            avatar = MyApplication.ALLSTHING+avatar;
            Picasso.with(this)
                    .load(avatar)
                    .into(imgheader);

            String nick = preferen.getString("Mrname", "");
            teNick.setText(nick);
            // The button text names the platform. For type 2 the click handler authorizes with
            // SHARE_MEDIA.WEIXIN, and for type 3 with SHARE_MEDIA.SINA.
            btnLogin.setText("微信登录");
        } else if (mLoginType == 3) {
            llZhGroup.setVisibility(View.GONE);
            llPassGroup.setVisibility(View.GONE);

            String avatar = preferen.getString("Mavatar", "");
            avatar = MyApplication.ALLSTHING+avatar;
            Picasso.with(this)
                    .load(avatar)
                    .into(imgheader);

            String nick = preferen.getString("Mrname", "");
            teNick.setText(nick);
            btnLogin.setText("微博登录");
        }
    }

    public void mToast(String mesage) {
        Toast.makeText(logout_Activity.this, mesage, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示ProgressDialog
     *
     * @param CancelAble true可以点击界面弹回，false不可以点击界面弹回
     */
    public void showDialog(boolean CancelAble) {
        // Cancelability is set only when the dialog is not already visible, so a second call made
        // while it is showing keeps the first call's setting.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(CancelAble);
            progressDialog.show();
        }

    }

    /**
     * 隐藏ProgressDialog
     */
    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts the given activity without finishing this one. Callers that should leave the screen
     * call finish() themselves.
     */
    public void mIntent(Class mactivity) {
        startActivity(new Intent(logout_Activity.this, mactivity));
    }

    /*
     *
     * post 登錄*/
    private void JsonIfRegisted() {
        // Phone account login. It posts the saved phone number, the typed password, the local
        // version and the device brand and model as form fields to ALLSTHING +
        // Constants.All_STHING + Jobsion.LOGINED, with a non-cancelable dialog shown until a
        // callback hides it.
        Log.i("dgdshgdftyftdfgh", "-*****-");
        //得到本地的版本号
        int myVersion = MyApplication.getLocalVersion(logout_Activity.this);
        // A version of 0 only triggers a toast. The request is still sent, with system_version set
        // to "0".
        if (myVersion == 0) {
            mToast("版本号为空！");
        }
        //获得所填写的文本框的信息
        final String mobile = teLacuenta.getText().toString();
        String pass = tePass.getText().toString();

        Log.i("dgdshgdfth", "--" + mobile + "    " + myVersion);
        HashMap<String, String> params = new HashMap<>(); //键值对
        params.put("username", mobile);
        params.put("password", pass);
        params.put("system_version", "" + myVersion);
        params.put("band", android.os.Build.BRAND);//手机品牌

        params.put("model", Build.MODEL);

        /**HashMap 来做请求参数！**/
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + params.keySet());

        showDialog(false);
        /**okhttps 请求登陆的接口**/
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    /*回调异常*/
                    @Override
                    public void onError(Request request, Exception e) {
                        // Both callbacks hide the dialog first, so it does not stay up after a
                        // network error or any parsed response.
                        hideDialog();
                        Log.i("saddgdrgas123123", "onError: " + e.getMessage());
                        mToast(getResources().getString(R.string.net_hint));
                    }
                    /*回调成功,并把回调的数据返回*/
                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sgfdgdh", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);

                            int status = object.getInt("status"); //获取 status的状态

                            String info = object.getString("info");//获取提示信息
                            try {
                                // info is URL-decoded so that the fallback toast shows readable
                                // text. If decoding fails, the raw string is kept.
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                            // Status 1 means success. Statuses 8, 9 and 10 map to fixed messages
                            // (account disabled, wrong password, not registered), and any other
                            // status shows the server's decoded info.
                            if (status == 1) {
                                JSONObject mObject = object.getJSONObject("data");/*data: {.......}*/

                                String user_id = mObject.getString("user_id");/*用户的ID*/
                                String user_token = mObject.getString("user_token");/*用户的TOKEN*/

                                // The numeric id is passed as the JPush sequence number and the
                                // string id as the alias; for example, user_id "42" gives
                                // setAlias(this, 42, "42").
                                int id = Integer.valueOf(user_id);
                                //设置极光推送别名
                                JPushInterface.setAlias(logout_Activity.this,id,user_id);


                                //登陆成功后 *用户类型* 上报统计
                                LoginEvent event=new LoginEvent("loginType",true);
                                //键值对
                                event.addKeyValue("loginKey","phone");
                                JAnalyticsInterface.onEvent(logout_Activity.this, event);

                                Log.i("myUseridsdf", "onResponse--" + user_id); //打印用户的ID
                                Log.i("siostatus", "onResponse: " + status); //打印状态



                                // Both mobile and userNamed are taken from the display field, not
                                // from the response, and mPass stores only the marker "1".
                                String mMoblie = teLacuenta.getText().toString();  //*用户名*

                                Log.i("soihfoidsg", "init: " + mMoblie);

                                edit.putString("mMoblie", mMoblie);
                                edit.putString("mPass", "1");//只保存已登录的标记，不保存密码
                                edit.putString("Muser_id", "" + user_id);
                                edit.putString("Muser_token", user_token);
                                edit.putString("userNamed", mMoblie);
                                // Teamtainers_id is reset on every successful login, both here and
                                // in jsonThirdLogined.
                                edit.putString("Teamtainers_id", "");
                                edit.commit();
                                Log.i("soihfoidsg", "mobilXh: " + android.os.Build.BRAND + android.os.Build.MODEL);
                                // MainActivity is started before finish(), so this login screen
                                // leaves the back stack once the main screen opens.
                                mIntent(MainActivity.class);
                                finish();
                            } else if (status== 8){
                                mToast("账号已被禁用");
                            }else if (status == 9) {
                                mToast("密码输入错误，请重新输入！");
                            }else {
                                if (status== 10) {
                                    mToast("该账号还未注册！");
                                }else {
                                    mToast(info);
                                }
                            }

                        } catch (JSONException e) {
                            // A response that is not valid JSON, or that lacks status, info, or
                            // data on success, ends up here and shows the generic network message.
                            e.printStackTrace();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });
    }

    /*
    * 获取授权*/
    private void authorization(final SHARE_MEDIA platform, final int where) {
        // Asks Umeng for the platform profile, where "where" is the LgType to record (2 or 3). The
        // result reaches this listener once onActivityResult forwards it to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("ShowPermisionBegin", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("ShowPermisionBegin", "onComplete 授权完成");
                String uid = data.get("uid");  //* uid:*******
                String openid = data.get("openid");  //  *openid:*******
                String unionid = data.get("unionid");//  *unionid:*******
                String access_token = data.get("access_token");//*access_token:*******
                String refresh_token = data.get("refresh_token");// *refresh_token:*******
                String expires_in = data.get("expires_in");// *expires_in:*******
                String name = data.get("name");//名称
                String gender = data.get("gender");//  *性别
                String iconurl = data.get("iconurl");// 头像地址

                // Of the values read above, only name, iconurl, and either openid (type 2) or uid
                // (type 3) are passed on.
                Log.i("thorizationALLthing", "uid: " + uid + "  oendid  " + openid + "  where  " + where);


                // LgType is committed before the server call, so it changes even if the
                // third-party login request then fails. Any other "where" value stores and sends
                // nothing.
                if (where == 2) {
                    edit.putInt("LgType", 2).commit();
                    //微信
                    jsonThirdLogined(name, where, openid, iconurl);
                } else if (where == 3) {
                    edit.putInt("LgType", 3).commit();
                    //微博
                    jsonThirdLogined(name, where, uid, iconurl);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // Failures and cancellations are only logged. No dialog has been shown at this
                // point, so there is none to hide.
                Log.d("authorizationonError", "onError 授权失败");

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("authorizationonError", "onCancel 授权取消");
            }
        });
    }

    /*
    *
    * json 第三方登陆 */
    private void jsonThirdLogined(final String rname, final int user_group_id, String domain_admin_ids, String avatar) {

        //得到本地的版本号
        int myVersion = MyApplication.getLocalVersion(logout_Activity.this);
        if (myVersion == 0) {
            Toast.makeText(logout_Activity.this, "版本号为空！", Toast.LENGTH_SHORT).show();
        }

        // Third-party login. It posts the platform id as domain_admin_id, the display name, the
        // login type as user_group_id (2 or 3), the avatar URL, the version and the device brand
        // and model to Jobsion.THIRD_LOGINED.
        HashMap<String, String> params = new HashMap<>(); //键值对

        params.put("domain_admin_id", domain_admin_ids);// * domain_admin_id:*******
        params.put("rname", rname);// rname:*******
        params.put("user_group_id", "" + user_group_id);// user_group_id:*******
        params.put("system_version", "" + myVersion);

        params.put("avatar", avatar);
        params.put("band", android.os.Build.BRAND);//手机品牌
        params.put("model", Build.MODEL);
        Log.i("ThirdLoginedPramas", "ThirdLogined: ++  " + params);

        // Same guard as showDialog(false), written inline.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.THIRD_LOGINED)
                .params(params)
                .build()
                .execute(new StringCallback() {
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
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");// 状态
                            String info = object.getString("info");


                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // On success the whole response is parsed again with Gson into
                            // ThirdLogined_JavaBean to read user_id and user_token. Any other
                            // status shows the decoded info.
                            if (status == 1) {
                                //gson解析
                                Gson gson = new Gson();
                                ThirdLogined_JavaBean aiThirdLogined = gson.fromJson(response, ThirdLogined_JavaBean.class);  //解析
                                ThirdLogined_JavaBean.DataBean dataBean = aiThirdLogined.getData();  //获取data数据
                                String user_id = dataBean.getUser_id();  //用户ID
                                String user_token = dataBean.getUser_token();//用户的TOKEN

                                edit.putString("Muser_id", "" + user_id);
                                edit.putString("mPass", "1");
                                edit.putString("Muser_token", user_token);
                                //** 在第三方登陆成功后将Teamtainers_id值重置为空***
                                edit.putString("Teamtainers_id", "");
                                edit.commit();

                                // Here the session keys are committed before the JPush alias and
                                // analytics calls. The analytics value is the login type as text,
                                // for example "2".
                                int id = Integer.valueOf(user_id);
                                JPushInterface.setAlias(logout_Activity.this, id, user_id);

                                //登陆成功后 *用户类型* 上报统计
                                LoginEvent event=new LoginEvent("loginType",true);
                                //键值对
                                event.addKeyValue("loginKey",user_group_id+"");
                                JAnalyticsInterface.onEvent(logout_Activity.this, event);

                                Intent intent=new Intent(logout_Activity.this,MainActivity.class);
                                startActivity(intent);
                                finish();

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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result lets UMShareAPI complete authorization and call the listener set
        // in authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /*权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 123 is accepted silently. Every other code shows a not-authorized toast,
        // whatever grantResults holds.
        switch (requestCode) {
            case 123:

                break;
            default:
                Toast.makeText(logout_Activity.this, "您还没有授权！", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_regist, R.id.te_forgetPas, R.id.img_replaces,R.id.tet_qiehuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:

                // LgType is read at click time, so a type committed by an earlier authorization
                // attempt takes effect. Values other than 0, 2 and 3 do nothing.
                int logType = preferen.getInt("LgType", 8);
                if (logType == 0) {
                    //账号登录
                    JsonIfRegisted();
                } else if (logType == 2) {
                    authorization(SHARE_MEDIA.WEIXIN, 2);
                    //微信登录
                } else if (logType == 3) {
                    //微博登录
                    authorization(SHARE_MEDIA.SINA, 3);
                }


                break;
            case R.id.btn_regist:
                //跳转注册
                startActivity(new Intent(logout_Activity.this, Regist_Activity.class));
                break;
            case R.id.te_forgetPas:
                //跳转 找回密码
                mIntent(RecuperarPas_Activity.class);
                break;
            case R.id.img_replaces:
                // Clearing the text fires the password watcher, which hides this icon.
                tePass.setText("");
                break;
            case R.id.tet_qiehuan:
                //跳转 切换用户
                startActivity(new Intent(logout_Activity.this,Scheduler_Activity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity.
        UMShareAPI.get(this).release();
    }
}
