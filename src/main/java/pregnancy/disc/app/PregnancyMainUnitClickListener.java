/*
 * Passes each click, with the clicked view, on to the activity's onUnitSelected; the listener
 * keeps no state of its own.
 */
package pregnancy.disc.app;

import android.view.View;

class PregnancyMainUnitClickListener implements View.OnClickListener {

	final PregnancyMainActivity activity;

	PregnancyMainUnitClickListener(
			PregnancyMainActivity pregnancymainactivity) {
		activity = pregnancymainactivity;
	}

	public void onClick(View view) {
		activity.onUnitSelected(view);
	}
}
