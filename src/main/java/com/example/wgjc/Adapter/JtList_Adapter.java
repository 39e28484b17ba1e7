/*
 * Binds a JSONArray of objects into RecyclerView rows showing a title, a Picasso image from
 * MyApplication.ALLSTHING plus "zs_pic", a "jianj" text and a price range. The array passed in is
 * edited in place by DelItem and UpdateItems, while clearData replaces it with a new empty array.
 * Each of these calls notifyDataSetChanged. Each holder attaches its click listener once, in its
 * constructor, and reports the holder's position at the moment of the tap to the listener set by
 * setOnItemClickListener.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JtList_Adapter extends
        RecyclerView.Adapter<JtList_Adapter.myViewHolder> {
    private Context context;
    /**
     * Shared with the caller until clearData assigns a new array.
     */
    private JSONArray dataArray;

    public JtList_Adapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jt, null);
        myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        try {
            // The fields are read in order, and the first missing key jumps to the catch. Views
            // set before that point are updated, and the rest keep their recycled contents.
            String data_names = dataArray.getJSONObject(position).getString("title");
            holder.te_mc.setText(data_names);
            Picasso.with(context)
                    .load(MyApplication.ALLSTHING + dataArray.getJSONObject(position).getString("zs_pic"))
                    .into(holder.img_fm);
            holder.te_jianj.setText(dataArray.getJSONObject(position).getString("jianj"));

            // getInt throws JSONException when the key is missing or its value cannot be read as a
            // number, so the price text is then left unchanged.
            int pricei = dataArray.getJSONObject(position).getInt("price1");
            int pricei2 = dataArray.getJSONObject(position).getInt("price2");

            String prices = "";
            // Example: price1 120 and price2 300 give "￥120-300". A price1 of 0 or less gives the
            // fixed text instead, and price2 is then not shown.
            if (pricei > 0) {
                prices = "￥" + String.valueOf(pricei)+"-"+String.valueOf(pricei2);
            } else {
                prices = "面议";
            }
            holder.te_price.setText(prices);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns null when the index is out of range or the entry is not an object, because the
     * JSONException is caught here.
     */
    public JSONObject GetItemInfo(int position) {
        JSONObject jInfo = null;
        try {
            jInfo = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jInfo;
    }

    public void DelItem(int position) {
        // Later items shift down one index, and the full notify rebinds every visible row.
        dataArray.remove(position);
        // 提醒数据改变
        notifyDataSetChanged();
    }

    //更新集合
    public void UpdateItems(JSONArray json) {
        // Appends entries one by one and stops at the first one that is not a JSON object. Items
        // already appended stay, and the notify still runs.
        for (int i = 0; i < json.length(); i++) {
            try {
                dataArray.put(json.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        notifyDataSetChanged();
    }

    // 清空
    public void clearData() {
        // A new array is assigned, so the array the caller passed to the constructor keeps its
        // items.
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout ra_root;
        TextView te_mc;//名称
        ImageView img_fm;//封面
        TextView te_jianj;
        TextView te_price;
        TextView te_ckjs; //查看全文

        public myViewHolder(View itemView) {
            super(itemView);
            ra_root = (RelativeLayout)itemView.findViewById(R.id.ll_dipfw) ;
            te_mc = (TextView) itemView.findViewById(R.id.tet_title);
            img_fm = (ImageView) itemView.findViewById(R.id.img_dpfm);
            te_jianj = (TextView) itemView.findViewById(R.id.tet_jianj);
            te_price = (TextView) itemView.findViewById(R.id.tet_price);
            te_ckjs = (TextView)itemView.findViewById(R.id.tet_ckjs);
            // The listener is attached once, when the holder is created. Because getPosition is
            // read at tap time rather than captured at bind time, the reported index follows the
            // holder after rebinding.
            ra_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onItemClick.onItemClick(v,getPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private onItemClick onItemClick;

    public interface onItemClick {
        void onItemClick(View v, int pos);
    }

    @Override
    public int getItemViewType(int position) {

        // One view type for every row.
        return 1;
    }
}
