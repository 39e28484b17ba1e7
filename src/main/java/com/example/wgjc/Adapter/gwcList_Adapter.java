/*
 * Shows a list of JSON objects, each row with its title, an image from ALLSTHING plus "zs_pic",
 * its quantity "item_num", its line total and a checkbox for "sel". The row controls edit the
 * shared JSONObject in place. The checkbox flips "sel", and the minus and plus texts lower or
 * raise "item_num" within 1 to 99. After each edit, tjMoney adds up price times quantity for the
 * selected rows and writes it to the TextView given in the constructor. notifyDataSetChanged then
 * rebinds every row, so the rows and the total both match the data. tjSel sets every row's
 * selection at once, and the other methods read, remove or append objects in the caller's array.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class gwcList_Adapter extends RecyclerView.Adapter<gwcList_Adapter.myViewHolder> {
    private JSONArray dataArray;
    private Context context;
    /**
     * Held only to receive the total in tjMoney.
     */
    private TextView tetPrice;

    public gwcList_Adapter(Context context,JSONArray jsonArray,TextView te_price){
        this.context=context;
        dataArray=jsonArray;
        tetPrice = te_price;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means all rows share one layout and one holder pool.
        return 1;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gwc,null);
        return new myViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, final int position) {
        try {
            //名称
            holder.te_mc.setText(dataArray.getJSONObject(position).getString("title"));
            //图片
            Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(position).getString("zs_pic"))
                    .into(holder.img_fm);

            //数量
            int num = dataArray.getJSONObject(position).getInt("item_num");
            holder.te_num.setText(String.valueOf(num));

            //价格
            int price = dataArray.getJSONObject(position).getInt("price");
            // The line total is quantity times unit price. For example, 2 at 15 shows "￥30", and a
            // zero price or quantity shows "议价" instead.
            if(num*price == 0){holder.te_price.setText("议价");}else{
                holder.te_price.setText("￥"+num*price);
            }



            // A missing "sel" shows as unchecked, and any non-zero value shows as checked.
            if(dataArray.getJSONObject(position).has("sel")){
                if(dataArray.getJSONObject(position).getInt("sel")==0){
                    holder.cb_sel.setChecked(false);
                }else{
                    holder.cb_sel.setChecked(true);
                }
            }else {
                holder.cb_sel.setChecked(false);
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Sums price times item_num for rows whose "sel" is exactly 1. For example, (price 10, num 2,
     * sel 1) and (price 5, num 3, sel 0) give "￥20". Each row has its own try block, so a bad row
     * is skipped without stopping the sum.
     */
    public void tjMoney(){
        int i = 0;
        int size = dataArray.length();
        // On an empty array it returns before writing, so tetPrice keeps its previous text.
        if(size == 0){
            return;
        }
        int sum = 0;
        int sel;
        for(;i<size;i++){
            try{
                if(dataArray.getJSONObject(i).has("sel")){
                    sel = dataArray.getJSONObject(i).getInt("sel");
                    if(sel == 1){
                        sum+=dataArray.getJSONObject(i).getInt("price") * dataArray.getJSONObject(i).getInt("item_num");
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
        tetPrice.setText("￥"+String.valueOf(sum));
    }

    /**
     * The argument is the current all-selected state. If it is 0, every row gets sel 1, and any
     * other value gives every row sel 0.
     */
    public void tjSel(int sel){
        int newsel = 0;
        if(sel == 0){
            newsel = 1;
        }
        int i = 0;
        int size = dataArray.length();
        // An empty array returns here, before tjMoney and the refresh.
        if(size == 0){
            return;
        }

        for(;i<size;i++){
            try {
                dataArray.getJSONObject(i).put("sel",newsel);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }

        // The total is recomputed first, then every row is rebound with the new checkbox state.
        tjMoney();
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    public class myViewHolder extends RecyclerView.ViewHolder{
        TextView te_mc,te_jj,te_price;
        ImageView img_fm;
        TextView te_jian,te_jia,te_num;
        CheckBox cb_sel;

        public myViewHolder(View itemView) {
            super(itemView);

            te_mc = itemView.findViewById(R.id.tet_itemmc);
            img_fm = itemView.findViewById(R.id.img_dpfm);
            te_jj = itemView.findViewById(R.id.tet_itemjj);
            te_price = itemView.findViewById(R.id.tet_price);

            te_jian = itemView.findViewById(R.id.tet_jian);
            te_jia = itemView.findViewById(R.id.tet_jia);
            te_num = itemView.findViewById(R.id.tet_num);
            cb_sel = itemView.findViewById(R.id.cb_sel);

            // The listener is attached once per holder, and it reads the adapter position when
            // clicked, so it acts on the row shown now.
            cb_sel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    //选择状态
                    try {

                        // Flips 0 to 1 and any other value to 0. A row with no "sel" becomes
                        // selected.
                        if(dataArray.getJSONObject(position).has("sel")){
                            if(dataArray.getJSONObject(position).getInt("sel")==0){
                                dataArray.getJSONObject(position).put("sel",1);
                            }else {
                                dataArray.getJSONObject(position).put("sel",0);
                            }
                        }else {
                            dataArray.getJSONObject(position).put("sel",1);
                        }

                        // Both calls are needed. Without tjMoney the total would lag behind the
                        // checkbox, and without the notify the row would keep its old look.
                        tjMoney();
                        notifyDataSetChanged();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });


            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls onItemClick with no null check, so setOnItemClickListener must run
                    // before an image can be tapped.
                    onItemClick.onItemClick(v,getAdapterPosition());
                }
            });


            te_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取条目位置
                    int position = getAdapterPosition();

                    //减少数量，最小值是一
                    try {

                    int num = dataArray.getJSONObject(position).getInt("item_num");

                    // Only a count of exactly 1 is held. For example, 3 becomes 2, and 1 stays 1.
                    if(num!=1){
                        num--;
                    }

                    // The new count is written back into the shared object, which tjMoney and the
                    // next bind read.
                    dataArray.getJSONObject(position).put("item_num",num);
                    tjMoney();
                    notifyDataSetChanged();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });

            te_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();

                    try {
                        int num = dataArray.getJSONObject(position).getInt("item_num");

                        // Only a count of exactly 99 is held. For example, 5 becomes 6, and 99
                        // stays 99.
                        if(num!=99){
                            num++;
                        }
                        dataArray.getJSONObject(position).put("item_num",num);
                        tjMoney();
                        notifyDataSetChanged();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    /**
     * Returns the live object, or null when the index is out of range or the element is not an
     * object.
     */
    public JSONObject GetItemInfo(int position){
        JSONObject jsonObject=null;
        try {
            jsonObject=dataArray.getJSONObject(position);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Removes the element from the caller's array too. The shown total is not recomputed here;
     * tjMoney refreshes it.
     */
    public void DelItem(int position){
        dataArray.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends the given objects. If an element is not an object, copying stops there, and the
     * earlier ones stay added.
     */
    public void UpdateItems(JSONArray jsonArray){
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

    public void clearData(){
        // Swaps in a new empty array without notifying. The caller's array keeps its elements, and
        // later UpdateItems calls append to the new array.
        dataArray = new JSONArray();
    }

    public interface onItemClick{
        public void onItemClick(View v,int posotion);
        void onJiaClick(View v,int position);
        void onJianClick(View v,int position);
        void onCbclick(View v,int position);
    }

    /**
     * Holds null until setOnItemClickListener is called.
     */
    private onItemClick onItemClick;

    public void setOnItemClickListener(onItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
