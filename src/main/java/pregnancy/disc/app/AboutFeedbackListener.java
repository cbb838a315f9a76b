/*
 * Feedback button handler for the About screen: it checks connectivity first and, when offline,
 * shows a long toast and stops; otherwise it calls ErrorReporter.sendEmail with a fixed subject
 * and nothing else.
 */
package pregnancy.disc.app;

import android.view.View;
import android.widget.Toast;

import pregnancy.common.ActivityHelper;
import pregnancy.common.ErrorReporter;

class AboutFeedbackListener implements View.OnClickListener {
    AboutActivity aboutActivity;

    AboutFeedbackListener(AboutActivity activity) {
        this.aboutActivity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isOnline = ActivityHelper.isNetworkAvailable(aboutActivity);
        if (!isOnline) {
            Toast.makeText(aboutActivity.getApplicationContext(), "Network is unavailable.", Toast.LENGTH_LONG).show();
            return;
        }
        ErrorReporter.sendEmail(aboutActivity, "Pregnancy Disc Feedback", null, null);
    }
}
