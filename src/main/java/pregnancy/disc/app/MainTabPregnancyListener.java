/*
 * Click handler that refreshes the main tab's wheel first and then opens PregnancyMainActivity,
 * the settings screen, with an explicit intent.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.view.View;

class MainTabPregnancyListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabPregnancyListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainTabActivity, PregnancyMainActivity.class);
        mainTabActivity.setupWheel();
        mainTabActivity.startActivity(intent);
    }
}
