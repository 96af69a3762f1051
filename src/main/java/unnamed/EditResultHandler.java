/*
 * Takes the saved termination date: shows it in the field, keeps it as the last saved value (so
 * the same date is not sent again) and runs the completion listener.
 */
package unnamed;

import android.widget.EditText;

import com.velvotra.info.abonent.contract.ui;

public final class EditResultHandler implements ui.OnSavedCb {
    public final byte kind;
    public final String[] saved;
    public final EditText field;
    public final EditCompletionListener onDone;

    public EditResultHandler(String[] saved, EditText field, EditCompletionListener onDone, byte kind) {
        this.kind = kind;
        this.saved = saved;
        this.field = field;
        this.onDone = onDone;
    }

    @Override
    public void onSaved(String date) {
        String shown = ui.normalizeDate(date);
        field.setText(shown);
        saved[0] = shown;
        onDone.run();
    }
}
