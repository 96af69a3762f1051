/*
 * One action on a mobile number or e-mail of the contacts dialog (add, confirm with the code, make
 * main, delete): sent with the contact (its id, or the new value) and the code, if any; on success
 * the dialog's refresh runs.
 */
package com.velvotra.info.pc;

import java.util.HashMap;

import unnamed.DataHost;

public class contacts_card {
    public static void saveField(main activity, String action, String contact, String code, Runnable onSaved) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("id", contact);
        if (!code.isEmpty()) params.put("code", code);
        api.request(activity, params, new DataHost(activity, onSaved));
    }
}
