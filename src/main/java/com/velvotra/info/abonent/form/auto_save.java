/*
 * Collects the subscriber form's current widget values, all held in one form.FormHolder, into a
 * flat string map of request parameters for a save action. Text fields go through
 * EditTextUtils.putText, checkboxes become "1"/"0" flags, and spinner positions are turned
 * into ids from parallel lists. The address, passport and company sections add their keys only
 * when their holders exist, so the map's key set depends on which parts of the form were built.
 */
package com.velvotra.info.abonent.form;

import android.widget.EditText;

import com.velvotra.info.abonent.company.form.CompanyHolder;
import com.velvotra.info.abonent.passport.passport;
import com.velvotra.info.address.data;
import com.velvotra.info.general.date_mask;
import com.velvotra.info.general.phone_format;

import java.util.HashMap;
import java.util.Map;

import unnamed.EditTextUtils;

public class auto_save {

    public static HashMap<String, String> buildSaveParams(String ip, form.FormHolder h) {
        HashMap<String,String> p = new HashMap<>();
        p.put("action", "save");
        p.put("ip", ip);

        // The server key is left out entirely when no server is chosen, rather than being sent
        // empty.
        if (h.selectedServer != null && !h.selectedServer.isEmpty())
            p.put("server", h.selectedServer);

        EditTextUtils.putText(h.etFio1, p, "fio1");
        EditTextUtils.putText(h.etFio2, p, "fio2");
        EditTextUtils.putText(h.etFio3, p, "fio3");

        // Unlike the other text fields, the mobile number is normalised with
        // phone_format.toLocalDigits before it is stored, and etMob must be non-null here.
        String mob = phone_format.toLocalDigits(h.etMob.getText().toString());
        p.put("mobile", mob);

        EditTextUtils.putText(h.etPhone, p, "phone");
        EditTextUtils.putText(h.etEmail, p, "email");
        EditTextUtils.putText(h.etPass,  p, "user_pass");

        String street_id = h.selectedStreetId;
        // A null street id is sent as an empty string, so the street_id key is always present.
        p.put("street_id", street_id == null ? "" : street_id);

        EditTextUtils.putText(h.etDom,    p, "dom");
        EditTextUtils.putText(h.etDomLet, p, "dom_letter");
        EditTextUtils.putText(h.etEnt,    p, "ent");
        EditTextUtils.putText(h.etFlo,    p, "flo");
        EditTextUtils.putText(h.etKv,     p, "kv");
        EditTextUtils.putText(h.etCode,   p, "code");

        if (h.fullAddr != null) {
            // The address values are merged with putAll, so any key they share with an earlier
            // entry overwrites it.
            Map<String, String> ap = data.collectAddressValues(h.fullAddr);
            p.putAll(ap);
        }

        EditTextUtils.putText(h.etComm, p, "comments");

        if (!h.pktIds.isEmpty()) {
            // The spinner position indexes pktIds directly, so this relies on the spinner listing
            // packets in the same order as pktIds.
            int pos = h.spPacket.getSelectedItemPosition();
            p.put("gid", h.pktIds.get(pos));
        }

        p.put("block_tarif",         h.cbBlock.isChecked() ? "1" : "0");
        p.put("cable_tv",            h.cbKtv.isChecked()   ? "1" : "0");
        p.put("only_tv",             h.cbOnlyTv.isChecked()? "1" : "0");
        p.put("stop_promised_payment", h.cbStopProm.isChecked() ? "1" : "0");

        EditTextUtils.putText(h.etDisc, p, "discount_perc");

        // The expiry text passes through date_mask.maskDate before it is sent.
        p.put("cab_expired", date_mask.maskDate(h.etExp.getText().toString()));

        if (h.selectedZoneId != null && !h.selectedZoneId.isEmpty())
            p.put("cab_zone", h.selectedZoneId);

        // Если rbMonthDay включен и выбран день месяца, то берём этот день, иначе количество дней
        if (h.rbMonthDay != null && h.rbMonthDay.isChecked()
                && h.spRefreshDay != null && h.spRefreshDay.getSelectedItemPosition() > 0) {
            // The spinner position itself is the day number, and position 0 means no day. For
            // example, position 5 sends refresh_tarif "5" with days "0".
            p.put("refresh_tarif", String.valueOf(h.spRefreshDay.getSelectedItemPosition()));
            p.put("days", "0");
        } else if (h.etDays != null) {
            p.put("refresh_tarif", "0");
            String dt = EditTextUtils.getText(h.etDays);
            // An empty days field defaults to "30". If rbMonthDay is checked but position 0 is
            // selected, control also ends up here. If etDays is null, neither key is added.
            p.put("days", dt.isEmpty() ? "30" : dt);
        }

        passport.Holder ph = h.passHolder;
        
        if (ph != null && !ph.isStandalone) {
            // Male gives "1", female gives "2", and neither selected gives "0".
            String sex = ph.rbMale.isChecked() ? "1" : ph.rbFemale.isChecked() ? "2" : "0";
            p.put("sex", sex);
            // doc_id uses the same parallel-list lookup as gid, from the spDoc position into
            // docIds.
            if (!ph.docIds.isEmpty())
                p.put("doc_id", ph.docIds.get(ph.spDoc.getSelectedItemPosition()));
            EditTextUtils.putText(ph.etBirth,      p, "passport_date_birth");
            EditTextUtils.putText(ph.etSeries,     p, "passport_series");
            EditTextUtils.putText(ph.etNumber,     p, "passport_number");
            EditTextUtils.putText(ph.etDateGive,   p, "passport_date_give");
            EditTextUtils.putText(ph.etCode,       p, "passport_code");
            EditTextUtils.putText(ph.etWhoGive,    p, "passport_who_give");
            EditTextUtils.putText(ph.etPlaceBirth, p, "passport_place_birth");
            EditTextUtils.putText(ph.etRegAddr,    p, "registration_address");
        }

        CompanyHolder company = h.companyHolder;
        if (company != null ) {
            // subscriber_type is "1" only when rbYur exists and is checked. A null rbYur gives
            // "0".
            p.put("subscriber_type", (company.rbYur != null && company.rbYur.isChecked()) ? "1" : "0");
            // The keys of the company field map are used as parameter names exactly as they stand.
            for (Map.Entry<String, EditText> entry : company.fields.entrySet())
                EditTextUtils.putText(entry.getValue(), p, entry.getKey());
        }

        return p;
    }
}
