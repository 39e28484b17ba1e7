/*
 * Drives the circle screens under Robolectric against the stub server: the feed tab in
 * MainActivity, post detail, search, a user's page, publishing pictures or a video, and drafts.
 * Each test makes accounts with Stub.signIn and the screens act as the account signed in last,
 * which useSession changes back when needed. Posts and comments are seeded with textPost,
 * picturePost and callAs. Screen actions are checked both in the views and by reading state back
 * from the server with callAs, which is what info and follows do. The paging tests seed 12 posts
 * and hand the list to Stub.twoStopsAtTheEnd. Pickers are answered through pick, which gives the
 * activity a local picture file as the result.
 */
package com.example.wgjc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;

import com.example.wgjc.Adapter.XyqList_Adapter;
import com.example.wgjc.Adapter.XyqPic_Adapter;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.My_GuanZ_Activity;
import com.example.wgjc.Home_Activity.PlayYyqVideo_Activity;
import com.example.wgjc.Home_Activity.Xyq_ScV_Activity;
import com.example.wgjc.Home_Activity.Xyq_Sc_Activity;
import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.Home_Activity.Xyq_find_Activity;
import com.example.wgjc.Home_Activity.Xyq_pl_Activity;
import com.example.wgjc.Utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.wgjc.Stub.callAs;
import static com.example.wgjc.Stub.count;
import static com.example.wgjc.Stub.intentFor;
import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.openMainOnTab;
import static com.example.wgjc.Stub.picture;
import static com.example.wgjc.Stub.picturePost;
import static com.example.wgjc.Stub.popup;
import static com.example.wgjc.Stub.prefs;
import static com.example.wgjc.Stub.row;
import static com.example.wgjc.Stub.scrollToEnd;
import static com.example.wgjc.Stub.started;
import static com.example.wgjc.Stub.text;
import static com.example.wgjc.Stub.textPost;
import static com.example.wgjc.Stub.useSession;
import static com.example.wgjc.Stub.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle jobs through their screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    // ---- the jobs ----

    @Test
    public void circleTabFeedRows() throws Exception {
        JSONObject a = Stub.signIn("圈甲");
        int id = picturePost(a, "圈甲的照片");
        Stub.signIn("圈乙");
        // The fragment's view comes from the static MyApplication.homeYyqFragment. Its third tab,
        // index 2, is selected before the feed list is read.
        openMainOnTab(1);
        View root = MyApplication.homeYyqFragment.getView();
        ((TabLayout) root.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView list = root.findViewById(R.id.rel_dpList);
        View row = row(list, 0);
        assertEquals("圈甲的照片", text(row, R.id.tet_title));

        row.findViewById(R.id.img_dz).performClick();
        // The row is fetched again inside the wait, because rebinding may put the data in another
        // view.
        Stub.waitUntil(() -> "1".equals(text(row(list, 0), R.id.tet_flow_num)));
        // The like must reach the server as well: the post's flow_num becomes 1 there too.
        assertEquals(1, info(a, id).getInt("flow_num"));
        RecyclerView pics = row(list, 0).findViewById(R.id.recl_xyqlist);
        row(pics, 0).findViewById(R.id.img_pic).performClick();
        assertNotNull(popup().getContentView().findViewById(R.id.roll_view_pager));
        // a recycled picture holder fits the picture in the layout's box; appended pictures are inserted
        popup().dismiss();
        XyqPic_Adapter pa = (XyqPic_Adapter) pics.getAdapter();
        // View type 1 gives a holder that is not attached to the list, so its image view can be
        // preloaded before binding.
        XyqPic_Adapter.myViewHolder h = pa.createViewHolder(pics, 1);
        ImageView img = h.itemView.findViewById(R.id.img_pic);
        // box is the placeholder drawable's minimum width. A bitmap four times as wide is loaded;
        // for a box of 100, that is 400. After binding, the drawable must be back to 100.
        int box = img.getDrawable().getMinimumWidth();
        img.setImageBitmap(Bitmap.createBitmap(4 * box, 4 * box, Bitmap.Config.ARGB_8888));
        pa.bindViewHolder(h, 0);
        Stub.waitUntil(() -> img.getDrawable() != null && img.getDrawable().getIntrinsicWidth() == box);
        // A one-element array lets the anonymous observer add to the count.
        int[] inserted = {0};
        pa.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int n) {
                inserted[0] += n;
            }
        });
        // Appending one item through UpdateItems must report exactly one inserted item.
        pa.UpdateItems(new JSONArray().put(new JSONObject().put("image", "a.png")));
        assertEquals(1, inserted[0]);

        row(list, 0).findViewById(R.id.img_pinglun).performClick();
        // The comment button opens the post detail with the post id as the int extra "id". The
        // avatar opens the author's page with user_id as the string extra "id".
        assertEquals(id, started(Xyq_pl_Activity.class).getIntExtra("id", 0));
        row(list, 0).findViewById(R.id.img_head).performClick();
        assertEquals(a.getString("user_id"), started(Xyq_fb_Activity.class).getStringExtra("id"));
        root.findViewById(R.id.img_find).performClick();
        started(Xyq_find_Activity.class);
        root.findViewById(R.id.img_camer).performClick();
        // The camera button opens a popup whose video entry starts the video publishing screen.
        popup().getContentView().findViewById(R.id.tet_video).performClick();
        started(Xyq_ScV_Activity.class);
    }

    @Test
    public void circleTabHeaderStripAndBackground() throws Exception {
        JSONObject a = Stub.signIn("条甲");
        JSONObject b = Stub.signIn("条乙");
        MainActivity main = openMainOnTab(1);
        View root = MyApplication.homeYyqFragment.getView();
        RecyclerView strip = root.findViewById(R.id.rel_gzList);
        // rowWith finds the strip row by display name. After following, the icon must come from
        // R.mipmap.wg_ygz.
        rowWith(strip, "条甲").findViewById(R.id.img_gz).performClick();
        Stub.waitUntil(() -> icon(rowWith(strip, "条甲"), R.id.img_gz) == R.mipmap.wg_ygz);
        assertTrue(follows(b, a));

        root.findViewById(R.id.team_Backgraoud).performClick();
        // Picking a background picture must give the success toast and leave a non-empty pic for b
        // on the server.
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(main, picture());
        Stub.waitUntil(() -> "图片上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(callAs(b, "getUserinfo_tj.php", "id", b.getString("user_id")).getJSONObject("data").getString("pic").isEmpty());

        root.findViewById(R.id.ll_gz).performClick();
        // The followed-list screen is opened with the signed-in user's own id.
        assertEquals(b.getString("user_id"), started(My_GuanZ_Activity.class).getStringExtra("user_id"));
    }

    @Test
    public void circleTabFeedAsksEachPageOnce() throws Exception {
        JSONObject a = Stub.signIn("圈页");
        // Twelve posts are more than one page; the detail list shows 10 before scrolling.
        for (int i = 0; i < 12; i++) {
            textPost(a, "圈页" + i);
        }
        openMainOnTab(1);
        Stub.twoStopsAtTheEnd(MyApplication.homeYyqFragment.getView().findViewById(R.id.rel_dpList), 12);
    }

    @Test
    public void postDetail() throws Exception {
        JSONObject a = Stub.signIn("详甲");
        int id = textPost(a, "详情");
        // Eleven comments: the first page shows 10, and scrolling to the end loads the 11th. The
        // header count shows all 11 at once.
        for (int i = 0; i < 11; i++) {
            callAs(a, "set_xyqpl_info.php", "item_id", "" + id, "title", "评" + i);
        }
        JSONObject b = Stub.signIn("详乙");
        Xyq_pl_Activity pl = openPost(id);
        RecyclerView list = pl.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        assertEquals("详甲", text(pl, R.id.tet_rname));
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == 11);
        assertEquals("(11)", text(pl, R.id.tet_xy_pls));

        pl.findViewById(R.id.ll_AddGz).performClick();
        // The follow button is hidden once the author is followed.
        Stub.waitUntil(() -> pl.findViewById(R.id.ll_AddGz).getVisibility() == View.GONE);
        assertTrue(follows(b, a));
        pl.findViewById(R.id.img_dz).performClick();
        Stub.waitUntil(() -> "1".equals(text(pl, R.id.tet_xh)));
        pl.findViewById(R.id.img_sc).performClick();
        waitToast("收藏成功");
        // The save is checked on the server through check_xyqsc.php, which must return status 1.
        Stub.waitUntil(() -> callAs(b, "check_xyqsc.php", "item_id", "" + id).getInt("status") == 1);
        ((EditText) pl.findViewById(R.id.et_title)).setText("我的评论");
        pl.findViewById(R.id.tet_send).performClick();
        // After sending, the list holds 10 rows again, not 12, with the new comment first: it
        // reloads from its first page.
        Stub.waitUntil(() -> count(list) == 10 && "我的评论".equals(text(row(list, 0), R.id.tet_title)));
        row(list, 0).findViewById(R.id.img_dz).performClick();
        Stub.waitUntil(() -> "1".equals(text(row(list, 0), R.id.tet_flow_num)));
    }

    @Test
    public void findPosts() throws Exception {
        JSONObject a = Stub.signIn("找甲");
        int id = textPost(a, "独一无二的山水");
        Stub.signIn("找乙");
        Xyq_find_Activity find = Robolectric.buildActivity(Xyq_find_Activity.class).setup().get();
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("独一无二", true);
        // Submitting part of a unique title must list that post alone.
        RecyclerView list = find.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.img_dz).performClick();
        // A like given from the search results reaches the server.
        Stub.waitUntil(() -> info(a, id).getInt("flow_num") == 1);
    }

    @Test
    public void findAsksEachPageOnce() throws Exception {
        JSONObject a = Stub.signIn("找页");
        for (int i = 0; i < 12; i++) {
            textPost(a, "翻页找的山水" + i);
        }
        Xyq_find_Activity find = Robolectric.buildActivity(Xyq_find_Activity.class).setup().get();
        ((SearchView) find.findViewById(R.id.auto_findName)).setQuery("翻页找的山水", true);
        Stub.twoStopsAtTheEnd(find.findViewById(R.id.rel_dpList), 12);
    }

    @Test
    public void userPage() throws Exception {
        JSONObject a = Stub.signIn("页甲");
        for (int i = 0; i < 12; i++) {
            textPost(a, "第" + i + "条");
        }
        JSONObject b = Stub.signIn("页乙");
        Xyq_fb_Activity fb = openUser(a);
        RecyclerView list = fb.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        assertEquals("页甲", text(fb, R.id.tet_rname));
        // On another user's page, the delete button of a post is hidden, and tapping the
        // background shows no chooser.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tet_del).getVisibility());
        fb.findViewById(R.id.team_Backgraoud).performClick();
        assertTrue("no background chooser on another's page", popup() == null || !popup().isShowing());
        scrollToEnd(list);
        // Scrolling to the end loads the other 2 of the 12 posts.
        Stub.waitUntil(() -> count(list) == 12);
        // The decor view lets icon search the whole window for img_gz.
        View top = fb.getWindow().getDecorView();
        fb.findViewById(R.id.img_gz).performClick();
        // Tapping img_gz follows and tapping it again unfollows. The server check and the icon
        // change each time.
        Stub.waitUntil(() -> icon(top, R.id.img_gz) == R.mipmap.wg_ygz);
        assertTrue(follows(b, a));
        fb.findViewById(R.id.img_gz).performClick();
        Stub.waitUntil(() -> icon(top, R.id.img_gz) == R.mipmap.wg_gz);
        assertFalse(follows(b, a));

        // Back as the author, delete is offered on the author's own posts.
        useSession(a);
        Xyq_fb_Activity mine = openUser(a);
        RecyclerView own = mine.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(own) == 10);
        row(own, 0).findViewById(R.id.tet_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.waitUntil(() -> count(own) == 9);
        // Pages count from 0. After one deletion, 11 posts remain: 10 on page 0 and 1 on page 1.
        assertEquals(1, callAs(a, "get_xyq_mylist.php", "id", a.getString("user_id"), "page", "1").getJSONArray("data").length());
    }

    @Test
    public void userPageAsksEachPageOnce() throws Exception {
        JSONObject a = Stub.signIn("页丙");
        for (int i = 0; i < 12; i++) {
            textPost(a, "第" + i + "条");
        }
        Stub.signIn("页丁");
        Stub.twoStopsAtTheEnd(openUser(a).findViewById(R.id.rel_dpList), 12);
    }

    @Test
    public void publishPictures() throws Exception {
        JSONObject b = Stub.signIn("发图");
        Xyq_Sc_Activity sc = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        // Finishing with neither text nor pictures is refused.
        sc.findViewById(R.id.tet_WanC).performClick();
        waitToast("请输入内容或上传图片");
        addPicture(sc, R.id.img_xx1);
        // Each uploaded picture reveals the next slot.
        Stub.waitUntil(() -> sc.findViewById(R.id.img_xx2).getVisibility() == View.VISIBLE);
        addPicture(sc, R.id.img_xx2);
        Stub.waitUntil(() -> sc.findViewById(R.id.img_xx3).getVisibility() == View.VISIBLE);
        sc.findViewById(R.id.img_xx2).performClick();
        popup().getContentView().findViewById(R.id.id_btn_del_photo).performClick();
        // Deleting the second picture must clear pics_2 in the draft the server keeps, read with
        // get_xyq_count.php.
        Stub.waitUntil(() -> callAs(b, "get_xyq_count.php").getJSONArray("data").getJSONObject(0).getString("pics_2").isEmpty());
        ((EditText) sc.findViewById(R.id.edit_titles)).setText("九宫格");
        sc.findViewById(R.id.tet_WanC).performClick();
        started(MainActivity.class);

        openMainOnTab(1);
        RecyclerView list = MyApplication.homeYyqFragment.getView().findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 1);
        assertEquals("九宫格", text(row(list, 0), R.id.tet_title));
        // The published post shows one picture, because the deleted second one is gone.
        assertEquals(1, count(row(list, 0).findViewById(R.id.recl_xyqlist)));
    }

    @Test
    public void aDeletedVideoCoverIsAskedForAgain() throws Exception {
        JSONObject b = Stub.signIn("删封面");
        Xyq_ScV_Activity scv = Robolectric.buildActivity(Xyq_ScV_Activity.class).setup().get();
        scv.findViewById(R.id.img_xh1).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(scv, picture());
        // The video slot is answered with the same picture file, which is enough for the video
        // view to appear.
        scv.findViewById(R.id.ll_AddVideo).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(scv, picture());
        // Waits until both the video view and the uploaded cover, pics_1, are in place, so the
        // deletion removes a cover the server has.
        Stub.waitUntil(() -> scv.findViewById(R.id.vv_xh1).getVisibility() == View.VISIBLE
                && !callAs(b, "get_xyq_count.php").getJSONArray("data").getJSONObject(0).getString("pics_1").isEmpty());
        scv.findViewById(R.id.img_xh1).performClick();
        popup().getContentView().findViewById(R.id.id_btn_del_photo).performClick();
        waitToast("图片已删除");
        ((EditText) scv.findViewById(R.id.edit_titles)).setText("封面删了");
        scv.findViewById(R.id.tet_WanC).performClick();
        // Without a cover the post is refused, even with a title and a video.
        waitToast("请上传封面");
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
        Stub.waitUntil(() -> scv.findViewById(R.id.vv_xh1).getVisibility() == View.VISIBLE);
        ((EditText) scv.findViewById(R.id.edit_titles)).setText("一段视频");
        scv.findViewById(R.id.tet_WanC).performClick();
        started(MainActivity.class);

        openMainOnTab(1);
        RecyclerView list = MyApplication.homeYyqFragment.getView().findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 1);
        JSONObject row = callAs(b, "get_xyq_gzlist.php", "page", "0").getJSONArray("data").getJSONObject(0);
        // The server marks the published post as type 1.
        assertEquals(1, row.getInt("type"));
        row(list, 0).findViewById(R.id.img_xh1).performClick();
        // The player is given MyApplication.ALLSTHING followed by the server's video path.
        assertEquals(MyApplication.ALLSTHING + row.getString("video"),
                started(PlayYyqVideo_Activity.class).getStringExtra("url"));

        // a recycled row: playing, not VIP, its full-screen button tapped; then not playing, VIP
        XyqList_Adapter ad = (XyqList_Adapter) list.getAdapter();
        XyqList_Adapter.myViewHolder h = ad.createViewHolder(list, 1);
        // GetItemInfo returns the row's JSON, which the test edits in place before binding again.
        ad.GetItemInfo(0).put("vip", 0).put("isplay", 1);
        ad.bindViewHolder(h, 0);
        h.itemView.findViewById(R.id.tet_quanp).performClick();
        // Tapping full screen on a playing row sets its isplay to 3.
        assertEquals(3, ad.GetItemInfo(0).getInt("isplay"));
        ad.GetItemInfo(0).put("vip", 1).remove("isplay");
        ad.bindViewHolder(h, 0);
        MyApplication.m_iCurPlayVideo = -1;
        // For a VIP row that is not playing, img_grvip is shown and the video view and full-screen
        // button are hidden.
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.img_grvip).getVisibility());
        assertEquals(View.GONE, h.itemView.findViewById(R.id.vv_xh1).getVisibility());
        assertEquals(View.GONE, h.itemView.findViewById(R.id.tet_quanp).getVisibility());
    }

    // ---- the rules ----

    @Test
    public void likesAndFollowsChangeTheCountsOthersSee() throws Exception {
        JSONObject a = Stub.signIn("数甲");
        int id = textPost(a, "数数");
        JSONObject b = Stub.signIn("数乙");
        // b likes a's post and follows a through the server, without opening any screen.
        callAs(b, "add_xyq_dz", "item_id", "" + id);
        callAs(b, "add_usergz.php", "gz_user_id", a.getString("user_id"));
        useSession(a);
        openMainOnTab(1);
        View root = MyApplication.homeYyqFragment.getView();
        // a's header shows 1 in tet_hzs and tet_fss and 0 in tet_gzs, because a follows nobody.
        Stub.waitUntil(() -> "1".equals(text(root, R.id.tet_hzs)) && "1".equals(text(root, R.id.tet_fss)));
        assertEquals("0", text(root, R.id.tet_gzs));
    }

    @Test
    public void onlyThePostsAuthorMayDeleteComments() throws Exception {
        JSONObject a = Stub.signIn("删甲");
        int id = textPost(a, "别删我");
        JSONObject b = Stub.signIn("删乙");
        callAs(b, "set_xyqpl_info.php", "item_id", "" + id, "title", "乙的评论");
        RecyclerView others = openPost(id).findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(others) == 1);
        // The commenter sees no delete button on a comment they wrote; only the post's author gets
        // one.
        assertNotEquals(View.VISIBLE, row(others, 0).findViewById(R.id.img_del).getVisibility());

        useSession(a);
        Xyq_pl_Activity pl = openPost(id);
        RecyclerView list = pl.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.img_del).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Stub.waitUntil(() -> count(list) == 0);
    }

    @Test
    public void anUnfinishedDraftComesBack() throws Exception {
        JSONObject b = Stub.signIn("草稿");
        Xyq_Sc_Activity sc = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        addPicture(sc, R.id.img_xx1);
        Stub.waitUntil(() -> sc.findViewById(R.id.img_xx2).getVisibility() == View.VISIBLE);
        // Leaving without publishing publishes nothing: a's page 0 on the server stays empty.
        sc.finish();
        assertEquals(0, callAs(b, "get_xyq_mylist.php", "id", b.getString("user_id"), "page", "0").getJSONArray("data").length());

        Xyq_Sc_Activity again = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        // A new screen restores the draft: the second slot shows again. The first slot offers
        // deletion because it holds a picture.
        Stub.waitUntil(() -> again.findViewById(R.id.img_xx2).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.img_xx1).performClick();
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.ll_delPic).getVisibility());
    }

    @Test
    public void aDraftFilledToTheNinthPictureComesBackWhole() throws Exception {
        Stub.signIn("九图");
        Xyq_Sc_Activity sc = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        int[] slots = {R.id.img_xx1, R.id.img_xx2, R.id.img_xx3, R.id.img_xx4, R.id.img_xx5, R.id.img_xx6, R.id.img_xx7, R.id.img_xx8, R.id.img_xx9};
        for (int slot : slots) {
            // Toasts are reset, so each waitToast waits for this upload's toast instead of the
            // previous one.
            ShadowToast.reset();
            addPicture(sc, slot);
            waitToast("图片上传成功");
        }
        sc.finish();
        Xyq_Sc_Activity again = Robolectric.buildActivity(Xyq_Sc_Activity.class).setup().get();
        // All nine pictures come back, up to the ninth slot.
        Stub.waitUntil(() -> again.findViewById(R.id.img_xx9).isShown());
    }

    @Test
    public void aRejectedTokenOpensSignIn() throws Exception {
        JSONObject a = Stub.signIn("过期");
        int id = textPost(a, "过期了");
        prefs().edit().putString("Muser_token", "stale").commit();
        Xyq_pl_Activity pl = openPost(id);
        // Loading the post still works with the stale token; only the like sends the user to
        // sign-in.
        Stub.waitUntil(() -> "过期了".equals(text(pl, R.id.tet_cont)));
        pl.findViewById(R.id.img_dz).performClick();
        started(Scheduler_Activity.class);
    }

    // ---- helpers ----


    private static Xyq_pl_Activity openPost(int id) {
        // Opens post detail with the post id as the int extra "id".
        return open(Xyq_pl_Activity.class, intentFor(Xyq_pl_Activity.class).putExtra("id", id));
    }

    private static Xyq_fb_Activity openUser(JSONObject u) throws Exception {
        // Opens a user's page with user_id as the string extra "id".
        return open(Xyq_fb_Activity.class, intentFor(Xyq_fb_Activity.class).putExtra("id", u.getString("user_id")));
    }

    private static JSONObject info(JSONObject u, int id) throws Exception {
        // Returns the first element of the data array from get_xyq_info for the post id.
        return callAs(u, "get_xyq_info", "id", "" + id).getJSONArray("data").getJSONObject(0);
    }

    private static boolean follows(JSONObject from, JSONObject to) throws Exception {
        // True when check_usergz.php, called as from, returns status 1 for to.
        return callAs(from, "check_usergz.php", "gz_user_id", to.getString("user_id")).getInt("status") == 1;
    }

    /** taps a picture slot, chooses the gallery and returns a picture */
    private static void addPicture(Activity a, int slot) throws Exception {
        // Taps the slot, chooses the gallery in its popup and answers the picker with a fresh
        // picture.
        a.findViewById(slot).performClick();
        popup().getContentView().findViewById(R.id.id_btn_select).performClick();
        pick(a, picture());
    }

    /** answers the picker the activity started with this file (as its data) */
    private static void pick(Activity a, File f) {
        // Takes the intent started for a result and answers it with RESULT_OK and the file URI as
        // its data. The next plain started intent is also taken off and dropped.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static int icon(View root, int id) {
        // Returns the resource id the view's drawable was created from, so tests can compare it
        // with R.mipmap values.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static View rowWith(RecyclerView list, String name) {
        // Waits for at least one row, then returns the first row whose tet_rname equals name. It
        // fails with an AssertionError if no row matches.
        Stub.waitUntil(() -> count(list) > 0);
        for (int i = 0; i < count(list); i++) {
            if (name.equals(text(row(list, i), R.id.tet_rname))) {
                return row(list, i);
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
