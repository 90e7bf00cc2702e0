// Server stand-in for the app's API (outside server that can't be had): the commands of the home area (home.php, hospital.php, shop.php, case.php, message.php, video.php, pet ranking); tests and the launcher only.
package stubserver;

import java.util.Map;

/*
 * Commands the home screens send (from /work/shared/inventory/home-lists-news-video.md and the callers; params
 * are strings; "list+page" = data {"list", "page"} from StubServer.page). Key "file.php cmd".
 *
 * home.php city_list2 {}                 (ActivityAddress2) data.list[]: city_id, city_name, city_abc.
 *     (home.php city_list, used by MainActivity, is in StubServer.)
 * hospital.php hospital_list {city_id (0 = all), s_lat, s_lng, order (0 综合, 1 distance, 2 collects), s_name}
 *     (ActivityHospitalList) data IS the list of hospitals (shops with s_type 1), no paging: s_id, s_code,
 *     s_name, s_icon, s_address, s_linkphone (these four are (String) casts), distance_um (double, metres
 *     from s_lat/s_lng), collects (int).
 * shop.php hospital_top_list {}          (ActivityHospitalRanking) data.list[]: s_id, s_code, s_icon, s_name, s_time.
 * shop.php shop_top_list {}              (ActivityBeautyRanking, shops with s_type 2) data.list[]: s_id, s_code,
 *     s_icon, s_name, collects, s_lable ("," separated tags).
 * pet.php get_pet_top_list {}            (ActivityPetRanking) data.list[]: pet_code, mem_code, pet_icon,
 *     pet_name, pet_birthday, pet_good. Flag other than 1: "暂无数据".
 * case.php case_list2 {c_type, page}     (ActivityCaseList) list+page: c_id, c_title, c_content (HTML),
 *     c_addtime, num, d_id, d_name, d_icon.
 * message.php pet_message / comment_message / good_message / reply_message {mem_id, page}  (news/ActivityNewsList,
 *     m_type 1..4 of messages for that member) list+page. Every row: m_id, m_read (int), m_time ("yyyy-MM-dd HH:mm:ss").
 *     1: mem_code, mem_name, mem_icon (the follower), pet_name.
 *     2: mem_name, mem_icon, tc_content (the comment), t_id, t_content, t_info_type, t_photo, t_video_img, pet_name.
 *     3: t_id, t_content, t_info_type, t_photo, t_video_img, pet_name.
 *     4: q_id, d_name, d_icon, q_text, q_photo, m_content.
 * message.php set_user_read {m_id}       -> m_read 1 (reply ignored).
 * video.php VideoList {vc_id}            (activitys/ActivityVideoClass) data.map: vc_name, vc_pic, vc_content;
 *     data.list[] (videos of the course, by v_num): v_num, v_name, v_url, v_pic.
 * GET html5/article.php?a_id= and html5/video.php?vc_id=: StubServer core.
 * Screens without a first-commit command (define one if a job needs it): FragmentHome (one home-page request:
 * banner video courses, pet stars, beauty shops, hospitals, doctors, articles), ActivityHospitalInfo /
 * ActivityBeautyInfo (s_id, s_code: one shop), activitys/ActivityCaseDetailInUser (c_id: one case),
 * Activity_OrderPay (billing stand-in, no server command).
 *
 * Computed, not stored: collects = shop_collects rows of the s_id; distance_um from the request's s_lat/s_lng
 * and the shop's; pet_good = likes (al_type 1) on the pet's trends; num = likes (al_type 2) of the case;
 * d_name/d_icon from doctors; message rows join members (from_mem_code), pets (pet_code), trends (t_id),
 * trend_comments (tc_id), questions (q_id) and doctors (the question's a_id).
 */
final class Home {
    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            default:
                return null;
        }
    }
}
