// Stand-in for the Millennial Media ad SDK: an ad request's targeting, which no ad network here reads.
package com.millennialmedia.android;

public class MMRequest
{
    public void setGender(String gender)
    {
    }
}
