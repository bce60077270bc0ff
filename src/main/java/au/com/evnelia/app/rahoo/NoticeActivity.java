/*
 * Shows a notice page. onCreate styles the toolbar, enables the up button and loads a privacy URL
 * from string resources into a WebView with JavaScript and pinch zoom turned on. A
 * HostWebViewClient built with the privacy host is attached before the load. The description text
 * is rendered from HTML, and tapping it passes the same URL to openLink, which opens it in an
 * external viewer and logs the event. The toolbar up item returns to the parent activity.
 */
package au.com.evnelia.app.rahoo;

import logging.Logger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.ViewUtils;

import androidx.core.app.NavUtils;

import androidx.appcompat.app.ActionBar;

import web.HostWebViewClient;

public class NoticeActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;

    @Override
    public final void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_notice );

        // Style up and set the toolbar
        ViewUtils.styleToolbar( this, R.id.compatToolbar );

        // Add the tool bar back button
        ActionBar supportActionBar = getSupportActionBar();
        if ( supportActionBar != null ) supportActionBar.setDisplayHomeAsUpEnabled( true );

        // set the app toolbar along with title
        ViewUtils.setupToolbar( this, R.id.compatToolbar );

        final String url = getString( R.string.str_privacy_url );
        final String privacyHost = getString( R.string.str_privacy_host );

        // Clicking the notice description opens the notice link in a browser
        final TextView errorDesc = findViewById( R.id.id_notice_errorDescStr );
        final Spanned fromHtml = Html.fromHtml( getString( R.string.str_notice_desc ) );
        errorDesc.setText( fromHtml );
        errorDesc.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                NoticeActivity.this.openLink( url );
            }
        } );

        // Only the web view is shown at start, and this method never switches to the error view.
        findViewById( R.id.id_notice_web_view ).setVisibility( View.VISIBLE );
        findViewById( R.id.id_notice_err_view ).setVisibility( View.GONE );

        final WebView webView = findViewById( R.id.id_notice_web_view );
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled( true );

        webSettings.setBuiltInZoomControls( true );
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls( false );

        // The client is set before loadUrl so it also handles the first page load; it gets the
        // host read from resources.
        webView.setWebViewClient( new HostWebViewClient( this, privacyHost ) );
        webView.loadUrl( url );
    }

    // support the back key
    @Override
    public final boolean onOptionsItemSelected( MenuItem item ) {
        if ( item.getItemId() == android.R.id.home ) {
            NavUtils.navigateUpFromSameTask( this );
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    public final void openLink( final String url ) {
        try {
            // This tag is used only for the success event; the catch block logs under a different
            // tag.
            final String LOG_TAG = "NA_sIB_s";

            Intent intent = new Intent( Intent.ACTION_VIEW );
            intent.setData( Uri.parse( url ));
            startActivity( intent );

            String namePair = getString( R.string.app_name );
            // The logged value joins the app name and the URL with a pipe, as "name|url".
            Logger.logEvent( LOG_TAG, "a", namePair + "|" + url );

        } catch (Exception e) {
            // Any failure, such as no activity able to handle the view intent, is logged and
            // swallowed, so the notice screen stays open.
            Logger.logException( e, "NA_sIB" );
        }
    }
}
