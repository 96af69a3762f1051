/*
 * Checks the contract number and password from two text fields, then builds one add_create
 * request. The request combines the server and cabinet zone picked earlier, every collected
 * address value, and the day and cable TV choices from the scheme views. It is passed to
 * api.request with a ScreenUpdateCallback that holds the button, the status text and the contract.
 * Invalid input only changes statusText and sends nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.api;
import com.velvotra.info.add_account.address;
import com.velvotra.info.add_account.scheme;
import com.velvotra.info.address.data;
import com.velvotra.info.general.theme_palette;

import java.util.HashMap;

/**
 * Validates the contract number and password, then sends the account creation request.
 */
public final class AccountCreateClickListener
        implements View.OnClickListener {
    public final AppCompatActivity host;
    /**
     * cabZones and servers are arrays read at index 0 on each click. Whatever element is stored
     * there at click time is what gets sent.
     */
    public final int[] cabZones;
    public final address.AddressViews addressViews;
    public final Button createButton;
    public final EditText contractField, passwordField;
    public final TextView statusText;
    public final scheme.SchemeViews schemeViews;
    public final String[] servers;

    public AccountCreateClickListener(AppCompatActivity host, String[] servers, int[] cabZones, address.AddressViews addressViews, EditText contractField, EditText passwordField, scheme.SchemeViews schemeViews, Button createButton, TextView statusText) {
        this.host = host;
        this.servers = servers;
        this.cabZones = cabZones;
        this.addressViews = addressViews;
        this.contractField = contractField;
        this.passwordField = passwordField;
        this.schemeViews = schemeViews;
        this.createButton = createButton;
        this.statusText = statusText;
    }

    @Override
    public final void onClick(View view) {
        String server = servers[0];
        int cabzone = cabZones[0];
        AdapterView spDay = schemeViews.spDay;
        CompoundButton rbTvYes = schemeViews.rbTvYes;
        String contract, password;
        contract = EditTextUtils.getText(contractField);
        password = EditTextUtils.getText(passwordField);
        // \d matches only 0 to 9 here, so "01234" passes while "1234" and "12a45" are rejected.
        if (!contract.matches("\\d{5}")) {
            statusText.setText("Номер договора должен состоять ровно из 5 цифр.");
            statusText.setTextColor(-1096636);
        } else if (password.length() < 4) {
            statusText.setText("Пароль минимум 4 символа.");
            statusText.setTextColor(-1096636);
        } else {
            // The button is disabled before the request is sent, so further taps cannot start a
            // second add_create from this button.
            createButton.setEnabled(false);
            statusText.setText("Создание учётной записи...");
            statusText.setTextColor(theme_palette.getTextMutedColor(host));
            // Spinner positions start at 0, so the first entry sends sel_day "1".
            int day = spDay.getSelectedItemPosition() + 1;
            HashMap params = new HashMap();
            params.put("action", "add_create");
            params.put("server", server);
            params.put("cab_zone", String.valueOf(cabzone));
            // Address values go in before the contract and scheme keys. If a collected key matched
            // one of those keys, the later put would win.
            params.putAll(data.collectAddressValues(addressViews.views));
            params.put("add_ip", contract);
            params.put("add_pass", password);
            // scheme_tarif and days are always sent as "2" and "0". Only the day and the cable TV
            // choice come from the scheme views.
            params.put("scheme_tarif", "2");
            params.put("sel_day", String.valueOf(day));
            params.put("days", "0");
            params.put("cable_tv", rbTvYes.isChecked() ? "1" : "0");
            api.request(host, params, new ScreenUpdateCallback(createButton, statusText, contract, host, (byte) 1));
        }
    }
}
