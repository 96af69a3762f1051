/*
 * The time picked in a time dialog goes into its field as HH:mm.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final EditText field;

    public TimeSetListener(EditText field) {
        this.field = field;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        field.setText(String.format(Locale.US, "%02d:%02d", hour, minute));
    }
}
