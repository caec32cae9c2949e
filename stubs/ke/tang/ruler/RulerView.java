// Stand-in for the ke.tang.ruler RulerView library (not served by any registry here): a SeekBar
// whose position is the ruler's value (android:min, android:max and android:progress set its range
// and start), reporting each change to its listener.
package ke.tang.ruler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class RulerView extends SeekBar {
    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRulerValueChangeListener(final OnRulerValueChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onChange(RulerView.this, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public interface OnRulerValueChangeListener {
        void onChange(RulerView view, int value);
    }
}
