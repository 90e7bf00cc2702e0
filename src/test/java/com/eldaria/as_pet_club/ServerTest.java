package com.eldaria.as_pet_club;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;


import com.eldaria.as_pet_club.net.LocalDate;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Robolectric tests against the server stand-in, reached as an HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Shared by all tests of a class and replaced for each class.
     */
    protected static StubServer server;

    /** Each test class starts from the seed, since tests change what the store holds. */
    @BeforeClass
    public static void startServer() {
        // Stops the previous class's server before a fresh one starts from the seed.
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        // Requests that honour the JVM proxy properties go to this loopback port, whatever host
        // the app names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Before
    public void leaveIm() {
        // Logs out of IM before each test so a sign-in from an earlier test does not carry over.
        // The result is ignored.
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Takes the device off the network (false) or puts it back on (true). */
    protected static void network(boolean on) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds, failing with "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs what background answers posted to the main looper, then sleeps to let the
            // request threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts one of the given class, and returns its intent. */
    protected static Intent waitForStart(Activity activity, Class<?> target) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Taking an intent removes it from the queue. Starts of other screens are dropped, so
            // a later call cannot see them.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && target.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view with this id on the tab that is shown, else anywhere in the activity. */
    protected static <T extends View> T find(Activity activity, int id) {
        // Tabs can share view ids, so hidden fragments are skipped and the shown tab's view wins.
        if (activity instanceof FragmentActivity) {
            for (Fragment tab : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (!tab.isHidden() && tab.getView() != null && tab.getView().findViewById(id) != null) {
                    return tab.getView().findViewById(id);
                }
            }
        }
        return activity.findViewById(id);
    }

    protected static void click(Activity activity, int id) {
        find(activity, id).performClick();
        // Runs the work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) find(activity, id)).setText(text);
    }

    /** Signs the seed member with this mobile in, as the login screens save it. */
    protected static Map<String, Object> signIn(String mobile) {
        // A copy, so removing the password does not alter the server's record.
        Map<String, Object> member = new HashMap<>(server.member(mobile));
        member.remove("mem_pwd");
        LocalDate.SaveUserInfo(RuntimeEnvironment.getApplication(), member);
        // agree=1 lets the start screen skip the consent dialog.
        SPUtils.put(RuntimeEnvironment.getApplication(), "agree", 1);
        return member;
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
