/*
 * Rate button handler for the About screen: after the same connectivity check and offline toast as
 * the other About buttons, it opens the AboutRateUrl string resource with an ACTION_VIEW intent,
 * so the system picks the app that views it.
 */
package pregnancy.disc.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import pregnancy.common.ActivityHelper;

class AboutRateListener implements View.OnClickListener {
    AboutActivity aboutActivity;

    AboutRateListener(AboutActivity activity) {
        this.aboutActivity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isOnline = ActivityHelper.isNetworkAvailable(aboutActivity);
        if (!isOnline) {
            Toast.makeText(aboutActivity.getApplicationContext(), "Network is unavailable.", Toast.LENGTH_LONG).show();
            return;
        }
        String uri = aboutActivity.getString(R.string.AboutRateUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        aboutActivity.startActivity(intent);
    }
}
