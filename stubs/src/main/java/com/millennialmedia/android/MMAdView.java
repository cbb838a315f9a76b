// Stand-in for the Millennial Media ad SDK: a plain view holding the ad area. There is no ad
// network here, so every request reports requestFailed to its listener.
package com.millennialmedia.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MMAdView extends View implements MMAd
{
    /** The SDK's code for a request that could not reach the ad server. */
    public static final int NO_NETWORK = 1;
    private String apid;

    public MMAdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public String getApid()
    {
        return apid;
    }

    public void setApid(String apid)
    {
        this.apid = apid;
    }

    public void setMMRequest(MMRequest request)
    {
    }

    public void getAd(RequestListener listener)
    {
        // Always fails at once; the real SDK asks its server for an ad.
        listener.requestFailed(this, new MMException(NO_NETWORK, "no ad network available"));
    }
}
