/*
 * Sets up the banner ad on a screen and supplies small per-activity helpers. loadAd finds the
 * adView and checks Google Play Services and connectivity. It then either requests an ad through
 * requestAd or swaps in a clickable fallback banner through setAdFallback. shouldLaunch and
 * markLaunched share a boolean extra on the activity's intent, and the applyScreenBackground
 * overloads pick a background from the stored child sex.
 */
package pregnancy.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMRequest;

import pregnancy.disc.app.R;

public class ActivityHelper
{
    /**
     * Intent extra key that markLaunched writes and shouldLaunch reads.
     */
    private static final String LAUNCHED = "pregnancy.common.launched";

    public static void loadAd(Activity activity)
    {
        try
        {
            MMAdView adView = (MMAdView) activity.findViewById(R.id.adView);
            // The && chain stops at the first false check, so with no Play Services neither the
            // network nor the view is examined here.
            if (isPlayServicesAvailable(activity) && isNetworkAvailable(activity) && adView != null)
            {
                try
                {
                    requestAd(adView, activity);
                } catch (Exception e)
                {
                    Log.e(ErrorReporter.TAG, "failing initializing adview. details: " + e.toString() + "," + e
                            .getMessage());
                    setAdFallback(adView);
                }
            } else
            {
                // Only a missing view is merely logged; an existing view without Play Services or
                // a network gets the fallback banner instead of an ad.
                if (adView == null)
                {
                    Log.e(ErrorReporter.TAG, "adView not found");
                } else
                {
                    Log.e(ErrorReporter.TAG, "no millennialmedia services or not on line");
                    setAdFallback(adView);
                }
            }
        } catch (Exception e)
        {
            // Catches failures outside the request itself, such as the MMAdView cast; the screen
            // is then left as laid out.
            Log.e(ErrorReporter.TAG, "failing initializing MMSDK. details: " + e.toString() + "," + e.getMessage());
        }
    }

    /**
     * A launch counts once per activity instance: the mark rides on the instance's own intent.
     */
    public static boolean shouldLaunch(Activity activity)
    {
        return !activity.getIntent().getBooleanExtra(LAUNCHED, false);
    }

    /**
     * Once this has stored true, shouldLaunch returns false for the same activity instance, so
     * callers check shouldLaunch first and mark afterwards.
     */
    public static void markLaunched(Activity activity)
    {
        activity.getIntent().putExtra(LAUNCHED, true);
    }

    public static void applyScreenBackground(Activity activity, LinearLayout topLayout)
    {
        // Only ChildSex.BOY selects bg_screen; any other value returned by getChildSex gets
        // bg_screen2.
        if (ChildSex.BOY == PregnancySettings.getChildSex(activity))
        {
            topLayout.setBackgroundResource(R.drawable.bg_screen);
        } else
        {
            topLayout.setBackgroundResource(R.drawable.bg_screen2);
        }
    }

    /**
     * Same choice as the LinearLayout overload, for screens whose root is a RelativeLayout.
     */
    public static void applyScreenBackground(Activity activity, RelativeLayout root)
    {
        if (ChildSex.BOY == PregnancySettings.getChildSex(activity))
        {
            root.setBackgroundResource(R.drawable.bg_screen);
        } else
        {
            root.setBackgroundResource(R.drawable.bg_screen2);
        }
    }

    /**
     * Turns the ad slot into a static banner that opens the comics link through
     * ComicsClickListener when tapped.
     */
    public static void setAdFallback(MMAdView adView)
    {
        adView.setBackgroundResource(R.drawable.banner_clickable);
        adView.setClickable(true);
        adView.setOnClickListener(new ComicsClickListener());
    }

    public static void requestAd(MMAdView adView, Activity activity)
    {
        try
        {
            adView.setApid("YOUR_MILLENNIAL_APID");
            MMRequest request = new MMRequest();
            // Every request carries the same fixed gender value.
            request.setGender("female");
            adView.setMMRequest(request);
            Log.v(ErrorReporter.TAG, "Loading new ad");
            adView.setEnabled(true);
            // AdRequestListener receives the outcome for this adView.
            adView.getAd(new AdRequestListener(adView));
        } catch (Exception e)
        {
            // Failures while building or sending the request are logged here and are not rethrown
            // to loadAd.
            Log.e(ErrorReporter.TAG, "Exception while creating request for ad\n" + e.toString());
        }

    }

    public static boolean isNetworkAvailable(Activity activity)
    {
        // A network that is still connecting counts as available, so an ad may be requested before
        // the link is fully up.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }

    private static boolean isPlayServicesAvailable(Activity activity)
    {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Any result other than 0 is treated as unavailable and logged.
        if (result == 0)
        {
            return true;
        } else
        {
            Log.e(ErrorReporter.TAG, "Google Play Services is not Available ");
            return false;
        }
    }
}
