/*
 * Base screen that manages the ad view lifecycle and a loading state. loadAd remembers the ad view
 * id so that the pause, resume and destroy callbacks can forward to that view. The context is
 * wrapped with ViewPump, and the logger is flushed on start and stop. setLoading switches between
 * a loader view and a main view that subclass layouts must contain. Most lifecycle overrides are
 * final, leaving only onCreate and onResume for subclasses.
 */
package au.com.evnelia.app.rahoo

import adrequest.RequestBuilder
import adview.AdLoadRequest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import logging.Logger
import parcel.ParcelReader
import app.ui.ViewUtils

abstract class BaseActivity : AppCompatActivity() {

    @JvmField
    var adViewId: Int? = null
    @JvmField
    var loading = false

    fun navigateHome() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    // Quitting goes through the exit screen.
    fun quitApplication() {
        startActivity(Intent(this, ExitActivity::class.java))
        finish()
    }

    fun loadAd(adId: Int) {
        adViewId = adId

        try {
            val adView = findViewById<AdView>(adId)
            val adRequest = RequestBuilder(8).apply {
                // When this check passes, the request carries npa set to "1" in an extras bundle.
                if (ParcelReader.shouldRequestNpa()) {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    addExtrasBundle(extras)
                }
            }
            adView.loadAd(AdLoadRequest(adRequest))
        } catch (e: Exception) {
            Logger.logError(e, "BA_rAV_lA")
            try {
                findViewById<AdView>(adId).visibility = View.GONE
            } catch (e: Exception) {
                Logger.logError(e, "BA_hAVQ")
            }
        }
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        // Both views must be in the current layout; a null from findViewById makes the visibility
        // writes throw, and nothing catches that here.
        val loadingView = findViewById<View>(R.id.id_cal_loader)
        val mainView = findViewById<View>(R.id.id_cal_main)

        if (loading) {
            loadingView.visibility = View.VISIBLE
            mainView.visibility = View.GONE
            // Only the loading branch calls setupToolbar; the other branch only restyles the main
            // toolbar.
            ViewUtils.styleToolbar(this, R.id.compatToolbarLoading)
            ViewUtils.setupToolbar(this, R.id.compatToolbarLoading)
        } else {
            loadingView.visibility = View.GONE
            mainView.visibility = View.VISIBLE
            ViewUtils.styleToolbar(this, R.id.compatToolbar)
        }
    }

    final override fun attachBaseContext(baseContext: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(baseContext))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onDestroy() {
        adViewId?.let {
            try {
                // A missing view is skipped by the null check; exceptions from destroy are logged,
                // not rethrown.
                findViewById<AdView>(it)?.destroy()
            } catch (e: Exception) {
                Logger.logError(e, "BA_oD_aD")
            }
        }
        super.onDestroy()
    }

    final override fun onPause() {
        adViewId?.let {
            try {
                findViewById<AdView>(it)?.pause()
            } catch (e: Exception) {
                Logger.logError(e, "BA_pAv")
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adViewId?.let {
            try {
                // The ad is paused before super.onPause and resumed after super.onResume.
                findViewById<AdView>(it)?.resume()
            } catch (e: Exception) {
                Logger.logError(e, "BA_rAv")
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // Flushed on both start and stop, so buffered log entries are written out at each
        // visibility change.
        Logger.flush()
    }

    final override fun onStop() {
        super.onStop()
        Logger.flush()
    }
}
