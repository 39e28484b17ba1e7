/*
 * Shows one shop item chosen by the "id" and "type" extras the screen is started with. init moves
 * the root layout below the status bar, reads those extras, and posts the id with the stored user
 * id and token to the detail endpoint. From the first element of the returned data array, it fills
 * a banner pager with up to five lb_pic URLs, sets the title and price, and lists up to five pics_
 * URLs vertically in m_rlPics. Tapping the add text posts the same id to the add-to-cart endpoint.
 * onResume and onPause bracket the page for JAnalytics page tracking.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.DispDqPics_Adapter;
import com.example.wgjc.Adapter.RollViewPageAdapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe:商城详情
 */
public class shop_xq_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.roll_view_pager)
    RollPagerView rollPagerView;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.tet_price)
    TextView m_tetPrice;
    @BindView(R.id.recl_pics)
    RecyclerView m_rlPics;
    @BindView(R.id.tet_addgwc)
    TextView m_tetAddGwc;
    @BindView(R.id.ll_root)
    LinearLayout m_llRoot;
    private int jump;
    private String m_strId = "";
    private int m_iType = 0;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Detail picture URLs shown in m_rlPics.
     */
    private List<String> data;


    @Override
    public void init() {
        ButterKnife.bind(this);

        // Push the root layout below the status bar
        ViewGroup.MarginLayoutParams mlp =
                new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
        // The status-bar height from MyApplication becomes the top margin, so the content starts
        // below the status bar.
        mlp.topMargin = MyApplication.m_iStatuHeight;
        // The new params are RelativeLayout params, so this works only while m_llRoot's parent is
        // a RelativeLayout, because a parent casts its children's layout params to its own type.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(mlp);
        layoutParam.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParam.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        m_llRoot.setLayoutParams(layoutParam);


        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        // data must exist before get_Detail runs, because its callback appends the detail picture
        // URLs to it.
        data = new ArrayList<>();
        Intent intent = getIntent();
        m_iType = intent.getIntExtra("type", 0);
        // getStringExtra returns null when no "id" extra is present, which replaces the ""
        // default. That value is then sent as the id in both the detail and add requests.
        m_strId = intent.getStringExtra("id");
        get_Detail();
    }

    /**
     * Fetches the detail for m_strId. The screen is updated only when status is 1 and the data
     * array is non-empty. A network error is logged and a JSON error is printed, and in both cases
     * the views keep their layout defaults.
     */
    private void get_Detail() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_DETAIL)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
                .addParams("id", m_strId)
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
                                    JSONObject item;
                                    JSONArray lbPicArray = new JSONArray();
                                    // Only the first element is shown. getString throws if any
                                    // listed key is missing, which skips the rest of the fill,
                                    // including the banner adapter, title, price and picture list.
                                    item = jsonArray.getJSONObject(0);
                                    String lb_pic1 = item
                                            .getString("lb_pic1");

                                    JSONObject jb1 = new JSONObject();
                                    jb1.put("image", lb_pic1);
                                    // A URL is kept only when it is longer than five characters.
                                    // For example, a 14-character value is added, while a value of
                                    // 5 characters or fewer is dropped. The banner therefore holds
                                    // zero to five images, in lb_pic1 to lb_pic5 order.
                                    if (lb_pic1.length() > 5) {
                                        lbPicArray.put(jb1);
                                    }
                                    String lb_pic2 = item
                                            .getString("lb_pic2");

                                    JSONObject jb2 = new JSONObject();
                                    jb2.put("image", lb_pic2);
                                    if (lb_pic2.length() > 5) {
                                        lbPicArray.put(jb2);
                                    }
                                    String lb_pic3 = item
                                            .getString("lb_pic3");

                                    JSONObject jb3 = new JSONObject();
                                    jb3.put("image", lb_pic3);
                                    if (lb_pic3.length() > 5) {
                                        lbPicArray.put(jb3);
                                    }
                                    String lb_pic4 = item
                                            .getString("lb_pic4");

                                    JSONObject jb4 = new JSONObject();
                                    jb4.put("image", lb_pic4);
                                    if (lb_pic4.length() > 5) {
                                        lbPicArray.put(jb4);
                                    }
                                    String lb_pic5 = item
                                            .getString("lb_pic5");

                                    JSONObject jb5 = new JSONObject();
                                    jb5.put("image", lb_pic5);
                                    if (lb_pic5.length() > 5) {
                                        lbPicArray.put(jb5);
                                    }

                                    // The pics_ fields use the same length filter. They go into
                                    // data as plain strings for DispDqPics_Adapter, not as
                                    // {"image": url} objects.
                                    String pics_1 = item
                                            .getString("pics_1");

                                    if (pics_1.length() > 5) {
                                        data.add(pics_1);
                                    }

                                    String pics_2 = item
                                            .getString("pics_2");

                                    if (pics_2.length() > 5) {
                                        data.add(pics_2);
                                    }

                                    String pics_3 = item
                                            .getString("pics_3");

                                    if (pics_3.length() > 5) {
                                        data.add(pics_3);
                                    }


                                    String pics_4 = item
                                            .getString("pics_4");

                                    if (pics_4.length() > 5) {
                                        data.add(pics_4);
                                    }


                                    String pics_5 = item
                                            .getString("pics_5");

                                    if (pics_5.length() > 5) {
                                        data.add(pics_5);
                                    }
                                    // The banner adapter gets objects keyed "image", the shape
                                    // built above.
                                    RollViewPageAdapter rollAdapter = new RollViewPageAdapter(lbPicArray);
                                    rollPagerView.setAdapter(rollAdapter);
                                    String title = item
                                            .getString("title");
                                    m_tetTitle.setText(title);

                                    String price = item
                                            .getString("price");
                                    // The price string is shown as received, with only the
                                    // currency sign added in front.
                                    m_tetPrice.setText("￥" + price);
                                    // ScreenUtils.dip2px of 0 gives 0 spacing, so this one-column
                                    // decoration adds no gaps. It is added again on each
                                    // successful load of this screen.
                                    m_rlPics.addItemDecoration(new GridSpacingItemDecoration(1, ScreenUtils.dip2px(shop_xq_Activity.this, 0), false));
                                    m_rlPics.setLayoutManager(new GridLayoutManager(getApplication(),
                                            1));
                                    // data is filled before the adapter is attached, so the list
                                    // shows every kept pics_ URL at once.
                                    DispDqPics_Adapter adapter = new DispDqPics_Adapter(shop_xq_Activity.this, data, 1);
                                    m_rlPics.setAdapter(adapter);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Posts the current item id with the stored credentials. Unlike the detail request, the
     * decoded info is kept and passed to mToast, but only when status is 1. Any other status, a
     * network error or a JSON error gives the user no message.
     */
    private void add_Gwc() {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");

        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.ADD_SHOP_GWC)
                .addParams("action_user_id", userId)
                .addParams("user_token", userToken)
                .addParams("id", m_strId)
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
                                // info is URL-decoded as UTF-8. For example, "a%20b" becomes "a
                                // b", and a "+" becomes a space.
                                info = URLDecoder.decode(info,
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (status == 1) {
                                mToast(info);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given to onPageStart matches the one given to onPageEnd in onPause, so the
        // two calls pair up for the same page.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }

    @Override
    public void Data() {

    }

    /**
     * Back closes the screen. The add text calls add_Gwc, which sends one request per accepted
     * click.
     */
    @OnClick({R.id.img_back, R.id.tet_addgwc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_addgwc:
                add_Gwc();
                break;
        }
    }
}
