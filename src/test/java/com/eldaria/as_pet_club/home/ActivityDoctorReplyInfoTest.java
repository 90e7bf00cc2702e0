/*
 * Walks a question thread from two sides. As its owner, the member asks a follow-up through
 * ActivityQuestionAsk, ends the question after confirming, and rates the doctor through
 * ActivityDoctorDoEva. Each child result is passed back to the thread by hand, and the new comment
 * then appears in the doctor's comment list. As a different member, the thread offers no
 * follow-up. That test opens the photos and the doctor, toggles the like as seen through its
 * drawable, and follows the doctor, which counts once the screen is destroyed.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ActivityDoctorReplyInfoTest extends DoctorTestBase {

    private ActivityController<ActivityDoctorReplyInfo> controller;
    private ListView replies;

    /**
     * Keeps the controller and the reply list in fields, then waits until the root view is shown,
     * which happens once the thread has loaded.
     */
    private ActivityDoctorReplyInfo thread(int q_id) {
        controller = Robolectric.buildActivity(ActivityDoctorReplyInfo.class,
                open(ActivityDoctorReplyInfo.class).putExtra("q_id", q_id)).setup();
        ActivityDoctorReplyInfo activity = controller.get();
        replies = activity.findViewById(R.id.lv_reply);
        waitFor(() -> shown(activity.findViewById(R.id.ll_root_view)));
        return activity;
    }

    /**
     * Reads like state from the resource the like icon's drawable was created from.
     */
    private static int likeArt(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ownerAsksAgainEndsTheQuestionThenRatesIt() {
        signIn("13800000001");
        ActivityDoctorReplyInfo activity = thread(2);
        assertEquals(2, rows(replies));
        assertEquals("第1次提问", rowText(replies, 0, R.id.tv_count));
        assertEquals("李医生", rowText(replies, 1, R.id.tv_name));
        // Rating stays hidden while the question is still open.
        assertFalse(shown(activity.findViewById(R.id.tv_do_evaluation)));

        click(activity, R.id.tv_ask_again);
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        ActivityQuestionAsk ask = start(ActivityQuestionAsk.class, again.intent);
        type(ask, R.id.ed_des, "还是有点跛");
        click(ask, R.id.tv_confirm);
        waitForToast("保存成功");
        // The ask screen's own result code and data are handed back, so the thread reloads and
        // lists the second ask.
        answer(activity, again.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        waitFor(() -> rows(replies) == 3);
        assertEquals("第2次提问", rowText(replies, 2, R.id.tv_count));

        click(activity, R.id.tv_do_end_question);
        // Ending needs the confirm dialog. Afterwards rating appears and asking again disappears.
        confirm();
        waitFor(() -> shown(activity.findViewById(R.id.tv_do_evaluation)));
        assertFalse(shown(activity.findViewById(R.id.tv_ask_again)));

        click(activity, R.id.tv_do_evaluation);
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        ActivityDoctorDoEva eva = start(ActivityDoctorDoEva.class, rate.intent);
        click(eva, R.id.tv_commit);
        // An empty comment is refused with a toast.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        type(eva, R.id.et_content, "很有帮助");
        click(eva, R.id.tv_commit);
        waitForToast("评价成功");
        assertEquals(Activity.RESULT_OK, shadowOf(eva).getResultCode());
        answer(activity, rate.intent, Activity.RESULT_OK, shadowOf(eva).getResultIntent());
        // Once the question is rated, the rate button goes away.
        waitFor(() -> !shown(activity.findViewById(R.id.tv_do_evaluation)));

        // Doctor 2's comment list now holds exactly the new comment.
        ActivityDoctorEva comments = start(ActivityDoctorEva.class, open(ActivityDoctorEva.class).putExtra("d_id", 2));
        ListView list = comments.findViewById(R.id.swipe_target);
        waitFor(() -> rows(list) == 1);
        assertEquals("很有帮助", rowText(list, 0, R.id.tv_content));
    }

    @Test
    public void anotherMemberLikesUnlikesFollowsAndSeesThePhotos() {
        signIn("13800000004");
        ActivityDoctorReplyInfo activity = thread(1);
        // A member who does not own the question gets no ask-again bar.
        assertFalse(shown(activity.findViewById(R.id.ll_ask_again_view)));
        assertEquals(4, rows(replies));
        GridView photos = replies.getAdapter().getView(0, null, replies).findViewById(R.id.gv);
        assertEquals(1, rows(photos));
        photos.getAdapter().getView(0, null, photos).performClick();
        // Tapping the first photo opens the viewer at index 0.
        assertEquals(0, waitForStart(activity, Photo_LookActivity.class).getIntExtra("tag", -1));
        click(activity, R.id.im_icon);
        assertEquals(1, waitForStart(activity, ActivityDoctorInfo.class).getIntExtra("d_id", 0));

        assertEquals(R.drawable.case_like_no, likeArt(activity));
        click(activity, R.id.iv_like);
        waitFor(() -> likeArt(activity) == R.drawable.case_like);
        click(activity, R.id.iv_like);
        confirm(); // 是否取消点赞?
        waitFor(() -> likeArt(activity) == R.drawable.case_like_no);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the reload's doctor detail has come

        click(activity, R.id.iv_doctor_like);
        // As on the profile screen, the follow counts only after the screen is destroyed; doctor 1
        // then shows 3 fans.
        controller.pause().stop().destroy();
        waitFor(() -> !activity.isToggleLike);
        ActivityDoctorInfo doctor = start(ActivityDoctorInfo.class, open(ActivityDoctorInfo.class).putExtra("d_id", 1));
        waitFor(() -> "3".equals(((TextView) doctor.findViewById(R.id.tv_doctor_fans_count)).getText().toString()));
    }
}
