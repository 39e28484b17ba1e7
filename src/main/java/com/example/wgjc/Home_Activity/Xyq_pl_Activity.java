/*
 * Shows one post, chosen by the "id" intent extra, with its images or video cover, like count,
 * collect state, follow button for the publisher, and a paged comment list. Every server call is
 * an OkHttpUtils POST that sends Muser_id and Muser_token from the "Preferen" shared preferences.
 * Each reply is a JSON object whose integer status picks the UI change, and status 0 or 4 opens
 * Scheduler_Activity in several handlers. init starts the collect check and Data loads the detail;
 * a successful detail reply stores the publisher id, checks the follow state, then loads comments
 * page by page into m_scJsonArray. Posting or deleting a comment resets paging and reloads from
 * page 0, and sharing captures a view as a bitmap and hands it to a Umeng ShareAction for the
 * WEIXIN platform.
 */
package com.example.wgjc.Home_Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.RollViewPageAdapter1;
import com.example.wgjc.Adapter.XyqPic_Adapter;
import com.example.wgjc.Adapter.XyqPlList_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Activity with the activity_xyq_pl layout. It is also the click listener for the video cover and
 * the share sheet buttons, which arrive in onClick, while the ButterKnife-bound views arrive in
 * onViewClicked.
 */
public class Xyq_pl_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Main-looper handler used only to delay load-more requests by 500 ms after scrolling stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int m_iId = 0;//---闲云期id
    private int m_iPublisherId = 0;//---闲云期发布人id
    private LinearLayoutManager mLayoutManager;
    /**
     * Last visible comment position. It is refreshed on every scroll event and compared with the
     * adapter count when scrolling goes idle.
     */
    private int lastVisibleItem = 0;
    /**
     * Next comment page to request, starting at 0. It becomes -1 once a reply holds fewer than 10
     * rows, and that value stops further load-more requests.
     */
    private int m_iPage = 0;
    /**
     * True while a comment page is on its way. A reload from page 0 clears it and drops that reply.
     */
    private boolean m_bLoading = false;
    /**
     * Image rows built from the non-empty pics_1 to pics_9 fields, each wrapped as an object with
     * an "image" key. The grid adapter and the full-screen pager both read this array.
     */
    private JSONArray m_XyqJsonArray;
    private XyqPic_Adapter m_picList_adapter;
    private String m_strVType = "";
    private int m_iSfGz = 0;
    /**
     * Created by initDpList on the first non-empty comment page. It stays null while no comment
     * has arrived.
     */
    private XyqPlList_Adapter m_dpList_adapter;
    /**
     * Comment position whose like toggle is in flight, read only when the reply comes back. A tap
     * on another row before then changes which row gets the flag.
     */
    private int m_iDzPosition = 0;
    /**
     * Like state of the post itself, loaded from the detail's "flag" field. AddUserDz sets it to 1
     * and DelUserDz sets it to 0.
     */
    private int m_iFlage = 0;//---0表示没有点过
    /**
     * Collect state, changed only by server replies: status 1 in the add or delete handlers, or
     * status 1 or 2 in isHaveSc. onViewClicked uses it to choose between add and delete.
     */
    private boolean m_bIsSc = false;
    /**
     * Detail rows from the server. Only element 0 is read, and the like handlers write an updated
     * flow_num back into it.
     */
    private JSONArray m_InfoJsonArray;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_rname)
    TextView m_tetRname;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.ll_AddGz)
    LinearLayout m_llAddGz;
    @BindView(R.id.tet_cont)
    TextView m_tetCont;
    @BindView(R.id.recl_xyqlist)
    RecyclerView m_relXyqList;
    @BindView(R.id.img_head)
    ImageView m_imgHead;
    @BindView(R.id.img_dz)
    ImageView m_imgDz;
    @BindView(R.id.tet_xh)
    TextView m_tetXh;

    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.tet_xy_pls)
    TextView m_tetPls;
    @BindView(R.id.ll_top)
    LinearLayout m_llTop;


    @BindView(R.id.img_sc)
    ImageView m_imgSc;
    @BindView(R.id.ll_fengx)
    LinearLayout m_llFx;
    @BindView(R.id.vv_xh1)
    VideoView videoXh1;
    @BindView(R.id.img_xh1)
    ImageView  img_vfm;

    @BindView(R.id.rl_fm)
    RelativeLayout rl_fm;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.et_title)
    EditText m_etTitle;
    @BindView(R.id.tet_send)
    TextView m_tetSend;
    @BindView(R.id.ra_input)
    RelativeLayout m_rlInput;
    @BindView(R.id.rl_fxroot)
    RelativeLayout rlFxPic;

    @BindView(R.id.ra_fxbs)
    RelativeLayout m_rlFxbs;
    @BindView(R.id.tet_dz)
    TextView m_tetDz;
    @BindView(R.id.tet_sc)
    TextView m_tetSc;

    /**
     * Every comment row loaded so far, in page order. A reload replaces this array instead of
     * emptying it, and the new object identity is what lets get_XyqPlInfo drop replies to requests
     * made before the reload.
     */
    private JSONArray m_scJsonArray;
    /**
     * Preferences file "Preferen", which supplies Muser_id and Muser_token to every request.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private int adapterPosition;
    private JSONArray m_fwJsonArray;
    private int jump;


    /**
     * Binds the views, reads the post id (0 when the extra is absent), wires load-more scrolling
     * on the comment list and starts the collect check. The input bar is brought to the front so
     * it draws above overlapping siblings.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_rlInput.bringToFront();
        m_InfoJsonArray = new JSONArray();
        img_vfm.setOnClickListener(this);

        m_scJsonArray = new JSONArray();
        m_iId = getIntent().getIntExtra("id", 0);
        // The same manager is given to m_relDpList in initDpList, so findLastVisibleItemPosition
        // in the scroll listener reads positions of the comment list.
        mLayoutManager = new LinearLayoutManager(this);
        // A zero change duration lets like-flag row updates redraw without a change animation.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last row showing. With 20
                // rows, a lastVisibleItem of 19 plus 1 equals the count of 20 and triggers a
                // request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The delayed call still passes through get_XyqPlInfo's guards, so several
                    // idle events before a reply send at most one request.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_XyqPlInfo();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        isHaveSc();
    }

    /**
     * Captures rlFxPic into imagelocal for sharing, using the same image as its own thumbnail and
     * PNG as the compression format. The view must already be laid out, because the bitmap takes
     * its current width and height, and Bitmap.createBitmap throws when either of them is 0.
     */
    private void getCutImage() {
        imagelocal = new UMImage(getApplicationContext(),//这里传入你们当前的上下文
                getScrollViewBitmap(rlFxPic));
        imagelocal.setThumb(imagelocal);
        imagelocal.compressFormat = Bitmap.CompressFormat.PNG;//设置压缩格式
    }

    /**
     * 把指定区域截图
     *
     * @param view 要截屏的区域
     */
    public Bitmap getScrollViewBitmap(RelativeLayout view) {
        // ARGB_4444 uses two bytes per pixel, so a 1080 by 1920 view needs about 4 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view
                .getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The background is filled first, so the transparent parts of the view come out in this
        // colour in the shared image.
        canvas.drawColor(Color.parseColor("#f2f7fa"));
        view.draw(canvas);
        // After drawing, the share strip is hidden and the input bar restored, undoing what the
        // ll_fengx click showed.
        m_rlFxbs.setVisibility(View.GONE);
        m_rlInput.setVisibility(View.VISIBLE);
        return bitmap;
    }

    /**
     * 判断当前闲云期是否收藏过
     */
    private void isHaveSc() {
        // Empty strings are sent as user id and token when nothing is stored.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_XYQ_SC)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Status 1 means already collected and 2 means not collected. Any
                            // other status leaves the flag and the icon unchanged.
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
     * 添加收藏
     */
    private void AddXyqSc() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XYQ_SC)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Status 1 switches the icon to the collected state and sets m_bIsSc.
                            // Status 0 or 4 opens the login screen, status 2 shows the server's
                            // message, and any other status changes nothing.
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
     * 删除收藏
     */
    private void DelXyqSc() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_SC)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Status 1 switches the icon back to the uncollected state and clears
                            // m_bIsSc. Status 0 or 4 opens the login screen, and status 2 shows
                            // the server's message.
                            if (status == 1) {
                                m_bIsSc = false;
                                m_imgSc.setImageResource(R.mipmap.wg_sc);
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
     * 判断是否关注该用户
     */
    private void checkUserGz() {
        // Reads m_iPublisherId, so it is called from the detail reply after that id has been
        // stored.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_USER_GZ)
                .addParams("gz_user_id", "" + m_iPublisherId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Status 1 hides the follow button and sets m_iSfGz to 1. Any other
                            // status shows the button and sets m_iSfGz to 0.
                            if (status == 1) {
                                m_llAddGz.setVisibility(View.GONE);
                                m_iSfGz = 1;
                            } else {
                                m_llAddGz.setVisibility(View.VISIBLE);
                                m_iSfGz = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加关注
     */
    private void AddUserGz(String strId) {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", strId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Success only hides the follow button. Status 0 or 4 opens the login
                            // screen, and status 2 shows the server's message.
                            if (status == 1) {
                                m_llAddGz.setVisibility(View.GONE);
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
     * Opens Scheduler_Activity without finishing this screen, so going back returns here.
     */
    private void login() {
        Intent intent = new Intent(this, Scheduler_Activity.class);
        startActivity(intent);
    }


    /**
     * Override of BaseActivity's data step. It starts the detail request, whose reply in turn
     * triggers the follow check and the first comment page.
     */
    @Override
    public void Data() {
        get_XyqInfo();
    }

    /**
     * 获取闲云期详情
     */
    private void get_XyqInfo() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQ_INFO)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
                .addParams("id", "" + m_iId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                m_InfoJsonArray = json.getJSONArray("data");
                                // The publisher id has to be stored before checkUserGz and
                                // initDpList run, because both of them read it.
                                m_iPublisherId = m_InfoJsonArray.getJSONObject(0).getInt("user_id");
                                checkUserGz();
                                String rname = m_InfoJsonArray.getJSONObject(0).getString("rname");
                                m_tetRname.setText(rname);
                                String title = m_InfoJsonArray.getJSONObject(0).getString("title");
                                m_tetCont.setText(title);
                                String avatar = m_InfoJsonArray.getJSONObject(0).getString("avatar");
                                Picasso.with(Xyq_pl_Activity.this)
                                        .load(MyApplication.ALLSTHING + avatar)
                                        .error(R.mipmap.xiang)
                                        .into(m_imgHead);
                                // A flag of 1 shows the liked icon, and any other value shows the
                                // unliked one. The raw value is kept, and onViewClicked sends no
                                // request when it is neither 0 nor 1.
                                m_iFlage = m_InfoJsonArray.getJSONObject(0).getInt("flag");
                                if (m_iFlage == 1) {
                                    m_imgDz.setImageResource(R.mipmap.wg_dianz1);
                                } else {
                                    m_imgDz.setImageResource(R.mipmap.wg_dianz);
                                }
                                // flow_num is the like count shown in m_tetXh. The like handlers
                                // adjust it by one.
                                int flow_num = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                                m_tetXh.setText(String.valueOf(flow_num));
                                // Type 0 is an image post and type 1 a video post shown by its
                                // cover. Other types set up neither.
                                int type = m_InfoJsonArray.getJSONObject(0).getInt("type");
                                if (type == 0) {
                                    m_XyqJsonArray = new JSONArray();//---存放图片的数组
                                    // Checks pics_1 to pics_9 in order. getString throws
                                    // JSONException for a missing key, which sends the whole reply
                                    // to the catch, so no comment page is requested in that case.
                                    for (int i = 1; i <=9; i++) {
                                        String pic = m_InfoJsonArray.getJSONObject(0).getString("pics_" + i);
                                        // An empty value and the literal text "null" are both
                                        // treated as no image.
                                        if (pic.equals("") || pic.equals("null")) {

                                        } else {
                                            JSONObject jbb = new JSONObject();
                                            jbb.put("image", pic);
                                            m_XyqJsonArray.put(jbb);
                                        }
                                    }
                                    m_picList_adapter = new XyqPic_Adapter(Xyq_pl_Activity.this, m_XyqJsonArray);
                                    int length = m_XyqJsonArray.length();
                                    // Two to nine images get three columns, so 5 images give rows
                                    // of 3 and 2. Zero or one image gets a single column.
                                    if (length > 1 && length<=4) {
                                        m_relXyqList.setLayoutManager(new GridLayoutManager(Xyq_pl_Activity.this, 3));
                                    } else if(length>4&&length<=9){
                                        m_relXyqList.setLayoutManager(new GridLayoutManager(Xyq_pl_Activity.this, 3));
                                    }else{
                                        m_relXyqList.setLayoutManager(new GridLayoutManager(Xyq_pl_Activity.this, 1));
                                    }
                                    // A tap on any image opens the full-screen pager over all the
                                    // images.
                                    m_picList_adapter.setOnItemClickListener(new XyqPic_Adapter.onItemClick() {
                                        @Override
                                        public void onItemClick(int position) {
                                            try {
                                                onImgsClickPopwindow(m_XyqJsonArray);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    m_relXyqList.setAdapter(m_picList_adapter);
                                }else if(type == 1){
                                    // For video posts, pics_1 holds the cover image. Tapping the
                                    // cover (img_xh1) plays the "video" field through onClick.
                                    img_vfm.setBackgroundColor(Color.TRANSPARENT);
                                    Picasso.with(Xyq_pl_Activity.this)
                                            .load(MyApplication.ALLSTHING + m_InfoJsonArray.getJSONObject(0).getString("pics_1"))
                                            .error(R.mipmap.xiang)
                                            .into(img_vfm);
                                    img_vfm.setVisibility(View.VISIBLE);
                                    rl_fm.setVisibility(View.VISIBLE);
                                    rl_video.setVisibility(View.VISIBLE);
                                    m_relXyqList.setVisibility(View.GONE);
                                }
                                // Comments load only after the detail succeeds, so
                                // m_iPublisherId is already set when initDpList runs.
                                get_XyqPlInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shows a full-screen, focusable popup with a RollPagerView over the given image rows. The
     * popup is anchored on m_etTitle only to get a window token. A tap on the backdrop or on any
     * page dismisses it. The tapped grid position is not passed, so the pager is not moved to the
     * tapped image.
     */
    public void onImgsClickPopwindow(JSONArray jsonArray) {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_scale_pics, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(m_etTitle, Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindows2.dismiss();
            }
        });
        RollPagerView m_rollVie = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        RollViewPageAdapter1 rollVie_adapter = new RollViewPageAdapter1(jsonArray);
        m_rollVie.setAdapter(rollVie_adapter);
        rollVie_adapter.setOnclickLisoner(new RollViewPageAdapter1.onclickLisoner() {
            @Override
            public void onclirOnclick(int position) {
                popupWindows2.dismiss();
            }
        });
    }

    /**
     * 提交闲云期评论
     */
    private void set_XyqPlInfo() {
        // Sends the text of m_etTitle as the comment title for item m_iId. On status 1 it rebuilds
        // the comment list from page 0.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_XYQPL_INFO)
                .addParams("user_id", userId)
                .addParams("user_token", userToken)
                .addParams("title", m_etTitle.getText().toString())
                .addParams("item_id", "" + m_iId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                // The steps run in this order. Clearing the input comes first.
                                // Page 0 and a cleared loading flag let the next get_XyqPlInfo
                                // call pass its guard. The adapter is then emptied, and the fresh
                                // array makes any reply from an older request fail the identity
                                // check.
                                m_etTitle.setText("");
                                m_iPage = 0;
                                m_bLoading = false;
                                if (m_dpList_adapter != null) {
                                    m_dpList_adapter.clearData();
                                }
                                m_scJsonArray = new JSONArray();
                                get_XyqPlInfo();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取闲云期评论
     */
    private void get_XyqPlInfo() {
        // A page value of -1 means the last page has already arrived. Load-more requests stop here
        // until posting or deleting a comment resets it to 0. None is sent while a page is on its
        // way either.
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        m_bLoading = true;
        // Snapshot of the current list object. A reply is applied only if m_scJsonArray is still
        // this same object when it arrives.
        final JSONArray plRows = m_scJsonArray;
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQPL_INFO)
                .addParams("user_id", userId)
                .addParams("user_token", userToken)
                .addParams("item_id", "" + m_iId)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // An error for a request made before a reload must not clear the loading
                        // flag that belongs to the newer request.
                        if (plRows == m_scJsonArray) {
                            m_bLoading = false;
                        }
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // The list was replaced while this request was on its way, so its rows
                        // belong to an older load and are dropped.
                        if (plRows != m_scJsonArray) {
                            return;
                        }
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                JSONArray dataArr = json.getJSONArray("data");
                                int length = dataArr.length();
                                // A full page has 10 rows. For 23 comments, pages 0 and 1 return
                                // 10 each and advance the page, then page 2 returns 3 and sets -1.
                                if (length == 10) {
                                    m_iPage += 1;
                                } else {
                                    m_iPage = -1;
                                }
                                for (int i = 0; i < length; i++) {
                                    m_scJsonArray.put(dataArr.getJSONObject(i));
                                }
                                // The count shows rows loaded so far, not a server total, so it
                                // grows with each page.
                                m_tetPls.setText("(" + m_scJsonArray.length() + ")");
                                // The first non-empty page builds the adapter from the whole
                                // array, and later pages pass only their new rows to UpdateItems.
                                // An empty first page leaves the adapter null, so the next page's
                                // reply tries initDpList again.
                                if (m_dpList_adapter == null) {
                                    initDpList();
                                } else {
                                    m_dpList_adapter.UpdateItems(dataArr);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 删除闲云期评论
     */
    private void del_XyqPlInfo(String strId) {
        // Deletes the comment with the given id for the stored user.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQPL_INFO)
                .addParams("user_id", userId)
                .addParams("user_token", userToken)
                .addParams("id", strId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                // Same reset as after posting: the list is reloaded from page 0
                                // instead of the row being removed locally. Any status other than
                                // 1 shows a failure toast.
                                m_iPage = 0;
                                m_bLoading = false;
                                if (m_dpList_adapter != null) {
                                    m_dpList_adapter.clearData();
                                }
                                m_scJsonArray = new JSONArray();
                                get_XyqPlInfo();
                            } else {
                                mToast("删除评论失败！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the comment adapter once rows exist, passing whether the stored user is the
     * publisher, then routes row clicks. onItemDelClick asks for confirmation before deleting,
     * onItem1Click opens the commenter's Xyq_fb_Activity, and onItemClick toggles the comment
     * like.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        String userId = preferen.getString("Muser_id", "");
        // Compared as strings, so a stored user id of "15" matches publisher 15. An empty stored
        // id never matches, because String.valueOf of an int is never empty.
        boolean bIsPublisher = userId.equals(String.valueOf(m_iPublisherId));
        m_relDpList.setLayoutManager(mLayoutManager);
        // Starts from an empty array and then adds every loaded row, the same call that later
        // pages use with their new rows.
        m_dpList_adapter = new XyqPlList_Adapter(Xyq_pl_Activity.this, new JSONArray(), bIsPublisher);
        m_dpList_adapter.UpdateItems(m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new XyqPlList_Adapter.onItemClick() {
            @Override
            public void onItemDelClick(View view, int position) {
                try {
                    // Positions index m_scJsonArray directly, so the adapter rows are expected to
                    // be in the same order as that array.
                    String strId = m_scJsonArray.getJSONObject(position).getString("id");
                    DelPl(strId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItem1Click(View view, int position) {
                try {
                    // The commenter's user_id is passed as a String extra under "id".
                    String strId = m_scJsonArray.getJSONObject(position).getString("user_id");
                    Intent intent = new Intent(Xyq_pl_Activity.this, Xyq_fb_Activity.class);
                    intent.putExtra("id", strId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(View view, int position) {

                try {
                    // The position is saved before the request so the reply handler knows which
                    // row to update.
                    m_iDzPosition = position;
                    String strId = m_scJsonArray.getJSONObject(position).getString("id");
                    // The adapter holds each row's current like state. A flag other than 0 or 1
                    // sends no request.
                    int flag = m_dpList_adapter.getFlag(position);
                    if (flag == 0) {
                        AddUserDz_pl(strId);
                    } else if (flag == 1) {
                        DelUserDz_pl(strId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * Confirmation dialog. Only the positive button sends the delete; the negative button just
     * closes the dialog.
     */
    private void DelPl(final String strId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置Title
        builder.setTitle("你确定要删除这条评论吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                del_XyqPlInfo(strId);
            }
        });
        // 显示出该对话框
        builder.create().show();
    }

    /**
     * 点赞闲云期评论
     */
    private void AddUserDz_pl(String strId) {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XYQPL_DZ)
                .addParams("item_id", strId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Only the row at m_iDzPosition is updated through setFlag, with no
                            // reload. Status 0 or 4 opens the login screen, and other statuses
                            // show the server's message.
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
     * 取消点赞闲云期评论
     */
    private void DelUserDz_pl(String strId) {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQPL_DZ)
                .addParams("item_id", strId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            // Clears the like flag on the row at m_iDzPosition. Any status other
                            // than 1, 0 or 4 shows the server's message.
                            if (status == 1) {
                                m_dpList_adapter.setFlag(m_iDzPosition, 0);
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
     * 添加点赞
     */
    private void AddUserDz() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XYQ_DZ)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                // The new count is derived from the stored detail row and written
                                // back into it, so toggles stay consistent: 7 becomes 8 here, and
                                // a later cancel turns 8 back into 7.
                                int flow_num = m_InfoJsonArray.getJSONObject(0).getInt("flow_num") + 1;
                                m_InfoJsonArray.getJSONObject(0).put("flow_num", flow_num);
                                m_tetXh.setText(String.valueOf(flow_num));
                                m_imgDz.setImageResource(R.mipmap.wg_dianz1);
                                m_iFlage = 1;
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
     * 取消点赞
     */
    private void DelUserDz() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_DZ)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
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
                            JSONObject json = new JSONObject(response);
                            int status = json.getInt("status");
                            String info = json.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));
                            if (status == 1) {
                                // Mirror of the add path. Here every status other than 1,
                                // including 0 and 4, shows the server's message.
                                int flow_num = m_InfoJsonArray.getJSONObject(0).getInt("flow_num") - 1;
                                m_InfoJsonArray.getJSONObject(0).put("flow_num", flow_num);
                                m_tetXh.setText(String.valueOf(flow_num));
                                m_imgDz.setImageResource(R.mipmap.wg_dianz);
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
     * Share sheet popup, dismissed from onClick and from the handler. It stays null until ll_fengx
     * is tapped.
     */
    private PopupWindow popupWindows;
    /**
     * Full-screen image pager popup created in onImgsClickPopwindow.
     */
    private PopupWindow popupWindows2;

    /**
     * Dims the window and shows the pop_dp_menu sheet at the bottom. Dismissing it by any route
     * hides the share strip, restores the input bar and lightens the window again.
     */
    private void onLongClickPopwindow() {
        makeWindowDark();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_dp_menu, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_llFx, Gravity.BOTTOM, 0, 0);
        Pop_LongClick(view);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                m_rlFxbs.setVisibility(View.GONE);
                m_rlInput.setVisibility(View.VISIBLE);
                makeWindowLight();
            }
        });
    }

    /**
     * Routes the sheet's four buttons to this activity's onClick, which has cases for btn_cancel
     * and img_hy.
     */
    private void Pop_LongClick(View view) {
        ImageView imv_hy = (ImageView) view.findViewById(R.id.img_hy);
        ImageView imv_pyq = (ImageView) view.findViewById(R.id.img_pyq);
        ImageView imv_wb = (ImageView) view.findViewById(R.id.img_wb);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        imv_hy.setOnClickListener(this);
        imv_pyq.setOnClickListener(this);
        imv_wb.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }
    /**
     * Image to share. getCutImage replaces it just before each share.
     */
    UMImage imagelocal;
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                popupWindows.dismiss();
                break;
            case R.id.img_hy:
                // Sharing goes through the handler as message 2, so it runs after this click
                // callback has returned.
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                break;
            case R.id.img_xh1:
                try {
                    // Video path from the detail row, made absolute with the same base as the
                    // images.
                    String strVideo = m_InfoJsonArray.getJSONObject(0).getString("video");
                    Intent intent = new Intent(Xyq_pl_Activity.this, PlayYyqVideo_Activity.class);
                    intent.putExtra("url", MyApplication.ALLSTHING + strVideo);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Created while the activity is built on the UI thread, so message 2 is handled there. It
     * lightens the window, dismisses the sheet, captures rlFxPic and shares the image to WEIXIN.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                makeWindowLight();
                popupWindows.dismiss();
                getCutImage();
                new ShareAction(Xyq_pl_Activity.this).withMedia(imagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .setCallback(shareListener)
                        .share();
            }
        }
    };
    /**
     * Toasts the platform name with the result. A WEIXIN_FAVORITE result gets the collect wording,
     * and every other platform gets the share wording.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(Xyq_pl_Activity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Xyq_pl_Activity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Xyq_pl_Activity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Xyq_pl_Activity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    private void Pop_ImgClick(View view) {

    }

    /**
     * Second share listener, which shows a short toast on success or failure and nothing on
     * cancel.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            mToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            mToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * ButterKnife click handler. The text and icon of like and of collect share one branch each,
     * and each toggle picks add or delete from locally held state that only successful replies
     * change.
     */
    @OnClick({R.id.img_back, R.id.tet_dz, R.id.img_dz,R.id.tet_sc,R.id.img_sc, R.id.ll_AddGz, R.id.ll_fengx, R.id.tet_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_sc:
            case R.id.img_sc:
                if(m_bIsSc){
                    DelXyqSc();
                }else{
                    AddXyqSc();
                }
                break;
            case R.id.tet_dz:
            case R.id.img_dz:
                if (m_iFlage == 0) {
                    AddUserDz();
                } else if (m_iFlage == 1) {
                    DelUserDz();
                }
                break;
            case R.id.ll_AddGz:
                // m_iPublisherId is 0 until the detail reply arrives, so a tap before then sends
                // id 0.
                AddUserGz("" + m_iPublisherId);
                break;
            case R.id.tet_send:
                set_XyqPlInfo();
                break;
            case R.id.ll_fengx:
                // The share strip appears and the input bar hides while the sheet is open. The
                // sheet's onDismiss and getScrollViewBitmap undo this.
                onLongClickPopwindow();
                m_rlFxbs.setVisibility(View.VISIBLE);
                m_rlInput.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    protected void onResume() {
        // Page timing starts here and ends in onPause. Both calls must use the same page name for
        // the pair to match.
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }
    /**
     * Layout id for BaseActivity, which holds the views that ButterKnife binds in init.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_xyq_pl;
    }
}
