// Server stand-in, community area (outside server that can't be had): pets, posts, comments, likes, fans, pet types; tests and the launcher only.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Commands (file cmd: params -> data):
 * trends.php list (page, mem_code, t_type?) -> list, page; detail (t_id, mem_code) -> map, list (comments);
 *   create (t_type, t_content, mem_code, pet_code, t_photo, t_video, t_video_img, t_info_type);
 *   create_comment (t_id, tc_content, mem_code, tc_parent, title_id, to_mem_code); delete_comment (tc_id, t_id);
 *   delete_trends (t_id, mem_code); set_trends_up / set_trends_unup (t_id, mem_code); create_share (t_id, mem_code);
 *   pet_list (pet_code, mem_code, page) -> list, page.
 * pet.php set_pet_fans (pet_code, mem_code) -> list (recommended pets); set_pet_unfans (pet_code, mem_code);
 *   pet_detail (pet_code, mem_code) -> map, is_collect; pet_list (mem_code) -> data = the list;
 *   pet_bg_update (pet_id, mem_code, pet_bg); pet_create_data -> state1..state4;
 *   pet_create / pet_update (pet_name, pet_type, pet_type_lable, pet_sex, pet_birthday, pet_weight, pet_describe,
 *   pet_icon, mem_code, pet_state1..4; update: pet_id, pet_code); get_first_type_list -> list;
 *   get_second_type_list_by_first (pet_f_type, pet_type_name, page) -> list, page (flag -1 when empty).
 * Posts are a row of "trends" joined with its pet (pets) and owner (members); counts come from
 * trend_likes, trend_shares and trend_comments; following a pet is a row of pet_fans.
 */
class Community {
    static final int PAGE_SIZE = 5;

    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            // ------------------------------------------------------------ posts
            case "trends.php list": {
                String type = StubServer.str(p, "t_type");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : rows(s, "trends")) {
                    if (type.isEmpty() || type.equals(StubServer.str(t, "t_type"))) rows.add(t);
                }
                return posts(s, rows, p);
            }
            case "trends.php pet_list": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject t : rows(s, "trends")) {
                    if (StubServer.str(p, "pet_code").equals(StubServer.str(t, "pet_code"))) rows.add(t);
                }
                return posts(s, rows, p);
            }
            case "trends.php detail": {
                JSONObject t = row(s, "trends", "t_id", StubServer.str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在", null);
                List<Map<String, Object>> comments = new ArrayList<>();
                for (JSONObject c : rows(s, "trend_comments")) {
                    if (!StubServer.str(c, "t_id").equals(StubServer.str(t, "t_id"))) continue;
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    JSONObject from = row(s, "members", "mem_code", StubServer.str(c, "mem_code"));
                    JSONObject to = row(s, "members", "mem_code", StubServer.str(c, "to_mem_code"));
                    m.put("mem_name", from == null ? "" : StubServer.str(from, "mem_name"));
                    m.put("mem_icon", from == null ? "" : StubServer.str(from, "mem_icon"));
                    m.put("to_mem_name", to == null ? "" : StubServer.str(to, "mem_name"));
                    comments.add(m);
                }
                return reply(1, "ok", map("map", post(s, t, StubServer.str(p, "mem_code")), "list", comments));
            }
            case "trends.php create": {
                JSONObject pet = row(s, "pets", "pet_code", StubServer.str(p, "pet_code"));
                if (pet == null || !StubServer.str(pet, "mem_code").equals(StubServer.str(p, "mem_code"))) {
                    return reply(-1, "请选择自己的宠物", null);
                }
                if (StubServer.str(p, "t_content").isEmpty()) return reply(-1, "请输入动态内容", null);
                int info = StubServer.num(p, "t_info_type", 1);
                if (info == 2 && StubServer.str(p, "t_video").isEmpty()) return reply(-1, "请上传视频", null);
                JSONObject t = new JSONObject(new LinkedHashMap<>());
                t.put("t_id", nextId(s, "trends", "t_id"));
                t.put("mem_code", StubServer.str(p, "mem_code"));
                t.put("pet_code", StubServer.str(p, "pet_code"));
                t.put("t_type", StubServer.str(p, "t_type").isEmpty() ? "日常" : StubServer.str(p, "t_type"));
                t.put("t_content", StubServer.str(p, "t_content"));
                t.put("t_photo", StubServer.str(p, "t_photo"));
                t.put("t_video", StubServer.str(p, "t_video"));
                t.put("t_video_img", StubServer.str(p, "t_video_img"));
                t.put("t_info_type", info);
                t.put("t_addtime", now());
                table(s, "trends").add(t);
                return reply(1, "ok", map("t_id", t.get("t_id")));
            }
            case "trends.php create_comment": {
                JSONObject t = row(s, "trends", "t_id", StubServer.str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在", null);
                if (StubServer.str(p, "tc_content").isEmpty()) return reply(-1, "您未输入内容", null);
                if (row(s, "members", "mem_code", StubServer.str(p, "mem_code")) == null) return reply(-1, "请先登录", null);
                JSONObject c = new JSONObject(new LinkedHashMap<>());
                c.put("tc_id", nextId(s, "trend_comments", "tc_id"));
                c.put("t_id", t.get("t_id"));
                c.put("mem_code", StubServer.str(p, "mem_code"));
                c.put("tc_content", StubServer.str(p, "tc_content"));
                c.put("tc_parent", StubServer.num(p, "tc_parent", 0));
                c.put("title_id", StubServer.num(p, "title_id", 0));
                c.put("to_mem_code", StubServer.str(p, "to_mem_code"));
                c.put("tc_addtime", now());
                table(s, "trend_comments").add(c);
                return reply(1, "ok", map("tc_id", c.get("tc_id")));
            }
            case "trends.php delete_comment": {
                String id = StubServer.str(p, "tc_id");
                if (row(s, "trend_comments", "tc_id", id) == null) return reply(-1, "评论不存在", null);
                // a top-level comment takes its replies with it
                table(s, "trend_comments").removeIf(o -> id.equals(StubServer.str((JSONObject) o, "tc_id"))
                        || id.equals(StubServer.str((JSONObject) o, "title_id")));
                return reply(1, "ok", null);
            }
            case "trends.php delete_trends": {
                JSONObject t = row(s, "trends", "t_id", StubServer.str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在", null);
                if (!StubServer.str(t, "mem_code").equals(StubServer.str(p, "mem_code"))) return reply(-1, "只能删除自己的动态", null);
                String id = StubServer.str(t, "t_id");
                for (String name : new String[]{"trends", "trend_comments", "trend_likes", "trend_shares"}) {
                    table(s, name).removeIf(o -> id.equals(StubServer.str((JSONObject) o, "t_id")));
                }
                return reply(1, "ok", null);
            }
            case "trends.php set_trends_up":
            case "trends.php set_trends_unup": {
                JSONObject t = row(s, "trends", "t_id", StubServer.str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在", null);
                String mem = StubServer.str(p, "mem_code");
                if (row(s, "members", "mem_code", mem) == null) return reply(-1, "请先登录", null);
                boolean liked = count(s, "trend_likes", t, mem) > 0;
                if (key.endsWith("_up")) {
                    if (liked) return reply(-1, "您已经点过赞了", null);
                    table(s, "trend_likes").add(new JSONObject(map("t_id", t.get("t_id"), "mem_code", mem)));
                } else {
                    if (!liked) return reply(-1, "您还没有点赞", null);
                    table(s, "trend_likes").removeIf(o -> StubServer.str((JSONObject) o, "t_id").equals(StubServer.str(t, "t_id"))
                            && mem.equals(StubServer.str((JSONObject) o, "mem_code")));
                }
                return reply(1, "ok", map("点赞数", count(s, "trend_likes", t, null)));
            }
            case "trends.php create_share": {
                JSONObject t = row(s, "trends", "t_id", StubServer.str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在", null);
                table(s, "trend_shares").add(new JSONObject(map("t_id", t.get("t_id"), "mem_code", StubServer.str(p, "mem_code"))));
                return reply(1, "ok", map("分享数", count(s, "trend_shares", t, null)));
            }

            // ------------------------------------------------------------ pets
            case "pet.php set_pet_fans":
            case "pet.php set_pet_unfans": {
                JSONObject pet = row(s, "pets", "pet_code", StubServer.str(p, "pet_code"));
                if (pet == null) return reply(-1, "宠物不存在", null);
                String mem = StubServer.str(p, "mem_code");
                if (row(s, "members", "mem_code", mem) == null) return reply(-1, "请先登录", null);
                if (mem.equals(StubServer.str(pet, "mem_code"))) return reply(-1, "不能关注自己的宠物", null);
                boolean fan = isFan(s, pet, mem);
                if (key.endsWith("_unfans")) {
                    if (!fan) return reply(-1, "您还没有关注", null);
                    table(s, "pet_fans").removeIf(o -> StubServer.str((JSONObject) o, "pet_code").equals(StubServer.str(pet, "pet_code"))
                            && mem.equals(StubServer.str((JSONObject) o, "mem_code")));
                    return reply(1, "ok", null);
                }
                if (fan) return reply(-1, "您已经关注了", null);
                table(s, "pet_fans").add(new JSONObject(map("pet_code", StubServer.str(pet, "pet_code"), "mem_code", mem)));
                // recommended: pets of the same kind first, then others; not mine, not followed
                List<JSONObject> others = new ArrayList<>();
                for (JSONObject o : rows(s, "pets")) {
                    if (!mem.equals(StubServer.str(o, "mem_code")) && !isFan(s, o, mem)) others.add(o);
                }
                String kind = StubServer.str(pet, "pet_f_type");
                others.sort(Comparator.comparing(o -> kind.equals(StubServer.str(o, "pet_f_type")) ? 0 : 1));
                List<Map<String, Object>> list = new ArrayList<>();
                for (JSONObject o : others.subList(0, Math.min(3, others.size()))) list.add(pet(s, o));
                return reply(1, "ok", map("list", list));
            }
            case "pet.php pet_detail": {
                JSONObject pet = row(s, "pets", "pet_code", StubServer.str(p, "pet_code"));
                if (pet == null) return reply(-1, "宠物不存在", null);
                return reply(1, "ok", map("map", pet(s, pet), "is_collect", isFan(s, pet, StubServer.str(p, "mem_code")) ? 1 : 0));
            }
            case "pet.php pet_list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JSONObject o : rows(s, "pets")) {
                    if (StubServer.str(p, "mem_code").equals(StubServer.str(o, "mem_code"))) list.add(pet(s, o));
                }
                Map<String, Object> r = reply(1, "ok", null);
                r.put("data", list);
                return r;
            }
            case "pet.php pet_bg_update": {
                JSONObject pet = row(s, "pets", "pet_id", StubServer.str(p, "pet_id"));
                if (pet == null) return reply(-1, "宠物不存在", null);
                if (!StubServer.str(pet, "mem_code").equals(StubServer.str(p, "mem_code"))) return reply(-1, "只能修改自己的宠物", null);
                if (StubServer.str(p, "pet_bg").isEmpty()) return reply(-1, "请选择背景图", null);
                pet.put("pet_bg", StubServer.str(p, "pet_bg"));
                return reply(1, "ok", null);
            }
            case "pet.php pet_create_data":
                return reply(1, "ok", db(s).getJSONObject("pet_states"));
            case "pet.php pet_create":
            case "pet.php pet_update": {
                String mem = StubServer.str(p, "mem_code");
                if (row(s, "members", "mem_code", mem) == null) return reply(-1, "请先登录", null);
                if (StubServer.str(p, "pet_name").isEmpty()) return reply(-1, "请输入宠物昵称", null);
                JSONObject pet;
                if (key.endsWith("pet_update")) {
                    pet = row(s, "pets", "pet_id", StubServer.str(p, "pet_id"));
                    if (pet == null || !StubServer.str(pet, "pet_code").equals(StubServer.str(p, "pet_code"))) {
                        return reply(-1, "宠物不存在", null);
                    }
                    if (!mem.equals(StubServer.str(pet, "mem_code"))) return reply(-1, "只能修改自己的宠物", null);
                } else {
                    pet = new JSONObject(new LinkedHashMap<>());
                    int id = nextId(s, "pets", "pet_id");
                    pet.put("pet_id", String.valueOf(id));
                    pet.put("pet_code", String.format("p%08d", id));
                    pet.put("mem_code", mem);
                    pet.put("pet_bg", "");
                    table(s, "pets").add(pet);
                }
                for (String f : new String[]{"pet_name", "pet_type", "pet_type_lable", "pet_birthday", "pet_weight",
                        "pet_describe", "pet_icon", "pet_state1", "pet_state2", "pet_state3", "pet_state4"}) {
                    pet.put(f, StubServer.str(p, f));
                }
                pet.put("pet_sex", StubServer.num(p, "pet_sex", 1));
                JSONObject type = row(s, "pet_types", "pet_type", StubServer.str(p, "pet_type"));
                pet.put("pet_f_type", type == null ? "0" : StubServer.str(type, "pet_f_type"));
                return reply(1, "ok", map("pet_code", pet.get("pet_code"), "pet_id", pet.get("pet_id")));
            }
            case "pet.php get_first_type_list": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject o : rows(s, "pet_types")) {
                    if ("0".equals(StubServer.str(o, "pet_f_type"))) list.add(o);
                }
                return reply(1, "ok", map("list", list));
            }
            case "pet.php get_second_type_list_by_first": {
                String f = StubServer.str(p, "pet_f_type");
                String name = StubServer.str(p, "pet_type_name");
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject o : rows(s, "pet_types")) {
                    if (f.equals(StubServer.str(o, "pet_f_type")) && StubServer.str(o, "pet_type_name").contains(name)) all.add(o);
                }
                int page = Math.max(1, StubServer.num(p, "page", 1));
                List<JSONObject> list = all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE));
                if (list.isEmpty()) return reply(-1, "暂无宠物类别", null);
                return reply(1, "ok", map("list", new ArrayList<>(list), "page", pages(all.size())));
            }
            default:
                return null;
        }
    }

    /** One page of posts, newest first, as the feed shows them. */
    private static Map<String, Object> posts(StubServer s, List<JSONObject> rows, Map<String, Object> p) {
        rows.sort(Comparator.comparing((JSONObject t) -> StubServer.str(t, "t_addtime"))
                .thenComparing(t -> StubServer.num(t, "t_id", 0)).reversed());
        int page = Math.max(1, StubServer.num(p, "page", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            list.add(post(s, rows.get(i), StubServer.str(p, "mem_code")));
        }
        return reply(1, "ok", map("list", list, "page", pages(rows.size())));
    }

    /** A post with its pet, owner and counts, seen by member mem. */
    private static Map<String, Object> post(StubServer s, JSONObject t, String mem) {
        Map<String, Object> m = new LinkedHashMap<>(t);
        JSONObject pet = row(s, "pets", "pet_code", StubServer.str(t, "pet_code"));
        if (pet != null) {
            for (String f : new String[]{"pet_name", "pet_icon", "pet_birthday", "pet_sex", "pet_type", "pet_f_type"}) {
                m.put(f, pet.get(f));
            }
        }
        JSONObject owner = row(s, "members", "mem_code", StubServer.str(t, "mem_code"));
        m.put("mem_name", owner == null ? "" : StubServer.str(owner, "mem_name"));
        m.put("是否关注", pet != null && isFan(s, pet, mem) ? 1 : 0);
        m.put("是否点赞", mem.isEmpty() ? 0 : count(s, "trend_likes", t, mem) > 0 ? 1 : 0);
        m.put("点赞数", count(s, "trend_likes", t, null));
        m.put("评论数", count(s, "trend_comments", t, null));
        m.put("分享数", count(s, "trend_shares", t, null));
        return m;
    }

    /** A pet with its type name, its owner and the owner's number of pets. */
    private static Map<String, Object> pet(StubServer s, JSONObject pet) {
        Map<String, Object> m = new LinkedHashMap<>(pet);
        JSONObject type = row(s, "pet_types", "pet_type", StubServer.str(pet, "pet_type"));
        m.put("pet_type_name", type == null ? StubServer.str(pet, "pet_type_lable") : StubServer.str(type, "pet_type_name"));
        JSONObject owner = row(s, "members", "mem_code", StubServer.str(pet, "mem_code"));
        m.put("mem_name", owner == null ? "" : StubServer.str(owner, "mem_name"));
        m.put("mem_icon", owner == null ? "" : StubServer.str(owner, "mem_icon"));
        int pets = 0;
        for (JSONObject o : rows(s, "pets")) {
            if (StubServer.str(o, "mem_code").equals(StubServer.str(pet, "mem_code"))) pets++;
        }
        m.put("pets", pets);
        return m;
    }

    private static boolean isFan(StubServer s, JSONObject pet, String mem) {
        for (JSONObject o : rows(s, "pet_fans")) {
            if (StubServer.str(o, "pet_code").equals(StubServer.str(pet, "pet_code")) && mem.equals(StubServer.str(o, "mem_code"))) {
                return true;
            }
        }
        return false;
    }

    /** Rows of table for post t (and member mem when not null). */
    private static int count(StubServer s, String table, JSONObject t, String mem) {
        int n = 0;
        for (JSONObject o : rows(s, table)) {
            if (StubServer.str(o, "t_id").equals(StubServer.str(t, "t_id"))
                    && (mem == null || mem.equals(StubServer.str(o, "mem_code")))) n++;
        }
        return n;
    }

    private static int pages(int rows) {
        return (rows + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---------------------------------------------------------------- store access (adapt to StubServer)

    private static JSONObject db(StubServer s) {
        throw new UnsupportedOperationException("db");
    }

    private static JSONArray table(StubServer s, String name) {
        JSONArray t = db(s).getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db(s).put(name, t);
        }
        return t;
    }

    private static List<JSONObject> rows(StubServer s, String name) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray t = table(s, name);
        for (int i = 0; i < t.size(); i++) list.add(t.getJSONObject(i));
        return list;
    }

    private static JSONObject row(StubServer s, String name, String key, String value) {
        for (JSONObject o : rows(s, name)) {
            if (value != null && value.equals(StubServer.str(o, key))) return o;
        }
        return null;
    }

    private static int nextId(StubServer s, String name, String key) {
        int max = 0;
        for (JSONObject o : rows(s, name)) max = Math.max(max, StubServer.num(o, key, 0));
        return max + 1;
    }

    private static Map<String, Object> reply(int flag, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("flag", flag);
        r.put("msg", msg);
        r.put("data", data == null ? new LinkedHashMap<>() : data);
        return r;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
