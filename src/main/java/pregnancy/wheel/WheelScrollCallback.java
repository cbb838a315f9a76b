/*
 * Lets a scroller drive a wheel without knowing the view: it reports steps, the start and end of a
 * scroll, and when to settle.
 */
package pregnancy.wheel;

/**
 * What a WheelScroller reports back to its wheel.
 */
public interface WheelScrollCallback
{
	/**
	 * Receives a step of the scroll in pixels; positive moves the content down.
	 */
	public void onScroll(int distance);

	public void onScrollStarted();

	public void onScrollFinished();

	/**
	 * Called when the scroll stops, so the wheel can settle on a whole item.
	 */
	public void onJustify();
}
