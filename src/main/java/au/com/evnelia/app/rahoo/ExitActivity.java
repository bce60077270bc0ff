package au.com.evnelia.app.rahoo;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.ui.ViewUtils;

public class ExitActivity extends BaseActivity {

    public static final int INITIAL_ID = 0;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Initialization
        super.onCreate(savedInstanceState);

        // Inflate view
        setContentView(R.layout.activity_exit);

        // Bind title
        ViewUtils.styleToolbar(this, R.id.compatToolbar);

        // Set toolbar colors
        ViewUtils.setupToolbar(this, R.id.compatToolbar);

        // Set texts
        TextView textView = findViewById(R.id.id_exit_title);
        // The title and description strings contain HTML markup, so they are rendered through
        // Html.fromHtml instead of set as plain text.
        textView.setText(Html.fromHtml(getString(R.string.str_exit_title)));
        textView = findViewById(R.id.id_exit_desc);
        textView.setText(Html.fromHtml(getString(R.string.str_exit_desc)));

        // Set click listener for exit button
        findViewById(R.id.id_exit_close).setOnClickListener((v) -> navigateHome());
    }

    @Override
    public final void onBackPressed() {
        // Back does the same as the exit button, so both paths go through navigateHome().
        navigateHome();
    }
}
