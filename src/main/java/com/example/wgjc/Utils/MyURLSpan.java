/*
 * Clickable span that opens its URL in GgWeb_Activity, passing the url and title as extras.
 */
package com.example.wgjc.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.wgjc.Home_Activity.GgWeb_Activity;

/*
 * 协议文字里的链接: 点击后在应用内网页界面打开
 * */
public class MyURLSpan extends ClickableSpan {

    private String mUrl;
    //网页界面的标题
    private String mTitle;
    private Context mContext;

    public MyURLSpan(String url, String title, Context context) {
        mUrl = url;
        mTitle = title;
        mContext = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(mContext, GgWeb_Activity.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("title", mTitle);
        // Starts the screen without FLAG_ACTIVITY_NEW_TASK, so the context passed in must be an
        // Activity.
        mContext.startActivity(intent);
    }
}
