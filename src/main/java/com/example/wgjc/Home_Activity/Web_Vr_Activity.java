/*
 * Shows one of four video sections, picked by the launching Intent's "jump" extra, as a list
 * loaded page by page from the server, with category tabs, subcategory chip rows, like buttons and
 * a share popup. init fits the views to the section, wires the tab and scroll listeners and
 * fetches the two subcategory tables, while Data asks for a page for the current section. A filter
 * change resets the shared paging state (m_iPage back to 0, a fresh m_scJsonArray, a cleared
 * adapter) and then calls the section's list loader. That loader's reply appends to m_scJsonArray
 * only while that array and page number are still the current ones. The first non-empty reply
 * builds the VrList_Adapter over m_scJsonArray, and like and unlike replies edit entries of that
 * same array by position and push it back to the adapter.
 */
package com.example.wgjc.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.VrList_Adapter;
import com.example.wgjc.Adapter.dfwlx_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Web_Vr_Activity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.tet_all)
    TextView m_tetAll;
    @BindView(R.id.tet_beij)
    TextView m_tetBeiJ;
    @BindView(R.id.tet_xj)
    TextView m_tetXj;
    @BindView(R.id.tet_zj)
    TextView m_tetZj;
    @BindView(R.id.tet_xfj)
    TextView m_tetXfj;
    @BindView(R.id.img_kzjy)
    ImageView m_imgKzjy;
    @BindView(R.id.ll_xfj)
    LinearLayout m_lxf;
    /**
     * Main video list; it gets mLayoutManager and an adapter only in initDpList or initDpZsList,
     * once a first non-empty page has arrived.
     */
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    /**
     * Footer under the list. A loader shows it when the last page had more than two items, and for
     * sections 1 to 3 also on a status-2 reply while more pages may remain. It is hidden again
     * when a full page of ten arrives.
     */
    @BindView(R.id.ra_bottom)
    RelativeLayout m_raBottom;
    /**
     * Holds the horizontal chip row reclFenLeiList. init hides it for sections 1 to 3, and the
     * 'all' tab or any tab in section 0 hides it. get_tab_fwlx shows it once chips can be built.
     */
    @BindView(R.id.rl_stypeList)
    RelativeLayout m_rlStypeList;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.rel_stypeList)
    RecyclerView reclFenLeiList;
    /**
     * Third filter row, driven by m_stype3Array; init hides it in every section, and it is shown
     * by get_tab_fwlx3 or by the img_kzjy toggle.
     */
    @BindView(R.id.rel_stype3List)
    RecyclerView reclFenLei3List;
    /**
     * Hidden for sections 0, 2 and 3 in init, so it stays visible only in section 1.
     */
    @BindView(R.id.ll_dh2)
    LinearLayout m_llDh2;
    @BindView(R.id.ll_all)
    LinearLayout m_llAll;
    @BindView(R.id.ll_beij)
    LinearLayout m_llBen;
    @BindView(R.id.ll_xj)
    LinearLayout m_llXj;
    @BindView(R.id.ll_zj)
    LinearLayout m_llZj;

    /**
     * Private preferences file "Preferen"; each request reads the stored user id and token from it
     * at send time, so a login elsewhere takes effect on the next request.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    private LinearLayoutManager mLayoutManager;
    /**
     * Bound to the main looper, so the delayed page load posted by the scroll listener runs on the
     * UI thread where the list and adapter are touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays null until the first non-empty page arrives; every clearData and UpdateItems call is
     * guarded by a null check, and the like handlers skip their edit while it is null.
     */
    private VrList_Adapter m_dpList_adapter;

    /**
     * Chip list for the current tab, read from m_stypeJobject under the tab's category code each
     * time get_tab_fwlx runs.
     */
    private JSONArray m_stypeArray;
    /**
     * Flat list from get_video_stype3 that backs the third filter row; unlike the first table it
     * is not keyed by category.
     */
    private JSONArray m_stype3Array;
    /**
     * Set only by a status-1 reply of get_video_stype; while it is still null, get_tab_fwlx
     * returns without showing any chips.
     */
    private JSONObject m_stypeJobject;
    private JSONObject m_stype3Jobject;
    /**
     * Adapters for the two chip rows; each is replaced by a new one, with a new click listener,
     * whenever its row is rebuilt.
     */
    private dfwlx_Adapter dfwlx_adapter;
    private dfwlx_Adapter dfwlx_adapter1;

    /**
     * Chosen once from the "jump" extra in init and never changed afterwards. It picks which
     * loader and endpoint each reload uses, and for 2, which item click handler the list gets.
     */
    private int m_iType = 0; //0-VR专区，1-精彩演出，2-艺术知识，3-《名人馆》
    /**
     * Adapter position of the last visible row, refreshed on every scroll step and compared with
     * the item count when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page to request, starting at 0. A full page of ten moves it up by one, and any shorter
     * page sets it to -1. After that all four loaders return at once until a reset puts it back to
     * 0.
     */
    private int m_iPage = 0;
    /**
     * Filter codes sent to the server. m_strVType is the tab's category ("1" to "5", empty for
     * 'all') and m_strSType the chip or bar choice. m_strSType3 is the third-row choice, which
     * only get_2DList sends.
     */
    private String m_strVType = "";
    private String m_strSType = "";
    private String m_strSType3 = "";
    private int jump;

    /**
     * Toggle state for img_kzjy: while true a tap hides the third row and shows kzjy_open, while
     * false a tap shows the row with kzjy_close; it starts true.
     */
    private boolean m_bKzjy = true;


    /**
     * Layout id handed to BaseActivity for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_web_vr;
    }

    /**
     * Override of BaseActivity's set-up hook; ButterKnife.bind has to come first because every
     * later step reads a bound view.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);

        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);//实例化SharedPreferences对象（参数1：存储文件名称，参数2：模式）
        edit = preferen.edit();//使处于可编辑状态,实例化SharedPreferences对象的编辑器对象

        // A list array must exist before the first request, since the loaders capture it for their
        // stale-reply check and append to it.
        m_scJsonArray = new JSONArray();

        // A missing extra gives section 0. A value outside 0 to 3 leaves every row visible and the
        // title unchanged, and then none of the loaders in Data runs.
        m_iType = getIntent().getIntExtra("jump",0);
        // Each section hides the rows it does not use; sections 2 and 3 also hide the tabs, so
        // only sections 0 and 1 offer category tabs.
        if (m_iType == 0){
            m_tetTitle.setText("VR专区");
            m_llDh2.setVisibility(View.GONE);
            reclFenLei3List.setVisibility(View.GONE);
        }else if (m_iType == 1){
            m_tetTitle.setText("精彩演出");
            m_rlStypeList.setVisibility(View.GONE);
            reclFenLei3List.setVisibility(View.GONE);
        }else if (m_iType == 2){
            m_tetTitle.setText("艺术知识");
            m_llDh2.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            m_rlStypeList.setVisibility(View.GONE);
            reclFenLei3List.setVisibility(View.GONE);
        }else if (m_iType == 3){
            m_tetTitle.setText("名人馆");
            m_llDh2.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            m_rlStypeList.setVisibility(View.GONE);
            reclFenLei3List.setVisibility(View.GONE);
        }

        // A tab change maps the tab's text to a category code and refreshes the subcategory row.
        // It then restarts the current section's list from page 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matching is on the visible tab text, so these strings must equal the tab labels
                // exactly; a tab with any other text keeps the previous m_strVType but still
                // triggers the reload below.
                if (tab.getText().equals("全部")){
                    // 'All' clears both the category and the subcategory and hides the chip row;
                    // m_strSType3 is kept as it was.
                    m_strVType = "";
                    m_strSType = "";
                    m_rlStypeList.setVisibility(View.GONE);
                }else if (tab.getText().equals("话剧")){
                    m_strVType = "1";
                    // Section 0 only hides the chip row and keeps m_strSType as it was; other
                    // sections rebuild the chips through get_tab_fwlx, which also clears
                    // m_strSType.
                    if (m_iType == 0){
                        m_rlStypeList.setVisibility(View.GONE);
                    }else {
                        get_tab_fwlx();
                    }

                }else if (tab.getText().equals("儿童剧")){
                    m_strVType = "2";
                    if (m_iType == 0){
                        m_rlStypeList.setVisibility(View.GONE);
                    }else {
                        get_tab_fwlx();
                    }

                }else if (tab.getText().equals("戏曲")){
                    m_strVType = "3";
                    if (m_iType == 0){
                        m_rlStypeList.setVisibility(View.GONE);
                    }else {
                        get_tab_fwlx();
                    }

                }else if (tab.getText().equals("音乐歌舞")){
                    m_strVType = "4";
                    if (m_iType == 0){
                        m_rlStypeList.setVisibility(View.GONE);
                    }else {
                        get_tab_fwlx();
                    }

                }else if (tab.getText().equals("曲艺杂技")){
                    m_strVType = "5";
                    if (m_iType == 0){
                        m_rlStypeList.setVisibility(View.GONE);
                    }else {
                        get_tab_fwlx();
                    }

                }
                // Reset before reload: page 0 and a new array, so replies still in flight for the
                // old one fail the loaders' identity check. The adapter is cleared, and then the
                // first page under the new filters is requested.
                if (m_iType == 0){
                    m_iPage = 0;
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null){
                        m_dpList_adapter.clearData();
                    }
                    get_VrList();
                }else if (m_iType == 1){
                    m_iPage = 0;
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null){
                        m_dpList_adapter.clearData();
                    }
                    get_2DList();
                }else if (m_iType == 2){
                    m_iPage = 0;
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null){
                        m_dpList_adapter.clearData();
                    }
                    get_ZsList();
                }else if (m_iType == 3){
                    m_iPage = 0;
                    m_scJsonArray = new JSONArray();
                    if (m_dpList_adapter != null){
                        m_dpList_adapter.clearData();
                    }
                    get_MrgList();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Kept in a field because the scroll listener reads the last visible position from it; it
        // is attached to the list only when the adapter is first built.
        mLayoutManager = new LinearLayoutManager(this);
        // Change animations take no time, so an in-place update such as a new like count is drawn
        // at once.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads more only when scrolling has come to rest with the last row on screen:
                // with 20 items loaded, lastVisibleItem must be 19. Nothing is loaded while a
                // fling is still moving.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The load waits 500 ms on the main thread; once m_iPage is -1 the loader it
                    // calls returns without sending anything, so reaching the end of the last page
                    // sends no request.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (m_iType == 0){
                                get_VrList();
                            }else if (m_iType == 1){
                                get_2DList();
                            }else if (m_iType == 2){
                                get_ZsList();
                            }else if (m_iType == 3){
                                get_MrgList();
                            }
                        }
                    },500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on each scroll step so the idle check above sees the position the list
                // stopped at.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

            }
        });

        // Both tables are requested while m_strVType is still empty. Their replies can arrive in
        // either order, and may come after the user has already picked a tab.
        get_video_stype3();
        get_video_stype();
    }



    //点击事件
    @Override
    public void onClick(View v) {
        // Handles the share popup's buttons; btn_cancel dismisses the window, which runs the
        // dismiss listener set in onLongClickPopwindow.
        switch (v.getId()) {
            case R.id.btn_cancel:
                popupWindows.dismiss();
                break;
        }
    }

    /**
     * Rebuilds the subcategory chip row for the category in m_strVType; nothing happens for the
     * 'all' tab, whose code is empty.
     */
    private void get_tab_fwlx(){
        if (m_strVType.equals("")){
            return;
        }
        // The chips are built anew for this category with none chosen, so no subcategory of the
        // previous one is sent any more.
        m_strSType = "";
        // Until get_video_stype has answered there are no chips to build, and the row stays as
        // it is.
        if (m_stypeJobject == null){
            return;
        }
        try {
            m_rlStypeList.setVisibility(View.VISIBLE);
            // The table is looked up by code, for example "3" for the third tab. A missing key
            // throws JSONException, which the catch only logs, and the row stays visible with its
            // earlier chips.
            m_stypeArray = m_stypeJobject.getJSONArray(m_strVType);

            LinearLayoutManager stypeLayoutManager;
            stypeLayoutManager = new LinearLayoutManager(this);
            stypeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);     //设置为横向滑动
            reclFenLeiList.setLayoutManager(stypeLayoutManager);
            // A new adapter and listener replace the previous ones on every call, built over the
            // array just looked up.
            dfwlx_adapter = new dfwlx_Adapter(this,m_stypeArray);
            reclFenLeiList.setAdapter(dfwlx_adapter); 

            dfwlx_adapter.setOnClickLisoner(new dfwlx_Adapter.onClickLisoner() {
                @Override
                public void onMyClick(View v, int iPos) {
                    // Chip 0 stands for 'all' and sends an empty stype; chip n sends its position
                    // as text, so tapping the fourth chip (position 3) sends "3".
                    dfwlx_adapter.setSel(iPos);
                    if (iPos == 0){
                        m_strSType = "";
                    }else {
                        m_strSType = String.valueOf(iPos);
                    }

                    // Restarts the list from page 0 with the new subcategory.
                    getVideoList();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the third filter row over m_stype3Array; that array must be set first, which the
     * get_video_stype3 reply does just before calling this.
     */
    private void get_tab_fwlx3(){
        try {
            reclFenLei3List.setVisibility(View.VISIBLE);
            LinearLayoutManager stype3LayoutManager;
            stype3LayoutManager = new LinearLayoutManager(this);
            stype3LayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);     //设置为横向滑动
            reclFenLei3List.setLayoutManager(stype3LayoutManager);
            dfwlx_adapter1 = new dfwlx_Adapter(this,m_stype3Array);
            reclFenLei3List.setAdapter(dfwlx_adapter1); 

            dfwlx_adapter1.setOnClickLisoner(new dfwlx_Adapter.onClickLisoner() {
                @Override
                public void onMyClick(View v, int iPos) {
                    dfwlx_adapter1.setSel(iPos);
                    if (iPos == 0){
                        m_strSType3 = "";
                    }else {
                        // Same position rule as the first row: position 0 clears m_strSType3,
                        // position 2 gives "2".
                        m_strSType3 = String.valueOf(iPos);
                    }

                    getVideoList();
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches the subcategory table once, from init, and keeps it for get_tab_fwlx. It builds no
     * view itself, so a tab picked before the reply shows no chips until a tab is selected again.
     */
    private void get_video_stype() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", m_strVType);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_VRSTYPE_LIST)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request shows the net_hint string through BaseActivity's mToast
                        // and leaves m_stypeJobject null.
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + json);
                        int status;
                        String info;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Any status other than 1, or a reply that is not valid JSON, leaves
                            // the table unset.
                            if (status == 1) {
                                m_stypeJobject = jsonObject.getJSONObject("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the flat third-row list and, for section 1 only, builds that row as soon as a
     * non-empty list arrives.
     */
    private void get_video_stype3() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", m_strVType);

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_VRSTYPE3_LIST)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("jsonThirdLoginedError", "onError: " + request);
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + json);
                        int status;
                        String info;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                m_stype3Array = jsonObject.getJSONArray("data");
                                // An empty list, or any section other than 1, leaves the row as
                                // init set it.
                                if (m_stype3Array.length() > 0 && m_iType == 1){
                                    get_tab_fwlx3();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    /**
     * Restarts the current section's list from page 0 after a chip or bar filter change, with
     * branches for sections 0 to 2.
     */
    private void getVideoList() {
        if(m_iType == 0){
            m_iPage = 0;
            m_scJsonArray = new JSONArray();

            if (m_dpList_adapter != null){
                m_dpList_adapter.clearData();
            }
            get_VrList();
        }else if (m_iType == 1){
            m_iPage = 0;
            m_scJsonArray = new JSONArray();

            if (m_dpList_adapter != null){
                m_dpList_adapter.clearData();
            }

            get_2DList();
        }else if (m_iType == 2){
            m_iPage = 0;
            m_scJsonArray = new JSONArray();

            if (m_dpList_adapter != null){
                m_dpList_adapter.clearData();
            }
            get_ZsList();
        }
    }

    /**
     * Asks for the page in m_iPage for the current section, with whatever filters are set; it
     * resets nothing first.
     */
    @Override
    public void Data() {
        if(m_iType == 0){
            get_VrList();
        }else if(m_iType == 1){
            get_2DList();
        }else if(m_iType == 2){
            get_ZsList();
        }else if(m_iType == 3){
            get_MrgList();
        }
        
    }

    /**
     * Loads one page of section 0 from GET_VRVIDEO_LIST with the tab and subcategory filters. It
     * appends the page to m_scJsonArray and hands the array to the adapter.
     */
    private void get_VrList() {
        // -1 marks that the last page for the current filters has already been added.
        if (m_iPage == -1) {
            return;
        }
        // An empty id and token are sent when nothing has been stored.
        String user_id = preferen.getString("Muser_id","");     //登陆后保存的用户id
        String user_token = preferen.getString("Muser_token","");   //登陆后保存的用户token

        // A reply is taken only while the list still waits for its page: a second request
        // for the same page, or one sent before the list was reset, is dropped.
        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        // m_iPage is read when the request is built, so the page sent equals the iPage captured
        // just above.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_VRVIDEO_LIST)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("type",m_strVType)
                .addParams("stype",m_strSType)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    // A failed request only logs; m_iPage is unchanged, so the next scroll to the
                    // end retries the same page.
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + json);
                        int status;
                        String info;

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");//将info解码
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Besides status 1, the captured array must be the very same object as
                            // the field, not merely equal, and the page must be unchanged; a reset
                            // replaces the array, so any older reply stops here.
                            if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int arr_len = jsonArray.length();
                                // Ten items means a full page and more may follow: after replies
                                // of 10, 10 and 4 items, m_iPage goes 0, 1, 2, then -1, with 24
                                // items listed.
                                if (arr_len == 10){
                                    if (m_raBottom.getVisibility() == View.VISIBLE){
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage++;
                                }else {
                                    // Short last page: the footer shows only if it had three or
                                    // more items, so a final reply of 4 shows it and one of 0, 1
                                    // or 2 hides it.
                                    if (arr_len > 2){
                                        m_raBottom.setVisibility(View.VISIBLE);
                                    }else {
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage = -1;
                                }
                                // Items are appended in server order after those already held.
                                for (int i = 0;i < arr_len;i ++){
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // The first non-empty reply builds the adapter; initDpList returns
                                // early on an empty array, so an empty first page leaves the
                                // adapter null and the list blank.
                                if (m_dpList_adapter == null){
                                    initDpList();
                                }else {
                                    // The whole array is passed, because the adapter may hold an
                                    // older one after clearData.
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
     * Opens Scheduler_Activity; called when a like reply reports status 0 or 4.
     */
    private void login() {  
        Intent intent = new Intent(this, Scheduler_Activity.class);
        startActivity(intent);
    }

    /**
     * Same paging and reply rules as get_VrList, for section 1 and GET_2DVIDEO_LIST; of the four
     * loaders it is the only one that also sends the third-row filter stype3.
     */
    private void get_2DList() {
        if (m_iPage == -1) {
            return;
        }
        String user_id = preferen.getString("Muser_id","");     //登陆后保存的用户id
        String user_token = preferen.getString("Muser_token","");   //登陆后保存的用户token

        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_2DVIDEO_LIST)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("type",m_strVType)
                .addParams("stype",m_strSType)
                .addParams("stype3",m_strSType3)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + json);
                        int status;
                        String info;

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");//将info解码
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int arr_len = jsonArray.length();
                                if (arr_len == 10){
                                    if (m_raBottom.getVisibility() == View.VISIBLE){
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage++;
                                }else {
                                    if (arr_len > 2){
                                        m_raBottom.setVisibility(View.VISIBLE);
                                    }else {
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage = -1;
                                }
                                for (int i = 0;i < arr_len;i ++){
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                if (m_dpList_adapter == null){
                                    initDpList();
                                }else {
                                    m_dpList_adapter.UpdateItems(m_scJsonArray);
                                }
                            } else if (status == 2){
                                if (m_iPage != -1){
                                    m_raBottom.setVisibility(View.VISIBLE);
                                }else {
                                    m_raBottom.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Section 2 loader with the same paging rules, but type and stype are always sent empty, so
     * the tabs and chips do not narrow this list.
     */
    private void get_ZsList() {
        if (m_iPage == -1) {
            return;
        }
        String user_id = preferen.getString("Muser_id","");     //登陆后保存的用户id
        String user_token = preferen.getString("Muser_token","");   //登陆后保存的用户token

        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_ZSVIDEO_LIST)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("type","")
                .addParams("stype","")
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + json);
                        int status;
                        String info;

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");//将info解码
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int arr_len = jsonArray.length();
                                if (arr_len == 10){
                                    if (m_raBottom.getVisibility() == View.VISIBLE){
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage++;
                                }else {
                                    if (arr_len > 2){
                                        m_raBottom.setVisibility(View.VISIBLE);
                                    }else {
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage = -1;
                                }
                                for (int i = 0;i < arr_len;i ++){
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // When m_iType is 2 the list is built by initDpZsList, whose item
                                // click also reads the is_wlink flag; otherwise by initDpList.
                                if (m_dpList_adapter == null){
                                    if (m_iType == 2) {
                                        initDpZsList();
                                    }else {
                                        initDpList();
                                    }

                                }else {
                                    m_dpList_adapter.UpdateItems(m_scJsonArray);
                                }
                            } else if (status == 2){
                                if (m_iPage != -1){
                                    m_raBottom.setVisibility(View.VISIBLE);
                                }else {
                                    m_raBottom.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Section 3 loader for GET_MRGVIDEO_LIST, with the same paging and status-2 rules as
     * get_ZsList and the same empty type and stype.
     */
    private void get_MrgList() {
        if (m_iPage == -1) {
            return;
        }
        String user_id = preferen.getString("Muser_id","");     //登陆后保存的用户id
        String user_token = preferen.getString("Muser_token","");   //登陆后保存的用户token

        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MRGVIDEO_LIST)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("type","")
                .addParams("stype","")
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String json) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + json);
                        int status;
                        String info;

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");//将info解码
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int arr_len = jsonArray.length();
                                if (arr_len == 10){
                                    if (m_raBottom.getVisibility() == View.VISIBLE){
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage++;
                                }else {
                                    if (arr_len > 2){
                                        m_raBottom.setVisibility(View.VISIBLE);
                                    }else {
                                        m_raBottom.setVisibility(View.GONE);
                                    }

                                    m_iPage = -1;
                                }
                                for (int i = 0;i < arr_len;i ++){
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                if (m_dpList_adapter == null){
                                    initDpList();
                                }else {
                                    m_dpList_adapter.UpdateItems(m_scJsonArray);
                                }
                            } else if (status == 2){
                                if (m_iPage != -1){
                                    m_raBottom.setVisibility(View.VISIBLE);
                                }else {
                                    m_raBottom.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a like for item id; iPos is the tapped list position, used on success to update that
     * entry of m_scJsonArray in place.
     */
    private void AddVideoDz(String id,final int iPos){
        String user_id = preferen.getString("Muser_id","");     //登陆后保存的用户id
        String user_token = preferen.getString("Muser_token","");   //登陆后保存的用户token
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEO_DZ)
                .addParams("item_id", "" + id)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds","onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        int status;
                        String info;
                        Log.i("xjsgdsh5d5","onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            if(status == 1){
                                // On success flow_num goes up by one, 7 to 8 for example, and flag
                                // becomes 1, so the next tap on the same item sends an unlike; the
                                // whole array is then passed to UpdateData.
                                if (m_dpList_adapter != null) {
                                    JSONObject jsonObject1 = m_scJsonArray.getJSONObject(iPos);
                                    jsonObject1.put("flow_num",jsonObject1.getInt("flow_num") + 1);
                                    jsonObject1.put("flag",1);
                                    m_dpList_adapter.UpdateData(m_scJsonArray);
                                }
                            }else if(status == 0 || status == 4){
                                // Status 0 or 4 opens Scheduler_Activity through login(); any
                                // other status changes nothing.
                                login();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends an unlike for item id and, on status 1, undoes what AddVideoDz did to the entry at
     * iPos.
     */
    private void DelVideoDz(String id,final int iPos) {
        String user_id = preferen.getString("Muser_id", "");     //登陆后保存的用户id
        String user_token = preferen.getString("Muser_token", "");   //登陆后保存的用户token
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEO_DZ)
                .addParams("item_id", "" + id)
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
                        int status;
                        String info;
                         
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            status = jsonObject.getInt("status");
                            info = jsonObject.getString("info");
                            if (status == 1) {
                                if (m_dpList_adapter != null){
                                    JSONObject jsonObject1 = m_scJsonArray.getJSONObject(iPos);
                                    // flow_num goes down by one, 8 to 7 for example, and flag
                                    // returns to 0, so the next tap likes again.
                                    jsonObject1.put("flow_num",jsonObject1.getInt("flow_num") - 1);
                                    jsonObject1.put("flag",0);
                                    m_dpList_adapter.UpdateData(m_scJsonArray);
                                }
                            } else {
                                // Any other status shows the server's info text after passing it
                                // through BaseActivity's mUTFTtoText; unlike AddVideoDz, no login
                                // screen is opened.
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the share menu. makeWindowDark runs before showing and makeWindowLight in the dismiss
     * listener, so each popup pairs the two calls.
     */
    private void onLongClickPopwindow() {
        makeWindowDark();
        View v = LayoutInflater.from(this).inflate(R.layout.pop_dp_menu, null);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        // A new PopupWindow is made on each call, full width and as tall as its content; the final
        // true makes it focusable, which with setOutsideTouchable lets an outside tap or the back
        // key close it.
        popupWindows = new PopupWindow(v, android.app.ActionBar.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);//这个是否会点击外部消失
        popupWindows.setTouchable(true);
        // m_imgKzjy only supplies the window token; Gravity.BOTTOM with zero offsets places the
        // menu at the bottom edge of that window.
        popupWindows.showAtLocation(m_imgKzjy, Gravity.BOTTOM, 0, 0);
        Pop_LongClick(v);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Routes all four buttons of the inflated menu to this activity's onClick.
     */
    private void Pop_LongClick(View view) {
        ImageView imgHy = (ImageView) view.findViewById(R.id.img_hy);
        ImageView imgPyq = (ImageView) view.findViewById(R.id.img_pyq);
        ImageView imgWb = (ImageView) view.findViewById(R.id.img_wb);
        Button mCancel = (Button) view.findViewById(R.id.btn_cancel);

        imgHy.setOnClickListener(this);
        imgPyq.setOnClickListener(this);
        imgWb.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    private JSONArray m_fwJsonArray;
    /**
     * Loaded items, shared by the loaders, the adapter and the like handlers. A reset replaces it
     * with a new array instead of emptying it, and the loaders' reply check relies on that.
     */
    private JSONArray m_scJsonArray;
    private int adapterPosition;
    /**
     * Set anew by each onLongClickPopwindow call; onClick dismisses whichever popup was created
     * last.
     */
    private PopupWindow popupWindows;
    
    /**
     * Builds the list adapter over m_scJsonArray for sections other than 2, with handlers for
     * opening, liking and sharing an item.
     */
    public void initDpList(){
        if (m_scJsonArray == null) {
            return;
        }
        // With nothing loaded no adapter is made, so m_dpList_adapter stays null and the next
        // non-empty reply comes back here.
        if (m_scJsonArray.length() <= 0) {
            return;
        }

        // mLayoutManager is attached here, the first moment the list has items.
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new VrList_Adapter(Web_Vr_Activity.this, m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new VrList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    // pos indexes m_scJsonArray directly, so adapter positions and array order
                    // must match. A missing key makes getString throw, and the catch below drops
                    // the whole click.
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(pos);
                    String url = jsonObject.getString("url");
                    String ggurl = jsonObject.getString("ggurl");
                    String sId = jsonObject.getString("id");
                    String yc_url = jsonObject.getString("yc_url");
                    String jc_url = jsonObject.getString("jc_url");
                    String jianj = jsonObject.getString("jianj");
                    int is3d = jsonObject.getInt("is3d");
                    // is3d 1 opens the VR player with the cover image img1; 0 opens the 2D player
                    // and passes the section number; any other value opens nothing.
                    if (is3d == 1) {
                        String img1 = jsonObject.getString("img1");

                        Intent intent = new Intent(Web_Vr_Activity.this, PlayVRVideoS_Activity.class);
                        int id = 0;
                        try {
                            // A non-numeric id such as "12a" leaves id at 0 instead of stopping
                            // the click.
                            id = Integer.parseInt(sId);
                        } catch (Exception e) {
                        }
                        intent.putExtra("id", id);
                        intent.putExtra("fmurl",img1);
                        intent.putExtra("url",url);
                        intent.putExtra("ggurl",ggurl);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj",jianj);
                        startActivity(intent);
                    }   else if (is3d == 0) {
                        Intent intent = new Intent(Web_Vr_Activity.this, Play2DVideoS_Activity.class);
                        int id = 0;
                        try {
                            id = Integer.parseInt(sId);
                        } catch (Exception e) {
                        }
                        intent.putExtra("id", id);
                        intent.putExtra("url", url);
                        intent.putExtra("ggurl", ggurl);
                        intent.putExtra("type", m_iType);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj",jianj);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDzClick(View v, int iPos) {
                try {
                    // flag 0 sends a like and 1 an unlike, and an entry without flag counts as not
                    // liked; any other flag value sends nothing.
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(iPos);
                    String id = jsonObject.getString("id");
                    if (m_scJsonArray.getJSONObject(iPos).has("flag")) {
                        int flag = m_scJsonArray.getJSONObject(iPos).getInt("flag");
                        if (flag == 0) {
                            AddVideoDz(id, iPos);
                        } else if (flag == 1) {
                            DelVideoDz(id, iPos);
                        }
                    }else {
                        AddVideoDz(id,iPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Share opens the same popup whichever item was tapped.
            @Override
            public void OnZfClick(int pos) {
                try {
                    onLongClickPopwindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * Section 2 version of initDpList, with the same preconditions and the same like and share
     * handlers; only the item click differs.
     */
    public void initDpZsList(){
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }

        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new VrList_Adapter(Web_Vr_Activity.this, m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new VrList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(pos);
                    // Here is_wlink and title are required too; an entry missing either is dropped
                    // by the catch.
                    int is_wLink = jsonObject.getInt("is_wlink");
                    String url = jsonObject.getString("url");
                    String ggurl = jsonObject.getString("ggurl");
                    String sId = jsonObject.getString("id");
                    String yc_url = jsonObject.getString("yc_url");
                    String jc_url = jsonObject.getString("jc_url");
                    String title = jsonObject.getString("title");
                    String jianj = jsonObject.getString("jianj");
                    int is3d = jsonObject.getInt("is3d");
                    // is_wlink 1 takes precedence over is3d: such an item always goes to the VR
                    // player with webLink 1 and its title, whatever is3d holds.
                    if (is_wLink == 1){    //外链
                        String img1 = jsonObject.getString("img1");

                        Intent intent = new Intent(Web_Vr_Activity.this, PlayVRVideoS_Activity.class);
                        int id = 0;
                        try {
                            id = Integer.parseInt(sId);
                        } catch (Exception e) {
                        }
                        intent.putExtra("id", id);
                        intent.putExtra("fmurl",img1);
                        intent.putExtra("url",url);
                        intent.putExtra("ggurl",ggurl);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("title",title);
                        intent.putExtra("webLink",1);
                        intent.putExtra("jianj",jianj);
                        startActivity(intent);
                    }else if (is3d == 1){   //3DVR
                        String img1 = jsonObject.getString("img1");

                        Intent intent = new Intent(Web_Vr_Activity.this, PlayVRVideoS_Activity.class);
                        int id = 0;
                        try {
                            id = Integer.parseInt(sId);
                        } catch (Exception e) {
                        }
                        intent.putExtra("id", id);
                        intent.putExtra("fmurl",img1);
                        intent.putExtra("url",url);
                        intent.putExtra("ggurl",ggurl);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj",jianj);
                        startActivity(intent);
                    }else if (is3d == 0) {   //2DVR
                        Intent intent = new Intent(Web_Vr_Activity.this, Play2DVideoS_Activity.class);
                        int id = 0;
                        try {
                            id = Integer.parseInt(sId);
                        } catch (Exception e) {
                        }
                        intent.putExtra("id", id);
                        intent.putExtra("url", url);
                        intent.putExtra("ggurl", ggurl);
                        intent.putExtra("type", m_iType);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj",jianj);

                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDzClick(View v, int iPos) {
                try {
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(iPos);
                    String id = jsonObject.getString("id");
                    if (m_scJsonArray.getJSONObject(iPos).has("flag")) {
                        int flag = m_scJsonArray.getJSONObject(iPos).getInt("flag");
                        if (flag == 0) {
                            AddVideoDz(id, iPos);
                        } else if (flag == 1) {
                            DelVideoDz(id, iPos);
                        }
                    }else {
                        AddVideoDz(id,iPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnZfClick(int pos) {
                try {
                    onLongClickPopwindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * Handles the back button, the third-row toggle and the subcategory bar. Each bar item sets
     * m_strSType to its code ("" for all, "1" to "4") and colours itself 0xFFE54F4F and the other
     * four 0xFF828282. It then restarts the list through getVideoList.
     */
    @OnClick({R.id.img_back, R.id.img_kzjy,R.id.ll_all, R.id.ll_beij,R.id.ll_zj,R.id.ll_xfj,R.id.ll_xj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_kzjy:
                if (m_bKzjy){
                    m_imgKzjy.setImageResource(R.mipmap.kzjy_open);
                    reclFenLei3List.setVisibility(View.GONE);
                    m_bKzjy = false;
                }else {
                    m_imgKzjy.setImageResource(R.mipmap.kzjy_close);
                    reclFenLei3List.setVisibility(View.VISIBLE);
                    m_bKzjy = true;
                }
                // 继续执行：重置为"全部"分类并刷新列表
            case R.id.ll_all:
                m_strSType = "";
                m_tetAll.setTextColor(0xFFE54F4F);
                m_tetBeiJ.setTextColor(0xFF828282);
                m_tetXj.setTextColor(0xFF828282);
                m_tetZj.setTextColor(0xFF828282);
                m_tetXfj.setTextColor(0xFF828282);
                getVideoList();
                break;
            case R.id.ll_beij:
                m_strSType = "1";
                m_tetBeiJ.setTextColor(0xFFE54F4F);
                m_tetAll.setTextColor(0xFF828282);
                m_tetXj.setTextColor(0xFF828282);
                m_tetZj.setTextColor(0xFF828282);
                m_tetXfj.setTextColor(0xFF828282);
                getVideoList();
                break;
            case R.id.ll_xj:
                m_strSType = "2";
                m_tetXj.setTextColor(0xFFE54F4F);
                m_tetAll.setTextColor(0xFF828282);
                m_tetBeiJ.setTextColor(0xFF828282);
                m_tetZj.setTextColor(0xFF828282);
                m_tetXfj.setTextColor(0xFF828282);
                getVideoList();
                break;
            case R.id.ll_zj:
                m_strSType = "3";
                m_tetZj.setTextColor(0xFFE54F4F);
                m_tetAll.setTextColor(0xFF828282);
                m_tetBeiJ.setTextColor(0xFF828282);
                m_tetXj.setTextColor(0xFF828282);
                m_tetXfj.setTextColor(0xFF828282);
                getVideoList();
                break;
            case R.id.ll_xfj:
                m_strSType = "4";
                m_tetXfj.setTextColor(0xFFE54F4F);
                m_tetAll.setTextColor(0xFF828282);
                m_tetBeiJ.setTextColor(0xFF828282);
                m_tetXj.setTextColor(0xFF828282);
                m_tetZj.setTextColor(0xFF828282);
                getVideoList();
                break;
        }
    }

    /**
     * Starts the analytics page timer each time the screen comes to the front; onPause ends it
     * under the same page name, so the two names must stay equal.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(),"最近浏览");
    }

    /**
     * Ends the page started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"最近浏览");
    }
}
