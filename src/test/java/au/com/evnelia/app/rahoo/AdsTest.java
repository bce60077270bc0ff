/*
 * Checks the home screen's banner in MainActivity. The banner request carries the "npa" extra "1"
 * when the country from the SIM, else the network, else the default locale is in CountryCodes'
 * list, and no such extra otherwise. The AdView must pause, resume and be destroyed with the
 * activity, and a banner id absent from the layout must only be logged. setUp stores a manual
 * place and computes the sun times first, so the home screen has data to show; tearDown restores
 * the default locale, which the tests change.
 */
package au.com.evnelia.app.rahoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.Locale;

import app.location.SunCalendar;
import app.ui.CountryCodes;

/** The home screen's banner, non-personalised in the listed privacy countries. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Locale.setDefault changes the whole JVM, so the starting locale is kept and restored after
     * each test.
     */
    private final Locale savedLocale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        AppRun.reset();
        // A manual place avoids any device location lookup.
        AppRun.manualLocation("28.62", "77.2");
        assertTrue(SunCalendar.refreshSunTimes());
    }

    @After
    public void tearDown() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void homeBannerIsNonPersonalisedInListedCountries() {
        // The locale counts only when the SIM and the network give no country.
        assertEquals("1", npaOfHomeBanner(Locale.GERMANY, "", ""));
        // An unlisted country adds no "npa" extra at all rather than a "0".
        assertNull(npaOfHomeBanner(Locale.US, "", ""));
        // The SIM comes first, then the network.
        assertEquals("1", npaOfHomeBanner(Locale.US, "de", ""));
        // A SIM country outside the list wins even over a listed network country.
        assertNull(npaOfHomeBanner(Locale.GERMANY, "us", "de"));
        // An empty SIM country falls through to the network's.
        assertEquals("1", npaOfHomeBanner(Locale.US, "", "de"));
    }

    @Test
    public void bannerFollowsTheActivityLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView adView = controller.get().findViewById(R.id.mainAdView);
        // The activity has sent the banner its request by the end of setup.
        assertNotNull(adView.request);

        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);
        controller.pause().stop().destroy();
        assertTrue(adView.destroyed);
    }

    @Test
    public void missingAdViewIdHidesNothingAndKeepsTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // The calendar's banner id is not in the home layout.
        activity.loadAd(R.id.calendarAdView);

        View banner = activity.findViewById(R.id.mainAdView);
        // A missing id hides neither the existing banner nor the drawer.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_drawer_layout).getVisibility());
        // The lifecycle calls reach no view and do not fail either.
        controller.pause().resume().pause().stop().destroy();
        // The failure appears only as a log entry under the app's tag.
        assertTrue(ShadowLog.getLogsForTag("Rahoo").stream().anyMatch(log -> log.msg.contains("BA_rAV_lA")));
    }

    @Test
    public void countryCodesMatchListedCodesInAnyCase() {
        assertTrue(CountryCodes.isCountryListed("DE"));
        assertTrue(CountryCodes.isCountryListed("de"));
        assertTrue(CountryCodes.isCountryListed("At"));
        // The last entry of the list.
        assertTrue(CountryCodes.isCountryListed("br"));
        assertFalse(CountryCodes.isCountryListed("US"));
        assertFalse(CountryCodes.isCountryListed("IN"));
        // A null code gives false rather than throwing.
        assertFalse(CountryCodes.isCountryListed(null));
    }

    /**
     * Sets the locale and both telephony countries, starts a fresh MainActivity and reads the
     * extra from its banner request; an empty country string counts as none.
     */
    private static String npaOfHomeBanner(Locale locale, String simCountry, String networkCountry) {
        Locale.setDefault(locale);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        ShadowTelephonyManager shadow = shadowOf(telephony);
        shadow.setSimCountryIso(simCountry);
        shadow.setNetworkCountryIso(networkCountry);
        SunCalendar.lastDisplayedTime = System.currentTimeMillis();

        MainActivity activity = AppRun.start(MainActivity.class);
        AdView adView = activity.findViewById(R.id.mainAdView);
        // A missing key gives null, which the unlisted cases assert.
        return adView.request.builder.extras.getString("npa");
    }
}
