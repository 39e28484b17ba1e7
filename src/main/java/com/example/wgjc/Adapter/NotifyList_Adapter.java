/*
 * Shows notification rows in a RecyclerView, one row per object in a JSONArray. onBindViewHolder
 * reads each object's "type", "crea_time" and "state" keys to fill the title, the time and the
 * unread dot. Row taps go to the listener set through setOnItemClickListener. setFlag, DelItem,
 * UpdateItems and clearData change the array, and each ends with notifyDataSetChanged so every row
 * is redrawn from it. The constructor keeps a reference to the caller's array, so these calls edit
 * that same array until clearData swaps in a new one.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.DateUitls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyList_Adapter extends RecyclerView.Adapter<NotifyList_Adapter.myViewHolder>{
    private Context context;
    private JSONArray dataArray;
    private onItemClick onItemClick;
    public NotifyList_Adapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so all holders come from the one item_tz layout.
        return 1;
    }

    @NonNull
    @Override
    public NotifyList_Adapter.myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the layout params declared on the item's root view are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tz, null);
        myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyList_Adapter.myViewHolder holder, final int position) {
        int type;
        try {
            // Type 0 takes its title from the object's "title" key, and types 1 to 5 use fixed
            // titles. Any other type sets no title, so the row keeps whatever text the recycled
            // holder last showed.
            type = dataArray.getJSONObject(position).getInt("type");
            if(type==0){
                holder.te_title.setText(dataArray.getJSONObject(position).getString("title"));
            }else if(type==1){//审核不通过
                holder.te_title.setText("个人认证审核结果通知(审核不通过,前往查看)");
            }else if(type==2){//审核通过
                holder.te_title.setText("个人认证审核结果通知(审核已通过,快去开店吧!)");
            }else if(type==3){//店铺审核状态-审核不通过
                holder.te_title.setText("店铺审核状态结果通知(审核不通过,前往查看!)");
            }else if(type==4){//店铺审核状态-审核通过
                holder.te_title.setText("店铺审核状态结果通知(审核已通过,快去查看店铺吧!)");
            }else if(type==5){//店铺经营状态提示
                holder.te_title.setText("店铺经营状态提示(您的店铺因违反平台规定现已下架,前去联系客服)");
            }
            // "crea_time" holds seconds as a string and is multiplied by 1000 to give milliseconds
            // before it is formatted. For example, "120" becomes 120000. A value that is not a
            // whole number throws NumberFormatException, which the JSONException handler below
            // does not catch.
            String datatime = DateUitls.getDateToStringX1(Long.parseLong(dataArray.getJSONObject(position).getString("crea_time")) * 1000);
            holder.te_time.setText(datatime);
            // State 1 hides the unread dot and state 0 shows it. Any other value leaves the dot as
            // the recycled holder had it.
            int state = dataArray.getJSONObject(position).getInt("state");
            if (state == 1) {//已读
                holder.img_point.setVisibility(View.GONE);
            } else if (state == 0) {//未读
                holder.img_point.setVisibility(View.VISIBLE);
            }
            // The listener is called without a null check, so setOnItemClickListener must run
            // before any row can be tapped. The position passed is the one captured when the row
            // was bound.
            holder.ll_tz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v,position);
                }
            });
        } catch (JSONException e) {
            // A missing or mistyped key skips the rest of the binding for this row. Views already
            // set keep their new values, and the later ones keep the recycled holder's values,
            // including its old tap handler.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Writes the read state into the stored object and redraws the whole list. For example,
     * setFlag(2, 1) marks the third row as read, which hides its dot.
     */
    public void setFlag(int pos,int flag){
        try {
            dataArray.getJSONObject(pos).put("state",flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the object held in the array itself, so edits to it change the row's data. It
     * returns null when pos holds no object.
     */
    public JSONObject GetItemInfo(int pos) {
        JSONObject jsonObject=null;
        try {
            jsonObject= dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void DelItem(int pos) {
        // Later elements shift down one place. The full redraw that follows rebinds every row, so
        // each row's captured position matches the new order.
        dataArray.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends the objects in data to the end of the current array. It stops at the first element
     * that is not an object and keeps the ones already appended.
     */
    public void UpdateItems(JSONArray data){
        for(int i=0;i<data.length();i++){
            try {
                dataArray.put(data.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyDataSetChanged();
    }
    public void clearData(){
        // Swaps in a new array instead of emptying the old one, so the array first passed in keeps
        // its contents but is no longer shown.
        this.dataArray=new JSONArray();
        notifyDataSetChanged();
    }
    /**
     * Looks up the row's four views once per inflated layout, so binding only sets their values.
     */
    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_title;//标题
        RelativeLayout ll_tz;//布局
        TextView te_time;//时间
        ImageView img_point;//点
        public myViewHolder(View holder) {
            super(holder);
            te_title=holder.findViewById(R.id.tet_title);
            ll_tz=holder.findViewById(R.id.ll_tz);
            te_time=holder.findViewById(R.id.tet_time);
            img_point=holder.findViewById(R.id.img_point);
        }
    }

    /**
     * Callback for a tap on a row's layout. It receives the tapped view and the row position.
     */
    public interface onItemClick {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(NotifyList_Adapter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
