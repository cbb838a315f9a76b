/*
 * Initialises the ad SDK once when the application process starts, before any activity is created.
 */
package pregnancy.disc.app;

import android.app.Application;

import com.millennialmedia.android.MMSDK;

public class PregnancyDiscApp extends Application {
	@Override public void onCreate() {
		super.onCreate();
		MMSDK.initialize(this);
	}
	        
}
