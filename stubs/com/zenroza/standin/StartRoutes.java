package com.zenroza.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in server routes for app start, login and the main screen: texts, SMS codes, phone login,
 * profile, version check, push registration, categories, banners and the home course list.
 */
public class StartRoutes {
    private final ApiServer s;
    private final SecureRandom random = new SecureRandom();

    StartRoutes(ApiServer s) {
        this.s = s;
        s.route("system/system_info", c -> {
            JsonObject text = s.find("texts", "title", c.p("title"));
            if (text == null) {
                throw new ApiServer.Refusal(ApiServer.FAIL, "暂无内容");
            }
            return ApiServer.pick(text, "title", "content");
        });
        s.route("system/send_code", c -> {
            String mobile = c.p("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new ApiServer.Refusal(ApiServer.FAIL, "请输入正确的手机号");
            }
            String code = String.format("%04d", random.nextInt(10000));
            JsonObject row = s.find("sms_codes", "mobile", mobile);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("mobile", mobile);
                s.insert("sms_codes", row);
            }
            row.addProperty("code", code);
            ApiServer.log("SMS code for " + mobile + ": " + code);
            return new ApiServer.Message("验证码已发送", null);
        });
        s.route("system/check_code", c -> {
            checkCode(s, c.p("mobile"), c.p("code"), false);
            return new ApiServer.Message("验证成功", null);
        });
        s.route("user/user_login", c -> {
            String mobile = c.p("mobile");
            if (mobile == null && c.p("mobile_token") != null) {
                mobile = oneKeyPhone(s, c.p("mobile_token"));
            } else {
                checkCode(s, mobile, c.p("code"), true);
            }
            JsonObject user = s.find("users", "mobile", mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("user_name", "用户" + mobile.substring(7));
                user.addProperty("head_img", s.image("avatar.png"));
                user.addProperty("mobile", mobile);
                s.insert("users", user);
            }
            user.addProperty("token", UUID.randomUUID().toString());
            return new ApiServer.Message("登录成功", ApiServer.pick(user, "id", "user_name", "head_img", "mobile", "token"));
        });
        s.route("user/my_info", c -> ApiServer.pick(c.user(), "id", "user_name", "head_img", "mobile"));
        s.route("system/system_check", c -> {
            JsonObject latest = null;
            for (JsonElement e : s.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("type").getAsInt() == c.i("type", 1) && (latest == null || newer(v.get("number").getAsString(), latest.get("number").getAsString()))) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new ApiServer.Refusal(ApiServer.FAIL, "暂无版本信息");
            }
            JsonObject out = ApiServer.pick(latest, "id", "number", "update_log", "download_url", "update_time");
            String version = c.p("version");
            out.addProperty("status", version == null || newer(latest.get("number").getAsString(), version) ? 1 : 0);
            return out;
        });
        s.route("user/add_registration", c -> {
            String id = c.p("registration_id");
            if (id == null || id.isEmpty()) {
                throw new ApiServer.Refusal(ApiServer.FAIL, "registration_id 为空");
            }
            JsonObject user = c.userOrNull();
            JsonObject row = s.find("registrations", "registration_id", id);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("registration_id", id);
                s.insert("registrations", row);
            }
            row.addProperty("user_id", user == null ? 0 : user.get("id").getAsInt());
            JsonObject out = new JsonObject();
            out.addProperty("data", row.toString());
            return out;
        });
        // level 3: has sub-categories (the app opens them), 2: a leaf
        s.route("system/classify", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cate : children(0)) {
                JsonObject o = ApiServer.pick(cate, "id", "name");
                o.addProperty("level", children(cate.get("id").getAsInt()).isEmpty() ? 2 : 3);
                out.add(o);
            }
            return out;
        });
        s.route("system/classify_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cate : children(0)) {
                JsonObject o = ApiServer.pick(cate, "id", "name");
                JsonArray two = new JsonArray();
                for (JsonObject sub : children(cate.get("id").getAsInt())) {
                    two.add(ApiServer.pick(sub, "id", "pid", "name"));
                }
                o.add("two_list", two);
                out.add(o);
            }
            return out;
        });
        s.route("system/slideshow_list", c -> s.table("banners"));
        s.route("index/course_list", c -> {
            int cate = c.i("cate_id", 0), two = c.i("two_cate_id", 0);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : s.table("courses")) {
                JsonObject course = e.getAsJsonObject();
                if ((cate == 0 || course.get("cate_id").getAsInt() == cate) && (two == 0 || course.get("two_cate_id").getAsInt() == two) && !course.has("secret_code")) {
                    hits.add(course);
                }
            }
            return ApiServer.page(c, hits, course -> {
                JsonObject o = ApiServer.pick(course, "id", "title", "type", "thumb_image", "price", "old_price", "is_fake");
                JsonArray apply = new JsonArray();
                apply.add(signUps(course.get("id").getAsInt()));
                apply.add("人报名");
                o.add("apply_info", apply);
                return o;
            });
        });
    }

    /**
     * Checks the last code sent to mobile; a used code is spent.
     */
    public static void checkCode(ApiServer s, String mobile, String code, boolean spend) {
        JsonObject row = mobile == null ? null : s.find("sms_codes", "mobile", mobile);
        if (row == null || !row.has("code") || !row.get("code").getAsString().equals(code)) {
            throw new ApiServer.Refusal(ApiServer.FAIL, "验证码错误");
        }
        if (spend) {
            row.remove("code");
        }
    }

    /**
     * The phone of a one-key token; the carrier stand-in's tokens end in the SIM's number. A token
     * is good once.
     */
    public static String oneKeyPhone(ApiServer s, String token) {
        String mobile = token.replaceFirst("^onekey-\\d+-", "");
        if (mobile.equals(token) || !mobile.matches("1\\d{10}") || s.find("onekey_tokens", "token", token) != null) {
            throw new ApiServer.Refusal(ApiServer.FAIL, "一键登录失败，请使用验证码登录");
        }
        JsonObject used = new JsonObject();
        used.addProperty("token", token);
        s.insert("onekey_tokens", used);
        return mobile;
    }

    /** Paid orders (status 2) of a course. */
    int signUps(int courseId) {
        int n = 0;
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("course_id").getAsInt() == courseId && o.get("status").getAsInt() == 2) {
                n++;
            }
        }
        return n;
    }

    private List<JsonObject> children(int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("categories")) {
            if (e.getAsJsonObject().get("pid").getAsInt() == pid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static int num(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Dotted version a is above b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}
