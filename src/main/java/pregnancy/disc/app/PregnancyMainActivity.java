/*
 * Settings screen where the user picks a pregnancy date on year, month and day wheels, a unit
 * system and the child's sex, and stores them through PregnancySettings. Whichever kind of date
 * the spinner names, updateDate rebuilds the LMP from the wheels and derives conception and due
 * dates from it with fixed offsets of 14 and 280 days. The dates and the reference are static
 * fields, so every instance shares them. onCreate must run initWheels before wiring the unit and
 * sex buttons, and onPause calls saveSettings so that leaving the screen persists the current
 * choice.
 */
package pregnancy.disc.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Date;

import pregnancy.common.ActivityHelper;
import pregnancy.common.ChildSex;
import pregnancy.common.ErrorReporter;
import pregnancy.common.LengthUnit;
import pregnancy.common.MassUnit;
import pregnancy.common.PregnancySettings;
import pregnancy.wheel.WheelView;

/**
 * @Class: PregnancyMainActivity
 * Settings screen: the user fills in a pregnancy date, the measurement
 * units and the sex of the child.
 */


public class PregnancyMainActivity extends Activity {
    /**
     * Starts true and is cleared in onCreate once a saved LMP exists; nothing here sets it back to
     * true, so it stays false for the rest of the process.
     */
    static boolean firstLaunch = true;
    /**
     * Static, so the value outlives this activity instance; conceptionDate and dueDate are only
     * ever assigned by computeDerivedDates from this value.
     */
    private static Date lmpDate;
    private static Date conceptionDate;
    private static Date dueDate;
    private static int year;
    private static int month;
    private static int day;
    /**
     * Which kind of date the wheels show; it is saved next to the LMP so initWheels can restore
     * the same view.
     */
    private static DateReference dateReference = DateReference.LMP;
    Spinner dateSpinner;
    /**
     * Set by DateSpinnerListener and by initWheels; updateDate uses it to decide how the day wheel
     * becomes an LMP day.
     */
    DateSpinnerMode dateSpinnerMode = DateSpinnerMode.SPINNER_LMP;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private LengthUnit lengthUnit;
    private MassUnit weightUnit;
    private Button ozButton;
    private Button gramButton;
    /**
     * Stays 0 until onUnitSelected sets it, so the first tap is compared against 0 and not against
     * the button onCreate highlighted.
     */
    private int selectedUnitButtonId;
    private Button boyButton;
    private Button girlButton;
    private Button unknownButton;
    private ChildSex babySex;
    /**
     * Set by updateSexButtons, so from onCreate on it names the highlighted sex button.
     */
    private int selectedSexButtonId;

    /**
     * Adds 280 days to the LMP, with Calendar carrying over month and year ends; for example, an
     * LMP on day 1 of a 365-day year gives day 281.
     */
    public static Date computeDueDate(Date lmp) {
        Calendar c = Calendar.getInstance();
        c.setTime(lmp);
        c.add(Calendar.DATE, 280);
        return c.getTime();
    }

    /**
     * Adds 14 days to the LMP; for example, an LMP on the 20th of a 30-day month gives the 4th of
     * the next month.
     */
    public static Date computeConceptionDate(Date lmp) {
        Calendar c = Calendar.getInstance();
        c.setTime(lmp);
        c.add(Calendar.DATE, 14);
        return c.getTime();
    }

    /**
     * Looks up MainLayout on each call, so it only works after setContentView has run.
     */
    private void setMainBackground(int resourceId) {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.MainLayout);
        layout.setBackgroundResource(resourceId);
    }

    /**
     * yearDiff is the year wheel index. Index 0 is last year because the year adapter starts at
     * curYear - 1, so index 1 means the current year.
     */
    private void updateDate(int yearDiff, int monthValue, int dayValue) {
        year = Calendar.getInstance().get(Calendar.YEAR) + yearDiff - 1;
        month = monthValue;
        // the wheels show the chosen reference date; it is stored as the LMP
        switch (dateSpinnerMode) {
            case SPINNER_LMP:
                dateReference = DateReference.LMP;
                day = dayValue;
                break;
            case SPINNER_CONCEPTION:
                dateReference = DateReference.Conception;
                // Conception is 14 days after the LMP, so the day moves back by 14. Results of 0
                // or below are rolled back by the lenient Calendar: conception on day 10 gives day
                // -4, which is the 27th of a preceding 31-day month.
                day = dayValue - 14;
                break;
            case SPINNER_DUEDATE:
                dateReference = DateReference.DueDate;
                // Due date is 280 days after the LMP; the same lenient rollover spreads this
                // offset back across about nine months and, where needed, into the previous year.
                day = dayValue - 280;
                break;
        }
        Log.v("PregnancyMainActivity", year + " month " + month + " day = " + day);
        // Calendar.getInstance() keeps the current time of day, because set(year, month, day)
        // replaces only those three fields.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        lmpDate = c.getTime();
        // Must follow the lmpDate assignment, since both derived dates are computed from it.
        computeDerivedDates();
    }

    /**
     * A tap on the already selected button does nothing. An id that matches none of the three
     * buttons leaves babySex as it was, but the buttons are still repainted.
     */
    void onSexSelected(View view) {
        int buttonId = view.getId();
        if (selectedSexButtonId != buttonId) {
            if (boyButton.getId() == buttonId) {
                babySex = ChildSex.BOY;
            } else if (girlButton.getId() == buttonId) {
                babySex = ChildSex.GIRL;
            } else if (unknownButton.getId() == buttonId) {
                babySex = ChildSex.UNKNOWN;
            }
            updateSexButtons();
        }
    }

    /**
     * Units switch as a pair: the in/oz button picks POUND with INCH, and the cm/gram button picks
     * GRAM with CM.
     */
    void onUnitSelected(View view) {
        int buttonId = view.getId();
        if (selectedUnitButtonId != buttonId) {
            if (ozButton.getId() == buttonId) {
                ozButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                gramButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
                weightUnit = MassUnit.POUND;
                lengthUnit = LengthUnit.INCH;
                selectedUnitButtonId = ozButton.getId();
            } else if (gramButton.getId() == buttonId) {
                gramButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                ozButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
                weightUnit = MassUnit.GRAM;
                lengthUnit = LengthUnit.CM;
                selectedUnitButtonId = gramButton.getId();
            }
        }
    }

    /**
     * Refreshes the day wheel first so that a day beyond the month's length is clamped. It then
     * rebuilds lmpDate from the wheels (day index + 1, since item 0 is day 1) and hands everything
     * to PregnancySettings.
     */
    final void saveSettings() {
        updateDayWheel();
        updateDate(yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        PregnancySettings.saveSettings(this, lmpDate, dateReference, lengthUnit, weightUnit, babySex);
    }

    /**
     * babySex must be non-null here, which is why onCreate defaults it to UNKNOWN before the first
     * call. BOY uses bg_screen; GIRL and UNKNOWN both use bg_screen2.
     */
    private void updateSexButtons() {
        unknownButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
        boyButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
        girlButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
        switch (babySex) {
            case BOY:
                boyButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                selectedSexButtonId = boyButton.getId();
                setMainBackground(R.drawable.bg_screen);
                break;
            case GIRL:
                girlButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                selectedSexButtonId = girlButton.getId();
                setMainBackground(R.drawable.bg_screen2);
                break;
            case UNKNOWN:
                unknownButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                selectedSexButtonId = unknownButton.getId();
                setMainBackground(R.drawable.bg_screen2);
                break;
        }
    }

    /**
     * Sets adapters on the month and year wheels and registers one change listener on all three
     * wheels. It then positions the wheels on today when no LMP is saved, or on the saved date in
     * the saved reference. The day wheel gets its adapter only in updateDayWheel, which needs the
     * year and month wheels already set.
     */
    private void initWheels() {
        Calendar calendar = Calendar.getInstance();
        int curMonth = calendar.get(Calendar.MONTH);
        monthWheel = (WheelView) findViewById(R.id.month);
        yearWheel = (WheelView) findViewById(R.id.year);
        dayWheel = (WheelView) findViewById(R.id.day);
        PregnancyMainWheelListener wheelListener = new PregnancyMainWheelListener(this);
        String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September",
                "October", "November", "December"};
        MonthWheelAdapter adapter = new MonthWheelAdapter(this, this, months, curMonth);
        monthWheel.setViewAdapter(adapter);
        monthWheel.addChangeListener(wheelListener);
        int curYear = calendar.get(Calendar.YEAR);
        // Year wheel covers last year through two years ahead, so index i is year curYear - 1 + i,
        // matching the yearDiff arithmetic in updateDate and updateDayWheel.
        RangeWheelAdapter yearAdapter = new RangeWheelAdapter(this, this, curYear - 1, curYear + 2, 1);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.addChangeListener(wheelListener);
        dayWheel.addChangeListener(wheelListener);
        // The spinner must exist before the saved-date branch calls dateSpinner.setSelection.
        initDateSpinner();
        lmpDate = PregnancySettings.getLmp(this);
        if (lmpDate == null) {
            // Index 1 is the current year. The month is set before updateDayWheel so the day range
            // fits it, and the day is set after that adapter exists.
            yearWheel.setCurrentItem(1);
            monthWheel.setCurrentItem(curMonth);
            updateDayWheel();
            dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            // Restores the saved reference and derives both other dates from the stored LMP, so
            // the wheels show the date the user entered, such as a due date, rather than the LMP
            // behind it.
            dateReference = PregnancySettings.getDateCalculationSystem(this);
            computeDerivedDates();
            Date toSet = calendar.getTime();
            switch (dateReference) {
                case LMP:
                    toSet = lmpDate;
                    dateSpinnerMode = DateSpinnerMode.SPINNER_LMP;
                    break;
                case DueDate:
                    toSet = dueDate;
                    dateSpinnerMode = DateSpinnerMode.SPINNER_DUEDATE;
                    break;
                case Conception:
                    toSet = conceptionDate;
                    dateSpinnerMode = DateSpinnerMode.SPINNER_CONCEPTION;
                    break;
            }
            // Relies on DateSpinnerMode's declaration order matching the spinner items built in
            // initDateSpinner.
            dateSpinner.setSelection(dateSpinnerMode.ordinal());
            // Date.getYear() counts from 1900, so adding 1900 gives the calendar year; subtracting
            // curYear - 1 turns that into a wheel index, so a date in the current year gives 1.
            yearWheel.setCurrentItem(1900 + toSet.getYear() - (curYear - 1));
            monthWheel.setCurrentItem(toSet.getMonth());
            dayWheel.setCurrentItem(toSet.getDate() - 1);
            // Resizes the day range for the restored month, and through updateDate converts the
            // shown reference date back into lmpDate.
            updateDayWheel();
        }
    }

    /**
     * Item order (last period, conception, due date) must match DateSpinnerListener's positions
     * and the order of DateSpinnerMode.
     */
    private void initDateSpinner() {
        dateSpinner = (Spinner) findViewById(R.id.date_spinner);
        String[] spinnerDateTypes = new String[] {getString(R.string.BLastPeriod), getString(R.string.BConception), getString(R.string.BDueDate)};
        ArrayAdapter<String> spinnerArrayAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerDateTypes);
        dateSpinner.setAdapter(spinnerArrayAdapter);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dateSpinner.setOnItemSelectedListener(new DateSpinnerListener(this));
    }

    private void computeDerivedDates() {
        conceptionDate = computeConceptionDate(lmpDate);
        dueDate = computeDueDate(lmpDate);
    }

    /**
     * Returns only the intent for MainTabActivity; starting it is left to the caller.
     */
    final Intent createMainTabIntent() {
        return new Intent(this, MainTabActivity.class);
    }

    /**
     * Called by initWheels and saveSettings. It sizes the day wheel to the selected year and
     * month, clamps the current day into that range, and then refreshes lmpDate.
     */
    void updateDayWheel() {
        Calendar calendar = Calendar.getInstance();
        // start from the first day so that changing the month cannot roll over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Same index-to-year mapping as updateDate: index 0 is last year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearWheel.getCurrentItem() - 1);
        calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
        // getActualMaximum accounts for leap years, so February gives 29 in a leap year and 28
        // otherwise.
        int maxDays = calendar.getActualMaximum(Calendar.DATE);
        RangeWheelAdapter adapter = new RangeWheelAdapter(this, this, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        dayWheel.setViewAdapter(adapter);
        // With day 31 selected and a 30-day month chosen, curDay becomes 30 and the wheel moves to
        // index 29.
        int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(curDay - 1, true);
        // Day index + 1, because the day adapter starts at 1.
        updateDate(yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem()+1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Any exception while building the screen goes to ErrorReporter.report instead of
        // propagating, and the steps after the failing one are skipped.
        try {
            super.onCreate(bundle);
            // Used only to clear firstLaunch; initWheels reads the LMP again for itself.
            Date savedDate = PregnancySettings.getLmp(this);
            if (savedDate != null) {
                firstLaunch = false;
            }
            setContentView(R.layout.pregnancy_main_layout);
            final RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.MainLayout);
            ActivityHelper.applyScreenBackground(this, contentLayout);
            ActivityHelper.loadAd(this);
            // Wheels come first; they set lmpDate and dateReference before the unit and sex
            // controls are wired.
            initWheels();
            gramButton = (Button) findViewById(R.id.bn_cmgram);
            ozButton = (Button) findViewById(R.id.bn_inoz);
            // Any saved value other than GRAM, including none at all, selects the in/oz pair.
            if (MassUnit.GRAM.equals(PregnancySettings.getMassUnit(this))) {
                gramButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                ozButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
                weightUnit = MassUnit.GRAM;
                lengthUnit = LengthUnit.CM;
            } else {
                ozButton.setBackgroundResource(R.drawable.custom_square_button_clicked);
                gramButton.setBackgroundResource(R.drawable.custom_square_button_not_clicked);
                weightUnit = MassUnit.POUND;
                lengthUnit = LengthUnit.INCH;
            }
            PregnancyMainUnitClickListener unitChangeListener = new PregnancyMainUnitClickListener(this);
            ozButton.setOnClickListener(unitChangeListener);
            gramButton.setOnClickListener(unitChangeListener);
            boyButton = (Button) findViewById(R.id.bn_boy);
            girlButton = (Button) findViewById(R.id.bn_girl);
            unknownButton = (Button) findViewById(R.id.bn_unknown);
            babySex = PregnancySettings.getChildSex(this);
            // A missing saved sex falls back to UNKNOWN, so updateSexButtons has a value to switch
            // on.
            if (babySex == null) {
                babySex = ChildSex.UNKNOWN;
            }
            updateSexButtons();
            PregnancyMainSexClickListener sexChangeListener = new PregnancyMainSexClickListener(this);
            boyButton.setOnClickListener(sexChangeListener);
            girlButton.setOnClickListener(sexChangeListener);
            unknownButton.setOnClickListener(sexChangeListener);
            Button ok = (Button) findViewById(R.id.bt_OK);
            ok.setOnClickListener(new PregnancySaveClickListener(this));
        } catch (Exception e) {
            ErrorReporter.report(e, this, true, " failed to create setting screen (PregnancyMainActivity)");
        }
    }

    /**
     * Saving on every pause persists the wheels even when the user leaves without pressing OK.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveSettings();
    }
}
