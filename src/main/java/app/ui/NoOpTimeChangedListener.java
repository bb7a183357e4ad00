/*
 * Time-picker listener that ignores every change. The activity argument is not stored.
 */
package app.ui;

import android.widget.TimePicker;

import cn.dornera.ambientlight.MainActivity;

public class NoOpTimeChangedListener implements TimePicker.OnTimeChangedListener {

    public NoOpTimeChangedListener(MainActivity activity) {
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hour, int minute) {
    }
}
