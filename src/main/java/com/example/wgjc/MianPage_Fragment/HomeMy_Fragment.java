/*
 * Fragment for the signed-in user's profile page. It reads the cached session and profile from the
 * "Preferen" shared preferences and shows the avatar and name at once. It then sends three POST
 * requests: one refreshes the profile, one sets the verification badge and one fills the follow
 * and fan counts. The profile reply is written back to the same preferences, so the next time the
 * view is created it shows those values before the network answers. A stats reply whose status is
 * not 1 opens the sign-in screen, and taps on the rows open other activities by view ID. Lifecycle
 * and visibility callbacks pair analytics page start and end events, and the helpers at the end
 * use reflection to make status bar icons dark on some vendor ROMs or on API 23+.
 */
package com.example.wgjc.MianPage_Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.GerenSh_Activity;
import com.example.wgjc.Home_Activity.Msg_Notify_Activity;
import com.example.wgjc.Home_Activity.My_Brow_Activity;
import com.example.wgjc.Home_Activity.My_FenS_Activity;
import com.example.wgjc.Home_Activity.My_GuanZ_Activity;
import com.example.wgjc.JavaBean.GetMessage;
import com.example.wgjc.R;
import com.example.wgjc.Slliding_Activiyty.AboutWe_Activity;
import com.example.wgjc.Slliding_Activiyty.HuiYuan_Activity;
import com.example.wgjc.Slliding_Activiyty.KaQuan_Activity;
import com.example.wgjc.Slliding_Activiyty.MindMessage_Activity;
import com.example.wgjc.Slliding_Activiyty.MyXd_Activity;
import com.example.wgjc.Slliding_Activiyty.Setting_Activity;
import com.example.wgjc.Utils.CircleImageView;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so one switch in onClick handles every row wired up in
 * onCreateView and initView.
 */
public class HomeMy_Fragment extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Preferences named "Preferen" hold the session (Muser_id, Muser_token) and the cached profile
     * fields; the editor below is created once and reused by the profile callback.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private AlertDialog alertDialog;

    private Unbinder unbinder;

    ImageView m_imgVip;
    CircleImageView m_ImgHead;
    TextView m_tetName;
    LinearLayout m_llBjzl;
    RelativeLayout m_reXtsz;
    LinearLayout m_llGz;
    LinearLayout m_llFs;
    RelativeLayout m_reGkls;
    RelativeLayout m_reWdsc;
    TextView m_tetHzs;
    TextView m_tetGzs;
    TextView m_tetFss;
    RelativeLayout m_reAbout;
    RelativeLayout m_reSqjv;
    ImageView m_imgGrVip;
    LinearLayout m_llGwc;
    RelativeLayout m_reWdkq;
    LinearLayout m_llKaQuan;
    LinearLayout m_llHuiYuan;
    private PtrFrameLayout mPtrFrame;
    LinearLayout m_llMsg;
    private CustomProgressDialog progressDialog;

    LinearLayout m_llRoot;
    /**
     * Read once in onCreateView and passed to the follow and fan list screens, so a later change
     * in preferences is not seen until the view is created again.
     */
    private String m_strUserId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_my, container, false);
        initView();
        progressDialog = new CustomProgressDialog(getActivity(), "");
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // Copies the root's current margins and sets the top margin to the status bar height kept
        // in MyApplication, so content starts below the bar; width and height are then forced to
        // fill the parent.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
        marginParams.topMargin = MyApplication.m_iStatuHeight;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginParams);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        m_llRoot.setLayoutParams(params);

        m_strUserId = preferen.getString("Muser_id", "");
        initView();
        m_llBjzl.setOnClickListener(this);
        m_reXtsz.setOnClickListener(this);
        m_llGz.setOnClickListener(this);
        m_llFs.setOnClickListener(this);
        m_reGkls.setOnClickListener(this);
        m_reWdsc.setOnClickListener(this);
        m_reAbout.setOnClickListener(this);
        m_reSqjv.setOnClickListener(this);
        m_llGwc.setOnClickListener(this);
        m_reWdkq.setOnClickListener(this);
        m_llKaQuan.setOnClickListener(this);
        m_llMsg.setOnClickListener(this);
        m_llHuiYuan.setOnClickListener(this);
        // Shows the cached avatar and name at once, before any reply arrives; getMindMessage
        // overwrites both later. An empty cached path skips Picasso and leaves the layout's
        // default image.
        String mavatar = preferen.getString("Mavatar", "");//用户头像
        if (!TextUtils.isEmpty(mavatar)) {
            final String url = MyApplication.ALLSTHING + mavatar;
            Picasso.with(getContext()).load(url)
                    .error(R.mipmap.xiang)
                    .into(m_ImgHead);
        }
        String mrname = preferen.getString("Mrname", "");
        m_tetName.setText(mrname);
        //获取个人信息
        getMindMessage();
        GetIsGrrz();//是否认证
        get_XyqInfo();//获取关注、粉丝等统计

        return view;
    }

    /**
     * Must run after view has been inflated, because every lookup searches that root.
     */
    public void initView() {
        m_ImgHead = (CircleImageView) view.findViewById(R.id.img_head);
        m_tetName = (TextView) view.findViewById(R.id.tet_name);
        m_llBjzl = (LinearLayout) view.findViewById(R.id.ll_bjzl);
        m_reXtsz = (RelativeLayout) view.findViewById(R.id.re_xtsz);
        m_llGz = (LinearLayout) view.findViewById(R.id.ll_gz);
        m_llFs = (LinearLayout) view.findViewById(R.id.ll_fs);
        m_reGkls = (RelativeLayout) view.findViewById(R.id.re_gkls);
        m_reWdsc = (RelativeLayout) view.findViewById(R.id.re_wdsc);
        m_tetHzs = (TextView) view.findViewById(R.id.tet_hzs);
        m_tetGzs = (TextView) view.findViewById(R.id.tet_gzs);
        m_tetFss = (TextView) view.findViewById(R.id.tet_fss);
        m_reAbout = (RelativeLayout) view.findViewById(R.id.re_about);
        m_reSqjv = (RelativeLayout) view.findViewById(R.id.re_sqjv);
        m_imgGrVip = (ImageView) view.findViewById(R.id.img_grvip);
        m_llGwc = (LinearLayout) view.findViewById(R.id.ll_gwc);
        m_reWdkq = (RelativeLayout) view.findViewById(R.id.re_wdkq);
        m_llKaQuan = (LinearLayout) view.findViewById(R.id.ll_kaquan);
        m_llHuiYuan = (LinearLayout) view.findViewById(R.id.ll_huiyuan);
        m_llMsg = (LinearLayout) view.findViewById(R.id.ll_msg);
        m_llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        m_imgVip = (ImageView) view.findViewById(R.id.img_vip);
        // The VIP icon is made visible only when MyApplication.g_iVip is 1; for any other value it
        // keeps the visibility set in the layout.
        if (MyApplication.g_iVip == 1) {
            m_imgVip.setVisibility(View.VISIBLE);
        }

        // The avatar gets this fragment as its listener, but onClick has no case for its ID, so a
        // tap on it falls to default and does nothing.
        m_ImgHead.setOnClickListener(this);
    }

    /**
     * Called only from the stats callback, when the server answers with a status other than 1.
     */
    private void login() {
        Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
        startActivity(intent);
    }


    //获取个人信息
    private void getMindMessage() {
        // Keys that were never stored are sent as empty strings rather than left out.
        String userid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userid);
        params.put("user_token", token);
        Log.i("上传参数", "getMindMessage: user_id=" + userid);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MIND_MSG)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The failure can arrive after the fragment has been detached; no toast then.
                if (getActivity() == null)
                    return;
                mToast("请求失败");
            }

            @Override
            public void onResponse(String response) {
                try {
                    Log.i("个人信息返回123456", "onResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 1 is treated as success. The info key is read, so if it is
                    // missing, getString throws JSONException and the rest of the callback is
                    // skipped.
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    if (status == 1) {
                        Gson gson = new Gson();
                        // The reply is parsed a second time, this time with Gson into GetMessage,
                        // to read the typed data object.
                        GetMessage getMessage = gson.fromJson(response, GetMessage.class);
                        GetMessage.DataBean data = getMessage.getData();
                        String avatar = data.getAvatar();
                        String rname = data.getRname();
                        String mobile = data.getMobile();
                        String email = data.getEmail();
                        String sex = data.getSex();
                        String city = (String) data.getCity();

                        // Exceptions raised while setting up the image load are swallowed here, so
                        // the name and the preference writes below still run.
                        try {
                            if (!TextUtils.isEmpty(avatar)) {
                                final String url = MyApplication.ALLSTHING + avatar;
                                Picasso.with(getContext()).load(url)
                                        .error(R.mipmap.xiang)
                                        .into(m_ImgHead);
                            }
                        } catch (Exception e) {
                        }
                        m_tetName.setText(rname);
                        Log.i("averater1245", "onResponse: " + avatar);


                        // LgType defaults to 8 when it was never stored, and any value other than
                        // 0 blanks the mobile before it is saved. For example, a stored 0 keeps
                        // the server's number, while 1 or a missing key saves an empty string.
                        int type = preferen.getInt("LgType", 8);
                        if (type != 0) {
                            mobile = "";
                        }
                        //保存各项信息
                        edit.putString("Mavatar", avatar);
                        edit.putString("Mrname", rname);
                        edit.putString("Mmobile", mobile);
                        edit.putString("Memail", email);
                        edit.putString("Msex", sex);
                        // commit writes synchronously and blocks until the values are stored; the
                        // next onCreateView reads Mavatar and Mrname from here.
                        edit.commit();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //判断是否个人认证
    private void GetIsGrrz() {
        String action_user_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_ISGRRZ)
                .addParams("action_user_id", action_user_id)
                .addParams("user_token", muser_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Only status 1 shows the verification badge; any other reply leaves it as
                    // inflated. The activity check stops the callback from touching views after
                    // the fragment is detached.
                    if (status == 1) {
                        if (getActivity()==null)
                            return;
                        m_imgGrVip.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取关注、粉丝等统计数，失败时跳转登录
    private void get_XyqInfo() {
        String userid = preferen.getString("Muser_id", "");
        String token = preferen.getString("Muser_token", "");
        // The id parameter carries the same value as user_id.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_TJ)
                .addParams("user_id", userid)
                .addParams("user_token", token)
                .addParams("id", userid + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    //进行解码
                    try {
                        String decode = URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // If the data object or any count key is missing, JSONException is thrown, so
                    // no counts are shown and login is not opened.
                    if (status == 1) {
                        JSONObject jsondata = jsonObject.getJSONObject("data");
                        int hz_num = jsondata.getInt("hz_num");  //拥护
                        int fs_num = jsondata.getInt("fs_num");  //粉丝
                        int gz_num = jsondata.getInt("gz_num");  //关注
                        // Each count is joined to an empty string because TextView.setText(int)
                        // would treat a bare int as a string resource ID.
                        m_tetHzs.setText("" + hz_num);
                        m_tetFss.setText("" + fs_num);
                        m_tetGzs.setText("" + gz_num);
                    } else {
                        // A non-1 status is treated as an invalid or expired session. After the
                        // fragment has been detached there is no screen to open sign-in from.
                        if (getActivity() == null)
                            return;
                        login();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }

    @Override
    public void onClick(View v) {
        // Each row ID maps to one activity; an ID without a case, such as the avatar's, falls to
        // default.
        switch (v.getId()) {
            case R.id.ll_bjzl:
                //个人资料
                Intent intent0 = new Intent(getActivity(), MindMessage_Activity.class);
                startActivity(intent0);
                break;
            case R.id.re_xtsz:
                //设置
                Intent intent2 = new Intent(getActivity(), Setting_Activity.class);
                startActivity(intent2);
                break;
            case R.id.ll_gz:
                //我的关注
                Intent intent3 = new Intent(getActivity(), My_GuanZ_Activity.class);
                intent3.putExtra("user_id", m_strUserId);
                startActivity(intent3);
                break;
            case R.id.ll_fs:
                //我的粉丝
                Intent intent4 = new Intent(getActivity(), My_FenS_Activity.class);
                intent4.putExtra("user_id", m_strUserId);
                startActivity(intent4);
                break;
            // History and favourites launch the same activity; the jump extra of 1 is the only
            // difference between the two intents.
            case R.id.re_gkls:
                //观看历史
                Intent intent5 = new Intent(getActivity(), My_Brow_Activity.class);
                intent5.putExtra("jump", 1);
                startActivity(intent5);
                break;
            case R.id.re_wdsc:
                //我的收藏
                Intent intent7 = new Intent(getActivity(), My_Brow_Activity.class);
                startActivity(intent7);
                break;
            case R.id.re_about:
                //关于我们
                Intent intent8 = new Intent(getActivity(), AboutWe_Activity.class);
                startActivity(intent8);
                break;
            case R.id.ll_huiyuan:
                //会员
                Intent intentiy = new Intent(getActivity(), HuiYuan_Activity.class);
                startActivity(intentiy);
                break;
            case R.id.re_sqjv:
                //个人认证
                Intent intent9 = new Intent(getActivity(), GerenSh_Activity.class);
                startActivity(intent9);
                break;
            case R.id.ll_gwc:
                //我的购物车
                Intent intent10 = new Intent(getActivity(), MyXd_Activity.class);
                startActivity(intent10);
                break;
            // The two coupon rows share one case and open the same screen.
            case R.id.re_wdkq:
            case R.id.ll_kaquan:
                //我的卡券
                Intent intent11 = new Intent(getActivity(), KaQuan_Activity.class);
                startActivity(intent11);
                break;
            case R.id.ll_msg:
                //消息
                Intent intent12 = new Intent(getActivity(), Msg_Notify_Activity.class);
                startActivity(intent12);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A page start is reported only when the fragment is neither hidden by a transaction nor
        // marked invisible by a pager. onPause uses the same test, so it ends only what was
        // started here.
        if (!this.isHidden()&&getUserVisibleHint()) {
            //统计代码
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!this.isHidden()&&getUserVisibleHint()) {
            //统计代码
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        }
    }
    /**
     * 需要将Fragment 切换为可见时，会回调这个方法
     * 如果切换到可见状态，那么isVisibleToUser为true；如果切换为不可见状态，那么isVisibleToUser为false。
     * */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume, onResume does the reporting. After resume, a pager switch reports here
        // instead; for example, swiping away while resumed sends onPageEnd.
        if(isResumed()){//fragment已经初始化完成
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(), "首页web");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
            }

        }
    }

    /**
     * 切换Fragment的显示状态时回调，按隐藏或显示记录页面统计
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume or onPause, so the page start and end
        // for those changes are reported here.
        if (hidden) {
            // 不在最前端界面显示

            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        } else {
            // 重新显示到最前端中

            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    //---------------------------------------------状态栏颜色改变-----------------------------------------------//
    private static boolean isMiUi;

    static {
        try {
            // SystemProperties is a hidden platform class, so its get method is reached by
            // reflection.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String value = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            // String.compareTo compares character by character, so "V6" and "V8" pass and "V5"
            // fails; on API 24 and above the flag is false whatever the version.
            isMiUi = value.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MIUI V6 及以上、Android 7.0 以下的系统可通过以下方式改变状态栏颜色
     */
    @SuppressLint("PrivateApi")
    private void setMIUIStatusBarDarkMode() {
        // Does anything only when isMiUi is true. It reads the MIUI dark mode flag constant and
        // passes it as both arguments to the window's setExtraFlags.
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false at once on API 24+. Otherwise it sets or clears the dark icon bit in the
     * window's meizuFlags field by reflection and reapplies the attributes. It returns true only
     * when that succeeded; a null window or a failed lookup returns false. Example: flags 0b100
     * with bit 0b001 become 0b101 for dark and go back to 0b100 for light.
     */
    public static boolean setMeiZuDarkMode(Window window, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag is a static field, so it is read with a null target; meizuFlags is read
                // from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @SuppressLint("InlinedApi")
    private int getStatusBarLightMode() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces all system UI flags on the decor view with these
                // two: a light status bar (dark icons) and a layout drawn under the bar.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * 设置状态栏深色浅色切换
     */
    @SuppressLint("InlinedApi")
    protected void setStatusBarDarkMode() {
        // Type 1 is the only case whose flag is set here rather than during detection; types 2 and
        // 3 apply the same state a second time.
        int type = getStatusBarLightMode();
        if (type == 1) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (type == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 显示短提示
     */
    public void mToast(String msgName) {
        // Uses getActivity() as the context, so the fragment must still be attached; onError in
        // getMindMessage checks this before calling.
        Toast.makeText(getActivity(), msgName, Toast.LENGTH_SHORT).show();
    }

}
