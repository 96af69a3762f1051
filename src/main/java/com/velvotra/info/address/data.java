/*
 * Moves address data between JSON and the widgets of an address.AddrViews. fillAddressViews takes
 * reference lists (countries, regions, type lists, streets) from addr and saved values from info.
 * It loads each spinner through fillSpinner, which keeps the id lists parallel to the adapters,
 * and then writes the text fields. collectAddressValues later maps spinner positions back to ids
 * through selectedSpinnerId and gathers trimmed text into a map, using the same keys info uses.
 * Each spinner uses the same fallback id literal in both directions, so an empty reference list
 * fills and collects the same single value.
 */
package com.velvotra.info.address;

import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class data {
    /**
     * addr must not be null, because optJSONArray is called on it directly; info may be null. Each
     * saved value is read using the fallback as its default. So a missing key, a missing record
     * and a stored "0" all lead fillSpinner to select the fallback id.
     */
    public static void fillAddressViews(AppCompatActivity activity, address.AddrViews form,
                                             JSONObject addr, JSONObject info) {
        // Страна
        fillSpinner(activity, form.spCountry, addr.optJSONArray("countries"), form.countryIds,
                    info != null ? info.optString("country_ISO", "643") : "643",
                    "643", "Россия");
        // Регион 2-й уровень
        fillSpinner(activity, form.spRegion2, addr.optJSONArray("regions"), form.reg2Ids,
                    info != null ? info.optString("region_2", "3952") : "3952",
                    "3952", "Кировская");
        // Область 1-й уровень
        fillSpinner(activity, form.spRegion1, addr.optJSONArray("fias_reg"), form.reg1Ids,
                    info != null ? info.optString("region_1", "105") : "105",
                    "105", "обл");
        // Тип района
        fillSpinner(activity, form.spDistrict1, addr.optJSONArray("fias_dist"), form.dist1Ids,
                    info != null ? info.optString("district_1", "301") : "301",
                    "301", "р-н");
        // Тип нас.пункта
        fillSpinner(activity, form.spCity1, addr.optJSONArray("fias_city"), form.city1Ids,
                    info != null ? info.optString("city_1", "103") : "103",
                    "103", "г");
        // Тип улицы
        fillSpinner(activity, form.spFiasStr, addr.optJSONArray("fias_str"), form.strTypeIds,
                    info != null ? info.optString("id_fias_street", "729") : "729",
                    "729", "ул");

        // Квартиры: первый выпадающий список с полным списком вариантов
        {
            Spinner spKv = form.spKv1;
            JSONArray kvArray = addr.optJSONArray("fias_all");
            // An empty string means no stored choice. This happens when there is no record or when
            // the record has no kv_1 key.
            String selectedKv = info != null ? info.optString("kv_1", "") : "";
            form.kv1Ids.clear();
            ArrayList<String> kvNames = new ArrayList<String>();
            int kvIndex = -1;
            // Индекс первого пункта «кв», выбирается по умолчанию
            int preferredKvIndex = -1;
            // Null entries are skipped, so positions in kv1Ids match kvNames rather than kvArray.
            // Only the first item whose trimmed name equals "кв", ignoring case, is remembered as
            // the default.
            if (kvArray != null) {
                for (int i = 0; i < kvArray.length(); i++) {
                    JSONObject item = kvArray.optJSONObject(i);
                    if (item != null) {
                        String itemId = item.optString("id");
                        String itemName = item.optString("name");
                        form.kv1Ids.add(itemId);
                        kvNames.add(itemName);
                        if ("кв".equalsIgnoreCase(itemName.trim()) && preferredKvIndex < 0) {
                            preferredKvIndex = form.kv1Ids.size() - 1;
                        }
                    }
                }
            }
            // With no list at all, a single placeholder keeps the spinner non-empty, and
            // collecting it yields id "0".
            if (form.kv1Ids.isEmpty()) {
                form.kv1Ids.add("0");
                kvNames.add("кв");
                preferredKvIndex = 0;
            }
            spKv.setAdapter(theme_switch.createThemedAdapter(activity, kvNames));
            // A stored "" or "0" counts as no choice, and an id missing from the list gives -1
            // from indexOf. For example, with ids ["7","9"], names ["д","кв"] and a stored "0",
            // kvIndex stays -1, so position 1 is selected. If no item is named "кв", position 0 is
            // selected.
            if (selectedKv != null && !selectedKv.isEmpty() && !"0".equals(selectedKv)) kvIndex = form.kv1Ids.indexOf(selectedKv);
            if (kvIndex < 0) kvIndex = (preferredKvIndex >= 0 ? preferredKvIndex : 0);
            spKv.setSelection(kvIndex);
        }
        // Улицы
        {
            street.SimpleStreetPicker sp = form.streetPicker;
            JSONArray strArr = addr.optJSONArray("streets");
            // The picker's ids and names are rebuilt as parallel lists. Ids are trimmed so they
            // compare equal with the trimmed street_id read below.
            sp.ids.clear(); sp.names.clear();
            if (strArr != null) {
                for (int i = 0; i < strArr.length(); i++) {
                    JSONObject s = strArr.optJSONObject(i);
                    if (s != null) {
                        sp.ids.add(s.optString("id", "").trim());
                        sp.names.add(s.optString("name", ""));
                    }
                }
            }
            if (info != null) {
                // optString without a default returns "" for a missing key, so absent values clear
                // the field instead of leaving old text. Only city_2 has a default.
                form.etPostcode.setText(info.optString("postcode"));
                form.etDistrict2.setText(info.optString("district_2"));
                form.etCity2.setText(info.optString("city_2", "Киров"));
                form.etDom.setText(info.optString("dom"));
                form.etDomLet.setText(info.optString("dom_letter"));
                form.etKv.setText(info.optString("kv"));
                form.etEnt.setText(info.optString("ent"));
                form.etFlo.setText(info.optString("flo"));
                form.etCode.setText(info.optString("code"));
                // selectedStreetId takes the stored id even when no loaded street has it. In that
                // case the street text is left as it was, and collecting sends this id unless that
                // text is blank.
                String sid = info.optString("street_id", "0").trim();
                form.selectedStreetId = sid;
                for (int i = 0; i < form.streetPicker.ids.size(); i++) {
                    if (!"0".equals(sid) && form.streetPicker.ids.get(i).equals(sid)) {
                        // programmaticSet is true only while this setText runs and is reset right
                        // after it.
                        form.streetPicker.programmaticSet = true;
                        form.streetPicker.etStreet.setText(form.streetPicker.names.get(i));
                        form.streetPicker.programmaticSet = false;
                        break;
                    }
                }
            } else {
                // Without a record, only the city name gets a default; the other text fields keep
                // whatever they already held.
                form.etCity2.setText("Киров");
            }
        }
    }

    /**
     * Returns a raw map keyed the same way as the info record, or an empty map for a null form.
     * Text values are trimmed. street_id is "0" when the street box is blank, even if
     * selectedStreetId holds a value.
     */
    public static HashMap<String, String> collectAddressValues(address.AddrViews form) {
        HashMap<String, String> addrValues = new HashMap<>();
        if (form == null) return addrValues;
        addrValues.put("postcode", form.etPostcode.getText().toString().trim());
        addrValues.put("country_ISO", selectedSpinnerId(form.spCountry, form.countryIds, "643"));
        addrValues.put("region_1", selectedSpinnerId(form.spRegion1, form.reg1Ids, "105"));
        addrValues.put("region_2", selectedSpinnerId(form.spRegion2, form.reg2Ids, "3952"));
        addrValues.put("district_1", selectedSpinnerId(form.spDistrict1, form.dist1Ids, "301"));
        addrValues.put("district_2", form.etDistrict2.getText().toString().trim());
        addrValues.put("city_1", selectedSpinnerId(form.spCity1, form.city1Ids, "103"));
        addrValues.put("city_2", form.etCity2.getText().toString().trim());
        addrValues.put("id_fias_street", selectedSpinnerId(form.spFiasStr, form.strTypeIds, "729"));
        addrValues.put("street_id", form.streetPicker.etStreet.getText().toString().trim().isEmpty() ? "0" : form.selectedStreetId);
        addrValues.put("dom", form.etDom.getText().toString().trim());
        addrValues.put("dom_letter", form.etDomLet.getText().toString().trim());
        addrValues.put("kv_1", selectedSpinnerId(form.spKv1, form.kv1Ids, "0"));
        addrValues.put("kv", form.etKv.getText().toString().trim());
        addrValues.put("ent", form.etEnt.getText().toString().trim());
        addrValues.put("flo", form.etFlo.getText().toString().trim());
        addrValues.put("code", form.etCode.getText().toString().trim());
        return addrValues;
    }

    /**
     * Rebuilds ids and the adapter together from the objects in items, skipping nulls, so that
     * list position equals spinner position. For example, items
     * [{id:"1",name:"A"},{id:"5",name:"B"}] with preferId "5" selects position 1. With preferId
     * "0" and fallbackId "1", position 0 is selected.
     */
    public static void fillSpinner(AppCompatActivity activity, Spinner sp,
                                    JSONArray items, List<String> ids,
                                    String preferId, String fallbackId, String fallbackLabel) {
        ids.clear();
        ArrayList<String> names = new ArrayList<String>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    ids.add(item.optString("id"));
                    names.add(item.optString("name"));
                }
            }
        }
        // An empty or missing list becomes one entry built from the fallback, so that entry ends
        // up at index 0 and is selected.
        if (ids.isEmpty()) { ids.add(fallbackId); names.add(fallbackLabel); }
        sp.setAdapter(theme_switch.createThemedAdapter(activity, names));
        String target = (preferId != null && !preferId.isEmpty() && !"0".equals(preferId))
                ? preferId : fallbackId;
        int idx = ids.indexOf(target);
        // If neither the preferred id nor the fallback id is in the list, setSelection is skipped
        // and the spinner stays at the adapter's default position.
        if (idx < 0) idx = ids.indexOf(fallbackId);
        if (idx >= 0) sp.setSelection(idx);
    }

    /**
     * getSelectedItemPosition returns -1 when nothing is selected or no adapter is set. Both -1
     * and any position past the end of ids fall back. For example, ids ["643"] at position 0 gives
     * "643", and an empty ids list gives fallback.
     */
    public static String selectedSpinnerId(Spinner sp, List<String> ids, String fallback) {
        int idx = sp.getSelectedItemPosition();
        return (idx >= 0 && idx < ids.size()) ? ids.get(idx) : fallback;
    }
}
