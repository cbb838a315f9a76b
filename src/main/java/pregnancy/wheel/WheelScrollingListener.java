package pregnancy.wheel;

/**
 * Listener notified when a wheel starts and finishes scrolling.
 */
public interface WheelScrollingListener
{
	/**
	 * Called when the wheel begins scrolling; onScrollingFinished marks its end.
	 */
	public void onScrollingStarted(WheelView wheel);

	public void onScrollingFinished(WheelView wheel);
}
