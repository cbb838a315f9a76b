/*
 * Wheel adapter that shows a fixed array of labels, here the month names, in 16-point sans-serif
 * text. Item index equals array index, so item 0 is January and the month wheel index can be used
 * directly as a Calendar month.
 */
package pregnancy.disc.app;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import pregnancy.wheel.adapters.ArrayWheelAdapter;

class MonthWheelAdapter extends ArrayWheelAdapter {
    PregnancyMainActivity mainActivity;

    public MonthWheelAdapter(PregnancyMainActivity activity, Context context, String[] items, int curMonth) {
        super(context, items);
        mainActivity = activity;
        setTextSize(16);
    }

    @Override
    public View getItemView(int index, View convertView) {
        return super.getItemView(index, convertView);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        view.setTypeface(Typeface.SANS_SERIF);
    }
}
