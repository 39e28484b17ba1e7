/*
 * Runs the video screens against the stub server started before each test and its seeded videos.
 * It covers the home tab, the list screens chosen by a jump extra, the group and search lists, the
 * 2D and VR players, and paging, like, token and ad rules. Lists load asynchronously, so each step
 * waits for a row count with Stub.waitUntil and then reads rows back. whileRepliesWait makes
 * several actions happen before any reply arrives, to check that a page is requested only once.
 * Each player is checked by the URL it was given, and served() also fetches that URL from the stub
 * server.
 */
package com.example.wgjc;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.example.wgjc.Adapter.GetFltjMType_Adapter;
import com.example.wgjc.Adapter.VrList_Adapter;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.GgWeb_Activity;
import com.example.wgjc.Home_Activity.Play2DVideoS_Activity;
import com.example.wgjc.Home_Activity.Play2DVideo_Activity;
import com.example.wgjc.Home_Activity.PlayVRVideoS_Activity;
import com.example.wgjc.Home_Activity.SVRPlayerActivity;
import com.example.wgjc.Home_Activity.VRPlayerActivity;
import com.example.wgjc.Home_Activity.Web_SVlist_Activity;
import com.example.wgjc.Home_Activity.Web_Vlist_Activity;
import com.example.wgjc.Home_Activity.Web_Vr_Activity;
import com.example.wgjc.Home_Activity.Xyq_fb_Activity;
import com.example.wgjc.Home_Activity.Xyq_pl_Activity;
import com.example.wgjc.Home_Activity.Ycjj_xq_Activity;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import tcking.github.com.giraffeplayer2.VideoView;

import static com.example.wgjc.Stub.callAs;
import static com.example.wgjc.Stub.count;
import static com.example.wgjc.Stub.intentFor;
import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.picturePost;
import static com.example.wgjc.Stub.popup;
import static com.example.wgjc.Stub.prefs;
import static com.example.wgjc.Stub.row;
import static com.example.wgjc.Stub.scrollToEnd;
import static com.example.wgjc.Stub.started;
import static com.example.wgjc.Stub.tap;
import static com.example.wgjc.Stub.text;
import static com.example.wgjc.Stub.waitToast;
import static com.example.wgjc.Stub.whileRepliesWait;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video jobs through their screens, against the stub server's seeded videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() throws Exception {
        // The stub server is started before every test, so each screen and direct call has seeded
        // data to fetch.
        Stub.server();
        // every path plays: one second long, prepared at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    // ---- the jobs ----

    @Test
    public void homeTab() throws Exception {
        // A picture post is made before the home page opens, so the hot list tapped near the end
        // has a row.
        picturePost(Stub.signIn("首页"), "热门");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is the view of MainActivity's first fragment.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        // The roll view pager keeps its ViewPager as child 0, and the banner adapter is reached
        // through it.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.roll_view_pager)).getChildAt(0);
        RecyclerView groups = home.findViewById(R.id.recl_fenleiList);
        // The test waits for both the banner adapter and the two group rows, which arrive
        // separately.
        Stub.waitUntil(() -> banner.getAdapter() != null && count(groups) == 2);
        assertEquals(3, banner.getAdapter().getCount());
        // Banner 0 opens the 2D player by id 13 with readinfo 1 and no URL. Banner 2 opens the web
        // page for its link.
        tap(((StaticPagerAdapter) banner.getAdapter()).getView(banner, 0));
        Intent i = started(Play2DVideoS_Activity.class);
        assertEquals(13, i.getIntExtra("id", 0));
        assertEquals(1, i.getIntExtra("readinfo", 0));
        tap(((StaticPagerAdapter) banner.getAdapter()).getView(banner, 2));
        assertEquals("https://example.com/festival", started(GgWeb_Activity.class).getStringExtra("url"));

        // The four header buttons open the same list screen with jump 0 to 3, in this order.
        int[] buttons = {R.id.img_vrbtn, R.id.img_2dbtn, R.id.img_zsbtn, R.id.img_zbbtn};
        for (int jump = 0; jump < 4; jump++) {
            tap(home.findViewById(buttons[jump]));
            assertEquals(jump, started(Web_Vr_Activity.class).getIntExtra("jump", 0));
        }
        // The show-all link on group row 1 opens the group list with jump 2.
        tap(row(groups, 1).findViewById(R.id.tet_findall));
        assertEquals(2, started(Web_Vlist_Activity.class).getIntExtra("jump", 0));
        RecyclerView shows = row(groups, 0).findViewById(R.id.recl_subItem);
        // a group row bound again keeps one spacing between its shows
        GetFltjMType_Adapter ga = (GetFltjMType_Adapter) groups.getAdapter();
        // Rebinding group row 0 must not add another item decoration to its inner list of shows.
        ga.bindViewHolder((GetFltjMType_Adapter.myViewHolder) groups.findViewHolderForAdapterPosition(0), 0);
        assertEquals(1, shows.getItemDecorationCount());
        tap(row(shows, 0).findViewById(R.id.img_dqfm));
        // A show in group 0 plays media/video.mp4 under the server root.
        served("media/video.mp4", started(Play2DVideoS_Activity.class).getStringExtra("url"));
        ((SearchView) home.findViewById(R.id.auto_findName)).setQuery("雷雨", true);
        // Submitting a query opens the search list with the query as its title.
        assertEquals("雷雨", started(Web_SVlist_Activity.class).getStringExtra("title"));

        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(2).select();
        RecyclerView list = home.findViewById(R.id.recl_otherList);
        // Tab 2 fills the other list with a first page of ten rows.
        Stub.waitUntil(() -> count(list) == 10);
        assertEquals("VR·话剧《雷雨》", text(row(list, 0), R.id.tet_title));
        NestedScrollView page = home.findViewById(R.id.ns_view);
        page.scrollTo(0, page.getChildAt(0).getHeight());                 // the page's bottom: 12 of type 1
        Stub.waitUntil(() -> count(list) == 12);
        tap(row(list, 0).findViewById(R.id.img_dpfm));
        served("media/video.mp4", started(PlayVRVideoS_Activity.class).getStringExtra("url"));
        // The share button opens a popup, and cancel dismisses it.
        tap(row(list, 0).findViewById(R.id.img_zf));
        assertTrue(popup().isShowing());
        tap(popup().getContentView().findViewById(R.id.btn_cancel));
        RecyclerView hot = home.findViewById(R.id.recl_yxqlist);
        ((TabLayout) home.findViewById(R.id.tablayout)).getTabAt(0).select();
        // Back on tab 0, a hot-list row opens the comment screen with a positive id.
        tap(row(hot, 0).findViewById(R.id.img_dqfm));
        assertTrue(started(Xyq_pl_Activity.class).getIntExtra("id", 0) > 0);

        // The hot list's all link returns to MainActivity and sets page 1 in
        // MyApplication.m_iCurrPage, which TestApp resets to 0 at start.
        tap(home.findViewById(R.id.tet_yxqall));
        started(MainActivity.class);
        assertEquals(1, MyApplication.m_iCurrPage);
    }

    @Test
    public void vrListModes() throws Exception {
        // With no jump extra the list pages in tens: 10 rows first, then 12 after the end is
        // reached. The 12 distinct ids show that no row was loaded twice.
        Web_Vr_Activity vr = vrList(0);
        RecyclerView list = vr.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == 12);
        assertEquals(12, ids(list).size());
        ((TabLayout) vr.findViewById(R.id.tablayout)).getTabAt(2).select();      // 儿童剧: 2, 7, 12
        Stub.waitUntil(() -> count(list) == 3);
        // settle() lets any late reply for the earlier type arrive. The rows must still be exactly
        // the three ids of the chosen type.
        settle();
        assertEquals(Set.of("2", "7", "12"), ids(list));
        assertEquals(3, count(list));
        tap(row(list, 0).findViewById(R.id.img_pl));
        Intent i = started(PlayVRVideoS_Activity.class);
        assertEquals(2, i.getIntExtra("id", 0));
        // A VR row's play button passes its id and jc_url to PlayVRVideoS_Activity.
        assertEquals("https://example.com/theatre/2", i.getStringExtra("jc_url"));

        // The tab is chosen while the replies are held back, before the sub-type chips exist. The
        // list must still settle at that type's three rows.
        Web_Vr_Activity[] early = new Web_Vr_Activity[1];
        whileRepliesWait(() -> {
            early[0] = vrList(1);
            ((TabLayout) early[0].findViewById(R.id.tablayout)).getTabAt(1).select();   // before the sub-types came
        });
        Stub.waitUntil(() -> count(early[0].findViewById(R.id.rel_dpList)) == 3);

        // jump 1 shows a sub-type chip list and a second list of three chips, both of which must
        // load before the tab is picked.
        Web_Vr_Activity shows = vrList(1);
        RecyclerView rows = shows.findViewById(R.id.rel_dpList);
        RecyclerView chips3 = shows.findViewById(R.id.rel_stype3List);
        Stub.waitUntil(() -> count(rows) == 10 && count(chips3) == 3);
        ((TabLayout) shows.findViewById(R.id.tablayout)).getTabAt(1).select();   // 话剧: 13, 18, 23
        Stub.waitUntil(() -> count(rows) == 3);
        RecyclerView chips = shows.findViewById(R.id.rel_stypeList);
        assertEquals(View.VISIBLE, shows.findViewById(R.id.rl_stypeList).getVisibility());
        tap(row(chips, 1).findViewById(R.id.tet_name));                   // 话剧经典: 13, 23
        Stub.waitUntil(() -> count(rows) == 2);
        ((TabLayout) shows.findViewById(R.id.tablayout)).getTabAt(2).select();   // 儿童剧, no chip chosen: 14, 19, 24
        Stub.waitUntil(() -> count(rows) == 3);
        ((TabLayout) shows.findViewById(R.id.tablayout)).getTabAt(1).select();
        Stub.waitUntil(() -> count(rows) == 3);
        tap(row(chips, 1).findViewById(R.id.tet_name));
        Stub.waitUntil(() -> count(rows) == 2);
        tap(row(chips3, 2).findViewById(R.id.tet_name));                  // 国外: only 18, which is 新编: none
        tap(shows.findViewById(R.id.ll_all));                             // section 全部 clears stype; 国外 stays
        Stub.waitUntil(() -> count(rows) == 1);
        tap(row(rows, 0).findViewById(R.id.img_dpfm));
        i = started(Play2DVideoS_Activity.class);
        assertEquals(18, i.getIntExtra("id", 0));
        // Rows of this list open the 2D player with type 1.
        assertEquals(1, i.getIntExtra("type", 0));

        // In jump 2, row 2 is a web link, so the VR player opens with webLink 1 and the page URL
        // instead of a clip.
        Web_Vr_Activity zs = vrList(2);
        RecyclerView zsRows = zs.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(zsRows) == 10);
        tap(row(zsRows, 2).findViewById(R.id.img_dpfm));                  // 27 is a web link
        i = started(PlayVRVideoS_Activity.class);
        assertEquals(1, i.getIntExtra("webLink", 0));
        assertEquals("https://example.com/zs/27", i.getStringExtra("url"));

        // jump 3 titles the screen 名人馆 and pages from 10 to 12 like the others.
        Web_Vr_Activity mrg = vrList(3);
        RecyclerView mrgRows = mrg.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(mrgRows) == 10);
        assertEquals("名人馆", text(mrg, R.id.tet_title));
        scrollToEnd(mrgRows);
        Stub.waitUntil(() -> count(mrgRows) == 12);
    }

    @Test
    public void groupAndSearchLists() throws Exception {
        // The group list is opened with jump 1.
        Web_Vlist_Activity group = open(Web_Vlist_Activity.class, intentFor(Web_Vlist_Activity.class)
                .putExtra("jump", 1));
        RecyclerView list = group.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        whileRepliesWait(() -> {                                          // the end reached twice before page 1 came
            scrollToEnd(list);
            scrollToEnd(list);
        });
        // Two end reaches made before page 1 arrived must load it only once: 12 rows, and still 12
        // after settling.
        Stub.waitUntil(() -> count(list) == 12);
        settle();
        assertEquals(12, count(list));
        // Row 11 is video 24.
        tap(row(list, 11).findViewById(R.id.img_dpfm));
        assertEquals(24, started(Play2DVideoS_Activity.class).getIntExtra("id", 0));

        // Search follows the same once-per-page rule: two early end reaches still give exactly 12
        // rows.
        Web_SVlist_Activity search = search("演出");
        RecyclerView found = search.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(found) == 10);
        whileRepliesWait(() -> {
            scrollToEnd(found);
            scrollToEnd(found);
        });
        Stub.waitUntil(() -> count(found) == 12);
        settle();
        assertEquals(12, count(found));
        tap(row(found, 0).findViewById(R.id.img_dpfm));
        Intent i = started(Play2DVideoS_Activity.class);
        assertEquals(13, i.getIntExtra("id", 0));
        assertEquals(1, i.getIntExtra("type", 0));
        // 雷雨 matches one VR row, which opens the VR player with yc_url "1".
        search = search("雷雨");
        RecyclerView vr = search.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(vr) == 1);
        tap(row(vr, 0).findViewById(R.id.img_dpfm));
        assertEquals("1", started(PlayVRVideoS_Activity.class).getStringExtra("yc_url"));
    }

    @Test
    public void play2D() throws Exception {
        JSONObject me = Stub.signIn("看客");
        // Video 14 has no ad, so the ad overlay rl_ggzz is gone and the main clip plays directly.
        Play2DVideoS_Activity p = play2D(14);
        served("media/video.mp4", playing(p));
        assertEquals(View.GONE, p.findViewById(R.id.rl_ggzz).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.img_menu).getVisibility());
        TextView flowers = p.findViewById(R.id.tet_xh);
        // The flower count is read from the server first. One tap must raise both the shown count
        // and the stored count by one.
        int n = info(me, 14).getInt("flow_num");
        Stub.waitUntil(() -> flowers.getText().toString().equals("" + n));
        tap(p.findViewById(R.id.img_xianhua));
        Stub.waitUntil(() -> flowers.getText().toString().equals("" + (n + 1)));
        assertEquals(n + 1, info(me, 14).getInt("flow_num"));
        // Favouriting shows 收藏成功 and puts 14 first in the user's favourites. Opening the video
        // already put it first in browse history.
        tap(p.findViewById(R.id.ll_sc));
        waitToast("收藏成功");
        Stub.waitUntil(() -> first(me, "get_videosc.php", "page", "0").equals("14"));
        assertEquals("14", first(me, "get_shopbrow.php"));

        ((EditText) p.findViewById(R.id.et_title)).setText("真好看");
        // The sent comment becomes the only row. Liking it sets its count to 1, and tapping its
        // avatar opens the author's profile with the user's id.
        tap(p.findViewById(R.id.tet_send));
        RecyclerView comments = p.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(comments) == 1);
        assertEquals("真好看", text(row(comments, 0), R.id.tet_title));
        tap(row(comments, 0).findViewById(R.id.img_dz));
        Stub.waitUntil(() -> "1".equals(text(row(comments, 0), R.id.tet_flow_num)));
        tap(row(comments, 0).findViewById(R.id.img_head));
        assertEquals(me.getString("user_id"), started(Xyq_fb_Activity.class).getStringExtra("id"));

        // In the menu popup, rl_lxyc opens the show detail for show 1 with type 2, and rl_qcj
        // opens the theatre page.
        tap(p.findViewById(R.id.img_menu));
        tap(popup().getContentView().findViewById(R.id.rl_lxyc));
        Intent show = started(Ycjj_xq_Activity.class);
        assertEquals("1", show.getStringExtra("id"));
        assertEquals(2, show.getIntExtra("type", 0));
        tap(p.findViewById(R.id.img_menu));
        tap(popup().getContentView().findViewById(R.id.rl_qcj));
        assertEquals("https://example.com/theatre/14", started(GgWeb_Activity.class).getStringExtra("url"));
        // Sharing to the friend target posts its toast only after the looper runs, hence the 100
        // ms idle.
        tap(p.findViewById(R.id.ll_fengx));
        tap(popup().getContentView().findViewById(R.id.img_hy));
        idle(100);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("分享"));

        Play2DVideoS_Activity related = open(Play2DVideoS_Activity.class, intentFor(Play2DVideoS_Activity.class)
                .putExtra("id", 14).putExtra("url", MyApplication.ALLSTHING + "media/video.mp4"));   // as a related video opens it
        served("media/video.mp4", playing(related));
        tap(related.findViewById(R.id.img_menu));
        tap(popup().getContentView().findViewById(R.id.rl_lxyc));          // no show linked: nothing opens

        // Opened by id with readinfo 1 and no URL, the player must fetch the video itself. Video
        // 13 has an ad, so the ad clip is what plays first.
        Play2DVideoS_Activity byId = open(Play2DVideoS_Activity.class, intentFor(Play2DVideoS_Activity.class)
                .putExtra("id", 13).putExtra("readinfo", 1));
        Stub.waitUntil(() -> playing(byId) != null);
        served("media/ad.mp4", playing(byId));
    }

    @Test
    public void commentPagesEachOnce() throws Exception {
        JSONObject other = Stub.signIn("评论者");
        // Another user posts 11 comments on video 16, a full page of ten plus one.
        for (int k = 0; k < 11; k++) {
            callAs(other, "set_videopl_info.php", "item_id", "16", "title", "第" + k + "条");
        }
        Stub.signIn("读者");
        Play2DVideoS_Activity p = play2D(16);
        RecyclerView comments = p.findViewById(R.id.rel_dpList);
        // The end of the comment list is reached once; the eleventh row must arrive, and settling
        // must add no duplicate.
        Stub.waitUntil(() -> count(comments) == 10);
        scrollToEnd(comments);
        Stub.waitUntil(() -> count(comments) == 11);
        settle();
        assertEquals(11, count(comments));
        // The count label shows the total, (11).
        assertEquals("(11)", text(p, R.id.tet_sp_pls));
        // The last row is 第0条, the first one posted, so comments are listed newest first.
        assertEquals("第0条", text(row(comments, 10), R.id.tet_title));
    }

    @Test
    public void playVR() throws Exception {
        // Before the player opens, video 3 gets one comment from another user and a favourite from
        // this user.
        JSONObject other = Stub.signIn("留言");
        callAs(other, "set_videopl_info.php", "item_id", "3", "title", "身临其境");
        JSONObject me = Stub.signIn("VR客");
        callAs(me, "add_videosc.php", "item_id", "3");
        Web_Vr_Activity vr = vrList(0);
        RecyclerView list = vr.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        // Row 2 of the VR list is video 3, as the theatre link checked below shows.
        tap(row(list, 2).findViewById(R.id.img_dpfm));
        // The started intent is opened as a real activity so its screen can be driven.
        PlayVRVideoS_Activity p = open(PlayVRVideoS_Activity.class, started(PlayVRVideoS_Activity.class));
        // a favourite shows as one when the video opens
        ImageView sc = p.findViewById(R.id.img_shoucang);
        // The favourite icon must switch to wg_sc_l once the player learns the video is already a
        // favourite.
        Stub.waitUntil(() -> shadowOf(sc.getDrawable()).getCreatedFromResId() == R.mipmap.wg_sc_l);
        RecyclerView comments = p.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(comments) == 1);
        tap(row(comments, 0).findViewById(R.id.img_head));
        assertEquals(other.getString("user_id"), started(Xyq_fb_Activity.class).getStringExtra("id"));
        tap(p.findViewById(R.id.img_menu));
        tap(popup().getContentView().findViewById(R.id.rl_qcj));
        assertEquals("https://example.com/theatre/3", started(GgWeb_Activity.class).getStringExtra("url"));

        // Tapping the cover opens VRPlayerActivity with the clip URL, and the video becomes first
        // in browse history.
        tap(p.findViewById(R.id.rl_fm));
        served("media/video.mp4", started(VRPlayerActivity.class).getStringExtra("url"));
        Stub.waitUntil(() -> first(me, "get_shopbrow.php").equals("3"));
    }

    @Test
    public void playersPlayTheirUrl() throws Exception {
        // VRPlayerActivity reads the url extra and SVRPlayerActivity reads path. Each hands it to
        // the MediaPlayer of its player view as given.
        VRPlayerActivity vr = open(VRPlayerActivity.class, intentFor(VRPlayerActivity.class)
                .putExtra("url", "media/video1.mp4"));
        assertEquals(DataSource.toDataSource("media/video1.mp4"), source(vr));
        SVRPlayerActivity svr = open(SVRPlayerActivity.class, intentFor(SVRPlayerActivity.class)
                .putExtra("path", "media/video2.mp4"));
        assertEquals(DataSource.toDataSource("media/video2.mp4"), source(svr));
        // Play2DVideo_Activity gives its url extra to the VideoView unchanged.
        Play2DVideo_Activity flat = open(Play2DVideo_Activity.class, intentFor(Play2DVideo_Activity.class)
                .putExtra("url", "media/video14.mp4"));
        assertEquals("media/video14.mp4", ((VideoView) flat.findViewById(R.id.video_view)).getVideoInfo().getUri().toString());
        // The web screen shows the title extra, loads the url and never allows mixed content.
        GgWeb_Activity web = open(GgWeb_Activity.class, intentFor(GgWeb_Activity.class)
                .putExtra("url", "https://example.com/festival").putExtra("title", "戏剧节"));
        assertEquals("戏剧节", text(web, R.id.tet_title));
        assertEquals("https://example.com/festival", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) web.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
    }

    // ---- the rules ----

    @Test
    public void pagingStopsAfterShortPage() throws Exception {
        // Search for VR pages 10, then 12. The second page is short, so a further end reach must
        // request nothing: still 12 distinct ids and 12 rows.
        Web_SVlist_Activity search = search("VR");
        RecyclerView list = search.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == 12);
        scrollToEnd(list);
        settle();
        assertEquals(12, ids(list).size());
        assertEquals(12, count(list));
        Web_Vr_Activity vr = vrList(0);
        RecyclerView rows = vr.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(rows) == 10);
        ((TabLayout) vr.findViewById(R.id.tablayout)).getTabAt(1).select();
        Stub.waitUntil(() -> count(rows) == 3);
        assertEquals(View.VISIBLE, vr.findViewById(R.id.ra_bottom).getVisibility());
    }

    @Test
    public void likeToggleCounts() throws Exception {
        JSONObject me = Stub.signIn("点赞");
        // In the celebrity list (jump 3), row 0 is video 37. The first tap likes it (count n+1,
        // flag 1) and the second unlikes it (back to n, flag 0).
        Web_Vr_Activity vr = vrList(3);
        RecyclerView list = vr.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        int n = Integer.parseInt(text(row(list, 0), R.id.tet_flow_num));
        tap(row(list, 0).findViewById(R.id.img_dz));
        Stub.waitUntil(() -> text(row(list, 0), R.id.tet_flow_num).equals("" + (n + 1)));
        assertEquals(1, info(me, 37).getInt("flag"));
        assertEquals(n + 1, info(me, 37).getInt("flow_num"));
        tap(row(list, 0).findViewById(R.id.img_dz));
        Stub.waitUntil(() -> text(row(list, 0), R.id.tet_flow_num).equals("" + n));
        assertEquals(0, info(me, 37).getInt("flag"));
    }

    @Test
    public void rejectedTokenOpensSignIn() throws Exception {
        Stub.signIn("旧会话");
        // The stored token is overwritten so the server rejects it. A like and a favourite must
        // each then open Scheduler_Activity.
        prefs().edit().putString("Muser_token", "stale").commit();
        Web_Vr_Activity vr = vrList(0);
        RecyclerView list = vr.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        tap(row(list, 0).findViewById(R.id.img_dz));
        started(Scheduler_Activity.class);
        Play2DVideoS_Activity p = play2D(14);
        tap(p.findViewById(R.id.ll_sc));
        started(Scheduler_Activity.class);
    }

    @Test
    public void anAdPlaysBeforeTheVideo() throws Exception {
        // Video 15 has an ad, so the ad clip plays with the overlay shown. Every clip lasts one
        // second here, so after 1.5 s the main clip plays and the overlay hides.
        Play2DVideoS_Activity ad = play2D(15);
        served("media/ad.mp4", playing(ad));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.rl_ggzz).getVisibility());
        idle(1500);
        served("media/video.mp4", playing(ad));
        assertEquals(View.GONE, ad.findViewById(R.id.rl_ggzz).getVisibility());
    }

    // ---- helpers ----

    private static Web_Vr_Activity vrList(int jump) {
        Intent i = intentFor(Web_Vr_Activity.class);
        // jump 0 is sent as no extra at all, as when the screen is opened without one.
        if (jump > 0) {
            i.putExtra("jump", jump);
        }
        return open(Web_Vr_Activity.class, i);
    }

    private static Web_SVlist_Activity search(String words) {
        return open(Web_SVlist_Activity.class, intentFor(Web_SVlist_Activity.class).putExtra("title", words));
    }

    /** the 2D player opened from the 精彩演出 list's row for this video, with the extras the list sends */
    private static Play2DVideoS_Activity play2D(int id) throws Exception {
        // Page 0 of the unfiltered 2D list is searched for this id, and the row's fields are
        // passed as extras. The helper fails if the video is not on the first page.
        JSONArray rows = Stub.call("wg_get2DList.php", "type", "", "stype", "", "stype3", "", "page", "0").getJSONArray("data");
        for (int k = 0; k < rows.length(); k++) {
            JSONObject v = rows.getJSONObject(k);
            if (v.getInt("id") == id) {
                return open(Play2DVideoS_Activity.class, intentFor(Play2DVideoS_Activity.class).putExtra("id", id)
                        .putExtra("url", v.getString("url")).putExtra("ggurl", v.getString("ggurl")).putExtra("type", 1)
                        .putExtra("yc_url", v.getString("yc_url")).putExtra("jc_url", v.getString("jc_url"))
                        .putExtra("jianj", v.getString("jianj")));
            }
        }
        throw new AssertionError("no video " + id);
    }

    /** a player's path: the full URL of the seeded clip under the server root, which the stub server serves */
    private static void served(String clip, String url) throws Exception {
        // The URL must be the server root plus the clip, and a real request to it must return 200.
        assertEquals(MyApplication.ALLSTHING + clip, url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    private static String playing(Play2DVideoS_Activity p) {
        android.net.Uri uri = ((VideoView) p.findViewById(R.id.video_view)).getVideoInfo().getUri();
        // Returns null until the player has a URI, which the readinfo case waits for.
        return uri == null ? null : uri.toString();
    }

    /** what the VR player view was given to play */
    private static DataSource source(Activity a) {
        // Reads the private mMediaPlayer field of the player view and asks its shadow for the data
        // source.
        MediaPlayer mp = ReflectionHelpers.getField(a.findViewById(R.id.player), "mMediaPlayer");
        return shadowOf(mp).getDataSource();
    }

    /** the id of the first row of the user's list ("" when empty) */
    private static String first(JSONObject u, String file, String... kv) throws Exception {
        JSONArray rows = callAs(u, file, kv).getJSONArray("data");
        // Only data[0] is read; an empty data array gives "".
        return rows.length() == 0 ? "" : rows.getJSONObject(0).getString("id");
    }

    private static JSONObject info(JSONObject u, int id) throws Exception {
        // data[0] holds the video's fields for this user, including flow_num and flag.
        return callAs(u, "get_video_info", "id", "" + id).getJSONArray("data").getJSONObject(0);
    }

    /** the ids of the rows the list shows */
    private static Set<String> ids(RecyclerView list) throws Exception {
        Set<String> ids = new HashSet<>();
        for (int k = 0; k < count(list); k++) {
            // Ids come from the adapter's data. A Set makes any duplicate show as a size below the
            // row count.
            ids.add(((VrList_Adapter) list.getAdapter()).GetItemInfo(k).getString("id"));
        }
        return ids;
    }

    /** lets replies still on their way arrive (half a second) */
    private static void settle() {
        // Runs the main looper in 20 ms steps for half a second of wall-clock time, so replies
        // from background threads can post back.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle(20);
        }
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running any task that comes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
