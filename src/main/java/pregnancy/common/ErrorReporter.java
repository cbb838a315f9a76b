/*
 * Reports caught exceptions to the user and by email. report logs the exception and shows an alert
 * whose Report button mails a bug report through ReportClickListener and sendEmail. Its Cancel
 * button goes to CancelClickListener, and either button finishes the activity when asked.
 * sendEmail builds a plain-text ACTION_SEND intent and launches it through a chooser.
 */
package pregnancy.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import pregnancy.disc.app.R;

public class ErrorReporter
{
    private static final String SEND_MAIL = "Send mail...";
    /**
     * Log tag used across the whole package.
     */
    public static final String TAG = "PregnancyWheelDebug";

    public static void sendEmail(Activity activity, String subject, String text, String title)
    {
        // Sets the recipient to the address in the AboutTextEmail string resource.
        sendEmail(activity, subject, text, title, activity.getString(R.string.AboutTextEmail));
    }

    public static void sendEmail(Activity activity, String subject, String text, String title, String emailTo)
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // A null or empty argument leaves its extra out of the intent instead of sending an empty
        // value.
        if (emailTo != null && !"".equals(emailTo))
        {
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo, ""});
        }
        if (subject != null && !"".equals(subject))
        {
            i.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (text != null && !"".equals(text))
        {
            i.putExtra(Intent.EXTRA_TEXT, text);
        }

        // With no title, the chooser uses the fixed SEND_MAIL caption.
        if (title != null && !"".equals(title))
        {
            activity.startActivity(Intent.createChooser(i, title));
        } else
        {
            activity.startActivity(Intent.createChooser(i, SEND_MAIL));
        }
    }

    /**
     * Generates a alert dialog with a message assigned to exception caught
     * @param e the exception that was caught
     * @param activity the activity showing the dialog
     * @param finishActivity whether to finish the activity once the dialog is answered
     * @param className text logged and reported along with the exception
     */
    public static void report(Exception e, final Activity activity, final boolean finishActivity,
                                       String className)
    {
        // Despite its name, stacktrace holds only className; the exception's toString is appended
        // separately when logging and when reporting.
        String stacktrace = className;
        e.fillInStackTrace();
        Log.e(TAG, stacktrace +"\n"+ e.toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Not cancelable, so the back key cannot skip the choice and one of the two buttons
        // decides whether the activity finishes.
        builder.setMessage("An Exception has occured please report it to us.").setCancelable(false)
                .setPositiveButton(activity.getString(R.string.AlertReport),
                        new ReportClickListener(activity, stacktrace, e, finishActivity))
                .setNegativeButton(activity.getString(R.string.AlertCancel), new CancelClickListener(finishActivity,
                        activity));
        AlertDialog alert = builder.create();
        alert.setTitle(activity.getString(R.string.AlertTitle));
        alert.setIcon(R.drawable.icon);
        alert.show();
    }
}
