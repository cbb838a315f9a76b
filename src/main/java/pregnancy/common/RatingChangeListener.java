/*
 * Saves a row's new rating when the user moves its rating bar, using the name currently shown in
 * that row's label. The float rating is cut to an int, so 3.5 is stored as 3.
 */
package pregnancy.common;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
    final NamesAdapter adapter;
    private final ViewHolder holder;

    RatingChangeListener(NamesAdapter adapter, ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        if (fromUser)
        {
            int rate = (int) holder.ratingBar.getRating();
            String name = (String) holder.label.getText();
            adapter.store.updateRating(name, rate);
        }
    }
}
