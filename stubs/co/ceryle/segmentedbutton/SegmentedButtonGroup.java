// Stand-in for the co.ceryle SegmentedButton library (not served by any registry here): a RadioGroup
// whose buttons are the segments; a click reports the clicked segment's position to the listener.
package co.ceryle.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public final class SegmentedButtonGroup extends RadioGroup {
    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickedButtonListener(final OnClickedButtonListener listener) {
        setOnCheckedChangeListener((group, checkedId) -> listener.onClickedButton(indexOfChild(findViewById(checkedId))));
    }

    public interface OnClickedButtonListener {
        void onClickedButton(int position);
    }
}
