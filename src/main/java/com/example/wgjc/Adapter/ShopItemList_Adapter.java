/*
 * Shows product rows from a JSONArray in a RecyclerView, each with a title, a cover image and, in
 * one mode, a price. m_iType picks the mode for every row at once: 0 shows the "price" string, and
 * any other value hides the price view. The constructor sets the mode and each UpdateItems call
 * replaces it. Taps on the cover go to the listener from setOnItemClickListener. UpdateItems,
 * DelItem and clearData add, remove or clear rows, and each redraws the whole list.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopItemList_Adapter extends RecyclerView.Adapter<ShopItemList_Adapter.myViewHolder> {
    /**
     * Display mode shared by all rows: 0 shows prices, and any other value hides them.
     */
    private int m_iType;

    public ShopItemList_Adapter(Context context, JSONArray dataArray,int m_iType) {
        this.context = context;
        this.dataArray = dataArray;
        this.m_iType=m_iType;
    }

    private Context context;
    private JSONArray dataArray;
    private onItemClick onItemClick;

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, so every row uses the item_shop layout.
        return 1;
    }

    @NonNull
    @Override
    public ShopItemList_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopItemList_Adapter.myViewHolder holder, final int position) {
        try {
            // A missing "title" or "zs_pic" skips the rest of this binding. The row then keeps the
            // recycled holder's price and tap handler, including the position that handler
            // captured.
            holder.te_mc.setText(dataArray.getJSONObject(position).getString("title"));
            // The cover URL is MyApplication.ALLSTHING followed by the "zs_pic" string. No error
            // image is given for a failed load.
            Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("zs_pic")).into(holder.img_fm);
            if(m_iType == 0)
            {
                // The string is shown exactly as stored, after a yuan sign. For example, "12.50"
                // appears as ￥12.50.
                String jg = "￥" + dataArray.getJSONObject(position).getString("price");
                holder.te_price.setText(jg);
                holder.te_price.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.te_price.setVisibility(View.GONE);
            }

            // Only the cover image can be tapped. The listener is called without a null check, so
            // it must be set before a tap, and it receives the position captured at bind time.
            holder.img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v,position);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns the stored object itself, not a copy, or null when pos holds no object.
     */
    public JSONObject GetItemInfo(int pos) {
        JSONObject jsonObject=null;
        try {
            jsonObject= dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Removes the element and redraws every row, so the positions held by tap handlers are
     * refreshed.
     */
    public void DelItem(int pos) {
        dataArray.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends the objects in data and stops at the first element that is not an object. The new
     * mode also applies to rows that were already loaded.
     */
    public void UpdateItems(JSONArray data,int iType){
        this.m_iType=iType;
        for(int i=0;i<data.length();i++){
            try {
                dataArray.put(data.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyDataSetChanged();
    }
    public void clearData(){
        // Swaps in a new array, so the array passed to the constructor keeps its contents but is
        // no longer shown.
        this.dataArray=new JSONArray();
        notifyDataSetChanged();
    }
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_mc;//名称
        ImageView img_fm;//封面
        TextView te_price;//价格
        public myViewHolder(View holder) {
            super(holder);
            te_mc=holder.findViewById(R.id.tet_dqmc);
            img_fm=holder.findViewById(R.id.img_dqfm);
            te_price=holder.findViewById(R.id.tet_price);
        }
    }

    public interface onItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(ShopItemList_Adapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
