/*
 * Stand-in for PictureSelector's selection builder (com.luck.picture.lib), written from the app's
 * calls. forResult asks the system's gallery (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE /
 * ACTION_VIDEO_CAPTURE) with startActivityForResult. maxSelectNum, videoQuality and
 * recordVideoSecond go into that Intent, and obtainMultipleResult keeps at most maxSelectNum items;
 * the picker, crop and compression screens are not rebuilt, so the other options are accepted and
 * change nothing.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {
    private final Activity mActivity;
    private final int mimeType;
    private final boolean camera;
    //未设置时最多 9 张，与原库相同
    private int maxSelectNum = 9;
    private int videoQuality = 1;
    private int recordVideoSecond;

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.mActivity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    /**
     * The system picker shows no camera tile, unlike the library's album grid when isCamera is
     * true.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String imageFormat) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        return this;
    }

    /**
     * No crop or compression runs here, while the library passes picks through its crop screen and
     * its compressor when these are on.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean rotateEnabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean dragFrame) {
        return this;
    }

    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    /**
     * Videos are not filtered by length here, while the library's album hides videos outside
     * videoMinSecond and videoMaxSecond.
     */
    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /**
     * Asks the system for the picture or video; the result comes back to the Activity's
     * onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        boolean video = mimeType == PictureMimeType.ofVideo();
        Intent intent;
        if (camera) {
            //拍照/录像写进 MediaStore 新建的条目，obtainMultipleResult 再从那里读
            intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            PictureSelector.sCameraUri = mActivity.getContentResolver().insert(video
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureSelector.sCameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (video) {
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, videoQuality);
                if (recordVideoSecond > 0) {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordVideoSecond);
                }
            }
        } else {
            PictureSelector.sCameraUri = null;
            PictureSelector.sMaxSelectNum = maxSelectNum;
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(video ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The system picker gets no count: a limit above 1 only turns on multiple choice,
            // while the library's album stops the user at the limit.
            if (maxSelectNum > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        mActivity.startActivityForResult(intent, requestCode);
    }
}
