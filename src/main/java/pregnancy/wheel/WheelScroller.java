package pregnancy.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns touch events and programmatic scrolls into scroll callbacks for a
 * wheel. Scroll steps are driven through a handler.
 */
public class WheelScroller
{
	private GestureDetector gestureDetector;
	private boolean isScrolling;
	WheelScrollCallback callback;
	private GestureDetector.SimpleOnGestureListener gestureListener;
	Handler handler;
	private Context context;
	Scroller scroller;
	int scrollOffset;

	public WheelScroller(Context context, WheelScrollCallback callback)
	{
		gestureListener = new WheelGestureListener(this);
		handler = new WheelHandler(this);
		gestureDetector = new GestureDetector(context, gestureListener);
		// Long press is off, so holding a finger still on the wheel does not start a long-press
		// gesture.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		this.callback = callback;
		this.context = context;
	}

	void sendScrollMessage(int message)
	{
		// Queued scroll or justify steps are dropped first, so the new message replaces them
		// rather than running alongside them.
		removeScrollMessages();
		handler.sendEmptyMessage(message);
	}

	private void removeScrollMessages()
	{
		handler.removeMessages(scrollMessage);
		handler.removeMessages(justifyMessage);
	}

	final void onTouchFinished()
	{
		callback.onJustify();
		sendScrollMessage(justifyMessage);
	}

	static final int scrollMessage = 0;
	private static final int justifyMessage = 1;
	private float lastTouchY;

	private void notifyScrollStart()
	{
		// The flag makes onScrollStarted fire once per scroll, until notifyScrollFinished clears
		// it.
		if (!isScrolling)
		{
			isScrolling = true;
			callback.onScrollStarted();
		}
	}

	// stops any running scroll animation
	public void stopScroll()
	{
		scroller.forceFinished(true);
	}

	/**
	 * Scrolls by the given distance; a duration of 0 uses 400 ms.
	 */
	public void startScroll(int pixels, int duration)
	{
		scroller.forceFinished(true);
		// The offset restarts at 0 because the new scroll always begins at y 0.
		scrollOffset = 0;
		scroller.startScroll(0, 0, 0, pixels, duration == 0 ? 400 : duration);
		sendScrollMessage(scrollMessage);
		notifyScrollStart();
	}

	public void setInterpolator(Interpolator interpolator)
	{
		scroller.forceFinished(true);
		// A new interpolator needs a new Scroller, and the running one is stopped first.
		scroller = new Scroller(context, interpolator);
	}

	/**
	 * Handles a touch event on the wheel.
	 *
	 * @param event
	 * @return always true
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		// ACTION_DOWN: the touch point is recorded and any running scroll or queued
		// step stops, so the finger takes over.
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			scroller.forceFinished(true);
			removeScrollMessages();
			break;

		// ACTION_MOVE: only a move of at least one whole pixel is reported, and
		// lastTouchY is kept otherwise, so small moves add up.
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getY() - lastTouchY);
			if (distance != 0)
			{
				notifyScrollStart();
				callback.onScroll(distance);
				lastTouchY = event.getY();
			}
			break;
		}
		// An ACTION_UP that the gesture detector does not consume justifies the wheel.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
		{
			onTouchFinished();
		}
		return true;
	}

	void notifyScrollFinished()
	{
		if (isScrolling)
		{
			callback.onScrollFinished();
			isScrolling = false;
		}
	}

}
