/*
 * Lists, page by page, the users followed by the user whose id arrives in the "user_id" extra, and
 * lets the signed-in user follow or unfollow each one. Data calls getTeamGzList for page 0, and
 * m_iType marks a request in flight. Each reply appends rows to m_ZscyArray, which the adapter
 * shares, and moves m_iPage on, or sets it to -1 after a short page. Stopping a scroll on the last
 * row loads the next page after 500 ms. Follow taps call AddUserGz or DelUserGz according to the
 * row's flag, and a status-1 reply sets that row's new flag.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.UserTeamerGz_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 我的关注
 */
public class My_GuanZ_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_title)
    TextView m_teTitle;
    @BindView(R.id.rel_userList)
    RecyclerView m_relUserList;


    /**
     * Next page to send, from 0; it becomes -1 after a short page, which makes getTeamGzList
     * return at once.
     */
    private int m_iPage = 0;
    /**
     * All rows loaded so far, in page order. The adapter is built on this same array, so its
     * positions index it and appended rows show after notifyDataSetChanged.
     */
    private JSONArray m_ZscyArray;
    private UserTeamerGz_Adapter userTeamer_adapter;
    /**
     * Adapter position of the last visible row, updated on every scroll and checked when scrolling
     * stops.
     */
    private int lastVisibleItem = 0;
    /**
     * A main-looper handler, so the delayed load runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GridLayoutManager mLayoutManager;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * 1 while a page request is out, else 0. Scroll paging and getTeamGzList only go on while it
     * is 0, so a page is never requested twice.
     */
    private int m_iType = 0;
    private String m_UserId = "";
    /**
     * Row of the latest follow tap; the reply to AddUserGz or DelUserGz writes the new flag to
     * this row.
     */
    private int m_iZscyPosition;
    private int jump;

    /**
     * Shared with My_FenS_Activity; init here does not set m_teTitle.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_my_guanzhu;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // This "Preferen" file also supplies the logged-in id and token.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_ZscyArray = new JSONArray();
        // Whose followed users are listed; it is sent as user_id, while action_user_id is the
        // signed-in id from Preferen.
        m_UserId = getIntent().getStringExtra("user_id");
        // A span count of 1 makes the grid a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        // Makes the item animator's change step instant, so a row updated in place does not fade.
        m_relUserList.getItemAnimator().setChangeDuration(0);
        m_relUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 20 rows loaded, a scroll that stops with row 19 visible gives 19 + 1 == 20
                // and schedules the next page; the m_iType test skips this while a request is out.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m_iType == 0 && lastVisibleItem + 1 == userTeamer_adapter.getItemCount()) {
                    // getTeamGzList checks m_iType and m_iPage again when it runs, so a load
                    // queued twice while one request is out sends no second request.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTeamGzList();
                        }
                    }, 500); //设置延迟加载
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
     * Relies on init having set preferen and m_UserId, which the request reads.
     */
    @Override
    public void Data() {
        getTeamGzList();
    }

    private void getTeamGzList() {
        // Both guards return before any state changes: -1 means no pages remain, and 1 means a
        // reply is still awaited.
        if (m_iPage == -1 || m_iType == 1) {
            return;
        }
        m_iType = 1;
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("action_user_id", muser_id);
        map.put("user_id", m_UserId);
        map.put("user_token", muser_token);
        map.put("page", "" + m_iPage);
        Log.i("hashmapToken453", "getTeamUsers: user_id=" + m_UserId + ", page=" + m_iPage);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_GZ)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        // Cleared in both callbacks before anything else. After a failed request
                        // or an unparsable reply, a later scroll can still ask again for the same,
                        // unchanged m_iPage.
                        m_iType = 0;
                        Log.i("getTeamUsersError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        m_iType = 0;
                        Log.i("getTeamUsersResponse", "onResponse: " + response);

                        try {
                            JSONObject ObjectQ = new JSONObject(response);
                            int mstatus = ObjectQ.getInt("status");
                            String minfo = ObjectQ.getString("info");
                            Log.i("getTeamUsersMsg145", "status: " + mstatus + "----" + mUTFTtoText(minfo));
                            if (mstatus == 1) {
                                String mData = ObjectQ.getString("data");
                                // Data shorter than 10 characters, such as an empty array "[]" of
                                // 2, returns with no rows added and m_iPage unchanged.
                                if (mData.length() < 10) {
                                    return;
                                }
                                JSONArray mDataarr = new JSONArray(mData);
                                int marrSize = mDataarr.length();

                                // 20 rows means a full page. For 45 follows, pages 0 and 1 return
                                // 20 each and page 2 returns 5, so m_iPage becomes 1, then 2, then
                                // -1.
                                if (marrSize == 20) {
                                    m_iPage = m_iPage + 1;
                                } else {
                                    m_iPage = -1;
                                }
                                // Appended in order, so earlier rows keep their positions.
                                for (int i = 0; i < marrSize; i++) {
                                    JSONObject mObject = mDataarr.getJSONObject(i);
                                    m_ZscyArray.put(mObject);
                                }
                                // The adapter is created on the first non-empty page only. Later
                                // pages only refresh it, since it holds m_ZscyArray.
                                if (userTeamer_adapter == null) {
                                    // The list gets its layout manager only with the first
                                    // non-empty page.
                                    m_relUserList.setLayoutManager(mLayoutManager);
                                    userTeamer_adapter = new UserTeamerGz_Adapter(My_GuanZ_Activity.this, m_ZscyArray);
                                    m_relUserList.setAdapter(userTeamer_adapter);
                                    userTeamer_adapter.setOnClickLisoner(new UserTeamerGz_Adapter.onClickLisoner() {

                                        @Override
                                        public void onMyClick(View view, int position) {
                                            try {
                                                // position is an adapter position, and it indexes
                                                // m_ZscyArray directly because the adapter holds
                                                // that array.
                                                String mDetailsId = m_ZscyArray.getJSONObject(position).getString("user_id");
                                                Intent mIntent = new Intent(My_GuanZ_Activity.this, Xyq_fb_Activity.class);
                                                mIntent.putExtra("id", mDetailsId);
                                                startActivity(mIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onGzClick(View view, int position) {
                                            try {
                                                // Saved so the later reply knows which row to
                                                // update.
                                                m_iZscyPosition = position;
                                                int miFlag = m_ZscyArray.getJSONObject(position).getInt("flag");
                                                // Flag 0 sends a follow and flag 1 an unfollow; any
                                                // other value sends nothing.
                                                if (miFlag == 0) {
                                                    String mUserId = m_ZscyArray.getJSONObject(position).getString("user_id");
                                                    AddUserGz(mUserId);
                                                } else if (miFlag == 1) {
                                                    String mUserId = m_ZscyArray.getJSONObject(position).getString("user_id");
                                                    DelUserGz(mUserId);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    userTeamer_adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 添加关注
     */
    private void AddUserGz(String gz_user_id) {
        // The id and token are read on each call, not cached.
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", gz_user_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", muser_token)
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
                            JSONObject ObjectQ = new JSONObject(response);
                            int mstatus = ObjectQ.getInt("status");
                            String minfo = ObjectQ.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + mstatus + "-------" + mUTFTtoText(minfo));
                            if (mstatus == 1) {
                                // Success marks the tapped row as followed with flag 1.
                                userTeamer_adapter.setFlag(m_iZscyPosition, 1);
                            } else if (mstatus == 2) {
                                // Status 2 shows the server's info text; any other status changes
                                // nothing.
                                mToast(mUTFTtoText(minfo));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 删除关注
     */
    private void DelUserGz(String gz_user_id) {
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", gz_user_id)
                .addParams("action_user_id", muser_id)
                .addParams("user_token", muser_token)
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
                            JSONObject ObjectQ = new JSONObject(response);
                            int mstatus = ObjectQ.getInt("status");
                            String minfo = ObjectQ.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + mstatus + "-------" + mUTFTtoText(minfo));
                            if (mstatus == 1) {
                                // Success sets the tapped row's flag back to 0, the value that
                                // makes the next tap send a follow again.
                                userTeamer_adapter.setFlag(m_iZscyPosition, 0);
                            } else if (mstatus == 2) {
                                mToast(mUTFTtoText(minfo));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called through the debouncing listener that My_GuanZ_Activity_ViewBinding sets on img_back.
     */
    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * Starts the page timing that onPause ends; both calls use the page name 我的关注.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /***
         * 页面统计
         */
        JAnalyticsInterface.onPageStart(getApplicationContext(),"我的关注");
    }

    @Override
    protected void onPause() {
        super.onPause();
        /***
         * 页面统计
         */
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"我的关注");
    }

}
