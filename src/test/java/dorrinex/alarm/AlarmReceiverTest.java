/*
 * Robolectric tests of AlarmReceiver. tick sets up the install date, the days counted and the
 * backgrounds available, then calls onReceive directly, so each effect can be checked right away.
 * Together the tests cover rescheduling after boot, a day passing, an early tick and the upper
 * limit on backgrounds.
 */
package dorrinex.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The receiver is expected to read and update this same settings file.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * installedSecondsAgo is subtracted from the current time in seconds, because the install date
     * is stored in seconds.
     */
    private void tick(long installedSecondsAgo, int days, int available) {
        prefs.edit().putLong("info_install_date", System.currentTimeMillis() / 1000 - installedSecondsAgo)
                .putInt("info_installed_days", days).putInt("settings_background_avaible", available).commit();
        // A direct call runs synchronously, with no broadcast queue involved.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
    }

    @Test
    public void bootCompletedSchedulesTheAlarmAgain() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The same request code 0 and target make this PendingIntent match the alarm set at
        // start-up, so cancel removes it; assertNull confirms none is left.
        alarmManager.cancel(PendingIntent.getBroadcast(app, 0, new Intent(app, AlarmReceiver.class), 0));
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // sendBroadcast only queues the boot broadcast; idling the main looper delivers it to the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30 * 60 * 1000L, shadowOf(alarmManager).getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void aTickOneDayAfterInstallAdvancesTheDayAndUnlocksTheNextBackground() {
        // 86400 + 60 s is one day and a minute; with 0 days recorded, the counter should become 1
        // and the backgrounds available should go from 3 to 4.
        tick(86400 + 60, 0, 3);

        assertEquals(1, prefs.getInt("info_installed_days", 0));
        assertEquals(4, prefs.getInt("settings_background_avaible", 0));
        // The unlock notification is posted under id 3 and carries a picture in its extras.
        Notification notification = shadowOf(notifications).getNotification(3);
        assertNotNull(notification);
        Bitmap picture = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
        assertEquals(108, picture.getWidth());
        // background4 is the one unlocked: its sky colour
        assertEquals(0xFF8C50AA, picture.getPixel(10, 10));
    }

    @Test
    public void aTickBeforeTheNextDayChangesNothing() {
        // 3600 s is one hour, short of a full day, so the counter, the count of backgrounds and
        // the notifications all stay as they were.
        tick(3600, 0, 3);

        assertEquals(0, prefs.getInt("info_installed_days", -1));
        assertEquals(3, prefs.getInt("settings_background_avaible", 0));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void noBackgroundIsUnlockedPastTheArrayLength() {
        // Installed 30 days ago with 29 recorded, the counter becomes 30, but 5 available stays 5
        // and no notification is posted.
        tick(30 * 86400, 29, 5);

        assertEquals(30, prefs.getInt("info_installed_days", 0));
        assertEquals(5, prefs.getInt("settings_background_avaible", 0));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
