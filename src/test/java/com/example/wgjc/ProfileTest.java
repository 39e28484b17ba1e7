/*
 * Robolectric tests that drive the app's "Me" tab and the profile screens reached from it: profile
 * edits, city picker, feedback, certification, notifications, fans and follows, favourites and
 * history. Most tests first seed the stub server through Stub.signIn and callAs, then open
 * screens, click their views, and poll with Stub.waitUntil, because replies arrive asynchronously.
 * Helpers at the bottom find the HomeMy_Fragment, answer picture pickers with clip data, page
 * lists and swipe-delete rows. Static fields of MyApplication (g_iVip, ALLSTHING) are shared
 * state, so the tests that change them set them back. The branch tests cover a rejected token,
 * replies that reach a removed fragment, and empty input.
 */
package com.example.wgjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import com.example.wgjc.Adapter.NotifyList_Adapter;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.GerenSh_Activity;
import com.example.wgjc.Home_Activity.Msg_Notify_Activity;
import com.example.wgjc.Home_Activity.My_Brow_Activity;
import com.example.wgjc.Home_Activity.My_FenS_Activity;
import com.example.wgjc.Home_Activity.My_GuanZ_Activity;
import com.example.wgjc.Home_Activity.Play2DVideoS_Activity;
import com.example.wgjc.Home_Activity.VRPlayerActivity;
import com.example.wgjc.Home_Activity.Xyq_pl_Activity;
import com.example.wgjc.Meituan.AllCitySelect_Activity;
import com.example.wgjc.MianPage_Fragment.ContryOut_Fragment;
import com.example.wgjc.MianPage_Fragment.HomeMy_Fragment;
import com.example.wgjc.Slliding_Activiyty.AboutWe_Activity;
import com.example.wgjc.Slliding_Activiyty.HuiYuan_Activity;
import com.example.wgjc.Slliding_Activiyty.KaQuan_Activity;
import com.example.wgjc.Slliding_Activiyty.MindMessage_Activity;
import com.example.wgjc.Slliding_Activiyty.MyXd_Activity;
import com.example.wgjc.Slliding_Activiyty.ProductFeedback_Activity;
import com.example.wgjc.Slliding_Activiyty.Setting_Activity;
import com.example.wgjc.Utils.MyApplication;
import com.squareup.okhttp.Dispatcher;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Profile;

import static com.example.wgjc.Stub.callAs;
import static com.example.wgjc.Stub.click;
import static com.example.wgjc.Stub.count;
import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.openMainOnTab;
import static com.example.wgjc.Stub.picture;
import static com.example.wgjc.Stub.popup;
import static com.example.wgjc.Stub.prefs;
import static com.example.wgjc.Stub.row;
import static com.example.wgjc.Stub.scrollToEnd;
import static com.example.wgjc.Stub.started;
import static com.example.wgjc.Stub.tap;
import static com.example.wgjc.Stub.text;
import static com.example.wgjc.Stub.textPost;
import static com.example.wgjc.Stub.type;
import static com.example.wgjc.Stub.useSession;
import static com.example.wgjc.Stub.viewWithText;
import static com.example.wgjc.Stub.waitStarted;
import static com.example.wgjc.Stub.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Me" tab and the profile jobs, through the screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    // ---- the jobs ----

    @Test
    public void meTabShowsTheFreshProfileCountsAndBadges() throws Exception {
        // fan's follow gives me exactly one fan, and the Me tab built below is expected to show
        // me's data: name, fan count 1 and follow count 0.
        JSONObject fan = Stub.signIn("粉丝");
        JSONObject me = Stub.signIn("旧名");
        callAs(fan, "add_usergz.php", "gz_user_id", me.getString("user_id"));
        callAs(me, "setUserInfo.php", "rname", "新名");
        // Filing certification info on the server is what the wait below relies on to show the
        // img_grvip badge.
        callAs(me, "set_grsh_info.php", "name", "甲", "sfzh", "110101199001010011", "danw", "剧院", "zhiy", "演员");
        // The VIP flag is 1 only while the tab is built and is reset right after, so later tests
        // see 0, while img_vip is still expected visible.
        MyApplication.g_iVip = 1;
        View v = me(meTab());
        MyApplication.g_iVip = 0;
        // The name, fan count and badge come from replies, so the test polls all three in one
        // condition before checking the rest directly.
        Stub.waitUntil(() -> "新名".equals(text(v, R.id.tet_name)) && "1".equals(text(v, R.id.tet_fss))
                && v.findViewById(R.id.img_grvip).getVisibility() == View.VISIBLE);
        // me followed nobody, so the follow count stays "0".
        assertEquals("0", text(v, R.id.tet_gzs));
        assertEquals(View.VISIBLE, v.findViewById(R.id.img_vip).getVisibility());
        // The profile reply is also expected to cache the new name in shared preferences under
        // Mrname.
        assertEquals("新名", prefs().getString("Mrname", ""));
    }

    @Test
    public void everyMeTabEntryOpensItsScreen() throws Exception {
        // No server state is seeded, since only the screen each entry starts and its extras are
        // checked.
        JSONObject me = Stub.signIn("入口");
        View v = me(meTab());
        // Each pair is a view id and the activity its click must start; re_gkls and re_wdsc both
        // lead to My_Brow_Activity.
        Object[][] entries = {{R.id.ll_bjzl, MindMessage_Activity.class}, {R.id.re_xtsz, Setting_Activity.class},
                {R.id.ll_gz, My_GuanZ_Activity.class}, {R.id.ll_fs, My_FenS_Activity.class}, {R.id.re_gkls, My_Brow_Activity.class},
                {R.id.re_wdsc, My_Brow_Activity.class}, {R.id.re_about, AboutWe_Activity.class}, {R.id.ll_huiyuan, HuiYuan_Activity.class},
                {R.id.re_sqjv, GerenSh_Activity.class}, {R.id.ll_gwc, MyXd_Activity.class}, {R.id.re_wdkq, KaQuan_Activity.class},
                {R.id.ll_kaquan, KaQuan_Activity.class}, {R.id.ll_msg, Msg_Notify_Activity.class}};
        for (Object[] e : entries) {
            v.findViewById((Integer) e[0]).performClick();
            Intent i = started((Class<?>) e[1]);
            // Only the follows and fans entries must pass the user's id.
            if (e[0].equals(R.id.ll_gz) || e[0].equals(R.id.ll_fs)) {
                assertEquals(me.getString("user_id"), i.getStringExtra("user_id"));
            }
            // The "jump" extra tells the two My_Brow_Activity entries apart: 1 for re_gkls, 0 for
            // all others; because getIntExtra defaults to 0, an absent extra also passes.
            assertEquals(e[0].equals(R.id.re_gkls) ? 1 : 0, i.getIntExtra("jump", 0));
        }
    }

    @Test
    public void aboutMembershipCouponsAndOrdersOpenFromTheMeTab() throws Exception {
        Stub.signIn("会员");
        View v = me(meTab());
        v.findViewById(R.id.ll_huiyuan).performClick();
        HuiYuan_Activity h = open(HuiYuan_Activity.class, started(HuiYuan_Activity.class));
        RecyclerView list = h.findViewById(R.id.rel_hyList);
        // The stub is expected to offer three membership plans, the first titled 月度会员 at ￥30.
        Stub.waitUntil(() -> count(list) == 3);
        assertEquals("月度会员", text(row(list, 0), R.id.tet_title));
        assertEquals("￥30", text(row(list, 0), R.id.tet_price));
        v.findViewById(R.id.re_about).performClick();
        AboutWe_Activity a = open(AboutWe_Activity.class, started(AboutWe_Activity.class));
        // Only the label prefix is checked, so the version number itself can change.
        assertTrue(text(a, R.id.tet_version).startsWith("版本号："));
        v.findViewById(R.id.ll_kaquan).performClick();
        KaQuan_Activity k = open(KaQuan_Activity.class, started(KaQuan_Activity.class));
        v.findViewById(R.id.ll_gwc).performClick();
        MyXd_Activity x = open(MyXd_Activity.class, started(MyXd_Activity.class));
        // Each opened screen must start finishing when its img_back is clicked.
        for (Activity b : new Activity[]{h, a, k, x}) {
            click(b, R.id.img_back);
            assertTrue(b.isFinishing());
        }
    }

    @Test
    public void profileShowsTheServerCopyAndSavesEachEdit() throws Exception {
        JSONObject u = Stub.signIn("昵称一");
        // email, sex and city are set on the server before the screen opens, so the screen must
        // show the server copy: sex "2" reads 女 and city "110" reads 北京.
        callAs(u, "setUserInfo.php", "email", "a@b.cn");
        callAs(u, "setUserInfo.php", "sex", "2");
        callAs(u, "setUserInfo.php", "city", "110");
        MindMessage_Activity a = openProfile();
        // The address is the field waited on; the other fields are then read at once, which
        // assumes the same reply fills them.
        Stub.waitUntil(() -> "北京".equals(text(a, R.id.tet_address)));
        assertEquals("a@b.cn", text(a, R.id.tet_emails));
        assertEquals("女", text(a, R.id.tet_sex));
        assertEquals(u.getString("mobile"), text(a, R.id.tet_phone));

        // re_head opens the picture popup, and choosePicture answers it with one gallery file; the
        // uploaded path must start with uploads/ and be cached under Mavatar.
        click(a, R.id.re_head);
        choosePicture(a);
        waitToast("头像上传成功");
        String avatar = profile(u).getString("avatar");
        assertTrue(avatar.startsWith("uploads/"));
        assertEquals(avatar, prefs().getString("Mavatar", ""));

        // The nickname dialog's tet_woman view is what the test clicks to submit the typed name,
        // which must then show on the server, the screen and in prefs.
        click(a, R.id.re_nick);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.getWindow().findViewById(R.id.edit_dq_name)).setText("昵称二");
        d.getWindow().findViewById(R.id.tet_woman).performClick();
        waitToast("昵称设置成功！");
        assertEquals("昵称二", profile(u).getString("rname"));
        assertEquals("昵称二", text(a, R.id.tet_names));
        assertEquals("昵称二", prefs().getString("Mrname", ""));

        // In the sex dialog, tet_man saves sex "1" on the server.
        click(a, R.id.re_sexs);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tet_man).performClick();
        waitToast("性别设置成功！");
        assertEquals("1", profile(u).getString("sex"));
    }

    @Test
    public void cityPickerTabsAndSearchReturnTheCityToTheProfile() throws Exception {
        JSONObject u = Stub.signIn("城市");
        MindMessage_Activity a = openProfile();
        click(a, R.id.re_address);
        // The picker is started for a result with request code 1212, and both pickers below are
        // built from that same intent.
        ShadowActivity.IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1212, f.requestCode);

        AllCitySelect_Activity tabs = open(AllCitySelect_Activity.class, f.intent);
        ((TabLayout) tabs.findViewById(R.id.tab_chooseCity)).getTabAt(1).select();
        RecyclerView foreign = fragment(tabs, ContryOut_Fragment.class).getView().findViewById(R.id.recy_city);
        row(foreign, 0).findViewById(R.id.search_item_title).performClick();
        // Picking the first row on tab 1 (the ContryOut_Fragment list) must set result code 4343
        // with 东京 and code 900; this result is only read off the shadow and never delivered to the
        // profile.
        assertEquals(4343, shadowOf(tabs).getResultCode());
        assertEquals("东京", shadowOf(tabs).getResultIntent().getStringExtra("curCity"));
        assertEquals("900", shadowOf(tabs).getResultIntent().getStringExtra("curCityCode"));

        AllCitySelect_Activity search = open(AllCitySelect_Activity.class, f.intent);
        ((SearchView) search.findViewById(R.id.auto_findName)).setQuery("上", false);
        RecyclerView found = search.findViewById(R.id.recy_cityAll);
        // The query "上" must narrow the whole list to a single row.
        assertEquals(1, count(found));
        row(found, 0).findViewById(R.id.search_item_title).performClick();
        assertTrue(search.isFinishing());
        // receiveResult hands the second picker's result to the profile screen, which must save
        // city "111" and show 上海.
        shadowOf(a).receiveResult(f.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        waitToast("地区设置成功！");
        assertEquals("上海", text(a, R.id.tet_address));
        assertEquals("111", profile(u).getString("city"));
    }

    @Test
    public void feedbackWithThreePicturesReachesTheServer() throws Exception {
        JSONObject u = Stub.signIn("反馈");
        ProductFeedback_Activity a = Robolectric.setupActivity(ProductFeedback_Activity.class);
        // The first img_addMsg click opens a popup; its select button starts the picker, answered
        // with three files.
        click(a, R.id.img_addMsg);
        tap(popup().getContentView().findViewById(R.id.id_btn_select));
        pick(a, picture(), picture(), picture());
        assertEquals("3", text(a, R.id.tet_size));
        // With three pictures held, a further add click is refused with a toast.
        click(a, R.id.img_addMsg);
        assertEquals("最多上传三张", ShadowToast.getTextOfLatestToast());
        // The four fields are joined into one contact string on the server, in the format asserted
        // below.
        fillFeedback(a, "播放卡顿", "13800001111", "12345", "x@y.cn");
        click(a, R.id.btn_loginJ);
        Stub.waitUntil(a::isFinishing);
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        // The last record in the stub's feedback list is taken as the one just sent.
        List<Profile.Feedback> all = Profile.feedback(Stub.server());
        Profile.Feedback f = all.get(all.size() - 1);
        assertEquals(u.getString("user_id"), f.userId);
        assertEquals("播放卡顿", f.about);
        assertEquals("手机号：13800001111  QQ:12345  邮箱：x@y.cn", f.contact);
        assertEquals(3, f.pics.size());
    }

    @Test
    public void feedbackTakesAtMostThreePicturesInOnePick() throws Exception {
        Stub.signIn("四张");
        ProductFeedback_Activity a = Robolectric.setupActivity(ProductFeedback_Activity.class);
        click(a, R.id.img_addMsg);
        tap(popup().getContentView().findViewById(R.id.id_btn_select));
        // Four files in one pick must still leave the count at 3.
        pick(a, picture(), picture(), picture(), picture());
        assertEquals("3", text(a, R.id.tet_size));
    }

    @Test
    public void certificationUploadsDeletesSendsAndReloads() throws Exception {
        JSONObject u = Stub.signIn("认证");
        GerenSh_Activity a = Robolectric.setupActivity(GerenSh_Activity.class);
        click(a, R.id.img_fm1);
        // For an empty slot the popup hides its delete row; after an upload into that slot it
        // shows it.
        assertEquals(View.GONE, popup().getContentView().findViewById(R.id.ll_delPic).getVisibility());
        choosePicture(a);
        // waitAnyToast is used because the toast text after an upload comes from the server.
        waitAnyToast();
        click(a, R.id.img_fm2);
        choosePicture(a);
        waitAnyToast();
        click(a, R.id.img_fm2);
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.ll_delPic).getVisibility());
        // Deleting the second picture empties that slot again, so the first submit below is
        // refused.
        tap(popup().getContentView().findViewById(R.id.id_btn_del_photo));
        waitAnyToast();
        type(a, R.id.edit_name, "张三");
        type(a, R.id.edit_tel, "13800002222");
        type(a, R.id.edit_sfzh, "110101199001010099");
        type(a, R.id.edit_danw, "话剧院");
        type(a, R.id.edit_zhiy, "演员");
        // With every text field filled but slot two empty, the submit must ask for the missing
        // picture.
        click(a, R.id.tet_tijao);
        assertEquals("请添加演员证", ShadowToast.getTextOfLatestToast());
        click(a, R.id.img_fm2);
        choosePicture(a);
        waitAnyToast();
        click(a, R.id.tet_tijao);
        waitAnyToast();

        // Server field names are read as the stub returns them; status 0 is the state the reopened
        // screen shows as 审核中.
        JSONObject sent = callAs(u, "get_grsh_info.php").getJSONObject("data");
        assertEquals("张三", sent.getString("name"));
        assertEquals("13800002222", sent.getString("mobil"));
        assertEquals(0, sent.getInt("status"));
        assertTrue(sent.getString("sfz_img1").startsWith("uploads/") && sent.getString("sfz_img2").startsWith("uploads/"));
        // A fresh instance of the screen must load the submitted data, label its button 审核中 and
        // disable editing.
        GerenSh_Activity again = Robolectric.setupActivity(GerenSh_Activity.class);
        Stub.waitUntil(() -> "审核中".equals(text(again, R.id.tet_tijao)));
        assertEquals("话剧院", text(again, R.id.edit_danw));
        assertFalse(again.findViewById(R.id.edit_name).isEnabled());
    }

    @Test
    public void notificationsComePageByPageWithTheirReadState() throws Exception {
        JSONObject u = Stub.signIn("通知");
        // Marking notification 12 read before the list opens makes the first row show no unread
        // dot while the second shows one.
        callAs(u, "updateUserNotifyState", "id", "12");
        me(meTab()).findViewById(R.id.ll_msg).performClick();
        Msg_Notify_Activity a = open(Msg_Notify_Activity.class, started(Msg_Notify_Activity.class));
        RecyclerView list = a.findViewById(R.id.rel_msgList);
        // The first page holds 10 rows; one scroll to the end brings the last 2, ids 2 and 1, for
        // 12 in all.
        Stub.waitUntil(() -> count(list) == 10);
        assertEquals("平台升级公告：新增VR剧场频道", text(row(list, 0), R.id.tet_title));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_point).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.img_point).getVisibility());
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == 12);
        NotifyList_Adapter ad = (NotifyList_Adapter) list.getAdapter();
        assertEquals("2", ad.GetItemInfo(10).getString("id"));
        assertEquals("1", ad.GetItemInfo(11).getString("id"));
        // A further scroll must add nothing once the list is exhausted.
        scrollToEnd(list);
        assertEquals(12, count(list));
        // clearData must empty the list that is shown, so no child views remain.
        ad.clearData();
        Stub.waitUntil(() -> list.getChildCount() == 0);
    }

    @Test
    public void fansAndFollowsComePageByPageWithUnfollowAndFollow() throws Exception {
        JSONObject me = Stub.signIn("主人");
        JSONObject last = null;
        // Twenty-one users follow me and are followed back, so each of them is a mutual follow.
        for (int i = 0; i < 21; i++) {
            last = Stub.signIn("友" + i);
            callAs(last, "add_usergz.php", "gz_user_id", me.getString("user_id"));
            callAs(me, "add_usergz.php", "gz_user_id", last.getString("user_id"));
        }
        // One more user follows me without being followed back, so me has 22 fans and 21 follows.
        JSONObject fan = Stub.signIn("粉");
        callAs(fan, "add_usergz.php", "gz_user_id", me.getString("user_id"));
        String other = fan.getString("user_id");
        // Later sign-ins ran in between, so me is selected again before the Me tab opens.
        useSession(me);
        View v = me(meTab());
        v.findViewById(R.id.ll_fs).performClick();
        My_FenS_Activity fs = open(My_FenS_Activity.class, started(My_FenS_Activity.class));
        RecyclerView fans = fs.findViewById(R.id.rel_userList);
        // 22 names: the first page of 20 plus 2 more after the scroll, all distinct.
        assertEquals(22, pagedNames(fans).size());
        // Row 0 is the one-way fan, labelled 关注; following it back turns the label into 相互关注, with
        // server status 1.
        assertEquals("关注", text(row(fans, 0), R.id.tet_gz));
        row(fans, 0).findViewById(R.id.tet_gz).performClick();
        Stub.waitUntil(() -> "相互关注".equals(text(row(fans, 0), R.id.tet_gz)));
        assertEquals(1, callAs(me, "check_usergz.php", "gz_user_id", other).getInt("status"));

        v.findViewById(R.id.ll_gz).performClick();
        My_GuanZ_Activity gz = open(My_GuanZ_Activity.class, started(My_GuanZ_Activity.class));
        RecyclerView list = gz.findViewById(R.id.rel_userList);
        // After following the fan back, me follows 21 + 1 = 22 users, and the fan is at row 0.
        assertEquals(22, pagedNames(list).size());
        assertEquals("粉", text(row(list, 0), R.id.tet_rname));
        // The first click unfollows (label 关注, status 2); the second follows again (相互关注, status
        // 1).
        row(list, 0).findViewById(R.id.tet_gz).performClick();
        Stub.waitUntil(() -> "关注".equals(text(row(list, 0), R.id.tet_gz)));
        assertTrue(row(list, 0).findViewById(R.id.tet_gz).getBackground() != null);
        assertEquals(2, callAs(me, "check_usergz.php", "gz_user_id", other).getInt("status"));
        row(list, 0).findViewById(R.id.tet_gz).performClick();
        Stub.waitUntil(() -> "相互关注".equals(text(row(list, 0), R.id.tet_gz)));
        assertEquals(1, callAs(me, "check_usergz.php", "gz_user_id", other).getInt("status"));
    }

    @Test
    public void favouritesTabsPageOpenAndSwipeDelete() throws Exception {
        JSONObject poster = Stub.signIn("作者");
        // One circle post is made by another user so that me can favourite it.
        int post = textPost(poster, "收藏的帖子");
        JSONObject me = Stub.signIn("收藏");
        // Eleven videos, ids 3 to 13, are favourited, enough to need a second page.
        for (int id = 3; id <= 13; id++) {
            callAs(me, "add_videosc.php", "item_id", "" + id);
        }
        callAs(me, "add_xyqsc.php", "item_id", "" + post);
        me(meTab()).findViewById(R.id.re_wdsc).performClick();
        My_Brow_Activity b = open(My_Brow_Activity.class, started(My_Brow_Activity.class));
        SwipeMenuRecyclerView list = b.findViewById(R.id.rel_dpList);
        // The video tab shows 10, then 11 after the scroll, and all 11 titles must differ.
        Stub.waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == 11);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            titles.add(text(row(list, i), R.id.tet_dpmc));
        }
        assertEquals(11, titles.size());

        // Row 0 is video 13; its cover opens the 2D player with that id and the video url built on
        // ALLSTHING.
        row(list, 0).findViewById(R.id.img_dpfm).performClick();
        Intent play = started(Play2DVideoS_Activity.class);
        assertEquals(13, play.getIntExtra("id", 0));
        assertEquals(MyApplication.ALLSTHING + "media/video.mp4", play.getStringExtra("url"));
        // Swipe-deleting the row removes it, shows a toast, and leaves the server reporting status
        // 2 for item 13.
        swipeDelete(list, 0);
        Stub.waitUntil(() -> count(list) == 10);
        waitToast("已取消收藏");
        assertEquals(2, callAs(me, "check_videosc.php", "item_id", "13").getInt("status"));

        ((TabLayout) b.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Tab 1 lists the single favourited circle post; its comment icon opens Xyq_pl_Activity
        // with the post's id.
        Stub.waitUntil(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.img_pinglun).performClick();
        assertEquals(post, started(Xyq_pl_Activity.class).getIntExtra("id", 0));
        swipeDelete(list, 0);
        Stub.waitUntil(() -> count(list) == 0);
        assertEquals(2, callAs(me, "check_xyqsc.php", "item_id", "" + post).getInt("status"));
    }

    @Test
    public void favouritesComingAfterTheSwitchToTheCircleTabLeaveItsPaging() throws Exception {
        JSONObject poster = Stub.signIn("作者");
        JSONObject me = Stub.signIn("收藏");
        // One video and eleven circle posts are favourited, so counts of 10 and then 11 can only
        // come from the circle tab.
        callAs(me, "add_videosc.php", "item_id", "3");
        for (int k = 0; k < 11; k++) {
            callAs(me, "add_xyqsc.php", "item_id", "" + textPost(poster, "帖子" + k));
        }
        // The one-element array lets the lambda hand the opened activity back out.
        My_Brow_Activity[] b = new My_Brow_Activity[1];
        // The tab switch happens inside Stub.whileRepliesWait, before the favourites reply is
        // handled; the circle list must still page 10 and then 11.
        Stub.whileRepliesWait(() -> {
            b[0] = open(My_Brow_Activity.class, Stub.intentFor(My_Brow_Activity.class));
            ((TabLayout) b[0].findViewById(R.id.tablayout)).getTabAt(1).select();   // before the favourites came
        });
        SwipeMenuRecyclerView list = b[0].findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == 11);
    }

    @Test
    public void historyRowsOpenThePlayersWithTheirVideoAndSwipeDelete() throws Exception {
        // Any media source gets a duration of 1000 ms and no preparation delay, so the 2D player
        // can be opened under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        JSONObject me = Stub.signIn("历史");
        // Items 1 and 13 are browsed, and item 13 is expected at row 0.
        callAs(me, "add_shopbrow.php", "item_id", "1");
        callAs(me, "add_shopbrow.php", "item_id", "13");
        me(meTab()).findViewById(R.id.re_gkls).performClick();
        My_Brow_Activity b = open(My_Brow_Activity.class, started(My_Brow_Activity.class));
        SwipeMenuRecyclerView list = b.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 2);
        row(list, 0).findViewById(R.id.img_dpfm).performClick();
        Intent play = started(Play2DVideoS_Activity.class);
        // Row 0 opens the 2D player with id 13, an ad url and the intro text in its extras.
        assertEquals(13, play.getIntExtra("id", 0));
        assertEquals(MyApplication.ALLSTHING + "media/ad.mp4", play.getStringExtra("ggurl"));
        assertEquals("北京人的简介", play.getStringExtra("jianj"));
        open(Play2DVideoS_Activity.class, play);
        // Row 1, item 1, opens the VR player with the video url instead.
        row(list, 1).findViewById(R.id.img_dpfm).performClick();
        assertEquals(MyApplication.ALLSTHING + "media/video.mp4", started(VRPlayerActivity.class).getStringExtra("url"));
        swipeDelete(list, 0);
        Stub.waitUntil(() -> count(list) == 1);
        // After deleting row 0, only item 1 is left in the server's history.
        assertEquals("1", callAs(me, "get_shopbrow.php").getJSONArray("data").getJSONObject(0).getString("id"));
    }

    // ---- the branches ----

    @Test
    public void aRejectedTokenSendsTheUserToSignIn() throws Exception {
        JSONObject u = Stub.signIn("过期");
        // A cached name is stored so the test can show that the Me tab keeps it when its reply is
        // refused.
        prefs().edit().putString("Mrname", "缓存名").commit();
        // A fresh login on the server, outside the app, is expected to make the token the app
        // holds rejected.
        Stub.call("login1.php", "username", u.getString("mobile"), "password", "pw123456");
        View v = me(meTab());
        // The Me tab must start sign-in while still showing the cached name.
        waitStarted(Scheduler_Activity.class);
        assertEquals("缓存名", text(v, R.id.tet_name));

        MindMessage_Activity m = Robolectric.setupActivity(MindMessage_Activity.class);
        Stub.waitUntil(m::isFinishing);
        waitStarted(Scheduler_Activity.class);
        // The profile screen must finish, start sign-in and set Muser_id to ""; the default "x"
        // tells an empty value apart from a missing key.
        assertEquals("", prefs().getString("Muser_id", "x"));

        HuiYuan_Activity h = Robolectric.setupActivity(HuiYuan_Activity.class);
        Stub.waitUntil(h::isFinishing);
        waitStarted(Scheduler_Activity.class);

        // Feedback hits the token check only on submit, so its fields are filled first.
        ProductFeedback_Activity f = Robolectric.setupActivity(ProductFeedback_Activity.class);
        fillFeedback(f, "内容", "1", "2", "3");
        click(f, R.id.btn_loginJ);
        Stub.waitUntil(f::isFinishing);
        waitStarted(Scheduler_Activity.class);
    }

    @Test
    public void repliesReachingAMeTabAlreadyGoneAreDropped() throws Exception {
        JSONObject u = Stub.signIn("离开");
        MainActivity m = meTab();
        // The token is made stale before the removed Me tab's requests run, so their replies are
        // refused ones.
        Stub.call("login1.php", "username", u.getString("mobile"), "password", "pw123456");
        meTabGone(m);
        String root = MyApplication.ALLSTHING;
        // Port 1 on localhost is expected to refuse connections, so the second pass delivers
        // failed calls; the finally block puts the real root back for later tests.
        MyApplication.ALLSTHING = "http://127.0.0.1:1/";
        try {
            // There are no asserts; the test passes when handling these late replies on the main
            // looper throws nothing.
            meTabGone(m);
        } finally {
            MyApplication.ALLSTHING = root;
        }
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Stub.signIn("空白");
        ProductFeedback_Activity f = Robolectric.setupActivity(ProductFeedback_Activity.class);
        String[] messages = {"请输入反馈内容！", "请输入手机号！", "请输入QQ号！", "请输入邮箱！"};
        int[] fields = {R.id.edit_conntroy, R.id.edit_phone, R.id.edit_QQ, R.id.edit_email};
        // Each submit must name the first empty field in the order shown; typing into that field
        // moves the next click on to the next check.
        for (int i = 0; i < 4; i++) {
            click(f, R.id.btn_loginJ);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(f, fields[i], "x");
        }

        GerenSh_Activity g = Robolectric.setupActivity(GerenSh_Activity.class);
        String[] gMessages = {"请输入姓名", "请输入单位名称", "请输入职业", "请添加工作证"};
        int[] gFields = {R.id.edit_name, R.id.edit_danw, R.id.edit_zhiy};
        // There are four messages but three fields: after the three texts are filled, the last
        // click must ask for the missing picture.
        for (int i = 0; i < 4; i++) {
            click(g, R.id.tet_tijao);
            assertEquals(gMessages[i], ShadowToast.getTextOfLatestToast());
            if (i < 3) {
                type(g, gFields[i], "x");
            }
        }

        MindMessage_Activity m = openProfile();
        click(m, R.id.re_nick);
        // Submitting the nickname dialog with nothing typed must be refused.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tet_woman).performClick();
        waitToast("昵称不能为空");
    }

    // ---- helpers ----

    private static JSONObject profile(JSONObject u) throws Exception {
        // Reads the server's current profile data for u.
        return callAs(u, "getUserinfo.php").getJSONObject("data");
    }

    /** MainActivity on the Me tab */
    private static MainActivity meTab() {
        return openMainOnTab(4);
    }

    private static View me(MainActivity m) {
        // Returns the view of the first HomeMy_Fragment in m; fragment throws if there is none.
        return fragment(m, HomeMy_Fragment.class).getView();
    }

    /** a Me tab added to m and taken away again before its replies come; then its replies */
    private static void meTabGone(MainActivity m) {
        // The fragment is added and removed right away, so any requests it starts are still
        // running after it is gone.
        HomeMy_Fragment f = new HomeMy_Fragment();
        m.getSupportFragmentManager().beginTransaction().add(R.id.main_content, f).commitNow();
        m.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        Dispatcher d = OkHttpUtils.getOkHttpClient().getDispatcher();
        // Waits until OkHttp has no running or queued calls, then runs the main looper, so the
        // callbacks posted there reach the removed fragment.
        Stub.waitUntil(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment fragment(FragmentActivity a, Class<?> c) {
        // Returns the first fragment of class c among those the activity manages, and fails the
        // test if none matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(c + " not shown");
    }

    /** the profile screen as the Me tab opens it */
    private static MindMessage_Activity openProfile() {
        // Reaches the profile through the Me tab's ll_bjzl entry, not by starting it directly.
        me(meTab()).findViewById(R.id.ll_bjzl).performClick();
        return open(MindMessage_Activity.class, started(MindMessage_Activity.class));
    }

    /** waits for a toast after the last tap (GerenSh_Activity shows the server's info) */
    private static void waitAnyToast() {
        // Passes as soon as any toast has been shown, whatever its text.
        Stub.waitUntil(() -> ShadowToast.shownToastCount() > 0);
    }

    private static void fillFeedback(Activity a, String about, String phone, String qq, String email) {
        // Fields are filled in the same order the screen checks them.
        type(a, R.id.edit_conntroy, about);
        type(a, R.id.edit_phone, phone);
        type(a, R.id.edit_QQ, qq);
        type(a, R.id.edit_email, email);
    }

    /** "from the gallery" in the open picture popup, answered with one picture */
    private static void choosePicture(Activity a) throws Exception {
        // Expects the picture popup to be open already; tapping its select button starts the
        // picker, which is then answered.
        tap(popup().getContentView().findViewById(R.id.id_btn_select));
        pick(a, picture());
    }

    /** answers the picker the activity started with these files (as clip data) */
    private static void pick(Activity a, File... files) {
        // Takes the next activity started for a result. files must hold at least one element: the
        // first creates the ClipData, the rest are added to it, and the result goes back with
        // RESULT_OK.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
    }

    /** a full page of 20, then the rest after a scroll to the end: the distinct names listed */
    private static Set<String> pagedNames(RecyclerView list) {
        // Waits for exactly 20 rows, scrolls to the end, then waits for more than 20; a set is
        // used, so repeated names collapse and the size counts distinct names.
        Stub.waitUntil(() -> count(list) == 20);
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) > 20);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < count(list); i++) {
            names.add(text(row(list, i), R.id.tet_rname));
        }
        return names;
    }

    /** swipes the row's menu open and taps "删除" */
    private static void swipeDelete(SwipeMenuRecyclerView list, int pos) {
        // The row view is taken before its menu opens; the 500 ms of main-looper time lets the
        // open animation run, and computeScroll applies its position before the tap.
        View r = row(list, pos);
        list.smoothOpenRightMenu(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        r.computeScroll();
        // The tap goes to the parent of the view showing 删除.
        tap((View) viewWithText(r, "删除").getParent());
    }
}
