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
		super(Looper.getMainLooper());
		this.wheelScroller = wheelScroller;
	}

	@Override
	public void handleMessage(Message message)
	{
		WheelScroller s = wheelScroller;
		// computeScrollOffset is false when the scroller had finished already; then no step is
		// taken and only the finishing branch runs.
		if (s.scroller.computeScrollOffset())
		{
			int currY = s.scroller.getCurrY();
			int distance = currY - s.scrollOffset;
			s.scrollOffset = currY;
			if (distance != 0)
			{
				s.callback.onScroll(distance);
			}
		}
		if (!s.scroller.isFinished())
		{
			sendEmptyMessageDelayed(message.what, FRAME_DELAY);
		}
		else if (message.what == WheelScroller.scrollMessage)
		{
			s.onTouchFinished();
		}
		else
		{
			s.notifyScrollFinished();
		}
	}
}
