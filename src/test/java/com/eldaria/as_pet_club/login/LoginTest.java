/*
 * Exercises SMS login, password login and registration against the test server, whose smsCode and
 * member lookups let the tests read the code that was sent and check which accounts exist. askCode
 * starts ActivityLogin, types a phone number and taps the get-code control. The tests cover the
 * resend countdown, the login state stored through LocalDate, sign-in to the IM SDK, and each
 * refusal: missing terms, empty or wrong code, a frozen account, an unregistered or taken number,
 * and a wrong password.
 */
package com.eldaria.as_pet_club.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eldaria.as_pet_club.MainTabActivity;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.net.LocalDate;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginTest extends ServerTest {

    /**
     * Each call starts a new login activity, so validation toasts come from a fresh screen.
     */
    private ActivityLogin askCode(String phone) {
        ActivityLogin activity = start(ActivityLogin.class, null);
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get_code);
        return activity;
    }

    @Test
    public void smsLoginSavesTheMemberSignsIntoImAndOpensTabs() {
        ActivityLogin activity = askCode("13800000001");
        // The server records the code only once it has sent one, so this waits for the request to
        // finish.
        waitFor(() -> server.smsCode("13800000001") != null);
        TextView getCode = activity.findViewById(R.id.tv_get_code);
        waitFor(() -> getCode.getText().toString().endsWith("秒后重试"));
        // The control can't be clicked while the countdown runs.
        assertFalse(getCode.isClickable());
        // Advancing the main looper clock by 61 seconds lets the whole countdown run out without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());

        // Typing the code the server actually sent is what lets this login succeed.
        type(activity, R.id.et_verify_code, server.smsCode("13800000001"));
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        click(activity, R.id.tv_login);
        waitForStart(activity, MainTabActivity.class);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        // A successful login stores the member, and its mem_code is then expected to become the IM
        // SDK's logged-in user.
        assertTrue(LocalDate.ifLogin(activity));
        String memCode = (String) LocalDate.getUserInfo(activity).get("mem_code");
        waitFor(() -> memCode.equals(V2TIMManager.getInstance().getLoginUser()));
    }

    @Test
    public void phoneIsCheckedBeforeACodeIsSent() {
        askCode("");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits fail the format check before any request is made.
        askCode("1380000");
        assertEquals("手机号何格式不正确", ShadowToast.getTextOfLatestToast());
        askCode("13900000000");
        waitForToast("该手机号尚未注册,请先注册");
        // No code is recorded for an unregistered number, so the server sent nothing.
        assertNull(server.smsCode("13900000000"));
    }

    @Test
    public void loginRefusesMissingTermsEmptyCodeWrongCodeAndFrozenAccounts() {
        ActivityLogin activity = askCode("13800000002");
        waitFor(() -> server.smsCode("13800000002") != null);
        // Logging in with the terms box unchecked shows an alert dialog, and nothing is sent to
        // the server.
        click(activity, R.id.tv_login);
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请阅读并同意《用户协议》及《隐私政策》", shadowOf(terms).getMessage().toString());

        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(true);
        click(activity, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Picks a code that can't equal the one sent: 111111 if the real code happens to be
        // 000000, and 000000 otherwise.
        type(activity, R.id.et_verify_code, "000000".equals(server.smsCode("13800000002")) ? "111111" : "000000");
        click(activity, R.id.tv_login);
        waitForToast("账号或密码错误");
        type(activity, R.id.et_verify_code, server.smsCode("13800000002"));
        click(activity, R.id.tv_login);
        // The correct code for this member reaches the frozen-account check. The member stays
        // logged out and no screen is started.
        waitForToast("您的账号已被冻结,请联系服务商:13800000000");
        assertFalse(LocalDate.ifLogin(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registeredMemberThenSignsInWithPasswordAndWithSms() {
        ActivityRegisterStep1 register = start(ActivityRegisterStep1.class, null);
        type(register, R.id.et_phone, "13700000009");
        click(register, R.id.tv_get_code);
        waitFor(() -> server.smsCode("13700000009") != null);
        type(register, R.id.et_verify_code, server.smsCode("13700000009"));
        // Registration takes the password along with the SMS code.
        type(register, R.id.et_pwd, "secret1");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        click(register, R.id.tv_register);
        waitForStart(register, MainTabActivity.class);
        // The server now holds the new member, and the app has logged it in.
        assertNotNull(server.member("13700000009"));
        assertTrue(LocalDate.ifLogin(register));

        ActivityLoginPwd pwd = start(ActivityLoginPwd.class, null);
        type(pwd, R.id.et_phone, "13700000009");
        type(pwd, R.id.et_pwd, "secret2");
        ((CheckBox) pwd.findViewById(R.id.cb)).setChecked(true);
        click(pwd, R.id.tv_login);
        // waitFor is needed because the wrong-password toast only comes after the server answers.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, R.id.et_pwd, "secret1");
        click(pwd, R.id.tv_login);
        waitForStart(pwd, MainTabActivity.class);

        // The new number can also log in by SMS.
        ActivityLogin sms = askCode("13700000009");
        waitFor(() -> server.smsCode("13700000009") != null);
        type(sms, R.id.et_verify_code, server.smsCode("13700000009"));
        ((CheckBox) sms.findViewById(R.id.cb)).setChecked(true);
        click(sms, R.id.tv_login);
        waitForStart(sms, MainTabActivity.class);
    }

    @Test
    public void registrationRefusesATakenMobileAndAWrongCode() {
        ActivityRegisterStep1 register = start(ActivityRegisterStep1.class, null);
        type(register, R.id.et_phone, "13800000001");
        click(register, R.id.tv_get_code);
        waitFor(() -> server.smsCode("13800000001") != null);
        type(register, R.id.et_verify_code, server.smsCode("13800000001"));
        type(register, R.id.et_pwd, "secret1");
        ((CheckBox) register.findViewById(R.id.cb)).setChecked(true);
        click(register, R.id.tv_register);
        // The first refusal is for a number that is already registered.
        waitForToast("该手机号已注册");
        // The code typed earlier was sent to the other number, so after the phone is changed it
        // fails as a wrong code and no member is created.
        type(register, R.id.et_phone, "13700000008");
        click(register, R.id.tv_register);
        waitForToast("验证码错误");
        assertNull(server.member("13700000008"));
    }
}
