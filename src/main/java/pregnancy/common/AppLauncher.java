/*
 * Asks the user to rate the app every third launch until they choose to rate. checkLaunchCount
 * keeps a launch counter and a first-launch time in the apprater preferences. Once the counter
 * reaches three, it calls showRateDialog and passes along its uncommitted editor. The dialog's
 * Rate button sets dontshowagain through that editor, while Remind later only closes it.
 */
package pregnancy.common;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pregnancy.disc.app.R;

public class AppLauncher
{
    private static String appName;
    /**
     * Set by showRateDialog before its buttons exist, and read by RateClickListener when Rate is
     * tapped.
     */
    static String rateUrl;

    public static void checkLaunchCount(Context mContext)
    {
        // Get shared preferences to determine how often the launcher has been called
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // If the user isn't bombarded by pop-ups all the time
        if (!prefs.getBoolean("dontshowagain", false))
        {
            SharedPreferences.Editor editor = prefs.edit();

            // Increase launch count
            long launch_count = prefs.getLong("launch_count", 0) + 1;

            editor.putLong("launch_count", launch_count);
            Log.i(ErrorReporter.TAG, "launch_count = " + launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);

            // 0 means no first-launch time has been stored yet, so the current time is saved once
            // and kept on later launches.
            if (date_firstLaunch == 0)
            {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Prompt after three launches; no waiting period since the first launch
            if (launch_count >= 3)
            {
                if (System.currentTimeMillis() >= date_firstLaunch + 0L)
                {
                    // reset launch count
                    editor.putLong("launch_count", 0);

                    // Example: launches one and two store 1 and 2; the third reaches 3, stores 0
                    // and shows the dialog, so the next prompt comes three launches later.
                    showRateDialog(mContext, editor);
                }

            }

            // Commits the count, the first-launch time and any reset together; the dialog is
            // already showing, because show does not wait for an answer.
            editor.commit();
        }
    }

    public static void showRateDialog(final Context mContext,
                                      final SharedPreferences.Editor editor)
    {
        appName = mContext.getString(R.string.app_name);
        rateUrl = mContext.getString(R.string.AboutRateUrl);

        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle(mContext.getString(R.string.appRaterRate)
                + " " + appName);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        ImageView divider = new ImageView(mContext);
        divider.setBackgroundResource(android.R.drawable.divider_horizontal_dim_dark);
        ll.addView(divider);

        TextView tv = new TextView(mContext);
        tv.setText(mContext.getString(R.string.appRaterText));
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText(R.string.appRaterRate);
        b1.setOnClickListener(new RateClickListener(editor, mContext, dialog));
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText(mContext.getString(R.string.appRaterRemindLater));
        b2.setOnClickListener(new RemindLaterClickListener(dialog));
        ll.addView(b2);

        // The left-icon feature is requested before setContentView, and its drawable is set only
        // after show.
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.setContentView(ll);
        dialog.show();
        dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);
    }
}
