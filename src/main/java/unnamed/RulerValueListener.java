/*
 * Turns ruler movements on MainActivity into stored values and refreshed labels, with one instance
 * per ruler selected by an index.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvorix.bmicalculator.R;
import com.zenvorix.bmicalculator.ui.activity.MainActivity;

import ke.tang.ruler.RulerView;

/**
 * One listener for the three rulers of MainActivity (0 weight, 1 height, 2 age): stores the value and
 * shows it in its label the way MainActivity.onCreate formats it.
 */
public final class RulerValueListener implements RulerView.OnRulerValueChangeListener
{
    private final int which;
    private final MainActivity activity;

    public RulerValueListener(int which, MainActivity activity)
    {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onChange(RulerView view, int value)
    {
        // An index outside 0 to 2 matches no case, so the change is dropped without storing or
        // showing anything.
        switch (which)
        {
            case 0:
                activity.setWeight(value);
                // The label reads the activity field after the setter, so it shows what was
                // stored: weight prints as a decimal, 75 becoming "75.0 kg", while height and age
                // print as integers, like "180 cm".
                setLabel(ViewIds.weightValueText, String.valueOf(activity.weight), R.string.kg);
                break;

            case 1:
                activity.setHeight(value);
                setLabel(ViewIds.heightValueText, String.valueOf(activity.height), R.string.cm);
                break;

            case 2:
                activity.setAge(value);
                setLabel(ViewIds.ageValueText, String.valueOf(activity.age), R.string.yrs);
                break;
        }
    }

    /**
     * Joins the value, a space and the unit string, so "41" and the years resource give "41 yrs";
     * the view must be an AppCompatTextView or the cast throws.
     */
    private void setLabel(int viewId, String value, int unitResId)
    {
        ((AppCompatTextView) activity.findCachedViewById(viewId)).setText(TextFormatter.toBuilder(TextFormatter.concat(value, " ")).append(activity.getString(unitResId)).toString());
    }
}
