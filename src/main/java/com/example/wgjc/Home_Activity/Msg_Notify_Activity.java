/*
 * Shows the user's notifications as a paged list loaded from the server. Data requests the first
 * page; after that, scrolling to the last row and stopping requests the next page after a 500 ms
 * delay. Each successful response adds its items to one shared JSONArray, which the
 * NotifyList_Adapter also reads. m_iPage tracks which page to request next, and m_iType blocks
 * overlapping requests. The user id and token come from the "Preferen" SharedPreferences.
 */
package com.example.wgjc.Home_Activity;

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

import com.example.wgjc.Adapter.NotifyList_Adapter;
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

public class Msg_Notify_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_msgList)
    RecyclerView m_relDpList;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;

    /**
     * Bound to the main looper, so the delayed page load runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int m_iType = 0; // 1 while a page request is out
    private LinearLayoutManager mLayoutManager;
    /**
     * Updated on every scroll event and read when scrolling stops, to tell whether the last row is
     * showing.
     */
    private int lastVisibleItem = 0;
    /**
     * Holds every notification loaded so far; the adapter is built on this same array, so adding
     * items here and calling notifyDataSetChanged refreshes the list.
     */
    private JSONArray m_scJsonArray;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * The page number sent with the next request; -1 means the last page has been received and no
     * more requests go out.
     */
    private int m_iPage = 0;
    private NotifyList_Adapter m_dpList_adapter;
    private int m_iPosition;
    private int adapterPosition;
    private int jump;
    private JSONArray m_fwJsonArray;

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        m_scJsonArray = new JSONArray();
        mLayoutManager = new LinearLayoutManager(this);
        // A change duration of 0 stops notifyDataSetChanged refreshes from playing the fade
        // animation on changed rows.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((lastVisibleItem + 1) == m_dpList_adapter
                        .getItemCount())) {
                    // Repeated triggers during the delay are harmless, because get_TzList returns
                    // early while a request is out.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                               get_TzList(1);
                        }

                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Needs mLayoutManager to be the list's layout manager; initDpList attaches it.
                lastVisibleItem = mLayoutManager
                        .findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void Data() {
        get_TzList(0);
    }
    /**
     * type 0, used only by Data, posts to UPT_MSG_USERNOTIFY; any other type posts to
     * GET_MSG_USERNOTIFY. Both send the same user id, token and m_iPage parameters.
     */
    private void get_TzList(final int type){

        // Skips the request once paging has finished (m_iPage == -1) or while another request has
        // not yet answered.
        if (m_iPage == -1 || m_iType == 1){
            return;
        }
        // Set before the request goes out and cleared in both callbacks, so exactly one request is
        // in flight at a time.
        m_iType = 1;
        String io = Jobsion.GET_MSG_USERNOTIFY;
        if (type == 0){
            io = Jobsion.UPT_MSG_USERNOTIFY;
        }
        // Defaults to an empty string when no login is stored, and that empty value is still sent.
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + io)
                .addParams("action_user_id",Muser_id)
                .addParams("user_token",Muser_token)
                .addParams("page",m_iPage+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Clearing the flag lets a later scroll retry. m_iPage is not changed, so
                        // the same page is requested again.
                        m_iType = 0;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        m_iType = 0;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            try {
                                URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Any other status leaves the list and the page counter as they were.
                            if (status == 1) {
                                JSONArray sc_jsession_array = object.getJSONArray("data");
                                int length = sc_jsession_array.length();
                                // a full page of 10 means more pages may follow
                                if (length == 10){
                                    // Example: page 0 returns 10 items, so the next request asks
                                    // for page 1. If page 1 then returns 4 items, m_iPage becomes
                                    // -1 and paging stops.
                                    m_iPage++;
                                }else {
                                    m_iPage = -1;
                                }
                                for (int i = 0; i < length; i++) {
                                        // Appending keeps earlier pages in place, so the list
                                        // grows with each page.
                                        m_scJsonArray.put(sc_jsession_array.getJSONObject(i));
                                }
                                // The adapter is created on the first response that has items.
                                // Later pages only tell the existing adapter that the shared array
                                // changed.
                                if (m_dpList_adapter == null){
                                    initDpList();
                                }else {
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
     * Returns without creating an adapter when nothing is loaded yet. In that case, the next
     * successful response calls it again through the null check in get_TzList.
     */
    public void initDpList() {
        if (m_scJsonArray == null)
            return;
        if (m_scJsonArray.length() <= 0)
            return;
        // The layout manager is attached here rather than in init, so the list has no layout until
        // the first items arrive.
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new NotifyList_Adapter(this, m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new NotifyList_Adapter.onItemClick() {
            @Override
            public void onItemClick(View v, int Position) {
                try {
                    m_scJsonArray.getJSONObject(Position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }
    /**
     * Posts the notification id with the user's id and token. A dialog stays up until either
     * callback hides it.
     */
    private void UpdateState(int id){
        String Muser_id = preferen.getString("Muser_id", "");
        String Muser_token = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPT_MSG_USERNOTIFYS)
                .addParams("id",id+"")
                .addParams("action_user_id",Muser_id)
                .addParams("user_token",Muser_token)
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
                            JSONObject object = new JSONObject(response);
                            int status = object.getInt("status");
                            String info = object.getString("info");
                            info = mUTFTtoText(info);
                            Log.i("d5gd5gd5g65td", "onResponse: "+status+"-------"+info);
                            if (status == 1) {
                                // Marks the row at m_iPosition with flag 1 in the adapter; this
                                // needs the adapter to exist already, meaning the list was loaded
                                // first.
                                m_dpList_adapter.setFlag(m_iPosition,1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // Only the back image is bound to this handler; it closes the screen.
        if (view.getId() == R.id.img_back){
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_msg_notify;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so each visit is measured as one
        // page.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"系统通知");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"系统通知");
    }
}
