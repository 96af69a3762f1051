/*
 * Drives a send button for two kinds of message, picked by the constructor used: a push
 * notification (mode 0) or an SMS (mode 1). On click it reads the text fields and checks the
 * required ones. It then disables the button and passes a parameter map to api.request, with a
 * callback that gets the button, the detail screen and the mode's extra object. payload and extra
 * are cast in onClick according to the mode, so their real types depend on the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;

import java.util.HashMap;

import org.json.JSONObject;

public final class MessageSendClickListener implements View.OnClickListener {
    /**
     * Branch selector: 1 from the JSONObject/LinearLayout constructor, 0 from the
     * EditText/ActionTask constructor; onClick sends any non-zero value down the SMS path.
     */
    public final byte mode;
    public final EditText targetField;
    public final EditText inputField;
    /**
     * An EditText holding the push text in mode 0, and a JSONObject handed to ResponseHandler in
     * mode 1, hence the Object type.
     */
    public final Object payload;
    public final detail abonentDetail;
    public final Button sendButton;
    public final Object extra;
    public final String ip;

    public MessageSendClickListener(EditText targetField, EditText inputField, detail abonentDetail, Button sendButton, String ip, JSONObject payload, LinearLayout extra) {
        mode = 1;
        this.targetField = targetField;
        this.inputField = inputField;
        this.abonentDetail = abonentDetail;
        this.sendButton = sendButton;
        this.ip = ip;
        this.payload = payload;
        this.extra = extra;
    }

    public MessageSendClickListener(EditText targetField, EditText inputField, EditText payload, detail abonentDetail, Button sendButton, String ip, ActionTask extra) {
        mode = 0;
        this.targetField = targetField;
        this.inputField = inputField;
        this.payload = payload;
        this.abonentDetail = abonentDetail;
        this.sendButton = sendButton;
        this.ip = ip;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        EditText targetField = this.targetField;
        Object extra = this.extra;
        Object payload = this.payload;
        String ip = this.ip;
        switch (mode) {
            case 0: {
                String message = EditTextUtils.getText((EditText) payload);
                ActionTask actionTask = (ActionTask) extra;
                String targetIp = EditTextUtils.getText(targetField);
                String title = EditTextUtils.getText(this.inputField);
                // Push needs both a target and a message, while the title may be empty; for
                // example target "1234" with an empty message ends in the toast below and sends no
                // request.
                if (!targetIp.isEmpty() && !message.isEmpty()) {
                    // Disabled before the request so a second tap cannot queue a duplicate send;
                    // the button is passed on to the callback.
                    this.sendButton.setEnabled(false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("action", "messages");
                    params.put("sub", "push");
                    params.put("ip", ip);
                    params.put("target_ip", targetIp);
                    params.put("key", "YOUR_API_KEY");
                    // An empty title falls back to a fixed default string rather than being sent
                    // blank.
                    if (title.isEmpty()) {
                        title = "Телесеть";
                    }
                    params.put("title", title);
                    params.put("mes", message);
                    api.request(abonentDetail, params, new MultiCallback(sendButton, abonentDetail, actionTask, (byte) 9));
                    return;
                }
                Toast.makeText(abonentDetail, "Заполните договор и текст Push", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                String targetNumber = EditTextUtils.getText(targetField);
                EditText inputField = this.inputField;
                String smsMessage = EditTextUtils.getText(inputField);
                // Only the SMS text is checked, so an empty target number is still sent as "num".
                if (smsMessage.isEmpty()) {
                    Toast.makeText(abonentDetail, "Введите текст SMS", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.sendButton.setEnabled(false);
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "messages");
                params.put("sub", "sms");
                params.put("ip", ip);
                params.put("num", targetNumber);
                params.put("mes", smsMessage);
                api.request(abonentDetail, params, new ResponseHandler(sendButton, abonentDetail, inputField, (JSONObject) payload, (LinearLayout) extra, (byte) 5));
                return;
            }
        }
    }
}
