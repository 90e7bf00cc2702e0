// Server stand-in for the app's API (outside server that can't be had): the commands of the doctors area (doctor.php, question.php, activitys.php, article.php, case.php, home.php city_list2, reward.php create/paid); tests and the launcher only.
package stubserver;

import static stubserver.StubServer.map;
import static stubserver.StubServer.now;
import static stubserver.StubServer.num;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Commands (params are strings; "list+page" = data {"list", "page"} from StubServer.page, PAGE rows a page):
 * doctor.php doctor_class {}   data IS the list of doctor_classes: dc_id, dc_name, dc_icon.
 * doctor.php list {page, city_id (0 all), search_name (in d_name), class_name (one of d_classroom), order
 *     (1 point, 2 reply, 3 point x reply)}  list+page of doctors with point, reply.
 * doctor.php detail {d_id, mem_code}  data.map (doctor with point, reply, fans), is_collect, question_list
 *     (the doctor's questions with mem_name, mem_icon), comment_list (those rated), news_limit (his articles, 3).
 * doctor.php comment_page {page, d_id}  list+page of the doctor's rated questions, newest first.
 * doctor.php set_collect / set_uncollect {mem_code, d_code}  doctor_collects row added / removed.
 * question.php detail {q_id, al_code}  data.main (question with isLike), data.list (its question_items, each
 *     with from_icon: the doctor's d_icon on i_type 2, the member's mem_icon on i_type 1).
 * question.php doctor_question_list {d_id, page}  (ActivityDoctorReply) list+page of his public questions.
 * question.php create {mem_id, a_id, q_text, q_photo, q_public}  a question; the member's own only.
 * question.php create_item {q_id, mem_id, i_content, i_photo, i_from_name}  i_type 1, by the asker, while open.
 * question.php set_finish {q_id, mem_id}  q_finish 1, by the asker.
 * question.php set_comment {q_id, mem_id, q_comment_point 1..5, q_comment_content}  once, after set_finish.
 * activitys.php add_like / cancel_like {al_type "3", al_type_id q_id, al_code mem_code}  (other al_type: not mine)
 * article.php list {page, search_name (in a_title)}  (ActivityDoctorKnowledge) list+page, newest first.
 * case.php case_list2 {c_type (0 all), page}  list+page: case with num (likes al_type 2), d_name, d_icon.
 * case.php case_detail {c_id}  (activitys/ActivityCaseDetailInUser) data.map: the same row.
 * home.php city_list2 {}  data.list: cities (city_id, city_name, city_abc).
 * reward.php create {mem_id, d_id, q_id, r_money}  (home/Activity_OrderPay) an unpaid reward_orders row; data.r_code.
 * reward.php paid {r_code}  the order is paid (the billing stand-in said so): a rewards row is added.
 *
 * Computed: point = mean q_comment_point of the doctor's rated questions; reply = his questions with an i_type 2
 * item; fans = doctor_collects rows of his d_code; is_collect and isLike from doctor_collects and likes.
 */
final class Doctors {
    /** Rows a page: small, so that the seed's few rows already span pages. */
    static final int PAGE = 2;

    private Doctors() {
    }

    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            case "doctor.php doctor_class":
                return reply(1, "ok", s.table("doctor_classes"));
            case "doctor.php list":
                return doctorList(s, p);
            case "doctor.php detail":
                return doctorDetail(s, p);
            case "doctor.php comment_page":
                return reply(1, "ok", StubServer.page(newest(rated(s, str(p, "d_id")), "q_time"), p, PAGE));
            case "doctor.php set_collect":
            case "doctor.php set_uncollect": {
                Map<String, Object> m = s.signedIn(p);
                Map<String, Object> d = s.find("doctors", "d_code", str(p, "d_code"));
                if (m == null || d == null) return reply(-1, "参数错误");
                String mem = str(m, "mem_code");
                s.table("doctor_collects").removeIf(r -> mem.equals(str(cast(r), "mem_code"))
                        && str(d, "d_code").equals(str(cast(r), "d_code")));
                if (key.endsWith("set_collect")) s.add("doctor_collects", map("mem_code", mem, "d_code", str(d, "d_code")));
                return reply(1, "ok");
            }

            case "question.php detail": {
                Map<String, Object> q = s.find("questions", "q_id", str(p, "q_id"));
                if (q == null) return reply(-1, "问题不存在");
                Map<String, Object> main = new LinkedHashMap<>(q);
                main.put("isLike", liked(s, str(q, "q_id"), str(p, "al_code")) ? 1 : 0);
                Map<String, Object> d = s.find("doctors", "d_id", str(q, "a_id"));
                Map<String, Object> asker = s.find("members", "mem_id", str(q, "mem_id"));
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> i : s.list("question_items", "q_id", str(q, "q_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>(i);
                    Map<String, Object> from = num(i, "i_type", 0) == 2 ? d : asker;
                    row.put("from_icon", from == null ? "" : str(from, num(i, "i_type", 0) == 2 ? "d_icon" : "mem_icon"));
                    items.add(row);
                }
                return reply(1, "ok", map("main", main, "list", items));
            }
            case "question.php doctor_question_list": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> q : s.list("questions", "a_id", str(p, "d_id"))) {
                    if (num(q, "q_public", 0) > 0) out.add(withAsker(s, q));
                }
                return reply(1, "ok", StubServer.page(newest(out, "q_time"), p, PAGE));
            }
            case "question.php create": {
                Map<String, Object> m = s.signedIn(p);
                if (m == null || s.find("doctors", "d_id", str(p, "a_id")) == null || str(p, "q_text").isEmpty()) {
                    return reply(-1, "提交失败");
                }
                int id = s.nextId("questions", "q_id");
                s.add("questions", map("q_id", id, "mem_id", num(m, "mem_id", 0), "a_id", num(p, "a_id", 0),
                        "q_text", str(p, "q_text"), "q_photo", str(p, "q_photo"), "q_public", num(p, "q_public", 0),
                        "q_finish", 0, "q_comment", 0, "q_comment_point", 0, "q_comment_content", "",
                        "q_comment_time", "", "q_time", now()));
                return reply(1, "ok", map("q_id", id));
            }
            case "question.php create_item": {
                Map<String, Object> q = asked(s, p);
                if (q == null || num(q, "q_finish", 0) > 0 || str(p, "i_content").isEmpty()) return reply(-1, "提交失败");
                s.add("question_items", map("i_id", s.nextId("question_items", "i_id"), "q_id", num(q, "q_id", 0),
                        "i_type", 1, "i_content", str(p, "i_content"), "i_photo", str(p, "i_photo"),
                        "i_from_name", str(p, "i_from_name"), "i_time", now()));
                return reply(1, "ok");
            }
            case "question.php set_finish": {
                Map<String, Object> q = asked(s, p);
                if (q == null) return reply(-1, "操作失败");
                q.put("q_finish", 1);
                return reply(1, "ok");
            }
            case "question.php set_comment": {
                Map<String, Object> q = asked(s, p);
                int point = num(p, "q_comment_point", 0);
                if (q == null || num(q, "q_finish", 0) == 0 || num(q, "q_comment", 0) > 0 || point < 1 || point > 5
                        || str(p, "q_comment_content").isEmpty()) {
                    return reply(-1, "评价失败");
                }
                q.put("q_comment", 1);
                q.put("q_comment_point", point);
                q.put("q_comment_content", str(p, "q_comment_content"));
                q.put("q_comment_time", now());
                return reply(1, "ok");
            }

            case "activitys.php add_like":
            case "activitys.php cancel_like": {
                if (!"3".equals(str(p, "al_type"))) return null;
                String q_id = str(p, "al_type_id"), code = str(p, "al_code");
                if (s.find("questions", "q_id", q_id) == null || s.find("members", "mem_code", code) == null) {
                    return reply(-1, "参数错误");
                }
                boolean add = key.endsWith("add_like");
                if (liked(s, q_id, code) == add) return reply(-1, add ? "已经点过赞了" : "还没有点赞");
                if (add) {
                    s.add("likes", map("al_id", s.nextId("likes", "al_id"), "al_type", 3, "al_type_id", num(p, "al_type_id", 0),
                            "al_code", code, "al_addtime", now()));
                } else {
                    s.table("likes").removeIf(r -> isLike(cast(r), q_id, code));
                }
                return reply(1, "ok");
            }

            case "article.php list": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> a : s.list("articles", null, null)) {
                    if (str(a, "a_title").contains(str(p, "search_name"))) out.add(a);
                }
                return reply(1, "ok", StubServer.page(newest(out, "a_addtime"), p, PAGE));
            }

            case "case.php case_list2": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : s.list("cases", null, null)) {
                    if (num(p, "c_type", 0) == 0 || num(c, "c_type", 0) == num(p, "c_type", 0)) out.add(caseRow(s, c));
                }
                return reply(1, "ok", StubServer.page(newest(out, "c_addtime"), p, PAGE));
            }
            case "case.php case_detail": {
                Map<String, Object> c = s.find("cases", "c_id", str(p, "c_id"));
                return c == null ? reply(-1, "案例不存在") : reply(1, "ok", map("map", caseRow(s, c)));
            }

            case "home.php city_list2":
                return reply(1, "ok", map("list", s.table("cities")));

            case "reward.php create": {
                double money;
                try {
                    money = Double.parseDouble(str(p, "r_money"));
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (s.signedIn(p) == null || s.find("doctors", "d_id", str(p, "d_id")) == null || money <= 0) {
                    return reply(-1, "订单生成失败");
                }
                String code = "R" + s.token(12);
                s.add("reward_orders", map("r_code", code, "mem_id", num(p, "mem_id", 0), "d_id", num(p, "d_id", 0),
                        "q_id", num(p, "q_id", 0), "r_money", money, "r_paid", 0));
                return reply(1, "ok", map("r_code", code));
            }
            case "reward.php paid": {
                Map<String, Object> o = s.find("reward_orders", "r_code", str(p, "r_code"));
                if (o == null || num(o, "r_paid", 0) > 0) return reply(-1, "订单不存在");
                o.put("r_paid", 1);
                s.add("rewards", map("r_id", s.nextId("rewards", "r_id"), "mem_id", o.get("mem_id"), "d_id", o.get("d_id"),
                        "q_id", o.get("q_id"), "r_money", o.get("r_money"), "r_addtime", now()));
                return reply(1, "ok");
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> doctorList(StubServer s, Map<String, Object> p) {
        int city = num(p, "city_id", 0), order = num(p, "order", 3);
        String room = str(p, "class_name");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.list("doctors", null, null)) {
            if ((city == 0 || num(d, "city_id", 0) == city) && str(d, "d_name").contains(str(p, "search_name"))
                    && (room.isEmpty() || Arrays.asList(str(d, "d_classroom").split(",")).contains(room))) {
                out.add(counted(s, d));
            }
        }
        Comparator<Map<String, Object>> point = Comparator.comparingDouble(m -> (Double) m.get("point"));
        Comparator<Map<String, Object>> reply = Comparator.comparingInt(m -> (Integer) m.get("reply"));
        Comparator<Map<String, Object>> both = Comparator.comparingDouble(m -> (Double) m.get("point") * (Integer) m.get("reply"));
        out.sort((order == 1 ? point : order == 2 ? reply : both).reversed());
        return reply(1, "ok", StubServer.page(out, p, PAGE));
    }

    private static Map<String, Object> doctorDetail(StubServer s, Map<String, Object> p) {
        Map<String, Object> d = s.find("doctors", "d_id", str(p, "d_id"));
        if (d == null) return reply(-1, "医生不存在");
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> q : s.list("questions", "a_id", str(d, "d_id"))) questions.add(withAsker(s, q));
        List<Map<String, Object>> news = newest(s.list("articles", "d_id", str(d, "d_id")), "a_addtime");
        boolean followed = false;
        for (Map<String, Object> f : s.list("doctor_collects", "d_code", str(d, "d_code"))) {
            followed |= str(f, "mem_code").equals(str(p, "mem_code"));
        }
        return reply(1, "ok", map("map", counted(s, d), "is_collect", followed ? 1 : 0,
                "question_list", newest(questions, "q_time"), "comment_list", newest(rated(s, str(d, "d_id")), "q_time"),
                "news_limit", news.subList(0, Math.min(3, news.size()))));
    }

    /** A doctor with point (mean rating), reply (questions he answered) and fans (followers). */
    private static Map<String, Object> counted(StubServer s, Map<String, Object> d) {
        int replied = 0, rated = 0, points = 0;
        for (Map<String, Object> q : s.list("questions", "a_id", str(d, "d_id"))) {
            for (Map<String, Object> i : s.list("question_items", "q_id", str(q, "q_id"))) {
                if (num(i, "i_type", 0) == 2) {
                    replied++;
                    break;
                }
            }
            if (num(q, "q_comment", 0) > 0) {
                rated++;
                points += num(q, "q_comment_point", 0);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>(d);
        m.put("point", rated == 0 ? 0.0 : (double) points / rated);
        m.put("reply", replied);
        m.put("fans", s.list("doctor_collects", "d_code", str(d, "d_code")).size());
        return m;
    }

    /** The doctor's rated questions, with the asker's name and icon. */
    private static List<Map<String, Object>> rated(StubServer s, String d_id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : s.list("questions", "a_id", d_id)) {
            if (num(q, "q_comment", 0) > 0) out.add(withAsker(s, q));
        }
        return out;
    }

    /** The question of p's q_id if p's mem_id asked it, else null. */
    private static Map<String, Object> asked(StubServer s, Map<String, Object> p) {
        Map<String, Object> q = s.find("questions", "q_id", str(p, "q_id"));
        return q != null && str(q, "mem_id").equals(str(p, "mem_id")) ? q : null;
    }

    private static Map<String, Object> withAsker(StubServer s, Map<String, Object> q) {
        Map<String, Object> m = new LinkedHashMap<>(q);
        Map<String, Object> mem = s.find("members", "mem_id", str(q, "mem_id"));
        m.put("mem_name", mem == null ? "" : str(mem, "mem_name"));
        m.put("mem_icon", mem == null ? "" : str(mem, "mem_icon"));
        return m;
    }

    private static Map<String, Object> caseRow(StubServer s, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>(c);
        Map<String, Object> d = s.find("doctors", "d_id", str(c, "d_id"));
        m.put("d_name", d == null ? "" : str(d, "d_name"));
        m.put("d_icon", d == null ? "" : str(d, "d_icon"));
        int num = 0;
        for (Map<String, Object> l : s.list("likes", "al_type_id", str(c, "c_id"))) {
            if (num(l, "al_type", 0) == 2) num++;
        }
        m.put("num", num);
        return m;
    }

    private static boolean liked(StubServer s, String q_id, String code) {
        for (Map<String, Object> l : s.list("likes", "al_code", code)) {
            if (isLike(l, q_id, code)) return true;
        }
        return false;
    }

    private static boolean isLike(Map<String, Object> l, String q_id, String code) {
        return num(l, "al_type", 0) == 3 && q_id.equals(str(l, "al_type_id")) && code.equals(str(l, "al_code"));
    }

    /** rows sorted by the time field, newest first. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> m) -> str(m, field)).reversed());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object row) {
        return (Map<String, Object>) row;
    }
}
