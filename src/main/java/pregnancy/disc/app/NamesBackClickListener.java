/*
 * Hands a click on the names screen's back control to the activity's standard back handling.
 */
package pregnancy.disc.app;

import android.view.View;

class NamesBackClickListener implements View.OnClickListener {

	final NamesActivity activity;

	NamesBackClickListener(NamesActivity namesactivity) {
		activity = namesactivity;
	}

	public void onClick(View view) {
		activity.onBackPressed();
	}
}
