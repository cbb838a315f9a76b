/*
 * Walks the app's start-up chain as a test. It builds the launcher activity, then builds each
 * screen the previous one started, printing every screen's class name. The chain ends when a
 * screen starts nothing within five seconds. Only the latest screen is watched for the next
 * intent.
 */
package pregnancy.disc.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of starting the app: Robolectric creates the Application named in the manifest,
 * this starts the launcher and then each screen that the previous one started.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    /** Creates the screen that the intent names and, unless it finished at once, shows it. */
    static Activity start(Intent intent) throws ClassNotFoundException
    {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // A screen that finished during create, such as one that only forwards, is not driven on
        // to resume.
        if (!controller.get().isFinishing())
        {
            // postCreate gets null because there is no saved state to restore.
            controller.start().postCreate(null).resume().visible();
        }
        System.out.println("Screen: " + type.getSimpleName());
        return controller.get();
    }

    /** Waits in real time, at most five seconds, for the screen to start another one. */
    static Intent nextStarted(Activity activity) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 5000;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end)
        {
            Thread.sleep(100);
            // Each pass runs what is due on the main looper, so work handed back from elsewhere
            // can start the next screen.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void start() throws Exception
    {
        Activity screen = start(new Intent(RuntimeEnvironment.getApplication(), FrontActivity.class));
        // An intent that names a class not found makes start() throw and fails the test.
        for (Intent next = nextStarted(screen); next != null; next = nextStarted(screen))
        {
            screen = start(next);
        }
    }
}
