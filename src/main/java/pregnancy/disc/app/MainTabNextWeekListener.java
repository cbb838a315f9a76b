/*
 * Forwards each click to the main tab activity, which moves its week display one week forward; the
 * clicked view is not used.
 */
package pregnancy.disc.app;

import android.view.View;

/**
 * Shows the next week on the main tab.
 */
class MainTabNextWeekListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabNextWeekListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.mainTabActivity.showNextWeek();
    }
}
