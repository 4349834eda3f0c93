/*
 * Registers routes on the ApiServer that act on the caller's user row: a profile edit that refuses
 * a name another user holds, two privacy flags read as 1 when absent, feedback and report rows
 * appended to their tables (a second report by the same user of the same type and source is
 * refused), and help rows whose title or content contains the trimmed keyword, where an empty
 * keyword matches every row.
 */
package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in server routes for the Mine tab: profile edits, privacy switches (the is_attention /
 * is_fans flags of the user row that SquareRoutes reads; absent means 1, shown), feedback (kept
 * in "feedbacks"), reports (kept in "reports"; one per user and reported item) and the help
 * centre (seeded "help" rows, filtered by a keyword in title or content).
 */
public class MineRoutes {
    MineRoutes(ApiServer s) {
        s.route("user/save_user_info", c -> {
            JsonObject u = c.user();
            String name = c.p("user_name") == null ? "" : c.p("user_name").trim(), head = c.p("head_img");
            if (name.isEmpty() && (head == null || head.isEmpty())) throw refusal("请输入要修改的内容");
            JsonObject other = name.isEmpty() ? null : s.find("users", "user_name", name);
            if (other != null && other != u) throw refusal("该昵称已被使用");
            if (!name.isEmpty()) u.addProperty("user_name", name);
            if (head != null && !head.isEmpty()) u.addProperty("head_img", head);
            return new ApiServer.Message("修改成功", null);
        });
        s.route("user/privacy_info", c -> {
            JsonObject u = c.user(), out = new JsonObject();
            for (String flag : new String[]{"is_attention", "is_fans"}) out.addProperty(flag, u.has(flag) ? u.get(flag).getAsInt() : 1);
            return out;
        });
        s.route("user/save_privacy", c -> {
            int type = c.i("type", 0), status = c.i("status", -1);
            if (type < 1 || type > 2 || status < 0 || status > 1) throw refusal("参数错误");
            c.user().addProperty(type == 1 ? "is_attention" : "is_fans", status);
            return new ApiServer.Message("设置成功", null);
        });
        s.route("system/feedback", c -> {
            JsonObject u = c.user();
            if (c.p("content") == null || c.p("content").trim().isEmpty()) throw refusal("请输入反馈内容");
            JsonObject row = new JsonObject();
            row.addProperty("user_id", u.get("id").getAsInt());
            row.addProperty("content", c.p("content"));
            row.addProperty("image", c.p("image") == null ? "" : c.p("image"));
            row.addProperty("create_time", System.currentTimeMillis() / 1000);
            s.insert("feedbacks", row);
            return new ApiServer.Message("反馈成功", null);
        });
        s.route("system/report", c -> {
            int me = c.user().get("id").getAsInt(), type = c.i("type", 0), source = c.i("source_id", 0);
            if (c.p("content") == null || c.p("content").trim().isEmpty()) throw refusal("请输入举报原因");
            if (type < 1 || source < 1) throw refusal("举报对象不存在");
            for (JsonElement e : s.table("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("user_id").getAsInt() == me && r.get("type").getAsInt() == type && r.get("source_id").getAsInt() == source) {
                    throw refusal("您已举报过该内容，请等待处理");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", me);
            row.addProperty("type", type);
            row.addProperty("source_id", source);
            row.addProperty("content", c.p("content"));
            s.insert("reports", row);
            return new ApiServer.Message("举报成功", null);
        });
        s.route("system/help_centre", c -> {
            String key = c.p("content") == null ? "" : c.p("content").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("help")) {
                JsonObject h = e.getAsJsonObject();
                if (h.get("title").getAsString().contains(key) || h.get("content").getAsString().contains(key)) out.add(h);
            }
            return out;
        });
    }

    private static ApiServer.Refusal refusal(String msg) {
        return new ApiServer.Refusal(ApiServer.FAIL, msg);
    }
}
