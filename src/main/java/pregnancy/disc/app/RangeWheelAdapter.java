/*
 * Numeric wheel adapter used for the year and day wheels. NumericWheelAdapter supplies the values
 * from minValue to maxValue, and this subclass only sets 16-point text and a sans-serif typeface.
 * Callers treat item 0 as minValue, for example by adding 1 to the day index.
 */
package pregnancy.disc.app;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import pregnancy.wheel.adapters.NumericWheelAdapter;

class RangeWheelAdapter extends NumericWheelAdapter {
    PregnancyMainActivity mainActivity;

    public RangeWheelAdapter(PregnancyMainActivity activity, Context context, int minValue, int maxValue, int currentValue) {
        super(context, minValue, maxValue);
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
