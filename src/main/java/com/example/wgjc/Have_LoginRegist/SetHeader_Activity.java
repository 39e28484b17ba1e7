/*
 * Lets a logged-in user shoot or pick a square, cropped head picture, upload it, and then log in
 * again to reach the main screen. Tapping the picture opens a popup whose items start
 * PictureSelector, with the camera after a camera permission check or with the gallery. Both
 * return under TAKE_PHONE to onActivityResult, which stores the file path in ImgPath, previews it
 * and enables the update button. The update button posts that file with the saved user id, and
 * status 1 triggers jsonLogined. jsonLogined posts the credentials held in MyApplication, saves
 * the returned id and token in the "Preferen" preferences and opens MainActivity; tet_drop calls
 * it directly with no upload.
 */
package com.example.wgjc.Have_LoginRegist;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.MainActivity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.CircleImageView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class SetHeader_Activity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.btn_update) Button btnUpdate;
    @BindView(R.id.tet_drop) TextView tetDrop;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private CustomPopupWindow mPop;
    /**
     * Path of the image from the last successful picker result; it is null until then, and
     * upDateHeadPic then sends no file.
     */
    private String ImgPath;
    /**
     * Request code sent with the camera and storage permission request.
     */
    private static final int REQUEST_PERMISSION = 4;
    /**
     * Both the camera and the gallery picker use this request code, so onActivityResult handles
     * them in one branch.
     */
    private static final int TAKE_PHONE = 100;
    @BindView(R.id.img_upPic) CircleImageView imgUpPic;

    @Override
    public int getLayout() {
        return R.layout.activity_set_header_;
    }

    @Override
    public void Data() {

    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen",MODE_PRIVATE);
        edit = preferen.edit();
        // Stays disabled until onActivityResult has an image path, so an upload cannot start
        // before a picture is chosen.
        btnUpdate.setEnabled(false);
        imgBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        tetDrop.setOnClickListener(this);
        imgUpPic.setOnClickListener(this);
        mPop = new CustomPopupWindow(this);
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                //拍照
                switch (view.getId()) {
                    case R.id.id_btn_take_photo:
                        // Only the CAMERA grant is checked; when it is missing, this branch asks
                        // for CAMERA and WRITE_EXTERNAL_STORAGE and does not open the camera on
                        // this tap.
                        if (ContextCompat.checkSelfPermission(SetHeader_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
                            ActivityCompat.requestPermissions(SetHeader_Activity.this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSION);
                        }else {
                            take_photo();
                        }

                        break;
                    //选择相册
                    case R.id.id_btn_select:
                        // The gallery branch opens the picker without any runtime permission check
                        // here.
                        select_photo();
                        break;
                    //取消
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, which leaves ImgPath, the preview and
        // the button unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                //照片选择框返回
                case TAKE_PHONE:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // An empty result list changes nothing; only the first entry is used, and the
                    // gallery is limited to one image by maxSelectNum(1).
                    if (localMedias.size()>0){
                        LocalMedia localMedia = localMedias.get(0);
                        // compress(true) is set on both pickers, so the compressed path is tried
                        // first, then the cropped path, then the original file.
                        if (localMedia.isCompressed()){
                            ImgPath = localMedia.getCompressPath();
                        }else if (localMedia.isCut()){
                            ImgPath = localMedia.getCutPath();
                        }else {
                            ImgPath = localMedia.getPath();
                        }
                         // Picasso loads the local file into the round preview asynchronously, so
                         // the view can update after the popup has closed.
                         Picasso.with(this).load(new File(ImgPath)).into(imgUpPic);
                        mPop.dismiss();
                        // The button changes to the give_btn drawable at the moment it becomes
                        // enabled.
                        Drawable btnBackground = getApplicationContext().getResources().getDrawable(R.drawable.give_btn);
                          btnUpdate.setBackgroundDrawable(btnBackground);
                          btnUpdate.setEnabled(true);
                    }
                    break;
            }
        }
    }

    /**
     * 拍照
     */

    private void take_photo() {
        // Opens the camera with a fixed 1:1 crop under a circular dim layer and with compression
        // switched on; the result comes back to onActivityResult under TAKE_PHONE.
        PictureSelector.create(SetHeader_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }

    /**
     * 从相册中选择照片
     */
     
    private void select_photo() {
        // Uses the same crop and compression settings as take_photo and allows one gallery image,
        // so onActivityResult reads both kinds of result the same way.
        PictureSelector.create(SetHeader_Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最多选择一张
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 ture or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1,1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_update:
                // The button is enabled only once ImgPath is set, and upDateHeadPic also accepts
                // an empty path.
                upDateHeadPic(ImgPath);
                break;
            case R.id.tet_drop:
                // Logs in again with the stored user name and does not upload anything.
                jsonLogined(MyApplication.strUserName);
                break;
            case R.id.img_upPic:
                // The popup opens at the bottom centre of the window; the anchor view only
                // supplies the window it belongs to.
                mPop.showAtLocation((View) findViewById(R.id.img_upPic), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Posts the saved user name and password, the app's version code, and the device brand and
     * model to the login endpoint, then acts on the numeric status of the reply.
     */
    private void jsonLogined(final String username) {
        Log.i("dgdshgdftyftdfgh", "-*****-");
        int localVersion = MyApplication.getLocalVersion(this);
        // A version code of 0 only shows a toast; the request still goes out with system_version
        // "0".
        if (localVersion ==0){
            mToast("版本号为空！");
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("username",username);
        map.put("password",MyApplication.strPass);
        map.put("system_version",   localVersion + "");
        map.put("band", Build.BRAND);
        map.put("model", Build.MODEL);
        Log.i("saddgdrgas", "JsonIfRegisted: ---" + username);
        // Both callbacks call hideDialog first, so every reply and every failure closes this
        // progress dialog.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.LOGINED)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                       hideDialog();
                        Log.i("saddgdrgas123123", "onError: "+e.getMessage());
                        mToast(getResources().getString(R.string.net_hint));
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sgfdgdh", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            // With status 1, data must contain user_id and user_token, and a
                            // missing key lands in the JSONException branch. user_id is also
                            // parsed to an int for the push alias call: "42" gives sequence 42
                            // with alias "42".
                            if (status ==1){
                                JSONObject data = jsonObject.getJSONObject("data");
                                String user_id = data.getString("user_id");
                                String user_token = data.getString("user_token");
                                int intValue = Integer.valueOf(user_id);
                                JPushInterface.setAlias(SetHeader_Activity.this, intValue, user_id);
                                Log.i("myUseridsdf", "onResponse--"+user_id);
                                Log.i("siostatus", "onResponse: "+status);
                                Log.i("strUTF8ss", "onResponse: "+mUTFTtoText(info));
                                Log.i("soihfoidsg", "init: "+MyApplication.strUserName);
                                // Saves the identity under "mMoblie" and "Muser_id", the keys that
                                // Splash_Activity.login and upDateHeadPic read, sets LgType to 0,
                                // and commits synchronously before MainActivity opens.
                                edit.putString("mMoblie",MyApplication.strUserName);
                                edit.putString("Muser_id",""+user_id);
                                edit.putString("Muser_token",user_token);
                                edit.putString("userNamed",MyApplication.strUserName);
                                MyApplication.g_strUserId =user_id;
                                edit.putInt("LgType",0);
                                edit.commit();
                                mIntent(MainActivity.class);
                                finish();
                            }else if (status ==8){
                                mToast("账号已被禁用");
                            }else if (status==9){
                                mToast("密码输入错误，请重新输入！");
                            } else if (status==10){
                                mToast("该账号还未注册！");
                            }else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });

    }

    //头像上传
    private void upDateHeadPic(String ImgPath) {
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // With an empty or null path the form is still posted, carrying only user_id.
        if (!TextUtils.isEmpty(ImgPath)) {
            postFormBuilder.addFile("myHeader", "head_image", new File(ImgPath));
        }
        // Reads the id saved by an earlier successful login; if there is none, the empty default
        // is sent as user_id.
        String user_id = preferen.getString("Muser_id", "");
        Log.i("diushufsgd", "upDateHeadPic: "+user_id);
        postFormBuilder
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.UPDATEHEADER)
                .addParams("user_id",user_id)
                .build()
                .execute(new StringCallback() {

                    // A failure here only closes the dialog and logs it; unlike in jsonLogined, no
                    // toast is shown.
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("suhfisnfois", "onError: "+e.getMessage());

                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xojdo84654", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.getString("info");
                            int status = jsonObject.getInt("status");
                            Log.i("dufbshdgherst", "status== "+status+"utfTtoText信息=="+mUTFTtoText(info));
                            // On status 1 the user is logged in again through jsonLogined, which
                            // saves the session and moves on to MainActivity; any other status is
                            // only logged.
                            if (status ==1){
                                mToast("头像上传成功");
                                jsonLogined(MyApplication.strUserName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup that is still showing is dismissed before the reference is dropped, so its
        // window does not outlive the activity.
        if (mPop !=null && mPop.isShowing()) {
                    mPop.dismiss();
                }
        mPop = null;
        finish();
    }
}
