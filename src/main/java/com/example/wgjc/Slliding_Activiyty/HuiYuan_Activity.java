/*
 * Loads and lists membership entries for the stored user. init prepares the preferences and the
 * list, and Data starts the request, so Data must run after init. A loading dialog covers the
 * request and is hidden on both outcomes. Status 1 fills the list from the data array. Status 4
 * clears the stored user id, opens Scheduler_Activity and closes this screen.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.example.wgjc.Adapter.HyList_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 会员
 * */
public class HuiYuan_Activity extends BaseActivity {

    private RecyclerView m_relHyList;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public int getLayout() {
        return R.layout.activity_hui_yuan;
    }

    @Override
    public void init() {
        // Same "Preferen" file the shop tab uses; Muser_id and Muser_token identify the request.
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        m_relHyList = findViewById(R.id.rel_hyList);
        m_relHyList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void Data() {
        getHyList();
    }

    //获取会员列表
    private void getHyList() {
        // Both callbacks hide the dialog before doing anything else, so a parse error cannot leave
        // it showing.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_HY_LIST)
                .addParams("action_user_id", preferen.getString("Muser_id", ""))
                .addParams("user_token", preferen.getString("Muser_token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                // Network failures show the net_hint string. Server statuses other than 1 and 4
                // show nothing.
                mToast(getResources().getString(R.string.net_hint));
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("HyList", "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    if (status == 1) {
                        HyList_Adapter hyList_adapter = new HyList_Adapter(HuiYuan_Activity.this, jsonObject.getJSONArray("data"));
                        // 适配器点击不判空，必须先设置监听
                        hyList_adapter.setOnItemClickListener(new HyList_Adapter.onItemClick() {
                            // Taps on rows have no effect.
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                        m_relHyList.setAdapter(hyList_adapter);
                    } else if (status == 4) {
                        mToast(mUTFTtoText(info));
                        // Only the user id is cleared. The screen then finishes, so pressing back
                        // from the next screen does not return here.
                        edit.putString("Muser_id", "");
                        edit.commit();
                        Intent intent = new Intent(HuiYuan_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
