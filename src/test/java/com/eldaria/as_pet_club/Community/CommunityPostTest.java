/*
 * Exercises a single post screen opened by t_id: its photos, its comments and two levels of
 * replies, deleting a reply or a comment, liking, sharing, following, a video post that plays in
 * the player screen, and an owner deleting a post. The message counter counts comments and replies
 * together: on post 1 it goes 2, 3 after a comment, 5 after two replies, 4 after a reply is
 * deleted and 2 when the comment goes together with its remaining reply. Comments are written
 * through send, which returns the hint of the box so the test can check who is being answered.
 */
package com.eldaria.as_pet_club.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldaria.as_pet_club.App;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CommunityPostTest extends CommunityTest {

    /**
     * settle waits for the loading dialog to close, so the post's fields are filled when this
     * returns.
     */
    static ActivityCommunityEva open(int tId) {
        ActivityCommunityEva eva = start(ActivityCommunityEva.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityEva.class).putExtra("t_id", tId));
        settle();
        return eva;
    }

    /** Writes text in the comment box that opener brings up, and sends it. */
    static String send(Runnable opener, String text) {
        // The opener brings up the comment popup; the latest popup window is taken from the
        // application shadow.
        opener.run();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText et = pop.getContentView().findViewById(R.id.et_review);
        // The hint is read before typing, because it names the person being replied to.
        String hint = String.valueOf(et.getHint());
        et.setText(text);
        click(pop.getContentView(), R.id.tv_send);
        return hint;
    }

    /**
     * Gives the resource id the view's drawable was made from, to compare against R.drawable
     * values.
     */
    static int drawable(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void postShowsPhotosAndItsCommentsTakeRepliesAndDeletes() {
        signIn("13800000003");
        ActivityCommunityEva eva = open(1);
        assertTrue(shown(eva.sv));
        assertEquals("橘子", eva.tvName.getText().toString());
        assertTrue(shown(eva.llType3));
        assertEquals("2", eva.tvMessageNum.getText().toString());
        // The counter reads 2 while the list holds 1 comment, because the counter also counts
        // replies.
        assertEquals(1, eva.evaList.size());
        click(eva, R.id.im_22);
        Intent look = waitForStart(eva, Photo_LookActivity.class);
        // Tapping im_22 starts the photo viewer with tag 1 and both photo paths in order.
        assertEquals(1, look.getIntExtra("tag", 0));
        assertEquals(Arrays.asList("upload/t1_1.png", "upload/t1_2.png"), look.getStringArrayListExtra("pics"));

        Runnable comment = () -> click(eva, R.id.ll_message);
        // An empty text keeps the plain hint of a top-level comment and is refused with a toast.
        assertEquals("回复", send(comment, ""));
        assertEquals("您未输入内容", ShadowToast.getTextOfLatestToast());
        // The sensitive-word check refuses the text before anything is sent.
        send(comment, "不许赌博");
        assertEquals("检测到内容中含有敏感信息，无法发送", ShadowToast.getTextOfLatestToast());
        send(comment, "真可爱");
        settle();
        assertEquals("3", eva.tvMessageNum.getText().toString());
        assertEquals("3", eva.tvReviewNum2.getText().toString());
        assertEquals(2, eva.evaList.size());
        assertEquals("真可爱", eva.evaList.get(1).get("tc_content"));

        // reply to my comment, then to that reply
        assertEquals("回复豆豆妈:", send(() -> click(row(eva.lvEva, 1), R.id.im_eva), "谢谢大家"));
        settle();
        ListView replies = row(eva.lvEva, 1).findViewById(R.id.lv);
        assertEquals(1, replies.getAdapter().getCount());
        // A direct reply has no tv_back; only a reply to a reply shows it, followed by the name
        // answered.
        assertFalse(shown(row(replies, 0).findViewById(R.id.tv_back)));
        send(() -> click(row(replies, 0), R.id.ll_review), "不客气");
        settle();
        assertEquals("5", eva.tvMessageNum.getText().toString());
        // The row is built again because the adapter data changed after the second reply.
        ListView replies2 = row(eva.lvEva, 1).findViewById(R.id.lv);
        View second = row(replies2, 1);
        assertTrue(shown(second.findViewById(R.id.tv_back)));
        assertEquals("豆豆妈", ((TextView) second.findViewById(R.id.tv_name2)).getText().toString());
        assertEquals("不客气", ((TextView) second.findViewById(R.id.tv_text)).getText().toString());

        // a long press deletes a reply; deleting a comment takes its replies
        second.findViewById(R.id.ll_review).performLongClick();
        confirm();
        settle();
        assertEquals("4", eva.tvMessageNum.getText().toString());
        // Deleting the comment also removes its remaining reply, so the counter falls from 4 to 2.
        click(row(eva.lvEva, 1), R.id.tv_delete);
        confirm();
        settle();
        assertEquals("2", eva.tvMessageNum.getText().toString());
        assertEquals(1, eva.evaList.size());
    }

    @Test
    public void postIsLikedFollowedSharedPlayedAndItsOwnerDeletesIt() {
        signIn("13800000003");
        // Post 4 belongs to another account, so follow shows and delete does not.
        ActivityCommunityEva eva = open(4);
        assertTrue(shown(eva.imAttention));
        assertFalse(shown(eva.tvDelete));
        int likes = Integer.parseInt(eva.tvLikeNum.getText().toString());
        int shares = Integer.parseInt(eva.tvShareNum.getText().toString());
        click(eva, R.id.ll_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(eva).getNextStartedActivity().getAction());
        settle();
        click(eva, R.id.ll_like);
        settle();
        assertEquals(String.valueOf(likes + 1), eva.tvLikeNum.getText().toString());
        // The share made first is counted in the second share view after reloading.
        assertEquals(String.valueOf(shares + 1), eva.tvShareNum2.getText().toString());
        assertEquals(R.drawable.like, drawable(eva.ivLike));
        // Unliking asks first and brings the count back to its old value.
        click(eva, R.id.ll_like);
        confirm();
        settle();
        assertEquals(String.valueOf(likes), eva.tvLikeNum2.getText().toString());

        click(eva, R.id.im_attention);
        assertTrue(recommended().getChildCount() > 0);
        assertEquals(R.drawable.attention_yes, drawable(eva.imAttention));
        click(eva, R.id.im_attention);
        confirm();
        settle();
        assertEquals(R.drawable.attention_no, drawable(eva.imAttention));

        // a video post plays in ActivityVideoPlay, without its delete
        ActivityCommunityEva video = open(3);
        assertTrue(shown(video.llType1));
        click(video, R.id.ll_type1);
        Intent play = waitForStart(video, ActivityVideoPlay.class);
        assertEquals("http://app.demo-host.example/upload/t3.mp4", play.getStringExtra("path"));
        ActivityVideoPlay player = start(ActivityVideoPlay.class, play);
        assertFalse(shown(player.tvDelete));
        // The player takes the path from its intent and starts playing at once, without a delete
        // button.
        assertEquals(play.getStringExtra("path"), player.videoPlayer.getUrl());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.videoPlayer.getCurrentState());

        // my own post: no follow, a delete that asks first
        ActivityCommunityEva mine = open(6);
        // Post 6 belongs to the signed-in account, so the follow icon is hidden.
        assertFalse(shown(mine.imAttention));
        click(mine, R.id.tv_delete);
        confirm();
        waitForToast("删除成功");
        assertTrue(mine.isFinishing());
        assertTrue(App.getInstance().needReflash);
        // needReflash lives on the App instance, so it is reset before later checks read it.
        App.getInstance().needReflash = false;
        // Opening the deleted post again shows no content.
        assertFalse(shown(open(6).sv));
    }
}
