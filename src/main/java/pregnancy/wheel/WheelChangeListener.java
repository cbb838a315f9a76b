package pregnancy.wheel;

/**
 * Listener notified when the value of a wheel changes.
 */
public interface WheelChangeListener
{
	/**
	 * Receives the wheel and its value before and after the change.
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
