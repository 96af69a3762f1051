/*
 * Checks phone_format's static helpers. toLocalDigits reduces a +7 or 8-prefixed number in any
 * form to ten digits and keeps a foreign number's plus, formatTemplate fills digits into TEMPLATE,
 * toE164 limits a foreign number to fifteen digits, and setCursorForDigit places the caret by
 * digit count.
 */
package com.velvotra.info.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneFormatTest {

    @Test
    public void localNumbersComeToTenDigitsWhateverTheirForm() {
        assertEquals("9123456789", phone_format.toLocalDigits("+7 (912) 345-67-89"));
        assertEquals("9123456789", phone_format.toLocalDigits("89123456789"));
        // The bare template and a lone 8 hold no subscriber digits, so both give no digits at all.
        assertEquals("", phone_format.toLocalDigits(phone_format.TEMPLATE));
        assertEquals("", phone_format.toLocalDigits("8"));
        // Five digits fill the first five slots of the mask, and underscores mark the slots still
        // empty.
        assertEquals("+7 (912) 34_-__-__", phone_format.formatTemplate("91234"));
    }

    @Test
    public void otherCountryCodesKeepTheirPlusAndUpToFifteenDigits() {
        assertTrue(phone_format.isForeignNumber("+49 30 1234"));
        // A plus with no digits after it is not a foreign number.
        assertFalse(phone_format.isForeignNumber("+"));
        assertEquals("+49301234", phone_format.toLocalDigits("+49 30 1234"));
        // Nineteen digits after the plus are cut to the first fifteen.
        assertEquals("+123456789012345", phone_format.toE164("+1234567890123456789"));
    }

    @Test
    public void cursorGoesToTheSlotOfTheNextDigit() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(phone_format.formatTemplate("912"));
        phone_format.setCursorForDigit(field, 3);
        // In "+7 (912) 34_-__-__" the slot for the fourth digit comes after the closing bracket
        // and space, at index 9.
        assertEquals(9, field.getSelectionStart());
        phone_format.setCursorForDigit(field, 10);
        // Ten digits fill the mask, so the caret goes to the end of the template.
        assertEquals(phone_format.TEMPLATE.length(), field.getSelectionStart());
    }
}
