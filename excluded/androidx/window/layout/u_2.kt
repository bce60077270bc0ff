package androidx.window.layout

/**
 * Exposes a_2.a as b once the object is first accessed.
 */
object u_2 {
    init {
        v_2::class.simpleName
    }

    @JvmField
    val b: a_2 = a_2.a
}
