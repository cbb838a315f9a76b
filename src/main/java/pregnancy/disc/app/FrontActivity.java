/*
 * A splash screen. While it is in the foreground it runs one single-thread scheduler with two
 * tasks: a repeating task that starts after 5 seconds and repeats every second, and a one-shot
 * task after 2 seconds that gets the repeating task's handle. openMainTab starts the main tab
 * screen and finishes this one, so going back does not return to the splash.
 */
package pregnancy.disc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import pregnancy.common.ActivityHelper;

public class FrontActivity extends Activity {
    
    private ScheduledExecutorService scheduler;
    
    final void openMainTab() {
        Intent i = new Intent(this, MainTabActivity.class);
        startActivity(i);
        // Finishing removes the splash from the back stack.
        finish();
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.front_layout);
        ActivityHelper.applyScreenBackground(this, (RelativeLayout) this.findViewById(R.id.MainLayout));
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// A new scheduler is needed on each resume, because onPause shuts the previous one down
    	// and a shut-down executor rejects new tasks.
    	scheduler = Executors.newScheduledThreadPool(1);
    	
    	FrontDelayTask delayTask = new FrontDelayTask(this);
    	final ScheduledFuture<?> delayHandle = scheduler.scheduleAtFixedRate(delayTask, 5L, 1L, TimeUnit.SECONDS);

    	FrontCancelTask cancelTask = new FrontCancelTask(this, delayHandle);
    	scheduler.schedule(cancelTask, 2L, TimeUnit.SECONDS); 
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// Leaving or turning the screen drops the pending tasks and their thread; onResume
    	// schedules them again.
    	scheduler.shutdownNow();
    }
}
