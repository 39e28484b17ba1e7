/*
 * Shows a team invitation message fetched from the server and lets the user share it two ways: as
 * a LinkedME short link through the WEIXIN share board, or by passing the text to
 * Utils.sendSmsWithBody. Data triggers getTeamInvitarCode, whose success handler fills
 * tetInvitarMsg and stores the invite code in the code field. Tapping the WEIXIN button builds
 * link properties that carry that code, requests a short URL into longchanse through a listener,
 * and opens a share board. The board's platform callback reads longchanse and tetInvitarMsgs to
 * build the shared web page. These fields are how the network, link and share callbacks pass data
 * to one another on this activity instance.
 */
package com.example.wgjc.Home_Activity.TeamManger;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.JavaBean.GetInvitarCode_JavaBean;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.example.wgjc.Utils.Utils;
import com.google.gson.Gson;
import com.microquation.linkedme.android.callback.LMLinkCreateListener;
import com.microquation.linkedme.android.indexing.LMUniversalObject;
import com.microquation.linkedme.android.referral.LMError;
import com.microquation.linkedme.android.util.LinkProperties;
import com.squareup.okhttp.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitarOrther_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn_sendTongxun)
    Button btnSendTongxun;
    @BindView(R.id.btn_sendWeixin)
    Button btnSendWeixin;
    @BindView(R.id.tet_invitarMsg)
    TextView tetInvitarMsg;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Intent extra key read in init into url_path, which is appended to H5_URL as the link's H5
     * page.
     */
    public static final String URL_PATH = "url_path";
    /**
     * Intent extra key read in init into loadUrl, which is sent as the link's "View" control
     * parameter.
     */
    public static final String PARAM_VIEW = "param_view";
    private ProgressDialog dialog;
    private static final String H5_URL = "https://www.linkedme.cc/h5/";
    private String url_path;
    /**
     * Invite code from the last successful server reply; it is null until then and is sent as the
     * link's "Code" parameter.
     */
    private String code;
    private String loadUrl;
    /**
     * Short link from the most recent successful generateShortUrl callback.
     */
    private String longchanse;
    /**
     * Message text captured when the WEIXIN button is tapped, later used as the shared page's
     * description.
     */
    private String tetInvitarMsgs;

    @Override
    public int getLayout() {
        return R.layout.activity_invitar_orther_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        loadUrl = getIntent().getStringExtra(PARAM_VIEW);
        url_path = getIntent().getStringExtra(URL_PATH);
        dialog = new ProgressDialog(this);
        // Runtime permission requests exist only from Android M on; on older versions the listed
        // permissions are granted at install time, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, mPermissionList, 123);
        }
    }

    @Override
    public void Data() {
        getTeamInvitarCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, which the share flow started in onClick relies on to
        // report its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    private void getTeamInvitarCode() {
        String entertainersIdM = preferen.getString("Mentertainers_id", "");
        String entertainersIdT = preferen.getString("Teamtainers_id", "");
        String entertainers_id = "";
        // Picks the entertainer id to send: Teamtainers_id when it holds a specific value,
        // otherwise Mentertainers_id. For example, Teamtainers_id "" or "ALL" sends
        // Mentertainers_id, while "37" sends "37".
        if (TextUtils.isEmpty(entertainersIdT)) {
            entertainers_id = entertainersIdM;
        } else if (entertainersIdT.equals("ALL")) {
            entertainers_id = entertainersIdM;
        } else {
            entertainers_id = entertainersIdT;
        }
        String create_user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("entertainers_id", entertainers_id);
        mHashMap.put("create_user_id", create_user_id);
        mHashMap.put("user_token", user_token);
        Log.i("PramasCodes", "getTeamInvitarCode: entertainers_id=" + entertainers_id + ", create_user_id=" + create_user_id);
        // Both callbacks call hideDialog first, so the progress dialog closes however the request
        // ends.
        showDialog(false);
        OkHttpUtils.post().
                url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_TEAM_INVITARCODE)
                .params(mHashMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("nkdnkjgndjkt564654", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getInvitarCode", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("status+mUTFTtoText", "status: " + status + "-----" + mUTFTtoText(info));
                            // Status 1 fills the message and code, status 4 signs the user out,
                            // and any other status leaves the screen unchanged.
                            if (status == 1) {

                                // The whole reply is parsed a second time with Gson into
                                // GetInvitarCode_JavaBean to reach data.msg and data.code.
                                Gson mGson = new Gson();
						GetInvitarCode_JavaBean invitarCodeData = mGson.fromJson(response, GetInvitarCode_JavaBean.class);
						GetInvitarCode_JavaBean.DataBean mInvitarCodeData = invitarCodeData.getData();
						String msg = mInvitarCodeData.getMsg();
						// This field must be set before the WEIXIN button is used, because the
						// link's "Code" parameter is read from it at tap time.
						code = mInvitarCodeData.getCode();
						tetInvitarMsg.setText(msg);
						Log.i("GetInvitarMsg", "onResponse: " + msg);
                            } else if (status == 4) {
                                Toast.makeText(InvitarOrther_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作",Toast.LENGTH_SHORT).show();
                                // Muser_id is blanked and committed synchronously before
                                // Scheduler_Activity opens, the same handling as on the
                                // join-by-code screen.
                                edit.putString("Muser_id", "");
                                edit.commit();
                                Intent mIntent = new Intent(InvitarOrther_Activity.this,Scheduler_Activity.class);
                                startActivity(mIntent);
                                InvitarOrther_Activity.this.finish();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed; unlike onError, no toast is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.btn_sendWeixin, R.id.btn_sendTongxun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_sendWeixin:
                // The text is captured now, so the shared description matches what was on screen
                // at the moment of the tap.
                tetInvitarMsgs = tetInvitarMsg.getText().toString();
                final LinkProperties linkProperties = new LinkProperties();
                linkProperties.setChannel("");
                linkProperties.setFeature("Share");
                linkProperties.addTag("LinkedME");
                linkProperties.addTag("Demo");
                linkProperties.setStage("Live");
                // The H5 page for the link is H5_URL followed by url_path from the intent; loadUrl
                // and code are attached below as control parameters.
                linkProperties.setH5Url(H5_URL + url_path);
                linkProperties.addControlParameter("LinkedME", "Demo");
                linkProperties.addControlParameter("View",loadUrl);
                linkProperties.addControlParameter("Code", code);
                final LMUniversalObject learnMoreObject = new LMUniversalObject();
                learnMoreObject.setTitle("有档期**");
                // The short URL arrives in this listener, while the share board below opens right
                // after this call; longchanse is read only when a platform is tapped.
                learnMoreObject.generateShortUrl(InvitarOrther_Activity.this, linkProperties, new LMLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String s, LMError lmError) {
                        Log.i("生成的深度链接是否正确", "Lin99999999 "+s);
                        // On failure only the error is logged, and longchanse keeps whatever value
                        // it held before.
                        if (lmError == null) {
                            String params = linkProperties.getControlParams().toString();
                            longchanse = s;
                            Log.i("生成的深度链接是否正确", "LinkedME onCreated " + s);
                        } else {
                            Log.i("生成的深度链接是否正确", "创建深度链接失败！失败原因：" + lmError.getMessage());
                        }
                    }
                });
                // The board lists only WEIXIN; tapping it starts a second ShareAction for the
                // chosen platform, with the web page and umShareListener.
                new ShareAction(InvitarOrther_Activity.this).setDisplayList(SHARE_MEDIA.WEIXIN)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The page URL is longchanse as it stands at the moment the
                                // platform is tapped.
                                UMWeb web = new UMWeb(longchanse);
                                web.setTitle("快来加入我的团队吧！！！");//标题
                                web.setDescription(tetInvitarMsgs);//描述
                                new ShareAction(InvitarOrther_Activity.this)
                                        .setPlatform(share_media)
                                        .withMedia(web)
                                        .setCallback(umShareListener).share();
                            }
                        }).open();
                break;
            case R.id.btn_sendTongxun:
                // Passes an empty string and the message currently on screen, not the cached
                // tetInvitarMsgs, so this button works even before the WEIXIN button has been
                // tapped.
                Utils.sendSmsWithBody(this, "", tetInvitarMsg.getText().toString());
                break;
        }
    }

    /**
     * Reports the share outcome with a toast; onResult compares the platform's enum name, so
     * WEIXIN_FAVORITE gets a different message from an ordinary share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(InvitarOrther_Activity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(InvitarOrther_Activity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(InvitarOrther_Activity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(InvitarOrther_Activity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
