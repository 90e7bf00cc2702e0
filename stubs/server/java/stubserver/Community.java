// Server stand-in for the app's API (outside server that can't be had): the commands of the community area (trends.php, the pet page's pet.php); tests and the launcher only.
package stubserver;

import java.util.Map;

/*
 * Commands the community screens send (from /work/shared/inventory/community.md, start-login-tabs.md and the
 * callers; params are strings; "list+page" = data {"list", "page"} from StubServer.page). Key "file.php cmd".
 *
 * Post row (trends.php list / pet_list rows and trends.php detail data.map): t_id, t_type, t_content,
 *   t_photo (JSON-array string), t_info_type (1 photos, 2 video), t_video, t_video_img, t_addtime
 *   ("yyyy-MM-dd HH:mm:ss"), mem_code, mem_name (the poster), pet_code, pet_name, pet_icon, pet_birthday,
 *   pet_sex, pet_type, pet_f_type, pet_type_name, and the computed "是否关注", "是否点赞", "点赞数", "评论数", "分享数".
 * trends.php list {mem_code, page, t_type?}          (FragmentCommunity: all types; ActivityCommunityTypeList:
 *     t_type 领养/买卖/寻找/聚会) list+page, newest first.
 * trends.php pet_list {pet_code, mem_code, page}     (ActivityPetHome, rows shown by MovementAdapter2) list+page.
 * trends.php detail {t_id, mem_code}                  (ActivityCommunityEva) data.map = post row; data.list[] =
 *     comments: tc_id, t_id, title_id (0 top level, else the top comment's tc_id), tc_parent, mem_code,
 *     mem_name, mem_icon, to_mem_name (from to_mem_code), tc_content, tc_addtime ("yyyy-MM-dd HH:mm:ss").
 * trends.php create {mem_code, pet_code, t_type, t_content, t_photo ("" or JSON-array string), t_video,
 *     t_video_img, t_info_type}                        (ActivityCommunityFabu) flag 1 / else "发布失败".
 * trends.php create_comment {t_id, mem_code, tc_content, tc_parent, title_id, to_mem_code}.
 * trends.php delete_comment {tc_id, t_id}  (no mem_code sent)   trends.php delete_trends {t_id, mem_code}.
 * trends.php set_trends_up / set_trends_unup {t_id, mem_code}    -> likes row {al_type 1, al_type_id t_id, al_code}.
 * trends.php create_share {t_id, mem_code}            -> trend_shares row (the flag is ignored by the app).
 * pet.php set_pet_fans / set_pet_unfans {pet_code, mem_code, pet_type, pet_f_type} -> pet_fans row;
 *     on a follow data.list[] = recommended pets: pet_code, pet_name, pet_type_name, pet_icon, pet_birthday,
 *     pet_sex, mem_name.
 * pet.php pet_detail {pet_code, mem_code}             (ActivityPetHome, also my/ActivityAddPet in edit mode)
 *     data.map: pet_id (string), pet_code, mem_code, pet_name, pet_sex, pet_type, pet_f_type, pet_type_name,
 *     pet_type_lable, pet_birthday, pet_weight (string), pet_describe, pet_icon, pet_bg, pet_state1..4, mem_name,
 *     mem_icon, pets (the owner's pet count); data.is_collect. AddPet casts (String) pet_type, pet_name,
 *     pet_birthday, pet_weight, pet_describe, pet_icon: keep those strings.
 * pet.php pet_bg_update {pet_id, mem_code, pet_bg}.
 * upload.php photo_upload / video_upload: StubServer core.
 *
 * Computed, not stored: 是否关注 = a pet_fans row (mem_code, pet_code); 是否点赞 = a likes row (al_type 1, t_id,
 * mem_code); 点赞数 = likes rows (al_type 1) of the post; 评论数 = trend_comments rows of the post; 分享数 =
 * trend_shares rows; pets = the owner's pets; is_collect = pet_fans row; pet_f_type and pet_type_name come from
 * pet_types by the pet's pet_type (pet_type_lable is the pet's own text). Creates may add a messages row
 * (m_type 1 follow, 2 comment, 3 like) for the pet's owner (see Home).
 */
final class Community {
    static Map<String, Object> command(StubServer s, String key, Map<String, Object> p) {
        switch (key) {
            default:
                return null;
        }
    }
}
