package com.example.wgjc.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wgjc.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each group object needs "key" (header text), "sy" and "zc" (the two totals) and "value" (an
 * array shown in a nested list).
 */
public class GetZdtjHead_Adapter extends RecyclerView.Adapter<GetZdtjHead_Adapter.myViewHolder> {

    //上下文
    private Context context;

    //列表
    private JSONArray dataArray;

    private String m_StrDqId;

    //子列表适配器
    private GetZdtjItem_Adapter getZdtjItem_adapter;

    //构造函数
    public GetZdtjHead_Adapter(Context context, JSONArray data, String m_StrDqId) {

        this.context = context;
        this.dataArray = data;
        // Passed on to every child adapter, which uses it to choose per-ID type names.
        this.m_StrDqId = m_StrDqId;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.all_item_tj, null);
        myViewHolder holder = new myViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {

        // A missing group field shows empty, and a missing list shows no rows.
        try {
            //表头
            JSONObject jsonObject = dataArray.getJSONObject(i);
            String strKey = jsonObject.optString("key");
            myViewHolder.tettime.setTextColor(Color.parseColor("#929292"));
            myViewHolder.tettime.setText(strKey);

            //顶部收益
            myViewHolder.tetSy.setText(jsonObject.optString("sy"));

            //顶部支出
            myViewHolder.tetZc.setText(jsonObject.optString("zc"));

            //列表
            JSONArray childs = jsonObject.optJSONArray("value");

            //列表加载
            getZdtjItem_adapter = new GetZdtjItem_Adapter(context, childs, m_StrDqId);

            // A fresh layout manager and child adapter are built on every bind. The field
            // therefore refers only to the most recently bound group's adapter.
            myViewHolder.recltrip.setLayoutManager(new LinearLayoutManager(context));

            myViewHolder.recltrip.setAdapter(getZdtjItem_adapter);

        } catch (JSONException e) {

        }

    }

    @Override
    public int getItemCount() {

        //获取列表数目

        if (dataArray != null) {
            // A null array counts as zero groups.
            return dataArray.length();

        } else {
            return 0;

        }

    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        //表头中
        TextView tettime; //表头中 时间

        //透过表头获取子Item  RecyclerView
        RecyclerView recltrip;

        //表头中 底部 收益
        TextView tetSy;

        //表头中 底部 支出
        TextView tetZc;


        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            //获取时间TextView
            tettime = itemView.findViewById(R.id.tet_timeItem);

            //获取 子item Val
            recltrip = itemView.findViewById(R.id.recl_tripItem);

            //表头中 底部 收益
            tetSy = itemView.findViewById(R.id.tet_SyMoney);

            //表头中 底部 支出
            tetZc = itemView.findViewById(R.id.te_ZcMoney);

        }
    }


}
