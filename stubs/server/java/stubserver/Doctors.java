// Server stand-in for the app's API (outside server that can't be had): the commands of the doctors area (doctor.php, question.php, activitys.php); tests and the launcher only.
package stubserver;

import java.util.Map;

/*
 * Commands the doctors screens send (from /work/shared/inventory/doctors.md and the callers; params are strings;
 * "list+page" means data {"list": [...], "page": number of pages} from StubServer.page). The key is "file.php cmd".
 *
 * doctor.php doctor_class {}                       (FragmentQuestion, ActivityDoctorList)
 *     data IS the list: dc_id (int), dc_name, dc_icon.
 * doctor.php list {page, city_id (0 = all), search_name?, class_name?, order (1 point, 2 reply count, 3 综合)}
 *     list+page: d_id, d_code, d_name, d_icon, lev_name, point (double), reply, d_classroom ("," separated), d_good.
 *     class_name is a dc_name matched inside d_classroom; search_name inside d_name.
 * doctor.php detail {d_id, mem_code}               (ActivityDoctorInfo, ActivityDoctorReplyInfo)
 *     data.map: d_id, d_code, d_name, d_icon, d_worktime, lev_name, d_good, d_describe, point, reply, fans;
 *     data.is_collect (int); data.question_list[] (q_public>0 shown): q_id, q_public, mem_icon, mem_name, q_text, q_time;
 *     data.comment_list[]: mem_icon, mem_name, q_comment_point (int), q_comment_content, q_time;
 *     data.news_limit[] (the doctor's articles): a_id, a_photo, a_title, a_note, a_addtime, a_publishtime.
 * doctor.php set_collect / set_uncollect {mem_code, d_code}  -> doctor_collects row added / removed.
 * doctor.php comment_page {page, d_id}             (ActivityDoctorEva) list+page of comment_list rows.
 * question.php detail {q_id, al_code (mem_code), al_user_type "1"}  (ActivityDoctorReplyInfo)
 *     data.main: q_id, a_id (the doctor's d_id), mem_id, isLike (int), q_finish, q_comment, q_text, q_time,
 *     q_photo (JSON-array string); data.list[] (question_items in order): i_type (1 member, 2 doctor),
 *     i_content, i_time, i_photo (JSON-array string), i_from_name, from_icon (the doctor's d_icon on i_type 2).
 * question.php set_finish {q_id, mem_id}           -> q_finish 1.
 * question.php set_comment {q_id, mem_id, q_comment_point, q_comment_content} (ActivityDoctorDoEva) -> q_comment 1.
 * question.php create {mem_id, a_id (d_id), q_text, q_photo ("" or JSON-array string), q_public "1"/"0"}
 *     (ActivityQuestionAsk; its inventory is home-lists-news-video.md) flag 1 / else "提交失败".
 * question.php create_item {q_id, mem_id, i_content, i_photo, i_from_name}  (ActivityQuestionAsk follow-up, i_type 1).
 * activitys.php add_like / cancel_like {al_type "3", al_type_id (q_id), al_code (mem_code), "1":"1"}
 *     -> likes row {al_type 3, al_type_id, al_code} added / removed.
 * Screens without a server command in the first commit (define one if a job needs it): ActivityDoctorReply
 * (d_id: the doctor's public questions), ActivityDoctorCase (cases), ActivityDoctorKnowledge (articles + search).
 *
 * Computed, not stored: point = average q_comment_point of the doctor's questions with q_comment 1 (the seed
 * has some); reply = number of the doctor's questions that have an i_type 2 item; fans = doctor_collects rows
 * of the d_code; is_collect = a doctor_collects row for (mem_code, d_code); isLike = a likes row
 * (al_type 3, q_id, al_code); mem_icon/mem_name of a question come from members by mem_id.
 * Not here: question.php my_question_list (Mine).
 */
final class Doctors {
    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            default:
                return null;
        }
    }
}
