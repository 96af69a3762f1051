/*
 * Types into the card's fields as a user would, then reads the subscriber back from the server to
 * confirm what was saved. Masked fields are typed key by key through an InputConnection, so that
 * the mask reacts to each keystroke and each backspace. Saves are delayed on the main looper, so
 * later() advances its clock before await() polls the server, which answers on its own thread.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTest {

    /** The subscriber's card as the server holds it now. */
    static JSONObject user(String ip) {
        // The detail request uses the staff credentials. Checked exceptions are wrapped because
        // await() takes a Supplier, which cannot throw them.
        try {
            return new JSONObject(post("/_mobile_demand/abonents/index.php", "login=admin&pass=admin2026&action=detail&ip=" + ip)).getJSONObject("user");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Types text into the input field(root, s) one key at a time, as a keyboard does ('\b' is backspace), then leaves it. */
    static EditText keys(View root, String s, String text) {
        // The input connection receives one commit per character, so the mask formats the text
        // after every key instead of once for the whole string.
        EditText e = field(root, s);
        e.requestFocus();
        InputConnection keyboard = e.onCreateInputConnection(new EditorInfo());
        for (char c : text.toCharArray()) {
            // This deletes the single character before the cursor, as a backspace key does.
            if (c == '\b') keyboard.deleteSurroundingText(1, 0);
            else keyboard.commitText(String.valueOf(c), 1);
        }
        // Calling the focus listener directly stands in for the user moving to another field,
        // which triggers the save on leave.
        e.getOnFocusChangeListener().onFocusChange(e, false);
        return e;
    }

    @Test
    public void datesAndTheDivisionCodeTypedKeyByKeyKeepTheirMasksAndAreStored() throws Exception {
        // a backspace over a dot or the dash takes the digit before it
        staff();
        detail d = card("10005");
        View c = screen(d);
        // The mask inserts the dots, so typing 01012027 shows 01.01.2027.
        assertEquals("01.01.2027", keys(c, "Расторжение", "01012027").getText().toString());
        await(() -> user("10005").optString("termination_date").equals("01.01.2027"));
        tab(d, "Паспорт");
        // The final digits are 03092026, so the two backspaces must have left only 03 of 0308
        // before 092026 was typed.
        assertEquals("03.09.2026", keys(c, "Дата выдачи", "0308\b\b092026").getText().toString());
        // The 9 of 439 is taken by the backspace and 0001 follows, which gives the digits 430001,
        // shown as 430-001.
        EditText code = keys(c, "Код подразделения", "439\b0001");
        assertEquals("430-001", code.getText().toString());
        // the keyboard still offers digits
        assertEquals(InputType.TYPE_CLASS_NUMBER, code.getInputType());
        // This advances the main looper past the delayed save, which comes a second after the
        // field is left.
        later(1100);
        await(() -> user("10005").optString("passport_code").equals("430-001"));
        assertEquals("03.09.2026", user("10005").optString("passport_date_give"));
    }

    @Test
    public void theTariffEndDateIsSavedWhenTheFieldIsLeft() throws Exception {
        staff();
        detail d = card("10004");
        tab(d, "Тариф");
        assertEquals("01.02.2027", keys(screen(d), "Окончание тарифа", "01022027").getText().toString());
        // the save on leave runs a second later; the periodic auto-save only after ten
        later(1100);
        await(() -> user("10004").optString("cab_expired").equals("01.02.2027"));
    }

    @Test
    public void sectionsSaveByThemselvesAndAnInvalidDateIsRefused() throws Exception {
        staff();
        detail d = card("10003");
        View r = screen(d);
        tab(d, "Паспорт");
        EditText birth = type(r, "Дата рождения", "31.02.1990");
        assertNotNull(birth.getError());
        type(r, "Кем выдан", "УФМС");
        later(1100);
        // After the invalid date was refused, the test waits 300 ms of real time and then confirms
        // that the issuer was not saved. The section is not sent while one of its dates is
        // invalid.
        long until = System.nanoTime() + 300_000_000L;
        await(() -> System.nanoTime() > until);
        assertEquals("", user("10003").optString("passport_who_give"));
        type(r, "Дата рождения", "28.02.1990");
        later(1100);
        // Once the date is valid, the earlier issuer value is saved along with it.
        await(() -> user("10003").optString("passport_date_birth").equals("28.02.1990"));
        assertEquals("УФМС", user("10003").optString("passport_who_give"));

        d = card("10003");
        View c = screen(d);
        type(c, "Комментарий", "Без выходных");
        later(1100);
        await(() -> user("10003").optString("comments").equals("Без выходных"));
        type(c, "Расторжение", "01.01.2027");
        // No later() precedes this wait, so the termination date must reach the server and the
        // status must change without advancing the looper clock.
        await(() -> find(c, "Расторгнут") != null && user("10003").optString("termination_date").equals("01.01.2027"));

        tab(d, "Юр.лицо");
        type(c, "Название банка", "Банк Вятка");
        later(1100);
        await(() -> user("10003").optString("company_bank_name").equals("Банк Вятка"));
        // the keyboard offers text with e-mail keys
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field(c, "E-mail (1)").getInputType());

        tab(d, "АдрПод");
        type(c, "Квартира", "12");
        later(1100);
        await(() -> user("10003").optString("kv").equals("12"));

        // A freshly opened card must show the comment that the server now holds.
        assertEquals("Без выходных", field(screen(card("10003")), "Комментарий").getText().toString());
    }
}
