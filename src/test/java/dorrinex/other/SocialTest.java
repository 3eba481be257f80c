/*
 * Taps the launcher's three social buttons and reads the intent each one starts. With no matching
 * apps installed every button opens a web page; once the shadow package manager lists the apps,
 * the buttons send app links instead, and the Facebook link form depends on the installed version
 * code. Each test builds its own Launcher, so installs don't carry from one test to another.
 */
package dorrinex.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dorrinex.launcher.Launcher;
import valmenix.carslivewallpaper.R;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    private final Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();

    /**
     * getNextStartedActivity takes the intent off the queue, so each click is read once.
     */
    private Intent click(int id) {
        launcher.findViewById(id).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    /**
     * A bare PackageInfo registered with the shadow package manager makes the app see the package
     * as installed with that version code.
     */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(launcher.getPackageManager()).installPackage(info);
    }

    @Test
    public void withoutTheAppsEachButtonOpensTheWebPage() {
        assertEquals("https://twitter.com/valmenix", click(R.id.bottom_social_twitter).getDataString());
        assertEquals("https://www.facebook.com/valmenix", click(R.id.bottom_social_facebook).getDataString());
        assertEquals("https://plus.google.com/+valmenix/posts", click(R.id.bottom_social_googleplus).getDataString());
    }

    @Test
    public void withTheAppsEachButtonOpensTheAppLink() {
        install("com.twitter.android", 1);
        // 3002850 is the lowest version that gets the facewebmodal link; the last test uses one
        // less.
        install("com.facebook.katana", 3002850);
        install("com.google.android.apps.plus", 1);

        assertEquals("twitter://user?screen_name=valmenix", click(R.id.bottom_social_twitter).getDataString());
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/valmenix", click(R.id.bottom_social_facebook).getDataString());
        // This button targets the app's package and passes the profile as the customAppUri extra
        // rather than as a data link.
        Intent googlePlus = click(R.id.bottom_social_googleplus);
        assertEquals("com.google.android.apps.plus", googlePlus.getPackage());
        assertEquals("+valmenix", googlePlus.getStringExtra("customAppUri"));
    }

    @Test
    public void anOlderFacebookAppGetsThePageLink() {
        // One below the threshold used above, so the older page link is chosen.
        install("com.facebook.katana", 3002849);

        assertEquals("fb://page/valmenix", click(R.id.bottom_social_facebook).getDataString());
    }
}
