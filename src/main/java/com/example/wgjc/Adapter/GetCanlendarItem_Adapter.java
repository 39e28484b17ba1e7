/*
 * Binds a list of GetCanlendarItem_JavaBean.DataBean calendar entries to rows of the item_ layout,
 * reading each field through the bean's getters. onBindViewHolder fills times, title, name, note,
 * city, visibility label, a type_id background and an optional money block, and hides the detail
 * and money views for entries whose has_lock is 1. City names come from the shared
 * MainActivity.cityJsonObj table, which may still be null when a row binds. Row taps reach the
 * onRecyclerLisoner last set through setOnRecyclerLisoneres, with the tapped position.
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

import com.example.wgjc.JavaBean.GetCanlendarItem_JavaBean;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCanlendarItem_Adapter extends RecyclerView.Adapter<GetCanlendarItem_Adapter.myViewHolder>{

    private Context context;
    /**
     * The list reference is kept as given; a null list yields zero rows.
     */
    private List<GetCanlendarItem_JavaBean.DataBean> data;
    private String mentertainers_id;
    private boolean isCanModi = false;
    /**
     * Null until setOnRecyclerLisoneres is called; row taps are dropped while it is null.
     */
    private onRecyclerLisoner onRecyclerLisoneres;
    /**
     * Keeps references to the context, the list and the id; the context is used to inflate rows
     * and to load background drawables.
     */
    public GetCanlendarItem_Adapter(Context context, List<GetCanlendarItem_JavaBean.DataBean> data, String c_mentertainers_id) {
        this.context = context;
        this.data = data;
        this.mentertainers_id = c_mentertainers_id;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; the RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_,parent,false);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        // Read first because both the detail views and the money block below depend on it.
        int has_lock = data.get(position).getHas_lock();
        // A locked entry (has_lock == 1) hides the detail views and the money block. Its times,
        // title, city and background are bound as for any entry.
        int detail = has_lock == 1 ? View.GONE : View.VISIBLE;
        // Visibility is set on every bind in both directions, so a holder recycled from a locked
        // row shows its details again for an unlocked one.
        holder.tet_titles.setVisibility(detail);
        holder.tet_beizhu.setVisibility(detail);//备注
        holder.tet_gongk.setVisibility(detail);//公开

        // No try surrounds the time parsing, so a null or non-numeric start_time throws out of
        // onBindViewHolder. The seconds value is scaled by 1000 before formatting, e.g.
        // "1500000000" becomes 1500000000000.
        String startDate = DateUitls.getDateToStringX(Long.parseLong(data.get(position).getStart_time())*1000);
        String beginTime = startDate.substring(11, startDate.length());//开始时间 时分秒
        // end_time goes through the same scaling and formatting as start_time, and the text from
        // index 11 on is shown.
        String endTime = DateUitls.getDateToStringX(Long.parseLong(data.get(position).getEnd_time())*1000);
        String end = endTime.substring(11, startDate.length());//结束时间 时分秒
        holder.tet_beginT.setText(beginTime);
        holder.tet_endT.setText(end);
        holder.tet_rname.setText(data.get(position).getTitle());//名字
        holder.tet_titles.setText("  "+data.get(position).getRname());
        // A null or empty content shows the placeholder; anything else is shown after two leading
        // spaces.
        String beizhu= data.get(position).getContent();
        if (TextUtils.isEmpty(beizhu)){
            holder.tet_beizhu.setText("  暂无备注");
        }else{
            holder.tet_beizhu.setText("  "+beizhu);
        }
        String cityId = data.get(position).getCity();
        JSONObject op = null;
        // The try covers only the city lookup. A city code missing from the table shows no city
        // and lets the rest of the row bind.
        try {
            // While the table is still null, the city view keeps the text from the holder's
            // previous row.
            if (MainActivity.cityJsonObj != null){
                op = MainActivity.cityJsonObj.optJSONObject(cityId);
                // An entry that is present but has no "name" makes getString throw; the catch
                // below then leaves the city text unchanged.
                String city = op != null ? op.getString("name") : "";//获取城市名字
                // Every 市 character is removed from the name, so a name ending in 市 shows without
                // it.
                String cityName = city.replace("市","");
                holder.tet_city.setText(cityName);
            }
        } catch (JSONException e) {
            // The error is only printed; binding goes on to the visibility and type fields.
            e.printStackTrace();
        }

        String visible_permission= data.get(position).getVisible_permission();//    可见权限
        // An empty or null value, or one outside "1" to "4", sets no text and leaves the recycled
        // label.
        if (!TextUtils.isEmpty(visible_permission)){
            if (visible_permission.equals("1")){
                holder.tet_gongk.setText("  公开");
            }else if (visible_permission.equals("2")){
                holder.tet_gongk.setText("  仅自己");
            }else if (visible_permission.equals("3")){
                holder.tet_gongk.setText("  团队所有成员");
            }else if (visible_permission.equals("4")){
                holder.tet_gongk.setText("  指定团队成员");
            }
        }
        // type_id 501 to 520 each map to their own drawable; any other value gets a plain blue
        // background. A null type_id throws NullPointerException on equals.
        String typeId =  data.get(position).getType_id();  //类型ID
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
        }else if (typeId.equals("509")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color9_item));
        }else if (typeId.equals("510")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color10_item));
        }else if (typeId.equals("511")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color11_item));
        }else if (typeId.equals("512")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color12_item));
        }else if (typeId.equals("513")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color13_item));
        }else if (typeId.equals("514")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color14_item));
        }else if (typeId.equals("515")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color15_item));
        }else if (typeId.equals("516")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color16_item));
        }else if (typeId.equals("517")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color17_item));
        }else if (typeId.equals("518")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color18_item));
        }else if (typeId.equals("519")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color19_item));
        }else if (typeId.equals("520")){
            holder.lin_tv_items.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color20_item));
        }else {
            holder.lin_tv_items.setBackgroundColor(Color.BLUE);
        }

        GetCanlendarItem_JavaBean.DataBean.AccountBean account = data.get(position).getAccount();

        // A null account or a locked entry hides the money block. Otherwise total, deposit and
        // balance are shown.
        if (account != null && has_lock != 1){
            holder.lin_getMoney.setVisibility(View.VISIBLE);
            // The three amounts are shown exactly as the bean returns them, with no formatting.
            holder.tet_sum.setText(account.getTotal());
            holder.tet_Dmoney.setText(account.getDeposit());
            holder.tet_Wmoney.setText(account.getBalance());
            // Each settled flag drives its own icon, so deposit and balance can show as settled
            // independently.
            String settle_deposit = account.getSettle_deposit();
            String settle_balance = account.getSettle_balance();
            // Each settled icon shows on an exact "1" and hides otherwise. null is accepted by
            // TextUtils.equals.
            holder.img_Dmoney.setVisibility(TextUtils.equals(settle_deposit, "1") ? View.VISIBLE : View.GONE);//到账了
            holder.img_Wmoney.setVisibility(TextUtils.equals(settle_balance, "1") ? View.VISIBLE : View.GONE);
        }else{
            holder.lin_getMoney.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the row's views once per inflated layout and wires the outer frame's tap.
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
            // The listener is looked up when the tap happens, so one set after binding is still
            // used; the position is the holder's current getPosition().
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
     * Replaces the stored listener; null stops tap delivery.
     */
    public void setOnRecyclerLisoneres(onRecyclerLisoner onRecyclerLisoneres) {
        this.onRecyclerLisoneres = onRecyclerLisoneres;
    }

    /**
     * Tap callback carrying the tapped row's position in the list.
     */
    public interface onRecyclerLisoner {
        void onRecylerOnclick(int position);
    }
}
