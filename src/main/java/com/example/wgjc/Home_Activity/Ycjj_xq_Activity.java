/*
 * Shows the details of one item whose id arrives in the "id" extra. It also reads a "type" extra,
 * and type 2 reveals the ll_jc entry. init moves the root layout below the status bar and posts
 * the id to fetch the detail. The reply's first row fills a picture carousel, the title, the
 * content, a price range and a one-column picture list, and stores the VR link, title and mobile
 * number. Clicks use the stored values later: ll_jc opens GgWeb_Activity with the link, and the
 * bottom bar opens the dialer with the number. Until the reply arrives these fields hold "", so
 * the ll_jc click does nothing.
 */
package com.example.wgjc.Home_Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
 * 演出接洽具体页面
 */
public class Ycjj_xq_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.roll_view_pager)
    RollPagerView rollPagerView;
    @BindView(R.id.tet_title)
    TextView m_tetTitle;
    @BindView(R.id.tet_cont)
    TextView m_tetCont;
    @BindView(R.id.tet_price)
    TextView m_tetPrice;
    @BindView(R.id.recl_pics)
    RecyclerView m_rlPics;
    @BindView(R.id.ll_jc)
    LinearLayout m_llJc;
    @BindView(R.id.ll_root)
    LinearLayout m_llRoot;
    @BindView(R.id.rl_bottom)
    RelativeLayout m_rlTel;
    private int jump;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    /**
     * Detail picture URLs taken from pics_1 to pics_5 in order, holding only values longer than 5
     * characters. They are filled once by the reply and then shown by DispDqPics_Adapter.
     */
    private List<String> data;
    private String m_strId = "";
    private int m_iType = 0;
    private String m_strVrLink = "";   //VR链接
    private String m_strTitle = "";
    /**
     * Stays "" until the detail reply sets it, so a dial before then opens the dialer with only
     * "tel:".
     */
    private String m_strMobile = "";   //电话号码

    @Override
    public int getLayout() {
        return R.layout.activity_ycjj_detail;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        // Copies the root's current margins, then sets the top margin to the status bar height so
        // the content starts below the bar. Width fills the parent and height wraps the content.
        final ViewGroup.MarginLayoutParams mParams = new ViewGroup.MarginLayoutParams(m_llRoot.getLayoutParams());
        mParams.setMargins(0, MyApplication.m_iStatuHeight, 0, 0);
        RelativeLayout.LayoutParams parmsf = new RelativeLayout.LayoutParams(mParams);
        parmsf.width = ViewGroup.LayoutParams.MATCH_PARENT;
        parmsf.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        m_llRoot.setLayoutParams(parmsf);

        preferen = getSharedPreferences("Preferen", MODE_PRIVATE);
        edit = preferen.edit();
        data = new ArrayList<>();

        Intent intent = getIntent();
        m_iType = intent.getIntExtra("type", 0);
        m_strId = intent.getStringExtra("id");

        // Only type 2 changes the layout by showing ll_jc. Types 0 and 1, and any other value,
        // keep the layout as inflated.
        switch (m_iType) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                m_llJc.setVisibility(View.VISIBLE);
                break;
        }

        // Called once per creation, so the picture list's decoration and adapter are set up once.
        get_Detail();

    }

    @Override
    public void Data() {

    }

    private void get_Detail() {
        String userId = preferen.getString("Muser_id", "");
        String mtoken = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_YCJJ_DETAIL)
                .addParams("action_user_id", userId)
                .addParams("user_token", mtoken)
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
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("status");
                            String msg = jsonObject.getString("info");
                            try {
                                msg = URLDecoder.decode(msg, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (code == 1) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first element of data is used. An empty array leaves
                                // the page as inflated and the stored link, title and mobile as
                                // "".
                                if (jsonArray.length() > 0) {
                                    JSONArray m_jlbPicArray = new JSONArray();
                                    JSONObject json = jsonArray.getJSONObject(0);
                                    String m_strLbPic1 = json.getString("lb_pic1");
                                    m_strVrLink = json.getString("vr_link");
                                    m_strTitle = json.getString("title");
                                    m_strMobile = json.getString("mobile");
                                    JSONObject jb1 = new JSONObject();
                                    jb1.put("image", m_strLbPic1);
                                    // A carousel image is kept only if its value is longer than 5
                                    // characters; a 3-character value, for example, is dropped.
                                    // The carousel therefore shows 0 to 5 images in lb_pic1 to
                                    // lb_pic5 order.
                                    if(m_strLbPic1.length() > 5){
                                        m_jlbPicArray.put(jb1);
                                    }

                                    String m_strLbPic2 = json.getString("lb_pic2");
                                    JSONObject jb2 = new JSONObject();
                                    jb2.put("image", m_strLbPic2);
                                    if(m_strLbPic2.length() > 5){
                                        m_jlbPicArray.put(jb2);
                                    }

                                    String m_strLbPic3 = json.getString("lb_pic3");
                                    JSONObject jb3 = new JSONObject();
                                    jb3.put("image", m_strLbPic3);
                                    if(m_strLbPic3.length() > 5){
                                        m_jlbPicArray.put(jb3);
                                    }

                                    String m_strLbPic4 = json.getString("lb_pic4");
                                    JSONObject jb4 = new JSONObject();
                                    jb4.put("image", m_strLbPic4);
                                    if(m_strLbPic4.length() > 5){
                                        m_jlbPicArray.put(jb4);
                                    }

                                    String m_strLbPic5 = json.getString("lb_pic5");
                                    JSONObject jb5 = new JSONObject();
                                    jb5.put("image", m_strLbPic5);
                                    if(m_strLbPic5.length() > 5){
                                        m_jlbPicArray.put(jb5);
                                    }

                                    //展示图片
                                    String m_strPics1 = json.getString("pics_1");
                                    // The same rule of more than 5 characters applies to the
                                    // detail pictures, which are added to data in pics_1 to pics_5
                                    // order.
                                    if (m_strPics1.length() > 5) {
                                        data.add(m_strPics1);
                                    }
                                    String m_strPics2 = json.getString("pics_2");
                                    if (m_strPics2.length() > 5) {
                                        data.add(m_strPics2);
                                    }
                                    String m_strPics3 = json.getString("pics_3");
                                    if (m_strPics3.length() > 5) {
                                        data.add(m_strPics3);
                                    }
                                    String m_strPics4 = json.getString("pics_4");
                                    if (m_strPics4.length() > 5) {
                                        data.add(m_strPics4);
                                    }
                                    String m_strPics5 = json.getString("pics_5");
                                    if (m_strPics5.length() > 5) {
                                        data.add(m_strPics5);
                                    }

                                    // The carousel receives only the images that passed the length
                                    // check.
                                    RollViewPageAdapter adapter = new RollViewPageAdapter(m_jlbPicArray);
                                    rollPagerView.setAdapter(adapter);
                                    m_tetTitle.setText(json.getString("title"));
                                    m_tetCont.setText(json.getString("content"));
                                    String price1 = json.getString("price1");
                                    String price2 = json.getString("price2");
                                    // Joins both values as a range. For example, price1 "100" and
                                    // price2 "300" display as "￥100-300".
                                    m_tetPrice.setText("￥" + price1 + "-" + price2);

                                    // A single-column grid with spacing of 0 dp shows the pictures
                                    // as one vertical list.
                                    m_rlPics.addItemDecoration(new GridSpacingItemDecoration(1, ScreenUtils.dip2px(Ycjj_xq_Activity.this, 0), false));
                                    m_rlPics.setLayoutManager(new GridLayoutManager(Ycjj_xq_Activity.this.getApplication(), 1));
                                    MyApplication.dip2px(getApplicationContext(), 0);

                                    DispDqPics_Adapter adapter1 = new DispDqPics_Adapter(Ycjj_xq_Activity.this, data, 1);
                                    m_rlPics.setAdapter(adapter1);
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.ll_jc, R.id.rl_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_jc:
                // Only opens when the reply has set a non-empty link. The page title goes along as
                // the "title" extra.
                if (!m_strVrLink.equals("")) {
                    Intent intent1 = new Intent(Ycjj_xq_Activity.this, GgWeb_Activity.class);
                    intent1.putExtra("url", m_strVrLink);
                    intent1.putExtra("title", m_strTitle);
                    startActivity(intent1);
                }
                break;
            case R.id.rl_bottom:  //拨打电话
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. If no app handles it, startActivity throws, and the catch below
                    // shows a toast.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri telUri = Uri.parse("tel:" + m_strMobile);
                    intent.setData(telUri);
                    startActivity(intent);
                } catch (Exception e) {
                    mToast("拨打失败，请进行授权！");
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");

    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }

}
