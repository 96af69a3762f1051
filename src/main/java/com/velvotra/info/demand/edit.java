/*
 * Builds a scrollable form for editing one demand from the string extras of the launching intent,
 * and wires a save button to SaveDemandClickListener with every input field. The single-element
 * streetIdHolder is shared by StreetSelectionListener, add_helpers.loadStreets and the save
 * listener, so each of them sees the latest street id. typeIds and typeNms start with only the
 * current type and are handed to loadStreets together with the adapter and spinner. The observer
 * is registered before that call so later list changes can restore the current type in the
 * spinner.
 */
package com.velvotra.info.demand;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.address.street;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.phone_mask;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;

import unnamed.SaveDemandClickListener;
import unnamed.StreetSelectionListener;

// Экран редактирования заявки: поля ввода + выбор типа заявки + сохранение изменений

public class edit extends AppCompatActivity {

    // Создаёт экран редактирования и заполняет поля данными заявки
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        theme_switch.applyWindowBackground(this);
        // Читаем id заявки из интента
        Intent intent = getIntent();
        // The id falls back to an empty string when there is no intent or no "id" extra, so the
        // title then reads "Редактировать #" with no number.
        String demandId = (intent != null && intent.getStringExtra("id") != null) ? intent.getStringExtra("id") : "";

        // Заголовок экрана с номером заявки
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Редактировать #" + demandId);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Прокручиваемый контейнер для полей формы
        ScrollView scroll = new ScrollView(this);
        // Fill-viewport stretches the child to the full screen height when the form is shorter
        // than the screen.
        scroll.setFillViewport(true);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels once and reused for all four sides of the padding.
        int pad = theme.dpToPx(this, 16);
        root.setPadding(pad, pad, pad, pad);
        // A ScrollView holds a single direct child, so every field goes into root rather than into
        // scroll.
        scroll.addView(root);

        // Считываем текущие значения полей заявки из интента
        String id       = add_helpers.getExtra("id",          intent);
        String fio      = add_helpers.getExtra("fio",         intent);
        String phone    = add_helpers.getExtra("phone",       intent);
        String phone_h  = add_helpers.getExtra("home_phone",  intent);
        // An empty street_id becomes "0" before it seeds streetIdHolder.
        String streetId = add_helpers.getExtra("street_id",   intent).isEmpty() ? "0" : add_helpers.getExtra("street_id", intent);
        String streetNm = add_helpers.getExtra("street_name", intent);
        String dom      = add_helpers.getExtra("dom",         intent);
        String body     = add_helpers.getExtra("body",        intent);
        String ent      = add_helpers.getExtra("ent",         intent);
        String floor    = add_helpers.getExtra("floor",       intent);
        String kv       = add_helpers.getExtra("kv",          intent);
        String coords   = add_helpers.getExtra("coordinates", intent);
        String comment  = add_helpers.getExtra("comment",     intent);
        // An empty status becomes "3", which the spinner code below labels "Ремонт (обычн.)".
        String status   = add_helpers.getExtra("status_demand", intent).isEmpty() ? "3" : add_helpers.getExtra("status_demand", intent);

        // ФИО — текстовое поле
        EditText etFio = add_helpers.createField(this, root, "ФИО", "Введите ФИО абонента", fio);

        // Строка с двумя полями телефона: мобильный и домашний в одной строке
        LinearLayout phoneLine = new LinearLayout(this);
        phoneLine.setOrientation(LinearLayout.HORIZONTAL);
        // The trailing boolean is true for every inline field except the last one in each row, as
        // in the address and number rows below.
        EditText etPhone  = add_helpers.createInlineField(this, phoneLine, "Мобильный", "+7 (999) 999-99-99", phone,  true);
        // Only the mobile field gets the phone mask; the additional phone field below is left
        // unmasked.
        phone_mask.setupPhoneMask(etPhone);
        etPhone.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        EditText etPhoneH = add_helpers.createInlineField(this, phoneLine, "Доп. телефон", "Домашний / доп.", phone_h, false);
        etPhoneH.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        root.addView(phoneLine);

        // Поле выбора улицы
        root.addView(add_helpers.createLabel(this, "Улица"));
        // Using a one-element array lets the listeners and helpers created here replace the street
        // id later while the reference stays final.
        final String[] streetIdHolder = { streetId };
        final street.SimpleStreetPicker simpleStreetPicker =
                street.createStreetPicker(this, root, "Начните вводить название улицы...",
                        new StreetSelectionListener(streetIdHolder, (byte) 1));
        // Подставляем сохранённое название улицы в поле автозаполнения
        if (!streetNm.isEmpty()) {
            // The flag stays true only while the saved name is written in, so picker code that
            // checks it can tell this write apart from typing.
            simpleStreetPicker.programmaticSet = true;
            simpleStreetPicker.etStreet.setText(streetNm);
            // This moves the cursor to the end of the text: a 6-character name gets selection
            // index 6.
            simpleStreetPicker.etStreet.setSelection(streetNm.length());
            simpleStreetPicker.programmaticSet = false;
        }

        // Строки полей адреса: дом, корпус, квартира, подъезд, этаж, координаты
        LinearLayout addrLine = new LinearLayout(this);
        addrLine.setOrientation(LinearLayout.HORIZONTAL);
        EditText etDom  = add_helpers.createInlineField(this, addrLine, "Дом",   "Дом",   dom,  true);
        EditText etBody = add_helpers.createInlineField(this, addrLine, "Корпус","Корп.", body, true);
        EditText etKv   = add_helpers.createInlineField(this, addrLine, "Квартира","Кв.",  kv,   false);
        root.addView(addrLine);

        LinearLayout numLine = new LinearLayout(this);
        numLine.setOrientation(LinearLayout.HORIZONTAL);
        // Нулевые значения подъезда и этажа показываем пустыми
        EditText etEnt   = add_helpers.createInlineField(this, numLine, "Подъезд",   "№ подъезда", "0".equals(ent)   ? "" : ent,   true);
        etEnt.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText etFloor = add_helpers.createInlineField(this, numLine, "Этаж",      "Этаж",      "0".equals(floor) ? "" : floor, true);
        etFloor.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText etCoord = add_helpers.createInlineField(this, numLine, "Координаты","58.6105, 49.662",  coords, false);
        root.addView(numLine);

        // Поле комментария к заявке — многострочное
        EditText etComment = add_helpers.createField(this, root, "Комментарий", "Примечание к заявке", comment);
        etComment.setMinLines(2);

        // Выпадающий список выбора типа заявки
        root.addView(add_helpers.createLabel(this, "Тип заявки"));

        Spinner spinner = new Spinner(this);
        root.addView(spinner);

        // Изначально в спиннере только текущий тип заявки
        ArrayList<String> typeIds = new ArrayList<>();
        ArrayList<String> typeNms = new ArrayList<>();
        // The lists start with one entry so the spinner shows something before loading. A status
        // of "3" gets a real label, and any other status shows "Загрузка..." until the lists
        // change.
        typeIds.add(status);
        typeNms.add("3".equals(status) ? "Ремонт (обычн.)" : "Загрузка...");

        // Адаптер спиннера типов заявок
        ThemedSpinnerAdapter adapter = new ThemedSpinnerAdapter(this, typeNms, this);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Восстанавливаем сохранённый выбор типа после обновления списка (через post: после того,
        // как загрузчик поставит тип по умолчанию)
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override public void onChanged() {
                // indexOf finds the kept type in the refreshed ids, for example ["1","3","5"] with
                // status "3" gives 1. It returns -1 when the type is absent, and the selection is
                // then left as it is.
                int idx = typeIds.indexOf(status);
                if (idx >= 0) spinner.post(() -> spinner.setSelection(idx));
            }
        });

        // Дозагрузка данных для улицы и типа заявки
        add_helpers.loadStreets(this, simpleStreetPicker, streetIdHolder,
                typeIds, typeNms, adapter, spinner);

        // Кнопка сохранения изменений заявки
        Button btnSave = new Button(this);
        btnSave.setText("Сохранить изменения");
        btnSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        theme.styleButton(this, btnSave);
        // The button gets 24 dp of horizontal and 10 dp of vertical padding, converted to pixels.
        btnSave.setPadding(theme.dpToPx(this, 24), theme.dpToPx(this, 10), theme.dpToPx(this, 24), theme.dpToPx(this, 10));
        LinearLayout.LayoutParams saveLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Horizontal centring works because root is a vertical LinearLayout.
        saveLp.gravity = Gravity.CENTER_HORIZONTAL;
        saveLp.topMargin = theme.dpToPx(this, 16);
        btnSave.setLayoutParams(saveLp);
        // The listener gets the views themselves, not their text, so it reads the values current
        // at click time. It also gets the original status and id for comparison or sending.
        btnSave.setOnClickListener(new SaveDemandClickListener(
                btnSave, spinner, typeIds, status, simpleStreetPicker, streetIdHolder,
                id, etFio, etPhone, etPhoneH, etDom, etBody, etEnt, etFloor,
                etKv, etCoord, etComment,
                this));
        // Adding the button last places it below the type spinner.
        root.addView(btnSave);

        // Оборачиваем экран с нижней панелью навигации
        setContentView(nav_bottom.wrapWithNavBar(this, scroll, "demands"));
    }

    // Стрелка «назад» в тулбаре закрывает экран редактирования
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar up arrow enabled in onCreate, and finish() closes the
        // screen.
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }
}
