package com.eldaria.as_pet_club.Community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.eldaria.as_pet_club.R;
import com.eldaria.as_pet_club.ServerTest;
import com.eldaria.pattonutil1_0.views.BottomAlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the community and pet tests share: dialogs, rows, and pictures a camera or gallery would give. */
public abstract class CommunityTest extends ServerTest {

    /** Waits until no 加载中 dialog shows, that is until the request a click sent has been answered. */
    protected static void settle() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    protected static Dialog lastDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the "为您推荐" dialog a follow shows, and gives its list of pets. */
    protected static LinearLayout recommended() {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof BottomAlertDialog && d.isShowing()) found[0] = d;
            }
            return found[0] != null;
        });
        LinearLayout pets = found[0].findViewById(R.id.ll_pets);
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
        return list.getAdapter().getView(i, null, list);
    }

    protected static void click(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A w x h JPEG written to file, as a camera leaves it. */
    protected static File picture(File file, int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 138, 61));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }
}
