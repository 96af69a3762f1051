/*
 * The company section of a subscriber form: the individual/legal-entity buttons and the company
 * fields keyed by their parameter names, in the order they were added.
 */
package com.velvotra.info.abonent.company.form;

import android.widget.EditText;
import android.widget.RadioButton;

import java.util.LinkedHashMap;

public class CompanyHolder {
    public RadioButton rbFiz, rbYur;
    public final LinkedHashMap<String, EditText> fields = new LinkedHashMap<>();
}
