/*
 * Lets the user fill up to nine picture slots and a title for one record, keeping each slot in
 * step with the server. On load, get_xyq_cont fetches the record, sets the record id m_iID, and
 * fills and reveals the slots that already hold pictures. Tapping a slot records which slot is
 * current (m_iPicXh, m_imgTemp) and opens one shared popup for camera, gallery or delete. A picked
 * or shot image returns through onActivityResult to upDatePic, and a delete goes to delDatePic;
 * both send the zero-based slot index with m_iID. m_imgPaths is shared by all of these and decides
 * whether the delete option appears. The tet_WanC view sends the title through setYyqInfo and
 * moves on to MainActivity.
 */
package com.example.wgjc.Home_Activity;

import android.Manifest;
import android.app.Activity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for the back view, the tet_WanC view and the nine slot images. init, Data
 * and getLayout override hooks of BaseActivity, and the dialog, toast and window-dimming helpers
 * called here come from that superclass too.
 */
public class Xyq_Sc_Activity extends BaseActivity implements View.OnClickListener
{
    private static final String CityFileName = "myallcity.json";
    /**
     * One request code is passed to both the gallery picker and the camera, so onActivityResult
     * handles a picked image and a shot image on the same path.
     */
    private static final int TAKE_PHONE = 100;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_xx1)
    ImageView m_imgXx1;
    @BindView(R.id.img_xx2)
    ImageView m_imgXx2;
    @BindView(R.id.img_xx3)
    ImageView m_imgXx3;
    @BindView(R.id.img_xx4)
    ImageView m_imgXx4;
    @BindView(R.id.img_xx5)
    ImageView m_imgXx5;
    @BindView(R.id.img_xx6)
    ImageView m_imgXx6;
    @BindView(R.id.img_xx7)
    ImageView m_imgXx7;
    @BindView(R.id.img_xx8)
    ImageView m_imgXx8;
    @BindView(R.id.img_xx9)
    ImageView m_imgXx9;
    @BindView(R.id.vv_xh1)
    VideoView videoXh1;
    /**
     * Rows of the picture grid. The code here only ever makes rows visible: the second row when
     * slot 5 is needed and the third when slot 9 is needed. It never hides them again.
     */
    @BindView(R.id.ll_Line1)
    LinearLayout m_llLine1;
    @BindView(R.id.ll_Line2)
    LinearLayout m_llLine2;
    @BindView(R.id.ll_Line3)
    LinearLayout m_llLine3;
    @BindView(R.id.edit_titles)
    EditText m_tetTitle;
    @BindView(R.id.tet_WanC)
    TextView tet_wanc;
    @BindView(R.id.ll_img) LinearLayout llImg;
    private AlertDialog alertDialog;
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private TextView sjphones;
    private CustomPopupWindow mPop;
    private String textCity;
    private boolean bModify = false;
    private int m_iPos = -1;
    /**
     * Holds one entry per slot, with index 0 for slot 1. An empty string marks an empty slot. A
     * filled entry holds either a server URL built in get_xyq_cont or a local file path from
     * onActivityResult.
     */
    private String[] m_imgPaths;
    /**
     * The ImageView of the slot last tapped in onClick. The success handlers of upDatePic and
     * delDatePic draw into it, so a tap must set it before either request runs.
     */
    private ImageView m_imgTemp;
    /**
     * Media kind the popup should produce. onClick sets it to 1 for every slot, and value 1
     * selects the image camera and the image gallery in the popup handler.
     */
    private int m_iPicType;
    /**
     * One-based number of the current slot. onClick sets it to the tapped slot, and get_xyq_cont
     * sets it to the highest filled slot. Requests and m_imgPaths use it minus one as the index.
     */
    private int m_iPicXh;
    /**
     * Local path of the image last returned by the picker. upDatePic's success handler reads it
     * again to show the picture.
     */
    private String ImgPath;
    /**
     * Record id. Uploads and deletes send it under the key id, and setYyqInfo sends it under xh.
     * It starts at 0 and is taken from the server's xh in get_xyq_cont and upDatePic. On load it
     * ends one above that value when the record's status is 1.
     */
    private int m_iID = 0;

    @Override
    public void init()
    {
        ButterKnife.bind(this);
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        // Every entry starts as an empty string rather than null, because onClick calls equals on
        // these entries before any picture exists.
        m_imgPaths = new String[9];
        for (int i = 0; i < 9; i++)
        {
            m_imgPaths[i] = "";
        }
        imgBack.setOnClickListener(this);
        m_imgXx1.setOnClickListener(this);
        m_imgXx2.setOnClickListener(this);
        m_imgXx3.setOnClickListener(this);
        m_imgXx4.setOnClickListener(this);
        m_imgXx5.setOnClickListener(this);
        m_imgXx6.setOnClickListener(this);
        m_imgXx7.setOnClickListener(this);
        m_imgXx8.setOnClickListener(this);
        m_imgXx9.setOnClickListener(this);
        tet_wanc.setOnClickListener(this);
        // One popup serves all nine slots. Its handlers read m_iPicType and m_iPicXh, which
        // onClick sets just before it shows the popup.
        mPop = new CustomPopupWindow(this);
        // Pairs with makeWindowDark in onClick. The dim is undone however the popup closes,
        // including the explicit dismiss calls made by the cancel, delete and picker-result paths.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            { //在dismiss中恢复透明度
                makeWindowLight();
            }
        });
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener()
        {
            @Override
            public void setOnItemClick(View view)
            {
                switch (view.getId())
                {
                    case R.id.id_btn_cancelo:
                        //关闭弹出
                        mPop.dismiss();

                        break;

                    case R.id.id_btn_take_photo:
                        // The camera needs the runtime permission. When it is denied, the camera
                        // and storage permissions are requested with code 99 and this tap does
                        // nothing more, so the user has to tap the camera option again after
                        // granting.
                        if (ContextCompat.checkSelfPermission(Xyq_Sc_Activity.this,
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED)
                        {
                            ActivityCompat.requestPermissions(Xyq_Sc_Activity.this, new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, 99);
                        }
                        else
                        {
                            //打开相机

                            if (m_iPicType == 1)
                            {
                                take_photo();
                            }
                            else if (m_iPicType == 2)
                            {
                            }
                            else if (m_iPicType == 3)
                            {
                            }
                        }
                        break;

                    case R.id.id_btn_select:
                        // The gallery option makes no permission check. As with the camera, only
                        // type 1 launches a picker, and the popup stays open until
                        // onActivityResult dismisses it on a successful pick.
                        if (m_iPicType == 1)
                        {
                            select_photo();
                        }
                        else if (m_iPicType == 2)
                        {
                        }
                        else if (m_iPicType == 3)
                        {
                        }
                        break;
                    case R.id.id_btn_del_photo:
                        // Closes the popup and passes the zero-based index; for example, slot 3
                        // (m_iPicXh 3) becomes 2. This option can only be reached when onClick
                        // showed llDelPic, that is, when the slot's path was not empty.
                        mPop.dismiss();
                        delDatePic(m_iPicXh - 1);
                        break;
                }
            }
        });
    }

    /**
     * Loads the current record when the base class asks for data. It is the only caller of
     * get_xyq_cont here.
     */
    @Override
    public void Data()
    {
        get_xyq_cont();
    }

    /**
     * Opens the gallery for at most one image, with compression enabled. The chosen file comes
     * back to onActivityResult under TAKE_PHONE, the same code the camera uses, so both end in
     * upDatePic.
     */
    private void select_photo()
    {
        PictureSelector.create(Xyq_Sc_Activity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效 注意这个
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHONE);

    }

    /**
     * Opens the camera for a still image under TAKE_PHONE, so a shot photo takes the same upload
     * path in onActivityResult as a gallery pick.
     */
    private void take_photo()
    {
        PictureSelector.create(Xyq_Sc_Activity.this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(4, 3)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(true)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .forResult(TAKE_PHONE);
    }

    /**
     * Any result other than RESULT_OK changes nothing and leaves the popup open. On success the
     * first item's path is chosen: the compressed file first, then the cropped file, then the
     * original. That path is stored in the current slot and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode)
            {
                case TAKE_PHONE:
                    //选择照片的返回
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // An empty result list skips the upload and leaves the slot and the popup as
                    // they were.
                    if (result.size() > 0)
                    {
                        LocalMedia localMedia = result.get(0);
                        if (localMedia.isCompressed())
                        { // 是否压缩
                            ImgPath = localMedia.getCompressPath();//压缩后路径
                        }
                        else if (localMedia.isCut())
                        {// 是否裁剪
                            ImgPath = localMedia.getCutPath();//裁剪后路径
                        }
                        else
                        {
                            ImgPath = localMedia.getPath();
                        }
                        mPop.dismiss();
                        // m_iPicXh is still the slot tapped before the picker opened. For slot 6
                        // the path lands in m_imgPaths[5] and upDatePic gets 5. The entry is
                        // written before the server answers, so it stays filled even if the upload
                        // later fails.
                        m_imgPaths[m_iPicXh - 1] = ImgPath;
                        upDatePic(ImgPath, m_iPicXh - 1);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the stored user id and token and rebuilds the grid from the reply, which must carry
     * status and info. With status 1, the first data element decides what happens. If that
     * element's own status is 1, nothing is drawn and m_iID becomes its xh plus one. Any other
     * status fills the slots from pics_1 to pics_9. Missing keys, or a data array with no
     * elements, throw JSONException, which is only printed.
     */
    private void get_xyq_cont()
    {
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // Both values default to empty strings when nothing is stored, and are then sent as empty
        // form fields.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("user_token", userToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_XYQ_CNT)//
                .params(params)//
                .build()//
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        // This request is not preceded by showDialog here, so hideDialog only
                        // clears whatever dialog may be showing. The grid keeps the state that
                        // init left.
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: " + response);
                        JSONObject js;
                        try
                        {
                            js = new JSONObject(response);
                            int status = js.getInt("status");
                            String info = js.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---"+mUTFTtoText(info));
                            if (status == 1)
                            {
                                JSONArray jarray = js.getJSONArray("data");
                                if(jarray != null)
                                {
                                    // Only the first element is read. An empty array throws here,
                                    // and the catch leaves every slot empty.
                                    JSONObject jobj = jarray.getJSONObject(0);
                                    int data_status = jobj.getInt("status");
                                    // Example: xh 7 with status 1 leaves m_iID at 8. With any
                                    // other status m_iID stays 7 and the stored pictures are
                                    // shown.
                                    m_iID = jobj.getInt("xh");
                                    if(data_status == 1)
                                    {
                                        m_iID += 1;
                                    }
                                    else
                                    {
                                        String BasePath = MyApplication.ALLSTHING;
                                        String pics_1 = jobj.getString("pics_1");
                                        // An empty slot may arrive as an empty string or as the
                                        // text null, and both are skipped. A filled slot gets
                                        // MyApplication.ALLSTHING put in front of its relative
                                        // path. The full address is remembered in m_imgPaths, so
                                        // the delete option shows, and Picasso loads it into the
                                        // slot.
                                        if(!pics_1.equals("") && !pics_1.equals("null"))
                                        {
                                            pics_1 = BasePath + pics_1;
                                            m_imgPaths[0] = pics_1;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_1).into(m_imgXx1);
                                            // Each filled slot overwrites m_iPicXh, so after all
                                            // nine checks it holds the highest filled slot number,
                                            // not the count. With pictures in slots 1, 2 and 5 it
                                            // ends at 5. With no pictures it keeps its earlier
                                            // value, 0 on first load, and the switch below matches
                                            // no case.
                                            m_iPicXh = 1;
                                        }
                                        String pics_2 = jobj.getString("pics_2");
                                        if(!pics_2.equals("") && !pics_2.equals("null"))
                                        {
                                            pics_2 = BasePath + pics_2;
                                            m_imgPaths[1] = pics_2;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_2).into(m_imgXx2);
                                            m_iPicXh = 2;
                                        }
                                        String pics_3 = jobj.getString("pics_3");
                                        if(!pics_3.equals("") &&  !pics_3.equals("null"))
                                        {
                                            pics_3 = BasePath + pics_3;
                                            m_imgPaths[2] = pics_3;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_3).into(m_imgXx3);
                                            m_iPicXh = 3;
                                        }
                                        String pics_4 = jobj.getString("pics_4");
                                        if(!pics_4.equals("") && !pics_4.equals("null"))
                                        {
                                            pics_4 = BasePath + pics_4;
                                            m_imgPaths[3] = pics_4;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_4).into(m_imgXx4);
                                            m_iPicXh = 4;
                                        }
                                        String pics_5 = jobj.getString("pics_5");
                                        if(!pics_5.equals("") && !pics_5.equals("null"))
                                        {
                                            pics_5 = BasePath + pics_5;
                                            m_imgPaths[4] = pics_5;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_5).into(m_imgXx5);
                                            m_iPicXh = 5;
                                        }
                                        String pics_6 = jobj.getString("pics_6");
                                        if(!pics_6.equals("") && !pics_6.equals("null"))
                                        {
                                            pics_6 = BasePath + pics_6;
                                            m_imgPaths[5] = pics_6;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_6).into(m_imgXx6);
                                            m_iPicXh = 6;
                                        }
                                        String pics_7 = jobj.getString("pics_7");
                                        if(!pics_7.equals("") && !pics_7.equals("null"))
                                        {
                                            pics_7 = BasePath + pics_7;
                                            m_imgPaths[6] = pics_7;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_7).into(m_imgXx7);
                                            m_iPicXh = 7;
                                        }
                                        String pics_8 = jobj.getString("pics_8");
                                        if(!pics_8.equals("") && !pics_8.equals("null"))
                                        {
                                            pics_8 = BasePath + pics_8;
                                            m_imgPaths[7] = pics_8;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_8).into(m_imgXx8);
                                            m_iPicXh = 8;
                                        }
                                        String pics_9 = jobj.getString("pics_9");
                                        if(!pics_9.equals("") && !pics_9.equals("null"))
                                        {
                                            pics_9 = BasePath + pics_9;
                                            m_imgPaths[8] = pics_9;
                                            Picasso.with(Xyq_Sc_Activity.this).load(pics_9).into(m_imgXx9);
                                            m_iPicXh = 9;
                                        }
                                        // Shows every filled slot plus the next empty one, so the
                                        // user can add there. Rows hold four slots. With pictures
                                        // up to slot 4, slots 1 to 5 and the second row show. With
                                        // pictures up to slot 8 or 9, the third row and slot 9 show
                                        // as well.
                                        switch (m_iPicXh)
                                        {
                                            case 1:
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                break;
                                            case 2:
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                break;
                                            case 3:
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                m_imgXx4.setVisibility(View.VISIBLE);
                                                break;
                                            case 4:
                                                m_llLine2.setVisibility(View.VISIBLE);
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                m_imgXx4.setVisibility(View.VISIBLE);
                                                m_imgXx5.setVisibility(View.VISIBLE);
                                                break;
                                            case 5:
                                                m_llLine2.setVisibility(View.VISIBLE);
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                m_imgXx4.setVisibility(View.VISIBLE);
                                                m_imgXx5.setVisibility(View.VISIBLE);
                                                m_imgXx6.setVisibility(View.VISIBLE);
                                                break;
                                            case 6:
                                                m_llLine2.setVisibility(View.VISIBLE);
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                m_imgXx4.setVisibility(View.VISIBLE);
                                                m_imgXx5.setVisibility(View.VISIBLE);
                                                m_imgXx6.setVisibility(View.VISIBLE);
                                                m_imgXx7.setVisibility(View.VISIBLE);
                                                break;
                                            case 7:
                                                m_llLine2.setVisibility(View.VISIBLE);
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                m_imgXx4.setVisibility(View.VISIBLE);
                                                m_imgXx5.setVisibility(View.VISIBLE);
                                                m_imgXx6.setVisibility(View.VISIBLE);
                                                m_imgXx7.setVisibility(View.VISIBLE);
                                                m_imgXx8.setVisibility(View.VISIBLE);
                                                break;
                                            case 8:
                                            case 9:
                                                m_llLine2.setVisibility(View.VISIBLE);
                                                m_imgXx1.setVisibility(View.VISIBLE);
                                                m_imgXx2.setVisibility(View.VISIBLE);
                                                m_imgXx3.setVisibility(View.VISIBLE);
                                                m_imgXx4.setVisibility(View.VISIBLE);
                                                m_imgXx5.setVisibility(View.VISIBLE);
                                                m_imgXx6.setVisibility(View.VISIBLE);
                                                m_imgXx7.setVisibility(View.VISIBLE);
                                                m_imgXx8.setVisibility(View.VISIBLE);
                                                m_llLine3.setVisibility(View.VISIBLE);
                                                m_imgXx9.setVisibility(View.VISIBLE);
                                                break;
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // A status other than 1 only shows the server's info text, passed
                                // through mUTFTtoText, and leaves the grid as init left it.
                                mToast(mUTFTtoText(info));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Uploads one picture for the zero-based slot m_iXh of record m_iID. When the path is empty,
     * the form goes out with no file part. On status 1 it takes the new record id from the reply,
     * shows the local file in m_imgTemp and reveals the next slot. Any other status only shows the
     * server's message.
     */
    private void upDatePic(String imgPath, int m_iXh)
    {
        // Each callback below calls hideDialog, so the dialog shown here is cleared whether the
        // request fails or answers.
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        if (!TextUtils.isEmpty(imgPath))
        {
            // Sent as the multipart field BackImg with the file name TeamImg, whatever the real
            // file is called.
            postFormBuilder.addFile("BackImg", "TeamImg", new File(imgPath));
        }
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("id", "" + m_iID);
        params.put("xh", "" + m_iXh);
        params.put("user_token", userToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_XYQ_PIC)//
                .params(params)//
                .build()//
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: " + response);
                        JSONObject js;
                        try
                        {
                            js = new JSONObject(response);
                            int status = js.getInt("status");
                            String info = js.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---"+mUTFTtoText(info));
                            if (status == 1)
                            {
                                JSONArray jarray = js.getJSONArray("data");
                                if(jarray != null)
                                {
                                    JSONObject jobj = jarray.getJSONObject(0);
                                    // The reply's xh becomes m_iID for later uploads, deletes and
                                    // setYyqInfo. A missing or empty data array throws before this
                                    // point, which also skips the display and the reveal below,
                                    // even though status was 1.
                                    m_iID = jobj.getInt("xh");
                                }
                                // This loads the field ImgPath, the local file chosen in
                                // onActivityResult, not the imgPath parameter. On this route both
                                // hold the same path.
                                Picasso.with(Xyq_Sc_Activity.this).load(new File(ImgPath)).into(m_imgTemp);
                                // Reveals only the slot after the one just filled, using the
                                // one-based m_iPicXh. Filling slot 4 opens row two with slot 5,
                                // and filling slot 8 opens row three with slot 9. Slot 9 matches
                                // no case, so nothing further opens.
                                switch (m_iPicXh)
                                {
                                    case 1:
                                        m_imgXx2.setVisibility(View.VISIBLE);
                                        break;
                                    case 2:
                                        m_imgXx3.setVisibility(View.VISIBLE);
                                        break;
                                    case 3:
                                        m_imgXx4.setVisibility(View.VISIBLE);
                                        break;
                                    case 4:
                                        m_llLine2.setVisibility(View.VISIBLE);
                                        m_imgXx5.setVisibility(View.VISIBLE);
                                        break;
                                    case 5:
                                        m_imgXx6.setVisibility(View.VISIBLE);
                                        break;
                                    case 6:
                                        m_imgXx7.setVisibility(View.VISIBLE);
                                        break;
                                    case 7:
                                        m_imgXx8.setVisibility(View.VISIBLE);
                                        break;
                                    case 8:
                                        m_llLine3.setVisibility(View.VISIBLE);
                                        m_imgXx9.setVisibility(View.VISIBLE);
                                        break;
                                }

                                // Shown only after the picture and the newly revealed slot are in
                                // place, so the message appears over the updated grid.
                                mToast(mUTFTtoText(info));
                            }
                            else
                            {
                                mToast(mUTFTtoText(info));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server to clear the zero-based slot m_iXh of record m_iID. On status 1 the slot
     * image goes back to the wg_sczp placeholder and its path is emptied, which hides the delete
     * option the next time the slot is tapped. Slot and row visibility are left unchanged.
     */
    private void delDatePic(int m_iXh)
    {
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("id", "" + m_iID);
        params.put("xh", "" + m_iXh);
        params.put("user_token", userToken);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.DEL_XYQ_PIC)//
                .params(params)//
                .build()//
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request request, Exception e)
                    {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: " + response);
                        JSONObject js;
                        try
                        {
                            js = new JSONObject(response);
                            int status = js.getInt("status");
                            String info = js.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---"+mUTFTtoText(info));
                            if (status == 1)
                            {
                                m_imgTemp.setImageResource(R.mipmap.wg_sczp);
                                // Indexes with m_iPicXh, not the m_iXh parameter. The popup passes
                                // m_iPicXh - 1, so both point to the same slot as long as no other
                                // slot is tapped before the reply arrives.
                                m_imgPaths[m_iPicXh - 1] = "";
                                mToast(mUTFTtoText(info));
                            }
                            else
                            {
                                mToast(mUTFTtoText(info));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every slot case follows the same order. It decides whether the popup's delete row shows,
     * then records the type, slot number and ImageView that later handlers read, then shows the
     * popup and dims the window. The state has to be in place before the popup, because its
     * buttons and onActivityResult rely on it.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_back:
                finish();
                break;
            case R.id.tet_WanC:
            {
                // Sends the title and record id, and switches to MainActivity on success.
                setYyqInfo();
            }
            break;
            case R.id.img_xx1:
                // An empty path means there is nothing to delete, so llDelPic is hidden. For
                // example, after slot 1 is deleted successfully its entry is empty again and the
                // option disappears.
                if(m_imgPaths[0].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 1;
                m_imgTemp = m_imgXx1;
                // The popup is placed at the bottom centre of the window. The slot view passed
                // here only supplies the window it attaches to, not its position.
                mPop.showAtLocation((View) findViewById(R.id.img_xx1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Dims the screen behind the popup. The dismiss listener set in init restores it.
                makeWindowDark();
                break;
            case R.id.img_xx2:
                if(m_imgPaths[1].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 2;
                m_imgTemp = m_imgXx2;
                mPop.showAtLocation((View) findViewById(R.id.img_xx2), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx3:
                if(m_imgPaths[2].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 3;
                m_imgTemp = m_imgXx3;
                mPop.showAtLocation((View) findViewById(R.id.img_xx3), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx4:
                if(m_imgPaths[3].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 4;
                m_imgTemp = m_imgXx4;
                mPop.showAtLocation((View) findViewById(R.id.img_xx4), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx5:
                if(m_imgPaths[4].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 5;
                m_imgTemp = m_imgXx5;
                mPop.showAtLocation((View) findViewById(R.id.img_xx5), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx6:
                if(m_imgPaths[5].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 6;
                m_imgTemp = m_imgXx6;
                mPop.showAtLocation((View) findViewById(R.id.img_xx6), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx7:
                if(m_imgPaths[6].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 7;
                m_imgTemp = m_imgXx7;
                mPop.showAtLocation((View) findViewById(R.id.img_xx7), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx8:
                if(m_imgPaths[7].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 8;
                m_imgTemp = m_imgXx8;
                mPop.showAtLocation((View) findViewById(R.id.img_xx8), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.img_xx9:
                if(m_imgPaths[8].equals(""))
                {
                    mPop.llDelPic.setVisibility(View.GONE);
                }
                else
                {
                    mPop.llDelPic.setVisibility(View.VISIBLE);
                }
                m_iPicType = 1;
                m_iPicXh = 9;
                m_imgTemp = m_imgXx9;
                mPop.showAtLocation((View) findViewById(R.id.img_xx9), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
        }
    }

    /**
     * Sends the text of m_tetTitle together with the record id, which here travels under the key
     * xh rather than id. An empty title is sent as an empty string. On status 1 it sets
     * MyApplication.m_iCurrPage to 1 before opening MainActivity through mIntent. Any other status
     * shows the server's message and stays on this screen.
     */
    private void setYyqInfo()
    {
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        String title = m_tetTitle.getText().toString();
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("xh", "" + m_iID);
        params.put("user_id", userId);
        params.put("user_token", userToken);
        params.put("title", title);
        Log.i("udhfkjsnkfg", "upDateBackgrouPic: " + params.keySet());
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.SET_XYQ_INFO)//
                .params(params)//
                .build()//
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Request call, Exception e)
                    {
                        // A network failure only hides the dialog and shows the hint; the title is
                        // still in the field, so the user can tap again.
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response)
                    {
                        hideDialog();
                        Log.i("sdfjsojgd656", "onResponse: " + response);
                        JSONObject js;
                        try
                        {
                            js = new JSONObject(response);
                            int status = js.getInt("status");
                            String info = js.getString("info");
                            Log.i("osfsg7r4g65s", "status " + status + "----utfTtoText---"+mUTFTtoText(info));
                            if (status == 1)
                            {
                                MyApplication.m_iCurrPage = 1;
                                mIntent(MainActivity.class);
                            }
                            else
                            {
                                mToast(mUTFTtoText(info));
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts analytics timing for this screen. It uses the same page name as onPause, so the start
     * and end calls refer to one page.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "设置");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Ends the timing begun in onResume under the same name, so each visit is a start and end
        // pair.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "设置");
    }

    @Override
    public int getLayout()
    {
        return R.layout.activity_xy_upload;
    }
}
