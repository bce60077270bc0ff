/*
 * Robolectric tests that start NoticeActivity and check four things: its WebView setup, the
 * description text that opens the privacy URL in a browser, which links the WebView keeps and
 * which it sends out, and the swap to the error view when the page fails. Each test takes the
 * WebViewClient the activity installed from the WebView's shadow and calls it directly with
 * hand-built request and error objects, so no network is used. Browser launches are read back, one
 * at a time, from the activity's queue of started intents.
 */
package au.com.evnelia.app.rahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    private NoticeActivity activity;
    private WebView webView;
    private String url;

    @Before
    public void open() {
        // The reset runs before the activity starts, so the activity is built on what AppRun.reset
        // leaves rather than on what an earlier test left.
        AppRun.reset();
        activity = AppRun.start(NoticeActivity.class);
        webView = activity.findViewById(R.id.id_notice_web_view);
        // The expected address is read from the same string resource, so the tests follow the
        // resource instead of holding a copy of the URL.
        url = activity.getString(R.string.str_privacy_url);
    }

    @Test
    public void loadsThePrivacyPageAndOpensTheDescriptionOutside() {
        // The shadow records the last loadUrl call, so the page must already be requested by the
        // time setup returns.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertFalse(webView.getSettings().getDisplayZoomControls());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_notice_err_view).getVisibility());

        // The description is rendered from HTML, then a tap hands the page to a browser.
        TextView description = activity.findViewById(R.id.id_notice_errorDescStr);
        // No '<' in the shown text means the markup was rendered rather than displayed as raw
        // tags; the length check rules out an empty text that would pass the first check.
        assertFalse(description.getText().toString().contains("<"));
        assertTrue(description.getText().length() > 0);
        description.performClick();
        // getNextStartedActivity removes the intent from the queue; a null here means the click
        // started nothing and the next line fails.
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse(url), browse.getData());
    }

    @Test
    public void linksOnThePrivacyHostStayAndOthersOpenOutside() {
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The request forms are the ones a current WebView calls; they reach the String forms.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://LOCALHOST/privacy/more", true)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        String elsewhere = "https://example.com/terms";
        // A true return means the client took the link away from the WebView and started a viewer
        // for it instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(elsewhere, true)));
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals(Uri.parse(elsewhere), browse.getData());
    }

    @Test
    public void aMainFrameErrorShowsTheErrorViewInsteadOfThePage() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View errorView = activity.findViewById(R.id.id_notice_err_view);

        // A failed image or script inside the page leaves the page shown.
        client.onReceivedError(webView, request(url + "logo.png", false), error());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, errorView.getVisibility());

        // The same error on the page URL as a main-frame request is what hides the WebView and
        // shows the error view.
        client.onReceivedError(webView, request(url, true), error());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, errorView.getVisibility());
    }

    /**
     * Only the URL and the main-frame flag vary between calls; the other members return fixed
     * values that none of these tests check.
     */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * A fixed host-lookup failure; the tests check only which view is visible, not how the error
     * code or text is shown.
     */
    private static WebResourceError error() {
        return new WebResourceError() {
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }
}
