/*
 * Asks the user to rate the app, gating the prompt by values in the "LWP_Settings"
 * SharedPreferences store. check shows the dialog only while this package's live wallpaper is
 * active, one of two connectivity checks passes, the user has not rated yet, and the stored
 * install-day count has reached rate_next_rate. show skips every gate. Each way of closing the
 * dialog writes back to the store. Cancel, back and outside touches postpone by one day. No, and
 * any rating below 3.5, postpone by three days. A rating of 3.5 or more marks the app rated and
 * opens the store listing.
 */
package dorrinex.other;

import android.app.Dialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

public class DialogRate
{
    private SharedPreferences sharedPreferences;
    private Context context;


    public DialogRate(Context context)
    {
        this.context = context;
        init();
    }

    private void init()
    {
        sharedPreferences = context.getSharedPreferences("LWP_Settings", Context.MODE_PRIVATE);
    }

    public void check()
    {
        if(isMyWallpaperActive())
        {
            if(Other.isOnlineGoogle1() || Other.isOnlineGoogle2())
            {
                int actuallyInstallDays = sharedPreferences.getInt("info_installed_days", 0);
                // rate_next_rate defaults to 0, so the first check prompts at once. Later and no
                // push it 1 or 3 days past the current count; once rated, it never prompts again.
                int nextRate = sharedPreferences.getInt("rate_next_rate", 0);
                if(!sharedPreferences.getBoolean("rate_is_rated", false) && actuallyInstallDays >= nextRate)
                {
                    show();
                }
            }
        }
    }

    public void show()
    {
        if(context != null)
            new DialogRateShow(context).show();
    }

    /**
     * WallpaperManager returns null info when no live wallpaper is set, so a static image
     * wallpaper counts as not active.
     */
    private boolean isMyWallpaperActive()
    {
        WallpaperManager wpm;
        WallpaperInfo info;

        wpm = WallpaperManager.getInstance(context);
        info = wpm.getWallpaperInfo();

        return (info != null && info.getPackageName().equals(context.getPackageName()));
    }

    /**
     * An inner class, so it shares the outer store and context. Its layout is inflated with the
     * outer context.
     */
    public class DialogRateShow extends Dialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener
    {
        private RatingBar ratingBar;
        private TextView textViewCancel, textViewNo, textViewYes;

        /**
         * Starts from the stored stars, so an earlier rating is shown preselected. It is updated
         * on every change of the bar.
         */
        private Float userRate;

        private SharedPreferences.Editor sharedPreferencesEditor;

        public DialogRateShow(Context context)
        {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
            View view = View.inflate(context, R.layout.dialog_rate, null);
            // Android requires window features to be requested before setContentView, or it
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            setContentView(view);

            ratingBar = (RatingBar)view.findViewById(R.id.dialog_rate_rating_bar);
            textViewCancel = (TextView)view.findViewById(R.id.dialog_rate_button_cancel);
            textViewNo = (TextView)view.findViewById(R.id.dialog_rate_button_no);
            textViewYes = (TextView)view.findViewById(R.id.dialog_rate_button_yes);

            init();
        }

        private void init()
        {
            ratingBar.setOnRatingBarChangeListener(this);
            textViewCancel.setOnClickListener(this);
            textViewNo.setOnClickListener(this);
            textViewYes.setOnClickListener(this);

            userRate = sharedPreferences.getFloat("rate_stars", 0);
            ratingBar.setRating(userRate);

            // One editor serves the whole dialog. Each branch applies it after making its changes.
            sharedPreferencesEditor = sharedPreferences.edit();
        }

        @Override
        public void onClick(View v)
        {
            // Any click on a listened view dismisses the dialog, and only the three button ids
            // record a choice.
            if(v.getId() == R.id.dialog_rate_button_cancel)
                later();
            else if(v.getId() == R.id.dialog_rate_button_no)
                no();
            else if(v.getId() == R.id.dialog_rate_button_yes)
                yes();

            dismiss();
        }

        private void later()
        {
            int actuallyInstallDays = sharedPreferences.getInt("info_installed_days", 0);
            // Example: on install day 5, the next prompt comes once the count reaches 6.
            sharedPreferencesEditor.putInt("rate_next_rate", actuallyInstallDays + 1);
            sharedPreferencesEditor.apply();
        }

        private void no()
        {
            int actuallyInstallDays = sharedPreferences.getInt("info_installed_days", 0);
            sharedPreferencesEditor.putInt("rate_next_rate", actuallyInstallDays + 3);
            sharedPreferencesEditor.apply();
        }

        private void yes()
        {
            // The stars are saved whatever their value.
            sharedPreferencesEditor.putFloat("rate_stars", userRate);

            // A rating below 3.5 is handled like no and defers the prompt by three days.
            if(userRate >= 3.5f)
            {
                sharedPreferencesEditor.putBoolean("rate_is_rated", true);
                // This runs before apply, so if the fallback start also throws
                // ActivityNotFoundException, the stored changes from this branch are not applied.
                openGooglePlay();
            }
            else
            {
                int actuallyInstallDays = sharedPreferences.getInt("info_installed_days", 0);
                sharedPreferencesEditor.putInt("rate_next_rate", actuallyInstallDays + 3);
            }

            sharedPreferencesEditor.apply();
        }

        private void openGooglePlay()
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try
            {
                // The market scheme targets an installed store app.
                intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                context.startActivity(intent);
            }
            catch (ActivityNotFoundException anfe)
            {
                // No store app installed, fall back to the web page
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName()));
                context.startActivity(intent);
            }
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
        {
            userRate = rating;
        }

        @Override
        public void onBackPressed()
        {
            super.onBackPressed();
            // Leaving with back is treated like later, so the prompt comes back the next day.
            later();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            // This sees touch-down events that no view in the dialog consumed, such as taps
            // outside it, and records a one-day postponement. super then decides whether the
            // dialog closes.
            if(event.getAction() == MotionEvent.ACTION_DOWN)
                later();

            return super.onTouchEvent(event);
        }
    }
}
