/*
 * Connects a WheelScroller to its WheelView: scroll steps become scrollBy and the justify signal
 * becomes justify, while the start and end of a scroll are ignored.
 */
package pregnancy.wheel;

/**
 * Passes the scroller's callbacks on to its wheel.
 */
class WheelViewScrollCallback implements WheelScrollCallback
{
	private final WheelView wheel;

	WheelViewScrollCallback(WheelView wheel)
	{
		this.wheel = wheel;
	}

	public void onScroll(int distance)
	{
		wheel.scrollBy(distance);
	}

	// The wheel needs nothing at the start or end of a scroll: justify settles it.
	public void onScrollStarted()
	{
	}

	public void onScrollFinished()
	{
	}

	public void onJustify()
	{
		wheel.justify();
	}
}
