// Launcher (does the Android launcher's part where no device can be had): starts the server stand-in,
// creates the app's launcher activity under Robolectric, agrees where the app asks, follows each screen
// that the app opens, and prints what each one shows. Tests and the README's run command only.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldaria.as_pet_club.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

public class Launcher {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Run.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            StubServer server = StubServer.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int screen = 0; screen < 3 && activity != null; screen++) {
                print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog instanceof AlertDialog && dialog.isShowing()) {
                    print("dialog", dialog.getWindow().getDecorView());
                    System.out.println("> 同意");
                    ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                Intent next = null;
                for (int i = 0; i < 300 && next == null; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    next = shadowOf(activity).getNextStartedActivity();
                    Thread.sleep(20);
                }
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            server.stop();
        }

        static void print(String title, View root) {
            System.out.println("== " + title);
            walk(root);
        }

        static void walk(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof EditText) {
                System.out.println("[" + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
            } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    walk(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
