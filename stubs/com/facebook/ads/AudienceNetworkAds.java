// Stand-in for the Facebook Audience Network SDK, which is not served: there is no ad service here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
