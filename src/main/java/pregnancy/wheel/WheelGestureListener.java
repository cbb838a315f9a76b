/*
 * Turns a fling gesture on the wheel into a fling of the scroller, then starts the handler loop
 * that steps that fling frame by frame.
 */
package pregnancy.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Starts a fling of the scroller when the finger leaves the wheel moving.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
	private final WheelScroller wheelScroller;

	WheelGestureListener(WheelScroller wheelScroller)
	{
		this.wheelScroller = wheelScroller;
	}

	/**
	 * The fling starts at y 0 with the finger's velocity, so the content keeps moving the way the
	 * finger went. Returning true consumes the ACTION_UP: the wheel justifies when the fling ends.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// scrollOffset is the last y the handler saw; resetting it to the fling's starting y of 0
		// makes the first step measure from there.
		wheelScroller.scrollOffset = 0;
		wheelScroller.scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		wheelScroller.sendScrollMessage(WheelScroller.scrollMessage);
		return true;
	}
}
