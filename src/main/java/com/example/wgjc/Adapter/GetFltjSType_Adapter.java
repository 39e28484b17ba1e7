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
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one row per JSON object in dataArray: the "title", a 2D or VR label from "is3d", and a
 * cover image. Taps on the cover go to the listener.
 */
public class GetFltjSType_Adapter extends RecyclerView.Adapter<GetFltjSType_Adapter.myViewHolder> {


    private Context context;            //上下文

    private onRecyclerLisoner onRecyclerLisoners;

    private JSONArray dataArray; //待显示的数据数组


    /*
     *构造函数
     * @param context 上下文
     * @param array   列表数据
     * */
    public GetFltjSType_Adapter(Context context, JSONArray array) {

        this.context = context;
        this.dataArray = array;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // With a null parent, the layout_* attributes on the item root are ignored, and the layout
        // manager supplies the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fl, null);
        myViewHolder holder = new myViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {

        // A missing or mistyped field ends binding at that field. Fields set before it keep their
        // new values, and later ones keep what the recycled holder last showed.
        try {

            //名称
            myViewHolder.te_mc.setText(dataArray.getJSONObject(i).getString("title"));

            //显示类型   3d  2d
            int is3d = dataArray.getJSONObject(i).getInt("is3d");

            // Only is3d == 1 gives the VR label. Any other integer, including 0, shows 2D.
            if (is3d == 1) {
                myViewHolder.te_lx.setText("VR视频");
            } else {
                myViewHolder.te_lx.setText("2D视频");
            }

            //封面
            String imgurl = MyApplication.ALLSTHING + dataArray.getJSONObject(i).getString("img");
            // The cover URL is MyApplication.ALLSTHING with the item's "img" value appended.
            Picasso.with(context).load(imgurl).into(myViewHolder.img_fm);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }


    public int getItemViewType(int position) {

        return 1;
    }

    /**
     * Returns the item as stored, or null when selectpos is out of range or not an object.
     */
    public JSONObject GetItemInfo(int selectpos) {

        //上级页面需要显示的条目信息
        JSONObject jsonObject = null;

        try {
            jsonObject = dataArray.getJSONObject(selectpos);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }


    /*
     * 功能--更新数据源  递增
     * @param -newInfo 待递增的信息
     * */
    public void UpdateItems(JSONArray newInfo) {

        // Appends in order and stops at the first entry that is not an object. Entries before it
        // stay appended and are still shown by the notify below.
        for (int i = 0, a = newInfo.length(); i < a; i++) {
            try {
                dataArray.put(newInfo.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }

        notifyDataSetChanged();
    }


    /*
     * 功能--更新所有数据源  更新
     * @param allInfo 待显示的所有信息
     * */
    public void UpdateAllItem(JSONArray allInfo) {

        // Keeps the caller's array itself, so later changes to it appear after the next notify.
        dataArray = allInfo;
        notifyDataSetChanged();
    }


    // 清除数据
    public void clearData() {

        // Swaps in a new empty array without notifying. The rows on screen change only after a
        // later notify call.
        dataArray = new JSONArray();

    }

    public void setOnRecyclerLisoners(onRecyclerLisoner onRecyclerLisoner) {
        this.onRecyclerLisoners = onRecyclerLisoner;

    }

    public interface onRecyclerLisoner {

        public void onRecylerOnclick(int position);
    }

    /*
     * 封装holder*/
    public class myViewHolder extends RecyclerView.ViewHolder {

        //名称
        TextView te_mc;

        //画面
        ImageView img_fm;

        //当前选中的矩形框
        RelativeLayout ll_dispfw;

        //类型
        TextView te_lx;


        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            //名称
            te_mc = itemView.findViewById(R.id.tet_dqmc);

            //画面
            img_fm = itemView.findViewById(R.id.img_dqfm);

            //当前选中的矩形框
            ll_dispfw = itemView.findViewById(R.id.ll_dipfw);

            //类型
            te_lx = itemView.findViewById(R.id.tet_lx);

            //封面点击
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional. Taps before one is set do nothing.
                    if (onRecyclerLisoners != null) {
                        onRecyclerLisoners.onRecylerOnclick(getPosition());
                    }
                }
            });

        }
    }


}
