package web;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.evnelia.app.rahoo.NoticeActivity;
import au.com.evnelia.app.rahoo.R;

/**
 * Keeps pages of the privacy host in the notice's WebView and opens any other link outside. The
 * String forms below are the ones WebViewClient calls on every API level (for errors, of the main
 * frame only).
 */
@SuppressWarnings("deprecation")
public final class HostWebViewClient extends WebViewClient {
    public final NoticeActivity activity;
    public final String host;

    public HostWebViewClient(NoticeActivity activity, String host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL without a host, such as mailto: or tel:, gives null here and is opened outside.
        if (host.equalsIgnoreCase(Uri.parse(url).getHost())) {
            // false lets the WebView load the page itself.
            return false;
        }
        activity.openLink(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error view takes the WebView's place for any main-frame error.
        activity.findViewById(R.id.id_notice_err_view).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.id_notice_web_view).setVisibility(View.GONE);
    }
}
