package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in server routes for the question bank. Seed tables: test_cates (id, pid, name,
 * is_conceal: directions, a pid-0 row with children is a group), test_libs (id, cate_id, name,
 * is_random: the libraries of a direction), questions (id, s_cate_id, type 1 single, 2 multiple,
 * 3 fill-in, 4 short answer, 5 true/false per option; problem, answer options, right_answer key,
 * score), reels (papers of a library: name, question_ids, tags) and reel_cates (the paper filters).
 * State: test_directions, answer_records (a user's marked answers: correct 1, 0, or -1 awaiting
 * self-marking), books (type 1 good book, 2 wrong book), q_comments with q_comment_likes,
 * corrections, random_sessions and reel_records. Objective answers are marked against the stored
 * key: sign 1 right, 2 wrong, 3 partly right, 4 not answered, 0 answered and awaiting self-marking.
 */
public class QbankRoutes {
    private final ApiServer s;

    QbankRoutes(ApiServer s) {
        this.s = s;
        // ---- directions and libraries ----
        s.route("test/test_classes", c -> {
            JsonObject d = one("test_directions", r -> id(r, "user_id") == me(c));
            return d == null ? 0 : id(d, "cate_id");
        });
        s.route("test/select_test_classes", c -> {
            JsonObject cate = need("test_cates", c.i("cate_id", 0), "方向不存在");
            if (!children(id(cate, "id")).isEmpty()) throw refusal("请选择具体的方向");
            JsonObject d = one("test_directions", r -> id(r, "user_id") == me(c));
            if (d == null) d = s.insert("test_directions", obj("user_id", me(c)));
            d.addProperty("cate_id", id(cate, "id"));
            return null;
        });
        // no cate_id: the top level; a row with children has level 3 (drill down), else 2
        s.route("test/classes_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cate : children(c.i("cate_id", 0))) {
                JsonObject o = ApiServer.pick(cate, "id", "name");
                o.addProperty("level", children(id(cate, "id")).isEmpty() ? 2 : 3);
                out.add(o);
            }
            return out;
        });
        s.route("test/classes_info", c -> {
            JsonObject cate = need("test_cates", c.i("cate_id", 0), "方向不存在");
            JsonObject info = ApiServer.pick(cate, "id", "name");
            info.addProperty("is_conceal", cate.has("is_conceal") ? id(cate, "is_conceal") : 0);
            JsonObject last = latest(rows("answer_records", r -> id(r, "user_id") == meOr0(c) && id(lib(id(r, "s_cate_id")), "cate_id") == id(cate, "id")));
            JsonArray list = new JsonArray();
            for (JsonObject lib : rows("test_libs", r -> id(r, "cate_id") == id(cate, "id"))) {
                JsonObject o = libOut(lib);
                o.addProperty("last", last != null && id(last, "s_cate_id") == id(lib, "id") ? 1 : 0);
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("cate_info", info);
            out.add("cate_list", list);
            return out;
        });
        s.route("test/topic_info", c -> {
            JsonObject lib = need("test_libs", c.i("cate_id", 0), "题库不存在");
            JsonObject cate = libOut(lib);
            cate.addProperty("f_cate_id", id(lib, "cate_id"));
            cate.addProperty("is_random", id(lib, "is_random"));
            cate.addProperty("is_competition", 0);
            List<JsonObject> reels = rows("reels", r -> id(r, "s_cate_id") == id(lib, "id"));
            cate.addProperty("reel_sum", reels.size());
            JsonObject out = new JsonObject();
            out.add("cate", cate);
            out.addProperty("now_count", nowCount(meOr0(c), lib));
            out.addProperty("finish_count", done(meOr0(c), id(lib, "id")).size());
            out.addProperty("reel_sum", reels.size());
            out.addProperty("finish_reel_count", rows("reel_records", r -> id(r, "user_id") == meOr0(c) && id(r, "status") == 2
                    && id(need("reels", id(r, "reel_id"), ""), "s_cate_id") == id(lib, "id")).stream().mapToInt(r -> id(r, "reel_id")).distinct().count());
            return out;
        });
        // ---- sequence practice ----
        s.route("test/topic_order_list", c -> {
            JsonObject lib = need("test_libs", c.i("s_cate_id", 0), "题库不存在");
            JsonObject out = ApiServer.page(c, libQuestions(id(lib, "id")), q -> questionOut(q, meOr0(c)));
            out.addProperty("now_count", nowCount(meOr0(c), lib));
            return out;
        });
        s.route("test/topic_order_recode", c -> {
            JsonObject q = question(c.i("question_id", 0));
            // a fill-in or short answer comes with its self-mark (is_fill_correct)
            if (objective(q) || !text(c.p("select_answer"), "").isEmpty()) record(me(c), q, c.p("select_answer"));
            return null;
        });
        // self-marking of a fill-in or short answer: type 1 a random set (time_id), 2 a paper
        // (reel_record_id), 3 sequence practice
        s.route("test/is_fill_correct", c -> {
            JsonObject q = question(c.i("question_id", 0));
            if (id(q, "type") != 3 && id(q, "type") != 4) throw refusal("该题不需要自评");
            boolean right = c.i("is_correct", 0) == 1;
            int type = c.i("type", 3);
            if (type == 1) selfMark(need("random_sessions", c.i("time_id", 0), "记录不存在"), q, right, me(c));
            else if (type == 2) selfMark(need("reel_records", c.i("reel_record_id", 0), "记录不存在"), q, right, me(c));
            JsonObject r = record(me(c), q, c.p("answer"));
            r.addProperty("correct", right ? 1 : 0);
            book(me(c), q, 2, !right);
            return null;
        });
        // way 1: start a library over (cate_id), 3: a paper (reel_id)
        s.route("test/anew_do", c -> {
            int me = me(c);
            if (c.i("way", 1) == 3) {
                int reel = c.i("reel_id", 0);
                s.table("reel_records").forEach(e -> {
                    JsonObject r = e.getAsJsonObject();
                    if (id(r, "user_id") == me && id(r, "reel_id") == reel && id(r, "status") == 1) r.addProperty("status", 0);
                });
            } else {
                int lib = c.i("cate_id", 0);
                remove("answer_records", r -> id(r, "user_id") == me && id(r, "s_cate_id") == lib);
            }
            return new ApiServer.Message("已重置", null);
        });
        s.route("test/question_info", c -> questionOut(question(c.i("id", 0)), meOr0(c)));
        s.route("test/group_question_info", c -> {
            JsonObject q = question(c.i("question_id", 0));
            JsonObject out = ApiServer.pick(q, "id", "problem");
            JsonArray subs = subs(q);
            out.add("list", subs);
            out.addProperty("count", subs.size());
            return out;
        });
        // ---- books, collect, correction ----
        s.route("test/question_collect", c -> {
            JsonObject q = question(c.i("question_id", 0));
            book(me(c), q, 1, c.i("type", 1) == 1);
            return new ApiServer.Message(c.i("type", 1) == 1 ? "收藏成功" : "已取消收藏", null);
        });
        s.route("test/is_collect", c -> inBook(meOr0(c), c.i("question_id", 0), 1) == null ? 0 : 1);
        s.route("test/shift_error", c -> {
            JsonObject q = question(c.i("id", 0));
            if (inBook(me(c), id(q, "id"), 2) == null) throw refusal("该题不在错题本中");
            book(me(c), q, 2, false);
            return new ApiServer.Message("移除成功", null);
        });
        s.route("test/correct_question", c -> {
            String text = c.p("correct_content");
            if (text == null || text.trim().isEmpty()) throw refusal("请填写纠错内容");
            JsonObject q = question(c.i("id", 0));
            JsonObject row = obj("user_id", me(c));
            row.addProperty("question_id", id(q, "id"));
            row.addProperty("content", text.trim());
            s.insert("corrections", row);
            return new ApiServer.Message("感谢您的纠错，我们会尽快处理", null);
        });
        // the directions with questions in the book, each with its libraries and counts
        s.route("test/my_question_cate_list", c -> {
            int type = c.i("type", 2), me = me(c);
            JsonArray out = new JsonArray();
            for (JsonObject cate : rows("test_cates", r -> true)) {
                JsonArray list = new JsonArray();
                for (JsonObject lib : rows("test_libs", r -> id(r, "cate_id") == id(cate, "id"))) {
                    int n = bookRows(me, type, id(lib, "id")).size();
                    if (n == 0) continue;
                    JsonObject o = obj("f_cate_id", id(cate, "id"));
                    o.addProperty("s_cate_id", id(lib, "id"));
                    o.addProperty("count", n);
                    o.addProperty("s_cate_name", lib.get("name").getAsString());
                    list.add(o);
                }
                if (list.size() == 0) continue;
                JsonObject o = obj("f_cate_id", id(cate, "id"));
                o.addProperty("f_cate_name", cate.get("name").getAsString());
                o.addProperty("type", type);
                o.add("list", list);
                out.add(o);
            }
            return out;
        });
        // rows carry the book row's id and the question's question_id; way 2 pages on after id, 1
        // back before it
        s.route("test/my_question_list", c -> {
            int me = me(c), type = c.i("type", 2);
            List<JsonObject> rows = bookRows(me, type, c.i("cate_id", 0));
            int way = c.i("way", 0), from = c.i("id", 0), size = Math.max(1, c.i("pageSize", 10));
            List<JsonObject> pick = rows;
            if (way == 2 && from != 0) pick = rows(rows, r -> id(r, "id") > from);
            if (way == 1 && from != 0) {
                List<JsonObject> before = rows(rows, r -> id(r, "id") < from);
                pick = before.subList(Math.max(0, before.size() - size), before.size());
            }
            int page = way == 0 || from == 0 ? Math.max(1, c.i("page", 1)) : 1;
            JsonObject out = page(page, size, pick, rows.size(), b -> {
                JsonObject o = questionOut(question(id(b, "question_id")), me);
                o.addProperty("question_id", id(b, "question_id"));
                o.addProperty("id", id(b, "id"));
                return o;
            });
            return out;
        });
        s.route("test/search_question_list", c -> {
            String key = c.p("content") == null ? "" : c.p("content").trim();
            int f = c.i("f_cate_id", 0), sc = c.i("s_cate_id", 0);
            List<JsonObject> hits = rows("questions", q -> id(lib(id(q, "s_cate_id")), "cate_id") == f
                    && (sc == 0 || id(q, "s_cate_id") == sc) && q.get("problem").getAsString().contains(key));
            return ApiServer.page(c, hits, q -> questionOut(q, meOr0(c)));
        });
        // ---- random practice ----
        s.route("test/random_topic_list", c -> {
            JsonObject lib = need("test_libs", c.i("s_cate_id", 0), "题库不存在");
            if (id(lib, "is_random") != 1) throw refusal("该题库暂不支持随机刷题");
            List<JsonObject> qs = rows(libQuestions(id(lib, "id")), q -> id(q, "is_group") == 0);
            Collections.shuffle(qs);
            qs = qs.subList(0, Math.min(10, qs.size()));
            JsonObject session = obj("user_id", me(c));
            session.addProperty("s_cate_id", id(lib, "id"));
            JsonArray ids = new JsonArray(), list = new JsonArray();
            for (JsonObject q : qs) {
                ids.add(id(q, "id"));
                list.add(questionOut(q, me(c)));
            }
            session.add("question_ids", ids);
            s.insert("random_sessions", session);
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("time_id", id(session, "id"));
            out.addProperty("count", qs.size());
            return out;
        });
        s.route("new_test/add_topic_answer", c -> {
            JsonObject session = need("random_sessions", c.i("time_id", 0), "记录不存在");
            if (id(session, "user_id") != me(c)) throw refusal("记录不存在");
            session.addProperty("time", c.i("time", 0));
            session.add("answers", answers(JsonParser.parseString(text(c.p("json_info"), "[]")), session.getAsJsonArray("question_ids")));
            for (JsonElement e : session.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (id(a, "sign") != 4) record(me(c), question(id(a, "id")), str(a, "answer"));
            }
            return result(session, false);
        });
        // ---- papers ----
        s.route("test/reel_cate_info", c -> rows("reel_cates", r -> id(r, "s_cate_id") == c.i("cate_id", 0)));
        s.route("test/reel_list", c -> {
            int lib = c.i("cate_id", 0), me = meOr0(c);
            List<JsonObject> hits = rows("reels", r -> id(r, "s_cate_id") == lib && tagged(r, c.p("one_cate_id"))
                    && tagged(r, c.p("two_cate_id")) && tagged(r, c.p("three_cate_id")));
            return ApiServer.page(c, hits, r -> {
                JsonObject o = ApiServer.pick(r, "id", "name");
                List<JsonObject> qs = reelQuestions(r);
                o.addProperty("topic_sum", qs.size());
                o.addProperty("topic_brush_sum", rows("reel_records", x -> id(x, "reel_id") == id(r, "id")).size()); // attempts started
                o.addProperty("status", reelStatus(me, id(r, "id")));
                o.addProperty("is_all_select", qs.stream().allMatch(this::objective) ? 1 : 0);
                o.addProperty("score", qs.stream().mapToInt(q -> id(q, "score")).sum());
                return o;
            });
        });
        s.route("test/now_reel_status", c -> reelStatus(me(c), c.i("reel_id", 0)));
        // status 1 resumes the paper in progress; any other starts a new attempt
        s.route("test/reel_question_info", c -> {
            JsonObject reel = need("reels", c.i("reel_id", 0), "试卷不存在");
            int me = me(c);
            JsonObject rec = open(me, id(reel, "id"));
            if (rec != null && c.i("status", 0) != 1) {
                rec.addProperty("status", 0);
                rec = null;
            }
            if (rec == null) {
                rec = obj("user_id", me);
                rec.addProperty("reel_id", id(reel, "id"));
                rec.addProperty("status", 1);
                rec.addProperty("now", 1);
                rec.addProperty("time", 0);
                rec.add("info", new JsonArray());
                s.insert("reel_records", rec);
            }
            JsonObject out = ApiServer.pick(rec, "id", "now", "time", "info");
            out.addProperty("group_type", 1);
            out.add("explain", new JsonArray());
            JsonArray list = new JsonArray();
            for (JsonObject q : reelQuestions(reel)) list.add(questionOut(q, me));
            out.add("list", list);
            return out;
        });
        // type 1 keeps the progress (back), 2 hands the paper in and marks it
        s.route("new_test/add_reel_info", c -> {
            JsonObject rec = need("reel_records", c.i("reel_record_id", 0), "记录不存在");
            if (id(rec, "user_id") != me(c) || id(rec, "reel_id") != c.i("reel_id", 0) || id(rec, "status") != 1) {
                throw refusal("该答题记录已失效");
            }
            JsonObject submitted = JsonParser.parseString(text(c.p("json_info"), "{}")).getAsJsonObject();
            JsonArray info = submitted.has("info") ? submitted.getAsJsonArray("info") : new JsonArray();
            rec.addProperty("time", c.i("time", 0));
            rec.addProperty("now", submitted.has("now") ? submitted.get("now").getAsInt() : 1);
            rec.add("info", info);
            if (c.i("type", 1) == 1) return null;
            JsonObject reel = need("reels", id(rec, "reel_id"), "");
            JsonArray ids = new JsonArray();
            reelQuestions(reel).forEach(q -> ids.add(id(q, "id")));
            rec.add("answers", answers(info, ids));
            rec.addProperty("status", 2);
            for (JsonElement e : rec.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                if (id(a, "sign") != 4) record(me(c), question(id(a, "id")), str(a, "answer"));
            }
            return paperScore(rec);
        });
        // ---- comments ----
        s.route("test/comment_list", c -> {
            JsonObject q = question(c.i("id", 0));
            int me = meOr0(c), pinned = c.i("comment_id", 0);
            List<JsonObject> top = rows("q_comments", r -> id(r, "question_id") == id(q, "id") && id(r, "pid") == 0);
            Comparator<JsonObject> newest = Comparator.comparingInt(r -> -id(r, "id"));
            top.sort(c.i("type", 1) == 2 ? newest : Comparator.<JsonObject>comparingInt(r -> -likes(id(r, "id"))).thenComparing(newest));
            JsonObject first = pinned == 0 ? null : one("q_comments", r -> id(r, "id") == pinned && id(r, "pid") == 0);
            if (first != null) top.remove(first);
            JsonObject out = ApiServer.page(c, top, r -> commentOut(r, me));
            out.add("first_info", first == null || c.i("page", 1) != 1 ? null : commentOut(first, me));
            out.addProperty("collect_status", inBook(me, id(q, "id"), 1) == null ? 0 : 1);
            out.addProperty("comment_count", rows("q_comments", r -> id(r, "question_id") == id(q, "id")).size());
            return out;
        });
        s.route("test/topic_add_comment", c -> {
            JsonObject q = question(c.i("id", 0));
            String content = text(c.p("content"), "").trim(), images = text(c.p("images"), "");
            if (content.isEmpty() && images.isEmpty()) throw refusal("请填写内容或插入图片");
            if (content.length() > 300) throw refusal("评论不能超过300字");
            JsonObject row = comment(me(c), id(q, "id"), content, 0, 0);
            for (String url : images.split(",")) if (!url.isEmpty()) row.getAsJsonArray("images").add(url);
            return new ApiServer.Message("评论成功", commentOut(row, me(c)));
        });
        s.route("test/comment_info", c -> {
            JsonObject top = one("q_comments", r -> id(r, "id") == c.i("id", 0) && id(r, "pid") == 0);
            if (top == null) throw refusal("该评论已被删除");
            int me = meOr0(c);
            List<JsonObject> replies = rows("q_comments", r -> id(r, "root") == id(top, "id") && id(r, "pid") != 0);
            replies.sort(c.i("type", 1) == 2 ? Comparator.comparingInt(r -> -id(r, "id"))
                    : Comparator.<JsonObject>comparingInt(r -> -likes(id(r, "id"))).thenComparingInt(r -> id(r, "id")));
            JsonObject out = ApiServer.page(c, replies, r -> replyOut(r, me));
            JsonObject info = commentOut(top, me);
            info.addProperty("images", String.join(",", strings(top.getAsJsonArray("images"))));
            info.addProperty("data_id", id(top, "question_id"));
            info.add("one_attention_status", info.get("attention_status"));
            info.add("one_alike_answer", info.get("alike_answer"));
            out.add("info", info);
            return out;
        });
        // pid: the comment or the reply answered
        s.route("test/reply_comment", c -> {
            String content = text(c.p("content"), "").trim();
            if (content.isEmpty()) throw refusal("请输入回复内容");
            JsonObject to = need("q_comments", c.i("pid", 0), "该评论已被删除");
            JsonObject row = comment(me(c), id(to, "question_id"), content, id(to, "id"), id(to, "pid") == 0 ? id(to, "id") : id(to, "root"));
            row.addProperty("reply_user_id", id(to, "user_id"));
            return new ApiServer.Message("回复成功", replyOut(row, me(c)));
        });
        // way 3: a question comment or reply, by its author; a comment goes with its replies
        s.route("system/del_comment", c -> {
            if (c.i("way", 0) != 3) throw new ApiServer.Pass();
            JsonObject m = need("q_comments", c.i("comment_id", 0), "该评论已被删除");
            if (id(m, "user_id") != me(c)) throw refusal("只能删除自己的评论");
            remove("q_comments", r -> id(r, "id") == id(m, "id") || id(m, "pid") == 0 && id(r, "root") == id(m, "id"));
            return new ApiServer.Message("删除成功", null);
        });
        // type 3: a question
        s.route("system/share_url", c -> {
            if (c.i("type", 0) != 3) throw new ApiServer.Pass();
            return s.url() + "share?type=3&id=" + id(question(c.i("source_id", 0)), "id");
        });
        s.route("system/share_outside", c -> {
            if (c.i("type", 0) != 3) throw new ApiServer.Pass();
            JsonObject q = question(c.i("source_id", 0));
            JsonObject out = new JsonObject();
            out.addProperty("title", lib(id(q, "s_cate_id")).get("name").getAsString() + "·每日一题");
            out.addProperty("remark", str(q, "problem"));
            out.addProperty("url", s.url() + "share?type=3&id=" + id(q, "id"));
            out.addProperty("image", "");
            return out;
        });
        // type 1 likes, 2 takes the like back
        s.route("test/give_comment", c -> {
            JsonObject m = need("q_comments", c.i("pid", 0), "该评论已被删除");
            int me = me(c);
            remove("q_comment_likes", r -> id(r, "comment_id") == id(m, "id") && id(r, "user_id") == me);
            if (c.i("type", 1) == 1) {
                JsonObject like = obj("comment_id", id(m, "id"));
                like.addProperty("user_id", me);
                s.insert("q_comment_likes", like);
            }
            return null;
        });
    }

    // ---- marking ----

    /** Marks an answer against the question's key (see the class comment for the signs). */
    static int sign(int type, String key, String answer) {
        String a = answer == null ? "" : answer.trim();
        if (a.isEmpty() || a.matches("N+")) return 4;
        if (type == 3 || type == 4) return 0;
        String k = key == null ? "" : key.trim();
        if (type == 5) {
            int hit = 0;
            for (int i = 0; i < Math.min(a.length(), k.length()); i++) if (a.charAt(i) == k.charAt(i)) hit++;
            return a.equals(k) ? 1 : hit > 0 ? 3 : 2;
        }
        Set<Character> mine = chars(a), right = chars(k);
        if (mine.equals(right) && a.length() == k.length()) return 1;
        return type == 2 && right.containsAll(mine) ? 3 : 2;
    }

    private static Set<Character> chars(String s) {
        Set<Character> out = new HashSet<>();
        for (char ch : s.toCharArray()) out.add(ch);
        return out;
    }

    /**
     * The submitted answers (TestResultBean rows) of the given questions, marked: one row per
     * question {id, type, answer, sign, right_ratio}; a question with no submitted row is not
     * answered.
     */
    private JsonArray answers(JsonElement submitted, JsonArray questionIds) {
        JsonArray out = new JsonArray();
        for (JsonElement qid : questionIds) {
            JsonObject q = question(qid.getAsInt());
            String answer = "";
            for (JsonElement e : submitted.getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (id(a, "id") == id(q, "id")) answer = str(a, "answer");
            }
            JsonObject row = obj("id", id(q, "id"));
            row.addProperty("type", id(q, "type"));
            row.addProperty("answer", answer);
            row.addProperty("sign", sign(id(q, "type"), str(q, "right_answer"), answer));
            out.add(row);
        }
        return out;
    }

    /** A self-mark inside a random set or a paper: the answer becomes right (1) or wrong (2). */
    private void selfMark(JsonObject holder, JsonObject q, boolean right, int me) {
        if (id(holder, "user_id") != me || !holder.has("answers")) throw refusal("记录不存在");
        for (JsonElement e : holder.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            if (id(a, "id") == id(q, "id")) a.addProperty("sign", right ? 1 : 2);
        }
    }

    /**
     * ResultData of marked answers: count the objective questions, right and wrong among them,
     * the accuracy in percent, the score of a paper, and each question's sign with the share of
     * all recorded answers to it that were right.
     */
    private JsonObject result(JsonObject holder, boolean paper) {
        int count = 0, right = 0;
        double score = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : holder.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject q = question(id(a, "id"));
            int sign = id(a, "sign");
            if (objective(q)) {
                count++;
                if (sign == 1) right++;
            }
            if (sign == 1) score += id(q, "score");
            JsonObject o = ApiServer.pick(a, "id", "type", "sign");
            List<JsonObject> all = rows("answer_records", r -> id(r, "question_id") == id(q, "id") && id(r, "correct") >= 0);
            long ok = all.stream().filter(r -> id(r, "correct") == 1).count();
            o.addProperty("right_ratio", all.isEmpty() ? "0" : fmt1(ok * 100.0 / all.size()));
            list.add(o);
        }
        JsonObject out = obj("is_select", count > 0 ? 1 : 0);
        out.addProperty("count", count);
        out.addProperty("right_count", right);
        out.addProperty("error_count", count - right);
        out.addProperty("right_ratio", count == 0 ? "0" : fmt1(right * 100.0 / count));
        out.addProperty("score", paper ? String.format(Locale.ROOT, "%.2f", score) : "");
        out.add("list", list);
        return out;
    }

    /** PaperTestScore: the result and the final scores of everyone's handed-in attempts, best first. */
    private JsonObject paperScore(JsonObject rec) {
        JsonObject res = result(rec, true);
        rec.addProperty("score", res.get("score").getAsString());
        JsonArray scores = new JsonArray();
        rows("reel_records", r -> id(r, "reel_id") == id(rec, "reel_id") && id(r, "status") == 2 && r.has("score")).stream()
                .sorted(Comparator.comparingDouble(r -> -Double.parseDouble(str(r, "score"))))
                .forEach(r -> scores.add(ApiServer.pick(r, "id", "score")));
        JsonObject out = new JsonObject();
        out.addProperty("explain", "");
        out.add("score_list", scores);
        out.add("result_data", res);
        return out;
    }

    /**
     * Keeps the user's latest answer to a question in answer_records (correct 1/0, or -1 awaiting
     * self-marking); a wrong answer puts the question in the wrong book.
     */
    private JsonObject record(int me, JsonObject q, String answer) {
        int sign = sign(id(q, "type"), str(q, "right_answer"), answer);
        if (sign == 4) throw refusal("请先作答");
        remove("answer_records", r -> id(r, "user_id") == me && id(r, "question_id") == id(q, "id"));
        JsonObject r = obj("user_id", me);
        r.addProperty("question_id", id(q, "id"));
        r.addProperty("s_cate_id", id(q, "s_cate_id"));
        r.addProperty("select_answer", answer);
        r.addProperty("correct", sign == 1 ? 1 : sign == 0 ? -1 : 0);
        s.insert("answer_records", r);
        if (sign == 2 || sign == 3) book(me, q, 2, true);
        return r;
    }

    // ---- books ----

    private JsonObject inBook(int me, int questionId, int type) {
        return one("books", r -> id(r, "user_id") == me && id(r, "question_id") == questionId && id(r, "type") == type);
    }

    /** Puts a question in (in true) or takes it out of the good (1) or wrong (2) book. */
    private void book(int me, JsonObject q, int type, boolean in) {
        if (!in) {
            remove("books", r -> id(r, "user_id") == me && id(r, "question_id") == id(q, "id") && id(r, "type") == type);
        } else if (inBook(me, id(q, "id"), type) == null) {
            JsonObject b = obj("user_id", me);
            b.addProperty("question_id", id(q, "id"));
            b.addProperty("type", type);
            s.insert("books", b);
        }
    }

    /** The book's rows of one library (0: all), oldest first. */
    private List<JsonObject> bookRows(int me, int type, int lib) {
        return rows("books", r -> id(r, "user_id") == me && id(r, "type") == type
                && (lib == 0 || id(question(id(r, "question_id")), "s_cate_id") == lib));
    }

    // ---- output ----

    private JsonObject questionOut(JsonObject q, int me) {
        JsonObject o = ApiServer.pick(q, "id", "problem", "type", "answer", "right_answer", "score", "s_cate_id");
        o.addProperty("f_cate_id", id(lib(id(q, "s_cate_id")), "cate_id"));
        o.addProperty("cate_id", id(q, "s_cate_id"));
        o.addProperty("image", q.has("image") ? str(q, "image") : "");
        o.addProperty("right_answer_image", "");
        o.addProperty("question_id", 0);
        o.addProperty("is_group", q.has("is_group") ? id(q, "is_group") : 0);
        o.add("s_list", subs(q));
        o.addProperty("collect_status", inBook(me, id(q, "id"), 1) == null ? 0 : 1);
        return o;
    }

    private JsonObject libOut(JsonObject lib) {
        JsonObject o = ApiServer.pick(lib, "id", "name");
        o.addProperty("topic_sum", libQuestions(id(lib, "id")).size());
        o.addProperty("topic_brush_sum", rows("answer_records", r -> id(r, "s_cate_id") == id(lib, "id")).stream().mapToInt(r -> id(r, "user_id")).distinct().count());
        return o;
    }

    private JsonObject comment(int me, int questionId, String content, int pid, int root) {
        JsonObject row = obj("user_id", me);
        row.addProperty("question_id", questionId);
        row.addProperty("content", content);
        row.add("images", new JsonArray());
        row.addProperty("pid", pid);
        row.addProperty("root", root);
        row.addProperty("reply_user_id", 0);
        row.addProperty("create_time", System.currentTimeMillis() / 1000);
        return s.insert("q_comments", row);
    }

    private JsonObject commentOut(JsonObject m, int me) {
        JsonObject o = author(m, me);
        o.addProperty("question_id", id(m, "question_id"));
        o.add("images", m.get("images").deepCopy());
        List<JsonObject> replies = rows("q_comments", r -> id(r, "root") == id(m, "id") && id(r, "pid") != 0);
        o.addProperty("comment_num", replies.size());
        JsonObject two = null;
        if (!replies.isEmpty()) {
            two = ApiServer.pick(replies.get(0), "id", "user_id", "content", "type");
            two.addProperty("user_name", name(id(replies.get(0), "user_id")));
        }
        o.add("two_list", two);
        o.addProperty("alike_answer", o.get("two_alike_answer").getAsInt());
        o.remove("two_alike_answer");
        return o;
    }

    private JsonObject replyOut(JsonObject m, int me) {
        JsonObject o = author(m, me);
        o.addProperty("data_id", id(m, "question_id"));
        o.addProperty("reply_pid", id(m, "pid") == id(m, "root") ? 0 : id(m, "pid"));
        o.addProperty("reply_user_id", id(m, "reply_user_id"));
        o.addProperty("reply_user_name", id(m, "reply_user_id") == 0 ? "" : name(id(m, "reply_user_id")));
        o.addProperty("two_attention_status", 0);
        o.addProperty("user_label", 0);
        return o;
    }

    private JsonObject author(JsonObject m, int me) {
        JsonObject o = ApiServer.pick(m, "id", "user_id", "content", "create_time");
        JsonObject u = s.find("users", "id", id(m, "user_id"));
        o.addProperty("user_name", name(id(m, "user_id")));
        o.addProperty("head_img", u == null || !u.has("head_img") ? "" : str(u, "head_img"));
        o.addProperty("user_type", 1);
        o.addProperty("user_label", "");
        o.addProperty("type", 3);
        o.addProperty("like_num", likes(id(m, "id")));
        o.addProperty("attention_status", 0);
        o.addProperty("two_alike_answer", one("q_comment_likes", r -> id(r, "comment_id") == id(m, "id") && id(r, "user_id") == me) == null ? 0 : 1);
        return o;
    }

    // ---- helpers ----

    private int likes(int commentId) {
        return rows("q_comment_likes", r -> id(r, "comment_id") == commentId).size();
    }

    private String name(int userId) {
        JsonObject u = s.find("users", "id", userId);
        return u == null ? "已注销用户" : str(u, "user_name");
    }

    /** The sub-questions of a group question (rows whose group_id is its id). */
    private JsonArray subs(JsonObject group) {
        JsonArray out = new JsonArray();
        for (JsonObject q : rows("questions", r -> id(r, "group_id") == id(group, "id") && id(group, "id") != 0)) {
            JsonObject o = ApiServer.pick(q, "id", "problem", "type", "answer", "right_answer", "score");
            o.addProperty("image", "");
            o.addProperty("right_answer_image", "");
            o.addProperty("cate_id", id(q, "s_cate_id"));
            out.add(o);
        }
        return out;
    }

    /** A library's questions in order; a group's sub-questions are listed inside the group. */
    private List<JsonObject> libQuestions(int lib) {
        List<JsonObject> out = rows("questions", q -> id(q, "s_cate_id") == lib && id(q, "group_id") == 0);
        out.sort(Comparator.comparingInt(q -> id(q, "id")));
        return out;
    }

    private List<JsonObject> reelQuestions(JsonObject reel) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : reel.getAsJsonArray("question_ids")) out.add(question(e.getAsInt()));
        return out;
    }

    /** The user's recorded answers in a library. */
    private List<JsonObject> done(int me, int lib) {
        return rows("answer_records", r -> id(r, "user_id") == me && id(r, "s_cate_id") == lib);
    }

    /** 1-based number of the question after the last one answered in order (1 when none). */
    private int nowCount(int me, JsonObject lib) {
        List<JsonObject> qs = libQuestions(id(lib, "id"));
        int last = 0;
        for (JsonObject r : done(me, id(lib, "id"))) {
            for (int k = 0; k < qs.size(); k++) if (id(qs.get(k), "id") == id(r, "question_id")) last = Math.max(last, k + 1);
        }
        return Math.max(1, Math.min(last + 1, qs.size()));
    }

    private JsonObject open(int me, int reel) {
        return one("reel_records", r -> id(r, "user_id") == me && id(r, "reel_id") == reel && id(r, "status") == 1);
    }

    /** 0 never taken (or reset), 1 in progress, 2 handed in. */
    private int reelStatus(int me, int reel) {
        if (open(me, reel) != null) return 1;
        return one("reel_records", r -> id(r, "user_id") == me && id(r, "reel_id") == reel && id(r, "status") == 2) == null ? 0 : 2;
    }

    /** Whether the paper carries one of the filter's tags ("" or null: no filter). */
    private static boolean tagged(JsonObject reel, String ids) {
        if (ids == null || ids.isEmpty()) return true;
        for (String t : ids.split(",")) {
            for (JsonElement e : reel.getAsJsonArray("tags")) if (e.getAsString().equals(t.trim())) return true;
        }
        return false;
    }

    private boolean objective(JsonObject q) {
        int t = id(q, "type");
        return t == 1 || t == 2 || t == 5;
    }

    private List<JsonObject> children(int pid) {
        return rows("test_cates", r -> id(r, "pid") == pid);
    }

    private JsonObject lib(int id) {
        return need("test_libs", id, "题库不存在");
    }

    private JsonObject question(int id) {
        return need("questions", id, "题目不存在");
    }

    private JsonObject need(String table, int id, String missing) {
        JsonObject row = s.find(table, "id", id);
        if (row == null) throw refusal(missing);
        return row;
    }

    private JsonObject one(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = rows(table, p);
        return r.isEmpty() ? null : r.get(0);
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> p) {
        List<JsonObject> all = new ArrayList<>();
        s.table(table).forEach(e -> all.add(e.getAsJsonObject()));
        return rows(all, p);
    }

    private static List<JsonObject> rows(List<JsonObject> from, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : from) if (p.test(r)) out.add(r);
        return out;
    }

    private void remove(String table, Predicate<JsonObject> p) {
        JsonArray t = s.table(table);
        for (int k = t.size() - 1; k >= 0; k--) if (p.test(t.get(k).getAsJsonObject())) t.remove(k);
    }

    private static JsonObject latest(List<JsonObject> rows) {
        return rows.stream().max(Comparator.comparingInt(r -> id(r, "id"))).orElse(null);
    }

    /** {count, page, pageSize, list} with the page-th slice of rows. */
    private static JsonObject page(int page, int size, List<JsonObject> rows, int count, java.util.function.Function<JsonObject, JsonObject> out) {
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * size; k < Math.min(rows.size(), page * size); k++) list.add(out.apply(rows.get(k)));
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        o.addProperty("page", page);
        o.addProperty("pageSize", size);
        o.add("list", list);
        return o;
    }

    private static int me(ApiServer.Call c) {
        return id(c.user(), "id");
    }

    private static int meOr0(ApiServer.Call c) {
        JsonObject u = c.userOrNull();
        return u == null ? 0 : id(u, "id");
    }

    static int id(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsInt() : 0;
    }

    private static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private static String text(String v, String otherwise) {
        return v == null || v.isEmpty() ? otherwise : v;
    }

    private static JsonObject obj(String field, int value) {
        JsonObject o = new JsonObject();
        o.addProperty(field, value);
        return o;
    }

    private static String fmt1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    private static ApiServer.Refusal refusal(String msg) {
        return new ApiServer.Refusal(ApiServer.FAIL, msg);
    }
}
