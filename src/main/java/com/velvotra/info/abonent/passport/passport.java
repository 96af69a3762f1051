/*
 * The views of one passport section. A holder that belongs to the subscriber form stays
 * standalone: the passport is saved on its own, so the form's auto-save leaves its keys out.
 */
package com.velvotra.info.abonent.passport;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class passport {

    public static class Holder {
        public boolean isStandalone = true;
        public RadioButton rbMale, rbFemale;
        public Spinner spDoc;
        /** Parallel to spDoc: position i shows the document type docIds.get(i). */
        public final List<String> docIds = new ArrayList<>();
        public EditText etBirth, etSeries, etNumber, etDateGive, etCode, etWhoGive, etPlaceBirth, etRegAddr;
    }
}
