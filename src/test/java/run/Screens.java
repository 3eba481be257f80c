package run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.util.ReflectionHelpers;

import dorrinex.other.MyAds;

/** Helpers for the screen tests: waiting for background work the way the main thread sees it. */
public class Screens {

    /** Runs the main looper until MyAds' download has posted its result. */
    public static void awaitAds() {
        for (int i = 0; i < 500 && (Boolean) ReflectionHelpers.getStaticField(MyAds.class, "working"); i++) {
            StartApp.settle(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh start of the ads list, as after a new process start. */
    public static void resetAds() {
        awaitAds();
        MyAds.objectList = null;
    }
}
