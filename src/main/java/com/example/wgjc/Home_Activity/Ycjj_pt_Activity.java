/*
 * Loads and shows a paged list of items, one category per tab, and opens a detail page when a row
 * is tapped. Selecting a tab sets the category sent as type1 and starts a fresh list. get_PtList
 * posts the user id, token, type1 and page, then appends the reply's rows to m_scJsonArray and
 * hands them to the adapter. The adapter is created by initDpList on the first non-empty reply,
 * and later replies are passed to it. Scrolling to rest with the last row in view asks for the
 * next page half a second later. m_iPage, m_bLoading and m_scJsonArray are shared by the tab
 * listener, the scroll listener and the network callbacks, and all of them run on the main thread.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.JtList_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ycjj_pt_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    private int jump;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    private JtList_Adapter m_dpList_adapter;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds every row collected for the current tab, in list order, so a row's list position
     * indexes it. A tab change replaces it with a new array, and each request checks by identity
     * whether it is still the current one.
     */
    private JSONArray m_scJsonArray;
    /**
     * Read from the "jump" extra at start and passed on as "type" to the detail page. The tab
     * selection does not change it.
     */
    private int m_iType = 0;
    /**
     * Tab position plus one, sent as type1. For example, the first tab sends "1" and the eighth
     * sends "8".
     */
    private int m_iType1 = 0;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem = 0; // 最后的条目标识
    private int adapterPosition;
    private int m_iPage = 0;
    private boolean m_bLoading = false; // 一页正在请求中
    private String m_strVType = "";
    private JSONArray m_fwJsonArray;
    private String[] titles = {"舞美设计", "舞台搭建", "晚会定制", "视频制作", "活动策划", "节目编排", "演出落地", "艺术家邀约"};

    @Override
    public int getLayout() {
        return R.layout.activity_ycjj_pt;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        m_scJsonArray = new JSONArray();

        m_iType = getIntent().getIntExtra("jump", 0);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                m_iType1 = tab.getPosition() + 1;
                // Paging and the collected items are reset so the new tab starts at page 0.
                // Without this, a -1 left by the previous tab, or its page still on its way, would
                // block every request.
                m_iPage = 0;
                m_bLoading = false;
                m_scJsonArray = new JSONArray();
                if (m_dpList_adapter != null) {
                    m_dpList_adapter.clearData();
                }
                get_PtList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The list reads this manager on every scroll, but it is only attached to the list when
        // initDpList first builds the adapter.
        mLayoutManager = new LinearLayoutManager(this);
        // A zero change duration makes updated rows redraw without the change animation.
        m_relDpList.getItemAnimator().setChangeDuration(0);

        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The last row is in view when its index plus one equals the count. For example,
                // with 10 rows lastVisibleItem is 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1
                        == m_dpList_adapter.getItemCount()
                        ) {
                    // The delayed call may still be dropped by get_PtList if a page is already on
                    // its way or the tab has no more pages. A burst of idle events therefore sends
                    // at most one request.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_PtList();
                        }
                    }, 500);
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Cached here because onScrollStateChanged only gets the new state and needs the
                // position from the last movement.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Adds one tab per title, with the text at the same index. Tab i therefore maps to type1 = i +
     * 1.
     */
    private void initTab() {
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(titles[i]);
        }
    }

    @Override
    public void Data() {
        initTab();
    }

    /**
     * m_iPage is the next page to request, or -1 once a short page has arrived. At -1 no further
     * request is sent until a tab change resets it, and none is sent while a page is on its way. A
     * reply that comes after a tab change is dropped.
     */
    private void get_PtList() {
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        m_bLoading = true;
        // Captures the current tab's array for this request. If a tab change replaces
        // m_scJsonArray before the reply comes back, the identity checks in both callbacks see
        // that the reply is stale.
        final JSONArray tabItems = m_scJsonArray;
        String userId = preferen.getString("Muser_id", "");
        String mtoken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_PEITAO_LIST)
                .addParams("action_user_id", userId)
                .addParams("user_token", mtoken)
                .addParams("type1", m_iType1 + "")
                .addParams("page", m_iPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The flag is cleared only for the same tab. After a tab change the flag
                        // belongs to the new tab's request, and clearing it here would let a
                        // duplicate request through.
                        if (tabItems == m_scJsonArray) {
                            m_bLoading = false;
                        }
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        if (tabItems != m_scJsonArray) {
                            return;
                        }
                        // The flag is cleared before parsing, so a reply that fails to parse does
                        // not block later requests.
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("info");
                            try {
                                msg = URLDecoder.decode(msg, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // With any other status m_iPage is left unchanged, so the next scroll
                            // to the end asks for the same page again.
                            if (code == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int length = jsonArray.length();
                                // A reply of 10 rows is taken as a full page. For example, 10 rows
                                // move page 0 to 1, while 7 rows set -1 and stop paging. If the
                                // last page holds exactly 10 rows, one more request returns 0 rows
                                // and then sets -1.
                                if (length == 10) {
                                    m_iPage++;
                                } else {
                                    m_iPage = -1;
                                }

                                // Appending here keeps list positions aligned with m_scJsonArray,
                                // which the click handler depends on.
                                for (int i = 0; i < length; i++) {
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // When the first reply has 0 rows, initDpList returns without
                                // building an adapter, so the adapter stays null.
                                if (m_dpList_adapter == null) {
                                    initDpList();
                                } else {
                                    // Only this page's rows are passed here, whereas initDpList
                                    // gave a fresh adapter the whole collected array.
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
     * Returns early when nothing has been collected. Otherwise it attaches the layout manager and
     * adapter once, and later pages reach the adapter through get_PtList.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new JtList_Adapter(this, new JSONArray());
        m_dpList_adapter.UpdateItems(m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new JtList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent = new Intent(Ycjj_pt_Activity.this, Ycjj_xq_Activity.class);
                    // m_scJsonArray is read at click time, so the position indexes the current
                    // tab's rows. A row without "id" throws JSONException, which is caught below
                    // and only printed.
                    intent.putExtra("id", m_scJsonArray.getJSONObject(position).getString("id"));
                    intent.putExtra("type", m_iType);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible stretch is
        // counted as one page view.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }

}
