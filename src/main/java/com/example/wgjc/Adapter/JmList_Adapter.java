/*
 * Binds a JSONArray of objects into RecyclerView rows, each showing the "title" text and a Picasso
 * image loaded from MyApplication.ALLSTHING followed by the "zs_pic" value. The adapter keeps the
 * array it was given and edits it in place through DelItem and UpdateItems, while clearData swaps
 * in a new empty array. Each of these calls notifyDataSetChanged, so every visible row is bound
 * again. Taps on a row's image are passed to the listener given to setOnItemClickListener,
 * together with the position captured at bind time.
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

public class JmList_Adapter extends
        RecyclerView.Adapter<JmList_Adapter.myViewHolder> {
    private Context context;
    /**
     * Same array object the caller passed in, so DelItem and UpdateItems changes are visible to
     * the caller until clearData replaces it.
     */
    private JSONArray dataArray ;

    public JmList_Adapter(Context context, JSONArray dataArray) {
    this.context = context;
    this.dataArray = dataArray;
    }

    @NonNull
    @Override
    public JmList_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jm, null);
        JmList_Adapter.myViewHolder holder = new myViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        try {
            // A missing "title" or "zs_pic" key throws JSONException, which is caught below, so
            // the rest of the row keeps whatever the recycled holder showed before.
            String data_names = dataArray.getJSONObject(position).getString("title");
            holder.te_mc.setText(data_names);
            Picasso.with(context)
                    .load(MyApplication.ALLSTHING+ dataArray.getJSONObject(position).getString("zs_pic"))
                    .into(holder.img_fm);

            // The listener is attached again on each bind and captures this bind's position; the
            // full rebind after DelItem or UpdateItems keeps the captured positions current.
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
     * Returns null when position is outside the array or the entry is not a JSON object, because
     * the JSONException is caught here.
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

    public void DelItem(int position){
        // Later entries shift down one index, and the full notify rebinds them so their captured
        // click positions match.
        dataArray.remove(position);
        // 提醒数据改变
        notifyDataSetChanged();
    }


    //更新集合
    public void UpdateItems(JSONArray json) {
        // Appends entries in order and stops at the first one that is not a JSON object; entries
        // appended before it stay. For example, with three entries where the second is a string,
        // only the first is added.
        for (int i = 0; i < json.length(); i++){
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
        // Assigns a new array rather than emptying the old one, so the caller's original array
        // keeps its items.
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_mc;//名称
        ImageView img_fm;//封面
        public myViewHolder(View itemView) {
            super(itemView);
            te_mc = (TextView)itemView.findViewById(R.id.tet_dqmc);
            img_fm = (ImageView)itemView.findViewById(R.id.img_dqfm);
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

        // Every row reports the same view type, so all holders share one pool.
        return 1;
    }
}
