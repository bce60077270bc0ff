package androidx.window.layout;

import android.os.Build;

import androidx.window.extensions.layout.WindowLayoutComponent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Checks whether a valid {@link WindowLayoutComponent} implementation is available on the device
 * and gives access to it.
 */
public final class SafeWindowLayoutComponentProvider {
    /**
     * Loaded lazily on first getValue, so the component is only resolved when someone asks for it.
     */
    public static final Lazy windowLayoutComponent = LazyKt.lazy(SafeWindowLayoutComponentProvider$windowLayoutComponent$2.B);

    /**
     * Returns whether a valid WindowLayoutComponent can be loaded with the given class loader.
     */
    public static boolean canUseWindowLayoutComponent(ClassLoader loader) {
        boolean isClassValid = false;
        // Below API 24 every check is skipped and the answer is always false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The checks short-circuit in order, so a later check runs only if the earlier classes
            // were found.
            isClassValid = validate(new SafeWindowLayoutComponentProvider$isWindowLayoutProviderValid$1(loader)) && validate(new SafeWindowLayoutComponentProvider$isWindowExtensionsValid$1(loader)) && validate(
                    new SafeWindowLayoutComponentProvider$isWindowLayoutComponentValid$1(loader)) && validate(new SafeWindowLayoutComponentProvider$isFoldingFeatureValid$1(loader));
        }
        return isClassValid;
    }

    public static WindowLayoutComponent getWindowLayoutComponent() {
        return (WindowLayoutComponent)windowLayoutComponent.getValue();
    }

    /**
     * Runs a check against the interface implementation that was able to be found. A missing
     * class or method makes the check fail.
     */
    public static boolean validate(Function0 validation) {
        try {
            return (Boolean) validation.invoke();
        } catch (Exception e) {
            // Only a missing class or method counts as "not available"; any other exception is
            // rethrown so real faults still surface.
            if (e instanceof ClassNotFoundException || e instanceof NoSuchMethodException) {
                return false;
            }
            throw e;
        }
    }
}
