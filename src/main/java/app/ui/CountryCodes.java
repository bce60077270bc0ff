/*
 * Checks a country string against a fixed list of two-letter codes. regionOrder holds the ids 1
 * through 45; isCountryListed copies it, turns each id into its code through a switch and returns
 * true at the first case-insensitive match, or false once every id has been checked.
 */
package app.ui;

/**
 * Country code lookups.
 */
public abstract class CountryCodes {
  
  /**
   * The ids 1 to 45 in ascending order; each must have a case in the switch below. The array
   * reference is final, but its entries can still be reassigned by other code.
   */
  public final static int[] regionOrder = {
      1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
      11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
      25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38,
      39, 40, 41, 42, 43, 44, 45
  };

  public final static int[] countryIds = { 2, 3, 4, 1 };

  /**
   * Simple helper function to check if *this* country is on our list
   *
   * @return true iff country is in our list
   */
  public static Boolean isCountryListed(String country) {
    int[] currentRegionOrder;

    // The loop walks a copy taken at call time, so entries of regionOrder reassigned while it runs
    // don't affect this call.
    currentRegionOrder = new int[regionOrder.length];
    System.arraycopy(
        regionOrder, 0, currentRegionOrder, 0, regionOrder.length
    );

    // Order only decides how soon a match is found; the result does not depend on the order of
    // ids.
    for (int countryInt : currentRegionOrder) {
      String countryString;
      // Both "GB" and "UK" have their own ids, so either spelling matches.
      switch (countryInt) {
        case 1:
          countryString = "AT";
          break;
        case 2:
          countryString = "BE";
          break;
        case 3:
          countryString = "BG";
          break;
        case 4:
          countryString = "HR";
          break;
        case 5:
          countryString = "CY";
          break;
        case 6:
          countryString = "CZ";
          break;
        case 7:
          countryString = "DK";
          break;
        case 8:
          countryString = "EE";
          break;
        case 9:
          countryString = "FI";
          break;
        case 10:
          countryString = "FR";
          break;
        case 11:
          countryString = "DE";
          break;
        case 12:
          countryString = "GR";
          break;
        case 13:
          countryString = "HU";
          break;
        case 14:
          countryString = "IE";
          break;
        case 15:
          countryString = "IT";
          break;
        case 16:
          countryString = "LV";
          break;
        case 17:
          countryString = "LT";
          break;
        case 18:
          countryString = "LU";
          break;
        case 19:
          countryString = "MT";
          break;
        case 20:
          countryString = "NL";
          break;
        case 21:
          countryString = "PL";
          break;
        case 22:
          countryString = "PT";
          break;
        case 23:
          countryString = "RO";
          break;
        case 24:
          countryString = "SK";
          break;
        case 25:
          countryString = "SI";
          break;
        case 26:
          countryString = "ES";
          break;
        case 27:
          countryString = "SE";
          break;
        case 28:
          countryString = "GB";
          break;
        case 29:
          countryString = "GF";
          break;
        case 30:
          countryString = "PF";
          break;
        case 31:
          countryString = "TF";
          break;
        case 32:
          countryString = "EL";
          break;
        case 33:
          countryString = "UK";
          break;
        case 34:
          countryString = "IS";
          break;
        case 35:
          countryString = "LI";
          break;
        case 36:
          countryString = "NO";
          break;
        case 37:
          countryString = "CH";
          break;
        case 38:
          countryString = "AL";
          break;
        case 39:
          countryString = "BA";
          break;
        case 40:
          countryString = "MK";
          break;
        case 41:
          countryString = "XK";
          break;
        case 42:
          countryString = "ME";
          break;
        case 43:
          countryString = "RS";
          break;
        case 44:
          countryString = "TR";
          break;
        case 45:
          countryString = "BR";
          break;
        default:
          // An id outside 1 to 45 throws NullPointerException instead of being skipped, so any id
          // added to regionOrder needs a new case here.
          throw new NullPointerException();
      }
      // Ignoring case makes "de" and "De" match "DE"; a null country never equals a code, so null
      // falls through to false after all 45 checks.
      if (countryString.equalsIgnoreCase(country)) {
        return true;
      }
    }

    // Reached only when no code matched, e.g. "US" returns false after all 45 comparisons.
    return false;
  }

}
