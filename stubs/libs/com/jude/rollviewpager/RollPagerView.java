/*
 * Stand-in for rollviewpager's RollPagerView (com.jude.rollviewpager), written from the app's calls:
 * a ViewPager with a row of hint dots along its bottom. Taps on a page go to the page's own views.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;
    private ColorPointHintView mHintView;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHintView.setCurrent(position);
            }
        });
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        paddingBottom = pad;
        setHintView(new ColorPointHintView(context, Color.WHITE, Color.parseColor("#88888888")));
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mHintView.initView(adapter.getCount());
    }

    /**
     * Only a ColorPointHintView is accepted here, while the library's setHintView accepts any
     * HintView implementation.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, lp);
        hintView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) {
            hintView.initView(adapter.getCount());
            hintView.setCurrent(mViewPager.getCurrentItem());
        }
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        mHintView.setPadding(left, top, right, bottom);
    }
}
