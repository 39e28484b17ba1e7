/*
 * Shows each object in a JSONArray as a row with its "title" text and an image. The image is
 * loaded with Picasso from MyApplication.ALLSTHING followed by the object's "img" value. Tapping
 * the image passes the view and the row position to the listener given to setOnItemClickListener.
 * The adapter keeps the caller's array by reference. DelItem, UpdateItems and clearData change
 * that array in place and then call notifyDataSetChanged, so the caller's array always matches
 * what is shown.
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

public class dpScList_Adapter extends RecyclerView.Adapter<dpScList_Adapter.myViewHolder> {
    /**
     * The same array the caller passed in, not a copy, so removals and appends here also show up
     * in the caller's array.
     */
    private JSONArray dataArray;
    private Context context;

    public dpScList_Adapter(Context context,JSONArray jsonArray){
        this.context=context;
        dataArray=jsonArray;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same type, so all rows share one layout and one pool of recycled
        // holders.
        return 1;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sc,null);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        try {
            // If "title" or "img" is missing, a JSONException skips the rest of this bind, and the
            // recycled holder keeps whatever it showed before.
            holder.te_mc.setText(dataArray.getJSONObject(position).getString("title"));
            Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("img"))
                    .into(holder.img_fm);

            // The click handler captures the position it was bound with. Every change method calls
            // notifyDataSetChanged, which rebinds all rows, so the captured position stays
            // current.
            holder.img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is called without a null check, so setOnItemClickListener
                    // must run before any image can be tapped.
                    onItemClick.onItemClick(v,position);
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView te_mc,te_jj,te_price;
        ImageView img_fm;

        public myViewHolder(View itemView) {
            super(itemView);

            te_mc = itemView.findViewById(R.id.tet_dpmc);
            img_fm = itemView.findViewById(R.id.img_dpfm);
            te_jj = itemView.findViewById(R.id.tet_jianj);
            te_price = itemView.findViewById(R.id.tet_price);
        }
    }

    /**
     * Returns the live object at that position, so edits to it change the data behind the list.
     * Returns null when the index is out of range or the element is not an object, because the
     * JSONException is caught.
     */
    public JSONObject GetItemInfo(int position){
        JSONObject jsonObject=null;
        try {
            jsonObject=dataArray.getJSONObject(position);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void DelItem(int position){
        dataArray.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing rows instead of replacing them. If an element is not an object, the
     * copy stops there, but the elements already added stay, and the list is still refreshed.
     */
    public void UpdateItems(JSONArray jsonArray){
        int size = jsonArray.length();
        try {
            for(int i = 0;i<size;i++){
                dataArray.put(jsonArray.getJSONObject(i));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        notifyDataSetChanged();

    }

    public void clearData(){
        // Empties the held array in place, so the caller's array is emptied too.
        while (dataArray.length() > 0) dataArray.remove(0);
        // Once emptied, getItemCount returns 0, and this call makes the list show no rows.
        notifyDataSetChanged();
    }

    public interface onItemClick{
        public void onItemClick(View v,int posotion);
    }

    /**
     * Holds null until setOnItemClickListener is called.
     */
    private onItemClick onItemClick;

    public void setOnItemClickListener(onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
