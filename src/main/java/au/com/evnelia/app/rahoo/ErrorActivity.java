/*
 * Shows an error screen whose text depends on ParcelReader.shouldRequestNpa(), with a restart
 * button driven by a NavigationClickListener given 3; back quits the application.
 */
package au.com.evnelia.app.rahoo;

import android.os.Bundle;
import android.widget.TextView;

import app.ui.NavigationClickListener;
import app.ui.ViewUtils;

import parcel.ParcelReader;

public class ErrorActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onBackPressed() {
        // Back quits instead of returning to the screen that opened this one.
        quitApplication();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ViewUtils.styleToolbar(this, R.id.compatToolbar);
        ViewUtils.setupToolbar(this, R.id.compatToolbar);
        TextView errorDesc = findViewById(R.id.id_err_errorDescStr);

        // The message depends on ParcelReader.shouldRequestNpa().
        errorDesc.setText(
                ParcelReader.shouldRequestNpa() ?
                        getString(R.string.str_error_descPrivate) :
                        getString(R.string.str_error_desc)
        );
        findViewById(R.id.id_err_restart).setOnClickListener(new NavigationClickListener(this, 3));
    }
}
