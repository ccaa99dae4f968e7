// Stand-in for Google Play services ads, which are not served: the code declares a field of this type alone.
package com.google.android.gms.ads;

public class InterstitialAd {
}
