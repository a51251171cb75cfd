/*
 * Opens the service agreement from the login screen and follows WebViewActivity's web page: its
 * title and finished progress, then a link within the page. Back steps through the page's history,
 * and close leaves at once. web() finds the page as the first child of its container.
 */
package com.solnotix.start;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnotix.AppTestBase;
import com.solnotix.activity.WebViewActivity;
import com.solnotix.activity.person.user.LoginActivity;

import org.junit.Test;

import stubdevice.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A titled web page with progress, back through its history, and close. */
public class WebPageTest extends AppTestBase {

    @Test
    public void agreementPageGoesBackThroughHistoryThenCloses() {
        host.launch(LoginActivity.class);
        host.tap("《用户服务协议》");
        assertTrue(host.top() instanceof WebViewActivity);
        assertEquals("《用户服务协议》", ((TextView) Host.find("tv_title")).getText().toString());
        assertNull(Host.find("number_pb"));     // loaded: the progress bar is gone
        WebView page = web();
        // The agreement loads from the app's assets and not from the server.
        assertEquals("file:///android_asset/gomeAgreement.html", page.getUrl());

        String next = server.base + "/pages/more.html?title=更多";
        // The client is called as a tapped link would be; true means the activity loads the url
        // itself, which settle then completes.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, next));   // a link in the page
        host.settle();
        assertEquals(next, page.getUrl());
        // Back returns to the earlier page while history remains, and the activity stays on top.
        host.back();
        assertEquals("file:///android_asset/gomeAgreement.html", page.getUrl());
        assertTrue(host.top() instanceof WebViewActivity);

        // Close leaves the web page even though history remains.
        host.tap("关闭");
        assertTrue(host.top() instanceof LoginActivity);
    }

    private static WebView web() {
        return (WebView) ((ViewGroup) Host.find("wv_detail")).getChildAt(0);
    }
}
