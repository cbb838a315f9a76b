/*
 * Switches the names screen's view with a slide-out-right animation when the control is clicked.
 */
package pregnancy.disc.app;

import android.view.View;

class NamesSlideOutClickListener implements View.OnClickListener {
	final NamesActivity activity;

	NamesSlideOutClickListener(NamesActivity namesactivity) {
		activity = namesactivity;
	}

	public void onClick(View view) {
		activity.showNextWithAnimation(R.anim.slide_out_right);
	}
}
