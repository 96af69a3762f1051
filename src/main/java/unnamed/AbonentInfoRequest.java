/*
 * A Runnable that sends an abon_info request carrying login, password and number as a form-encoded
 * body, then reads the whole text reply. Everything after the blocking network I/O is posted to
 * handler. On success, a ContractFillTask receives the trimmed reply together with every EditText,
 * streetIdHolder and onDone. On any failure, a PairAction shows the exception on the activity.
 * The views are never touched directly inside run.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import com.velvotra.info.demand.ContractFillTask;
import com.velvotra.info.demand.add;
import com.velvotra.info.general.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public final class AbonentInfoRequest implements Runnable {
    public final String login;
    public final String password;
    public final String number;
    public final Handler handler;
    public final EditText numberInput;
    public final add activity;
    public final EditText fioField;
    public final EditText phoneField;
    public final EditText homePhoneField;
    public final EditText houseField;
    public final EditText buildingField;
    public final EditText entranceField;
    public final EditText floorField;
    public final EditText apartmentField;
    /**
     * Not read here; passed unchanged to ContractFillTask.
     */
    public final String[] streetIdHolder;
    public final Runnable onDone;

    public AbonentInfoRequest(
            String login,
            String password,
            String number,
            Handler handler,
            EditText numberInput,
            add activity,
            EditText fioField,
            EditText phoneField,
            EditText homePhoneField,
            EditText houseField,
            EditText buildingField,
            EditText entranceField,
            EditText floorField,
            EditText apartmentField,
            String[] streetIdHolder,
            Runnable onDone
    ) {
        this.login = login;
        this.password = password;
        this.number = number;
        this.handler = handler;
        this.numberInput = numberInput;
        this.activity = activity;
        this.fioField = fioField;
        this.phoneField = phoneField;
        this.homePhoneField = homePhoneField;
        this.houseField = houseField;
        this.buildingField = buildingField;
        this.entranceField = entranceField;
        this.floorField = floorField;
        this.apartmentField = apartmentField;
        this.streetIdHolder = streetIdHolder;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        try {
            // Each value is URL-encoded as UTF-8, so & or = in a password cannot split the form. A
            // null login, password or number throws here and takes the error path.
            String postData = "action=abon_info" +
                    "&login=" + URLEncoder.encode(login, "UTF-8") +
                    "&pass=" + URLEncoder.encode(password, "UTF-8") +
                    "&num_a=" + URLEncoder.encode(number, "UTF-8");
            URL url = new URL(host.url("https://provider.example/_mobile_demand/action.php"));
            URLConnection conn = url.openConnection();
            // Enabling output makes the connection send a body, which for an HTTP URL turns the
            // request into a POST.
            conn.setDoOutput(true);
            // No charset is given, but the body is pure ASCII after URL encoding, so the platform
            // default does not change the bytes.
            OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
            try (wr) {
                wr.write(postData);
                // The flush must happen before getInputStream, which sends the request and waits
                // for the reply.
                wr.flush();
            }
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks, so lines are joined without separators, e.g. "a\nb\n"
            // becomes "ab".
            try (rd) {
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
            }
            final String responseText = sb.toString().trim();
            handler.post(new ContractFillTask(
                    number,
                    numberInput,
                    responseText,
                    activity,
                    fioField,
                    phoneField,
                    homePhoneField,
                    houseField,
                    buildingField,
                    entranceField,
                    floorField,
                    apartmentField,
                    streetIdHolder,
                    onDone));
        } catch (final Exception e) {
            // Any Exception lands here, including encoding errors, connection failures and the
            // errors getInputStream throws for a failed HTTP response.
            handler.post(new PairAction(activity, e, (byte) 7));
        }
    }
}
