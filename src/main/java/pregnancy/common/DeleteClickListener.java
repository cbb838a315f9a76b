/*
 * Deletes the name at a fixed adapter position from the store, then asks the owning screen to
 * reload its list.
 */
package pregnancy.common;

import android.view.View;

import pregnancy.disc.app.NamesActivity;

class DeleteClickListener implements View.OnClickListener {
    final NamesAdapter adapter;
    private final int position;

    DeleteClickListener(NamesAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The adapter's activity must be a NamesActivity; the cast comes after the row is already
        // deleted.
        adapter.store.deleteName(adapter.names[position]);
        ((NamesActivity) adapter.activity).refreshNames();
    }
}
