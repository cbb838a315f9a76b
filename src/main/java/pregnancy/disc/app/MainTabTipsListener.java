/*
 * Click handler on the main tab screen that starts TipsActivity with an explicit intent; no extras
 * are passed along.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.view.View;

class MainTabTipsListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabTipsListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainTabActivity, TipsActivity.class);
        mainTabActivity.startActivity(intent);
    }
}
