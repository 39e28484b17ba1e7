/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written from the app's calls.
 * The picker UI is not rebuilt: forResult hands the pick to the system's gallery or camera,
 * and obtainMultipleResult turns what comes back into LocalMedia items with file paths.
 * Crop and compression are not done.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    //obtainMultipleResult 只拿到 Intent，所以记下最近一次的 Context、拍照输出位置和最多张数
    static Context sContext;
    static Uri sCameraUri;
    static int sMaxSelectNum = 9;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType, true);
    }

    /**
     * The picked items: the ClipData's Uris (at most the gallery's maxSelectNum, as the library's
     * picker allows), else the data Uri, else the camera's output Uri.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && i < sMaxSelectNum; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (sCameraUri != null) {
            uris.add(sCameraUri);
        }
        sCameraUri = null;
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if ("file".equals(uri.getScheme())) {
                list.add(new LocalMedia(uri.getPath()));
                continue;
            }
            //content:// 的内容拷到缓存目录里的文件
            File file = new File(sContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + i);
            try (InputStream in = sContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                list.add(new LocalMedia(file.getPath()));
            } catch (IOException e) {
                Log.e("PictureSelector", "copy " + uri, e);
            }
        }
        return list;
    }
}
