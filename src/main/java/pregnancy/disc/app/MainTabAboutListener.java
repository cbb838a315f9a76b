/*
 * Click handler on the main tab screen that starts AboutActivity with an explicit intent, leaving
 * the tab activity underneath it.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.view.View;

class MainTabAboutListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabAboutListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainTabActivity, AboutActivity.class);
        mainTabActivity.startActivity(intent);
    }
}
