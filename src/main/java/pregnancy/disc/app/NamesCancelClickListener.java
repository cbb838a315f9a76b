/*
 * Cancels name entry by switching the names screen's view with a fade-in animation, saving
 * nothing.
 */
package pregnancy.disc.app;

import android.view.View;

class NamesCancelClickListener implements View.OnClickListener {

	final NamesActivity activity;

	NamesCancelClickListener(NamesActivity namesactivity) {
		activity = namesactivity;
	}

	public void onClick(View view) {
		activity.showNextWithAnimation(R.anim.fade_in);
	}
}
