/*
 * Passes each click, with the clicked view, on to the activity's onSexSelected; the listener keeps
 * no state of its own.
 */
package pregnancy.disc.app;

import android.view.View;

class PregnancyMainSexClickListener implements View.OnClickListener {

	final PregnancyMainActivity activity;

	PregnancyMainSexClickListener(
			PregnancyMainActivity pregnancymainactivity) {
		activity = pregnancymainactivity;
	}

	public void onClick(View view) {
		activity.onSexSelected(view);
	}
}
