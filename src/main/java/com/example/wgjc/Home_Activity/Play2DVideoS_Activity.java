/*
 * Plays a video on a GiraffePlayer VideoView, optionally preceded by an ad clip with a seconds
 * countdown, and shows the video's like count, favorite state and a paged comment list, all
 * fetched through OkHttpUtils POSTs. init binds the views, builds the player listener and reads
 * the launch intent: with readinfo 0 the urls come from extras and playback starts at once, while
 * with readinfo 1 they come from the details reply handled in get_XyqInfo. Data starts three
 * independent requests, and the details reply chains into get_VideoPlInfo, which appends comments
 * ten at a time into m_scJsonArray and the list adapter. Clicks on the screen and on views inside
 * its popups all reach one onClick switch, which toggles likes and favorites by the status codes
 * in each reply. m_iPlayXh keeps the ad phase (0) apart from main playback, so only the ad's
 * prepare and completion events drive the countdown and the switch to the main url.
 */
package com.example.wgjc.Home_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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
import android.widget.CheckBox;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tcking.github.com.giraffeplayer2.DefaultMediaController;
import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.Option;
import tcking.github.com.giraffeplayer2.PlayerListener;
import tcking.github.com.giraffeplayer2.PlayerManager;
import tcking.github.com.giraffeplayer2.VideoInfo;
import tcking.github.com.giraffeplayer2.VideoView;

/**
 * Acts as the click listener for its own ButterKnife-bound views, for the video view and root
 * layout, and for buttons inflated inside its popups, so every tap is routed through the single
 * onClick switch near the end of the class.
 */
public class Play2DVideoS_Activity extends BaseActivity implements View.OnClickListener{

    /**
     * Plays the ad clip first when there is one, then is pointed at the main url by setVideoPath
     * in onCompletion; its player also receives the aspect ratio and start or pause calls.
     */
    @BindView(R.id.video_view)
    VideoView videoView;
    /**
     * Overlay that stays up while the ad plays; it is set GONE wherever the main url is loaded,
     * both in init or the details reply when there is no ad, and in onCompletion after the ad
     * ends.
     */
    @BindView(R.id.rl_ggzz)
    RelativeLayout m_rlGgzz;
    /**
     * Countdown label for the ad, made visible in onPrepared and updated once a second by handler
     * message 1 with the seconds still left; hidden when no ad plays or the ad finishes.
     */
    @BindView(R.id.tet_backTime)
    TextView m_tetBackTime;
    /**
     * Horizontal list of related videos that get_VideoXg fills, and hides when the reply status is
     * not 1.
     */
    @BindView(R.id.rel_xgList)
    RecyclerView m_relXgList;
    /**
     * Shows the jianj extra when the screen is opened with readinfo 0.
     */
    @BindView(R.id.tet_jianj)
    TextView m_tetJianj;
    /**
     * Tapping it toggles the favorite through AddShopSc or DelShopSc, chosen by m_bIsSc.
     */
    @BindView(R.id.ll_sc)
    LinearLayout m_llSC;
    /**
     * Favorite icon; set to wg_sc_l when favorited and wg_sc when not, by isHaveSc, AddShopSc and
     * DelShopSc.
     */
    @BindView(R.id.img_shoucang)
    ImageView m_imgSc;
    /**
     * Menu button that opens pop_menu; hidden for type 2 and 3 and otherwise shown once the main
     * video starts. It also serves as the anchor for both menu and flower popups.
     */
    @BindView(R.id.img_menu)
    ImageView m_imgMenu;
    /**
     * Shows flow_num from the details reply; the like callbacks raise or lower it by one locally
     * without refetching.
     */
    @BindView(R.id.tet_xh)
    TextView m_tetXh;
    /**
     * Like icon, wg_xh_l while m_iFlage is 1 and wg_xh while it is 0; its tap handler reads
     * m_iFlage to pick add or remove.
     */
    @BindView(R.id.img_xianhua)
    ImageView m_imgDz;
    /**
     * Opens the share popup, and is the anchor view both bottom popups are shown against.
     */
    @BindView(R.id.ll_fengx)
    LinearLayout m_llFx;
    /**
     * Opens the bottom popup built from pop_hl_menu.
     */
    @BindView(R.id.ll_hl)
    LinearLayout m_llHl;
    /**
     * Shows how many comment rows have been loaded so far, in parentheses, such as "(14)".
     */
    @BindView(R.id.tet_sp_pls)
    TextView m_tetPls;
    /**
     * Comment list; it gets its layout manager and adapter only in initDpList, once a non-empty
     * page has arrived.
     */
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.rl_bottom)
    RelativeLayout m_rlBottom;
    /**
     * Given a top margin of MyApplication.m_iStatuHeight in init; also has the activity as its
     * click listener.
     */
    @BindView(R.id.ll_root)
    LinearLayout m_llRoot;
    @BindView(R.id.rl_root)
    RelativeLayout m_rlRoot;
    /**
     * Text of a new comment, sent as "title" by set_VideoPlInfo and emptied after the server
     * accepts it.
     */
    @BindView(R.id.et_title)
    EditText m_etTitle;
    @BindView(R.id.tet_send)
    TextView m_tetSend;
    /**
     * Created in init and attached to videoView before any path is set, so it sees the first
     * clip's prepare and completion events.
     */
    private PlayerListener playerListener;
    /**
     * The "Preferen" store; Muser_id and Muser_token are read from it before each request, with ""
     * when absent.
     */
    private SharedPreferences preferen;
    /**
     * Bound to the main looper; only used to delay loading the next comment page by 500 ms after a
     * scroll reaches the end.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Video id from the "id" extra, default 0; sent as "id" or "item_id" by every request about
     * this video.
     */
    private int m_iId = 0;
    /**
     * All comment rows loaded so far, in page order. Resetting the list swaps in a new array, and
     * get_VideoPlInfo compares identity with it to drop replies meant for the old list.
     */
    private JSONArray m_scJsonArray;
    private JSONArray m_XyqJsonArray;
    private XyqPic_Adapter m_picList_adapter;
    /**
     * Last visible adapter position, refreshed in onScrolled and compared with the item count when
     * scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Next comment page to request, starting at 0; -1 marks that the last page has arrived, and
     * get_VideoPlInfo returns at once while it holds -1.
     */
    private int m_iPage       = 0;
    /**
     * Null until the first non-empty comment page; set_VideoPlInfo clears its data but keeps the
     * instance, so later pages go to UpdateItems.
     */
    private XyqPlList_Adapter m_dpList_adapter;
    /**
     * Layout manager for the comment list, created in init so the scroll listener can query it,
     * and attached in initDpList.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Built by the first successful related-videos reply; later replies pass their rows to
     * UpdateItems instead.
     */
    private flgg_Adapter flgg_adapter = null;
    private LinearLayoutManager lineLayoutManager_yxr = null;
    /**
     * Main video url, from the "url" extra or the details reply.
     */
    private String m_strUrl = "";
    /**
     * Ad clip url; both "" and the text "null" mean no ad, and then m_iPlayXh is set to 1 and the
     * main url plays at once.
     */
    private String m_strGgUrl = "";
    /**
     * Opened in Ycjj_xq_Activity from the rl_lxyc menu entry, only when not "".
     */
    private String m_strYcUrl = "";
    /**
     * Opened in GgWeb_Activity from the rl_qcj menu entry, only when not "".
     */
    private String m_strJcUrl = "";
    /**
     * Menu popup from pop_menu; the rl_lxyc and rl_qcj handlers dismiss it before leaving the
     * screen.
     */
    private PopupWindow popupWindow;
    /**
     * Flower popup from pop_xianhua, dismissed by its btn_pay button.
     */
    private PopupWindow popupWindow1;
    private String m_strJianj = "";
    /**
     * 0 while the ad phase is on; set to 1 when there is no ad, or incremented when the ad
     * completes, after which the listener ignores prepare and completion events of the main video.
     */
    private int m_iPlayXh = 0;
    /**
     * Seconds left on the ad countdown, set to duration / 1000 in onPrepared and counted down by
     * the thread from newThreadMessage.
     */
    private int num = 0;
    /**
     * Adapter position of the last tapped comment, set before AddUserDz or DelUserDz and read by
     * their replies to update that row's flag.
     */
    private int m_iDzPosition = 0;
    /**
     * The details reply's data array; row 0 carries flag, flow_num and the urls. It starts empty,
     * so like replies arriving before the details read index 0 of an empty array and end in the
     * caught JSONException.
     */
    private JSONArray m_InfoJsonArray;
    /**
     * The "type" extra, default 0; values 2 and 3 keep the menu button hidden.
     */
    private int m_iType = 0;
    /**
     * Favorite state, set by isHaveSc and the favorite replies; false until a reply says
     * otherwise, so an early tap on ll_sc calls AddShopSc.
     */
    private boolean m_bIsSc = false;
    /**
     * The "readinfo" extra: 0 takes urls from the intent, 1 waits for them in the details reply.
     */
    private int m_iReadInfo = 0;
    /**
     * Like state of the video, 1 liked and 0 not, read from flag in the details reply and flipped
     * by the like replies.
     */
    private int m_iFlage = 0;
    /**
     * Created on the main thread during construction, so its messages run where views may be
     * touched; message 1 comes from the countdown thread and message 2 from the img_hy tap.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //倒计时广告
                case 1:
                    // arg1 holds the seconds left; prefixing "" makes it a String, so setText does
                    // not treat the int as a resource id.
                    m_tetBackTime.setText("" +msg.arg1);
                    break;

                // Posted by the img_hy tap: closes the share popup and shares the newfeatures01
                // image, also used as its thumbnail, to the WEIXIN platform.
                case 2:
                    // Restores the window before dismiss; the popup's dismiss listener calls
                    // makeWindowLight as well.
                    makeWindowLight();
                    popupWindows.dismiss();
                    UMImage image = new UMImage(Play2DVideoS_Activity.this, R.mipmap.newfeatures01);
                    UMImage thumb = new UMImage(Play2DVideoS_Activity.this, R.mipmap.newfeatures01);
                    image.setThumb(thumb);
                    //缩略图的压缩格式
                    image.compressFormat = Bitmap.CompressFormat.PNG;
                    // Both listeners are passed to the share call, and their callbacks toast the
                    // outcome.
                    new ShareAction(Play2DVideoS_Activity.this).withMedia(image)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .setCallback(shareListener).share();

                    break;
                default:
                    break;
            }
        }
    };
    private PopupWindow popupWindows1;
    private PopupWindow popupWindows;
    /**
     * Picks its message by platform name, WEIXIN_FAVORITE getting the favorite text and every
     * other platform the share text, followed by error and cancel texts.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Compares the enum's name() string, so only the exact constant WEIXIN_FAVORITE takes
            // the first branch.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(Play2DVideoS_Activity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Play2DVideoS_Activity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(Play2DVideoS_Activity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(Play2DVideoS_Activity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Toasts success or failure through mToast; cancel is silent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            mToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            mToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void init() {

        // Must run before any @BindView field is read below, or those fields are still null.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        videoView.setOnClickListener(this);
        m_InfoJsonArray = new JSONArray();

        // Copies the current margins, sets the top margin to MyApplication.m_iStatuHeight and
        // wraps them as RelativeLayout params for the parent layout.
        ViewGroup.MarginLayoutParams m_topParams = new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
        m_topParams.topMargin = MyApplication.m_iStatuHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(m_topParams);
        // The copy keeps the old size, so width and height are set again to match_parent and
        // wrap_content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        m_llRoot.setLayoutParams(params);
        m_llRoot.setOnClickListener(this);
        playerListener = new DefaultPlayerListener() {
            @Override
            public void onPrepared(GiraffePlayer giraffePlayer) {
                // Runs only in the ad phase, so preparing the main video does not start a second
                // countdown.
                if (m_iPlayXh == 0) {
                    // Duration is in milliseconds: 15000 gives num = 15, and the countdown shows
                    // 15 down to 0, sixteen updates one second apart.
                    int time = videoView.getPlayer().getDuration();
                    Log.i("play2dVideo", "time: " + time);
                    // A duration of 0 or less gives no countdown and leaves the label hidden.
                    if (time > 0) {
                        num = time / 1000;
                        m_tetBackTime.setVisibility(View.VISIBLE);
                        newThreadMessage();
                    }
                }
            }

            @Override
            public void onCompletion(GiraffePlayer giraffePlayer) {

                // Only the ad's completion switches to the main url; once m_iPlayXh is past 0 this
                // listener does nothing on completion.
                if (m_iPlayXh == 0) {
                    if (!m_strGgUrl.equals("")) {
                        m_tetBackTime.setVisibility(View.GONE);
                        m_imgMenu.setVisibility(View.VISIBLE);
                        m_rlGgzz.setVisibility(View.GONE);
                        videoView.setClickable(true);

                        // Replaces the ad with the main url, then uses the same isPlaying toggle
                        // as init to start it, and shows the bottom controls hidden during the ad.
                        videoView.setVideoPath(m_strUrl);
                        if (videoView.getPlayer().isPlaying()) {
                            videoView.getPlayer().pause();
                        } else {
                            videoView.getPlayer().start();
                        }
                        ((DefaultMediaController) videoView.getMediaController()).showBottomControl(true);
                    }

                    // Raised whenever the ad phase completes, whether or not the switch above ran,
                    // so later events count as main playback.
                    m_iPlayXh++;
                }
            }
        };

        // Adds the "multiple_requests" option to the PlayerManager singleton's default VideoInfo
        // before any path is set in this method.
        PlayerManager.getInstance().getDefaultVideoInfo()
                .addOption(Option.create(1, "multiple_requests", 1L));
        // Attached before setVideoPath so the ad's onPrepared, which starts the countdown, is not
        // missed.
        videoView.setPlayerListener(playerListener);

        Intent intent = getIntent();

        // Types 2 and 3 hide the menu button here, and the play branches below leave it hidden for
        // them.
        m_iType = intent.getIntExtra("type", 0);
        if (m_iType == 2 || m_iType == 3) {
            m_imgMenu.setVisibility(View.GONE);
        }
        // Starts with no loaded comments; get_VideoPlInfo appends into this array.
        m_scJsonArray = new JSONArray();
        m_iId = intent.getIntExtra("id", 0);
        m_iReadInfo = intent.getIntExtra("readinfo", 0);
        // With readinfo 0 playback starts right away from extras; with readinfo 1 nothing is
        // played until get_XyqInfo's reply supplies the urls.
        if (m_iReadInfo == 0) {
            String id_Url = intent.getStringExtra("url");
            m_strUrl = intent.getStringExtra("url");
            // A missing extra keeps the "" default: no ad clip, no show or theatre link.
            m_strGgUrl = intent.hasExtra("ggurl") ? intent.getStringExtra("ggurl") : "";
            m_strYcUrl = intent.hasExtra("yc_url") ? intent.getStringExtra("yc_url") : "";
            m_strJcUrl = intent.hasExtra("jc_url") ? intent.getStringExtra("jc_url") : "";
            // jianj is shown as given, with no fallback when the extra is absent.
            m_strJianj = intent.getStringExtra("jianj");
            m_tetJianj.setText(m_strJianj);
            // The text "null" is treated like an empty url, so an ad field that arrived as the
            // string "null" still means no ad.
            if (m_strGgUrl.equals("null") || m_strGgUrl.equals("")) {
                // Skipping the ad phase here keeps onPrepared and onCompletion from treating the
                // main video as the ad.
                m_iPlayXh = 1;
                m_tetBackTime.setVisibility(View.GONE);
                // Together these two checks show the menu only when type is neither 2 nor 3.
                if (m_iType != 2) {
                    if (m_iType != 3) {
                        m_imgMenu.setVisibility(View.VISIBLE);
                    }
                }
                videoView.setVideoPath(m_strUrl);
                m_rlGgzz.setVisibility(View.GONE);

                // Starts the freshly loaded clip unless the player reports it is already playing,
                // in which case it pauses.
                if (videoView.getPlayer().isPlaying()) {
                    videoView.getPlayer().pause();
                } else {
                    videoView.getPlayer().start();
                }
                ((DefaultMediaController) videoView.getMediaController()).showBottomControl(true);
            } else {
                // In this branch the ad url is used as given, while the details branch prefixes
                // MyApplication.ALLSTHING to it.
                videoView.setVideoPath(m_strGgUrl);

                if (videoView.getPlayer().isPlaying()) {
                    videoView.getPlayer().pause();
                } else {
                    videoView.getPlayer().start();
                }
                ((DefaultMediaController) videoView.getMediaController()).showBottomControl(false);
            }
            // Set after the path is chosen in either branch so the clip fills the view.
            videoView.getPlayer().aspectRatio(VideoInfo.AR_ASPECT_FILL_PARENT);
        }
        mLayoutManager = new LinearLayoutManager(this);
        // A change duration of 0 makes row change updates, such as a like flag toggling, redraw
        // without a cross-fade.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling stops with the last row in view: with 10 rows,
                // lastVisibleItem 9 gives 9 + 1 == 10 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&  lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {

                    // Waits 500 ms before fetching; get_VideoPlInfo itself returns when no page is
                    // left and drops duplicate replies for the same page.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            //延时加载下一页评论
                            get_VideoPlInfo();
                        }
                    }, 500);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored on every scroll step so the idle check above compares against the final
                // position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    //获取信息；
    private void get_XyqInfo() {
        // Fetches the video details by m_iId with the stored user id and token. A status 1 reply
        // sets the like icon and count from row 0, and, for readinfo 1, also loads the urls and
        // starts playback the way init does for readinfo 0; then it requests the first comment
        // page.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        // Every endpoint URL in this class is MyApplication.ALLSTHING, then Constants.All_STHING,
        // then a Jobsion path.
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_VIDEO_INFO)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("id", "" + m_iId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                        // With readinfo 1 the video's urls come only from this reply, so nothing
                        // can play.
                        if (m_iReadInfo == 1) {
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.i("ThirdLoginedResponse", "onResponse: " + response);

                        try {
                            // A missing status or info key, or a non-JSON body, throws
                            // JSONException and skips the rest of the handling.
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                String msgString = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Any status other than 1 leaves the screen as it is and loads no
                            // comments.
                            if (status == 1) {
                                m_InfoJsonArray = jsonObject.getJSONArray("data");
                                // flag 1 means the user already likes the video; any other value
                                // shows the unliked icon, and m_iFlage keeps the raw value for the
                                // tap handler.
                                m_iFlage = m_InfoJsonArray.getJSONObject(0).getInt("flag");
                                if (m_iFlage ==1) {
                                    m_imgDz.setImageResource(R.mipmap.wg_xh_l);
                                } else {
                                    m_imgDz.setImageResource(R.mipmap.wg_xh);
                                }
                                // flow_num is kept in row 0 so the like replies can adjust it
                                // locally.
                                int m_iFlow = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                                m_tetXh.setText(String.valueOf(m_iFlow));
                                //读取信息
                                if (m_iReadInfo == 1) {
                                    // These are read with getString, so a JSON null would arrive
                                    // as "null", which the check below treats as no ad.
                                    m_strUrl = m_InfoJsonArray.getJSONObject(0).getString("url");
                                    m_strGgUrl = m_InfoJsonArray.getJSONObject(0).getString("ggurl");
                                    m_strYcUrl = m_InfoJsonArray.getJSONObject(0).getString("yc_url");
                                    m_strJcUrl = m_InfoJsonArray.getJSONObject(0).getString("jc_url");
                                    if (m_strGgUrl.equals("null") || m_strGgUrl.equals("")) {
                                        m_iPlayXh = 1;
                                        m_tetBackTime.setVisibility(View.GONE);
                                        if (m_iType != 2) {
                                            if (m_iType != 3) {
                                                m_imgMenu.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        videoView.setVideoPath(m_strUrl);
                                        m_rlGgzz.setVisibility(View.GONE);
                                        if (videoView.getPlayer().isPlaying()) {
                                            videoView.getPlayer().pause();
                                        } else {
                                            videoView.getPlayer().start();
                                        }
                                    } else {
                                        // Unlike the readinfo 0 branch, the ad path here is
                                        // relative and gets MyApplication.ALLSTHING in front of
                                        // it.
                                        String videoPath = MyApplication.ALLSTHING+m_strGgUrl;
                                        videoView.setVideoPath(videoPath);
                                        if (videoView.getPlayer().isPlaying()) {
                                            videoView.getPlayer().pause();
                                        } else {
                                            videoView.getPlayer().start();
                                        }
                                    }
                                    videoView.getPlayer().aspectRatio(VideoInfo.AR_ASPECT_FILL_PARENT);
                                }
                                // Comments load only after a status 1 details reply, so a failed
                                // details request also leaves the comment list empty.
                                get_VideoPlInfo();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the countdown from a background thread, because views must be changed on the main
     * thread and handler message 1 brings each value there. The loop sends num, sleeps one second
     * and decrements, ending after 0 has been sent. An interrupted sleep skips that decrement, so
     * the same value is sent again.
     */
    private void newThreadMessage() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (num >= 0) {
                    final Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = num;
                    handler.sendMessage(message);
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

    @Override
    public void Data() {
        // Loads the video details, which then load the first page of comments, separately
        // checks the favorite state, and records the view in the watch history.
        get_XyqInfo();
        isHaveSc();
        AddShopBrow();
    }
    //添加电影点赞
    private void AddVideoDz() {
        // Likes the video. Status 1 raises flow_num by one in row 0 and on screen, say 7 to 8, and
        // sets the liked icon and m_iFlage to 1. Status 0 or 4 opens Scheduler_Activity through
        // login, and any other status toasts the info text.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        // showDialog(false) is paired with hideDialog at the start of both callbacks, so the
        // dialog closes on error and on reply.
        showDialog(false);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEO_DZ)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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
                                // The new count is written back into row 0 so a later unlike
                                // decrements from it rather than from the original value.
                                int m_iFlow = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                                m_iFlow++;
                                m_InfoJsonArray.getJSONObject(0).put("flow_num", m_iFlow);
                                m_tetXh.setText(String.valueOf(m_iFlow));
                                m_imgDz.setImageResource(R.mipmap.wg_xh_l);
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
     * Opens Scheduler_Activity on top of this screen; the video screen is not finished.
     */
    private void login() {

        Intent intent = new Intent(this, Scheduler_Activity.class);
        startActivity(intent);
    }

    /**
     * Shows the share popup across the full width at the bottom, dimming the window first. The
     * non-null background drawable lets outside touches dismiss it, and the dismiss listener
     * undoes the dimming however the popup closes.
     */
    private void onLongClickPopwindow() {

        makeWindowDark();
        View long_view = LayoutInflater.from(this).inflate(R.layout.pop_dp_menu, null);
        long_view.setFocusable(true);
        long_view.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(long_view, RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_llFx, Gravity.BOTTOM, 0, 0);
        // Sets the activity as click listener on the popup's views, so taps there reach onClick by
        // view id.
        Pop_LongClick(long_view);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                makeWindowLight();
            }
        });

    }

    /**
     * Wires img_hy, img_pyq, img_wb and btn_cancel from the share layout to onClick; img_hy posts
     * the share message and btn_cancel dismisses popupWindows.
     */
    private void Pop_LongClick(View view) {

        ImageView m_imgHy = (ImageView) view.findViewById(R.id.img_hy);
        ImageView m_imgPyq = (ImageView) view.findViewById(R.id.img_pyq);
        ImageView m_imgWb = (ImageView) view.findViewById(R.id.img_wb);
        Button m_btnDismiss = (Button) view.findViewById(R.id.btn_cancel);

        m_imgHy.setOnClickListener(this);
        m_imgPyq.setOnClickListener(this);
        m_imgWb.setOnClickListener(this);
        m_btnDismiss.setOnClickListener(this);

    }

    /**
     * Builds a full-width bottom popup from pop_hl_menu the same way as the share popup, kept in
     * popupWindows1 so btn_pay can dismiss it.
     */
    private void onLongClickHlPopwindow() {

        makeWindowDark();
        View long_view = LayoutInflater.from(this).inflate(R.layout.pop_hl_menu, null);
        long_view.setFocusable(true);
        long_view.setFocusableInTouchMode(true);
        popupWindows1 = new PopupWindow(long_view, RelativeLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows1.setFocusable(true);
        popupWindows1.setOutsideTouchable(true);
        popupWindows1.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindows1.setTouchable(true);
        popupWindows1.showAtLocation(m_llFx, Gravity.BOTTOM, 0, 0);
        Pop_HlLongClick(long_view);
        popupWindows1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                makeWindowLight();
            }
        });

    }

    /**
     * Routes the popup's checkboxes and btn_pay to onClick; btn_pay closes the popup.
     */
    private void Pop_HlLongClick(View view) {

        EditText m_etNum = (EditText) view.findViewById(R.id.et_num);
        CheckBox m_CbSel = (CheckBox) view.findViewById(R.id.cb_sel);
        CheckBox m_CbSel1 = (CheckBox) view.findViewById(R.id.cb_sel1);
        Button m_btnSel = (Button) view.findViewById(R.id.btn_pay);

        m_CbSel.setOnClickListener(this);
        m_CbSel1.setOnClickListener(this);
        m_btnSel.setOnClickListener(this);

    }

    //删除电影点赞
    private void DelVideoDz() {
        // Removes the like. Status 1 lowers flow_num by one, say 8 to 7, shows the unliked icon
        // and sets m_iFlage to 0; any other status toasts the info text.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEO_DZ)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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
                                int m_iFlow = m_InfoJsonArray.getJSONObject(0).getInt("flow_num");
                                m_iFlow--;
                                m_InfoJsonArray.getJSONObject(0).put("flow_num", m_iFlow);
                                m_tetXh.setText(String.valueOf(m_iFlow));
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

    //是否有收藏
    private void isHaveSc() {
        // Asks whether the video is a favorite. Status 1 sets the favorited icon and m_bIsSc true,
        // status 2 the plain icon and false; other statuses and errors leave both as they were. No
        // dialog is shown for this check.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.CHECK_SHOP_SC)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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

    //获取相关视频
    private void get_VideoXg() {
        // Requests related videos for m_iId. Status 1 fills m_relXgList and shows it; any other
        // status hides it, and a network error toasts the net_hint string.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "" + m_iId);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_FLGG)
                .params(params)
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
                                String msgString = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {

                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The first reply sets up a horizontal list and its click
                                // listener; later replies only hand their rows to UpdateItems.
                                if (flgg_adapter == null) {
                                    lineLayoutManager_yxr = new LinearLayoutManager(Play2DVideoS_Activity.this);
                                    lineLayoutManager_yxr.setOrientation(LinearLayout.HORIZONTAL);
                                    m_relXgList.setLayoutManager(lineLayoutManager_yxr);
                                    flgg_adapter = new flgg_Adapter(Play2DVideoS_Activity.this, jsonArray);
                                    m_relXgList.setAdapter(flgg_adapter);
                                    flgg_adapter.setOnClickLisoner(new flgg_Adapter.onClickLisoner() {
                                        @Override
                                        public void onMyClick(View myView, int position) {

                                            try {
                                                // Positions are looked up in the jsonArray captured
                                                // when the adapter and its listener were created.
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(position);
                                                if (jsonObject1 != null) {
                                                    // The id arrives as a string and is parsed with
                                                    // Integer.valueOf; a non-numeric id throws
                                                    // NumberFormatException, which this catch block does
                                                    // not handle.
                                                    int m_constid = Integer.valueOf(jsonObject1.getString("id"));
                                                    String m_strTgUrl = jsonObject1.getString("url");
                                                    String m_strJianj = jsonObject1.getString("jianj");
                                                    int m_is3d = jsonObject1.getInt("is3d");
                                                    // is3d 1 opens VRPlayerActivity with no extras; 0
                                                    // opens another instance of this screen with id and
                                                    // url, which with readinfo defaulting to 0 and no
                                                    // ggurl extra plays the main url directly. Any other
                                                    // value does nothing.
                                                    if (m_is3d == 1) {
                                                        Intent m_Intent = new Intent(Play2DVideoS_Activity.this, VRPlayerActivity.class);

                                                        startActivity(m_Intent);
                                                    } else if (m_is3d == 0) {
                                                        Intent m_Intent = new Intent(Play2DVideoS_Activity.this, Play2DVideoS_Activity.class);
                                                        m_Intent.putExtra("id", m_constid);
                                                        m_Intent.putExtra("url", m_strTgUrl);
                                                        startActivity(m_Intent);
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

    //添加评论
    private void set_VideoPlInfo() {

        // Posts the text in m_etTitle as a comment on the video. On status 1 it empties the field
        // and restarts the comment list from page 0 so the new comment appears after a fresh load.
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_VIDEOPL_INFO)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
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
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                String msgString = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                m_etTitle.setText("");
                                // Resets paging even if an earlier reply had set it to -1, so
                                // loading can start again.
                                m_iPage = 0;
                                if (m_dpList_adapter != null) {
                                    m_dpList_adapter.clearData();
                                }
                                // A new array rather than a cleared one makes any page reply still
                                // in flight fail the identity check in get_VideoPlInfo and be
                                // dropped.
                                m_scJsonArray = new JSONArray();
                                get_VideoPlInfo();
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
    }
    //获取评论列表
    private void get_VideoPlInfo() {
        // Requests page m_iPage of the comments and appends its rows to m_scJsonArray. A page of
        // exactly 10 rows moves to the next page; fewer ends paging with -1. For example 10 rows
        // then 4 rows give pages 0 and 1, a count of "(14)", then no more requests.
        if (m_iPage == -1)
            return;
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // A reply is taken only while the list still waits for its page: a second request
        // for the same page, or one sent before the list was reset, is dropped.
        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING  + Constants.All_STHING + Jobsion.GET_VIDEOPL_INFO)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("item_id", ""+ m_iId)
                .addParams("page", "" + m_iPage)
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
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                String msgString = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // All three must hold: a good status, the same list that was current
                            // when sending, and the same page number.
                            if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int m_ilenghtCount = jsonArray.length();
                                // Ten is the full page size: a last page of exactly 10 rows costs
                                // one more request, which returns 0 rows and sets -1.
                                if (m_ilenghtCount == 10) {
                                    m_iPage++;
                                } else {
                                    m_iPage = -1;
                                }
                                for (int i = 0; i < m_ilenghtCount; i++) {
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // The count is of loaded rows, so it grows page by page as the
                                // user scrolls.
                                m_tetPls.setText("(" + m_scJsonArray.length() + ")");
                                // The first non-empty page builds the adapter on a copy of the
                                // rows. Later pages pass only the new batch to UpdateItems. If
                                // the first page is empty, initDpList returns without creating the
                                // adapter, so the next successful response tries again.
                                if (m_dpList_adapter == null)
                                    initDpList();
                                else
                                    m_dpList_adapter.UpdateItems(jsonArray);
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    //版评点赞
    private void AddUserDz(String _m_sId) {
        // Likes one comment, identified by its id. Status 1 marks the row at m_iDzPosition as
        // liked through setFlag; status 0 or 4 opens login, and other statuses toast the info
        // text.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        showDialog(false);

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEOPL_DZ)
                .addParams("item_id", _m_sId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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
                                // Uses the position stored when the row was tapped, since the
                                // reply carries no position.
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

    //删除版评点赞
    private void DelUserDz(String _m_sId) {
        // Removes a like from one comment; status 1 clears the flag of the row at m_iDzPosition,
        // and any other status toasts the info text.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEOPL_DZ)
                .addParams("item_id", _m_sId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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
     * The adapter is created only from a non-empty m_scJsonArray. It gets its own copy of the rows,
     * because later pages are put into m_scJsonArray and also handed to its UpdateItems.
     */
    public void initDpList() {
        // With a null or empty array nothing is created, leaving m_dpList_adapter null so the next
        // page reply calls here again.
        if (m_scJsonArray == null)
            return;
        if (m_scJsonArray.length() <= 0)
            return;

        // Attaches mLayoutManager, the one the scroll listener queries for the last visible
        // position.
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new XyqPlList_Adapter(Play2DVideoS_Activity.this, new JSONArray(),false);
        m_dpList_adapter.UpdateItems(m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new XyqPlList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View m_View, int position) {

                try {
                    // Remembered for the AddUserDz or DelUserDz reply, which updates this row.
                    m_iDzPosition = position;
                    // The adapter holds the rows of m_scJsonArray in the same order, so adapter
                    // positions index straight into it.
                    String m_Id = m_scJsonArray.getJSONObject(position).getString("id");
                    // The adapter's flag for the row decides the call: 0 likes, 1 unlikes, other
                    // values do nothing.
                    int flag = m_dpList_adapter.getFlag(position);
                    if (flag == 0) {
                        AddUserDz(m_Id);
                    } else if (flag == 1) {
                        DelUserDz(m_Id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItem1Click(View m_View, int position) {
                //头像点击事件
                try {
                    // Opens Xyq_fb_Activity for the commenter, passing user_id as a String under
                    // "id".
                    String m_iUser_Id = m_scJsonArray.getJSONObject(position).getString("user_id");
                    Intent m_Intent = new Intent(Play2DVideoS_Activity.this, Xyq_fb_Activity.class);
                    m_Intent.putExtra("id", m_iUser_Id);
                    startActivity(m_Intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemDelClick(View m_View, int position) {
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    //添加收藏
    private void AddShopSc() {
        // Adds the video to favorites. Status 1 sets the favorited icon, m_bIsSc true and toasts;
        // status 0 or 4 opens login; status 2 only toasts, leaving the state unchanged.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_SC)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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
    //添加电影浏览量
    private void AddShopBrow() {
        // Records a view of the video; the reply is only logged, but the progress dialog stays up
        // until it arrives or fails.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_BROW)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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
    //取消收藏
    private void DelShopSc() {
        // Removes the video from favorites. Status 1 sets the plain icon, m_bIsSc false and
        // toasts; status 2 only toasts.
        String m_struser_id = preferen.getString("Muser_id", "");
        String m_struser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_SHOP_SC)
                .addParams("item_id", "" + m_iId)
                .addParams("action_user_id", m_struser_id)
                .addParams("user_token", m_struser_token)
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

    /**
     * ButterKnife binds the listed ids to this method; popup views, videoView and m_llRoot are
     * wired in code and reach it too. Ids without a case fall to default.
     */
    @OnClick({R.id.video_view, R.id.img_back, R.id.tet_send, R.id.ll_sc, R.id.ll_hl, R.id.img_menu, R.id.ra_xianhua, R.id.ra_shanglan,
            R.id.img_xianhua, R.id.ll_fengx})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                finish();
            }
            break;

            case R.id.tet_send: {
                set_VideoPlInfo();
            }
            break;

            case R.id.img_xianhua: {
                // Before the details reply m_iFlage is still 0, so an early tap sends a like.
                if (m_iFlage == 0) {
                    AddVideoDz();
                } else if (m_iFlage == 1) {
                    DelVideoDz();
                }
            }
            break;

            case R.id.img_menu: {
                pop_menu();
            }
            break;

            // btn_pay is in both flower popups, the one from pop_xianhua (popupWindow1) and the
            // one from the hl layout (popupWindows1), and this closes whichever is open.
            case R.id.btn_pay: {

                // The same id is used in two popups, so both fields are checked and whichever
                // exists is dismissed.
                if (popupWindow1 != null) {
                    popupWindow1.dismiss();
                }
                if (popupWindows1 != null) {
                    popupWindows1.dismiss();
                }
            }
            break;

            case R.id.ra_shanglan: {
                pop_xianhua();
            }
            break;

            // From pop_menu; does nothing while yc_url is "". The url is passed under "id" with
            // type 2.
            case R.id.rl_lxyc: {
                if (!m_strYcUrl.equals("")) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    Intent m_Intent = new Intent(this, Ycjj_xq_Activity.class);
                    m_Intent.putExtra("id", m_strYcUrl);
                    m_Intent.putExtra("type", 2);
                    startActivity(m_Intent);
                }

            }
            break;
            case R.id.rl_qcj: {
                if (!m_strJcUrl.equals("")) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // Opens the jc_url page in GgWeb_Activity with a fixed title.
                    Intent intent = new Intent(this, GgWeb_Activity.class);
                    intent.putExtra("url", m_strJcUrl);
                    intent.putExtra("title", "剧场详情");
                    startActivity(intent);
                }
            }
            break;

            case R.id.ll_hl: {
                onLongClickHlPopwindow();
            }
            break;

            case R.id.ll_fengx: {

                onLongClickPopwindow();
            }
            break;

            // Picks the call from m_bIsSc, so the result depends on isHaveSc or the last favorite
            // reply.
            case R.id.ll_sc:
                if (m_bIsSc) {
                    DelShopSc();
                } else {
                    AddShopSc();
                }
                break;

            case R.id.btn_cancel: {
                // Closes the share popup from its cancel button.
                popupWindows.dismiss();
                break;
            }

            case R.id.img_hy:
                // Posts message 2 instead of sharing here, so the share runs from the handler
                // after this click returns.
                Message message = handler.obtainMessage();
                message.what = 2;
                handler.sendMessage(message);
                break;

            default:
                break;
        }
    }

    /**
     * Creates a new menu popup on each call, 100 dp wide. Its top-gravity offset is the menu's
     * left, and its top plus height plus 58 dp: with top 40 px, height 60 px and 58 dp as 116 px,
     * y is 216. The window is dimmed first and restored on dismiss.
     */
    private void pop_menu() {

        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_sort, null);
        makeWindowDark();
        popupWindow = new PopupWindow(view, MyApplication.dip2px(getBaseContext(), 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            popupWindow.showAtLocation(m_imgMenu, Gravity.TOP,
                    m_imgMenu.getLeft(), m_imgMenu.getTop() + m_imgMenu.getHeight() + MyApplication.dip2px(getBaseContext(), 58.0F));
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

        // Connects the two menu entries after the popup is shown, so their taps reach onClick.
        Pop_Sort(view);
    }

    /**
     * Creates the flower popup sized to its content and centered in the window, dimming behind it
     * until it is dismissed.
     */
    private void pop_xianhua() {

        View view = LayoutInflater.from(this).inflate(R.layout.hlcz_pop, null);
        makeWindowDark();
        popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
                makeWindowLight();
            }
        });

        Pop_XianHSort(view);
    }

    /**
     * Only btn_pay is wired in this layout; its onClick case dismisses the popup.
     */
    private void Pop_XianHSort(View view) {
        Button m_btnDismiss = (Button) view.findViewById(R.id.btn_pay);
        m_btnDismiss.setOnClickListener(this);
    }

    /**
     * rl_lxyc and rl_qcj go to onClick, which opens yc_url or jc_url when set.
     */
    private void Pop_Sort(View view) {
        RelativeLayout m_LxycRe = (RelativeLayout) view.findViewById(R.id.rl_lxyc);
        RelativeLayout m_QcjRe = (RelativeLayout) view.findViewById(R.id.rl_qcj);
        m_LxycRe.setOnClickListener(this);
        m_QcjRe.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_video_play2ds;
    }
}
