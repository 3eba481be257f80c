/*
 * Static helpers that keep MyAds' background download in step with the tests: awaitAds polls
 * MyAds' private working flag while running the main looper, resetAds nulls the shared list, and
 * the server pair wraps MyAdsServer. Tests begin with startAdsServer and end with stopAdsServer so
 * a pending download finishes before the server stops.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;

import org.robolectric.util.ReflectionHelpers;

import dorrinex.other.MyAds;
import stubs.MyAdsServer;

/** Helpers for the screen tests: waiting for background work the way the main thread sees it. */
public class Screens {

    /** Runs the main looper until MyAds' download has posted its result. */
    public static void awaitAds() {
        // Reads the private static flag by reflection; after at most 500 rounds of settle(10),
        // about five seconds, it stops waiting without failing.
        for (int i = 0; i < 500 && (Boolean) ReflectionHelpers.getStaticField(MyAds.class, "working"); i++) {
            StartApp.settle(10);
        }
        // Runs whatever the download posted after its flag dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh start of the ads list, as after a new process start. */
    public static void resetAds() {
        awaitAds();
        // Waiting first stops a running download from filling the list again after it is cleared.
        MyAds.objectList = null;
    }

    /** A fresh ads list and the ads server up. */
    public static void startAdsServer() throws IOException {
        resetAds();
        MyAdsServer.start();
    }

    /** Lets the download end, then takes the server down and the checks back online. */
    public static void stopAdsServer() {
        awaitAds();
        MyAdsServer.stop();
        // Puts back "localhost" in case a test cleared it to go offline.
        System.setProperty("online.host", "localhost");
    }
}
