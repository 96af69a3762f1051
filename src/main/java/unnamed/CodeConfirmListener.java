/*
 * The OK button beside an unconfirmed contact: sends the code typed into its field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velvotra.info.pc.contacts_card;
import com.velvotra.info.pc.main;

/**
 * Checks the confirmation code typed for one contact and hands it to contacts_card.saveField,
 * which receives the field name confirm_mobile or confirm_email (chosen by isPhone), the contact
 * id, the code and the refresh task unchanged.
 */
public final class CodeConfirmListener implements View.OnClickListener {
    public final main activity;
    public final boolean isPhone;
    public final String contactId;
    public final EditText codeField;
    public final BackgroundTask refresh;

    public CodeConfirmListener(main activity, boolean isPhone, String contactId, EditText codeField, BackgroundTask refresh) {
        this.activity = activity;
        this.isPhone = isPhone;
        this.contactId = contactId;
        this.codeField = codeField;
        this.refresh = refresh;
    }

    @Override
    public final void onClick(View view) {
        String code = EditTextUtils.getText(codeField);
        // getText trims and turns a null text into "", so a blank or all-space entry stops here
        // with a toast and nothing is saved.
        if (code.isEmpty()) {
            Toast.makeText(activity, "Введите код подтверждения", Toast.LENGTH_SHORT).show();
            return;
        }
        contacts_card.saveField(activity, isPhone ? "confirm_mobile" : "confirm_email", contactId, code, refresh);
    }
}
