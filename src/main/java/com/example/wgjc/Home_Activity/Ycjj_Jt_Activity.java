/*
 * Shows a paged list of one of three kinds of entries, chosen by the "jump" intent extra, and
 * opens a detail screen for the entry tapped. init binds the views, opens the stored preferences,
 * sets the title and installs a scroll listener. Data then requests the first page; get_JtList
 * reads preferen, so it depends on init having run. Each page's rows are appended to
 * m_scJsonArray, which backs the click positions. Stopping at the last row triggers the next page
 * after 500 ms, and m_iPage and m_bLoading block fetches once paging has ended or while one is
 * pending.
 */
package com.example.wgjc.Home_Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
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

public class Ycjj_Jt_Activity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;

    /**
     * Every row received so far, in arrival order. Item clicks index into it, so it must stay in
     * step with the rows the adapter shows.
     */
    private JSONArray m_scJsonArray;//剧团列表
    private int jump;
    private JSONArray m_fwJsonArray;
    private LinearLayoutManager mLayoutManager;  //listview布局管理器
    private JtList_Adapter m_dpList_adapter;//剧团适配器


    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private int adapterPosition;
    /**
     * 0, 1 and 2 each set a different title. The value is also sent to the server as "type" and
     * passed to the detail screen. Any other value leaves the title as laid out.
     */
    private int m_iType=0;//艺产对象类型
    /**
     * Refreshed on every scroll and compared with the adapter's item count to tell when the end of
     * the list is reached.
     */
    private int lastVisibleItem=0;//listview滚动的第几个位置
    /**
     * The next page to request, starting at 0. -1 means the last page has already arrived.
     */
    private int m_iPage=0;//页数
    /**
     * Set while a request is in flight. Both callbacks clear it, so a failed or bad response never
     * blocks later loads.
     */
    private boolean m_bLoading=false;//一页正在请求中
    private String m_strVType="";

    @Override
    public int getLayout() {
        return R.layout.activity_ycjj_jt;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();

        m_scJsonArray = new JSONArray();

        // Taken from the "jump" extra, or 0 when the extra is absent.
        m_iType=getIntent().getIntExtra("jump",0);

        if (m_iType==0){
            m_tetTitle.setText("剧团");
        }else if (m_iType==1){
            m_tetTitle.setText("演出商");
        }else if (m_iType==2){
            m_tetTitle.setText("剧场");
        }


        mLayoutManager = new LinearLayoutManager(this);

        // A zero change duration makes changed items redraw immediately instead of cross-fading.
        m_relDpList.getItemAnimator().setChangeDuration(0L);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows, a scroll that ends with row 19 visible gives 19 + 1 == 20
                // and schedules a load. Several idle events at the end can each schedule one, but
                // the guard in get_JtList lets only one request through at a time.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    //加载更多数据
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_JtList();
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
    }

    @Override
    public void Data() {

        get_JtList();

    }

    /**
     * 获取剧团列表
     */
    private void get_JtList() {
        // Once paging has ended, or while a page is still on its way, later scroll triggers do
        // nothing.
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        m_bLoading = true;
        // The stored id and token are read on every request. Empty strings are sent if none were
        // saved.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JUTUAN_LIST)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
                .addParams("type", "" + m_iType)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The page is unchanged, so the next scroll to the end asks for it again.
                        m_bLoading = false;
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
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

                            // Only status 1 counts as success. Any other status leaves the rows
                            // and page unchanged, so the next scroll to the end asks for the same
                            // page again.
                            if (status == 1) {
                                JSONArray jsonArray = json.getJSONArray("data");
                                int length = jsonArray.length();

                                // A full page is 10 rows. For example, if page 0 returns 10, the
                                // next request is page 1. If page 1 then returns 4, m_iPage
                                // becomes -1 and no more requests are sent. A last page of exactly
                                // 10 rows costs one more request, which returns fewer rows.
                                if (length == 10) {
                                    m_iPage++;
                                } else {
                                    m_iPage = -1;
                                }
                                for (int i = 0; i < length; i++) {
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // The first page with rows builds the adapter from the whole
                                // accumulated array. Later pages hand the adapter only the rows
                                // just received.
                                if (m_dpList_adapter == null) {
                                    initDpList();
                                } else {
                                    m_dpList_adapter.UpdateItems(jsonArray);
                                }
                            }
                        } catch (JSONException e) {
                            // If parsing fails midway, rows appended before the failure stay in
                            // m_scJsonArray, and the page counter may already have moved on.
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Builds the adapter once. While no rows exist it returns early and leaves the adapter null,
     * and the next successful page calls it again.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);   //为listview设置布局管理器
        // The adapter starts with an empty array and is then filled through UpdateItems, the same
        // path that later pages use.
        m_dpList_adapter = new JtList_Adapter(Ycjj_Jt_Activity.this, new JSONArray());
        m_dpList_adapter.UpdateItems(m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new JtList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    Intent intent=new Intent(Ycjj_Jt_Activity.this,Ycjj_xq_Activity.class);
                    // The position indexes m_scJsonArray, and each row needs a string "id". If the
                    // id is missing, the error is printed and no screen opens.
                    intent.putExtra("id",m_scJsonArray.getJSONObject(position).getString("id"));
                    // The type is passed on so the detail screen knows which of the three kinds it
                    // shows.
                    intent.putExtra("type",m_iType);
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
        // The back button is the only view routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are reported with the same page name, so the two analytics calls pair up
        // for each visit.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }
}
