/*
 * Base class for wheel adapters. Subclasses give the item count and each item's text, and
 * getItemView builds or refills a row view with that text. WheelView hands back the view it last
 * drew in the same row slot, so one view per slot is reused. A view is inflated from itemResource,
 * or made as a TextView, only when no view is given.
 */
package pregnancy.wheel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Makes the item views of a wheel: from an item layout, or a plain TextView when there is none,
 * with the item's text put into its text view.
 */
public abstract class BaseWheelAdapter
{
	private final Context context;
	private final int itemResource;
	/**
	 * Not final: setItemTextResource may change it, and the change takes effect at the next
	 * getItemView.
	 */
	private int itemTextResource;
	private int textSize = 18;

	/**
	 * An itemResource of 0 makes TextViews; an itemTextResource of 0 puts the text into the item
	 * view itself.
	 */
	public BaseWheelAdapter(Context context, int itemResource, int itemTextResource)
	{
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource)
	{
		this.itemTextResource = itemTextResource;
	}

	/**
	 * Text size in sp of the TextViews made from now on.
	 */
	public void setTextSize(int textSize)
	{
		this.textSize = textSize;
	}

	public abstract int getItemCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * Fills cachedView when given, else a new view.
	 */
	public View getItemView(int index, View cachedView)
	{
		View view = cachedView;
		if (view == null)
		{
			if (itemResource != 0)
			{
				view = LayoutInflater.from(context).inflate(itemResource, null);
			}
			else
			{
				view = new TextView(context);
				configureTextView((TextView) view);
			}
			// A view without layout params fails when its text changes once it has been laid out.
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// If no view has that id, or the view found is not a TextView, the text is not set and no
		// error is raised.
		View textView = itemTextResource != 0 ? view.findViewById(itemTextResource) : view;
		if (textView instanceof TextView)
		{
			((TextView) textView).setText(getItemText(index));
		}
		return view;
	}

	/**
	 * Sets up a TextView that this adapter made: text size, dark colour, centred.
	 */
	protected void configureTextView(TextView view)
	{
		view.setTextSize(textSize);
		view.setTextColor(0xFF111111);
		view.setGravity(Gravity.CENTER);
	}
}
