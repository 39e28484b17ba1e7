/*
 * Loads the user's cart and lists it. init binds the views, reads the stored user id and token
 * from the "Preferen" preferences, and posts them to the cart endpoint. When the reply has status
 * 1 and a non-empty data array, the callback builds a vertical list. Its adapter gets that array
 * and the price TextView, and tapping an item opens shop_xq_Activity for that item's id. The
 * select-all checkbox passes its state to the same adapter, so it does nothing until a list has
 * loaded.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Adapter.gwcList_Adapter;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe:商城购物车
 */

public class shop_gwc_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tet_gl)
    TextView m_tetGl;
    @BindView(R.id.rel_scList)
    RecyclerView m_rlGwcList;
    @BindView(R.id.cb_sel)
    CheckBox m_cbSel;
    @BindView(R.id.tet_price)
    TextView m_tetPrice;
    private int jump;
    private String m_strId = "";
    private int m_iType = 0;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private List<String> data;

    private LinearLayoutManager mLayoutManager;
    private gwcList_Adapter gwcList_adapter;


    /**
     * Binding must come first because the get_gwc callback writes to m_rlGwcList and hands
     * m_tetPrice to the adapter. The preferences must be opened before get_gwc reads the user id
     * and token from them.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        get_gwc();
    }

    /**
     * Empty strings are sent when no user id or token is stored. A network error is only logged,
     * and a JSON error is only printed. A status other than 1 or an empty data array leaves the
     * list without an adapter.
     */
    private void get_gwc() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_GWC)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + response);
                        JSONObject json;
                        JSONArray jsonArray;
                        int status;
                        String info;

                        try {
                            json = new JSONObject(
                                    response);
                            status = json
                                    .getInt("status");
                            info = json
                                    .getString("info");
                            try {
                                URLDecoder.decode(info,
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (status == 1) {
                                jsonArray = json
                                        .getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    // The layout manager and adapter are created only here, so
                                    // gwcList_adapter stays null until a non-empty cart arrives.
                                    // onViewClicked checks for that null before select-all.
                                    mLayoutManager = new LinearLayoutManager(shop_gwc_Activity.this);
                                    m_rlGwcList.setLayoutManager(mLayoutManager);
                                    gwcList_adapter = new gwcList_Adapter(shop_gwc_Activity
                                            .this, jsonArray, m_tetPrice);
                                    //点商品图片进入商品详情
                                    gwcList_adapter.setOnItemClickListener(new gwcList_Adapter.onItemClick() {
                                        // posotion indexes the adapter's array. The item's "id"
                                        // and m_iType are sent under the "id" and "type" keys, the
                                        // same keys shop_xq_Activity.init reads. If an item has no
                                        // "id", getString throws JSONException, which is printed,
                                        // and no screen is opened.
                                        @Override
                                        public void onItemClick(View v, int posotion) {
                                            try {
                                                Intent intent = new Intent(shop_gwc_Activity.this, shop_xq_Activity.class);
                                                intent.putExtra("id", gwcList_adapter.GetItemInfo(posotion).getString("id"));
                                                intent.putExtra("type", m_iType);
                                                startActivity(intent);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        // Plus, minus and per-item checkbox events are accepted
                                        // but ignored by this screen.
                                        @Override
                                        public void onJiaClick(View v, int position) {
                                        }

                                        @Override
                                        public void onJianClick(View v, int position) {
                                        }

                                        @Override
                                        public void onCbclick(View v, int position) {
                                        }
                                    });
                                    m_rlGwcList.setAdapter(gwcList_adapter);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    @Override
    public int getLayout() {
        return R.layout.activity_shop_car;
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
    public void Data() {

    }

    /**
     * Both ids reach this method through the debounced listeners set up in
     * shop_gwc_Activity_ViewBinding.
     */
    @OnClick({R.id.img_back, R.id.cb_sel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cb_sel://全选按钮
                if (gwcList_adapter != null) {
                    // The checkbox has already toggled when the click arrives. So a box that is
                    // now checked sends 0 to tjSel, and one that is now unchecked sends 1.
                    int stype = m_cbSel.isChecked() ? 0 : 1;//判断是否选中
                    gwcList_adapter.tjSel(stype);
                }
                break;
        }
    }

}
