/*
 * One click listener serves several screens. clickType picks the action, and target, arg1 and arg2
 * carry whatever that action needs, cast back to their types inside onClick. Actions either open a
 * confirmation or picker dialog, flip shared toggle state, or pass input to callbacks and a
 * request helper.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.info.Auth;
import com.velvotra.info.R;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.search.filter;
import com.velvotra.info.demand.adapter;
import com.velvotra.info.general.forgot;
import com.velvotra.info.general.layout;
import com.velvotra.info.general.login;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.themes_page;
import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;

import java.util.HashMap;

import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {
    public final byte clickType;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ClickHandler(Object target, Object arg1, Object arg2, byte clickType) {
        this.clickType = clickType;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Unlike the general constructor, this one puts the subscriber string into arg2 and the task
     * into arg1, matching how case 6 reads them.
     */
    public ClickHandler(detail target, String s, ActionTask arg1) {
        this.clickType = (byte) 6;
        this.target = target;
        this.arg2 = s;
        this.arg1 = arg1;
    }

    public void onClick(View view) {
        int minute = 0;
        switch (this.clickType) {
            case 0: {
                adapter demandAdapter = (adapter) this.target;
                adapter.CustomViewHolder holder = (adapter.CustomViewHolder) this.arg1;
                String demandId = (String) this.arg2;
                int position = holder.getAdapterPosition();
                // NO_POSITION makes the click do nothing. Otherwise the position goes into an
                // AdapterAction, which is handed with the id to the dialog's positive-button
                // listener.
                if (position != RecyclerView.NO_POSITION) {
                    Context context = view.getContext();
                    AdapterAction action = new AdapterAction(demandAdapter, position, (byte) 0);
                    new AlertDialog.Builder(context).setTitle("Удаление")
                            .setMessage("Безвозвратно удалить заявку #" + demandId + " из БД?")
                            .setPositiveButton("Удалить", new ConfirmListener(demandId, context, action, (byte) 0))
                            .setNegativeButton("Отмена", null).show();
                }

                return;
            }
            case 1: {
                Context context = (Context) this.target;
                TextView badgeView = (TextView) this.arg1;
                Runnable onChange = (Runnable) this.arg2;
                // The static filter flag is flipped and its new value passed to applyBadgeStyle in
                // one expression; onChange then runs.
                server_badge.applyBadgeStyle(context, badgeView, 0, filter.onlyOnline ^= true);
                onChange.run();
                return;
            }
            case 2: {
                EditText loginInput = (EditText) this.target;
                forgot.OnLoginSet onLoginSet = (forgot.OnLoginSet) this.arg1;
                OnDone onDone = (OnDone) this.arg2;
                String enteredLogin = EditTextUtils.getText(loginInput);
                if (!enteredLogin.isEmpty()) {
                    onLoginSet.onLogin(enteredLogin);
                }

                // onDone runs whether or not a login was entered, so it also runs for an empty
                // field.
                onDone.run();
                return;
            }
            case 3: {
                Runnable runnable = (Runnable) this.target;
                EditText timeInput = (EditText) this.arg1;
                main activity = (main) this.arg2;
                runnable.run();
                // Defaults to 8:00. "9:30" gives 9 and 30; text without exactly one colon keeps
                // 8:00; "9:xx" keeps hour 9 with minute 0.
                int hour = 8;
                try {
                    String[] parts = timeInput.getText().toString().split(":");
                    if (parts.length == 2) {
                        hour = Integer.parseInt(parts[0]);
                        minute = Integer.parseInt(parts[1]);
                    }
                } catch (Exception e) {
                    // Unparsable text keeps the values read so far
                }

                // The last argument asks for a 24-hour picker, and the chosen time goes to a
                // TimeSetListener for timeInput.
                new TimePickerDialog(activity, new TimeSetListener(timeInput), hour, minute, true).show();
                return;
            }
            case 4: {
                TargetAction callback = (TargetAction) this.target;
                Activity activity = (Activity) this.arg1;
                Runnable onDone = (Runnable) this.arg2;
                callback.run();
                // The flag is set before either navigation path. An Auth activity shows its login
                // screen; any other activity opens the theme page with an OnDone built from
                // activity and onDone.
                layout.isThemesScreen = true;
                if (activity instanceof Auth) {
                    ((Auth) activity).showAuthScreen();
                } else {
                    themes_page.showThemePage(activity, new OnDone(activity, onDone, (byte) 3));
                }

                return;
            }
            case 5: {
                boolean[] visible = (boolean[]) this.target;
                EditText passwordInput = (EditText) this.arg1;
                TextView toggleView = (TextView) this.arg2;
                // visible is a one-element array shared by clicks on this button, so it holds the
                // toggle state. Its new value is also copied to login.draftPassVisible.
                login.draftPassVisible = visible[0] ^= true;
                // Changing the input type can reset the typeface and the cursor, so both are saved
                // first and restored afterwards.
                int selectionEnd = passwordInput.getSelectionEnd();
                Typeface typeface = passwordInput.getTypeface();
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | (visible[0] ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                passwordInput.setTypeface(typeface);
                // The saved cursor is restored only if it still falls within the text.
                if (selectionEnd >= 0 && selectionEnd <= passwordInput.getText().length()) {
                    passwordInput.setSelection(selectionEnd);
                }

                toggleView.setText(visible[0] ? "\ud83d\ude48" : "\ud83d\udc41");
                return;
            }
            case 6: {
                detail detailActivity = (detail) this.target;
                String subscriber = (String) this.arg2;
                ActionTask task = (ActionTask) this.arg1;
                AlertDialog dialog = new AlertDialog.Builder(detailActivity)
                        .setMessage("Сбросить активную сессию абонента " + subscriber + "?")
                        .setPositiveButton("Сбросить", new ConfirmListener(subscriber, detailActivity, task, (byte) 2))
                        .setNegativeButton("Отмена", null).create();
                // The dialog is shown before its buttons are looked up, because the buttons exist
                // only after show().
                dialog.show();
                TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setTextColor(-1096636);
                }

                TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setTextColor(ContextCompat.getColor(detailActivity, R.color.neon));
                }
                return;
            }
            default: {
                // speed is a one-element array, so its value is read at click time. That value is
                // sent as the mbits parameter of a save_tarif request, and the reply goes to a
                // MultiCallback holding activity, tariff and speed.
                int[] speed = (int[]) this.target;
                main activity = (main) this.arg1;
                JSONObject tariff = (JSONObject) this.arg2;
                HashMap params = new HashMap();
                params.put("action", "save_tarif");
                params.put("mbits", String.valueOf(speed[0]));
                api.request(activity, params, new MultiCallback(activity, tariff, speed, (byte) 11));
                return;
            }
        }
    }
}
