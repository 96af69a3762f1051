/*
 * Looks for the id in slot 0 of the shared array in the picker's ids list. On a match it writes
 * the name at the same index into etStreet and puts the cursor after it. The instance reposts
 * itself, so its tries counter persists across attempts.
 */
package com.velvotra.info.demand;

import android.os.Handler;

import com.velvotra.info.abonent.address.street;

// Выбирает в пикере улицу по её id. Пока id нет в списке пикера, повторяет попытку
// каждые 200 мс, но не более 15 повторов.
class StreetSelectionRetry implements Runnable {
    final String[] selectedStreetId;
    final street.SimpleStreetPicker streetPicker;
    final Handler mainHandler;
    int tries = 0;
    public StreetSelectionRetry(String[] selectedStreetId, street.SimpleStreetPicker streetPicker, Handler mainHandler) {
        this.selectedStreetId = selectedStreetId;
        this.streetPicker = streetPicker;
        this.mainHandler = mainHandler;
    }
    @Override
    public void run() {
        String id = selectedStreetId[0];
        // An id of "0" or an empty id means no street, so it stops without retrying.
        if ("0".equals(id) || id.isEmpty()) return;
        for (int i = 0; i < streetPicker.ids.size(); i++) {
            if (streetPicker.ids.get(i).equals(id)) {
                // programmaticSet помечает подстановку как программную
                streetPicker.programmaticSet = true;
                streetPicker.etStreet.setText(streetPicker.names.get(i));
                streetPicker.etStreet.setSelection(streetPicker.names.get(i).length());
                streetPicker.programmaticSet = false;
                return;
            }
        }
        // With the post-increment, tries 0 to 14 pass the check, giving 15 reposts and at most 16
        // runs in all.
        if (tries++ < 15) mainHandler.postDelayed(this, 200); // список ещё не прогрузился
    }
}
