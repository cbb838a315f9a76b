package pregnancy.disc.app;

import android.view.View;
import android.widget.Toast;

import pregnancy.common.ActivityHelper;
import pregnancy.common.ErrorReporter;

/**
 * Checks the network first. When offline it shows a toast and sends no feedback email.
 */
class AboutFeedbackListener implements View.OnClickListener {
    AboutActivity adpoutActivity;

    AboutFeedbackListener(AboutActivity activity) {
        this.adpoutActivity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isOnline = ActivityHelper.isNetworkAvailable(adpoutActivity);
        if (!isOnline) {
            Toast.makeText(adpoutActivity.getApplicationContext(), "Network is unavailable.", Toast.LENGTH_LONG).show();
            return;
        }
        ErrorReporter.sendEmail(adpoutActivity, "Pregnancy Disc Feedback", null, null);
    }
}
