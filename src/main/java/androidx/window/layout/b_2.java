package androidx.window.layout;

import android.app.Activity;

public interface b_2 {
    /**
     * Accepts an updated value.
     * @param activity The activity the value belongs to.
     * @param value The new value to update the consumer with.
     */
    void a(Activity activity, x_2 value);
}
