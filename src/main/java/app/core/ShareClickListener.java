/*
 * Opens the system share sheet when a dialog button is clicked, sending the stored text as a
 * plain-text ACTION_SEND intent wrapped in a chooser titled "Share via".
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import ads.runtime.AppController;

public final class ShareClickListener implements DialogInterface.OnClickListener {
    public final ShareTarget owner;
    public final String text;

    public ShareClickListener(ShareTarget shareTarget, String text) {
        this.owner = shareTarget;
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareTarget shareTarget = this.owner;
        shareTarget.getClass();
        PrefsCache prefsCache = AppController.INSTANCE.prefsCache;
        // The clicked button index is ignored, and the owner's context launches the chooser
        // through PrefsCache.startActivity.
        PrefsCache.startActivity(shareTarget.context, Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, this.text), "Share via"));
    }
}
