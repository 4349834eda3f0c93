/*
 * Answers the app's course, review, group-buy and order requests from the shared in-memory tables.
 * Each handler reads and changes rows through the server's table, find and insert. The helpers at
 * the end work out every computed field (buy status, price, sign-up count, group state) again on
 * each request; none of these is stored. Order and group states are also worked out when read:
 * status() turns an unpaid order past UNPAID_SECONDS into a cancelled one, and teamStatus() judges
 * a group by its paid member orders and its deadline. The pay routes here always refuse, so only
 * an order priced 0 ever becomes paid.
 */
package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server routes for course search, course detail, reviews, collects, sign-up, orders and
 * group buys. Courses are the shared "courses" rows; "course_more" (by course id) adds detail text,
 * explain lines, secret codes, the included courses of a series or bundle (children) and a
 * bundle's discount tiers; "sections", "activities", "course_comments", "comment_likes",
 * "collects", "search_records", "banned_words" and "teams" hold the rest. Orders ("orders") use
 * the app's codes: status 0 cancelled, 1 unpaid, 2 paid; type 1 course, 3 series, 4 bundle. An
 * order whose price is above 0 stays unpaid (payment can't be had here); a free one is paid at
 * once. An unpaid order older than 30 minutes is cancelled. Prices, discounts and buyStatus are
 * computed here from the rows and the request.
 */
public class CourseRoutes {
    /**
     * 30 × 60 = 1800 seconds. An order created at second 1000 still reads as unpaid at 2800 and as
     * cancelled from 2801 on, because status() checks for strictly more than this.
     */
    static final long UNPAID_SECONDS = 30 * 60;
    private final ApiServer s;

    CourseRoutes(ApiServer s) {
        this.s = s;
        // an offer seeded with end_in (seconds) ends that long after the server starts
        for (JsonObject a : rows("activities")) {
            if (!a.has("end_time")) a.addProperty("end_time", now() + id(a, "end_in"));
        }
        // ---- search ----
        s.route("system/search_record_list", c -> {
            JsonArray out = new JsonArray();
            JsonObject u = c.userOrNull();
            List<JsonObject> rows = rows("search_records");
            for (int k = rows.size() - 1; k >= 0 && u != null; k--) {
                if (id(rows.get(k), "user_id") == id(u, "id")) out.add(ApiServer.pick(rows.get(k), "id", "content"));
            }
            return out;
        });
        s.route("system/del_search", c -> {
            int uid = id(c.user(), "id"), one = c.i("id", 0);
            for (JsonObject r : rows("search_records")) {
                if (id(r, "user_id") == uid && (one == 0 || id(r, "id") == one)) s.table("search_records").remove(r);
            }
            return null;
        });
        s.route("system/hot_search", c -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject r : rows("search_records")) counts.merge(str(r, "content"), 1, Integer::sum);
            List<String> words = new ArrayList<>(counts.keySet());
            // The sort is stable, so words with equal counts keep the order they were first seen
            // in search_records. Only the top 8 are returned.
            words.sort((a, b) -> counts.get(b) - counts.get(a));
            return words.subList(0, Math.min(8, words.size()));
        });
        s.route("system/check_words", c -> {
            String text = c.p("text") == null ? "" : c.p("text");
            for (JsonObject w : rows("banned_words")) {
                if (text.contains(str(w, "word"))) throw new ApiServer.Refusal(ApiServer.FAIL, "内容包含敏感词，请修改后再试");
            }
            return null;
        });
        s.route("system/search_course", c -> {
            String text = c.p("content") == null ? "" : c.p("content").trim();
            int cate = c.i("cate_id", 0), two = c.i("two_cate_id", 0), page = Math.max(1, c.i("page", 1)), size = Math.max(1, c.i("pageSize", 10));
            JsonObject u = c.userOrNull();
            if (u != null && !text.isEmpty()) {
                for (JsonObject r : rows("search_records")) {
                    if (id(r, "user_id") == id(u, "id") && str(r, "content").equals(text)) s.table("search_records").remove(r);
                }
                JsonObject r = new JsonObject();
                r.addProperty("user_id", id(u, "id"));
                r.addProperty("content", text);
                s.insert("search_records", r);
            }
            JsonObject out = new JsonObject();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject co : rows("courses")) {
                String code = str(co, "secret_code");
                if (!text.isEmpty() && text.equals(code)) out.add("secret_course", ApiServer.pick(co, "id", "type"));
                if (code.isEmpty() && str(co, "title").contains(text) && (cate == 0 || id(co, "cate_id") == cate) && (two == 0 || id(co, "two_cate_id") == two)) hits.add(co);
            }
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(hits.size(), page * size); k++) {
                JsonObject co = hits.get(k), o = ApiServer.pick(co, "id", "title", "type", "thumb_image", "user_id", "price");
                JsonObject owner = s.find("users", "id", id(co, "user_id"));
                o.addProperty("user_name", owner == null ? "" : str(owner, "user_name"));
                o.addProperty("head_img", owner == null ? "" : str(owner, "head_img"));
                o.addProperty("sign_time", "长期有效");
                o.addProperty("total_section", childrenOrSections(co).size());
                o.addProperty("view_num", signUps(id(co, "id")));
                o.addProperty("total_time", totalMinutes(id(co, "id")));
                list.add(o);
            }
            out.addProperty("count", hits.size());
            out.addProperty("page", page);
            out.addProperty("pageSize", size);
            out.add("list", list);
            return out;
        });
        // ---- course detail ----
        s.route("course/course_info", c -> courseInfo(course(c.i("id", 0)), c.userOrNull()));
        s.route("course/course_explain", c -> {
            JsonElement e = more(id(course(c.i("id", 0)), "id")).get("explain");
            return e == null ? new JsonArray() : e;
        });
        s.route("course/recommend", c -> recommend(course(c.i("id", 0))));
        s.route("course/class_section", c -> {
            JsonObject co = course(c.i("id", 0)), u = c.userOrNull();
            if (c.i("type", 0) != 4) return sectionsOut(co, u);
            JsonObject out = new JsonObject();
            out.add("describe_info", more(id(co, "id")).has("tiers") ? more(id(co, "id")).get("tiers") : new JsonArray());
            out.add("list", bundleItems(co, u));
            return out;
        });
        s.route("course/collect", c -> {
            JsonObject u = c.user(), co = course(c.i("id", 0));
            JsonObject row = collect(id(u, "id"), id(co, "id"));
            if (c.i("type", 1) == 1 && row == null) {
                row = new JsonObject();
                row.addProperty("user_id", id(u, "id"));
                row.addProperty("course_id", id(co, "id"));
                s.insert("collects", row);
            } else if (c.i("type", 1) == 2 && row != null) {
                s.table("collects").remove(row);
            }
            return null;
        });
        // type 1 a course, 9 a group buy; other types belong to other areas
        s.route("system/share_outside", c -> {
            if (c.i("type", 0) != 1 && c.i("type", 0) != 9) throw new ApiServer.Pass();
            JsonObject out = new JsonObject(), co = shareCourse(c.i("type", 1), c.i("source_id", 0));
            out.addProperty("title", str(co, "title"));
            out.addProperty("remark", str(more(id(co, "id")), "short_detail"));
            out.addProperty("url", shareUrl(c.i("type", 1), c.i("source_id", 0)));
            out.addProperty("image", str(co, "thumb_image"));
            return out;
        });
        s.route("system/share_url", c -> {
            if (c.i("type", 0) != 1 && c.i("type", 0) != 9) throw new ApiServer.Pass();
            shareCourse(c.i("type", 1), c.i("source_id", 0));
            return shareUrl(c.i("type", 1), c.i("source_id", 0));
        });
        // ---- reviews ----
        s.route("course/comment_list", c -> {
            JsonObject co = course(c.i("id", 0)), u = c.userOrNull();
            int page = Math.max(1, c.i("page", 1)), size = Math.max(1, c.i("pageSize", 10)), first = c.i("comment_id", 0);
            List<JsonObject> all = new ArrayList<>();
            JsonObject out = new JsonObject();
            out.add("first_info", null);
            BigDecimal sum = BigDecimal.ZERO;
            int mine = 0, total = 0;
            for (JsonObject r : rows("course_comments")) {
                if (id(r, "course_id") != id(co, "id")) continue;
                total++;
                sum = sum.add(new BigDecimal(str(r, "grade")));
                if (u != null && id(r, "user_id") == id(u, "id")) mine = 1;
                if (id(r, "id") == first) out.add("first_info", commentOut(r, u));
                else all.add(r);
            }
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(all.size(), page * size); k++) list.add(commentOut(all.get(k), u));
            out.add("list", list);
            out.addProperty("count", all.size());
            out.addProperty("page", page);
            out.addProperty("pageSize", size);
            // The grade is the mean of all grades with one decimal, rounded half up. Grades 5, 4
            // and 4 give 13 / 3 = 4.333, shown as "4.3". With no reviews it is "0" rather than a
            // division by zero.
            out.addProperty("grade", total == 0 ? "0" : sum.divide(BigDecimal.valueOf(total), 1, RoundingMode.HALF_UP).toPlainString());
            out.addProperty("is_comment", mine);
            return out;
        });
        s.route("course/like_comment", c -> {
            JsonObject u = c.user(), cm = s.find("course_comments", "id", c.i("comment_id", 0));
            if (cm == null) throw new ApiServer.Refusal(ApiServer.FAIL, "评价不存在");
            JsonObject like = like(id(cm, "id"), id(u, "id"));
            if (c.i("type", 1) == 1 && like == null) {
                like = new JsonObject();
                like.addProperty("comment_id", id(cm, "id"));
                like.addProperty("user_id", id(u, "id"));
                s.insert("comment_likes", like);
            } else if (c.i("type", 1) == 2 && like != null) {
                s.table("comment_likes").remove(like);
            }
            return null;
        });
        s.route("course/add_course_comment", c -> {
            JsonObject co = course(c.i("id", 0));
            addComment(c.user(), co, c.i("grade", 0), c.p("content"), c.p("images"));
            return new ApiServer.Message("评价成功", null);
        });
        s.route("course/series_comment_list", c -> {
            JsonObject series = course(c.i("id", 0)), u = c.user();
            JsonArray out = new JsonArray();
            for (JsonObject co : children(series)) {
                JsonObject r = ApiServer.pick(co, "id", "title", "type", "user_id", "thumb_image");
                r.addProperty("user_name", str(s.find("users", "id", id(co, "user_id")), "user_name"));
                JsonArray info = new JsonArray();
                for (JsonObject cm : rows("course_comments")) {
                    if (id(cm, "course_id") == id(co, "id") && id(cm, "user_id") == id(u, "id")) {
                        JsonObject o = ApiServer.pick(cm, "id", "images", "content");
                        o.addProperty("grade", new BigDecimal(str(cm, "grade")).intValue());
                        info.add(o);
                    }
                }
                r.add("comment_info", info);
                out.add(r);
            }
            return out;
        });
        s.route("course/add_series_course_comment", c -> {
            JsonObject series = course(c.i("id", 0)), u = c.user();
            for (JsonElement e : JsonParser.parseString(c.p("comment_info")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                JsonObject co = course(id(o, "course_id"));
                if (!children(series).contains(co)) throw new ApiServer.Refusal(ApiServer.FAIL, "课程不属于该系列");
                addComment(u, co, id(o, "grade"), str(o, "content"), str(o, "images"));
            }
            return new ApiServer.Message("评价成功", null);
        });
        // ---- play access ----
        s.route("study/recorded_course_video", c -> {
            JsonObject sec = section(c.i("id", 0)), co = course(id(sec, "course_id")), u = c.userOrNull();
            int buy = buyStatus(u, co);
            if (id(sec, "is_try_study") != 1 && buy != 2 && !owner(u, co)) throw new ApiServer.Refusal(ApiServer.FAIL, "请先报名该课程");
            JsonObject info = ApiServer.pick(sec, "id", "title", "duration", "video_url", "course_id", "section_sort", "is_try_study", "try_study_second");
            info.addProperty("user_id", id(co, "user_id"));
            info.addProperty("course_title", str(co, "title"));
            info.addProperty("price", str(co, "price"));
            info.addProperty("total_section", sections(id(co, "id")).size());
            info.addProperty("collect_status", u != null && collect(id(u, "id"), id(co, "id")) != null ? 1 : 0);
            info.addProperty("buy_status", buy);
            JsonObject out = new JsonObject();
            out.add("section_info", info);
            JsonArray list = new JsonArray();
            for (JsonObject x : sections(id(co, "id"))) list.add(ApiServer.pick(x, "id", "title", "section_sort", "duration", "view_start_time", "view_end_time", "is_playback", "is_try_study"));
            out.add("section_list", list);
            return out;
        });
        s.route("study/course_video_playback", c -> {
            JsonObject sec = section(c.i("id", 0)), co = course(id(sec, "course_id")), u = c.userOrNull();
            if (buyStatus(u, co) != 2 && !(owner(u, co) && id(co, "is_fake") == 1)) throw new ApiServer.Refusal(ApiServer.FAIL, "请先报名该课程");
            long now = now(), from = id(sec, "view_start_time"), to = id(sec, "view_end_time");
            if (id(sec, "status") != 1 || id(sec, "is_playback") != 1 || from != 0 && now < from || to != 0 && now > to) throw new ApiServer.Refusal(ApiServer.FAIL, "暂无回放");
            JsonObject out = new JsonObject();
            out.addProperty("type", id(co, "is_fake") == 1 ? 1 : 2);
            // a fake-live replay plays the video's address, a live replay asks vods/get_playAuth for its id
            out.addProperty("url", (id(co, "is_fake") == 1 ? s.url().replace("/v1/", "/vod/") : "") + str(sec, "video_id"));
            out.addProperty("size", id(sec, "size"));
            return out;
        });
        // ---- orders ----
        s.route("order/course_order_info", c -> orderInfo(course(c.i("id", 0)), c.user(), c.p("select_course_id"), c.i("anew", 0)));
        s.route("order/course_order", c -> newOrder(c));
        s.route("order/ali_course_pay", c -> refusePay(c));
        s.route("order/wx_course_pay", c -> refusePay(c));
        s.route("v1/system/gain_team_id", c -> {
            JsonObject o = order(c.user(), c.i("id", 0)), act = activity(id(o, "course_id"));
            if (status(o) != 2 || act == null || id(act, "type") != 1) throw new ApiServer.Refusal(ApiServer.FAIL, "订单未支付");
            if (id(o, "join_id") == 0) {
                JsonObject t = new JsonObject();
                t.addProperty("course_id", id(o, "course_id"));
                t.addProperty("user_id", id(o, "user_id"));
                t.addProperty("num", act.get("discount").getAsInt());
                t.addProperty("duration", 24);
                t.addProperty("create_time", now());
                o.addProperty("join_id", id(s.insert("teams", t), "id"));
            }
            return id(o, "join_id");
        });
        s.route("v1/team/join_team_info", c -> teamInfo(c.i("team_id", 0), c.user()));
        s.route("order/order_list", c -> {
            int uid = id(c.user(), "id"), want = c.i("status", 0);
            List<JsonObject> hits = new ArrayList<>();
            List<JsonObject> all = rows("orders");
            for (int k = all.size() - 1; k >= 0; k--) {
                JsonObject o = all.get(k);
                int st = status(o);
                if (id(o, "user_id") == uid && (want == 0 || want == 1 && st == 1 || want == 3 && st == 2 || want == 4 && st >= 4)) hits.add(o);
            }
            return ApiServer.page(c, hits, this::orderOut);
        });
        s.route("order/order_info", c -> {
            JsonObject o = order(c.user(), c.i("id", 0)), out = orderOut(o);
            out.addProperty("is_cancel", status(o) == 1 ? 1 : 0);
            out.addProperty("order", "NO" + (100000 + id(o, "id")));
            out.addProperty("update_time", id(o, "update_time"));
            out.addProperty("pay_way", 0);
            JsonObject t = s.find("teams", "id", id(o, "join_id"));
            if (t != null) {
                JsonObject ti = ApiServer.pick(t, "id", "duration", "num", "create_time");
                ti.addProperty("uses_id", id(t, "user_id"));
                ti.addProperty("status", teamStatus(t));
                ti.addProperty("join_num", members(t).size());
                out.add("team_info", ti);
            }
            return out;
        });
        s.route("order/cancel_order", c -> {
            JsonObject o = order(c.user(), c.i("id", 0));
            if (status(o) != 1) throw new ApiServer.Refusal(ApiServer.FAIL, "该订单无法取消");
            o.addProperty("status", 0);
            o.addProperty("update_time", now());
            return new ApiServer.Message("订单已取消", null);
        });
        s.route("order/del_order", c -> {
            JsonObject o = order(c.user(), c.i("order_id", 0));
            if (status(o) != 0) throw new ApiServer.Refusal(ApiServer.FAIL, "只能删除已取消的订单");
            s.table("orders").remove(o);
            return new ApiServer.Message("删除成功", null);
        });
    }

    // ---- rules ----

    /** 0 not signed up, 2 bought (or a finished group), 3 in a group still forming, 4 restricted. */
    int buyStatus(JsonObject u, JsonObject co) {
        if (u == null) return 0;
        for (JsonObject o : rows("orders")) {
            if (id(o, "user_id") == id(u, "id") && status(o) == 2 && covers(o, id(co, "id"))) {
                JsonObject t = s.find("teams", "id", id(o, "join_id"));
                return t != null && teamStatus(t) != 2 ? 3 : 2;
            }
        }
        return id(more(id(co, "id")), "restricted") == 1 && !owner(u, co) ? 4 : 0;
    }

    /** The price the server expects for an order of co by u with the request's discount fields. */
    BigDecimal expectedPrice(JsonObject u, JsonObject co, ApiServer.Call c, JsonArray covers) {
        int type = id(co, "type");
        String ids = c.p("discount_course_id") == null ? "" : c.p("discount_course_id");
        if (type == 3) {
            BigDecimal off = BigDecimal.ZERO;
            for (JsonObject child : children(co)) {
                covers.add(id(child, "id"));
                if (c.i("is_discount", 0) == 1 && listed(ids, id(child, "id")) && buyStatus(u, child) == 2) off = off.add(money(child, "price"));
            }
            return money(co, "price").subtract(off).max(BigDecimal.ZERO);
        }
        if (type == 4) {
            BigDecimal sum = BigDecimal.ZERO;
            JsonArray items = bundleItems(co, u);
            // The tier is chosen from how many ids the request lists, not from how many bundle
            // items match. With tiers {count 2, discount 0.9} and {count 3, discount 0.8}, listing
            // three ids gives 0.8, and an item priced 50.00 then adds 40.00 to the sum.
            BigDecimal rate = rate(co, ids.isEmpty() ? 0 : ids.split(",").length);
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                if (!listed(ids, id(it, "id"))) continue;
                if (id(it, "status") != 1) throw new ApiServer.Refusal(ApiServer.FAIL, "您已购买" + str(it, "title"));
                covers.add(id(it, "id"));
                sum = sum.add(money(it, "price").multiply(rate).setScale(2, RoundingMode.HALF_UP));
            }
            if (covers.size() == 0) throw new ApiServer.Refusal(ApiServer.FAIL, "请选择课程");
            return sum;
        }
        covers.add(id(co, "id"));
        JsonObject act = activity(id(co, "id"));
        if (c.i("is_discount", 0) == 1) {
            // A discounted single course needs all three of these: the course's activity exists,
            // discount_id names it, and its end_time has not passed. Otherwise the request is
            // refused.
            if (act == null || c.i("discount_id", 0) != id(act, "id") || now() > id(act, "end_time")) throw new ApiServer.Refusal(ApiServer.FAIL, "优惠活动已结束");
            return money(act, "price");
        }
        return money(co, "price");
    }

    private Object newOrder(ApiServer.Call c) {
        JsonObject u = c.user(), co = course(c.i("id", 0));
        if (owner(u, co)) throw new ApiServer.Refusal(ApiServer.FAIL, "不能购买自己的课程");
        int buy = buyStatus(u, co);
        if (buy == 4) throw new ApiServer.Refusal(ApiServer.FAIL, "该课程为限定购买");
        if (buy != 0 && id(co, "type") != 4) throw new ApiServer.Refusal(ApiServer.FAIL, "您已报名该课程");
        int join = c.i("join_id", 0);
        JsonObject team = join == 0 ? null : s.find("teams", "id", join);
        if (join != 0 && (team == null || teamStatus(team) != 1 || id(team, "course_id") != id(co, "id"))) throw new ApiServer.Refusal(ApiServer.FAIL, "该拼团已结束");
        JsonArray covers = new JsonArray();
        BigDecimal price = expectedPrice(u, co, c, covers);
        // The app's price may differ from the computed one by at most 0.005. For an expected
        // 19.99, a sent 19.99 passes and 19.98 is refused. A request without a price is refused
        // too.
        if (c.p("price") == null || new BigDecimal(c.p("price")).subtract(price).abs().compareTo(new BigDecimal("0.005")) > 0) throw new ApiServer.Refusal(ApiServer.FAIL, "订单金额有误");
        // Any earlier unpaid order by the same user for the same course is cancelled first. This
        // leaves at most one unpaid order per user and course, which orderInfo and courseInfo rely
        // on when they report it.
        for (JsonObject o : rows("orders")) {
            if (id(o, "user_id") == id(u, "id") && id(o, "course_id") == id(co, "id") && status(o) == 1) o.addProperty("status", 0);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id(u, "id"));
        o.addProperty("course_id", id(co, "id"));
        o.addProperty("type", id(co, "type") == 2 ? 1 : id(co, "type"));
        o.addProperty("price", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        // A price of 0 makes the order paid at once. Only then is join_id kept, so a group fills
        // only through free orders. A priced order stays unpaid because refusePay never marks it
        // paid.
        o.addProperty("status", price.signum() == 0 ? 2 : 1);
        o.addProperty("is_discount", c.i("is_discount", 0));
        o.addProperty("discount_price", c.p("discount_price") == null ? "0.00" : c.p("discount_price"));
        o.addProperty("discount_id", c.i("discount_id", 0));
        o.addProperty("join_id", price.signum() == 0 ? join : 0);
        o.add("covers", covers);
        o.addProperty("create_time", now());
        o.addProperty("update_time", now());
        return String.valueOf(id(s.insert("orders", o), "id"));
    }

    private Object refusePay(ApiServer.Call c) {
        JsonObject o = order(c.user(), c.i("order_id", 0));
        // Both branches throw. The order is never changed here, so a priced order can leave state
        // 1 only by cancel_order or by lapsing after 30 minutes.
        if (status(o) != 1) throw new ApiServer.Refusal(ApiServer.FAIL, status(o) == 2 ? "该订单已支付" : "该订单已取消");
        throw new ApiServer.Refusal(ApiServer.FAIL, "支付暂不可用，订单待支付");
    }

    private void addComment(JsonObject u, JsonObject co, int grade, String content, String images) {
        if (owner(u, co) || buyStatus(u, co) != 2) throw new ApiServer.Refusal(ApiServer.FAIL, "购买后才能评价");
        if (grade < 1 || grade > 5) throw new ApiServer.Refusal(ApiServer.FAIL, "请选择评分");
        for (JsonObject r : rows("course_comments")) {
            if (id(r, "course_id") == id(co, "id") && id(r, "user_id") == id(u, "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "暂不支持修改评价");
        }
        JsonObject r = new JsonObject();
        r.addProperty("course_id", id(co, "id"));
        r.addProperty("user_id", id(u, "id"));
        r.addProperty("grade", String.valueOf(grade));
        r.addProperty("content", content == null ? "" : content);
        JsonArray imgs = new JsonArray();
        for (String i : images == null ? new String[0] : images.split(",")) if (!i.isEmpty()) imgs.add(i);
        r.add("images", imgs);
        r.addProperty("create_time", now());
        s.insert("course_comments", r);
    }

    // ---- answers ----

    private JsonObject courseInfo(JsonObject co, JsonObject u) {
        int cid = id(co, "id");
        JsonObject m = more(cid), o = ApiServer.pick(co, "id", "user_id", "title", "thumb_image", "price", "old_price", "is_fake", "type");
        o.addProperty("short_detail", str(m, "short_detail"));
        o.addProperty("content", str(m, "content"));
        o.addProperty("is_secret", str(co, "secret_code").isEmpty() ? 0 : 1);
        o.addProperty("total_section", childrenOrSections(co).size());
        o.addProperty("total_time", totalMinutes(cid));
        o.addProperty("view_num", signUps(cid));
        o.addProperty("apply_info", signUps(cid) + "人报名");
        o.addProperty("sign_time", "长期有效");
        int buy = buyStatus(u, co);
        o.addProperty("buy_status", buy);
        o.addProperty("is_sign", buy == 2 ? 1 : 0);
        int tried = 0, collects = 0;
        for (JsonObject x : sections(cid)) tried |= id(x, "is_try_study");
        o.addProperty("is_try", tried);
        for (JsonObject x : rows("collects")) collects += id(x, "course_id") == cid ? 1 : 0;
        o.addProperty("collect_num", collects);
        o.addProperty("collect_status", u != null && collect(id(u, "id"), cid) != null ? 1 : 0);
        o.addProperty("join_id", 0);
        o.addProperty("buy_id", "");
        for (JsonObject x : rows("orders")) {
            if (u != null && id(x, "user_id") == id(u, "id") && covers(x, cid) && status(x) == 2 && id(x, "join_id") != 0) o.addProperty("join_id", id(x, "join_id"));
            if (u != null && id(x, "user_id") == id(u, "id") && id(x, "course_id") == cid && status(x) == 1) o.addProperty("buy_id", String.valueOf(id(x, "id")));
        }
        JsonObject act = activity(cid);
        o.add("activity_info", act == null ? null : ApiServer.pick(act, "id", "type", "title", "price", "discount", "start_time", "end_time"));
        JsonArray series = new JsonArray();
        o.add("group_list", new JsonArray());
        for (JsonObject parent : rows("courses")) {
            if (!children(parent).contains(co)) continue;
            if (id(parent, "type") == 3) {
                JsonObject it = ApiServer.pick(parent, "id", "title", "old_price", "price", "thumb_image", "type");
                it.addProperty("total_section", children(parent).size());
                series.add(it);
            } else if (id(parent, "type") == 4) {
                JsonObject g = new JsonObject();
                g.add("list", bundleItems(parent, u));
                g.addProperty("sign_time", "长期有效");
                g.addProperty("group_course_id", id(parent, "id"));
                o.add("group_list", g);
            }
        }
        o.add("series_list", series);
        return o;
    }

    /** Up to 4 other open courses of the same category. */
    private JsonArray recommend(JsonObject co) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows("courses")) {
            if (id(o, "id") != id(co, "id") && id(o, "cate_id") == id(co, "cate_id") && str(o, "secret_code").isEmpty() && out.size() < 4) {
                JsonObject r = ApiServer.pick(o, "id", "thumb_image", "title", "user_id", "type");
                r.addProperty("apply_info", signUps(id(o, "id")) + "人报名");
                out.add(r);
            }
        }
        return out;
    }

    private JsonArray sectionsOut(JsonObject co, JsonObject u) {
        JsonArray out = new JsonArray();
        if (id(co, "type") == 3) {
            for (JsonObject child : children(co)) {
                JsonObject r = ApiServer.pick(child, "id", "title", "thumb_image", "type", "price");
                r.addProperty("sign_time", "长期有效");
                r.addProperty("status", 3);
                r.addProperty("course_id", String.valueOf(id(co, "id")));
                out.add(r);
            }
            return out;
        }
        for (JsonObject x : sections(id(co, "id"))) {
            JsonObject r = x.deepCopy();
            r.remove("video_url");
            r.addProperty("see_num", signUps(id(co, "id")));
            r.addProperty("course_id", String.valueOf(id(co, "id")));
            out.add(r);
        }
        return out;
    }

    /** Items of a bundle; status 1 buyable, 2 already bought by u. */
    private JsonArray bundleItems(JsonObject bundle, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject child : children(bundle)) {
            JsonObject r = ApiServer.pick(child, "id", "type", "title", "price", "old_price", "thumb_image");
            r.addProperty("total_section", childrenOrSections(child).size());
            r.addProperty("status", buyStatus(u, child) == 0 ? 1 : 2);
            out.add(r);
        }
        return out;
    }

    /** The best tier rate for a count of courses (1 = no discount). */
    BigDecimal rate(JsonObject bundle, int count) {
        BigDecimal rate = BigDecimal.ONE;
        int best = 0;
        JsonElement tiers = more(id(bundle, "id")).get("tiers");
        for (JsonElement e : tiers == null ? new JsonArray() : tiers.getAsJsonArray()) {
            JsonObject t = e.getAsJsonObject();
            if (id(t, "count") <= count && id(t, "count") > best) {
                best = id(t, "count");
                rate = money(t, "discount");
            }
        }
        return rate;
    }

    private JsonObject commentOut(JsonObject r, JsonObject u) {
        JsonObject o = ApiServer.pick(r, "id", "user_id", "grade", "content", "create_time", "reply", "images");
        JsonObject who = s.find("users", "id", id(r, "user_id"));
        o.addProperty("user_name", who == null ? "" : str(who, "user_name"));
        o.addProperty("head_img", who == null ? "" : str(who, "head_img"));
        int likes = 0;
        for (JsonObject l : rows("comment_likes")) likes += id(l, "comment_id") == id(r, "id") ? 1 : 0;
        o.addProperty("like_num", likes);
        o.addProperty("alike_status", u != null && like(id(r, "id"), id(u, "id")) != null ? 1 : 0);
        o.add("two_list", null);
        return o;
    }

    private JsonObject orderInfo(JsonObject co, JsonObject u, String select, int anew) {
        int cid = id(co, "id");
        JsonObject o = ApiServer.pick(co, "id", "user_id", "title", "type", "price", "old_price", "cate_id");
        JsonObject owner = s.find("users", "id", id(co, "user_id"));
        o.addProperty("user_name", str(owner, "user_name"));
        o.addProperty("head_img", str(owner, "head_img"));
        o.addProperty("total_section", childrenOrSections(co).size());
        o.addProperty("total_duration", totalMinutes(cid));
        int sections = 0;
        for (JsonObject child : children(co)) sections += sections(id(child, "id")).size();
        o.addProperty("total_course_section", sections);
        o.addProperty("sign_time", "长期有效");
        o.addProperty("apply_info", signUps(cid) + "人报名");
        JsonObject act = activity(cid);
        o.add("activity_info", act == null ? null : ApiServer.pick(act, "id", "type", "price", "discount"));
        o.add("order_info", null);
        for (JsonObject x : rows("orders")) {
            if (anew == 0 && id(x, "user_id") == id(u, "id") && id(x, "course_id") == cid && status(x) == 1) {
                o.add("order_info", ApiServer.pick(x, "id", "type", "price", "is_discount", "course_id", "discount_price"));
                o.getAsJsonObject("order_info").addProperty("discount_course_id", ids(x.getAsJsonArray("covers")));
            }
        }
        if (id(co, "type") == 3) {
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject child : children(co)) {
                if (buyStatus(u, child) != 2) continue;
                JsonObject it = ApiServer.pick(child, "title", "price");
                it.addProperty("course_id", id(child, "id"));
                list.add(it);
                sum = sum.add(money(child, "price"));
            }
            d.add("apply_course_list", list);
            d.addProperty("discounts_price_count", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
            d.addProperty("count", list.size());
            o.add("discount", d);
        }
        if (id(co, "type") == 4) {
            String sel = select == null ? "" : select;
            BigDecimal rate = rate(co, sel.isEmpty() ? 0 : sel.split(",").length);
            JsonArray list = new JsonArray();
            for (JsonElement e : bundleItems(co, u)) {
                JsonObject it = e.getAsJsonObject();
                if (!listed(sel, id(it, "id"))) continue;
                JsonObject r = ApiServer.pick(it, "id", "title", "type", "price", "thumb_image");
                r.addProperty("now_price", money(it, "price").multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString());
                list.add(r);
            }
            o.add("select_course_list", list);
        }
        return o;
    }

    private JsonObject orderOut(JsonObject x) {
        JsonObject co = course(id(x, "course_id")), who = s.find("users", "id", id(x, "user_id"));
        JsonObject o = ApiServer.pick(x, "id", "type", "price", "course_id", "create_time", "join_id", "user_id", "is_discount");
        o.addProperty("id", String.valueOf(id(x, "id")));
        o.addProperty("status", status(x));
        o.addProperty("course_title", str(co, "title"));
        o.addProperty("user_name", str(who, "user_name"));
        o.addProperty("head_img", str(who, "head_img"));
        o.addProperty("pay_type", 0);
        JsonObject t = s.find("teams", "id", id(x, "join_id"));
        o.addProperty("join_status", t == null ? 0 : teamStatus(t) == 2 ? 2 : teamStatus(t) == 3 ? 3 : 1);
        JsonArray group = new JsonArray();
        if (id(co, "type") == 4) {
            for (JsonElement e : x.getAsJsonArray("covers")) group.add(ApiServer.pick(course(e.getAsInt()), "id", "type", "title", "thumb_image", "price"));
        }
        o.add("group_list", group);
        return o;
    }

    private JsonObject teamInfo(int teamId, JsonObject u) {
        JsonObject t = s.find("teams", "id", teamId);
        if (t == null) throw new ApiServer.Refusal(ApiServer.FAIL, "拼团不存在");
        JsonObject co = course(id(t, "course_id")), act = activity(id(co, "id"));
        int st = teamStatus(t);
        boolean in = false;
        JsonArray people = new JsonArray();
        for (JsonObject o : members(t)) {
            JsonObject who = s.find("users", "id", id(o, "user_id"));
            people.add(ApiServer.pick(who, "user_name", "head_img"));
            people.get(people.size() - 1).getAsJsonObject().addProperty("user_id", id(who, "id"));
            in |= id(who, "id") == id(u, "id");
        }
        JsonObject out = ApiServer.pick(t, "id", "num", "create_time", "user_id");
        out.addProperty("source_id", id(co, "id"));
        out.addProperty("duration", str(t, "duration"));
        out.addProperty("join_num", people.size());
        out.addProperty("status", st);
        out.addProperty("activity_status", 1);
        out.addProperty("price", act == null ? str(co, "price") : str(act, "price"));
        out.addProperty("is_oneself", in ? 1 : 0);
        out.addProperty("way", 1);
        JsonObject d = new JsonObject();
        String[] titles = {"拼团已取消", "拼团中", "拼团成功", "拼团失败"};
        d.addProperty("title", titles[st]);
        // The action is an index into contents. A member sees 2 (invite) while the group is
        // forming, 5 (study) once it is full, else 3. A non-member sees 1 (join) while forming,
        // else 4. titles is indexed by st: 0 cancelled, 1 forming, 2 full, 3 failed.
        int action = in ? (st == 1 ? 2 : st == 2 ? 5 : 3) : (st == 1 ? 1 : 4);
        String[] contents = {"", "参与拼团", "邀请好友参团", "拼团失败，查看课程", "查看课程", "去学习"};
        d.addProperty("content", contents[action]);
        d.addProperty("status", action);
        out.add("describe", d);
        JsonObject rest = ApiServer.pick(co, "id", "type", "title", "user_id");
        JsonObject owner = s.find("users", "id", id(co, "user_id"));
        rest.addProperty("remark", str(more(id(co, "id")), "short_detail"));
        rest.addProperty("user_name", str(owner, "user_name"));
        rest.addProperty("head_img", str(owner, "head_img"));
        rest.addProperty("images", "");
        rest.addProperty("image", str(co, "thumb_image"));
        rest.addProperty("is_join", in ? 1 : 0);
        rest.add("section_list", sectionsOut(co, u));
        rest.add("recommend_list", recommend(co));
        rest.add("file_info", new JsonArray());
        JsonArray apply = new JsonArray();
        apply.add(signUps(id(co, "id")));
        apply.add("人报名");
        rest.add("apply_info", apply);
        JsonObject info = ApiServer.pick(rest, "id", "type", "title", "user_id", "user_name", "head_img");
        info.addProperty("thumb_image", str(co, "thumb_image"));
        rest.add("info", info);
        out.add("rests_info", rest);
        out.add("join_people", people);
        return out;
    }

    // ---- state helpers ----

    /** An unpaid order past its 30 minutes is cancelled when next read. */
    int status(JsonObject o) {
        // Reading an order changes it. Every route that calls status() can cancel an order as a
        // side effect, including list, count and sign-up lookups.
        if (id(o, "status") == 1 && o.has("create_time") && now() - id(o, "create_time") > UNPAID_SECONDS) {
            o.addProperty("status", 0);
        }
        return id(o, "status");
    }

    /** 1 forming, 2 full, 3 failed (time ran out before it was full). */
    int teamStatus(JsonObject t) {
        if (members(t).size() >= id(t, "num")) return 2;
        // duration is in hours, so the deadline is create_time + duration × 3600. A group made at
        // second 0 with duration 24 fails from second 86401 if it is not full by then. A full
        // group stays 2 even after its deadline.
        return now() > id(t, "create_time") + id(t, "duration") * 3600L ? 3 : 1;
    }

    private List<JsonObject> members(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows("orders")) if (id(o, "join_id") == id(t, "id") && status(o) == 2) out.add(o);
        return out;
    }

    private boolean covers(JsonObject o, int courseId) {
        // Older order rows without covers match only their own course_id. Rows with covers match
        // any listed id and also their own course_id.
        if (!o.has("covers")) return id(o, "course_id") == courseId;
        for (JsonElement e : o.getAsJsonArray("covers")) if (e.getAsInt() == courseId) return true;
        return id(o, "course_id") == courseId;
    }

    private JsonObject order(JsonObject u, int id) {
        JsonObject o = s.find("orders", "id", id);
        if (o == null || id(o, "user_id") != id(u, "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "订单不存在");
        return o;
    }

    private JsonObject course(int id) {
        JsonObject co = s.find("courses", "id", id);
        if (co == null) throw new ApiServer.Refusal(ApiServer.FAIL, "课程不存在");
        return co;
    }

    private JsonObject section(int id) {
        JsonObject x = s.find("sections", "id", id);
        if (x == null) throw new ApiServer.Refusal(ApiServer.FAIL, "章节不存在");
        return x;
    }

    private JsonObject shareCourse(int type, int sourceId) {
        if (type == 9) {
            JsonObject t = s.find("teams", "id", sourceId);
            if (t == null) throw new ApiServer.Refusal(ApiServer.FAIL, "拼团不存在");
            return course(id(t, "course_id"));
        }
        JsonObject co = course(sourceId);
        if (!str(co, "secret_code").isEmpty()) throw new ApiServer.Refusal(ApiServer.FAIL, "该课程不支持分享");
        return co;
    }

    private String shareUrl(int type, int sourceId) {
        return s.url() + "share?type=" + type + "&id=" + sourceId;
    }

    private JsonObject more(int courseId) {
        JsonObject m = s.find("course_more", "id", courseId);
        return m == null ? new JsonObject() : m;
    }

    private List<JsonObject> children(JsonObject co) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = more(id(co, "id")).get("children");
        for (JsonElement e : ids == null ? new JsonArray() : ids.getAsJsonArray()) out.add(course(e.getAsInt()));
        return out;
    }

    private List<JsonObject> sections(int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : rows("sections")) if (id(x, "course_id") == courseId) out.add(x);
        return out;
    }

    private List<JsonObject> childrenOrSections(JsonObject co) {
        return id(co, "type") >= 3 ? children(co) : sections(id(co, "id"));
    }

    private int totalMinutes(int courseId) {
        int sec = 0;
        for (JsonObject x : sections(courseId)) sec += id(x, "duration");
        return sec / 60;
    }

    private JsonObject activity(int courseId) {
        return s.find("activities", "course_id", courseId);
    }

    private JsonObject collect(int userId, int courseId) {
        for (JsonObject r : rows("collects")) if (id(r, "user_id") == userId && id(r, "course_id") == courseId) return r;
        return null;
    }

    private JsonObject like(int commentId, int userId) {
        for (JsonObject r : rows("comment_likes")) if (id(r, "comment_id") == commentId && id(r, "user_id") == userId) return r;
        return null;
    }

    private int signUps(int courseId) {
        int n = 0;
        for (JsonObject o : rows("orders")) n += status(o) == 2 && covers(o, courseId) ? 1 : 0;
        return n;
    }

    private boolean owner(JsonObject u, JsonObject co) {
        return u != null && id(u, "id") == id(co, "user_id");
    }

    /** A copy of the table's rows (safe to remove from the table while looping). */
    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private static boolean listed(String csv, int id) {
        for (String p : csv.split(",")) if (p.trim().equals(String.valueOf(id))) return true;
        return false;
    }

    private static String ids(JsonArray a) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : a == null ? new JsonArray() : a) b.append(b.length() == 0 ? "" : ",").append(e.getAsInt());
        return b.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static int id(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? 0 : o.get(f).getAsInt();
    }

    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    static BigDecimal money(JsonObject o, String f) {
        return str(o, f).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o, f));
    }
}
