/*
 * Robolectric tests that drive the shows tab, the troupe and service lists, the show detail, the
 * shop tab, the goods detail and the cart against the shared stub server, mostly through the Stub
 * helpers. A test that reaches the server signs in a fresh user first, because the screens read
 * the session from the app's prefs when they open. Paged lists are checked by pagesThrough: a full
 * first page of 10 rows, the rest after one scroll to the end, then no further requests, counted
 * by "ThirdLoginedResponse" log entries. The cart tests fill the user's server-side cart through
 * callAs before the cart screen opens, so its first load already holds the rows.
 */
package com.example.wgjc;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.wgjc.Adapter.fwlx_Adapter;
import com.example.wgjc.Home_Activity.GgWeb_Activity;
import com.example.wgjc.Home_Activity.Play2DVideoS_Activity;
import com.example.wgjc.Home_Activity.Ycjj_Jt_Activity;
import com.example.wgjc.Home_Activity.Ycjj_pt_Activity;
import com.example.wgjc.Home_Activity.Ycjj_xq_Activity;
import com.example.wgjc.Home_Activity.shop_gwc_Activity;
import com.example.wgjc.Home_Activity.shop_xq_Activity;
import com.example.wgjc.MianPage_Fragment.HomeYcjj_Fragment;
import com.example.wgjc.Utils.MyApplication;
import com.jude.rollviewpager.RollPagerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.example.wgjc.Stub.callAs;
import static com.example.wgjc.Stub.count;
import static com.example.wgjc.Stub.intentFor;
import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.openMainOnTab;
import static com.example.wgjc.Stub.row;
import static com.example.wgjc.Stub.scrollToEnd;
import static com.example.wgjc.Stub.started;
import static com.example.wgjc.Stub.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The shows tab and shop jobs through their screens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShowsShopTest {

    // ---- the jobs ----

    @Test
    public void showsTab() throws Exception {
        Stub.signIn("演甲");
        View root = tab(2);
        // The RollPagerView's first child is the ViewPager that holds the banner pages.
        ViewPager banner = (ViewPager) ((RollPagerView) root.findViewById(R.id.roll_view_pager)).getChildAt(0);
        // The banner fills in when the reply is posted to the main looper, so the test waits for
        // pages instead of reading them at once.
        Stub.waitUntil(() -> banner.getChildCount() > 0);
        assertEquals(2, banner.getAdapter().getCount());
        // Tapping the first banner page starts the video player with id 15 and readinfo 1, the
        // values the stub server gives for that banner.
        banner.getChildAt(0).performClick();
        Intent play = started(Play2DVideoS_Activity.class);
        assertEquals(15, play.getIntExtra("id", 0));
        assertEquals(1, play.getIntExtra("readinfo", 0));

        RecyclerView grid = root.findViewById(R.id.recl_xiangluList);
        // 13 rows are a full page of 10 plus a short page of 3.
        pagesThrough(grid, 13);
        assertEquals("评书《三国》", text(row(grid, 10), R.id.tet_dqmc));
        // Tapping a row's cover opens the detail with a string id and type 0.
        row(grid, 0).findViewById(R.id.img_dqfm).performClick();
        Intent xq = started(Ycjj_xq_Activity.class);
        assertEquals("1", xq.getStringExtra("id"));
        assertEquals(0, xq.getIntExtra("type", -1));

        // The four links above the grid open the troupe list with no jump extra, then with jump 2
        // and jump 1, and the service screen with jump 4.
        root.findViewById(R.id.tet_jut).performClick();
        assertFalse(started(Ycjj_Jt_Activity.class).hasExtra("jump"));
        root.findViewById(R.id.tet_juc).performClick();
        assertEquals(2, started(Ycjj_Jt_Activity.class).getIntExtra("jump", 0));
        root.findViewById(R.id.tet_ycs).performClick();
        assertEquals(1, started(Ycjj_Jt_Activity.class).getIntExtra("jump", 0));
        root.findViewById(R.id.tet_ptfw).performClick();
        assertEquals(4, started(Ycjj_pt_Activity.class).getIntExtra("jump", 0));
    }

    @Test
    public void aBannerFailingAfterTheTabIsGoneIsDropped() throws Exception {
        Stub.signIn("演戊");
        MainActivity main = openMainOnTab(2);
        HomeYcjj_Fragment shows = new HomeYcjj_Fragment();
        // The server root is saved so that the finally block can restore it even if commitNow
        // throws, and later tests still reach the stub server.
        String root = MyApplication.ALLSTHING;
        MyApplication.ALLSTHING = "http://127.0.0.1:1/"; // no server there: its banner and list requests fail
        try {
            // commitNow attaches the fragment synchronously, so whatever it reads of ALLSTHING
            // while starting up sees the closed port.
            main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, shows).commitNow();
        } finally {
            MyApplication.ALLSTHING = root;
        }
        // The fragment is removed before its failed replies come back, so the error callbacks run
        // with no view behind them.
        main.getSupportFragmentManager().beginTransaction().remove(shows).commitNow();
        // The test passes once the error branch has logged under "jsonThirdLoginedError", which
        // shows that a late failure on a removed fragment does not crash.
        Stub.waitUntil(() -> !ShadowLog.getLogsForTag("jsonThirdLoginedError").isEmpty());
    }

    @Test
    public void troupeList() throws Exception {
        Stub.signIn("演乙");
        // The list is opened without a jump extra, as the "tet_jut" link opens it.
        Ycjj_Jt_Activity troupes = open(Ycjj_Jt_Activity.class, intentFor(Ycjj_Jt_Activity.class));
        assertEquals("剧团", text(troupes, R.id.tet_title));
        RecyclerView list = troupes.findViewById(R.id.rel_dpList);
        // 12 rows are a full page of 10 plus a short page of 2.
        pagesThrough(list, 12);
        assertEquals("青年话剧团11团", text(row(list, 10), R.id.tet_title));
        // The last row shows "面议" in place of a number.
        assertEquals("面议", text(row(list, 11), R.id.tet_price));
        row(list, 0).findViewById(R.id.ll_dipfw).performClick();
        Intent xq = started(Ycjj_xq_Activity.class);
        assertEquals("14", xq.getStringExtra("id"));
        assertEquals(0, xq.getIntExtra("type", -1));
    }

    @Test
    public void troupeListAsksEachPageOnce() throws Exception {
        Stub.signIn("演己");
        RecyclerView list = open(Ycjj_Jt_Activity.class, intentFor(Ycjj_Jt_Activity.class)).findViewById(R.id.rel_dpList);
        // Two scrolls land while the replies are held back, and the list must settle at exactly
        // 12, so the second stop does not fetch page two again.
        Stub.twoStopsAtTheEnd(list, 12);
    }

    @Test
    public void serviceListKeepsToItsTabAndAsksEachPageOnce() throws Exception {
        Stub.signIn("演庚");
        // jump 4 is the extra that the shows tab's service link sends.
        Ycjj_pt_Activity services = open(Ycjj_pt_Activity.class, intentFor(Ycjj_pt_Activity.class).putExtra("jump", 4));
        TabLayout tabs = services.findViewById(R.id.tablayout);
        RecyclerView list = services.findViewById(R.id.rel_dpList);
        Stub.waitUntil(() -> count(list) == 10);
        // Tab 1 is selected and tab 0 selected again before either reply arrives; the list must
        // still end on tab 0's 10 rows, so tab 1's late reply neither replaces nor extends them.
        Stub.whileRepliesWait(() -> { // the server answers after both taps
            tabs.getTabAt(1).select();
            tabs.getTabAt(0).select();
        });
        Stub.waitUntil(() -> count(list) == 10);
        // The pause and idle give any remaining reply time to land before the count is checked
        // again.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, count(list));
        assertEquals("舞美设计服务1", text(row(list, 0), R.id.tet_title));
        // Paging still works after the tab switch.
        Stub.twoStopsAtTheEnd(list, 12);
    }

    @Test
    public void serviceTabs() throws Exception {
        Stub.signIn("演丙");
        Ycjj_pt_Activity services = open(Ycjj_pt_Activity.class, intentFor(Ycjj_pt_Activity.class).putExtra("jump", 4));
        TabLayout tabs = services.findViewById(R.id.tablayout);
        assertEquals(8, tabs.getTabCount());
        assertEquals("艺术家邀约", tabs.getTabAt(7).getText().toString());
        RecyclerView list = services.findViewById(R.id.rel_dpList);
        // Tab 0 pages through 12 rows like the troupe list.
        pagesThrough(list, 12);
        assertEquals("舞美设计服务1", text(row(list, 0), R.id.tet_title));
        assertEquals("舞美设计服务11", text(row(list, 10), R.id.tet_title));

        tabs.getTabAt(1).select();
        // The wait is on both the count and the first title, so it ends only once tab 1's own 2
        // rows are bound.
        Stub.waitUntil(() -> count(list) == 2 && "舞台搭建服务1".equals(text(row(list, 0), R.id.tet_title)));
        row(list, 0).findViewById(R.id.ll_dipfw).performClick();
        Intent xq = started(Ycjj_xq_Activity.class);
        assertEquals("113", xq.getStringExtra("id"));
        // Rows on the service screen open the detail with type 4, where the troupe list gives type
        // 0.
        assertEquals(4, xq.getIntExtra("type", 0));
    }

    @Test
    public void serviceTypeGridShowsEachTypesName() throws Exception {
        // This test needs no server: the adapter is driven by hand, with a bare RecyclerView as
        // the parent.
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        fwlx_Adapter types = new fwlx_Adapter(grid.getContext(), new JSONArray("[{\"type_name\":\"舞美设计\"},{\"type_name\":\"舞台搭建\"}]"));
        fwlx_Adapter.myViewHodler h = types.onCreateViewHolder(grid, 0);
        // Binding position 1 shows the second entry's type_name.
        types.onBindViewHolder(h, 1);
        assertEquals("舞台搭建", text(h.itemView, R.id.tet_name));
    }

    @Test
    public void showDetail() throws Exception {
        Stub.signIn("演丁");
        Ycjj_xq_Activity show = open(Ycjj_xq_Activity.class, intentFor(Ycjj_xq_Activity.class).putExtra("id", "29").putExtra("type", 2));
        View v = show.getWindow().getDecorView();
        // The detail loads asynchronously, so the test waits for the title before reading the
        // other fields.
        Stub.waitUntil(() -> "城市大剧院".equals(text(v, R.id.tet_title)));
        assertEquals("城市大剧院：可承接各类舞台演出。", text(v, R.id.tet_cont));
        assertEquals("￥15000-40000", text(v, R.id.tet_price));
        assertEquals(2, ((ViewPager) ((RollPagerView) v.findViewById(R.id.roll_view_pager)).getChildAt(0)).getAdapter().getCount());
        assertEquals(2, count(v.findViewById(R.id.recl_pics)));
        // The ll_jc link opens the web screen with the URL and title taken from the detail reply.
        v.findViewById(R.id.ll_jc).performClick();
        Intent web = started(GgWeb_Activity.class);
        assertEquals("https://example.com/theatre/29", web.getStringExtra("url"));
        assertEquals("城市大剧院", web.getStringExtra("title"));
        // As Stub.tap notes, butterknife takes the next tap only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.rl_bottom).performClick();
        // The bottom bar starts a dial intent whose data is a tel: URI. It is read from the
        // activity's shadow, not through started.
        assertEquals("tel:01088880029", shadowOf(show).getNextStartedActivity().getDataString());
    }

    @Test
    public void shopTab() throws Exception {
        Stub.signIn("购甲");
        View root = tab(3);
        RecyclerView list = root.findViewById(R.id.recl_shopList);
        Stub.waitUntil(() -> count(list) == 6);
        assertEquals("戏曲脸谱摆件", text(row(list, 0), R.id.tet_dqmc));
        assertEquals("￥68", text(row(list, 0), R.id.tet_price));
        row(list, 1).findViewById(R.id.img_dqfm).performClick();
        // The cover of row 1 opens the goods detail with the goods id "2" as a string.
        assertEquals("2", started(shop_xq_Activity.class).getStringExtra("id"));
        root.findViewById(R.id.tet_gwc).performClick();
        started(shop_gwc_Activity.class);
    }

    @Test
    public void goodsDetailAddsToCart() throws Exception {
        // The signed-in user's JSON is kept so the test can query the server cart directly.
        JSONObject me = Stub.signIn("购乙");
        shop_xq_Activity goods = open(shop_xq_Activity.class, intentFor(shop_xq_Activity.class).putExtra("id", "2").putExtra("type", 0));
        View v = goods.getWindow().getDecorView();
        Stub.waitUntil(() -> "话剧剧本集".equals(text(v, R.id.tet_title)));
        assertEquals("￥45", text(v, R.id.tet_price));
        assertEquals(2, ((ViewPager) ((RollPagerView) v.findViewById(R.id.roll_view_pager)).getChildAt(0)).getAdapter().getCount());
        assertEquals(3, count(v.findViewById(R.id.recl_pics)));
        v.findViewById(R.id.tet_addgwc).performClick();
        // Adding to the cart is an async request, so the server cart is polled until it holds one
        // of goods "2".
        Stub.waitUntil(() -> cartNum(me, "2") == 1);
    }

    @Test
    public void cart() throws Exception {
        JSONObject me = Stub.signIn("购丙");
        // Goods "1" once and goods "3" twice give the cart two rows.
        add(me, "1", 1);
        add(me, "3", 2);
        RecyclerView list = openCart();
        assertEquals("戏曲脸谱摆件", text(row(list, 0), R.id.tet_itemmc));
        assertEquals("2", text(row(list, 1), R.id.tet_num));
        // A row's price is its line total: 2 of goods "3" at 99 each give ￥198.
        assertEquals("￥198", text(row(list, 1), R.id.tet_price));
        // The select-all box is in the bar, not in a row. Ticking it totals both rows: 68 + 198 =
        // 266.
        bar(list).findViewById(R.id.cb_sel).performClick();
        assertEquals("￥266", text(bar(list), R.id.tet_price));
        row(list, 0).findViewById(R.id.img_dpfm).performClick();
        assertEquals("1", started(shop_xq_Activity.class).getStringExtra("id"));
    }

    // ---- the rules ----

    @Test
    public void cartTotalsSelectedRowsAndKeepsQuantityIn1To99() throws Exception {
        JSONObject me = Stub.signIn("购丁");
        // 98 of goods "5" and 1 of goods "6" sit next to both limits of the quantity.
        add(me, "5", 98);
        add(me, "6", 1);
        RecyclerView list = openCart();
        View v = bar(list);
        row(list, 0).findViewById(R.id.cb_sel).performClick();
        // Selecting row 0 alone totals 98 × 36 = 3528, so goods "5" costs 36.
        assertEquals("￥3528", text(v, R.id.tet_price));
        row(list, 0).findViewById(R.id.tet_jia).performClick();
        // The first plus tap takes 98 to 99 and the second leaves it at 99. The total becomes 99 ×
        // 36 = 3564.
        row(list, 0).findViewById(R.id.tet_jia).performClick();
        assertEquals("99", text(row(list, 0), R.id.tet_num));
        assertEquals("￥3564", text(v, R.id.tet_price));
        // Minus at 1 keeps the quantity at 1, and the total does not change because row 1 is not
        // selected.
        row(list, 1).findViewById(R.id.tet_jian).performClick();
        assertEquals("1", text(row(list, 1), R.id.tet_num));
        assertEquals("￥3564", text(v, R.id.tet_price));
        row(list, 1).findViewById(R.id.cb_sel).performClick();
        // Selecting row 1 adds its price: 3623 − 3564 = 59.
        assertEquals("￥3623", text(v, R.id.tet_price));
    }

    // ---- helpers ----

    /** MainActivity opened on tab i, as the app resumes it; the tab's view */
    private static View tab(int i) {
        // This relies on the fragment manager listing the tab fragments in tab order, so that
        // index i is tab i.
        return openMainOnTab(i).getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** a full first page, the next rows once each after a scroll to the end, then no more asks after the short page */
    private static void pagesThrough(RecyclerView list, int all) throws Exception {
        // `all` must end in a short page after the first 10 rows; with a full second page the
        // screen would ask again and the last check would fail.
        Stub.waitUntil(() -> count(list) == 10);
        scrollToEnd(list);
        Stub.waitUntil(() -> count(list) == all);
        // The count of reply log entries is taken before the second scroll, so any new request
        // made after it would show up as a larger count.
        int replies = ShadowLog.getLogsForTag("ThirdLoginedResponse").size();
        scrollToEnd(list);
        // The screen asks 500 ms after the scroll stops. Sleeping and idling gives a request made
        // there the chance to reply before the counts are compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, count(list));
        assertEquals(replies, ShadowLog.getLogsForTag("ThirdLoginedResponse").size());
    }


    private static RecyclerView openCart() {
        RecyclerView list = open(shop_gwc_Activity.class, intentFor(shop_gwc_Activity.class)).findViewById(R.id.rel_scList);
        // Both cart tests seed exactly two goods, so the wait for 2 rows marks the end of the
        // first load.
        Stub.waitUntil(() -> count(list) == 2);
        return list;
    }

    /** the cart's bottom bar (select-all, total), below the list whose rows have the same ids */
    private static View bar(RecyclerView list) {
        // The rows reuse the bar's ids (cb_sel, tet_price), so a search from the screen root could
        // hit a row. The bar is instead taken as the sibling right after the list.
        ViewGroup root = (ViewGroup) list.getParent();
        return root.getChildAt(root.indexOfChild(list) + 1);
    }

    private static void add(JSONObject me, String goods, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            // Each unit is a separate server call, so 98 units mean 98 requests.
            callAs(me, "wg_AddItemToCar", "id", goods);
        }
    }

    /** how many of the goods the server holds in the user's cart */
    private static int cartNum(JSONObject me, String goods) throws Exception {
        // An absent goods gives 0, so a waitUntil on cartNum keeps polling until the row appears.
        JSONArray rows = callAs(me, "wg_GetGwcItem").getJSONArray("data");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("id").equals(goods)) {
                return rows.getJSONObject(i).getInt("item_num");
            }
        }
        return 0;
    }
}
