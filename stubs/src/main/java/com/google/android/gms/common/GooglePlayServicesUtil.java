// Stand-in for Google Play services, which no reachable registry serves as plain classes: it
// answers by whether the Play services package is installed on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil
{
    /** ConnectionResult.SERVICE_MISSING. */
    private static final int SERVICE_MISSING = 1;

    public static int isGooglePlayServicesAvailable(Context context)
    {
        try
        {
            // Here only the package's presence counts; the real library also checks its version.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e)
        {
            return SERVICE_MISSING;
        }
    }
}
