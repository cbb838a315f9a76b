// Stand-in for the Millennial Media ad SDK, which no reachable registry serves: there is no ad
// network here, so there is nothing to initialise.
package com.millennialmedia.android;

import android.content.Context;

public final class MMSDK
{
    public static void initialize(Context context)
    {
    }
}
