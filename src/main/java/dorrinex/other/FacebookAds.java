/*
 * Wraps one Facebook Audience Network interstitial that belongs to an activity. onCreate and
 * onBackPressed each install a listener and start a load, and the ad is shown as soon as it loads
 * unless the activity is finishing. In the back-press flow, a load error opens the MyAds return
 * dialog instead, and closing the shown ad finishes the activity. onDestroy destroys the ad and
 * clears it. A later onCreate or onBackPressed then only recreates the ad, without loading it, so
 * a further call is needed to load one.
 */
package dorrinex.other;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import valmenix.carslivewallpaper.R;

public class FacebookAds
{
    private Activity activity;

    private InterstitialAd interstitialAd;

    public FacebookAds(Activity activity)
    {
        this.activity = activity;

        init();
    }

    private void init()
    {
        // The placement id comes from a string resource.
        String facebookID = activity.getResources().getString(R.string.other_facebook_ads_id);
        interstitialAd = new InterstitialAd(activity, facebookID);
    }

    public boolean isAdsNotNull()
    {
        // Returns false only after onDestroy has cleared the ad and no init has run since.
        return interstitialAd != null;
    }

    public void onCreate()
    {
        if(interstitialAd != null)
        {
            interstitialAd.setAdListener(new InterstitialAdListener()
            {
                @Override
                public void onError(Ad ad, AdError error) {}

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // The ad is shown only if this wrapper still holds the very ad that loaded,
                    // and only while the activity is not finishing, so no ad appears over a
                    // closing screen.
                    if(interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd == ad && !activity.isFinishing())
                    {
                        try
                        {
                            interstitialAd.show();
                        }
                        catch (NullPointerException | IllegalStateException npe)
                        {
                            // If show throws, a fresh ad object replaces the old one. It is not
                            // loaded here, so this attempt shows nothing.
                            init();
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad) {}

                @Override
                public void onLoggingImpression(Ad ad) {}
            });
            interstitialAd.loadAd();
        }
        else
        {
            // init only creates the ad object. No listener is set and no load starts until the
            // next call.
            init();
        }
    }

    public void onBackPressed()
    {
        if(interstitialAd != null)
        {
            // Replaces the onCreate listener, so a load still running from onCreate is then
            // handled here.
            interstitialAd.setAdListener(new InterstitialAdListener()
            {
                @Override
                public void onError(Ad ad, AdError error)
                {
                    //For my ads
                    if(!activity.isFinishing())
                        new MyAds().returnDialog(activity);
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    if(interstitialAd != null && interstitialAd.isAdLoaded() && interstitialAd == ad && !activity.isFinishing())
                    {
                        try
                        {
                            interstitialAd.show();
                        }
                        catch (NullPointerException | IllegalStateException npe)
                        {
                            init();
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {}

                @Override
                public void onInterstitialDisplayed(Ad ad) {}

                @Override
                public void onInterstitialDismissed(Ad ad)
                {
                    // The activity ends only after the user closes the ad. If the ad neither loads
                    // nor fails, back press leaves the activity open.
                    activity.finish();
                }

                @Override
                public void onLoggingImpression(Ad ad) {}
            });
            interstitialAd.loadAd();
        }
        else
        {
            init();
        }
    }

    public void onDestroy()
    {
        if(interstitialAd != null)
        {
            interstitialAd.destroy();
            // Clearing the field makes the loaded-ad checks in both listeners fail, so a callback
            // arriving late shows nothing.
            interstitialAd = null;
        }
    }
}
