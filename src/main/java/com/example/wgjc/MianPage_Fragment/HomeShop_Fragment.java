/*
 * Shows the shop's items in a two-column grid and opens item detail or the cart. onCreateView
 * wires the cart button and immediately posts the stored user id and token to the item-list
 * endpoint. On status 1, the response's data array feeds a new adapter and also maps clicked
 * positions to item ids. On status 4, the stored user id is cleared and Scheduler_Activity is
 * opened. Network errors are only logged, which leaves the grid empty.
 */
package com.example.wgjc.MianPage_Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.OnClick;

import com.example.wgjc.Adapter.ShopItemList_Adapter;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.shop_gwc_Activity;
import com.example.wgjc.Home_Activity.shop_xq_Activity;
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

/**
 * 商城：商品列表，点击进入商品详情，右上角进入购物车
 */
public class HomeShop_Fragment extends Fragment {
    private View view;
    /**
     * The "Preferen" file is shared with other screens such as HuiYuan_Activity. Muser_id and
     * Muser_token are read from it, and Muser_id is blanked on status 4.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private RecyclerView m_reclShopList;
    //0 显示价格
    private int m_iType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_shop, container, false);
        preferen = getActivity().getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        m_reclShopList = view.findViewById(R.id.recl_shopList);
        m_reclShopList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        view.findViewById(R.id.tet_gwc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //购物车
                startActivity(new Intent(getActivity(), shop_gwc_Activity.class));
            }
        });
        // Hiding and showing this tab does not call onCreateView again, so the list loads once per
        // created view.
        getShopList();
        return view;
    }

    //获取商品列表
    private void getShopList() {
        // If either preference is missing, its parameter is sent as an empty string.
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_SHOP_LIST)
                .addParams("action_user_id", preferen.getString("Muser_id", ""))
                .addParams("user_token", preferen.getString("Muser_token", ""))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i("getShopList", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                Log.i("getShopList", "onResponse: " + response);
                // The reply can arrive after the fragment is detached. Without an activity there
                // is no context for the adapter, toast or startActivity below.
                if (getActivity() == null)
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    String info = jsonObject.getString("info");
                    // Statuses other than 1 and 4 are ignored, and a malformed body is only
                    // printed.
                    if (status == 1) {
                        // Declared final so the click listener reads from the same array the
                        // adapter shows. For example, tapping position 3 sends data[3].id as the
                        // "id" extra.
                        final JSONArray jsonArray = jsonObject.getJSONArray("data");
                        ShopItemList_Adapter shopItemList_adapter = new ShopItemList_Adapter(getContext(), jsonArray, m_iType);
                        shopItemList_adapter.setOnItemClickListener(new ShopItemList_Adapter.onItemClick() {
                            @Override
                            public void onItemClick(View v, int position) {
                                try {
                                    Intent intent = new Intent(getContext(), shop_xq_Activity.class);
                                    intent.putExtra("id", jsonArray.getJSONObject(position).getString("id"));
                                    // The detail screen gets the same type the grid used, 0 here.
                                    intent.putExtra("type", m_iType);
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        m_reclShopList.setAdapter(shopItemList_adapter);
                    } else if (status == 4) {
                        try {
                            // info is URL-encoded, so percent escapes are decoded as UTF-8 before
                            // the toast shows it.
                            Toast.makeText(getActivity(), URLDecoder.decode(info, "UTF-8"), Toast.LENGTH_SHORT).show();
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Only the user id is blanked; the token stays stored. commit writes
                        // synchronously before the next screen opens.
                        edit.putString("Muser_id", "");
                        edit.commit();
                        startActivity(new Intent(getActivity(), Scheduler_Activity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({})
    public void onViewClicked(View view) {
    }
}
