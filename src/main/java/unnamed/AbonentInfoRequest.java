/*
 * A Runnable that sends an abon_info request carrying login, password and number as a form-encoded
 * body, then reads the whole text reply. Everything after the blocking network I/O is posted to
 * handler. On success, a ContractFillTask receives the trimmed reply together with every EditText,
 * options and onDone. On any failure, an ErrorMessage with the exception goes to callback instead.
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
    public final add callback;
    public final EditText amountInput;
    public final EditText dateInput;
    public final EditText timeInput;
    public final EditText noteInput;
    public final EditText codeInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText commentInput;
    /**
     * Not read here; passed unchanged to ContractFillTask.
     */
    public final String[] options;
    public final Runnable onDone;

    public AbonentInfoRequest(
            String login,
            String password,
            String number,
            Handler handler,
            EditText numberInput,
            add callback,
            EditText amountInput,
            EditText dateInput,
            EditText timeInput,
            EditText noteInput,
            EditText codeInput,
            EditText nameInput,
            EditText phoneInput,
            EditText commentInput,
            String[] options,
            Runnable onDone
    ) {
        this.login = login;
        this.password = password;
        this.number = number;
        this.handler = handler;
        this.numberInput = numberInput;
        this.callback = callback;
        this.amountInput = amountInput;
        this.dateInput = dateInput;
        this.timeInput = timeInput;
        this.noteInput = noteInput;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.commentInput = commentInput;
        this.options = options;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        final String login = this.login;
        final String password = this.password;
        final String number = this.number;
        final Handler handler = this.handler;
        final EditText numberInput = this.numberInput;
        final add callback = this.callback;
        final EditText amountInput = this.amountInput;
        final EditText dateInput = this.dateInput;
        final EditText timeInput = this.timeInput;
        final EditText noteInput = this.noteInput;
        final EditText codeInput = this.codeInput;
        final EditText nameInput = this.nameInput;
        final EditText phoneInput = this.phoneInput;
        final EditText commentInput = this.commentInput;
        final String[] options = this.options;
        final Runnable onDone = this.onDone;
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
                    callback,
                    amountInput,
                    dateInput,
                    timeInput,
                    noteInput,
                    codeInput,
                    nameInput,
                    phoneInput,
                    commentInput,
                    options,
                    onDone));
        } catch (final Exception e) {
            // Any Exception lands here, including encoding errors, connection failures and the
            // errors getInputStream throws for a failed HTTP response.
            handler.post(new ErrorMessage(callback, e, (byte) 7));
        }
    }
}
