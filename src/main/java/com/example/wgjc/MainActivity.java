/*
 * Hosts the five home tabs as fragments in one container and loads the shared city table once per
 * process. init parses the bundled city JSON into a static array and an id-keyed lookup, adds
 * every fragment hidden, and wires each tab. Tab clicks and onResume both go through showPage,
 * which shows one fragment, marks its tab selected and stores the index in
 * MyApplication.m_iCurrPage, so the same tab comes back on resume. Image picks made from the
 * circle tab return to this activity and are handed to that fragment.
 */
package com.example.wgjc;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.MianPage_Fragment.HomeMy_Fragment;
import com.example.wgjc.MianPage_Fragment.HomeShop_Fragment;
import com.example.wgjc.MianPage_Fragment.HomeWeb_Fragment;
import com.example.wgjc.MianPage_Fragment.HomeYcjj_Fragment;
import com.example.wgjc.MianPage_Fragment.HomeYyq_Fragment;
import com.example.wgjc.Utils.JsonReadUtil;
import com.example.wgjc.Utils.MyApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String CityFileName = "myallcity.json"; //所有城市的文件名
    //城市id -> 城市信息
    public static JSONObject cityJsonObj;
    //所有城市 [{id,name,out}]
    public static JSONArray cityXhJsonArr;
    private Fragment[] fragments;
    private TextView[] tabs;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init() {
        // Static fields outlive this activity, so the file is parsed only while cityXhJsonArr is
        // still null. On a JSON error neither static is assigned, and the next init tries again.
        if (cityXhJsonArr == null) {
            try {
                JSONArray cityArr = new JSONArray(JsonReadUtil.getJsonStr(this, CityFileName));
                JSONObject cityById = new JSONObject();
                for (int i = 0; i < cityArr.length(); i++) {
                    // Maps each id string to its full city object, so an entry with id "12" is
                    // found under key "12". A repeated id keeps the later entry.
                    cityById.put(cityArr.getJSONObject(i).getString("id"), cityArr.getJSONObject(i));
                }
                // Both statics are assigned only after the loop finishes, so readers never see a
                // half-built map.
                cityJsonObj = cityById;
                cityXhJsonArr = cityArr;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fragment and tab arrays are index-aligned. Position 1 must stay HomeYyq_Fragment
        // because onActivityResult casts fragments[1].
        fragments = new Fragment[]{new HomeWeb_Fragment(), new HomeYyq_Fragment(), new HomeYcjj_Fragment(),
                new HomeShop_Fragment(), new HomeMy_Fragment()};
        tabs = new TextView[]{findViewById(R.id.tab_web), findViewById(R.id.tab_yyq), findViewById(R.id.tab_ycjj),
                findViewById(R.id.tab_shop), findViewById(R.id.tab_my)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Every fragment is added and hidden in one transaction, so each keeps its views and
            // state when tabs switch instead of being recreated.
            transaction.add(R.id.main_content, fragments[i]).hide(fragments[i]);
            tabs[i].setOnClickListener(this);
        }
        transaction.commit();
    }

    @Override
    public void Data() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored tab on every resume, so the visible fragment matches m_iCurrPage.
        showPage(MyApplication.m_iCurrPage);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Matches by reference to find the index of the clicked tab.
            if (tabs[i] == v) {
                showPage(i);
            }
        }
    }

    //艺友圈页换背景图：选图在本页返回（HomeYyq_Fragment 用 getActivity() 打开选图），交给该页上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                HomeYyq_Fragment yyq = (HomeYyq_Fragment) fragments[1];
                // Uses the compressed file if there is one, otherwise the cropped file, otherwise
                // the original path.
                yyq.ImgPath = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
                // The fragment's popup must already exist here; it is closed before the upload
                // starts.
                yyq.mPop.dismiss();
                yyq.upDateBackgrouPic(yyq.ImgPath);
            }
        }
    }

    //显示第 page 页，并记住当前页
    private void showPage(int page) {
        MyApplication.m_iCurrPage = page;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == page) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            // For a page in 0..4 exactly one tab ends up selected. An out-of-range page hides
            // every fragment and clears every tab.
            tabs[i].setSelected(i == page);
        }
        transaction.commit();
    }
}
