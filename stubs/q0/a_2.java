// Stand-in for androidx.core:core-splashscreen's install step from API 31 (not buildable here,
// see p6.a_2). Without the platform splash screen API it switches themes as p6.a_2 does.
package q0;

import android.app.Activity;

public final class a_2 extends p6.a_2 {
    public a_2(Activity activity) {
        super(activity);
    }
}
