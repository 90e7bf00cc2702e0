/*
 * Covers the doctor profile screen and the screens reached from it, each test signed in as one
 * member. profile builds the activity through a controller kept in a field, so a test can later
 * drive that same screen through pause, stop and destroy. It returns once the content view is
 * shown. The tests check displayed fields and list rows, the intents launched by buttons and rows,
 * paging and search in the sub-lists, and that a follow toggle counts only after the screen
 * closes.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.ActivityWeb;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ActivityDoctorInfoTest extends DoctorTestBase {

    /**
     * Replaced on every profile call, so pause, stop and destroy act on the latest profile screen.
     */
    private ActivityController<ActivityDoctorInfo> controller;

    /**
     * Builds and sets up the activity with the d_id extra, then waits until the content layout is
     * visible, which marks the detail data as loaded.
     */
    private ActivityDoctorInfo profile(int d_id) {
        controller = Robolectric.buildActivity(ActivityDoctorInfo.class, open(ActivityDoctorInfo.class).putExtra("d_id", d_id)).setup();
        ActivityDoctorInfo activity = controller.get();
        waitFor(() -> shown(activity.findViewById(R.id.ll_content_view)));
        return activity;
    }

    /**
     * Reads a TextView's text as a String for equality checks.
     */
    private static String text(ActivityDoctorInfo activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileShowsDetailsPublicQuestionsCommentsAndArticles() {
        signIn("13800000005");
        ActivityDoctorInfo activity = profile(1);
        assertEquals("王医生", text(activity, R.id.tv_doctor_name));
        assertEquals("主治医师", text(activity, R.id.tv_doctor_sub_title));
        assertTrue(text(activity, R.id.tv_doctor_worktime).startsWith("从业时间"));
        assertEquals("4.5", text(activity, R.id.tv_doctor_star));
        assertEquals("2", text(activity, R.id.tv_doctor_reply_count));
        assertEquals("2", text(activity, R.id.tv_doctor_fans_count));
        ListView questions = activity.findViewById(R.id.lv_reply);
        assertEquals(2, rows(questions)); // q3 is not public
        assertEquals("大黄掉毛很严重，正常吗？", rowText(questions, 0, R.id.tv_content));
        ListView comments = activity.findViewById(R.id.lv_eva);
        // Row 1 is the second comment listed for doctor 1.
        assertEquals("王医生回答很耐心，橘子已经好了。", rowText(comments, 1, R.id.tv_content));
        ListView articles = activity.findViewById(R.id.lv_knowledge);
        assertEquals("2024-03-02", rowText(articles, 1, R.id.tv_time));

        // The clicked row's q_id is passed on, not its position: row 1 opens question 1.
        clickRow(questions, 1);
        assertEquals(1, waitForStart(activity, ActivityDoctorReplyInfo.class).getIntExtra("q_id", 0));
        clickRow(articles, 0);
        // Articles open in the web screen with the article id in the url query.
        assertTrue(waitForStart(activity, ActivityWeb.class).getStringExtra("url").endsWith("article.php?a_id=2"));

        ActivityDoctorInfo li = profile(2); // no comments: that part is hidden
        assertFalse(shown(li.findViewById(R.id.ll_eva_view)));
        assertTrue(shown(li.findViewById(R.id.ll_news_view)));
    }

    @Test
    public void commentsRefreshedOfflineStopRefreshing() {
        signIn("13800000005");
        ActivityDoctorEva eva = start(ActivityDoctorEva.class, open(ActivityDoctorEva.class).putExtra("d_id", 1));
        ListView evaList = eva.findViewById(R.id.swipe_target);
        waitFor(() -> rows(evaList) == 2);
        // The network goes off only after the first load, so the refresh is what meets the missing
        // network.
        network(false);
        ((SwipeToLoadLayout) eva.findViewById(R.id.swipe_to_load)).setRefreshing(true);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        // A hidden refresh header shows the refresh was stopped rather than left spinning.
        assertFalse(shown(eva.findViewById(R.id.swipe_refresh_header)));
    }

    @Test
    public void followAndUnfollowAreSentWhenTheScreenCloses() {
        signIn("13800000005");
        ActivityDoctorInfo activity = profile(2);
        // Tapping follow does not settle the count. The test destroys the screen and then waits
        // for isToggleLike to clear, which shows the toggle is sent as the screen closes.
        click(activity, R.id.iv_doctor_like);
        controller.pause().stop().destroy();
        waitFor(() -> !activity.isToggleLike);
        ActivityDoctorInfo again = profile(2);
        // After the follow, doctor 2 shows 2 fans; tapping again and closing unfollows, so the
        // next profile shows 1.
        assertEquals("2", text(again, R.id.tv_doctor_fans_count));
        click(again, R.id.iv_doctor_like);
        controller.pause().stop().destroy();
        waitFor(() -> !again.isToggleLike);
        assertEquals("1", text(profile(2), R.id.tv_doctor_fans_count));
    }

    @Test
    public void shareChatAvatarAndAskButtons() {
        signIn("13800000005");
        ActivityDoctorInfo activity = profile(1);
        click(activity, R.id.iv_share);
        // Share goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        click(activity, R.id.btn_ask_online);
        // Chat opens through TUICore with the doctor's code as chatId and the doctor's name as
        // chatName.
        assertEquals("TUIC2CChatActivity", TUICore.lastStarted());
        assertEquals("d20000001", TUICore.lastParams().getString("chatId"));
        assertEquals("王医生", TUICore.lastParams().getString("chatName"));
        click(activity, R.id.iv_doctor_avatar);
        // The avatar opens the photo viewer with the avatar path as the only picture.
        assertEquals(Arrays.asList("upload/doctor1.png"),
                waitForStart(activity, Photo_LookActivity.class).getSerializableExtra("pics"));
        click(activity, R.id.btn_ask);
        Intent ask = waitForStart(activity, ActivityQuestionAsk.class);
        // Asking passes both the numeric id and the doctor code.
        assertEquals(1, ask.getIntExtra("d_id", 0));
        assertEquals("d20000001", ask.getStringExtra("d_code"));
    }

    @Test
    public void headerRowsOpenAnswersCasesCommentsAndArticles() {
        signIn("13800000005");
        ActivityDoctorInfo activity = profile(1);
        click(activity, R.id.ml_reply);
        // Each child screen is started from the exact intent the profile fired, so it receives the
        // extras the profile sent.
        ActivityDoctorReply answers = start(ActivityDoctorReply.class, waitForStart(activity, ActivityDoctorReply.class));
        ListView answerList = answers.findViewById(R.id.swipe_target);
        waitFor(() -> rows(answerList) == 2);
        clickRow(answerList, 0);
        // Answer row 0 is question 4.
        assertEquals(4, waitForStart(answers, ActivityDoctorReplyInfo.class).getIntExtra("q_id", 0));

        click(activity, R.id.ml_case);
        ActivityDoctorCase cases = start(ActivityDoctorCase.class, waitForStart(activity, ActivityDoctorCase.class));
        clickRow(cases.findViewById(R.id.lv_doctor_case), 0);
        // Only the launch of the case detail is checked here.
        waitForStart(cases, ActivityDoctorCaseInfo.class);

        click(activity, R.id.ml_eva);
        ActivityDoctorEva eva = start(ActivityDoctorEva.class, waitForStart(activity, ActivityDoctorEva.class));
        ListView evaList = eva.findViewById(R.id.swipe_target);
        waitFor(() -> rows(evaList) == 2);
        ((SwipeToLoadLayout) eva.findViewById(R.id.swipe_to_load)).setLoadingMore(true);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.ml_knowledge);
        ActivityDoctorKnowledge knowledge = start(ActivityDoctorKnowledge.class, waitForStart(activity, ActivityDoctorKnowledge.class));
        ListView articles = knowledge.findViewById(R.id.swipe_target);
        waitFor(() -> rows(articles) == 2);
        SwipeToLoadLayout swipe = knowledge.findViewById(R.id.swipe_to_load);
        // The first load-more adds the third article; the second finds nothing left and only
        // toasts.
        swipe.setLoadingMore(true);
        waitFor(() -> rows(articles) == 3);
        swipe.setLoadingMore(true);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // A search replaces the list with matches only; a term with no match empties the list and
        // shows a toast.
        type(knowledge, R.id.et_search, "疫苗");
        click(knowledge, R.id.search);
        waitFor(() -> rows(articles) == 1);
        assertEquals("狗狗疫苗接种时间表", rowText(articles, 0, R.id.tv_title));
        clickRow(articles, 0);
        assertTrue(waitForStart(knowledge, ActivityWeb.class).getStringExtra("url").endsWith("a_id=2"));
        type(knowledge, R.id.et_search, "鹦鹉");
        click(knowledge, R.id.search);
        waitForToast("暂无文章");
        assertEquals(0, rows(articles));
    }
}
