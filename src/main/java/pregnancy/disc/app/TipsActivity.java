/*
 * Shows ten tips one at a time in a ViewFlipper, with a next button and a previous/back button.
 * showTip moves tipIndex by one step, fills the title and description from two parallel string-id
 * arrays, and rewires the previous button: at the first tip it leaves the screen, otherwise it
 * steps back one tip. Hiding next at the end and relabelling previous at the start keep the index
 * between 1 and 10 through the shown listeners.
 */
package pregnancy.disc.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import pregnancy.common.ActivityHelper;

public class TipsActivity extends Activity {

    /**
     * Starts at 1, and onCreate does not call showTip, so the first press of next moves to tip 2.
     */
    int tipIndex = 1;
    /**
     * Index 0 repeats tip 1, so array positions equal tip numbers; both arrays must keep the same
     * length and order.
     */
    int[] titleIds = new int[] {R.string.TVTipTitle1,
            R.string.TVTipTitle1,
            R.string.TVTipTitle2,
            R.string.TVTipTitle3,
            R.string.TVTipTitle4,
            R.string.TVTipTitle5,
            R.string.TVTipTitle6,
            R.string.TVTipTitle7,
            R.string.TVTipTitle8,
            R.string.TVTipTitle9,
            R.string.TVTipTitle10};
    int[] descriptionIds = new int[] {R.string.TVTipDesc1,
            R.string.TVTipDesc1,
            R.string.TVTipDesc2,
            R.string.TVTipDesc3,
            R.string.TVTipDesc4,
            R.string.TVTipDesc5,
            R.string.TVTipDesc6,
            R.string.TVTipDesc7,
            R.string.TVTipDesc8,
            R.string.TVTipDesc9,
            R.string.TVTipDesc10};

    /**
     * At start the previous button is labelled Back and exits through TipsExitListener; showTip
     * replaces that listener later.
     */
    private void initButtons() {
        Button nextButton = (Button) findViewById(R.id.nextTipButton);
        nextButton.setOnClickListener(new TipsNextListener(this));

        Button previousTip = (Button) findViewById(R.id.prevTipButtonID);
        previousTip.setText(getString(R.string.BackButton));
        previousTip.setOnClickListener(new TipsExitListener(this));
    }

    final void showTip(int step) {
        ViewFlipper flipper = (ViewFlipper) findViewById(R.id.tipsFlipper);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        // A step past either end (next at 10, previous at 0) is ignored and leaves the texts and
        // buttons unchanged.
        if (!(step == 1 && tipIndex >= 10 ||
                step == -1 && tipIndex <= 0)) {
            tipIndex += step;
            TextView titleView = (TextView) findViewById(R.id.tipTitleButton);
            titleView.setText(getString(titleIds[tipIndex]));
            TextView descView = (TextView) findViewById(R.id.tipDescButton);
            descView.setText(getString(descriptionIds[tipIndex]));
            Button nextTip = (Button) findViewById(R.id.nextTipButton);
            // At the last tip next is hidden, so the button cannot ask for a step past index 10.
            if (tipIndex == 10) {
                nextTip.setVisibility(View.INVISIBLE);
            } else {
                nextTip.setVisibility(View.VISIBLE);
            }
            Button previousTip = (Button) findViewById(R.id.prevTipButtonID);
            // Back at tip 1, the previous button becomes Back again and closes the screen instead
            // of stepping to index 0.
            if (tipIndex == 1) {
                previousTip.setText(getString(R.string.BackButton));
                previousTip.setOnClickListener(new TipsFirstBackListener(this));
            } else {
                previousTip.setOnClickListener(new TipsPreviousListener(this));
                previousTip.setText(getString(R.string.prevTipButton));
                previousTip.setVisibility(View.VISIBLE);
            }
            // Backward steps replace the slide-in animation chosen above; showNext is used in both
            // directions, and only the animation differs.
            if (step < 0) {
                flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
            }
            flipper.showNext();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tips_layout);
        final RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.MainLayout);
        ActivityHelper.applyScreenBackground(this, contentLayout);
        ActivityHelper.loadAd(this);
        initButtons();
    }
}
