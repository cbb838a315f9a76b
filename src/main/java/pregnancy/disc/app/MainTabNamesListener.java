/*
 * Click handler on the main tab screen that starts NamesActivity with an explicit intent; no
 * extras are passed along.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.view.View;

class MainTabNamesListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabNamesListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainTabActivity, NamesActivity.class);
        mainTabActivity.startActivity(intent);
    }
}
