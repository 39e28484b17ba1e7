/*
 * Shows entries from a JSONArray as rows with a title, a cover image, three count texts, and an
 * icon chosen from two mipmaps by an optional "flag". The cover and the img_pl icon report to
 * onItemClick, img_dz reports to OnDzClick, and img_zf reports to OnZfClick, each with the row
 * position. Callers swap the data with UpdateData or UpdateItems, empty it with clearData, or drop
 * one row with DelItem, and every one of these ends in notifyDataSetChanged. GetItemInfo returns
 * the record behind a position, for example one reported by a click.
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

public class VrList_Adapter extends RecyclerView.Adapter<VrList_Adapter.myViewHolder>
{
    private Context context;
    private JSONArray dataArray;
    private onItemClick onItemClick;

    public VrList_Adapter(Context context, JSONArray dataArray){
        this.context=context;
        this.dataArray=dataArray;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.video_item,null);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {
        // All reads share one try, so one missing key aborts the rest. For example, with no
        // "flow_num" the cover has already been requested, but the comment count, view count and
        // icon keep the previous binding's values.
        try{
            myViewHolder.te_mc.setText(dataArray.getJSONObject(i).getString("title"));
            Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("img1")).into(myViewHolder.img_fm);
            myViewHolder.te_flow_num.setText(dataArray.getJSONObject(i).getString("flow_num"));
            myViewHolder.te_pl_num.setText(dataArray.getJSONObject(i).getString("dianp_num"));
            myViewHolder.te_gkl.setText(dataArray.getJSONObject(i).getString("view_num"));

            // The has() check makes the flag optional. A record without it leaves the icon as the
            // layout or a recycled row left it.
            if(dataArray.getJSONObject(i).has("flag")){
                int flag=dataArray.getJSONObject(i).getInt("flag");
                if(flag==0){
                    myViewHolder.img_dz.setImageResource(R.mipmap.wg_xh);
                }
                else if(flag==1){
                    myViewHolder.img_dz.setImageResource(R.mipmap.wg_xh_l);
                }
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Keeps the caller's array itself, so later changes the caller makes to it appear on the next
     * redraw.
     */
    public void UpdateData(JSONArray dataArray){
        try{
            this.dataArray=dataArray;
            this.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }
    /**
     * Every row reports the same type, so any holder can be reused for any position.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    /**
     * Returns null when Idx is out of range or the element is not an object, so callers must check
     * before use.
     */
    public JSONObject GetItemInfo(int Idx){
        JSONObject jsonObject=null;
        try {
            jsonObject=dataArray.getJSONObject(Idx);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Removal shifts later rows up: deleting index 2 of 5 moves old row 3 to index 2. The whole
     * list is redrawn.
     */
    public void DelItem(int postion){
        dataArray.remove(postion);
        notifyDataSetChanged();
    }
    public void UpdateItems(JSONArray datas) {
        dataArray=datas;
        this.notifyDataSetChanged();
    }
    /**
     * Assigns a fresh empty array, so getItemCount becomes 0 and the array passed in earlier is
     * left unchanged.
     */
    public void clearData(){
        dataArray=new JSONArray();
        this.notifyDataSetChanged();
    }
    public class myViewHolder extends RecyclerView.ViewHolder{
        ImageView img_fm;
        ImageView img_zf;
        ImageView img_pl;
        TextView te_mc;
        TextView te_flow_num;
        ImageView img_dz;
        TextView te_pl_num;
        TextView te_gkl;
        TextView te_zf_num;
        public myViewHolder(@NonNull View itemView) {
            super(itemView);

            te_mc=(TextView)itemView.findViewById(R.id.tet_title);
            img_fm=(ImageView)itemView.findViewById(R.id.img_dpfm);
            te_flow_num=(TextView)itemView.findViewById(R.id.tet_flow_num);
            te_pl_num=(TextView)itemView.findViewById(R.id.tet_dpll_num);
            img_dz=(ImageView)itemView.findViewById(R.id.img_dz);
            img_pl=(ImageView)itemView.findViewById(R.id.img_pl);
            img_zf=(ImageView)itemView.findViewById(R.id.img_zf);
            te_gkl=(TextView)itemView.findViewById(R.id.tet_gkl);


            img_zf.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.OnZfClick(getPosition());
                }
            });

            img_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.OnDzClick(view,getPosition());
                }
            });

            // The cover and the comment icon both go to onItemClick, so the listener can tell them
            // apart only by the view passed.
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view,getPosition());
                }
            });

            img_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick.onItemClick(view,getPosition());
                }
            });
        }
    }

    public interface onItemClick{
        void onItemClick(View view,int position);
        void OnDzClick(View view,int position);
        void OnZfClick(int position);
    }
    public void setOnItemClickListener(onItemClick listener){
        this.onItemClick=listener;
    }
}
