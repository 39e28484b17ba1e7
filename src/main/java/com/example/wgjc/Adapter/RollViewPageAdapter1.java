/*
 * Builds carousel pages from a JSONArray in the same way as RollViewPageAdapter. Each element's
 * "image" path is appended to MyApplication.ALLSTHING and loaded with Picasso, with R.mipmap.xiang
 * shown on error. The layout differs: each page fills the width but is as tall as its content, and
 * the picture is centred at its own size instead of being cropped to fill. Taps report the page
 * position to an optional onclickLisoner.
 */
package com.example.wgjc.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wgjc.R;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

public class RollViewPageAdapter1 extends StaticPagerAdapter {
    private JSONArray imgs;
    private onclickLisoner onclickLisoner;
    public RollViewPageAdapter1(JSONArray imgs) {
        this.imgs=imgs;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        try {
            // The prefix and the path are joined with no separator, so any slash between them must
            // come from one of the two values. An element with no "image" string leaves the page
            // empty but still tappable.
            String imgurl = MyApplication.ALLSTHING + imgs.getJSONObject(position).getString("image");
            Picasso.with(container.getContext()).load(imgurl).error(R.mipmap.xiang).into(imageView);
        } catch (JSONException e) {
        }
        // CENTER does no scaling, so a large picture is clipped at the edges and a small one
        // leaves blank margins.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so it can be set later. While it is null,
                // taps are ignored.
                if(onclickLisoner!=null){
                    onclickLisoner.onclirOnclick(position);
                }
            }
        });
        return imageView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return imgs.length();
    }

    public interface onclickLisoner{
        void onclirOnclick(int pos);
    }
    public void setOnclickLisoner(onclickLisoner onclickLisoner){
        this.onclickLisoner=onclickLisoner;
    }
}
