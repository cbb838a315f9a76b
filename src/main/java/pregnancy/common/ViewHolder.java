/*
 * Caches one list row's views so NamesAdapter skips repeated findViewById lookups.
 */
package pregnancy.common;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ViewHolder
{
	public TextView label;
	public RatingBar ratingBar;
	public ImageView deleteButton;
}
