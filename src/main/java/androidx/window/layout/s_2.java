/*
 * Declares two operations: one takes a WindowLayoutInfo consumer alone, the other an activity,
 * executor and consumer.
 */
package androidx.window.layout;

import android.app.Activity;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public interface s_2 {
    void a(Consumer<WindowLayoutInfo> listener);

    void b(Activity activity, Executor executor, Consumer<WindowLayoutInfo> callback);
}
