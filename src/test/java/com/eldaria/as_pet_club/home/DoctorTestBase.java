package com.eldaria.as_pet_club.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldaria.as_pet_club.ServerTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers the doctor screens' tests share: rows, list dialogs, intents. */
public abstract class DoctorTestBase extends ServerTest {

    protected static Intent open(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * A list with no adapter yet counts as zero rows, so a screen that is still loading reads as
     * empty instead of throwing.
     */
    protected static int rows(AdapterView<?> list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** The text of the view with this id in row position of list. */
    protected static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    protected static void clickRow(AdapterView<?> list, int position) {
        // The row view is built fresh from the adapter so the item listener gets a real view.
        // Idling the main looper runs whatever the click posted before the test reads the result.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog dialog() {
        // This is whichever dialog was shown last by any screen. The cast throws if that dialog is
        // not an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks item `which` of the list dialog on screen. */
    protected static void choose(int which) {
        ListView items = dialog().getListView();
        clickRow(items, which);
    }

    protected static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands result back to activity for the request it made with intent (startActivityForResult). */
    protected static void answer(Activity activity, Intent request, int resultCode, Intent result) {
        // Results are passed by hand because an activity started for result does not deliver one
        // on its own under Robolectric.
        shadowOf(activity).receiveResult(request, resultCode, result);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
