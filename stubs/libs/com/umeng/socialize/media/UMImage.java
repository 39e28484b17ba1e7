/*
 * Stand-in for the share SDK's UMImage (com.umeng.socialize.media), written from the app's calls:
 * an image to share, from a Bitmap or a drawable resource. The thumbnail and compressFormat are only kept.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {
    public Bitmap.CompressFormat compressFormat;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
