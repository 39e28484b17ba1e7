/*
 * Builds a social home screen: a profile header with avatar, name, background picture and three
 * counters, a horizontal strip of recommended users, and a paged feed whose source is picked by
 * three tabs. onCreateView binds the views and reads the user id and token from the "Preferen"
 * preferences. It then starts the profile, recommendation and first-tab feed requests, and each
 * reply is parsed as JSON with status, info and data before it reaches an adapter. The three feed
 * fetchers share m_scJsonArray, m_iPage and m_bLoading: a tab switch resets them, and scrolling to
 * the bottom asks the current tab for its next page. Follow and like requests write their new
 * state into the cached JSON rows only after a status 1 reply, and every popup that dims the
 * activity window restores it when dismissed.
 */
package com.example.wgjc.MianPage_Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.RollViewPageAdapter1;
import com.example.wgjc.Adapter.XyqGzList_Adapter;
import com.example.wgjc.Adapter.XyqList_Adapter;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.My_FenS_Activity;
import com.example.wgjc.Home_Activity.My_GuanZ_Activity;
import com.example.wgjc.Home_Activity.PlayYyqVideo_Activity;
import com.example.wgjc.Home_Activity.Xyq_ScV_Activity;
import com.example.wgjc.Home_Activity.Xyq_Sc_Activity;
import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.Home_Activity.Xyq_find_Activity;
import com.example.wgjc.Home_Activity.Xyq_pl_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.CircleImageView;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeYyq_Fragment extends Fragment implements View.OnClickListener {

    /**
     * Bound in initView and filled with one tab per entry of titles by initTab.
     */
    TabLayout tabLayout;
    /**
     * The order here gives each tab its index, which matches m_iType, and onTabSelected compares
     * the tab text against these exact strings.
     */
    private String[] titles = {"我的艺友", "名家新秀", "发现新朋友"};
    private Unbinder unbinder;
    private View view;
    CircleImageView m_ImgHead;
    TextView m_tetName;
    ImageView m_imgCamer;
    RecyclerView m_relDpList;
    TextView m_tetHzs;
    TextView m_tetGzs;
    TextView m_tetFss;
    /**
     * Holds the logged-in user's id, token, avatar path and name; every request method reads the
     * id and token from here at call time.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private PtrFrameLayout mPtrFrame;
    /**
     * Recreated each time onLongClickPopwindow runs; the btn_cancel case in onClick dismisses
     * whichever instance was created last.
     */
    private PopupWindow popupWindows;
    /**
     * Created once by initDpList on the first non-empty page and reused across tab switches
     * through UpdateItems and clearData; stays null until then, which is why callers check it.
     */
    private XyqList_Adapter m_dpList_adapter;
    /**
     * Vertical manager for the feed; onScrolled reads the last visible position from it, so it
     * must be the manager that initDpList attaches to m_relDpList.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Horizontal manager used only by the recommended-users strip.
     */
    private LinearLayoutManager mLayoutManagerTj;
    /**
     * Adapter position of the last visible feed row, updated on every scroll and compared with the
     * item count when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * One array is shared by all three tabs; the fetch callbacks compare their captured reference
     * with this field to find out whether the tab changed while they waited.
     */
    private JSONArray m_scJsonArray;            //点评的内容
    private CustomProgressDialog progressDialog;
    /**
     * Bound to the main looper, so the delayed next-page fetch runs on the UI thread like the rest
     * of the paging state.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to -1 after a page shorter than 10 rows; the fetchers return early on -1 until a tab
     * switch sets it back to 0.
     */
    private int m_iPage = 0;                       //请求数据的页数
    private boolean m_bLoading = false;            //一页正在请求中
    private int m_iPos = -1;
    /**
     * Read once in onCreateView and passed to the follow and fan list screens.
     */
    private String m_strUserId = "";                 //传递数据过去的userId
    ImageView m_imgFind;
    ImageView teamBackgraoud;
    private XyqGzList_Adapter m_gzList_adpter;
    /**
     * Replaced by each successful get_XyqTjList; AddUserGz and DelUserGz write the new follow flag
     * into it.
     */
    private JSONArray m_tjJsonArray;
    private PopupWindow popupWindows1;
    /**
     * Request code that both image pickers pass to forResult.
     */
    private static final int TAKE_PHONE = 100;
    /**
     * upDateBackgrouPic loads the image at this path into the background after a successful
     * upload.
     */
    public String ImgPath;
    /**
     * Menu shown from the background picture; its item and dismiss listeners are set in
     * onCreateView.
     */
    public CustomPopupWindow mPop;
    /**
     * Shared by both image viewers, so each call to onImgClickPopwindow or onImgsClickPopwindow
     * replaces the previous instance.
     */
    private PopupWindow popupWindows2;
    private AlertDialog alertDialog;
    private int m_iType = 0;//0表示我的艺友 1表示名家新秀 2表示发现新朋友
    /**
     * Set once by the static block below and left false when the property lookup fails.
     */
    private static boolean isMiUi;

    static {
        // SystemProperties is a hidden class, so it is reached by reflection. The flag is true
        // only when the version name compares as a string at or above "V6" and the SDK is below N:
        // for example "V8" with SDK 23 gives true, and "V5" gives false. Any exception, including
        // a missing class or a null result, is caught and leaves the flag false.
        try {
            Class<?> sysClass = Class.forName("android.os.SystemProperties");
            Method getString = sysClass.getDeclaredMethod("get", String.class);
            String miui = (String) getString.invoke(sysClass, "ro.miui.ui.version.name");
            isMiUi = miui.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    NestedScrollView m_nsRoot;
    RecyclerView m_relTjList;
    LinearLayout m_llGz;
    LinearLayout m_llFs;
    RelativeLayout m_raBottom;


    public HomeYyq_Fragment() {
        // Required empty public constructor
    }

    /**
     * Binds views, reads the user's stored values, wires the listeners and starts the first three
     * requests. The order matters: views must be bound before the margin and listener code touches
     * them, and the tab listener is added only after initTab. TabLayout selects the first tab it
     * is given on its own, so adding the listener earlier would fire a duplicate fetch; the first
     * tab's feed is instead loaded by the explicit get_XyqGzList call at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Resets the shared current-video index and publishes this instance through static fields
        // on MyApplication.
        MyApplication.m_iCurPlayVideo = -1;
        MyApplication.homeYyqFragment = this;
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_home_yyq, container, false);
        // Views have to be bound before the layout parameter and listener setup below uses them.
        initView();
        progressDialog = new CustomProgressDialog(getActivity(), "");
        // The same preferences file supplies the avatar path and display name read later in this
        // method.
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_strUserId = preferen.getString("Muser_id", "");

        // Copies the scroll root's current margins and adds the status bar height as a top margin,
        // so the content starts below the status bar. Wrapping the result in LinearLayout params
        // means the parent of m_nsRoot has to be a LinearLayout.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(m_nsRoot.getLayoutParams());
        layoutParams.topMargin = MyApplication.m_iStatuHeight;
        LinearLayout.LayoutParams rL = new LinearLayout.LayoutParams(layoutParams);
        rL.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rL.height = ViewGroup.LayoutParams.MATCH_PARENT;
        m_nsRoot.setLayoutParams(rL);
        // Both arrays start empty rather than null, so initDpList and the callbacks can call
        // length and put on them before any reply arrives.
        m_scJsonArray = new JSONArray();
        m_tjJsonArray = new JSONArray();
        m_imgCamer.setOnClickListener(this);
        teamBackgraoud.setOnClickListener(this);
        m_imgFind.setOnClickListener(this);
        m_llGz.setOnClickListener(this);
        m_llFs.setOnClickListener(this);
        mPop = new CustomPopupWindow(getContext());
        // The background click darkens the window before it shows mPop, so the window has to be
        // brightened again here whenever the menu closes.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();

            }
        });
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.id_btn_take_photo:
                        // Only the camera permission is checked, but camera and storage are
                        // requested together. The camera opens only when the permission is
                        // already granted.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        } else {
                            take_photo();
                        }
                        break;
                    // The gallery path needs no runtime check here, unlike the camera path above.
                    case R.id.id_btn_select:
                        select_photo();
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        initView();
        initTab();
        //给tab设置监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are told apart by their text, so these strings must stay identical to the
                // entries in titles. Each branch resets the page to 0 and empties the shared list
                // before fetching; otherwise new rows would be appended after the old tab's rows
                // and the paging would start mid-list. A page of the old tab still on its way no
                // longer holds up the new tab, and its reply is dropped.
                m_bLoading = false;
                // getText returns the CharSequence that initTab passed to setText, here a String,
                // so equals matches only while the literals stay identical to titles.
                if (tab.getText().equals("我的艺友")) {
                    m_iType = 0;
                    m_iPage = 0;
                    // Putting in a new array object instead of emptying the old one is what lets a
                    // pending callback see that its captured tabRows no longer matches the field.
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    get_XyqGzList();
                } else if (tab.getText().equals("名家新秀")) {
                    m_iType = 1;
                    m_iPage = 0;
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    get_XyqMjList();
                } else if (tab.getText().equals("发现新朋友")) {
                    m_iType = 2;
                    m_iPage = 0;
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    get_XyqList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mLayoutManagerTj = new LinearLayoutManager(getActivity());
        mLayoutManagerTj.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // Item change notifications redraw without the default cross-fade, so rows that UpdateData
        // refreshes in place do not flicker.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        // Loads the next page when the user stops scrolling at the end of the feed.
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The fetcher is chosen from m_iType when the runnable runs, 500 ms later, not
                    // when it is posted. Each fetcher's own guard drops the call while a page is
                    // loading or after the last page.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (m_iType == 0) {
                                get_XyqGzList();
                            } else if (m_iType == 1) {
                                get_XyqMjList();
                            } else if (m_iType == 2) {
                                get_XyqList();
                            }
                        }
                    }, 500);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept current on every scroll so that the idle check above compares against the
                // final position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

        });
        // The stored avatar is a relative path, and the MyApplication.ALLSTHING prefix makes it a
        // full URL; a failed load shows the xiang placeholder.
        String m_strImg = preferen.getString("Mavatar", "");
        if (!TextUtils.isEmpty(m_strImg)) {
            String m_strImg1 = MyApplication.ALLSTHING + m_strImg;
            Picasso.with(getContext()).load(m_strImg1).error(R.mipmap.xiang).into(m_ImgHead);
        }
        m_tetName.setText(preferen.getString("Mrname", ""));
        // These three requests run at the same time and complete in any order; only the feed
        // request is guarded by m_bLoading.
        get_XyqInfo();
        get_XyqTjList();
        get_XyqGzList();
        return view;
    }

    /*** 图片选择*/
    private void select_photo() {
        // Opens the gallery for one image, with 2:1 free-style cropping and compression. Because
        // the selector is created from the activity, the picked result is delivered to the
        // activity's result callback under TAKE_PHONE, not to this fragment.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(2, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);
    }

    /*** 图片拍照*/
    private void take_photo() {
        // Opens the camera with the same crop and compression settings as the gallery path, but
        // shows the crop frame, and reports under the same TAKE_PHONE request code.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(2, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);
    }

    /**
     * Posts the new background image as a multipart form together with the user id and token. The
     * file part is added only for a non-empty path, so an empty path posts the credentials alone.
     * On status 1 the image at ImgPath is shown and a success toast appears; any other status
     * shows the decoded server message, and a network error shows the net_hint string.
     */
    public void upDateBackgrouPic(String imgPath) {
        PostFormBuilder builder = OkHttpUtils.post();
        if (!TextUtils.isEmpty(imgPath)) {
            builder.addFile("BackImg", "TeamImg", new File(imgPath));
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("user_token", user_token);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id);
        builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATE_XYQ_BACKGROUD).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("sdfjsojgd656", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    try {
                        // The decoded text is what the failure toast below shows.
                        info = URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1) {
                        Picasso.with(getActivity()).load(new File(ImgPath)).into(teamBackgraoud);
                        mToast("图片上传成功！");
                    } else {
                        mToast(info);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up every header and list view in the inflated layout, so it must run after view is
     * assigned; it also attaches the avatar's click listener.
     */
    public void initView() {
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        m_ImgHead = (CircleImageView) view.findViewById(R.id.img_head);
        m_tetName = (TextView) view.findViewById(R.id.tet_name);
        m_imgCamer = (ImageView) view.findViewById(R.id.img_camer);
        m_relDpList = (RecyclerView) view.findViewById(R.id.rel_dpList);
        m_tetHzs = (TextView) view.findViewById(R.id.tet_hzs);
        m_tetGzs = (TextView) view.findViewById(R.id.tet_gzs);
        m_tetFss = (TextView) view.findViewById(R.id.tet_fss);
        m_imgFind = (ImageView) view.findViewById(R.id.img_find);
        teamBackgraoud = (ImageView) view.findViewById(R.id.team_Backgraoud);
        m_nsRoot = (NestedScrollView) view.findViewById(R.id.ns_root);
        m_relTjList = (RecyclerView) view.findViewById(R.id.rel_gzList);
        m_llGz = (LinearLayout) view.findViewById(R.id.ll_gz);
        m_llFs = (LinearLayout) view.findViewById(R.id.ll_fs);
        m_raBottom = (RelativeLayout) view.findViewById(R.id.ra_bottom);
        m_ImgHead.setOnClickListener(this);
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // The first tab added is selected by TabLayout on its own, before onCreateView registers
        // the selection listener.
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Fetches one page of the third tab's feed, posting the user id, token and current page
     * number. The same paging scheme is used by get_XyqGzList and get_XyqMjList: full pages of 10
     * advance m_iPage, a shorter page ends paging, and rows are appended to the shared
     * m_scJsonArray.
     */
    private void get_XyqList() {
        // -1 means the last page has already arrived; m_bLoading stops a second request from being
        // sent while one is still in flight.
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        m_bLoading = true;
        // Captures the array in use when the request is sent. onTabSelected swaps in a new array,
        // so a mismatch later means the reply belongs to a tab that is no longer shown.
        final JSONArray tabRows = m_scJsonArray;
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQ_LIST)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
                .addParams("page", m_iPage + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Only the request of the current tab may clear the flag. By now a tab switch may
                // have started a new request, and clearing the flag for it would let a duplicate
                // page load begin.
                if (tabRows == m_scJsonArray) {
                    m_bLoading = false;
                }
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }
            @Override
            public void onResponse(String response) {
                // A stale reply is dropped without touching m_bLoading, because the flag now
                // tracks the new tab's request.
                if (tabRows != m_scJsonArray) {
                    return;
                }
                m_bLoading = false;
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
                        JSONArray data = jsonObject.getJSONArray("data");
                        int ArrayLength = data.length();
                        // 10 rows is a full page, so more may follow. For example, page 0 returns
                        // 10 rows and m_iPage becomes 1; page 1 returns 4 rows, giving 14 rows in
                        // all, m_raBottom is shown and m_iPage becomes -1. A page with 0 rows
                        // keeps m_raBottom hidden.
                        if (ArrayLength == 10) {
                            m_raBottom.setVisibility(View.GONE);
                            m_iPage++;
                        } else {
                            if (ArrayLength > 0) {
                                m_raBottom.setVisibility(View.VISIBLE);
                            } else {
                                m_raBottom.setVisibility(View.GONE);
                            }
                            m_iPage = -1;
                        }
                        // Appends in place; at this point m_scJsonArray is the same object as
                        // tabRows.
                        for (int i = 0; i < ArrayLength; i++) {
                            m_scJsonArray.put(data.getJSONObject(i));
                        }
                        // initDpList returns without creating an adapter while the array is empty,
                        // so an empty first page leaves the adapter null and the next successful
                        // page tries again.
                        if (m_dpList_adapter == null) {
                            initDpList();
                        } else {
                            m_dpList_adapter.UpdateItems(m_scJsonArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the login flow. It is used when the profile request fails or when a follow or like
     * request answers status 4, and also status 0 for likes.
     */
    private void login() {
        Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
        startActivity(intent);
    }

    /**
     * Loads the user's own background picture and the three counters, passing the user's own id as
     * the profile id. A network error sends the user to login.
     */
    private void get_XyqInfo() {
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_TJ)
                .addParams("user_id", strUserId)
                .addParams("user_token", strUserToken)
                .addParams("id", strUserId + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
                login();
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
                        // Skips the update when the background view is not bound.
                        if (null == teamBackgraoud) {
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        String backPic = data.getString("pic");
                        // org.json's getString turns a JSON null into the text "null", so both
                        // that text and an empty value leave the current background unchanged.
                        if (!backPic.equals("null") && !backPic.equals("")) {
                            Picasso.with(getActivity()).load(MyApplication.ALLSTHING + backPic).error(R.mipmap.xiang).into(teamBackgraoud);
                        }
                        // getInt throws when a counter is missing; the catch below then stops the
                        // update, so counters after the missing one keep their previous text.
                        int hzNum = data.getInt("hz_num");
                        int fsNum = data.getInt("fs_num");
                        int gzNum = data.getInt("gz_num");
                        m_tetHzs.setText(hzNum + "");
                        m_tetFss.setText(fsNum + "");
                        m_tetGzs.setText(gzNum + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of the first tab's feed using the same paging as get_XyqList. It hides
     * m_raBottom before the loading guard, so even a call that is blocked by the guard hides it.
     */
    private void get_XyqGzList() {
        // Returns before any views are bound.
        if (null == m_raBottom) {
            return;
        }
        m_raBottom.setVisibility(View.GONE);
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        m_bLoading = true;
        final JSONArray tabRows = m_scJsonArray;
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQ_GZLIST)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
                .addParams("page", m_iPage + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (tabRows == m_scJsonArray) {
                    m_bLoading = false;
                }
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (tabRows != m_scJsonArray) {
                    return;
                }
                m_bLoading = false;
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
                        JSONArray data = jsonObject.getJSONArray("data");
                        int ArrayLength = data.length();
                        if (ArrayLength == 10) {
                            m_raBottom.setVisibility(View.GONE);
                            m_iPage++;
                        } else {
                            if (ArrayLength > 0) {
                                m_raBottom.setVisibility(View.VISIBLE);
                            } else {
                                m_raBottom.setVisibility(View.GONE);
                            }
                            m_iPage = -1;
                        }
                        for (int i = 0; i < ArrayLength; i++) {
                            m_scJsonArray.put(data.getJSONObject(i));
                        }
                        if (m_dpList_adapter == null) {
                            initDpList();
                        } else {
                            m_dpList_adapter.UpdateItems(m_scJsonArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Follows a user from the recommended strip. On status 1 it updates the adapter row and writes
     * flag 1 into m_tjJsonArray, so that the next tap on the same item takes the unfollow path;
     * status 4 opens login, and other statuses change nothing.
     */
    private void AddUserGz(String GzId, final int iPos) {
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", GzId)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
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
                    jsonObject.getString("info");
                    if (status == 1) {
                        if (m_gzList_adpter != null) {
                            m_gzList_adpter.UpdateGz(iPos, 1);
                            m_tjJsonArray.getJSONObject(iPos).put("flag", 1);
                        }
                    } else if (status == 4) {
                        login();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unfollows a user from the recommended strip, the mirror of AddUserGz. On status 1 the flag
     * becomes 0 in both the adapter and m_tjJsonArray, so the next tap follows again.
     */
    private void DelUserGz(String GzId, final int iPos) {
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", GzId)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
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
                    jsonObject.getString("info");
                    if (status == 1) {
                        if (m_gzList_adpter != null) {
                            m_gzList_adpter.UpdateGz(iPos, 0);
                            m_tjJsonArray.getJSONObject(iPos).put("flag", 0);
                        }
                    } else if (status == 4) {
                        login();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the recommended users in one request with no paging. Each success replaces
     * m_tjJsonArray and builds a new adapter for the horizontal strip, and the click handlers read
     * the field when the click happens.
     */
    private void get_XyqTjList() {
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_TUIJ)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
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
                        m_tjJsonArray = jsonObject.getJSONArray("data");

                        m_relTjList.setLayoutManager(mLayoutManagerTj);
                        m_gzList_adpter = new XyqGzList_Adapter(getContext(), m_tjJsonArray);
                        m_gzList_adpter.setOnItemClickListener(new XyqGzList_Adapter.onItemClick() {
                            @Override
                            public void onItemClick(int iPos) {
                                try {
                                    // flag 1 leads to unfollow and 0 to follow; any other value
                                    // does nothing, and a missing id or flag throws and is caught
                                    // below.
                                    String GzId = m_tjJsonArray.getJSONObject(iPos).getString("id");
                                    int iFlag = m_tjJsonArray.getJSONObject(iPos).getInt("flag");
                                    if (iFlag == 1) {//已关注 点击后取消关注
                                        DelUserGz(GzId, iPos);
                                    } else if (iFlag == 0) {// 未关注，点击后增加关注
                                        AddUserGz(GzId, iPos);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onHeadClick(int iPos) {

                                // Opens the same profile screen that the own-avatar click opens,
                                // but with the recommended user's id.
                                try {
                                    String m_strGzId = m_tjJsonArray.getJSONObject(iPos).getString("id");
                                    Intent intent = new Intent(getActivity(), Xyq_fb_Activity.class);
                                    intent.putExtra("id", m_strGzId);
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        m_relTjList.setAdapter(m_gzList_adpter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches one page of the second tab's feed using the same paging scheme, row capture and
     * stale-reply check as get_XyqList.
     */
    private void get_XyqMjList() {
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        m_bLoading = true;
        final JSONArray tabRows = m_scJsonArray;
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQ_MJLIST)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
                .addParams("page", m_iPage + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (tabRows == m_scJsonArray) {
                    m_bLoading = false;
                }
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                if (tabRows != m_scJsonArray) {
                    return;
                }
                m_bLoading = false;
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
                        JSONArray data = jsonObject.getJSONArray("data");
                        int ArrayLength = data.length();
                        if (ArrayLength == 10) {
                            m_raBottom.setVisibility(View.GONE);
                            m_iPage++;
                        } else {
                            if (ArrayLength > 0) {
                                m_raBottom.setVisibility(View.VISIBLE);
                            } else {
                                m_raBottom.setVisibility(View.GONE);
                            }
                            m_iPage = -1;
                        }
                        for (int i = 0; i < ArrayLength; i++) {
                            m_scJsonArray.put(data.getJSONObject(i));
                        }
                        if (m_dpList_adapter == null) {
                            initDpList();
                        } else {
                            m_dpList_adapter.UpdateItems(m_scJsonArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reached from the adapter's OnZfClick. It darkens the window, then shows pop_dp_menu at the
     * bottom as a focusable popup, so a touch outside or the back key closes it. The dismiss
     * listener brings the brightness back however it closes.
     */
    private void onLongClickPopwindow() {
        makeWindowDark();
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dp_menu, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_ImgHead, Gravity.BOTTOM, 0, 0);
        Pop_LongClick(popView);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                makeWindowLight();
            }
        });

    }

    /**
     * Routes the menu's three image buttons and its cancel button to this fragment's onClick.
     */
    private void Pop_LongClick(View popView) {
        ImageView m_imgHy = (ImageView) popView.findViewById(R.id.img_hy);
        ImageView m_imgPyq = (ImageView) popView.findViewById(R.id.img_pyq);
        ImageView m_imgWb = (ImageView) popView.findViewById(R.id.img_wb);
        Button btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
        m_imgHy.setOnClickListener(this);
        m_imgPyq.setOnClickListener(this);
        m_imgWb.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * Likes a feed row. On status 1 the cached row's flow_num goes up by one, for example 5
     * becomes 6, and flag becomes 1, then the adapter redraws. Status 0 or 4 opens login, and
     * other statuses are ignored.
     */
    private void AddUserDz(String strItemId, final int iPos) {
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XYQ_DZ)
                .addParams("item_id", strItemId)
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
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
                    jsonObject.getString("info");
                    if (status == 1) {
                        if (m_dpList_adapter != null) {
                            // iPos is the position captured at click time and indexes the current
                            // m_scJsonArray.
                            JSONObject itemObject = m_scJsonArray.getJSONObject(iPos);
                            itemObject.put("flow_num", itemObject.getInt("flow_num") + 1);
                            itemObject.put("flag", 1);
                            m_dpList_adapter.UpdateData(m_scJsonArray);
                        }
                    } else if (status == 0) {
                        login();
                    } else if (status == 4) {
                        login();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Removes a like. On status 1 flow_num goes down by one, for example 6 becomes 5, and flag
     * becomes 0. Status 0 or 4 opens login, and any other status shows the decoded server message.
     */
    private void DelUserDz(String strItemId, final int iPos) {
        String strUserId = preferen.getString("Muser_id", "");
        String strUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_DZ)
                .addParams("item_id", strItemId + "")
                .addParams("action_user_id", strUserId)
                .addParams("user_token", strUserToken)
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
                    try {
                        info = URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (status == 1) {
                        if (m_dpList_adapter != null) {
                            JSONObject itemObject = m_scJsonArray.getJSONObject(iPos);
                            itemObject.put("flow_num", itemObject.getInt("flow_num") - 1);
                            itemObject.put("flag", 0);
                            m_dpList_adapter.UpdateData(m_scJsonArray);
                        }
                    } else if (status == 0) {
                        login();
                    } else if (status == 4) {
                        login();
                    } else {
                        mToast(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates the feed adapter once there is at least one row, and attaches the vertical manager
     * that the scroll listener reads from. Each click handler looks up m_scJsonArray when it runs,
     * so after a tab switch the positions index the new tab's rows.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new XyqList_Adapter(getContext(), m_scJsonArray, 0);
        m_dpList_adapter.setOnItemClickListener(new XyqList_Adapter.onItemClick() {
            @Override
            public void onItemClick(int iPos) {
                try {
                    Intent intent = new Intent(getActivity(), Xyq_pl_Activity.class);
                    // The row id is passed as an int extra, while the profile screens below get
                    // their ids as strings.
                    intent.putExtra("id", m_scJsonArray.getJSONObject(iPos).getInt("id"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onHeadClick(int iPos) {
                try {
                    String strUserId = m_scJsonArray.getJSONObject(iPos).getString("user_id");
                    Intent intent = new Intent(getActivity(), Xyq_fb_Activity.class);
                    intent.putExtra("id", strUserId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A row with no flag counts as not liked; flag 0 adds a like, 1 removes it, and any
            // other value does nothing.
            @Override
            public void OnDzClick(int iPos) {
                try {
                    String strTem = m_scJsonArray.getJSONObject(iPos).getString("id");
                    if (m_scJsonArray.getJSONObject(iPos).has("flag")) {
                        int iFag = m_scJsonArray.getJSONObject(iPos).getInt("flag");
                        if (iFag == 0) {
                            AddUserDz(strTem, iPos);
                        } else if (iFag == 1) {
                            DelUserDz(strTem, iPos);
                        }
                    } else {
                        AddUserDz(strTem, iPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnZfClick(int iPos) {
                try {
                    onLongClickPopwindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFullClick(int iPos) {
                try {
                    // The adapter handles full-screen playback for the row itself.
                    m_dpList_adapter.FullVideo(iPos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnVFmClick(int iPos) {
                try {
                    // The video path is relative and is prefixed with MyApplication.ALLSTHING,
                    // just like the image paths.
                    String desc_video = m_scJsonArray.getJSONObject(iPos).getString("video");
                    Intent intent = new Intent(getActivity(), PlayYyqVideo_Activity.class);
                    intent.putExtra("url", MyApplication.ALLSTHING + desc_video);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * Darkens the window and shows the camera icon's menu at the bottom. Its photo and video rows
     * open the matching upload screens through onClick, and the dismiss listener restores the
     * brightness.
     */
    private void onMdClickPopwindow() {
        makeWindowDark();
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_camer_select, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popupWindows1 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindows1.setOutsideTouchable(true);
        popupWindows1.setTouchable(true);
        popupWindows1.showAtLocation(m_imgCamer, Gravity.BOTTOM, 0, 0);
        Pop_MdClick(popView);
        popupWindows1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                makeWindowLight();
            }
        });

    }

    /**
     * Routes the menu's photo, video and cancel rows to this fragment's onClick.
     */
    private void Pop_MdClick(View popView) {
        TextView m_tetPhoto = (TextView) popView.findViewById(R.id.tet_photo);
        TextView m_tetVideo = (TextView) popView.findViewById(R.id.tet_video);
        TextView m_tetCancel = (TextView) popView.findViewById(R.id.btn_cancelo);
        m_tetPhoto.setOnClickListener(this);
        m_tetVideo.setOnClickListener(this);
        m_tetCancel.setOnClickListener(this);
    }

    /**
     * Shows one image full screen without dimming the window. Tapping the background or the image
     * dismisses it, and a failed load shows the xiang placeholder.
     */
    public void onImgClickPopwindow(String strImgUrl) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_scale_pic, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows2.dismiss();
            }
        });
        ImageView imgScale = (ImageView) popView.findViewById(R.id.img_pic);

        Picasso.with(getActivity()).load(strImgUrl).error(R.mipmap.xiang).into(imgScale);
        imgScale.setOnClickListener(this);
    }

    /**
     * Shows a set of images in a full-screen pager built from the given array. Tapping the
     * background or any page dismisses it.
     */
    public void onImgsClickPopwindow(JSONArray array) {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_scale_pics, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows2.dismiss();
            }
        });
        RollPagerView rollPagerView = (RollPagerView) popView.findViewById(R.id.roll_view_pager);
        RollViewPageAdapter1 imageAdapter = new RollViewPageAdapter1(array);
        rollPagerView.setAdapter(imageAdapter);
        imageAdapter.setOnclickLisoner(new RollViewPageAdapter1.onclickLisoner() {
            @Override
            public void onclirOnclick(int i) {
                popupWindows2.dismiss();
            }
        });

    }

    //设置activity背景变暗
    private void makeWindowDark() {
        // Sets the alpha of the whole activity window to 0.5; each popup that calls this sets a
        // dismiss listener that calls makeWindowLight.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }

    //取消变暗效果
    private void makeWindowLight() {
        // Sets the window alpha back to 1. Calling it twice, as the camera menu's cancel path
        // does, leaves the same result.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /**
     * One handler serves the header views and the buttons of the popups, because their listeners
     * are set to this fragment. A popup id can only arrive while that popup exists, so the
     * matching field is set whenever its case runs.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_head: {
                String strUserId = preferen.getString("Muser_id", "");
                Intent intent = new Intent(getActivity(), Xyq_fb_Activity.class);
                intent.putExtra("id", strUserId);
                startActivity(intent);
            }
            break;
            case R.id.img_camer:
                onMdClickPopwindow();
                break;
            case R.id.btn_cancel:
                // Only the pop_dp_menu layout holds this button, so popupWindows was created by
                // onLongClickPopwindow.
                popupWindows.dismiss();
                break;
            case R.id.img_find:
                startActivity(new Intent(getActivity(), Xyq_find_Activity.class));
                break;
            case R.id.btn_cancelo:
                popupWindows1.dismiss();
                makeWindowLight();
                break;
            case R.id.tet_photo:
                startActivity(new Intent(getActivity(), Xyq_Sc_Activity.class));
                break;
            case R.id.tet_video:
                startActivity(new Intent(getActivity(), Xyq_ScV_Activity.class));
                break;
            case R.id.img_pic:
                if (popupWindows2 != null) {
                    popupWindows2.dismiss();
                }
                break;
            case R.id.team_Backgraoud:
                // mPop's dismiss listener from onCreateView restores the brightness set here.
                mPop.showAtLocation(teamBackgraoud, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.ll_gz: {
                Intent intent1 = new Intent(getActivity(), My_GuanZ_Activity.class);
                // Uses the id read in onCreateView, not a fresh read of the preferences.
                intent1.putExtra("user_id", m_strUserId);
                startActivity(intent1);
            }
            break;
            case R.id.ll_fs: {
                Intent intent1 = new Intent(getActivity(), My_FenS_Activity.class);
                intent1.putExtra("user_id", m_strUserId);
                startActivity(intent1);
            }
            break;
            default:
                break;
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends the analytics page start or end only once the fragment is resumed. Both this method
     * and onHiddenChanged use the same page name, so starts and ends pair up.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(), "首页web");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
            }
        }
    }

    /**
     * Runs when the fragment is hidden or shown by a fragment transaction. Hiding stops any
     * playing feed video and ends the analytics page; showing starts it again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (m_dpList_adapter != null) {
                m_dpList_adapter.StopVideo();
            }
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Lets other code stop feed playback; it does nothing before the first page has created the
     * adapter.
     */
    public void StopVideo() {
        if (m_dpList_adapter != null) {
            m_dpList_adapter.StopVideo();
        }
    }

    //设置MIUI 的 状态栏的样式
    @SuppressLint("PrivateApi")
    private void setMIUIStatusBarDarkMode() {
        // Runs only when isMiUi is set. It reads the dark status bar flag from a vendor
        // LayoutParams class by reflection and calls setExtraFlags on the window with that flag as
        // both value and mask, so only that bit turns on. Any reflection failure is printed and
        // ignored.
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method m = clazz.getMethod("setExtraFlags", int.class, int.class);
                m.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //设置 meizu 状态栏样式
    public static boolean setMeiZuDarkMode(Window window, boolean darkmode) {
        // Returns false on N and above, for a null window, or when the vendor fields are missing,
        // and true only after the new flags are written back. The bit is set or cleared inside the
        // private flags field: with value 0b0100 and bit 0b0010, dark mode gives 0b0110 and light
        // mode gives 0b0100 again.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return result;
        }
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkmode) {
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

    //设置状态栏颜色模式
    //type == 0：Default
    //type == 1：MIUI 样式
    //type == 2：Mezu 样式
    //type == 3：android M，态栏字体颜色变为黑色
    @SuppressLint("InlinedApi")
    private int getStatusBarLightMode() {
        // Picks the first available light status bar path, in order: type 1, then 2, then 3, and
        // gives 0 below KITKAT or when none applies. Detection has side effects: the type 2 check
        // already sets the dark flag, and the type 3 branch already sets the system UI visibility.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * Applies the mode found by getStatusBarLightMode. For types 2 and 3 this sets the same flags
     * a second time, with the same result; type 1 is applied only here.
     */
    @SuppressLint("InlinedApi")
    protected void setStatusBarDarkMode() {
        int modeType = getStatusBarLightMode();
        if (modeType == 1) {
            setMIUIStatusBarDarkMode();
        } else if (modeType == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (modeType == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Shows a short toast on the hosting activity.
     */
    public void mToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    private void Pop_ImgClick(View popView) {
    }
}
