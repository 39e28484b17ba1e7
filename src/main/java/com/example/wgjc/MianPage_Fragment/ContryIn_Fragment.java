/*
 * Lists cities from the shared table whose out flag equals m_iOut, which is 0 unless a subclass
 * changes it. When the hosting activity was started with Jump equal to 1, a tap returns the chosen
 * city to the caller. onCreateView filters MainActivity.cityXhJsonArr into a local array. That
 * array both backs the adapter and resolves tapped positions, so list positions and array indexes
 * always match.
 */
package com.example.wgjc.MianPage_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wgjc.Adapter.SearchCity_Adapter;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国内城市（MainActivity.cityXhJsonArr 中 out 为 0 的城市）
 */
public class ContryIn_Fragment extends Fragment {
    //0 国内城市，1 国外城市
    protected int m_iOut = 0;
    private JSONArray jsonArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contry_city, container, false);
        jsonArray = new JSONArray();
        // Reads the static table directly, so MainActivity must have loaded it before this view is
        // created. An entry without a readable out value is skipped by itself rather than stopping
        // the whole list.
        for (int i = 0; i < MainActivity.cityXhJsonArr.length(); i++) {
            try {
                JSONObject jsonObject = MainActivity.cityXhJsonArr.getJSONObject(i);
                if (jsonObject.getInt("out") == m_iOut) {
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        RecyclerView recyCity = view.findViewById(R.id.recy_city);
        recyCity.setLayoutManager(new LinearLayoutManager(getActivity()));
        SearchCity_Adapter cityAdapter = new SearchCity_Adapter(getActivity(), jsonArray);
        recyCity.setAdapter(cityAdapter);
        cityAdapter.setOnRecyclerLisoners(new SearchCity_Adapter.onRecyclerLisoner() {
            @Override
            public void onRecylerOnclick(int position) {
                // 与 AllCitySelect_Activity 的搜索列表相同：Jump 为 1 时返回所选城市
                if (getActivity().getIntent().getIntExtra("Jump", 0) == 1) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(position);
                        Intent intent = new Intent();
                        intent.putExtra("curCity", jsonObject.getString("name"));
                        intent.putExtra("curCityCode", jsonObject.getString("id"));
                        // The caller receives result code 4343 with curCity set to the name and
                        // curCityCode set to the id. For example, tapping the entry with id "12"
                        // returns curCityCode "12".
                        getActivity().setResult(4343, intent);
                        getActivity().finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return view;
    }
}
