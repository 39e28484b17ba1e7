/*
 * Shows a paged list of short videos for the title passed in the "title" extra, fetched from the
 * server with the stored user id and token. get_jxList posts one page request at a time and
 * appends each accepted reply to m_scJsonArray. The adapter, the like handlers and the item clicks
 * all index that one array by position. Data starts the first load, and the scroll listener set up
 * in init asks for the next page once the last row is visible. Item clicks open a VR or 2D player,
 * the like button toggles a like on the server, and the share button opens a bottom popup.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

public class Web_SVlist_Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    private SharedPreferences.Editor edit;
    private SharedPreferences preferen;
    /**
     * Holds every loaded row in display order. Positions from the adapter callbacks index straight
     * into it, and it is replaced with a new array only on a reset.
     */
    private JSONArray m_scJsonArray;
    private JSONArray m_fwJsonArray;
    private VrList_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;
    private PopupWindow popupWindows;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the last row on screen, refreshed on every scroll and used to tell when the end of
     * the list is reached.
     */
    private int lastVisibleItem = 0;
    /**
     * Next page to request, counting from 0; -1 means the server has no more rows and stops
     * further requests.
     */
    private int m_iPage = 0;
    private int jump;
    private int adapterPosition;
    private String m_strTitle = "";
    private String m_strSType = "";

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_scJsonArray = new JSONArray();
        m_strTitle = getIntent().getStringExtra("title");

        mLayoutManager = new LinearLayoutManager(this);
        // Change animations are zero-length, so rows redrawn after a like update in place.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Triggers when scrolling stops on the last row. With 20 rows, lastVisibleItem 19
                // gives 19 + 1 == 20, and the next page is requested after 500 ms.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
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
    public void onClick(View view) {
        // Of the popup's four buttons routed here, cancel is the one handled. It dismisses the
        // popup, which also brightens the window through the dismiss listener.
        if (view.getId() == R.id.btn_cancel) {
            popupWindows.dismiss();
        }
    }

    private void getVideoList() {
        m_iPage = 0;
        m_scJsonArray = new JSONArray();

        if (m_dpList_adapter != null) {
            m_dpList_adapter.clearData();
        }

        get_jxList();
    }

    @Override
    public void Data() {
        // Starts the first load at page 0; later pages come from the scroll listener.
        get_jxList();
    }


    private void get_jxList() {
        // After a short page there is nothing more to fetch, so scroll-triggered calls end here
        // without a request.
        if (m_iPage == -1) {
            return;
        }

        // Empty strings are sent when the user id or token is not stored.
        final String userId = preferen.getString("Muser_id", "");
        final String userToken = preferen.getString("Muser_token", "");

        // A reply is taken only while the list still waits for its page: a second request
        // for the same page, or one sent before the list was reset, is dropped.
        final JSONArray scJsonArray = m_scJsonArray;
        final int iPage = m_iPage;
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SVIDEO_LIST)
                .addParams("action_user_id", userId).addParams("user_token", userToken)
                .addParams("title", "" + m_strTitle).addParams("stype", m_strSType)
                .addParams("page", "" + m_iPage).build().execute(new StringCallback() {
            //网络
            @Override
            public void onError(Request request, Exception e) {
                // Network failures are only logged. m_iPage stays as it was, so the next scroll to
                // the end retries the same page.
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("ThirdLoginedResponse", "onResponse: " + response);
                try {
                    JSONObject jsonBB = new JSONObject(response);
                    int status = jsonBB.getInt("status");
                    String info = jsonBB.getString("info");
                    try {
                        URLDecoder.decode(info, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Replies with a status other than 1, or ones that fail the staleness check
                    // above, change nothing.
                    if (status == 1 && scJsonArray == m_scJsonArray && iPage == m_iPage) {
                        final JSONArray jsonArray = jsonBB.getJSONArray("data");
                        int jsonLength = jsonArray.length();

                        // A full page of 10 means more may follow, and anything shorter ends
                        // paging. For pages of 10, 10 and 4 rows, m_iPage goes 0, 1, 2, then -1,
                        // and 24 rows are shown.
                        if (jsonLength == 10) {
                            m_iPage++;
                        } else {
                            m_iPage = -1;
                        }

                        // Rows are appended, so positions already shown keep their index.
                        for (int i = 0; i < jsonLength; i++) {
                            m_scJsonArray.put(jsonArray.getJSONObject(i));
                        }

                        // The adapter is built from the whole array on the first non-empty load;
                        // later pages hand it the whole array again.
                        if (m_dpList_adapter == null) {
                            initDpList();

                        } else {
                            m_dpList_adapter.UpdateItems(m_scJsonArray);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing status, info or data key, leaves the list
                    // unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    //点赞
    private void AddVideoDz(String videoId, final int iPos) {
        // Likes the video at row iPos. On success it raises that row's flow_num by one and sets
        // flag to 1 locally, so the count updates without reloading the list.
        final String userId = preferen.getString("Muser_id", "");
        final String userToken = preferen.getString("Muser_token", "");

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_VIDEO_DZ)
                .addParams("item_id", "" + videoId).addParams("action_user_id", userId)
                .addParams("user_token", userToken).build().execute(new StringCallback() {
            //网络
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonBB = new JSONObject(response);
                    int status = jsonBB.getInt("status");
                    jsonBB.getString("info");

                    if (status == 1) {
                        if (m_dpList_adapter != null) {
                            JSONObject jsonObject = m_scJsonArray.getJSONObject(iPos);
                            int flow_num = jsonObject.getInt("flow_num");
                            flow_num = flow_num + 1;
                            // For example, flow_num 7 becomes 8 with flag 1, so the next tap on
                            // the like button goes to DelVideoDz.
                            jsonObject.put("flow_num", flow_num);
                            jsonObject.put("flag", 1);
                            // UpdateData gets the same array whose row was just edited in place.
                            m_dpList_adapter.UpdateData(m_scJsonArray);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //取消点赞
    private void DelVideoDz(String videoId, final int iPos) {
        // Works like AddVideoDz in reverse: it removes the like and, on success, lowers flow_num
        // by one and sets flag back to 0.
        final String userId = preferen.getString("Muser_id", "");
        final String userToken = preferen.getString("Muser_token", "");

        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_VIDEO_DZ)
                .addParams("item_id", "" + videoId).addParams("action_user_id", userId)
                .addParams("user_token", userToken).build().execute(new StringCallback() {
            //网络
            @Override
            public void onError(Request request, Exception e) {
                Log.i("d6gt65ds", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("xjsgdsh5d5", "onResponse: " + response);
                try {
                    JSONObject jsonBB = new JSONObject(response);
                    int status = jsonBB.getInt("status");
                    String info = jsonBB.getString("info");

                    if (status == 1) {
                        if (m_dpList_adapter != null) {
                            JSONObject jsonObject = m_scJsonArray.getJSONObject(iPos);
                            int flow_num = jsonObject.getInt("flow_num");
                            flow_num = flow_num - 1;
                            jsonObject.put("flow_num", flow_num);
                            jsonObject.put("flag", 0);
                            m_dpList_adapter.UpdateData(m_scJsonArray);
                        }
                    } else {
                        // On failure, the server's info text is passed through mUTFTtoText and
                        // shown with mToast.
                        mToast(mUTFTtoText(info));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the share menu at the bottom of the screen over a darkened window. The popup is
     * focusable and outside-touchable, so tapping outside dismisses it, and the dismiss listener
     * then restores the window.
     */
    private void onLongClickPopwindow() {
        makeWindowDark();
        View conentView = LayoutInflater.from(this).inflate(R.layout.pop_dp_menu, null);
        conentView.setFocusable(true);
        conentView.setFocusableInTouchMode(true);

        popupWindows = new PopupWindow(conentView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setTouchable(true);
        popupWindows.showAtLocation(m_tetTitle, Gravity.BOTTOM, 0, 0);

        // Each call inflates a new view and replaces popupWindows, so onClick always dismisses the
        // most recent popup.
        Pop_LongClick(conentView);

        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * The popup's three images and its cancel button all report to this activity's onClick.
     */
    private void Pop_LongClick(View conentView) {
        ImageView img_hy = conentView.findViewById(R.id.img_hy);
        ImageView img_pyq = conentView.findViewById(R.id.img_pyq);
        ImageView img_wb = conentView.findViewById(R.id.img_wb);
        Button btn_cancel = conentView.findViewById(R.id.btn_cancel);

        img_hy.setOnClickListener(this);
        img_pyq.setOnClickListener(this);
        img_wb.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * Builds the adapter over m_scJsonArray itself and attaches it together with the layout
     * manager. It is called from the first reply that brings rows.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }

        // With no rows nothing is built and m_dpList_adapter stays null. An empty first page also
        // sets m_iPage to -1, so the screen stays empty.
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
                    String videoId = m_scJsonArray.getJSONObject(position).getString("id");
                    // A missing flag counts as not liked: flag 0 sends a like, 1 removes it, and
                    // any other value sends nothing.
                    if (m_scJsonArray.getJSONObject(position).has("flag")) {
                        int praise = m_scJsonArray.getJSONObject(position).getInt("flag");
                        if (praise == 0) {
                            AddVideoDz(videoId, position);
                        } else if (praise == 1) {
                            DelVideoDz(videoId, position);
                        }
                    } else {
                        AddVideoDz(videoId, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                try {
                    // All seven string keys are read before branching, so a row missing any of
                    // them throws JSONException and opens no player.
                    JSONObject jsonObject = m_scJsonArray.getJSONObject(position);
                    String url = jsonObject.getString("url");//视频链接
                    String ggurl = jsonObject.getString("ggurl");
                    String id = jsonObject.getString("id");//视频ID
                    String tj_type = jsonObject.getString("tj_type");
                    String yc_url = jsonObject.getString("yc_url");
                    String jc_url = jsonObject.getString("jc_url");
                    String jianj = jsonObject.getString("jianj");//简介

                    // is3d picks the player: 1 opens PlayVRVideoS_Activity with the img1 cover, 0
                    // opens Play2DVideoS_Activity with tj_type as an int, and other values open
                    // nothing.
                    int is3d = jsonObject.getInt("is3d");
                    if (is3d == 1) {//VR
                        String fmurl = m_scJsonArray.getJSONObject(position).getString("img1");//封面

                        Intent intent = new Intent(Web_SVlist_Activity.this, PlayVRVideoS_Activity.class);
                        int intId = 0;
                        try {
                            // A non-numeric id is sent as 0 instead of stopping the launch.
                            intId = Integer.parseInt(id);
                        } catch (Exception error) {
                        }

                        intent.putExtra("id", intId);
                        intent.putExtra("fmurl", fmurl);
                        intent.putExtra("url", url);
                        intent.putExtra("ggurl", ggurl);
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj", jianj);
                        startActivity(intent);
                    } else if (is3d == 0) {//2D
                        Intent intent = new Intent(Web_SVlist_Activity.this, Play2DVideoS_Activity.class);
                        int intId = 0;
                        try {
                            intId = Integer.parseInt(id);
                        } catch (Exception error) {
                        }

                        intent.putExtra("id", intId);
                        intent.putExtra("url", url);
                        intent.putExtra("ggurl", ggurl);
                        // A non-numeric tj_type throws here, and the outer catch then skips
                        // startActivity.
                        intent.putExtra("type", Integer.parseInt(tj_type));
                        intent.putExtra("yc_url", yc_url);
                        intent.putExtra("jc_url", jc_url);
                        intent.putExtra("jianj", jianj);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        m_relDpList.setAdapter(m_dpList_adapter);
    }

    /**
     * Reached through the ButterKnife binder's debouncing listener, not through this class's own
     * onClick.
     */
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
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_vlist;
    }
}
