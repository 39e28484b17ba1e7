/*
 * Supplies the pages of an image carousel, one ImageView per element of a JSONArray, built on the
 * rollviewpager library's StaticPagerAdapter. Each page loads its picture with Picasso. The URL is
 * MyApplication.ALLSTHING joined with the element's "image" string, and R.mipmap.xiang is shown if
 * the load fails. Pages fill the container and are cropped to fill it. Taps report the page
 * position to the optional onclickLisoner.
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

public class RollViewPageAdapter extends StaticPagerAdapter {
    private JSONArray imgs;
    private onclickLisoner onclickLisoner;
    public RollViewPageAdapter(JSONArray imgs) {
        this.imgs=imgs;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        try {
            // If the element has no "image" string, the exception is swallowed and the page stays
            // a blank image view that can still be tapped.
            Picasso.with(container.getContext()).load(MyApplication.ALLSTHING + imgs.getJSONObject(position).getString("image")).error(R.mipmap.xiang).into(imageView);
        } catch (JSONException e) {
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the page is tapped, not when the page is built,
                // so it can be set after the pages exist. While it is null, taps do nothing.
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
    public void setOnclickLisoner(RollViewPageAdapter.onclickLisoner onclickLisoner){
        this.onclickLisoner=onclickLisoner;
    }
}
