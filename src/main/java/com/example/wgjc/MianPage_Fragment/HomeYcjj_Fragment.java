/*
 * Builds a home-screen fragment. onCreateView inflates the layout, pushes the root below the
 * status bar, wires four category entries and pull-to-refresh, then asks the server for a banner
 * list and the first page of a two-column item list. The list is paged: get_JmList posts the
 * current page number, appends each reply to m_scJsonArray, and then either advances paging or
 * closes it. A scroll listener asks for the next page once the last row is visible. Taps on
 * banners and items open detail, player or web activities, chosen from fields in the JSON. The
 * lifecycle overrides pair JAnalytics page start and end events, and reflective helpers turn
 * status-bar icons dark on some vendor builds and on Android 6.0 and later.
 */
package com.example.wgjc.MianPage_Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.JmList_Adapter;
import com.example.wgjc.Adapter.RollViewPageAdapter;
import com.example.wgjc.Home_Activity.GgWeb_Activity;
import com.example.wgjc.Home_Activity.Play2DVideoS_Activity;
import com.example.wgjc.Home_Activity.PlayVRVideoS_Activity;
import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.Home_Activity.Ycjj_Jt_Activity;
import com.example.wgjc.Home_Activity.Ycjj_pt_Activity;
import com.example.wgjc.Home_Activity.Ycjj_xq_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Slliding_Activiyty.MindMessage_Activity;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @ClassName HomeYcjj_Fragment
 * @Description 首页
 */
public class HomeYcjj_Fragment extends Fragment implements View.OnClickListener {
    /**
     * The view fields are filled by initView and stay null until onCreateView runs it, so nothing
     * may use them earlier.
     */
    SearchView autoFindName;
    RollPagerView rollPagerView;
    RecyclerView reclFenLeiList;
    TextView m_tetJut;
    TextView m_tetJuc;
    TextView m_tetYcs;
    TextView m_tetPtfw;
    NestedScrollView m_nsView;
    LinearLayout m_llRoot;
    RelativeLayout m_raBottom;
    private View view;
    private Unbinder unbinder;
    /**
     * Bound to the main looper so the delayed next-page call from the scroll listener runs on the
     * UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private CustomProgressDialog progressDialog;
    private JmList_Adapter m_dpList_adapter;
    /**
     * Sent as the type extra when a list item opens Ycjj_xq_Activity; nothing in this class
     * changes it from 0.
     */
    private int m_iType = 0;
    /**
     * Holds every item received so far, in arrival order. Adapter click positions are used as
     * indexes into it, so it must stay in the same order as the adapter's rows.
     */
    private JSONArray m_scJsonArray;
    private GridLayoutManager mLayoutManager;
    /**
     * Adapter position of the last visible row; onScrolled refreshes it and onScrollStateChanged
     * compares it with the item count once scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Private preferences file; get_JmList reads the stored user id and token from it on every
     * page request.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private IjkMediaPlayer mMediaPlaye;
    /**
     * Page number sent with the next list request. It starts at 0, goes up by one after each full
     * page of 10, and becomes -1 once a shorter page arrives.
     */
    private int m_iPage = 0;
    private boolean m_bLoading = false; // 一页正在请求中
    private PtrFrameLayout mPtrFrame;

    /**
     * Order matters here. initView must fill the view fields before they are styled or given
     * listeners, and preferen must exist before get_JmList reads the user id and token from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_ycjj, container, false);
        initView();
        progressDialog = new CustomProgressDialog(getActivity(), "");
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        //设置全面屏的适配
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
        layoutParams.topMargin = MyApplication.m_iStatuHeight; //到上面的距离就是状态栏的高度
        // The margins are carried into LinearLayout.LayoutParams with both sizes set to
        // MATCH_PARENT, which assumes ll_root sits inside a LinearLayout.
        LinearLayout.LayoutParams LiLayoutParams = new LinearLayout.LayoutParams(layoutParams);
        LiLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        LiLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        m_llRoot.setLayoutParams(LiLayoutParams);


        // Finds the SearchView's inner text field by its framework resource name, so that its
        // gravity and 14sp text size can be set.
        int id = getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) this.view.findViewById(id);
        //设置文字的位置
        textView.setGravity(Gravity.FILL_VERTICAL);
        textView.setTextSize(14);
        // Expanding the box and then clearing focus shows the search field open without giving it
        // focus when the page appears.
        autoFindName.setIconified(false);
        autoFindName.clearFocus();

        m_tetJut.setOnClickListener(this);
        m_tetJuc.setOnClickListener(this);
        m_tetYcs.setOnClickListener(this);
        m_tetPtfw.setOnClickListener(this);

        mPtrFrame = (PtrFrameLayout) view.findViewById(R.id.ptr);
        // The header is both the header view and a UI handler, so it draws the pull, release and
        // refreshing states itself; its top padding is 15dp.
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        // Horizontal drags, such as swiping the banner, do not start a pull.
        mPtrFrame.disableWhenHorizontalMove(true);
        //添加下拉刷新监听
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View headerView) {
                //NestedScrollView 滚动到顶部时才允许下拉刷新
                return m_nsView.getScrollY() == 0 && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, headerView);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                // Only closes the header after 1800 ms; no request is sent, so neither the list
                // nor the banner is reloaded by a pull.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 1800);
            }
        });


        m_scJsonArray = new JSONArray();
        // Two columns. The manager is attached to the RecyclerView only in initDpList, while the
        // scroll listener reads its last visible position from the start.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        reclFenLeiList.getItemAnimator().setChangeDuration(0);
        reclFenLeiList.setNestedScrollingEnabled(false);  //禁止嵌套滑动
        reclFenLeiList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last row in view. With 20 items,
                // lastVisibleItem 19 gives 19 + 1 == 20. get_JmList's own guard still drops the
                // call if a page is in flight or paging has ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_JmList();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll event so the idle check above sees the latest position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

        });

        //初始化加载
        get_ad_sy("11");
        // First page request, sent while m_iPage is 0. The banner request just above runs on its
        // own, and neither waits for the other.
        get_JmList();
        return view;
    }

    /**
     * Every id must exist in fragment_home_ycjj, or the matching field stays null and the setup in
     * onCreateView fails when it uses it.
     */
    public void initView() {
        autoFindName = (SearchView) view.findViewById(R.id.auto_findName);
        rollPagerView = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        reclFenLeiList = (RecyclerView) view.findViewById(R.id.recl_xiangluList);
        m_tetJut = (TextView) view.findViewById(R.id.tet_jut);
        m_tetJuc = (TextView) view.findViewById(R.id.tet_juc);
        m_tetYcs = (TextView) view.findViewById(R.id.tet_ycs);
        m_tetPtfw = (TextView) view.findViewById(R.id.tet_ptfw);
        m_nsView = (NestedScrollView) view.findViewById(R.id.ns_view);
        m_llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        m_raBottom = (RelativeLayout) view.findViewById(R.id.ra_bottom);
    }

    /**
     * Posts the user id and token from preferences, type 3 and the current page. On a status 1
     * reply it appends the data array to m_scJsonArray and to the adapter, building the adapter on
     * the first reply that has items.
     */
    private void get_JmList() {
        // -1 means the last page has already arrived, so further scroll-to-end events send
        // nothing; nor do they while a page is still on its way.
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        // Set before sending and cleared in both callbacks, so at most one page request from this
        // method is outstanding at a time.
        m_bLoading = true;
        String id = preferen.getString("Muser_id", "");

        String Token = preferen.getString("Muser_token", "");
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JUTUAN_LIST)//请求的网络接口
                .addParams("action_user_id", id)
                .addParams("user_token", Token)
                .addParams("type", "3")
                .addParams("page", "" + m_iPage)
                .build()//创建一个call对象
                .execute(new StringCallback() //发送异步请求，并设置回调函数
                {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_bLoading = false;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Cleared first so that a reply which fails to parse still lets the next
                        // scroll try again.
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getInt and getString throw if status or info is missing, which skips
                            // the whole reply through the catch below.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            //中文转码
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Any other status leaves the paging state as it was, so the same page
                            // is requested again on the next scroll to the end.
                            if (status == 1) {
                                //成功
                                final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int iLength = jsonArray.length();

                                // Exactly 10 items counts as a full page. For example, page 0 with
                                // 10 items hides the bottom bar and moves to page 1. A reply of 7
                                // items shows the bar and a reply of 3 hides it; either one ends
                                // paging with -1.
                                if (iLength == 10) {
                                    m_raBottom.setVisibility(View.GONE);
                                    m_iPage++;
                                } else {
                                    if (iLength > 5) {
                                        m_raBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        m_raBottom.setVisibility(View.GONE);
                                    }
                                    m_iPage = -1;
                                }
                                // Each item is also kept in m_scJsonArray so that click positions
                                // can find it.
                                for (int i = 0; i < iLength; i++) {
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // The first reply with items builds the adapter from the whole of
                                // m_scJsonArray; later replies hand UpdateItems only this page's
                                // array. If the first page is empty, initDpList returns early and
                                // the adapter stays null.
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
     * 初始化列表 item
     */
    public void initDpList() {
        // Returns without an adapter when nothing has arrived yet, so the list is not set up until
        // at least one item exists.
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        reclFenLeiList.setLayoutManager(mLayoutManager);
        // Starts empty and is then filled with every item collected so far in one UpdateItems
        // call.
        m_dpList_adapter = new JmList_Adapter(getContext(), new JSONArray());
        m_dpList_adapter.UpdateItems(m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new JmList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int post) {
                try {
                    Intent intent = new Intent(getContext(), Ycjj_xq_Activity.class);
                    // post is the adapter position and indexes m_scJsonArray directly. If the item
                    // has no id, the JSONException is printed and the tap does nothing.
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(post);
                    String id = jsonObject.getString("id");  //用于去详情
                    intent.putExtra("id", id);  //用于去详情
                    intent.putExtra("type", m_iType);

                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        reclFenLeiList.setAdapter(m_dpList_adapter);
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }

    /**
     * Posts the banner type and, on status 1, gives the data array to a new RollViewPageAdapter on
     * the banner view, replacing any earlier one. Each tap is routed by that entry's link field,
     * and parse failures are printed and leave the banner as it was.
     */
    private void get_ad_sy(String strType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", strType);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_AD_SY)//请求的网络接口
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only a banner failure shows a toast, and only while the page is still
                        // attached; list failures are only logged.
                        if (isAdded()) {
                            mToast(getResources().getString(R.string.net_hint));
                        }
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject imgJsonObject = new JSONObject(response);
                            int status = imgJsonObject.getInt("status");
                            String info = imgJsonObject.getString("info");
                            //中文转码
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                final JSONArray jsonArray = imgJsonObject.getJSONArray("data");
                                if (jsonArray != null) {
                                    RollViewPageAdapter adapter = new RollViewPageAdapter(jsonArray);
                                    rollPagerView.setAdapter(adapter);
                                    adapter.setOnclickLisoner(new RollViewPageAdapter.onclickLisoner() {
                                        @Override
                                        public void onclirOnclick(int position) {
                                            try {
                                                // position is the tapped banner page and indexes the
                                                // same data array that was given to the adapter.
                                                JSONObject jsonObject = jsonArray.getJSONObject(position);

                                                if (jsonObject != null) {
                                                    String link = jsonObject.getString("link");
                                                    String title = jsonObject.getString("title");
                                                    //使用正则表达式判断 link是否是数字：数字跳转应用内页面，其它用web打开
                                                    Pattern pattern = Pattern.compile("[0-9]*");
                                                    Matcher isNum = pattern.matcher(link);
                                                    // The pattern must match the whole link. A link of 4
                                                    // selects an in-app page, while 12 matches digits
                                                    // but equals none of the cases, so that tap does
                                                    // nothing. Any text containing another character
                                                    // goes to GgWeb_Activity.
                                                    if (isNum.matches()) {
                                                        if (link.equals("1")) {  //2d
                                                            // linkcs is parsed as an int id. If it is missing or
                                                            // not a number, the exception is swallowed and no
                                                            // player opens.
                                                            Intent starIntent = new Intent(getActivity(), Play2DVideoS_Activity.class);
                                                            try {
                                                                starIntent.putExtra("id", Integer.parseInt(jsonObject.getString("linkcs")));
                                                                starIntent.putExtra("readinfo", 1);
                                                                startActivity(starIntent);
                                                            } catch (Exception e) {

                                                            }
                                                        } else if (link.equals("2")) {//VR

                                                            Intent starIntent = new Intent(getActivity(), PlayVRVideoS_Activity.class);
                                                            try {
                                                                starIntent.putExtra("id", Integer.parseInt(jsonObject.getString("linkcs")));
                                                                starIntent.putExtra("readinfo", 1);
                                                                startActivity(starIntent);
                                                            } catch (Exception e) {

                                                            }

                                                        } else if (link.equals("3")) {

                                                            // Here linkcs is passed on as a string id, unlike in
                                                            // the two player cases.
                                                            String id = jsonObject.getString("linkcs");
                                                            Intent expertDetIntent = new Intent(getActivity(), Xyq_fb_Activity.class);
                                                            expertDetIntent.putExtra("id", id);
                                                            startActivity(expertDetIntent);

                                                        } else if (link.equals("4")) {
                                                            String id = jsonObject.getString("linkcs");

                                                            // Links 4 to 7 all open Ycjj_xq_Activity with linkcs
                                                            // as the id. They differ only in the type extra: 2
                                                            // for link 4, none for 5, 1 for 6 and 4 for 7.
                                                            Intent expertDetIntent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                            expertDetIntent.putExtra("id", id);
                                                            expertDetIntent.putExtra("type", 2);
                                                            startActivity(expertDetIntent);
                                                        } else if (link.equals("5")) {

                                                            String id = jsonObject.getString("linkcs");
                                                            Intent expertDetIntent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                            expertDetIntent.putExtra("id", id);
                                                            startActivity(expertDetIntent);

                                                        }else if (link.equals("6")) {

                                                            String id = jsonObject.getString("linkcs");
                                                            Intent expertDetIntent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                            expertDetIntent.putExtra("id", id);
                                                            expertDetIntent.putExtra("type", 1);
                                                            startActivity(expertDetIntent);
                                                        }else if (link.equals("7")) {

                                                            String id = jsonObject.getString("linkcs");
                                                            Intent expertDetIntent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                            expertDetIntent.putExtra("id", id);
                                                            expertDetIntent.putExtra("type", 4);
                                                            startActivity(expertDetIntent);
                                                        }

                                                    } else {
                                                        // The entry's title goes along as the page title.
                                                        Intent expertDetIntent = new Intent(getActivity(), GgWeb_Activity.class);
                                                        expertDetIntent.putExtra("url", link);
                                                        expertDetIntent.putExtra("title", title);
                                                        startActivity(expertDetIntent);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                    });

                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Dims the whole activity window to half opacity through its attributes; makeWindowLight sets
     * the opacity back to 1.0.
     */
    private void makeWindowDark() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);

    }

    private void makeWindowLight() {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }

    /**
     * Three category entries open Ycjj_Jt_Activity and tet_ptfw opens Ycjj_pt_Activity. They
     * differ in the jump extra: none for tet_jut, 2 for tet_juc, 1 for tet_ycs and 4 for tet_ptfw.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tet_jut:
                intent = new Intent(getActivity(), Ycjj_Jt_Activity.class);
                startActivity(intent);
                break;
            case R.id.tet_juc:
                intent = new Intent(getActivity(), Ycjj_Jt_Activity.class);
                intent.putExtra("jump", 2);
                startActivity(intent);
                break;
            case R.id.tet_ycs:
                intent = new Intent(getActivity(), Ycjj_Jt_Activity.class);
                intent.putExtra("jump", 1);
                startActivity(intent);
                break;
            case R.id.tet_ptfw:
                intent = new Intent(getActivity(), Ycjj_pt_Activity.class);
                intent.putExtra("jump", 4);
                startActivity(intent);
                break;
            case R.id.img_CkeckMsg:
                intent = new Intent(getActivity(), MindMessage_Activity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The JAnalytics page start is sent only when the fragment is both shown and marked visible,
     * which matches the end condition in onPause, so a hidden or off-screen tab does not open a
     * page session.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(), "首页web");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
        }
    }

    /**
     * Visibility changes only count while the fragment is resumed; before that, onResume makes the
     * start call itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            // 统计页面
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(), "首页web");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(), "首页web");
            }
        }
    }

    /**
     * Covers show and hide through a fragment transaction, which do not call onResume or onPause,
     * using the same page name so starts and ends pair up.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 统计页面
        if (hidden) {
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
     * Set once when the class loads, by the static block below; it stays false if the property
     * lookup fails.
     */
    private static boolean isMiUi = false;

    static {
        try {
            // Reads a vendor build property through the hidden SystemProperties class by
            // reflection; any failure is printed and leaves isMiUi false.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            String val = (String) method.invoke(spClz, "ro.miui.ui.version.name");
            // True only when the property value sorts at or after V6 as a string and the SDK is
            // below Android 7.0.
            isMiUi = val.compareTo("V6") >= 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on builds that isMiUi flags. It reads the dark status bar flag from a vendor
     * LayoutParams class and passes it as both value and mask to the window's setExtraFlags, which
     * sets that bit. Any reflection failure is printed and nothing changes.
     */
    @SuppressLint("PrivateApi")
    private void setMIUIStatusBarDarkMode() {
        if (isMiUi) {
            Class<? extends Window> clazz = getActivity().getWindow().getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method method = clazz.getMethod("setExtraFlags", int.class, int.class);
                method.invoke(getActivity().getWindow(), darkModeFlag, darkModeFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * MeizuFlags Dark
     */
    public static boolean setMeiZuDarkMode(Window window, boolean dark) {
        boolean result = false;

        // Returns false at Android 7.0 and above, for a null window, or when the reflective fields
        // are absent; it returns true only after the flags are written back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }

        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // darkFlag is a static field, hence the null receiver. The bit is ORed into or
                // masked out of the window's own flags: flags 0b100 with bit 0b001 become 0b101
                // for dark and go back to 0b100 otherwise.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed attributes take effect only once they are written back to the
                // window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 获取状态栏字体是否变为黑色模式
     *
     * @return 0:白色字体 1:MIUI 2:魅族 3:Android6.0
     */
    @SuppressLint("InlinedApi")
    private int getStatusBarLightMode() {
        int result = 0;

        // Below KitKat the result stays 0. The checks run in order and the first match wins. They
        // are not only tests: setMeiZuDarkMode already turns the icons dark when it returns true,
        // and mode 3 sets the light status bar flag right here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = 1;
            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decor = getActivity().getWindow().getDecorView();
                // LAYOUT_FULLSCREEN is combined in, so content may draw under the status bar,
                // where the top margin set in onCreateView leaves room.
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            }
        }

        return result;
    }

    /**
     * 修改状态栏字体颜色
     */
    @SuppressLint("InlinedApi")
    protected void setStatusBarDarkMode() {
        // Applies the dark icons for whichever mode the probe found. For modes 2 and 3 the probe
        // has already done so, and for mode 0 nothing changes.
        int mode = getStatusBarLightMode();
        if (mode == 1) {
            setMIUIStatusBarDarkMode();
        } else if (mode == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (mode == 3) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Uses getActivity(), so callers must run while the fragment is attached, which the banner
     * error path checks with isAdded.
     */
    public void mToast(String strMessage) {
        Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();
    }
}
