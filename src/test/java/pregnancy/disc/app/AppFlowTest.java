/*
 * Robolectric tests of the app's screen flow: the front screen, the first-run and later settings
 * screen and its date wheels, the main tab's menu, and the rating prompt. The helpers write stored
 * settings directly and read them back. They also advance the main looper's clock and dispatch
 * clicks and touches as the screen would. Every test starts with the static
 * PregnancyMainActivity.firstLaunch set to true. Wheel checks drag a WheelView, wait for any fling
 * to end, then read both its current item and the texts it draws.
 */
package pregnancy.disc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pregnancy.wheel.WheelView;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest
{
    /**
     * The pattern the stored LMP is written in; the checks use it both to build expected values
     * and to format them.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MM-yyyy");
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The current year, so that stored dates fall within it.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void reset()
    {
        PregnancyMainActivity.firstLaunch = true;
    }

    private SharedPreferences prefs()
    {
        // The same preference file the screens read, so values written here are the ones the
        // activities load.
        return app.getSharedPreferences("PregnancyWheelSetting", 0);
    }

    private void store(String lmp, int kind)
    {
        // commit writes at once, before the activity under test is built.
        prefs().edit().putString("LMP", lmp).putInt("DATE_CALCULATION_SYSTEM", kind)
                .putString("LengthUnit", "CM").putString("MassUnit", "GRAM").commit();
    }

    private String saved(String key)
    {
        return prefs().getString(key, null);
    }

    private static int background(Activity activity)
    {
        // getCreatedFromResId gives the resource the background was loaded from, so tests compare
        // drawable ids.
        return shadowOf(activity.findViewById(R.id.MainLayout).getBackground()).getCreatedFromResId();
    }

    private static String next(Activity activity)
    {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // started screen; the call fails when none was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idleFor(long ms)
    {
        // Advances the main looper's clock and runs whatever falls due, which drives the wheel's
        // delayed frame messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void click(Activity activity, int id)
    {
        activity.findViewById(id).performClick();
    }

    private static void click(View view, String text)
    {
        // Walks the whole view tree and clicks every Button with exactly this text; dialogs are
        // clicked this way because their buttons have no known id.
        if (view instanceof Button && text.equals(((Button) view).getText().toString()))
        {
            view.performClick();
        } else if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Rests past the velocity tracker's 200 ms window, then drags from the middle by steps of step px, ms apart. */
    private static void drag(View wheel, int steps, int step, int ms)
    {
        idleFor(300);
        long down = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        // Index 0 is the down, 1 to steps are the moves, and steps+1 is the up at the last
        // position. With steps 3 and step 5, the moves go to y+5, +10 and +15, and the up is also
        // at +15.
        for (int i = 0; i <= steps + 1; i++)
        {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x,
                    y + Math.min(i, steps) * step, 0));
            // The gap between events sets the finger's speed: long gaps let the wheel follow the
            // drag alone, short ones end in a fling.
            idleFor(ms);
        }
    }

    /** Draws the wheel as the screen does and returns the texts drawn inside its width. */
    private static List<String> shown(WheelView wheel)
    {
        List<String> texts = new ArrayList<>();
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888))
        {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint)
            {
                // Only text that starts inside the wheel's width counts as shown.
                if (x >= 0 && x < wheel.getWidth())
                {
                    texts.add(text.subSequence(start, end).toString());
                }
            }
        });
        return texts;
    }

    private ActivityController<MainTabActivity> launchMain()
    {
        // setup runs the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(MainTabActivity.class).setup();
    }

    @Test
    public void frontShowsBackgroundBySexAndOpensMainScreenAfterTwoSeconds() throws Exception
    {
        // With no sex stored yet, the front screen uses bg_screen2.
        assertEquals(R.drawable.bg_screen2, background(Robolectric.buildActivity(FrontActivity.class).create().get()));
        prefs().edit().putString("ChildSex", "BOY").commit();
        // This front screen is stopped and must not go on to open the main screen later.
        Activity left = Robolectric.buildActivity(FrontActivity.class).setup().pause().stop().get();
        long start = System.currentTimeMillis();
        Activity front = StartApp.start(new Intent(app, FrontActivity.class));
        assertEquals(R.drawable.bg_screen, background(front));
        assertFalse(front.isFinishing());
        // Waits on the wall clock for the front screen to finish by itself, giving up after 5 s.
        while (!front.isFinishing() && System.currentTimeMillis() - start < 5000)
        {
            Thread.sleep(50);
        }
        // At least about two seconds passed, allowing 100 ms of slack.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertTrue(front.isFinishing());
        assertEquals(MainTabActivity.class.getName(), next(front));
        // Gives the stopped front screen time to start something it should not.
        Thread.sleep(200);
        assertFalse(left.isFinishing());
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void firstRunMainScreenOpensSettingsAndCloses() throws Exception
    {
        // With nothing stored, the main screen closes and opens settings.
        Activity main = StartApp.start(new Intent(app, MainTabActivity.class));
        assertTrue(main.isFinishing());
        assertEquals(PregnancyMainActivity.class.getName(), next(main));
    }

    @Test
    public void firstRunSettingsSaveOnOkOpeningMainScreenAndSaveOnLeaving()
    {
        ActivityController<PregnancyMainActivity> controller = Robolectric.buildActivity(PregnancyMainActivity.class)
                .setup();
        PregnancyMainActivity settings = controller.get();
        assertEquals(R.drawable.bg_screen2, background(settings));
        click(settings, R.id.bn_cmgram);
        click(settings, R.id.bn_boy);
        assertEquals(R.drawable.bg_screen, background(settings));
        // On the first run, OK saves today's date as LMP along with the chosen units and sex, and
        // opens the main screen while settings stays open.
        click(settings, R.id.bt_OK);
        assertEquals(DAY.format(new Date()), saved("LMP"));
        assertEquals("GRAM", saved("MassUnit"));
        assertEquals("CM", saved("LengthUnit"));
        assertEquals("BOY", saved("ChildSex"));
        assertEquals(MainTabActivity.class.getName(), next(settings));
        assertFalse(settings.isFinishing());

        // Choices made after OK are saved when the screen pauses.
        click(settings, R.id.bn_inoz);
        click(settings, R.id.bn_girl);
        assertEquals(R.drawable.bg_screen2, background(settings));
        controller.pause();
        assertEquals("POUND", saved("MassUnit"));
        assertEquals("INCH", saved("LengthUnit"));
        assertEquals("GIRL", saved("ChildSex"));
    }

    @Test
    public void laterOkClosesSettingsAndStoresConceptionOrDueDateAsLmp()
    {
        store("10-03-" + year, 0);
        PregnancyMainActivity settings = Robolectric.buildActivity(PregnancyMainActivity.class).setup().get();
        Spinner kinds = settings.findViewById(R.id.date_spinner);
        // How far the stored LMP lies before the entered date for each kind: 14 days for kind 1
        // (conception) and 280 for kind 2 (due date); index 0 is not used.
        int[] daysBack = {0, 14, 280};
        for (int kind = 1; kind <= 2; kind++)
        {
            kinds.setSelection(kind);
            // Lets the spinner's selection reach the activity before OK is clicked.
            idleFor(100);
            click(settings, R.id.bt_OK);
            Calendar lmp = Calendar.getInstance();
            // Calendar.set is lenient, so a negative day rolls back into earlier months: 10 - 280
            // gives the day 280 days before the tenth of March.
            lmp.set(year, Calendar.MARCH, 10 - daysBack[kind]);
            assertEquals(DAY.format(lmp.getTime()), saved("LMP"));
            assertEquals(kind, prefs().getInt("DATE_CALCULATION_SYSTEM", -1));
        }
        // On a later run, OK closes settings without starting another screen.
        assertTrue(settings.isFinishing());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void wheelsMoveByDragAndFlingAndDayWheelFollowsMonthLength() throws Exception
    {
        // Day 31 of the seventh month gives month item 6 and day item 30, both zero-based.
        store("31-07-" + year, 0);
        PregnancyMainActivity settings = Robolectric.buildActivity(PregnancyMainActivity.class).setup().get();
        idleFor(100);
        WheelView month = settings.findViewById(R.id.month);
        WheelView day = settings.findViewById(R.id.day);
        // Each row is a fifth of the wheel's height, since five items are visible.
        int item = month.getHeight() / 5;
        assertTrue(item > 0);
        assertEquals(6, month.getCurrentItem());
        assertEquals(30, day.getCurrentItem());
        assertTrue(shown(month).contains("July"));

        // A slow upward drag of twice an item height moves two months on, from July to September;
        // the 100 ms gaps keep the release from flinging far.
        drag(month, item, -2, 100);
        idleFor(1000);
        assertEquals(8, month.getCurrentItem());
        assertTrue(shown(month).contains("September"));
        // September has 30 days, so day 31 is clamped to item 29.
        assertEquals(29, day.getCurrentItem());
        click(settings, R.id.bt_OK);
        assertEquals("30-09-" + year, saved("LMP"));

        // A short, fast downward drag flings back towards earlier months. After 5 s the wheel must
        // have stopped between the first month and July, resting on a whole row.
        drag(month, 4, 6, 10);
        idleFor(5000);
        int rest = month.getCurrentItem();
        assertTrue(rest > 0 && rest < 7);
        // The private offset is read by reflection to show that justify left no partial row.
        Field offset = WheelView.class.getDeclaredField("scrollingOffset");
        offset.setAccessible(true);
        assertEquals(0, offset.getInt(month));
    }

    @Test
    public void unknownStoredDateKindIsReported()
    {
        // 7 is none of the date kinds 0 to 2 used elsewhere in these tests.
        store("10-03-" + year, 7);
        PregnancyMainActivity settings = Robolectric.buildActivity(PregnancyMainActivity.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(settings.getString(R.string.AlertReport),
                alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(settings.getString(R.string.AlertCancel),
                alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void dueDateAndConceptionCountFromLmp() throws Exception
    {
        Date lmp = DAY.parse("01-01-2024");
        // The due date is 280 days after LMP, counted across a leap-year February; conception is
        // 14 days after LMP.
        assertEquals("07-10-2024", DAY.format(PregnancyMainActivity.computeDueDate(lmp)));
        assertEquals("15-01-2024", DAY.format(PregnancyMainActivity.computeConceptionDate(lmp)));
    }

    @Test
    public void menuOpensAboutAndDateSetting()
    {
        store("10-03-" + year, 0);
        MainTabActivity main = launchMain().get();
        shadowOf(main).clickMenuItem(R.id.about);
        assertEquals(AboutActivity.class.getName(), next(main));
        shadowOf(main).clickMenuItem(R.id.setPregnancyDate);
        assertEquals(PregnancyMainActivity.class.getName(), next(main));
        // Opening the date settings also closes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void everyThirdMainScreenAsksForRatingUntilRated()
    {
        store("10-03-" + year, 0);
        SharedPreferences rater = app.getSharedPreferences("apprater", 0);
        // Pause and resume within one launch count only once.
        launchMain().pause().resume();
        assertEquals(1, rater.getLong("launch_count", -1));
        launchMain();
        // The second launch shows no prompt.
        assertNull(ShadowDialog.getLatestDialog());
        launchMain();
        // The third launch prompts.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        click(prompt.getWindow().getDecorView(), app.getString(R.string.appRaterRemindLater));
        assertFalse(prompt.isShowing());

        // After remind later, launches four and five show nothing new, and the sixth prompts
        // again.
        launchMain();
        launchMain();
        assertSame(prompt, ShadowDialog.getLatestDialog());
        MainTabActivity sixth = launchMain().get();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        click(again.getWindow().getDecorView(), app.getString(R.string.appRaterRate));
        assertFalse(again.isShowing());
        // Rate opens the rating address in a view intent.
        Intent store = shadowOf(sixth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(app.getString(R.string.AboutRateUrl), store.getDataString());
        // Once the user has rated, three more launches, which reach the next third, show no new
        // prompt.
        for (int i = 0; i < 3; i++)
        {
            launchMain();
        }
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
