/*
 * Value holder for the display feature list; equality, hashing and text all come from that list
 * alone.
 */
package androidx.window.layout

public class WindowLayoutInfo(
    @JvmField public val displayFeatures: List<*>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This needs an exact class match, so a subclass instance never equals a base instance
        // even when the lists match.
        if (other != null && WindowLayoutInfo::class.java == other.javaClass) {
            other as WindowLayoutInfo
            return displayFeatures == other.displayFeatures
        }
        return false
    }

    override fun hashCode(): Int {
        return displayFeatures.hashCode()
    }

    override fun toString(): String {
        // Two features a and b print as WindowLayoutInfo{ DisplayFeatures[a, b] }.
        return displayFeatures.joinToString(
            separator = ", ",
            prefix = "WindowLayoutInfo{ DisplayFeatures[",
            postfix = "] }"
        )
    }
}
