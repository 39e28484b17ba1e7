/*
 * Supplies the activity_keep_accounts_ layout to BaseActivity; its Data and init hooks do nothing.
 */
package com.example.wgjc.Home_Activity;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.R;

public class KeepAccounts_Activity extends BaseActivity {

    @Override
    public void Data() {

    }

    @Override
    public void init() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_keep_accounts_;
    }
}
