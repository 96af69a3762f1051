/*
 * Builds the address entry form in code: seven horizontal rows of text fields and spinners are
 * added in a fixed order to the given container. Every widget it creates is kept in a new
 * AddrViews holder, which is returned. That holder is the state the rest of the package shares:
 * data.fillAddressViews later loads its spinners and id lists from JSON, and
 * data.collectAddressValues reads them back, so this method must run before either. The onChange
 * task is handed to every field and spinner so that edits are reported to the caller.
 */
package com.velvotra.info.address;

import android.graphics.Color;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.abonent.form.ui;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavCallback;
import unnamed.TripleAction;

public class address {
    /**
     * Holds every widget of one form, plus id lists that run parallel to the spinner adapters. The
     * string at position i of countryIds, reg2Ids, reg1Ids, dist1Ids, city1Ids, strTypeIds or
     * kv1Ids is the id of the item shown at position i of its spinner. The lists are final, so
     * data.fillSpinner clears and refills them in place and any reference to them stays valid.
     */
    public static class AddrViews {
        public EditText etPostcode;
        public final List<String> countryIds = new ArrayList<String>();
        public Spinner spCountry;
        public final List<String> reg2Ids = new ArrayList<String>();
        public Spinner spRegion2;
        public final List<String> reg1Ids = new ArrayList<String>();
        public Spinner spRegion1;
        public EditText etDistrict2;
        public final List<String> dist1Ids = new ArrayList<String>();
        public Spinner spDistrict1;
        public EditText etCity2;
        public final List<String> city1Ids = new ArrayList<String>();
        public final List<String> strTypeIds = new ArrayList<String>();
        public Spinner spCity1;
        public Spinner spFiasStr;
        public street.SimpleStreetPicker streetPicker;
        /**
         * This is the street id that gets collected. It starts as "0", and collectAddressValues
         * also sends "0" whenever the street text is blank. fillAddressViews overwrites it with
         * the id stored in the loaded record.
         */
        public String selectedStreetId = "0";
        public EditText etDom;
        public EditText etDomLet;
        public final List<String> kv1Ids = new ArrayList<String>();
        public Spinner spKv1;
        public EditText etKv;
        public EditText etEnt;
        public EditText etFlo;
        public EditText etCode;
        public boolean boxed;
        public Runnable onChange;
    }

    /**
     * The widgets are created empty, and no spinner has an adapter until data.fillAddressViews
     * runs. If values are collected before that, every spinner reports its fallback id. Within a
     * row, width is split by layout weight: for example, 0.75 against 1.45 gives the first cell
     * 0.75 / 2.2, about a third of the row.
     */
    public static AddrViews buildAddressViews(AppCompatActivity activity, LinearLayout container,
                              boolean boxed, TripleAction onChange) {
        AddrViews locationView = new AddrViews();
        locationView.boxed = boxed;
        locationView.onChange = onChange;

        // Row: [Индекс] [Страна]
        LinearLayout row1 = fields.createRow(activity);
        // addGap is true for every widget except the last one in its row. This puts a 6 dp right
        // margin between neighbours and none at the row end.
        locationView.etPostcode = fields.createEditText(activity, "Индекс", InputType.TYPE_CLASS_NUMBER, 0.75f, true, onChange);
        row1.addView(locationView.etPostcode);
        locationView.spCountry = fields.createSpinner(activity, 1.45f, false, onChange);
        row1.addView(locationView.spCountry);
        container.addView(row1);

        // Row: [Регион] [Область]
        LinearLayout row2 = fields.createRow(activity);
        locationView.spRegion2 = fields.createSpinner(activity, 1.45f, true, onChange);
        row2.addView(locationView.spRegion2);
        locationView.spRegion1 = fields.createSpinner(activity, 0.75f, false, onChange);
        row2.addView(locationView.spRegion1);
        container.addView(row2);

        // Row: [Районная вл.] [Тип р-на]
        LinearLayout row3 = fields.createRow(activity);
        locationView.etDistrict2 = fields.createEditText(activity, "Район", InputType.TYPE_CLASS_TEXT, 1.45f, true, onChange);
        row3.addView(locationView.etDistrict2);
        locationView.spDistrict1 = fields.createSpinner(activity, 0.75f, false, onChange);
        row3.addView(locationView.spDistrict1);
        container.addView(row3);

        // Row: [Тип нп] [Название нп]
        LinearLayout row4 = fields.createRow(activity);
        locationView.spCity1 = fields.createSpinner(activity, 0.75f, true, onChange);
        row4.addView(locationView.spCity1);
        locationView.etCity2 = fields.createEditText(activity, "Нас. пункт", InputType.TYPE_CLASS_TEXT, 1.45f, false, onChange);
        row4.addView(locationView.etCity2);
        container.addView(row4);

        // Row: [Тип улицы] [Улица ввод] — используем ui.styleEditText, не fields.createEditText
        LinearLayout row5 = fields.createRow(activity);
        locationView.spFiasStr = fields.createSpinner(activity, 0.75f, true, onChange);
        row5.addView(locationView.spFiasStr);
        {
            // The street cell is a vertical wrapper tagged "no_recolor" with a transparent
            // background. Its layout params use zero width and weight 1.45, the same as the
            // right-hand cells of the rows above, so the columns line up.
            LinearLayout streetWrap = new LinearLayout(activity);
            streetWrap.setTag("no_recolor");
            streetWrap.setBackgroundColor(Color.TRANSPARENT);
            streetWrap.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams streetWrapParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.45f);
            streetWrap.setLayoutParams(streetWrapParams);
            // street.createStreetPicker fills the wrapper with its own views and returns the
            // picker kept in the holder. Its ids and names lists are filled later by
            // data.fillAddressViews.
            locationView.streetPicker = street.createStreetPicker(activity, streetWrap,
                    "Улица (от 2 букв)", new NavCallback(locationView, onChange, (byte) 18));
            // The picker's edit text does not come from fields.createEditText. It gets the shared
            // styling here, but not the text and hint colours, single-line setting or focus
            // listener that helper adds.
            ui.styleEditText(activity, locationView.streetPicker.etStreet);
            row5.addView(streetWrap);
        }
        container.addView(row5);

        // Row: [Дом] [Корп/лит] [Квартира с доб. полем]
        LinearLayout row6 = fields.createRow(activity);
        locationView.etDom = fields.createEditText(activity, "Номер дома", InputType.TYPE_CLASS_NUMBER, 0.95f, true, onChange);
        row6.addView(locationView.etDom);
        locationView.etDomLet = fields.createEditText(activity, "Корп/лит", InputType.TYPE_CLASS_TEXT, 0.85f, true, onChange);
        row6.addView(locationView.etDomLet);
        // Only this spinner has its padding cleared, which lets it sit flush in the four-cell row
        // between the building letter and the flat number.
        locationView.spKv1 = fields.createSpinner(activity, 1.0f, true, onChange);
        locationView.spKv1.setPadding(0, 0, 0, 0);
        row6.addView(locationView.spKv1);
        locationView.etKv = fields.createEditText(activity, "Квартира", InputType.TYPE_CLASS_TEXT, 0.9f, false, onChange);
        row6.addView(locationView.etKv);
        container.addView(row6);

        // Row: [Подъезд] [Этаж] [Код]
        LinearLayout row7 = fields.createRow(activity);
        locationView.etEnt = fields.createEditText(activity, "Подъезд", InputType.TYPE_CLASS_NUMBER, 1.0f, true, onChange);
        row7.addView(locationView.etEnt);
        locationView.etFlo = fields.createEditText(activity, "Этаж", InputType.TYPE_CLASS_NUMBER, 1.0f, true, onChange);
        row7.addView(locationView.etFlo);
        locationView.etCode = fields.createEditText(activity, "Код", InputType.TYPE_CLASS_TEXT, 1.0f, false, onChange);
        row7.addView(locationView.etCode);
        container.addView(row7);

        return locationView;
    }
}
