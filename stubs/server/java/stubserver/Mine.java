// Server stand-in for the app's API (outside server that can't be had): the commands of the "my" area (member.php, pet.php, question.php my_question_list, reward.php); tests and the launcher only.
package stubserver;

import java.util.Map;

/*
 * Commands the "my" screens send (from /work/shared/inventory/my.md, start-login-tabs.md and the callers; params
 * are strings). Key "file.php cmd".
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
 * pet.php pet_list {mem_code}            (ActivityMyPet) data IS the list: pet_id and pet_code are (String) casts,
 *     pet_icon, pet_name, pet_birthday, pet_type_name, pet_type_lable, pet_sex (1/2), mem_code.
 * pet.php pet_create_data {}             (ActivityAddPet) data.state1..state4: lists of strings (pet_state_options).
 * pet.php pet_create / pet_update {mem_code, pet_name, pet_type, pet_type_lable, pet_sex, pet_birthday,
 *     pet_weight, pet_describe, pet_icon, pet_state1..4; update also pet_id, pet_code, get_new "0"}  flag 1 / -1.
 * pet.php pet_typelist {}                (never called; data IS a list of pet_type_name)
 * pet.php get_first_type_list {}         (ActivitySelectPetType) data.list[]: pet_type (string), pet_type_name,
 *     pet_type_pic (string) — pet_types with pet_f_type "0".
 * pet.php get_second_type_list_by_first {pet_f_type, pet_type_name (search), page}  (ActivitySelectPetType2)
 *     list+page (StubServer.page); flag -1 when empty ("暂宠物类别" / "没有更多了").
 * question.php my_question_list {mem_id, page, type (0 all, 1 unanswered, 2 answered, 3 finished)}
 *     (ActivityMyQuestion) list+page: q_id, q_text, q_time, q_finish, d_name, last_type (0 none, 1 my
 *     follow-up, 2 doctor reply: the i_type of the last question_items row), last_time, last_content.
 * reward.php history {mem_id}            (ActivityReward) data.list[]: d_name, d_icon, r_money (number), r_addtime.
 * Not here: pet.php pet_detail (Community; AddPet reads it too). Screens without a first-commit command
 * (define one if a job needs it): ActivityMyFans (members following my pets), ActivityChangePassword,
 * ActivitySelectPetWeight, ActivitySetting, ActivityPersonHome (uses update_member).
 *
 * Computed, not stored: fans = pet_fans rows on the member's pets; collects = doctor_collects rows of the member;
 * collect_pets = pet_fans rows of the member; good = likes (al_type 1) on the member's trends; collect_* lists
 * join shop_collects / article_collects / pet_fans / doctor_collects with shops / articles / pets / doctors;
 * pet_type_name from pet_types; last_* from question_items; d_name/d_icon from doctors.
 */
final class Mine {
    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            default:
                return null;
        }
    }
}
