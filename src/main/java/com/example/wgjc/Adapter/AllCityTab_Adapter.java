/*
 * Feeds a ViewPager-style pager with a fixed list of fragments and a parallel list of tab titles,
 * using the same position in both lists.
 */
package com.example.wgjc.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AllCityTab_Adapter extends FragmentPagerAdapter {
    private Context context;
    private ArrayList<String> cityNames;//标题
    private ArrayList<Fragment>cityFragment;//fragment
    /**
     * Both lists are stored by reference. cityNames must have an entry for every fragment
     * position, because the title lookup uses the same index.
     */
    public AllCityTab_Adapter(FragmentManager fm, Context context, ArrayList<String> cityNames, ArrayList<Fragment>cityFragment) {
        super(fm);
        this.context=context;
        this.cityNames=cityNames;
        this.cityFragment=cityFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // A null fragment list reports a count of 0, so the pager asks for no items.
        if (cityFragment!=null){
            return cityFragment.get(position);
        }else {
            return null;
        }

    }

    @Override
    public int getCount() {
        if (cityFragment!=null){
            return cityFragment.size();
        }else {
            return 0;
        }

    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // cityNames is not null-checked, so it must be non-null whenever the pager requests
        // titles.
        return cityNames.get(position);
    }
}
