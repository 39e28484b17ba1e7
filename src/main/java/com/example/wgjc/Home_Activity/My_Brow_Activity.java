/*
 * Shows one shared swipe list in one of two modes picked by the "jump" extra: mode 0 has two tabs
 * whose paged lists come from get_ShopSc and get_XyqList, and mode 1 shows the whole browse list
 * from get_ShopBrow without tabs. Each loader posts the stored user id and token, checks for
 * status 1 in the JSON reply, stores or appends the "data" array, and then builds the matching
 * adapter (initDpList, initDpList1 or initDpList2) or refreshes it. The fields m_iType1, m_iPage
 * and the two JSONArrays are shared by the tab listener, the scroll listener and the reply
 * callbacks, so a tab switch resets them before its next load. Swiping a row shows a single delete
 * item; its handler sends a delete request and removes the row at the stored adapterPosition once
 * the server replies with status 1. Tapping a row opens a player or a detail screen, passing
 * fields of that row.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.XyqList_Adapter;
import com.example.wgjc.Adapter.dpScList_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the buttons and image of the two popups, which pass this
 * activity as their listener.
 */
public class My_Brow_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.rel_dpList)
    SwipeMenuRecyclerView m_relDpList;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * Bound to the main looper, so the page loads that the scroll listener posts run on the UI
     * thread 500 ms after the list stops.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private dpScList_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Mode from the "jump" extra: 0 shows the two tabs with paged lists, and 1 shows the browse
     * list. Any other value matches neither branch in init or Data, so nothing is loaded.
     */
    private int m_iType = 0;
    /**
     * Selected tab position, 0 or 1, which is also the index into titles. In mode 1 no tab is ever
     * selected, so it stays 0 there.
     */
    private int m_iType1 = 0;
    private PopupWindow popupWindows;
    /**
     * Last visible adapter position, refreshed on every scroll step from mLayoutManager and
     * compared with the item count when scrolling stops.
     */
    private int lastVisibleItem = 0;
    private XyqList_Adapter m_xyqList_adapter;
    /**
     * Next page to request for the selected tab. Each full page of 10 rows adds one, and a shorter
     * page sets -1, after which get_ShopSc and get_XyqList return at once until a tab switch
     * resets it to 0.
     */
    private int m_iPage = 0;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Rows of tab 0, built up page by page. The dpScList_Adapter made in initDpList holds this
     * same array, so appending here is enough before notifyDataSetChanged.
     */
    private JSONArray m_scJsonArray;
    /**
     * Rows of tab 1. It is replaced by a new array on each tab switch, so an existing
     * XyqList_Adapter has to be handed it again through UpdateItems.
     */
    private JSONArray m_xyqJsonArray;
    /**
     * Position of the row whose delete item was pressed. It is kept in a field because the row is
     * removed only later, in the reply callback of DelShopSc or DelShopBrow.
     */
    private int adapterPosition;
    /**
     * Tab titles. Each index is the tab position that becomes m_iType1.
     */
    private String[] titles = {"视频收藏", "艺友圈收藏"};
    private PopupWindow popupWindows2;
    private int jump;
    private JSONArray m_fwJsonArray;

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_brow;
    }

    /**
     * Binds the views, reads the mode, and sets up the tabs and scroll paging. init itself sends
     * no request; the first load comes from Data().
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        // The loaders and the delete and Dz requests all read the user id and token from this
        // preferences file.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        MyApplication.m_iCurPlayVideo = -1;


        // Set before any adapter exists. initDpList and initDpList1 detach the adapter with
        // setAdapter(null) before changing swipe settings, for the same reason.
        m_relDpList.setSwipeMenuCreator(mSwipeMenuCreator);
        m_scJsonArray = new JSONArray();
        m_iType = getIntent().getIntExtra("jump", 0);

        // Mode 1 retitles the screen and hides the tab bar; mode 0 adds the two tabs.
        if (m_iType == 1) {
            m_tetTitle.setText("最近浏览");
            tabLayout.setVisibility(View.GONE);
        } else if (m_iType == 0) {
            initTab();
        }

        // Registered after initTab, so the automatic selection of the first tab added there fires
        // no callback and sends no request.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                m_iType1 = tab.getPosition();
                // Both lists are emptied on every switch, whichever tab is chosen (the favourites
                // adapter empties m_scJsonArray, which it holds). Paging restarts at 0, and rows
                // from the other tab cannot remain.
                m_iPage = 0;

                if (m_iType1 == 0) {
                    m_xyqJsonArray = new JSONArray();
                    if (m_xyqList_adapter != null) {
                        m_xyqList_adapter.clearData();
                    }
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    // Page 0 of tab 0 is requested right after the lists are cleared. Its reply
                    // passes the check in get_ShopSc because m_iType1 and m_iPage already hold 0.
                    get_ShopSc();
                } else if (m_iType1 == 1) {
                    if (m_dpList_adapter != null) {
                        m_dpList_adapter.clearData();
                    }
                    m_xyqJsonArray = new JSONArray();
                    if (m_xyqList_adapter != null) {
                        m_xyqList_adapter.clearData();
                    }
                    // Same as for tab 0: the reply is accepted because m_iType1 is already 1 and
                    // m_iPage is 0.
                    get_XyqList();

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the shown tab does nothing, so it neither clears nor reloads the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // Created once and shared by initDpList, initDpList2 and the scroll listener, which reads
        // the last visible row from it.
        mLayoutManager = new LinearLayoutManager(this);
        // Change animations take no time, so rows updated in place, such as the counter set by
        // AddUserDz and DelUserDz, redraw without a fade.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops: if the last visible row is the
                // final item, the next page of the shown tab loads 500 ms later. Example: with 10
                // rows, lastVisibleItem 9 gives 9 + 1 == 10 and triggers the load; after the last
                // page the load returns at once because m_iPage is -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    if (m_iType == 0) {

                        if (m_iType1 == 0) {
                            if (lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        get_ShopSc();
                                    }
                                }, 500);
                            }
                        } else if (m_iType1 == 1) {
                            if (lastVisibleItem + 1 == m_xyqList_adapter.getItemCount()) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        get_XyqList();
                                    }
                                }, 500);
                            }
                        }

                    } else if (lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_ShopBrow();
                            }
                        }, 500);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Adds one tab per title and labels it by index, so tab positions 0 and 1 match the titles and
     * the values of m_iType1.
     */
    private void initTab() {

        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Each case dismisses its own popup: the cancel button closes the menu from
     * onLongClickPopwindow, and tapping the image closes the window from onImgClickPopwindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                popupWindows.dismiss();
                break;

            case R.id.img_pic:
                if (popupWindows2 != null) {
                    popupWindows2.dismiss();
                }
                break;
        }
    }

    /**
     * Sends the first request for the mode: page 0 of tab 0 in mode 0, or the browse list in mode
     * 1. m_iPage and m_iType1 start at 0, so the tab 0 reply is accepted.
     */
    @Override
    public void Data() {

        if (m_iType == 0) {
            get_ShopSc();
        } else if (m_iType == 1) {
            get_ShopBrow();
        }

    }

    /**
     * Requests page m_iPage of the tab 1 list and appends its rows to m_xyqJsonArray, creating the
     * adapter on the first non-empty result.
     */
    private void get_XyqList() {

        // -1 means the last page has already been loaded for this tab.
        if (m_iPage == -1) {
            return;
        }

        // Keys missing from the preferences are sent as empty strings.
        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        // A reply is taken only while its tab is shown and waits for its page: one that comes
        // after a tab switch, or a second one for the same page, is dropped.
        final int iPage = m_iPage;
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQSC_LIST)
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
                .addParams("page", m_iPage +"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        // A reply that does not parse, or lacks status, info or data, is only
                        // printed by printStackTrace and changes no state.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Example: a request for page 2 is sent, then the user switches tabs
                            // and back. m_iPage is 0 again, so the late reply carrying iPage 2
                            // fails this check and its rows are not appended.
                            if (status == 1 && m_iType1 == 1 && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");


                                int length = jsonArray.length();
                                // Exactly 10 rows counts as a full page. From page 0, a reply of
                                // 10 rows moves to page 1, while a reply of 7 sets -1 and ends
                                // paging for this tab.
                                if (length == 10) {
                                    m_iPage += 1;
                                } else {
                                    m_iPage = -1;
                                }
                                for (int a = 0; a < length; a++) {
                                    m_xyqJsonArray.put(jsonArray.getJSONObject(a));
                                }

                                // initDpList2 returns without an adapter while the array is empty,
                                // so an empty first page leaves the adapter null and shows
                                // nothing. Otherwise setAdapter puts this list back on the shared
                                // view, which may still hold the other tab's adapter.
                                if (m_xyqList_adapter == null) {
                                    initDpList2();
                                } else {
                                    m_relDpList.setAdapter(m_xyqList_adapter);
                                    m_xyqList_adapter.UpdateItems(m_xyqJsonArray);
                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Requests page m_iPage of tab 0. It serves both the first load and scroll paging.
     */
    private void get_ShopSc() {

        if (m_iPage == -1) {
            return;
        }

        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        // As in get_XyqList, a reply for another tab or an already loaded page is dropped.
        final int iPage = m_iPage;
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_SC)
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
                .addParams("page", m_iPage +"")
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
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1 && m_iType1 == 0 && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");


                                // Same page-size rule as in get_XyqList: exactly 10 rows means
                                // another page may follow, and anything else ends paging.
                                int length = jsonArray.length();
                                if (length == 10) {
                                    m_iPage = m_iPage + 1;
                                } else {
                                    m_iPage = -1;
                                }
                                for (int a = 0; a < length; a++) {
                                    m_scJsonArray.put(jsonArray.getJSONObject(a));
                                }

                                // The first non-empty result builds the adapter over
                                // m_scJsonArray. Later results re-attach it and refresh it, since it
                                // holds m_scJsonArray, which already has this page.
                                if (m_dpList_adapter == null) {
                                    initDpList();
                                } else {
                                    m_relDpList.setAdapter(m_dpList_adapter);
                                    m_dpList_adapter.notifyDataSetChanged();
                                }


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Loads the whole browse list in one request, with no page parameter, stores it in the
     * app-wide MyApplication.m_ShopBrowArray, and rebuilds the list through initDpList1.
     */
    private void get_ShopBrow() {
        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_BROW)
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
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
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // The reply replaces the stored array instead of adding to it, so
                                // a repeated request never appends to earlier rows.
                                MyApplication.m_ShopBrowArray = jsonArray;

                                initDpList1();


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Builds the tab 0 adapter over m_scJsonArray and installs the swipe-delete and row-click
     * handlers. It does nothing while the array is null or empty.
     */
    public void initDpList() {

        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }


        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new dpScList_Adapter(this, m_scJsonArray);
        m_relDpList.setAdapter(null); //侧滑菜单只能在未设适配器时设置
        // This handler belongs to the shared list view, not to this adapter, so it stays in place
        // when tab 1's adapter is attached. That is why it checks m_iType1 when it fires.
        m_relDpList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int direction = menuBridge.getPosition();
                adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                Log.i("asdasd", adapterPosition + "");

                // The swipe menu holds only the delete item added in mSwipeMenuCreator, so
                // position 0 is delete. The row id is read from the selected tab's array
                // (m_scJsonArray, or m_xyqJsonArray on the circle tab) at the swiped position.
                if (direction == 0) {
                    try {
                        String itemId = (m_iType1 == 1 ? m_xyqJsonArray : m_scJsonArray).getJSONObject(adapterPosition).getString("id");
                        DelShopSc(itemId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                menuBridge.closeMenu();

            }
        });


        m_dpList_adapter.setOnItemClickListener(new dpScList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                try {
                    // The id field is read as a string and passed to the player as an int extra.
                    int id = Integer.valueOf(m_scJsonArray.getJSONObject(postion).getString("id"));
                    String yc_url = m_scJsonArray.getJSONObject(postion).getString("yc_url");
                    String jc_url = m_scJsonArray.getJSONObject(postion).getString("jc_url");
                    String url = m_scJsonArray.getJSONObject(postion).getString("url");
                    String ggurl = m_scJsonArray.getJSONObject(postion).getString("ggurl");
                    String jianj = m_scJsonArray.getJSONObject(postion).getString("jianj");
                    int is3d = m_scJsonArray.getJSONObject(postion).getInt("is3d");

                    // is3d 0 opens the 2D player with both extra URLs. Any other value opens the
                    // VR player, which gets img1 as "fmurl".
                    if (is3d == 0) {
                        Intent intent = new Intent(My_Brow_Activity.this, Play2DVideoS_Activity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("url", url);
                        intent.putExtra("ggurl", ggurl);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj", jianj);
                        startActivity(intent);
                    } else {
                        String img1 = m_scJsonArray.getJSONObject(postion).getString("img1");
                        Intent intent = new Intent(My_Brow_Activity.this, PlayVRVideoS_Activity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("fmurl", img1);
                        intent.putExtra("url", url);
                        intent.putExtra("ggurl", ggurl);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj", jianj);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        // Attached last, after the swipe listener, because swipe settings are made only while no
        // adapter is set.
        m_relDpList.setAdapter(m_dpList_adapter);

    }

    /**
     * Rebuilds the browse list on every get_ShopBrow reply: a new adapter over
     * MyApplication.m_ShopBrowArray, a one-column grid, and swipe delete through DelShopBrow. It
     * returns early while the stored array is null or empty, which leaves any earlier adapter in
     * place.
     */
    public void initDpList1() {

        if (MyApplication.m_ShopBrowArray == null) {
            return;
        }
        if (MyApplication.m_ShopBrowArray.length() <= 0) {
            return;
        }


        m_relDpList.setAdapter(null); //侧滑菜单只能在未设适配器时设置
        // The swipe creator is set again while the adapter is detached, following the rule that
        // swipe settings are made only without an adapter.
        m_relDpList.setSwipeMenuCreator(mSwipeMenuCreator);
        m_relDpList.setLayoutManager(new GridLayoutManager(getApplication(), 1));
        m_dpList_adapter = new dpScList_Adapter(this, MyApplication.m_ShopBrowArray);
        m_relDpList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int direction = menuBridge.getPosition();
                adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                Log.i("asdasd", adapterPosition + "");

                if (direction == 0) {
                    try {
                        // Rows are looked up in the app-wide array that the adapter was built
                        // over, so adapter positions index it directly.
                        String itemId = MyApplication.m_ShopBrowArray.getJSONObject(adapterPosition).getString("id");
                        DelShopBrow(itemId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                menuBridge.closeMenu();

            }
        });

        m_relDpList.setAdapter(m_dpList_adapter);


        m_dpList_adapter.setOnItemClickListener(new dpScList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int postion) {
                try {
                    int iIs3D = MyApplication.m_ShopBrowArray.getJSONObject(postion).getInt("is3d");

                    // is3d 0 opens the 2D player with the row's fields; any other value opens
                    // VRPlayerActivity with the url only.
                    if (iIs3D == 0) {
                        Intent intent = new Intent(My_Brow_Activity.this, Play2DVideoS_Activity.class);
                        intent.putExtra("id", Integer.valueOf(MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("id")));
                        intent.putExtra("url", MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("url"));
                        intent.putExtra("ggurl", MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("ggurl"));
                        intent.putExtra("yc_url", MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("yc_url"));
                        intent.putExtra("jc_url", MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("jc_url"));
                        intent.putExtra("jianj", MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("jianj"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(My_Brow_Activity.this, VRPlayerActivity.class);
                        intent.putExtra("url", MyApplication.m_ShopBrowArray.getJSONObject(postion).getString("url"));
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds one red delete item to the right-hand menu of every row and nothing to the left, so
     * SwipeMenuBridge.getPosition() is 0 for that item in both swipe handlers.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.menu_width);
            // Converts 98 dp to pixels for this screen's density, so the delete item matches the
            // row height on any display.
            int dp_height = MyApplication.dip2px(getApplicationContext(), 98);

            // 各种文字和图标属性设置。
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext())
                    .setBackground(new ColorDrawable(Color.RED))
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(dp_height);


            swipeRightMenu.addMenuItem(deleteItem);


        }
    };

    /**
     * Shows the image at imgUrl in a full-screen, focusable popup, using a built-in mipmap when
     * loading fails. Tapping the image reaches onClick, which dismisses the popup.
     */
    public void onImgClickPopwindow(String imgUrl) {
        View view = LayoutInflater.from(My_Brow_Activity.this).inflate(R.layout.pop_scale_pic, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        popupWindows2.showAtLocation(MyApplication.getRootView(My_Brow_Activity.this), Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });

        ImageView img_pic = view.findViewById(R.id.img_pic);


        Picasso.with(this)
                .load(imgUrl)
                .error(R.mipmap.xiang)
                .into(img_pic);

        img_pic.setOnClickListener(this);


    }

    /**
     * Sends the Dz request for the item id. On status 1 it updates the row at postion in place:
     * flow_num goes up by one and flag becomes 1, so the next tap in OnDzClick calls DelUserDz.
     * Example: flow_num 4 with flag 0 becomes 5 with flag 1. Any other status changes nothing and
     * shows no message.
     */
    private void AddUserDz(String id, int postion) {
        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XYQ_DZ)
                .addParams("item_id", id)
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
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

                            if (status == 1) {
                                // The row object is changed inside m_xyqJsonArray itself, then the
                                // adapter is handed the array again to redraw.
                                if (m_xyqList_adapter != null) {
                                    JSONObject jsonObject1 = m_xyqJsonArray.getJSONObject(postion);
                                    int flow_num = jsonObject1.getInt("flow_num");
                                    jsonObject1.put("flow_num", flow_num + 1);
                                    jsonObject1.put("flag", 1);
                                    m_xyqList_adapter.UpdateData(m_xyqJsonArray);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Reverse of AddUserDz: on status 1, flow_num drops by one and flag becomes 0, so 5 with flag
     * 1 goes back to 4 with flag 0. Any other status shows the server's info text.
     */
    private void DelUserDz(String id, int postion) {
        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_DZ)
                .addParams("item_id", id + "")
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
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

                            if (status == 1) {
                                if (m_xyqList_adapter != null) {
                                    JSONObject jsonObject1 = m_xyqJsonArray.getJSONObject(postion);
                                    int flow_num = jsonObject1.getInt("flow_num");
                                    jsonObject1.put("flow_num", flow_num - 1);
                                    jsonObject1.put("flag", 0);
                                    m_xyqList_adapter.UpdateData(m_xyqJsonArray);
                                }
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
     * Darkens the window, then shows the pop_dp_menu popup at the bottom of the screen, anchored
     * to the title view. makeWindowLight runs from the dismiss listener, so closing the popup by
     * any means restores the brightness.
     */
    private void onLongClickPopwindow() {

        makeWindowDark();

        View view = LayoutInflater.from(My_Brow_Activity.this).inflate(R.layout.pop_dp_menu, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_tetTitle, Gravity.BOTTOM, 0, 0);


        Pop_LongClick(view);

        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });


    }

    /**
     * Routes clicks from the popup's three images and its cancel button to this activity's
     * onClick.
     */
    private void Pop_LongClick(View view) {
        ImageView img_hy = view.findViewById(R.id.img_hy);
        ImageView img_pyq = view.findViewById(R.id.img_pyq);
        ImageView img_wb = view.findViewById(R.id.img_wb);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        img_hy.setOnClickListener(this);
        img_pyq.setOnClickListener(this);
        img_wb.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);


    }

    /**
     * Builds the tab 1 adapter over m_xyqJsonArray along with its click callbacks, and does
     * nothing while the array is null or empty. It sets no swipe handler of its own, so a swipe
     * delete on this tab is handled only by the listener installed in initDpList.
     */
    public void initDpList2() {

        if (m_xyqJsonArray == null) {
            return;
        }
        if (m_xyqJsonArray.length() <= 0) {
            return;
        }


        m_relDpList.setLayoutManager(mLayoutManager);
        m_xyqList_adapter = new XyqList_Adapter(this, m_xyqJsonArray,1);
        m_xyqList_adapter.setOnItemClickListener(new XyqList_Adapter.onItemClick() {
            @Override
            public void onItemClick(int postion) {

                try {
                    Intent intent = new Intent(My_Brow_Activity.this, Xyq_pl_Activity.class);
                    int id = m_xyqJsonArray.getJSONObject(postion).getInt("id");
                    intent.putExtra("id", id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onHeadClick(int postion) {
                try {
                    String user_id = m_xyqJsonArray.getJSONObject(postion).getString("user_id");
                    Intent intent = new Intent(My_Brow_Activity.this, Xyq_fb_Activity.class);
                    intent.putExtra("id", user_id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // flag 0 or a missing flag sends AddUserDz, and flag 1 sends DelUserDz; any other flag
            // value does nothing.
            @Override
            public void OnDzClick(int postion) {
                try {
                    String id = m_xyqJsonArray.getJSONObject(postion).getString("id");
                    if (m_xyqJsonArray.getJSONObject(postion).has("flag")) {
                        int flag = m_xyqJsonArray.getJSONObject(postion).getInt("flag");
                        if (flag == 0) {
                            AddUserDz(id, postion);
                        } else if (flag == 1) {
                            DelUserDz(id, postion);
                        }
                    } else {
                        AddUserDz(id, postion);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Opens the bottom menu popup; the position is not used.
            @Override
            public void OnZfClick(int postion) {
                try {
                    onLongClickPopwindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFullClick(int postion) {
                try {
                    m_xyqList_adapter.FullVideo(postion);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnVFmClick(int postion) {
                m_xyqList_adapter.UpdateVideo(postion);
            }
        });


        m_relDpList.setAdapter(m_xyqList_adapter);

    }

    /**
     * The dialog is hidden in both the error and response callbacks, so it never stays open after
     * the request ends. On status 1 the row at adapterPosition is removed from the adapter, and
     * the server's info text is shown whatever the status. On the circle tab it removes the post's
     * favourite instead.
     */
    private void DelShopSc(String itemId) {
        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + (m_iType1 == 1 ? Jobsion.DEL_XYQ_SC : Jobsion.DEL_SHOP_SC))
                .addParams("item_id", itemId)
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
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
                                // m_iType1 is read when the reply arrives, not when the request
                                // was sent, to choose which adapter loses the row.
                                if (m_iType1 == 1) {
                                    m_xyqList_adapter.DelItem(adapterPosition);
                                } else {
                                    m_dpList_adapter.DelItem(adapterPosition);
                                }
                                mToast(mUTFTtoText(info));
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
     * Deletes a browse-list row. Status 1 removes the row at adapterPosition and shows info,
     * status 2 only shows info, and other statuses show nothing. The loading dialog is hidden in
     * both callbacks.
     */
    private void DelShopBrow(String itemId) {
        String m_sUserId = preferen.getString("Muser_id", "");
        String m_sUserToken = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_SHOP_BROW)
                .addParams("item_id", itemId)
                .addParams("action_user_id", m_sUserId)
                .addParams("user_token", m_sUserToken)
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
                               m_dpList_adapter.DelItem(adapterPosition);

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
     * Starts the analytics page under the same name in both modes; onPause ends it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video playing in the tab 1 list when the screen leaves the foreground.
        if (m_xyqList_adapter!=null) {
            m_xyqList_adapter.StopVideo();
        }
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }

}
