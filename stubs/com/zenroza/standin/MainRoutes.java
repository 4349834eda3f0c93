package com.zenroza.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server routes for the main screen: the message centre, banner hits and the last watched
 * chapter. Messages are rows of "messages": user_id (receiver), from_user_id (0 = the system),
 * title, type, source_id, source_comment_id, status (0 unread, 1 read), create_time (seconds).
 * A message's type gives its group: 1-6 system notices, 7-11 course notices, then likes and
 * comments; the centre shows them on three pages (way 1 notices, 2 likes, 3 comments).
 */
public class MainRoutes {
    private static final Set<Integer> LIKES = Set.of(12, 13, 14, 15, 18, 20);
    private static final Set<Integer> ON_COURSE = Set.of(7, 8, 9, 10, 11, 12, 16, 20, 21);
    private final ApiServer s;

    MainRoutes(ApiServer s) {
        this.s = s;
        s.route("message/unread_num", c -> mine(c, 0, true).size());
        s.route("message/type_unread_num", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("inform_count", mine(c, 1, true).size());
            out.addProperty("like_count", mine(c, 2, true).size());
            out.addProperty("comment_count", mine(c, 3, true).size());
            return out;
        });
        s.route("message/message_list", c -> page(c, mine(c, c.i("way", 1), false)));
        s.route("message/type_message_list", c -> {
            int type = c.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : mine(c, 1, false)) {
                if (type != 1 && type != 2 || group(m) == type) rows.add(m);
            }
            return page(c, rows);
        });
        // id 0 marks every message of the page (type 1-3; any other type: all) read
        s.route("message/read_msg", c -> {
            int id = c.i("id", 0), type = c.i("type", 0);
            List<JsonObject> rows = mine(c, type >= 1 && type <= 3 ? type : 0, false);
            boolean found = false;
            for (JsonObject m : rows) {
                if (id == 0 || m.get("id").getAsInt() == id) {
                    m.addProperty("status", 1);
                    found = true;
                }
            }
            if (id != 0 && !found) throw new ApiServer.Refusal(ApiServer.FAIL, "消息不存在");
            return null;
        });
        s.route("system/add_hits", c -> {
            JsonObject banner = s.find("banners", "id", c.i("id", 0));
            if (banner == null) throw new ApiServer.Refusal(ApiServer.FAIL, "轮播图不存在");
            banner.addProperty("hits", (banner.has("hits") ? banner.get("hits").getAsInt() : 0) + 1);
            return null;
        });
        s.route("index/view_record", c -> {
            c.user();
            JsonObject section = s.find("sections", "id", c.i("section_id", 0));
            if (section == null) throw new ApiServer.Refusal(ApiServer.FAIL, "暂无观看记录");
            JsonObject course = s.find("courses", "id", section.get("course_id").getAsInt());
            JsonObject out = ApiServer.pick(section, "id", "title");
            out.addProperty("section_id", section.get("id").getAsInt());
            out.add("thumb_image", course == null ? null : course.get("thumb_image"));
            return out;
        });
    }

    /** 1 system notice, 2 course notice, 3 like, 4 comment. */
    static int group(JsonObject m) {
        int type = m.get("type").getAsInt();
        return type <= 6 ? 1 : type <= 11 ? 2 : LIKES.contains(type) ? 3 : 4;
    }

    /** The caller's messages on page way (1-3; 0 all), newest first, unread ones only if asked. */
    private List<JsonObject> mine(ApiServer.Call c, int way, boolean unread) {
        int me = c.user().get("id").getAsInt();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("user_id").getAsInt() == me && (way == 0 || Math.max(1, group(m) - 1) == way)
                    && (!unread || m.get("status").getAsInt() == 0)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        return out;
    }

    /** One page of messages as the app reads them. */
    private Object page(ApiServer.Call c, List<JsonObject> rows) {
        return ApiServer.page(c, rows, m -> {
            JsonObject o = ApiServer.pick(m, "id", "user_id", "title", "type", "source_id", "source_comment_id", "status", "create_time");
            o.addProperty("way", group(m));
            JsonObject from = s.find("users", "id", m.get("from_user_id").getAsInt());
            o.addProperty("user_name", from == null ? "系统消息" : from.get("user_name").getAsString());
            o.addProperty("head_img", from == null ? "" : from.get("head_img").getAsString());
            JsonObject course = ON_COURSE.contains(m.get("type").getAsInt()) ? s.find("courses", "id", m.get("source_id").getAsInt()) : null;
            o.addProperty("course_type", course == null ? 0 : course.get("type").getAsInt());
            return o;
        });
    }
}
