/*
 * A click handler that reads a URI string from resources and starts a view intent for it, using
 * the context of the clicked view.
 */
package pregnancy.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pregnancy.disc.app.R;

class ComicsLinkListener implements View.OnClickListener {
	final AdRequestListener owner;
	
	ComicsLinkListener(AdRequestListener own) {
		super();
		owner = own;
	}

	@Override
	public void onClick(View v) {
		// Build up URI
		String uri = v.getContext().getString(R.string.CSectionComics);
		Intent msgIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uri));
		// Launch activity
		v.getContext().startActivity(msgIntent);
	}
}
