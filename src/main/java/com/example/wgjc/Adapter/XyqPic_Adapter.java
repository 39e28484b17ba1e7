/*
 * Shows a list of pictures. Each entry is a JSONObject whose "image" path is appended to
 * MyApplication.ALLSTHING and loaded with Picasso into a fixed-size box. The cell layout is chosen
 * from the array's length when a holder is made, and that layout's placeholder drawable gives the
 * box size used by every bind. Taps go to the onItemClick listener, which must be set before a
 * picture is tapped.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XyqPic_Adapter extends RecyclerView.Adapter<XyqPic_Adapter.myViewHolder> {
    private Context context;
    private JSONArray dataArray;
    private int iType = 0;
    private onItemClick onItemClick;

    public XyqPic_Adapter(Context context, JSONArray dataArray) {
        this.context = context;
        this.dataArray = dataArray;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        // The layout depends on the whole list's length, not on the position. 2 to 4 pictures use
        // xyq_pic2_item, 5 to 9 use xyq_pic3_item, and 0, 1 or more than 9 use xyq_pic1_item.
        // getItemViewType is always 1, so holders made earlier keep their layout even if
        // UpdateItems later changes the length.
        int iLen = dataArray.length();
        if (iLen > 1 && iLen <= 4) {
            iType = 1;
            view = LayoutInflater.from(context).inflate(R.layout.xyq_pic2_item, null);
            final myViewHolder viewHolder = new myViewHolder(view);

            return viewHolder;

        } else if (iLen > 4 && iLen <= 9) {
            iType = 2;
            view = LayoutInflater.from(context).inflate(R.layout.xyq_pic3_item, null);
            final myViewHolder viewHolder = new myViewHolder(view);
            return viewHolder;

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.xyq_pic1_item, null);
            iType = 3;
            final myViewHolder viewHolder = new myViewHolder(view);
            return viewHolder;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull final myViewHolder viewHolder, int i) {
        try {
            // The target size in pixels is the layout's drawable on img_pic, read when the holder
            // was made, so a recycled holder showing a loaded picture keeps the same box.
            int iWidth = viewHolder.iWidth;   //获取宽度
            int iHeight = viewHolder.iHeight;   //获取高度

            // centerInside fits the picture inside the box without cropping; the error drawable
            // shows if the load fails.
            Picasso.with(context).load(MyApplication.ALLSTHING + dataArray.getJSONObject(i).getString("image"))
                    .resize(iWidth, iHeight).centerInside()
                    .error(R.mipmap.xiang).into(viewHolder.img_fm);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return dataArray.length();
    }

    /**
     * Returns the stored object, or null when pos is out of range or the entry is not an object.
     */
    public JSONObject GetItemInfo(int pos) {
        JSONObject item = null;
        try {
            item = dataArray.getJSONObject(pos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public void DelItem(int pos) {
        dataArray.remove(pos);
        notifyDataSetChanged();
    }

    public void UpdateItems(JSONArray jItems) {
        // Keeps the old length so only the appended range is announced. E.g. 2 items plus 3 new
        // gives notifyItemRangeInserted(2, 3). If an entry is not an object, the loop stops and
        // only the entries added so far are announced.
        int iStart = dataArray.length();
        int iLen = jItems.length();
        for (int i = 0; i < iLen; i++) {
            try {
                dataArray.put(jItems.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
                break;
            }
        }
        notifyItemRangeInserted(iStart, dataArray.length() - iStart);
    }

    public void clearData() {
        // Swaps in a new empty array, so the array given to the constructor keeps its items.
        dataArray = new JSONArray();
        notifyDataSetChanged();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_fm;
        int iWidth, iHeight;

        public myViewHolder(View view) {

            super(view);

            img_fm = (ImageView) itemView.findViewById(R.id.img_pic);
            // Each pic layout must set a drawable on img_pic: its size is the box pictures fit in.
            iWidth = img_fm.getDrawable().getMinimumWidth();
            iHeight = img_fm.getDrawable().getMinimumHeight();

            // A tap reports this holder's getPosition() as an index into dataArray.
            img_fm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.onItemClick(getPosition());
                }
            });
        }
    }

    public interface onItemClick {
        void onItemClick(int pos);
    }

    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemViewType(int position) {

        return 1;
    }
}
