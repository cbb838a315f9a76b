/*
 * Supplies one row view per day for a date wheel, where item index n is n days after a start
 * calendar. getItemView fills the base adapter's layout for each row, shifts a copy of the start
 * date by the index and writes the weekday, date and pregnancy week texts. The index matching the
 * activity's days pregnant is marked TODAY, index 0 LMP and index 280 the due date.
 */
package pregnancy.disc.app;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import pregnancy.wheel.adapter.BaseWheelAdapter;

/**
 * Adapter for the date wheel.
 * Draws each day with its date, weekday and pregnancy week, and marks the
 * LMP, today and the due date.
 */
public class DateWheelAdapter extends BaseWheelAdapter
{
	final MainTabActivity activity;
	/**
	 * number of days after the start date shown by the wheel.
	 */
	private final int dayCount;
	Calendar calendar;

	public DateWheelAdapter(MainTabActivity mainTabActivity, Context context,
			Calendar calendar, int dayCount) {
		super(context, R.layout.pregnancy_date_one_wheel, 0);
		activity = mainTabActivity;
		this.calendar = (Calendar) calendar.clone();
		// A dayCount of -1 means two years, which is 730 days.
		if (dayCount == -1) // no day count given: show two years
		{
			dayCount = 2 * 365;
			this.dayCount = dayCount;
		} else {
			this.dayCount = dayCount;
		}
		setItemTextResource(R.id.pregnancy_monthday_one_week);
	}

	@Override
	public int getItemCount() {
		// The start day is item 0, so 730 days give 731 items, indexes 0 to 730.
		return dayCount + 1;
	}

	@Override
	protected CharSequence getItemText(int position) {
		// Rows get their text in getItemView, so the base text is left empty.
		return "";
	}

	@Override
	public View getItemView(int index, View cachedView) {
		// Adding index days rolls over months and years. For example, index 3 from 30 Jan gives
		// 2 Feb.
		Calendar itemCalendar = (Calendar) this.calendar.clone();
		itemCalendar.add(Calendar.DAY_OF_MONTH, index);
		View itemView = super.getItemView(index, cachedView);
		TextView daysOfWeek = (TextView) itemView
				.findViewById(R.id.pregnancy_weekday_one_week);
		daysOfWeek.setTextColor(0xFF111111);
		TextView daysOfMonth = (TextView) itemView
				.findViewById(R.id.pregnancy_monthday_one_week);
		TextView pregnancyWeek = (TextView) itemView
				.findViewById(R.id.pregnancy_week_text);
		// Today is checked first, so if today's index is 0 or 280 the row shows TODAY rather than
		// LMP or Due Date.
		if (index == activity.getDaysPregnant()) {
			daysOfMonth.setText("TODAY");
			daysOfMonth.setTextColor(0xFF0000F0);
			daysOfWeek.setText("");
			// Rows on a whole-week boundary get a strong week color, the others a faded one.
			if (index % 7 == 0) {
				pregnancyWeek.setText(" week " + activity.getWeeksPregnant());
				pregnancyWeek.setTextColor(0xFF0000F0);
			} else {
				pregnancyWeek.setText(" week " + activity.getWeeksPregnant());
				pregnancyWeek.setTextColor(0x44444444);
			}
		} else {
			switch (index) {
			case 0:
				daysOfMonth.setText("LMP");
				daysOfMonth.setTextColor(0xFF0000F0);
				daysOfWeek.setText("");
				pregnancyWeek.setText(" week 0");
				pregnancyWeek.setTextColor(0xFF0000F0);
				break;

			case 280:
				daysOfMonth.setText("Due Date");
				daysOfMonth.setTextColor(0xFF0000F0);
				daysOfWeek.setText("");
				pregnancyWeek.setText(" week 40");
				pregnancyWeek.setTextColor(0xFF0000F0);
				break;

			default:
				daysOfMonth.setText((new SimpleDateFormat("d MMM", Locale.US))
						.format(itemCalendar.getTime()));
				daysOfMonth.setTextColor(0xFF111111);
				daysOfWeek.setText((new SimpleDateFormat("EEE", Locale.US))
						.format(itemCalendar.getTime()));
				// Integer division gives completed weeks: index 45 is week 6, shown faded since 45
				// % 7 is 3.
				int week = index / 7;
				if (index % 7 == 0) {
					pregnancyWeek.setText(" week " + week);
					pregnancyWeek.setTextColor(0xFF111111);
				} else {
					pregnancyWeek.setText(" week " + week);
					pregnancyWeek.setTextColor(0x44444444);
				}
				break;
			}
		}
		return itemView;
	}

}
