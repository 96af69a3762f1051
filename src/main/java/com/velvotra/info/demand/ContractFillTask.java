/*
 * Fills a subscriber form from one server reply for a contract number. run drops the reply if the
 * number field no longer holds that number, parses the body as JSON and, when found is true,
 * copies the name, phones and address parts into the given EditTexts. The street id goes into slot
 * 0 of the shared one-element array before onComplete runs, so the callback sees the new value. It
 * touches views and shows toasts, so it must run on the main thread.
 */
package com.velvotra.info.demand;

import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

// Задача, подставляющая данные абонента из ответа сервера по номеру договора в поля формы.
public final class ContractFillTask implements Runnable {
    /**
     * Must be passed already trimmed: run compares it with the trimmed field text, so surrounding
     * spaces here would make every reply look stale.
     */
    public final String contractNumber;
    public final EditText numberField;
    public final String responseBody;
    public final add hostContext;
    public final EditText fioField, phoneField, homePhoneField, houseField, buildingField;
    public final EditText entranceField, floorField, apartmentField;
    public final String[] streetIdHolder;
    public final Runnable onComplete;

    public ContractFillTask(String contractNumber, EditText numberField, String responseBody, add hostContext,
                     EditText fioField, EditText phoneField, EditText homePhoneField,
                     EditText houseField, EditText buildingField,
                     EditText entranceField, EditText floorField, EditText apartmentField,
                     String[] streetIdHolder, Runnable onComplete) {
        this.contractNumber = contractNumber;
        this.numberField = numberField;
        this.responseBody = responseBody;
        this.hostContext = hostContext;
        this.fioField = fioField; this.phoneField = phoneField; this.homePhoneField = homePhoneField;
        this.houseField = houseField; this.buildingField = buildingField;
        this.entranceField = entranceField; this.floorField = floorField; this.apartmentField = apartmentField;
        this.streetIdHolder = streetIdHolder;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // Номер в поле уже сменился — ответ устарел
        if (!contractNumber.equals(numberField.getText().toString().trim())) return;
        try {
            JSONObject json = new JSONObject(responseBody);
            // A reply without the found key counts as not found, and no field is changed.
            if (!json.optBoolean("found", false)) {
                Toast.makeText(hostContext, "Договор " + contractNumber + " не найден", Toast.LENGTH_SHORT).show();
                return;
            }
            fioField.setText(json.optString("fio"));
            phoneField.setText(json.optString("phone"));
            homePhoneField.setText(json.optString("home_phone"));
            houseField.setText(json.optString("dom"));
            buildingField.setText(json.optString("body"));
            String en = json.optString("ent");
            // A value of "0" is shown as blank: ent "0" leaves the field empty, while "3" shows 3.
            // Floor below follows the same rule.
            entranceField.setText("0".equals(en) ? "" : en);
            String fl = json.optString("floor");
            floorField.setText("0".equals(fl) ? "" : fl);
            apartmentField.setText(json.optString("kv"));
            // Falls back to "0" when street_id is absent, which is the value StreetSelectionRetry
            // treats as no street.
            streetIdHolder[0] = json.optString("street_id", "0").trim();
            onComplete.run();
            Toast.makeText(hostContext, "Данные договора " + contractNumber + " подставлены",
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception ends here; a body that is not JSON is itself shown as the toast text.
            Toast.makeText(hostContext, responseBody.isEmpty() ? "Пустой ответ сервера" : responseBody,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
