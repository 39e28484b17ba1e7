/*
 * Lets the user attach a cover picture and a short video to an entry, give it a title and submit
 * it. On start the entry number m_iID is fetched from the server. Tapping the cover or the
 * add-video area opens a popup whose items launch PictureSelector for camera or gallery, or send a
 * delete. Each picked file comes back through onActivityResult and is uploaded at once with m_iID
 * and a slot number; the server's reply replaces m_iID and shows the preview. The finish button
 * checks the title, ImgPath and VideoPath, then posts the title with m_iID, and every request
 * carries the user id and token read from one SharedPreferences file.
 */
package com.example.wgjc.Home_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupVideoWindow;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the back arrow, the cover image, the add-video area and the finish text; the
 * popups' item clicks are handled by listeners set in init.
 */
public class Xyq_ScV_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Placeholder shown in the video area until a video upload succeeds, when it is hidden and
     * videoXh1 is shown instead.
     */
    @BindView(R.id.img_sp)
     ImageView m_imgSp;
    @BindView(R.id.ll_AddVideo)
     LinearLayout m_llAddVideo;
    /**
     * Cover preview: tapping it opens the photo popup, a successful upload loads the picked file
     * into it, and a successful delete puts the placeholder image back.
     */
    @BindView(R.id.img_xh1)
    ImageView m_imgXx1;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * Plays the uploaded video; hidden until upDateVideo gets status 1, then given VideoPath and
     * started.
     */
    @BindView(R.id.vv_xh1)
    VideoView videoXh1;
    @BindView(R.id.edit_titles)
    EditText m_tetTitle;
    @BindView(R.id.tet_WanC)
    TextView tet_wanc;
    /**
     * Photo popup with take, select, delete and cancel items; opening it darkens the window and
     * its dismiss listener lightens it again.
     */
    private CustomPopupWindow mPop;
    /**
     * Video popup with the same four items as mPop, but take and select launch the video recorder
     * or the video gallery.
     */
    private CustomPopupVideoWindow mPopVideo;
  private SharedPreferences.Editor edit;
/**
 * Local path of the picked cover; set in onActivityResult, cleared when the upload fails or a
 * delete succeeds, and required to be non-empty by the finish button.
 */
private String ImgPath;
/**
 * Local path of the picked video; set in onActivityResult and cleared only when its upload fails,
 * and required to be non-empty by the finish button.
 */
private String VideoPath;
  private SharedPreferences preferen;
    /**
     * Request codes for PictureSelector; onActivityResult uses them to tell an image result from a
     * video result.
     */
    private static final int TAKE_PHONE = 100;
  private static final int TAKE_VIDEO =101;
  /**
   * One-based slot number of the item being edited; both taps in onClick set it to 1, so every use
   * of m_iPicXh - 1 gives index 0.
   */
  private int m_iPicXh;
  /**
   * Selects the branch in the popup item switches; onClick always sets it to 1, so the case 0 and
   * case 2 branches do nothing.
   */
  private int m_iPicType;
  private ImageView m_imgTemp;
  private int m_iPos = -1;
  /**
   * Entry number sent as "id" with uploads and deletes and as "xh" when the entry is saved. It
   * starts at 0, is set by get_xyq_cont, and is replaced by the server's "xh" after each
   * successful upload.
   */
  private int m_iID = 0;
  private TextView sjphones;
  private AlertDialog alertDialog;
  /**
   * Per-slot local paths, indexed by m_iPicXh - 1; onClick reads index 0 to decide whether the
   * delete item is offered.
   */
  private String[] m_imgPaths;
    /**
     * Binds the views, opens preferences, fills the slot array and wires the click listeners and
     * both popups; it must run before any click or result arrives, since those use the fields it
     * sets.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        // The "Muser_id" and "Muser_token" values read from this file are sent with every request
        // in this class.
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit =   preferen.edit();
      // Each slot starts as "" rather than null, because onClick calls m_imgPaths[0].equals("")
      // and would throw on null.
      m_imgPaths = new String[9];
      for (int i = 0; i <9; i++) {
        m_imgPaths[i]="";
      }
        imgBack.setOnClickListener(this);
        m_imgXx1.setOnClickListener(this);
        tet_wanc.setOnClickListener(this);
        m_llAddVideo.setOnClickListener(this);
      // Video popup; its dismiss listener undoes the makeWindowDark call made when it was shown.
      mPopVideo = new CustomPopupVideoWindow(this);
      mPopVideo.setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          makeWindowLight();
        }
      });
      // Dispatches on the clicked item's id; the take and select branches rely on m_iPicType being
      // 1, which onClick sets before showing the popup.
      mPopVideo.setOnItemClickListener(new CustomPopupVideoWindow.OnItemClickListener() {
        @Override
        public void setOnItemClick(View v) {
          switch (v.getId()) {
          // Only CAMERA is checked. When it is denied, CAMERA and WRITE_EXTERNAL_STORAGE are
          // requested with code 99 and no recorder opens on this tap.
          case R.id.id_btn_take_photo:
            //拍照
            if (ContextCompat.checkSelfPermission(Xyq_ScV_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
              ActivityCompat.requestPermissions(Xyq_ScV_Activity.this,
                  new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
            } else {
              // With m_iPicType at 1 this opens the video recorder; the result comes back with
              // request code TAKE_VIDEO.
              switch (m_iPicType) {
                case 0:
                  break;
                case 1:
                  take_video();
                  break;
                case 2:
                  break;
              }
            }
            break;
          // The gallery branch does no permission check and opens the video picker for case 1.
          case R.id.id_btn_select:
            //从相册中选择
            switch (m_iPicType) {
              case 0:
                break;
              case 1:
                select_video();
                break;
              case 2:
                break;
            }
            break;
          case R.id.id_btn_del_photo:
            //删除照片
            mPopVideo.dismiss();
            // With m_iPicXh at 1 this asks the server to delete slot 0, the cover's slot (the
            // server keeps the video apart). Once it answers, delDatePic clears the cover.
            delDatePic(m_iPicXh - 1);
            break;
          case R.id.id_btn_cancelo:
            mPopVideo.dismiss();
            break;
          default:
            break;
          }
        }
      });
        // Photo popup, built the same way as the video popup: dismissing it lightens the window
        // that showing it darkened.
        mPop = new CustomPopupWindow(this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    // Same permission gate as the video popup; when CAMERA is granted and
                    // m_iPicType is 1, take_photo opens the camera with result code TAKE_PHONE.
                    case R.id.id_btn_take_photo:
                        //拍照
                        if (ContextCompat.checkSelfPermission(Xyq_ScV_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(Xyq_ScV_Activity.this,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        } else {
                          switch (m_iPicType) {
                            case 0:
                              break;
                            case 1:
                              take_photo();
                              break;
                            case 2:
                              break;
                          }
                        }
                        break;
                    case R.id.id_btn_select:
                        //从相册中选择
                      switch (m_iPicType) {
                        case 0:
                          break;
                        case 1:
                          select_photo();
                          break;
                        case 2:
                          break;
                      }
                        break;
                    case R.id.id_btn_del_photo:
                        //删除照片
                        mPop.dismiss();
                      // Deletes slot 0, the same slot the video popup's delete sends; on success
                      // the cover preview and ImgPath are reset.
                      delDatePic(m_iPicXh - 1);
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Only fetches the entry number; until that reply arrives m_iID stays 0, so an upload made
     * before then sends id 0.
     */
    @Override
    public void Data() {
      get_xyq_cont();
    }

  /**
   * Opens the gallery for one video, listing only clips of 5 to 15 seconds; the chosen file
   * returns to onActivityResult under TAKE_VIDEO.
   */
  private void select_video() {
    PictureSelector
        .create(this)
        .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .maxSelectNum(1)// 最大图片选择数量
        .imageSpanCount(4)// 每行显示个数
        .previewImage(true)// 是否可预览图片
        .isCamera(false)// 是否显示拍照按钮
        .imageFormat(".png")// 拍摄照片格式后缀,默认jpeg
        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想查看原图请不要设置，注意：.glideOverride()此属性必须放在language();方法之前否则会造成出现一些设置无效的错觉象
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
        .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .freeStyleCropEnabled(true)// 是否可拖动裁剪框(固定)
        .circleDimmedLayer(false)// 是否圆形裁剪
        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(true)// 是否开启点击声音
        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .synOrAsy(true)// 同步true或异步false 压缩 默认同步
        .rotateEnabled(true) // 裁剪是否可旋转图片
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .isDragFrame(false)// 是否可拖动裁剪框(固定)
        .videoQuality(1)// 视频录制质量 0 or 1
        .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用
        .videoMinSecond(5)// 显示多少秒以内的视频or音频也可适用
        .recordVideoSecond(15)//视频秒数录制 默认15s int
        .forResult(TAKE_VIDEO);//结果回调onActivityResult code
  }
  /**
   * Opens the camera to record a video of up to 15 seconds; the result returns under TAKE_VIDEO
   * like a gallery pick.
   */
  private void take_video() {
    PictureSelector
        .create(this)
        .openCamera(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .isCamera(true)// 是否显示拍照按钮
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
        .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .freeStyleCropEnabled(true)// 是否可拖动裁剪框(固定)
        .circleDimmedLayer(false)// 是否圆形裁剪
        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(true)// 是否开启点击声音
        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .synOrAsy(true)// 同步true或异步false 压缩 默认同步
        .rotateEnabled(true) // 裁剪是否可旋转图片
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .isDragFrame(false)// 是否可拖动裁剪框(固定)
        .videoQuality(1)// 视频录制质量 0 or 1
        .videoMaxSecond(15)// 显示多少秒以内的视频or音频也可适用
        .videoMinSecond(5)// 显示多少秒以内的视频or音频也可适用
        .recordVideoSecond(15)//视频秒数录制 默认15s int
        .forResult(TAKE_VIDEO);//结果回调onActivityResult code
  }

  /**
   * Opens the gallery for one image and crops it to a 7:10 frame before returning it under
   * TAKE_PHONE.
   */
  private void select_photo() {
    PictureSelector
        .create(this)
        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .maxSelectNum(1)// 最大图片选择数量
        .imageSpanCount(4)// 每行显示个数
        .previewImage(true)// 是否可预览图片
        .isCamera(false)// 是否显示拍照按钮
        .imageFormat(".png")// 拍摄照片格式后缀,默认jpeg
        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如果想查看原图请不要设置，注意：.glideOverride()此属性必须放在language();方法之前否则会造成出现一些设置无效的错觉象
        .enableCrop(true)// 是否裁剪
        .compress(true)// 是否压缩
        .withAspectRatio(7, 10)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .freeStyleCropEnabled(true)// 是否可拖动裁剪框(固定)
        .circleDimmedLayer(false)// 是否圆形裁剪
        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(true)// 是否开启点击声音
        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .synOrAsy(true)// 同步true或异步false 压缩 默认同步
        .rotateEnabled(true) // 裁剪是否可旋转图片
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .isDragFrame(false)// 是否可拖动裁剪框(固定)
        .forResult(TAKE_PHONE);//结果回调onActivityResult code
  }

  /**
   * Opens the camera for one photo, then the 7:10 crop, returning under TAKE_PHONE.
   */
  private void take_photo() {
    PictureSelector
        .create(this)
        .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
        .isCamera(true)// 是否显示拍照按钮
        .enableCrop(true)// 是否裁剪
        .compress(true)// 是否压缩
        .withAspectRatio(7, 10)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .freeStyleCropEnabled(true)// 是否可拖动裁剪框(固定)
        .circleDimmedLayer(false)// 是否圆形裁剪
        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(true)// 是否开启点击声音
        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .synOrAsy(true)// 同步true或异步false 压缩 默认同步
        .rotateEnabled(true) // 裁剪是否可旋转图片
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .isDragFrame(false)// 是否可拖动裁剪框(固定)
        .forResult(TAKE_PHONE);//结果回调onActivityResult code
  }

  /**
   * Only RESULT_OK results are handled; a cancelled pick leaves the paths and previews unchanged,
   * and request codes other than the two constants are ignored.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      Log.i("oamduanpanduan", "11111111111: ");
      switch (requestCode) {
        case TAKE_PHONE:
          // An empty selection does nothing; otherwise only the first item is used, since each
          // picker allows one item.
          List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
          if (selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            if (localMedia.isCompressed()) {
              // The compressed path is preferred, then the cropped one, then the original. ImgPath
              // is set before the upload replies; a failed upload clears it again, so the finish
              // check asks for the cover once more.
              ImgPath = localMedia.getCompressPath();
            } else {
              if (localMedia.isCut()) {
                ImgPath = localMedia.getCutPath();
              } else {
                ImgPath = localMedia.getPath();
              }
            }
            mPop.dismiss();
            // The slot is written before the upload replies, and neither upload branch resets it,
            // so after any pick the delete item is offered on the next tap.
            m_imgPaths[m_iPicXh - 1] = ImgPath;
            upDatePic(ImgPath, m_iPicXh - 1);
          }
          break;
    case TAKE_VIDEO:
      // Video results use the same order as images: compressed path first, then the cropped path,
      // then the original.
      List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
      if (selectList1.size() > 0) {
        LocalMedia localMedia = selectList1.get(0);
        if (localMedia.isCompressed()) {
          VideoPath = localMedia.getCompressPath();
        } else {
          if (localMedia.isCut()) {
            VideoPath = localMedia.getCutPath();
          } else {
            VideoPath = localMedia.getPath();
          }
        }
        mPopVideo.dismiss();
        // The video path goes into index 0 too, the same slot as the cover, so a video pick also
        // makes the delete item appear in the photo popup.
        m_imgPaths[m_iPicXh - 1] = VideoPath;
        upDateVideo(VideoPath, m_iPicXh - 1);
      }
      break;

      }
    }
  }

  /**
   * Posts the user id and token and sets m_iID from the first element of the reply's "data" array;
   * it changes no view.
   */
  private void get_xyq_cont() {
    PostFormBuilder builder = OkHttpUtils.post();
    String user_id = preferen.getString("Muser_id", "");
    String user_token = preferen.getString("Muser_token", "");
    Map<String, String> params = new HashMap<>();
    params.put("user_id", user_id);
    params.put("user_token", user_token);
    Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id);
    builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQ_CNT)
        .params(params)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            hideDialog();
            mToast(getResources().getString(R.string.net_hint));
            Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
          }

          @Override
          public void onResponse(String response) {
            hideDialog();
            Log.i("sdfjsojgd656", "onResponse: " + response);
            try {
              JSONObject jsonObject = new JSONObject(response);
              int status = jsonObject.getInt("status");
              String info = jsonObject.getString("info");
              Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
              // Status 1 means success; any other status only shows the server's info text,
              // decoded by mUTFTtoText.
              if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                  // A missing "data" key or an empty array makes getJSONArray or getJSONObject
                  // throw JSONException, which is caught and logged, so m_iID keeps its old value.
                  JSONObject pushJson = jsonArray.getJSONObject(0);
                  int status1 = pushJson.getInt("status");
                  // Example: data[0] = {"status":1,"xh":7} gives m_iID 8, while
                  // {"status":0,"xh":7} leaves it at 7.
                  m_iID = pushJson.getInt("xh");
                  if (status1 == 1) {
                    m_iID=m_iID+1;
                  }
                }
              } else {
                mToast(mUTFTtoText(info));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });


  }

  /**
   * Uploads the video at imgPath as a multipart part for slot xh of entry m_iID, then shows and
   * plays it when the server answers with status 1.
   */
  private void upDateVideo(String imgPath, int xh) {
    showDialog(false);
    PostFormBuilder builder = OkHttpUtils.post();
    //判断是否有图片，有则加入
    if (!TextUtils.isEmpty(imgPath)) {
      // The file goes in the part named "BackImg" with file name "TeamImg", the same part
      // upDatePic uses; an empty path sends the form with no file.
      builder.addFile("BackImg", "TeamImg", new File(imgPath));
    }
    String user_id = preferen.getString("Muser_id", "");
    String user_token = preferen.getString("Muser_token", "");
    Map<String, String> params = new HashMap<>();
    params.put("user_id", user_id);
    // xh is the zero-based slot and id is the entry number, the reverse of setYyqInfo, which sends
    // the entry number as xh.
    params.put("xh", xh + "");
    params.put("id", m_iID + "");
    params.put("user_token", user_token);
    Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", xh=" + xh + ", id=" + m_iID);
    builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_XYQ_VIDEO)
        .params(params)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            hideDialog();
            // Clearing VideoPath on a network error makes the finish button ask for a video again.
            VideoPath = "";
            mToast(getResources().getString(R.string.net_hint));
            Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
          }

          @Override
          public void onResponse(String response) {
            hideDialog();
            Log.i("sdfjsojgd656", "onResponse: " + response);
            try {
              JSONObject jsonObject = new JSONObject(response);
              int status = jsonObject.getInt("status");
              String info = jsonObject.getString("info");
              Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
              if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                  JSONObject pushJson = jsonArray.getJSONObject(0);
                  // The server's "xh" replaces m_iID, so later uploads and the final save use the
                  // number this reply returns.
                  m_iID = pushJson.getInt("xh");
                }
                // Swaps the placeholder for the player before starting playback of the local file.
                m_imgSp.setVisibility(View.GONE);
                videoXh1.setVisibility(View.VISIBLE);
                // This plays the VideoPath field, not the parameter. Both hold the same path when
                // the call comes from onActivityResult.
                videoXh1.setVideoPath(VideoPath); //这里是视频的路径

                videoXh1.start();
                mToast(mUTFTtoText(info));
              } else {
                VideoPath = "";
                mToast(mUTFTtoText(info));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }
  /**
   * Uploads the cover image for slot curPic of entry m_iID and, on status 1, shows the local file
   * in the cover view.
   */
  private void upDatePic(String imgPath, int curPic) {
    showDialog(false);
    PostFormBuilder builder = OkHttpUtils.post();
    //判断是否有图片，有则加入
    if (!TextUtils.isEmpty(imgPath)) {
      builder.addFile("BackImg", "TeamImg", new File(imgPath));
    }
    String user_id = preferen.getString("Muser_id", "");
    String user_token = preferen.getString("Muser_token", "");
    Map<String, String> params = new HashMap<>();
    params.put("user_id", user_id);
    params.put("xh", curPic + "");
    params.put("id", m_iID + "");
    params.put("user_token", user_token);
    Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", xh=" + curPic + ", id=" + m_iID);
    builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_XYQ_PICFM)
        .params(params)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            hideDialog();
            // Clearing ImgPath on a network error makes the finish button ask for a cover again.
            ImgPath = "";
            mToast(getResources().getString(R.string.net_hint));
            Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
          }

          @Override
          public void onResponse(String response) {
            hideDialog();
            Log.i("sdfjsojgd656", "onResponse: " + response);
            try {
              JSONObject jsonObject = new JSONObject(response);
              int status = jsonObject.getInt("status");
              String info = jsonObject.getString("info");
              Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
              if (status == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                if (jsonArray != null) {
                  JSONObject pushJson = jsonArray.getJSONObject(0);
                  // As in upDateVideo, the entry number from the reply replaces m_iID.
                  m_iID = pushJson.getInt("xh");
                }
                // Loads the ImgPath field rather than the imgPath parameter; onActivityResult sets
                // the field before calling, so both hold the same path.
                Picasso.with(Xyq_ScV_Activity.this)
                    .load(new File(ImgPath))
                    .into(m_imgXx1);
              } else {
                // A non-1 status also clears ImgPath, so the cover must be picked again before
                // finishing.
                ImgPath = "";
                mToast(mUTFTtoText(info));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Sends a delete for one slot of the entry numbered m_iID and shows the server's message. On
   * success the cover's path, slot and preview are cleared, so the finish check asks for a cover
   * again.
   */
  private void delDatePic( int curPic) {
    showDialog(false);
    PostFormBuilder builder = OkHttpUtils.post();
    String user_id = preferen.getString("Muser_id", "");
    String user_token = preferen.getString("Muser_token", "");
    Map<String, String> params = new HashMap<>();
    params.put("user_id", user_id);
    params.put("id", m_iID + "");
    params.put("xh", curPic + "");
    params.put("user_token", user_token);
    Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", id=" + m_iID + ", xh=" + curPic);
    builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_PIC)
        .params(params)
        .build()
        .execute(new StringCallback() {
          @Override
          public void onError(Request request, Exception e) {
            hideDialog();
            mToast(getResources().getString(R.string.net_hint));
            Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
          }

          @Override
          public void onResponse(String response) {
            hideDialog();
            Log.i("sdfjsojgd656", "onResponse: " + response);
            try {
              JSONObject jsonObject = new JSONObject(response);
              int status = jsonObject.getInt("status");
              String info = jsonObject.getString("info");
              Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
              if (status == 1) {
                // Puts the placeholder mipmap back in the cover view; the video view is not
                // changed here.
                m_imgXx1.setImageResource(R.mipmap.wg_sczp);
                m_imgPaths[curPic] = "";
                ImgPath = "";
                mToast(mUTFTtoText(info));
              } else {
                mToast(mUTFTtoText(info));
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  /**
   * Routes the four clickable views; the two media taps set the slot and type fields that the
   * popup listeners and onActivityResult read later.
   */
  @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_xh1:
              // The delete item is offered only when slot 0 holds a path.
              if (m_imgPaths[0].equals("")) {
                mPop.llDelPic.setVisibility(View.GONE);
              } else {
                mPop.llDelPic.setVisibility(View.VISIBLE);
              }
              m_iPicType = 1;
              m_iPicXh = 1;
              // The popup is shown at the bottom centre of the window using the cover view's
              // window; makeWindowDark is undone by the popup's dismiss listener.
              mPop.showAtLocation((View) findViewById(R.id.img_xh1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
              makeWindowDark();
                break;
            case R.id.ll_AddVideo:
              if (m_imgPaths[0].equals("")) {
                mPopVideo.llDelPic.setVisibility(View.GONE);
              } else {
                mPopVideo.llDelPic.setVisibility(View.VISIBLE);
              }
              m_iPicType = 1;
              m_iPicXh = 1;
              // Same as for the cover, but the video popup is shown using the video view's window.
              mPopVideo.showAtLocation((View) findViewById(R.id.vv_xh1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
              makeWindowDark();
              break;
            case R.id.tet_WanC:
                // The check compares with "" exactly, so a title of only spaces passes.
                if (m_tetTitle.getText().toString().equals("")) {
                    mToast("请输入内容");
                    return;
                }
                // The checks run title, then cover, then video; the first failure shows a toast
                // and returns without sending anything.
                if (TextUtils.isEmpty(ImgPath)) {
                    mToast("请上传封面");
                    return;
                }
              if (TextUtils.isEmpty(VideoPath)) {
                mToast("请上传视频");
                return;
              }
                setYyqInfo();
                break;
        }
    }

    /**
     * Saves the title for entry m_iID after the cover and video uploads have set ImgPath and
     * VideoPath.
     */
    private void setYyqInfo() {
      showDialog(false);
        PostFormBuilder builder = OkHttpUtils.post();
        String title = m_tetTitle.getText().toString();
        String user_id =  preferen.getString("Muser_id", "");
        String user_token = preferen.getString("Muser_token", "");
        Map<String, String> params = new HashMap<>();
        // The entry number is sent as "xh" here, while the upload calls send it as "id".
        params.put("xh", m_iID + "");
        params.put("user_id", user_id);
        params.put("user_token", user_token);
        params.put("title", title);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: xh=" + m_iID + ", user_id=" + user_id + ", title=" + title);
        builder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_XYQ_INFO)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                      hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                      hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---" + mUTFTtoText(info));
                            if (status == 1) {
                                // The page counter is reset to 1 before MainActivity.class is
                                // handed to the base class's mIntent; a non-1 status only shows
                                // the server's text and stays on this screen.
                                MyApplication.m_iCurrPage = 1;
                              mIntent(MainActivity.class);
                            } else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Layout inflated for this screen; the ids bound above must exist in it.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_xy_uploadv;
    }

  /**
   * The page name passed here must match the one in onPause so the two analytics calls pair up.
   */
  @Override
  protected void onResume() {
    super.onResume();
    JAnalyticsInterface.onPageStart(getApplicationContext(), "设置");


  }

  // 在需要统计时长的界面onPause方法中调用此方法
  @Override
  protected void onPause() {
    super.onPause();
    JAnalyticsInterface.onPageEnd(getApplicationContext(), "设置");
  }
}
