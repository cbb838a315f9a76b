/*
 * Reads the name field, rejects blank input with a long toast, and otherwise stores the name,
 * switches the view with a fade-in and refreshes the name list.
 */
package pregnancy.disc.app;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class NamesSaveClickListener implements View.OnClickListener {

	final NamesActivity activity;

	NamesSaveClickListener(NamesActivity namesactivity) {
		activity = namesactivity;
	}

	public void onClick(View view) {
		String s = ((EditText) activity
				.findViewById(R.id.EditTextName)).getText().toString();
		// The trim check rejects whitespace-only input too, so "   " counts as no name.
		if (s == null || s.equals("") || s.trim().equals("")) {
			Toast.makeText(activity.getApplicationContext(),
					"Please enter a name", Toast.LENGTH_LONG).show();
		} else {
			activity.nameStore.addName(s, 0);
			activity.showNextWithAnimation(R.anim.fade_in);
			// The list is refreshed only after addName, so it already holds the new name.
			activity.refreshNames();
		}
	}
}
