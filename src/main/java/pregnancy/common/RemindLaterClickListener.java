/*
 * Remind-later button of the rating dialog; it only closes the dialog, so the prompt returns after
 * three more launches.
 */
package pregnancy.common;

import android.app.Dialog;
import android.view.View;

class RemindLaterClickListener implements View.OnClickListener
{
    private final Dialog dialog;

    RemindLaterClickListener(Dialog dialog) {this.dialog = dialog;}

    public void onClick(View v) {dialog.dismiss();}
}
