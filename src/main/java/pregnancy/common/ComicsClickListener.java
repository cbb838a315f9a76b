/*
 * Opens the link from the CSectionComics string resource with an ACTION_VIEW intent, started from
 * the clicked view's context; setAdFallback attaches it to the ad slot.
 */
package pregnancy.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pregnancy.disc.app.R;

class ComicsClickListener implements View.OnClickListener {
    public void onClick(View v) {
        Context context = v.getContext();
        String uriString = context.getString(R.string.CSectionComics);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uriString));
        v.getContext().startActivity(intent);
    }

}
