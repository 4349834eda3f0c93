package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in server routes for learning: the class timetable, my courses and their progress, the
 * study pages of a course and a series, notices, course discussions and collected courses. It reads
 * the shared "courses", "orders" (status 2 paid; a series order past expire_time has lapsed; a
 * removed one is hidden), "sections", "course_more" (children of a series), "collects" and "users"
 * rows, and keeps "notices", "discussions" (type 1 a discussion; 2 a reply to it, 3 a reply to a
 * reply, both under one_id), "discuss_likes" and "study_records"
 * (user_id, section_id, plan; study_status 2 once watched to the end). A section seeded with
 * start_in (seconds) starts that long after the server starts; its status (0 not started, 2 live,
 * 1 ended) is set from that. Days are China time (+8), as the app counts them.
 */
public class StudyRoutes {
    static final ZoneOffset CN = ZoneOffset.ofHours(8);
    private final ApiServer s;

    StudyRoutes(ApiServer s) {
        this.s = s;
        long now = now();
        for (JsonObject sec : rows("sections")) {
            if (sec.has("start_in") && !sec.has("start_time")) {
                long start = now + sec.get("start_in").getAsLong(), end = start + num(sec, "duration");
                sec.addProperty("start_time", start);
                sec.addProperty("end_time", end);
                sec.addProperty("status", now < start ? 0 : now > end ? 1 : 2);
            }
        }
        // ---- timetable ----
        s.route("study/my_class_list", c -> {
            JsonObject u = c.user();
            LocalDate from = day(c.i("start_time", 0)), to = day(c.i("end_time", 0));
            JsonArray dates = new JsonArray();
            for (LocalDate d = from; !d.isAfter(to) && dates.size() < 62; d = d.plusDays(1)) {
                JsonObject o = new JsonObject();
                o.addProperty("date", d.toString());
                o.addProperty("is_exist", classes(u, d).isEmpty() ? 0 : 1);
                dates.add(o);
            }
            JsonObject out = classDay(u, day(now()));
            out.add("list", dates);
            return out;
        });
        s.route("study/class_date", c -> classDay(c.user(), LocalDate.parse(c.p("date"))));
        // the class to join from Mine: today's next one not ended, else today's last, else none
        s.route("user/my_course", c -> {
            List<JsonObject> today = classes(c.user(), day(now()));
            for (JsonObject sec : today) if (num(sec, "status") != 1) return todayClass(c.user(), sec);
            return today.isEmpty() ? null : todayClass(c.user(), today.get(today.size() - 1));
        });
        // without a course id (the calendar): three courses the user has not bought, other than
        // those now shown (now_works_id); with one, the course area answers
        s.route("course/recommend", c -> {
            if (c.p("id") != null) throw new ApiServer.Pass();
            List<String> shown = Arrays.asList((c.p("now_works_id") == null ? "" : c.p("now_works_id")).split(","));
            JsonObject u = c.userOrNull();
            List<JsonObject> pick = new ArrayList<>(), all = new ArrayList<>();
            for (JsonObject co : rows("courses")) {
                if (str(co, "secret_code").isEmpty() && (u == null || order(u, co) == null)) all.add(co);
                if (all.contains(co) && !shown.contains(String.valueOf(num(co, "id")))) pick.add(co);
            }
            // when every other course was shown, start again from the first
            if (pick.isEmpty()) pick = all;
            JsonArray out = new JsonArray();
            for (JsonObject co : pick.subList(0, Math.min(3, pick.size()))) {
                JsonObject r = ApiServer.pick(co, "id", "thumb_image", "title", "user_id", "type");
                r.addProperty("apply_info", "");
                out.add(r);
            }
            return out;
        });
        // ---- my courses ----
        s.route("study/my_study", c -> {
            JsonObject u = c.user();
            JsonArray list = new JsonArray();
            List<JsonObject> mine = myCourses(u, c.i("cate_id", 0), c.i("two_cate_id", 0), "");
            for (JsonObject o : page(c, mine)) list.add(studyCourse(u, o));
            return pageOut(c, mine.size(), list);
        });
        s.route("study/my_study_search", c -> {
            JsonObject u = c.user();
            JsonArray list = new JsonArray();
            List<JsonObject> mine = myCourses(u, c.i("cate_id", 0), c.i("two_cate_id", 0), c.p("content"));
            for (JsonObject o : page(c, mine)) {
                JsonObject co = course(num(o, "course_id")), r = courseRow(co);
                r.addProperty("sign_time", signTime(o));
                list.add(r);
            }
            return pageOut(c, mine.size(), list);
        });
        s.route("study/course_study_data", c -> {
            JsonObject co = course(c.i("course_id", 0)), out = new JsonObject();
            int study = studied(c.user(), co);
            out.addProperty("study", study);
            out.addProperty("plan", percent(study, total(co)));
            return out;
        });
        s.route("system/del_my_study", c -> {
            JsonObject o = s.find("orders", "id", c.p("order_id"));
            if (o == null || num(o, "user_id") != num(c.user(), "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "课程不存在");
            o.addProperty("hidden", 1);
            return new ApiServer.Message("删除成功", null);
        });
        // ---- a course's study page ----
        s.route("study/course_study_list", c -> {
            JsonObject u = c.user(), co = course(c.i("id", 0));
            JsonObject order = order(u, co);
            if (order == null && num(co, "user_id") != num(u, "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "请先报名该课程");
            JsonObject info = ApiServer.pick(co, "id", "user_id", "title", "thumb_image", "is_fake", "type");
            info.addProperty("user_name", userName(num(co, "user_id")));
            info.addProperty("total_section", total(co));
            info.addProperty("finish_section", studied(u, co));
            info.addProperty("sign_time", order == null ? "" : signTime(order));
            info.addProperty("is_comment", 1);
            JsonArray list = new JsonArray();
            for (JsonObject sec : sections(num(co, "id"))) list.add(section(u, sec));
            List<JsonObject> notices = notices(num(co, "id"));
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.add("course_info", info);
            out.add("course_notice", notices.isEmpty() ? null : ApiServer.pick(notices.get(0), "id", "title", "create_time"));
            return out;
        });
        s.route("study/course_study_plan", c -> {
            JsonObject u = c.user(), co = course(c.i("course_id", 0)), out = new JsonObject();
            JsonObject info = ApiServer.pick(co, "id", "type");
            info.addProperty("total_section", total(co));
            info.addProperty("finish_section", studied(u, co));
            out.add("course_info", info);
            JsonObject sec = s.find("sections", "id", c.i("section_id", 0));
            out.add("section_info", sec == null ? null : ApiServer.pick(section(u, sec), "id", "status", "duration", "see_num", "course_info"));
            return out;
        });
        s.route("study/series_course_study_list", c -> {
            JsonObject u = c.user(), co = course(c.i("id", 0)), order = order(u, co);
            if (order == null && num(co, "user_id") != num(u, "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "请先报名该课程");
            boolean lapsed = order != null && num(order, "expire_time") != 0 && num(order, "expire_time") < now();
            JsonArray list = new JsonArray();
            int done = 0;
            for (JsonObject child : children(co)) {
                JsonObject item = ApiServer.pick(child, "id", "title", "thumb_image", "type", "is_fake");
                int study = studied(u, child), total = total(child);
                done += total > 0 && study == total ? 1 : 0;
                item.addProperty("total_section", total);
                item.addProperty("study", study);
                item.addProperty("plan", percent(study, total));
                item.addProperty("sign_time", order == null ? "" : signTime(order));
                item.addProperty("study_status", lapsed ? 0 : 1);
                JsonArray secs = new JsonArray();
                for (JsonObject sec : sections(num(child, "id"))) secs.add(section(u, sec));
                item.add("section_list", secs);
                list.add(item);
            }
            JsonObject info = ApiServer.pick(co, "id", "title", "thumb_image", "type", "user_id");
            info.addProperty("total_section", list.size());
            info.addProperty("study_total_section", done);
            JsonObject out = new JsonObject();
            out.add("course_info", info);
            out.add("list", list);
            return out;
        });
        s.route("study/one_series_course_study", c -> {
            JsonObject u = c.user();
            JsonArray list = new JsonArray();
            for (JsonObject sec : sections(num(course(c.i("id", 0)), "id"))) list.add(section(u, sec));
            return list;
        });
        // ---- notices ----
        s.route("study/course_notice_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject n : notices(num(course(c.i("id", 0)), "id"))) out.add(ApiServer.pick(n, "id", "title", "content", "view_num", "create_time"));
            return out;
        });
        s.route("study/course_notice_info", c -> {
            JsonObject n = s.find("notices", "id", c.i("id", 0));
            if (n == null) throw new ApiServer.Refusal(ApiServer.FAIL, "公告不存在");
            n.addProperty("view_num", num(n, "view_num") + 1);
            return ApiServer.pick(n, "id", "title", "content", "view_num", "images", "create_time");
        });
        s.route("study/add_course_notice", c -> {
            JsonObject co = course(c.i("id", 0));
            if (num(co, "user_id") != num(c.user(), "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "只有课程发布者可以发布公告");
            if (blank(c.p("title")) || blank(c.p("content"))) throw new ApiServer.Refusal(ApiServer.FAIL, "请输入公告标题和内容");
            JsonObject n = new JsonObject();
            n.addProperty("course_id", num(co, "id"));
            n.addProperty("title", c.p("title").trim());
            n.addProperty("content", c.p("content").trim());
            n.add("images", list(c.p("images")));
            n.addProperty("view_num", 0);
            n.addProperty("create_time", now());
            s.insert("notices", n);
            return new ApiServer.Message("发布成功", null);
        });
        // ---- discussions ----
        s.route("study/course_discuss_list", c -> {
            JsonObject u = c.userOrNull();
            int type = c.i("type", 1), courseId = c.i("course_id", 0), sectionId = c.i("section_id", 0), pinned = c.i("comment_id", 0);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject d : rows("discussions")) {
                if (num(d, "type") == 1 && (type == 1 ? num(d, "course_id") == courseId : num(d, "section_id") == sectionId) && num(d, "id") != pinned) all.add(d);
            }
            // newest first; order_type 1 (默认) puts the most liked first
            all.sort((a, b) -> c.i("order_type", 2) == 1 && likes(a) != likes(b) ? likes(b) - likes(a) : Long.compare(num(b, "create_time"), num(a, "create_time")));
            JsonArray list = new JsonArray();
            for (JsonObject d : page(c, all)) list.add(discuss(u, d));
            JsonObject out = pageOut(c, all.size(), list), first = pinned == 0 ? null : s.find("discussions", "id", pinned);
            out.add("first_info", first == null || num(first, "type") != 1 ? null : discuss(u, first));
            return out;
        });
        s.route("study/add_course_discuss", c -> {
            JsonObject u = c.user();
            banned(u);
            int type = c.i("type", 1);
            if (blank(c.p("content")) && blank(c.p("images"))) throw new ApiServer.Refusal(ApiServer.FAIL, "请输入讨论内容");
            JsonObject d = new JsonObject();
            if (type == 1) {
                JsonObject co = course(c.i("course_id", 0));
                d.addProperty("course_id", num(co, "id"));
                d.addProperty("section_id", c.i("section_id", 0));
            } else {
                JsonObject parent = s.find("discussions", "id", c.i("discuss_id", 0));
                if (parent == null) throw new ApiServer.Refusal(ApiServer.FAIL, "讨论不存在");
                long one = num(parent, "type") == 1 ? num(parent, "id") : num(parent, "one_id");
                d.addProperty("one_id", one);
                d.addProperty("two_id", type == 3 ? num(parent, "id") : 0);
                d.addProperty("reply_user_id", type == 3 ? num(parent, "user_id") : 0);
                d.addProperty("course_id", num(parent, "course_id"));
            }
            d.addProperty("type", type);
            d.addProperty("user_id", num(u, "id"));
            d.addProperty("content", c.p("content") == null ? "" : c.p("content"));
            d.add("images", list(c.p("images")));
            d.addProperty("create_time", now());
            s.insert("discussions", d);
            JsonObject out = discuss(u, d);
            out.addProperty("one_id", num(d, "one_id"));
            out.addProperty("two_id", num(d, "two_id"));
            out.addProperty("alike_answer", 0);
            out.addProperty("reply_user_id", num(d, "reply_user_id"));
            out.addProperty("reply_user_name", userName(num(d, "reply_user_id")));
            return new ApiServer.Message(type == 1 ? "发布成功" : "回复成功", out);
        });
        s.route("study/course_discuss_info", c -> {
            JsonObject u = c.userOrNull(), d = s.find("discussions", "id", c.i("discuss_id", 0));
            if (d == null || num(d, "type") != 1) throw new ApiServer.Refusal(ApiServer.FAIL, "讨论不存在");
            JsonObject info = discuss(u, d);
            info.addProperty("course_id", num(d, "course_id"));
            info.addProperty("section_id", num(d, "section_id"));
            List<JsonObject> replies = replies(num(d, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject r : page(c, replies)) {
                JsonObject o = discuss(u, r);
                o.addProperty("one_id", num(r, "one_id"));
                o.addProperty("two_id", num(r, "two_id"));
                o.addProperty("reply_user_id", num(r, "reply_user_id"));
                o.addProperty("reply_user_name", num(r, "reply_user_id") == 0 ? "" : userName(num(r, "reply_user_id")));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("info", info);
            out.add("list", pageOut(c, replies.size(), list));
            return out;
        });
        // type 1 like, 2 take back
        s.route("study/like_discuss", c -> {
            JsonObject u = c.user(), d = s.find("discussions", "id", c.i("discuss_id", 0));
            if (d == null) throw new ApiServer.Refusal(ApiServer.FAIL, "讨论不存在");
            JsonObject like = like(num(u, "id"), num(d, "id"));
            if (c.i("type", 1) == 1 && like == null) {
                like = new JsonObject();
                like.addProperty("user_id", num(u, "id"));
                like.addProperty("discuss_id", num(d, "id"));
                s.insert("discuss_likes", like);
            } else if (c.i("type", 1) == 2 && like != null) {
                s.table("discuss_likes").remove(like);
            }
            return null;
        });
        // way 2: a course discussion or a reply (with its replies); only its author may delete it.
        // Other ways belong to other areas.
        s.route("system/del_comment", c -> {
            if (c.i("way", 0) != 2) throw new ApiServer.Pass();
            JsonObject d = s.find("discussions", "id", c.i("comment_id", 0));
            if (c.i("way", 0) != 2 || d == null) throw new ApiServer.Refusal(ApiServer.FAIL, "评论不存在");
            if (num(d, "user_id") != num(c.user(), "id")) throw new ApiServer.Refusal(ApiServer.FAIL, "只能删除自己的讨论");
            for (JsonObject r : rows("discussions")) {
                if (r == d || num(r, "one_id") == num(d, "id") || num(r, "two_id") == num(d, "id")) s.table("discussions").remove(r);
            }
            return new ApiServer.Message("删除成功", null);
        });
        // ---- collected courses ----
        s.route("system/collect_list", c -> {
            long me = num(c.user(), "id"); int cate = c.i("cate_id", 0), two = c.i("two_cate_id", 0);
            String text = c.p("content") == null ? "" : c.p("content").trim();
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject r : rows("collects")) {
                JsonObject co = s.find("courses", "id", num(r, "course_id"));
                if (num(r, "user_id") == me && co != null && matches(co, cate, two, text)) hits.add(co);
            }
            JsonArray list = new JsonArray();
            for (JsonObject co : page(c, hits)) {
                JsonObject r = courseRow(co);
                r.addProperty("sign_time", "");
                list.add(r);
            }
            return pageOut(c, hits.size(), list);
        });
        // ids: course ids, comma separated
        s.route("v1/user/del_my_collect", c -> {
            long me = num(c.user(), "id");
            List<String> ids = Arrays.asList((c.p("id") == null ? "" : c.p("id")).split(","));
            for (JsonObject r : rows("collects")) {
                if (num(r, "user_id") == me && ids.contains(String.valueOf(num(r, "course_id")))) s.table("collects").remove(r);
            }
            return new ApiServer.Message("取消收藏成功", null);
        });
    }

    // ---- timetable ----

    /** The live sections of the user's courses that start on day, by start time. */
    private List<JsonObject> classes(JsonObject u, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : rows("sections")) {
            JsonObject co = s.find("courses", "id", num(sec, "course_id"));
            if (sec.has("start_time") && co != null && num(co, "type") == 1 && order(u, co) != null && day(num(sec, "start_time")).equals(day)) out.add(sec);
        }
        out.sort((a, b) -> Long.compare(num(a, "start_time"), num(b, "start_time")));
        return out;
    }

    private JsonObject classDay(JsonObject u, LocalDate day) {
        JsonArray list = new JsonArray();
        for (JsonObject sec : classes(u, day)) list.add(todayClass(u, sec));
        JsonObject out = new JsonObject();
        out.addProperty("today_count", list.size());
        out.add("today_list", list);
        return out;
    }

    private JsonObject todayClass(JsonObject u, JsonObject sec) {
        JsonObject co = course(num(sec, "course_id"));
        JsonObject o = ApiServer.pick(sec, "id", "course_id", "title", "duration", "status", "section_sort", "start_time", "end_time", "is_playback", "view_start_time", "view_end_time", "is_video_status");
        o.addProperty("course_title", str(co, "title"));
        o.addProperty("user_id", num(co, "user_id"));
        o.addProperty("user_name", userName(num(co, "user_id")));
        o.addProperty("live_date", day(num(sec, "start_time")).atStartOfDay().toEpochSecond(CN));
        o.addProperty("is_fake", num(co, "is_fake"));
        o.addProperty("is_study", seen(u, sec) ? 1 : 0);
        return o;
    }

    // ---- courses and progress ----

    /** The user's paid, not removed order of a course. */
    private JsonObject order(JsonObject u, JsonObject co) {
        for (JsonObject o : rows("orders")) {
            if (num(o, "user_id") == num(u, "id") && num(o, "course_id") == num(co, "id") && num(o, "status") == 2 && num(o, "hidden") == 0) return o;
        }
        return null;
    }

    /** The user's orders of courses in the category whose title holds text, newest first. */
    private List<JsonObject> myCourses(JsonObject u, int cate, int two, String text) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows("orders")) {
            JsonObject co = s.find("courses", "id", num(o, "course_id"));
            if (co != null && o == order(u, co) && matches(co, cate, two, text == null ? "" : text.trim())) out.add(0, o);
        }
        return out;
    }

    private static boolean matches(JsonObject co, int cate, int two, String text) {
        return (cate == 0 || num(co, "cate_id") == cate) && (two == 0 || num(co, "two_cate_id") == two) && str(co, "title").contains(text);
    }

    private JsonObject studyCourse(JsonObject u, JsonObject order) {
        JsonObject co = course(num(order, "course_id"));
        JsonObject o = ApiServer.pick(co, "id", "title", "type", "user_id", "cate_id", "price");
        int study = studied(u, co), total = total(co);
        o.addProperty("total_section", total);
        o.addProperty("section_count", total);
        o.addProperty("study", study);
        o.addProperty("finish_course_count", study);
        o.addProperty("plan", percent(study, total));
        o.addProperty("sign_time", signTime(order));
        o.addProperty("user_name", userName(num(co, "user_id")));
        o.addProperty("is_secret", str(co, "secret_code").isEmpty() ? 0 : 1);
        o.addProperty("order_id", num(order, "id"));
        o.addProperty("study_status", num(order, "expire_time") != 0 && num(order, "expire_time") < now() ? 0 : 1);
        return o;
    }

    private JsonObject courseRow(JsonObject co) {
        JsonObject r = ApiServer.pick(co, "id", "title", "type", "thumb_image", "user_id", "price");
        r.addProperty("user_name", userName(num(co, "user_id")));
        r.addProperty("head_img", "");
        r.addProperty("total_section", total(co));
        r.addProperty("view_num", 0);
        int minutes = 0;
        for (JsonObject sec : sections(num(co, "id"))) minutes += num(sec, "duration") / 60;
        r.addProperty("total_time", minutes);
        return r;
    }

    private static String signTime(JsonObject order) {
        long until = num(order, "expire_time");
        return until == 0 ? "长期有效" : "有效期至" + day(until);
    }

    /** Sections of a course by sort, or for a series the courses it holds. */
    private List<JsonObject> sections(long courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sec : rows("sections")) if (num(sec, "course_id") == courseId) out.add(sec);
        out.sort((a, b) -> Long.compare(num(a, "section_sort"), num(b, "section_sort")));
        return out;
    }

    private List<JsonObject> children(JsonObject co) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject more = s.find("course_more", "id", num(co, "id"));
        if (more != null && more.has("children")) {
            for (JsonElement e : more.getAsJsonArray("children")) out.add(course(e.getAsInt()));
        }
        return out;
    }

    private int total(JsonObject co) {
        return num(co, "type") == 3 ? children(co).size() : sections(num(co, "id")).size();
    }

    /** Sections of the course studied; for a series, its courses studied to the end. */
    private int studied(JsonObject u, JsonObject co) {
        int n = 0;
        if (num(co, "type") == 3) {
            for (JsonObject child : children(co)) n += total(child) > 0 && studied(u, child) == total(child) ? 1 : 0;
        } else {
            for (JsonObject sec : sections(num(co, "id"))) n += seen(u, sec) ? 1 : 0;
        }
        return n;
    }

    /** The user's progress row of a section, or null. */
    private JsonObject record(JsonObject u, JsonObject sec) {
        for (JsonObject r : rows("study_records")) {
            if (num(r, "user_id") == num(u, "id") && num(r, "section_id") == num(sec, "id")) return r;
        }
        return null;
    }

    /** Watched to the end (study_status 2). */
    private boolean seen(JsonObject u, JsonObject sec) {
        JsonObject r = record(u, sec);
        return r != null && num(r, "study_status") == 2;
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : part * 100 / whole) + "%";
    }

    private JsonObject section(JsonObject u, JsonObject sec) {
        JsonObject o = ApiServer.pick(sec, "id", "title", "section_sort", "start_time", "end_time", "duration", "status", "is_video_status", "view_start_time", "view_end_time", "is_playback",
                "ahead_data", "pdf_data", "consolidate_data");
        o.addProperty("course_id", String.valueOf(num(sec, "course_id")));
        JsonObject mine = record(u, sec);
        o.addProperty("plan", mine == null || str(mine, "plan").isEmpty() ? "0%" : str(mine, "plan"));
        o.addProperty("course_info", "时长" + num(sec, "duration") / 60 + "分钟");
        int seen = 0;
        for (JsonObject r : rows("study_records")) seen += num(r, "section_id") == num(sec, "id") ? 1 : 0;
        o.addProperty("see_num", seen);
        return o;
    }

    private List<JsonObject> notices(long courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows("notices")) if (num(n, "course_id") == courseId) out.add(0, n);
        return out;
    }

    // ---- discussions ----

    /** A ban in force (ApiServer.ban, as user/banned_info reports it) bars posting. */
    private void banned(JsonObject u) {
        if (s.ban(u) != null) throw new ApiServer.Refusal(ApiServer.FAIL, "您已被禁言");
    }

    private JsonObject discuss(JsonObject viewer, JsonObject d) {
        JsonObject o = ApiServer.pick(d, "id", "user_id", "content", "create_time", "images");
        JsonObject author = s.find("users", "id", num(d, "user_id"));
        o.addProperty("user_name", author == null ? "" : str(author, "user_name"));
        o.addProperty("head_img", author == null ? "" : str(author, "head_img"));
        JsonObject co = s.find("courses", "id", num(d, "course_id"));
        o.addProperty("identity", co != null && num(co, "user_id") == num(d, "user_id") ? 1 : 0);
        o.addProperty("like_num", likes(d));
        o.addProperty("alike_status", viewer != null && like(num(viewer, "id"), num(d, "id")) != null ? 1 : 0);
        List<JsonObject> replies = replies(num(d, "id"));
        o.addProperty("comment_num", replies.size());
        if (num(d, "type") == 1 && !replies.isEmpty()) {
            JsonObject last = replies.get(0), two = ApiServer.pick(last, "id", "user_id", "content");
            JsonObject ru = s.find("users", "id", num(last, "user_id"));
            two.addProperty("user_name", ru == null ? "" : str(ru, "user_name"));
            two.addProperty("head_img", ru == null ? "" : str(ru, "head_img"));
            two.addProperty("identity", co != null && num(co, "user_id") == num(last, "user_id") ? 1 : 0);
            o.add("two_discuss", two);
        }
        return o;
    }

    /** Replies under a discussion (or under a reply), newest first. */
    private List<JsonObject> replies(long id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows("discussions")) {
            if (num(r, "type") != 1 && (num(r, "one_id") == id || num(r, "two_id") == id)) out.add(0, r);
        }
        return out;
    }

    private int likes(JsonObject d) {
        int n = 0;
        for (JsonObject l : rows("discuss_likes")) n += num(l, "discuss_id") == num(d, "id") ? 1 : 0;
        return n;
    }

    private JsonObject like(long userId, long discussId) {
        for (JsonObject l : rows("discuss_likes")) {
            if (num(l, "user_id") == userId && num(l, "discuss_id") == discussId) return l;
        }
        return null;
    }

    // ---- helpers ----

    private JsonObject course(long id) {
        JsonObject co = s.find("courses", "id", id);
        if (co == null) throw new ApiServer.Refusal(ApiServer.FAIL, "课程不存在");
        return co;
    }

    private String userName(long id) {
        JsonObject u = s.find("users", "id", id);
        return u == null ? "" : str(u, "user_name");
    }

    /** A copy of the rows, so a handler may remove from the table while going through them. */
    private List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) out.add(e.getAsJsonObject());
        return out;
    }

    private static <T> List<T> page(ApiServer.Call c, List<T> all) {
        int page = Math.max(1, c.i("page", 1)), size = Math.max(1, c.i("pageSize", 10));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    private static JsonObject pageOut(ApiServer.Call c, int count, JsonArray list) {
        JsonObject out = new JsonObject();
        out.addProperty("count", count);
        out.addProperty("page", Math.max(1, c.i("page", 1)));
        out.addProperty("pageSize", Math.max(1, c.i("pageSize", 10)));
        out.add("list", list);
        return out;
    }

    private static JsonArray list(String commaSeparated) {
        JsonArray out = new JsonArray();
        if (!blank(commaSeparated)) for (String p : commaSeparated.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atOffset(CN).toLocalDate();
    }

    private static long num(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsLong() : 0;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }
}
