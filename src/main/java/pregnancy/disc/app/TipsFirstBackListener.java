/*
 * Click handler attached when showTip returns to tip 1; it closes the tips screen through
 * onBackPressed.
 */
package pregnancy.disc.app;

import android.view.View;

class TipsFirstBackListener implements View.OnClickListener {
    TipsActivity tipsActivity;

    TipsFirstBackListener(TipsActivity activity) {
        this.tipsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        tipsActivity.onBackPressed();
    }
}
