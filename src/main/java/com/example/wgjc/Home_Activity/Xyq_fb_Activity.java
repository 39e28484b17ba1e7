/*
 * Shows one user's profile page: a header with name, avatar, background and three counts, a
 * follow-style toggle, and an endless list of that user's posts. init reads the viewed id from the
 * intent and the logged-in id and token from the "Preferen" preferences, then fires get_XyqInfo,
 * checkUserGz and the first get_XyqList. Every server call is a form POST whose JSON reply carries
 * "status" and "info", and only status 1 changes the screen. Scrolling to the bottom pulls further
 * pages into m_scJsonArray, which the list adapter reads. On one's own page, tapping the
 * background opens mPop, and a picked or taken photo travels through onActivityResult to
 * upDateBackgrouPic.
 */
package com.example.wgjc.Home_Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.example.wgjc.Adapter.RollViewPageAdapter1;
import com.example.wgjc.Adapter.XyqMyList_Adapter;
import com.example.wgjc.Adapter.XyqPic_Adapter;
import com.example.wgjc.Base.BaseActivity;
import com.example.wgjc.CustomView.CustomPopupWindow;
import com.example.wgjc.R;
import com.example.wgjc.Utils.Constants;
import com.example.wgjc.Utils.CustomProgressDialog;
import com.example.wgjc.Utils.Jobsion;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen behind R.layout.activity_xyq_fb. The views bound below are filled in by asynchronous
 * callbacks, so they must be bound in init before any request is sent.
 */
public class Xyq_fb_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Main-looper handler that delays the load-more request, so get_XyqList always starts on the
     * UI thread.
     */
    private android.os.Handler mHandler = new Handler(Looper.getMainLooper());
    @BindView(R.id.img_camer)
    ImageView m_imgCamer;
    @BindView(R.id.img_gz)
    ImageView m_imgGz;
    @BindView(R.id.team_Backgraoud)
    ImageView teamBackgraoud;
    @BindView(R.id.img_head)
    ImageView m_imgHead;
    @BindView(R.id.tet_rname)
    TextView m_tetRname;
    @BindView(R.id.tet_hzs)
    TextView m_tetHzs;
    @BindView(R.id.tet_fss)
    TextView m_tetFss;
    @BindView(R.id.tet_gzs)
    TextView m_tetGzs;

    @BindView(R.id.rel_dpList)
    RecyclerView m_relDpList;

    @BindView(R.id.ra_bottom)
    RelativeLayout m_raBottom;
    @BindView(R.id.ra_camer)
    RelativeLayout m_raCamer;

    @BindView(R.id.ll_gz)
    LinearLayout m_llGz;
    @BindView(R.id.ll_fs)
    LinearLayout m_llFs;

    /**
     * popupWindows1 is the add-photo-or-video sheet created by onMdClickPopwindow, and
     * popupWindows2 is the full-screen image pager created by onImgsClickPopwindow; each is
     * rebuilt every time it is shown.
     */
    private PopupWindow popupWindows1, popupWindows2;
    private View view;
    /**
     * Local path of the chosen background image, set in onActivityResult and read again when the
     * upload succeeds to show the new picture.
     */
    private String ImgPath;
    private static boolean isMiUi = false;
    /**
     * Request code shared by select_photo and take_photo and matched in onActivityResult.
     */
    private static final int TAKE_PHONE = 100;
    /**
     * Bottom sheet for choosing the background source: gallery, camera or cancel. Its dismiss
     * listener restores the window brightness.
     */
    private CustomPopupWindow mPop;

    /**
     * The logged-in user's id ("Muser_id") and token ("Muser_token") are read from these
     * preferences before each request rather than cached in fields.
     */
    private SharedPreferences preferen;
    private SharedPreferences.Editor edit;
    private Unbinder unbinder;

    private XyqMyList_Adapter m_dpList_adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Adapter position of the last visible row, refreshed on every scroll and compared with the
     * item count when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Every row loaded so far, in page order. New pages are appended, never replaced, and the list
     * adapter and its click callbacks index into this same array by position.
     */
    private JSONArray m_scJsonArray;
    private JSONArray m_XyqJsonArray;
    /**
     * Zero-based number of the next page to ask for; -1 means the last page has arrived.
     */
    private int m_iPage = 0;
    /**
     * True while a page request is on its way, so another trigger does not ask for the same page.
     */
    private boolean m_bLoading = false;
    private int m_iType = 0;
    /**
     * Sent as the "type" parameter of the list request; nothing in this class changes it from the
     * empty string.
     */
    private String m_strVType = "";
    /**
     * Id of the user whose page this is, parsed from the "id" extra; it stays 0 if the extra is
     * missing or not a number.
     */
    private int m_iId;
    /**
     * Row position picked for deletion in OnDelClick, read back when the delete request succeeds
     * to remove that row from the adapter.
     */
    private int m_iPos = -1;
    private CustomProgressDialog progressDialog;
    private XyqPic_Adapter m_picList_adapter;
    /**
     * Holds 0 or 1. It is set from the checkUserGz reply and flipped by successful
     * AddUserGz/DelUserGz replies, and onViewClicked reads it to choose which of the two requests
     * to send.
     */
    private int m_iSfGz = 0;//是否关注
    /**
     * True when the viewed id equals the logged-in id. It hides the toggle icon, allows background
     * editing and is passed to the list adapter.
     */
    private boolean m_bIsMy = false;


    /**
     * Layout that BaseActivity inflates for this screen.
     */
    @Override

    public int getLayout() {
        return R.layout.activity_xyq_fb;
    }

    /**
     * Runs once at startup. It binds views, resolves whose page this is, wires the scroll pager
     * and the background sheet, and starts the three initial requests.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        // The "Preferen" file in private mode holds the login id and token used by every request
        // here.
        preferen = this.getSharedPreferences("Preferen",
                Activity.MODE_PRIVATE);
        edit = preferen.edit();
        String strPId = preferen.getString("Muser_id", "");
        m_scJsonArray = new JSONArray();

        // The id arrives as a string extra. The ownership check below compares raw strings, so a
        // missing extra (null) leaves m_bIsMy false.
        String iId = getIntent().getStringExtra("id");
        try {
            m_iId = Integer.parseInt(iId);
        } catch (Exception e) {
        }
        if (strPId.equals(iId)) {
            m_bIsMy = true;
        }
        // These three views are handled in onClick, while img_back, img_gz and team_Backgraoud go
        // through the ButterKnife @OnClick method.
        m_imgCamer.setOnClickListener(this);
        m_llGz.setOnClickListener(this);
        m_llFs.setOnClickListener(this);

        // get_XyqInfo and checkUserGz run in parallel. Until checkUserGz answers, m_iSfGz is still
        // 0, so a tap on the toggle in that window sends the add request.
        get_XyqInfo();
        checkUserGz();

        // The list gets this manager only in initDpList, but onScrolled already reads it to find
        // the last visible position.
        mLayoutManager = new LinearLayoutManager(this);
        // A zero change duration makes change animations instant, so rows don't cross-fade when
        // notifyDataSetChanged runs after a page arrives.
        m_relDpList.getItemAnimator().setChangeDuration(0);
        // Load-more trigger: onScrolled keeps lastVisibleItem current, and onScrollStateChanged
        // asks for the next page when scrolling stops with the last row on screen.
        m_relDpList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows loaded, the last position is 9, so 9 + 1 == 10 triggers a
                // load. A row shown only partly still counts as visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == m_dpList_adapter.getItemCount()) {
                    // The 500 ms delay comes before get_XyqList, whose m_iPage and m_bLoading
                    // guards drop any trigger that arrives once paging has ended or while a page
                    // is still loading.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            get_XyqList();
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        // mPop is built once here and reused every time the background is tapped. Both of its
        // listeners are set right away so every way of closing it restores the window brightness.
        mPop = new CustomPopupWindow(this);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });

        // The ids handled here belong to the sheet's own layout; id_btn_cancelo is a different id
        // from btn_cancelo, which belongs to popupWindows1 and is handled in onClick.
        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View view) {
                switch (view.getId()) {
                    case R.id.id_btn_cancelo://取消
                        mPop.dismiss();
                        break;
                    case R.id.id_btn_select://从相册选择
                        select_photo();
                        break;
                    case R.id.id_btn_take_photo://拍照

                        int iCameraPerm = ContextCompat.checkSelfPermission(Xyq_fb_Activity.this, Manifest.permission.CAMERA);
                        // Only the camera permission is checked, but camera and storage are both
                        // requested under code 99. In that branch no photo is taken.
                        if (iCameraPerm == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(Xyq_fb_Activity.this, new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
                        } else {
                            take_photo();
                        }

                        break;

                }
            }
        });

        // First page (page 0) is requested only after the scroll listener exists, so later pages
        // follow on from it.
        get_XyqList();
    }

    /**
     * 校验是否关注用户
     *
     */
    private void checkUserGz() {
        // The viewed user goes as "gz_user_id" and the logged-in user as "action_user_id", the
        // same pair AddUserGz and DelUserGz send.
        String strUid = preferen.getString("Muser_id", "");
        String strTkn = preferen.getString("Muser_token", "");
        // The progress dialog is closed in both onError and onResponse, so it never stays up after
        // a network failure. A reply that is not valid JSON is closed too, then only printed.
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING
                        + Jobsion.CHECK_USER_GZ)
                .addParams("gz_user_id", "" + m_iId)
                .addParams("action_user_id", strUid)
                .addParams("user_token", strTkn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String s) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int iSta = jsonObject.getInt("status");
                            String strInf = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + iSta + "-------" + mUTFTtoText(strInf));
                            // Any status other than 1, including an error status, is treated as
                            // state 0, so the toggle then offers the add action.
                            if (iSta == 1) {
                                // The toggle icon is shown with its state only on someone else's
                                // page; on one's own page it is hidden. In both other-user
                                // branches m_raCamer is hidden.
                                if (!m_bIsMy) {
                                    m_imgGz.setImageResource(R.mipmap.wg_ygz);
                                    m_raCamer.setVisibility(View.GONE);
                                } else {
                                    m_imgGz.setVisibility(View.GONE);
                                }

                                m_iSfGz = 1;
                            } else {
                                if (!m_bIsMy) {
                                    m_imgGz.setImageResource(R.mipmap.wg_gz);
                                    m_raCamer.setVisibility(View.GONE);
                                } else {
                                    m_imgGz.setVisibility(View.GONE);
                                }

                                m_iSfGz = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 点击按钮关注用户
     *
     */
    private void AddUserGz(String user_id) {
        // Sends user_id, the viewed id as text, to the add endpoint. The toggle only flips once
        // the server confirms it.
        String strUid = preferen.getString("Muser_id", "");
        String strTkn = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING
                        + Jobsion.ADD_USER_GZ)
                .addParams("gz_user_id", user_id)
                .addParams("action_user_id", strUid)
                .addParams("user_token", strTkn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String s) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int iSta = jsonObject.getInt("status");
                            String strInf = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + iSta + "-------" + mUTFTtoText(strInf));
                            // Status 1 switches to the wg_ygz icon and state 1. Status 2 shows the
                            // server's info text as a toast, and any other status changes nothing.
                            if (iSta == 1) {
                                m_imgGz.setImageResource(R.mipmap.wg_ygz);
                                m_iSfGz = 1;
                            } else if (iSta == 2) {
                                mToast(mUTFTtoText(strInf));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 点击按钮取消关注用户
     *
     */
    private void DelUserGz(String user_id) {
        String strUid = preferen.getString("Muser_id", "");
        String strTkn = preferen.getString("Muser_token", "");
        showDialog(false);
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING
                        + Jobsion.DEL_USER_GZ)
                .addParams("gz_user_id", user_id)
                .addParams("action_user_id", strUid)
                .addParams("user_token", strTkn)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        hideDialog();
                        Log.i("d6gt65ds", "onError: " + e.getMessage());

                    }

                    @Override
                    public void onResponse(String s) {
                        hideDialog();
                        Log.i("xjsgdsh5d5", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int iSta = jsonObject.getInt("status");
                            String strInf = jsonObject.getString("info");
                            Log.i("d5gd5gd5g65td", "onResponse: " + iSta + "-------" + mUTFTtoText(strInf));
                            // Mirror of AddUserGz: status 1 returns the icon to wg_gz and the
                            // state to 0, and status 2 shows the server's message.
                            if (iSta == 1) {
                                m_imgGz.setImageResource(R.mipmap.wg_gz);
                                m_iSfGz = 0;
                            } else if (iSta == 2) {
                                mToast(mUTFTtoText(strInf));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Shared click handler for the header views registered in init and for the three buttons of
     * popupWindows1 registered in Pop_MdClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Photo and video posts are made on separate screens, so this page's list only gets
            // new posts when it loads more pages.
            case R.id.tet_photo://上传图片
                startActivity(new Intent(this, Xyq_Sc_Activity.class));
                break;

            case R.id.tet_video://上传视频
                startActivity(new Intent(this, Xyq_ScV_Activity.class));
                break;

            // Dismissing also runs the dismiss listener set in onMdClickPopwindow, which calls
            // makeWindowLight as well.
            case R.id.btn_cancelo://取消
                popupWindows1.dismiss();
                makeWindowLight();
                break;
            // Opens the photo/video sheet. It is rebuilt and re-wired on every tap.
            case R.id.img_camer://添加图片视频
                onMdClickPopwindow();
                break;
            // Both the list screen here and the one in the next case get the viewed id as a string
            // "user_id" extra, not the logged-in user's id.
            case R.id.ll_gz:
                Intent m_intGz = new Intent(this, My_GuanZ_Activity.class);
                m_intGz.putExtra("user_id", "" + m_iId);
                startActivity(m_intGz);

                break;
            case R.id.ll_fs:

                Intent m_intFs = new Intent(this, My_FenS_Activity.class);
                m_intFs.putExtra("user_id", "" + m_iId);
                startActivity(m_intFs);

                break;
            default:
                break;

        }
    }


    /**
     * Request code TAKE_PHONE must match the case in onActivityResult. It picks one image, cropped
     * at 2:1, without the in-gallery camera.
     */
    private void select_photo() {
        // Gallery settings: 4 columns, preview on, output as .png, thumbnails at half size, and
        // compression for files above 100 (the library's size unit).
        PictureSelector.create(Xyq_fb_Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(false)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(2, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);
    }


    /**
     * Uses the same request code TAKE_PHONE and crop settings as select_photo, so both routes go
     * through the same result handling.
     */
    private void take_photo() {

        // Camera settings match the gallery's 2:1 crop and 100 compression threshold, but the crop
        // frame is drawn here.
        PictureSelector.create(Xyq_fb_Activity.this)
                .openCamera(PictureMimeType.ofImage())
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(2, 1)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .openClickSound(true)
                .previewEggs(false)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(TAKE_PHONE);
    }


    /**
     * Only a RESULT_OK reply with request code TAKE_PHONE is handled; a cancelled pick or camera
     * shot falls through and mPop stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            Log.i("oamduanpanduan", "11111111111: ");
            switch (requestCode) {
                case TAKE_PHONE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) means at most one item arrives, so only index 0 is read. An
                    // empty list skips the upload.
                    if (selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        // 例如 LocalMedia 里面返回三种path
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                        // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                        if (media.isCompressed()) {
                            ImgPath = media.getCompressPath();
                        } else if (media.isCut()) {
                            ImgPath = media.getCutPath();
                        } else {
                            ImgPath = media.getPath();
                        }
                        // mPop is closed before the upload starts, and its dismiss listener
                        // restores the window brightness.
                        mPop.dismiss();
                        upDateBackgrouPic(ImgPath);
                    }
                    break;

            }
        }

    }

    /**
     * 修改背景照片
     *
     * @param strPath 图片路径
     */

    private void upDateBackgrouPic(String strPath) {
        // Sends a multipart form to UPDATE_XYQ_BACKGROUD with the image under field "BackImg" and
        // file name "TeamImg", plus the logged-in user's id and token.
        showDialog(false);
        PostFormBuilder postFormBuilder = OkHttpUtils
                .post();
        // An empty path sends the form without a file part and only credentials.
        if (!TextUtils.isEmpty(strPath)) {
            postFormBuilder.addFile("BackImg", "TeamImg", new File(strPath));
        }
        String strPId = preferen.getString("Muser_id", "");
        String strUTkn = preferen.getString("Muser_token", "");
        Map<String, String> param = new HashMap<>();
        param.put("user_id", strPId);
        param.put("user_token", strUTkn);

        Log.i("udhfkjsnkfg", "upDateBackgrouPic: user_id=" + strPId);
        // Unlike the other requests, a network error here is shown to the user with the net_hint
        // string, not only logged.
        postFormBuilder.url(MyApplication.ALLSTHING + Constants.All_STHING
                + Jobsion.UPDATE_XYQ_BACKGROUD).params(param)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                hideDialog();
                mToast(getResources().getString(R.string.net_hint));
                Log.i("shihsjnsffdfg", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(String s) {
                hideDialog();
                Log.i("sdfjsojgd656", "onResponse: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int iSta = jsonObject.getInt("status");
                    String strInf = jsonObject.getString("info");
                    Log.i("osfsg7r4g65s", "status " + iSta + "----utfTtoText---" + mUTFTtoText(strInf));
                    // On success the new background is loaded from the local file in ImgPath, not
                    // fetched again from the server, so the screen updates without another
                    // request.
                    if (iSta == 1) {
                        Picasso.with(Xyq_fb_Activity.this).load(new File(ImgPath)).into(teamBackgraoud);
                        mToast("团队封面图片上传成功！");
                    } else {
                        mToast(mUTFTtoText(strInf));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取动力圈基本信息
     */
    private void get_XyqInfo() {
        // Sends the logged-in credentials plus the viewed id, and fills the header with name,
        // avatar, optional background and three counts. No progress dialog is shown for this call.
        String strPId = preferen.getString("Muser_id", "");
        String strTkn = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING
                        + Jobsion.GET_USER_TJ)
                .addParams("user_id", strPId)
                .addParams("user_token", strTkn)
                .addParams("id", m_iId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int iSta = jsonObject.getInt("status");
                            String strInf = jsonObject.getString("info");
                            try {
                                strInf = URLDecoder.decode(strInf, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // A missing key in "data" throws JSONException, which is caught below,
                            // so the header stays partly filled up to the failing field.
                            if (iSta == 1) {
                                JSONObject jo = jsonObject.getJSONObject("data");
                                String strName = jo.getString("rname");
                                m_tetRname.setText(strName);
                                String strImg = jo.getString("avatar");
                                // Server paths are relative and get MyApplication.ALLSTHING
                                // prefixed. A failed load shows R.mipmap.xiang.
                                Picasso.with(Xyq_fb_Activity.this).load(MyApplication.ALLSTHING + strImg)
                                        .error(R.mipmap.xiang).into(m_imgHead);

                                String strBg = jo.getString("pic");
                                // Android's JSONObject.getString returns a JSON null as the text
                                // "null", so both that and an empty value keep the layout's
                                // default background.
                                if (!strBg.equals("null") && !strBg.equals("")) {
                                    Picasso.with(Xyq_fb_Activity.this).load(MyApplication.ALLSTHING + strBg)
                                            .error(R.mipmap.xiang).into(teamBackgraoud);
                                }
                                // getInt also accepts numbers sent as numeric strings; anything
                                // else throws and leaves the counts unset.
                                int iHz = jo.getInt("hz_num");
                                int iFs = jo.getInt("fs_num");
                                int iGz = jo.getInt("gz_num");
                                m_tetHzs.setText(iHz + "");
                                m_tetFss.setText(iFs + "");
                                m_tetGzs.setText(iGz + "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取动力圈列表
     */
    private void get_XyqList() {
        // Stops paging once a short page has set m_iPage to -1. The repeated idle-at-bottom
        // triggers from the scroll listener are absorbed while a page is on its way.
        if (m_iPage == -1 || m_bLoading) {
            return;
        }
        // The flag is cleared in both onError and onResponse, so a failed request lets the next
        // scroll trigger retry the same page.
        m_bLoading = true;
        String strPId = preferen.getString("Muser_id", "");
        String strTkn = preferen.getString("Muser_token", "");
        // m_bIsMy is worked out again here from the current login, so initDpList passes an
        // up-to-date value to the adapter.
        if (strPId.equals(String.valueOf(m_iId))) {
            m_bIsMy = true;
        }
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING
                        + Jobsion.GET_XYQ_MYLIST)
                .addParams("action_user_id", strPId)
                .addParams("id", m_iId + "")
                .addParams("user_token", strTkn)
                .addParams("type", m_strVType)
                .addParams("page", m_iPage + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        m_bLoading = false;
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        m_bLoading = false;
                        Log.i("ThirdLoginedResponse", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int iSta = jsonObject.getInt("status");
                            String strInf = jsonObject.getString("info");
                            try {
                                strInf = URLDecoder.decode(strInf, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (iSta == 1) {
                                JSONArray Ja = jsonObject.getJSONArray("data");
                                int iTl = Ja.length();
                                // Pages hold 10 rows. Example: 25 posts come as 10 (page to 1), 10
                                // (page to 2), then 5, which sets page to -1 and shows m_raBottom.
                                // With exactly 20, the third reply is empty and m_raBottom stays
                                // hidden.
                                if (iTl == 10) {
                                    m_raBottom.setVisibility(View.GONE);
                                    m_iPage++;
                                } else {
                                    if (iTl > 0) {
                                        m_raBottom.setVisibility(View.VISIBLE);
                                    } else {
                                        m_raBottom.setVisibility(View.GONE);
                                    }
                                    m_iPage = -1;
                                }
                                // Rows are appended to the shared array in place, so the existing
                                // adapter sees them after notifyDataSetChanged.
                                for (int i = 0; i < iTl; i++) {
                                    m_scJsonArray.put(Ja.getJSONObject(i));
                                }
                                // The adapter is created only when the first non-empty page
                                // arrives, because initDpList returns early on an empty array.
                                if (m_dpList_adapter == null) {
                                    initDpList();
                                } else {
                                    m_dpList_adapter.notifyDataSetChanged();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Asks for confirmation before deleting post iId. Either button closes the dialog, and only
     * the positive one sends the request.
     */
    private void DelItem(final int iId) {

        AlertDialog.Builder del = new AlertDialog.Builder(this);

        del.setTitle("你确定要删除吗？");
        del.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        del.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                del_XyqItem(iId);
            }
        });
        del.create().show();
    }

    /**
     * 动力圈删除
     *
     * @param id id
     */
    private void del_XyqItem(int id) {
        // Deletes post id with the logged-in credentials. Only status 1 changes the list; errors
        // are only logged.
        String strPId = preferen.getString("Muser_id", "");
        String strTkn = preferen.getString("Muser_token", "");
        OkHttpUtils
                .post()
                .url(MyApplication.ALLSTHING + Constants.All_STHING
                        + Jobsion.DEL_XYQ_INFO)
                .addParams("user_id", strPId)
                .addParams("user_token", strTkn)
                .addParams("id", id + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.i("d6gt65ds", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.i("ThirdLoginedResponse", "onResponse: " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int iSta = jsonObject.getInt("status");
                            String strInf = jsonObject.getString("info");
                            try {
                                strInf = URLDecoder.decode(strInf, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            if (iSta == 1) {
                                // The row removed is the one saved in m_iPos when the delete was
                                // tapped, so that position must still point to the same row when
                                // the reply comes back.
                                if (m_dpList_adapter != null) {
                                    m_dpList_adapter.DelItem(m_iPos);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Attaches the layout manager and creates the adapter over m_scJsonArray. Its callbacks look
     * up each tapped row's JSON by position in that same array.
     */
    public void initDpList() {
        if (m_scJsonArray == null) {
            return;
        }
        // With no rows the list stays without an adapter; get_XyqList calls this again once a page
        // with rows arrives.
        if (m_scJsonArray.length() <= 0) {
            return;
        }
        m_relDpList.setLayoutManager(mLayoutManager);
        // The adapter gets the live array, not a copy taken here, which is why appending rows and
        // calling notifyDataSetChanged is enough for later pages.
        m_dpList_adapter = new XyqMyList_Adapter(this, m_scJsonArray, m_bIsMy);
        m_dpList_adapter
                .setOnItemClickListener(new XyqMyList_Adapter.onItemClick() {
                    @Override
                    public void OnDelClick(int iPosition) {
                        try {
                            // A bad position or a missing "id" throws and is caught, so nothing is
                            // deleted and no dialog opens.
                            int iId = m_scJsonArray.getJSONObject(iPosition).getInt("id");

                            m_iPos = iPosition;
                            DelItem(iId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onItemClick(int iPosition) {
                        try {
                            Intent m_int = new Intent(Xyq_fb_Activity.this, Xyq_pl_Activity.class);
                            // The post id goes to the detail screen as an int extra, not as a
                            // string like the "id" this screen receives.
                            m_int.putExtra("id", m_scJsonArray.getJSONObject(iPosition).getInt("id"));
                            startActivity(m_int);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnVFmClick(int iPosition) {
                        String strVurl = null;
                        try {
                            // The video path is relative and gets the server root prefixed before
                            // it goes to the player as "url".
                            strVurl = m_scJsonArray.getJSONObject(iPosition).getString("video");
                            Intent in = new Intent(Xyq_fb_Activity.this, PlayYyqVideo_Activity.class);
                            in.putExtra("url", MyApplication.ALLSTHING + strVurl);
                            startActivity(in);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
        m_relDpList.setAdapter(m_dpList_adapter);
    }


    /**
     * Dims the window, shows the photo/video sheet at the bottom, and restores brightness when it
     * closes. It is focusable and closes on an outside touch.
     */
    private void onMdClickPopwindow() {
        makeWindowDark();
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_camer_select, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // 创建PopupWindow对象
        popupWindows1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindows1.setOutsideTouchable(true);
        popupWindows1.setTouchable(true);
        popupWindows1.showAtLocation(m_imgCamer, Gravity.BOTTOM, 0, 0);
        // Buttons are wired after showAtLocation, on the view just inflated; their clicks end up
        // in onClick.
        Pop_MdClick(view);
        popupWindows1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
    }

    /**
     * Routes the sheet's three buttons to this activity's onClick, which tells them apart by view
     * id.
     */
    private void Pop_MdClick(View plView) {

        TextView tetPhoto = (TextView) plView.findViewById(R.id.tet_photo);
        TextView tetVideo = (TextView) plView.findViewById(R.id.tet_video);
        TextView tetCancel = (TextView) plView.findViewById(R.id.btn_cancelo);
        tetPhoto.setOnClickListener(this);
        tetVideo.setOnClickListener(this);
        tetCancel.setOnClickListener(this);

    }

    /**
     * Shows the given images in a full-screen RollPagerView. A tap on the background or on any
     * page closes it, and the window is not dimmed for it.
     */
    public void onImgsClickPopwindow(JSONArray jsonArray) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_scale_pics, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // 创建PopupWindow对象
        popupWindows2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindows2.setOutsideTouchable(true);
        popupWindows2.setTouchable(true);
        // m_imgCamer only supplies the window token here; the window is centred on the screen.
        popupWindows2.showAtLocation(m_imgCamer, Gravity.CENTER, 0, 0);
        popupWindows2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows2.dismiss();
            }
        });
        RollPagerView rollPagerView = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        RollViewPageAdapter1 rollAdapter = new RollViewPageAdapter1(jsonArray);
        rollPagerView.setAdapter(rollAdapter);
        rollAdapter
                .setOnclickLisoner(new RollViewPageAdapter1.onclickLisoner() {
                    @Override
                    public void onclirOnclick(int position) {
                        popupWindows2.dismiss();
                    }
                });


    }

    private void Pop_ImgClick(View plView) {

    }

    /**
     * ButterKnife click handler for the back arrow, the toggle icon and the background image.
     */
    @OnClick({R.id.img_back, R.id.img_gz, R.id.team_Backgraoud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_gz:
                // The toggle goes by m_iSfGz only: 0 sends the add request and 1 sends the delete
                // request. The icon changes only when the server confirms.
                String userId = String.valueOf(m_iId);
                if (m_iSfGz == 0) {
                    AddUserGz(userId);
                } else if (m_iSfGz == 1) {
                    DelUserGz(userId);
                }
                break;
            case R.id.team_Backgraoud:
                // Only on one's own page: the upload replaces the logged-in user's background.
                if (!m_bIsMy) {
                    break;
                }
                mPop.showAtLocation((View) findViewById(R.id.team_Backgraoud),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The window is dimmed after showing mPop; its dismiss listener undoes this.
                makeWindowDark();
                break;
        }
    }

    @Override
    public void Data() {

    }

    /**
     * Starts a JAnalytics page visit. onPause ends it under the same page name, and the two names
     * must match for the visit to be paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsInterface.onPageStart(getApplicationContext(), "最近浏览");
    }

    /**
     * Closes the page visit opened in onResume, using the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsInterface.onPageEnd(getApplicationContext(), "最近浏览");
    }
}
