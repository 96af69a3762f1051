/*
 * "Перейти к оплате" after the amount was typed for a card (robo) or SBP QR payment: opens the
 * payment page for the subscriber's contract and that amount, titled with the method and amount.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import com.velvotra.info.general.host;
import com.velvotra.info.pc.main;
import com.velvotra.info.pc.payments_methods;

import org.json.JSONObject;

public final class PaymentClickListener implements DialogInterface.OnClickListener {
    public final EditText amountField;
    public final main activity;
    public final JSONObject user;
    public final boolean qr;
    public final String title;
    public final NavigationHost nav;

    public PaymentClickListener(EditText amountField, main activity, JSONObject user, boolean qr, String title, NavigationHost nav) {
        this.amountField = amountField;
        this.activity = activity;
        this.user = user;
        this.qr = qr;
        this.title = title;
        this.nav = nav;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String amount = EditTextUtils.getText(amountField);
        if (amount.isEmpty()) {
            Toast.makeText(activity, "Введите сумму пополнения", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = host.url("https://provider.example/pay/") + "?type=" + (qr ? "qr" : "robo")
                + "&ip=" + Uri.encode(user.optString("ip")) + "&sum=" + Uri.encode(amount);
        payments_methods.showPaymentWebDialog(activity, title + ": " + amount + " ₽", url, nav);
    }
}
