package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in server routes for the square (posts with images and files, comments and replies, likes,
 * collections), the user centre and follows. Tables: posts (user_id, cate_id, title, remark, image:
 * urls, file_id: "1,2", view_num, create_time); data_files (user_id, name, url, size, type,
 * download_num); post_comments (data_id, user_id, content, images, comment_id: the comment a reply
 * is under, else 0, reply_id: the reply answered, else 0, create_time); post_likes (way 1 post,
 * 2 comment; source_id, user_id); post_collects (data_id, user_id); follows (user_id follows
 * to_user_id); bans (user_id, until) as user/banned_info reads them. A user row may hold
 * user_type/user_label, ip and the privacy flags is_attention / is_fans (0 hides the following /
 * fans list from others).
 * The square's first tabs are cate_id 0 (all) and 1 (posts of followed users).
 */
public class SquareRoutes {
    private final ApiServer s;

    SquareRoutes(ApiServer s) {
        this.s = s;
        // ---- posts ----
        s.route("data/data_list", c -> {
            int cate = c.i("cate_id", 0), me = me(c);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : newest("posts")) {
                boolean inTab = cate == 0 || (cate == 1 ? follows(me, id(p, "user_id")) : id(p, "cate_id") == cate);
                if (inTab && matches(p, c.p("content"))) hits.add(p);
            }
            return ApiServer.page(c, hits, this::card);
        });
        s.route("data/data_info", c -> {
            JsonObject p = post(c.i("id", 0));
            p.addProperty("view_num", id(p, "view_num") + 1);
            return info(p, me(c));
        });
        s.route("data/add_data", c -> {
            JsonObject u = c.user();
            checkBan(u);
            if (s.find("categories", "id", c.i("cate_id", 0)) == null) throw refusal("请选择分类");
            JsonObject p = new JsonObject();
            p.addProperty("user_id", id(u, "id"));
            p.addProperty("cate_id", c.i("cate_id", 0));
            p.add("image", split(c.p("image")));
            p.addProperty("view_num", 0);
            p.addProperty("create_time", now());
            edit(p, u, c);
            s.insert("posts", p);
            return new ApiServer.Message("发布成功", null);
        });
        s.route("data/save_info", c -> {
            JsonObject u = c.user(), p = post(c.i("id", 0));
            if (id(p, "user_id") != id(u, "id")) throw refusal("只能修改自己的动态");
            edit(p, u, c);
            return new ApiServer.Message("修改成功", null);
        });
        s.route("data/del_data", c -> {
            JsonObject u = c.user(), p = post(c.i("id", 0));
            if (id(p, "user_id") != id(u, "id")) throw refusal("只能删除自己的动态");
            for (JsonObject m : rows("post_comments")) if (id(m, "data_id") == id(p, "id")) removeComment(m);
            removeWhere("post_likes", r -> id(r, "way") == 1 && id(r, "source_id") == id(p, "id"));
            removeWhere("post_collects", r -> id(r, "data_id") == id(p, "id"));
            s.table("posts").remove(p);
            return new ApiServer.Message("删除成功", null);
        });
        // ---- attached files ----
        s.route("data/file_upload", c -> {
            JsonObject u = c.user();
            String name = text(c.p("image_name")), url = text(c.p("image_url"));
            if (name.isEmpty() || url.isEmpty()) throw refusal("文件信息不完整");
            JsonObject f = new JsonObject();
            f.addProperty("user_id", id(u, "id"));
            f.addProperty("name", name);
            f.addProperty("url", url);
            f.addProperty("size", c.i("size", 0));
            f.addProperty("type", ext(name));
            f.addProperty("download_num", 0);
            return String.valueOf(id(s.insert("data_files", f), "id"));
        });
        s.route("data/save_file_name", c -> {
            JsonObject f = ownFile(c);
            String name = text(c.p("name"));
            if (name.isEmpty() || name.startsWith(".")) throw refusal("请输入文件名称");
            f.addProperty("name", name);
            f.addProperty("type", ext(name));
            return new ApiServer.Message("修改成功", null);
        });
        s.route("data/del_data_file", c -> {
            JsonObject f = ownFile(c);
            s.table("data_files").remove(f);
            for (JsonObject p : rows("posts")) {
                List<String> left = new ArrayList<>();
                for (String fid : str(p, "file_id").split(",")) if (!fid.isEmpty() && Integer.parseInt(fid) != id(f, "id")) left.add(fid);
                p.addProperty("file_id", String.join(",", left));
            }
            return new ApiServer.Message("删除成功", null);
        });
        s.route("data/file_download", c -> {
            JsonObject f = s.find("data_files", "id", c.i("file_id", 0));
            if (f == null) throw refusal("文件不存在");
            f.addProperty("download_num", id(f, "download_num") + 1);
            return null;
        });
        // ---- likes, collections ----
        s.route("data/like_data", c -> {
            int way = c.i("way", 1), source = c.i("id", 0);
            if (way == 1) post(source);
            else comment(source);
            toggle(c, "post_likes", "source_id", source, way, "点赞");
            return null;
        });
        s.route("data/collect", c -> {
            toggle(c, "post_collects", "data_id", id(post(c.i("id", 0)), "id"), 0, "收藏");
            return null;
        });
        // ---- comments ----
        s.route("data/comment_list", c -> {
            JsonObject p = post(c.i("id", 0));
            int me = me(c), pinned = 0, all = 0;
            JsonObject first = s.find("post_comments", "id", c.i("comment_id", 0));
            if (first != null && id(first, "data_id") == id(p, "id")) pinned = top(first);
            List<JsonObject> tops = new ArrayList<>();
            JsonObject firstInfo = null;
            for (JsonObject m : rows("post_comments")) {
                if (id(m, "data_id") != id(p, "id")) continue;
                all++;
                if (id(m, "comment_id") != 0) continue;
                if (id(m, "id") == pinned) firstInfo = commentOut(m, me);
                else tops.add(m);
            }
            sort(tops, c.i("type", 1));
            JsonObject out = ApiServer.page(c, tops, m -> commentOut(m, me));
            out.addProperty("comment_count", all);
            out.add("first_info", firstInfo);
            return out;
        });
        s.route("data/add_comment", c -> {
            JsonObject u = c.user();
            checkBan(u);
            JsonObject p = post(c.i("id", 0));
            JsonArray images = split(c.p("images"));
            if (text(c.p("content")).isEmpty() && images.size() == 0) throw refusal("请输入评论内容或插入图片");
            JsonObject m = newComment(u, p, c.p("content"), 0, 0);
            m.add("images", images);
            return commentOut(s.insert("post_comments", m), id(u, "id"));
        });
        s.route("data/comment_info", c -> {
            JsonObject m = comment(top(comment(c.i("id", 0))));
            int me = me(c);
            List<JsonObject> replies = new ArrayList<>();
            for (JsonObject r : rows("post_comments")) if (id(r, "comment_id") == id(m, "id")) replies.add(r);
            sort(replies, c.i("type", 1));
            JsonObject out = ApiServer.page(c, replies, r -> replyOut(r, me));
            JsonObject info = commentOut(m, me);
            info.add("one_alike_answer", info.remove("alike_answer"));
            info.add("one_attention_status", info.remove("attention_status"));
            info.remove("two_list");
            out.add("info", info);
            return out;
        });
        s.route("data/reply_comment", c -> {
            JsonObject u = c.user();
            checkBan(u);
            JsonObject p = post(c.i("id", 0)), target = comment(c.i("pid", 0));
            if (id(target, "data_id") != id(p, "id")) throw refusal("评论不存在");
            if (text(c.p("content")).isEmpty()) throw refusal("请输入评论内容");
            boolean toReply = id(target, "comment_id") != 0;
            JsonObject r = newComment(u, p, c.p("content"), top(target), toReply ? id(target, "id") : 0);
            return replyOut(s.insert("post_comments", r), id(u, "id"));
        });
        // way 1: comments of posts; other ways belong to other areas
        s.route("system/del_comment", c -> {
            if (c.i("way", 0) != 1) throw new ApiServer.Pass();
            JsonObject u = c.user(), m = comment(c.i("comment_id", 0));
            JsonObject p = s.find("posts", "id", id(m, "data_id"));
            if (id(m, "user_id") != id(u, "id") && (p == null || id(p, "user_id") != id(u, "id"))) throw refusal("只能删除自己的评论");
            removeComment(m);
            return new ApiServer.Message("删除成功", null);
        });
        // other posts than the one shown and those already recommended; then a new round
        s.route("data/recommend", c -> {
            int shown = c.i("id", 0);
            List<String> seen = List.of(text(c.p("now_work_ids")).split(","));
            List<JsonObject> pick = new ArrayList<>(), rest = new ArrayList<>();
            for (JsonObject p : newest("posts")) {
                if (id(p, "id") == shown) continue;
                (seen.contains(String.valueOf(id(p, "id"))) ? rest : pick).add(p);
            }
            if (pick.isEmpty()) pick = rest;
            JsonArray out = new JsonArray();
            for (JsonObject p : pick.subList(0, Math.min(3, pick.size()))) {
                JsonObject o = ApiServer.pick(p, "id", "title", "user_id");
                JsonArray image = p.getAsJsonArray("image");
                o.addProperty("images", image.size() == 0 ? "" : image.get(0).getAsString());
                o.addProperty("like_num", count("post_likes", r -> id(r, "way") == 1 && id(r, "source_id") == id(p, "id")));
                o.addProperty("collect_num", count("post_collects", r -> id(r, "data_id") == id(p, "id")));
                o.addProperty("comment_num", count("post_comments", r -> id(r, "data_id") == id(p, "id")));
                out.add(o);
            }
            return out;
        });
        // type 2: a post; other types belong to other areas
        s.route("system/share_url", c -> {
            if (c.i("type", 0) != 2) throw new ApiServer.Pass();
            return s.url() + "share?type=2&id=" + id(post(c.i("source_id", 0)), "id");
        });
        s.route("system/share_outside", c -> {
            if (c.i("type", 0) != 2) throw new ApiServer.Pass();
            JsonObject p = post(c.i("source_id", 0)), out = ApiServer.pick(p, "title", "remark");
            out.addProperty("url", s.url() + "share?type=2&id=" + id(p, "id"));
            JsonArray image = p.getAsJsonArray("image");
            out.addProperty("image", image.size() == 0 ? "" : image.get(0).getAsString());
            return out;
        });
        // ---- users ----
        // every area's ban check (way 1 posts, 2 comments): status 1 while banned; time when it ends, 0 for ever
        s.route("user/banned_info", c -> {
            JsonObject ban = s.ban(c.user()), out = new JsonObject();
            out.addProperty("status", ban == null ? 0 : 1);
            out.addProperty("time", ban == null ? 0 : ban.get("until").getAsLong());
            return out;
        });
        s.route("user/attention", c -> {
            JsonObject u = c.user(), other = user(c.i("id", 0));
            if (id(other, "id") == id(u, "id")) throw refusal("不能关注自己");
            JsonObject row = follow(id(u, "id"), id(other, "id"));
            if (c.i("type", 1) == 1) {
                if (row != null) throw refusal("已关注");
                row = new JsonObject();
                row.addProperty("user_id", id(u, "id"));
                row.addProperty("to_user_id", id(other, "id"));
                row.addProperty("create_time", now());
                s.insert("follows", row);
                return new ApiServer.Message("关注成功", null);
            }
            if (row == null) throw refusal("未关注");
            s.table("follows").remove(row);
            return new ApiServer.Message("已取消关注", null);
        });
        s.route("user/user_home_info", c -> {
            JsonObject u = user(c.i("user_id", 0)), out = ApiServer.pick(u, "id", "user_name", "head_img");
            int me = me(c), uid = id(u, "id");
            out.addProperty("attention_num", count("follows", r -> id(r, "user_id") == uid));
            out.addProperty("fans_num", count("follows", r -> id(r, "to_user_id") == uid));
            out.addProperty("is_attention", visible(u, "is_attention", me));
            out.addProperty("is_fans", visible(u, "is_fans", me));
            out.addProperty("ip", u.has("ip") ? str(u, "ip") : "未知");
            out.addProperty("attention_status", follows(me, uid) ? 1 : 0);
            return out;
        });
        // type 1 the user's posts, 2 posts liked, 3 posts collected (2 and 3 for oneself only)
        s.route("user/user_own_list", c -> {
            int type = c.i("type", 1), uid = id(user(c.i("user_id", 0)), "id");
            if (type != 1 && uid != me(c)) throw refusal("无权查看");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : newest("posts")) {
                int pid = id(p, "id");
                boolean in = type == 1 ? id(p, "user_id") == uid
                        : type == 2 ? count("post_likes", r -> id(r, "way") == 1 && id(r, "source_id") == pid && id(r, "user_id") == uid) > 0
                        : count("post_collects", r -> id(r, "data_id") == pid && id(r, "user_id") == uid) > 0;
                if (in && matches(p, c.p("content"))) hits.add(p);
            }
            return ApiServer.page(c, hits, this::card);
        });
        // type 1 whom the user follows, 2 the user's fans
        s.route("user/user_attention_fans_list", c -> {
            int type = c.i("type", 1), me = me(c);
            JsonObject u = user(c.i("user_id", 0));
            if (visible(u, type == 1 ? "is_attention" : "is_fans", me) == 0) throw refusal("由于该用户隐私设置，您无法查看该列表");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newest("follows")) if (id(f, type == 1 ? "user_id" : "to_user_id") == id(u, "id")) rows.add(f);
            return ApiServer.page(c, rows, f -> {
                JsonObject other = user(id(f, type == 1 ? "to_user_id" : "user_id"));
                int oid = id(other, "id");
                JsonObject o = ApiServer.pick(other, "user_name", "head_img");
                o.addProperty("id", id(f, "id"));
                o.addProperty("user_id", oid);
                o.addProperty("fans_num", count("follows", r -> id(r, "to_user_id") == oid));
                o.addProperty("data_num", count("posts", r -> id(r, "user_id") == oid));
                o.addProperty("status", follows(me, oid) ? 1 : 0);
                return o;
            });
        });
    }

    // ---- rows ----

    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> newest(String table) {
        List<JsonObject> out = rows(table);
        out.sort(Comparator.comparingLong((JsonObject r) -> r.get("create_time").getAsLong()).thenComparingInt(r -> id(r, "id")).reversed());
        return out;
    }

    private int count(String table, java.util.function.Predicate<JsonObject> test) {
        int n = 0;
        for (JsonObject r : rows(table)) if (test.test(r)) n++;
        return n;
    }

    private void removeWhere(String table, java.util.function.Predicate<JsonObject> test) {
        for (JsonObject r : rows(table)) if (test.test(r)) s.table(table).remove(r);
    }

    static int id(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static ApiServer.Refusal refusal(String msg) {
        return new ApiServer.Refusal(ApiServer.FAIL, msg);
    }

    private static int me(ApiServer.Call c) {
        return id(c.userOrNull(), "id");
    }

    private JsonObject user(int id) {
        JsonObject u = s.find("users", "id", id);
        if (u == null) throw refusal("用户不存在");
        return u;
    }

    private JsonObject post(int id) {
        JsonObject p = s.find("posts", "id", id);
        if (p == null) throw refusal("该动态已被删除");
        return p;
    }

    private JsonObject comment(int id) {
        JsonObject m = s.find("post_comments", "id", id);
        if (m == null) throw refusal("该评论已被删除");
        return m;
    }

    /** The comment a comment or reply is shown under. */
    private static int top(JsonObject m) {
        return id(m, "comment_id") == 0 ? id(m, "id") : id(m, "comment_id");
    }

    private JsonObject follow(int from, int to) {
        for (JsonObject f : rows("follows")) if (id(f, "user_id") == from && id(f, "to_user_id") == to) return f;
        return null;
    }

    private boolean follows(int from, int to) {
        return from != 0 && follow(from, to) != null;
    }

    /** 1 when the list named by flag is shown to viewer me. */
    private static int visible(JsonObject u, String flag, int me) {
        return id(u, "id") == me || !u.has(flag) || id(u, flag) != 0 ? 1 : 0;
    }

    /** A ban in force (ApiServer.ban, as user/banned_info reports it) bars posting. */
    private void checkBan(JsonObject u) {
        if (s.ban(u) != null) throw refusal("您的账户目前处于封禁状态");
    }

    /** Title, text and files of a new or edited post; a blank title is refused. */
    private void edit(JsonObject p, JsonObject u, ApiServer.Call c) {
        String title = text(c.p("title"));
        if (title.isEmpty()) throw refusal("请输入标题");
        List<String> ids = new ArrayList<>();
        for (String fid : text(c.p("file_id")).split(",")) {
            if (fid.isEmpty()) continue;
            JsonObject f = s.find("data_files", "id", fid);
            if (f == null || id(f, "user_id") != id(u, "id")) throw refusal("文件不存在");
            ids.add(fid);
        }
        p.addProperty("title", title);
        p.addProperty("remark", c.p("remark") == null ? "" : c.p("remark"));
        p.addProperty("file_id", String.join(",", ids));
    }

    private JsonObject ownFile(ApiServer.Call c) {
        JsonObject u = c.user(), f = s.find("data_files", "id", c.i("file_id", 0));
        if (f == null || id(f, "user_id") != id(u, "id")) throw refusal("文件不存在");
        return f;
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static JsonArray split(String csv) {
        JsonArray out = new JsonArray();
        for (String part : text(csv).split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    private static boolean matches(JsonObject p, String key) {
        String k = text(key);
        return k.isEmpty() || str(p, "title").contains(k) || str(p, "remark").contains(k);
    }

    /** Adds (type 1) or removes (type 2) the caller's row of a like or collection. */
    private void toggle(ApiServer.Call c, String table, String field, int source, int way, String what) {
        int me = id(c.user(), "id");
        JsonObject row = null;
        for (JsonObject r : rows(table)) {
            if (id(r, field) == source && id(r, "user_id") == me && id(r, "way") == way) row = r;
        }
        if (c.i("type", 1) == 1) {
            if (row != null) throw refusal("已" + what);
            row = new JsonObject();
            row.addProperty(field, source);
            row.addProperty("user_id", me);
            if (way != 0) row.addProperty("way", way);
            s.insert(table, row);
        } else {
            if (row == null) throw refusal("未" + what);
            s.table(table).remove(row);
        }
    }

    private void removeComment(JsonObject m) {
        for (JsonObject r : rows("post_comments")) {
            if (r == m || id(r, "comment_id") == id(m, "id") && id(m, "comment_id") == 0) {
                removeWhere("post_likes", l -> id(l, "way") == 2 && id(l, "source_id") == id(r, "id"));
                s.table("post_comments").remove(r);
            }
        }
    }

    /** type 2: newest first; else most liked first. */
    private void sort(List<JsonObject> comments, int type) {
        Comparator<JsonObject> newest = Comparator.comparingLong((JsonObject r) -> r.get("create_time").getAsLong()).thenComparingInt(r -> id(r, "id")).reversed();
        comments.sort(type == 2 ? newest : Comparator.comparingInt((JsonObject r) -> -likes(2, id(r, "id"))).thenComparing(newest));
    }

    private int likes(int way, int source) {
        return count("post_likes", r -> id(r, "way") == way && id(r, "source_id") == source);
    }

    private boolean liked(int way, int source, int me) {
        return count("post_likes", r -> id(r, "way") == way && id(r, "source_id") == source && id(r, "user_id") == me) > 0;
    }

    // ---- answers ----

    private JsonObject card(JsonObject p) {
        JsonObject o = ApiServer.pick(p, "id", "user_id", "title", "image", "remark", "view_num");
        JsonObject u = s.find("users", "id", id(p, "user_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("head_img", str(u, "head_img"));
        o.addProperty("like_num", likes(1, id(p, "id")));
        o.addProperty("collect_num", count("post_collects", r -> id(r, "data_id") == id(p, "id")));
        JsonArray files = new JsonArray();
        for (String fid : str(p, "file_id").split(",")) {
            JsonObject f = fid.isEmpty() ? null : s.find("data_files", "id", fid);
            if (f == null) continue;
            JsonObject file = ApiServer.pick(f, "id", "size", "name", "type");
            file.addProperty("url", served(str(f, "url")));
            files.add(file);
        }
        o.add("file_info", files);
        return o;
    }

    /** Uploaded files (under /uploads/ of the app's file domain) are fetched from this server. */
    private String served(String url) {
        int at = url.indexOf("/uploads/");
        return at < 0 ? url : s.uploadUrl() + url.substring(at + "/uploads/".length());
    }

    private JsonObject info(JsonObject p, int me) {
        JsonObject o = card(p);
        int pid = id(p, "id");
        o.addProperty("cate_id", id(p, "cate_id"));
        o.addProperty("file_id", str(p, "file_id"));
        o.addProperty("file_num", o.getAsJsonArray("file_info").size());
        o.addProperty("comment_num", count("post_comments", r -> id(r, "data_id") == pid));
        o.add("create_time", p.get("create_time"));
        o.addProperty("collect_status", count("post_collects", r -> id(r, "data_id") == pid && id(r, "user_id") == me) > 0 ? 1 : 0);
        o.addProperty("attention_status", follows(me, id(p, "user_id")) ? 1 : 0);
        o.addProperty("alike_status", liked(1, pid, me) ? 1 : 0);
        return o;
    }

    private JsonObject newComment(JsonObject u, JsonObject p, String content, int commentId, int replyId) {
        JsonObject m = new JsonObject();
        m.addProperty("data_id", id(p, "id"));
        m.addProperty("user_id", id(u, "id"));
        m.addProperty("content", content == null ? "" : content);
        m.add("images", new JsonArray());
        m.addProperty("comment_id", commentId);
        m.addProperty("reply_id", replyId);
        m.addProperty("create_time", now());
        return m;
    }

    /** The author's fields of a comment or reply. */
    private JsonObject author(JsonObject m, int me) {
        JsonObject o = ApiServer.pick(m, "id", "content", "create_time", "data_id", "user_id", "images");
        JsonObject u = s.find("users", "id", id(m, "user_id"));
        o.addProperty("user_name", str(u, "user_name"));
        o.addProperty("head_img", str(u, "head_img"));
        o.addProperty("user_type", id(u, "user_type"));
        o.addProperty("user_label", str(u, "user_label"));
        o.addProperty("like_num", likes(2, id(m, "id")));
        o.addProperty("attention_status", follows(me, id(m, "user_id")) ? 1 : 0);
        o.addProperty("alike_answer", liked(2, id(m, "id"), me) ? 1 : 0);
        return o;
    }

    private JsonObject commentOut(JsonObject m, int me) {
        JsonObject o = author(m, me);
        o.addProperty("type", 1);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject r : newest("post_comments")) if (id(r, "comment_id") == id(m, "id")) replies.add(r);
        o.addProperty("comment_num", replies.size());
        JsonObject latest = null;
        if (!replies.isEmpty()) {
            latest = ApiServer.pick(replies.get(0), "id", "content", "user_id");
            latest.addProperty("type", 2);
            latest.addProperty("user_name", str(s.find("users", "id", id(replies.get(0), "user_id")), "user_name"));
        }
        o.add("two_list", latest);
        return o;
    }

    private JsonObject replyOut(JsonObject r, int me) {
        JsonObject o = author(r, me);
        o.add("two_alike_answer", o.remove("alike_answer"));
        o.add("two_attention_status", o.remove("attention_status"));
        o.remove("images");
        o.addProperty("type", 2);
        JsonObject answered = s.find("post_comments", "id", id(r, "reply_id"));
        o.addProperty("reply_pid", id(r, "reply_id"));
        o.addProperty("reply_user_id", id(answered, "user_id"));
        o.addProperty("reply_user_name", answered == null ? "" : str(s.find("users", "id", id(answered, "user_id")), "user_name"));
        return o;
    }
}
