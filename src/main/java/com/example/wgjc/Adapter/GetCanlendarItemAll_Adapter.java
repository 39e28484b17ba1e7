/*
 * Binds a JSONArray of calendar entries to rows of the item_ layout in a RecyclerView. Each row is
 * filled in onBindViewHolder straight from the JSON object at that position: start and end times,
 * title, name, note, a city name looked up in the shared MainActivity.cityJsonObj table, a
 * visibility label, a background chosen by type_id, and an optional money block. Taps on a row's
 * outer frame go through the holder to whatever onRecyclerLisoner was last set, carrying the row's
 * position. The array is only read here, on every bind.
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

/**
 * The adapter keeps the array reference it was given, so changes to that array show once the
 * RecyclerView rebinds; a null array gives an empty list.
 */
public class GetCanlendarItemAll_Adapter extends RecyclerView.Adapter<GetCanlendarItemAll_Adapter.myViewHolder>{

    private Context context;
    private JSONArray data;
    /**
     * Null until setOnRecyclerLisoneres is called; taps are ignored while it is null.
     */
    private onRecyclerLisoner onRecyclerLisoneres;
    public GetCanlendarItemAll_Adapter(Context context, JSONArray data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the layout's own params apply and
        // the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_,parent,false);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // One try covers the whole bind: a JSONException from any getString or getJSONObject, such
        // as a missing key, ends the bind at that step, so views set earlier show this entry while
        // the rest keep what the recycled holder showed before.
        try {
            // start_time is read as a string and scaled by 1000 before formatting, e.g.
            // "1500000000" becomes 1500000000000; a non-numeric value throws
            // NumberFormatException, which the JSONException handler below does not catch.
            String beginTime = DateUitls.getDateToStrings(Long.parseLong(data.getJSONObject(position).getString("start_time"))*1000);
            String begin = beginTime.substring(11, beginTime.length());//开始时间 时分秒
            String endTime = DateUitls.getDateToStrings(Long.parseLong(data.getJSONObject(position).getString("end_time"))*1000);
            String end = endTime.substring(11, beginTime.length());//结束时间 时分秒
            holder.tet_beginT.setText(begin);
            holder.tet_endT.setText(end);
            holder.tet_rname.setText(data.getJSONObject(position).getString("title"));//名字
            holder.tet_titles.setText("  "+data.getJSONObject(position).getString("rname"));
            // get().toString() also accepts non-string content values. A missing or null content
            // and an empty result show the placeholder.
            String tetContent = data.getJSONObject(position).isNull("content") ? "" : data.getJSONObject(position).get("content").toString();
            if (TextUtils.isEmpty(tetContent)){
                holder.tet_beizhu.setText("  暂无备注");
            }else{
                holder.tet_beizhu.setText("  "+tetContent);
            }
            // Until the city table is loaded, the city view keeps whatever text it already had. A
            // city code missing from the table shows no city.
            if (MainActivity.cityJsonObj != null){
                JSONObject op = MainActivity.cityJsonObj.optJSONObject(data.getJSONObject(position).getString("city"));
                String city = op != null ? op.getString("name") : "";//获取城市名字
                String cityName = city.replace("市","");
                holder.tet_city.setText(cityName);
            }

            String visible_permission = data.getJSONObject(position).getString("visible_permission");//    可见权限
            // Values other than "1" to "4" set no text, so the label keeps its recycled content.
            if (visible_permission.equals("1")){
                holder.tet_gongk.setText("  公开");
            }else if (visible_permission.equals("2")){
                holder.tet_gongk.setText("  仅自己");
            }else if (visible_permission.equals("3")){
                holder.tet_gongk.setText("  团队所有成员");
            }else if (visible_permission.equals("4")){
                holder.tet_gongk.setText("  指定团队成员");
            }
            String typeId = data.getJSONObject(position).getString("type_id");  //类型ID
            // type_id 501 to 508 each pick their own drawable; any other value falls back to a
            // plain blue background.
            if (typeId.equals("501")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.qblue_item));
            }else if (typeId.equals("502")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.grey_item));
            }else if (typeId.equals("503")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellow_item));
            }else if (typeId.equals("504")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_item));
            }else if (typeId.equals("505")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pink_item));
            }else if (typeId.equals("506")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.purple_item));
            }else if (typeId.equals("507")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_item));
            }else if (typeId.equals("508")){
                holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_item));
            }else {
                holder.lin_tv_items.setBackgroundColor(Color.BLUE);
            }
            // A missing or null account gives null, which hides the money block.
            JSONObject jsonAcount = data.getJSONObject(position).optJSONObject("account");

            if (jsonAcount != null){
                holder.lin_getMoney.setVisibility(View.VISIBLE);
                // Total, Deposit and Balance are required: a missing one throws and ends the bind
                // before the settled icons are updated.
                holder.tet_sum.setText(jsonAcount.getString("Total"));
                holder.tet_Dmoney.setText(jsonAcount.getString("Deposit"));
                holder.tet_Wmoney.setText(jsonAcount.getString("Balance"));
               String settleDeposit = jsonAcount.getString("Settle_deposit");
                String settleBalance = jsonAcount.getString("Settle_balance");
                // Only "1" shows each settled icon. Any other value hides it.
                holder.img_Dmoney.setVisibility(TextUtils.equals(settleDeposit, "1") ? View.VISIBLE : View.GONE);//到账了
                holder.img_Wmoney.setVisibility(TextUtils.equals(settleBalance, "1") ? View.VISIBLE : View.GONE);
            }else{
                holder.lin_getMoney.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // The exception is only printed; the row stays partly bound as described above.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows rather than an exception.
        if (data != null) {
            return data.length();
        } else {
            return 0;
        }
    }

    /**
     * Holds the row's views, looked up once per inflated view so every rebind reuses them.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {

        TextView tet_beginT, tet_endT, tet_rname, tet_titles, tet_beizhu, tet_city, tet_gongk;
        LinearLayout  lin_backg;
        LinearLayout lin_tv_items;
        TextView tet_sum;
        TextView tet_Dmoney;
        TextView tet_Wmoney;
        ImageView img_Dmoney;
        ImageView img_Wmoney;
        LinearLayout lin_getMoney;



        public myViewHolder(View itemView) {
            super(itemView);
            tet_beginT = itemView.findViewById(R.id.te_beginTime);//开始时间
            tet_endT = itemView.findViewById(R.id.te_endTime);//结束时间
            tet_rname = itemView.findViewById(R.id.te_names);
            tet_titles = itemView.findViewById(R.id.tet_title);
            tet_beizhu = itemView.findViewById(R.id.te_Beizhu);//备注
            tet_city = itemView.findViewById(R.id.te_city);//城市
            tet_gongk = itemView.findViewById(R.id.te_gongKai);//公开或不公开
            lin_backg = itemView.findViewById(R.id.lin_backG);//外层框

            lin_tv_items = itemView.findViewById(R.id.tv_items);
            tet_sum = itemView.findViewById(R.id.tet_sum);
            tet_Dmoney = itemView.findViewById(R.id.tet_Dmoney);
            tet_Wmoney = itemView.findViewById(R.id.tet_Wmoney);
            img_Dmoney = itemView.findViewById(R.id.img_getD);
            img_Wmoney = itemView.findViewById(R.id.img_getM);
            lin_getMoney = itemView.findViewById(R.id.lin_getMoney);



            // The listener field is read at tap time, so a listener set after the holder was
            // created still receives taps; the position comes from getPosition() at that moment.
            lin_backg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  if (onRecyclerLisoneres != null){
                      onRecyclerLisoneres.onRecylerOnclick(getPosition());
                  }
                }
            });

        }
    }


    /**
     * Replaces any earlier listener; passing null turns row taps off.
     */
    public void setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres) {
        this.onRecyclerLisoneres = onRecyclerLisoneres;
    }

    /**
     * Callback for a tap on a row's outer frame, given that row's position in the array.
     */
    public interface onRecyclerLisoner {
        void onRecylerOnclick(int position);
    }
}
