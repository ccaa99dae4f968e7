// Stand-in for the Facebook Audience Network SDK, which is not served: there is no ad service here.
package com.facebook.ads;

public interface Ad {
}
