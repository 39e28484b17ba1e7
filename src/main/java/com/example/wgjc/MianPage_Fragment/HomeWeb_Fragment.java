/*
 * Shows the home page: a search field, a banner, two recommendation groups and a hot grid under
 * the first tab, and a paged video list for the category tabs, all filled from JSON replies
 * fetched with OkHttpUtils. onCreateView binds the views, wires the listeners and starts the three
 * first-tab requests. Selecting a category tab sets m_strVType and calls RefData, which resets
 * m_iPage and m_scJsonArray before get_VList fetches page by page. Pages are appended to
 * m_scJsonArray, which the list adapter shows, and like toggles edit that same array in place.
 * Lifecycle hooks bracket page-view analytics, and reflection helpers set status bar icon modes.
 */
package com.example.wgjc.MianPage_Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.example.wgjc.Adapter.GetFltjMType_Adapter;
import com.example.wgjc.Adapter.GetYyqHot_Adapter;
import com.example.wgjc.Adapter.RollViewPageAdapter;
import com.example.wgjc.Adapter.VrList_Adapter;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.GgWeb_Activity;
import com.example.wgjc.Home_Activity.Play2DVideoS_Activity;
import com.example.wgjc.Home_Activity.PlayVRVideoS_Activity;
import com.example.wgjc.Home_Activity.Web_SVlist_Activity;
import com.example.wgjc.Home_Activity.Web_Vlist_Activity;
import com.example.wgjc.Home_Activity.Web_Vr_Activity;
import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.Home_Activity.Xyq_pl_Activity;
import com.example.wgjc.Home_Activity.Ycjj_xq_Activity;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Slliding_Activiyty.MindMessage_Activity;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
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
 * One onClick serves the four shortcut images, tet_yxqall and the share popup's buttons, choosing
 * the action by view id; the four shortcut images all open Web_Vr_Activity, each with its own jump
 * extra or none.
 */
public class HomeWeb_Fragment extends Fragment implements View.OnClickListener{
    private View view;
    private Unbinder unbinder;
    TabLayout tabLayout;
    SearchView autoFindName;
    RollPagerView rollPagerView;
    RecyclerView reclFenLeiList;
    RecyclerView reclOtherList;
    RecyclerView reclYyqHotList;
    ImageView m_imgVrBtn;
    ImageView m_img2DBtn;
    ImageView m_imgZbBtn;
    ImageView m_imgZsBtn;
    NestedScrollView m_nsView;
    LinearLayout m_llJx;
    LinearLayout  m_llRoot;

    TextView m_tetYxAll;
    RelativeLayout  m_raBottom;
    /**
     * Next page number sent with the list request. RefData sets it to 0, each full page of 10
     * raises it by one, and -1 marks that a short page arrived, after which get_VList sends
     * nothing until the next RefData.
     */
    private int m_iPage = 0;                        //页
    private SharedPreferences.Editor edit;
    /**
     * Read before each request for Muser_id and Muser_token; when a key is absent, the default
     * given to getString is what gets sent.
     */
    private SharedPreferences preferen;

    private CustomProgressDialog progressDialog;

    /**
     * Category type sent with each list request; the tab listener sets it before calling RefData,
     * and it keeps its initial value until a category tab is chosen.
     */
    private  String m_strVType = "";
    /**
     * Created anew each time the share popup opens; the btn_cancel case in onClick dismisses
     * whichever one was shown last.
     */
    private PopupWindow popupWindows;

    /**
     * Built once by initDpList from the first non-empty page. Later pages reach it through
     * UpdateItems and like toggles through UpdateData, while RefData only clears its rows and
     * never replaces it.
     */
    private VrList_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * All items loaded so far for the current category, in page order. RefData replaces it with a
     * new array, and get_VList compares this field's identity with its snapshot, so a reply sent
     * for the old array is ignored. The like and click handlers index into it by list position.
     */
    private  JSONArray m_scJsonArray;

    /**
     * Latest hot-list data; the grid's click listener reads positions from this field, so it has
     * to match the adapter built from the same reply.
     */
    private JSONArray m_xyqHotJsonArray;
    private PtrFrameLayout mPtrFrame;
    private IjkMediaPlayer mMediaPlaye;

        /**
         * Tab captions, added by initTab in array order, so each caption's index is the position
         * the tab listener tests.
         */
        private String[] titles={"精选","全部","话剧","儿童剧","戏曲","音乐歌舞","曲艺杂技"};
        /**
         * Inflates the layout, then initView runs before anything else touches the view fields.
         * After the margin, search view, tab, scroll and pull-to-refresh setup, it starts the
         * three requests that fill the first tab; their replies arrive later and fill views that
         * are by then in place.
         */
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            view=inflater.inflate(R.layout.fragment_home_web,container,false);
            initView();
            progressDialog = new CustomProgressDialog(getActivity(),"");
            preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
            edit = preferen.edit();
            m_scJsonArray = new JSONArray();

            // Pushes the whole page down by the status bar height kept in MyApplication so content
            // starts below the bar, while width and height are set to fill the parent.
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
            margin.topMargin = MyApplication.m_iStatuHeight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(margin);
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            m_llRoot.setLayoutParams(layoutParams);
            m_tetYxAll.setOnClickListener(this);
            //查找图片
            int id = getResources().getIdentifier("android:id/search_mag_icon", null, null);
            // The magnifier icon and the search plate are found through the framework's own ids
            // inside SearchView, looked up by name at run time. The plate lookup is null-checked,
            // and setting it transparent removes its own background colour.
            ImageView searchIcon = (ImageView) autoFindName.findViewById(id);
            searchIcon.setImageResource(R.mipmap.wg_search1);
            int search_plate_id = getResources().getIdentifier("android:id/search_plate", null, null);
            View searchPlateView = autoFindName.findViewById(search_plate_id);
            if (searchPlateView != null) {
                searchPlateView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Shrinks the magnifier to 18 dp square; dip2px turns that into pixels for the current
            // screen density.
            ViewGroup.LayoutParams params=searchIcon.getLayoutParams();
            params.height  =  MyApplication.dip2px(getActivity(),18);
            params.width =  MyApplication.dip2px(getActivity(),18);
            searchIcon.setLayoutParams(params);
            // Expanding the view and turning off iconified mode keep the text field open instead
            // of a collapsed icon; the focus calls that follow stop it from taking focus when the
            // page opens.
            autoFindName.onActionViewExpanded();
            autoFindName.setIconifiedByDefault(false);

            //设置没有焦点
            autoFindName.clearFocus();
            // 设置搜索框不获取焦点
            autoFindName.setFocusable(false);
            autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // A submitted non-empty query opens Web_SVlist_Activity with the text as its
                    // title extra; returning false leaves SearchView free to run its default
                    // handling as well.
                    if(!query.equals("")){
                        Intent intent = new Intent(getActivity(), Web_SVlist_Activity.class);
                        intent.putExtra("title",query);
                        startActivity(intent);
                    }
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if(newText.equals("")){
                    }
                    return false;
                }
            });
            //监听点击事件
            m_imgVrBtn.setOnClickListener(this);
            m_img2DBtn.setOnClickListener(this);
            m_imgZbBtn.setOnClickListener(this);
            m_imgZsBtn.setOnClickListener(this);
            // Switching tabs drives the page. Position 0 shows the featured block and reloads its
            // three sections; position 1 opens Web_Vr_Activity with jump 1, the same as the 2D
            // shortcut; higher positions hide the featured block, show the category list and
            // reload it through RefData. Reselecting the current tab does nothing, since
            // onTabReselected is empty.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if(tab.getPosition()==0){
                        m_llJx.setVisibility(View.VISIBLE);
                        reclOtherList.setVisibility(View.GONE);
                        m_raBottom.setVisibility(View.GONE);
                        get_ad_sy("10");
                        getYxFwList();
                        get_YyqrmList();
                    }else if(tab.getPosition()==1){
                        Intent intent = new Intent(getActivity(), Web_Vr_Activity.class);
                        intent.putExtra("jump",1);
                        startActivity(intent);
                    }else if(tab.getPosition()==2){
                        m_strVType = "1";
                        m_llJx.setVisibility(View.GONE);
                        reclOtherList.setVisibility(View.VISIBLE);
                        RefData();
                    }else if(tab.getPosition()==3){
                        m_strVType = "2";
                        m_llJx.setVisibility(View.GONE);
                        reclOtherList.setVisibility(View.VISIBLE);
                        RefData();

                    }
                    else if(tab.getPosition()==4){
                        m_strVType = "3";
                        m_llJx.setVisibility(View.GONE);
                        reclOtherList.setVisibility(View.VISIBLE);
                        RefData();
                    }
                    else if(tab.getPosition()==5){
                        m_strVType = "4";
                        m_llJx.setVisibility(View.GONE);
                        reclOtherList.setVisibility(View.VISIBLE);
                        RefData();
                    }
                    else if(tab.getPosition()==6){
                        m_strVType = "5";
                        m_llJx.setVisibility(View.GONE);
                        reclOtherList.setVisibility(View.VISIBLE);
                        RefData();
                    }
                    else if(tab.getPosition()==7){
                        m_strVType = "6";
                        m_llJx.setVisibility(View.GONE);
                        reclOtherList.setVisibility(View.VISIBLE);
                        RefData();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            mLayoutManager = new LinearLayoutManager(getActivity());
            // Item-change animations run in zero time, so an updated row shows its new content at
            // once instead of cross-fading.
            reclOtherList.getItemAnimator().setChangeDuration(0);
            // The category list lies inside m_nsView and does not scroll by itself, so the next
            // page is asked for when m_nsView reaches its bottom while that list is shown.
            m_nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (reclOtherList.getVisibility() == View.VISIBLE && !v.canScrollVertically(1)) {
                        get_VList();
                    }
                }
            });
            // The pull-to-refresh frame gets the library's classic header with 15 dp of top
            // padding; the header is also registered as a UI handler so it follows the pull and
            // release states.
            mPtrFrame = view.findViewById(R.id.ptr);
            final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
            int padding = PtrLocalDisplay.dp2px(15);
            header.setPadding(0, padding, 0, 0);
            mPtrFrame.setHeaderView(header);
            mPtrFrame.addPtrUIHandler(header);
            // Horizontal drags, such as swiping the banner, do not start a pull. The category grid
            // has nested scrolling off so it moves with m_nsView instead of scrolling by itself.
            mPtrFrame.disableWhenHorizontalMove(true);
            reclFenLeiList.setNestedScrollingEnabled(false);
            mPtrFrame.setPtrHandler(new PtrHandler() {

                // A pull is allowed only when m_nsView is scrolled to its very top and the
                // library's default check also agrees; otherwise pulling down would compete with
                // the nested scroll.
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    boolean scrollUp = false;
                    if(m_nsView.getScrollY()==0){
                        scrollUp = true;
                    }
                    return  scrollUp && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

                }
                // Ends the refresh by calling refreshComplete 1800 ms after it starts, which lets
                // the header close.
                @Override
                public void onRefreshBegin(final PtrFrameLayout frame) {
                    mPtrFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPtrFrame.refreshComplete();
                        }
                    }, 1800);
                }
            });
            // First-tab content: the banner with ad type "10", the recommendation groups and the
            // hot grid, issued one after another without waiting. Each reply fills only its own
            // view, so the order in which they arrive does not matter.
            get_ad_sy("10");
            getYxFwList();
            get_YyqrmList();
            return view;
        }

        /**
         * Looks up the view fields from the inflated layout; it reads the view field, so it has to
         * run after inflate and before any listener is set.
         */
        private void initView() {
            tabLayout = view.findViewById(R.id.tablayout);
            autoFindName = view.findViewById(R.id.auto_findName);
            rollPagerView = view.findViewById(R.id.roll_view_pager);
            reclFenLeiList = view.findViewById(R.id.recl_fenleiList);
            reclOtherList = view.findViewById(R.id.recl_otherList);
            reclYyqHotList = view.findViewById(R.id.recl_yxqlist);
            m_imgVrBtn = view.findViewById(R.id.img_vrbtn);
            m_img2DBtn= view.findViewById(R.id.img_2dbtn);
            m_imgZbBtn = view.findViewById(R.id.img_zbbtn);
            m_imgZsBtn= view.findViewById(R.id.img_zsbtn);
            m_nsView = view.findViewById(R.id.ns_view);
            m_llJx = view.findViewById(R.id.ll_jx);
            m_llRoot = view.findViewById(R.id.ll_root);
            m_tetYxAll = view.findViewById(R.id.tet_yxqall);
            m_raBottom = view.findViewById(R.id.ra_bottom);
        }

    /**
     * Starts a category list over: page 0, a new empty m_scJsonArray and the adapter's rows
     * cleared, then asks for the first page. Because the array object changes, a reply still in
     * flight for the previous category fails get_VList's identity check and is dropped.
     */
    public void RefData() {
        m_iPage = 0;
        m_scJsonArray = new JSONArray();
        if (m_dpList_adapter != null) {
            m_dpList_adapter.clearData();
        }
        get_VList();
    }

        /**
         * Adds one tab per caption in titles and sets its text, so tab i shows titles[i].
         */
        private void initTab() {
            for (int i=0;i<titles.length;i++)
            {
                tabLayout.addTab(tabLayout.newTab());
                tabLayout.getTabAt(i).setText(titles[i]);
            }

        }

        //获取版本号
        public int mGetLocalVersion(Context context){
            // Returns the versionCode of this app's own package, or 0 if the package manager
            // cannot find it.
            int verCode = 0;
            try {
                verCode = context.getApplicationContext().getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
           return verCode;
        }
        /**
         * Posts the saved user id and token and, on status 1, sets the global MyApplication.g_iVip
         * to 1; other statuses, network errors and bad JSON leave the flag as it was.
         */
        private void GetIsVIP() {
            String userId = preferen.getString("Muser_id", "");
            String userToken = preferen.getString("Muser_token", "");
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_ISVIP)
                    .addParams("action_user_id",userId)
                    .addParams("user_token",userToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("d6gt65ds", "onError: "+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("xjsgdsh5d5", "onResponse: "+response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                if(status == 1){
                                    MyApplication.g_iVip = 1;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Loads the banner for the given ad type. On status 1 the data array becomes a
         * RollViewPageAdapter, and the click listener reads the same array by position. A link
         * made only of digits is a code for an in-app screen; any other link opens in
         * GgWeb_Activity with the item's title.
         */
        private void get_ad_sy(String iType) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("type", iType);
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_AD_SY)
                    .params(map)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A fragment taken off its activity has no resources to show a toast.
                            if (!isAdded()) {
                                return;
                            }
                            mToast(getResources().getString(R.string.net_hint));
                            Log.i("jsonThirdLoginedError", "onError: " + request);
                        }
                        @Override
                        public void onResponse(String response) {
                            Log.i("ThirdLoginedResponse", "onResponse: " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                try {
                                    String jiaming = URLDecoder.decode(info, "UTF-8");
                                } catch (UnsupportedEncodingException ex) {
                                    ex.printStackTrace();
                                }
                                // Only status 1 builds the banner; any other status leaves the
                                // pager as it was, and a missing data key throws and is caught
                                // below.
                                if (status == 1) {
                                    final JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    if (jsonArray != null) {
                                        RollViewPageAdapter rollViewPageAdapter = new RollViewPageAdapter(jsonArray);
                                        rollPagerView.setAdapter(rollViewPageAdapter);
                                        rollViewPageAdapter.setOnclickLisoner(new RollViewPageAdapter.onclickLisoner() {
                                            @Override
                                            public void onclirOnclick(int position) {
                                                try {
                                                    JSONObject jsonObject = jsonArray.getJSONObject(position);
                                                    if (jsonObject != null) {
                                                        String strLink = jsonObject.getString("link");
                                                        String strTitl = jsonObject.getString("title");
                                                        Pattern pattern = Pattern.compile("[0-9]*");
                                                        Matcher isNum = pattern.matcher(strLink);
                                                        // Numeric codes pick the target: "1" and "2" open
                                                        // the 2D and VR players with linkcs parsed as an int
                                                        // id and readinfo 1, "3" opens Xyq_fb_Activity, and
                                                        // "4" to "7" open Ycjj_xq_Activity with linkcs as a
                                                        // string id. For example, link "6" with linkcs "25"
                                                        // starts Ycjj_xq_Activity with id "25" and type 1. A
                                                        // number outside 1 to 7 opens nothing.
                                                        if (isNum.matches()) {
                                                            if(strLink.equals("1")){
                                                                //2D
                                                                Intent intent = new Intent(getActivity(), Play2DVideoS_Activity.class);
                                                                try {
                                                                    // If linkcs is not a whole number, parseInt throws,
                                                                    // the catch swallows it and no player opens.
                                                                    intent.putExtra("id", Integer.parseInt(jsonObject.getString("linkcs")));
                                                                    intent.putExtra("readinfo", 1);
                                                                    startActivity(intent);
                                                                } catch (Exception ex) {
                                                                }
                                                            }else if(strLink.equals("2")){
                                                                //VR
                                                                //跳转到VR播放页
                                                                Intent intent = new Intent(getActivity(), PlayVRVideoS_Activity.class);
                                                                try {
                                                                    intent.putExtra("id", Integer.parseInt(jsonObject.getString("linkcs")));
                                                                    intent.putExtra("readinfo", 1);
                                                                    startActivity(intent);
                                                                } catch (Exception ex) {
                                                                }
                                                            }else if(strLink.equals("3")){
                                                                String strLinkCs = jsonObject.getString("linkcs");
                                                                Intent intent = new Intent(getActivity(), Xyq_fb_Activity.class);
                                                                intent.putExtra("id", strLinkCs);
                                                                startActivity(intent);
                                                            }else if(strLink.equals("4")){
                                                                String strLinkCs = jsonObject.getString("linkcs");
                                                                Intent intent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                                intent.putExtra("id", strLinkCs);
                                                                // Codes 4, 6 and 7 pass type 2, 1 and 4
                                                                // respectively; code 5 passes no type extra at all.
                                                                intent.putExtra("type", 2);
                                                                startActivity(intent);
                                                            }else if(strLink.equals("5")){
                                                                String strLinkCs = jsonObject.getString("linkcs");
                                                                Intent intent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                                intent.putExtra("id", strLinkCs);
                                                                startActivity(intent);
                                                            }
                                                            else if(strLink.equals("6")){
                                                                String strLinkCs = jsonObject.getString("linkcs");
                                                                Intent intent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                                intent.putExtra("id", strLinkCs);
                                                                intent.putExtra("type", 1);
                                                                startActivity(intent);
                                                            }else if(strLink.equals("7")){
                                                                String strLinkCs = jsonObject.getString("linkcs");
                                                                Intent intent = new Intent(getActivity(), Ycjj_xq_Activity.class);
                                                                intent.putExtra("id", strLinkCs);
                                                                intent.putExtra("type", 4);
                                                                startActivity(intent);
                                                            }
                                                        } else {
                                                            //普通网页跳转
                                                            Intent intent = new Intent(getActivity(), GgWeb_Activity.class);
                                                            // The raw link string is handed over as the page
                                                            // address, with the item title for the header.
                                                            intent.putExtra("url", strLink);
                                                            intent.putExtra("title",strTitl);
                                                            startActivity(intent);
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
         * Fetches recommended items and sorts them into two fixed groups keyed "1" and "2" by each
         * item's tj_type, keeping at most 10 per group; items with any other tj_type are dropped.
         * The grouped array feeds GetFltjMType_Adapter with one row per group, and clicking a row
         * opens Web_Vlist_Activity with that group's key as jump.
         */
        private void getYxFwList() {
            String userId = preferen.getString("Muser_id", "");
            String userToken = preferen.getString("Muser_token", "");
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.SEARCH_FL_FW)
                    .addParams("action_user_id",userId)
                    .addParams("user_token",userToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("d6gt65ds", "onError: "+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("xjsgdsh5d5", "onResponse: "+response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                if(status == 1){
                                    String strArray = jsonObject.getString("data");
                                    // Both groups exist before any item is read, so the adapter
                                    // gets two rows even when the reply holds no items.
                                    JSONArray groupArray = new JSONArray();
                                    JSONObject group1 = new JSONObject();
                                    JSONArray group1List = new JSONArray();
                                    group1.put("key","1");
                                    group1.put("value",group1List);
                                    groupArray.put(group1);

                                    JSONObject group2 = new JSONObject();
                                    JSONArray group2List = new JSONArray();
                                    group2.put("key","2");
                                    group2.put("value",group2List);
                                    groupArray.put(group2);

                                    JSONArray dataArray=new JSONArray();
                                    // The data string is parsed only when it is longer than 9
                                    // characters; a shorter string leaves dataArray empty, so both
                                    // groups stay empty.
                                    if(strArray.length() > 9){
                                        dataArray = new JSONArray(strArray);
                                    }

                                    if (dataArray != null) {
                                        for (int i = 0; i < dataArray.length(); i++) {
                                            JSONObject itemJson = dataArray.getJSONObject(i);
                                            String strTjtype = itemJson.getString("tj_type");
                                            if(strTjtype != null){
                                                // Each item is checked against both group keys. When
                                                // the matching group already holds 10 items, break
                                                // leaves the key loop and the item is skipped.
                                                // Example: 12 items with tj_type "1" put the first
                                                // 10 in group 1 and drop the last two.
                                                for (int j = 0; j < 2; j++) {
                                                    JSONObject groupJson = groupArray.getJSONObject(j);
                                                    if (groupJson.getString("key").equals(strTjtype)) {
                                                        JSONArray groupList = groupJson.getJSONArray("value");
                                                        if (groupList == null) {
                                                            groupList = new JSONArray();
                                                        }
                                                        if (groupList.length() < 10) {
                                                            groupList.put(itemJson);
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // A one-column grid stacks the groups as rows; a new adapter
                                    // is built on each reply, so a reload replaces the previous
                                    // groups.
                                    reclFenLeiList.setLayoutManager(new GridLayoutManager(getContext(), 1));
                                    GetFltjMType_Adapter adapter = new GetFltjMType_Adapter(getContext(), groupArray);
                                    reclFenLeiList.setAdapter(adapter);
                                    adapter.setOnRecyclerLisoners(new GetFltjMType_Adapter.onRecyclerLisoner() {
                                        @Override
                                        public void onRecylerOnclick(int position) {
                                            try {
                                                // The key is stored as the string "1" or "2", but
                                                // getInt parses it, so row 0 sends jump 1 and row 1
                                                // sends jump 2.
                                                int iKey = groupArray.getJSONObject(position).getInt("key");
                                                Intent intent = new Intent(getActivity(), Web_Vlist_Activity.class);
                                                intent.putExtra("jump",groupArray.getJSONObject(position).getInt("key"));
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Posts a like for one video. On status 1 the item at iPo in m_scJsonArray gets flow_num
         * raised by one and flag set to 1, and the whole array goes to the adapter so the row
         * redraws. Status 0 or 4 sends the user to the login screen; other statuses change
         * nothing. iPo is read against the array as it is when the reply arrives.
         */
        private void AddVideoDz(String strVid,final int iPo) {
            String userId = preferen.getString("Muser_id", "");
            String userToken = preferen.getString("Muser_token", "");
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.ADD_VIDEO_DZ)
                    .addParams("item_id","" + strVid)
                    .addParams("action_user_id", userId)
                    .addParams("user_token", userToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("d6gt65ds", "onError: "+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("xjsgdsh5d5", "onResponse: "+response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                if(status == 1){
                                    if (m_dpList_adapter != null) {
                                        // flow_num is read with getInt, so a missing count throws
                                        // and the catch leaves the row unchanged; a count of 7,
                                        // for example, becomes 8 with flag 1.
                                        JSONObject jsonObject1 = m_scJsonArray.getJSONObject(iPo);
                                        int iFlowNum = jsonObject1.getInt("flow_num");
                                        iFlowNum = iFlowNum + 1;
                                        jsonObject1.put("flow_num",iFlowNum);
                                        jsonObject1.put("flag",1);
                                        m_dpList_adapter.UpdateData(m_scJsonArray);
                                    }
                                }else if(status == 0 || status == 4){
                                    //需要跳转登录界面
                                    login();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        /**
         * Opens Scheduler_Activity, the screen the like request sends the user to when its status
         * is 0 or 4.
         */
        private void login() {
            Intent intent = new Intent(getActivity(), Scheduler_Activity.class);
            startActivity(intent);
        }

        /**
         * Removes a like, mirroring AddVideoDz. Status 1 lowers flow_num by one and sets flag to 0
         * at iPo, then refreshes the adapter; any other status shows the server's info text,
         * URL-decoded as UTF-8, as a toast.
         */
        private void DelVideoDz(String strVid,final int iPo) {
            String userId = preferen.getString("Muser_id", "");
            String userToken = preferen.getString("Muser_token", "");
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.DEL_VIDEO_DZ)
                    .addParams("item_id","" + strVid)
                    .addParams("action_user_id", userId)
                    .addParams("user_token", userToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("d6gt65ds", "onError: "+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("xjsgdsh5d5", "onResponse: "+response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                try {
                                    // If decoding throws, info keeps its raw text and that is what
                                    // the toast shows.
                                    info = URLDecoder.decode(info, "UTF-8");
                                } catch (UnsupportedEncodingException ex) {
                                    ex.printStackTrace();
                                }
                                if(status == 1){
                                    if (m_dpList_adapter != null) {
                                        JSONObject jsonObject1 = m_scJsonArray.getJSONObject(iPo);
                                        int iFlowNum = jsonObject1.getInt("flow_num");
                                        iFlowNum = iFlowNum - 1;
                                        jsonObject1.put("flow_num",iFlowNum);
                                        jsonObject1.put("flag",0);
                                        m_dpList_adapter.UpdateData(m_scJsonArray);
                                    }
                                }else {
                                    mToast(info);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Requests page m_iPage of type m_strVType and appends it to m_scJsonArray. RefData calls
         * it for the first page and the scroll listener for later ones. A page of exactly 10 items
         * moves on to the next page; any other size ends the list with -1 and decides the footer:
         * more than 3 items shows m_raBottom, 3 or fewer hides it.
         */
        private void get_VList() {
            // -1 means the last page was already received, so nothing is sent until RefData resets
            // the page.
            if (m_iPage == -1) {
                return;
            }
            String userId = preferen.getString("Muser_id", "");
            String userToken = preferen.getString("Muser_token", "");
            // A reply is taken only while the list still waits for its page: a second request
            // for the same page, or one sent before the list was reset, is dropped.
            final JSONArray scJsonArray = m_scJsonArray;
            final int iPage = m_iPage;
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_VIDEO_LIST)
                    .addParams("action_user_id",userId)
                    .addParams("user_token",userToken)
                    .addParams("type",m_strVType)
                    .addParams("page","" + m_iPage)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("d6gt65ds", "onError: "+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("ThirdLoginedResponse", "onResponse: " +  response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                try {
                                    String jiaming = URLDecoder.decode(info, "UTF-8");
                                } catch (UnsupportedEncodingException ex) {
                                    ex.printStackTrace();
                                }
                                // The reply counts only on status 1 and while both the array and
                                // the page are still those captured when the request was sent; a
                                // null m_raBottom means the view fields are gone, so nothing is
                                // touched.
                                if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                                    if(m_raBottom == null){
                                        return;
                                    }
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    int size = array.length();
                                    // Examples: 10 items raise the page from 2 to 3 and hide a
                                    // visible footer; 7 items show the footer and set the page to
                                    // -1; 2 items hide it and also set -1. An empty first page
                                    // therefore ends the list at once.
                                    if (size != 10) {
                                        if (size > 3) {
                                            m_raBottom.setVisibility(View.VISIBLE);
                                        } else {
                                            m_raBottom.setVisibility(View.GONE);
                                        }
                                        m_iPage = -1;
                                    } else {
                                        if (m_raBottom.getVisibility() == View.VISIBLE) {
                                            m_raBottom.setVisibility(View.GONE);
                                        }
                                        ++m_iPage;
                                    }
                                    // Items are appended to the shared array in server order, so
                                    // list positions match array indices for the like and click
                                    // handlers.
                                    for (int i = 0; i < size; i++) {
                                        m_scJsonArray.put(array.getJSONObject(i));
                                    }
                                    // The adapter is built once, from the combined array. Later
                                    // pages hand it the combined array again, which has already
                                    // been extended above.
                                    if(m_dpList_adapter == null){
                                        initDpList();
                                    }else {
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
         * Shows the share menu from pop_dp_menu at the bottom of the screen over a dimmed window.
         * The window is darkened first and restored by the dismiss listener, whether the popup
         * closes through its cancel button, a touch outside or the back key.
         */
        private void onLongClickPopwindow() {

            makeWindowDark();
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_dp_menu, null);
            popupView.setFocusable(true);
            popupView.setFocusableInTouchMode(true);
            // The last argument makes the popup focusable, so it takes touches and key events and
            // can close on an outside touch.
            popupWindows = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置点击窗口外边窗口消失
            popupWindows.setOutsideTouchable(true);
            popupWindows.setTouchable(true);
            popupWindows.showAtLocation(m_llRoot, Gravity.BOTTOM, 0, 0);

            //点击监听
            Pop_LongClick(popupView);
            popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    makeWindowLight();
                }
            });
        }

        /**
         * Routes the menu's three icons and its cancel button to this fragment's onClick, where
         * the cancel case dismisses popupWindows.
         */
        private void Pop_LongClick(View popupView) {
            ImageView imgHy = popupView.findViewById(R.id.img_hy);
            ImageView imgPyq = popupView.findViewById(R.id.img_pyq);
            ImageView imgWb = popupView.findViewById(R.id.img_wb);
            Button btncancel = popupView.findViewById(R.id.btn_cancel);

            imgHy.setOnClickListener(this);
            imgPyq.setOnClickListener(this);
            imgWb.setOnClickListener(this);
            btncancel.setOnClickListener(this);
        }

        /**
         * Creates the list adapter over m_scJsonArray and wires its three callbacks. It returns
         * early while the array is null or empty, leaving m_dpList_adapter null, so get_VList
         * tries again with the next non-empty page. mLayoutManager is created once in onCreateView
         * and attached here.
         */
        public void initDpList() {
            if (m_scJsonArray == null) {
                return;
            }
            if(m_scJsonArray.length() <= 0){
                return;
            }
            reclOtherList.setLayoutManager(mLayoutManager);
            m_dpList_adapter = new VrList_Adapter(getActivity(), m_scJsonArray);
            m_dpList_adapter.setOnItemClickListener(new VrList_Adapter.onItemClick() {
                // The forward action opens the share popup; any exception while building it is
                // caught and printed.
                @Override
                public void OnZfClick(int iPo) {
                    try {
                        onLongClickPopwindow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Toggles the like by the item's flag: no flag or 0 sends AddVideoDz, 1 sends
                // DelVideoDz, other values do nothing. The row changes only when the reply
                // arrives, so a second tap before then sends the same request again.
                @Override
                public void OnDzClick(View view, int iPo) {
                    try {
                        JSONObject jsonObject = m_scJsonArray.getJSONObject(iPo);
                        String strVid  = jsonObject.getString("id");
                        if(m_scJsonArray.getJSONObject(iPo).has("flag")){
                            //判断是否点赞了
                            int iFlag =  m_scJsonArray.getJSONObject(iPo).getInt("flag");
                            if(iFlag == 0){
                                //没有点赞 需要添加点赞
                                AddVideoDz(strVid, iPo);
                            }else if(iFlag == 1){
                                //已经点赞了 需要删除点赞
                                DelVideoDz(strVid, iPo);
                            }
                        }else {
                            //没有点赞 需要添加点赞
                            AddVideoDz(strVid, iPo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Opens the player chosen by is3d: 1 starts PlayVRVideoS_Activity with img1 as the
                // cover, 0 starts Play2DVideoS_Activity, other values open nothing. url, ggurl,
                // id, jc_url, yc_url and jianj are all read first with getString, so a missing key
                // throws, is caught, and no screen opens.
                @Override
                public void onItemClick(View view, int iPo) {
                    try {
                        JSONObject jsonObject = m_scJsonArray.getJSONObject(iPo);
                        String strVurl = jsonObject.getString("url");
                        String strGgUrl = jsonObject.getString("ggurl");
                        String strVid = jsonObject.getString("id");
                        String strJcUrl = jsonObject.getString("jc_url");
                        String strYcUrl = jsonObject.getString("yc_url");
                        String strJj = jsonObject.getString("jianj");
                        int iIs3d = jsonObject.getInt("is3d");
                        if(iIs3d == 1){
                            String img = jsonObject.getString("img1");
                            //跳转到VR播放页
                            Intent intent = new Intent(getActivity(), PlayVRVideoS_Activity.class);
                            // A non-numeric id is passed as 0 instead of stopping the launch.
                            int iVid = 0;
                            try{
                                iVid = Integer.parseInt(strVid);
                            }catch(Exception ex) { }
                            intent.putExtra("id", iVid);
                            intent.putExtra("fmurl", img );
                            intent.putExtra("url", strVurl);
                            intent.putExtra("ggurl", strGgUrl);
                            intent.putExtra("yc_url", strYcUrl);
                            intent.putExtra("jc_url", strJcUrl);
                            intent.putExtra("jianj", strJj );
                            startActivity(intent);
                        }else if(iIs3d == 0){
                            //跳转到2D播放页
                            Intent intent = new Intent(getActivity(), Play2DVideoS_Activity.class);
                            int iVid = 0;
                            try{
                                iVid = Integer.parseInt(strVid);
                            }catch(Exception ex) { }
                            intent.putExtra("id", iVid);
                            intent.putExtra("url", strVurl);
                            intent.putExtra("ggurl", strGgUrl);
                            intent.putExtra("yc_url", strYcUrl);
                            intent.putExtra("jc_url", strJcUrl);
                            intent.putExtra("jianj", strJj );
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            reclOtherList.setAdapter(m_dpList_adapter);
        }

        /**
         * Loads the hot grid for the first tab, sending only the user id. On status 1 the data
         * array is stored in m_xyqHotJsonArray and shown two per row; a click opens
         * Xyq_pl_Activity with the item's id as an int.
         */
        private void get_YyqrmList() {
            String userId = preferen.getString("Muser_id", "");
            String userToken = preferen.getString("Muser_token", "");
            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.GET_YYQHOT_LIST)
                    .addParams("action_user_id",userId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("d6gt65ds", "onError: "+e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("ThirdLoginedResponse", "onResponse: " +  response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                try {
                                    String jiaming = URLDecoder.decode(info, "UTF-8");
                                } catch (UnsupportedEncodingException ex) {
                                    ex.printStackTrace();
                                }
                                if (status == 1) {
                                    m_xyqHotJsonArray = jsonObject.getJSONArray("data");
                                    if(reclYyqHotList == null){
                                        return;
                                    }
                                    reclYyqHotList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    GetYyqHot_Adapter adapter = new GetYyqHot_Adapter(getActivity(),m_xyqHotJsonArray);
                                    reclYyqHotList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    // 10 dp, turned into pixels, is the spacing the decoration
                                    // puts between and around the two columns.
                                    int dp = MyApplication.dip2px(getActivity(), 10);        //定义一个px值
                                    // Tab 0 calls this request again every time it is selected, so
                                    // the spacing decoration is added only the first time.
                                    if (reclYyqHotList.getItemDecorationCount() == 0) {
                                        reclYyqHotList.addItemDecoration(new GridSpacingItemDecoration(2, dp, true));
                                    }
                                    reclYyqHotList.setAdapter(adapter);
                                    // A click on an item with a missing or non-numeric id does
                                    // nothing: getInt throws and the empty catch swallows it.
                                    adapter.setOnRecyclerLisoners(new GetYyqHot_Adapter.onRecyclerLisoner() {
                                        @Override
                                        public void onRecylerOnclick(int position) {
                                            try {
                                                int iId = m_xyqHotJsonArray.getJSONObject(position).getInt("id");
                                                Intent intent = new Intent(getActivity(), Xyq_pl_Activity.class);
                                                intent.putExtra("id",iId);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                            }
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Sends this app's versionCode to the update endpoint. When the reply's data carries cont,
         * its status, cont and url are copied to MyApplication's update fields; then, if
         * UpdateStatus is 2, a download dialog shows cont and downloads url, forcing a fresh
         * download each time.
         */
        private void checkBanbenUpdata() {
            int localVersion = mGetLocalVersion(getActivity());
            Log.i("checkBanbenUpdata123", "checkBan+++" + localVersion);

            OkHttpUtils
                    .post()
                    .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATABANBEN)
                    .addParams("version_number", "" +localVersion)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.i("BanbenUpdataError", "onError: " + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.i("BanbenUpdataResponse", "onResponse: " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int status = jsonObject.getInt("status");
                                String info = jsonObject.getString("info");
                                if (status == 1) {
                                    JSONObject byJson = jsonObject.getJSONObject("data");
                                    // Without cont in the data these fields keep whatever values
                                    // they already held, and the status check below uses those.
                                    if (byJson.has("cont")) {
                                        MyApplication.UpdateStatus = byJson.getInt("status");
                                        MyApplication.UpdateCont = byJson.getString("cont");
                                        MyApplication.UpdateUrl = byJson.getString("url");
                                    }
                                    if (MyApplication.UpdateStatus == 2) {
                                        //更新版本
                                        UIData uiData = UIData.create();
                                        uiData.setTitle("更新通知");
                                        uiData.setContent(MyApplication.UpdateCont);
                                        AllenVersionChecker
                                                .getInstance()
                                                .downloadOnly(uiData.setDownloadUrl(MyApplication.UpdateUrl))
                                                .setForceRedownload(true)
                                                .executeMission(getActivity());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        //设置屏幕背景透明效果
        private void makeWindowDark() {
            // Halves the alpha of the whole activity window while the share popup is up;
            // makeWindowLight sets it back to 1 on dismiss.
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.5f;
            window.setAttributes(lp);
        }

        //设置屏幕背景透明效果
        private void makeWindowLight() {
            Window window = getActivity().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1f;
            window.setAttributes(lp);
        }

    /**
     * Dispatches on view id. The VR image opens Web_Vr_Activity with no extra, while the 2D, zb
     * and zs images pass jump 1, 3 and 2; tet_yxqall first stores 1 in MyApplication.m_iCurrPage
     * and then starts MainActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // popupWindows is assigned only in onLongClickPopwindow, and btn_cancel exists
                // only inside that popup, so it is non-null whenever this case runs.
                popupWindows.dismiss();
                break;
                case R.id.img_vrbtn:
                startActivity(new Intent(getActivity(), Web_Vr_Activity.class));
                break;
            case R.id.img_2dbtn:
                Intent intent = new Intent(getActivity(), Web_Vr_Activity.class);
                intent.putExtra("jump",1);
                startActivity(intent);
                break;
            case R.id.img_zbbtn:
                Intent intent1 = new Intent(getActivity(), Web_Vr_Activity.class);
                intent1.putExtra("jump",3);
                startActivity(intent1);
                break;
            case R.id.img_zsbtn:
                Intent intent2 = new Intent(getActivity(), Web_Vr_Activity.class);
                intent2.putExtra("jump",2);
                startActivity(intent2);
                        break;
            case R.id.img_CkeckMsg:
                 startActivity(new Intent(getActivity(), MindMessage_Activity.class));
                                    break;
            case R.id.tet_yxqall:
                MyApplication.m_iCurrPage = 1;
                startActivity(new Intent(getActivity(), MainActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Page tracking with JAnalyticsInterface: a start is logged on resume and an end on pause, but
     * only when the fragment is both shown and marked visible, so a hidden or off-screen fragment
     * records no page time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageStart(getActivity(),"首页web");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && getUserVisibleHint()) {
            JAnalyticsInterface.onPageEnd(getActivity(),"首页web");
        }
    }

    /**
     * Covers pager switches while the fragment stays resumed: becoming visible logs a start,
     * leaving logs an end. Before resume nothing is logged here, since onResume logs the start
     * itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) { //fragment可见的时候统计
            if (isVisibleToUser) {
                JAnalyticsInterface.onPageStart(getActivity(),"首页web");
            } else {
                JAnalyticsInterface.onPageEnd(getActivity(),"首页web");
            }
        }
    }

    /**
     * Covers show and hide done through fragment transactions, pairing hiding with an end and
     * showing with a start.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            JAnalyticsInterface.onPageEnd(getActivity(),"首页web");
        } else {
            JAnalyticsInterface.onPageStart(getActivity(),"首页web");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * True when the vendor property read in the static block is at least "V6" by string order and
     * the device runs below Android N; any reflection failure leaves it false.
     */
    private static final boolean isMiUi;

    static {
        boolean tmp = false;
        try {
            // The hidden SystemProperties.get is reached by reflection; invoke passes the class as
            // the receiver, which a static method ignores. Example: a value of "V8" compares above
            // "V6", so with an SDK below N the flag is true.
            Class<?> sysClass = Class.forName("android.os.SystemProperties");
            Method getVersion = sysClass.getDeclaredMethod("get", String.class);
            String rtn = (String) getVersion.invoke(sysClass, "ro.miui.ui.version.name");
            tmp = (rtn.compareTo("V6") >= 0) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        isMiUi = tmp;
    }
    /**
     * On devices flagged by isMiUi, sets the status bar dark-mode flag: the bit value is read from
     * a vendor LayoutParams class and passed to setExtraFlags as both value and mask, so only that
     * bit is turned on. Failures are printed and ignored.
     */
    @SuppressLint("PrivateApi")
    private void setMIUIStatusBarDarkMode() {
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
     * Status bar mode codes returned by getStatusBarLightMode; codes 2 and 3 are written there as
     * bare numbers.
     */
    private static final int DARK_STATUS_BAR_ENABLE = 1;
    private static final int DARK_STATUS_BAR_DISABLE = 0;

    /**
     * Sets or clears a vendor dark-icon bit in the window's LayoutParams by reflection and returns
     * true only when it was written. It returns false on Android N and later, for a null window,
     * and when either field is absent. Example: flags 0b100 with bit 0b001 become 0b101 for dark
     * mode and go back to 0b100 when cleared.
     */
    public static boolean setMeiZuDarkMode(@Nullable Window window, boolean darkMode) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return false;
        }
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The attributes are written back, since editing lp alone does not apply the
                // change to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Picks a status bar mode code: 1 when isMiUi is set, 2 when setMeiZuDarkMode succeeds, 3 on
     * Android M and later otherwise, and 0 below KitKat or when none applies. The checks have side
     * effects: the second one already applies the dark bit, and the M branch already sets the
     * light-bar flags.
     */
    @SuppressLint("InlinedApi")
    private int getStatusBarLightMode() {
        int result = DARK_STATUS_BAR_DISABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isMiUi) {
                result = DARK_STATUS_BAR_ENABLE;

            } else if (setMeiZuDarkMode(getActivity().getWindow(), true)) {
                result = 2;

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow()
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                result = 3;
            }
        }
        return result;
    }
    /**
     * Applies the mode found by getStatusBarLightMode. For codes 2 and 3 the change was already
     * made during detection, so applying it again leaves the same state; code 1 is the only path
     * that calls setMIUIStatusBarDarkMode.
     */
    @SuppressLint("InlinedApi")
    protected void setStatusBarDarkMode() {
        int type = getStatusBarLightMode();
        if (type == DARK_STATUS_BAR_ENABLE) {
            setMIUIStatusBarDarkMode();
        } else if (type == 2) {
            setMeiZuDarkMode(getActivity().getWindow(), true);
        } else if (type == 3) {
            getActivity().getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
    /**
     * 简化Toast
     */
    public void mToast(String msg) {
        // Shows msg briefly with the hosting activity as context; the banner error path checks
        // isAdded before calling it.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

    }
        @OnClick({})
        public void onViewClicked(View view) {

        }
    }
