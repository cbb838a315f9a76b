// Stand-in for the Millennial Media ad SDK: what an ad placement tells its listeners.
package com.millennialmedia.android;

public interface MMAd
{
    String getApid();
}
