/*
 * Robolectric tests of the main tab's screens and of the glossary and tips screens. main stores a
 * pregnancy that started a given number of days ago, with the chosen sex and units, then builds
 * the tab activity and switches it to tab 1. Expected texts are looked up by resource names built
 * from week, sex and unit, so the checks follow the resources rather than literal strings. Wheel
 * checks draw into a canvas that records each text instead of painting it.
 */
package pregnancy.disc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import pregnancy.common.GlossaryTerm;
import pregnancy.wheel.WheelView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private LocalDate lmp;

    private MainTabActivity main(int days, String sex, String length, String mass) {
        // lmp is kept so the checks can work out dates from it.
        lmp = LocalDate.now().minusDays(days);
        app.getSharedPreferences("PregnancyWheelSetting", Context.MODE_PRIVATE).edit()
                .putString("LMP", lmp.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))
                .putInt("DATE_CALCULATION_SYSTEM", 0).putString("LengthUnit", length)
                .putString("MassUnit", mass).putString("ChildSex", sex).commit();
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabHost) a.findViewById(R.id.tabHost)).setCurrentTab(1);
        return a;
    }

    private String s(String name) {
        // getIdentifier turns a name into an id at run time; an unknown name gives 0, and
        // getString then throws.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String day(LocalDate d, String pattern) {
        // The US locale gives English day and month names for the expected rows.
        return d.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    /** Draws the wheel as the screen does and returns the texts drawn, row by row. */
    private static List<String> drawn(WheelView wheel, int item) {
        // Setting the item without animation puts it straight into the centre row.
        wheel.setCurrentItem(item);
        List<String> texts = new ArrayList<>();
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence t, int start, int end, float x, float y, Paint p) {
                // Every text is kept in drawing order, which runs row by row from the top.
                texts.add(t.subSequence(start, end).toString());
            }
        });
        return texts;
    }

    private static void assertDrawn(List<String> drawn, String... row) {
        // indexOfSubList looks for the texts as one unbroken run, so a row's pieces must be drawn
        // together and in order.
        assertTrue(drawn + " lacks " + Arrays.toString(row), Collections.indexOfSubList(drawn, Arrays.asList(row)) >= 0);
    }

    private void swipe(Activity a, float fromX, float toX) {
        View v = a.findViewById(R.id.layout_main_flipper_baby_n_mom);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart with no move between them form a horizontal swipe from
        // fromX to toX at y 5.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 5, 0));
    }

    private void assertWeek(Activity a, int week, String baby, String length, String mass) {
        // Resource names are numbered week+1: week 14 reads the Week15 texts.
        String n = "Week" + (week + 1);
        assertEquals(s("week" + week), text(a, R.id.TextViewCurrentWeek));
        assertEquals(s("TVBabyInfo" + baby + n), text(a, R.id.textviewBaby1));
        assertEquals(s("TVMomInfo" + n), text(a, R.id.textviewMom1));
        assertEquals(s("TVBabyLength" + length + n), text(a, R.id.TVTableLengthText));
        assertEquals(s("TVBabyWeight" + mass + n), text(a, R.id.TVTableMassText));
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void discTabWheelShowsEachDayFromLmpWithMarksAndTheDueDate() {
        MainTabActivity a = main(100, "BOY", "CM", "GRAM");
        WheelView wheel = a.findViewById(R.id.dateNWeek);
        // 100 days after LMP is item 100: there is one row per day, and item 0 is LMP itself.
        assertEquals(100, wheel.getCurrentItem());
        List<String> rows = drawn(wheel, 100);
        // Each row shows a day name, a date and a week; the current day shows an empty text and
        // TODAY instead. Days 99, 100 and 101 all fall in week 14, since each divided by 7 gives
        // 14.
        assertDrawn(rows, day(lmp.plusDays(99), "EEE"), day(lmp.plusDays(99), "d MMM"), " week 14",
                "", "TODAY", " week 14",
                day(lmp.plusDays(101), "EEE"), day(lmp.plusDays(101), "d MMM"), " week 14");
        // Item 0 shows LMP in place of a date and starts week 0.
        assertDrawn(drawn(wheel, 0), "", "LMP", " week 0", day(lmp.plusDays(1), "EEE"));
        // Day 280 is labelled Due Date and falls in week 40.
        assertDrawn(drawn(wheel, 280), day(lmp.plusDays(279), "d MMM"), " week 39", "", "Due Date", " week 40");
        assertEquals(s("TVdueDateBoy"), text(a, R.id.due_date_string));
        // The due date shown is 280 days after LMP.
        assertEquals(day(lmp.plusDays(280), "MMM d yyyy"), text(a, R.id.due_date));
    }

    @Test
    public void weekTabShowsTheWeekAndMovesOneWeekByButtonsAndSwipes() {
        MainTabActivity a = main(100, "BOY", "CM", "GRAM");
        // Day 100 is week 14, shown with the boy texts and metric units.
        assertWeek(a, 14, "Boy", "Cm", "Grams");
        assertEquals("Length" + s("TVTableLengthCm"), text(a, R.id.TVTableLengthTitle));
        assertEquals("Mass" + s("TVTableMassGram"), text(a, R.id.TVTableMassTitle));
        assertEquals(s("week15"), text(a, R.id.Next));
        assertEquals(s("week13"), text(a, R.id.Prev));
        a.findViewById(R.id.Next).performClick();
        assertWeek(a, 15, "Boy", "Cm", "Grams");
        a.findViewById(R.id.Prev).performClick();
        assertWeek(a, 14, "Boy", "Cm", "Grams");
        // A swipe to the left (250 to 50) goes to the next week; a swipe to the right goes to the
        // previous one.
        swipe(a, 250, 50);
        assertWeek(a, 15, "Boy", "Cm", "Grams");
        swipe(a, 50, 250);
        assertWeek(a, 14, "Boy", "Cm", "Grams");
    }

    @Test
    public void girlAndUnknownSexGetTheirLabelAndGirlTextsAndImperialUnitsShow() {
        MainTabActivity a = main(100, "GIRL", "INCH", "POUND");
        assertEquals(s("TVdueDateGirl"), text(a, R.id.due_date_string));
        assertWeek(a, 14, "Girl", "Inch", "Pound");
        assertEquals("Length" + s("TVTableLengthInch"), text(a, R.id.TVTableLengthTitle));
        assertEquals("Mass" + s("TVTableMassPound"), text(a, R.id.TVTableMassTitle));
        a = main(100, "UNKNOWN", "CM", "GRAM");
        assertEquals(s("TVdueDateUnknown"), text(a, R.id.due_date_string));
        // Unknown sex keeps its own due-date label but uses the girl texts for the week.
        assertWeek(a, 14, "Girl", "Cm", "Grams");
    }

    @Test
    public void weeksStayWithin0And41WithTheEdgeButtonHidden() {
        // Day 3 falls in week 0, so Prev is hidden.
        MainTabActivity a = main(3, "BOY", "CM", "GRAM");
        assertWeek(a, 0, "Boy", "Cm", "Grams");
        assertEquals(View.INVISIBLE, visibility(a, R.id.Prev));
        // A swipe back at week 0 changes nothing.
        swipe(a, 50, 250);
        assertWeek(a, 0, "Boy", "Cm", "Grams");
        // 41 clicks on Next reach week 41, the last week.
        for (int i = 0; i < 41; i++) {
            a.findViewById(R.id.Next).performClick();
        }
        assertWeek(a, 41, "Boy", "Cm", "Grams");
        assertEquals(View.INVISIBLE, visibility(a, R.id.Next));
        assertEquals(View.VISIBLE, visibility(a, R.id.Prev));
        swipe(a, 250, 50);
        assertWeek(a, 41, "Boy", "Cm", "Grams");
        // A 200 px swipe to the right (250 to 450) goes back one week and shows Next again.
        swipe(a, 250, 450);
        assertWeek(a, 40, "Boy", "Cm", "Grams");
        assertEquals(View.VISIBLE, visibility(a, R.id.Next));
    }

    @Test
    public void moreTabButtonsOpenTheirScreens() {
        MainTabActivity a = main(100, "BOY", "CM", "GRAM");
        ((TabHost) a.findViewById(R.id.tabHost)).setCurrentTab(2);
        // Buttons and the screens they must start, paired by position.
        int[] buttons = {R.id.bnGlossary, R.id.bnDietTips, R.id.bnsetting, R.id.bnabout, R.id.bnBabyNames};
        Class<?>[] screens = {GlossaryActivity.class, TipsActivity.class, PregnancyMainActivity.class,
                AboutActivity.class, NamesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The terms in res/xml/terms.xml, name to short explanation, then "\n" and the long one if any. */
    private Map<String, String> xmlTerms() throws Exception {
        Map<String, String> terms = new LinkedHashMap<>();
        XmlResourceParser x = app.getResources().getXml(R.xml.terms);
        String name = null;
        // Only start tags count; nextText reads the element's text and moves on to its end tag. A
        // longExplanation is joined to the short explanation of the name read last.
        for (int e = x.next(); e != XmlPullParser.END_DOCUMENT; e = x.next()) {
            String tag = e == XmlPullParser.START_TAG ? x.getName() : "";
            if (tag.equals("name")) {
                name = x.nextText();
            } else if (tag.equals("shortExplanation")) {
                terms.put(name, x.nextText());
            } else if (tag.equals("longExplanation")) {
                terms.put(name, terms.get(name) + "\n" + x.nextText());
            }
        }
        return terms;
    }

    @Test
    public void glossaryListsTermsIgnoringCaseExpandsToDescriptionAndGoesBack() throws Exception {
        Map<String, String> terms = xmlTerms();
        List<String> names = new ArrayList<>(terms.keySet());
        // The expected order is the names sorted without regard to case.
        names.sort(String.CASE_INSENSITIVE_ORDER);
        GlossaryActivity g = Robolectric.buildActivity(GlossaryActivity.class).setup().get();
        ExpandableListView list = g.findViewById(android.R.id.list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            shown.add(text(list.getExpandableListAdapter().getGroupView(i, false, null, list)));
        }
        assertEquals(names, shown);
        int k = names.indexOf("Cervix");
        // Clicking group k expands it; in the flat list, its description is then the child at
        // position k+1.
        list.performItemClick(null, k, k);
        assertTrue(list.isGroupExpanded(k));
        assertEquals(terms.get("Cervix"), text(list.getAdapter().getView(k + 1, null, list)));
        g.findViewById(R.id.glossaryBackButton).performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void glossaryParserJoinsLongExplanationOnlyWhenTheTermHasOne() throws Exception {
        Map<String, String> terms = xmlTerms();
        SortedMap<?, ?> parsed = GlossaryTerm.parseTerms(app.getResources().getXml(R.xml.terms));
        assertEquals(terms.size(), parsed.size());
        // embryo has no long explanation, so its text has no newline.
        assertFalse(terms.get("embryo").contains("\n"));
        for (Map.Entry<String, String> term : terms.entrySet()) {
            assertEquals(term.getValue(), ((GlossaryTerm) parsed.get(term.getKey())).getDescription());
        }
    }

    @Test
    public void tipsStepFromOneToTenAndBackWhereBackLeaves() {
        TipsActivity t = Robolectric.buildActivity(TipsActivity.class).setup().get();
        View next = t.findViewById(R.id.nextTipButton);
        View prev = t.findViewById(R.id.prevTipButtonID);
        // Tips run from 1 to 10: the first shows Back instead of previous, and the last hides
        // Next.
        for (int i = 1; i <= 10; i++) {
            assertEquals(s("TVTipTitle" + i), text(t, R.id.tipTitleButton));
            assertEquals(s("TVTipDesc" + i), text(t, R.id.tipDescButton));
            assertEquals(s(i == 1 ? "BackButton" : "prevTipButton"), text(prev));
            assertEquals(i == 10 ? View.INVISIBLE : View.VISIBLE, next.getVisibility());
            if (i < 10) {
                next.performClick();
            }
        }
        for (int i = 9; i >= 1; i--) {
            prev.performClick();
            assertEquals(s("TVTipTitle" + i), text(t, R.id.tipTitleButton));
            assertEquals(s("TVTipDesc" + i), text(t, R.id.tipDescButton));
            assertEquals(View.VISIBLE, next.getVisibility());
        }
        assertEquals(s("BackButton"), text(prev));
        prev.performClick();
        assertTrue(t.isFinishing());
        // On a fresh screen, the back button leaves at once.
        TipsActivity fresh = Robolectric.buildActivity(TipsActivity.class).setup().get();
        fresh.findViewById(R.id.prevTipButtonID).performClick();
        assertTrue(fresh.isFinishing());
    }
}
