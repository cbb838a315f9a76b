/*
 * Keeps PregnancyMainActivity.dateSpinnerMode in step with the date-type spinner, so that
 * updateDate knows which kind of date the wheels hold.
 */
package pregnancy.disc.app;

import android.view.View;
import android.widget.AdapterView;

class DateSpinnerListener implements AdapterView.OnItemSelectedListener {
    PregnancyMainActivity mainActivity;

    DateSpinnerListener(PregnancyMainActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Reads the spinner's own position rather than pos; 0, 1 and 2 follow initDateSpinner's
        // item order, and any other position leaves the mode unchanged.
        switch (mainActivity.dateSpinner.getSelectedItemPosition()) {
            case 0:
                mainActivity.dateSpinnerMode = DateSpinnerMode.SPINNER_LMP;
                break;
            case 1:
                mainActivity.dateSpinnerMode = DateSpinnerMode.SPINNER_CONCEPTION;
                break;
            case 2:
                mainActivity.dateSpinnerMode = DateSpinnerMode.SPINNER_DUEDATE;
                break;

        }
    }

    /**
     * Clearing the selection keeps the previous mode.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
