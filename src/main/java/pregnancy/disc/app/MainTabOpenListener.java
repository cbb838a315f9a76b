package pregnancy.disc.app;

import android.view.View;

/**
 * Shows the next week on the main tab.
 */
class MainTabOpenListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabOpenListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.mainTabActivity.showNextWeek();
    }
}
