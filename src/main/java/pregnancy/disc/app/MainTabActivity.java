/*
 * Shows a pregnancy tracker screen built from a stored last-period date. If no date is saved, it
 * sends the user to a date-setup activity and finishes; otherwise it builds a three-tab layout
 * with a date wheel, a due-date label, per-week mother and baby text, and a size table in the
 * user's chosen length and mass units. Both onCreate and onResume go through loadPregnancyState,
 * which re-runs setupScreen, so the whole layout is re-inflated and refilled on every resume. The
 * week shown is kept in currentWeek, a zero-based index into the parallel resource tables below,
 * and it moves through the Next and Prev buttons or horizontal swipes. setupTabs must run first in
 * setupScreen because it inflates the layout and loads the child sex that later steps read.
 */
package pregnancy.disc.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import pregnancy.common.ActivityHelper;
import pregnancy.common.AppLauncher;
import pregnancy.common.ChildSex;
import pregnancy.common.ErrorReporter;
import pregnancy.common.LengthUnit;
import pregnancy.common.MassUnit;
import pregnancy.common.PregnancySettings;
import pregnancy.wheel.WheelView;

/**
 * The activity registers itself as the touch listener of the baby-and-mom layout, so onTouch below
 * turns horizontal swipes into week changes.
 */
public class MainTabActivity extends Activity implements View.OnTouchListener {
    boolean created = false;
    /**
     * Static, so the value is shared by all instances of this activity; it is reread from settings
     * in loadPregnancyState and stays null until a date has been saved, which getDaysPregnant and
     * setupWheel allow for.
     */
    private static Date pregnancyDate;
    private TabHost tabHost;
    /**
     * Set to this in loadPregnancyState; updateSizeTexts reads settings through it, so that method
     * must not run before loadPregnancyState.
     */
    private Activity activity;
    /**
     * Never null after loadBabySex, which replaces a missing setting with UNKNOWN; updateDueDate
     * switches on it, and a null enum in a switch would throw.
     */
    private ChildSex babySex;
    /**
     * Zero-based index into the per-week tables, kept between 0 and 41 by setupWeekViews and the
     * show methods; index 0 selects the Week1 strings of the tables below and index 41 the Week42
     * ones.
     */
    private int currentWeek = 0;
    private int pendingWeek = 0;
    /**
     * X position of the last ACTION_DOWN, compared with the ACTION_UP position to decide the swipe
     * direction.
     */
    private float touchStartX;
    /**
     * Labels for weeks 0 through 42, 43 entries where the tables below have 42; index currentWeek
     * gives the heading, and the indexes either side of it label the Next and Prev buttons.
     */
    int[] weekNameIds = {R.string.week0, R.string.week1,
            R.string.week2, R.string.week3, R.string.week4, R.string.week5,
            R.string.week6, R.string.week7, R.string.week8, R.string.week9,
            R.string.week10, R.string.week11, R.string.week12, R.string.week13,
            R.string.week14, R.string.week15, R.string.week16, R.string.week17,
            R.string.week18, R.string.week19, R.string.week20, R.string.week21,
            R.string.week22, R.string.week23, R.string.week24, R.string.week25,
            R.string.week26, R.string.week27, R.string.week28, R.string.week29,
            R.string.week30, R.string.week31, R.string.week32, R.string.week33,
            R.string.week34, R.string.week35, R.string.week36, R.string.week37,
            R.string.week38, R.string.week39, R.string.week40, R.string.week41,
            R.string.week42,
    };
    /**
     * One row per week with three columns: 0 is the boy text, 1 the girl text, 2 the mother text.
     * There are 42 rows, so valid week indexes are 0 to 41, which is why 41 is the upper bound
     * used throughout this class.
     */
    int[][] babyMomInfoIds = {{R.string.TVBabyInfoBoyWeek1, R.string.TVBabyInfoGirlWeek1, R.string.TVMomInfoWeek1},
            {R.string.TVBabyInfoBoyWeek2, R.string.TVBabyInfoGirlWeek2, R.string.TVMomInfoWeek2},
            {R.string.TVBabyInfoBoyWeek3, R.string.TVBabyInfoGirlWeek3, R.string.TVMomInfoWeek3},
            {R.string.TVBabyInfoBoyWeek4, R.string.TVBabyInfoGirlWeek4, R.string.TVMomInfoWeek4},
            {R.string.TVBabyInfoBoyWeek5, R.string.TVBabyInfoGirlWeek5, R.string.TVMomInfoWeek5},
            {R.string.TVBabyInfoBoyWeek6, R.string.TVBabyInfoGirlWeek6, R.string.TVMomInfoWeek6},
            {R.string.TVBabyInfoBoyWeek7, R.string.TVBabyInfoGirlWeek7, R.string.TVMomInfoWeek7},
            {R.string.TVBabyInfoBoyWeek8, R.string.TVBabyInfoGirlWeek8, R.string.TVMomInfoWeek8},
            {R.string.TVBabyInfoBoyWeek9, R.string.TVBabyInfoGirlWeek9, R.string.TVMomInfoWeek9},
            {R.string.TVBabyInfoBoyWeek10, R.string.TVBabyInfoGirlWeek10, R.string.TVMomInfoWeek10},
            {R.string.TVBabyInfoBoyWeek11, R.string.TVBabyInfoGirlWeek11, R.string.TVMomInfoWeek11},
            {R.string.TVBabyInfoBoyWeek12, R.string.TVBabyInfoGirlWeek12, R.string.TVMomInfoWeek12},
            {R.string.TVBabyInfoBoyWeek13, R.string.TVBabyInfoGirlWeek13, R.string.TVMomInfoWeek13},
            {R.string.TVBabyInfoBoyWeek14, R.string.TVBabyInfoGirlWeek14, R.string.TVMomInfoWeek14},
            {R.string.TVBabyInfoBoyWeek15, R.string.TVBabyInfoGirlWeek15, R.string.TVMomInfoWeek15},
            {R.string.TVBabyInfoBoyWeek16, R.string.TVBabyInfoGirlWeek16, R.string.TVMomInfoWeek16},
            {R.string.TVBabyInfoBoyWeek17, R.string.TVBabyInfoGirlWeek17, R.string.TVMomInfoWeek17},
            {R.string.TVBabyInfoBoyWeek18, R.string.TVBabyInfoGirlWeek18, R.string.TVMomInfoWeek18},
            {R.string.TVBabyInfoBoyWeek19, R.string.TVBabyInfoGirlWeek19, R.string.TVMomInfoWeek19},
            {R.string.TVBabyInfoBoyWeek20, R.string.TVBabyInfoGirlWeek20, R.string.TVMomInfoWeek20},
            {R.string.TVBabyInfoBoyWeek21, R.string.TVBabyInfoGirlWeek21, R.string.TVMomInfoWeek21},
            {R.string.TVBabyInfoBoyWeek22, R.string.TVBabyInfoGirlWeek22, R.string.TVMomInfoWeek22},
            {R.string.TVBabyInfoBoyWeek23, R.string.TVBabyInfoGirlWeek23, R.string.TVMomInfoWeek23},
            {R.string.TVBabyInfoBoyWeek24, R.string.TVBabyInfoGirlWeek24, R.string.TVMomInfoWeek24},
            {R.string.TVBabyInfoBoyWeek25, R.string.TVBabyInfoGirlWeek25, R.string.TVMomInfoWeek25},
            {R.string.TVBabyInfoBoyWeek26, R.string.TVBabyInfoGirlWeek26, R.string.TVMomInfoWeek26},
            {R.string.TVBabyInfoBoyWeek27, R.string.TVBabyInfoGirlWeek27, R.string.TVMomInfoWeek27},
            {R.string.TVBabyInfoBoyWeek28, R.string.TVBabyInfoGirlWeek28, R.string.TVMomInfoWeek28},
            {R.string.TVBabyInfoBoyWeek29, R.string.TVBabyInfoGirlWeek29, R.string.TVMomInfoWeek29},
            {R.string.TVBabyInfoBoyWeek30, R.string.TVBabyInfoGirlWeek30, R.string.TVMomInfoWeek30},
            {R.string.TVBabyInfoBoyWeek31, R.string.TVBabyInfoGirlWeek31, R.string.TVMomInfoWeek31},
            {R.string.TVBabyInfoBoyWeek32, R.string.TVBabyInfoGirlWeek32, R.string.TVMomInfoWeek32},
            {R.string.TVBabyInfoBoyWeek33, R.string.TVBabyInfoGirlWeek33, R.string.TVMomInfoWeek33},
            {R.string.TVBabyInfoBoyWeek34, R.string.TVBabyInfoGirlWeek34, R.string.TVMomInfoWeek34},
            {R.string.TVBabyInfoBoyWeek35, R.string.TVBabyInfoGirlWeek35, R.string.TVMomInfoWeek35},
            {R.string.TVBabyInfoBoyWeek36, R.string.TVBabyInfoGirlWeek36, R.string.TVMomInfoWeek36},
            {R.string.TVBabyInfoBoyWeek37, R.string.TVBabyInfoGirlWeek37, R.string.TVMomInfoWeek37},
            {R.string.TVBabyInfoBoyWeek38, R.string.TVBabyInfoGirlWeek38, R.string.TVMomInfoWeek38},
            {R.string.TVBabyInfoBoyWeek39, R.string.TVBabyInfoGirlWeek39, R.string.TVMomInfoWeek39},
            {R.string.TVBabyInfoBoyWeek40, R.string.TVBabyInfoGirlWeek40, R.string.TVMomInfoWeek40},
            {R.string.TVBabyInfoBoyWeek41, R.string.TVBabyInfoGirlWeek41, R.string.TVMomInfoWeek41},
            {R.string.TVBabyInfoBoyWeek42, R.string.TVBabyInfoGirlWeek42, R.string.TVMomInfoWeek42},
    };
    /**
     * Indexed in step with babyMomInfoIds; updateSizeTexts picks this table or lengthInchIds from
     * the saved length unit.
     */
    int[] lengthCmIds = {R.string.TVBabyLengthCmWeek1,
            R.string.TVBabyLengthCmWeek2, R.string.TVBabyLengthCmWeek3,
            R.string.TVBabyLengthCmWeek4, R.string.TVBabyLengthCmWeek5,
            R.string.TVBabyLengthCmWeek6, R.string.TVBabyLengthCmWeek7,
            R.string.TVBabyLengthCmWeek8, R.string.TVBabyLengthCmWeek9,
            R.string.TVBabyLengthCmWeek10, R.string.TVBabyLengthCmWeek11,
            R.string.TVBabyLengthCmWeek12, R.string.TVBabyLengthCmWeek13,
            R.string.TVBabyLengthCmWeek14, R.string.TVBabyLengthCmWeek15,
            R.string.TVBabyLengthCmWeek16, R.string.TVBabyLengthCmWeek17,
            R.string.TVBabyLengthCmWeek18, R.string.TVBabyLengthCmWeek19,
            R.string.TVBabyLengthCmWeek20, R.string.TVBabyLengthCmWeek21,
            R.string.TVBabyLengthCmWeek22, R.string.TVBabyLengthCmWeek23,
            R.string.TVBabyLengthCmWeek24, R.string.TVBabyLengthCmWeek25,
            R.string.TVBabyLengthCmWeek26, R.string.TVBabyLengthCmWeek27,
            R.string.TVBabyLengthCmWeek28, R.string.TVBabyLengthCmWeek29,
            R.string.TVBabyLengthCmWeek30, R.string.TVBabyLengthCmWeek31,
            R.string.TVBabyLengthCmWeek32, R.string.TVBabyLengthCmWeek33,
            R.string.TVBabyLengthCmWeek34, R.string.TVBabyLengthCmWeek35,
            R.string.TVBabyLengthCmWeek36, R.string.TVBabyLengthCmWeek37,
            R.string.TVBabyLengthCmWeek38, R.string.TVBabyLengthCmWeek39,
            R.string.TVBabyLengthCmWeek40, R.string.TVBabyLengthCmWeek41,
            R.string.TVBabyLengthCmWeek42,};

    /**
     * Same 42-entry layout as lengthCmIds, used for any saved length unit other than CM.
     */
    int[] lengthInchIds = {
            R.string.TVBabyLengthInchWeek1, R.string.TVBabyLengthInchWeek2,
            R.string.TVBabyLengthInchWeek3, R.string.TVBabyLengthInchWeek4,
            R.string.TVBabyLengthInchWeek5, R.string.TVBabyLengthInchWeek6,
            R.string.TVBabyLengthInchWeek7, R.string.TVBabyLengthInchWeek8,
            R.string.TVBabyLengthInchWeek9, R.string.TVBabyLengthInchWeek10,
            R.string.TVBabyLengthInchWeek11, R.string.TVBabyLengthInchWeek12,
            R.string.TVBabyLengthInchWeek13, R.string.TVBabyLengthInchWeek14,
            R.string.TVBabyLengthInchWeek15, R.string.TVBabyLengthInchWeek16,
            R.string.TVBabyLengthInchWeek17, R.string.TVBabyLengthInchWeek18,
            R.string.TVBabyLengthInchWeek19, R.string.TVBabyLengthInchWeek20,
            R.string.TVBabyLengthInchWeek21, R.string.TVBabyLengthInchWeek22,
            R.string.TVBabyLengthInchWeek23, R.string.TVBabyLengthInchWeek24,
            R.string.TVBabyLengthInchWeek25, R.string.TVBabyLengthInchWeek26,
            R.string.TVBabyLengthInchWeek27, R.string.TVBabyLengthInchWeek28,
            R.string.TVBabyLengthInchWeek29, R.string.TVBabyLengthInchWeek30,
            R.string.TVBabyLengthInchWeek31, R.string.TVBabyLengthInchWeek32,
            R.string.TVBabyLengthInchWeek33, R.string.TVBabyLengthInchWeek34,
            R.string.TVBabyLengthInchWeek35, R.string.TVBabyLengthInchWeek36,
            R.string.TVBabyLengthInchWeek37, R.string.TVBabyLengthInchWeek38,
            R.string.TVBabyLengthInchWeek39, R.string.TVBabyLengthInchWeek40,
            R.string.TVBabyLengthInchWeek41, R.string.TVBabyLengthInchWeek42,};

    /**
     * Chosen when the saved mass unit is GRAM; weightPoundIds covers every other unit, with the
     * same indexing.
     */
    int[] weightGramIds = {R.string.TVBabyWeightGramsWeek1,
            R.string.TVBabyWeightGramsWeek2, R.string.TVBabyWeightGramsWeek3,
            R.string.TVBabyWeightGramsWeek4, R.string.TVBabyWeightGramsWeek5,
            R.string.TVBabyWeightGramsWeek6, R.string.TVBabyWeightGramsWeek7,
            R.string.TVBabyWeightGramsWeek8, R.string.TVBabyWeightGramsWeek9,
            R.string.TVBabyWeightGramsWeek10, R.string.TVBabyWeightGramsWeek11,
            R.string.TVBabyWeightGramsWeek12, R.string.TVBabyWeightGramsWeek13,
            R.string.TVBabyWeightGramsWeek14, R.string.TVBabyWeightGramsWeek15,
            R.string.TVBabyWeightGramsWeek16, R.string.TVBabyWeightGramsWeek17,
            R.string.TVBabyWeightGramsWeek18, R.string.TVBabyWeightGramsWeek19,
            R.string.TVBabyWeightGramsWeek20, R.string.TVBabyWeightGramsWeek21,
            R.string.TVBabyWeightGramsWeek22, R.string.TVBabyWeightGramsWeek23,
            R.string.TVBabyWeightGramsWeek24, R.string.TVBabyWeightGramsWeek25,
            R.string.TVBabyWeightGramsWeek26, R.string.TVBabyWeightGramsWeek27,
            R.string.TVBabyWeightGramsWeek28, R.string.TVBabyWeightGramsWeek29,
            R.string.TVBabyWeightGramsWeek30, R.string.TVBabyWeightGramsWeek31,
            R.string.TVBabyWeightGramsWeek32, R.string.TVBabyWeightGramsWeek33,
            R.string.TVBabyWeightGramsWeek34, R.string.TVBabyWeightGramsWeek35,
            R.string.TVBabyWeightGramsWeek36, R.string.TVBabyWeightGramsWeek37,
            R.string.TVBabyWeightGramsWeek38, R.string.TVBabyWeightGramsWeek39,
            R.string.TVBabyWeightGramsWeek40, R.string.TVBabyWeightGramsWeek41,
            R.string.TVBabyWeightGramsWeek42,};

    int[] weightPoundIds = {
            R.string.TVBabyWeightPoundWeek1, R.string.TVBabyWeightPoundWeek2,
            R.string.TVBabyWeightPoundWeek3, R.string.TVBabyWeightPoundWeek4,
            R.string.TVBabyWeightPoundWeek5, R.string.TVBabyWeightPoundWeek6,
            R.string.TVBabyWeightPoundWeek7, R.string.TVBabyWeightPoundWeek8,
            R.string.TVBabyWeightPoundWeek9, R.string.TVBabyWeightPoundWeek10,
            R.string.TVBabyWeightPoundWeek11, R.string.TVBabyWeightPoundWeek12,
            R.string.TVBabyWeightPoundWeek13, R.string.TVBabyWeightPoundWeek14,
            R.string.TVBabyWeightPoundWeek15, R.string.TVBabyWeightPoundWeek16,
            R.string.TVBabyWeightPoundWeek17, R.string.TVBabyWeightPoundWeek18,
            R.string.TVBabyWeightPoundWeek19, R.string.TVBabyWeightPoundWeek20,
            R.string.TVBabyWeightPoundWeek21, R.string.TVBabyWeightPoundWeek22,
            R.string.TVBabyWeightPoundWeek23, R.string.TVBabyWeightPoundWeek24,
            R.string.TVBabyWeightPoundWeek25, R.string.TVBabyWeightPoundWeek26,
            R.string.TVBabyWeightPoundWeek27, R.string.TVBabyWeightPoundWeek28,
            R.string.TVBabyWeightPoundWeek29, R.string.TVBabyWeightPoundWeek30,
            R.string.TVBabyWeightPoundWeek31, R.string.TVBabyWeightPoundWeek32,
            R.string.TVBabyWeightPoundWeek33, R.string.TVBabyWeightPoundWeek34,
            R.string.TVBabyWeightPoundWeek35, R.string.TVBabyWeightPoundWeek36,
            R.string.TVBabyWeightPoundWeek37, R.string.TVBabyWeightPoundWeek38,
            R.string.TVBabyWeightPoundWeek39, R.string.TVBabyWeightPoundWeek40,
            R.string.TVBabyWeightPoundWeek41, R.string.TVBabyWeightPoundWeek42,};

    /**
     * Fills the two size cells for the given week index from the unit-specific table; week must be
     * 0 to 41 or the table lookup throws ArrayIndexOutOfBoundsException.
     */
    private void updateSizeTexts(int week) {

        // length
        TextView textLength = (TextView) findViewById(R.id.TVTableLengthText);

        // The unit is read from settings on every call rather than cached, so a unit changed
        // elsewhere shows up the next time the week changes or the screen is rebuilt.
        if (PregnancySettings.getLengthUnit(activity).equals(LengthUnit.CM)) {
            textLength.setText(getString(lengthCmIds[week]));
        } else {
            textLength.setText(getString(lengthInchIds[week]));
        }

        // mass
        TextView textMass = (TextView) findViewById(R.id.TVTableMassText);

        if (PregnancySettings.getMassUnit(activity).equals(MassUnit.GRAM)) {
            textMass.setText(getString(weightGramIds[week]));
        } else {
            textMass.setText(getString(weightPoundIds[week]));
        }

    }

    /**
     * Shared entry point for onCreate and onResume: it either redirects to date setup or builds
     * the full screen, and its own catch reports any failure instead of letting it escape the
     * lifecycle method.
     */
    private void loadPregnancyState() {
        try {

            // Must be assigned before setupScreen runs, since updateSizeTexts reads settings
            // through this field.
            activity = this;
            // Reread on every call so that a date saved by the setup activity is picked up when
            // this screen is resumed.
            pregnancyDate = PregnancySettings.getLmp(this);
            // Without a saved date none of the date-based views can be filled, so the user is sent
            // to setup and this activity finishes.
            if (pregnancyDate == null) {
                openDateSetup();
            } else {
                setupScreen();
                // Checked only on the branch where a date exists and the screen was built, never
                // while redirecting to setup.
                if (ActivityHelper.shouldLaunch(this)) {
                    AppLauncher.checkLaunchCount(this);
                    // The mark is set only after checkLaunchCount returns. If it throws, the catch
                    // below reports it and the mark is not set.
                    ActivityHelper.markLaunched(this);
                }
            }
        } catch (Exception e) {
            ErrorReporter
                    .report(e, this, false, "Exception while creating MainTab");
        }
    }

    /**
     * Writes the mother, baby, heading and button texts for one week index without touching
     * currentWeek, so callers keep currentWeek in step themselves.
     */
    private void updateWeekViews(int week) {
        TextView textMom = (TextView) findViewById(R.id.textviewMom1);
        textMom.setText(getString(babyMomInfoIds[week][2]));
        TextView textBaby = (TextView) findViewById(R.id.textviewBaby1);

        // Any value other than BOY, including GIRL and UNKNOWN, shows the girl column.
        if (ChildSex.BOY == babySex) {
            textBaby.setText(getString(babyMomInfoIds[week][0]));
        } else {
            textBaby.setText(getString(babyMomInfoIds[week][1]));
        }

        Button button;
        // next button start
        button = (Button) findViewById(R.id.Next);
        // 41 is the last row of the tables, so there is no following week and the button is hidden
        // rather than disabled.
        if (week == 41) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            // The button is labelled with the week it moves to, e.g. at index 10 it shows
            // weekNameIds[11].
            button.setText(weekNameIds[week + 1]);
        }
        // next buttons end

        // prev button start
        button = (Button) findViewById(R.id.Prev);
        // Index 0 is the first row, so there is no earlier week and the Prev button is hidden.
        if (week == 0) {
            button.setVisibility(View.INVISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(weekNameIds[week - 1]);
        }
        // prev button end

        TextView textView;
        textView = (TextView) findViewById(R.id.TextViewCurrentWeek);
        textView.setText(weekNameIds[week]);

    }

    /**
     * Applies the shared screen background to MainLayout and loads the child sex; it needs the
     * layout already inflated, which is why setupTabs calls it right after setContentView.
     */
    private void loadBabySex() {
        ActivityHelper.applyScreenBackground(this,
                (LinearLayout) this.findViewById(R.id.MainLayout));

        this.babySex = PregnancySettings.getChildSex(this);
        // Guarantees a non-null value for the switch in updateDueDate and the comparison in
        // updateWeekViews.
        if (babySex == null) babySex = ChildSex.UNKNOWN;
    }

    /**
     * Order matters: setupTabs inflates the layout and loads babySex, and every later step looks
     * up views in that freshly inflated layout or reads babySex.
     */
    private void setupScreen() {
        setupTabs();
        setupWheel();
        setupWeekViews();
        setupButtons();
        setupExtras();
    }

    private void setupExtras() {
    }

    /**
     * Wires the week buttons, derives the starting week from the days since the saved date, and
     * fills the week texts and the size table.
     */
    private void setupWeekViews() {

        Button button = (Button) findViewById(R.id.Next);
        button.setOnClickListener(new MainTabNextWeekListener(this));

        button = (Button) findViewById(R.id.Prev);
        button.setOnClickListener(new MainTabPreviousWeekListener(this));

        // current week value start
        currentWeek = getDaysPregnant() / 7;
        // Days become a week index by integer division, e.g. 100 days gives 14. Results above 41
        // (294 or more days back) and below 1 (including a date in the future) all fall back to
        // index 0, so the table lookups stay in range.
        if (currentWeek > 41 || currentWeek < 1) currentWeek = 0;
        updateWeekViews(currentWeek);
        // current week value end

        // table start
        updateSizeTexts(currentWeek);

        TextView textView;
        textView = (TextView) findViewById(R.id.TVTableLengthTitle);
        // append adds the unit name after the text already in the view; it is not doubled across
        // resumes because setupTabs inflates a fresh layout before this runs.
        textView.append(getLengthTitle());

        textView = (TextView) findViewById(R.id.TVTableMassTitle);
        textView.append(getMassTitle());
        // table end
    }

    /**
     * Returns the length column heading for the saved unit: CM gets its own string, and every
     * other unit gets the inch string.
     */
    private CharSequence getLengthTitle() {

        if (PregnancySettings.getLengthUnit(this).equals(LengthUnit.CM)) {
            return getString(R.string.TVTableLengthCm);
        } else {
            return getString(R.string.TVTableLengthInch);
        }
    }

    private CharSequence getMassTitle() {
        if (PregnancySettings.getMassUnit(this).equals(MassUnit.GRAM)) {
            return getString(R.string.TVTableMassGram);
        } else {
            return getString(R.string.TVTableMassPound);
        }

    }

    /**
     * Opens about page.
     */
    private void openAbout() {
        // Starts AboutActivity without finishing this one, so Back returns here.
        startActivity(new Intent(this, AboutActivity.class));
    }

    /**
     * Opens the pregnancy date setup screen.
     */
    private void openDateSetup() {
        // Writes back the currently held date, which is null on the first-run path, before the
        // setup screen opens.
        PregnancySettings.saveLmp(this, pregnancyDate);

        // Request code 1 is the one onActivityResult checks before rebuilding the screen.
        startActivityForResult(new Intent(this, PregnancyMainActivity.class), 1);
        // This activity finishes right after starting setup, so it is not left on the back stack
        // under the setup screen.
        finish();
    }

    /**
     * Setups date wheel.
     */
    final void setupWheel() {
        WheelView weeksDatesWheelView;

        weeksDatesWheelView = (WheelView) findViewById(R.id.dateNWeek);
        // Eight wheel rows are visible at once.
        weeksDatesWheelView.setVisibleItems(8);
        Calendar today = Calendar.getInstance();
        if (pregnancyDate != null) {
            today.setTime(pregnancyDate);
        }
        // The wheel starts at the saved date, or at today when none is saved, and holds 294 items,
        // which is 42 weeks of 7 days and matches the 42 rows of the week tables.
        DateWheelAdapter dateNWeekAdapter = new DateWheelAdapter(this, this,
                today, 294);
        weeksDatesWheelView.setViewAdapter(dateNWeekAdapter);
        // The selected item is the number of whole days since the saved date, so item index and
        // day count share the wheel's first day as their origin.
        weeksDatesWheelView.setCurrentItem(getDaysPregnant());

        // Runs last because it needs both babySex, loaded earlier by setupTabs, and the saved
        // date.
        updateDueDate();
    }

    /**
     * Setups all buttons and corresponding actions.
     */
    private void setupButtons() {
        findViewById(R.id.bnGlossary)
                .setOnClickListener(new MainTabGlossaryListener(this));
        findViewById(R.id.bnDietTips)
                .setOnClickListener(new MainTabTipsListener(this));
        findViewById(R.id.bnsetting).setOnClickListener(new MainTabPregnancyListener(this));
        findViewById(R.id.bnabout).setOnClickListener(new MainTabAboutListener(this));
        findViewById(R.id.bnBabyNames).setOnClickListener(new MainTabNamesListener(this));
    }

    /**
     * Updates possible due date labels.
     */
    private void updateDueDate() {
        TextView dueDateTypeTextView = (TextView) findViewById(R.id.due_date_string);
        String dueDate = getString(R.string.TVdueDateUnknown);
        // BOY and GIRL get their own label strings, while UNKNOWN keeps the default assigned just
        // above.
        switch (babySex) {
            case BOY:
                dueDate = getString(R.string.TVdueDateBoy);
                break;
            case GIRL:
                dueDate = getString(R.string.TVdueDateGirl);
                break;
        }
        dueDateTypeTextView.setText(dueDate);

        TextView dueDateTextView = (TextView) findViewById(R.id.due_date);
        // The due date comes from PregnancyMainActivity.computeDueDate applied to the saved date.
        Date dueDateValue = PregnancyMainActivity.computeDueDate(pregnancyDate);
        // Locale.US keeps month abbreviations in English whatever the device locale; getTime
        // passes milliseconds, which DateFormat.format accepts as a Number.
        dueDateTextView.setText(new SimpleDateFormat("MMM d yyyy", Locale.US)
                .format(dueDateValue.getTime()));
    }

    /**
     * Calculates days pregnant.
     *
     * @return The day pregnant.
     */
    final int getDaysPregnant() {
        // With no saved date, the count is measured from time zero of the epoch, so callers get a
        // very large day count rather than an exception; setupWeekViews maps such values to index
        // 0.
        long lmp = pregnancyDate == null ? 0 : pregnancyDate.getTime();
        // Both operands are longs, so the division already drops the fractional day; e.g. 10.9
        // days' worth of milliseconds gives 10.
        int daysPregnant = (int) Math
                .floor((Calendar.getInstance().getTimeInMillis() - lmp)
                        / DateUtils.DAY_IN_MILLIS);
        return daysPregnant;
    }

    /**
     * Calculates weeks pregnant.
     *
     * @return The weeks pregnant.
     */
    final int getWeeksPregnant() {
        Date nowDate = Calendar.getInstance().getTime();
        // Unlike getDaysPregnant, this reads pregnancyDate without a null check, so callers must
        // only use it once a date is loaded.
        return (int) ((nowDate.getTime() - pregnancyDate.getTime()) / DateUtils.WEEK_IN_MILLIS);
    }

    /**
     * Setups tab.
     */
    private void setupTabs() {
        // Each call inflates a new layout, replacing all views and listeners set up by an earlier
        // setupScreen run.
        setContentView(R.layout.main_tab_layout_test);
        loadBabySex();

        LinearLayout mainLayout = (LinearLayout) this
                .findViewById(R.id.layout_main_flipper_baby_n_mom);
        // The activity's onTouch receives touches on this layout, which is how swipes change the
        // week.
        mainLayout.setOnTouchListener(this);

        // Create an instance for tabHost
        tabHost = (TabHost) findViewById(R.id.tabHost);
        // TabHost.setup must run before addTab when the host is found with findViewById rather
        // than provided by a TabActivity.
        tabHost.setup();
        Resources resource = this.getResources();
        // Get a Tab View
        TabHost.TabSpec pregnancyInfoSpec = tabHost
                .newTabSpec(getString(R.string.tabDiscTitle));
        // Each spec is tagged with its localized title, and its content is an existing child view:
        // tab1, tab2 and tab5 for the three tabs.
        pregnancyInfoSpec.setContent(R.id.tab1);
        pregnancyInfoSpec.setIndicator(getString(R.string.tabDiscTitle),
                resource.getDrawable(R.drawable.ic_tab_pregnancy_disc));

        // Get a Tab View
        TabHost.TabSpec weekInfoSpec = tabHost
                .newTabSpec(getString(R.string.tabWeekInfoTitle));
        weekInfoSpec.setIndicator(getString(R.string.tabWeekInfoTitle),
                resource.getDrawable(R.drawable.ic_tab_baby_n_mom));
        weekInfoSpec.setContent(R.id.tab2);

        // Get a Tab View
        TabHost.TabSpec moreSpec = tabHost
                .newTabSpec(getString(R.string.tabMoreTitle));
        moreSpec.setIndicator(getString(R.string.tabMoreTitle), resource.getDrawable(R.drawable.ic_tab_terms));
        moreSpec.setContent(R.id.tab5);

        // Add tabSpec to the tabHost to display.
        tabHost.addTab(pregnancyInfoSpec);
        tabHost.addTab(weekInfoSpec);
        tabHost.addTab(moreSpec);

        tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

        // The disc tab is selected first on every rebuild, including each resume.
        tabHost.setCurrentTab(0);

        // color the tabs by hand on old platforms
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            // Only reached on API level 7 (ECLAIR_MR1) and below, where tab backgrounds are
            // painted here by hand.
            fixTabColors();
        }

    }

    /**
     * Fixes tab colors.
     */
    final void fixTabColors() {
        // all tabs black, the current one dark gray
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            // Every tab is painted black first, then the current one is repainted dark gray, so
            // calling this again after a tab change moves the highlight.
            tabHost.getTabWidget().getChildAt(i)
                    .setBackgroundColor(Color.BLACK);
        }
        tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
                .setBackgroundColor(Color.DKGRAY);
    }

    /**
     * Shows next pregnancy week.
     */
    final void showNextWeek() {
        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.details);
        // The slide direction is set before the bounds check, so at the last week the animation is
        // replaced but nothing flips.
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        if (currentWeek < 41) {
            // The views are filled for the new index before currentWeek is incremented, and the
            // size table after, so both use the same week.
            updateWeekViews(currentWeek + 1);
            currentWeek++;
            updateSizeTexts(currentWeek);
            // The flipper supplies the visible transition once the new texts are in place.
            flipper.showNext();
        }
    }

    /**
     * Shows previously watched pregnancy week.
     */
    final void showPreviousWeek() {
        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.details);
        // Mirrors showNextWeek with a slide from the left; the flipper still advances with
        // showNext, so only the animation marks the direction.
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_left));
        if (currentWeek > 0) {
            updateWeekViews(currentWeek - 1);
            currentWeek--;
            updateSizeTexts(currentWeek);
            flipper.showNext();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds only for the setup request started by openDateSetup, and only when that request
        // reports RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setupScreen();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate runs inside the try, so its failures are also passed to ErrorReporter
            // rather than propagating.
            super.onCreate(savedInstanceState);
            // The screen is built here and again in onResume, which the platform calls after
            // onCreate, so a first start runs loadPregnancyState twice.
            loadPregnancyState();
        } catch (Exception e) {
            ErrorReporter
                    .report(e, this, false, "Exception while creating MainTab");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the setting menu, whose about and setPregnancyDate items are handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.setting, menu);
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item gets the result from the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.about:
                openAbout();
                break;
            case R.id.setPregnancyDate:
                // Opening date setup from the menu also finishes this activity, as on the
                // first-run path.
                openDateSetup();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            // Reloads the date and rebuilds the whole screen, so a changed date or unit saved in
            // another activity appears on return.
            loadPregnancyState();
        } catch (Exception e) {
            ErrorReporter.report(e, this, false,
                    "Exception while resuming to MainTab");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float touchEndX;
        // Only ACTION_DOWN and ACTION_UP are acted on; moves and cancels fall through to the
        // return.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                touchEndX = event.getX();
                // A rightward swipe (end X greater than start X) goes back a week and a leftward
                // one goes forward; equal positions change nothing. E.g. down at 300 and up at 120
                // moves to the next week.
                if (touchStartX < touchEndX && currentWeek > 0) {
                    showPreviousWeek();
                }
                if (touchStartX > touchEndX && currentWeek < 41) {
                    showNextWeek();
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
        // of the gesture, so ACTION_UP arrives.
        return true;
    }

}
