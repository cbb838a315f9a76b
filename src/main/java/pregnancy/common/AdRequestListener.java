/*
 * Receives ad request callbacks for a banner ad view and logs overlay launches, completed requests
 * and failures. On a failed request it turns the same view into a clickable local banner image
 * whose click opens a link read from resources.
 */
package pregnancy.common;

import android.util.Log;

import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.RequestListener;

import pregnancy.disc.app.R;

public class AdRequestListener implements RequestListener {

private MMAdView adView;
	
	public AdRequestListener(MMAdView adView) {
		this.adView = adView;
	}

	@Override
	public void MMAdOverlayClosed(MMAd ad) {
	}

	@Override
	public void MMAdOverlayLaunched(MMAd ad) {
		Log.i("PregnancyWheelDebug", "Millennial Media Ad (" + ad.getApid() + ") overlay launched");
	}

	@Override
	public void MMAdRequestIsCaching(MMAd ad) {	
	}

	@Override
	public void onSingleTap(MMAd ad) {	
	}

	@Override
	public void requestCompleted(MMAd ad) {
		Log.v("PregnancyWheelDebug", "requestCompleted (ad clicked) " + ad.toString());
	}

	@Override
	public void requestFailed(MMAd ad, MMException exception) {
		Log.w ("PregnancyWheelDebug", String.format("Millennial Media Ad (" + 
				ad.getApid() + ") request failed with error: %d %s %s.",
				exception.getCode(), exception.getMessage(), exception.toString()));
		// The view passed to the constructor is changed in place: it gets a drawable background,
		// is made clickable and gets a ComicsLinkListener, which replaces any click listener set
		// before.
		adView.setBackgroundResource(R.drawable.banner_clickable);
		adView.setClickable(true);
		ComicsLinkListener comicsLinkListener = new ComicsLinkListener(this);
		adView.setOnClickListener(comicsLinkListener);
	}
}
