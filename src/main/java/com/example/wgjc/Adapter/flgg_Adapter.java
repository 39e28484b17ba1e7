/*
 * Shows each object in a JSONArray as a row with a round icon and a "title" text. The icon is
 * loaded by Picasso from MyApplication.ALLSTHING followed by "img", and head_cicle is shown if the
 * load fails. Each holder attaches its icon click listener once, when it is created, and looks up
 * its current position only at click time. UpdateItems builds a fresh array from the given
 * elements, so after the first update the array passed to the constructor is no longer read or
 * changed.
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

public class flgg_Adapter extends RecyclerView.Adapter<flgg_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;

    public flgg_Adapter(Context context, JSONArray jsonArray){
        this.context=context;
        dataArray=jsonArray;
    }

    public void UpdateItems(JSONArray jsonArray){
        // Replaces the array instead of appending, so old rows disappear. If element 3 of 5 is not
        // an object, only elements 0 to 2 remain and are shown.
        dataArray = new JSONArray();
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

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View items = LayoutInflater.from(context).inflate(R.layout.flgg_item,null);

        return new myViewHodler(items);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
        try {
            // The image line runs before the title line, so if "img" is missing, neither the image
            // nor the title is set for this row.
            String imgpath = MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("img");
            // The image shown in the row is head_cicle when the load fails.
            Picasso.with(context).load(imgpath ).error(R.mipmap.head_cicle).into(holder.img_header);
            holder.tet_rname.setText(dataArray.getJSONObject(position).getString("title"));
        }catch (JSONException e){

        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHodler extends RecyclerView.ViewHolder{
        ImageView img_header;
        TextView tet_rname;

        public myViewHodler(View itemView) {
            super(itemView);
            img_header = itemView.findViewById(R.id.img_ico);
            tet_rname = itemView.findViewById(R.id.tet_name);

            // The listener is attached once per holder, not on every bind. getPosition is read at
            // click time, so the reported position follows recycling and data changes.
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onClickLisoner is called directly, so setOnClickLisoner must run before an
                    // icon is tapped.
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }

    public interface onClickLisoner{
        void onMyClick(View v,int position);
    }
    /**
     * Holds null until setOnClickLisoner is called.
     */
    private flgg_Adapter.onClickLisoner onClickLisoner;

    public void setOnClickLisoner(flgg_Adapter.onClickLisoner clickLisoner){
        this.onClickLisoner=clickLisoner;
    }
}
