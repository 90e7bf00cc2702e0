/*
 * Checks the launch screen. On a first start, with no stored agreement, a consent dialog appears,
 * and its privacy link opens a web page. Agreeing stores agree=1, grants the MobSDK policy, caches
 * the city list and moves on to login. Declining shows a toast and finishes two seconds later
 * without caching cities. A signed-in member skips the dialog, signs into IM with a signature
 * fetched from the server, and reaches the tab screen. A failed signature request ends in the
 * login callback's fail().
 */
package com.eldaria.as_pet_club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.eldaria.as_pet_club.chat.ChatManager;
import com.eldaria.as_pet_club.login.ActivityLogin;
import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.mob.MobSDK;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MainActivityTest extends ServerTest {

    @Test
    public void firstStartAsksConsentThenLoadsCitiesAndOpensLogin() {
        // No signIn runs here, so no agreement is stored and the consent dialog is shown.
        MainActivity activity = start(MainActivity.class, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_privacy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.demo-host.example/UserPrivacy.html", web.getStringExtra("url"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so the work that follows agreeing can run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SPUtils.get(activity, "agree", 0));
        assertTrue(MobSDK.isPolicyGranted());
        waitForStart(activity, ActivityLogin.class);
        // Cities are cached under "citys" only on the agree path. The decline test expects that
        // key to stay unset.
        assertTrue(((String) SPUtils.get(activity, "citys", "")).contains("city_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notNowLeavesTheApp() {
        MainActivity activity = start(MainActivity.class, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("即将退出App", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Finishing is delayed. It has not happened right after the toast, and has happened once
        // two seconds of looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        assertNull(SPUtils.get(activity, "citys", null));
    }

    @Test
    public void laterStartOfAMemberSkipsConsentSignsIntoImAndOpensTabs() {
        Map<String, Object> member = signIn("13800000001");
        MainActivity activity = start(MainActivity.class, null);
        // signIn also stores agree=1, so no AlertDialog is shown.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        // no signature yet: the IM sign-in fetches one (tencent_sms_register), then sets the IM profile
        waitFor(() -> member.get("mem_code").equals(V2TIMManager.getInstance().getLoginUser()));
        // The fetched signature is stored both on the server's member record and in the locally
        // saved user info, and the two must be equal.
        assertNotNull(server.member("13800000001").get("mem_sms_sign"));
        assertEquals(server.member("13800000001").get("mem_sms_sign"),
                LocalDate.getUserInfo(RuntimeEnvironment.getApplication()).get("mem_sms_sign"));
        // then the IM profile carries the member's name
        String[] nickname = new String[1];
        // Each check asks IM for the member's profile again. The callback can arrive on a later
        // pass, so nickname holds the last result between passes.
        waitFor(() -> {
            V2TIMManager.getInstance().getUsersInfo(Collections.singletonList((String) member.get("mem_code")),
                    new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                        @Override
                        public void onSuccess(List<V2TIMUserFullInfo> infos) {
                            nickname[0] = infos.get(0).getNickName();
                        }

                        @Override
                        public void onError(int code, String desc) {
                        }
                    });
            return member.get("mem_name").equals(nickname[0]);
        });
        waitForStart(activity, MainTabActivity.class);
    }

    @Test
    public void offlineStartSaysSoAndStillOpensTheNextScreen() {
        signIn("13800000003");
        // With no network the launch shows the offline toast. After three seconds it still moves
        // on to the tab screen and finishes.
        network(false);
        MainActivity activity = start(MainActivity.class, null);
        assertEquals("网络未连接,请检查网络", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitForStart(activity, MainTabActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imSignInReportsAFailedSignatureRequest() {
        signIn("13800000004");
        // The proxy port is saved so it can be put back. Restoring it in finally keeps later tests
        // in this class pointed at the server, even if the wait fails.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // nothing answers there
        boolean[] failed = new boolean[1];
        try {
            // ChatManager is called directly here, without any activity, so only the signature
            // request and its fail() callback are exercised.
            new ChatManager(RuntimeEnvironment.getApplication()).login(new ChatManager.Callback() {
                @Override
                public void success() {
                }

                @Override
                public void fail() {
                    failed[0] = true;
                }
            });
            waitFor(() -> failed[0]);
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // After the failure, no IM user is logged in.
        assertNull(V2TIMManager.getInstance().getLoginUser());
    }
}
