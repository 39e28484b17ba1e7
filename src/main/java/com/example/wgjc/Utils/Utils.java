/*
 * Opens the SMS composer for one number with a prefilled body through an smsto: intent; the user
 * still sends it.
 */
package com.example.wgjc.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    //打开发短信界面, 收件人 number, 内容 body
    public static void sendSmsWithBody(Context context, String number, String body) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(Uri.parse("smsto:" + number));
        sendIntent.putExtra("sms_body", body);
        // Throws ActivityNotFoundException if no app handles ACTION_SENDTO.
        context.startActivity(sendIntent);
    }
}
