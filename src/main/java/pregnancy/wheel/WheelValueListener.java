package pregnancy.wheel;

/**
 * Listener notified with a wheel and a value of that wheel.
 */
public interface WheelValueListener
{
	/**
	 * Receives the wheel that scrolled and a value of that wheel.
	 */
	public void onScrolled(WheelView wheel, int value);
}
