/*
 * Saves the settings, then either closes the activity or, on first launch, starts the main tab
 * screen.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.view.View;

import pregnancy.common.ErrorReporter;

class PregnancySaveClickListener implements View.OnClickListener {

	final PregnancyMainActivity activity;

	PregnancySaveClickListener(PregnancyMainActivity pregnancymainactivity) {
		activity = pregnancymainactivity;
	}

	public void onClick(View view) {
		try {
			activity.saveSettings();
			// firstLaunch is a static flag, shared by every instance of the activity.
			if (!PregnancyMainActivity.firstLaunch) {
				activity.finish();
			} else {
				Intent intent = activity.createMainTabIntent();
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			ErrorReporter.report(e,
					activity, true,
					"Exception while clicking save in setting activity (PregnancyMainActivity).");
		}
	}
}
