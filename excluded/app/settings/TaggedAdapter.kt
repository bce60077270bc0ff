/*
 * Implements several unrelated callback interfaces with one class. Each constructor stores a
 * numeric tag and a target object, and each method casts target to the type that method expects.
 * The tag only steers k, onMenuItemSelected and onMenuModeChange; every other method relies on the
 * cast alone. An instance therefore serves only the methods matching the constructor that built
 * it: the metadata Bundle backs b, c and d, the settings File backs readCachedSettings, and the
 * HashSet backs unmodifiableKeys. Calling any other method throws ClassCastException.
 */
package app.settings

import a5.i as a5i
import a9.j_2
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.Insets
import androidx.core.view.d_2
import androidx.core.view.g2_2
import androidx.core.view.u_2
import androidx.fragment.app.c0_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.nonagon.signalgeneration.o_2
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.ads.av0
import com.google.android.gms.internal.ads.ht
import com.google.android.gms.internal.ads.ie0
import com.google.android.gms.internal.ads.j20
import com.google.android.gms.internal.ads.nt0
import com.google.android.gms.internal.ads.qe
import com.google.android.gms.internal.ads.ua
import com.google.android.gms.internal.ads.y31
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.sessions.settings.g_2
import h.j0_2
import h.k0_2
import h1.h_2
import ads.client.r_2
import org.json.JSONObject
import t0.w_2
import v7.y_2
import x7.u1_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shared implementation of several callbacks; [tag] selects the behaviour and
 * [target] is the object that behaviour works on.
 */
class TaggedAdapter(
    @JvmField val target: Any?,
    @JvmField val tag: Int,
) : u_2,
    MenuBuilder.Callback,
    d_2,
    nt0,
    g_2,
    a5i,
    w_2,
    ht {
    /**
     * Tag 0 with an empty HashSet, which unmodifiableKeys later wraps.
     */
    constructor() : this(
        tag = 0,
        target = HashSet<Any?>()
    )
    /**
     * Falls back to Bundle.EMPTY when the app declares no metadata, so b, c and d return null
     * instead of failing on a null target.
     */
    constructor(context: Context) : this(
        tag = 18,
        target = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY
    )
    /**
     * The target is the settings JSON file inside the directory holder.c, which readCachedSettings
     * opens.
     */
    constructor(holder: a8.e_2) : this(
        tag = 13,
        target = File(holder.c as File, "com.crashlytics.settings.json")
    )

    /**
     * Passes the pager's E plus one to G of the target, so 2 becomes 3, and always reports the
     * action as handled.
     */
    override fun f(v: View): Boolean {
        val nextPage: Int = (v as ViewPager2).E + 1
        (target as a0.d_2).G(nextPage)
        return true
    }

    /**
     * Builds an encoder over a StringWriter from the four fields of the j8.d_2 target and writes
     * the object. An IOException is swallowed, so the caller gets whatever text was written before
     * the failure, possibly an empty string.
     */
    fun serialize(`object`: Any?): String {
        val stringWriter = StringWriter()

        try {
            val config: j8.d_2 = target as j8.d_2
            val encoder: j8.e_2 = j8.e_2(stringWriter, config.a, config.b, config.c, config.d)
            encoder.h(`object`)
            // Flushing before toString moves any buffered output into the writer, so the returned
            // text is complete.
            encoder.j(); encoder.b.flush()
        } catch (ignored: IOException) {}

        return stringWriter.toString()
    }

    constructor(view: TextView) : this(
        tag = 25,
        target = h_2(view)
    ) {
        // Runs after target is built, because a secondary constructor's body executes only after
        // the primary constructor it delegates to.
        u1_2.h(view, "textView cannot be null")
    }

    /**
     * The methods a, e, h and q cast target to ContentInfo.Builder, so they work only when this
     * call yields one.
     */
    constructor(data: ClipData, flags: Int) : this(
        tag = 6,
        target = androidx.core.view.c_2.q(data, flags)
    )

    /**
     * Each call builds a fresh ContentInfo from the builder's current state and returns it wrapped
     * twice.
     */
    override fun a(): androidx.core.view.g_2 {
        val info: ContentInfo = (target as ContentInfo.Builder).build()
        val compat = a6.c_2(info)

        return androidx.core.view.g_2(compat)
    }

    /**
     * Returns null for an absent key, so callers can tell "unset" apart from false; getBoolean on
     * its own would report false.
     */
    override fun b(): Boolean? {
        return if ((target as Bundle).containsKey("firebase_sessions_enabled")) {
            target.getBoolean("firebase_sessions_enabled")
        } else null
    }

    /**
     * An absent key gives null rather than the 0.0 that getDouble would return.
     */
    override fun c(): Double? {
        return if ((target as Bundle).containsKey("firebase_sessions_sampling_rate")) {
            target.getDouble("firebase_sessions_sampling_rate")
        } else null
    }

    /**
     * The metadata holds whole seconds; for example, 1800 becomes a 30-minute Duration. If the
     * value is stored under a type other than int, getInt reads it as 0, giving a zero duration.
     */
    override fun d(): Duration? {
        return if ((target as Bundle).containsKey("firebase_sessions_sessions_restart_timeout")) {
            val value: Int = target.getInt("firebase_sessions_sessions_restart_timeout")

            value.toDuration(DurationUnit.SECONDS)
        } else null
    }

    override fun e(extras: Bundle) {
        androidx.core.view.c_2.A(target as ContentInfo.Builder, extras)
    }

    /**
     * Only settings version 3 gets the b7.f(7) transform. Any other version is logged and falls
     * back to m8.d_2(0). A JSON object without "settings_version" makes getInt throw a
     * JSONException before either branch runs.
     */
    fun parseSettings(json: JSONObject): c8.a_2 {
        val version: Int = json.getInt("settings_version")
        val transform: c8.b_2 = when (version) {
            3 -> b7.f(7)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                    null,
                )
                m8.d_2(0)
            }
        }
        return transform.e(target as y_2, json)
    }

    /**
     * Returns Unit at once and never suspends.
     */
    override suspend fun g(): Any? {
        return Unit
    }

    /**
     * Returns null when the file is missing. It also returns null after logging any exception
     * raised while reading or parsing, so a corrupt cache acts the same as no cache.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)

        var fileInputStream: FileInputStream? = null

        try {
            val file: File = target as File
            return if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)

                null
            } else {
                fileInputStream = FileInputStream(file)
                JSONObject(v7.f.j(fileInputStream))
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including the early return. The stream is still null here when
            // the file does not exist.
            v7.f.c(fileInputStream, "Error while closing settings cache file.")
        }

        return null
    }

    override fun h(uri: Uri) {
        androidx.core.view.c_2.z(target as ContentInfo.Builder, uri)
    }

    /**
     * Wraps the result in ie0 with 29 and hands it to u1 while holding the target's lock, the same
     * lock y uses.
     */
    override fun i(result: Any?) {
        val future: y31 = target as j20

        synchronized(future) { future.u1(ie0(result as o_2, 29)) }
    }

    /**
     * Ignores all four arguments and calls d0 only when E is non-null.
     */
    override fun j(message: String?, code: Int, detail: String?, flag: Boolean) {
        (target as com.google.android.gms.ads.internal.overlay.b_2).E?.d0()
    }

    override fun k(v: View, insets: g2_2): g2_2 {
        when (tag) {
            2 -> {
                // rect is null when insets.a.j() equals Insets.NONE; otherwise the four inset values
                // become left, top, right and bottom.
                val rect = if (!insets.a.j().equals(Insets.NONE)) {
                    Rect(insets.b(), insets.d(), insets.c(), insets.a())
                } else null
                // The insets are returned unchanged, so they are not consumed here.
                val owner = target as j_2
                owner.z0 = rect
                owner.i()
                return insets
            }
            17 -> {
                // applied stays null unless the bar fits system windows. H, the draw flag and
                // layout change only when applied differs from the stored H, so repeated identical
                // insets trigger no relayout. The original insets are returned either way.
                with((target as AppBarLayout)) {
                    var applied: g2_2? = null
                    if (fitsSystemWindows) {
                        applied = insets
                    }
                    if (!(H == applied)) {
                        H = applied
                        val willNotDraw = !(V != null && f() > 0)
                        setWillNotDraw(willNotDraw)
                        requestLayout()
                    }

                    return insets
                }
            }
            else -> {
                // Covers every tag other than 2 and 17. When the insets equal the stored O,
                // nothing is dispatched and the same insets are returned.
                with(target as CoordinatorLayout) {
                    var applied = insets
                    if (O != insets) {
                        O = insets
                        val hasTopInset: Boolean = insets.d() > 0
                        P = hasTopInset
                        // For example, d() = 24 keeps drawing enabled. With d() = 0 and no
                        // background, the view is marked will-not-draw.
                        setWillNotDraw(!hasTopInset && background == null)
                        // Dispatch is skipped entirely when the incoming insets already report m()
                        // as true.
                        if (!insets.a.m()) {
                            val count: Int = getChildCount()
                            var index: Int = 0
                            while (index < count) {
                                val child: View = getChildAt(index)
                                if (child.getFitsSystemWindows()
                                    && (child.getLayoutParams() as androidx.coordinatorlayout.widget.c_2).a != null
                                ) {
                                    // Each behavior gets the insets in turn until one consumes them.
                                    applied = (child.getLayoutParams() as androidx.coordinatorlayout.widget.c_2).a
                                        .onApplyWindowInsets(this, child, applied)
                                    if (applied.a.m()) {
                                        break
                                    }
                                }
                                // Only children that fit system windows and have a non-null
                                // behaviour take part. The value returned is whatever the last
                                // behaviour produced.
                                index++
                            }
                        }
                        requestLayout()
                    }
                    return applied
                }
            }
        }
    }

    /**
     * Sends the target TelemetryData over the client's binder proxy. The parcel starts with the
     * interface token, then a presence flag: 0 alone for null, or 1 followed by the parcelled
     * data.
     */
    override fun l(client: Any?, source: Any?) {
        val gmsClient: b5.e_2 = client as d5.d_2
        val taskSource: w5.g_2 = source as w5.g_2
        val proxy: ua = gmsClient.t() as d5.a_2
        val parcel: Parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.D)
        val telemetry: TelemetryData? = target as TelemetryData?
        if (telemetry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            telemetry.writeToParcel(parcel, 0)
        }

        try {
            // Transaction 1, sent as a one-way call.
            proxy.C.transact(1, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            // Recycles the parcel even if transact throws. In that case taskSource.a(null) below
            // is never reached.
            parcel.recycle()
        }

        taskSource.a(null)
    }

    /**
     * With tag 4, each toolbar listener is tried in turn and the first whose a.o() returns true
     * handles the item. Otherwise the item goes to m0's a.f as an options-panel selection. With no
     * e0 callback, or with any other tag, the result is false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, menuItem: MenuItem): Boolean {
        when (tag) {
            4 -> {
                val actionMenuView: ActionMenuView = target as ActionMenuView
                val callback: TaggedAdapter? = actionMenuView.e0
                return if (callback != null) {
                    val toolbar: Toolbar = callback.target as Toolbar
                    val listeners = toolbar.k0.D as CopyOnWriteArrayList<*>
                    var handled = false

                    for (listener in listeners) {
                        if ((listener as c0_2).a.o()) {
                            handled = true
                            break
                        }
                    }

                    if (handled) {
                        true
                    } else {
                        val menuBuilderCallback: j0_2? = toolbar.m0
                        menuBuilderCallback != null && menuBuilderCallback.a.f
                            .onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem)
                    }
                } else false
            }
            else -> return false
        }
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        when (tag) {
            4 -> {
                // With tag 4, the mode change is forwarded only when W is set.
                val callback: MenuBuilder.Callback? = (target as ActionMenuView).W
                callback?.onMenuModeChange(menu)
            }
            else -> {
                // 108 is the support action bar's panel feature id.
                with(target as k0_2) {
                    // If e.a.s() is true, the panel is reported closed. Otherwise it is reported
                    // opened only when onPreparePanel returns true.
                    if (e.a.s()) {
                        f.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                    } else if (f.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
                        f.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                    }
                }
            }
        }
    }

    /**
     * Returns a read-only view rather than a copy, so later changes to the set show through it.
     * The lock covers only the creation of the wrapper.
     */
    fun unmodifiableKeys(): Set<Any?> {
        @Suppress("UNCHECKED_CAST")
        val set = target as HashSet<Any?>
        synchronized(set) {
            return Collections.unmodifiableSet(set)
        }
    }

    override fun q(flags: Int) {
        androidx.core.view.c_2.y(target as ContentInfo.Builder, flags)
    }

    /**
     * th.message may be null. It is wrapped in av0 with 8 and passed to u1 under the same lock i
     * uses.
     */
    override fun y(th: Throwable) {
        val future: y31 = target as j20
        val message = th.message
        synchronized(future) {
            future.u1(av0(message, 8))
        }
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on others. Nothing in this
         * class assigns it.
         */
        @Volatile
        @JvmField
        var instance: TaggedAdapter? = null
    }

    constructor(view: WebView) : this(
        tag = 15,
        target = view
    ) {
        // Loads the ad flags for this context and reads two flag values.
        qe.a(view.context)
        // Both results are discarded. The casts only check the flag types and throw if a flag
        // holds a different type.
        r_2.d.c.a(qe.G8) as Int
        r_2.d.c.a(qe.H8) as Boolean
    }
}
