// Stub of the app's server (the real one can't be had), written from the app's calls.
// Circle files (艺友圈): posts with pictures or a video, drafts, likes, comments, favourites, follows,
// users' counts and circle background, feeds and search.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Circle {

    private Circle() {
    }

    /** One post. Until SET_XYQ_INFO it is its author's draft: pictures / video uploaded, not shown. */
    static final class Post {
        int id;
        String userId;
        boolean published;
        /** publish time, unix seconds; seq orders the feeds */
        long time;
        int seq;
        String title = "";
        /** pics_1..pics_9 as relative paths, "" when empty; for a video post pics_1 is the cover */
        final String[] pics = {"", "", "", "", "", "", "", "", ""};
        String video = "";
        /** ids of the users who liked it */
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        int id;
        Post post;
        String userId;
        String title;
        long time;
        final Set<String> likes = new LinkedHashSet<>();
    }

    /** everything the circle files keep, one per server */
    static final class Data {
        final Map<Integer, Post> posts = new LinkedHashMap<>();
        final Map<Integer, Comment> comments = new LinkedHashMap<>();
        /** {follower, followed} in follow order */
        final List<String[]> follows = new ArrayList<>();
        /** user id -> favourite post ids, in the order added */
        final Map<String, List<Integer>> favs = new LinkedHashMap<>();
        /** user id -> circle background picture (relative path) */
        final Map<String, String> bg = new LinkedHashMap<>();
        int nextPostId = 1;
        int nextCommentId = 1;
        int nextSeq = 1;
    }

    static void register(StubServer s) {
        State st = s.state;
        Data d = new Data();
        // "名家新秀": the operators mark well-known users by mobile (seed.json circle.famous: mobile -> title)
        JsonObject seed = st.seed.getAsJsonObject("circle");
        JsonObject famous = seed == null || seed.getAsJsonObject("famous") == null ? new JsonObject() : seed.getAsJsonObject("famous");

        // GET_USER_TJ (HomeYyq / HomeMy / Xyq_fb header): user_id, user_token, id (whose header).
        // 1 data{rname, avatar, pic (circle background), hz_num (likes on their posts), fs_num, gz_num}; 4 stale token.
        s.route("getUserinfo_tj.php", r -> {
            if (s.authed(r) == null) {
                return StubServer.signedOut();
            }
            State.User u = st.user(r.param("id"));
            if (u == null) {
                return StubServer.reply(2, "用户不存在", null);
            }
            int hz = 0;
            for (Post p : d.posts.values()) {
                if (p.published && p.userId.equals(u.id)) {
                    hz += p.likes.size();
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rname", u.nickname);
            m.put("avatar", u.avatar);
            m.put("pic", d.bg.getOrDefault(u.id, ""));
            m.put("hz_num", hz);
            m.put("fs_num", fans(d, u.id).size());
            m.put("gz_num", followed(d, u.id).size());
            return StubServer.ok(m);
        });

        // GET_USER_TUIJ (the recommended strip): action_user_id, user_token. Up to 10 other users, well-known
        // first, then by fans, then the newest. data[{id, rname, title, avatar, flag (1 = the viewer follows them)}].
        s.route("get_usertj.php", r -> {
            State.User v = viewer(st, r);
            List<State.User> list = new ArrayList<>();
            for (State.User u : st.users.values()) {
                if (v == null || !u.id.equals(v.id)) {
                    list.add(0, u);
                }
            }
            list.sort(Comparator.comparing((State.User u) -> !famous.has(u.mobile))
                    .thenComparing(u -> -fans(d, u.id).size()));
            List<Object> rows = new ArrayList<>();
            for (State.User u : list.subList(0, Math.min(10, list.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.id);
                m.put("rname", u.nickname);
                m.put("title", famous.has(u.mobile) ? famous.get(u.mobile).getAsString() : "");
                m.put("avatar", u.avatar);
                m.put("flag", v != null && follows(d, v.id, u.id) ? 1 : 0);
                rows.add(m);
            }
            return StubServer.ok(rows);
        });

        // The three feeds of the circle tab: action_user_id, user_token, page (10 a page), newest first.
        // GET_XYQ_GZLIST "我的艺友": own posts and those of the users followed.
        s.route("get_xyq_gzlist.php", r -> {
            State.User v = viewer(st, r);
            return feed(st, d, r, v, p -> v != null && (p.userId.equals(v.id) || follows(d, v.id, p.userId)));
        });
        // GET_XYQ_MJLIST "名家新秀": posts of the well-known users.
        s.route("get_xyq_mjlist.php", r -> feed(st, d, r, viewer(st, r), p -> famous.has(st.user(p.userId).mobile)));
        // GET_XYQ_LIST "发现新朋友": posts of users the viewer neither is nor follows.
        s.route("get_xyq_list.php", r -> {
            State.User v = viewer(st, r);
            return feed(st, d, r, v, p -> v == null || !p.userId.equals(v.id) && !follows(d, v.id, p.userId));
        });
        // GET_FIND_GZLIST (Xyq_find): action_user_id, user_token, title (keyword), page. Posts whose text or
        // author's name holds the keyword.
        s.route("get_find_gzlist", r -> {
            String key = r.param("title");
            return feed(st, d, r, viewer(st, r), p -> p.title.contains(key) || st.user(p.userId).nickname.contains(key));
        });
        // GET_XYQ_MYLIST (Xyq_fb): action_user_id, user_token, id (whose posts), type, page.
        s.route("get_xyq_mylist.php", r -> feed(st, d, r, viewer(st, r), p -> p.userId.equals(r.param("id"))));
        // GET_XYQSC_LIST (My_Brow, circle favourites): action_user_id, user_token, page; newest favourite first.
        s.route("get_xyqsc_list.php", r -> {
            State.User v = viewer(st, r);
            List<Post> list = new ArrayList<>();
            if (v != null) {
                for (Integer id : d.favs.getOrDefault(v.id, Collections.emptyList())) {
                    Post p = d.posts.get(id);
                    if (p != null && p.published) {
                        list.add(0, p);
                    }
                }
            }
            return StubServer.ok(rows(st, page(list, r.param("page"), 10), v));
        });
        // GET_YYQHOT_LIST (HomeWeb's hot grid): action_user_id. Up to 6 posts with a picture, most liked and
        // commented first. data[{id, title, img}].
        s.route("wg_getYyqHotList.php", r -> {
            List<Post> list = published(d, p -> !cover(p).isEmpty());
            list.sort(Comparator.comparing((Post p) -> -(p.likes.size() + p.comments.size())));
            List<Object> rows = new ArrayList<>();
            for (Post p : list.subList(0, Math.min(6, list.size()))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("title", p.title);
                m.put("img", cover(p));
                rows.add(m);
            }
            return StubServer.ok(rows);
        });

        // GET_XYQ_INFO (Xyq_pl): action_user_id, user_token, id. data[feed row].
        s.route("get_xyq_info", r -> {
            Post p = d.posts.get(num(r.param("id")));
            if (p == null || !p.published) {
                return StubServer.reply(2, "内容不存在", null);
            }
            return StubServer.ok(Collections.singletonList(row(st, p, viewer(st, r))));
        });

        // ADD_XYQ_DZ / DEL_XYQ_DZ: item_id (post), action_user_id, user_token. 1 done; 2 already so / no post;
        // 4 stale token.
        s.route("add_xyq_dz", r -> like(st, d, r, true));
        s.route("del_xyq_dz", r -> like(st, d, r, false));

        // ADD_USER_GZ / DEL_USER_GZ: gz_user_id, action_user_id, user_token. 1 done; 2 refused (info says why);
        // 4 stale token.
        s.route("add_usergz.php", r -> {
            State.User u = viewer(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            String to = r.param("gz_user_id");
            if (st.user(to) == null) {
                return StubServer.reply(2, "用户不存在", null);
            }
            if (to.equals(u.id)) {
                return StubServer.reply(2, "不能关注自己", null);
            }
            if (follows(d, u.id, to)) {
                return StubServer.reply(2, "已经关注过了", null);
            }
            d.follows.add(new String[]{u.id, to});
            return StubServer.reply(1, "关注成功", null);
        });
        s.route("del_usergz.php", r -> {
            State.User u = viewer(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            String to = r.param("gz_user_id");
            if (!d.follows.removeIf(f -> f[0].equals(u.id) && f[1].equals(to))) {
                return StubServer.reply(2, "还没有关注", null);
            }
            return StubServer.reply(1, "已取消关注", null);
        });
        // CHECK_USER_GZ: gz_user_id, action_user_id, user_token. 1 following; 2 not; 4 stale token.
        s.route("check_usergz.php", r -> {
            State.User u = viewer(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return follows(d, u.id, r.param("gz_user_id"))
                    ? StubServer.reply(1, "已关注", null) : StubServer.reply(2, "未关注", null);
        });
        // GET_USER_GZ / GET_USER_FS (My_GuanZ / My_FenS): action_user_id, user_id (whose list), user_token, page
        // (20 a page), newest first. data[{user_id, rname, avatar, flag (1 = the viewer follows them)}].
        s.route("get_usergz.php", r -> users(st, d, r, followed(d, r.param("user_id"))));
        s.route("get_userfs.php", r -> users(st, d, r, fans(d, r.param("user_id"))));

        // CHECK_XYQ_SC / ADD_XYQ_SC / DEL_XYQ_SC (Xyq_pl favourite): item_id, action_user_id, user_token.
        // check: 1 a favourite, 2 not. add / del: 1 done, 2 already so / no post. 4 stale token.
        s.route("check_xyqsc.php", r -> {
            State.User u = viewer(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            return d.favs.getOrDefault(u.id, Collections.emptyList()).contains(num(r.param("item_id")))
                    ? StubServer.reply(1, "已收藏", null) : StubServer.reply(2, "未收藏", null);
        });
        s.route("add_xyqsc.php", r -> {
            State.User u = viewer(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Post p = d.posts.get(num(r.param("item_id")));
            if (p == null || !p.published) {
                return StubServer.reply(2, "内容不存在", null);
            }
            List<Integer> favs = d.favs.computeIfAbsent(u.id, k -> new ArrayList<>());
            if (favs.contains(p.id)) {
                return StubServer.reply(2, "已经收藏过了", null);
            }
            favs.add(p.id);
            return StubServer.reply(1, "收藏成功", null);
        });
        s.route("del_xyqsc.php", r -> {
            State.User u = viewer(st, r);
            if (u == null) {
                return StubServer.signedOut();
            }
            if (!d.favs.getOrDefault(u.id, new ArrayList<>()).remove((Integer) num(r.param("item_id")))) {
                return StubServer.reply(2, "还没有收藏", null);
            }
            return StubServer.reply(1, "已取消收藏", null);
        });

        // GET_XYQPL_INFO: user_id, user_token, item_id, page (10 a page), newest first.
        // data[{id, user_id, crea_time, flag (the viewer liked it), rname, title, dianzan_num, avatar}].
        s.route("get_xyqpl_info.php", r -> {
            Post p = d.posts.get(num(r.param("item_id")));
            State.User v = s.authed(r);
            List<Comment> list = new ArrayList<>(p == null ? Collections.emptyList() : p.comments);
            Collections.reverse(list);
            List<Object> rows = new ArrayList<>();
            for (Comment c : page(list, r.param("page"), 10)) {
                State.User a = st.user(c.userId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("user_id", c.userId);
                m.put("crea_time", String.valueOf(c.time));
                m.put("flag", v != null && c.likes.contains(v.id) ? 1 : 0);
                m.put("rname", a.nickname);
                m.put("title", c.title);
                m.put("dianzan_num", c.likes.size());
                m.put("avatar", a.avatar);
                rows.add(m);
            }
            return StubServer.ok(rows);
        });
        // SET_XYQPL_INFO: user_id, user_token, title, item_id. 1 posted; 2 empty / no post; 4 stale token.
        s.route("set_xyqpl_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Post p = d.posts.get(num(r.param("item_id")));
            if (p == null || !p.published) {
                return StubServer.reply(2, "内容不存在", null);
            }
            if (r.param("title").trim().isEmpty()) {
                return StubServer.reply(2, "评论内容不能为空", null);
            }
            Comment c = new Comment();
            c.id = d.nextCommentId++;
            c.post = p;
            c.userId = u.id;
            c.title = r.param("title");
            c.time = now();
            p.comments.add(c);
            d.comments.put(c.id, c);
            return StubServer.reply(1, "评论成功", null);
        });
        // DEL_XYQPL_INFO: user_id, user_token, id (comment). The comment's author or the post's author only.
        // 1 deleted; 2 refused; 4 stale token.
        s.route("del_xyqpl_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Comment c = d.comments.get(num(r.param("id")));
            if (c == null || !u.id.equals(c.userId) && !u.id.equals(c.post.userId)) {
                return StubServer.reply(2, "不能删除这条评论", null);
            }
            c.post.comments.remove(c);
            d.comments.remove(c.id);
            return StubServer.reply(1, "删除成功", null);
        });
        // ADD_XYQPL_DZ / DEL_XYQPL_DZ: item_id (comment), action_user_id, user_token. 1 done; 2 already so;
        // 4 stale token.
        s.route("add_xyqpl_dz", r -> likeComment(st, d, r, true));
        s.route("del_xyqpl_dz", r -> likeComment(st, d, r, false));

        // DEL_XYQ_INFO (Xyq_fb): user_id, user_token, id. The author only. 1 deleted; 2 refused; 4 stale token.
        s.route("del_xyq_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Post p = d.posts.get(num(r.param("id")));
            if (p == null || !p.userId.equals(u.id)) {
                return StubServer.reply(2, "只能删除自己发布的内容", null);
            }
            d.posts.remove(p.id);
            for (Comment c : p.comments) {
                d.comments.remove(c.id);
            }
            return StubServer.reply(1, "删除成功", null);
        });

        // Publishing: a draft gets pictures (SET_XYQ_PIC, slot xh 0..8) or a cover (SET_XYQ_PICFM, xh 0) and a
        // video (SET_XYQ_VIDEO), each multipart with the file in part BackImg, params user_id, user_token,
        // id (the record number), xh. The reply data[{xh}] is the record number to go on with (a fresh one
        // when id is not this user's open draft). SET_XYQ_INFO then publishes it.
        // GET_XYQ_CNT: user_id, user_token. data[{status 0, xh (the open draft), pics_1..pics_9}] when a draft
        // is left, else data[{status 1, xh}] and the app starts record xh + 1.
        s.route("get_xyq_count.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Post p = openDraft(d, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("status", p == null ? 1 : 0);
            m.put("xh", p == null ? d.nextPostId - 1 : p.id);
            for (int i = 0; p != null && i < 9; i++) {
                m.put("pics_" + (i + 1), p.pics[i]);
            }
            return StubServer.ok(Collections.singletonList(m));
        });
        StubServer.Handler pic = r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            int slot = num(r.param("xh"));
            String f = r.file("BackImg");
            if (slot < 0 || slot > 8 || f == null) {
                return StubServer.reply(2, "没有收到图片", null);
            }
            Post p = draft(d, u, r.param("id"));
            p.pics[slot] = f;
            return StubServer.reply(1, "图片上传成功", Collections.singletonList(Collections.singletonMap("xh", p.id)));
        };
        s.route("set_xyq_pic.php", pic);
        s.route("set_xyq_picfm.php", pic);
        s.route("set_xyq_video.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            String f = r.file("BackImg");
            if (f == null) {
                return StubServer.reply(2, "没有收到视频", null);
            }
            Post p = draft(d, u, r.param("id"));
            p.video = f;
            return StubServer.reply(1, "视频上传成功", Collections.singletonList(Collections.singletonMap("xh", p.id)));
        });
        // DEL_XYQ_PIC: user_id, user_token, id, xh (slot). 1 removed; 2 nothing there; 4 stale token.
        s.route("del_xyq_pic.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Post p = d.posts.get(num(r.param("id")));
            int slot = num(r.param("xh"));
            if (p == null || p.published || !p.userId.equals(u.id) || slot < 0 || slot > 8 || p.pics[slot].isEmpty()) {
                return StubServer.reply(2, "图片不存在", null);
            }
            p.pics[slot] = "";
            return StubServer.reply(1, "图片已删除", null);
        });
        // SET_XYQ_INFO: xh (the record number), user_id, user_token, title. 1 published; 2 nothing to publish;
        // 4 stale token.
        s.route("set_xyq_info.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            Post p = d.posts.get(num(r.param("xh")));
            boolean open = p != null && !p.published && p.userId.equals(u.id);
            if (r.param("title").trim().isEmpty() && (!open || p.video.isEmpty() && String.join("", p.pics).isEmpty())) {
                return StubServer.reply(2, "请输入内容或上传图片", null);
            }
            if (!open) {
                p = draft(d, u, "");
            }
            p.title = r.param("title");
            p.published = true;
            p.time = now();
            p.seq = d.nextSeq++;
            return StubServer.reply(1, "发布成功", null);
        });

        // UPDATE_XYQ_BACKGROUD: multipart, file part BackImg, params user_id, user_token. 1 kept; 2 no file;
        // 4 stale token.
        s.route("set_xyq_bg.php", r -> {
            State.User u = s.authed(r);
            if (u == null) {
                return StubServer.signedOut();
            }
            String f = r.file("BackImg");
            if (f == null) {
                return StubServer.reply(2, "没有收到图片", null);
            }
            d.bg.put(u.id, f);
            return StubServer.reply(1, "上传成功", null);
        });
    }

    /** the signed-in caller (action_user_id + user_token), or null */
    private static State.User viewer(State st, Req r) {
        State.User u = st.user(r.param("action_user_id"));
        return u != null && u.token != null && u.token.equals(r.param("user_token")) ? u : null;
    }

    private static String feed(State st, Data d, Req r, State.User v, Predicate<Post> which) {
        return StubServer.ok(rows(st, page(published(d, which), r.param("page"), 10), v));
    }

    /** published posts that match, newest first */
    private static List<Post> published(Data d, Predicate<Post> which) {
        List<Post> list = new ArrayList<>();
        for (Post p : d.posts.values()) {
            if (p.published && which.test(p)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparing((Post p) -> -p.seq));
        return list;
    }

    private static List<Object> rows(State st, List<Post> posts, State.User v) {
        List<Object> rows = new ArrayList<>();
        for (Post p : posts) {
            rows.add(row(st, p, v));
        }
        return rows;
    }

    /** the row the feeds, the detail and the favourites share */
    private static Map<String, Object> row(State st, Post p, State.User v) {
        State.User a = st.user(p.userId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("user_id", p.userId);
        m.put("crea_time", String.valueOf(p.time));
        m.put("rname", a.nickname);
        m.put("title", p.title);
        m.put("avatar", a.avatar);
        m.put("flow_num", p.likes.size());
        m.put("dianp_num", p.comments.size());
        m.put("zuanf_num", 0);
        m.put("vip", a.vip);
        m.put("flag", v != null && p.likes.contains(v.id) ? 1 : 0);
        m.put("type", p.video.isEmpty() ? 0 : 1);
        for (int i = 0; i < 9; i++) {
            m.put("pics_" + (i + 1), p.pics[i]);
        }
        m.put("video", p.video);
        return m;
    }

    private static <T> List<T> page(List<T> all, String page, int size) {
        int from = Math.max(num(page), 0) * size;
        return from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(from + size, all.size()));
    }

    private static String like(State st, Data d, Req r, boolean add) {
        State.User u = viewer(st, r);
        if (u == null) {
            return StubServer.signedOut();
        }
        Post p = d.posts.get(num(r.param("item_id")));
        if (p == null || !p.published) {
            return StubServer.reply(2, "内容不存在", null);
        }
        if (add ? !p.likes.add(u.id) : !p.likes.remove(u.id)) {
            return StubServer.reply(2, add ? "已经点过赞了" : "还没有点赞", null);
        }
        return StubServer.reply(1, add ? "点赞成功" : "已取消点赞", null);
    }

    private static String likeComment(State st, Data d, Req r, boolean add) {
        State.User u = viewer(st, r);
        if (u == null) {
            return StubServer.signedOut();
        }
        Comment c = d.comments.get(num(r.param("item_id")));
        if (c == null) {
            return StubServer.reply(2, "评论不存在", null);
        }
        if (add ? !c.likes.add(u.id) : !c.likes.remove(u.id)) {
            return StubServer.reply(2, add ? "已经点过赞了" : "还没有点赞", null);
        }
        return StubServer.reply(1, add ? "点赞成功" : "已取消点赞", null);
    }

    private static boolean follows(Data d, String from, String to) {
        for (String[] f : d.follows) {
            if (f[0].equals(from) && f[1].equals(to)) {
                return true;
            }
        }
        return false;
    }

    /** the users this one follows, newest follow first */
    private static List<String> followed(Data d, String id) {
        List<String> list = new ArrayList<>();
        for (String[] f : d.follows) {
            if (f[0].equals(id)) {
                list.add(0, f[1]);
            }
        }
        return list;
    }

    /** the users following this one, newest first */
    private static List<String> fans(Data d, String id) {
        List<String> list = new ArrayList<>();
        for (String[] f : d.follows) {
            if (f[1].equals(id)) {
                list.add(0, f[0]);
            }
        }
        return list;
    }

    private static String users(State st, Data d, Req r, List<String> ids) {
        State.User v = viewer(st, r);
        List<Object> rows = new ArrayList<>();
        for (String id : page(ids, r.param("page"), 20)) {
            State.User u = st.user(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("user_id", u.id);
            m.put("rname", u.nickname);
            m.put("avatar", u.avatar);
            m.put("flag", v != null && follows(d, v.id, u.id) ? 1 : 0);
            rows.add(m);
        }
        return StubServer.ok(rows);
    }

    /** the user's latest unpublished post, or null */
    private static Post openDraft(Data d, State.User u) {
        Post open = null;
        for (Post p : d.posts.values()) {
            if (!p.published && p.userId.equals(u.id)) {
                open = p;
            }
        }
        return open;
    }

    /** record id when it is this user's open draft, else a new draft */
    private static Post draft(Data d, State.User u, String id) {
        Post p = d.posts.get(num(id));
        if (p == null || p.published || !p.userId.equals(u.id)) {
            p = new Post();
            p.id = d.nextPostId++;
            p.userId = u.id;
            d.posts.put(p.id, p);
        }
        return p;
    }

    /** the first picture (a video post's cover is pics_1), "" when none */
    private static String cover(Post p) {
        for (String pic : p.pics) {
            if (!pic.isEmpty()) {
                return pic;
            }
        }
        return "";
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
