/*
 * Shows each string of the given array as a centred TextView made by the base adapter. The array
 * is kept as given, not copied, so later changes to it appear the next time the wheel draws.
 */
package pregnancy.wheel.adapters;

import android.content.Context;

import pregnancy.wheel.adapter.BaseWheelAdapter;

/**
 * Wheel adapter showing the given strings as TextViews.
 */
public class ArrayWheelAdapter extends BaseWheelAdapter
{
	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items)
	{
		super(context, 0, 0);
		this.items = items;
	}

	@Override
	public int getItemCount()
	{
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index)
	{
		return items[index];
	}
}
