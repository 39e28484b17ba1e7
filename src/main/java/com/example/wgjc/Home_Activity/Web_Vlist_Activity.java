/*
 * Shows a paged list of items fetched from a server, titled and typed by the int extra "jump" (1
 * or 2). init binds views and installs a scroll listener, Data sends the first page request, and
 * get_jxList appends each accepted reply to m_scJsonArray and then either builds the adapter
 * through initDpList or passes it the grown array. The item callbacks, AddVideoDz and DelVideoDz
 * all read or edit entries of that same array by row position before refreshing the adapter.
 * m_iPage is the shared paging state: it counts pages while full pages of 10 arrive and turns -1
 * once a shorter page ends the list.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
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

import com.example.wgjc.Adapter.VrList_Adapter;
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

/*
 * VR列表
 * */
public class Web_Vlist_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * These three fields are filled by ButterKnife.bind in init through
     * Web_Vlist_Activity_ViewBinding and stay null before that call.
     */
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.img_back)
    ImageView imgBack;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private VrList_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;
    private int m_iType = 0;//获取哪个数据 1好戏推荐 2名人馆
    /**
     * Position of the last row on screen, refreshed on every scroll, so the idle check in init can
     * tell when the bottom of the list has been reached.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page number to request: starts at 0, goes up by one after each page of exactly 10 items
     * and becomes -1 after a shorter page, which stops get_jxList from sending more requests.
     * Example: replies of 10, 10 and 4 items leave it at 1, then 2, then -1.
     */
    private int m_iPage = 0;
    /**
     * All items loaded so far, in display order; it is handed to the adapter, and the row
     * callbacks index into it by adapter position. Replacing it with a new array, as getVideoList
     * does, makes replies still in flight fail the identity check in get_jxList.
     */
    private JSONArray m_scJsonArray;
    private int jump;
    private int adapterPosition;
    private JSONArray m_fwJsonArray;
    /**
     * Private preferences file "Preferen", read for the stored user id and token sent with every
     * request.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private String m_strVType = "";
    /**
     * Sent as the stype parameter of each list request.
     */
    private String m_strSType = "";

    /**
     * Binds views, reads the jump extra and installs the paging scroll listener; no data is
     * requested here.
     */
    @Override
    public void init() {
        // Must run before any bound view is touched below, or m_tetTitle and m_relDpList are still
        // null.
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        m_scJsonArray = new JSONArray();
        // A jump value other than 1 or 2 leaves the title as the layout sets it, but the value is
        // still sent as the type parameter.
        m_iType = getIntent().getIntExtra("jump", 0);
        if (m_iType == 1) {
            m_tetTitle.setText("好戏推荐");
        } else if (m_iType == 2) {
            m_tetTitle.setText("名人馆");
        }
        // The layout manager is only attached to the RecyclerView in initDpList, once the first
        // non-empty page has arrived.
        mLayoutManager = new LinearLayoutManager(this);
        // A zero change duration makes change animations finish at once instead of cross-fading
        // when rows are refreshed.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more when scrolling stops with the last row in view. Example: if the
                // adapter reports one row per item, with 10 items loaded lastVisibleItem 9 plus 1
                // equals getItemCount() 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The 500 ms delay runs on the main looper; once m_iPage is -1, get_jxList
                    // returns at once, so reaching the end again sends nothing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_jxList();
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
    public int getLayout() {
        return R.layout.activity_web_vlist;
    }

    /**
     * Receives clicks from the popup views wired in Pop_LongClick; the cancel button dismisses the
     * popup, which fires the dismiss listener that restores the window.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                popupWindows.dismiss();
                break;
        }
    }

    /**
     * Restarts the list from page 0: the new array makes any pending reply fail the identity check
     * in get_jxList, and the adapter's rows are cleared before the first page is requested.
     */
    private void getVideoList() {
        m_iPage = 0;
        m_scJsonArray = new JSONArray();
        if (m_dpList_adapter != null) {
            m_dpList_adapter.clearData();
        }
        get_jxList();
    }

    /**
     * Requests the page held in m_iPage, which is 0 for a new activity, so a first call loads the
     * first page.
     */
    @Override
    public void Data() {
        get_jxList();
    }

    /**
     * Posts one page request with the stored user id and token (empty strings when none are
     * stored), type, stype and page. Errors are only logged and replies whose status is not 1 are
     * ignored, so m_iPage stays put and the same page is asked for again on the next trigger.
     */
    private void get_jxList() {
        // -1 means the last page has already been received.
        if (m_iPage == -1) {
            return;
        }
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        // A reply is taken only while the list still waits for its page: a second request
        // for the same page, or one sent before the list was reset, is dropped.
        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_JXVIDEO_LIST)
                .addParams("action_user_id", user_id)
                .addParams("user_token", user_token)
                .addParams("type", m_iType + "")
                .addParams("stype", m_strSType)
                .addParams("page", m_iPage + "")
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
                            // getInt and getString throw JSONException when a key is missing,
                            // which skips the whole reply through the catch below.
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            try {
                                info = URLDecoder.decode(info, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                int iLength = jsonArray.length();
                                // A page of exactly 10 is taken to mean more may follow; 0 to 9
                                // items end paging. A final page of exactly 10 therefore costs one
                                // more request, whose empty reply sets -1.
                                if (iLength == 10) {
                                    m_iPage++;
                                } else {
                                    m_iPage = -1;
                                }
                                for (int i = 0; i < iLength; i++) {
                                    m_scJsonArray.put(jsonArray.getJSONObject(i));
                                }
                                // If the first accepted page is empty, initDpList returns without
                                // an adapter, and with m_iPage at -1 nothing more is requested.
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
     * Sends the add request for the row's id; on status 1 it bumps flow_num and sets flag to 1 on
     * the entry at iPos, then refreshes the adapter. Other statuses change nothing.
     */
    private void AddVideoDz(final String id, final int iPos) {
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEO_DZ)
                .addParams("item_id", id + "")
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
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                if (m_dpList_adapter != null) {
                                    // iPos is the position captured at click time; an iPos past
                                    // the end of the array makes getJSONObject throw, which the
                                    // catch below absorbs.
                                    JSONObject jsonObject1 = m_scJsonArray.getJSONObject(iPos);
                                    int flow_num = jsonObject1.getInt("flow_num");
                                    // Example: flow_num 5 becomes 6 with flag 1, so the next tap
                                    // on this row takes the DelVideoDz path in OnDzClick.
                                    jsonObject1.put("flow_num", flow_num + 1);
                                    jsonObject1.put("flag", 1);
                                    m_dpList_adapter.UpdateData(m_scJsonArray);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Counterpart of AddVideoDz: on status 1 it lowers flow_num and sets flag to 0; any other
     * status shows the info text through mUTFTtoText and mToast.
     */
    private void DelVideoDz(final String id, final int iPos) {
        String user_id = preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEO_DZ)
                .addParams("item_id", id + "")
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
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            if (status == 1) {
                                if (m_dpList_adapter != null) {
                                    JSONObject jsonObject1 = m_scJsonArray.getJSONObject(iPos);
                                    int flow_num = jsonObject1.getInt("flow_num");
                                    // Example: flow_num 6 becomes 5 with flag 0, so OnDzClick
                                    // calls AddVideoDz on the next tap.
                                    jsonObject1.put("flow_num", flow_num - 1);
                                    jsonObject1.put("flag", 0);
                                    m_dpList_adapter.UpdateData(m_scJsonArray);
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
     * Latest popup shown, kept so onClick can dismiss it; it is null until the first OnZfClick.
     */
    private android.widget.PopupWindow popupWindows;

    /*从底部弹出转发菜单*/
    private void onLongClickPopwindow() {

        // The window is darkened first; the dismiss listener set below calls makeWindowLight,
        // whether the popup closes through cancel or a touch outside.
        makeWindowDark();

        View popup = LayoutInflater.from(this).inflate(R.layout.pop_dp_menu, null);
        popup.setFocusable(true);
        popup.setFocusableInTouchMode(true);
        // The final true makes the popup focusable, so together with setOutsideTouchable it closes
        // on back presses and outside touches.
        popupWindows = new android.widget.PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        // The title view serves only as the anchor for a window token; Gravity.BOTTOM with zero
        // offsets places the full-width popup at the screen bottom.
        popupWindows.showAtLocation(m_tetTitle,
                Gravity.BOTTOM, 0, 0);
        Pop_LongClick(popup);
        // 这里监听popWindow的隐藏将背景恢复
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Routes the three image views and the cancel button to this activity's onClick, which tells
     * them apart by view id.
     */
    private void Pop_LongClick(View popup) {
        ImageView imgHy = (ImageView) popup.findViewById(R.id.img_hy);
        ImageView imgPyq = (ImageView) popup.findViewById(R.id.img_pyq);
        ImageView imgWb = (ImageView) popup.findViewById(R.id.img_wb);
        Button mBtnCloase = (Button) popup.findViewById(R.id.btn_cancel);
        imgHy.setOnClickListener(this);
        imgPyq.setOnClickListener(this);
        imgWb.setOnClickListener(this);
        mBtnCloase.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Creates the adapter over m_scJsonArray, attaches the layout manager and sets the row
     * callbacks. It returns while the array is null or empty, leaving m_dpList_adapter null so
     * get_jxList calls it again on a later non-empty page.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);
        m_dpList_adapter = new VrList_Adapter(this, m_scJsonArray);
        m_dpList_adapter.setOnItemClickListener(new VrList_Adapter.onItemClick() {
            @Override
            public void OnZfClick(int position) {
                try {
                    onLongClickPopwindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDzClick(View view, int position) {
                try {
                    String strId = m_scJsonArray.getJSONObject(position).getString("id");
                    if (m_scJsonArray.getJSONObject(position).has("flag")) {
                        int flag = m_scJsonArray.getJSONObject(position).getInt("flag");
                        if (flag == 0) {
                            AddVideoDz(strId, position);
                        } else if (flag == 1) {
                            DelVideoDz(strId, position);
                        }
                    } else {
                        AddVideoDz(strId, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                try {
                    //内部跳转，
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(position);
                    String strurl = jsonObject.getString("url");
                    String ggurl = jsonObject.getString("ggurl");
                    String yc_url = jsonObject.getString("yc_url");
                    String jc_url = jsonObject.getString("jc_url");
                    String strDescription = jsonObject.getString("jianj");
                    int m_iId = jsonObject.getInt("id");
                    int iTp = jsonObject.getInt("is3d");
                    if (iTp == 1) {
                        Intent it = new Intent(Web_Vlist_Activity.this, VRPlayerActivity.class);
                        String img1 = jsonObject.getString("img1");
                        it.putExtra("id", m_iId);
                        it.putExtra("fmurl", img1);
                        it.putExtra("url", strurl);
                        it.putExtra("ggurl", ggurl);
                        it.putExtra("jianj", strDescription);
                        startActivity(it);
                    } else if (iTp == 0) {
                        Intent it = new Intent(Web_Vlist_Activity.this, Play2DVideoS_Activity.class);
                        it.putExtra("id", m_iId);
                        it.putExtra("url", strurl);
                        it.putExtra("ggurl", ggurl);
                        it.putExtra("yc_url", yc_url);
                        it.putExtra("jc_url", jc_url);
                        it.putExtra("jianj", strDescription);
                        startActivity(it);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * Reached through the debounced listener that Web_Vlist_Activity_ViewBinding puts on img_back;
     * it closes the screen.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
