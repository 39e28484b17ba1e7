package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wgjc.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class GridAddPic_Adapter extends RecyclerView.Adapter<GridAddPic_Adapter.myViewHolder> {


    private Context context;

    private List<LocalMedia> list;


    public GridAddPic_Adapter(Context context, List<LocalMedia> list) {

        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public myViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {


        // With a null parent, the item root's layout_* attributes are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
        myViewHolder holder = new myViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull myViewHolder myViewHolder, int i) {

        // Reads the caller's list directly, so the caller must notify after changing it.
        LocalMedia media = list.get(i);

        String path = "";

        //被压缩过的话,不管是否又经过裁剪,都使用压缩图片
        if (media.isCompressed()) {
            path = media.getCompressPath();
        }

        //当没有压缩的时候,但是有被裁剪过,则使用裁剪图片
        if (!media.isCompressed() && media.isCut()) {
            path = media.getCutPath();
        }

        //其他情况使用原图
        if (!media.isCut() && !media.isCompressed()) {
            path = media.getPath();
        }
        // The three checks above pick exactly one source: compressed first, then cropped, then
        // original. The image is decoded to 60 by 60 pixels.
        Picasso.with(context).load(new File(path)).resize(60, 60).into(myViewHolder.image);

        Log.e("nzb", i + "");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class myViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        ImageView pic_delete;


        public myViewHolder(@NonNull View itemView) {

            super(itemView);

            image = itemView.findViewById(R.id.image);
            pic_delete = itemView.findViewById(R.id.pic_delete);

        }
    }
}
