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

/*
 * 获取列表的Head
 * */
public class GetZdtjNHead_Adapter extends RecyclerView.Adapter<GetZdtjNHead_Adapter.myViewHolder> {

    //上下文
    private Context context;

    //列表
    private JSONArray dataArray;

    private String m_StrDqId;

    //子列表适配器
    private AllTripMsgItemZd_Adapter allTripMsgItemZd_adapter;

    //构造函数
    public GetZdtjNHead_Adapter(Context context, JSONArray data, String m_StrDqId) {

        this.context = context;
        this.dataArray = data;
        this.m_StrDqId = m_StrDqId;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // With a null parent, the item root's layout_* attributes are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.all_item_ntj, null);
        myViewHolder holder = new myViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {

        // Each group has "key", "ss", "sc", "ys", "yc" and "value". A missing text shows empty,
        // and a missing or non-array "value" shows no rows.
        try {

            //表头
            JSONObject jsonObject = dataArray.getJSONObject(i);
            String strKey =  jsonObject.optString("key");
            // The header colour is set again on every bind, so no recycled row keeps a different
            // colour.
            myViewHolder.tettime.setTextColor(Color.parseColor("#929292"));
            myViewHolder.tettime.setText(strKey);

            //顶部金额
            myViewHolder.tetSy.setText(jsonObject.optString("ss"));
            // The four totals are shown exactly as the strings received, with no formatting.
            myViewHolder.tetSc.setText(jsonObject.optString("sc"));
            myViewHolder.tetYs.setText(jsonObject.optString("ys"));
            myViewHolder.tetYc.setText(jsonObject.optString("yc"));

            //列表获取
            JSONArray childs = jsonObject.optJSONArray("value");

            //列表加载
            allTripMsgItemZd_adapter = new AllTripMsgItemZd_Adapter(context, childs);

            // A new layout manager and child adapter are made on every bind. The field keeps only
            // the last bound group's adapter.
            myViewHolder.recltrip.setLayoutManager(new LinearLayoutManager(context));

            myViewHolder.recltrip.setAdapter(allTripMsgItemZd_adapter);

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


    /**
     * Holds the header date, four total fields and the nested list for one group.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {

        //透过表头获取时间
        TextView tettime;

        //透过表头获取子Item  RecyclerView
        RecyclerView recltrip;

        //表头中 底部 收益
        TextView tetSy;

        TextView tetSc;

        TextView tetYs;

        TextView tetYc;

        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            //获取时间TextView
            tettime = itemView.findViewById(R.id.tet_timeItem);

            //获取 子item Val
            recltrip = itemView.findViewById(R.id.recl_tripItem);

            //表头中 底部 收益
            tetSy = itemView.findViewById(R.id.tet_SyMoney);

            tetSc = itemView.findViewById(R.id.te_ScMoney);

            tetYs = itemView.findViewById(R.id.te_YsMoney);

            tetYc = itemView.findViewById(R.id.te_YcMoney);

        }
    }


}
