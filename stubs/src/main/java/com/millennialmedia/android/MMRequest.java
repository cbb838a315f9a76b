// Stand-in for the Millennial Media ad SDK: the targeting data sent with an ad request.
package com.millennialmedia.android;

public class MMRequest
{
    private String gender;

    public void setGender(String gender)
    {
        this.gender = gender;
    }
}
