/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, email, sex and city. The
 * screen first fills its labels from values cached in the "Preferen" shared preferences, then
 * fetches the profile from the server and rewrites both the labels and that cache. Row clicks open
 * a popup for gallery or camera avatar picking, text-input dialogs for nickname and email, a
 * two-choice sex dialog and a city picker. Their results come back through onActivityResult or
 * dialog callbacks and are posted to the server one field at a time. The bModify flag records a
 * successful avatar or nickname change and decides where the back button goes.
 */
package com.example.wgjc.Slliding_Activiyty;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.Have_LoginRegist.ForgetPassWord.FixPassword_Activity;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Have_LoginRegist.logout_Activity;
import com.example.wgjc.JavaBean.GetMessage;
import com.example.wgjc.MainActivity;
import com.example.wgjc.Meituan.AllCitySelect_Activity;
import com.example.wgjc.R;
import com.example.wgjc.Utils.CircleImageView;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.google.gson.Gson;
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

import org.json.JSONException;
import org.json.JSONObject;

//个人信息的Acitvity


public class MindMessage_Activity extends BaseActivity implements View.OnClickListener{
     @BindView(R.id.but_exitPhone)
     Button butExitPhone; //退出当前账号button
     @BindView(R.id.img_back)
     ImageView imgBack; //返回按钮
     /**
      * Assigned in init, so no other method may run before it. Holds the cached profile, the login
      * type and the user id and token read by the requests. edit is the one shared editor, and
      * each write path ends with commit to flush its puts.
      */
     private SharedPreferences preferen ;
     private SharedPreferences.Editor edit ;
     @BindView(R.id.circle_header)
    CircleImageView circleHeader;  //头像
    @BindView(R.id.tet_names)
    TextView tetNames;  //    昵称文本显示
    @BindView(R.id.tet_phone)
    TextView tetPhone;  //    手机号
    @BindView(R.id.tet_emails)
    TextView tetEmails;  //   邮箱
    @BindView(R.id.tet_sex)
    TextView tetSex;  //    性别
    @BindView(R.id.re_head)
    RelativeLayout reHead;  //  头像修改
    @BindView(R.id.re_nick)
    RelativeLayout reNick;  //  昵称修改
    /**
     * Shared by the sex dialog and the text-input dialog. Opening either one replaces it, and
     * their button handlers dismiss whatever dialog the field holds at click time.
     */
    private AlertDialog alertDialog;  //设置性别
    @BindView(R.id.re_sexs)
    RelativeLayout reSexs; //   性别修改
    @BindView(R.id.tet_address)
    TextView tetAddress;  //    城市显示框
    /**
     * Set in onActivityResult from the picked media just before the upload starts. The upload's
     * success handler reloads the avatar view from this same path.
     */
    private String ImgPath; //头像图片路径
    private CustomPopupWindow mPop;  //自定义弹框

    /**
     * Request code shared by the gallery and camera flows, so onActivityResult handles both
     * results in one branch.
     */
    private static final int TAKE_PHONE = 100;  //选择图片之后的返回码
    /**
     * Request code sent with the camera and storage permission prompt from the popup's camera
     * button.
     */
    private static final int REQUEST_PERMISSION =4 ;
    /**
     * Reassigned each time tanDirlogJson builds its dialog. The confirm handler reads it at click
     * time, so it refers to the most recently opened input dialog.
     */
    private EditText sjphones;  //弹框中的输入框
    @BindView(R.id.re_emails)
    RelativeLayout reEmails;  //邮箱
    @BindView(R.id.re_address)
    RelativeLayout reAddress; //所在地区一行
    @BindView(R.id.re_fixPas)
    RelativeLayout reFixPas; //修改密码一行


    private static final String CityFileName="myallcity.json"; //所有城市的文件名

    /**
     * Set only when fuzhiMindMsg resolves a city code to a name. getMindMessage saves it under
     * MtextCity right after that call, so a failed lookup saves whatever value it held before,
     * null on a fresh screen.
     */
    private String textCity;  //城市名






    /**
     * Becomes true after a successful avatar upload or nickname update. The back button then opens
     * MainActivity instead of only finishing.
     */
    private boolean bModify = false;


    @Override
    public int getLayout() {
        return R.layout.activity_mind_message_;
    }

    @Override
    public void init() {
        // Reset at the start of init so each setup begins with no recorded change.
        bModify = false;
        // Must run before any @BindView field is touched below, or those views are still null.
        ButterKnife.bind(this);
        //获取本地sh 数据
        preferen = getSharedPreferences("Preferen", Context.MODE_PRIVATE);
        edit = preferen.edit();
        //本地是否有头像图片
        String avatar = preferen.getString("Mavatar", "");
        if (!TextUtils.isEmpty(avatar)) {
            // Mavatar holds the relative path the last save stored, so the base host is prepended.
            // The server response may replace it.
            Picasso.with(this).load(MyApplication.ALLSTHING + avatar).into(circleHeader); //加载图片
        }
        // These cached values stay on screen until getMindMessage's response replaces them, or for
        // good if the request fails.
        tetNames.setText(preferen.getString("Mrname", ""));  //昵称文本显示
        tetPhone.setText(preferen.getString("Mmobile", "")); //手机号文本显示
        tetEmails.setText(preferen.getString("Memail", "")); //邮箱显示
        String sex = preferen.getString("Msex", "");
        // Sex is stored as a code: "1" shows 男, "2" shows 女, and anything else, including the
        // empty default, shows nothing. fuzhiMindMsg applies the same mapping to server data.
        tetSex.setText(sex.equals("1") ? "男" : sex.equals("2") ? "女" : "");   //性别显示
        tetAddress.setText(preferen.getString("MtextCity", ""));//城市显示
        imgBack.setOnClickListener(this);  //返回点击
        // Created before its listeners are attached below and before any row can show it.
        mPop = new CustomPopupWindow(MindMessage_Activity.this);  //自定义弹框
        reFixPas.setOnClickListener(this);  //修改密码
        reEmails.setOnClickListener(this);  //正在设置邮箱
        reSexs.setOnClickListener(this);  //设置性别
        reAddress.setOnClickListener(this);   //居住地址
        butExitPhone.setOnClickListener(this);  //退出当前账号  点击事件
        reNick.setOnClickListener(this);   //设置昵称
        reHead.setOnClickListener(this);   //当前头像选择
        //取消popuoWindows窗口
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with makeWindowDark in the avatar row click. Every way the popup closes,
                // including the cancel button and the dismiss before upload, passes through here.
                makeWindowLight();
            }
        });
        //自定义弹框
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    case R.id.id_btn_cancelo:
                        // Only closes the popup; the dismiss listener above restores the window.
                        mPop.dismiss();
                        break;
                    case R.id.id_btn_select:
                        // Gallery picking starts directly, with no permission check in this
                        // branch.
                        select_photo();           //从相册获取
                        break;
                    case R.id.id_btn_take_photo:
                        // Only CAMERA is checked, but both CAMERA and storage are requested. This
                        // branch does not open the camera itself.
                        if (ContextCompat.checkSelfPermission(MindMessage_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(MindMessage_Activity.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                        } else
                            take_photo();    //从相机获取
                        break;
                    default:
                        break;
                }
            }
        });



    }

    //从相册中选择照片
    private void select_photo() {
        // Opens an image-only gallery with its in-gallery camera button hidden. Each pick goes
        // through a 1:1 circular crop and compression before coming back under TAKE_PHONE.
        PictureSelector.create(MindMessage_Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .isCamera(false)//设置相册是否显示拍照按钮
                .imageFormat(".png")  //拍照保存图片格式后缀，默认jpeg
                .sizeMultiplier(0.5f)
                .enableCrop(true)  //是否裁剪
                .compress(true)   //是否压缩
                .circleDimmedLayer(true) //是否圆形裁剪
                .showCropFrame(false)//裁剪是否显示框，默认显示
                .showCropGrid(false) //是否隐藏网格线
                .withAspectRatio(1, 1)//裁剪宽高比例
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }


    //从相机中获取
    private void take_photo() {
        // Uses the same crop and compression settings as select_photo, so both paths deliver the
        // same kind of result to the same handler.
        PictureSelector.create(MindMessage_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .imageFormat(".png")  //拍照保存图片格式后缀，默认jpeg
                .sizeMultiplier(0.5f)
                .enableCrop(true)  //是否裁剪
                .compress(true)   //是否压缩
                .circleDimmedLayer(true) //是否圆形裁剪
                .showCropFrame(false)//裁剪是否显示框，默认显示
                .showCropGrid(false) //是否隐藏网格线
                .withAspectRatio(1, 1)//裁剪宽高比例
                .forResult(TAKE_PHONE);//结果回调onActivityResult code
    }

    @Override
    public void Data() {
            // Relies on preferen, which init assigns.
            getMindMessage();
    }


    //    获取个人信息
    private void getMindMessage() {
        // Both fall back to empty strings when nothing is cached, and the request is sent anyway.
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        //        添加参数
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_token", userToken);
        Log.i("上传参数", "getMindMessage: user_id=" + userId);
        // Each callback below calls hideDialog first, so the progress dialog closes on success,
        // failure and parse errors alike.
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING + Constants.All_STHING + Jobsion.GET_MIND_MSG).params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast("请求失败");
            }

            @Override
            public void onResponse(String response) {
                hideDialog();
                Log.i("个人信息返回123456", "onResponse: " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    //返回的状态码
                    int status = object.getInt("status");
                    String info = object.getString("info");
                    String utfTtoText = mUTFTtoText(info);
                    Log.i("返回status和返回信息", "status " + status + "--UTF-8---" + utfTtoText);
//                    获取成功
                    if (status == 1) {                       //数据填充
                        // The same response is parsed a second time, this time with Gson, to reach
                        // the typed data object.
                        GetMessage.DataBean data = new Gson().fromJson(response, GetMessage.class).getData();
                        String avatar = data.getAvatar(); //头像路径  没有拼接前
                        String rname = data.getRname(); //昵称
                        String mobile = data.getMobile();  //手机号
                        String email = data.getEmail();  //邮箱
                        String sex = data.getSex();     //性别
                        // The city field is a code used as a key into MainActivity.cityJsonObj,
                        // not a display name.
                        String city = (String) data.getCity() ;
                        Log.i("averater1245", "onResponse: " + avatar);
                        // The default 8 applies when LgType was never saved. Example: a missing
                        // key gives 8, which is not 0, so mobile becomes "" and an empty phone is
                        // both shown and cached. Only a stored 0 keeps the number.
                        int lgType = preferen.getInt("LgType", 8);    //登陆方式
                        if (lgType !=0){   //非0时不显示手机号
                            mobile = "";  }

                        // Must run before the puts below, because it sets textCity, which is saved
                        // under MtextCity.
                        fuzhiMindMsg(avatar,rname,mobile,email,sex,city);

                        // The avatar is cached as the server's relative path. init prepends the
                        // base host when it reads it back.
                        edit.putString("Mavatar", avatar);   //头像保存
                        edit.putString("Mrname", rname);     //昵称保存

                        edit.putString("Mmobile", mobile);  //手机号保存
                        edit.putString("Memail", email);    //邮箱保存
                        edit.putString("Msex", sex);        //性别保存
                        edit.putString("MtextCity", textCity);        //城市名保存
                        // commit writes synchronously on this callback before the method returns.
                        edit.commit();
                    }else if (status== 4){
                        // Status 4 means the account is signed in on another device. The user is
                        // signed out and sent back.
                        Toast.makeText(MindMessage_Activity.this,"您的帐号已在其他设备上登录，请重新登录后再操作",Toast.LENGTH_SHORT).show();
                        // Only the user id is cleared. The token and cached profile values stay in
                        // preferences.
                        edit.putString("Muser_id", "");  //清除id
                        edit.commit();
                        Intent intent = new Intent(MindMessage_Activity.this, Scheduler_Activity.class);
                        startActivity(intent);
                        // Finishing after starting Scheduler_Activity removes this screen from the
                        // back stack.
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged. The progress dialog is already hidden,
                    // and the labels keep their cached values.
                    e.printStackTrace();
                }
            }
        });
    }

   //数据填充
    private void fuzhiMindMsg(String avatar,String rname,String mobile,String email,String sex,String city) {
        //加载网络头像
        if (!TextUtils.equals(avatar, "")) {
            // The server avatar path is relative, like the cached one. The xiang mipmap shows if
            // the image fails to load.
            String url = MyApplication.ALLSTHING + avatar;
            Picasso.with(MindMessage_Activity.this).load(url).error(R.mipmap.xiang).into(circleHeader);
        }
        tetNames.setText(rname);             //昵称设置
            // 手机号设置
            tetPhone.setText(mobile);
        tetEmails.setText(email);        //邮箱设置
        if (TextUtils.equals(sex, "1")) {  //性别设置
            tetSex.setText("男");
        } else if (TextUtils.equals(sex,"2")) {
            tetSex.setText("女");
        } else {
            tetSex.setText("");
        }
             //设置城市字符串
        if(!TextUtils.isEmpty(city)&& MainActivity.cityJsonObj!=null) {
            try {
        // For a code c, the label becomes the "name" of cityJsonObj's entry c. A code missing from
        // the table throws JSONException, which is caught below, leaving the label and textCity
        // unchanged. If the table is still null, the whole lookup is skipped and the cached city
        // stays shown.
        String cityName = MainActivity.cityJsonObj.getJSONObject(city).getString("name");
        tetAddress.setText(cityName);
        textCity = cityName;
            }catch (JSONException e){e.printStackTrace();}

        }
    }
    //上传头像
    private void upDateHeadPic(String imgPath) {
        // Closed again by hideDialog in both callbacks.
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        //将地址字符串转化为file对象
        if (!TextUtils.isEmpty(ImgPath)) {
            // The file part, with field myHeader and file name head_image, is added only when the
            // ImgPath field is non-empty. onActivityResult sets that field and passes the same
            // value as imgPath, so the two agree on that path. Without a file, the form posts
            // user_id alone.
            postFormBuilder.addFile("myHeader", "head_image", new File(imgPath));
        }
        String userId = preferen.getString("Muser_id", "");
        Log.i("diushufsgd", "upDateHeadPic: " + userId);
        // Unlike the other requests here, this one sends no user_token.
        postFormBuilder.url(MyApplication.ALLSTHING+Constants.All_STHING+Jobsion.UPDATEHEADER)
                .addParams("user_id", userId).build().execute
                (new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        // net_hint is the string resource shown for network failures, the same as
                        // in updateNname.
                        mToast(getResources().getString(R.string.net_hint));
                        Log.i("suhfisnfois", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("xojdo84654", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.getString("info");
                            int status = jsonObject.getInt("status");
                            String utfTtoText = mUTFTtoText(info);
                            Log.i("dufbshdgherst", "status== " + status + "utfTtoText信息==" + utfTtoText);
                            if (status == 1) {
                                mToast("头像上传成功");
                                //设置头像为选好的图片
                                Picasso.with(MindMessage_Activity.this).load(new File(ImgPath)).into(circleHeader);
                                // Marks the profile changed so the back button routes to
                                // MainActivity.
                                bModify = true;
                                JSONObject data = jsonObject.getJSONObject("data");
                                String avatar = data.getString("avatar");  //头像路径
                                // A response without a data object or avatar throws JSONException
                                // before this put, so the cache keeps the old path even though the
                                // toast already reported success.
                                edit.putString("Mavatar", avatar);
                                edit.commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_exitPhone:    //退出当前账号
                //AlertDialog进行设置
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("是否退出当前账号？");
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        edit.putString("Muser_id", "");
                        edit.putString("mPass", "");
                        // Clears the stored user id and password. Other cached profile fields stay
                        // until the next login overwrites them.
                        edit.commit();

                        mIntent(logout_Activity.class);
                        finish();
                    }
                });
                builder.create().show();
                break;
            case R.id.img_back:   //返回按钮
                // With no change recorded, back only finishes and returns to whatever screen
                // opened this one.
                if (bModify) {
                    mIntent(MainActivity.class);
                } else {
                    finish();
                }
                break;
            case R.id.re_address:  //所在地行
                Intent intent = new Intent(MindMessage_Activity.this, AllCitySelect_Activity.class);
                intent.putExtra("Jump", 1);  //表明跳去哪个代码执行
                // Request 1212 with Jump=1. onActivityResult accepts the answer only when the
                // result code is 4343.
                startActivityForResult(intent, 1212);
                break;
            case R.id.re_emails: {   //邮箱
                // The key "email" becomes the request parameter name in updateNname.
                tanDirlogJson("email", tetEmails, "邮箱");
            }
            break;
            case R.id.re_fixPas:  //修改密码
                mIntent(FixPassword_Activity.class);
                break;
            case R.id.re_head:    //修改头像
                // The popup is anchored at the bottom centre of the window. makeWindowDark runs
                // after it shows, and the dismiss listener undoes it.
                mPop.showAtLocation((View) findViewById(R.id.circle_header),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                makeWindowDark();
                break;
            case R.id.re_nick:    //昵称
                // The key "rname" is the one updateNname watches to cache the name and set
                // bModify.
                tanDirlogJson("rname", tetNames, "昵称");
                break;
            case R.id.re_sexs:  //设置性别

                alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // show comes before setContentView, because the dialog builds its own content when
                // shown. The custom layout's children are looked up only after it is installed.
                alertDialog.show();
                alertDialog.getWindow().setContentView(R.layout.choose_sex);
                View viewById = alertDialog.getWindow().findViewById(R.id.tet_man);
                viewById.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The label changes before the server answers and keeps the new value even
                        // if the update fails.
                        tetSex.setText("男"); //  性别选择男
                        updateNname("1", "sex", "性别");
                        alertDialog.dismiss();
                    }
                });
                View wom = alertDialog.getWindow().findViewById(R.id.tet_woman);
                wom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tetSex.setText("女");         //性别选择女
                        updateNname("2", "sex", "性别");
                        alertDialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }
    //onActivity方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("oamduanpanduan", "11111111111: ");
        // The result code is checked only in the city branch. The picker branch reads whatever
        // list the data intent yields.
        switch (requestCode) {
            case TAKE_PHONE:
                // Only the first entry is used, because both flows pick a single image.
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                //多图选择时，需要循环解析，否则只返回第一张图片路径
                if (images.size() > 0) {
                    LocalMedia media = images.get(0);
                    //按压缩、裁剪、原图的顺序取路径
                    if (media.isCompressed()) {
                        //压缩地址
                        ImgPath = media.getCompressPath();
                    } else if (media.isCut()) {
                        //裁剪地址
                        ImgPath = media.getCutPath();
                    } else {
                        ImgPath = media.getPath();
                    }
                    // Dismissing the popup also restores the window through the dismiss listener
                    // before the upload dialog appears.
                    mPop.dismiss();
                    upDateHeadPic(ImgPath);
                }
                break;
            case 1212:
                Log.i("oamduanpanduan", "执行了这里  : ");
                // 4343 is the city picker's success code. Any other result, such as backing out,
                // leaves the label and the server untouched.
                if (resultCode == 4343) {
                    String curCity = data.getStringExtra("curCity");
                    Log.i("sijdgohg", "onActivit+++++ " + curCity);
                    String curCityCode = data.getStringExtra("curCityCode");
                    tetAddress.setText(curCity);
                    // Only the code is posted. The displayed name is set locally, and MtextCity is
                    // not rewritten here; getMindMessage refreshes it on the next load.
                    updataCityMsg(curCityCode);                        //cityCode传递进去
                }
                break;
            default:
                break;
        }
    }


    //    上传城市数据
    private void updataCityMsg(String cityCode) {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        //                添加参数
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_token", userToken);
        // Goes to the same FIXMINDMAG endpoint as updateNname, with the field name "city".
        map.put("city", cityCode);
        Log.i("user_idrname", "upda---user_id=" + userId + " city=" + cityCode);
        showDialog(false);

        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.FIXMINDMAG).params(map).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        // Failures here are only logged; no toast is shown, unlike in updateNname.
                        Log.i("TagMyApplicatio", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response) {
                        hideDialog();
                        Log.i("sduhfisngds", "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String info = jsonObject.getString("info");
                            int status = jsonObject.getInt("status");
                            String utfTtoText = mUTFTtoText(info);
                            Log.i("Tuf-8AndStatus", ("status---: " + status) + "+++utfTtoText++" + utfTtoText);
                            if (status == 1) {
                                mToast("地区设置成功！");
                            } else {
                                // On a non-1 status, the server's decoded info text is shown as
                                // the message.
                                mToast(utfTtoText);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }
//    修改信息的输入弹框
    private void tanDirlogJson(final String key, final TextView tet, final String name) {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom layout bring up the soft
        // keyboard inside the AlertDialog.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // As in the sex dialog, the layout is set after show so the lookups below find its views.
        alertDialog.getWindow().setContentView(R.layout.fix_dq_name);
        TextView tet_names = (TextView) alertDialog.getWindow().findViewById(R.id.sfsd);
        tet_names.setText("设置" + name);
        sjphones = (EditText) alertDialog.getWindow().findViewById(R.id.edit_dq_name);
        sjphones.setHint("请输入" + name);

        // This layout uses the ids tet_man for cancel and tet_woman for confirm, the same ids as
        // the sex layout.
        View viewById = alertDialog.getWindow().findViewById(R.id.tet_man);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        View qued = alertDialog.getWindow().findViewById(R.id.tet_woman);
        qued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever was typed, including an empty string, is sent without validation.
                String value = sjphones.getText().toString();
                // The label is updated before the server replies and is not reverted if the update
                // fails.
                tet.setText(value);
                updateNname(value, key, name);
                alertDialog.dismiss();
            }
        });

    }

    //    需要上传的数据名称
    private void updateNname(final String value, final String key, final String title) {
        String userId = preferen.getString("Muser_id", "");
        String userToken = preferen.getString("Muser_token", "");
        //                添加参数
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_token", userToken);
        // key is the server field name: "rname", "email" or "sex" from the callers in this class.
        map.put(key, value);
        Log.i("user_idrname", "upda---user_id=" + userId + " " + key + "=" + value);
        showDialog(false);
        OkHttpUtils.post().url(MyApplication.ALLSTHING+Constants.All_STHING+ Jobsion.FIXMINDMAG).params(map).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Request request, Exception e) {
                                 hideDialog();
                                 mToast(getResources().getString(R.string.net_hint));
                                 Log.i("TagMyApplicatio", "onError: " + e.getMessage());
                             }

                             @Override
                             public void onResponse(String response) {
                                 hideDialog();
                                 Log.i("sduhfisngds", "onResponse: " + response);
                                 try {
                                     JSONObject jsonObject = new JSONObject(response);
                                     String info = jsonObject.getString("info");
                                     int status = jsonObject.getInt("status");
                                     String utfTtoText = mUTFTtoText(info);
                                     Log.i("Tuf-8AndStatus", ("status---: " + status) + "+++utfTtoText++" + utfTtoText);
                                     if (status == 1) {
                                         // title is the display name passed by the caller, so the
                                         // toast reads, for example, 昵称设置成功！.
                                         mToast(title + "设置成功！");
                                         // Only a nickname change marks the profile modified. It
                                         // is stored under "Mrname", which init reads.
                                         if (key.equals("rname")) {
                                             bModify = true;
                                             edit.putString("Mrname", value);
                                             edit.commit();
                                         }
                                     } else {
                                         // On any non-1 status, the server's decoded info text is
                                         // shown as the message.
                                         mToast(utfTtoText);
                                     }
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                 }
                             }

                         }
                );

    }




    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page timing under the name 个人信息. onPause closes it under the same
        // name, so the two strings must match.
        JAnalyticsInterface.onPageStart(getApplicationContext(), "个人信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the timing started in onResume, so each visible stretch counts as one page view.
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "个人信息");
    }
}
