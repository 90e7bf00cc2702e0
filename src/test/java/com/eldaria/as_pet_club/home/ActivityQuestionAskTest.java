/*
 * Tests the question form: empty text is refused, photos come from the gallery or the camera, and
 * a photo cell either opens the viewer or is deleted. It also checks that the public box decides
 * whether a question is listed, that at most nine photos fit, and that a follow-up hides the
 * public box and fails on someone else's question. Photo results are simulated: writePhoto puts a
 * real 40 by 30 PNG where the form will read it, and answer feeds the picker's request back with a
 * result, after which the form's piclist grows. pick taps the last grid cell, which is the add
 * cell while fewer than nine photos are present.
 */
package com.eldaria.as_pet_club.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

public class ActivityQuestionAskTest extends DoctorTestBase {

    /**
     * Creates the parent folders first, so the write succeeds even when the target folder is new.
     */
    private static void writePhoto(File file) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /**
     * Builds a fresh cell for a grid position and returns the child with the given id.
     */
    private static View cell(GridView gv, int position, int id) {
        return gv.getAdapter().getView(position, null, gv).findViewById(id);
    }

    /** Taps the add cell (the last) and picks "拍照" (0) or "本地相册" (1); returns the picker's request. */
    private static ShadowActivity.IntentForResult pick(ActivityQuestionAsk activity, GridView gv, int which) {
        // The add cell is the last one.
        cell(gv, rows(gv) - 1, R.id.im).performClick();
        choose(which);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Records the piclist size first, so the wait confirms exactly one photo was added.
     */
    private static void addFromGallery(ActivityQuestionAsk activity, GridView gv) throws IOException {
        int before = activity.piclist.size();
        ShadowActivity.IntentForResult gallery = pick(activity, gv, 1);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        writePhoto(picked);
        // The result data is a file Uri pointing at the written PNG.
        answer(activity, gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> activity.piclist.size() == before + 1);
    }

    @Test
    public void newQuestionWithTextPublicBoxAndPhotosFromCameraAndGallery() throws IOException {
        signIn("13800000005");
        ActivityQuestionAsk activity = start(ActivityQuestionAsk.class,
                open(ActivityQuestionAsk.class).putExtra("d_id", 2).putExtra("d_code", "d20000002"));
        // A new question shows the public checkbox.
        assertTrue(shown(activity.findViewById(R.id.ll_public)));
        click(activity, R.id.tv_confirm);
        assertEquals("请填写相关描述", ShadowToast.getTextOfLatestToast());

        GridView gv = activity.findViewById(R.id.gv);
        addFromGallery(activity, gv);

        pick(activity, gv, 0); // the camera permission is asked first
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is given to the app and then reported to the activity, which then launches the
        // camera.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera target comes from the request; the test writes the photo there before
        // answering with an empty intent.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new File(shot.getPath()));
        answer(activity, camera.intent, Activity.RESULT_OK, new Intent());
        // Two photos plus the add cell make three cells.
        waitFor(() -> rows(gv) == 3);

        cell(gv, 0, R.id.im).performClick();
        List<?> pics = (List<?>) waitForStart(activity, Photo_LookActivity.class).getSerializableExtra("pics");
        // The viewer receives the whole list of photos, not just the tapped one.
        assertEquals(2, pics.size());
        cell(gv, 0, R.id.im_delete).performClick();
        // Deleting one photo leaves one photo and the add cell.
        assertEquals(2, rows(gv));

        type(activity, R.id.ed_des, "豆豆咳嗽三天了");
        ((CheckBox) activity.findViewById(R.id.cb_public)).setChecked(true);
        click(activity, R.id.tv_confirm);
        waitForToast("保存成功");
        assertTrue(activity.isFinishing());

        ActivityDoctorReply answers = start(ActivityDoctorReply.class, open(ActivityDoctorReply.class).putExtra("d_id", 2));
        ListView list = answers.findViewById(R.id.swipe_target);
        // The public question joins the existing one in doctor 2's answers and is listed first.
        waitFor(() -> rows(list) == 2);
        assertEquals("豆豆咳嗽三天了", rowText(list, 0, R.id.tv_content));
        clickRow(list, 0);
        ActivityDoctorReplyInfo thread = start(ActivityDoctorReplyInfo.class, waitForStart(answers, ActivityDoctorReplyInfo.class));
        ListView replies = thread.findViewById(R.id.lv_reply);
        waitFor(() -> rows(replies) == 1);
        GridView photos = replies.getAdapter().getView(0, null, replies).findViewById(R.id.gv);
        // The one remaining photo was uploaded with the question.
        assertEquals(1, rows(photos));
    }

    @Test
    public void ninePhotosAtMostAndTheViewerShowsThemAll() throws IOException {
        signIn("13800000005");
        ActivityQuestionAsk activity = start(ActivityQuestionAsk.class, open(ActivityQuestionAsk.class).putExtra("d_id", 1));
        GridView gv = activity.findViewById(R.id.gv);
        // Nine gallery adds fill the grid.
        for (int i = 0; i < 9; i++) addFromGallery(activity, gv);
        assertTrue(shown(cell(gv, 8, R.id.im_delete))); // the ninth cell is a photo: no add cell left
        cell(gv, 8, R.id.im).performClick();
        Intent look = waitForStart(activity, Photo_LookActivity.class);
        // The viewer opens at the tapped index and holds all nine photos.
        assertEquals(8, look.getIntExtra("tag", 0));
        assertEquals(9, ((List<?>) look.getSerializableExtra("pics")).size());
    }

    @Test
    public void aFollowUpHasNoPublicBoxAndPrivateQuestionsStayOffTheList() {
        signIn("13800000005");
        // The public box is left unchecked, so the question stays private.
        ActivityQuestionAsk activity = start(ActivityQuestionAsk.class, open(ActivityQuestionAsk.class).putExtra("d_id", 3));
        type(activity, R.id.ed_des, "只想问医生");
        click(activity, R.id.tv_confirm);
        waitForToast("保存成功");
        ActivityDoctorReply answers = start(ActivityDoctorReply.class, open(ActivityDoctorReply.class).putExtra("d_id", 3));
        ListView list = answers.findViewById(R.id.swipe_target);
        waitFor(() -> rows(list) == 1); // only the seed's public question

        // A q_id extra makes the form a follow-up to that question.
        ActivityQuestionAsk followUp = start(ActivityQuestionAsk.class, open(ActivityQuestionAsk.class).putExtra("q_id", 2));
        assertFalse(shown(followUp.findViewById(R.id.ll_public)));
        // Whitespace-only text counts as empty.
        type(followUp, R.id.ed_des, "  ");
        click(followUp, R.id.tv_confirm);
        assertEquals("请填写相关描述", ShadowToast.getTextOfLatestToast());
        type(followUp, R.id.ed_des, "还能追问吗");
        click(followUp, R.id.tv_confirm);
        waitForToast("提交失败"); // question 2 is not this member's
    }
}
