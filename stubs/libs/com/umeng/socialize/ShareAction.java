/*
 * Stand-in for the share SDK's ShareAction (com.umeng.socialize), written from the app's calls.
 * Sharing is a service not rebuilt: share() hands the media to the system's share chooser
 * (ACTION_SEND) and the listener hears onStart, then onResult, or onError when nothing takes it.
 * open() shows the display list in a dialog; the pick goes to the ShareBoardlistener, or is shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMImage mImage;
    private UMWeb mWeb;
    private UMShareListener mListener;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /**
     * Unlike the share SDK, which sends to the set platform's own app and reports how that went,
     * this stub uses mPlatform only in the callbacks, opens the system chooser, and calls onResult
     * as soon as the chooser starts, whether or not anything gets sent.
     */
    public void share() {
        mListener.onStart(mPlatform);
        Intent send = new Intent(Intent.ACTION_SEND);
        if (mImage != null) {
            //图片先存进系统相册，分享它的 content:// 地址
            String url = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), mImage.getBitmap(), null, null);
            if (url == null) {
                mListener.onError(mPlatform, new IllegalStateException("image not saved"));
                return;
            }
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, mWeb.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, mWeb.getDescription() + "\n" + mWeb.getUrl());
        }
        if (send.resolveActivity(mActivity.getPackageManager()) == null) {
            mListener.onError(mPlatform, new ActivityNotFoundException(Intent.ACTION_SEND));
            return;
        }
        mActivity.startActivity(Intent.createChooser(send, null));
        mListener.onResult(mPlatform);
    }

    /**
     * The board is a plain AlertDialog of the enum names rather than the SDK's share panel, and
     * the SnsPlatform passed to the board listener is empty.
     */
    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].name();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBoardListener != null) {
                            mBoardListener.onclick(new SnsPlatform(), mDisplayList[which]);
                        } else {
                            setPlatform(mDisplayList[which]).share();
                        }
                    }
                })
                .show();
    }
}
