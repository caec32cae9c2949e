/*
 * Maps the clicked segment to MainActivity's gender flag: position 0 sets true, and every other
 * position, not only 1, sets false.
 */
package unnamed;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.zenvorix.bmicalculator.ui.activity.MainActivity;

/**
 * The gender switch of MainActivity: the first button is male, the second female.
 */
public final class SegmentedButtonListener implements SegmentedButtonGroup.OnClickedButtonListener
{
    private final MainActivity activity;

    public SegmentedButtonListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClickedButton(int position)
    {
        activity.setGender(position == 0);
    }
}
