/*
 * Sends one click-listener class to several unrelated UI actions, chosen by the kind byte fixed at
 * construction. The two untyped fields carry whatever objects that action casts them to. The
 * actions run a polling Runnable, open the detail screen for an IP, run a form's save actions,
 * view a URI, toggle a payments graph's period, drive a four-digit PIN keypad whose setup and
 * login flows call pin_api, fill a sum field, or show the soft keyboard. Callers must pair each
 * kind with the matching object types, or the cast in onClick throws ClassCastException at click
 * time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.admin.payments.payments_graph;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.general.pin_keypad;
import com.velvotra.info.general.pin_screen;
import com.velvotra.info.pc.main;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 name specific actions, and any other value, negative
     * bytes included, focuses an EditText and shows the keyboard.
     */
    public final byte kind;
    public final Object first, second;

    /**
     * The receiver goes into second and the context into first, the reverse of the parameter
     * order, and each case reads its objects that way.
     */
    public ClickDispatcher(Object receiver, Object context, byte kind) {
        this.kind = kind;
        this.second = receiver;
        this.first = context;
    }

    /**
     * Fixes kind 2, which runs the holder's save actions and toasts on the detail activity.
     */
    public ClickDispatcher(form.FormHolder holder, detail detailActivity) {
        this.kind = 2;
        this.first = holder;
        this.second = detailActivity;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0: {
                detail detailActivity = (detail) second;

                // Only element 0 is run, so the array must hold at least one Runnable.
                Runnable[] runnables = (Runnable[]) first;

                // The toast reports that BRAS polling has started, then the stored Runnable runs
                // on the click thread.
                Toast.makeText(detailActivity, "Опрос BRAS...", Toast.LENGTH_SHORT).show();
                runnables[0].run();

                return;
            }

            case 1: {
                Activity context = (Activity) second;

                // The IP reaches the detail activity under the extra key "ip".
                String ip = (String) first;
                Intent intent = new Intent(context, detail.class);
                intent.putExtra("ip", ip);
                context.startActivity(intent);

                return;
            }

            case 2: {
                form.FormHolder formHolder = (form.FormHolder) first;

                detail detailActivity = (detail) second;

                // Either action may be null and is then skipped; the termination save always runs
                // before the immediate save.
                Runnable radioSaveRunnable = formHolder.saveTerminationAction;
                if(radioSaveRunnable != null)
                radioSaveRunnable.run();
                Runnable saveNowRunnable = formHolder.saveNowAction;
                if(saveNowRunnable != null) saveNowRunnable.run();

                Toast.makeText(detailActivity, "Сохранение...", Toast.LENGTH_SHORT).show();


                return;
            }

            case 3: {
                main activity = (main) first;
                String base64Pdf = (String) second;

                try {

                    // The string is parsed as a URI, not decoded. Any exception from building or
                    // starting the view intent, such as no app able to open it, ends in the toast
                    // below with the exception message.
                    Uri pdfUri = Uri.parse(base64Pdf);

                    Intent intent = new Intent(Intent.ACTION_VIEW, pdfUri);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    activity.startActivity(intent);

                } catch (Exception e) {
                    Toast.makeText(activity, "Не удалось открыть PDF: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }


                return;
            }

            case 4: {
                payments_graph receiver = (payments_graph) second;
                Button button = (Button) first;
                // Flips the graph's period flag, then labels the button with the choice a next
                // click would make: "За 4 года" (four years) while all periods are shown, "Весь
                // период" (whole period) otherwise.
                boolean newState = !receiver.isShowAllPeriod();
                receiver.setShowAllPeriod(newState);
                button.setText(newState ? "За 4 года" : "Весь период");


                return;
            }

            case 5: {
                PinState pinClickState = (PinState) second;
                String keyLabel = (String) first;
                // These one-element arrays are shared mutable cells. Writes here are seen by every
                // holder of the same PinState and by the callbacks built below.
                boolean[] isProcessing = pinClickState.isProcessing;
                String[] enteredPin = pinClickState.enteredPin;
                Activity context = pinClickState.context;
                View[] pinDots = pinClickState.pinDots;
                String[] firstEnteredPin = pinClickState.firstEnteredPin;
                boolean isSetup = pinClickState.isSetup;
                TextView pinTitle = pinClickState.pinTitle;
                TextView pinMessage = pinClickState.pinMessage;
                String login = pinClickState.login;
                String password = pinClickState.password;
                String role = pinClickState.role;
                Runnable onPinVerified = pinClickState.onPinVerified;
                RadioGroup[] rememberPinGroup = pinClickState.rememberPinGroup;

                // While a request is pending, every key press is ignored, reset and delete
                // included.
                if (isProcessing[0]) return;

                // This key label removes the last character and redraws the dots; on an empty
                // entry it does nothing.
                if ("\u232B".equals(keyLabel)) {
                    if (!enteredPin[0].isEmpty()) {
                        enteredPin[0] = enteredPin[0].substring(0, enteredPin[0].length() - 1);
                        pin_keypad.updatePinDots(context, pinDots, enteredPin[0].length());
                    }
                } else if ("Сброс".equals(keyLabel)) {
                    // Reset clears both the current and the first setup entry and, in setup mode,
                    // restores the opening prompt.
                    enteredPin[0] = "";
                    firstEnteredPin[0] = "";
                    if (isSetup) pinTitle.setText("Придумайте PIN-код (4 цифры)");
                    pinMessage.setText(" ");
                    pin_keypad.updatePinDots(context, pinDots, 0);
                } else if (enteredPin[0].length() < 4) {
                    enteredPin[0] += keyLabel;
                    pin_keypad.updatePinDots(context, pinDots, enteredPin[0].length());

                    // Four characters complete an entry. Setup mode needs it typed twice, while
                    // login mode sends it at once.
                    if (enteredPin[0].length() >= 4) {
                        if (isSetup) {
                            // First setup pass: the entry is stashed, the field is cleared and the
                            // user is asked to repeat it.
                            if (firstEnteredPin[0].isEmpty()) {
                                firstEnteredPin[0] = enteredPin[0];
                                enteredPin[0] = "";
                                pinTitle.setText("Повторите PIN-код");
                                pinMessage.setText(" ");
                                pin_keypad.updatePinDots(context, pinDots, 0);
                            } else if (!firstEnteredPin[0].equals(enteredPin[0])) {
                                // On a mismatch, setup restarts from the first entry and shows an
                                // error.
                                firstEnteredPin[0] = "";
                                enteredPin[0] = "";
                                pinTitle.setText("Придумайте PIN-код (4 цифры)");
                                pinMessage.setText("PIN-коды не совпали. Попробуйте снова.");
                                pin_keypad.updatePinDots(context, pinDots, 0);
                            } else {
                                // Both entries match, so the PIN is sent with action "set_pin".
                                // PinCallback gets the prefs, the shared cells and the views it
                                // may update.
                                String pinToSave = enteredPin[0];
                                PairAction cc = new PairAction(enteredPin, firstEnteredPin, (byte) 14);
                                SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
                                // Set before the request so that key presses are ignored while it
                                // is pending; this method never clears it.
                                isProcessing[0] = true;

                                pinMessage.setText("Сохранение PIN-кода...");
                                pin_api.verifyPin("set_pin", login, password, role, pinToSave, new PinCallback(isProcessing, prefs,
                                        login, role, pinMessage, onPinVerified, cc, context, pinDots));
                            }
                        } else {
                            // The duration comes from the radio group when one exists, otherwise
                            // from pin_screen.draftPinRememberPos. Any value outside 0 to 3 falls
                            // back to 0.
                            int selectedDuration = rememberPinGroup[0] != null
                                    ? rememberPinGroup[0].getCheckedRadioButtonId()
                                    : pin_screen.draftPinRememberPos;
                            if (selectedDuration < 0 || selectedDuration > 3) selectedDuration = 0;

                            final int finalSelectedDuration = selectedDuration;
                            String enteredPinFinal = enteredPin[0];
                            TargetAction cc = new TargetAction(enteredPin, (byte) 18);
                            SharedPreferences prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
                            isProcessing[0] = true;
                            pinMessage.setText("Проверка...");

                            // 0 maps to -1, 1 to one year ahead (365 days = 31,536,000,000 ms), 2
                            // to thirty days ahead, and 3 to 0. The long literal keeps the product
                            // out of int arithmetic, where it would wrap past 2,147,483,647.
                            long now = System.currentTimeMillis();
                            long expiresMillis;
                            if (finalSelectedDuration == 0) expiresMillis = -1;
                            else if (finalSelectedDuration == 1) expiresMillis = now + (365L * 24 * 60 * 60 * 1000);
                            else if (finalSelectedDuration == 2) expiresMillis = now + (30L * 24 * 60 * 60 * 1000);
                            else expiresMillis = 0;

                            final long finalExpiresMillis = expiresMillis;

                            // Login sends "pin_login" with the entered PIN, and PinSetupCallback
                            // receives the computed expiry.
                            pin_api.verifyPin("pin_login", login, password, role, enteredPinFinal, new PinSetupCallback(isProcessing, prefs,
                                    finalExpiresMillis, context, onPinVerified, pinMessage, cc, pinDots));
                        }
                    }
                }
                return;
            }

            case 6: {
                EditText etSum = (EditText) second;
                String bal = (String) first;
                // Copies the balance string into the sum field and moves the cursor to its end.
                etSum.setText(bal);
                etSum.setSelection(bal.length());
                return;
            }

            // Any kind not listed focuses the EditText and asks for the soft keyboard; a null
            // InputMethodManager just skips the keyboard.
            default: {
                EditText editText = (EditText) second;
                Context context = (Context) first;
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
