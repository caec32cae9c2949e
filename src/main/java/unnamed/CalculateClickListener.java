/*
 * Forwards a click to MainActivity.openResult with the activity held since construction; the
 * clicked view itself is never read, so the same instance would behave identically on any view.
 */
package unnamed;

import android.view.View;

import com.zenvorix.bmicalculator.ui.activity.MainActivity;

/**
 * The Calculate button: opens the result screen with the current values.
 */
public final class CalculateClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public CalculateClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view)
    {
        MainActivity.openResult(activity);
    }
}
