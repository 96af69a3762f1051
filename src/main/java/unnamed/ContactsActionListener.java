/*
 * Handles a click on a contact entry. Type 0 marks the mobile number or email as the main one, and
 * any other type deletes it, both through contacts_card.saveField with the given callback.
 */
package unnamed;

import android.view.View;

import com.velvotra.info.pc.contacts_card;
import com.velvotra.info.pc.main;

public final class ContactsActionListener implements View.OnClickListener {
    public final byte clickType;
    public final boolean isMobile;
    public final String contact;
    public final BackgroundTask callback;
    public final main activity;

    public ContactsActionListener(main activity, boolean isMobile, String contact, BackgroundTask callback, byte clickType) {
        this.clickType = (byte) clickType;
        this.activity = activity;
        this.isMobile = isMobile;
        this.contact = contact;
        this.callback = callback;
    }

    public void onClick(View view) {
        switch (this.clickType) {
            case 0:
                // isMobile picks between the mobile and email keys; the fourth argument is always
                // an empty string.
                contacts_card.saveField(this.activity, this.isMobile ? "main_mobile" : "main_email", this.contact, "", this.callback);
                return;
            default:
                contacts_card.saveField(this.activity, this.isMobile ? "del_mobile" : "del_email", this.contact, "", this.callback);
        }
    }
}
