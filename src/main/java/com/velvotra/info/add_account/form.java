/*
 * Builds the add-account form as one scrollable card. The card holds contract number and password
 * fields, server and zone panels, the address block, a billing-day spinner, a cable TV yes/no
 * choice, a create button and a status line. The selected server and zone live in one-element
 * arrays, and the address and scheme views live in holder objects. All of these are shared by
 * reference with the zone callback and the create-button listener. Typing a full contract number
 * schedules a delayed check, and one zone request is sent when the view is built.
 */
package com.velvotra.info.add_account;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import unnamed.ActionTask;
import unnamed.AccountCreateClickListener;
import unnamed.SchemeToggleListener;
import unnamed.ZoneCallback;

public class form {

    public static ScrollView createAddAccountView(AppCompatActivity a) {
        // Base 12dp padding is reused for the form sides and the card, but the form gets 24dp at
        // the bottom instead.
        int p = theme.dpToPx(a, 12);

        ScrollView scroll = new ScrollView(a);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout form = new LinearLayout(a);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(p, p, p, theme.dpToPx(a, 24));
        // ScrollView accepts only one direct child, so everything goes into this vertical form
        // layout.
        scroll.addView(form);

        // Основная карточка формы
        LinearLayout card = new LinearLayout(a);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme_palette.getCardColor(a));
        bg.setCornerRadius(theme.dpToPx(a, 12));
        // The border color is picked by theme: a darker grey in dark mode and a light slate
        // otherwise.
        bg.setStroke(theme.dpToPx(a, 1), Color.parseColor(theme.isDarkTheme(a) ? "#2E323E" : "#CBD5E1"));
        card.setBackground(bg);
        form.addView(card);

        // === Номер договора + Пароль ===
        LinearLayout passRow = new LinearLayout(a);
        passRow.setOrientation(LinearLayout.HORIZONTAL);
        passRow.setGravity(Gravity.CENTER_VERTICAL);
        passRow.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        EditText etContract = ui.createInputField(a, "Номер договора", InputType.TYPE_CLASS_NUMBER);
        // Caps input at five characters, which matches the exact five-digit check in the watcher
        // below.
        etContract.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(5) });
        // Zero width with weight 1 splits the row evenly between the contract and password fields,
        // replacing the full-width params that createInputField set.
        etContract.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        passRow.addView(etContract);

        EditText etPass = ui.createInputField(a, "Пароль", InputType.TYPE_CLASS_TEXT);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        plp.leftMargin = theme.dpToPx(a, 8);
        etPass.setLayoutParams(plp);
        passRow.addView(etPass);
        card.addView(passRow);

        // Shows the contract check state and stays empty until the watcher writes to it.
        TextView tvContractCheck = new TextView(a);
        tvContractCheck.setTextSize(12);
        tvContractCheck.setPadding(0, theme.dpToPx(a, 4), 0, theme.dpToPx(a, 8));
        card.addView(tvContractCheck);

        // === Серверы ===
        ui.addSectionTitle(a, card, "Сервер");
        LinearLayout serversPanel = new LinearLayout(a);
        serversPanel.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams spp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spp.topMargin = theme.dpToPx(a, 6);
        spp.bottomMargin = theme.dpToPx(a, 12);
        serversPanel.setLayoutParams(spp);
        // Left empty here; this panel and the zones panel are handed to ZoneCallback below.
        card.addView(serversPanel);

        // One-element arrays let the listeners and callbacks created here share and replace the
        // current selection, since captured locals must stay effectively final. These are the
        // starting values.
        final String[] selectedServer = { "1_1" };
        final int[] selectedZoneId = { 1 };

        // === Зоны ===
        ui.addSectionTitle(a, card, "Зона");
        LinearLayout zonesPanel = new LinearLayout(a);
        zonesPanel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams zpp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        zpp.topMargin = theme.dpToPx(a, 6);
        zpp.bottomMargin = theme.dpToPx(a, 10);
        zonesPanel.setLayoutParams(zpp);
        card.addView(zonesPanel);

        // === Адрес ===
        address.AddressViews addrViews = new address.AddressViews();
        ui.addSectionTitle(a, card, "Адрес подключения");
        addrViews.views = com.velvotra.info.address.address.buildAddressViews(a, card, true, null);
        // Assumes buildAddressViews appended its block as the card's last child and that the
        // block is a LinearLayout. The margin is changed only when its params are LinearLayout
        // params.
        LinearLayout addrBlock = (LinearLayout) card.getChildAt(card.getChildCount() - 1);
        if (addrBlock.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) addrBlock.getLayoutParams()).bottomMargin = theme.dpToPx(a, 10);
        }

        // === Списание абонплаты ===
        scheme.SchemeViews schemeViews = new scheme.SchemeViews();
        ui.addSectionTitle(a, card, "Число списания абонентской платы");
        LinearLayout schemeRow = new LinearLayout(a);
        schemeRow.setOrientation(LinearLayout.HORIZONTAL);
        schemeRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams srp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        srp.topMargin = theme.dpToPx(a, 6);
        srp.bottomMargin = theme.dpToPx(a, 12);
        schemeRow.setLayoutParams(srp);

        TextView tvLabel = new TextView(a);
        tvLabel.setText("Ежемесячно, каждое");
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvLabel.setTextColor(theme_palette.getTextMainColor(a));
        schemeRow.addView(tvLabel);

        schemeViews.spDay = new Spinner(a);
        ArrayList<String> days = new ArrayList<>();
        // Offers only days 1 to 28, so a list position always equals the day minus one.
        for (int i = 1; i <= 28; i++) days.add(String.valueOf(i));
        schemeViews.spDay.setAdapter(theme_switch.createThemedAdapter(a, days));
        LinearLayout.LayoutParams spLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        spLp.leftMargin = theme.dpToPx(a, 6);
        spLp.rightMargin = theme.dpToPx(a, 6);
        schemeViews.spDay.setLayoutParams(spLp);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Clamps today into 1..28, then converts it to a zero-based index. On the 5th this selects
        // index 4 (day 5); on the 31st it falls back to index 27 (day 28).
        int defaultIdx = Math.min(Math.max(today, 1), 28) - 1;
        schemeViews.spDay.setSelection(defaultIdx);
        schemeRow.addView(schemeViews.spDay);

        TextView tvSuffix = new TextView(a);
        tvSuffix.setText("число");
        tvSuffix.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvSuffix.setTextColor(theme_palette.getTextMainColor(a));
        schemeRow.addView(tvSuffix);
        card.addView(schemeRow);

        // === Кабельное ТВ ===
        ui.addSectionTitle(a, card, "Кабельное ТВ");
        // Two-state tint: neon when checked, muted for any other state. The empty state array
        // matches everything, so it must come last.
        ColorStateList radioTint = new ColorStateList(
                new int[][]{ new int[]{ android.R.attr.state_checked }, new int[]{} },
                new int[]{ ContextCompat.getColor(a, R.color.neon), theme_palette.getTextMutedColor(a) });

        LinearLayout tvRow = new LinearLayout(a);
        tvRow.setOrientation(LinearLayout.HORIZONTAL);
        tvRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams trp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        trp.topMargin = theme.dpToPx(a, 4);
        trp.bottomMargin = theme.dpToPx(a, 14);
        tvRow.setLayoutParams(trp);

        schemeViews.rbTvYes = new RadioButton(a);
        schemeViews.rbTvYes.setText("Да");
        schemeViews.rbTvYes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        schemeViews.rbTvYes.setTextColor(theme_palette.getTextMainColor(a));
        schemeViews.rbTvYes.setButtonTintList(radioTint);
        schemeViews.rbTvYes.setChecked(false);
        tvRow.addView(schemeViews.rbTvYes);

        schemeViews.rbTvNo = new RadioButton(a);
        schemeViews.rbTvNo.setText("Нет");
        schemeViews.rbTvNo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        schemeViews.rbTvNo.setTextColor(theme_palette.getTextMainColor(a));
        schemeViews.rbTvNo.setButtonTintList(radioTint);
        // Cable TV starts as No.
        schemeViews.rbTvNo.setChecked(true);
        LinearLayout.LayoutParams noLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        noLp.leftMargin = theme.dpToPx(a, 20);
        schemeViews.rbTvNo.setLayoutParams(noLp);
        tvRow.addView(schemeViews.rbTvNo);
        card.addView(tvRow);

        // The buttons are not in a RadioGroup, so Android does not uncheck one when the other is
        // checked. Each gets a SchemeToggleListener over the shared holder, with its own byte
        // flag.
        schemeViews.rbTvYes.setOnCheckedChangeListener(new SchemeToggleListener(schemeViews, (byte) 0));
        schemeViews.rbTvNo.setOnCheckedChangeListener(new SchemeToggleListener(schemeViews, (byte) 1));

        // Кнопка создания
        Button btnCreate = new Button(a);
        btnCreate.setText("Создать");
        btnCreate.setTextColor(Color.WHITE);
        btnCreate.setTypeface(null, Typeface.BOLD);
        theme.styleButton(a, btnCreate);
        int padH = theme.dpToPx(a, 24);
        int padV = theme.dpToPx(a, 10);
        // Padding is set after styleButton, so these values win over any padding that call sets.
        btnCreate.setPadding(padH, padV, padH, padV);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLp.gravity = Gravity.CENTER_HORIZONTAL;
        btnLp.topMargin = theme.dpToPx(a, 14);
        btnCreate.setLayoutParams(btnLp);
        card.addView(btnCreate);

        // Статус
        TextView tvStatus = new TextView(a);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvStatus.setPadding(0, theme.dpToPx(a, 10), 0, 0);
        card.addView(tvStatus);

        // Проверка договора
        Handler h = new Handler(Looper.getMainLooper());

        etContract.addTextChangedListener(new TextWatcher() {
            // The last scheduled check, kept so that the next edit can cancel it.
            Runnable r;
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {}
            public void onTextChanged(CharSequence s, int st, int b, int c) {}
            public void afterTextChanged(Editable s) {
                // Cancels any pending check first. Edits within 300 ms then collapse into one
                // check, and clearing or shortening the input never lets a stale check run.
                if (r != null) h.removeCallbacks(r);
                String val = s.toString().trim();
                // Empty input only clears the status text.
                if (val.isEmpty()) {
                    tvContractCheck.setText("");
                    return;
                }
                // Anything other than exactly five digits shows a progress count; typing 123 gives
                // (3/5).
                if (!val.matches("\\d{5}")) {
                    tvContractCheck.setText("⏳ Введите ровно 5 цифр (" + val.length() + "/5)");
                    tvContractCheck.setTextColor(theme_palette.getTextMutedColor(a));
                    return;
                }
                tvContractCheck.setText("Проверка договора " + val + "...");
                tvContractCheck.setTextColor(theme_palette.getTextMutedColor(a));
                // ActionTask receives the value and both views, and runs 300 ms later unless
                // another edit removes it first.
                r = new ActionTask(val, a, etContract, tvContractCheck, (byte) 1);
                h.postDelayed(r, 300);
            }
        });

        // The request body carries only the action key and is sent once, when the view is built.
        HashMap<String, String> zp = new HashMap<>();
        zp.put("action", "add_meta");
        com.velvotra.info.abonent.api.request(a, zp,
                new ZoneCallback(tvStatus, a, zonesPanel, selectedZoneId, serversPanel, selectedServer, addrViews));

        // The listener gets the same arrays and holders, so at click time it reads whatever
        // server, zone, address and scheme state is current then.
        btnCreate.setOnClickListener(new AccountCreateClickListener(a, selectedServer, selectedZoneId, addrViews, etContract, etPass, schemeViews, btnCreate, tvStatus));

        // Only the scroll view is returned; the activity wraps it before showing it.
        return scroll;
    }
}
