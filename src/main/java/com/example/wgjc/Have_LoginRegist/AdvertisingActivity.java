/*
 * Shows a launch advert picked by screen shape, counts down five seconds and then opens
 * MainActivity. onCreate picks an ad endpoint from the height-to-width ratio and calls
 * jsonAdvertising, which starts a countdown thread and fetches the ad image and link. The thread
 * posts each remaining second to handler; handler shows it and, at zero, calls onClick with the
 * skip label. A user tap and a failed ad request take that same path, and isClick lets it run
 * once. The login helpers read and write the shared Preferen store and, by server status, open the
 * main, logout or scheduler screens.
 */
package com.example.wgjc.Have_LoginRegist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingActivity extends AppCompatActivity {

    /**
     * Seconds left in the countdown; the worker thread sends and decrements it, and onDestroy sets
     * it to -1 to end that thread's loop.
     */
    private int num = 5;
    @BindView(R.id.img_GuangG)
    ImageView imgGuangG;
    @BindView(R.id.tet_backTime)
    TextView tetBackTime;
    /**
     * Set by the first skip, so the countdown reaching zero, a tap on the label and a failed ad
     * request together open MainActivity only once.
     */
    private boolean isClick = false;
    /**
     * Preference store named Preferen holding login data; edit is kept for the login callbacks,
     * which call commit after their puts.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Ad endpoint suffix chosen in onCreate from the screen ratio and appended to the base URL in
     * jsonAdvertising.
     */
    private String m_strScreen = "";
    //广告点击跳转链接
    private String m_strUrl = "";
    private CustomProgressDialog progressDialog;


    /*给广告页添加倒数界面的handle*/
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 messages come from the countdown thread; arg1 holds the seconds left,
            // so 3 shows "3 跳过".
            if (msg.what == 1) {
                tetBackTime.setText(msg.arg1 + " 跳过");
                // At zero, reuse the skip-label click path so the jump to MainActivity passes the
                // isClick guard.
                if (msg.arg1 == 0) {
                    onClick(tetBackTime);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        progressDialog = new CustomProgressDialog(this, "");
        //获取屏幕分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = getHasVirtualKey();
        // Full height including virtual keys over width: 1920/1080 ≈ 1.78 picks GET_ADVERTISING1,
        // 1280/800 = 1.6 picks GET_ADVERTISING2, and 2340/1080 ≈ 2.17 picks GET_ADVERTISING; if
        // the real-height lookup fails it returns 0, so the ratio is 0 and the first branch wins.
        float adherence = heightPixels / (float) widthPixels;
        if (adherence < 1.7) {
            m_strScreen = Jobsion.GET_ADVERTISING2;
        } else if (adherence < 1.9) {
            m_strScreen = Jobsion.GET_ADVERTISING1;
        } else {
            m_strScreen = Jobsion.GET_ADVERTISING;
        }
        // Locks portrait so rotation cannot recreate the activity mid-countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        jsonAdvertising();
    }

    //获取屏幕真实高度（含虚拟按键），失败时返回0
    private int getHasVirtualKey() {
        int dpi = 0;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        // Calls Display.getRealMetrics through reflection, which reports the full physical height,
        // where getMetrics leaves out the system bars; any exception leaves the result at 0.
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            dpi = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * Starts the countdown before the request so the five-second limit holds however slow the
     * network is, then fetches the ad that matches m_strScreen.
     */
    private void jsonAdvertising() {
        newThreadMessage();
        OkHttpUtils
                .get()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + m_strScreen)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request skips at once to MainActivity without waiting for the
                        // countdown.
                        onClick(tetBackTime);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("jsonAdvertisingResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // The decoded info is only logged.
                            info = URLDecoder.decode(info, "UTF-8");
                            Log.i("onResponseDecode", "onResponse: " + info);
                            // Only status 1 shows an ad; other statuses keep the layout's image
                            // and an empty link, and the countdown still runs to zero.
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data == null) {
                                    return;
                                }
                                String ad_image = data.getString("ad_image");
                                //第三方广告点击跳转链接
                                m_strUrl = data.getString("link");
                                // ad_image is a path relative to MyApplication.ALLSTHING.
                                Picasso.with(AdvertisingActivity.this)
                                        .load(MyApplication.ALLSTHING + ad_image)
                                        .into(imgGuangG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /*倒数事件  5 秒自动跳转*/
    private void newThreadMessage() {
        // Sends 5, 4, 3, 2, 1 and 0 a second apart, six messages, decrementing only after each
        // sleep; the loop ends once num drops below 0, either after 0 is sent or after onDestroy
        // sets -1.
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (num >= 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = num;
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(1000);
                        num--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();


    }

    /**
     * One handler for taps on the image and on the label, and for the skips triggered from handler
     * and the ad error callback.
     */
    @OnClick({R.id.img_GuangG, R.id.tet_backTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_GuangG:
                //广告链接还未返回时不跳转
                if (m_strUrl.isEmpty()) {
                    break;
                }
                // ACTION_VIEW with the link as data lets the system choose an app that handles the
                // URI.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(m_strUrl);
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.tet_backTime:
                // Guard against the second of several skip triggers starting MainActivity again.
                if (isClick) {
                    return;
                }
                isClick = true;
                mIntent(MainActivity.class);
                // finish takes the ad screen off the back stack, and its onDestroy stops the
                // countdown.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //结束倒数线程，丢弃未处理的倒数消息
        num = -1;
        // Removing queued messages (null matches all of them) keeps a pending tick from reaching
        // onClick after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void mToast(String Json) {
        Toast.makeText(this, Json, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the given activity class without finishing this one; callers that should leave the ad
     * screen call finish themselves.
     */
    public void mIntent(Class c) {
        Intent intent = new Intent(AdvertisingActivity.this, c);
        startActivity(intent);
    }

    //启动程序判断是否登录过，如果是已经注册过的就直接登入
    private void JsonIfRegisted() {
        Log.i("dgdshgdftyftdfgh", "-*****-");
        // A version code of 0 only shows a toast; the request still goes out with "0".
        int versionCode = MyApplication.getLocalVersion(this);
        if (versionCode == 0) {
            mToast("版本号为空！");
        }
        // Credentials stored by an earlier login; absent keys are sent as empty strings.
        String userName = preferen.getString("mMoblie", "");
        String userPass = preferen.getString("mPass", "");
        Log.i("dgdshgdfth", "--" + userName + "    " + versionCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", userPass);
        map.put("system_version", versionCode + "");
        map.put("band", Build.BRAND);         //手机品牌
        map.put("model", Build.MODEL);       //手机型号
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + map.keySet());
        // Posts to LOGINED: a network error opens Scheduler_Activity, status 1 stores the session
        // and opens MainActivity, statuses 8, 9 and 10 open logout_Activity while this screen
        // stays open, and other statuses do nothing.
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Intent intent = new Intent(AdvertisingActivity.this, Scheduler_Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("sgfdgdh", "onResponse: " + response);
                        //JSON解析
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String user_id = data.getString("user_id");
                                String user_token = data.getString("user_token");
                                // user_id must be numeric text; it is converted for the JPush
                                // alias, and a non-number throws NumberFormatException, which the
                                // JSONException handler does not catch.
                                int data_user_id = Integer.valueOf(user_id);
                                JPushInterface.setAlias(AdvertisingActivity.this, data_user_id, user_id);
                                Log.i("myUseridsdf", "onResponse--" + user_id);
                                Log.i("siostatus", "onResponse: " + status);
                                //保存个人的登录信息
                                String data_userName = preferen.getString("mMoblie", "");
                                edit.putString("mMoblie", data_userName);
                                edit.putString("Muser_id", "" + user_id);
                                edit.putString("Muser_token", user_token);
                                edit.putString("dnd", data.getString("dnd"));
                                edit.putString("userNamed", data_userName);
                                //将用户ID  和  用户Token 保存
                                MyApplication.g_strUserId = user_id;
                                // commit writes synchronously, so the id and token are saved
                                // before MainActivity starts.
                                edit.commit();
                                mIntent(MainActivity.class);
                                finish();
                            }else if (status == 8) {
                                Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent);
                            }else if (status == 9) {
                                Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent);
                            }else if (status == 10) {
                                Intent intent=new Intent(AdvertisingActivity.this,logout_Activity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    //第三方登陆进来
    private void authorization(SHARE_MEDIA platform, final int where) {
        // Asks the Umeng SDK for the user's profile on the given platform; in onComplete, where
        // picks the identifier to send: 2 uses openid, 3 uses uid, and any other value stops after
        // the toast.
        UMShareAPI.get(this).getPlatformInfo(AdvertisingActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d("ShowPermisionBegin", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                Log.d("ShowPermisionBegin", "onComplete 授权完成");
                String uid = map.get("uid");
                String openid = map.get("openid");
                String unionid = map.get("unionid");
                String access_token = map.get("access_token");
                String refresh_token = map.get("refresh_token");
                String expires_in = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                Toast.makeText(getApplicationContext(), "name=" + name + "," + "gender=" + gender, Toast.LENGTH_SHORT).show();
                Log.i("thorizationALLthing", "uid: " + uid + "  oendid  " + openid + "  where  " + where);
                if (where == 2) {
                    jsonThirdLogined(name, where, openid, iconurl);
                } else if (where == 3) {
                    jsonThirdLogined(name, where, uid, iconurl);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("authorizationonError", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("authorizationonError", "onCancel 授权取消");
            }
        });
    }


    //第三方登录或注册
    private void jsonThirdLogined(String rname, int where, String domain_admin_id, String avatar) {
        int versionCode = MyApplication.getLocalVersion(AdvertisingActivity.this);
        if (versionCode == 0) {
            Toast.makeText(AdvertisingActivity.this, "版本号为空！", Toast.LENGTH_SHORT).show();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("domain_admin_id", domain_admin_id);//用户id（where为2时是openid，为3时是uid）
        map.put("rname", rname);//昵称
        map.put("user_group_id", where + "");//登录类型
        map.put("system_version", versionCode + "");//版本号
        map.put("avatar", avatar);//头像
        map.put("band", Build.BRAND);         //手机品牌
        map.put("model", Build.MODEL);       //手机型号
        Log.i("ThirdLoginedPramas", "ThirdLogined: ++  " + map);
        // Posts to THIRD_LOGINED: an error opens Scheduler_Activity; status 1 parses the whole
        // response with Gson, stores the session, sets the push alias and opens MainActivity
        // without finishing this screen; other statuses do nothing.
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.THIRD_LOGINED)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Intent intent = new Intent(AdvertisingActivity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        //JSON解析
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                Gson gson = new Gson();
                                ThirdLogined_JavaBean thirdLoginedJavaBean = gson.fromJson(response, ThirdLogined_JavaBean.class);
                                ThirdLogined_JavaBean.DataBean data = thirdLoginedJavaBean.getData();
                                String user_id = data.getUser_id();
                                String user_token = data.getUser_token();

                                edit.putString("Muser_id", "" + user_id);//保存用户id
                                // mPass gets "1", not a real password, so it is non-empty after a
                                // third-party login.
                                edit.putString("mPass", "1");//保存密码
                                edit.putString("Muser_token", user_token);//保存用户token值
                                edit.putString("dnd", data.getDnd());
                                edit.putString("Teamtainers_id", "");//保存队长id
                                edit.commit();


                                // As in JsonIfRegisted, user_id must be numeric text for this
                                // conversion.
                                int data_user_id = Integer.valueOf(user_id);
                                JPushInterface.setAlias(AdvertisingActivity.this, data_user_id, user_id);

                                Intent intent = new Intent(AdvertisingActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
