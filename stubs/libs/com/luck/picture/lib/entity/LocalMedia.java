/*
 * Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity), written from the app's
 * calls. Crop and compression are not done by the stand-in, so isCut/isCompressed are false and
 * the callers use getPath().
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return null;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public boolean isCompressed() {
        return false;
    }
}
