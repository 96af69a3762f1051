/*
 * Runs one of nine click behaviours, chosen by actionType, using four untyped slots (first, host,
 * second, third) whose meaning depends on that type. The constructors fill the slots, and onClick
 * casts each slot back to the type its case expects. A slot filled with the wrong kind of object
 * therefore fails only when the view is clicked. Each case hands off to a screen, dialog or api
 * request and returns, and nothing is kept between clicks.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.Auth;
import com.velvotra.info.R;
import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.search.filter;
import com.velvotra.info.abonent.tabs;
import com.velvotra.info.general.forgot;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.layout;
import com.velvotra.info.general.login;
import com.velvotra.info.pc.main;
import com.velvotra.info.pc.main_loader;
import com.velvotra.info.pc.payments_methods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Click listener shared by several screens; the action type selects what a click does.
 */
public final class ActionClickListener3
        implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 each have their own case, and any other value
     * falls to the tab-selection default.
     */
    public final byte actionType;
    public final Object first, host, second, third;

    /**
     * Stores a in first and b in host. The Object overload below takes its first two arguments in
     * the opposite order, host first.
     */
    public ActionClickListener3(Serializable a, AppCompatActivity b, Object c, Object d, byte act) {
        actionType = act;
        first = a;
        host = b;
        second = c;
        third = d;
    }

    /**
     * Takes the host object first and the first slot second, unlike the constructor above. Callers
     * must match this order to the case they request.
     */
    public ActionClickListener3(Object a, Object b, Object c, Object d, byte act) {
        actionType = act;
        host = a;
        first = b;
        second = c;
        third = d;
    }

    /**
     * Fixes the action to 7, the review form. onClick reads both arrays at indexes 0 to 4, so each
     * needs at least five entries.
     */
    public ActionClickListener3(int[] a, EditText[] b, JSONObject c, main d) {
        actionType = 7;
        first = a;
        second = b;
        third = c;
        host = d;
    }

    /**
     * Fixes the action to 6. The amount field goes into host and the contract ip string into
     * first, which is where case 6 reads them.
     */
    public ActionClickListener3(EditText a, detail b, String c, TargetAction d) {
        actionType = 6;
        host = a;
        second = b;
        first = c;
        third = d;
    }

    @Override
    public final void onClick(View view) {
        byte action = actionType;
        Object a = first;
        Object b = host;
        Object c = second;
        Object d = third;
        switch (action) {
            case 0: {
                main activity = (main) b;
                String orderId = (String) a;
                String amount = (String) c;
                NavigationHost nav = (NavigationHost) d;
                // The dialog title carries the order id, so orderId "42" gives the title
                // "Активация автоплатежа #42".
                payments_methods.showPaymentWebDialog(
                        activity,
                        "Активация автоплатежа #" + orderId,
                        amount,
                        nav
                );
                return;
            }
            case 1: {
                main activity = (main) b;
                String[] results = (String[]) a;
                EditText target = (EditText) c;
                Calendar date = (Calendar) d;
                // The picker opens on the day held in date. Calendar.MONTH is zero-based, which
                // matches what DatePickerDialog takes. DatePickListener receives the results array
                // and the target field.
                DatePickerDialog dialog = new DatePickerDialog(
                        activity,
                        new DatePickListener(results, target),
                        date.get(Calendar.YEAR),
                        date.get(Calendar.MONTH),
                        date.get(Calendar.DAY_OF_MONTH)
                );
                dialog.show();
                return;
            }
            case 2: {
                Context ctx = (Context) b;
                TextView label = (TextView) a;
                ArrayList serverButtons = (ArrayList) c;
                Runnable sync = (Runnable) d;
                // The selected server is cleared before re-highlighting, so every badge is drawn
                // as unselected. sync then runs so the dependent UI follows the cleared filter.
                filter.selectedServer = "";
                filter.highlightServerBadges(ctx, label, serverButtons, filter.activeServers);
                sync.run();
                break;
            }
            case 3: {
                TargetAction hideKeyboard = (TargetAction) b;
                EditText loginField = (EditText) a;
                Activity activity = (Activity) c;
                Runnable resetUi = (Runnable) d;
                hideKeyboard.run();
                // The trimmed login is stored in login.draftLogin, and isForgotScreen is set
                // before either screen is shown.
                String currentLogin = loginField.getText().toString().trim();
                login.draftLogin = currentLogin;
                layout.isForgotScreen = true;
                // An Auth activity redraws through its own showAuthScreen. Any other activity
                // gets forgot.showForgotScreen with the login text and an OnDone that wraps
                // resetUi.
                if (activity instanceof Auth) {
                    Auth auth = (Auth) activity;
                    auth.showAuthScreen();
                } else {
                    forgot.showForgotScreen(
                            activity,
                            currentLogin,
                            new CheckHelpers((byte) 16),
                            new OnDone(activity, resetUi, (byte) 2)
                    );
                }
                return;
            }
            case 4: {
                LinearLayout safeArea = (LinearLayout) a;
                DataHost contractData = (DataHost) c;
                main_loader.load(safeArea, (main) b, (NavigationHost) d, contractData);
                return;
            }
            case 5: {
                String[] itemData = (String[]) a;
                main loaderActivity = (main) b;
                NavigationHost navigationHost = (NavigationHost) c;
                NavCallback fragmentLoader = (NavCallback) d;
                // Only an item whose first element is "exit" opens the logout confirmation. Any
                // other first element is taken as a tab name.
                if ("exit".equals(itemData[0])) {
                    AlertDialog dialog = new AlertDialog.Builder(loaderActivity)
                            .setTitle("Выход из кабинета")
                            .setMessage("Вы действительно хотите выйти?\nДля повторного входа потребуется ввести номер договора и пароль.")
                            .setPositiveButton("Выйти", new DialogActionListener(loaderActivity, navigationHost, (byte) 1))
                            .setNegativeButton("Отмена", null)
                            .create();
                    dialog.show();
                    // The buttons are looked up after show(), because AlertDialog creates them
                    // only then. The null checks skip colouring a button that is absent.
                    TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positive != null) {
                        positive.setTextColor(-1096636);
                    }
                    TextView negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (negative != null) {
                        negative.setTextColor(ContextCompat.getColor(loaderActivity, R.color.neon));
                    }
                } else {
                    // Switches from the screen stored in fragmentLoader.data to the tapped tab.
                    // The switch runs on the activity held as fragmentLoader.owner, not on
                    // loaderActivity.
                    String tabName = itemData[0];
                    main targetActivity = (main) fragmentLoader.owner;
                    String currentScreen = (String) fragmentLoader.data;
                    targetActivity.switchTab(currentScreen, tabName);
                }
                return;
            }
            case 6: {
                EditText amountField = (EditText) b;
                detail contractActivity = (detail) c;
                String contractIp = (String) a;
                TargetAction refreshLoader = (TargetAction) d;
                String amountText = EditTextUtils.getText(amountField);
                // An empty amount stops here with a toast and sends nothing. No numeric check is
                // made, so any non-empty text is sent as summa.
                if (amountText.isEmpty()) {
                    Toast.makeText(contractActivity, "Введите сумму платежа", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap params = new HashMap();
                    params.put("action", "add_pay");
                    params.put("ip", contractIp);
                    params.put("summa", amountText);
                    api.request(contractActivity, params, new NavCallback(contractActivity, refreshLoader, (byte) 20));
                }
                return;
            }
            case 7: {
                int[] ratings = (int[]) a;
                EditText[] comments = (EditText[]) c;
                JSONObject json = (JSONObject) d;
                main reviewActivity = (main) b;
                HashMap params = new HashMap();
                params.put("action", "save_review");
                // Exactly five questions, numbered 1 to 5, are written. Each adds a rating and a
                // comment both to the request params and to json. For example, question 1 puts
                // "t1" with its comment text into both, and "r1" with the rating into json.
                for (int i = 0; i < 5; i++) {
                    int questionIndex = i + 1;
                    int ratingValue = ratings[i];
                    String commentText = EditTextUtils.getText(comments[i]);
                    params.put(StringFormat.join(questionIndex, "r"), String.valueOf(ratingValue));
                    params.put("t" + questionIndex, commentText);
                    // JSONObject.put declares a checked exception, so the writes into json are
                    // wrapped. The params for this question are already set by the time these
                    // writes run.
                    try {
                        json.put("r" + questionIndex, ratingValue);
                        json.put("t" + questionIndex, commentText);
                    } catch (Exception ignored) {
                    }
                }
                // The request goes through the pc api with a DataHost bound to the review
                // activity. json is not passed to this call; it is only updated in place.
                com.velvotra.info.pc.api.request(reviewActivity, params, new DataHost(reviewActivity));
                return;
            }
            default: {
                String selectedTab = (String) a;
                detail detailActivity = (detail) b;
                String tabFlag = (String) c;
                TabContentBuilder updateUi = (TabContentBuilder) d;
                // The chosen tab is stored in the shared tabs.activeTab and saved as the last
                // "detail" page before updateUi runs. Both the rebuild and any later read of the
                // last page therefore see the new tab.
                tabs.activeTab = selectedTab;
                last_page.saveLastPage(detailActivity, "detail", tabFlag, selectedTab);
                updateUi.run();
                return;
            }
        }
    }
}
