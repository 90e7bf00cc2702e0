// Server stand-in for the app's API (outside server that can't be had): the commands of the home area (home.php, hospital.php, shop.php, message.php, video.php, pet ranking); tests and the launcher only.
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
 * Commands the home screens send (params are strings; "list+page" = data {"list", "page"} from StubServer.page,
 * 10 rows a page). Key "file.php cmd".
 *
 * home.php index {city_id (0 = all)}     (FragmentHome, its one home-page request) data: video_list[] (the video
 *     courses: vc_id, vc_name, vc_pic), pet_list[] (the 3 most liked pets), shop_list[] (the 3 most collected
 *     beauty shops of the city), hospital_list[] (the 3 most collected hospitals of the city), doctor_list[] (4
 *     doctors of the city: d_id, d_name, d_icon, lev_name), article_list[] (the 3 newest articles: a_id,
 *     a_title, a_note, a_photo).
 * (home.php city_list2 and case.php case_list2, the doctor screens' lists, are answered by Doctors.)
 * hospital.php hospital_list {city_id (0 = all), s_lat, s_lng, order (0 综合: by s_id, 1 distance, 2 collects), s_name}
 *     (ActivityHospitalList) data IS the list of hospitals (shops with s_type 1) whose name holds s_name, no
 *     paging: s_id, s_code, s_name, s_icon, s_address, s_linkphone, distance_um (metres from s_lat/s_lng),
 *     collects.
 * shop.php hospital_top_list {}          (ActivityHospitalRanking) data.list[]: hospitals, most collected first.
 * shop.php shop_top_list {}              (ActivityBeautyRanking) data.list[]: beauty shops (s_type 2), most
 *     collected first; s_lable is "," separated tags.
 * shop.php detail {s_id, s_code}         (ActivityHospitalInfo, ActivityBeautyInfo) data.map: the shop of that
 *     s_code with collects; -1 "该店铺不存在".
 * pet.php get_pet_top_list {}            (ActivityPetRanking) data.list[]: pets, most liked first: pet_code,
 *     mem_code, pet_icon, pet_name, pet_birthday, pet_good.
 * message.php pet_message / comment_message / good_message / reply_message {mem_id, page}  (news/ActivityNewsList,
 *     m_type 1..4 of messages for that member) list+page, newest first. Every row: m_id, m_read (int), m_time.
 *     1: mem_code, mem_name, mem_icon (the follower), pet_name.
 *     2: mem_name, mem_icon, tc_content (the comment), t_id, t_content, t_info_type, t_photo, t_video_img, pet_name.
 *     3: t_id, t_content, t_info_type, t_photo, t_video_img, pet_name.
 *     4: q_id, d_name, d_icon, q_text, q_photo, m_content.
 * message.php set_user_read {m_id}       -> m_read 1; -1 "消息不存在".
 * video.php VideoList {vc_id}            (activitys/ActivityVideoClass) data.map: the course (vc_name, vc_pic,
 *     vc_content); data.list[] (its videos by v_num): v_num, v_name, v_url, v_pic; -1 "课程不存在".
 * GET html5/article.php?a_id= and html5/video.php?vc_id=: StubServer core.
 *
 * Computed, not stored: collects = shop_collects rows of the s_id; distance_um from the request's s_lat/s_lng
 * and the shop's; pet_good = likes (al_type 1) on the pet's trends; message rows join members (from_mem_code), pets (pet_code), trends (t_id),
 * trend_comments (tc_id), questions (q_id) and doctors (the question's a_id).
 */
final class Home {
    private static final String[] MESSAGE_CMDS = {"pet_message", "comment_message", "good_message", "reply_message"};

    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            case "home.php index":
                return index(s, num(p, "city_id", 0));
            case "hospital.php hospital_list":
                return hospitalList(s, p);
            case "shop.php hospital_top_list":
                return reply(1, "ok", map("list", top(shops(s, 1, 0), "collects", 10)));
            case "shop.php shop_top_list":
                return reply(1, "ok", map("list", top(shops(s, 2, 0), "collects", 10)));
            case "shop.php detail": {
                Map<String, Object> shop = s.find("shops", "s_code", str(p, "s_code"));
                if (shop == null) return reply(-1, "该店铺不存在");
                return reply(1, "ok", map("map", withCollects(s, shop)));
            }
            case "pet.php get_pet_top_list":
                return reply(1, "ok", map("list", top(pets(s), "pet_good", 10)));
            case "message.php set_user_read": {
                Map<String, Object> m = s.find("messages", "m_id", str(p, "m_id"));
                if (m == null) return reply(-1, "消息不存在");
                m.put("m_read", 1);
                return reply(1, "ok");
            }
            case "video.php VideoList": {
                Map<String, Object> course = s.find("video_courses", "vc_id", str(p, "vc_id"));
                if (course == null) return reply(-1, "课程不存在");
                List<Map<String, Object>> videos = s.list("videos", "vc_id", str(course, "vc_id"));
                videos.sort(Comparator.comparingInt(v -> num(v, "v_num", 0)));
                return reply(1, "ok", map("map", course, "list", videos));
            }
            default:
                for (int type = 1; type <= 4; type++) {
                    if (key.equals("message.php " + MESSAGE_CMDS[type - 1])) return messages(s, type, p);
                }
                return null;
        }
    }

    private static Map<String, Object> index(StubServer s, int cityId) {
        List<Map<String, Object>> doctors = new ArrayList<>();
        for (Map<String, Object> d : s.list("doctors", null, null)) {
            if (cityId <= 0 || num(d, "city_id", 0) == cityId) doctors.add(d);
        }
        List<Map<String, Object>> articles = s.list("articles", null, null);
        articles.sort(Comparator.comparing(Home::published).reversed());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("video_list", s.list("video_courses", null, null));
        data.put("pet_list", top(pets(s), "pet_good", 3));
        data.put("shop_list", top(shops(s, 2, cityId), "collects", 3));
        data.put("hospital_list", top(shops(s, 1, cityId), "collects", 3));
        data.put("doctor_list", doctors.subList(0, Math.min(4, doctors.size())));
        data.put("article_list", articles.subList(0, Math.min(3, articles.size())));
        return reply(1, "ok", data);
    }

    private static String published(Map<String, Object> article) {
        String t = str(article, "a_publishtime");
        return t.isEmpty() ? str(article, "a_addtime") : t;
    }

    private static Map<String, Object> hospitalList(StubServer s, Map<String, Object> p) {
        double lat = decimal(p, "s_lat"), lng = decimal(p, "s_lng");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : shops(s, 1, num(p, "city_id", 0))) {
            if (!str(h, "s_name").contains(str(p, "s_name"))) continue;
            h.put("distance_um", (double) Math.round(metres(lat, lng, decimal(h, "s_lat"), decimal(h, "s_lng"))));
            rows.add(h);
        }
        switch (num(p, "order", 0)) {
            case 1:
                rows.sort(Comparator.comparingDouble(r -> decimal(r, "distance_um")));
                break;
            case 2:
                rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r, "collects", 0)).reversed());
                break;
            default:
                rows.sort(Comparator.comparingInt(r -> num(r, "s_id", 0)));
        }
        return reply(1, "ok", rows);
    }

    /** Copies of the shops of one s_type (1 hospital, 2 beauty shop), of the city when cityId > 0, with collects. */
    private static List<Map<String, Object>> shops(StubServer s, int type, int cityId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> shop : s.list("shops", "s_type", String.valueOf(type))) {
            if (cityId <= 0 || num(shop, "city_id", 0) == cityId) rows.add(withCollects(s, shop));
        }
        return rows;
    }

    private static Map<String, Object> withCollects(StubServer s, Map<String, Object> shop) {
        Map<String, Object> row = new LinkedHashMap<>(shop);
        row.put("collects", s.list("shop_collects", "s_id", str(shop, "s_id")).size());
        return row;
    }

    /** Copies of the pets with pet_good, the likes (al_type 1) on their posts. */
    private static List<Map<String, Object>> pets(StubServer s) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> pet : s.list("pets", null, null)) {
            int good = 0;
            for (Map<String, Object> t : s.list("trends", "pet_code", str(pet, "pet_code"))) {
                for (Map<String, Object> l : s.list("likes", "al_type_id", str(t, "t_id"))) {
                    if (num(l, "al_type", 0) == 1) good++;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>(pet);
            row.put("pet_good", good);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> messages(StubServer s, int type, Map<String, Object> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : s.list("messages", "mem_id", str(p, "mem_id"))) {
            if (num(m, "m_type", 0) != type) continue;
            Map<String, Object> row = new LinkedHashMap<>(m);
            Map<String, Object> from = s.find("members", "mem_code", str(m, "from_mem_code"));
            Map<String, Object> trend = s.find("trends", "t_id", str(m, "t_id"));
            if (type == 1) {
                copy(from, row, "mem_code", "mem_name", "mem_icon");
                copy(s.find("pets", "pet_code", str(m, "pet_code")), row, "pet_name");
            } else if (type == 2 || type == 3) {
                if (type == 2) {
                    copy(from, row, "mem_name", "mem_icon");
                    copy(s.find("trend_comments", "tc_id", str(m, "tc_id")), row, "tc_content");
                }
                copy(trend, row, "t_content", "t_info_type", "t_photo", "t_video_img");
                copy(trend == null ? null : s.find("pets", "pet_code", str(trend, "pet_code")), row, "pet_name");
            } else {
                Map<String, Object> q = s.find("questions", "q_id", str(m, "q_id"));
                copy(q, row, "q_text", "q_photo");
                copy(q == null ? null : s.find("doctors", "d_id", str(q, "a_id")), row, "d_name", "d_icon");
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r, "m_time")).reversed());
        return reply(1, "ok", StubServer.page(rows, p, 10));
    }

    private static void copy(Map<String, Object> from, Map<String, Object> to, String... keys) {
        for (String k : keys) to.put(k, from == null || from.get(k) == null ? "" : from.get(k));
    }

    /** The first max of rows by key, largest first. */
    private static List<Map<String, Object>> top(List<Map<String, Object>> rows, String key, int max) {
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> num(r, key, 0)).reversed());
        return new ArrayList<>(rows.subList(0, Math.min(max, rows.size())));
    }

    private static double decimal(Map<String, Object> m, String key) {
        try {
            return Double.parseDouble(str(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
