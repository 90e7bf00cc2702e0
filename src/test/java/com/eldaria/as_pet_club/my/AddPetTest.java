/*
 * Walks through creating and editing a pet in ActivityAddPet. Each child picker — camera, type,
 * breed, weight, date and list dialogs — is driven in turn, and each picker's result is fed back
 * to the screen that started it. save resets toasts, taps save and returns the toast the screen
 * answers with, so a form can be checked one required field at a time. answer checks that a picker
 * has finished and then hands its result code and intent to the requester. The edit test loads an
 * existing pet into the form, saves a change, and checks that a pet owned by another member can't
 * be changed.
 */
package com.eldaria.as_pet_club.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.Community.CommunityTest;
import com.eldaria.as_pet_club.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AddPetTest extends CommunityTest {

    static ActivityAddPet edit(String petCode, int petId) {
        // The pet code and id extras put the form into edit mode.
        ActivityAddPet add = start(ActivityAddPet.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAddPet.class)
                .putExtra("pet_code", petCode).putExtra("pet_id", petId));
        // A non-empty name is taken as the sign that the pet has loaded into the form.
        waitFor(() -> add.etPetName.getText().length() > 0);
        settle();
        return add;
    }

    /** Saves and gives the toast the screen answers with. */
    static String save(ActivityAddPet add) {
        // Resetting first means the wait below only sees the toast from this save.
        ShadowToast.reset();
        click(add, R.id.tv_save);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The result activity gave, handed back to the screen that asked for it. */
    static void answer(Activity from, ShadowActivity.IntentForResult request, Activity to) {
        // A picker that hasn't finished has no final result, so forwarding is refused.
        assertTrue(from.isFinishing());
        // Robolectric doesn't deliver results between activities, so the picker's result is passed
        // to the requester using the request's original intent.
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void newPetIsCheckedFilledFromItsPickersAndCreated() {
        signIn("13800000005");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityAddPet add = start(ActivityAddPet.class, null);
        settle();
        // An empty form is refused first for the avatar, before any other field.
        assertEquals("请选择宠物头像", save(add));

        // avatar: camera, square crop, upload
        click(add, R.id.iv_pet_avatar);
        // Item 0 of the avatar dialog starts the camera.
        choose(0);
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        // A 600×400 picture is written to the file named in the camera intent's EXTRA_OUTPUT.
        // RESULT_OK is then sent with no data, since the picture is already in that file.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(out.getPath()), 600, 400);
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The avatar field holds a server path starting with "upload/" only once the upload has
        // finished.
        waitFor(() -> add.pet_icon.startsWith("upload/"));
        assertEquals("请输入宠物昵称", save(add));
        type(add, R.id.et_pet_name, "年糕");
        // Checks continue in form order: name, then breed.
        assertEquals("请输入宠物品种", save(add));

        // type: 狗, then a search among the dogs
        click(add, R.id.tv_select_type);
        ShadowActivity.IntentForResult typeRequest = shadowOf(add).getNextStartedActivityForResult();
        ActivitySelectPetType first = start(ActivitySelectPetType.class, typeRequest.intent);
        waitFor(() -> first.lvPetType.getAdapter() != null);
        // The first picker lists two pet categories. Row 1 starts the breed picker with pet_type
        // 2.
        assertEquals(2, first.lvPetType.getAdapter().getCount());
        click(row(first.lvPetType, 1), R.id.ll_pet);
        ShadowActivity.IntentForResult secondRequest = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(2, secondRequest.intent.getIntExtra("pet_type", 0));
        ActivitySelectPetType2 second = start(ActivitySelectPetType2.class, secondRequest.intent);
        ListView dogs = second.findViewById(R.id.swipe_target);
        waitFor(() -> dogs.getAdapter() != null && dogs.getAdapter().getCount() == 3);
        ((SwipeToLoadLayout) second.findViewById(R.id.swipe_to_load)).setLoadingMore(true);
        // Loading more after the first page reports that there is nothing more.
        waitForToast("没有更多了");
        type(second, R.id.et_name, "猫");
        click(second, R.id.iv_search);
        // A search for a name outside this category shows the empty message and clears the list.
        waitForToast("暂宠物类别");
        assertEquals(0, dogs.getAdapter().getCount());
        type(second, R.id.et_name, "柯");
        click(second, R.id.iv_search);
        waitFor(() -> dogs.getAdapter().getCount() == 1);
        click(row(dogs, 0), R.id.ll_pet);
        // Results are handed back from the innermost picker outward: the breed result goes to the
        // category picker first, and only then does the category picker return to the form.
        answer(second, secondRequest, first);
        answer(first, typeRequest, add);
        assertEquals("柯基", add.tvPetType.getText().toString());
        // The form shows the breed name but keeps the breed's id as text in pet_type.
        assertEquals("22", add.pet_type);

        // the cats, opened offline: a load-more once online shows the page it gets
        network(false);
        // The cat list is opened offline, so nothing loads at first. Once online, a load-more
        // request fetches the page.
        ActivitySelectPetType2 cats = start(ActivitySelectPetType2.class, new Intent().putExtra("pet_type", 1));
        network(true);
        ListView catList = cats.findViewById(R.id.swipe_target);
        ((SwipeToLoadLayout) cats.findViewById(R.id.swipe_to_load)).setLoadingMore(true);
        waitFor(() -> catList.getAdapter() != null && catList.getAdapter().getCount() == 1);
        assertEquals("美国短毛猫", ((TextView) row(catList, 0).findViewById(R.id.tv_pet_type)).getText().toString());

        click(add, R.id.tv_select_sex);
        choose(1);
        assertEquals("母", add.tvPetSex.getText().toString());
        // After sex, the birthday is the next required field.
        assertEquals("请选择宠物生日", save(add));
        click(add, R.id.ll_select_birth);
        DatePickerDialog date = (DatePickerDialog) lastDialog();
        // DatePicker months count from zero, so month 4 is shown as 05.
        date.updateDate(2023, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2023-05-20", add.tvPetBirth.getText().toString());

        click(add, R.id.tv_select_weight);
        ShadowActivity.IntentForResult weightRequest = shadowOf(add).getNextStartedActivityForResult();
        ActivitySelectPetWeight weight = start(ActivitySelectPetWeight.class, weightRequest.intent);
        click(weight, R.id.tv_save);
        // The weight picker refuses to save an empty weight before it finishes.
        assertEquals("请输入宠物体重", ShadowToast.getTextOfLatestToast());
        type(weight, R.id.et_weight, "4.5");
        click(weight, R.id.tv_save);
        answer(weight, weightRequest, add);
        // The weight typed as 4.5 comes back with a kg suffix.
        assertEquals("4.5kg", add.tvPetWeight.getText().toString());

        int[] states = {R.id.tv_select_vaccine, R.id.tv_select_sterilization, R.id.tv_select_breeding, R.id.tv_select_sale};
        // Item 0 is picked for each of the four state dialogs, which gives the first option of
        // each.
        for (int id : states) {
            click(add, id);
            choose(0);
        }
        assertEquals("已接种", add.tvPetVaccine.getText().toString());
        assertEquals("可出售", add.tvPetSale.getText().toString());
        type(add, R.id.et_introduction, "白色的小柯基");
        assertEquals("保存成功", save(add));
        // A successful save closes the form, and the new pet then appears in the member's pet
        // list.
        assertTrue(add.isFinishing());

        ActivityMyPet pets = MyPetTest.open(null);
        assertTrue(MyPetTest.names(pets).contains("年糕"));
    }

    @Test
    public void petIsLoadedIntoTheFormAndUpdatedOnlyByItsOwner() {
        signIn("13800000005");
        ActivityAddPet add = edit("p40000005", 5);
        assertEquals("奶茶", add.etPetName.getText().toString());
        assertEquals("泰迪", add.tvPetType.getText().toString());
        assertEquals("公", add.tvPetSex.getText().toString());
        assertEquals("2023-01-10", add.tvPetBirth.getText().toString());
        assertEquals("未接种", add.tvPetVaccine.getText().toString());
        type(add, R.id.et_introduction, "爱撒娇的泰迪");
        assertEquals("保存成功", save(add));
        // Reopening the pet shows the new introduction, which proves that the edit reached the
        // server.
        assertEquals("爱撒娇的泰迪", edit("p40000005", 5).etIntroduction.getText().toString());

        // Pet p40000001 belongs to another member, so saving it is refused.
        assertEquals("修改失败", save(edit("p40000001", 1)));
    }
}
