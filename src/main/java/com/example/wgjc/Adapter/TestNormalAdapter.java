/*
 * Supplies three carousel pages from bundled mipmap images, one ImageView per entry in imgs, each
 * cropped to fill its page. The page count is the length of the array, so adding a resource to
 * imgs adds a page. Taps report the page position to an optional onclickLisoner.
 */
package com.example.wgjc.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wgjc.R;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

public class TestNormalAdapter extends StaticPagerAdapter {
    private int[] imgs = {
            R.mipmap.newfeatures01,
            R.mipmap.newfeatures02,
            R.mipmap.newfeatures03
    };
    private onclickLisoner onclickLisoner;
    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        // position indexes imgs directly, so it must be below imgs.length.
        view.setImageResource(imgs[position]);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time. While it is null, taps have no effect.
                if(onclickLisoner!=null){
                    onclickLisoner.onclirOnclick(position);
                }
            }
        });
        return view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return imgs.length;
    }

    public interface onclickLisoner{
        void onclirOnclick(int pos);
    }
    public void setOnclickLisoner(TestNormalAdapter.onclickLisoner onclickLisoner){
        this.onclickLisoner=onclickLisoner;
    }
}
