package androidx.window.layout;

import android.app.Activity;

public interface s_2 {
    void a(s0.a_2 listener);

    void b(Activity activity, o.a_2 executor, androidx.fragment.app.u_2 callback);
}
