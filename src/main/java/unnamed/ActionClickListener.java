/*
 * Click listener whose kind byte chooses between two actions over untyped captured values. Kind 0
 * asks for confirmation before deleting a numbered review. The other kind records a zone choice,
 * highlights it and, when the zone changes, rebuilds the packet spinner's labels with that zone's
 * prices before running the zone save.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.zone.zone_ui;
import com.velvotra.info.admin.main;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int number;
    public final Object fifth;

    public ActionClickListener(Object obj, int i, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
        this.kind = b;
        this.first = obj;
        this.number = i;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final main activity = (main) this.first;
                final String contract = (String) this.second;
                final LinearLayout list = (LinearLayout) this.third;
                final LinearLayout card = (LinearLayout) this.fourth;
                final int id = this.number;
                final MultiRunnable counted = (MultiRunnable) this.fifth;
                // The contract fragment from StringFormat.format is added only for a non-empty
                // string. The negative button has no listener, so it only closes the dialog, and
                // deletion runs solely through DeleteReviewClickListener.
                new AlertDialog.Builder(activity).setTitle("Удаление отзыва").setMessage("Удалить отзыв #" + id + (!contract.isEmpty() ? StringFormat.format(" (договор ", contract, ")") : "") + "?").setPositiveButton("Удалить", new DeleteReviewClickListener(id, activity, list, card, counted)).setNegativeButton("Отмена", (DialogInterface.OnClickListener) null).show();
                break;
            default:
                int[] iArr = (int[]) this.first;
                detail detailVar = (detail) this.second;
                ArrayList arrayList = (ArrayList) this.third;
                ArrayList arrayList2 = (ArrayList) this.fourth;
                ScreenUpdateCallback zoneSelect = (ScreenUpdateCallback) this.fifth;
                int intValue = this.number;
                // The chosen index is written into the shared one-element array so that other code
                // holding it sees the current zone.
                iArr[0] = intValue;
                zone_ui.highlightSelected(detailVar, arrayList, arrayList2, intValue);
                form.FormHolder holder = (form.FormHolder) zoneSelect.first;
                detail screen = (detail) zoneSelect.third;
                JSONObject jSONObject = (JSONObject) zoneSelect.second;
                TripleAction zoneSave = (TripleAction) zoneSelect.fourth;
                // An out-of-range index, or the zone that is already selected, does nothing beyond
                // the highlight, and the zone save is not run.
                if (intValue >= 0 && intValue < holder.zoneIds.size()) {
                    String str = (String) holder.zoneIds.get(intValue);
                    if (!str.equals(holder.selectedZoneId)) {
                        holder.selectedZoneId = str;
                        JSONObject optJSONObject = jSONObject.optJSONObject("zone_prices");
                        JSONObject optJSONObject2 = optJSONObject != null ? optJSONObject.optJSONObject(str) : null;
                        JSONArray optJSONArray = jSONObject.optJSONArray("packets");
                        // Without prices for this zone or a packet list, the labels stay as they
                        // are, but the zone save still runs.
                        if (optJSONObject2 != null && optJSONArray != null) {
                            AdapterView spinner = holder.spPacket;
                            if (spinner != null) {
                                int selectedItemPosition = spinner.getSelectedItemPosition();
                                // Rebuild packet names with the prices of the selected zone.
                                ArrayList arrayList3 = new ArrayList();
                                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                                    JSONObject optJSONObject3 = optJSONArray.optJSONObject(i2);
                                    String optString = optJSONObject3.optString("gid");
                                    String optString2 = optJSONObject3.optString("name");
                                    // Only the digits of gid form the price key, e.g. gid "g12"
                                    // looks up "12". A gid without digits gives price 0 and leaves
                                    // the label unchanged.
                                    String replaceAll = optString.replaceAll("\\D+", "");
                                    int optInt = replaceAll.isEmpty() ? 0 : optJSONObject2.optInt(replaceAll, 0);
                                    if (optInt > 0 && optString2.contains("руб.")) {
                                        // The price after the slash is replaced, e.g. "Basic / 300
                                        // руб." with price 450 becomes "Basic / 450 руб.".
                                        optString2 = optString2.replaceAll("/\\s*\\d+\\s*руб\\.", "/ " + optInt + " руб.");
                                    }
                                    arrayList3.add(optString2);
                                }
                                holder.spPacket.setAdapter(theme_switch.createThemedAdapter(screen, arrayList3));
                                // The earlier position is re-applied, without animation, only if
                                // it still fits the rebuilt list.
                                if (selectedItemPosition >= 0 && selectedItemPosition < arrayList3.size()) {
                                    holder.spPacket.setSelection(selectedItemPosition, false);
                                }
                            }
                        }
                        zoneSave.run();
                        break;
                    }
                }
                break;
        }
    }
}
