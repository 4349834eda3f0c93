package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server routes for video play: play credentials, section switching and progress reports
 * of the course player, leaving a live section, and the fake live with its group chat. A section's
 * video is its video_id (video_type 1 plays through the Aliyun player, other types through the
 * player SDK); size is its orientation (1 landscape, 2 portrait), duration its length in seconds.
 * Progress is kept in "study_records" (user_id, section_id, view_duration = last position,
 * reached = furthest position, study_duration = seconds watched, plan, study_status 1 studying /
 * 2 finished, quit_time), chat in "group_chats" (section_id, user_id, msg_body, create_time); a
 * row of "bans" (user_id, until) mutes a user. The section info of study/recorded_course_video
 * (registered before this class) gets the video fields, the section's files (ahead_data, pdf_data,
 * consolidate_data: id, name, ext, size; served under /files/), the course's total minutes and running
 * offer, and the caller's progress added.
 * <p>
 * Outside /v1/ it serves the videos: /vod/&lt;vid&gt; (what a VidAuth plays and the downloader
 * fetches: zenroza.vod.url = &lt;root&gt;vod/) with its media info at /vod/&lt;vid&gt;.json (title,
 * duration, size) and, for the player SDK (torlevo.api.baseUrl =
 * &lt;root&gt;), /videojson/&lt;vid&gt;.json, /mp4/&lt;vid&gt;_1.mp4 and /v4/vod/save-elog. The
 * players render nothing, so a video's bytes are generated from its vid; Range requests are honoured.
 */
public class PlayRoutes {
    public static final int VIDEO_BYTES = 128 * 1024;
    private static final String[] FILE_LISTS = {"ahead_data", "pdf_data", "consolidate_data"};
    private final ApiServer s;

    PlayRoutes(ApiServer s) {
        this.s = s;
        ApiServer.Handler opened = s.handler("study/recorded_course_video");
        if (opened != null) {
            s.route("study/recorded_course_video", c -> withPlay((JsonObject) opened.handle(c), c.userOrNull()));
        }
        s.route("vods/get_playAuth", c -> {
            JsonObject u = c.user(), sec = s.find("sections", "video_id", c.p("video_id"));
            if (sec == null || num(sec, "video_type") != 1) throw new ApiServer.Refusal(ApiServer.FAIL, "视频不存在");
            String auth = c.p("video_id") + ":" + num(u, "id") + ":" + (now() + 4 * 3600);
            JsonObject out = new JsonObject();
            out.addProperty("PlayAuth", Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
            out.addProperty("CoverURL", "");
            return out;
        });
        s.route("study/refresh_recorded_course_plan", c -> {
            JsonObject u = c.user(), next = open(c, c.i("new_section_id", 0));
            JsonObject left = record(u, c.i("yet_section_id", 0), false), out = new JsonObject();
            out.add("yet_study_section", left == null ? null : ApiServer.pick(left, "section_id", "study_status", "plan"));
            out.add("section_info", next.get("section_info"));
            return out;
        });
        s.route("study/view_submit", c -> {
            JsonObject u = c.user(), info = open(c, c.i("section_id", 0)).getAsJsonObject("section_info");
            if (num(info, "course_id") != c.i("course_id", 0)) throw new ApiServer.Refusal(ApiServer.FAIL, "课节不属于该课程");
            if (num(info, "buy_status") != 2) throw new ApiServer.Refusal(ApiServer.FAIL, "请先报名该课程");
            long duration = num(info, "duration"), at = Math.max(0, Math.min(duration, c.i("now_time", 0)));
            JsonObject r = record(u, num(info, "id"), true);
            long reached = Math.max(num(r, "reached"), at);
            r.addProperty("view_duration", at);
            r.addProperty("reached", reached);
            r.addProperty("study_duration", num(r, "study_duration") + Math.max(0, c.i("study_duration", 0)));
            r.addProperty("plan", (duration == 0 ? 100 : reached * 100 / duration) + "%");
            r.addProperty("study_status", num(r, "study_status") == 2 || reached >= duration - 2 ? 2 : 1);
            return new ApiServer.Message("提交成功", null);
        });
        s.route("study/quit_live_study", c -> {
            JsonObject u = c.user();
            record(u, num(section(c.i("section_id", 0)), "id"), true).addProperty("quit_time", now());
            return new ApiServer.Message("已退出学习", null);
        });
        s.route("study/fake_live_section", c -> {
            JsonObject u = c.user(), sec = section(c.i("id", 0)), co = s.find("courses", "id", num(sec, "course_id"));
            if (co == null || num(co, "is_fake") != 1) throw new ApiServer.Refusal(ApiServer.FAIL, "该课节不是伪直播");
            if (num(co, "user_id") != num(u, "id") && num(open(c, num(sec, "id")).getAsJsonObject("section_info"), "buy_status") != 2) {
                throw new ApiServer.Refusal(ApiServer.FAIL, "请先报名该课程");
            }
            JsonObject out = ApiServer.pick(sec, "id", "title", "duration", "start_time", "end_time", "video_id");
            out.addProperty("group_id", String.valueOf(num(sec, "id")));
            out.addProperty("teacher_user_id", String.valueOf(num(co, "user_id")));
            out.addProperty("size", sec.has("size") ? num(sec, "size") : 1);
            out.addProperty("url", s.url().replace("/v1/", "/vod/") + str(sec, "video_id"));
            return out;
        });
        // page 0 asks for the latest page; pages count from 1, the oldest
        s.route("message/group_chat_list", c -> {
            JsonObject u = c.user();
            List<JsonObject> all = chats(num(section(c.i("section_id", 0)), "id"), 0, 0);
            int size = Math.max(1, c.i("pageSize", 20)), pages = Math.max(1, (all.size() + size - 1) / size);
            int page = c.i("page", 0) < 1 || c.i("page", 0) > pages ? pages : c.i("page", 0);
            JsonObject out = new JsonObject();
            out.addProperty("is_banned", banned(u) ? 1 : 0);
            out.addProperty("page", page);
            out.add("list", messages(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
            return out;
        });
        // what others said after msg_time (the caller shows its own messages when sent)
        s.route("message/find_group_chat", c -> {
            JsonObject u = c.user(), out = new JsonObject();
            out.addProperty("is_banned", banned(u) ? 1 : 0);
            long after = Long.parseLong(c.p("msg_time") == null ? "0" : c.p("msg_time"));
            out.add("list", messages(chats(num(section(c.i("section_id", 0)), "id"), after, num(u, "id"))));
            return out;
        });
        s.route("message/send_group_chat", c -> {
            JsonObject u = c.user(), sec = section(c.i("section_id", 0));
            if (banned(u)) throw new ApiServer.Refusal(ApiServer.FAIL, "您已被禁言");
            String body = c.p("msg_body") == null ? "" : c.p("msg_body").trim();
            if (body.isEmpty()) throw new ApiServer.Refusal(ApiServer.FAIL, "请输入聊天内容");
            JsonObject m = new JsonObject();
            m.addProperty("section_id", num(sec, "id"));
            m.addProperty("user_id", num(u, "id"));
            m.addProperty("msg_body", body);
            m.addProperty("create_time", now());
            JsonObject out = message(s.insert("group_chats", m));
            out.addProperty("msg_id", num(m, "id"));
            out.addProperty("msg_type", 1);
            return out;
        });
        s.files("/vod/", ex -> video(ex, ex.getRequestURI().getPath().substring("/vod/".length())));
        s.files("/mp4/", ex -> video(ex, ex.getRequestURI().getPath().substring("/mp4/".length()).replaceAll("_\\d+\\.mp4$", "")));
        s.files("/videojson/", ex -> {
            String vid = ex.getRequestURI().getPath().substring("/videojson/".length()).replaceAll("\\.json$", "");
            JsonObject sec = s.find("sections", "video_id", vid), out = new JsonObject(), data = new JsonObject();
            if (sec == null) {
                out.addProperty("code", 404);
                out.addProperty("message", "video not found");
            } else {
                out.addProperty("code", 200);
                data.addProperty("vid", vid);
                data.addProperty("title", str(sec, "title"));
                data.addProperty("duration", num(sec, "duration"));
                JsonArray mp4 = new JsonArray(), sizes = new JsonArray();
                mp4.add("http://" + ex.getRequestHeaders().getFirst("Host") + "/mp4/" + vid + "_1.mp4");
                sizes.add(VIDEO_BYTES);
                data.add("mp4", mp4);
                data.add("filesize", sizes);
                out.add("data", data);
            }
            send(ex, sec == null ? 404 : 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8), 0);
        });
        s.files("/files/", ex -> {
            JsonObject f = file(ex.getRequestURI().getPath().replaceAll("^/files/(\\d+)\\..*", "$1"));
            byte[] bytes = new byte[(int) num(f, "size")];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7 + num(f, "id"));
            send(ex, f == null ? 404 : 200, "application/octet-stream", bytes, 0);
        });
        s.files("/v4/vod/save-elog", ex -> send(ex, 200, "application/json", "{\"code\":200}".getBytes(StandardCharsets.UTF_8), 0));
    }

    /** The section info and list of a section opened to play, with video fields and the caller's progress. */
    private JsonObject withPlay(JsonObject opened, JsonObject u) {
        JsonObject info = opened.getAsJsonObject("section_info"), sec = section(num(info, "id"));
        for (String f : new String[]{"video_id", "video_type", "size"}) info.add(f, sec.has(f) ? sec.get(f).deepCopy() : null);
        for (String f : FILE_LISTS) info.add(f, files(sec, f));
        JsonObject mine = u == null ? null : record(u, num(sec, "id"), false);
        info.addProperty("view_duration", num(mine, "view_duration"));
        long seconds = 0;
        for (JsonElement e : opened.getAsJsonArray("section_list")) {
            JsonObject item = e.getAsJsonObject(), r = u == null ? null : record(u, num(item, "id"), false);
            item.addProperty("study_status", num(r, "study_status"));
            item.addProperty("plan", r == null ? "0%" : str(r, "plan"));
            seconds += num(item, "duration");
        }
        info.addProperty("total_time", seconds / 60);
        // the course's running offer, which the player's sign-up buys at
        JsonObject offer = s.find("activities", "course_id", num(info, "course_id"));
        info.add("activity_info", offer == null || num(offer, "end_time") < now() ? null : ApiServer.pick(offer, "id", "price", "discount", "type"));
        return opened;
    }

    /** A section's file list (advance study, handouts, consolidation), each file served under /files/. */
    private JsonArray files(JsonObject sec, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sec.has(list) ? sec.getAsJsonArray(list) : new JsonArray()) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("url", s.url().replace("/v1/", "/files/") + num(f, "id") + "." + str(f, "ext"));
            out.add(f);
        }
        return out;
    }

    /** The section file with this id, or null. */
    private JsonObject file(String id) {
        for (JsonElement sec : s.table("sections")) {
            for (String list : FILE_LISTS) {
                for (JsonElement f : sec.getAsJsonObject().has(list) ? sec.getAsJsonObject().getAsJsonArray(list) : new JsonArray()) {
                    if (str(f.getAsJsonObject(), "id").equals(id)) return f.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** study/recorded_course_video for the caller: refuses a section the caller may not play. */
    private JsonObject open(ApiServer.Call c, long sectionId) {
        ApiServer.Handler h = s.handler("study/recorded_course_video");
        if (h == null) throw new ApiServer.Refusal(ApiServer.FAIL, "课节不可播放");
        return (JsonObject) h.handle(s.new Call(Map.of("id", String.valueOf(sectionId)), c.token));
    }

    private JsonObject section(long id) {
        JsonObject sec = s.find("sections", "id", id);
        if (sec == null) throw new ApiServer.Refusal(ApiServer.FAIL, "课节不存在");
        return sec;
    }

    /** The user's progress row for a section (made when create is set), or null. */
    private JsonObject record(JsonObject u, long sectionId, boolean create) {
        for (JsonElement e : s.table("study_records")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "user_id") == num(u, "id") && num(r, "section_id") == sectionId) return r;
        }
        if (!create) return null;
        JsonObject r = new JsonObject();
        r.addProperty("user_id", num(u, "id"));
        r.addProperty("section_id", sectionId);
        r.addProperty("plan", "0%");
        return s.insert("study_records", r);
    }

    /** A section's chat after a time, oldest first, without one user's messages (0: none left out). */
    private List<JsonObject> chats(long sectionId, long after, long without) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("group_chats")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "section_id") == sectionId && num(m, "create_time") > after && (without == 0 || num(m, "user_id") != without)) out.add(m);
        }
        return out;
    }

    private JsonArray messages(List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject m : rows) list.add(message(m));
        return list;
    }

    /** A chat message as the app reads it; user_type 2 is the course's teacher, 1 a student. */
    private JsonObject message(JsonObject m) {
        JsonObject out = ApiServer.pick(m, "id", "user_id", "msg_body", "create_time");
        JsonObject author = s.find("users", "id", num(m, "user_id"));
        JsonObject co = s.find("courses", "id", num(section(num(m, "section_id")), "course_id"));
        out.addProperty("user_name", str(author, "user_name"));
        out.addProperty("user_type", co != null && num(co, "user_id") == num(m, "user_id") ? 2 : 1);
        return out;
    }

    private boolean banned(JsonObject u) {
        return s.ban(u) != null;
    }

    private void video(HttpExchange ex, String vid) throws IOException {
        JsonObject sec = s.find("sections", "video_id", vid.replaceAll("\\.json$", ""));
        if (sec == null) {
            send(ex, 404, "text/plain", "no such video".getBytes(StandardCharsets.UTF_8), 0);
            return;
        }
        if (vid.endsWith(".json")) {
            JsonObject info = ApiServer.pick(sec, "title", "duration");
            info.addProperty("size", VIDEO_BYTES);
            send(ex, 200, "application/json", info.toString().getBytes(StandardCharsets.UTF_8), 0);
            return;
        }
        byte[] bytes = new byte[VIDEO_BYTES];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + vid.hashCode());
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d*)-.*", "0$1"));
        if (from >= bytes.length) {
            send(ex, 416, "video/mp4", new byte[0], 0);
        } else {
            if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(ex, from > 0 ? 206 : 200, "video/mp4", bytes, from);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, int from) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.sendResponseHeaders(status, body.length - from == 0 ? -1 : body.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body, from, body.length - from);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long num(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? 0 : o.get(f).getAsLong();
    }

    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }
}
