/*
 * Reacts to any value change on the wheel it listens to by having the settings activity update its
 * day wheel, ignoring the old and new values.
 */
package pregnancy.disc.app;

import pregnancy.wheel.WheelChangeListener;
import pregnancy.wheel.WheelView;

class PregnancyMainWheelListener implements WheelChangeListener {

	final PregnancyMainActivity activity;

	PregnancyMainWheelListener(PregnancyMainActivity pregnancymainactivity) {
		activity = pregnancymainactivity;
	}

	public void onChanged(WheelView view, int oldValue, int newValue) {
		activity.updateDayWheel();
	}
}
