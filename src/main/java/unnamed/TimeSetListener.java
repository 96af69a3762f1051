/*
 * The time picker's answer for a time field (ClickHandler kind 3): the chosen time goes into the
 * field as HH:mm.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final EditText input;

    public TimeSetListener(EditText input) {
        this.input = input;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        input.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
    }
}
