/*
 * Robolectric tests of application start-up. They check the defaults and their types written to
 * the settings file on first start, that a later onCreate keeps values already changed, and that
 * every start leaves exactly one repeating alarm aimed at AlarmReceiver.
 */
package dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import dorrinex.alarm.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    /**
     * Robolectric creates the application and runs its onCreate before each test, so the
     * first-start values already exist when these fields are read.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(Preferences.SETTINGS, Context.MODE_PRIVATE);

    @Test
    public void firstStartWritesTheDefaultsWithTheirTypes() {
        // Each read uses the opposite of the expected value as its fallback, so a missing key
        // fails; getBoolean(…, true) passes assertFalse only if false was actually written.
        assertFalse(prefs.getBoolean(Preferences.INFO_FIRST_OPEN, true));
        assertEquals(3, prefs.getInt(Preferences.SETTINGS_BACKGROUNDS_AVAIBLE, 0));
        assertEquals("backgrounds/background1.png", prefs.getString(Preferences.SETTINGS_BACKGROUND_VALUE, null));
        assertEquals("1", prefs.getString(Preferences.SETTINGS_SCROLLING_VALUE, null));
        assertTrue(prefs.getBoolean(Preferences.SETTINGS_DOUBLETAP_ENABLE, false));
        assertEquals(20, prefs.getInt(Preferences.SETTINGS_ITEMS_QUANTITY, 0));
        // Type lists are stored as the string form of a list: brackets, with items separated by
        // comma and space.
        assertEquals("[items/item1.png, items/item2.png]", prefs.getString(Preferences.SETTINGS_ITEMS_TYPES, null));
        assertEquals("[ontouch/touch1.png]", prefs.getString(Preferences.SETTINGS_ONTOUCH_TYPES, null));
        assertEquals(50, prefs.getInt(Preferences.SETTINGS_SPARKS_SPEED, 0));
        assertEquals(0, prefs.getInt(Preferences.INFO_INSTALLED_DAYS, -1));
        long installDate = prefs.getLong(Preferences.INFO_INSTALL_DATE, 0);
        // The install date is stored in seconds, so it is compared with the current millisecond
        // clock divided by 1000, within 60 s.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - installDate) < 60);
        assertEquals(0f, prefs.getFloat(Preferences.RATE_STARS, -1f), 0f);
        assertEquals(3, prefs.getInt(Preferences.RATE_NEXT_RATE, 0));
        assertFalse(prefs.getBoolean(Preferences.RATE_IS_RATED, true));
        // This key must not be written on start; it only appears later.
        assertFalse(prefs.contains(Preferences.MY_ADS_SITE));
    }

    @Test
    public void aLaterStartKeepsChangedValues() {
        // commit writes synchronously, so the values are on disk before onCreate runs again.
        prefs.edit().putInt(Preferences.SETTINGS_ITEMS_QUANTITY, 77).putString(Preferences.SETTINGS_SCROLLING_VALUE, "3").commit();

        // Calling onCreate a second time stands in for a later start of the app.
        app.onCreate();

        assertEquals(77, prefs.getInt(Preferences.SETTINGS_ITEMS_QUANTITY, 0));
        assertEquals("3", prefs.getString(Preferences.SETTINGS_SCROLLING_VALUE, null));
    }

    @Test
    public void everyStartSchedulesTheAlarmEveryThirtyMinutes() {
        // onCreate already ran at start-up, so this is the second scheduling; a count of exactly 1
        // below shows it replaces the alarm instead of adding another.
        app.onCreate();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 30 × 60 × 1000 = 1,800,000 ms, the repeat interval.
        assertEquals(30 * 60 * 1000L, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
