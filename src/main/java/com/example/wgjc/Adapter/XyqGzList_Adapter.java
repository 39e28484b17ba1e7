/*
 * Lists users from a JSONArray with a name, a title, an avatar loaded with Picasso, and a
 * two-state icon picked by "flag" 0 or 1. Taps on the avatar go to onHeadClick and taps on the
 * icon go to onItemClick, each with the row position. The listener comes from
 * setOnItemClickListener. UpdateGz writes a new flag into the stored record and redraws, which is
 * how the icon switches after the caller decides the new state.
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

public class XyqGzList_Adapter extends RecyclerView.Adapter<XyqGzList_Adapter.myViewHolder>{
    private Context context;
    private JSONArray dataArray;
    private onItemClick onItemClick;
    public XyqGzList_Adapter(Context context, JSONArray dataArray){
        this.context=context;
        this.dataArray=dataArray;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.xyq_gzitem,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {
        try{
            // One try covers every field, so a missing "title" skips the avatar load and leaves
            // the icon from the previous binding.
            myViewHolder.tet_rname.setText(dataArray.getJSONObject(i).getString("rname"));
            myViewHolder.tet_title.setText(dataArray.getJSONObject(i).getString("title"));
            Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("avatar")).error(R.mipmap.xiang).into(myViewHolder.img_head);

            // The flag is required here: getInt throws if it is absent, and the icon then keeps
            // whatever image a recycled holder had.
            int flag=dataArray.getJSONObject(i).getInt("flag");
            if(flag==0){
                // Only 0 and 1 change the image; other values leave it as it was.
                myViewHolder.img_gz.setImageResource(R.mipmap.wg_gz);
            }
            else if(flag==1){
                myViewHolder.img_gz.setImageResource(R.mipmap.wg_ygz);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * The redraw is inside the try, so a bad index or a failed put skips notifyDataSetChanged and
     * the rows stay as they were.
     */
    public void UpdateGz(int index,int flag){
        try {
            dataArray.getJSONObject(index).put("flag", flag);
            notifyDataSetChanged();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        ImageView img_head;
        ImageView img_gz;
        TextView tet_rname;
        TextView tet_title;

        ImageView img_vip;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            img_head=(ImageView)itemView.findViewById(R.id.img_head);
            img_gz=(ImageView)itemView.findViewById(R.id.img_gz);

            img_vip=(ImageView)itemView.findViewById(R.id.img_grvip);
            tet_rname=(TextView)itemView.findViewById(R.id.tet_rname);
            tet_title=(TextView)itemView.findViewById(R.id.tet_title);


            img_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition is read at tap time, so the index given matches the one UpdateGz
                    // expects.
                    onItemClick.onHeadClick(getPosition());
                }
            });

            img_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(getPosition());
                }
            });

        }
    }
    public interface onItemClick{
        void onItemClick(int position);
        void onHeadClick(int position);
    }
    public void setOnItemClickListener(onItemClick onClickListener){
        this.onItemClick=onClickListener;
    }
}
