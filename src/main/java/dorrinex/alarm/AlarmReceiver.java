/*
 * Handles two kinds of broadcast: after boot it reschedules the repeating alarm through
 * AlarmService, and on any other delivery (the alarm tick) it advances two day-based counters kept
 * in the LWP_Settings preferences. One counter tracks days since install. The other unlocks the
 * next entry of the settings_background_change_values array once enough days have passed, and
 * posts a notification showing that background's image, loaded by getImage, which opens Launcher
 * when tapped.
 */
package dorrinex.alarm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import valmenix.carslivewallpaper.R;

import dorrinex.launcher.Launcher;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The boot check comes first because alarms are cleared on reboot; any broadcast without
        // that action is treated as the alarm tick.
        if( intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED") ){
            AlarmService alarmService = new AlarmService(context);
            alarmService.stop();
            alarmService.start();
        }else {
            SharedPreferences sp = context.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            // Times are in seconds. When no install date is stored, the default is the current
            // time, so neither check below can pass, since each threshold is at least one day
            // ahead.
            Long installTime = sp.getLong("info_install_date", new Date().getTime() / 1000L);
            Long oneDayTime = 86400L;
            int addDay = sp.getInt("info_installed_days", 0);

            addDay = addDay + 1;
            // The day counter moves by at most one per tick: with install time T and 2 stored
            // days, it becomes 3 only once now reaches T + 3 * 86400.
            if ((new Date().getTime()) / 1000L >= (installTime + addDay * oneDayTime)) {
                editor.putInt("info_installed_days", addDay);
            }

            int basicAvaibleBackgrounds = context.getResources().getInteger(R.integer.settingsDefault_background_onStart);
            int avaibleBackgrounds = sp.getInt("settings_background_avaible", basicAvaibleBackgrounds);
            avaibleBackgrounds = avaibleBackgrounds + 1;

            int maxBackgrounds = context.getResources().getStringArray(R.array.settings_background_change_values).length;

            Long newBackgroundTime = 86400L;
            // Each background beyond the basic set needs one more day, and unlocking stops at the
            // array length; with 3 basic and 3 available, the 4th needs T + 86400 and uses
            // backgrounds[3].
            if ((new Date().getTime()) / 1000L >= (installTime + ((avaibleBackgrounds - basicAvaibleBackgrounds)) * newBackgroundTime) && maxBackgrounds >= avaibleBackgrounds) {
                String[] backgrounds = context.getResources().getStringArray(R.array.settings_background_change_values);
                String backgroundDir = "file:///android_asset/" + backgrounds[avaibleBackgrounds - 1];

                Intent intentLauncher = new Intent(context, Launcher.class);
                // Both the tap and the action button open Launcher in a fresh task, clearing any
                // existing one.
                intentLauncher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentLauncher, 0);

                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context);
                mBuilder.setSmallIcon(R.drawable.notification_small_icon);
                mBuilder.setContentTitle(context.getString(R.string.app_name));
                mBuilder.setContentText(context.getString(R.string.app_name) + " new background!");
                mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getImage(context, backgroundDir)));
                mBuilder.addAction(R.drawable.icon, context.getString(R.string.app_name) + " new background!", pendingIntent);
                mBuilder.setAutoCancel(true);

                // Gets an instance of the NotificationManager service
                NotificationManager mNotifyMgr =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Builds the notification and issues it.
                mNotifyMgr.notify(avaibleBackgrounds - 1, mBuilder.build());

                // Stored only after posting, so the next tick aims at the following entry; the
                // notification id above is this index minus one, giving each background its own
                // notification.
                editor.putInt("settings_background_avaible", avaibleBackgrounds);
            }

            // One apply writes whichever counters changed; if neither threshold was met, nothing
            // is altered.
            editor.apply();
        }
    }

    /**
     * Waits until Picasso has loaded the image on an AsyncTask worker, because get() on the task
     * blocks for its result; returns null when loading fails or the wait is interrupted.
     */
    private Bitmap getImage(final Context context, final String imageUrl) {
        Bitmap imageBitmap = null;
        try {
            imageBitmap = new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Picasso.with(context).load(imageUrl).get();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }
            }.execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return imageBitmap;
    }
}
