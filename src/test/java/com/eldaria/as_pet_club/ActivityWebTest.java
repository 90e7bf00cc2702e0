/*
 * Checks the web screen: an intent with a title and a URL makes it show that title, load that URL
 * into a WebView nested under the ll_web container, and finish when the back icon is tapped.
 */
package com.eldaria.as_pet_club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ActivityWebTest extends ServerTest {

    /**
     * Depth-first search that returns the first WebView in child order, or null if there is none;
     * the loop condition stops at once on any view that is not a ViewGroup.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsThePageUnderItsTitleAndBackCloses() {
        ActivityWeb activity = start(ActivityWeb.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWeb.class)
                .putExtra("title", "用户协议").putExtra("url", "http://app.demo-host.example/UserAgreement.html"));
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = findWebView(activity.findViewById(R.id.ll_web));
        // The Robolectric shadow records the URL passed to loadUrl without fetching it, so this
        // checks the address the activity asked for.
        assertEquals("http://app.demo-host.example/UserAgreement.html", shadowOf(web).getLastLoadedUrl());
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }
}
