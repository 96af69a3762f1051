/*
 * Reads an input field: its text without the surrounding spaces, as it goes into a check or a
 * request.
 */
package unnamed;

import android.widget.EditText;

import java.util.Map;

public final class EditTextUtils {
    public static String getText(EditText et) {
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    public static void putText(EditText et, Map<String, String> params, String key) {
        params.put(key, getText(et));
    }
}
