package com.eldaria.as_pet_club.Community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.as_pet_club.my.ActivityMyPet;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the community and pet tests share: dialogs, rows, and pictures a camera or gallery would give. */
public abstract class CommunityTest extends ServerTest {

    /** Waits until no 加载中 dialog shows, that is until the request a click sent has been answered. */
    protected static void settle() {
        // Only shown ProgressDialogs are counted. A click that sends no request and shows no
        // dialog returns at once.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    protected static Dialog lastDialog() {
        // The main looper is drained first, so a dialog posted by the last click has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the "为您推荐" dialog a follow shows, and gives its list of pets. */
    protected static LinearLayout recommended() {
        // An array, so the lambda can set it.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // No break: if more than one shows, the last in the list is used.
                if (d instanceof BottomAlertDialog && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        LinearLayout pets = found[0].findViewById(R.id.ll_pets);
        // Dismissed as a user would close it. The pet list is still returned for checks.
        found[0].dismiss();
        return pets;
    }

    /** Picks item which of the list dialog on top. */
    protected static void choose(int which) {
        ((AlertDialog) lastDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers yes to the question on top. */
    protected static void confirm() {
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, made by its adapter as the list would. */
    protected static View row(AdapterView<?> list, int i) {
        // Passing a null convertView builds a new view from the adapter's current data. Clicks on
        // it run the row's own listeners, not the list's item click.
        return list.getAdapter().getView(i, null, list);
    }

    protected static void click(View row, int id) {
        row.findViewById(id).performClick();
        // Drained, so work the click posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Publishes count posts of this category for the signed-in member's pet, as the pen does. */
    protected static void publish(String type, String petCode, int count) {
        for (int i = 1; i <= count; i++) {
            ActivityCommunityFabu fabu = start(ActivityCommunityFabu.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivityCommunityFabu.class).putExtra("type", type));
            // Each post gets its own text: 今天的第1条动态, 今天的第2条动态, and so on.
            type(fabu, R.id.ed_des, "今天的第" + i + "条动态");
            click(fabu, R.id.ll_pet);
            shadowOf(fabu).receiveResult(waitForStart(fabu, ActivityMyPet.class), Activity.RESULT_OK,
                    new Intent().putExtra("pet_code", petCode));
            click(fabu, R.id.tv_fabu);
            // Waits until the publish screen closes, so each post is saved before the next starts.
            waitFor(fabu::isFinishing);
        }
    }

    /** Pulls up to load more while the device has no network, then gives the network back. */
    protected static void loadMoreOffline(SwipeToLoadLayout swipe) {
        network(false);
        swipe.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The network comes back before returning, whatever the caller checks next.
        network(true);
    }

    /** Pulls up to load more while the server can't be reached; the server then starts again from its seed. */
    protected static void loadMoreFailing(SwipeToLoadLayout swipe) {
        server.stop();
        swipe.setLoadingMore(true);
        settle();
        // The restarted server starts from its seed, so anything published before is gone.
        startServer();
    }

    /** A w x h JPEG written to file, as a camera leaves it. */
    protected static File picture(File file, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 138, 61));
        // The folders are made first, so a path deeper than an existing folder still opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Failing writes end the test, so callers need no throws clause.
            throw new AssertionError(e);
        }
        return file;
    }
}
