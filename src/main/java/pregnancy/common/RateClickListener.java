/*
 * Rate button of the rating dialog. It stores dontshowagain so checkLaunchCount stops counting,
 * opens AppLauncher.rateUrl and closes the dialog.
 */
package pregnancy.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener
{
    private final SharedPreferences.Editor editor;
    private final Context mContext;
    private final Dialog dialog;

    RateClickListener(final SharedPreferences.Editor editor, final Context mContext, final Dialog dialog) {
        super();
        this.editor = editor;
        this.mContext = mContext;
        this.dialog = dialog;
    }

    public void onClick(View v)
    {
        if (editor != null)
        {
            editor.putBoolean("dontshowagain", true);
            // Committed here because checkLaunchCount has already committed by the time the user
            // taps.
            editor.commit();
        }
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(AppLauncher.rateUrl)));
        dialog.dismiss();
    }
}
