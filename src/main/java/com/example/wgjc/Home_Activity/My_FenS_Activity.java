/*
 * Shows, under the title 我的粉丝, the fans of the user whose id arrives in the "user_id" extra, one
 * per row, and lets the signed-in user follow or unfollow each one. Data requests page 0. Every
 * successful reply appends its rows to m_ZscyArray, which the adapter shares, and then moves
 * m_iPage on, or sets it to -1 after a short page. When scrolling stops on the last row, the next
 * page is requested after 500 ms. Tapping a row opens Xyq_fb_Activity, and tapping its follow
 * control calls SetUserGz, whose reply updates the row saved in m_iZscyPosition.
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
 * 我的粉丝
 */
public class My_FenS_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_title)
    TextView m_teTitle;
    @BindView(R.id.rel_userList)
    RecyclerView m_relUserList;


    /**
     * Next page to request, starting at 0; -1 means the last page has arrived, and getTeamFsList
     * then returns at once.
     */
    private int m_iPage = 0;
    /**
     * Every row loaded so far, in page order. The adapter is built on this same array, so
     * appending to it and calling notifyDataSetChanged shows the new rows, and adapter positions
     * index it directly.
     */
    private JSONArray m_ZscyArray;
    private UserTeamerGz_Adapter userTeamer_adapter;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and read when scrolling
     * stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Bound to the main looper, so the delayed page load runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private GridLayoutManager mLayoutManager;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private int m_iType = 0;
    private String m_UserId = "";
    /**
     * Row of the most recent follow tap; the reply to SetUserGz writes the new flag to this row.
     */
    private int m_iZscyPosition;
    private int jump;

    /**
     * Same layout as My_GuanZ_Activity, so init sets the title text for this screen.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_my_guanzhu;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        // This "Preferen" file also supplies the logged-in id and token for each request.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();

        m_ZscyArray = new JSONArray();
        // Whose fans are listed; it is sent as user_id, while action_user_id is the signed-in id
        // from Preferen.
        m_UserId = getIntent().getStringExtra("user_id");
        m_teTitle.setText("我的粉丝");
        // A span count of 1 makes the grid lay rows out as a single column.
        mLayoutManager = new GridLayoutManager(this, 1);
        // Makes the item animator's change step instant, so a row redrawn in place does not fade.
        m_relUserList.getItemAnimator().setChangeDuration(0);
        m_relUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling has stopped with the last row visible: with 20
                // rows loaded, lastVisibleItem 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && m_iType == 0 && lastVisibleItem + 1 == userTeamer_adapter.getItemCount()) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getTeamFsList();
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
        getTeamFsList();
    }

    private void getTeamFsList() {
        // Once a short page has set m_iPage to -1, scroll events and Data calls send nothing.
        if (m_iPage == -1) {
            return;
        }
        String muser_id = preferen.getString("Muser_id", "");
        String muser_token = preferen.getString("Muser_token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("action_user_id", muser_id);
        map.put("user_id", m_UserId);
        map.put("user_token", muser_token);
        map.put("page", "" + m_iPage);
        Log.i("hashmapToken453", "getTeamUsers: user_id=" + m_UserId + ", page=" + m_iPage);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_USER_FS)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // m_iPage is left as it was, so the next scroll to the end asks for the
                        // same page again.
                        hideDialog();
                        Log.i("getTeamUsersError", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("getTeamUsersResponse", "onResponse: " + response);

                        try {
                            JSONObject ObjectQ = new JSONObject(response);
                            int mstatus = ObjectQ.getInt("status");
                            String minfo = ObjectQ.getString("info");
                            Log.i("getTeamUsersMsg145", "status: " + mstatus + "----" + mUTFTtoText(minfo));
                            if (mstatus == 1) {
                                String mData = ObjectQ.getString("data");
                                // A data string under 10 characters, such as an empty array "[]"
                                // of 2 characters, ends the callback with no rows added and
                                // m_iPage unchanged.
                                if (mData.length() < 10) {
                                    return;
                                }
                                JSONArray mDataarr = new JSONArray(mData);
                                int marrSize = mDataarr.length();

                                // A full page of 20 means more may follow. For 45 fans, pages 0
                                // and 1 return 20 rows each and page 2 returns 5, so m_iPage goes
                                // to 1, then 2, then -1.
                                if (marrSize == 20) {
                                    m_iPage = m_iPage + 1;
                                } else {
                                    m_iPage = -1;
                                }
                                // Rows are appended, never replaced, so earlier pages keep their
                                // positions.
                                for (int i = 0; i < marrSize; i++) {
                                    JSONObject mObject = mDataarr.getJSONObject(i);
                                    m_ZscyArray.put(mObject);
                                }
                                // The adapter and its layout manager are set up on the first
                                // non-empty page only. Later pages only refresh it, since it holds m_ZscyArray.
                                if (userTeamer_adapter == null) {
                                    // Until this first non-empty page arrives, the list has no
                                    // layout manager or adapter.
                                    m_relUserList.setLayoutManager(mLayoutManager);
                                    userTeamer_adapter = new UserTeamerGz_Adapter(My_FenS_Activity.this, m_ZscyArray);
                                    m_relUserList.setAdapter(userTeamer_adapter);
                                    userTeamer_adapter.setOnClickLisoner(new UserTeamerGz_Adapter.onClickLisoner() {

                                        @Override
                                        public void onMyClick(View view, int position) {
                                            try {
                                                // position comes from the adapter, which shows
                                                // m_ZscyArray, so it points at the same row here.
                                                String mDetailsId = m_ZscyArray.getJSONObject(position).getString("user_id");
                                                Intent mIntent = new Intent(My_FenS_Activity.this, Xyq_fb_Activity.class);
                                                mIntent.putExtra("id", mDetailsId);
                                                startActivity(mIntent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onGzClick(View view, int position) {
                                            try {
                                                // Follows the fan back (flag 0) or unfollows (flag 1),
                                                // as My_GuanZ_Activity does.
                                                m_iZscyPosition = position;
                                                int miFlag = m_ZscyArray.getJSONObject(position).getInt("flag");
                                                // Any other flag value sends no request.
                                                if (miFlag == 0 || miFlag == 1) {
                                                    String mUserId = m_ZscyArray.getJSONObject(position).getString("user_id");
                                                    // The third argument is the flag to show on success:
                                                    // 1 - 0 gives 1 after following, and 1 - 1 gives 0
                                                    // after unfollowing.
                                                    SetUserGz(miFlag == 0 ? Jobsion.ADD_USER_GZ : Jobsion.DEL_USER_GZ, mUserId, 1 - miFlag);
                                                }
                                            } catch (Exception e) {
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

    /**
     * Follows or unfollows gz_user_id (strFile is ADD_USER_GZ or DEL_USER_GZ). Status 1 gives the row
     * at m_iZscyPosition the new flag; status 2 shows the server's info text.
     */
    private void SetUserGz(String strFile, String gz_user_id, final int iFlag) {
        showDialog(false);
        // The id and token are read from Preferen at call time rather than kept in fields.
        OkHttpUtils.post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + strFile)
                .addParams("gz_user_id", gz_user_id)
                .addParams("action_user_id", preferen.getString("Muser_id", ""))
                .addParams("user_token", preferen.getString("Muser_token", ""))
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
                        try {
                            JSONObject ObjectQ = new JSONObject(response);
                            int mstatus = ObjectQ.getInt("status");
                            // Any status other than 1 or 2 leaves the row and the screen as they
                            // were.
                            if (mstatus == 1) {
                                userTeamer_adapter.setFlag(m_iZscyPosition, iFlag);
                            } else if (mstatus == 2) {
                                mToast(mUTFTtoText(ObjectQ.getString("info")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Called through the debouncing listener that My_FenS_Activity_ViewBinding sets on img_back;
     * the back image finishes the screen.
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
     * Only calls through to the superclass; unlike My_GuanZ_Activity, no page statistics are
     * recorded here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
