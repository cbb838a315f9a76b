/*
 * Click handler on the main tab screen that starts GlossaryActivity with an explicit intent; no
 * extras are passed along.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.view.View;

class MainTabGlossaryListener implements View.OnClickListener {
    MainTabActivity mainTabActivity;

    MainTabGlossaryListener(MainTabActivity activity) {
        this.mainTabActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mainTabActivity, GlossaryActivity.class);
        mainTabActivity.startActivity(intent);
    }
}
