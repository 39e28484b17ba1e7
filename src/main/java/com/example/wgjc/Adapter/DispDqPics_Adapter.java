/*
 * Shows one image per row, loading each relative path in the list through Picasso from
 * MyApplication.ALLSTHING plus that path. The list is kept by reference, and its size is the row
 * count.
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

import java.util.List;

/*
 * 详情页的图片列表, 每行一张图 (服务器给的相对路径)
 * */
public class DispDqPics_Adapter extends RecyclerView.Adapter<DispDqPics_Adapter.myViewHolder> {

    private Context context;
    //图片相对路径
    private List<String> data;

    //第三个参数调用处都传 1, 这里没有用到
    public DispDqPics_Adapter(Context context, List<String> data, int iType) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attach set to false gives the row the parent's layout params,
        // and RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dispdq_pic, viewGroup, false);
        return new myViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder holder, int position) {
        // The URL is plain concatenation with no separator added, so either the base ends with a
        // slash or each path starts with one.
        Picasso.with(context).load(MyApplication.ALLSTHING + data.get(position)).into(holder.img_pic);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return data.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {
        ImageView img_pic;

        public myViewHolder(@NonNull View itemView) {
            super(itemView);
            img_pic = itemView.findViewById(R.id.img_pic);
        }
    }
}
