/*
 * Maps each index to a number by adding min, so a range is shown without building a list.
 */
package pregnancy.wheel.adapters;

import android.content.Context;

import pregnancy.wheel.adapter.BaseWheelAdapter;

/**
 * Wheel adapter showing the numbers min to max, both included; index 0 shows min.
 */
public class NumericWheelAdapter extends BaseWheelAdapter
{
	private final int min;
	private final int max;

	public NumericWheelAdapter(Context context, int min, int max)
	{
		super(context, 0, 0);
		this.min = min;
		this.max = max;
	}

	@Override
	public int getItemCount()
	{
		// Both ends are included: min 1 and max 31 give 31 items.
		return max - min + 1;
	}

	@Override
	protected CharSequence getItemText(int index)
	{
		// With min 1, index 30 shows 31.
		return Integer.toString(min + index);
	}
}
