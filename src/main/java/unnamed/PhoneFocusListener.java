/*
 * Merged focus listener: the kind byte picks the action. 4 is the phone mask's field: on focus an
 * empty field shows the empty mask with the cursor on the first digit, on leave a field without a
 * digit is emptied. 1 and 3: leaving the field runs the change task (an address field's, or the
 * payment scheme's).
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.velvotra.info.general.phone_format;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Object target;

    public PhoneFocusListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 1:
            case 3:
                if (!hasFocus) ((Runnable) target).run();
                return;
            case 4: {
                EditText et = (EditText) target;
                String text = et.getText().toString();
                if (hasFocus) {
                    if (text.isEmpty()) {
                        et.setText(phone_format.TEMPLATE);
                        phone_format.setCursorForDigit(et, 0);
                    }
                } else if (phone_format.toLocalDigits(text).isEmpty() && !text.isEmpty()) {
                    et.setText("");
                }
                return;
            }
        }
    }
}
