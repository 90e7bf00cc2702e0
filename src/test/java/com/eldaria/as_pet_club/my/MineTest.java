package com.eldaria.as_pet_club.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.as_pet_club.MainActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.login.ActivityLogin;
import com.eldaria.as_pet_club.login.ActivityLoginPwd;
import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.net.LocalDate;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MineTest extends ServerTest {

    /** True once the screen's request has answered (its LoadDialog is gone). */
    static boolean answered() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String rowText(ListView lv, int pos, int id) {
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    /** A picture file, as a gallery would hand it over. */
    static Uri picture() throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Picks item `which` of the latest list dialog, then answers the gallery it opens with a picture. */
    static void pickFromGallery(Activity activity, int which) throws IOException {
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personHomeSavesNameSignatureAndBackground() throws IOException {
        Map<String, Object> before = new HashMap<>(server.member("13800000004"));
        signIn("13800000004");
        TUILogin.login(RuntimeEnvironment.getApplication(), 0, "m10000004", "sig", new TUICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ActivityPersonHome home = start(ActivityPersonHome.class, null);
        assertEquals("毛球", text(home, R.id.et_name));
        assertEquals("金毛是天使", text(home, R.id.et_signature));

        type(home, R.id.et_name, " ");
        click(home, R.id.tv_save);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        click(home, R.id.fl_bg);
        pickFromGallery(home, 1);
        waitFor(() -> !before.get("mem_bg").equals(home.mem_bg) && answered());
        String bg = home.mem_bg;
        assertTrue(bg.startsWith("upload/"));
        Bitmap cropped = BitmapFactory.decodeFile(home.path);
        assertEquals(750, cropped.getWidth());
        assertEquals(375, cropped.getHeight());

        type(home, R.id.et_name, "毛球爸爸");
        type(home, R.id.et_signature, "每天遛狗");
        click(home, R.id.tv_save);
        waitFor(home::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> stored = server.member("13800000004");
        assertEquals("毛球爸爸", stored.get("mem_name"));
        assertEquals("每天遛狗", stored.get("mem_lable"));
        assertEquals(bg, stored.get("mem_bg"));
        Map<String, Object> local = LocalDate.getUserInfo(home);
        assertEquals("毛球爸爸", local.get("mem_name"));
        assertEquals(bg, local.get("mem_bg"));
        server.member("13800000004").putAll(before);
    }

    @Test
    public void fansAreTheMembersFollowingMyPets() {
        signIn("13800000001");
        ActivityMyFans fans = start(ActivityMyFans.class, null);
        ListView lv = fans.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter().getCount() == 3);
        assertEquals("可乐", rowText(lv, 0, R.id.tv_name));
        assertEquals("关注了: 豆豆", rowText(lv, 0, R.id.tv_pets));
        assertEquals("毛球", rowText(lv, 1, R.id.tv_name));
        assertEquals("金毛是天使", rowText(lv, 1, R.id.tv_signature));
        assertEquals("豆豆妈", rowText(lv, 2, R.id.tv_name));
        assertFalse(shown(fans.findViewById(R.id.tv_empty)));

        signIn("13800000002");
        ActivityMyFans none = start(ActivityMyFans.class, null);
        waitFor(MineTest::answered);
        assertEquals(0, ((ListView) none.findViewById(R.id.lv)).getAdapter().getCount());
        assertTrue(shown(none.findViewById(R.id.tv_empty)));
    }

    @Test
    public void changedPasswordThenSignsIn() {
        signIn("13800000005");
        ActivityChangePassword change = start(ActivityChangePassword.class, null);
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
        server.member("13800000005").put("mem_pwd", "123456");
    }

    @Test
    public void logoutForgetsTheMemberLeavesImAndOpensLogin() {
        signIn("13800000001");
        TUILogin.login(RuntimeEnvironment.getApplication(), 0, "m10000001", "sig", new TUICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        ActivitySetting setting = start(ActivitySetting.class, null);
        click(setting, R.id.tv_logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(LocalDate.ifLogin(setting));

        click(setting, R.id.tv_logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LocalDate.ifLogin(setting));
        assertNull(V2TIMManager.getInstance().getLoginUser());
        assertEquals(ActivityLogin.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());

        MainActivity next = start(MainActivity.class, null);
        waitForStart(next, ActivityLogin.class);
    }
}
