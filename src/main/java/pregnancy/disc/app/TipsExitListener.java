/*
 * Click handler that closes the tips screen through onBackPressed; it is used for the initial Back
 * button.
 */
package pregnancy.disc.app;

import android.view.View;

class TipsExitListener implements View.OnClickListener {
    TipsActivity tipsActivity;

    TipsExitListener(TipsActivity activity) {
        this.tipsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        tipsActivity.onBackPressed();
    }
}
