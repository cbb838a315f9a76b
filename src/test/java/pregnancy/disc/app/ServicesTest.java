/*
 * Robolectric tests drive the app's screens through their views: the names list and its stored
 * ratings, the About screen's actions that need a network, the ad banner on each screen, and the
 * alert a screen shows when its setup fails. Helpers click a view and then drain the main looper
 * so posted work has run. They also take the next started intent, and sent() unwraps a chooser
 * into its ACTION_SEND intent. Ratings are read back through a NameStore for "BabyNames", created
 * on first use. Settings are written straight into the "PregnancyWheelSetting" preferences before
 * a screen is built, so its onCreate reads them. Robolectric gives each test a fresh Application,
 * so stored names and settings do not carry over.
 */
package pregnancy.disc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.millennialmedia.android.MMAdView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import pregnancy.common.NameStore;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T open(Class<T> type) {
        // setup() carries the activity through create, start, postCreate, resume and visible. The
        // views are then attached and laid out, which row() and the touch on the rating bar depend
        // on.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Drains the main looper so anything the click posted has run before the test asserts,
        // such as a list refresh, a toast or a started activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a) {
        // Removes and returns the oldest intent the activity started, so repeated calls walk
        // through them in order. Null means nothing more was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Mail, feedback and invite go through a chooser. This fails the test unless the next intent
     * is a chooser wrapping an ACTION_SEND intent, and it returns the inner intent.
     */
    private static Intent sent(Activity a) {
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private NameStore names;

    private NameStore store() {
        // One store per test, made on first use, so later reads see the same "BabyNames" data the
        // test wrote.
        return names != null ? names : (names = new NameStore(app, "BabyNames"));
    }

    private Map<?, ?> stored() {
        // Values come back as Object, so assertEquals(5, ...) compares a boxed Integer and passes
        // only if the stored value is an Integer equal to it.
        return store().getRatings("BabyNames");
    }

    private void setting(String key, String value) {
        // commit() writes at once rather than in the background, so the value is in place before
        // the activity under test reads it.
        app.getSharedPreferences("PregnancyWheelSetting", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static View row(NamesActivity a, String name) {
        ListView list = a.getListView();
        // Only rows the ListView has laid out as children are searched, so null means the name is
        // not shown on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.label)).getText().toString())) return row;
        }
        return null;
    }

    private static int page(NamesActivity a) {
        // Index 0 is the names list and index 1 is the add-name form, as the asserts below rely
        // on.
        return ((ViewFlipper) a.findViewById(R.id.namesFlipper)).getDisplayedChild();
    }

    private static void save(NamesActivity a, String name) {
        click(a, R.id.addNewNameButton);
        // The add button must have flipped to the form before the name is typed; the outcome of
        // Finish is left to the caller.
        assertEquals(1, page(a));
        ((EditText) a.findViewById(R.id.EditTextName)).setText(name);
        click(a, R.id.FinishAddNewNameButton);
    }

    @Test
    public void namesListShowsStoredRatingsAndSavesUserRatingAndDelete() {
        store().addName("Anna", 2);
        store().addName("Bea", 1);
        NamesActivity a = open(NamesActivity.class);
        RatingBar bar = row(a, "Anna").findViewById(R.id.babyRatingBar);
        assertEquals(2f, bar.getRating(), 0f);
        long t = SystemClock.uptimeMillis();
        // The point is one pixel inside the right padding, at the far end of the stars, and
        // halfway down. The test expects it to give the full five stars, both on the bar and in
        // the store.
        float x = bar.getWidth() - bar.getPaddingRight() - 1, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share downTime t, so the bar treats them as one gesture; the up event comes
        // 50 ms later.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(5f, bar.getRating(), 0f);
        assertEquals(5, stored().get("Anna"));
        assertEquals(1, stored().get("Bea"));
        // The row's own delete view removes Bea; the list then keeps only Anna, still rated 5.
        row(a, "Bea").findViewById(R.id.deleteName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(stored().containsKey("Bea"));
        assertEquals(5, stored().get("Anna"));
        assertEquals(1, a.getListAdapter().getCount());
        assertNull(row(a, "Bea"));
        // A store under another name keeps its own ratings, so Cleo never shows up in the
        // "BabyNames" map.
        NameStore other = new NameStore(app, "OtherNames");
        other.addName("Cleo", 4);
        assertEquals(4, other.getRatings("OtherNames").get("Cleo"));
        assertFalse(stored().containsKey("Cleo"));
    }

    @Test
    public void namesAddRefusesBlankAndKeepsRatingOfDuplicate() {
        store().addName("Anna", 3);
        NamesActivity a = open(NamesActivity.class);
        // Two spaces count as blank: a toast appears, the form stays on page 1 and the store still
        // holds only Anna.
        save(a, "  ");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertEquals(1, page(a));
        assertEquals(1, stored().size());
        click(a, R.id.backToTabsButtonID);
        save(a, "Bea");
        assertEquals(0, page(a));
        // A newly saved name starts at rating 0 and the flipper is back on the list.
        assertEquals(0, stored().get("Bea"));
        assertEquals(2, a.getListAdapter().getCount());
        // The adapter already counts Bea, but her row is looked up only after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(row(a, "Bea"));
        // Saving an existing name keeps its rating of 3 and adds no second row.
        save(a, "Anna");
        assertEquals(3, stored().get("Anna"));
        assertEquals(2, a.getListAdapter().getCount());
    }

    @Test
    public void namesCancelReturnsToListAndBackLeaves() {
        NamesActivity a = open(NamesActivity.class);
        click(a, R.id.addNewNameButton);
        ((EditText) a.findViewById(R.id.EditTextName)).setText("Cy");
        // Going back from the form drops the typed name without storing it.
        click(a, R.id.backToTabsButtonID);
        assertEquals(0, page(a));
        assertTrue(stored().isEmpty());
        assertFalse(a.isFinishing());
        click(a, R.id.backButtonID);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutOnlineActionsStartMailRateInviteAndOkReturns() {
        AboutActivity a = open(AboutActivity.class);
        click(a, R.id.bAboutMail);
        // The first EXTRA_EMAIL address must be the AboutTextEmail resource.
        assertEquals(a.getString(R.string.AboutTextEmail), sent(a).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(a, R.id.AboutGiveFeedback);
        sent(a);
        click(a, R.id.bAboutRate);
        // Rating opens the AboutRateUrl link as a plain ACTION_VIEW, with no chooser, so next() is
        // used instead of sent().
        Intent rate = next(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(a.getString(R.string.AboutRateUrl), rate.getDataString());
        click(a, R.id.bAboutInvite);
        assertEquals(a.getString(R.string.AboutInviteUserText), sent(a).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(a.isFinishing());
        click(a, R.id.bAboutOk);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutActionsRefusedOfflineWithToast() {
        AboutActivity a = open(AboutActivity.class);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Both a missing active network (null) and one that is available but DISCONNECTED must
        // count as offline.
        for (NetworkInfo info : new NetworkInfo[]{null, down}) {
            shadowOf(cm).setActiveNetworkInfo(info);
            for (int id : new int[]{R.id.bAboutMail, R.id.bAboutRate, R.id.bAboutInvite}) {
                // Reset per click, so the toast checked is the one this button raised.
                ShadowToast.reset();
                click(a, id);
                assertEquals("Network is unavailable.", ShadowToast.getTextOfLatestToast());
                // No intent may be started while offline.
                assertNull(next(a));
            }
        }
    }

    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // Registering the package makes the GooglePlayServicesUtil stub return 0, which the app
        // treats as services present.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static MMAdView banner(Activity a) {
        MMAdView ad = a.findViewById(R.id.adView);
        assertTrue(ad.isClickable());
        // The background must be created from R.drawable.banner_clickable, the banner shown in
        // place of a live ad.
        assertEquals(R.drawable.banner_clickable, shadowOf(ad.getBackground()).getCreatedFromResId());
        return ad;
    }

    private static void assertBannerOpensComics(Activity a, String listener) {
        MMAdView ad = banner(a);
        // The listener's class name shows which setup path made the banner, since each path sets a
        // different listener.
        assertEquals(listener, shadowOf(ad).getOnClickListener().getClass().getSimpleName());
        ad.performClick();
        Intent view = next(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(a.getString(R.string.CSectionComics), view.getDataString());
    }

    @Test
    public void adRequestedWithServicesAndNetworkFailsIntoBanner() {
        installPlayServices();
        // With services present and Robolectric's default connected network, an ad is requested.
        // The stub MMAdView always fails the request, so the banner comes from the failure path
        // via ComicsLinkListener.
        assertBannerOpensComics(open(AboutActivity.class), "ComicsLinkListener");
    }

    @Test
    public void adBannerSetDirectlyWithoutServicesOrNetwork() {
        // Without Play services no request is made and the banner is set directly. The same
        // happens with services present but a null active network.
        assertBannerOpensComics(open(TipsActivity.class), "ComicsClickListener");
        installPlayServices();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertBannerOpensComics(open(TipsActivity.class), "ComicsClickListener");
    }

    @Test
    public void adBannerOnAllFiveScreens() {
        for (Class<? extends Activity> type : new Class[]{AboutActivity.class, GlossaryActivity.class,
                NamesActivity.class, PregnancyMainActivity.class, TipsActivity.class}) {
            // Only create() runs here, so the banner must already be in place after onCreate.
            banner(Robolectric.buildActivity(type).create().get());
        }
    }

    private void failAndAnswer(Class<? extends Activity> type, String place, String error, boolean finishes) {
        // Only create() runs, because the failure alert must already be showing by the end of
        // onCreate.
        Activity a = Robolectric.buildActivity(type).create().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals(a.getString(R.string.AlertTitle), shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive answer shares a report whose text names both where the failure happened and
        // the exception.
        String text = sent(a).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(place) && text.contains(error));
        // finishes says whether the screen closes after either answer.
        assertEquals(finishes, a.isFinishing());
        a = Robolectric.buildActivity(type).create().get();
        // A second, fresh instance checks the negative answer, which starts nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(a));
        assertEquals(finishes, a.isFinishing());
    }

    @Test
    public void settingsSetupFailureReportsAndFinishes() {
        // "ALIEN" is not a ChildSex constant, so the enum lookup throws an
        // IllegalArgumentException, and the report must quote its message.
        setting("ChildSex", "ALIEN");
        failAndAnswer(PregnancyMainActivity.class, "failed to create setting screen (PregnancyMainActivity)",
                "IllegalArgumentException: No enum constant pregnancy.common.ChildSex.ALIEN", true);
    }

    @Test
    public void mainTabSetupFailureReportsAndStays() {
        setting("LMP", "01-01-2000");
        setting("LengthUnit", "METRE");
        // With an LMP stored, the report must name LengthUnit.METRE and the main tab stays open.
        failAndAnswer(MainTabActivity.class, "Exception while creating MainTab", "LengthUnit.METRE", false);
    }
}
