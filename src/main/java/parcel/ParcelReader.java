package parcel;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

import app.ui.CountryCodes;
import au.com.evnelia.app.rahoo.module.RahooApplication;

/**
 * The privacy-country check: ads are non-personalised, and the error screen words its message,
 * for a device in a country CountryCodes lists.
 */
public final class ParcelReader {

    /** The country of the SIM, else of the network, else of the locale. */
    public static boolean shouldRequestNpa() {
        // Without a telephony service both SIM and network are skipped and only the locale
        // decides.
        TelephonyManager telephony = (TelephonyManager) RahooApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephony == null ? null : telephony.getSimCountryIso();
        // An empty ISO code counts as none, so the network country is tried next.
        if ((country == null || country.isEmpty()) && telephony != null) {
            country = telephony.getNetworkCountryIso();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return CountryCodes.isCountryListed(country);
    }
}
