/*
 * A date picked for the autopay's end: kept as yyyy-MM-dd for the request, shown as dd.MM.yyyy.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Locale;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    public final String[] result;
    public final EditText field;

    public DatePickListener(String[] result, EditText field) {
        this.result = result;
        this.field = field;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // month is 0-based, as in Calendar.
        result[0] = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        field.setText(String.format(Locale.US, "%02d.%02d.%04d", day, month + 1, year));
    }
}
