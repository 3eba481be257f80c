// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the
// members that dorrinex.other.FacebookAds calls.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
