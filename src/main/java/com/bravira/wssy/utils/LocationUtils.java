/*
 * Reports whether location can be obtained from GPS or from the network provider.
 */
package com.bravira.wssy.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Returns true if either provider is enabled, and false when the system service is
        // unavailable.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
