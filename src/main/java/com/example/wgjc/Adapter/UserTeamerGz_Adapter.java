/*
 * Binds a JSONArray of user records to RecyclerView rows, each showing a name, an avatar loaded
 * with Picasso, and a text badge whose look depends on the record's integer "flag". Taps on the
 * avatar and on the badge go with the row position to the listener given to setOnClickLisoner.
 * setFlag rewrites one record's flag in place and UpdateItems appends records to the same array.
 * Both then redraw every row through notifyDataSetChanged, so onBindViewHolder re-reads the stored
 * flag.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.graphics.Color;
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

public class UserTeamerGz_Adapter extends RecyclerView.Adapter<UserTeamerGz_Adapter.myViewHodler> {
    private Context context;
    private JSONArray dataArray;
    private onClickLisoner onClickLisoner;
    public UserTeamerGz_Adapter(Context context, JSONArray dataArray){
        this.context=context;
        this.dataArray=dataArray;
    }

    @NonNull
    @Override
    public myViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The item is inflated with a null parent, so its root's layout attributes are not
        // resolved against the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.user_gz_item,null);
        return new myViewHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHodler myViewHodler, int i) {
        // If parsing fails before the avatar is read, this stays empty and Picasso loads only the
        // ALLSTHING prefix, falling back to the error image.
        String avatar="";
        try {
            JSONObject jsonObject = dataArray.getJSONObject(i);

            myViewHodler.tet_rname.setText(jsonObject.getString("rname"));
            avatar=jsonObject.getString("avatar");

            // Only 0 and 1 restyle the badge. Any other value, or a missing flag, leaves the text
            // and colours a recycled holder had from its previous row.
            int flag=jsonObject.getInt("flag");
            if(flag==0){
                myViewHodler.tet_guanz.setText("关注");
                myViewHodler.tet_guanz.setBackgroundColor(0xFFFF9800);
                myViewHodler.tet_guanz.setTextColor(Color.WHITE);

            }
            else if(flag==1){
                myViewHodler.tet_guanz.setText("相互关注");
                // Clearing the background matters for recycled views: without it, a row last bound
                // with flag 0 would keep its orange fill.
                myViewHodler.tet_guanz.setBackground(null);
                myViewHodler.tet_guanz.setTextColor(0xFFB6B6B6);
            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }

        // This sits outside the try, so an avatar load is attempted even when a field is missing.
        // R.mipmap.xiang shows if loading fails.
        Picasso.with(context).load(MyApplication.ALLSTHING+avatar).error(R.mipmap.xiang).into(myViewHodler.img_header);
    }
    /**
     * postion indexes dataArray directly. A bad index throws JSONException, which is only printed,
     * and the list is still redrawn.
     */
    public void setFlag(int postion,int flag){
        try {
            dataArray.getJSONObject(postion).put("flag",flag);
        }catch (JSONException e){
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }
    /**
     * Appends rather than replaces, so 10 existing records plus 5 new ones give 15 rows. If
     * element i is not an object, the loop stops there and keeps the ones already added.
     */
    public void UpdateItems(JSONArray datas) {
        int size=datas.length();
        try {
            for (int i = 0; i < size; i++) {
                dataArray.put(datas.getJSONObject(i));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHodler extends RecyclerView.ViewHolder{
        RelativeLayout rel_user;
        ImageView img_header;
        TextView tet_rname;
        TextView tet_guanz;
        public myViewHodler(@NonNull View itemView) {
            super(itemView);

            img_header=(ImageView)itemView.findViewById(R.id.maner_N);
            tet_rname=(TextView)itemView.findViewById(R.id.tet_rname);
            tet_guanz=(TextView)itemView.findViewById(R.id.tet_gz);
            rel_user=(RelativeLayout) itemView.findViewById(R.id.rec_fixType);

            img_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position comes from getPosition at tap time, so it matches the index
                    // setFlag expects.
                    onClickLisoner.onMyClick(view,getPosition());
                }
            });

            tet_guanz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickLisoner.onGzClick(view,getPosition());
                }
            });
        }
    }
    public interface onClickLisoner{
        void onGzClick(View view,int postion);
        void onMyClick(View view,int postion);
    }
    public void setOnClickLisoner(onClickLisoner clickLisoner){
        this.onClickLisoner=clickLisoner;
    }
}
