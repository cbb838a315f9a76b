/*
 * Forwards each click to the main tab activity, which moves its week display one week back; the
 * clicked view is not used.
 */
package pregnancy.disc.app;

import android.view.View;

/**
 * Shows the previous week on the main tab.
 */
class MainTabPreviousWeekListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabPreviousWeekListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.mainTabActivity.showPreviousWeek();
    }
}
