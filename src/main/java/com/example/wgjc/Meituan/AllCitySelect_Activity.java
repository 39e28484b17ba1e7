/*
 * City picker screen with two tabs, domestic and foreign, each backed by a fragment in a
 * ViewPager, plus a SearchView. Each query change or submit filters MainActivity.cityXhJsonArr by
 * substring of each entry's name and shows the matches in a RecyclerView in place of the tabbed
 * area, restoring the tabs when the query is empty. Tapping a match when the activity was started
 * with a Jump extra of 1 returns that city's name and id with result code 4343 and closes the
 * screen. The search results array is a field shared between the filtering step and the tap
 * handler.
 */
package com.example.wgjc.Meituan;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Adapter.AllCityTab_Adapter;
import com.example.wgjc.Adapter.SearchCity_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.MainActivity;
import com.example.wgjc.MianPage_Fragment.ContryIn_Fragment;
import com.example.wgjc.MianPage_Fragment.ContryOut_Fragment;
import com.example.wgjc.R;
import com.example.wgjc.Slliding_Activiyty.MindMessage_Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部城市选择列表
 */
public class AllCitySelect_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tab_chooseCity)
    TabLayout tabChooseCity;
    @BindView(R.id.viewpager_tab)
    ViewPager viewpagerTab;
    @BindView(R.id.recy_cityAll)
    RecyclerView rc_cityAll;
    private FragmentManager manager;

    @BindView(R.id.auto_findName)
    SearchView autoFindName;
    /**
     * Tab titles; index i pairs with the fragment at the same index in cityFragment.
     */
    private ArrayList<String> cityNames;
    private ArrayList<Fragment> cityFragment;
    /**
     * Read from the Jump extra, defaulting to 0; only the value 1 makes a tapped result return to
     * the caller.
     */
    private int jump;
    /**
     * Replaced on every search; the tap handler reads from it by position, so positions always
     * refer to the latest result set.
     */
    JSONArray jsonArray;
    @BindView(R.id.my_root)
    LinearLayout ll_myRoot;

    @Override
    public int getLayout() {
        return R.layout.activity_all_city_select_;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);

        // Returning early when tabs already exist keeps a repeated init from adding a second
        // adapter and duplicate tabs.
        if (tabChooseCity.getTabCount() > 0) {
            return;
        }
        jump = getIntent().getIntExtra("Jump", 0);


        cityFragment = new ArrayList<Fragment>();
        cityNames = new ArrayList<>();


        // Order must match the fragments added below: title 0 goes with the domestic fragment,
        // title 1 with the foreign one.
        cityNames.add("国内城市");
        cityNames.add("国外城市");

        ContryIn_Fragment contryIn_fragment = new ContryIn_Fragment();
        ContryOut_Fragment contryOut_Fragment = new ContryOut_Fragment();


        cityFragment.add(contryIn_fragment);
        cityFragment.add(contryOut_Fragment);

        manager = getSupportFragmentManager();

        AllCityTab_Adapter cityTab_adapter = new AllCityTab_Adapter(manager, this, cityNames, cityFragment);
        viewpagerTab.setAdapter(cityTab_adapter);

        tabChooseCity.addTab(tabChooseCity.newTab(), 0, true);
        tabChooseCity.addTab(tabChooseCity.newTab(), 1, true);
        // setupWithViewPager rebuilds the tab strip from the pager adapter, so the tabs shown come
        // from the adapter's pages.
        tabChooseCity.setupWithViewPager(viewpagerTab);


        // Expands the search field at once instead of showing only the search icon.
        autoFindName.setIconified(false);

        //实现搜索监听
        autoFindName.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query hides the result list and shows the root layout again; any other
                // text searches and swaps the two.
                if (query.equals("")) {
                    rc_cityAll.setVisibility(View.GONE);
                    ll_myRoot.setVisibility(View.VISIBLE);
                } else {
                    SearchCity(query);
                    rc_cityAll.setVisibility(View.VISIBLE);
                    ll_myRoot.setVisibility(View.GONE);
                }
                // Returning false lets SearchView carry out its default handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.equals("")) {
                    rc_cityAll.setVisibility(View.GONE);
                    ll_myRoot.setVisibility(View.VISIBLE);
                } else {
                    SearchCity(newText);
                    rc_cityAll.setVisibility(View.VISIBLE);
                    ll_myRoot.setVisibility(View.GONE);
                }
                return false;
            }
        });


    }

    /**
     * 实现搜索城市名称
     */
    private void SearchCity(String newText) {
        // Scans every entry and keeps those whose name contains the query; for name "Guangzhou"
        // and query "zhou", indexOf gives 5, which is at least 0, so the entry is kept, while
        // "Zhou" gives -1 because the match is case-sensitive.
        String city_name;
        jsonArray = new JSONArray();
        int length = MainActivity.cityXhJsonArr.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jsonObject = MainActivity.cityXhJsonArr.getJSONObject(i);
                city_name = jsonObject.getString("name");
                int indexOf = city_name.indexOf(newText);
                if (indexOf >= 0) {
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                // An entry that is not an object or lacks a name is logged and skipped, and the
                // scan goes on.
                e.printStackTrace();
            }
        }


        // A new layout manager and adapter are set on each search so the list reflects the fresh
        // jsonArray.
        rc_cityAll.setLayoutManager(new LinearLayoutManager(this));
        SearchCity_Adapter cityAllAdapter = new SearchCity_Adapter(this, jsonArray);
        rc_cityAll.setAdapter(cityAllAdapter);
        cityAllAdapter.setOnRecyclerLisoners(new SearchCity_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int position) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(position);

                    // For any other Jump value a tap does nothing and the screen stays open.
                    if (jump == 1) {
                        Intent intent = new Intent(AllCitySelect_Activity.this, MindMessage_Activity.class);
                        intent.putExtra("curCity", jsonObject.getString("name"));
                        intent.putExtra("curCityCode", jsonObject.getString("id"));
                        // The caller has to check for this exact result code and read curCity and
                        // curCityCode from the returned intent.
                        setResult(4343, intent);
                        finish();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Bound to both ids through the ViewBinding class; a click on the tab layout reaches the
     * second case, which does nothing.
     */
    @OnClick({R.id.img_back, R.id.tab_chooseCity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tab_chooseCity:
                break;
        }
    }

    /**
     * Empty implementation of BaseActivity's Data hook.
     */
    @Override
    public void Data() {

    }
}
