package pregnancy.disc.app;

import android.view.View;

/**
 * Shows the previous week on the main tab.
 */
class MainTabSwitchListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabSwitchListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.mainTabActivity.showPreviousWeek();
    }
}
