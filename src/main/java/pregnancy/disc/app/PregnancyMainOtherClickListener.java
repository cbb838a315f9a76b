package pregnancy.disc.app;

import android.view.View;

class PregnancyMainOtherClickListener implements View.OnClickListener {

	final PregnancyMainActivity activity;

	PregnancyMainOtherClickListener(
			PregnancyMainActivity pregnancymainactivity) {
		activity = pregnancymainactivity;
	}

	public void onClick(View view) {
		// Hands the activity and the clicked view to PregnancyMainActivity.
		PregnancyMainActivity.access$400(activity, view);
	}
}
