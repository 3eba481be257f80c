/*
 * Splash activity: it starts the ads download, then a worker thread fills a progress bar and opens
 * Launcher when the bar reaches 100. The volatile worker field marks the only run allowed to
 * continue, and the onPause flag blocks the hand-off while the screen is left.
 */
package dorrinex.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import valmenix.carslivewallpaper.R;

import dorrinex.other.MyAds;

public class Loading extends Activity {

    private volatile boolean onPause;
    /**
     * Each onResume replaces this with a new thread; an older thread sees the change and stops its
     * loop.
     */
    private volatile Thread worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading);
        init();
    }

    private void init(){
        new MyAds().downloadAds(this);

        Typeface fontAppName = Typeface.createFromAsset(getAssets(), "fonts/Merienda One.ttf");
        Typeface fontStart = Typeface.createFromAsset(getAssets(), "fonts/Start.ttf");

        TextView tvAppName = (TextView)findViewById(R.id.loading_app_name);
        TextView tvLoading = (TextView)findViewById(R.id.loading_loading);

        tvAppName.setTypeface(fontAppName);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPause = false;
        setProgressBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause = true;
    }

    private void setProgressBar(){
        final ProgressBar progressBar = (ProgressBar)findViewById(R.id.loading_pg);
        // Reset to 0 on each resume so a fresh run starts from an empty bar.
        progressBar.setProgress(0);
        progressBar.setMax(100);

        Thread t = new Thread(){
            public void run() {
                int progressWork = 0;
                try {
                    // A half-second pause before counting, so a full run takes about 0.5 s plus
                    // 100 × 10 ms, roughly 1.5 s.
                    sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                while (progressWork < 100 && worker == this) {
                    try {
                        sleep(10);
                        progressWork++;
                        progressBar.setProgress(progressWork);
                    } catch (InterruptedException e) {
                        // An interrupted sleep skips the increment, so that step is retried on the
                        // next pass.
                        e.printStackTrace();
                    }
                }

                // If the screen was left during loading, Launcher is not opened. The next onResume
                // starts a fresh run from 0, and this run, no longer the worker, stops.
                if(!onPause && worker == this)
                    openMain();
            }
        };
        worker = t;
        t.start();
    }

    private void openMain(){
        // Guards against starting Launcher a second time if the activity is already finishing.
        if (!isFinishing()) {
            Intent intent = new Intent(this, Launcher.class);
            startActivity(intent);
            finish();
        }
    }
}
