/*
 * Search screen that sends a typed keyword to a server and shows the matching rows page by page in
 * a RecyclerView. Submitting the search box or tapping the search text resets the row array, page
 * number and loading flag, then calls get_XyqGzList. Scrolling to the last row and stopping asks
 * for the next page half a second later. Each reply is appended to one shared JSONArray. The list
 * adapter is built on that array from the first non-empty reply and is handed the array again
 * after later ones. List callbacks read rows from that array by position to send likes or unlikes,
 * open other screens or show image popups.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.RollViewPageAdapter1;
import com.example.wgjc.Adapter.XyqList_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Xyq_find_Activity  extends BaseActivity implements View.OnClickListener{

    /**
     * Main-looper handler, so the delayed next-page request runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the user id and token that are sent with every request.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;
    @BindView(R.id.img_back)
    ImageView m_imgBack;
    @BindView(R.id.auto_findName)
    SearchView m_autoFindName;
    @BindView(R.id.tet_find)
    TextView m_tetFind;
    private XyqList_Adapter m_dpList_adapter;
    private int m_iType = 0;


    private Unbinder unbinder;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last row on screen, refreshed on every scroll and compared with the
     * adapter's item count to detect the end of the list.
     */
    private int lastVisibleItem = 0;
    /**
     * Page to request next, starting at 0. It becomes -1 once a reply brings fewer than 10 rows,
     * which stops further requests until a new search resets it.
     */
    private int m_iPage = 0;
    /**
     * True while a page request is on its way. A new search clears it and drops that reply.
     */
    private boolean m_bLoading = false;
    /**
     * Keyword sent as title. Every non-empty text change updates it, so tapping the search text
     * uses what is typed even without submitting.
     */
    private String m_strTitle = "";
    /**
     * Rows of the current search. A new search replaces it with a fresh array instead of emptying
     * it, so callbacks can compare the instance they captured with this field to tell that their
     * reply is stale.
     */
    private JSONArray m_scJsonArray;
    private View view;
    /**
     * Share menu popup, kept so onClick can dismiss it from its cancel button.
     */
    private PopupWindow popupWindows;
    /**
     * Holds only the most recently opened image popup, single or multiple.
     */
    private PopupWindow popupWindows2;
    private static boolean isMiUi = false;
    private CustomProgressDialog progressDialog;
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        // Resets the app-wide current video index to -1 before any list exists.
        MyApplication.m_iCurPlayVideo = -1;
        m_scJsonArray = new JSONArray();
        // The SearchView's inner icon and plate are looked up by platform resource id, so that the
        // icon can be swapped and the plate background cleared.
        int id = getResources().getIdentifier("android:id/search_mag_icon", null, null);//这里修改提示的搜索图标
        ImageView img_search = (ImageView) m_autoFindName.findViewById(id);
        img_search.setImageResource(R.mipmap.wg_search1);
        int id2 = getResources().getIdentifier("android:id/search_plate", null, null);//这里修改搜索框的颜色
        View v = m_autoFindName.findViewById(id2);
        // The plate background is only changed when the plate view is found.
        if (v != null) {
            v.setBackgroundColor(Color.TRANSPARENT);
        }
        ViewGroup.LayoutParams layoutParams = img_search.getLayoutParams();
        // The icon is sized to 18 dp, converted to pixels for this screen's density.
        layoutParams.height = MyApplication.dip2px(this,18);
        layoutParams.width = MyApplication.dip2px(this, 18);
        img_search.setLayoutParams(layoutParams);
        m_autoFindName.onActionViewExpanded();// 当展开无输入内容的时候，没有关闭的图标
        m_autoFindName.setIconifiedByDefault(false);// 设置搜索框直接展开显示。左侧有无放大镜(在搜索框中) 右侧无叉叉 有输入内容后有叉叉 不能关闭
        // Focus is dropped and the box made non-focusable, so the box does not take focus when the
        // screen opens.
        m_autoFindName.clearFocus();
        m_autoFindName.setFocusable(false);
        // 搜索输入监听器
        m_autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String keyword) {
                // 处理搜索按钮
                if (!keyword.equals("")){
                    // A non-empty submit starts a new search. The fresh array makes replies still
                    // pending for the old search stale, the page goes back to 0, and the loading
                    // flag is cleared so the request is not blocked.
                    m_strTitle = keyword;
                    m_scJsonArray = new JSONArray();
                    m_iPage = 0;
                    m_bLoading = false;
                    get_XyqGzList();
                }
                // Returning false leaves the submit to the SearchView's default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // 处理输入变化
                if (!newText.equals("")){
                    // Empty text is ignored, so clearing the box keeps the last keyword.
                    m_strTitle = newText;
                }
                return false;
            }
        });

        // The layout manager is created here but is attached to the RecyclerView only in
        // initDpList.
        mLayoutManager = new LinearLayoutManager(this);
        // Change animations are turned off, so rows updated after a like redraw in place without a
        // cross-fade.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops with the last row in view, the next page is requested. For
                // example, with 20 items and lastVisibleItem 19, 19 + 1 equals 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The call runs 500 ms later, and get_XyqGzList itself decides whether a
                    // request is sent.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_XyqGzList();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept up to date while scrolling so that the idle check above compares against
                // the latest position.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from views wired in the popups: the share menu's cancel button and the
        // enlarged single image.
        switch (v.getId()){
            case R.id.btn_cancel:

                popupWindows.dismiss();
                break;
            case R.id.img_pic:

                // popupWindows2 is null until an image popup has been shown.
                if (popupWindows2 != null) {
                    popupWindows2.dismiss();
                }
                break;
        }
    }

    /**
     * 描  述：取得用户关注动态列表
     */
    private void get_XyqGzList() {
        // -1 marks that the last page was already received, so a new search must reset m_iPage to
        // 0 first. Nothing is asked either while a page is on its way.
        if (m_iPage == -1 || m_bLoading){
            return;
        }
        // Set before sending, so a scroll that settles during the request does not send the same
        // page twice.
        m_bLoading = true;
        // Captures this search's array. Both callbacks compare it with m_scJsonArray to find out
        // whether a new search has started since.
        final JSONArray searchRows = m_scJsonArray;
        // A missing id or token is sent as an empty string.
        String strUserid = preferen.getString("Muser_id","");
        String strToken = preferen.getString("Muser_token","");
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING+ Jobsion.GET_FIND_GZLIST)
                .addParams("action_user_id", strUserid)
                .addParams("user_token", strToken)
                .addParams("title", m_strTitle)
                .addParams("page", "" + m_iPage)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The flag is cleared only while the search is still current. After a new
                        // search it was already reset and may belong to the newer request.
                        if (searchRows == m_scJsonArray) {
                            m_bLoading = false;
                        }
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        // A reply for an earlier search is dropped.
                        if (searchRows != m_scJsonArray) {
                            return;
                        }
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int iCode = jsonObject.getInt("status");
                            String strText = jsonObject.getString("info");
                            try {
                                // The info text is URL-decoded as UTF-8. If decoding fails, the
                                // raw text is kept.
                                strText = URLDecoder.decode(strText, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Only status 1 adds rows. Any other status leaves the rows and the
                            // page unchanged.
                            if (iCode == 1) {
                                JSONArray scJsonArray = jsonObject.getJSONArray("data");

                                int iCount = scJsonArray.length();
                                // A full page is 10 rows. Exactly 10 rows advance the page, for
                                // example from 0 to 1, while 7 or 0 rows set -1 so no more pages
                                // are requested.
                                if (iCount == 10) {
                                    m_iPage = m_iPage + 1;
                                } else {
                                    m_iPage = -1;
                                }
                                // New rows are appended to the same array the adapter was built
                                // on.
                                for (int i = 0; i < iCount; i++) {
                                    m_scJsonArray.put(scJsonArray.getJSONObject(i));
                                }
                                // The adapter is created from the first reply. initDpList returns
                                // without creating it while the array is still empty, so a later
                                // reply tries again.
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
     * 单图点击后弹出大图浮窗
     */
    public void onImgClickPopwindow(String imgurl) {

        //设置contentView
        View contentView = LayoutInflater.from(Xyq_find_Activity.this).inflate(R.layout.pop_scale_pic, null);
        contentView.setFocusable(true); // 设置PopupWindow可获得焦点
        contentView.setFocusableInTouchMode(true);
        // Full-screen focusable popup. Tapping the backdrop, or the image through onClick,
        // dismisses it.
        popupWindows2 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        popupWindows2.setOutsideTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindows2.setTouchable(true); // 设置PopupWindow可触摸

        popupWindows2.showAtLocation(MyApplication.getRootView(Xyq_find_Activity.this),
                Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        contentView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                popupWindows2.dismiss();
            }
        });
        ImageView img_pic = (ImageView) contentView.findViewById(R.id.img_pic);
        // Picasso loads imgurl asynchronously and shows the fallback drawable if loading fails.
        Picasso.with(this).load(imgurl).error(R.mipmap.xiang).into(img_pic);
        img_pic.setOnClickListener(this);
    }

    /**
     * 描  述：多图点击事件
     */
    public void onImgsClickPopwindow(JSONArray jsonArray) {

        //设置contentView
        View contentView = LayoutInflater.from(Xyq_find_Activity.this).inflate(R.layout.pop_scale_pics, null);
        contentView.setFocusable(true); // 设置PopupWindow可获得焦点
        contentView.setFocusableInTouchMode(true);
        // Replaces any earlier image popup reference, so only this one can be dismissed through
        // the field afterwards.
        popupWindows2 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);


        popupWindows2.setOutsideTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindows2.setTouchable(true); // 设置PopupWindow可触摸

        popupWindows2.showAtLocation(MyApplication.getRootView(Xyq_find_Activity.this),
                Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        contentView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                popupWindows2.dismiss();
            }
        });

        RollPagerView mRollViewPager = (RollPagerView) contentView.findViewById(R.id.roll_view_pager);

        // The pager shows the images in jsonArray, and tapping any page closes the popup.
        RollViewPageAdapter1 rollViewPageAdapter1 = new RollViewPageAdapter1(jsonArray);
        mRollViewPager.setAdapter(rollViewPageAdapter1);
        rollViewPageAdapter1.setOnclickLisoner(new RollViewPageAdapter1.onclickLisoner() {
            @Override
            public void onclirOnclick(int position) {
                popupWindows2.dismiss();
            }
        });
    }


    /**
     * Sends a like for item id. On status 1 it raises flow_num by one and sets flag to 1 on row
     * iPos locally, without reloading. iPos indexes m_scJsonArray as it was when the like was sent,
     * even if a new search has replaced it since.
     */
    private void AddUserDz(String id, int iPos) {
        // Captured so that the reply edits a row of the array the like was sent for.
        final JSONArray rows = m_scJsonArray;
        String strUserid = preferen.getString("Muser_id", "");
        String strToken = preferen.getString("Muser_token", "");

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_XYQ_DZ)
                .addParams("item_id", id)
                .addParams("action_user_id", strUserid)
                .addParams("user_token", strToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int iCode = jsonObject.getInt("status");
                            String strText = jsonObject.getString("info");
                            if (iCode == 1) {

                                // The row is only edited once the adapter exists. An error or
                                // another status changes nothing.
                                if (m_dpList_adapter != null) {
                                    JSONObject row = rows.getJSONObject(iPos);

                                    // For example, flow_num 4 becomes 5, and flag 1 makes the next
                                    // tap on this row call DelUserDz.
                                    row.put("flow_num",row.getInt("flow_num")+1);
                                    row.put("flag",1);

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
     * Removes a like. On status 1 it lowers flow_num by one and sets flag to 0 on row iPos of the
     * array captured at send time. Any other status shows the server's info text as a toast.
     */
    private void DelUserDz(String id, int iPos) {
        final JSONArray rows = m_scJsonArray;
        String strUserid = preferen.getString("Muser_id", "");
        String strToken = preferen.getString("Muser_token", "");

        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_DZ)
                .addParams("item_id", id + "")
                .addParams("action_user_id", strUserid)
                .addParams("user_token", strToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("xjsgdsh5d5", "onResponse: " + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int iCode = jsonObject.getInt("status");
                            String strText = jsonObject.getString("info");
                            if (iCode == 1) {
                                if (m_dpList_adapter != null) {

                                    JSONObject row = rows.getJSONObject(iPos);
                                    // For example, flow_num 5 becomes 4, and flag 0 makes the next
                                    // tap send a like again.
                                    row.put("flow_num",row.getInt("flow_num")-1);
                                    row.put("flag",0);
                                    m_dpList_adapter.UpdateData(m_scJsonArray);
                                }

                            } else {
                                mToast(mUTFTtoText(strText));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the share menu at the bottom of the screen. makeWindowDark is paired with
     * makeWindowLight in the dismiss listener.
     */
    private void onLongClickPopwindow() {
        makeWindowDark(); //设置window暗效果
        //设置contentView
        View contentView = LayoutInflater.from(Xyq_find_Activity.this).inflate(R.layout.pop_dp_menu, null);
        contentView.setFocusable(true); // 设置PopupWindow可获得焦点
        contentView.setFocusableInTouchMode(true);
        popupWindows = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        popupWindows.setOutsideTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindows.setTouchable(true); // 设置PopupWindow可触摸

        // m_tetFind only supplies the window to show in. Gravity places the menu at the bottom
        // with no offset.
        popupWindows.showAtLocation(m_tetFind,
                Gravity.BOTTOM, 0, 0);
        Pop_LongClick(contentView);
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight(); //设置window亮效果
            }
        });
    }

    /**
     * All four menu views report to this activity's onClick, where btn_cancel dismisses the menu.
     */
    private void Pop_LongClick(View contentView) {
        ImageView img_hy = contentView.findViewById(R.id.img_hy);
        ImageView img_pyq = contentView.findViewById(R.id.img_pyq);
        ImageView img_wb = contentView.findViewById(R.id.img_wb);
        Button btn_cancel = contentView.findViewById(R.id.btn_cancel);

        img_hy.setOnClickListener(Xyq_find_Activity.this);
        img_pyq.setOnClickListener(Xyq_find_Activity.this);
        img_wb.setOnClickListener(Xyq_find_Activity.this);
        btn_cancel.setOnClickListener(Xyq_find_Activity.this);
    }


    /**
     * Attaches the layout manager and builds the adapter on m_scJsonArray, and does nothing while
     * the array is null or empty. Listeners look rows up by position in m_scJsonArray at click
     * time.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        if (m_scJsonArray.length()<=0){
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);
        //适配器
        m_dpList_adapter = new XyqList_Adapter(this, m_scJsonArray, 1);
        m_dpList_adapter.setOnItemClickListener(new XyqList_Adapter.onItemClick() {

            @Override
            public void OnFullClick(int position) {

                try {
                    m_dpList_adapter.FullVideo(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnZfClick(int position) {

                try {
                    onLongClickPopwindow();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDzClick(int position) {
                //点赞
                try {

                    String id = m_scJsonArray.getJSONObject(position).getString("id");
                    // A row without flag counts as not liked. Flag 0 sends a like, 1 removes it,
                    // and any other value does nothing.
                    if (m_scJsonArray.getJSONObject(position).has("flag")){
                      int flag = m_scJsonArray.getJSONObject(position).getInt("flag");
                      if (flag == 0){
                          AddUserDz(id, position);
                      }else if (flag == 1){
                          DelUserDz(id, position);
                      }
                    }else {
                        AddUserDz(id, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHeadClick(int position) {

                try {
                    // The poster's user_id is read as a string and passed on under the extra key
                    // id.
                    String strUserId = m_scJsonArray.getJSONObject(position).getString("user_id");

                    Intent intent = new Intent(Xyq_find_Activity.this, Xyq_fb_Activity.class);
                    intent.putExtra("id", strUserId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemClick(int position) {

                try {
                    Intent intent = new Intent(Xyq_find_Activity.this, Xyq_pl_Activity.class);
                    // Here id is read as an int, so the extra carries an int rather than a string.
                    intent.putExtra("id", m_scJsonArray.getJSONObject(position).getInt("id"));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnVFmClick(int position) {

                m_dpList_adapter.UpdateVideo(position);

            }
        });
        m_relDpList.setAdapter(m_dpList_adapter);
    }

    @OnClick({R.id.img_back, R.id.tet_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_find:
                // Tapping the search text uses the last non-empty typed keyword. With none yet, a
                // toast asks for one and nothing is sent.
                if(m_strTitle.equals("")){
                    mToast("搜索条件不能为空");
                    return;
                }
                // Same reset as a submit, so pending replies for the old search are dropped.
                m_scJsonArray = new JSONArray();
                m_iPage = 0;
                m_bLoading = false;
                get_XyqGzList();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_yyq_search;
    }

    @Override
    public void Data() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are reported to JAnalytics under the same page name, pairing onResume
        // with onPause.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != m_dpList_adapter) {
            // Stops playback in the list when the screen is left.
            m_dpList_adapter.StopVideo();
        }
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }
}
