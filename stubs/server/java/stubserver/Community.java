// Server stand-in for the app's API (outside server that can't be had): the commands of the community area (trends.php, pet.php for the pet page and the pet screens of my/); tests and the launcher only.
package stubserver;

import static stubserver.StubServer.map;
import static stubserver.StubServer.num;
import static stubserver.StubServer.reply;
import static stubserver.StubServer.str;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Commands the community screens and the pet screens of my/ send (from their callers; params are strings;
 * "list+page" = data {"list", "page"} from StubServer.page, PAGE rows a page). Key "file.php cmd".
 *
 * Post row (trends.php list / pet_list rows and trends.php detail data.map): the trends row (t_id, t_type, t_content,
 *   t_photo (JSON-array string), t_info_type (1 photos, 2 video), t_video, t_video_img, t_addtime, mem_code,
 *   pet_code) + mem_name (the poster), pet_name, pet_icon, pet_birthday, pet_sex, pet_type, pet_f_type,
 *   pet_type_name, and the computed "是否关注", "是否点赞", "点赞数", "评论数", "分享数".
 * trends.php list {mem_code, page, t_type?}   list+page, newest first (all types when t_type is absent).
 * trends.php pet_list {pet_code, mem_code, page}   the pet's posts, list+page, newest first.
 * trends.php detail {t_id, mem_code}   data.map = post row; data.list[] = comments: the trend_comments row (tc_id,
 *     t_id, title_id (0 top level, else the top comment's tc_id), tc_parent, mem_code, to_mem_code, tc_content,
 *     tc_addtime) + mem_name, mem_icon, to_mem_name. -1 when the post is gone.
 * trends.php create {mem_code, pet_code, t_type, t_content, t_photo, t_video, t_video_img, t_info_type}
 *     -1 unless the pet is the member's and there is text (and a video for t_info_type 2).
 * trends.php create_comment {t_id, mem_code, tc_content, tc_parent, title_id, to_mem_code}  -1 on empty text;
 *     a messages row (m_type 2) for the post's owner when someone else comments.
 * trends.php delete_comment {tc_id, t_id}   the comment and, for a top-level one, its replies.
 * trends.php delete_trends {t_id, mem_code}   the poster only; its comments, likes and shares go with it.
 * trends.php set_trends_up / set_trends_unup {t_id, mem_code}   a likes row {al_type 1, al_type_id t_id, al_code};
 *     -1 when already (not) liked; a like adds a messages row (m_type 3) for the owner.
 * trends.php create_share {t_id, mem_code}   a trend_shares row.
 * pet.php set_pet_fans / set_pet_unfans {pet_code, mem_code, pet_type, pet_f_type}   a pet_fans row; -1 for one's
 *     own pet or when already (not) following; a follow adds a messages row (m_type 1) for the owner and answers
 *     data.list[] = up to 3 recommended pets (same kind first; not one's own, not followed): pet rows.
 * pet.php pet_detail {pet_code, mem_code}   data.map = pet row; data.is_collect (1 when following).
 * pet.php pet_bg_update {pet_id, mem_code, pet_bg}   the owner only.
 * pet.php pet_list {mem_code}   data IS the list of the member's pet rows.
 * pet.php pet_create_data {}   data.state1..state4 = the options of pet_state_options.
 * pet.php pet_create / pet_update {mem_code, pet_name, pet_type, pet_type_lable, pet_sex, pet_birthday, pet_weight,
 *     pet_describe, pet_icon, pet_state1..4; update also pet_id, pet_code}   -1 without a name, icon or birthday,
 *     or (update) for someone else's pet.
 * pet.php get_first_type_list {}   data.list[] = pet_types with pet_f_type "0".
 * pet.php get_second_type_list_by_first {pet_f_type, pet_type_name (part of the name), page}   list+page; -1 when
 *     the page is empty.
 *
 * Pet row: the pets row (pet_id and pet_code strings, mem_code, pet_name, pet_type, pet_type_lable, pet_sex,
 *   pet_birthday, pet_weight, pet_describe, pet_icon, pet_bg, pet_state1..4) + pet_f_type and pet_type_name (from
 *   pet_types by pet_type; pet_type_lable when the type is unknown), mem_name, mem_icon, pets (the owner's count).
 */
final class Community {
    static final int PAGE = 5;

    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            // ------------------------------------------------------------ posts
            case "trends.php list": {
                List<Map<String, Object>> rows = str(p, "t_type").isEmpty()
                        ? s.list("trends", null, null) : s.list("trends", "t_type", str(p, "t_type"));
                return posts(s, rows, p);
            }
            case "trends.php pet_list":
                return posts(s, s.list("trends", "pet_code", str(p, "pet_code")), p);
            case "trends.php detail": {
                Map<String, Object> t = s.find("trends", "t_id", str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在");
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Map<String, Object> c : s.list("trend_comments", "t_id", str(t, "t_id"))) {
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    Map<String, Object> from = s.find("members", "mem_code", str(c, "mem_code"));
                    Map<String, Object> to = s.find("members", "mem_code", str(c, "to_mem_code"));
                    m.put("mem_name", from == null ? "" : str(from, "mem_name"));
                    m.put("mem_icon", from == null ? "" : str(from, "mem_icon"));
                    m.put("to_mem_name", to == null ? "" : str(to, "mem_name"));
                    comments.add(m);
                }
                return reply(1, "ok", map("map", post(s, t, str(p, "mem_code")), "list", comments));
            }
            case "trends.php create": {
                Map<String, Object> pet = s.find("pets", "pet_code", str(p, "pet_code"));
                if (pet == null || !str(pet, "mem_code").equals(str(p, "mem_code"))) return reply(-1, "请选择自己的宠物");
                if (str(p, "t_content").isEmpty()) return reply(-1, "请输入动态内容");
                int info = num(p, "t_info_type", 1);
                if (info == 2 && (str(p, "t_video").isEmpty() || str(p, "t_video_img").isEmpty())) return reply(-1, "请上传视频");
                Map<String, Object> t = s.add("trends", map("t_id", s.nextId("trends", "t_id"),
                        "mem_code", str(p, "mem_code"), "pet_code", str(p, "pet_code"),
                        "t_type", str(p, "t_type").isEmpty() ? "日常" : str(p, "t_type"), "t_content", str(p, "t_content"),
                        "t_photo", info == 1 ? str(p, "t_photo") : "", "t_info_type", info,
                        "t_video", info == 2 ? str(p, "t_video") : "", "t_video_img", info == 2 ? str(p, "t_video_img") : "",
                        "t_addtime", StubServer.now()));
                return reply(1, "ok", map("t_id", t.get("t_id")));
            }
            case "trends.php create_comment": {
                Map<String, Object> t = s.find("trends", "t_id", str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在");
                Map<String, Object> me = s.signedIn(p);
                if (me == null) return reply(-1, "请先登录");
                if (str(p, "tc_content").isEmpty()) return reply(-1, "您未输入内容");
                Map<String, Object> c = s.add("trend_comments", map("tc_id", s.nextId("trend_comments", "tc_id"),
                        "t_id", t.get("t_id"), "mem_code", str(me, "mem_code"), "tc_content", str(p, "tc_content"),
                        "tc_parent", num(p, "tc_parent", 0), "title_id", num(p, "title_id", 0),
                        "to_mem_code", str(p, "to_mem_code"), "tc_addtime", StubServer.now()));
                message(s, t, me, 2, num(c, "tc_id", 0));
                return reply(1, "ok", map("tc_id", c.get("tc_id")));
            }
            case "trends.php delete_comment": {
                String id = str(p, "tc_id");
                if (s.find("trend_comments", "tc_id", id) == null) return reply(-1, "评论不存在");
                s.remove("trend_comments", "tc_id", id);
                s.remove("trend_comments", "title_id", id);
                return reply(1, "ok");
            }
            case "trends.php delete_trends": {
                Map<String, Object> t = s.find("trends", "t_id", str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在");
                if (!str(t, "mem_code").equals(str(p, "mem_code"))) return reply(-1, "只能删除自己的动态");
                String id = str(t, "t_id");
                s.remove("trends", "t_id", id);
                s.remove("trend_comments", "t_id", id);
                s.remove("trend_shares", "t_id", id);
                s.table("likes").removeIf(o -> likeOf((Map<String, Object>) o, id, null));
                return reply(1, "ok");
            }
            case "trends.php set_trends_up":
            case "trends.php set_trends_unup": {
                Map<String, Object> t = s.find("trends", "t_id", str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在");
                Map<String, Object> me = s.signedIn(p);
                if (me == null) return reply(-1, "请先登录");
                String id = str(t, "t_id"), mem = str(me, "mem_code");
                boolean liked = likes(s, id, mem) > 0;
                if (key.endsWith("_up")) {
                    if (liked) return reply(-1, "您已经点过赞了");
                    s.add("likes", map("al_id", s.nextId("likes", "al_id"), "al_type", 1, "al_type_id", t.get("t_id"),
                            "al_code", mem, "al_addtime", StubServer.now()));
                    message(s, t, me, 3, 0);
                } else {
                    if (!liked) return reply(-1, "您还没有点赞");
                    s.table("likes").removeIf(o -> likeOf((Map<String, Object>) o, id, mem));
                }
                return reply(1, "ok", map("点赞数", likes(s, id, null)));
            }
            case "trends.php create_share": {
                Map<String, Object> t = s.find("trends", "t_id", str(p, "t_id"));
                if (t == null) return reply(-1, "动态不存在");
                s.add("trend_shares", map("ts_id", s.nextId("trend_shares", "ts_id"), "t_id", t.get("t_id"),
                        "mem_code", str(p, "mem_code"), "ts_addtime", StubServer.now()));
                return reply(1, "ok", map("分享数", s.list("trend_shares", "t_id", str(t, "t_id")).size()));
            }

            // ------------------------------------------------------------ pets
            case "pet.php set_pet_fans":
            case "pet.php set_pet_unfans": {
                Map<String, Object> pet = s.find("pets", "pet_code", str(p, "pet_code"));
                if (pet == null) return reply(-1, "宠物不存在");
                Map<String, Object> me = s.signedIn(p);
                if (me == null) return reply(-1, "请先登录");
                String mem = str(me, "mem_code");
                if (mem.equals(str(pet, "mem_code"))) return reply(-1, "不能关注自己的宠物");
                boolean fan = fan(s, pet, mem);
                if (key.endsWith("_unfans")) {
                    if (!fan) return reply(-1, "您还没有关注");
                    s.table("pet_fans").removeIf(o -> str((Map<String, Object>) o, "pet_code").equals(str(pet, "pet_code"))
                            && mem.equals(str((Map<String, Object>) o, "mem_code")));
                    return reply(1, "ok");
                }
                if (fan) return reply(-1, "您已经关注了");
                s.add("pet_fans", map("mem_code", mem, "pet_code", str(pet, "pet_code"), "f_addtime", StubServer.now()));
                Map<String, Object> owner = s.find("members", "mem_code", str(pet, "mem_code"));
                if (owner != null) {
                    s.add("messages", map("m_id", s.nextId("messages", "m_id"), "mem_id", owner.get("mem_id"), "m_type", 1,
                            "m_read", 0, "m_time", StubServer.now(), "from_mem_code", mem, "pet_code", str(pet, "pet_code"),
                            "t_id", 0, "tc_id", 0, "q_id", 0, "m_content", ""));
                }
                String kind = fType(s, pet);
                List<Map<String, Object>> others = new ArrayList<>();
                for (Map<String, Object> o : s.list("pets", null, null)) {
                    if (!mem.equals(str(o, "mem_code")) && !fan(s, o, mem)) others.add(o);
                }
                others.sort(Comparator.comparing(o -> kind.equals(fType(s, o)) ? 0 : 1));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> o : others.subList(0, Math.min(3, others.size()))) list.add(pet(s, o));
                return reply(1, "ok", map("list", list));
            }
            case "pet.php pet_detail": {
                Map<String, Object> pet = s.find("pets", "pet_code", str(p, "pet_code"));
                if (pet == null) return reply(-1, "宠物不存在");
                return reply(1, "ok", map("map", pet(s, pet), "is_collect", fan(s, pet, str(p, "mem_code")) ? 1 : 0));
            }
            case "pet.php pet_bg_update": {
                Map<String, Object> pet = s.find("pets", "pet_id", str(p, "pet_id"));
                if (pet == null) return reply(-1, "宠物不存在");
                if (!str(pet, "mem_code").equals(str(p, "mem_code"))) return reply(-1, "只能修改自己的宠物");
                if (str(p, "pet_bg").isEmpty()) return reply(-1, "请选择背景图");
                pet.put("pet_bg", str(p, "pet_bg"));
                return reply(1, "ok");
            }
            case "pet.php pet_list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> o : s.list("pets", "mem_code", str(p, "mem_code"))) list.add(pet(s, o));
                return reply(1, "ok", list);
            }
            case "pet.php pet_create_data": {
                Map<String, Object> data = new LinkedHashMap<>();
                for (Map<String, Object> o : s.list("pet_state_options", null, null)) data.put(str(o, "state"), o.get("options"));
                return reply(1, "ok", data);
            }
            case "pet.php pet_create":
            case "pet.php pet_update": {
                Map<String, Object> me = s.signedIn(p);
                if (me == null) return reply(-1, "请先登录");
                if (str(p, "pet_name").isEmpty() || str(p, "pet_icon").isEmpty() || str(p, "pet_birthday").isEmpty()) {
                    return reply(-1, "宠物资料不完整");
                }
                Map<String, Object> pet;
                if (key.endsWith("pet_update")) {
                    pet = s.find("pets", "pet_id", str(p, "pet_id"));
                    if (pet == null || !str(pet, "pet_code").equals(str(p, "pet_code"))) return reply(-1, "宠物不存在");
                    if (!str(pet, "mem_code").equals(str(me, "mem_code"))) return reply(-1, "只能修改自己的宠物");
                } else {
                    int id = s.nextId("pets", "pet_id");
                    String code;
                    do {
                        code = "p" + s.token(8);
                    } while (s.find("pets", "pet_code", code) != null);
                    pet = s.add("pets", map("pet_id", String.valueOf(id), "pet_code", code, "mem_code", str(me, "mem_code"),
                            "pet_bg", "", "pet_addtime", StubServer.now()));
                }
                for (String f : new String[]{"pet_name", "pet_type", "pet_type_lable", "pet_birthday", "pet_weight",
                        "pet_describe", "pet_icon", "pet_state1", "pet_state2", "pet_state3", "pet_state4"}) {
                    pet.put(f, str(p, f));
                }
                pet.put("pet_sex", num(p, "pet_sex", 1));
                return reply(1, "ok", map("pet_id", pet.get("pet_id"), "pet_code", pet.get("pet_code")));
            }
            case "pet.php get_first_type_list":
                return reply(1, "ok", map("list", s.list("pet_types", "pet_f_type", "0")));
            case "pet.php get_second_type_list_by_first": {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Map<String, Object> o : s.list("pet_types", "pet_f_type", str(p, "pet_f_type"))) {
                    if (str(o, "pet_type_name").contains(str(p, "pet_type_name"))) all.add(o);
                }
                Map<String, Object> page = StubServer.page(all, p, PAGE);
                if (((List<?>) page.get("list")).isEmpty()) return reply(-1, "暂无宠物类别");
                return reply(1, "ok", page);
            }
            default:
                return null;
        }
    }

    /** One page of posts, newest first, as member p.mem_code sees them. */
    private static Map<String, Object> posts(StubServer s, List<Map<String, Object>> rows, Map<String, Object> p) {
        rows.sort(Comparator.comparing((Map<String, Object> t) -> str(t, "t_addtime"))
                .thenComparing(t -> num(t, "t_id", 0)).reversed());
        Map<String, Object> page = StubServer.page(rows, p, PAGE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object t : (List<?>) page.get("list")) list.add(post(s, (Map<String, Object>) t, str(p, "mem_code")));
        page.put("list", list);
        return reply(1, "ok", page);
    }

    /** A post with its pet, its poster and its counts, seen by member mem. */
    private static Map<String, Object> post(StubServer s, Map<String, Object> t, String mem) {
        Map<String, Object> m = new LinkedHashMap<>(t);
        Map<String, Object> pet = s.find("pets", "pet_code", str(t, "pet_code"));
        if (pet != null) {
            Map<String, Object> row = pet(s, pet);
            for (String f : new String[]{"pet_name", "pet_icon", "pet_birthday", "pet_sex", "pet_type", "pet_f_type", "pet_type_name"}) {
                m.put(f, row.get(f));
            }
        }
        Map<String, Object> poster = s.find("members", "mem_code", str(t, "mem_code"));
        m.put("mem_name", poster == null ? "" : str(poster, "mem_name"));
        String id = str(t, "t_id");
        m.put("是否关注", pet != null && fan(s, pet, mem) ? 1 : 0);
        m.put("是否点赞", !mem.isEmpty() && likes(s, id, mem) > 0 ? 1 : 0);
        m.put("点赞数", likes(s, id, null));
        m.put("评论数", s.list("trend_comments", "t_id", id).size());
        m.put("分享数", s.list("trend_shares", "t_id", id).size());
        return m;
    }

    /** A pet with its kind, type name, owner and the owner's number of pets. */
    private static Map<String, Object> pet(StubServer s, Map<String, Object> pet) {
        Map<String, Object> m = new LinkedHashMap<>(pet);
        Map<String, Object> type = s.find("pet_types", "pet_type", str(pet, "pet_type"));
        m.put("pet_f_type", type == null ? "0" : str(type, "pet_f_type"));
        m.put("pet_type_name", type == null ? str(pet, "pet_type_lable") : str(type, "pet_type_name"));
        Map<String, Object> owner = s.find("members", "mem_code", str(pet, "mem_code"));
        m.put("mem_name", owner == null ? "" : str(owner, "mem_name"));
        m.put("mem_icon", owner == null ? "" : str(owner, "mem_icon"));
        m.put("pets", s.list("pets", "mem_code", str(pet, "mem_code")).size());
        return m;
    }

    private static String fType(StubServer s, Map<String, Object> pet) {
        Map<String, Object> type = s.find("pet_types", "pet_type", str(pet, "pet_type"));
        return type == null ? "0" : str(type, "pet_f_type");
    }

    private static boolean fan(StubServer s, Map<String, Object> pet, String mem) {
        for (Map<String, Object> o : s.list("pet_fans", "pet_code", str(pet, "pet_code"))) {
            if (mem.equals(str(o, "mem_code"))) return true;
        }
        return false;
    }

    /** True for a like (al_type 1) of post t_id, by member mem when mem is not null. */
    private static boolean likeOf(Map<String, Object> like, String tId, String mem) {
        return num(like, "al_type", 0) == 1 && tId.equals(str(like, "al_type_id"))
                && (mem == null || mem.equals(str(like, "al_code")));
    }

    private static int likes(StubServer s, String tId, String mem) {
        int n = 0;
        for (Map<String, Object> o : s.list("likes", null, null)) if (likeOf(o, tId, mem)) n++;
        return n;
    }

    /** Tells the post's owner of a comment (2) or a like (3) by someone else. */
    private static void message(StubServer s, Map<String, Object> t, Map<String, Object> from, int type, int tcId) {
        Map<String, Object> owner = s.find("members", "mem_code", str(t, "mem_code"));
        if (owner == null || str(owner, "mem_code").equals(str(from, "mem_code"))) return;
        s.add("messages", map("m_id", s.nextId("messages", "m_id"), "mem_id", owner.get("mem_id"), "m_type", type,
                "m_read", 0, "m_time", StubServer.now(), "from_mem_code", str(from, "mem_code"),
                "pet_code", str(t, "pet_code"), "t_id", t.get("t_id"), "tc_id", tcId, "q_id", 0, "m_content", ""));
    }
}
