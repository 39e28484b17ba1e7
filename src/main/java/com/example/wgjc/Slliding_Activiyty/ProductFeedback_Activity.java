/*
 * Screen that collects feedback text, phone, QQ and email, plus up to three pictures, and posts
 * them as one multipart form. init wires a popup whose buttons open the camera (after a camera
 * permission check) or the gallery. Both return through onActivityResult with TAKE_PHONE, which
 * appends the picked media to mlist, shows them in a three-column grid and writes the new count
 * into tetSize. onClick reads that count back to limit adding and checks the four fields before
 * upDataFeedBackMsg sends the stored user id, the text and a combined contact string. Server
 * status 1 closes the screen; status 4 clears the stored user id and opens Scheduler_Activity.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.GridAddPic_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
*产品反馈
* */
public class ProductFeedback_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBacks;
    @BindView(R.id.grid_feedback)
    RecyclerView gridFeedback;
    @BindView(R.id.img_addMsg)
    ImageView imgAddMsg;
    @BindView(R.id.btn_loginJ)
    TextView btnLoginJ;
    @BindView(R.id.edit_conntroy)
    EditText editConntroy;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_QQ)
    EditText editQQ;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.tet_size)
    TextView tetSize;
    private CustomPopupWindow mPop;
    /**
     * Pictures still allowed; starts at 3, is passed as the gallery's selection cap and is reduced
     * by each result batch. Example: picking 2 leaves 1, so the next gallery opens with
     * maxSelectNum(1).
     */
    private int Pics = 3;
    /**
     * Every picture picked so far, in pick order; the grid adapter shares this list and the upload
     * iterates it.
     */
    private List<LocalMedia> mlist;
    private PictureSelector pictureSelector;
    /**
     * Request code shared by camera and gallery, so onActivityResult handles both results the same
     * way.
     */
    private static final int TAKE_PHONE = 100;
    private GridAddPic_Adapter gridAddPic_adapter;
    private String ImgPath;
    private static final int REQUEST_PERMISSION = 0x04;
    /**
     * Size of mlist after the latest result, mirrored into tetSize.
     */
    private int size1;
    /**
     * The "Preferen" file supplies the user id on upload and is written on forced logout.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;

    @Override
    public void init() {
        // Binding comes first because the popup listener and later methods read the bound views.
        ButterKnife.bind(this);
        mlist = new ArrayList<>();
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        mPop = new CustomPopupWindow(this);
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.id_btn_take_photo:
                        // Only the camera permission is checked; when it is denied, camera and
                        // storage are both requested and this branch does not open the camera.
                        if (ContextCompat.checkSelfPermission(ProductFeedback_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(ProductFeedback_Activity.this, new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else {
                            take_photo();
                        }
                        break;
                    case R.id.id_btn_select:
                        select_photo();
                        break;
                    case R.id.id_btn_cancelo:
                        // Cancel only closes the popup and changes no state.
                        mPop.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Opens the gallery for images only, capped at the remaining Pics count, with compression on
     * and cropping off, and returns the choice to onActivityResult under TAKE_PHONE.
     */
    private void select_photo() {
        // 进入相册 以下是例子：不需要的api可以不写
        pictureSelector = PictureSelector.create(ProductFeedback_Activity.this);
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .maxSelectNum(Pics)// 最多选择剩余张数
                .isCamera(false)
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }

    /**
     * Same options as select_photo but through the camera, with no selection cap set.
     */
    private void take_photo() {
        PictureSelector.create(ProductFeedback_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }

    /**
     * Left empty: this screen loads nothing when it opens.
     */
    @Override
    public void Data() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_product_feedback_;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, leaving mlist, Pics and the popup unchanged.
        if (resultCode == RESULT_OK) {
            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode) {
                case TAKE_PHONE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty result does nothing, so the popup also stays open.
                    if (selectList.size() > 0) {
                        // ImgPath takes the first item's path, preferring compressed over cropped
                        // over original; the upload recomputes each item's path in the same order.
                        LocalMedia media = selectList.get(0);
                        if (media.isCompressed()) {
                            ImgPath = media.getCompressPath();
                        } else if (media.isCut()) {
                            ImgPath = media.getCutPath();
                        } else {
                            ImgPath = media.getPath();
                        }
                        int size = selectList.size();
                        // Example: with Pics at 3, picking two images leaves Pics at 1, mlist at
                        // size 2 and tetSize showing "2".
                        Pics -= size;
                        mlist.addAll(selectList);
                        // The adapter is built on the first result around the mlist reference
                        // itself, so later results only need notifyDataSetChanged to show the
                        // appended items.
                        if (gridAddPic_adapter == null) {
                            gridAddPic_adapter = new GridAddPic_Adapter(ProductFeedback_Activity.this, mlist);
                            gridFeedback.setLayoutManager(new GridLayoutManager(ProductFeedback_Activity.this, 3));
                            gridFeedback.setAdapter(gridAddPic_adapter);
                        } else {
                            gridAddPic_adapter.notifyDataSetChanged();//刷新列表
                        }
                        size1 = mlist.size();
                        // The count is kept as text because onClick parses it back from tetSize to
                        // decide whether more pictures may be added.
                        tetSize.setText(size1+"");
                        mPop.dismiss();
                    }
                    break;

            }
        }
    }

    /**
     * Reached through the binding class for three ids: img_back finishes, img_addMsg opens the
     * picker popup, and btn_loginJ checks the inputs and uploads.
     */
    @OnClick({R.id.img_back, R.id.img_addMsg, R.id.btn_loginJ})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_addMsg:
                String size2=tetSize.getText().toString();
                int i = Integer.parseInt(size2);
                // Counts 0 to 2 show the popup anchored at the bottom of the grid; 3 or more shows
                // the limit toast instead.
                if (i<3){
                    mPop.showAtLocation((View) findViewById(R.id.grid_feedback), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else {
                    mToast("最多上传三张");
                }
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_loginJ:
                String connectoString = editConntroy.getText().toString();
                String phoneString = editPhone.getText().toString();
                String QQString = editQQ.getText().toString();
                String emailString = editEmail.getText().toString();
                String size = tetSize.getText().toString();
              int size11=  Integer.parseInt(size);
                // Fields are checked in this order and only the first empty one is reported;
                // pictures are optional because the count is not tested.
                if (TextUtils.isEmpty(connectoString)) {
                    mToast("请输入反馈内容！");
                } else if (TextUtils.isEmpty(phoneString)) {
                    mToast("请输入手机号！");
                } else if (TextUtils.isEmpty(QQString)) {
                    mToast("请输入QQ号！");
                } else  if (TextUtils.isEmpty(emailString)){
                    mToast("请输入邮箱！");
                }else {
                    upDataFeedBackMsg();
                }
                break;
        }
    }

    /**
     * Builds one multipart POST, attaches each picture and the text parameters, and handles the
     * JSON reply in the callback.
     */
    private void upDataFeedBackMsg() {
        // Every callback path below calls hideDialog first, so the progress dialog closes on both
        // success and error.
        showDialog(false);
        PostFormBuilder post = OkHttpUtils.post();
        for (int i = 0; i <mlist.size(); i++) {
            String path;
            LocalMedia localMedia = mlist.get(i);
            // Per item: the compressed path if present, else the cropped path, else the original,
            // matching the choice made in onActivityResult.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
            } else {
                if (localMedia.isCut()) {
                    path = localMedia.getCutPath();
                }else {
                    path = localMedia.getPath();
                }
            }
            // Every file goes under the same form field "feeds" with the same file name "feedImg",
            // so several pictures arrive as repeated parts of one field.
            post.addFile("feeds","feedImg",new File(path));
        }
        // An empty string is sent when no user id is stored.
        String user_id = preferen.getString("Muser_id", "");
        String textConntro = editConntroy.getText().toString();
        String textConntro1 = editPhone.getText().toString();
        String textConntro2 = editQQ.getText().toString();
        String textConntro3 = editEmail.getText().toString();
        // Phone, QQ and email are joined into one labelled string under "contact" rather than sent
        // as separate parameters.
        String contructo="手机号："+textConntro1+"  QQ:"+textConntro2+"  邮箱："+textConntro3;
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id",user_id );
        param.put("about", textConntro);
        param.put("contact",contructo);
        Log.i("参数数据", "upDataFeedBac---- " + param);
        // The URL is three string constants joined in this order.
        post.url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.UPDATA_FEEDBACK)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("反馈错误信息", "onError: ");
                    }

                    @Override
                    public void onResponse(String s) {
                        hideDialog();
                        Log.i("查询反馈信息数据", "onResponse:   " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            String info = jsonObject.getString("info");
                            Log.i("查看返回值++", "status++: " + status + "   mUTFTtoText   " + mUTFTtoText(info));
                            // Only statuses 1 and 4 act; any other status just closes the dialog
                            // and leaves the screen open without a message.
                            if (status == 1) {
                                mToast("反馈成功！");
                                finish();
                            } else if (status == 4) {
                                Toast.makeText(ProductFeedback_Activity.this, "您的帐号已在其他设备上登录，请重新登录后再操作", Toast.LENGTH_SHORT).show();
                                // Blanking Muser_id logs the user out locally; commit writes it
                                // synchronously before the login screen starts.
                                edit.putString("Muser_id","");
                                edit.commit();
                                Intent intent = new Intent(ProductFeedback_Activity.this, Scheduler_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mToast(getResources().getString(R.string.net_hint));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so the
        // analytics service can time visits to this screen.
        JAnalyticsInterface.onPageStart(getApplicationContext(),"产品反馈");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(),"产品反馈");
    }
}
