/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, send a back key
 * from a background thread, and stop an EditText from raising the keyboard on focus. Each method
 * works alone, with no shared state.
 */
package com.eldaria.as_pet_club.local;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public abstract class KeyBoardUtils {
	/**
	 * To open the keyboard
	 */
	public static void openKeyboard(Context  mContext, View view) {

		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
		// The toggle after the forced show can hide the keyboard again if it was already shown.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Close the keyboard
	 */
	public static void closeKeyboard(Context  mContext, View view){
		// A null context or view, or a missing input service, makes this a no-op. Flag 0 hides the
		// keyboard even if it was shown with SHOW_FORCED.
		if (null != mContext && null != view) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
			if (null != imm) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}

	}

	
	public static void hideKeyboard(final Activity activity) {
	    // The key is sent on a new thread because Instrumentation rejects its synchronous key
	    // methods on the main thread. The back key then acts as a user press would, and failures
	    // are only printed.
	    new Thread(){
	        @Override
	        public void run() {
	            try {
	                //Simulates the back button click
	                Instrumentation inst = new Instrumentation();
	                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	        };
	    }.start();
	}

	public static void closeKeyboard(
			Context mContext,
			View view,
			ResultReceiver resultReceiver) {
		if (null != mContext && null != view) {
			InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// This variant hides the keyboard only when a ResultReceiver is given and the input
			// method is active; the receiver is then told the outcome.
			if (null != imm && null != view && null != resultReceiver && imm.isActive()) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
			}
		}
	}

	public static void forbidIme(EditText view) {
		// On API 10 and below the key listener is removed, which blocks typing altogether. Later
		// versions reach the focus setting by reflection under its older or newer name, and any
		// failure is only printed.
		if (Build.VERSION.SDK_INT<= 10) {
			view.setKeyListener(null);
		} else {

			String methodName = Build.VERSION.SDK_INT > 15 ? "setShowSoftInputOnFocus" : "setSoftInputShownOnFocus";

			try {
				Method  cMethod = EditText.class.getMethod(methodName, boolean.class);
				cMethod.setAccessible(true);
				cMethod.invoke(view, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
