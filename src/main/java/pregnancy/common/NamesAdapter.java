/*
 * Shows each name as a row with a label, a rating bar and a delete icon, taking names and ratings
 * from the arrays by position. Rows are recycled through a ViewHolder kept in the view's tag.
 * Rating changes go to RatingChangeListener and deletes go to DeleteClickListener, and both reach
 * the NameStore through this adapter.
 */
package pregnancy.common;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import pregnancy.disc.app.R;

public class NamesAdapter extends ArrayAdapter<String>
{
    final Activity activity;
    final String[] names;
    private final int[] ratings;
    /**
     * Package-visible so the row listeners can write through it.
     */
    NameStore store;

    public NamesAdapter(Activity activity, String[] names, int[] ratings, NameStore store)
    {
        super(activity, R.layout.rowlayout, names);
        this.activity = activity;
        this.names = names;
        this.ratings = ratings;
        this.store = store;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ViewHolder holder;
        if (view == null)
        {
            LayoutInflater inflator = activity.getLayoutInflater();
            view = inflator.inflate(R.layout.rowlayout, null, true);
            holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(R.id.label);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.babyRatingBar);
            // Attached once per inflated row; it reads the label when the rating changes, so it
            // keeps matching the row after recycling.
            holder.ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, holder));
            holder.deleteButton = (ImageView) view.findViewById(R.id.deleteName);
            view.setTag(holder);
        } else
        {
            holder = (ViewHolder) view.getTag();
        }
        // Bound on every call so a recycled row deletes the name it currently shows
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.label.setText(names[position]);
        // A setRating call from code reports fromUser false, so RatingChangeListener does not
        // write this value back to the store.
        holder.ratingBar.setRating(ratings[position]);
        return view;
    }
}
