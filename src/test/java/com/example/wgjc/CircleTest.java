package com.example.wgjc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.My_GuanZ_Activity;
import com.example.wgjc.Home_Activity.PlayYyqVideo_Activity;
import com.example.wgjc.Home_Activity.Xyq_ScV_Activity;
import com.example.wgjc.Home_Activity.Xyq_Sc_Activity;
import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.Home_Activity.Xyq_find_Activity;
import com.example.wgjc.Home_Activity.Xyq_pl_Activity;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle jobs (issue 9) through their screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Before
    public void setUp() throws Exception {
        Stub.server();
    }

    // ---- the jobs ----

    @Test
    public void circleTabFeedRows() throws Exception {
        JSONObject a = Stub.signIn("圈甲");
        int id = picPost(a, "圈甲的照片");
        Stub.signIn("圈乙");
        MainActivity main = openCircle();
        View root = MyApplication.FragmentManager2.getView();
        ((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView list = root.findViewById(R.id.rel_dpList);
        View row = row(list, 0);
        assertEquals("圈甲的照片", text(row, R.id.tet_title));

        row.findViewById(R.id.img_dz).performClick();
        until(() -> "1".equals(text(row(list, 0), R.id.tet_flow_num)));
        assertEquals(1, info(a, id).getInt("flow_num"));
        RecyclerView pics = row(list, 0).findViewById(R.id.recl_xyqlist);
        row(pics, 0).findViewById(R.id.img_pic).performClick();
        assertNotNull(popup().getContentView().findViewById(R.id.roll_view_pager));

        row(list, 0).findViewById(R.id.img_pinglun).performClick();
        assertEquals(id, next(main, Xyq_pl_Activity.class).getIntExtra("id", 0));
        row(list, 0).findViewById(R.id.img_head).performClick();
        assertEquals(a.getString("user_id"), next(main, Xyq_fb_Activity.class).getStringExtra("id"));
        root.findViewById(R.id.img_find).performClick();
        next(main, Xyq_find_Activity.class);
        root.findViewById(R.id.img_camer).performClick();
        popup().getContentView().findViewById(R.id.tet_video).performClick();
        next(main, Xyq_ScV_Activity.class);
    }

    @Test
    public void circleTabHeaderStripAndBackground() throws Exception {
        JSONObject a = Stub.signIn("条甲");
        JSONObject b = Stub.signIn("条乙");
        MainActivity main = openCircle();
        View root = MyApplication.FragmentManager2.getView();
        RecyclerView strip = root.findViewById(R.id.rel_gzList);
        rowWith(strip, "条甲").findViewById(R.id.img_gz).performClick();
        until(() -> icon(rowWith(strip, "条甲"), R.id.img_gz) == R.mipmap.wg_ygz);
        assertTrue(follows(b, a));

        root.findViewById(R.id.team_Backgraoud).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(main, picture());
        until(() -> "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(as(b, "getUserinfo_tj.php", "id", b.getString("user_id")).getJSONObject("data").getString("pic").isEmpty());

        root.findViewById(R.id.ll_gz).performClick();
        Intent gz = next(main, My_GuanZ_Activity.class);
        assertEquals(b.getString("user_id"), gz.getStringExtra("user_id"));
        RecyclerView followed = Robolectric.buildActivity(My_GuanZ_Activity.class, gz).setup().get().findViewById(R.id.rel_userList);
        rowWith(followed, "条甲").findViewById(R.id.tet_gz).performClick();
        until(() -> "关注".equals(text(rowWith(followed, "条甲"), R.id.tet_gz)));
        assertFalse(follows(b, a));
    }

    @Test
    public void postDetail() throws Exception {
        JSONObject a = Stub.signIn("详甲");
        int id = post(a, "详情");
        for (int i = 0; i < 11; i++) {
            as(a, "set_xyqpl_info.php", "item_id", "" + id, "title", "评" + i);
        }
        JSONObject b = Stub.signIn("详乙");
        Xyq_pl_Activity pl = openPost(id);
        RecyclerView list = pl.findViewById(R.id.rel_dpList);
        until(() -> count(list) == 10);
        assertEquals("详甲", text(pl.getWindow().getDecorView(), R.id.tet_rname));
        scrollToEnd(list);
        until(() -> count(list) == 11);
        assertEquals("(11)", text(pl.getWindow().getDecorView(), R.id.tet_xy_pls));

        pl.findViewById(R.id.ll_AddGz).performClick();
        until(() -> pl.findViewById(R.id.ll_AddGz).getVisibility() == View.GONE);
        assertTrue(follows(b, a));
        pl.findViewById(R.id.img_dz).performClick();
        until(() -> "1".equals(text(pl.getWindow().getDecorView(), R.id.tet_xh)));
        pl.findViewById(R.id.img_sc).performClick();
        until(() -> as(b, "check_xyqsc.php", "item_id", "" + id).getInt("status") == 1);
        ((EditText) pl.findViewById(R.id.et_title)).setText("我的评论");
        pl.findViewById(R.id.tet_send).performClick();
        until(() -> count(list) == 10 && "我的评论".equals(text(row(list, 0), R.id.tet_title)));
        row(list, 0).findViewById(R.id.img_dz).performClick();
        until(() -> "1".equals(text(row(list, 0), R.id.tet_flow_num)));
    }

    @Test
    public void findPosts() throws Exception {
        JSONObject a = Stub.signIn("找甲");
        int id = post(a, "独一无二的山水");
        Stub.signIn("找乙");
        Xyq_find_Activity find = Robolectric.buildActivity(Xyq_find_Activity.class).setup().get();
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("独一无二", true);
        RecyclerView list = find.findViewById(R.id.rel_dpList);
        until(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.img_dz).performClick();
        until(() -> info(a, id).getInt("flow_num") == 1);
    }

    @Test
    public void userPage() throws Exception {
        JSONObject a = Stub.signIn("页甲");
        for (int i = 0; i < 12; i++) {
            post(a, "第" + i + "条");
        }
        JSONObject b = Stub.signIn("页乙");
        Xyq_fb_Activity fb = openUser(a);
        RecyclerView list = fb.findViewById(R.id.rel_dpList);
        until(() -> count(list) == 10);
        assertEquals("页甲", text(fb.getWindow().getDecorView(), R.id.tet_rname));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tet_del).getVisibility());
        scrollToEnd(list);
        until(() -> count(list) == 12);
        View top = fb.getWindow().getDecorView();
        fb.findViewById(R.id.img_gz).performClick();
        until(() -> icon(top, R.id.img_gz) == R.mipmap.wg_ygz);
        assertTrue(follows(b, a));
        fb.findViewById(R.id.img_gz).performClick();
        until(() -> icon(top, R.id.img_gz) == R.mipmap.wg_gz);
        assertFalse(follows(b, a));

        use(a);
        Xyq_fb_Activity mine = openUser(a);
        RecyclerView own = mine.findViewById(R.id.rel_dpList);
        until(() -> count(own) == 10);
        row(own, 0).findViewById(R.id.tet_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> count(own) == 9);
        assertEquals(1, as(a, "get_xyq_mylist.php", "id", a.getString("user_id"), "page", "1").getJSONArray("data").length());
    }

    @Test
    public void publishPictures() throws Exception {
        JSONObject b = Stub.signIn("发图");
        Xyq_Sc_Activity sc = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        addPicture(sc, R.id.img_xx1);
        until(() -> sc.findViewById(R.id.img_xx2).getVisibility() == View.VISIBLE);
        addPicture(sc, R.id.img_xx2);
        until(() -> sc.findViewById(R.id.img_xx3).getVisibility() == View.VISIBLE);
        sc.findViewById(R.id.img_xx2).performClick();
        popup().getContentView().findViewById(R.id.id_btn_del_photo).performClick();
        until(() -> as(b, "get_xyq_count.php").getJSONArray("data").getJSONObject(0).getString("pics_2").isEmpty());
        ((EditText) sc.findViewById(R.id.edit_titles)).setText("九宫格");
        sc.findViewById(R.id.tet_WanC).performClick();
        next(sc, MainActivity.class);

        openCircle();
        RecyclerView list = MyApplication.FragmentManager2.getView().findViewById(R.id.rel_dpList);
        until(() -> count(list) == 1);
        assertEquals("九宫格", text(row(list, 0), R.id.tet_title));
        assertEquals(1, count(row(list, 0).findViewById(R.id.recl_xyqlist)));
    }

    @Test
    public void publishVideo() throws Exception {
        JSONObject b = Stub.signIn("发视频");
        Xyq_ScV_Activity scv = Robolectric.buildActivity(Xyq_ScV_Activity.class).setup().get();
        scv.findViewById(R.id.img_xh1).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(scv, picture());
        scv.findViewById(R.id.ll_AddVideo).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(scv, picture());
        until(() -> scv.findViewById(R.id.vv_xh1).getVisibility() == View.VISIBLE);
        ((EditText) scv.findViewById(R.id.edit_titles)).setText("一段视频");
        scv.findViewById(R.id.tet_WanC).performClick();
        next(scv, MainActivity.class);

        MainActivity main = openCircle();
        RecyclerView list = MyApplication.FragmentManager2.getView().findViewById(R.id.rel_dpList);
        until(() -> count(list) == 1);
        JSONObject row = as(b, "get_xyq_gzlist.php", "page", "0").getJSONArray("data").getJSONObject(0);
        assertEquals(1, row.getInt("type"));
        row(list, 0).findViewById(R.id.img_xh1).performClick();
        assertEquals(MyApplication.ALLSTHING + row.getString("video"),
                next(main, PlayYyqVideo_Activity.class).getStringExtra("url"));
    }

    // ---- the rules ----

    @Test
    public void likesAndFollowsChangeTheCountsOthersSee() throws Exception {
        JSONObject a = Stub.signIn("数甲");
        int id = post(a, "数数");
        JSONObject b = Stub.signIn("数乙");
        as(b, "add_xyq_dz", "item_id", "" + id);
        as(b, "add_usergz.php", "gz_user_id", a.getString("user_id"));
        use(a);
        openCircle();
        View root = MyApplication.FragmentManager2.getView();
        until(() -> "1".equals(text(root, R.id.tet_hzs)) && "1".equals(text(root, R.id.tet_fss)));
        assertEquals("0", text(root, R.id.tet_gzs));
    }

    @Test
    public void onlyTheAuthorMayDelete() throws Exception {
        JSONObject a = Stub.signIn("删甲");
        int id = post(a, "别删我");
        JSONObject b = Stub.signIn("删乙");
        as(b, "set_xyqpl_info.php", "item_id", "" + id, "title", "乙的评论");
        assertEquals(2, as(b, "del_xyq_info.php", "id", "" + id).getInt("status"));
        assertEquals(1, as(b, "get_xyq_info", "id", "" + id).getInt("status"));

        use(a);
        Xyq_pl_Activity pl = openPost(id);
        RecyclerView list = pl.findViewById(R.id.rel_dpList);
        until(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.img_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> count(list) == 0);
    }

    @Test
    public void anUnfinishedDraftComesBack() throws Exception {
        JSONObject b = Stub.signIn("草稿");
        Xyq_Sc_Activity sc = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        addPicture(sc, R.id.img_xx1);
        until(() -> sc.findViewById(R.id.img_xx2).getVisibility() == View.VISIBLE);
        sc.finish();
        assertEquals(0, as(b, "get_xyq_mylist.php", "id", b.getString("user_id"), "page", "0").getJSONArray("data").length());

        Xyq_Sc_Activity again = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        until(() -> again.findViewById(R.id.img_xx2).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.img_xx1).performClick();
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.ll_delPic).getVisibility());
    }

    @Test
    public void aRejectedTokenOpensSignIn() throws Exception {
        JSONObject a = Stub.signIn("过期");
        int id = post(a, "过期了");
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", 0).edit().putString("Muser_token", "stale").commit();
        Xyq_pl_Activity pl = openPost(id);
        until(() -> "过期了".equals(text(pl.getWindow().getDecorView(), R.id.tet_cont)));
        pl.findViewById(R.id.img_dz).performClick();
        next(pl, Scheduler_Activity.class);
    }

    // ---- helpers ----

    interface Check {
        boolean holds() throws Exception;
    }

    /** Stub.waitUntil for conditions that read the server */
    private static void until(Check c) {
        Stub.waitUntil(() -> {
            try {
                return c.holds();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static MainActivity openCircle() {
        MyApplication.m_iCurrPage = 1;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Xyq_pl_Activity openPost(int id) {
        return Robolectric.buildActivity(Xyq_pl_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Xyq_pl_Activity.class).putExtra("id", id)).setup().get();
    }

    private static Xyq_fb_Activity openUser(JSONObject u) throws Exception {
        return Robolectric.buildActivity(Xyq_fb_Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                Xyq_fb_Activity.class).putExtra("id", u.getString("user_id"))).setup().get();
    }

    /** the session the app keeps, switched to this user */
    private static void use(JSONObject u) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferen", 0).edit()
                .putString("Muser_id", u.getString("user_id")).putString("Muser_token", u.getString("user_token")).commit();
    }

    /** a call as this user (user_id / action_user_id + user_token, then the given params) */
    private static JSONObject as(JSONObject u, String file, String... kv) throws Exception {
        String[] all = new String[kv.length + 6];
        String[] auth = {"user_id", u.getString("user_id"), "action_user_id", u.getString("user_id"), "user_token", u.getString("user_token")};
        System.arraycopy(auth, 0, all, 0, 6);
        System.arraycopy(kv, 0, all, 6, kv.length);
        return Stub.call(file, all);
    }

    /** a text post by u, published; its id */
    private static int post(JSONObject u, String title) throws Exception {
        as(u, "set_xyq_info.php", "xh", "0", "title", title);
        return as(u, "get_xyq_mylist.php", "id", u.getString("user_id"), "page", "0").getJSONArray("data").getJSONObject(0).getInt("id");
    }

    /** a post by u with one picture, uploaded as the publish screen does; its id */
    private static int picPost(JSONObject u, String title) throws Exception {
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("user_id", u.getString("user_id")).addFormDataPart("user_token", u.getString("user_token"))
                .addFormDataPart("id", "0").addFormDataPart("xh", "0")
                .addFormDataPart("BackImg", "TeamImg", RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(picture().toPath())))
                .build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8360/api/set_xyq_pic.php").post(body).build())
                .execute().body().string();
        int xh = new JSONObject(reply).getJSONArray("data").getJSONObject(0).getInt("xh");
        as(u, "set_xyq_info.php", "xh", "" + xh, "title", title);
        return xh;
    }

    private static JSONObject info(JSONObject u, int id) throws Exception {
        return as(u, "get_xyq_info", "id", "" + id).getJSONArray("data").getJSONObject(0);
    }

    private static boolean follows(JSONObject from, JSONObject to) throws Exception {
        return as(from, "check_usergz.php", "gz_user_id", to.getString("user_id")).getInt("status") == 1;
    }

    private static File picture() throws Exception {
        File f = File.createTempFile("circle", ".png");
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        return f;
    }

    /** taps a picture slot, chooses the gallery and returns a picture */
    private static void addPicture(Activity a, int slot) throws Exception {
        a.findViewById(slot).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(a, picture());
    }

    /** answers the picker the activity started with this file */
    private static void pick(Activity a, File f) {
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** the screen a started next, once it has */
    private static Intent next(Activity a, Class<?> screen) {
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** the laid-out row at this position */
    private static View row(RecyclerView list, int pos) {
        until(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static View rowWith(RecyclerView list, String name) {
        until(() -> count(list) > 0);
        for (int i = 0; i < count(list); i++) {
            if (name.equals(text(row(list, i), R.id.tet_rname))) {
                return row(list, i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** scrolls to the last row and lets go, as a finger would; the screen asks for the next page 500 ms later */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
