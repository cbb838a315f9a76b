/*
 * Sets up the about screen: read-only texts, the shared background and ad, and listeners for
 * closing, feedback, rating and inviting. Each listener except the close one is attached to both
 * an image button and its caption text. Exceptions during setup, or when going back, go to
 * ErrorReporter instead of leaving the method.
 */
package pregnancy.disc.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pregnancy.common.ActivityHelper;
import pregnancy.common.ErrorReporter;

public class AboutActivity extends Activity {

	final void goBack() {
    	try {
            // onBackPressed runs the activity's normal back handling, so the close button behaves
            // like the device back key.
            onBackPressed();
    	} catch (Exception ex) {
    		ErrorReporter.report(ex, this, true, "Exception while clicking ok in about activity.");
    	}
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	try {
	        super.onCreate(savedInstanceState);
	        
	        // The layout must be set before any findViewById call, or those calls return null.
	        setContentView(R.layout.about_layout);
	        
	        TextView aboutText = (TextView) findViewById(R.id.AboutCreate);
	        // Removing the key listener stops the text views from taking keyboard input.
	        aboutText.setKeyListener(null);
	        aboutText = (TextView) findViewById(R.id.AboutVersion);
	        aboutText.setKeyListener(null);
	        aboutText = (TextView) findViewById(R.id.AboutInviteUser);
	        aboutText.setKeyListener(null);
	        
	        ActivityHelper.applyScreenBackground(this, (RelativeLayout) this.findViewById(R.id.MainLayout));
	        ActivityHelper.loadAd(this);
	        
	        Button bOk = (Button) findViewById(R.id.bAboutOk);
	        AboutInfoListener infoListener = new AboutInfoListener(this);
	        bOk.setOnClickListener(infoListener);
	        
	        ImageButton bMail = (ImageButton) findViewById(R.id.bAboutMail);
	        TextView giveFeedbackText = (TextView) findViewById(R.id.AboutGiveFeedback);
	        AboutFeedbackListener feedbackListener = new AboutFeedbackListener(this);
	        // One listener instance serves the icon and the text, so tapping either one does the
	        // same thing.
	        bMail.setOnClickListener(feedbackListener);
	        giveFeedbackText.setOnClickListener(feedbackListener);
	        
	        ImageButton bRate = (ImageButton) findViewById(R.id.bAboutRate);
	        TextView rateUsText = (TextView) findViewById(R.id.AboutRateUs);
	        AboutRateListener rateListener = new AboutRateListener (this);
	        bRate.setOnClickListener(rateListener);
	        rateUsText.setOnClickListener(rateListener);
	        
	        ImageButton bInvite = (ImageButton) findViewById(R.id.bAboutInvite);
	        TextView inviteText = (TextView) findViewById(R.id.AboutInviteUser);
	        AboutInviteListener inviteListener = new AboutInviteListener(this);
	        bInvite.setOnClickListener(inviteListener);
	        inviteText.setOnClickListener(inviteListener);
    	} catch (Exception e) {
    		// An exception here, such as a missing view or a wrong cast, skips the remaining
    		// wiring. The views set up before it stay active.
    		ErrorReporter.report(e, this, false, "Exception while loading About Tab");
    	}
    }
}
