/*
 * Robolectric tests of the member's own area: the my tab, the avatar and person-home editors, the
 * fans list, password change, logout and offline behaviour, each run against the server that
 * ServerTest provides. The static helpers at the top are shared: MyListsTest imports answered,
 * rowText and text. Tests chain chooseItem, pickFromGallery and picture to answer a camera or
 * gallery request with a generated image. Each test calls signIn before it starts a screen. Tests
 * that change a stored member copy its map first and write it back with putAll at the end, so the
 * next test sees the earlier values.
 */
package com.eldaria.as_pet_club.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pet_club.FragmentMy;
import com.eldaria.as_pet_club.MainActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.login.ActivityLogin;
import com.eldaria.as_pet_club.login.ActivityLoginPwd;
import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.net.LocalDate;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineTest extends ServerTest {

    /** True once the screen's request has answered (its LoadDialog is gone). */
    static boolean answered() {
        // Only the most recent dialog is checked, so a screen that never showed a dialog counts as
        // answered at once, as does one whose dialog has been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    static String text(Activity a, int id) {
        // The view with this id is cast to TextView; a view of another type throws
        // ClassCastException.
        return ((TextView) find(a, id)).getText().toString();
    }

    static String rowText(ListView lv, int pos, int id) {
        // Passing null as convertView asks the adapter to build the row for pos with nothing to
        // recycle, so the text is what the adapter binds there, whatever the ListView has laid
        // out.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    /** Writes a 400x300 picture, as a camera or a gallery would hand it over. */
    static File picture(File f) throws IOException {
        // The parent folder is created first; an existing folder is fine, and the boolean result
        // is not checked.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument has no effect; the tests rely only on the
            // 400 by 300 size, which the later crops change.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Picks item `which` of the latest (appcompat) list dialog. */
    static void chooseItem(int which) {
        // The cast expects the chooser to be an androidx AlertDialog; a platform dialog would
        // throw ClassCastException here.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row view, the position and the id are all which, so the item listener sees the same
        // index however it reads it.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        // Idling the main looper runs what the click posted, such as starting the camera or
        // gallery, before the caller inspects started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks "本地相册" of the latest chooser, then answers the gallery it opens with a picture. */
    static void pickFromGallery(Activity activity) throws IOException {
        chooseItem(1);
        // getNextStartedActivityForResult removes the request from the queue, and the same request
        // is then used to route the result back to this activity.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The file always goes to gallery.png in the cache folder, so each call overwrites the
        // previous pick.
        File f = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png"));
        // The result carries a file Uri of the generated picture as the picked content.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the my tab once the home tab has loaded (FragmentHome's reply after its view is gone fails). */
    static void openMyTab(MainTabActivity tabs) {
        waitFor(MineTest::answered);
        click(tabs, R.id.tv_tab_my);
    }

    static void imLogin(String memCode) {
        // The login uses app id 0 and a fixed signature, and both callbacks are empty, so a failed
        // login only shows up when imProfile or getLoginUser is checked later.
        TUILogin.login(RuntimeEnvironment.getApplication(), 0, memCode, "sig", new TUICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    static V2TIMUserFullInfo imProfile(String memCode) {
        // A one-element array lets the anonymous callback store the result, because a captured
        // local must be effectively final.
        V2TIMUserFullInfo[] info = new V2TIMUserFullInfo[1];
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(memCode), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                // Only the first profile is kept, because the request names a single user.
                info[0] = infos.get(0);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Returns what the callback has stored by the time getUsersInfo returns: null if onError
        // ran or onSuccess has not run yet.
        return info[0];
    }

    /**
     * Member 13800000001's my tab. The fans counter is the wait condition because the counters
     * fill in only after the screen's request; the name, the signature and the other counters are
     * then read at once.
     */
    @Test
    public void myTabShowsTheMemberAndCountersAndOpensEachRow() {
        signIn("13800000001");
        MainTabActivity tabs = start(MainTabActivity.class, null);
        openMyTab(tabs);
        waitFor(() -> "3".equals(text(tabs, R.id.tv_fans_num)));
        assertEquals("小橘", text(tabs, R.id.tv_name));
        assertEquals("爱猫人士", text(tabs, R.id.tv_signature));
        assertEquals("1", text(tabs, R.id.tv_follow_num));
        assertEquals("2", text(tabs, R.id.tv_like_num));
        assertEquals("2", text(tabs, R.id.tv_follow_pet_num));

        // Each pair is a row view id and the activity its click should start. The two follow rows
        // and share are checked after the loop because they need more than a target class.
        Object[][] rows = {
                {R.id.ll_to_person_home, ActivityPersonHome.class}, {R.id.ll_to_my_fans, ActivityMyFans.class},
                {R.id.ll_to_my_pet, ActivityMyPet.class}, {R.id.ll_to_my_question, ActivityMyQuestion.class},
                {R.id.ll_to_my_collection, ActivityMyCollection.class}, {R.id.ll_to_reward, ActivityReward.class},
                {R.id.ll_to_change_password, ActivityChangePassword.class}, {R.id.ll_to_setting, ActivitySetting.class}};
        for (Object[] row : rows) {
            click(tabs, (Integer) row[0]);
            waitForStart(tabs, (Class<?>) row[1]);
        }
        click(tabs, R.id.ll_to_my_follow_pet);
        // Both follow rows open ActivityMyFollow and differ only in the type extra: 1 for the pet
        // row and 2 for the member row, with 0 as the fallback when the extra is missing.
        assertEquals(1, waitForStart(tabs, ActivityMyFollow.class).getIntExtra("type", 0));
        click(tabs, R.id.ll_to_my_follow);
        assertEquals(2, waitForStart(tabs, ActivityMyFollow.class).getIntExtra("type", 0));
        click(tabs, R.id.ll_share);
        // The chooser is read directly with getNextStartedActivity.
        Intent share = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /**
     * Avatar change: the chooser's first item requests a capture, and the test writes a picture to
     * the EXTRA_OUTPUT path. The result should give a 200 by 200 crop, a new mem_icon on the
     * server and in LocalDate, and an IM face URL built from that icon.
     */
    @Test
    public void newAvatarFromTheCameraIsCroppedUploadedSavedAndSetInIm() throws IOException {
        // Shallow copy of the member map, written back with putAll at the end.
        Map<String, Object> before = new HashMap<>(server.member("13800000003"));
        signIn("13800000003");
        imLogin("m10000003");
        // CAMERA is granted before the tab opens; the test relies on it so that item 0 leads to
        // the ACTION_IMAGE_CAPTURE request asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainTabActivity tabs = start(MainTabActivity.class, null);
        openMyTab(tabs);
        click(tabs, R.id.iv_avatar);
        chooseItem(0);
        Intent camera = shadowOf(tabs).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // RESULT_OK comes with null data, so the screen has to read the picture from the
        // EXTRA_OUTPUT Uri; the file is written there before the result is delivered.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(tabs).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("保存成功");
        // A 400 by 300 capture becomes a 200 by 200 file, so the size is set by the crop and not
        // by the source.
        Bitmap cropped = BitmapFactory.decodeFile(FragmentMy.getPhotoPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        String icon = (String) server.member("13800000003").get("mem_icon");
        assertNotEquals(before.get("mem_icon"), icon);
        assertEquals(icon, LocalDate.getUserInfo(tabs).get("mem_icon"));
        // The name must be unchanged by the avatar upload.
        assertEquals("豆豆妈", server.member("13800000003").get("mem_name"));
        // The IM face URL is this host prefix followed by the stored icon path, so the two must
        // stay in step.
        assertEquals("http://app.sample-club.example/" + icon, imProfile("m10000003").getFaceUrl());
        server.member("13800000003").putAll(before);
    }

    /**
     * Person-home editing: a blank name is refused, and the background picked from the gallery is
     * cropped to 750 by 375 and uploaded. Saving stores the name, the signature and the background
     * on the server, in LocalDate and as the IM nickname. After a resume, the my tab shows the new
     * text.
     */
    @Test
    public void personHomeSavesNameSignatureAndBackgroundAndTheTabShowsThem() throws IOException {
        Map<String, Object> before = new HashMap<>(server.member("13800000004"));
        signIn("13800000004");
        imLogin("m10000004");
        // Built with a controller rather than start so the tab can be paused and resumed later.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity tabs = controller.get();
        openMyTab(tabs);
        click(tabs, R.id.ll_to_person_home);
        // The intent from the tab's start request is used to launch ActivityPersonHome, so the
        // screen gets the same extras.
        ActivityPersonHome home = start(ActivityPersonHome.class, waitForStart(tabs, ActivityPersonHome.class));
        assertEquals("毛球", text(home, R.id.et_name));
        assertEquals("金毛是天使", text(home, R.id.et_signature));

        // A single space is refused with 请输入昵称, so whitespace alone counts as no name.
        type(home, R.id.et_name, " ");
        click(home, R.id.tv_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        click(home, R.id.fl_bg);
        pickFromGallery(home);
        // The condition waits until mem_bg differs from the stored value and the upload dialog is
        // gone; before.get("mem_bg") must be non-null here or equals throws.
        waitFor(() -> !before.get("mem_bg").equals(home.mem_bg) && answered());
        String bg = home.mem_bg;
        // The uploaded path is relative, under upload/.
        assertTrue(bg.startsWith("upload/"));
        // home.path is the cropped background: the 400 by 300 pick becomes a 2:1 image of 750 by
        // 375.
        Bitmap cropped = BitmapFactory.decodeFile(home.path);
        assertEquals(750, cropped.getWidth());
        assertEquals(375, cropped.getHeight());

        type(home, R.id.et_name, "毛球爸爸");
        type(home, R.id.et_signature, "每天遛狗");
        click(home, R.id.tv_save);
        // Saving finishes the screen, so isFinishing marks the reply, and the toast is read only
        // after it.
        waitFor(home::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.member("13800000004");
        assertEquals("毛球爸爸", stored.get("mem_name"));
        // The signature field is stored under mem_lable.
        assertEquals("每天遛狗", stored.get("mem_lable"));
        assertEquals(bg, stored.get("mem_bg"));
        assertEquals(bg, LocalDate.getUserInfo(home).get("mem_bg"));
        assertEquals("毛球爸爸", imProfile("m10000004").getNickName());

        // The values are read right after resume with no wait, so the tab must show them on resume
        // without waiting for a reply.
        controller.pause().resume();
        assertEquals("毛球爸爸", text(tabs, R.id.tv_name));
        assertEquals("每天遛狗", text(tabs, R.id.tv_signature));
        server.member("13800000004").putAll(before);
    }

    /**
     * Member 13800000001 has three fans, who follow one of the member's pets, in the order checked
     * here. Member 13800000002 gets an empty adapter and the tv_empty view.
     */
    @Test
    public void fansAreTheMembersFollowingMyPets() {
        signIn("13800000001");
        ActivityMyFans fans = start(ActivityMyFans.class, null);
        ListView lv = fans.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("可乐", rowText(lv, 0, R.id.tv_name));
        // tv_pets names the followed pet after the 关注了: prefix.
        assertEquals("关注了: 豆豆", rowText(lv, 0, R.id.tv_pets));
        assertEquals("毛球", rowText(lv, 1, R.id.tv_name));
        assertEquals("金毛是天使", rowText(lv, 1, R.id.tv_signature));
        assertEquals("豆豆妈", rowText(lv, 2, R.id.tv_name));
        assertFalse(shown(fans.findViewById(R.id.tv_empty)));

        signIn("13800000002");
        ActivityMyFans none = start(ActivityMyFans.class, null);
        // An empty list gives no count to wait on, so the closed dialog marks the reply.
        waitFor(MineTest::answered);
        assertEquals(0, ((ListView) none.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(shown(none.findViewById(R.id.tv_empty)));
    }

    /**
     * Password change checks, in order, the old password, the new one, the repeat and then the
     * server's check of the old one, and only then finishes. The old password must then fail at
     * login and the new one must succeed.
     */
    @Test
    public void changedPasswordThenSignsIn() {
        signIn("13800000005");
        ActivityChangePassword change = start(ActivityChangePassword.class, null);
        // The local checks toast without any wait, so the latest toast can be read at once; server
        // answers use waitForToast.
        click(change, R.id.tv_save);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pwd, "654321");
        click(change, R.id.tv_save);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_pwd, "newpass5");
        type(change, R.id.et_new_pwd2, "newpass6");
        click(change, R.id.tv_save);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_pwd2, "newpass5");
        click(change, R.id.tv_save);
        // 654321 is not this member's password, so the server answers 原密码错误 and the screen stays
        // open.
        waitForToast("原密码错误");
        type(change, R.id.et_old_pwd, "123456");
        click(change, R.id.tv_save);
        waitForToast("修改成功");
        assertTrue(change.isFinishing());

        ActivityLoginPwd login = start(ActivityLoginPwd.class, null);
        type(login, R.id.et_phone, "13800000005");
        type(login, R.id.et_pwd, "123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        click(login, R.id.tv_login);
        waitForToast("密码错误");
        type(login, R.id.et_pwd, "newpass5");
        click(login, R.id.tv_login);
        waitForStart(login, MainTabActivity.class);
        // Puts 123456 back by writing the map directly, rather than by the copy-and-putAll used in
        // the other tests.
        server.member("13800000005").put("mem_pwd", "123456");
    }

    /**
     * Logout asks for confirmation. The negative button keeps the member signed in. The positive
     * one clears the local and IM logins, starts ActivityLogin and finishes the screen. A fresh
     * MainActivity then goes to the login screen too.
     */
    @Test
    public void logoutForgetsTheMemberLeavesImAndOpensLogin() {
        signIn("13800000001");
        imLogin("m10000001");
        ActivitySetting setting = start(ActivitySetting.class, null);
        click(setting, R.id.tv_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(LocalDate.ifLogin(setting));

        click(setting, R.id.tv_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive click posted before the login state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LocalDate.ifLogin(setting));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertEquals(ActivityLogin.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());

        // With no member stored, MainActivity is expected to route to ActivityLogin.
        MainActivity next = start(MainActivity.class, null);
        waitForStart(next, ActivityLogin.class);
    }

    /**
     * With no active network, each list screen toasts 网络未连接 on start and leaves its list empty.
     * Saving a password or the person home stops at the same toast without finishing the screen.
     */
    @Test
    public void offlineScreensSaySoAndListNothing() {
        signIn("13800000001");
        // A null active NetworkInfo makes the ConnectivityManager shadow report no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Class<?>[] lists = {ActivityMyFans.class, ActivityMyFollow.class, ActivityMyCollection.class,
                ActivityMyQuestion.class, ActivityReward.class};
        for (Class<?> type : lists) {
            // Reset before each start so the toast read belongs to this screen and not the
            // previous one.
            ShadowToast.reset();
            Activity screen = start(type.asSubclass(Activity.class), null);
            assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
            // ActivityMyFans keeps its list under lv; the other screens use swipe_target.
            ListView lv = screen.findViewById(type == ActivityMyFans.class ? R.id.lv : R.id.swipe_target);
            // An adapter that was never set counts as empty.
            assertTrue(lv.getAdapter() == null || lv.getAdapter().getCount() == 0);
        }
        ActivityChangePassword change = start(ActivityChangePassword.class, null);
        type(change, R.id.et_old_pwd, "123456");
        type(change, R.id.et_new_pwd, "654321");
        type(change, R.id.et_new_pwd2, "654321");
        ShadowToast.reset();
        click(change, R.id.tv_save);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        ActivityPersonHome home = start(ActivityPersonHome.class, null);
        ShadowToast.reset();
        click(home, R.id.tv_save);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }
}
