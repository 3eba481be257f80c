/*
 * Schedules and cancels the repeating wake-up alarm that delivers broadcasts to AlarmReceiver.
 */
package dorrinex.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmService {
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    private Context context;

    public AlarmService(Context context){
        this.context = context;
    }

    public void start(){
        Intent intent = new Intent(context, AlarmReceiver.class);
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // Fires right away and then every 1,800,000 ms (30 minutes), waking the device if it is
        // asleep.
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000L * 60 * 30, alarmIntent);
    }

    public void stop(){
        // The handles exist only after start has run on this same instance; clearing both makes a
        // second stop do nothing.
        if(alarmMgr != null){
            alarmMgr.cancel(alarmIntent);

            alarmMgr = null;
            alarmIntent = null;
        }
    }
}
