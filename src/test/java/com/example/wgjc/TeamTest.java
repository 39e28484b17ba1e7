/*
 * Drives the team screens and several adapters through Robolectric and the Stub helpers. A leader
 * loads an invitation message and shares it two ways, and a second user joins with the code the
 * server issues. The month and week calendar views are drawn onto a recording Canvas that turns
 * each day into a string of badge names, dot colours and texts. The calendar and accounting
 * adapters are bound again and again into one holder, the way a list recycles rows, and each bound
 * row is read back as text. The calendar-rows test puts MainActivity.cityJsonObj back in a finally
 * block; the MyApplication flags and type table set by other tests are left as they were set.
 */
package com.example.wgjc;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.example.wgjc.Adapter.GetCanlendarItemAll_Adapter;
import com.example.wgjc.Adapter.GetCanlendarItem_Adapter;
import com.example.wgjc.Adapter.JzlsItem_Adapter;
import com.example.wgjc.Adapter.TripType_Adapter;
import com.example.wgjc.Have_LoginRegist.Scheduler_Activity;
import com.example.wgjc.Home_Activity.KeepAccounts_Activity;
import com.example.wgjc.Home_Activity.SchecuceGroup.InputTeam_Activity;
import com.example.wgjc.Home_Activity.SchecuceGroup.NewUser_YActivity;
import com.example.wgjc.Home_Activity.TeamManger.InvitarOrther_Activity;
import com.example.wgjc.Home_Activity.TripCategory_Activity;
import com.example.wgjc.JavaBean.GetCanlendarItem_JavaBean;
import com.example.wgjc.Utils.DateUitls;
import com.example.wgjc.Utils.MyApplication;
import com.example.wgjc.group.IndexMonthView;
import com.example.wgjc.group.IndexWeekView;
import com.google.gson.Gson;
import com.haibin.calendarview.BaseView;
import com.haibin.calendarview.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.example.wgjc.Stub.intentFor;
import static com.example.wgjc.Stub.open;
import static com.example.wgjc.Stub.prefs;
import static com.example.wgjc.Stub.row;
import static com.example.wgjc.Stub.started;
import static com.example.wgjc.Stub.tap;
import static com.example.wgjc.Stub.text;
import static com.example.wgjc.Stub.type;
import static com.example.wgjc.Stub.waitStarted;
import static com.example.wgjc.Stub.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team invitation and joining, the empty screens, the calendar cells and rows, the accounting and trip-type rows. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * The Robolectric application. It supplies the package-manager shadow, the queue of started
     * activities and the resource entry names used to name drawn bitmaps and backgrounds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void invitationLoadsThenSendsByWeChatAndSms() throws Exception {
        // invitationCode() reads Muser_id and Muser_token from prefs, so a signed-in session must
        // exist before the code is fetched.
        Stub.signIn("队长");
        InvitarOrther_Activity a = Robolectric.setupActivity(InvitarOrther_Activity.class);
        TextView msg = a.findViewById(R.id.tet_invitarMsg);
        // The message comes back from the server asynchronously, so the test waits until the
        // TextView is non-empty before it compares it with the code.
        Stub.waitUntil(() -> msg.getText().length() > 0);
        // The code is fetched straight from the server, independent of the screen, so the message
        // can be checked to contain it.
        String code = invitationCode();
        assertTrue(msg.getText().toString().contains(code));

        // WeChat: the share board offers WEIXIN; the pick shares the LinkedME link carrying the code
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // A fake activity is registered that accepts plain-text ACTION_SEND in the default
        // category, so a text share has an installed target to resolve to.
        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
        pm.addActivityIfNotPresent(wx);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        pm.addIntentFilterForActivity(wx, send);
        tap(a.findViewById(R.id.btn_sendWeixin));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WEIXIN", shadowOf(board).getItems()[0].toString());
        shadowOf(board).clickOnItem(0);
        // The share pick starts a wrapping intent whose EXTRA_INTENT holds the real send intent.
        // Unwrapping it gives access to the subject and text that were shared.
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("快来加入我的团队吧！！！", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must be the on-screen message, then a newline, then a link that carries
        // the code as a Code= parameter.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(msg.getText() + "\n"));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Code=" + code));
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());

        // The SMS button shows no share board. It starts ACTION_SENDTO with a bare smsto: address
        // and puts the message in sms_body.
        tap(a.findViewById(R.id.btn_sendTongxun));
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals(msg.getText().toString(), sms.getStringExtra("sms_body"));
    }

    @Test
    public void joiningByCodeTellsEachAnswerApart() throws Exception {
        Stub.signIn("队长");
        // The leader's code is read before the member signs in. The member's JSON is kept because
        // its mobile number is needed later to sign in again.
        String code = invitationCode();
        JSONObject member = Stub.signIn("队员");
        // Opening the screen with the codeMys extra prefills the code field, which the next
        // assertion checks.
        InputTeam_Activity a = input(code);
        assertEquals(code, text(a, R.id.edit_invaterCode));
        tap(a.findViewById(R.id.btn_creatG));
        // The first join succeeds: MainActivity opens, a success toast shows and the input screen
        // finishes.
        waitStarted(MainActivity.class);
        assertEquals("加入成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // A second join with the same code must report an existing membership. A changed code must
        // report that it does not exist, and neither error closes the screen.
        a = input(code);
        tap(a.findViewById(R.id.btn_creatG));
        waitToast("您已经是该团队成员");
        type(a, R.id.edit_invaterCode, "no" + code);
        tap(a.findViewById(R.id.btn_creatG));
        waitToast("邀请码不存在");
        assertFalse(a.isFinishing());

        // signed in elsewhere: this session's token is stale
        Stub.call("login1.php", "username", member.getString("mobile"), "password", "pw123456");
        // Joining with that token sends the user to Scheduler_Activity with the other-device
        // toast. The default "x" shows that Muser_id was written as empty rather than removed.
        tap(a.findViewById(R.id.btn_creatG));
        waitStarted(Scheduler_Activity.class);
        assertEquals("您的帐号已在其他设备上登录，请重新登录后再操作", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("Muser_id", "x"));

        // A null code puts a null extra. Pressing back on that screen must still return to
        // MainActivity and finish it.
        a = input(null);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitStarted(MainActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyScreensOpenAndNewUserBackReturnsToMain() {
        // These two screens are only set up; the test fails only if setup throws.
        Robolectric.setupActivity(KeepAccounts_Activity.class);
        Robolectric.setupActivity(TripCategory_Activity.class);
        NewUser_YActivity n = Robolectric.setupActivity(NewUser_YActivity.class);
        // Tapping create and then pressing back must still end on MainActivity, with the new-user
        // screen finishing.
        tap(n.findViewById(R.id.btn_creatG));
        n.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        started(MainActivity.class);
        assertTrue(n.isFinishing());
    }

    @Test
    public void calendarCellsDrawBadgeOrDotsAndLabels() {
        // Badge mode (bNongL off, g_bXcBjqh on): each day that has schemes draws one bitmap whose
        // resource depends on its scheme colours, followed by the first scheme's title.
        MyApplication.bNongL = false;
        MyApplication.g_bXcBjqh = true;
        // Day 1 gives [bj_4] and its first title cut to three characters in the month view but
        // four in the week view (next line). Day 2 gives [bj_10] 蓝. Day 3, whose only scheme has
        // colour 112233, gives [bj_1] 隐. Days 4 to 7 show only their numbers.
        assertEquals("[bj_4] 演出排 1 [bj_10] 蓝 2 [bj_1] 隐 3 4 5 6 7 ", draw(new IndexMonthView(app)));
        assertEquals("[bj_4] 演出排练 1 [bj_10] 蓝 2 [bj_1] 隐 3 4 5 6 7 ", draw(new IndexWeekView(app)));
        // dots: colour 0 and 112233 draw none, at most 8; with no dot drawn there is no text either
        MyApplication.g_bXcBjqh = false;
        // Day 2 has twelve blue schemes, but the expected string has only eight blue dots, written
        // as ARGB hex ff0000ff. On day 1, red and green give dots while colours 0 and 112233 are
        // skipped.
        String blue = "●ff0000ff ".repeat(8);
        assertEquals("●ffff0000 ●ff00ff00 演出排 1 " + blue + "蓝 2 3 4 5 6 7 ", draw(new IndexMonthView(app)));
        assertEquals("●ffff0000 ●ff00ff00 演出排练 1 " + blue + "蓝 2 3 4 5 6 7 ", draw(new IndexWeekView(app)));
        // bNongL: solar term, then Gregorian festival, then traditional festival, then lunar; no scheme text
        MyApplication.bNongL = true;
        // Day 4 has a solar term and a Gregorian festival and shows 立春. Day 5 has Gregorian and
        // traditional festivals and shows 元旦. Day 6 shows 春节. The other days show their lunar
        // text. Each label is drawn before the day number, and scheme titles disappear while the
        // dots stay.
        String labels = "初一 1 " + blue + "初二 2 初三 3 立春 4 元旦 5 春节 6 初七 7 ";
        assertEquals("●ffff0000 ●ff00ff00 " + labels, draw(new IndexMonthView(app)));
        assertEquals("●ffff0000 ●ff00ff00 " + labels, draw(new IndexWeekView(app)));
    }

    @Test
    public void calendarRowsShowTheirOwnEntryInARecycledRow() throws Exception {
        // cityJsonObj is a static map from city code to name. The test swaps in a two-city table
        // and restores the original in finally, so later tests see it unchanged.
        JSONObject cities = MainActivity.cityJsonObj;
        MainActivity.cityJsonObj = new JSONObject("{\"110100\":{\"name\":\"北京市\"},\"310100\":{\"name\":\"上海市\"}}");
        try {
            // Start time in epoch seconds. Each later entry starts 7200 s (two hours) after the
            // one before.
            long t = 1600000200;
            // The settled entry: permission 1, type 501, unlocked, total 300 split into deposit
            // 100 and balance 200, both settled.
            JSONObject settled = entry(t, "排练", "110100", "1", "501", 0, account(300, "1"));
            // the bean rows: a settled entry, a locked one (its own time, name, city and colour only), an unsettled one
            List<GetCanlendarItem_JavaBean.DataBean> beans = new ArrayList<>();
            for (JSONObject e : new JSONObject[]{settled, entry(t + 7200, "外出", "310100", "2", "504", 1, account(600, "1")),
                    entry(t + 14400, "演出", "110100", "3", "503", 0, account(900, "0"))}) {
                // Gson maps each server-shaped JSON entry onto the bean the first adapter takes.
                beans.add(new Gson().fromJson(e.toString(), GetCanlendarItem_JavaBean.DataBean.class));
            }
            // Permission 1 shows 公开 and 3 shows 团队所有成员. 北京市 shows as 北京. The locked entry
            // (has_lock 1) shows only time, title, city and its red_item colour. Settled money
            // adds ✓ icons, unsettled money shows none. Types 501, 504 and 503 map to qblue_item,
            // red_item and yellow_item.
            assertEquals(Arrays.asList(hm(t) + " 排练 排练人 北京 公开 排练备注 300 100 ✓ 200 ✓ [qblue_item]",
                    hm(t + 7200) + " 外出 上海 [red_item]",
                    hm(t + 14400) + " 演出 演出人 北京 团队所有成员 演出备注 900 300 600 [yellow_item]"),
                    rows(new GetCanlendarItem_Adapter(app, beans, "")));
            // the JSON rows: a settled entry, an unsettled one of an unknown city, one with no account
            JSONArray all = new JSONArray().put(settled).put(entry(t + 7200, "外出", "999999", "2", "504", 0, account(600, "0")))
                    .put(entry(t + 14400, "演出", "310100", "4", "503", 0, null));
            assertEquals(Arrays.asList(hm(t) + ":00 排练 排练人 北京 公开 排练备注 300 100 ✓ 200 ✓ [qblue_item]",
                    hm(t + 7200) + ":00 外出 外出人 仅自己 外出备注 600 200 400 [red_item]",
                    hm(t + 14400) + ":00 演出 演出人 上海 指定团队成员 演出备注 [yellow_item]"),
                    rows(new GetCanlendarItemAll_Adapter(app, all)));
        } finally {
            MainActivity.cityJsonObj = cities;
        }
    }

    @Test
    public void accountHistoryDeletesTheDeletedRowsTypeName() throws Exception {
        // The jzmoren map gives the names for type ids 101 to 103; jzmodi is empty.
        MyApplication.myTypesJsonObj = new JSONObject("{\"data\":{\"jzmodi\":\"\",\"jzmoren\":{\"101\":\"餐饮\",\"102\":\"交通\",\"103\":\"住宿\"}}}");
        JSONArray records = new JSONArray();
        // Three records of types 101, 102 and 103, which map to 餐饮, 交通 and 住宿.
        for (int i = 1; i <= 3; i++) {
            records.put(new JSONObject().put("creat_time", "1600000200").put("type", "10" + i).put("money", "5")
                    .put("content", "").put("entertainers_id", "7"));
        }
        JzlsItem_Adapter history = new JzlsItem_Adapter(app, records);
        JzlsItem_Adapter.myViewHolder h = holder(history);
        for (int i : new int[]{0, 1, 2, 1, 0}) {  // scrolled down and back up
            // Binding the rows out of order and twice each must not change JzTypelistes. Deleting
            // row 0 must remove exactly 餐饮 and keep the other two names in order.
            history.onBindViewHolder(h, i);
        }
        history.deleItem(0);
        assertEquals(Arrays.asList("交通", "住宿"), history.JzTypelistes);
    }

    @Test
    public void tripTypeTappedAfterADragGivesItsNewPosition() {
        TripCategory_Activity a = Robolectric.setupActivity(TripCategory_Activity.class);
        // A real RecyclerView, set as the activity's content, lays out rows and reuses their
        // holders.
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        TripType_Adapter types = new TripType_Adapter(a, new ArrayList<>(Arrays.asList("排练", "演出")),
                new int[]{R.drawable.red_item, R.drawable.blue_item}, new ArrayList<>(Arrays.asList(0, 1)), new ArrayList<>());
        List<Integer> tapped = new ArrayList<>();
        types.setOnItemClickListener((v, position) -> tapped.add(position));
        list.setAdapter(types);
        a.setContentView(list);
        // Row 1 is laid out before the move, so a holder already exists at that position.
        row(list, 1);
        // After item 0 moves to 1, 排练 is second. The tap must report its current position 1, not
        // the 0 its view was first bound at.
        types.itemMove(0, 1);
        assertEquals("排练", text(row(list, 1), R.id.tet_typeName));
        tap(row(list, 1).findViewById(R.id.tet_typeName));
        assertEquals(Arrays.asList(1), tapped);
    }

    // ---- helpers ----

    /** one week of days drawn by v: badges as [name], dots as ●colour, texts as drawn */
    private String draw(BaseView v) {
        // Seven in-month days numbered 1 to 7, with lunar texts 初一 to 初七.
        List<Calendar> days = new ArrayList<>();
        String[] lunar = {"初一", "初二", "初三", "初四", "初五", "初六", "初七"};
        for (int i = 0; i < 7; i++) {
            Calendar c = new Calendar();
            c.setDay(i + 1);
            c.setCurrentMonth(true);
            c.setLunar(lunar[i]);
            days.add(c);
        }
        // Day 1 gets four schemes: red, colour 0, colour 112233 and green, in that order. Day 2
        // gets twelve blue schemes, and day 3 gets one scheme of colour 112233. Days 4 to 6 get
        // overlapping festival and solar-term labels.
        days.get(0).setSchemes(new ArrayList<>(Arrays.asList(new Calendar.Scheme(Color.RED, "演出排练会"),
                new Calendar.Scheme(0, "零"), new Calendar.Scheme(112233, "隐"), new Calendar.Scheme(Color.GREEN, "绿"))));
        for (int i = 0; i < 12; i++) {
            days.get(1).getSchemes().add(new Calendar.Scheme(Color.BLUE, "蓝"));
        }
        days.get(2).getSchemes().add(new Calendar.Scheme(112233, "隐"));
        days.get(3).setSolarTerm("立春");
        days.get(3).setGregorianFestival("元旦");
        days.get(4).setGregorianFestival("元旦");
        days.get(4).setTraditionFestival("春节");
        days.get(5).setTraditionFestival("春节");
        StringBuilder out = new StringBuilder();
        // This Canvas records only drawText, drawCircle and drawBitmap, in call order. Any other
        // drawing call leaves no trace in the string.
        Canvas canvas = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text).append(' ');
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                out.append('●').append(Integer.toHexString(paint.getColor())).append(' ');
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                // Each bitmap is named by the resource it was decoded from, through the
                // Robolectric bitmap shadow.
                out.append('[').append(app.getResources().getResourceEntryName(shadowOf(bitmap).getCreatedFromResId())).append("] ");
            }
        };
        // The days are handed to the view, then a 700 by 100 strip is laid out before drawing.
        v.setup(days);
        v.layout(0, 0, 700, 100);
        v.draw(canvas);
        return out.toString();
    }

    /** a calendar entry as the server sends it, an hour long */
    private static JSONObject entry(long start, String title, String city, String permission, String typeId, int lock,
                                    JSONObject account) throws Exception {
        // Times are strings, as the server sends them, and end is start plus 3600. rname and
        // content are built from the title (for example 排练 gives 排练人 and 排练备注). putOpt leaves
        // account out when it is null, which gives the no-account case.
        return new JSONObject().put("start_time", "" + start).put("end_time", "" + (start + 3600)).put("title", title)
                .put("rname", title + "人").put("content", title + "备注").put("city", city).put("visible_permission", permission)
                .put("type_id", typeId).put("has_lock", lock).putOpt("account", account);
    }

    /** an entry's money: a third paid as deposit, both parts settled or not */
    private static JSONObject account(int total, String settled) throws Exception {
        // Deposit is an integer third and Balance is the rest: 300 gives 100 and 200, 600 gives
        // 200 and 400, 900 gives 300 and 600.
        return new JSONObject().put("Total", "" + total).put("Deposit", "" + total / 3).put("Balance", "" + (total - total / 3))
                .put("Settle_deposit", settled).put("Settle_balance", settled);
    }

    /** the hour and minute a calendar row shows for these seconds */
    private static String hm(long seconds) {
        // getDateToStringX takes milliseconds. The part after the first 11 characters is the start
        // time the bean rows show.
        return DateUitls.getDateToStringX(seconds * 1000).substring(11);
    }

    /** a row holder of the adapter, made in a list */
    private static <H extends RecyclerView.ViewHolder> H holder(RecyclerView.Adapter<H> adapter) {
        // A parent with a layout manager is passed so the row inflates inside a list. The view
        // type is always 0.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        return adapter.onCreateViewHolder(list, 0);
    }

    /** each calendar row bound in turn into one holder, as a list recycles it: its shown texts, ✓ for a settled icon, its colour */
    private <H extends RecyclerView.ViewHolder> List<String> rows(RecyclerView.Adapter<H> adapter) {
        // A single holder is rebound for every position, so anything a bind leaves set and the
        // next bind does not reset shows up in the next row's text.
        H h = holder(adapter);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(h, i);
            StringBuilder out = new StringBuilder();
            for (int id : new int[]{R.id.te_beginTime, R.id.te_names, R.id.tet_title, R.id.te_city, R.id.te_gongKai, R.id.te_Beizhu,
                    R.id.tet_sum, R.id.tet_Dmoney, R.id.img_getD, R.id.tet_Wmoney, R.id.img_getM}) {
                View v = h.itemView.findViewById(id);
                // A view that is not a TextView (a settle icon) counts as ✓ when it is shown.
                String shown = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "✓";
                // A view counts only if it and every ancestor up to the row root are VISIBLE; one
                // hidden parent blanks it.
                for (View p = v; p != h.itemView; p = (View) p.getParent()) {
                    shown = p.getVisibility() == View.VISIBLE ? shown : "";
                }
                // Empty results are skipped, so fields a row hides leave no gap in the string.
                out.append(shown.isEmpty() ? "" : shown + " ");
            }
            // The row's colour bar is named by the drawable resource its background was created
            // from.
            Drawable bar = h.itemView.findViewById(R.id.tv_items).getBackground();
            rows.add(out + "[" + app.getResources().getResourceEntryName(shadowOf(bar).getCreatedFromResId()) + "]");
        }
        return rows;
    }

    /** the signed-in user's own team code, as the server gives it */
    private static String invitationCode() throws Exception {
        // entertainers_id is sent empty, and the code is read from data.code in the reply.
        return Stub.call("getInvitationCode.php", "entertainers_id", "", "create_user_id", prefs().getString("Muser_id", ""),
                "user_token", prefs().getString("Muser_token", "")).getJSONObject("data").getString("code");
    }

    private static InputTeam_Activity input(String code) {
        // A null code still puts the codeMys key, with a null value.
        return open(InputTeam_Activity.class, intentFor(InputTeam_Activity.class).putExtra("codeMys", code));
    }
}
