/*
 * Shows one video item's detail screen: cover, description, flag count, saved state, a paged
 * comment list, and tap targets that open a player, a web page or popups. init reads the intent
 * extras and installs the comment list's scroll listener; Data then sends the detail and
 * saved-state requests. A successful detail reply requests the first comment page, and later pages
 * load when the list is scrolled to its end. Every request reads the user id and token from the
 * "Preferen" preferences that init opens, so init must run before Data. Icons and counts change
 * only after the server answers status 1, and statuses 0 or 4 on the flag, comment-flag and save
 * add requests open Scheduler_Activity.
 */
package com.example.wgjc.Home_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Adapter.XyqPic_Adapter;
import com.example.wgjc.Adapter.XyqPlList_Adapter;
import com.example.wgjc.Adapter.flgg_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.PlayerListener;

public class PlayVRVideoS_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Root layout whose top margin init sets to the status bar height held in MyApplication.
     */
    @BindView(R.id.ll_root)
    LinearLayout m_llRoot;

    @BindView(R.id.img_menu)
    ImageView m_imgMenu;        // 菜单

    @BindView(R.id.et_title)
    EditText m_etTitle;        // 评论内容

    /**
     * Shows the item's flow_num from the detail reply; the flag add and delete replies change it
     * by one without fetching it again.
     */
    @BindView(R.id.tet_xh)
    TextView m_tetXh;           // 鲜花数
    @BindView(R.id.tet_send)
    TextView m_tetSend;           // 发送评论
    /**
     * Shows, in brackets, how many comments have been loaded so far, not a total reported by the
     * server.
     */
    @BindView(R.id.tet_sp_pls)
    TextView m_tetPls;           // 评论数

    /**
     * Tap target for the flag toggle; its image is wg_xh_l while the detail or a flag reply says
     * flag 1, and wg_xh otherwise.
     */
    @BindView(R.id.img_xianhua)
    ImageView m_imgDz;          // 送花

    /**
     * Receives the countdown values that handler posts from newThreadMessage.
     */
    @BindView(R.id.tet_backTime)
    TextView m_tetBackTime;     // 返回时间

    @BindView(R.id.ll_fengx)
    LinearLayout m_llFx;     // 分享

    @BindView(R.id.ll_sc)
    LinearLayout m_llSC;     // 收藏

    /**
     * Comment list, paged by the scroll listener set in init; initDpList creates its adapter only
     * once comments exist.
     */
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    /**
     * Horizontal list of related items filled by get_VideoXg; it is hidden when that request
     * returns any status other than 1.
     */
    @BindView(R.id.rel_xgList)
    RecyclerView m_relXgList;

    /**
     * Saved-state icon: wg_sc_l while m_bIsSc is true, wg_sc otherwise.
     */
    @BindView(R.id.img_shoucang)
    ImageView m_imgSc;

    @BindView(R.id.tet_jianj)
    TextView m_tetJianj;    // 简介
    @BindView(R.id.rl_root)
    RelativeLayout m_rlRoot;
    /**
     * Cover area; tapping it either plays m_strUrl or opens it in a web page, depending on
     * m_iWebLink.
     */
    @BindView(R.id.rl_fm)
    RelativeLayout m_rlFm;
    /**
     * Cover image, loaded from the "fmurl" extra or from the detail reply's "img1", always
     * prefixed with MyApplication.ALLSTHING.
     */
    @BindView(R.id.img_xh1)
    ImageView m_imgFm;
    @BindView(R.id.rl_bottom)
    RelativeLayout m_rlBottom;
    @BindView(R.id.rl_ggzz)
    RelativeLayout m_rlGgzz;

    private PlayerListener playerListener;
    /**
     * Bound to the main looper, so the delayed load-more Runnable runs on the UI thread and can
     * touch the list and its adapter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Item id from the "id" extra, 0 when absent; it is sent as id or item_id with every
     * item-level request.
     */
    private int m_iId = 0;
    /**
     * Last visible adapter position, written by onScrolled and checked in onScrollStateChanged to
     * detect the end of the list.
     */
    private int lastVisibleItem = 0;
    /**
     * Next comment page to request, starting at 0; -1 means a short page has arrived and no more
     * pages exist, until a posted comment resets it to 0.
     */
    private int m_iPage = 0;
    /**
     * Stays null until the first successful related-list reply; get_VideoXg uses that null to
     * choose between building the list and updating it.
     */
    private flgg_Adapter flgg_adapter = null;
    private LinearLayoutManager lineLayoutManager_yxr = null;
    /**
     * Target of the cover tap; filled from the "url" extra when m_iReadInfo is 0, or from the
     * detail reply's "url" when it is 1.
     */
    private String m_strUrl = "";
    private String m_strGgUrl = "";
    /**
     * Used by the menu popup rows; while this string or m_strJcUrl is empty, its row ignores taps.
     */
    private String m_strYcUrl = "";
    private String m_strJcUrl = "";
    private String m_strJianj = "";
    private int m_iPlayXh = 0;

    /**
     * Countdown value shared by the background thread, which decrements it, and the posted
     * messages, each of which carries a snapshot of it in arg1.
     */
    private int num = 0;
    /**
     * Position of the last tapped comment; the comment-flag replies apply their result to this
     * position.
     */
    private int m_iDzPosition = 0;  // 评论点赞位置
    /**
     * The "type" extra; values 2 and 3 hide the menu icon.
     */
    private int m_iType = 0;
    private SharedPreferences preferen;
    /**
     * m_scJsonArray holds every loaded comment in arrival order, so click positions index it
     * directly; m_InfoJsonArray holds the detail reply's data, and only its element 0 is read.
     */
    private JSONArray m_scJsonArray, m_XyqJsonArray, m_InfoJsonArray;
    /**
     * Saved state, set by isHaveSc and by the save replies; the save tap sends a delete when it is
     * true and an add when it is false.
     */
    private boolean m_bIsSc = false;
    /**
     * The "readinfo" extra: 0 takes the URLs, description and cover from the intent; 1 takes url,
     * ggurl and the cover from the detail reply.
     */
    private int m_iReadInfo = 0;
    /**
     * Share popup created by onLongClickPopwindow and dismissed by the btn_cancel case.
     */
    private PopupWindow popupWindows;
    /**
     * Set from the detail reply's "flag" and updated by the flag replies; the img_xianhua tap
     * sends an add when it is 0, a delete when it is 1, and nothing for other values.
     */
    private int m_iFlage = 0;   // 1 鲜花 0 无鲜花
    /**
     * The "webLink" extra: 0 makes the cover tap play the video, and any other value opens
     * m_strUrl in GgWeb_Activity.
     */
    private int m_iWebLink = 0;
    private String m_strTitle = "";
    private XyqPlList_Adapter m_dpList_adapter;
    private XyqPic_Adapter m_picList_adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Menu popup from pop_menu; the rl_lxyc and rl_qcj cases dismiss it when it exists.
     */
    private PopupWindow popupWindow;
    /**
     * Popup opened from ra_shanglan; it is null until pop_xianhua first runs, which the btn_pay
     * case checks.
     */
    private PopupWindow popupWindow1;

    /**
     * One-time setup: binds the views, opens the preferences, positions the root layout, copies
     * the intent extras into fields and installs the load-more scroll listener. It sends no
     * requests.
     */
    @Override
    public void init() {
        // Binding must come first, because every view field used below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        // Every request reads Muser_id and Muser_token from here; missing keys are sent as empty
        // strings.
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);

        // Empty until the detail reply arrives; a flag reply that comes first finds no element 0
        // and ends in its JSONException catch without changing the count.
        m_InfoJsonArray = new JSONArray();
        // Copies the root layout's current margins, replaces the top margin with the status bar
        // height, and wraps the result as RelativeLayout params with full width and wrapped
        // height, which are meant for a RelativeLayout parent.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
        margin.topMargin = MyApplication.m_iStatuHeight;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        m_llRoot.setLayoutParams(layoutParams);

        Intent intent = getIntent();
        // Absent int extras default to 0, so type, webLink, id and readinfo all fall back to 0.
        m_iType = intent.getIntExtra("type", 0);
        m_iWebLink = intent.getIntExtra("webLink", 0);
        m_strTitle = intent.getStringExtra("title");
        if (m_iType == 2 || m_iType == 3) {
            m_imgMenu.setVisibility(View.GONE);
        }
        m_scJsonArray = new JSONArray();
        m_iId = intent.getIntExtra("id", 0);
        m_iReadInfo = intent.getIntExtra("readinfo", 0);
        // With readinfo 0 the intent supplies everything shown before the detail reply arrives;
        // with any other value these fields keep their empty defaults until get_XyqInfo fills url
        // and ggurl.
        if (m_iReadInfo == 0) {
            String fmUrl = intent.getStringExtra("fmurl");
            m_strUrl = intent.getStringExtra("url");
            m_strGgUrl = intent.getStringExtra("ggurl");
            m_strYcUrl = intent.getStringExtra("yc_url");
            m_strJcUrl = intent.getStringExtra("jc_url");
            m_strJianj =intent.getStringExtra("jianj");
            m_tetJianj.setText(m_strJianj);

            // If the cover fails to load, R.mipmap.xiang is shown instead.
            Picasso.with(PlayVRVideoS_Activity.this).load(MyApplication.ALLSTHING + fmUrl).error(R.mipmap.xiang).into(m_imgFm);
        }

        // Kept in a field because onScrolled asks it for the last visible position; initDpList
        // attaches it to the list later.
        mLayoutManager = new LinearLayoutManager(this);
        // A zero change duration makes rows that the adapter changes in place redraw at once,
        // without the default change animation.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped on the last row: with 10 comments
                // loaded, lastVisibleItem 9 gives 9 + 1 == 10 and triggers a load, while
                // lastVisibleItem 8 does nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The 500 ms delay runs on mHandler; get_VideoPlInfo returns at once when
                    // m_iPage is -1, so reaching the end after the last page sends nothing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_VideoPlInfo();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so the idle check above sees the position where
                // scrolling stopped.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Opens the share popup at the bottom of the window, anchored to m_llFx. The window is dimmed
     * first and makeWindowLight runs from the dismiss listener, so every way of closing the popup
     * undoes the dimming. The focusable flag passed to the constructor lets the popup take back
     * presses and be dismissed by outside taps.
     */
    private void onLongClickPopwindow() {
        makeWindowDark();
        View view = LayoutInflater.from(PlayVRVideoS_Activity.this).inflate(
                R.layout.pop_dp_menu, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(view,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_llFx, Gravity.BOTTOM, 0, 0);
        Pop_LongClick(view);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗口亮度
                makeWindowLight();
            }
        });
    }

    /**
     * Routes the share popup's buttons to this activity's onClick; btn_cancel reaches the case
     * that dismisses popupWindows.
     */
    private void Pop_LongClick(View view) {

        ImageView img_hy = (ImageView) view.findViewById(R.id.img_hy);
        ImageView img_pyq = (ImageView) view.findViewById(R.id.img_pyq);
        ImageView img_wb = (ImageView) view.findViewById(R.id.img_wb);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        img_hy.setOnClickListener(this);
        img_pyq.setOnClickListener(this);
        img_wb.setOnClickListener(this);

        btn_cancel.setOnClickListener(this);
    }

    /**
     * 创建新的线程来发送消息
     */
    private void newThreadMessage() {
        // Counts num down on a background thread, posting each value as a message with what 1 and
        // then sleeping one second. Starting from num 3, it posts 3, 2, 1 and 0 over about four
        // seconds and stops once num reaches -1; a negative start posts nothing.
        new Thread() {
            public void run() {
                super.run();
                while (num >= 0) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.arg1 = num;
                    // sendMessage only queues the value; the text view is changed later on the
                    // handler's thread, never on this one.
                    handler.sendMessage(msg);//会将消息加入队列，排队等候调度执行，与当前线程同时执行
                    try {
                        Thread.sleep(1000);
                        // The decrement sits after the sleep inside the try, so an interrupted
                        // sleep leaves num unchanged and the same value is posted again on the
                        // next pass.
                        num--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

        }.start();
    }

    /**
     * Created while the activity is being constructed, so it is tied to that thread's looper, the
     * main one; this is what lets handleMessage write to m_tetBackTime. Only messages with what 1
     * change the text, which shows arg1 as a plain number.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // 重写父类的方法，接收子线程传递过来的消息
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                m_tetBackTime.setText(msg.arg1 + "");//返回
            }
        }
    };

    /**
     * Sends the detail and saved-state requests together; their replies may arrive in either order
     * and touch separate views, and the comment list starts loading only from the detail reply.
     */
    @Override
    public void Data() {
        get_XyqInfo();
        isHaveSc();
    }

    /**
     * 获取片子详情
     */
    private void get_XyqInfo() {
        // Loads the item detail with the user id, the token and m_iId. On status 1 it keeps the
        // data array, sets the flag icon and count from element 0, fills url, ggurl and the cover
        // when m_iReadInfo is 1, and then asks for the first comment page. Other statuses and
        // network errors are only logged, so no comment page is requested from here.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_VIDEO_INFO)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("id", m_iId + "")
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
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1) {
                        m_InfoJsonArray = jsonObject.getJSONArray("data");
                        // flag 1 selects wg_xh_l and any other value wg_xh; the img_xianhua tap
                        // later acts on the value stored in m_iFlage.
                        m_iFlage = m_InfoJsonArray.getJSONObject(0).getInt("flag");
                        if (m_iFlage == 1) {
                            m_imgDz.setImageResource(R.mipmap.wg_xh_l);
                        } else {
                            m_imgDz.setImageResource(R.mipmap.wg_xh);
                        }
                        int flow_num = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                        m_tetXh.setText(String.valueOf(flow_num));
                        // With readinfo 1 the intent carried no URLs, so the cover tap and ggurl
                        // depend on this reply having arrived.
                        if (m_iReadInfo == 1) {
                            String img1 = m_InfoJsonArray.getJSONObject(0).getString("img1");
                            m_strUrl = m_InfoJsonArray.getJSONObject(0).getString("url");
                            m_strGgUrl = m_InfoJsonArray.getJSONObject(0).getString("ggurl");
                            Picasso.with(PlayVRVideoS_Activity.this)
                                    .load(MyApplication.ALLSTHING + img1)
                                    .error(R.mipmap.xiang)
                                    .into(m_imgFm);
                        }
                        // Chained here so that the first comment page is requested only after the
                        // item detail has loaded.
                        get_VideoPlInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加片子点赞
     */
    private void AddVideoDz() {
        // Sends a flag add for m_iId behind the dialog from showDialog; both callbacks call
        // hideDialog, so the dialog closes whatever the outcome. On status 1 the count is raised
        // locally, for example flow_num 5 becomes 6, and m_iFlage becomes 1 so the next tap sends
        // DelVideoDz.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");


        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEO_DZ)
                .addParams("item_id", m_iId + "")
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                // 添加鲜花数量
                                int iXh = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                                // Writing the new count back into element 0 keeps later toggles
                                // consistent: a following delete reads 6 and shows 5.
                                m_InfoJsonArray.getJSONObject(0).put("flow_num", iXh + 1);
                                m_tetXh.setText(String.valueOf(iXh + 1));

                                m_imgDz.setImageResource(R.mipmap.wg_xh_l);
                                m_iFlage = 1;
                            } else if (status == 0 || status == 4) {
                                // Statuses 0 and 4 open the login screen; every other failure
                                // shows the reply's info text in a toast.
                                login();
                            } else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts Scheduler_Activity on top of this screen; this screen is not finished, and nothing is
     * retried when the user returns.
     */
    private void login() {
        // 登录
        Intent intent = new Intent(PlayVRVideoS_Activity.this, Scheduler_Activity.class);
        startActivity(intent);
    }

    /**
     * 删除片子点赞
     */
    private void DelVideoDz() {
        // Works like AddVideoDz in reverse: on status 1 the count drops by one, for example from 6
        // to 5, the icon returns to wg_xh and m_iFlage becomes 0. There is no login branch, so
        // statuses 0 and 4 show the toast like every other status except 1.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEO_DZ)
                .addParams("item_id", m_iId + "")
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {

                                // 减少鲜花数量
                                int iXh = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                                m_InfoJsonArray.getJSONObject(0).put("flow_num", iXh - 1);
                                m_tetXh.setText(String.valueOf(iXh - 1));

                                m_imgDz.setImageResource(R.mipmap.wg_xh);
                                m_iFlage = 0;
                            } else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 判断是否已经收藏
     */
    private void isHaveSc() {
        // Asks, without a dialog, whether m_iId is saved for the user. Status 1 marks it saved and
        // status 2 not saved; any other status or a network error leaves m_bIsSc unchanged, false
        // on first load, so the save tap then sends an add.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_SHOP_SC)
                .addParams("item_id", m_iId + "")
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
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

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {

                                m_bIsSc = true;
                                m_imgSc.setImageResource(R.mipmap.wg_sc_l);
                            } else if (status == 2) {
                                m_bIsSc = false;
                                m_imgSc.setImageResource(R.mipmap.wg_sc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取相关片单
     */
    private void get_VideoXg() {
        // Loads the items related to m_iId; the request carries only the id, with no user token. A
        // network error shows R.string.net_hint in a toast, status 1 fills and shows the
        // horizontal list, and any other status hides it.
        Map<String, String> map = new HashMap<>();
        map.put("id", m_iId + "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_FLGG)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("get_flgg", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("get_flgg", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {

                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The adapter and a horizontal layout manager are created on the
                                // first success. Later successes only replace the items.
                                if (flgg_adapter == null) {
                                    lineLayoutManager_yxr = new LinearLayoutManager(PlayVRVideoS_Activity.this);
                                    lineLayoutManager_yxr.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    m_relXgList.setLayoutManager(lineLayoutManager_yxr);
                                    flgg_adapter = new flgg_Adapter(PlayVRVideoS_Activity.this, jsonArray);
                                    m_relXgList.setAdapter(flgg_adapter);
                                    flgg_adapter.setOnClickLisoner(new flgg_Adapter.onClickLisoner() {
                                        @Override
                                        public void onMyClick(View v, int p) {
                                            try {
                                                JSONObject jsonObject = jsonArray.getJSONObject(p);
                                                if (jsonObject != null) {
                                                    // is3d 1 opens VRPlayerActivity, 0 opens
                                                    // Play2DVideoS_Activity with the parsed id and the
                                                    // url, and any other value opens nothing.
                                                    int id = Integer.valueOf(jsonObject.getString("id"));
                                                    String url = jsonObject.getString("url");
                                                    int is3d = jsonObject.getInt("is3d");
                                                    if (is3d == 1) {
                                                        // vr 视频
                                                        Intent intent = new Intent(PlayVRVideoS_Activity.this, VRPlayerActivity.class);
                                                        startActivity(intent);
                                                    } else if (is3d == 0) {
                                                        Intent intent = new Intent(PlayVRVideoS_Activity.this, Play2DVideoS_Activity.class);
                                                        intent.putExtra("id", id);
                                                        intent.putExtra("url", url);
                                                        startActivity(intent);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    flgg_adapter.UpdateItems(jsonArray);
                                }
                                m_relXgList.setVisibility(View.VISIBLE);
                            } else {
                                m_relXgList.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 评论片子
     */
    private void set_VideoPlInfo() {
        // Posts the text in m_etTitle as a comment on m_iId; the text is sent exactly as typed,
        // with no length or empty check here. On status 1 the field is cleared and the comment
        // list is rebuilt from page 0; any other status or an error leaves the text in place so it
        // can be sent again.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_VIDEOPL_INFO)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("title", m_etTitle.getText().toString())
                .addParams("item_id", m_iId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                // 评论成功后，重新请求数据
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1) {
                        m_etTitle.setText("");

                        // The adapter is kept but emptied, so the reloaded first page goes through
                        // UpdateItems in get_VideoPlInfo rather than through initDpList.
                        m_iPage = 0;
                        if (m_dpList_adapter != null) {
                            m_dpList_adapter.clearData();
                        }
                        // Replacing the array with a new object, rather than emptying the old one,
                        // is what lets get_VideoPlInfo's identity check recognise replies that
                        // belong to the old list.
                        m_scJsonArray = new JSONArray();
                        get_VideoPlInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取片子评论
     */
    private void get_VideoPlInfo() {
        // Requests one page of comments for m_iId and appends the accepted items to m_scJsonArray
        // and the adapter. A page of exactly 10 items advances m_iPage, and a shorter page sets it
        // to -1, so later calls return here at once.
        if (m_iPage == -1) {
            return;
        }
        final String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // A reply is taken only while the list still waits for its page: a second request
        // for the same page, or one sent before the list was reset, is dropped.
        final JSONArray scJsonArray = m_scJsonArray;
        // Both snapshots are compared when the reply arrives. If two calls for page 0 are in
        // flight, the first reply moves m_iPage to 1, so the second reply sees 0 != 1 and is
        // ignored.
        final int iPage = m_iPage;
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_VIDEOPL_INFO)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("item_id", m_iId + "")
                .addParams("page", m_iPage + "")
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
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        final int iLenghht = jsonArray.length();

                        // 更新页数
                        if (iLenghht == 10) {
                            // Replies of 10, 10 and 4 items move m_iPage from 0 to 1, then 2, then
                            // -1, leaving 24 comments and showing "(24)". A total of exactly 20
                            // needs one more request that returns 0 items before the page becomes
                            // -1.
                            m_iPage++;
                        } else {
                            m_iPage = -1;
                        }

                        // 遍历获取
                        for (int i = 0; i < iLenghht; i++) {
                            // Items are appended in reply order, so position n in m_scJsonArray is
                            // the nth comment received, which is the index the click handlers in
                            // initDpList use.
                            JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                            m_scJsonArray.put(jsonObjectData);
                        }

                        m_tetPls.setText("(" + m_scJsonArray.length() + ")");
                        // The first non-empty page builds the adapter on a copy of m_scJsonArray.
                        // Later pages pass only the new page to UpdateItems. initDpList returns early
                        // while m_scJsonArray is empty, so the adapter stays null and the next
                        // successful load tries again.
                        if (m_dpList_adapter == null) {
                            initDpList();
                        } else {
                            m_dpList_adapter.UpdateItems(jsonArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加评论点赞
     */
    private void AddUserDz(String id) {
        // Adds a flag on one comment, identified by the comment id passed in rather than by m_iId.
        // On status 1 the adapter marks position m_iDzPosition as 1; statuses 0 and 4 open the
        // login screen, and other statuses show the info text in a toast.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEOPL_DZ)
                .addParams("item_id", id)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_dpList_adapter.setFlag(m_iDzPosition, 1);
                            } else if (status == 0 || status == 4) {
                                login();
                            } else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除评论点赞
     */
    private void DelUserDz(String id) {
        // Removes the flag from one comment; on status 1 the adapter sets position m_iDzPosition
        // back to 0. Like DelVideoDz, it has no login branch.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEOPL_DZ)
                .addParams("item_id", id)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_dpList_adapter.setFlag(m_iDzPosition, 0);
                            } else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化评论列表
     */
    public void initDpList() {

        // Builds the comment adapter once at least one comment exists. With a null or empty list
        // it returns and leaves m_dpList_adapter null, which get_VideoPlInfo treats as not yet
        // built. The adapter starts empty and receives the whole current list through UpdateItems.
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        // Attaches the layout manager that the scroll listener set in init queries.
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new XyqPlList_Adapter(PlayVRVideoS_Activity.this, new JSONArray(), false);
        m_dpList_adapter.UpdateItems(m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new XyqPlList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View v, int pos) {
                try {
                    // The position is stored before the request because the reply handler reads
                    // it. Adapter flag 0 sends AddUserDz, 1 sends DelUserDz, and any other value
                    // sends nothing; the broad catch covers a position or id that is missing from
                    // m_scJsonArray.
                    m_iDzPosition = pos;
                    String id = m_scJsonArray.getJSONObject(pos).getString("id");
                    int flag = m_dpList_adapter.getFlag(pos);
                    if (flag == 0) {
                        AddUserDz(id);
                    } else if (flag == 1) {
                        DelUserDz(id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onItem1Click(View v, int pos) {
                try {
                    // This opens the commenter's page using the item's "user_id" value. A missing
                    // key or bad position is caught and logged.
                    String userids = m_scJsonArray.getJSONObject(pos).getString("user_id");
                    Intent intent_dt = new Intent(PlayVRVideoS_Activity.this, Xyq_fb_Activity.class);
                    intent_dt.putExtra("id", userids);
                    startActivity(intent_dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemDelClick(View v, int pos) {

            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * 添加收藏片子
     */
    private void AddShopSc() {
        // Saves m_iId for the user. Status 1 sets the saved icon and m_bIsSc and shows the info
        // text; statuses 0 and 4 open the login screen; status 2 only shows the text; any other
        // status changes nothing visible.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_SC)
                .addParams("item_id", m_iId + "")
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_imgSc.setImageResource(R.mipmap.wg_sc_l);
                                m_bIsSc = true;

                                mToast(mUTFTtoText(info));
                            } else if (status == 0 || status == 4) {
                                login();
                            } else if (status == 2) {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加片子浏览记录
     */
    private void AddShopBrow() {
        // Records a view of m_iId when the cover tap starts playback. The reply is only logged,
        // and the player is started right after this call, so a failed request does not stop
        // playback.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_BROW)
                .addParams("item_id", m_iId + "")
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除收藏片子
     */
    private void DelShopSc() {
        // Removes the save. Status 1 clears m_bIsSc and the icon and shows the info text, status 2
        // only shows the text, and other statuses change nothing; there is no login branch.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_SHOP_SC)
                .addParams("item_id", m_iId + "")
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                m_bIsSc = false;
                                m_imgSc.setImageResource(R.mipmap.wg_sc);
                                mToast(mUTFTtoText(info));
                            } else if (status == 2) {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_playvrs;
    }

    @Override
    @OnClick({R.id.img_back, R.id.img_xianhua, R.id.img_menu, R.id.rl_fm,
            R.id.ll_fengx, R.id.tet_send, R.id.btn_cancel, R.id.ll_sc,
            R.id.ra_shanglan})
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the popup whose btn_pay reaches the btn_pay case below and closes it.
            case R.id.ra_shanglan:
                pop_xianhua();
                break;

            case R.id.btn_cancel:
                popupWindows.dismiss();
                break;

            case R.id.btn_pay:
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                }
                break;
            case R.id.ll_sc:
                // m_bIsSc changes only when a reply arrives, so the choice between delete and add
                // follows the last state the server confirmed.
                if (m_bIsSc) {
                    // 已经收藏，执行删除操作
                    DelShopSc();
                } else {
                    // 未收藏，执行添加操作
                    AddShopSc();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_menu:
                pop_menu();
                break;
            // The choice follows m_iFlage, which only the detail and flag replies change.
            case R.id.img_xianhua:
                // 1 已鲜花点赞 0 未送花
                if (m_iFlage == 0) {
                    // 送花操作
                    AddVideoDz();
                } else if (m_iFlage == 1) {
                    // 删除鲜花操作
                    DelVideoDz();
                }
                break;
            case R.id.ll_fengx:
                onLongClickPopwindow();
                break;
            case R.id.rl_fm:
                // webLink 0 records a view and plays m_strUrl in VRPlayerActivity; any other value
                // opens m_strUrl in GgWeb_Activity with the title extra and records nothing.
                if (m_iWebLink == 0) {
                    // 直接播放
                    AddShopBrow();
                    Intent intent = new Intent(PlayVRVideoS_Activity.this, VRPlayerActivity.class);
                    intent.putExtra("url", m_strUrl);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(PlayVRVideoS_Activity.this, GgWeb_Activity.class);
                    intent.putExtra("url", m_strUrl);
                    intent.putExtra("title", m_strTitle);
                    startActivity(intent);
                }
                break;
            // The comment list reloads only when the reply reports status 1.
            case R.id.tet_send:
                // 评论片子
                set_VideoPlInfo();
                break;
            case R.id.rl_lxyc:
                // An empty m_strYcUrl, which is the value left when readinfo is not 0, ignores the
                // tap; otherwise the menu popup closes and Ycjj_xq_Activity receives the URL
                // string as its "id" extra, with type 2.
                if (!m_strYcUrl.equals("")) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    Intent intent = new Intent(PlayVRVideoS_Activity.this, Ycjj_xq_Activity.class);
                    intent.putExtra("id", m_strYcUrl);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_qcj:
                // Same rule for m_strJcUrl, which opens in GgWeb_Activity under a fixed title.
                if (!m_strJcUrl.equals("")) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    Intent intent = new Intent(PlayVRVideoS_Activity.this, GgWeb_Activity.class);
                    intent.putExtra("url", m_strJcUrl);
                    intent.putExtra("title", "剧场详情");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    // 菜单弹窗
    private void pop_menu() {

        // Builds the menu popup, 100 dp wide after conversion by dip2px, and dims the window. Each
        // call makes a new PopupWindow and stores it in popupWindow, replacing the previous one.
        View view = LayoutInflater.from(PlayVRVideoS_Activity.this).inflate(R.layout.popwindow_sort, null);

        makeWindowDark();
        popupWindow = new PopupWindow(view, MyApplication.dip2px(getBaseContext(),100), RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // A background drawable lets outside taps dismiss the popup on older Android versions,
        // where a PopupWindow without a background ignores them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            // Anchored with top gravity, with x at the menu icon's left edge and y at the icon's
            // bottom plus 58 dp.
            popupWindow.showAtLocation(m_imgMenu,
                    Gravity.TOP, m_imgMenu.getLeft(), m_imgMenu.getTop() + m_imgMenu.getHeight() + MyApplication.dip2px(getBaseContext(), 58));
        }

        // Brightness is restored from the dismiss listener, so closing the popup through a row tap
        // or an outside tap both undo makeWindowDark.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗口亮度
                makeWindowLight();
            }
        });

        // Wires rl_lxyc and rl_qcj to onClick, where each row closes this popup before opening its
        // page.
        Pop_Sort(view);
    }

    // 鲜花弹窗
    private void pop_xianhua() {

        // Shows the ra_shanglan popup centred in the window and sized to its content, with the
        // same dimming and background handling as pop_menu.
        View view = LayoutInflater.from(PlayVRVideoS_Activity.this).inflate(R.layout.hlcz_pop, null);

        makeWindowDark();
        popupWindow1 = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow1.setBackgroundDrawable(new BitmapDrawable());
        popupWindow1.setOutsideTouchable(true);
        popupWindow1.setTouchable(true);

        if (popupWindow1 != null && popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            popupWindow1 = null;
        } else {
            popupWindow1.showAtLocation(m_imgMenu, Gravity.CENTER, 0, 0);
        }

        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复窗口亮度
                makeWindowLight();
            }
        });

        Pop_XianHSort(view);
    }

    /**
     * btn_pay reaches onClick, whose btn_pay case dismisses popupWindow1; the dismiss listener
     * then restores brightness.
     */
    private void Pop_XianHSort(View view) {
        Button btn_Pay = (Button) view.findViewById(R.id.btn_pay);

        btn_Pay.setOnClickListener(this);
    }

    /**
     * Both rows route to onClick, where rl_lxyc and rl_qcj act only when their URL is not empty.
     */
    private void Pop_Sort(View view) {
        RelativeLayout llLxyc = (RelativeLayout) view.findViewById(R.id.rl_lxyc);
        RelativeLayout llQcj = (RelativeLayout) view.findViewById(R.id.rl_qcj);

        llLxyc.setOnClickListener(this);
        llQcj.setOnClickListener(this);
    }
}
