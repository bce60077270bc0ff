package holder;

import android.app.Activity;

/**
 * The activity an install reports to. The reference is strong because the receiver must reach
 * the activity when the installer answers; it keeps the activity alive until then.
 */
public final class ActivityHolder {

    /**
     * Typed Object; readers cast it back to Activity, which the constructor guarantees.
     */
    public final Object activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
