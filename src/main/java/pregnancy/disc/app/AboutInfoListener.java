/*
 * Click handler that returns from the About screen by calling the activity's goBack.
 */
package pregnancy.disc.app;

import android.view.View;

class AboutInfoListener implements View.OnClickListener {
    AboutActivity aboutActivity;

    AboutInfoListener(AboutActivity activity) {
        this.aboutActivity = activity;
    }

    @Override
    public void onClick(View view) {
        aboutActivity.goBack();
    }
}
