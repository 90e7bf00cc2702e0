// Server stand-in for the app's API (outside server that can't be had): the commands of the "my" area (member.php, question.php my_question_list, reward.php history); tests and the launcher only.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Commands the "my" screens send (from their callers; params are strings). Key "file.php cmd".
 *
 * member.php home_data {mem_code}        (FragmentMy) data.map: fans, collects, good, collect_pets.
 * member.php update_member {mem_id, mem_name, mem_lable, mem_bg, mem_icon}  (FragmentMy, ActivityPersonHome)
 *     data.map = the member as StubServer.open gives it; flag -1 on failure.
 * member.php collect_hospital / collect_shop {mem_code}  (ActivityMyCollection) data.list[]: s_id, s_code,
 *     s_name, s_icon, s_address, s_linkphone.
 * member.php article_collect_list {mem_code}  data.list[]: a_id, a_title, a_note, a_photo, a_addtime,
 *     a_publishtime ("yyyy-MM-dd HH:mm:ss"; publishtime first when not empty).
 * member.php collect_pet {mem_code, pet_name (search)}  (ActivityMyFollow tab 0) data.list[]: pet_id (string),
 *     pet_code, mem_code, pet_name, pet_icon, pet_birthday, pet_type_name, pet_type_lable, pet_sex.
 * member.php collect_doctor {mem_code, d_name (search)}  (tab 1) data.list[]: d_id, d_name, d_icon, lev_name, d_good.
 * (The pet.php commands of my/ActivityMyPet, ActivityAddPet and ActivitySelectPetType/2 are answered by Community.)
 * question.php my_question_list {mem_id, page, type (0 all, 1 unanswered, 2 answered, 3 finished)}
 *     (ActivityMyQuestion) list+page: q_id, q_text, q_time, q_finish, d_name, last_type (0 none, 1 my
 *     follow-up, 2 doctor reply: the i_type of the last question_items row), last_time, last_content.
 * reward.php history {mem_id}            (ActivityReward) data.list[]: d_name, d_icon, r_money (number), r_addtime.
 * Defined here for the screens that send them:
 * member.php my_fans {mem_code}           (ActivityMyFans) data.list[]: the members following the member's pets,
 *     latest follow first: mem_code, mem_name, mem_icon, mem_lable, pet_names (the followed pets, "、" joined).
 * member.php update_pwd {mem_id, old_pwd, mem_pwd}  (ActivityChangePassword) flag 1 / -1 "原密码错误".
 * ActivitySetting sends nothing; ActivityPersonHome uses update_member and upload.php.
 *
 * Computed, not stored: fans = pet_fans rows on the member's pets; collects = doctor_collects rows of the member;
 * collect_pets = pet_fans rows of the member; good = likes (al_type 1) on the member's trends; collect_* lists
 * join shop_collects / article_collects / pet_fans / doctor_collects with shops / articles / pets / doctors;
 * pet_type_name from pet_types; last_* from question_items; d_name/d_icon from doctors.
 */
final class Mine {
    private Mine() {
    }

    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            case "member.php home_data": {
                Map<String, Object> m = s.signedIn(p);
                if (m == null) return StubServer.reply(-1, "用户不存在");
                String code = StubServer.str(m, "mem_code");
                int good = 0;
                for (Map<String, Object> t : s.list("trends", "mem_code", code)) {
                    for (Map<String, Object> like : s.list("likes", "al_type_id", StubServer.str(t, "t_id"))) {
                        if (StubServer.num(like, "al_type", 0) == 1) good++;
                    }
                }
                return StubServer.reply(1, "ok", StubServer.map("map", StubServer.map(
                        "fans", fansOf(s, code).size(),
                        "collects", s.list("doctor_collects", "mem_code", code).size(),
                        "good", good,
                        "collect_pets", s.list("pet_fans", "mem_code", code).size())));
            }

            case "member.php update_member": {
                Map<String, Object> m = s.find("members", "mem_id", StubServer.str(p, "mem_id"));
                if (m == null || StubServer.str(p, "mem_name").isEmpty()) return StubServer.reply(-1, "修改失败");
                for (String f : new String[]{"mem_name", "mem_lable", "mem_icon", "mem_bg"}) {
                    m.put(f, StubServer.str(p, f));
                }
                return StubServer.reply(1, "ok", StubServer.map("map", StubServer.open(m)));
            }

            case "member.php update_pwd": {
                Map<String, Object> m = s.find("members", "mem_id", StubServer.str(p, "mem_id"));
                if (m == null) return StubServer.reply(-1, "用户不存在");
                if (!StubServer.str(m, "mem_pwd").equals(StubServer.str(p, "old_pwd"))) return StubServer.reply(-1, "原密码错误");
                if (StubServer.str(p, "mem_pwd").isEmpty()) return StubServer.reply(-1, "密码不能为空");
                m.put("mem_pwd", StubServer.str(p, "mem_pwd"));
                return StubServer.reply(1, "ok");
            }

            case "member.php my_fans": {
                List<Map<String, Object>> rows = new ArrayList<>();
                Map<String, Map<String, Object>> byMember = new LinkedHashMap<>();
                List<Map<String, Object>> fans = fansOf(s, StubServer.str(p, "mem_code"));
                fans.sort(Comparator.comparing((Map<String, Object> f) -> StubServer.str(f, "f_addtime")).reversed());
                for (Map<String, Object> f : fans) {
                    Map<String, Object> fan = s.find("members", "mem_code", StubServer.str(f, "mem_code"));
                    Map<String, Object> pet = s.find("pets", "pet_code", StubServer.str(f, "pet_code"));
                    if (fan == null || pet == null) continue;
                    Map<String, Object> row = byMember.get(StubServer.str(fan, "mem_code"));
                    if (row == null) {
                        row = StubServer.map("mem_code", fan.get("mem_code"), "mem_name", fan.get("mem_name"),
                                "mem_icon", fan.get("mem_icon"), "mem_lable", fan.get("mem_lable"), "pet_names", StubServer.str(pet, "pet_name"));
                        byMember.put(StubServer.str(fan, "mem_code"), row);
                        rows.add(row);
                    } else {
                        row.put("pet_names", row.get("pet_names") + "、" + StubServer.str(pet, "pet_name"));
                    }
                }
                return StubServer.reply(1, "ok", StubServer.map("list", rows));
            }

            case "member.php collect_pet": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> f : s.list("pet_fans", "mem_code", StubServer.str(p, "mem_code"))) {
                    Map<String, Object> pet = s.find("pets", "pet_code", StubServer.str(f, "pet_code"));
                    if (pet == null || !StubServer.str(pet, "pet_name").contains(StubServer.str(p, "pet_name"))) continue;
                    Map<String, Object> row = new LinkedHashMap<>(pet);
                    Map<String, Object> type = s.find("pet_types", "pet_type", StubServer.str(pet, "pet_type"));
                    row.put("pet_type_name", type == null ? StubServer.str(pet, "pet_type_lable") : type.get("pet_type_name"));
                    rows.add(row);
                }
                return StubServer.reply(1, "ok", StubServer.map("list", rows));
            }

            case "member.php collect_doctor": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : s.list("doctor_collects", "mem_code", StubServer.str(p, "mem_code"))) {
                    Map<String, Object> d = s.find("doctors", "d_code", StubServer.str(c, "d_code"));
                    if (d == null || !StubServer.str(d, "d_name").contains(StubServer.str(p, "d_name"))) continue;
                    rows.add(StubServer.map("d_id", d.get("d_id"), "d_code", d.get("d_code"), "d_name", d.get("d_name"),
                            "d_icon", d.get("d_icon"), "lev_name", d.get("lev_name"), "d_good", d.get("d_good")));
                }
                return StubServer.reply(1, "ok", StubServer.map("list", rows));
            }

            case "member.php collect_hospital":
            case "member.php collect_shop": {
                int type = key.endsWith("collect_hospital") ? 1 : 2;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : s.list("shop_collects", "mem_code", StubServer.str(p, "mem_code"))) {
                    Map<String, Object> shop = s.find("shops", "s_id", StubServer.str(c, "s_id"));
                    if (shop == null || StubServer.num(shop, "s_type", 0) != type) continue;
                    rows.add(StubServer.map("s_id", shop.get("s_id"), "s_code", shop.get("s_code"), "s_name", shop.get("s_name"),
                            "s_icon", shop.get("s_icon"), "s_address", shop.get("s_address"), "s_linkphone", shop.get("s_linkphone")));
                }
                return StubServer.reply(1, "ok", StubServer.map("list", rows));
            }

            case "member.php article_collect_list": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> c : s.list("article_collects", "mem_code", StubServer.str(p, "mem_code"))) {
                    Map<String, Object> a = s.find("articles", "a_id", StubServer.str(c, "a_id"));
                    if (a == null) continue;
                    rows.add(StubServer.map("a_id", a.get("a_id"), "a_title", a.get("a_title"), "a_note", a.get("a_note"),
                            "a_photo", a.get("a_photo"), "a_addtime", a.get("a_addtime"), "a_publishtime", a.get("a_publishtime")));
                }
                return StubServer.reply(1, "ok", StubServer.map("list", rows));
            }

            case "question.php my_question_list": {
                int type = StubServer.num(p, "type", 0);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> q : s.list("questions", "mem_id", StubServer.str(p, "mem_id"))) {
                    List<Map<String, Object>> items = s.list("question_items", "q_id", StubServer.str(q, "q_id"));
                    Map<String, Object> last = items.isEmpty() ? null : items.get(items.size() - 1);
                    int finish = StubServer.num(q, "q_finish", 0);
                    int lastType = last == null ? 0 : StubServer.num(last, "i_type", 0);
                    boolean shown = type == 0
                            || (type == 1 && finish == 0 && lastType < 2)
                            || (type == 2 && finish == 0 && lastType == 2)
                            || (type == 3 && finish == 1);
                    if (!shown) continue;
                    Map<String, Object> d = s.find("doctors", "d_id", StubServer.str(q, "a_id"));
                    rows.add(StubServer.map("q_id", q.get("q_id"), "q_text", q.get("q_text"), "q_time", q.get("q_time"),
                            "q_finish", finish, "d_name", d == null ? "" : d.get("d_name"), "last_type", lastType,
                            "last_time", last == null ? "" : last.get("i_time"), "last_content", last == null ? "" : last.get("i_content")));
                }
                rows.sort(Comparator.comparing((Map<String, Object> r) -> StubServer.str(r, "q_time")).reversed());
                return StubServer.reply(1, "ok", StubServer.page(rows, p, 10));
            }

            case "reward.php history": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> r : s.list("rewards", "mem_id", StubServer.str(p, "mem_id"))) {
                    Map<String, Object> d = s.find("doctors", "d_id", StubServer.str(r, "d_id"));
                    rows.add(StubServer.map("r_id", r.get("r_id"), "d_name", d == null ? "" : d.get("d_name"),
                            "d_icon", d == null ? "" : d.get("d_icon"), "r_money", r.get("r_money"), "r_addtime", r.get("r_addtime")));
                }
                rows.sort(Comparator.comparing((Map<String, Object> r) -> StubServer.str(r, "r_addtime")).reversed());
                return StubServer.reply(1, "ok", StubServer.map("list", rows));
            }

            default:
                return null;
        }
    }

    /** The pet_fans rows on the pets of the member with this mem_code. */
    private static List<Map<String, Object>> fansOf(StubServer s, String memCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> pet : s.list("pets", "mem_code", memCode)) {
            out.addAll(s.list("pet_fans", "pet_code", StubServer.str(pet, "pet_code")));
        }
        return out;
    }
}
