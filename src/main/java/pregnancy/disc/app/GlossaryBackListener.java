/*
 * Click handler that leaves the glossary by invoking the activity's onBackPressed, as a system
 * back press would.
 */
package pregnancy.disc.app;

import android.view.View;

class GlossaryBackListener implements View.OnClickListener {
    GlossaryActivity glossaryActivity;

    GlossaryBackListener(GlossaryActivity activity) {
        this.glossaryActivity = activity;
    }

    @Override
    public void onClick(View view) {
        glossaryActivity.onBackPressed();
    }
}
