/*
 * RecyclerView adapter that shows one row per JSON object in a JSONArray. Each row shows the start
 * and end times, title, reason, remark, city name, a visibility label and a background chosen by
 * type. City names come from the shared static MainActivity.cityJsonObj. Clicks on a row's
 * background view go to the listener set through setOnRecyclerLisoners.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllTripMsgItemAll_Adapter extends RecyclerView.Adapter<AllTripMsgItemAll_Adapter.myViewHolder>{
    private Context context;
    /**
     * Each element is an object with string fields start_time and end_time (seconds, multiplied by
     * 1000 before formatting), title, rname, content, city, visible_permission and type_id.
     */
    private  JSONArray value;//数据源
    /**
     * Null until setOnRecyclerLisoners is called; clicks are ignored while it is null.
     */
    private onRecyclerLisoner onRecyclerLisoners;
    public AllTripMsgItemAll_Adapter(Context context, JSONArray value) {

        this.context=context;
        this.value=value;
    }
    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent, so the item root's layout parameters are not resolved against
        // the RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_,null);
        myViewHolder vh=new myViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        try {

            //共用的部分
            String str_beginDate= DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("start_time"))*1000);
            // Keeps the formatted text from index 11 onward, dropping its first eleven characters.
            String str_beginTime= str_beginDate.substring(11,str_beginDate.length());
            String str_endTime= DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("end_time"))*1000);
            str_endTime=str_endTime.substring(11,str_beginDate.length());
            holder.tet_beginT.setText(str_beginTime);
            holder.tet_endT.setText(str_endTime);
            // The title field fills tet_rname and rname fills tet_titles, the latter indented by
            // two spaces.
            holder.tet_rname.setText(value.getJSONObject(position).getString("title"));
            holder.tet_titles.setText("  "+value.getJSONObject(position).getString("rname"));
            String str_titles_b= value.getJSONObject(position).getString("content");
            // An empty remark explicitly clears the view, so a recycled row does not keep the
            // previous item's text.
            if (TextUtils.isEmpty(str_titles_b)){
                //判空
                holder.tet_beizhu.setText("");
            }else {
                holder.tet_beizhu.setText("  "+str_titles_b);
            }
            //共用的部分
            if (MainActivity.cityJsonObj!=null){
                if(MainActivity.cityJsonObj.has(value.getJSONObject(position).getString("city"))){
                    JSONObject jsonObjects= MainActivity.cityJsonObj.getJSONObject(value.getJSONObject(position).getString("city"));
                    String str_name=jsonObjects.getString("name");
                    str_name=str_name.replace("","");
                    holder.tet_city.setText(str_name);
                }
            }
            // Values 3 and 4 set labels for all team members and chosen team members. Any value
            // outside 1–4 leaves the view unchanged.
            String str_gongKai= value.getJSONObject(position).getString("visible_permission");
            if (str_gongKai.equals("1")){
                holder.tet_gongk.setText("");
            }else if (str_gongKai.equals("2")){
                holder.tet_gongk.setText("");
            }else if (str_gongKai.equals("3")){
                holder.tet_gongk.setText("  团队所有成员");
            }else if (str_gongKai.equals("4")){
                holder.tet_gongk.setText("  指定团队成员");
            }
            //设置背景色
            String strTypeId=value.getJSONObject(position).getString("type_id");
            if(strTypeId.equals("501")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue_item));
            }else if(strTypeId.equals("502")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey_item));
            }else if (strTypeId.equals("503")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_item));
            }else if(strTypeId.equals("504")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_item));
            }else if(strTypeId.equals("505")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink_item));
            }else if(strTypeId.equals("506")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_item));
            }else if(strTypeId.equals("507")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_item));
            }else if (strTypeId.equals("508")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_item));
            }else if (strTypeId.equals("509")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_item));
            }else if(strTypeId.equals("510")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_item));
            }else if (strTypeId.equals("511")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_item));
            }else if(strTypeId.equals("512")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_item));
            }else if(strTypeId.equals("513")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_item));
            }else if(strTypeId.equals("514")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_item));
            }else if(strTypeId.equals("515")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_item));
            }else if (strTypeId.equals("516")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_item));
            }else if (strTypeId.equals("517")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_item));
            }else if(strTypeId.equals("518")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_item));
            }else if (strTypeId.equals("519")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_item));
            }else if (strTypeId.equals("520")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_item));
            }else {

                holder.lin_tv_items.setBackgroundColor(Color.BLUE);
            }

        } catch (JSONException e) {
            // a missing field leaves the rest of the row unset
        }


    }

    @Override
    public int getItemCount() {
        // A null array gives no rows.
        if (value!=null){
            return value.length();
        }else
            return 0;

    }
    /**
     * Caches the row's views once per inflation so binding does not repeat findViewById.
     */
    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_beginT,tet_titles, tet_endT, tet_rname, tet_beizhu, tet_city, tet_gongk, tet_sum, tet_Dmoney, tet_Wmoney;
        ImageView img_Dmoney, img_Wmoney;
        LinearLayout lin_backg,lin_tv_items,lin_getMoney;
        public myViewHolder(View view) {

            super(view);
            //共用的部分
            tet_beginT = view.findViewById(R.id.te_beginTime);
            tet_endT = view.findViewById(R.id.te_endTime);
            tet_rname = view.findViewById(R.id.te_names);
            tet_titles = view.findViewById(R.id.tet_title);
            tet_beizhu = view.findViewById(R.id.te_Beizhu);
            tet_city = view.findViewById(R.id.te_city);
            tet_gongk = view.findViewById(R.id.te_gongKai);
            lin_backg = view.findViewById(R.id.lin_backG);
            lin_tv_items = view.findViewById(R.id.tv_items);
            //额外增加部分
            tet_sum=view.findViewById(R.id.tet_sum);
            tet_Dmoney=view.findViewById(R.id.tet_Dmoney);
            tet_Wmoney=view.findViewById(R.id.tet_Wmoney);
            img_Dmoney=view.findViewById(R.id.img_getD);
            img_Wmoney=view.findViewById(R.id.img_getM);
            lin_getMoney=view.findViewById(R.id.lin_getMoney);
            // Only taps on the lin_backG view are reported, using the holder's current position.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (onRecyclerLisoners!=null){
                            onRecyclerLisoners.onRecylerOnclick(getPosition());

                    }
                }
            });
        }
    }

    /**
     * Callback that receives the position of the tapped row.
     */
    public interface onRecyclerLisoner{
        void onRecylerOnclick(int position);

    }
    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoners){

        this.onRecyclerLisoners=onRecyclerLisoners;
    }
}
