/*
 * Drives a personal verification form. On load it posts the stored user id and token to fetch the
 * saved details, fills five text inputs and two certificate images, and then locks or annotates
 * the form according to the review status. Tapping either image records the active slot (1 or 2)
 * and its ImageView in shared fields, then opens a popup. The popup's camera, gallery and delete
 * actions end in upDatePic or delDatePic for index slot minus one. Their server replies read those
 * shared fields again. Submitting checks the required inputs and both image slots before posting
 * the text details.
 */
package com.example.wgjc.Home_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.JavaBean.GetTeamers_JavaBean;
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

import org.json.JSONException;
import org.json.JSONObject;

//个人认证

public class GerenSh_Activity extends BaseActivity implements View.OnClickListener {


    /**
     * The five inputs are bound by ButterKnife in init and filled by dispGrsh; editGrsh sends
     * their current text under the keys name, tel, sfzh, danw and zhiy.
     */
    @BindView(R.id.edit_name)
    EditText m_tetName;
    @BindView(R.id.edit_tel)
    EditText m_tetTel;
    @BindView(R.id.edit_sfzh)
    EditText m_tetSfzh;
    @BindView(R.id.edit_danw)
    EditText m_tetDanw;
    @BindView(R.id.edit_zhiy)
    EditText m_tetZhiy;
    /**
     * Certificate image for slot index 0; the second view below is index 1. A tap on either opens
     * the photo popup unless the form is locked.
     */
    @BindView(R.id.img_fm1)
    ImageView m_imgFm1;
    @BindView(R.id.img_fm2)
    ImageView m_imgFm2;
    /**
     * Hint bar shown only when the fetched review status is 2, holding the fkyj feedback text; the
     * close icon hides it again.
     */
    @BindView(R.id.rl_hint)
    RelativeLayout m_rlHint;
    @BindView(R.id.tet_hint)
    TextView m_tetHint;
    /**
     * Submit button; its clickable state also serves as the lock checked in onClick before an
     * image slot can be edited, and dispGrsh clears it when the review status is 0.
     */
    @BindView(R.id.tet_tijao)
    TextView m_tetTijao;
    @BindView(R.id.tet_smrz)
    TextView m_tetSmrz;
    private AlertDialog alertDialog;
    private TextView  editName;
    private EditText edit_describrys;
    private List<GetTeamers_JavaBean.DataBean> data;
    /**
     * Copies of the fetched values written by dispGrsh; submit reads the inputs directly, not
     * these strings.
     */
    String m_strName = "";
    String m_strTel = "";
    String m_strSfzh = "";
    String m_strDanw = "";
    String m_strZhiy = "";
    private String rname;
    private String editNames;
    /**
     * Request code shared by the camera and gallery flows, so onActivityResult handles both in one
     * branch.
     */
    private static final int TAKE_PHONE = 100;
    /**
     * Request code passed when asking for camera and storage permission.
     */
    private static final int REQUEST_PERMISSION = 4;

    int m_iOpenQy = 0;


    /**
     * Path of the last picked image, set in onActivityResult; upDatePic's success handler loads
     * this field rather than its own path argument.
     */
    private String ImgPath;
    /**
     * Per-slot image paths, each "" when empty, and only indices 0 and 1 are read. A slot holds a
     * server-relative path from dispGrsh or a local path after a successful upload.
     */
    private String[] m_imgPaths;


    @Override
    public void Data() {

        // dispGrsh reads preferen, which init creates, so this hook depends on init having run
        // first.
        dispGrsh();
        MyApplication.isRef = false;

    }

    @Override
    public void init() {

        // Every slot starts as "" so the equals("") checks in onClick and on submit never meet
        // null.
        m_imgPaths = new String[5];
        for (int i = 0; i < m_imgPaths.length; i++) {
            m_imgPaths[i] = "";
        }

        // Binding must precede any use of the annotated views, including the ones dispGrsh fills.
        ButterKnife.bind(this);

        // Every request reads the user id and token from this file under the keys Muser_id and
        // Muser_token.
        preferen = this.getSharedPreferences("Preferen",MODE_PRIVATE);
        edit = preferen.edit();
        mPop = new CustomPopupWindow(this);
        // The popup darkens the window when shown; any dismissal, including the ones after a pick
        // or a delete, restores the brightness here.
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
                    case R.id.id_btn_take_photo:
                        // Only CAMERA is checked, though both permissions are requested; when it
                        // is not granted, take_photo is not called on this tap.
                        if (ContextCompat.checkSelfPermission(GerenSh_Activity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //申请CAMERA和WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions(GerenSh_Activity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_PERMISSION);
                        } else {
                            take_photo();
                        }
                        break;
                    case R.id.id_btn_select:
                        select_photo();
                        break;
                    case R.id.id_btn_cancelo:
                        mPop.dismiss();
                        break;
                    case R.id.id_btn_del_photo:
                        mPop.dismiss();

                        // m_iPicXh 1 or 2 maps to index 0 or 1, so deleting after tapping the
                        // second image sends xh 1.
                        delDatePic(m_iPicXh - 1);

                        break;
                }
            }
        });
    }


    //图库选择照片
    private void select_photo() {

        // The result returns to onActivityResult under TAKE_PHONE; the crop and compress settings
        // decide which path LocalMedia reports there.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166,110)//设置剪切框比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)//预览图片 长按保存
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }

    //相机拍摄照片
    private void take_photo() {
        // Uses the same 166:110 crop and the same compression as select_photo, but shows the crop
        // frame; the result also returns under TAKE_PHONE.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())// 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(166,110)//设置剪切框比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)//预览图片 长按保存
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);
    }

    //拍照或图库选择返回方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different resultCode and is ignored, leaving the slot and its
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode) {
                case TAKE_PHONE:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);

                        // The compressed file is preferred, then the cropped file, then the
                        // original. Example: a pick that was both cropped and compressed uploads
                        // the compressed path.
                        if (media.isCompressed()) {
                            ImgPath = media.getCompressPath();
                        } else if (media.isCut()) {
                            ImgPath = media.getCutPath();
                        } else {
                            ImgPath = media.getPath();
                        }

                        // The popup stays open while the picker runs; closing it here also
                        // restores the window brightness through the dismiss listener.
                        mPop.dismiss();

                        // upDatePic stores the local path in the slot once the upload succeeds.
                        // For validation at submit, a slot only needs to be non-empty. It may hold
                        // a local file path or a server-relative path from dispGrsh().
                        // Index m_iPicXh - 1 assumes an image slot was tapped first. With m_iPicXh
                        // still 0 this would be index -1.
                        upDatePic(ImgPath, m_iPicXh - 1);

                    }
                    break;

            }
        }


    }


    //修改个人认证
    private void editGrsh() {

        // The loading dialog is closed in both callbacks, whether the request fails or answers.
        showDialog(false);

        PostFormBuilder postFormBuilder =  OkHttpUtils.post();

        String name = m_tetName.getText().toString();
        String mobil = m_tetTel.getText().toString();
        String sfzh = m_tetSfzh.getText().toString();
        String danw = m_tetDanw.getText().toString();
        String zhiy = m_tetZhiy.getText().toString();

        // Empty strings are sent when no id or token is stored.
        String user_id = preferen.getString("Muser_id","");
        String user_token = preferen.getString("Muser_token","");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("user_token", user_token);

        params.put("name", name);
        params.put("tel", mobil);
        params.put("sfzh", sfzh);
        params.put("danw", danw);
        params.put("zhiy", zhiy);


        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id);

        postFormBuilder
                .url(MyApplication.ALLSTHING+ Constants.All_STHING + Jobsion.SET_GRSH_INFO)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: "+ e.getMessage());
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

                            // Both branches only show the server's info text; a success neither
                            // re-fetches nor locks the form.
                            if (status == 1) {

                                mToast(mUTFTtoText(info));

                            }
                            else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the saved details and applies them in order: text inputs, then the two images, then
     * the lock that follows from the review status.
     */
    private void dispGrsh(){

        String user_id = preferen.getString("Muser_id","");
        String user_token = preferen.getString("Muser_token","");

        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_GRSH_INFO)
                .addParams("user_id", user_id)
                .addParams("user_token", user_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + response);
                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");

                            Log.i("d5gd5gd5g65td", "onResponse: " + status + "-------" + mUTFTtoText(info));

                            // Any status other than 1 leaves the form as init left it, with empty
                            // inputs and empty image slots.
                            if (status == 1) {

                                JSONObject jsonDate = jsonObject.getJSONObject("data");

                                if (jsonDate == null) {
                                    return;
                                }

                                m_strName = jsonDate.getString("name");
                                m_strTel = jsonDate.getString("mobil");
                                m_strSfzh = jsonDate.getString("sfzh");
                                m_strDanw = jsonDate.getString("danw");
                                m_strZhiy = jsonDate.getString("zhiy");

                                m_tetName.setText(m_strName);
                                m_tetTel.setText(m_strTel);
                                m_tetSfzh.setText(m_strSfzh);
                                m_tetDanw.setText(m_strDanw);
                                m_tetZhiy.setText(m_strZhiy);

                                String sfzimg1 = "";
                                // Image paths arrive relative and are stored as they are, prefixed
                                // with MyApplication.ALLSTHING only for loading. A fetched image
                                // therefore counts as filled at submit without being uploaded
                                // again.
                                sfzimg1 = jsonDate.getString("sfz_img1");
                                m_imgPaths[0] = sfzimg1;
                                if (!m_imgPaths[0].equals("")) {
                                    Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING + m_imgPaths[0]).into(m_imgFm1);
                                }

                                String sfzimg2 = "";
                                sfzimg2 = jsonDate.getString("sfz_img2");
                                m_imgPaths[1] = sfzimg2;
                                if (!m_imgPaths[1].equals("")) {
                                    Picasso.with(GerenSh_Activity.this).load(MyApplication.ALLSTHING + m_imgPaths[1]).into(m_imgFm2);
                                }

                                int smrz = jsonDate.getInt("status");
                                String hint = jsonDate.getString("fkyj");

                                // Status 0 makes submit unclickable, which also blocks image edits
                                // in onClick, and disables all five inputs. Status 1 hides the
                                // hint, status 2 shows the feedback, and any other value changes
                                // nothing.
                                if (smrz == 0) {
                                    m_rlHint.setVisibility(View.GONE);
                                    m_tetTijao.setText("审核中");
                                    m_tetSmrz.setText("实名认证(审核中)");
                                    m_tetTijao.setClickable(false);

                                    m_tetName.setEnabled(false);
                                    m_tetTel.setEnabled(false);
                                    m_tetSfzh.setEnabled(false);
                                    m_tetDanw.setEnabled(false);
                                    m_tetZhiy.setEnabled(false);
                                } else if (smrz == 1) {
                                    m_rlHint.setVisibility(View.GONE);
                                } else if (smrz == 2) {
                                    m_rlHint.setVisibility(View.VISIBLE);
                                    m_tetHint.setText(hint);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * m_iPicXh and m_imgTemp are set together on each image tap and read later by the popup,
     * upload and delete callbacks; m_iPicXh is 1 or 2 after a tap and 0 before any.
     */
    private CustomPopupWindow mPop;
    private ImageView m_imgTemp;
    private int m_iPicXh;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    /**
     * Uploads one image for slot index xh. The file goes in the multipart field BackImg with the
     * file name TeamImg; with an empty path, the request is sent with no file.
     */
    private void upDatePic(String path, int xh) {

        showDialog(false);

        PostFormBuilder postFormBuilder =  OkHttpUtils.post();

        if (!TextUtils.isEmpty(path)) {

            File files = new File(path);

            postFormBuilder.addFile("BackImg", "TeamImg", files);
        }

        String user_id = preferen.getString("Muser_id","");
        String user_token = preferen.getString("Muser_token","");


        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        // The slot index travels as a decimal string, so index 1 is sent as "1".
        params.put("xh", xh + "");
        params.put("user_token", user_token);

        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", xh=" + xh);

        postFormBuilder
                .url(MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.SET_GRSH_PIC)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: "+ e.getMessage());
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

                            // Only after the server accepts the file do the preview change and the
                            // slot count as filled, so a failed upload keeps the earlier image and
                            // path.
                            if (status == 1) {
                                Picasso.with(GerenSh_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                                m_imgPaths[xh] = path;
                                mToast(mUTFTtoText(info));
                            }
                            else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to remove slot index xh; the success handler uses m_iPicXh and m_imgTemp as
     * they stand when the reply arrives.
     */
    private void delDatePic(int xh) {

        showDialog(false);

        PostFormBuilder postFormBuilder =  OkHttpUtils.post();

        String user_id = preferen.getString("Muser_id","");
        String user_token = preferen.getString("Muser_token","");

        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("xh", xh + "");
        params.put("user_token", user_token);

        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + user_id + ", xh=" + xh);

        postFormBuilder
                .url(MyApplication.ALLSTHING+Constants.All_STHING + Jobsion.DEL_GRSH_PIC)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: "+ e.getMessage());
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

                                // Both slots reset to the same add-image placeholder.
                                if (m_iPicXh == 1) {
                                    m_imgTemp.setImageResource(R.mipmap.wg_addsfz);
                                } else if (m_iPicXh == 2) {
                                    m_imgTemp.setImageResource(R.mipmap.wg_addsfz);
                                }
                                // Clearing the slot makes submit ask for that image again and
                                // hides the popup's delete option on the next tap.
                                m_imgPaths[m_iPicXh - 1] = "";

                                mToast(mUTFTtoText(info));
                            }
                            else {
                                mToast(mUTFTtoText(info));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initDqInfo() {

    }


    @Override
    public int getLayout() {
        return R.layout.activity_my_grsh;
    }

    /**
     * ButterKnife routes taps on the five listed ids here.
     */
    @OnClick({R.id.img_back, R.id.img_close, R.id.img_fm1, R.id.img_fm2, R.id.tet_tijao})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_close:
                m_rlHint.setVisibility(View.GONE);
                break;
            case R.id.img_fm1:

                // An image slot can be edited only while submit is clickable, which dispGrsh turns
                // off when the fetched status is 0.
                if (m_tetTijao.isClickable()) {

                    m_iPicXh = 1;
                    m_imgTemp = m_imgFm1;

                    // The delete option appears only when the slot already holds a path.
                    if (m_imgPaths[0].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }

                    mPop.showAtLocation((View) findViewById(R.id.img_fm1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }

                break;
            case R.id.img_fm2:

                if (m_tetTijao.isClickable()) {

                    // Same flow as the first image, for slot 2 and index 1.
                    if (m_imgPaths[1].equals("")) {
                        mPop.llDelPic.setVisibility(View.GONE);
                    } else {
                        mPop.llDelPic.setVisibility(View.VISIBLE);
                    }

                    m_iPicXh = 2;
                    m_imgTemp = m_imgFm2;

                    mPop.showAtLocation((View) findViewById(R.id.img_fm2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    makeWindowDark();
                }

                break;
            case R.id.tet_tijao:

                // Name, unit and job must be non-empty; phone and ID number are not checked here.
                // Checks stop at the first failure, which shows its own toast.
                if (m_tetName.getText().toString().equals("")) {
                    mToast("请输入姓名");
                    return;
                }

                if (m_tetDanw.getText().toString().equals("")) {
                    mToast("请输入单位名称");
                    return;
                }

                if (m_tetZhiy.getText().toString().equals("")) {
                    mToast("请输入职业");
                    return;
                }

                // Slot 0 is the one the toast calls the work card, and slot 1 the actor card.
                if (m_imgPaths[0].equals("")) {
                    mToast("请添加工作证");
                    return;
                }

                if (m_imgPaths[1].equals("")) {
                    mToast("请添加演员证");
                    return;
                }

                // Only the text inputs are posted; the images were already sent one by one through
                // upDatePic.
                editGrsh();

                break;
        }
    }

    /**
     * Back finishes the activity. Every key returns false, and super.onKeyDown is not called, so
     * other keys get no handling in this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
