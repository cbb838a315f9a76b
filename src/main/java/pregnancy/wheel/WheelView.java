/*
 * Draws a vertical wheel of adapter items and turns scroll distances into changes of the current
 * item. Touches go to the WheelScroller, which reports steps through the callback to scrollBy.
 * When the movement stops, justify starts a short scroll onto a whole row. currentItem and
 * scrollingOffset together give the position. scrollBy keeps the offset within one item height and
 * tells the change listeners each time the current item changes.
 */
package pregnancy.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import pregnancy.wheel.adapter.BaseWheelAdapter;

/**
 * A vertical wheel showing the items of its adapter around the current one, which sits in the
 * marked centre row. Content follows the finger: dragging up moves on to later items.
 */
public class WheelView extends View
{
	private final WheelScroller scroller;
	/**
	 * Told, in the order they were added, of every change of the current item, whether it came
	 * from setCurrentItem or from scrolling.
	 */
	private final List<WheelChangeListener> changeListeners = new ArrayList<WheelChangeListener>();
	private final Paint bandPaint = new Paint();
	private BaseWheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	/**
	 * How far the content is moved down from resting on the current item, always less than one
	 * item height.
	 */
	private int scrollingOffset;
	/**
	 * Item views reused row by row while drawing.
	 */
	private View[] rowViews;

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scroller = new WheelScroller(context, new WheelViewScrollCallback(this));
		bandPaint.setColor(0x402080FF);
	}

	public void setVisibleItems(int count)
	{
		visibleItems = count;
		// Dropping the cached rows makes onDraw size the array again for the new count.
		rowViews = null;
		invalidate();
	}

	/**
	 * The current item is kept, so callers can read it back and clamp it to the new adapter.
	 */
	public void setViewAdapter(BaseWheelAdapter viewAdapter)
	{
		adapter = viewAdapter;
		// The cached rows were filled by the old adapter, so they are dropped.
		rowViews = null;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setCurrentItem(int index)
	{
		setCurrentItem(index, false);
	}

	/**
	 * The same index does nothing and tells no one, which ends the chain of listeners that set the
	 * wheel again; an index outside the adapter is ignored (without an adapter it is kept as
	 * given). The new item is current at once, so getCurrentItem reads it straight away; animated,
	 * the wheel then glides into place from at most one item away, unless the old item is one the
	 * adapter no longer holds: a glide from there would end one item short.
	 */
	public void setCurrentItem(int index, boolean animated)
	{
		if (index == currentItem || adapter != null && (index < 0 || index >= adapter.getItemCount()))
		{
			return;
		}
		int oldItem = currentItem;
		currentItem = index;
		// Any offset left over from a scroll in progress is dropped, so the new item rests exactly
		// in the centre row.
		scrollingOffset = 0;
		int height = getItemHeight();
		if (animated && height > 0 && adapter != null && oldItem < adapter.getItemCount())
		{
			// The content first shows the neighbour on the old item's side and then scrolls back
			// to rest. With height 60, going from item 2 to item 5 gives 180, which is clamped to
			// 60; startScroll then gets -60, the distance back to an offset of 0.
			scrollingOffset = Math.max(-height, Math.min(height, (index - oldItem) * height));
			scroller.startScroll(-scrollingOffset, 0);
		}
		invalidate();
		notifyChanged(oldItem);
	}

	public void addChangeListener(WheelChangeListener listener)
	{
		changeListeners.add(listener);
	}

	private void notifyChanged(int oldItem)
	{
		for (WheelChangeListener listener : changeListeners)
		{
			listener.onChanged(this, oldItem, currentItem);
		}
	}

	/**
	 * The rows share the wheel's height; 0 until the wheel is laid out.
	 */
	private int getItemHeight()
	{
		// Integer division: a wheel 252 high with 5 items gives rows of 50, and the 2 leftover
		// pixels are not given to any row.
		return getHeight() / visibleItems;
	}

	/**
	 * Moves the content by the distance, changing the current item by one each whole item height
	 * passed. At either end the wheel stops on the first or last item.
	 */
	void scrollBy(int distance)
	{
		int height = getItemHeight();
		if (adapter == null || height == 0)
		{
			return;
		}
		scrollingOffset += distance;
		// Division rounds towards zero, so count is the number of whole items passed and rest
		// keeps the sign of the offset. With height 50, an offset of 20 plus a distance of -130 is
		// -110; count is -2, the item becomes current+2, and rest is -10.
		int count = scrollingOffset / height;
		int item = currentItem - count;
		int rest = scrollingOffset - count * height;
		int last = adapter.getItemCount() - 1;
		// On the first item the content may not move further down, since a positive rest would
		// show the empty row above it, so the rest is dropped.
		if (item < 0 || item == 0 && rest > 0)
		{
			item = 0;
			rest = 0;
		}
		// Likewise on the last item, where a negative rest would move the content past the end.
		if (item > last || item == last && rest < 0)
		{
			item = last;
			rest = 0;
		}
		scrollingOffset = rest;
		invalidate();
		// Listeners hear only real changes, and only after scrollingOffset already fits the new
		// item.
		if (item != currentItem)
		{
			int oldItem = currentItem;
			currentItem = item;
			notifyChanged(oldItem);
		}
	}

	/**
	 * Settles on the nearest whole item: back to the current one, or on to its neighbour when the
	 * content has moved more than half an item.
	 */
	void justify()
	{
		int height = getItemHeight();
		if (scrollingOffset == 0 || height == 0)
		{
			return;
		}
		// height / 2 is an integer, and an offset of exactly half goes back. With height 60 and
		// offset 35, the target is 60 and the scroll moves 25. scrollBy then passes a whole item,
		// so the current item moves back one and the offset ends at 0.
		int target = 0;
		if (Math.abs(scrollingOffset) > height / 2)
		{
			target = scrollingOffset > 0 ? height : -height;
		}
		scroller.startScroll(target - scrollingOffset, 0);
	}

	/**
	 * Draws the band of the centre row, then each item in its row, moved by the scrolling offset.
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int height = getItemHeight();
		if (adapter == null || height == 0)
		{
			return;
		}
		int width = getWidth();
		// The band is centred even when the height leaves leftover pixels: a height of 252 with
		// rows of 50 puts its top at 101.
		int centreTop = (getHeight() - height) / 2;
		canvas.drawRect(0, centreTop, width, centreTop + height, bandPaint);
		// One row more on each side than is visible, for the rows moving in while scrolling.
		int half = visibleItems / 2 + 1;
		if (rowViews == null)
		{
			// Sized once for each visibleItems value: with 5 visible items, half is 3 and 7 row
			// slots are kept.
			rowViews = new View[2 * half + 1];
		}
		for (int row = -half; row <= half; row++)
		{
			// Rows before the first item and after the last one stay empty.
			int index = currentItem + row;
			if (index < 0 || index >= adapter.getItemCount())
			{
				continue;
			}
			// The view last used in this slot goes back to the adapter, so BaseWheelAdapter
			// refills it instead of making a new one.
			View item = adapter.getItemView(index, rowViews[row + half]);
			rowViews[row + half] = item;
			// The row views are never added as children, so nothing else measures or lays them
			// out; each one is given exactly one row.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			item.layout(0, 0, width, height);
			canvas.save();
			// Row 0, the current item, lands on the band, and the offset moves every row together.
			canvas.translate(0, centreTop + row * height + scrollingOffset);
			item.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves the event unconsumed.
		if (!isEnabled() || adapter == null)
		{
			return false;
		}
		return scroller.onTouchEvent(event);
	}
}
