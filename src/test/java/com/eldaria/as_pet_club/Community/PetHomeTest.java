/*
 * Drives the pet profile screen against the test server, once as a visitor to someone else's pet
 * and once as the owner of the pet. The tests cover post paging, following, chat and owner links,
 * background change from the camera or the gallery, and the unknown-pet error. They also cover
 * changes made in the pet editor that show after the profile is paused and resumed. Each test
 * signs in a seeded member first, because which top view and bottom bar the screen shows depends
 * on whether that member owns the pet. Helpers such as settle, choose, confirm, picture, publish
 * and recommended come from CommunityTest.
 */
package com.eldaria.as_pet_club.Community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.local.photo_look.Photo_LookActivity;
import com.eldaria.as_pet_club.my.ActivityAddPet;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.tencent.qcloud.tuicore.TUICore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;

public class PetHomeTest extends CommunityTest {

    /**
     * Starts the profile for one pet code and returns only after both the pet info and at least
     * one post have arrived, so callers can assert on filled views straight away.
     */
    static ActivityPetHome open(String petCode) {
        ActivityPetHome home = start(ActivityPetHome.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPetHome.class).putExtra("pet_code", petCode));
        // The two loads complete separately, so checking only one of them would let assertions run
        // against a half-filled screen.
        waitFor(() -> home.info != null && home.adapter.getCount() > 0);
        settle();
        return home;
    }

    @Test
    public void someonesPetShowsItsPostsFollowsChatsAndLeadsToItsOwner() {
        signIn("13800000004");
        // Member 13800000004 does not own p40000003, so the visitor layout is expected: top view 1
        // and the bottom bar, with top view 2 hidden.
        ActivityPetHome home = open("p40000003");
        assertTrue(shown(home.flTopView1));
        assertFalse(shown(home.flTopView2));
        assertTrue(shown(home.llBottomView));
        assertEquals("雪球", home.tvPetName1.getText().toString());
        assertEquals("体重4.1kg", home.tvPetWeight1.getText().toString());
        assertEquals("可出售", home.tvPetSale1.getText().toString());
        assertEquals("有1个宠物", home.tvHostPetSize.getText().toString());
        assertFalse(shown(home.ivPetBreedingState));
        assertEquals(R.drawable.attention_no2, CommunityPostTest.drawable(home.ivLikePet));

        // Asking for more posts on a pet whose posts all fit on the first page ends with the
        // no-more-posts toast rather than new rows.
        home.swipeToLoad.setLoadingMore(true);
        waitForToast("已经到底了");
        // Row 0 must open the post detail carrying the same t_id as entry 0 of the screen's list.
        home.lvMovement.performItemClick(null, 0, 0);
        assertEquals(MapUtil.getInt(home.list.get(0), "t_id"),
                waitForStart(home, ActivityCommunityEva.class).getIntExtra("t_id", 0));

        // The first tap follows and switches the icon to attention_yes2, and after it the view
        // from recommended() has children. The second tap unfollows, but only after a
        // confirmation, so confirm() must run before the icon returns to attention_no2.
        click(home, R.id.iv_like_pet);
        assertTrue(recommended().getChildCount() > 0);
        settle();
        assertEquals(R.drawable.attention_yes2, CommunityPostTest.drawable(home.ivLikePet));
        click(home, R.id.iv_like_pet);
        confirm();
        settle();
        assertEquals(R.drawable.attention_no2, CommunityPostTest.drawable(home.ivLikePet));

        // Chat opens the C2C screen addressed to the owner's member code and name, not the pet's.
        click(home, R.id.ll_to_talk);
        assertEquals("TUIC2CChatActivity", TUICore.lastStarted());
        assertEquals("m10000003", TUICore.lastParams().getString("chatId"));
        assertEquals("豆豆妈", TUICore.lastParams().getString("chatName"));
        click(home, R.id.ll_to_pet_list);
        assertEquals("m10000003", waitForStart(home, ActivityMyPet.class).getStringExtra("mem_code"));
        // The avatar opens the photo viewer with a one-item list holding the pet's picture path.
        click(home, R.id.iv_pet_avatar1);
        assertEquals(Collections.singletonList("upload/pet3.png"),
                waitForStart(home, Photo_LookActivity.class).getStringArrayListExtra("pics"));

        // Going home starts the tab screen and also finishes this profile.
        click(home, R.id.ll_to_home);
        waitForStart(home, MainTabActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void ownPetChangesItsBackgroundFromCameraOrGalleryAndOpensItsEditor() {
        signIn("13800000001");
        // The camera permission is granted up front so that picking the camera option starts the
        // capture activity, which the test then reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityPetHome home = open("p40000001");
        // p40000001 belongs to member 13800000001, so the owner layout shows top view 2 and no
        // bottom bar.
        assertTrue(shown(home.flTopView2));
        assertFalse(shown(home.llBottomView));
        assertEquals("橘子", home.tvPetName2.getText().toString());
        // The age part is left out of the check because it depends on today's date; only the breed
        // and weight suffix is fixed.
        assertTrue(home.tvPetAge2.getText().toString().endsWith(" | 中华田园猫 | 5.2kg"));

        click(home, R.id.tv_edit);
        Intent edit = waitForStart(home, ActivityAddPet.class);
        assertEquals("p40000001", edit.getStringExtra("pet_code"));
        assertEquals(1, edit.getIntExtra("pet_id", 0));

        // camera: the shot is cut to 2:1 (800x400), uploaded and made the background
        String before = MapUtil.getString(home.info, "pet_bg");
        click(home, R.id.tv_edit_bg);
        choose(0);
        // The capture intent names the output file in EXTRA_OUTPUT. The test writes a 1200x900
        // picture there and then returns RESULT_OK as the camera would.
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()), 1200, 900);
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // pet_bg in the screen's info changes only once the cropped image has been uploaded and
        // saved, so this wait covers the whole round trip.
        waitFor(() -> !before.equals(MapUtil.getString(home.info, "pet_bg")));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded. The file at the output path now measures 800x400, so the
        // 1200x900 shot was rewritten at a 2:1 ratio.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(out.getPath(), size);
        assertEquals(800, size.outWidth);
        assertEquals(400, size.outHeight);

        // gallery
        String fromCamera = MapUtil.getString(home.info, "pet_bg");
        click(home, R.id.tv_edit_bg);
        choose(1);
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        // The gallery choice uses ACTION_GET_CONTENT, and its result hands back the picked file as
        // the intent data.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.jpg"), 900, 900);
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> !fromCamera.equals(MapUtil.getString(home.info, "pet_bg")));
        // This confirms that the camera step had already changed the background from its original
        // value.
        assertNotEquals(before, fromCamera);

        // A pet code with no match ends in the info-failure toast instead of an open profile.
        start(ActivityPetHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityPetHome.class)
                .putExtra("pet_code", "p00000000"));
        waitFor(() -> ShadowToast.showedToast("信息获取失败"));
    }

    @Test
    public void aDescriptionAddedByEditingShowsOnReturn() {
        signIn("13800000005");
        // A controller is kept instead of using start(), so the same activity can be paused and
        // resumed later to make it reload.
        ActivityController<ActivityPetHome> controller = Robolectric.buildActivity(ActivityPetHome.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPetHome.class).putExtra("pet_code", "p40000005")).setup();
        ActivityPetHome home = controller.get();
        waitFor(() -> home.info != null);
        settle();
        // This pet starts without an introduction, so its text view is hidden.
        assertFalse(shown(home.tvPetIntroduction2));

        click(home, R.id.tv_edit);
        ActivityAddPet edit = start(ActivityAddPet.class, waitForStart(home, ActivityAddPet.class));
        TextView name = edit.findViewById(R.id.et_pet_name);
        // The editor fills its fields from a request. Typing only after the name appears keeps the
        // load from replacing the typed introduction.
        waitFor(() -> name.getText().length() > 0);
        settle();
        type(edit, R.id.et_introduction, "奶茶最近爱上了散步");
        click(edit, R.id.tv_save);
        waitForToast("保存成功");

        // Resuming the profile reloads the pet, which is how the saved introduction reaches the
        // screen.
        controller.pause().resume();
        waitFor(() -> shown(home.tvPetIntroduction2));
        assertEquals("奶茶最近爱上了散步", home.tvPetIntroduction2.getText().toString());
    }

    @Test
    public void aPetWithTwoPagesShowsTheFirstAndItsAgeAfterEditingTheBirthday() {
        signIn("13800000004");
        publish("日常", "p40000004", 5);
        ActivityController<ActivityPetHome> controller = Robolectric.buildActivity(ActivityPetHome.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPetHome.class).putExtra("pet_code", "p40000004")).setup();
        ActivityPetHome home = controller.get();
        // The first page ends at 5 posts. Loading more brings the count to 6, so this pet has two
        // pages.
        waitFor(() -> home.info != null && home.adapter.getCount() == 5);
        settle();
        loadMoreOffline(home.swipeToLoad);
        // The load-more footer must stay hidden.
        assertFalse(shown(home.swipeLoadMoreFooter));
        home.swipeToLoad.setLoadingMore(true);
        waitFor(() -> home.adapter.getCount() == 6);
        settle();

        // born 2 years 11 months ago: a month of the year after this one (unless this is December)
        Calendar born = Calendar.getInstance();
        // Going back 35 months is 2 years 11 months. That is the "2岁11个月" the age text must start
        // with after saving, checked once the profile is resumed.
        born.add(Calendar.MONTH, -35);
        click(home, R.id.tv_edit);
        ActivityAddPet edit = start(ActivityAddPet.class, waitForStart(home, ActivityAddPet.class));
        TextView name = edit.findViewById(R.id.et_pet_name);
        waitFor(() -> name.getText().length() > 0);
        settle();
        click(edit, R.id.ll_select_birth);
        DatePickerDialog date = (DatePickerDialog) lastDialog();
        // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so the values
        // pass through unchanged.
        date.updateDate(born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the date callback stores the chosen birthday before save is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(edit, R.id.tv_save);
        waitForToast("保存成功");

        controller.pause().resume();
        waitFor(() -> home.tvPetAge2.getText().toString().startsWith("2岁11个月 | ") && home.adapter.getCount() > 0);
        settle();
        // After the resume reload only the first page of 5 is shown again, not the 6 posts loaded
        // before.
        assertEquals(5, home.adapter.getCount());
    }
}
