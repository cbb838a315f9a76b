/*
 * Click handler that steps the tips screen back one tip through showTip(-1).
 */
package pregnancy.disc.app;

import android.view.View;

class TipsPreviousListener implements View.OnClickListener {
    TipsActivity tipsActivity;

    TipsPreviousListener(TipsActivity activity) {
        this.tipsActivity = activity;
    }

    @Override
    public void onClick(View view) {
        tipsActivity.showTip(-1);
    }
}
