/*
 * Click handler that advances the tips screen by one tip through showTip(1).
 */
package pregnancy.disc.app;

import android.view.View;

class TipsNextListener implements View.OnClickListener {
    TipsActivity tipsActivity;

    TipsNextListener(TipsActivity activity) {
        this.tipsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        tipsActivity.showTip(1);
    }
}
