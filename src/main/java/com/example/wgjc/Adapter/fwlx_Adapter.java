/*
 * Lists the "type_name" text of each object in a JSONArray, one row per object. Each row can also
 * show the icon at the matching index of imgs. Clicking a row's icon reports the holder's position
 * at click time to the onClickLisoner set by setOnClickLisoner. The array is held by reference and
 * never changed here.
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each row shows its "type_name" text with the icon at the same position in imgs, where imgs
 * has one.
 */
public class fwlx_Adapter extends RecyclerView.Adapter<fwlx_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    /**
     * Private and set only here, so its length stays 0, and the icon branch in onBindViewHolder is
     * skipped for every row.
     */
    private int[] imgs = new int[0];

    public fwlx_Adapter(Context context,JSONArray jsonArray){
        this.context=context;
        dataArray=jsonArray;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View items = LayoutInflater.from(context).inflate(R.layout.fwlx_item,null);

        return new myViewHodler(items);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler holder, int position) {
        try {
            holder.tet_rname.setText(dataArray.getJSONObject(position).getString("type_name"));

            // This guards the array index. For example, with 2 icons the row at position 3 keeps
            // whatever icon the layout or the recycled holder already had.
            if (position < imgs.length) {
                holder.img_header.setImageResource(imgs[position]);
            }
        }catch (JSONException e){
            e.printStackTrace();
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

            // The listener is attached once per holder. It has no null check, so it relies on
            // setOnClickLisoner having been called first.
            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickLisoner.onMyClick(v,getPosition());
                }
            });
        }
    }

    public interface onClickLisoner{
        void onMyClick(View v,int position);
    }
    private fwlx_Adapter.onClickLisoner onClickLisoner;

    public void setOnClickLisoner(fwlx_Adapter.onClickLisoner clickLisoner){
        this.onClickLisoner=clickLisoner;
    }
}
