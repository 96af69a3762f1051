/*
 * Builds a demand-entry form in code, fills it from string extras of the launching intent, and
 * hands its views to helper objects that load reference data, autofill from a contract number and
 * submit the form. The street id lives in the one-element array selectedStreetId, so the picker
 * listener, the loader, the autofill objects and the submit listener all share it. The picker and
 * the type adapter must exist before loadStreets runs. The content view is set only after every
 * view and listener exists.
 */
package com.velvotra.info.demand;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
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

import unnamed.ContractAutofillRunnable;
import unnamed.DemandSubmitListener;
import unnamed.StreetSelectionListener;

public class add extends AppCompatActivity {

	// === ACTIVITY: OnCreate ===
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		theme_switch.applyWindowBackground(this);

		// getSupportActionBar returns null when the theme has no action bar, so the title and the
		// Up arrow are set only inside this guard.
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Добавление заявки");
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Основной ScrollView
		ScrollView scrollView = new ScrollView(this);
		scrollView.setFillViewport(true);

		// Корневой layout формы
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels for this screen and truncates the result; at density 2.0 this
		// gives 32 px on every side.
		int densityPadding = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP, 16,
			getResources().getDisplayMetrics()
		);
		mainLayout.setPadding(densityPadding, densityPadding, densityPadding, densityPadding);
		scrollView.addView(mainLayout);

		// === Предзаполнение данных ===
		Intent intent = getIntent();
		String prefillNumA     = add_helpers.getExtra("num_a", intent);
		String prefillFio      = add_helpers.getExtra("fio", intent);
		String prefillPhone    = add_helpers.getExtra("phone", intent);
		// A missing or empty street_id becomes "0", which the street list observer in add_helpers
		// treats as no selection.
		String prefillStreetId = add_helpers.getExtra("street_id", intent).isEmpty() ? "0" : add_helpers.getExtra("street_id", intent);
		String prefillDom      = add_helpers.getExtra("dom", intent);
		String prefillCorp     = add_helpers.getExtra("body", intent);
		String prefillEnt      = add_helpers.getExtra("ent", intent);
		String prefillFloor    = add_helpers.getExtra("floor", intent);
		String prefillKv       = add_helpers.getExtra("kv", intent);

		// Состояние формы
		final EditText   etNumA;
		final EditText   etFio;
		final EditText   etPhone;
		final EditText   etPhone2;
		// A one-element array lets the listeners built below replace the street id while this
		// local stays final.
		final String[]   selectedStreetId = { prefillStreetId };
		final EditText   etHomeNum;
		final EditText   etHomeCorp;
		final EditText   etEnt;
		final EditText   etFloor;
		final EditText   etCoord;
		final EditText   etCmt;
		final Spinner    spinnerType;

		// === FORM: Number A (договор) ===
		etNumA = add_helpers.createField(this, mainLayout, "№ договора (необязательно)", "Номер договора", prefillNumA);
		// A digits-only keyboard and a 5-character cap match the exact five-digit pattern that
		// starts the autofill below.
		etNumA.setInputType(InputType.TYPE_CLASS_NUMBER);
		etNumA.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(5) });

		// === FORM: FIO ===
		etFio = add_helpers.createField(this, mainLayout, "ФИО", "Введите ФИО абонента", prefillFio);

		// === FORM: Телефон + Домашний (В ряд по 50%) ===
		LinearLayout phoneRow = new LinearLayout(this);
		phoneRow.setOrientation(LinearLayout.HORIZONTAL);
		// Passing true adds an 8 dp right margin, and the last field of each row passes false so
		// the row has no trailing gap.
		etPhone = add_helpers.createInlineField(this, phoneRow, "Мобильный", "+7 (999) 999-99-99", prefillPhone, true);
		phone_mask.setupPhoneMask(etPhone);
		etPhone.setInputType(InputType.TYPE_CLASS_PHONE);

		etPhone2 = add_helpers.createInlineField(this, phoneRow, "Доп. телефон", "Домашний / доп.", "", false);
		etPhone2.setInputType(InputType.TYPE_CLASS_PHONE);
		mainLayout.addView(phoneRow);

		// === FORM: Улица ===
		mainLayout.addView(add_helpers.createLabel(this, "Улица"));
		// The listener gets the same selectedStreetId holder that loadStreets, the autofill and
		// the submit listener use.
		final street.SimpleStreetPicker picker = street.createStreetPicker(this, mainLayout, "Начните вводить название улицы...", new StreetSelectionListener(selectedStreetId, (byte) 0));

		// === FORM: Дом / Корпус / Квартира (В ряд) ===
		LinearLayout houseRow = new LinearLayout(this);
		houseRow.setOrientation(LinearLayout.HORIZONTAL);
		etHomeNum  = add_helpers.createInlineField(this, houseRow, "Дом", "Дом", prefillDom, true);
		etHomeCorp = add_helpers.createInlineField(this, houseRow, "Корпус", "Корп.", prefillCorp, true);
		EditText etKv = add_helpers.createInlineField(this, houseRow, "Квартира", "Кв.", prefillKv, false);
		mainLayout.addView(houseRow);

		// === FORM: Подъезд / Этаж / Координаты (В ряд) ===
		LinearLayout detailsRow = new LinearLayout(this);
		detailsRow.setOrientation(LinearLayout.HORIZONTAL);
		etEnt   = add_helpers.createInlineField(this, detailsRow, "Подъезд", "№ подъезда", prefillEnt, true);
		etEnt.setInputType(InputType.TYPE_CLASS_NUMBER);
		etFloor = add_helpers.createInlineField(this, detailsRow, "Этаж", "Этаж", prefillFloor, true);
		etFloor.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The coordinates field is never prefilled. It goes only to the submit listener, not to
		// the autofill.
		etCoord = add_helpers.createInlineField(this, detailsRow, "Координаты", "58.6105, 49.662", "", false);
		mainLayout.addView(detailsRow);

		// === FORM: Комментарий ===
		etCmt = add_helpers.createField(this, mainLayout, "Комментарий", "Примечание к заявке", "");
		etCmt.setMinLines(2);

		// === FORM: Тип заявки ===
		mainLayout.addView(add_helpers.createLabel(this, "Тип заявки"));
		spinnerType = new Spinner(this);
		mainLayout.addView(spinnerType);

		// The two lists are parallel: the name at index i is shown for the id at index i. They
		// start with the single entry "3".
		final ArrayList<String> typeIds   = new ArrayList<>();
		final ArrayList<String> typeNames = new ArrayList<>();
		typeIds.add("3");
		typeNames.add("Ремонт (обычн.)");
		ArrayAdapter<String> typeAdapter = new ThemedSpinnerAdapter(this, typeNames, this);
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerType.setAdapter(typeAdapter);
		// Each time the adapter reports a change, the spinner moves back to id "3". If that id is
		// gone, indexOf returns -1 and the selection stays as it is.
		typeAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override public void onChanged() {
				int idx = typeIds.indexOf("3");
				if (idx >= 0) spinnerType.setSelection(idx);
			}
		});

		// Загрузка улиц в фоне с предустановкой спиннера
		add_helpers.loadStreets(this, picker, selectedStreetId, typeIds, typeNames, typeAdapter, spinnerType);

		// === АВТОЗАПОЛНЕНИЕ по номеру договора ===
		final String[]   detectedStreetId = { "" };
		// The handler is bound to the main looper, so the delayed autofill runs on the UI thread,
		// where it can touch the form views.
		final Handler    afHandler        = new Handler(Looper.getMainLooper());
		StreetSelectionRetry streetApplier = new StreetSelectionRetry(selectedStreetId, picker, afHandler);
		final ContractAutofillRunnable afRunnable;

		afRunnable = new ContractAutofillRunnable(
			etNumA, detectedStreetId, this, afHandler,
			etFio, etPhone, etPhone2, etHomeNum, etHomeCorp,
			etEnt, etFloor, etKv, selectedStreetId, streetApplier
		);

		etNumA.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
			public void onTextChanged(CharSequence s, int a, int b, int c) { }
			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString().trim();
				// Dropping any pending run before each check debounces typing. Five digits typed
				// quickly post a single run 300 ms after the last key, and deleting a digit
				// cancels a pending run.
				afHandler.removeCallbacks(afRunnable);
				// Only exactly five digits after trimming qualify, so "1234" never starts a
				// lookup.
				if (input.matches("\\d{5}")) {
					afHandler.postDelayed(afRunnable, 300);
				}
			}
		});

		// Авто-загрузка при предзаполнении num_a
		if (prefillNumA.trim().matches("\\d{5}")) {
			// The run is posted through the view, not through afHandler, so removeCallbacks in the
			// watcher does not remove this one.
			etNumA.postDelayed(afRunnable, 300);
		}

		// === КНОПКА ОТПРАВКИ ===
		Button btnSubmit = new Button(this);
		btnSubmit.setText("Добавить заявку");
		btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		theme.styleButton(this, btnSubmit);
		btnSubmit.setPadding(theme.dpToPx(this, 24), theme.dpToPx(this, 10), theme.dpToPx(this, 24), theme.dpToPx(this, 10));
		LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT
		);
		btnParams.gravity = Gravity.CENTER_HORIZONTAL;
		btnParams.topMargin = theme.dpToPx(this, 16);
		btnSubmit.setLayoutParams(btnParams);
		mainLayout.addView(btnSubmit);

		// The listener gets the views and the street holder themselves, not copies of their text,
		// so it reads whatever the form holds when it runs.
		btnSubmit.setOnClickListener(new DemandSubmitListener(
			btnSubmit, spinnerType, typeIds, picker, selectedStreetId,
			etNumA, etFio, etPhone, etPhone2, etHomeNum, etHomeCorp,
			etEnt, etFloor, etKv, etCoord, etCmt, this
		));

		// The scroll view is wrapped by nav_bottom under the key "add" before it becomes the
		// content view.
		setContentView(nav_bottom.wrapWithNavBar(this, scrollView, "add"));
	}
	// === ACTIVITY: OnCreate End ===

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow enabled above reports android.R.id.home and just finishes this activity.
		// Every other item goes to the superclass.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
