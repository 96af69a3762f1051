/*
 * Checks a masked text field when it loses focus and puts an empty mask template into it when it
 * gains focus. maskType 0 handles a dd.MM.yyyy date template, and any other value handles a
 * ___-___ code of six digits. On focus gain the error is cleared, and an empty field gets its
 * template with the cursor on the first digit slot. On focus loss, a bare template or a field with
 * no digits is emptied; otherwise the digits are checked, and a failure sets the field error and
 * shows a short toast. The wrapped delegate, if any, is told afterwards in every case.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velvotra.info.abonent.passport.mask;
import com.velvotra.info.general.date_mask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MaskFocusListener implements View.OnFocusChangeListener {
   /**
    * 0 selects the date mask; every other value selects the code mask.
    */
   public final byte maskType;
   public final EditText input;
   public final View.OnFocusChangeListener delegate;

   public MaskFocusListener(EditText text, View.OnFocusChangeListener listener, byte type) {
      this.maskType = type;
      this.input = text;
      this.delegate = listener;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch (this.maskType) {
         case 0x00: {
            EditText dateInput = this.input;
            View.OnFocusChangeListener dateDelegate = this.delegate;
            // A null Editable is treated as empty text.
            String text = "";
            if (dateInput.getText() != null) {
               text = dateInput.getText().toString();
            }

            validate: {
               if (hasFocus) {
                  dateInput.setError(null);
                  if (text.isEmpty()) {
                     dateInput.setText("__.__.____");
                     dateInput.setSelection(date_mask.DIGIT_SLOTS[0]);
                  }
               } else if (!"__.__.____".equals(text) && !date_mask.extractDigits(text).isEmpty()) {
                  String digits = date_mask.extractDigits(text);

                  // A full date must parse strictly and fall into the accepted year range
                  invalid: {
                     // Any digit count other than eight skips the parse and falls through to the
                     // error, so a partly filled date is rejected.
                     if (digits.length() == 8) {
                        String formatted = date_mask.formatDigits(digits);
                        try {
                           DateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                           // Strict parsing rejects dates such as 31.02.2020, which a lenient
                           // parser would roll over into March.
                           format.setLenient(false);
                           Date date = format.parse(formatted);
                           if (date == null) {
                              break invalid;
                           }

                           Calendar calendar = Calendar.getInstance();
                           calendar.setTime(date);
                           int year = calendar.get(Calendar.YEAR);
                           // A real date such as 01.01.1850 parses but is still rejected by this
                           // range check; the years 1900 and 2100 themselves are accepted.
                           if (year < 1900 || year > 2100) {
                              break invalid;
                           }
                        } catch (Exception e) {
                           // Any parse exception is reported the same way as an out-of-range year.
                           break invalid;
                        }

                        dateInput.setError(null);
                        break validate;
                     }
                  }

                  String message = "Некорректная дата: " + text;
                  dateInput.setError(message);
                  Toast.makeText(dateInput.getContext(), message, Toast.LENGTH_SHORT).show();
               } else {
                  // A field holding only the template, or no digits, is emptied, so the template
                  // appears again on the next focus gain.
                  dateInput.setText("");
                  dateInput.setError(null);
               }
            }

            // The delegate runs after validation in every branch, including focus gain.
            if (dateDelegate != null) {
               dateDelegate.onFocusChange(view, hasFocus);
            }
            break;
         }
         default: {
            EditText codeInput = this.input;
            View.OnFocusChangeListener codeDelegate = this.delegate;
            String text = "";
            if (codeInput.getText() != null) {
               text = codeInput.getText().toString();
            }

            validate: {
               if (hasFocus) {
                  codeInput.setError(null);
                  if (text.isEmpty()) {
                     codeInput.setText("___-___");
                     codeInput.setSelection(mask.DIGIT_SLOTS[0]);
                  }
               } else {
                  String digits = mask.extractDigits(text);
                  if (!"___-___".equals(text) && !digits.isEmpty()) {
                     // Exactly six digits are required; a count of 5 or 7 is rejected with an
                     // error.
                     if (digits.length() == 6) {
                        codeInput.setError(null);
                        break validate;
                     }

                     String message = "Некорректный код подразделения: " + text;
                     codeInput.setError(message);
                     Toast.makeText(codeInput.getContext(), message, Toast.LENGTH_SHORT).show();
                     break validate;
                  }

                  codeInput.setText("");
                  codeInput.setError(null);
               }
            }

            if (codeDelegate != null) {
               codeDelegate.onFocusChange(view, hasFocus);
            }
         }
      }

   }
}
