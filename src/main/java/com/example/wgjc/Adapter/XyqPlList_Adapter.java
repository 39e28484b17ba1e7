/*
 * Binds a JSON array of comments. Each row shows the author's avatar, name, text, time and like
 * count, plus a like icon chosen by the item's "flag". The like state lives in the item objects:
 * getFlag reads it, and setFlag writes flag, moves dianzan_num by one and rebinds. A caller
 * therefore toggles a like by reading, then writing. Taps on the avatar, like icon and delete icon
 * go to three methods of the onItemClick listener, which must be set before any tap.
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
import com.example.wgjc.Utils.DateUitls;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XyqPlList_Adapter extends RecyclerView.Adapter<XyqPlList_Adapter.myViewHolder>
{
    private Context context;
    private JSONArray dataArray;
    private XyqPic_Adapter m_picList_adapter;
    private onItemClick onItemClick;
    /**
     * When true, every bound row shows the delete icon; when false, the icon keeps its layout or
     * recycled visibility.
     */
    private boolean m_bMe=false;

    public XyqPlList_Adapter(Context context, JSONArray dataArray,boolean vis) {
        this.context = context;
        this.dataArray = dataArray;
        m_bMe=vis;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.xyqpl_item,null);
        final myViewHolder viewHolder = new myViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final myViewHolder viewHolder, int i) {
        try {

            // crea_time is parsed as a long and scaled by 1000 before getDateToStringK formats it,
            // e.g. "1600000000" becomes 1600000000000.
            String szT=DateUitls.getDateToStringK(Long.parseLong(dataArray.getJSONObject(i).getString("crea_time"))*1000);
            viewHolder.te_time.setText(szT);
            String userId=dataArray.getJSONObject(i).getString("user_id");

            if(m_bMe){
                viewHolder.img_del.setVisibility(View.VISIBLE);
            }

            // flag 0 shows wg_xin and 1 shows wg_hxin; any other value leaves the icon the
            // recycled holder already had.
            int flag=dataArray.getJSONObject(i).getInt("flag");
            if(flag==0){
                viewHolder.img_dz.setImageResource(R.mipmap.wg_xin);
            }
            else if(flag==1){
                viewHolder.img_dz.setImageResource(R.mipmap.wg_hxin);
            }

            viewHolder.te_rname.setText(dataArray.getJSONObject(i).getString("rname"));
            viewHolder.te_mc.setText(dataArray.getJSONObject(i).getString("title"));
            // te_flow_num shows dianzan_num, the count that setFlag changes.
            viewHolder.te_flow_num.setText(dataArray.getJSONObject(i).getString("dianzan_num"));
            Picasso.with(context).load(MyApplication.ALLSTHING+dataArray.getJSONObject(i).getString("avatar")).error(R.mipmap.xiang).into(viewHolder.img_fm);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0, the same value as flag 0, when the row or its flag is missing or unreadable.
     */
    public int getFlag(int pos) {
        int iFlag=0;
        try {
            iFlag=dataArray.getJSONObject(pos).getInt("flag");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return iFlag;
    }

    public void setFlag(int pos,int flag) {
        try {

            // The count is read before anything is written, so a missing or non-numeric
            // dianzan_num throws and leaves both flag and count unchanged. E.g. with dianzan_num
            // 5, setFlag(pos,1) stores 1 and 6, and setFlag(pos,0) stores 0 and 4. Any other flag
            // is stored with the count left as it was. The refresh runs even after a failure.
            int dianzanNum=dataArray.getJSONObject(pos).getInt("dianzan_num");
           JSONObject item= dataArray.getJSONObject(pos);
           item.put("flag",flag);
           if(flag==1){
               item.put("dianzan_num",dianzanNum+1);
           }
           else if(flag==0){
               item.put("dianzan_num",dianzanNum-1);
           }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns the stored object, or null when pos is out of range or the entry is not an object.
     */
    public JSONObject GetItemInfo(int pos){
        JSONObject item=null;
        try {
            item = dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Removes in place; later rows move up one position and every row is rebound.
     */
    public void DelItem(int pos){
        dataArray.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends the objects of jItems in order. The first entry that is not a JSONObject stops the
     * loop and keeps the ones before it.
     */
    public  void  UpdateItems(JSONArray jItems)
    {
        int iLen = jItems.length();
        for(int i=0;i<iLen;i++){
            try {
                dataArray.put(jItems.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void clearData()
    {
        // Swaps in a new empty array, so the array given to the constructor keeps its items.
        dataArray=new JSONArray();
        notifyDataSetChanged();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        TextView te_time;
        TextView te_rname;
        TextView te_mc;
        ImageView img_fm;
        ImageView img_dz;
        TextView te_flow_num;
        TextView te_pl_num;
        TextView te_zf_num;
        RecyclerView recl_list;
        ImageView img_del;

        public myViewHolder(View view) {

            super(view);
            te_rname=(TextView) itemView.findViewById(R.id.tet_rname);
            te_mc = (TextView) itemView.findViewById(R.id.tet_title);
            img_fm=(ImageView)itemView.findViewById(R.id.img_head);
            te_time=(TextView)itemView.findViewById(R.id.tet_time);
            te_flow_num = (TextView) itemView.findViewById(R.id.tet_flow_num);
            img_dz = (ImageView) itemView.findViewById(R.id.img_dz);
            img_del = (ImageView)itemView.findViewById(R.id.img_del);


            // Avatar taps call onItem1Click, like-icon taps call onItemClick and delete taps call
            // onItemDelClick, each with the tapped view and getPosition().
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItem1Click(v,getPosition());
                }
            });
            img_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(v,getPosition());
                }
            });

            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemDelClick(v,getPosition());
                }
            });

        }
    }

    public interface onItemClick{
        void onItemClick(View v,int pos);
        void onItem1Click(View v,int pos);
        void onItemDelClick(View v,int pos);
    }

    public void setOnItemClickListener(onItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    @Override
    public int getItemViewType(int position) {

        // Always 1, so every row shares one holder pool built from xyqpl_item.
        return 1;
    }
}
