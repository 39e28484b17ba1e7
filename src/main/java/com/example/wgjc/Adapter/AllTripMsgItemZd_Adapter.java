/*
 * Binds each object of a JSON array to one trip row of a bill group, showing start and end time,
 * title, and the Total, Deposit and Balance strings of the nested "account" object. The adapter
 * keeps the array it is given and reads it fresh on every bind. getItemCount treats a null array
 * as an empty list. The holder caches the six text views once, so binding only sets their text.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 账单统计里一组的行程: 开始/结束时间, 标题, 总额/定金/尾款
 * */
public class AllTripMsgItemZd_Adapter extends RecyclerView.Adapter<AllTripMsgItemZd_Adapter.myViewHolder>{
    private Context context;
    /**
     * Each element must hold "start_time" and "end_time" as second counts in string form, "title",
     * and an "account" object.
     */
    private  JSONArray value;//数据源
    public AllTripMsgItemZd_Adapter(Context context, JSONArray value) {

        this.context=context;
        this.value=value;
    }
    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_zd_trip,null);
        myViewHolder vh=new myViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {

        try {
            //开始/结束时间 时分
            String str_beginDate= DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("start_time"))*1000);
            // Drops the first 11 characters of the formatted string, so with a "yyyy-MM-dd "
            // prefix only the hour and minute part is left.
            String str_beginTime= str_beginDate.substring(11,str_beginDate.length());
            String str_endTime= DateUitls.getDateToStringX(Long.parseLong(value.getJSONObject(position).getString("end_time"))*1000);
            str_endTime=str_endTime.substring(11,str_endTime.length());
            holder.tet_beginT.setText(str_beginTime);
            holder.tet_endT.setText(str_endTime);
            holder.tet_rname.setText(value.getJSONObject(position).getString("title"));
            //账单: 总额, 定金, 尾款
            JSONObject jsonAcount = value.getJSONObject(position).getJSONObject("account");
            holder.tet_sum.setText(jsonAcount.getString("Total"));
            holder.tet_Dmoney.setText(jsonAcount.getString("Deposit"));
            holder.tet_Wmoney.setText(jsonAcount.getString("Balance"));
        } catch (JSONException e) {
            // a missing field leaves the rest of the row unset
        }


    }

    @Override
    public int getItemCount() {
        // A null array gives 0 rows, so the list can be created before the data arrives.
        if (value!=null){
            return value.length();
        }else
            return 0;

    }
    /**
     * Looks up the six text views once per inflated row, so onBindViewHolder only sets their text.
     */
    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView tet_beginT, tet_endT, tet_rname, tet_sum, tet_Dmoney, tet_Wmoney;
        public myViewHolder(View view) {

            super(view);
            tet_beginT = view.findViewById(R.id.te_beginTime);
            tet_endT = view.findViewById(R.id.te_endTime);
            tet_rname = view.findViewById(R.id.te_names);
            tet_sum=view.findViewById(R.id.tet_sum);
            tet_Dmoney=view.findViewById(R.id.tet_Dmoney);
            tet_Wmoney=view.findViewById(R.id.tet_Wmoney);
        }
    }
}
