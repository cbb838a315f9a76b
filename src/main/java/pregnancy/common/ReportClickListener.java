/*
 * Report button of the dialog from ErrorReporter.report. It opens an email chooser with a fixed
 * bug-report subject and a body made of the class text and the exception. It then finishes the
 * activity if finishActivity is set.
 */
package pregnancy.common;

import android.app.Activity;
import android.content.DialogInterface;

class ReportClickListener implements DialogInterface.OnClickListener
{
    private final Activity activity;
    private final String stacktrace;
    private final Exception e;
    private final boolean finishActivity;

    ReportClickListener(Activity activity, String stacktrace, Exception e, boolean finishActivity) {
        super();
        this.activity = activity;
        this.stacktrace = stacktrace;
        this.e = e;
        this.finishActivity = finishActivity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The four-argument sendEmail sends to the AboutTextEmail address.
        ErrorReporter.sendEmail(activity, "Pregnancy Disc Bug Report",
                "An Exception has occured: " + stacktrace + " " + e.toString(),
                "Sending report");
        if (finishActivity)
        {
            activity.finish();
        }
    }
}
