/*
 * Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config), written from the
 * app's calls: the media kinds passed to openGallery/openCamera.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
