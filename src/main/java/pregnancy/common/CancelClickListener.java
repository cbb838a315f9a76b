/*
 * Negative-button handler for the dialog built by ErrorReporter.report. It finishes the given
 * activity only when finishActivity is true and otherwise does nothing beyond the dialog closing.
 */
package pregnancy.common;

import android.app.Activity;
import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    private final boolean finishActivity;
    private final Activity activity;

    CancelClickListener(boolean finishActivity, Activity activity) {
        super();
        this.finishActivity = finishActivity;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        if (finishActivity)
        {
            activity.finish();
        }
    }
}
