// Stub of the app's server (the real one can't be had), written from the app's calls.
// Video files: banners, the video lists and their filters, likes, favourites, watch history, comments.
// Videos, sub-types, banners and the latest apk come from seed.json ("videos", "video_stypes",
// "video_stypes3", "video_banners", "apk_version"); what users do is kept here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

final class Videos {

    /** rows per page of every paged list (the app asks again only after a full page) */
    private static final int PAGE = 10;

    private static final class Comment {
        String id;
        String videoId;
        String userId;
        String title;
        long time;
        final Set<String> likers = new HashSet<>();
    }

    private Videos() {
    }

    static void register(StubServer s) {
        State st = s.state;
        // video id -> ids of the users who gave it a flower (like)
        Map<String, Set<String>> likes = new HashMap<>();
        // user id -> favourite video ids, in the order added
        Map<String, LinkedHashSet<String>> favs = new HashMap<>();
        // user id -> watched video ids, the last watched at the end
        Map<String, LinkedHashSet<String>> history = new HashMap<>();
        // video id -> views recorded by the players
        Map<String, Integer> views = new HashMap<>();
        // every comment, in the order posted
        List<Comment> comments = new ArrayList<>();

        // one list row: the seeded video with its live counts, the caller's like flag, and its clip and ad as
        // full URLs under the root the request came to (the app hands a row's url and ggurl to the players as they come)
        BiFunction<JsonObject, Req, JsonObject> row = (v, r) -> {
            State.User u = actor(st, r);
            String id = v.get("id").getAsString();
            Set<String> l = likes.getOrDefault(id, Collections.emptySet());
            JsonObject o = v.deepCopy();
            o.addProperty("img", v.get("img1").getAsString());   // the grids and favourites read the cover as img
            o.addProperty("flow_num", v.get("flow_num").getAsInt() + l.size());
            o.addProperty("dianp_num", comments.stream().filter(c -> c.videoId.equals(id)).count());
            o.addProperty("view_num", v.get("view_num").getAsInt() + views.getOrDefault(id, 0));
            o.addProperty("flag", u != null && l.contains(u.id) ? 1 : 0);
            o.addProperty("url", full(r, v.get("url").getAsString()));
            o.addProperty("ggurl", full(r, v.get("ggurl").getAsString()));
            return o;
        };
        Function<String, JsonObject> video = id -> {
            for (JsonElement e : st.seed.getAsJsonArray("videos")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        };
        // page "page" (from 0) of the videos the filter keeps, as rows for the caller
        BiFunction<Req, Predicate<JsonObject>, String> list = (r, keep) -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("videos")) {
                if (keep.test(e.getAsJsonObject())) {
                    rows.add(row.apply(e.getAsJsonObject(), r));
                }
            }
            return StubServer.ok(page(rows, r.param("page")));
        };

        // GET_AD_SY: banners of a screen. Params: type ("10" home tab, "11" shows tab). data [{image, link, title, linkcs}].
        s.route("get_ad_sy.php", r -> {
            JsonElement b = st.seed.getAsJsonObject("video_banners").get(r.param("type"));
            return StubServer.ok(b != null ? b : new JsonArray());
        });

        // GET_ISVIP: params action_user_id, user_token. 1 a member; 0 not; 4 stale token.
        s.route("get_isvip.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return u.vip == 1 ? StubServer.reply(1, "会员", null) : StubServer.reply(0, "您还不是会员", null);
        });

        // UPDATABANBEN: params version_number (the app's versionCode). data {status (2 a newer apk), cont, url}.
        s.route("check_version_number_apk.php", r -> {
            JsonObject latest = st.seed.getAsJsonObject("apk_version");
            Map<String, Object> data = new LinkedHashMap<>();
            boolean older = num(r.param("version_number")) < latest.get("version_number").getAsInt();
            data.put("status", older ? 2 : 1);
            data.put("cont", older ? latest.get("cont").getAsString() : "已是最新版本");
            data.put("url", older ? latest.get("url").getAsString() : "");
            return StubServer.ok(data);
        });

        // SEARCH_FL_FW: the home tab's recommended groups. Params action_user_id, user_token.
        // data: the videos with tj_type "1" (好戏推荐) or "2" (名人馆); the app keeps ten of each.
        s.route("wg_serach_fl_fw.php", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("videos")) {
                String t = e.getAsJsonObject().get("tj_type").getAsString();
                if (t.equals("1") || t.equals("2")) {
                    data.add(row.apply(e.getAsJsonObject(), r));
                }
            }
            return StubServer.ok(data);
        });

        // The paged lists: params action_user_id, user_token, the filters below, page. data [video rows].
        // GET_VIDEO_LIST (home genre tabs): type.
        s.route("wg_getVList.php", r -> list.apply(r, v -> is(v, "type", r.param("type"))));
        // GET_VRVIDEO_LIST (VR专区): type, stype.
        s.route("wg_getVrList.php", r -> list.apply(r, v -> is(v, "list", "vr")
                && is(v, "type", r.param("type")) && is(v, "stype", r.param("stype"))));
        // GET_2DVIDEO_LIST (精彩演出): type, stype, stype3.
        s.route("wg_get2DList.php", r -> list.apply(r, v -> is(v, "list", "2d") && is(v, "type", r.param("type"))
                && is(v, "stype", r.param("stype")) && is(v, "stype3", r.param("stype3"))));
        // GET_ZSVIDEO_LIST (艺术知识) and GET_MRGVIDEO_LIST (名人馆): type, stype (the app sends both empty).
        s.route("wg_getZSList.php", r -> list.apply(r, v -> is(v, "list", "zs")
                && is(v, "type", r.param("type")) && is(v, "stype", r.param("stype"))));
        s.route("wg_getMrgList.php", r -> list.apply(r, v -> is(v, "list", "mrg")
                && is(v, "type", r.param("type")) && is(v, "stype", r.param("stype"))));
        // GET_JXVIDEO_LIST (a recommended group's "see all"): type = the group's tj_type, stype.
        s.route("wg_getJxList.php", r -> list.apply(r, v -> v.get("tj_type").getAsString().equals(r.param("type"))
                && is(v, "stype", r.param("stype"))));
        // GET_SVIDEO_LIST (search): title = the words sought in the title, stype.
        s.route("wg_getSearchVList.php", r -> list.apply(r, v -> v.get("title").getAsString().contains(r.param("title"))
                && is(v, "stype", r.param("stype"))));

        // GET_VRSTYPE_LIST: the sub-type chips. Params type ("" for all). data {"<type>": [{name}]}; chip 0 is 全部.
        s.route("wg_getVrSTypeList.php", r -> {
            JsonObject all = st.seed.getAsJsonObject("video_stypes");
            if (r.param("type").isEmpty()) {
                return StubServer.ok(all);
            }
            JsonObject one = new JsonObject();
            if (all.has(r.param("type"))) {
                one.add(r.param("type"), all.get(r.param("type")));
            }
            return StubServer.ok(one);
        });
        // GET_VRSTYPE3_LIST: the third-level chips of 精彩演出. Params type. data [{name}].
        s.route("wg_getVrSTypeList3.php", r -> StubServer.ok(st.seed.getAsJsonArray("video_stypes3")));

        // GET_VIDEO_INFO: params action_user_id, user_token, id. data [the video row]; 0 no such video.
        s.route("get_video_info", r -> {
            JsonObject v = video.apply(r.param("id"));
            if (v == null) {
                return StubServer.reply(0, "视频不存在", null);
            }
            JsonObject o = row.apply(v, r);
            o.add("ggurl", v.get("ggurl"));   // its reader puts ALLSTHING in front of this ggurl
            return StubServer.ok(Collections.singletonList(o));
        });

        // GET_FLGG: related videos (same genre). Params id. data [{id, url, jianj, is3d, img, title}]; 0 none.
        s.route("get_ad_fl.php", r -> {
            JsonObject v = video.apply(r.param("id"));
            JsonArray data = new JsonArray();
            for (JsonElement e : st.seed.getAsJsonArray("videos")) {
                JsonObject o = e.getAsJsonObject();
                if (v != null && o != v && o.get("type").equals(v.get("type"))) {
                    data.add(row.apply(o, r));
                }
            }
            return data.size() == 0 ? StubServer.reply(0, "暂无相关视频", null) : StubServer.ok(data);
        });

        // ADD_VIDEO_DZ / DEL_VIDEO_DZ: a flower for a video. Params item_id, action_user_id, user_token.
        // 1 done; 2 already given / not given; 3 no such video; 4 stale token (the app then opens sign-in).
        s.route("add_video_dz", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (video.apply(r.param("item_id")) == null) {
                return StubServer.reply(3, "视频不存在", null);
            }
            return likes.computeIfAbsent(r.param("item_id"), k -> new HashSet<>()).add(u.id)
                    ? StubServer.reply(1, "送花成功", null) : StubServer.reply(2, "您已经送过花了", null);
        });
        s.route("del_video_dz", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return likes.getOrDefault(r.param("item_id"), new HashSet<>()).remove(u.id)
                    ? StubServer.reply(1, "已取消送花", null) : StubServer.reply(2, "您还没有送过花", null);
        });

        // CHECK_SHOP_SC: params item_id, action_user_id, user_token. 1 a favourite; 2 not (also for a guest).
        s.route("check_videosc.php", r -> {
            State.User u = actor(st, r);
            return u != null && favs.getOrDefault(u.id, new LinkedHashSet<>()).contains(r.param("item_id"))
                    ? StubServer.reply(1, "已收藏", null) : StubServer.reply(2, "未收藏", null);
        });
        // ADD_SHOP_SC / DEL_SHOP_SC: same params. 1 done; 2 already / not a favourite; 3 no such video; 4 stale token.
        s.route("add_videosc.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (video.apply(r.param("item_id")) == null) {
                return StubServer.reply(3, "视频不存在", null);
            }
            return favs.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(r.param("item_id"))
                    ? StubServer.reply(1, "收藏成功", null) : StubServer.reply(2, "您已经收藏过了", null);
        });
        s.route("del_videosc.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return favs.getOrDefault(u.id, new LinkedHashSet<>()).remove(r.param("item_id"))
                    ? StubServer.reply(1, "已取消收藏", null) : StubServer.reply(2, "您还没有收藏", null);
        });
        // GET_SHOP_SC: the user's favourite videos, the latest first. Params action_user_id, user_token, page.
        s.route("get_videosc.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return StubServer.ok(page(rowsOf(favs.get(u.id), r, video, row), r.param("page")));
        });

        // ADD_SHOP_BROW: a player records a view. Params item_id, action_user_id, user_token.
        // The video moves to the top of the user's history and its view count grows. 1 done; 3 no such video; 4 stale token.
        s.route("add_shopbrow.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            String id = r.param("item_id");
            if (video.apply(id) == null) {
                return StubServer.reply(3, "视频不存在", null);
            }
            LinkedHashSet<String> h = history.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
            h.remove(id);
            h.add(id);
            views.merge(id, 1, Integer::sum);
            return StubServer.reply(1, "已记录", null);
        });
        // GET_SHOP_BROW: the whole watch history, the latest first. Params action_user_id, user_token.
        s.route("get_shopbrow.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return StubServer.ok(rowsOf(history.get(u.id), r, video, row));
        });
        // DEL_SHOP_BROW: params item_id (video id), action_user_id, user_token. 1 removed; 2 not in the history; 4 stale token.
        s.route("del_shopbrow.php", r -> {
            State.User u = actor(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return history.getOrDefault(u.id, new LinkedHashSet<>()).remove(r.param("item_id"))
                    ? StubServer.reply(1, "删除成功", null) : StubServer.reply(2, "记录不存在", null);
        });

        // SET_VIDEOPL_INFO: post a comment. Params user_id, user_token, title, item_id. 1 posted; 3 no such video; 4 stale token.
        s.route("set_videopl_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (video.apply(r.param("item_id")) == null) {
                return StubServer.reply(3, "视频不存在", null);
            }
            Comment c = new Comment();
            c.id = String.valueOf(comments.size() + 1);
            c.videoId = r.param("item_id");
            c.userId = u.id;
            c.title = r.param("title");
            c.time = System.currentTimeMillis() / 1000;
            comments.add(c);
            return StubServer.reply(1, "评论成功", null);
        });
        // GET_VIDEOPL_INFO: a video's comments, the latest first. Params user_id, user_token (for flag), item_id, page.
        // data [{id, user_id, crea_time (seconds), flag, rname, title, dianzan_num, avatar}].
        s.route("get_videopl_info.php", r -> {
            State.User me = s.authed(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (c.videoId.equals(r.param("item_id"))) {
                    State.User by = st.user(c.userId);
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("id", c.id);
                    o.put("user_id", c.userId);
                    o.put("crea_time", String.valueOf(c.time));
                    o.put("flag", me != null && c.likers.contains(me.id) ? 1 : 0);
                    o.put("rname", by.nickname);
                    o.put("title", c.title);
                    o.put("dianzan_num", c.likers.size());
                    o.put("avatar", by.avatar);
                    rows.add(o);
                }
            }
            return StubServer.ok(page(rows, r.param("page")));
        });
        // ADD_VIDEOPL_DZ / DEL_VIDEOPL_DZ: like a comment. Params item_id (comment id), action_user_id, user_token.
        // 1 done; 2 already liked / not liked; 3 no such comment; 4 stale token.
        s.route("add_videopl_dz", r -> likeComment(st, comments, r, true));
        s.route("del_videopl_dz", r -> likeComment(st, comments, r, false));
    }

    private static String likeComment(State st, List<Comment> comments, Req r, boolean add) {
        State.User u = actor(st, r);
        if (u == null) {
            return StubServer.signedOut();
        }
        for (Comment c : comments) {
            if (c.id.equals(r.param("item_id"))) {
                if (add ? c.likers.add(u.id) : c.likers.remove(u.id)) {
                    return StubServer.reply(1, add ? "点赞成功" : "已取消点赞", null);
                }
                return StubServer.reply(2, add ? "您已经点过赞了" : "您还没有点赞", null);
            }
        }
        return StubServer.reply(3, "评论不存在", null);
    }

    /** The user named by action_user_id when user_token is that user's current token, else null. */
    private static State.User actor(State st, Req r) {
        State.User u = st.user(r.param("action_user_id"));
        return u != null && u.token != null && u.token.equals(r.param("user_token")) ? u : null;
    }

    /** "" (not filtered) or the video's value of the key */
    private static boolean is(JsonObject v, String key, String wanted) {
        return wanted.isEmpty() || v.get(key).getAsString().equals(wanted);
    }

    /** the rows of the given video ids, the last added first */
    private static List<JsonObject> rowsOf(Set<String> ids, Req r, Function<String, JsonObject> video,
                                           BiFunction<JsonObject, Req, JsonObject> row) {
        List<JsonObject> rows = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                rows.add(0, row.apply(video.apply(id), r));
            }
        }
        return rows;
    }

    /** a seeded media path as a full URL under the request's root; "" (none) and full URLs stay as they are */
    private static String full(Req r, String path) {
        return path.isEmpty() || path.contains("://") ? path : r.root + path;
    }

    /** rows of page p (from 0); past the end an empty page */
    private static <T> List<T> page(List<T> rows, String p) {
        int from = Math.min(Math.max(num(p), 0) * PAGE, rows.size());
        return new ArrayList<>(rows.subList(from, Math.min(from + PAGE, rows.size())));
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
