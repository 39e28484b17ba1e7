/*
 * Stand-in for the update checker's download builder (com.allenliu.versionchecklib.v2.builder),
 * written from the app's calls. The downloader is not rebuilt: executeMission shows the update
 * dialog with the UIData's title and content and, on confirm, hands the download URL to the system
 * (ACTION_VIEW). setForceRedownload is only kept.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class DownloadBuilder {
    private final UIData uiData;
    private boolean forceRedownload;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.getTitle())
                .setMessage(uiData.getContent())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uiData.getDownloadUrl())));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
