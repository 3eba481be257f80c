// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): an ad, as the
// listener callbacks of dorrinex.other.FacebookAds receive it.
package com.facebook.ads;

public interface Ad {
}
