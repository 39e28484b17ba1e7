package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wgjc.R;

import org.json.JSONArray;
import org.json.JSONException;

/*
 * 会员列表Adapter
 * */
public class HyList_Adapter extends RecyclerView.Adapter<HyList_Adapter.myViewHolder> {


    //上下文
    private Context context;

    //数据
    private JSONArray dataArray;

    /*
     * 构造函数
     * @param context 上下文
     * @param dataArray 数据
     * */
    public HyList_Adapter(Context context, JSONArray dataArray) {

        this.context = context;
        this.dataArray = dataArray;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        View view = LayoutInflater.from(context).inflate(R.layout.item_hy, null);
        myViewHolder holder = new myViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {


        try {
            //标题
            myViewHolder.te_title.setText(dataArray.getJSONObject(i).getString("type_name"));

            //价格
            String strJiag = "￥" + dataArray.getJSONObject(i).getString("price");
            // The price string is shown unchanged after the yuan sign, so "30" shows as ￥30.
            myViewHolder.te_price.setText(strJiag);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Requires a non-null array. A null one throws here.
        return dataArray.length();
    }

    /**
     * Every row uses the same layout, so one constant type is enough.
     */
    public int getItemViewType(int position) {

        //返回数据类型   列表
        //1 列表样式
        int type = 1;

        //因为只有1种  返回
        return type;
    }


    public void setOnItemClickListener(onItemClick onItemClick1) {

        onItemClick = onItemClick1;
    }

    private onItemClick onItemClick;

    public interface onItemClick {

        public void onItemClick(View view, int position);

    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        //内容标题
        TextView te_title;

        //价格
        TextView te_price;

        //视图
        LinearLayout tv_items;

        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            te_title = itemView.findViewById(R.id.tet_title);

            te_price = itemView.findViewById(R.id.tet_price);

            // The lin_backG view is the tap target and is passed as the view argument to the
            // listener.
            tv_items = itemView.findViewById(R.id.lin_backG);

            tv_items.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // There is no null check. setOnItemClickListener must be called before any row
                    // can be tapped.
                    onItemClick.onItemClick(v, getPosition());

                }
            });

        }
    }
}
