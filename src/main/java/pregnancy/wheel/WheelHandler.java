/*
 * Steps the wheel's scroller on the main looper. Each message advances the scroller and passes the
 * distance moved to the wheel's callback. The message re-posts itself until the scroller has
 * finished. The message kind then chooses the finishing step: a scroll justifies the wheel, and a
 * justify reports the end of the scroll.
 */
package pregnancy.wheel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Drives the scroller one step a frame. Message 0 is a scroll, which justifies the wheel when it
 * ends; message 1 is a justify, which reports the end of the scroll.
 */
class WheelHandler extends Handler
{
	/**
	 * About one frame. The message is re-sent with this delay rather than at once, so time passes
	 * between steps (under Robolectric the clock stands still while the looper idles).
	 */
	private static final int FRAME_DELAY = 16;
	private final WheelScroller wheelScroller;

	WheelHandler(WheelScroller wheelScroller)
	{
		// Bound to the main looper, so the callback and the view it drives run on the UI thread.
		super(Looper.getMainLooper());
		this.wheelScroller = wheelScroller;
	}

	@Override
	public void handleMessage(Message message)
	{
		// computeScrollOffset is false when the scroller had finished already; then no step is
		// taken and only the finishing branch runs.
		if (wheelScroller.scroller.computeScrollOffset())
		{
			int currY = wheelScroller.scroller.getCurrY();
			// The scroller reports absolute positions, so the step is the difference from the last
			// one: with offset 40 and currY 55, onScroll gets 15.
			int distance = currY - wheelScroller.scrollOffset;
			wheelScroller.scrollOffset = currY;
			// A frame with no movement reports nothing.
			if (distance != 0)
			{
				wheelScroller.callback.onScroll(distance);
			}
		}
		if (!wheelScroller.scroller.isFinished())
		{
			sendEmptyMessageDelayed(message.what, FRAME_DELAY);
		}
		else if (message.what == WheelScroller.scrollMessage)
		{
			wheelScroller.onTouchFinished();
		}
		else
		{
			wheelScroller.notifyScrollFinished();
		}
	}
}
