/*
 * Builds the loading dialog entirely in code: a vertical, centered layout with a spinner above the
 * message text, 20dp padding and no title bar.
 */
package com.example.wgjc.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/*
 * 加载中弹框: 转圈加提示文字
 * */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String strMessage) {
        super(context);
        // Must come before setContentView; Android rejects window feature requests after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = MyApplication.dip2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        //提示文字
        TextView tvMsg = new TextView(context);
        tvMsg.setText(strMessage);
        layout.addView(tvMsg);
        setContentView(layout);
    }
}
