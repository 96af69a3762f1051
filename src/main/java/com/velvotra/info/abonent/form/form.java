/*
 * Builds the subscriber detail form for one account from two JSON objects: the stored account
 * record supplies the initial field values, and the catalogue response supplies the server, packet
 * and zone choices. The form is split across separate parent, company, address, zone and tariff
 * layouts. Every view and selection is collected in one FormHolder, which the listeners, the save
 * buttons and the auto-save task all read. Field listeners get a shared save callback whose target
 * is only set at the very end, once the auto-save chain exists. A timer started when the form is
 * attached to a window drives the periodic auto-save.
 */
package com.velvotra.info.abonent.form;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.company.form.CompanyHolder;
import com.velvotra.info.abonent.contract.contract;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.passport.passport;
import com.velvotra.info.abonent.zone.zone_ui;
import com.velvotra.info.address.address;
import com.velvotra.info.address.address.AddrViews;
import com.velvotra.info.address.data;
import com.velvotra.info.general.date_mask;
import com.velvotra.info.general.phone_mask;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.general.theme_switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionTask;
import unnamed.AutoSaveTask;
import unnamed.CancelAutopayClickListener;
import unnamed.ClickDispatcher;
import unnamed.FocusSelectListener;
import unnamed.FormDaysClickListener;
import unnamed.PairAction;
import unnamed.PhoneFocusListener;
import unnamed.RadioCheckListener;
import unnamed.RadioModeListener;
import unnamed.SchemeClickListener;
import unnamed.ScreenUpdateCallback;
import unnamed.TargetAction;
import unnamed.TripleAction;

/**
 * Stateless container for the form builder; all per-form state lives in the FormHolder that
 * buildForm creates for each call.
 */
public class form {

    /**
     * Shared mutable state for one built form; listeners and auto-save read views and selections
     * from here, so every field must be assigned before auto-save params are built from it.
     */
    public static class FormHolder {
        public EditText etFio1, etFio2, etFio3, etMob, etPhone, etEmail, etPass, etComm;
        public EditText etDom, etDomLet, etKv, etEnt, etFlo, etCode, etDisc, etExp, etDays;
        public Spinner spPacket, spRefreshDay;
        public RadioButton rbDays, rbMonthDay;
        public CheckBox cbBlock, cbKtv, cbOnlyTv, cbStopProm;
        public passport.Holder passHolder;
        public AddrViews fullAddr;
        public CompanyHolder companyHolder;
        /**
         * Set to the auto-save task at the end of buildForm, so it stays null while the form is
         * still being built.
         */
        public Runnable saveNowAction;
        public Runnable saveTerminationAction;
        /**
         * Starts as the trimmed server value of the record, or empty; the server badge listeners
         * receive this holder alongside the badge list.
         */
        public String selectedServer = "";
        public String selectedStreetId = "";
        public String selectedZoneId = "";
        /**
         * Parallel to the packet spinner: position i of spPacket maps to pktIds.get(i); zoneIds
         * does the same for the zone buttons.
         */
        public List<String> pktIds = new ArrayList<>();
        public List<String> stIds = new ArrayList<>();
        public List<String> stNames = new ArrayList<>();
        public List<String> zoneIds = new ArrayList<>();
    }

    public interface TypeChangeCb {}

    /**
     * Builds every section in a fixed order (contract card, servers, company, subscriber type,
     * contacts, address, tariff, payment scheme, zones) and then wires auto-save; the
     * forward-reference arrays below depend on that order.
     */
    public static void buildForm(
            detail activity,
            LinearLayout parentLayout,
            LinearLayout companyLayout,
            LinearLayout addressLayout,
            LinearLayout zoneLayout,
            LinearLayout tarifLayout,
            JSONObject response,
            final JSONObject cabinetData,
            final String abon,
            final ScreenUpdateCallback refreshCallback) {

        final form.FormHolder h = new form.FormHolder();
        // One-element slot that lets the save callback be handed to every field now while its
        // target, triggerSave, is only created near the end; the slot is filled last.
        final Runnable[] cbContainer = new Runnable[1];
        TargetAction save = new TargetAction(cbContainer, (byte) 15);

        // The contract card goes first into parentLayout, above the server row; its returned
        // action is kept on the holder.
        h.saveTerminationAction = contract.addContractCard(activity, parentLayout, cabinetData, abon);
        h.selectedServer = cabinetData.optString("server", "").trim();
        
        // The server section appears only when the response lists at least one server; with none,
        // no header or badges are added and selectedServer still holds the record value.
        JSONArray servers = response.optJSONArray("servers");
        if (servers != null && servers.length() != 0) {
            // Colours are merged into a map kept in a static field of another class, so entries
            // from earlier forms remain and a repeated name overwrites its colour.
            if (com.velvotra.info.abonent.search.ui.serverColors == null) com.velvotra.info.abonent.search.ui.serverColors = new JSONObject();
            for (int i = 0; i < servers.length(); i++) {
                JSONObject srv = servers.optJSONObject(i);
                if (srv == null) continue;
                String sName = srv.optString("name", "").trim();
                String sColor = srv.optString("color", "").trim();
                if (!sName.isEmpty() && !sColor.isEmpty()) {
                    // JSONObject.put declares a checked exception, so a failed colour entry is
                    // skipped without stopping the loop.
                    try { com.velvotra.info.abonent.search.ui.serverColors.put(sName, sColor); } catch (Exception ignored) {}
                }
            }
            
            ui.addSectionHeader(activity, parentLayout, "Сервер");

            LinearLayout serverRow = new LinearLayout(activity);
            serverRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lpServerRow = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpServerRow.topMargin = theme.dpToPx(activity, 4);
            lpServerRow.bottomMargin = theme.dpToPx(activity, 6);
            serverRow.setLayoutParams(lpServerRow);
            parentLayout.addView(serverRow);

            ArrayList<TextView> serverBadges = new ArrayList<>();
            for (int i = 0; i < servers.length(); i++) {
                JSONObject srv = servers.optJSONObject(i);
                if (srv == null) continue;
                final String sName = srv.optString("name", "").trim();
                // Entries without a name get no badge, so the badge list can be shorter than the
                // servers array.
                if (sName.isEmpty()) continue;
                TextView badge = server_badge.createBadge(activity, sName);
                badge.setGravity(Gravity.CENTER);
                badge.setPadding(theme.dpToPx(activity, 10), theme.dpToPx(activity, 6), theme.dpToPx(activity, 6), theme.dpToPx(activity, 6));
                // Width 0 with weight 1 gives every badge an equal share of the row; e.g. three
                // badges each take a third, less the 5dp gaps.
                LinearLayout.LayoutParams lpBadge = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                if (i > 0) lpBadge.leftMargin = theme.dpToPx(activity, 5);
                badge.setLayoutParams(lpBadge);
                serverRow.addView(badge); serverBadges.add(badge);
                // Each listener shares the same badge list; the loop keeps adding to it, so by the
                // time a click happens the list holds every badge.
                badge.setOnClickListener(new CancelAutopayClickListener(h, sName, activity, serverBadges, save, (byte) 6));
            }
            // Marks the badge that matches the stored server once all badges exist; calling it
            // inside the loop would miss later badges.
            server_select.updateServerBadges(activity, serverBadges, h.selectedServer);
        }

        // Company fields register themselves in ch.fields by key, read their start values from the
        // record and get the shared save callback.
        final CompanyHolder ch = new CompanyHolder();
        com.velvotra.info.abonent.company.ui.addSectionHeader(activity, companyLayout, "Реквизиты организации и банка");
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_name", "Название компании:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_inn", "ИНН (10/12 цифр):", InputType.TYPE_CLASS_NUMBER, "company_kpp", "КПП (9 цифр):", InputType.TYPE_CLASS_NUMBER, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_ogrn", "ОГРН (13/15 цифр):", InputType.TYPE_CLASS_NUMBER, "company_bik", "БИК банка (9 цифр):", InputType.TYPE_CLASS_NUMBER, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_bank_name", "Название банка:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_bank_account_number", "Расчётный счёт (Р/счет):", InputType.TYPE_CLASS_NUMBER, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_ks", "Корреспондентский счёт (К/счет):", InputType.TYPE_CLASS_NUMBER, save);
        
        com.velvotra.info.abonent.company.ui.addSectionHeader(activity, companyLayout, "Руководитель и контактные лица");
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_contact_person", "ФИО полностью:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_contact_person_abbreviated", "ФИО, фамилия + инициалы:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_contact_person_rp", "ФИО полностью в родительном падеже:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_job_title", "Должность (Им. падеж):", InputType.TYPE_CLASS_TEXT, "company_job_title_rp", "Должность (Род. падеж):", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_basis_operations", "Основание деятельности (Устава / Доверенности):", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_contact_phone", "Телефон в офисе:", InputType.TYPE_CLASS_PHONE, "company_mobile_1", "Мобильный телефон (1):", InputType.TYPE_CLASS_PHONE, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_mobile_2", "Мобильный телефон (2):", InputType.TYPE_CLASS_PHONE, "company_mobile_3", "Мобильный телефон (3):", InputType.TYPE_CLASS_PHONE, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_email_1", "E-mail (1):", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, "company_email_2", "E-mail (2):", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, save);
        
        com.velvotra.info.abonent.company.ui.addSectionHeader(activity, companyLayout, "Адреса и условия договора");
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_addr_m", "Адрес юридический:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_addr_f", "Адрес подключения (фактический):", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_addr_i", "Адрес доставки счета:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_fio_letter", "ФИО, кому получить почту:", InputType.TYPE_CLASS_TEXT, save);
        com.velvotra.info.abonent.company.ui.addFieldPair(activity, companyLayout, ch.fields, cabinetData, "company_speed", "Ширина канала (Мбит/с):", InputType.TYPE_CLASS_NUMBER, "company_month_payment", "Ежемесячный платёж (руб.):", InputType.TYPE_CLASS_NUMBER, save);
        com.velvotra.info.abonent.company.ui.addField(activity, companyLayout, ch.fields, cabinetData, "company_comment", "Комментарий для юридического лица:", InputType.TYPE_CLASS_TEXT, save);
        h.companyHolder = ch;
        
        // Built before the radio group so it can be attached as the type-change listener below.
        final TripleAction onTypeChange = new TripleAction(refreshCallback, h, save, (byte) 8);
        
        ui.addSectionHeader(activity, parentLayout, "Тип абонента:");
        RadioGroup rgType = new RadioGroup(activity);
        rgType.setOrientation(LinearLayout.HORIZONTAL);
        ColorStateList csl = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked},new int[]{}}, 
                new int[]{ContextCompat.getColor(activity, R.color.neon), theme_palette.getTextMainColor(activity)});
        ch.rbFiz = new RadioButton(activity); ch.rbFiz.setText("👤 Физ. лицо   "); ch.rbFiz.setTextColor(theme_palette.getTextMainColor(activity)); CompoundButtonCompat.setButtonTintList(ch.rbFiz, csl);
        ch.rbYur = new RadioButton(activity); ch.rbYur.setText("🏢 Юр. лицо"); ch.rbYur.setTextColor(theme_palette.getTextMainColor(activity)); CompoundButtonCompat.setButtonTintList(ch.rbYur, csl);
        rgType.addView(ch.rbFiz); rgType.addView(ch.rbYur);
        // Only the exact string "1" selects the legal-entity button; a missing key defaults to "0"
        // and any other value selects the individual button.
        boolean isUr = "1".equals(cabinetData.optString("subscriber_type", "0"));
        ch.rbFiz.setChecked(!isUr);
        ch.rbYur.setChecked(isUr);
        // The listener is attached after the initial check state is set, so building the form does
        // not fire a type change.
        rgType.setOnCheckedChangeListener(new RadioCheckListener(onTypeChange, (byte) 1));
        parentLayout.addView(rgType);

        // The name fields are created and filled here and kept only in the holder; this method
        // places them in no layout.
        h.etFio1 = new EditText(activity); h.etFio1.setText(cabinetData.optString("fio1"));
        h.etFio2 = new EditText(activity); h.etFio2.setText(cabinetData.optString("fio2"));
        h.etFio3 = new EditText(activity); h.etFio3.setText(cabinetData.optString("fio3"));

        h.passHolder = new passport.Holder();
        
        LinearLayout phoneRow = new LinearLayout(activity);
        phoneRow.setOrientation(LinearLayout.HORIZONTAL);
        // A weight sum of 100 lets the two phone fields below share the row as 65 and 35 percent.
        phoneRow.setWeightSum(100f);
        
        h.etMob = ui.addLabeledEditText(activity, phoneRow, "Мобильный", cabinetData.optString("mobile"), InputType.TYPE_CLASS_PHONE, true, save);
        phone_mask.setupPhoneMask(h.etMob);
        // Child 0 is taken to be the container just added for the mobile field; setting width 0
        // with weight 65 lets the weight decide its width, and the guard skips this if nothing was
        // added or the params are of another type.
        if (phoneRow.getChildCount() > 0 && phoneRow.getChildAt(0).getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lpMob = (LinearLayout.LayoutParams) phoneRow.getChildAt(0).getLayoutParams();
            lpMob.width = 0; lpMob.weight = 65f;
            phoneRow.getChildAt(0).setLayoutParams(lpMob);
        }
        
        h.etPhone = ui.addLabeledEditText(activity, phoneRow, "Доп. телефон", cabinetData.optString("phone"), InputType.TYPE_CLASS_PHONE, false, save);
        // Same resizing for child 1, the extra-phone container, at weight 35; together with 65
        // this fills the 100 weight sum.
        if (phoneRow.getChildCount() > 1 && phoneRow.getChildAt(1).getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lpPhone = (LinearLayout.LayoutParams) phoneRow.getChildAt(1).getLayoutParams();
            lpPhone.width = 0; lpPhone.weight = 35f;
            phoneRow.getChildAt(1).setLayoutParams(lpPhone);
        }
        
        parentLayout.addView(phoneRow);

        h.etEmail = new EditText(activity); 
        h.etEmail.setText(cabinetData.optString("email"));
        h.etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); 
        h.etEmail.setSingleLine(true);
        h.etEmail.setTextColor(theme_palette.getTextMainColor(activity));
        
        String extraEmails = cabinetData.optString("extra_emails", "").trim();
        // A non-empty extra_emails value takes the place of the usual "E-mail" hint, so extra
        // addresses show greyed out when the field is empty.
        h.etEmail.setHint(extraEmails.isEmpty() ? "E-mail" : extraEmails);
        h.etEmail.setHintTextColor(theme_palette.getTextMutedColor(activity));
        
        ui.styleEditText(activity, h.etEmail);
        LinearLayout.LayoutParams lpEmail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
        lpEmail.topMargin = theme.dpToPx(activity, 8); 
        h.etEmail.setLayoutParams(lpEmail); 
        // The focus listener gets the shared save callback, so focus changes on the e-mail field
        // reach save.
        h.etEmail.setOnFocusChangeListener(new FocusSelectListener(save, (byte) 0)); 
        parentLayout.addView(h.etEmail);
        
        h.etPass = ui.addEditText(activity, parentLayout, "Пароль ЛК/VPN", cabinetData.optString("pass"), save);
        h.etComm = ui.addEditText(activity, parentLayout, "Комментарий", cabinetData.optString("comments"), save);

        // A save button is added at the end of each of the three sections (here, after the address
        // and after the tariff), and all of them share the same holder.
        addSaveButton(activity, parentLayout, h);

        // The address save task needs the address views, but those are created with that task; the
        // slot is filled right after creation to break the cycle.
        AddrViews[] targetHolder = new AddrViews[1]; 
        TripleAction addrSave = new TripleAction(targetHolder, h, save, (byte) 5);
        
        AddrViews addrViews = address.buildAddressViews(activity, addressLayout, false, addrSave);
        targetHolder[0] = addrViews;
        data.fillAddressViews(activity, addrViews, response, cabinetData);
        // Read only after fillAddressViews, which may set the street from the response and record.
        h.selectedStreetId = addrViews.selectedStreetId;

        // The address fields are copied into the holder so save code can reach them directly and
        // through fullAddr.
        h.etDom = addrViews.etDom; h.etDomLet = addrViews.etDomLet; h.etKv = addrViews.etKv; h.etEnt = addrViews.etEnt; h.etFlo = addrViews.etFlo; h.etCode = addrViews.etCode; h.fullAddr = addrViews;
        
        addSaveButton(activity, addressLayout, h);

        ui.addSectionHeader(activity, tarifLayout, "Тариф");
        h.spPacket = new Spinner(activity); 
        ArrayList<String> pNames = new ArrayList<>(); 
        String curGid = cabinetData.optString("gid");
        JSONArray pkarr = response.optJSONArray("packets"); 
        int initPktIdx = 0;
        
        // The loop never breaks, so if several packets share the current gid the last one is
        // selected; with no match, position 0 stays selected.
        if (pkarr != null) {
            for (int i = 0; i < pkarr.length(); i++) {
                JSONObject p = pkarr.optJSONObject(i);
                h.pktIds.add(p.optString("gid")); 
                pNames.add(p.optString("name")); 
                if (p.optString("gid").equals(curGid)) initPktIdx = i;
            }
        }
        
        // With no packet list, a single "GID <gid>" entry keeps the spinner and pktIds non-empty
        // and keeps the current gid.
        if (h.pktIds.isEmpty()) { 
            h.pktIds.add(curGid); 
            pNames.add("GID " + curGid); 
        }
        
        h.spPacket.setAdapter(theme_switch.createThemedAdapter(activity, pNames)); 
        // Passing false sets the start position without animation.
        h.spPacket.setSelection(initPktIdx, false); 
        tarifLayout.addView(h.spPacket);

        // Each checkbox is checked only when its record value is exactly "1".
        h.cbBlock = ui.addCheckBox(activity, tarifLayout, "Блокировка тарифа (block_tarif)", "1".equals(cabinetData.optString("block_tarif")), save);
        h.cbKtv = ui.addCheckBox(activity, tarifLayout, "КТВ (cable_tv)", "1".equals(cabinetData.optString("cable_tv")), save);
        h.cbOnlyTv = ui.addCheckBox(activity, tarifLayout, "Только ТВ (only_tv)", "1".equals(cabinetData.optString("only_tv")), save);
        h.cbStopProm = ui.addCheckBox(activity, tarifLayout, "Блокировка обещанного платежа", "1".equals(cabinetData.optString("stop_promised_payment")), save);
        h.etDisc = ui.addEditText(activity, tarifLayout, "Скидка (%)", cabinetData.optString("discount_perc"), save);

        int initRefreshVal = 0; 
        // A missing, blank or non-numeric refresh_tarif leaves 0, meaning no monthly refresh day.
        try { initRefreshVal = Integer.parseInt(cabinetData.optString("refresh_tarif", "0").trim()); } catch (Exception e) {}
        
        String rawExp = cabinetData.optString("cab_expired").trim();
        // An all-zero date counts as no stored expiry, the same as an empty value.
        boolean isExpEmpty = rawExp.isEmpty() || rawExp.startsWith("0000-00-00");

        // Without a stored expiry date, derive one from the monthly refresh day
        String finalExpDate = rawExp.trim();
        if (finalExpDate.isEmpty() || finalExpDate.startsWith("0000-00-00")) {
            if (initRefreshVal >= 1 && initRefreshVal <= 28) finalExpDate = tarif.formatRefreshDate(initRefreshVal);
            else finalExpDate = "";
        } else {
            // A stored date of the form YYYY-MM-DD... is rearranged to DD.MM.YYYY from fixed
            // substrings; any time part after the tenth character is dropped, and other formats
            // are shown unchanged.
            if (finalExpDate.matches("^\\d{4}-\\d{2}-\\d{2}.*")) {
                finalExpDate = finalExpDate.substring(8, 10) + "." + finalExpDate.substring(5, 7) + "." + finalExpDate.substring(0, 4);
            }
        }

        // When the expiry was derived rather than stored, the field starts empty.
        h.etExp = ui.addEditText(activity, tarifLayout, "Окончание тарифа (дд.мм.ГГГГ)", isExpEmpty ? "" : finalExpDate, save);
        date_mask.attachDateMask(h.etExp);
        // The derived date is handed to a task posted on the field's message queue, so it runs
        // after this build pass rather than as the initial text.
        if (isExpEmpty && !finalExpDate.isEmpty()) {
            h.etExp.post(new TripleAction(h, finalExpDate, save, (byte) 14));
        }

        // Built before the payment-scheme views so the days field, the refresh-day spinner and
        // both radio listeners can share it.
        PairAction onSchemeChange = new PairAction(h, save, (byte) 18);
        ui.addSectionHeader(activity, tarifLayout, "Схема оплаты");
        
        LinearLayout payRow = new LinearLayout(activity);
        payRow.setOrientation(LinearLayout.HORIZONTAL);
        payRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpPayRow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpPayRow.topMargin = theme.dpToPx(activity, 4);
        payRow.setLayoutParams(lpPayRow);

        int savedRefresh = 0;
        // Unlike the expiry code above, this parse does not trim, so a value padded with spaces
        // becomes 0 here.
        try { savedRefresh = Integer.parseInt(cabinetData.optString("refresh_tarif", "0")); } catch (Exception ignored) {}
        String savedDays = cabinetData.optString("days", "30");
        // A missing, empty or "0" days value falls back to 30.
        if (savedDays.isEmpty() || "0".equals(savedDays)) savedDays = "30";

        ColorStateList payRadioCsl = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{ContextCompat.getColor(activity, R.color.neon), theme_palette.getTextMutedColor(activity)});

        // Mode follows savedRefresh: 0 selects the days scheme and a positive value the monthly
        // scheme; a negative value checks neither button.
        boolean isDaysSelected = (savedRefresh == 0);
        
        LinearLayout daysBlock = pay_scheme_ui.createSchemeLayout(activity, true, new SchemeClickListener(h, (byte) 0));

        h.rbDays = new RadioButton(activity);
        h.rbDays.setButtonTintList(payRadioCsl);
        h.rbDays.setChecked(isDaysSelected);
        h.rbDays.setMinimumWidth(0);
        h.rbDays.setMinWidth(0);
        daysBlock.addView(h.rbDays);

        h.etDays = new EditText(activity);
        h.etDays.setInputType(InputType.TYPE_CLASS_NUMBER);
        h.etDays.setSingleLine(true);
        h.etDays.setGravity(Gravity.CENTER);
        h.etDays.setTextColor(theme_palette.getTextMainColor(activity));
        h.etDays.setHintTextColor(theme_palette.getTextMutedColor(activity));
        // The days count is shown only in days mode, and the field is dimmed to half opacity when
        // that mode is off.
        h.etDays.setText(isDaysSelected ? savedDays : "");
        h.etDays.setAlpha(isDaysSelected ? 1f : 0.5f);
        h.etDays.setLayoutParams(new LinearLayout.LayoutParams(theme.dpToPx(activity, 46), LinearLayout.LayoutParams.WRAP_CONTENT));
        h.etDays.setOnFocusChangeListener(new PhoneFocusListener(onSchemeChange, (byte) 3));
        daysBlock.addView(h.etDays);

        TextView txtSut = new TextView(activity);
        txtSut.setText("сут.");
        txtSut.setTextColor(theme_palette.getTextMainColor(activity));
        txtSut.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        txtSut.setPadding(theme.dpToPx(activity, 2), 0, 0, 0);
        daysBlock.addView(txtSut);

        daysBlock.setOnClickListener(new FormDaysClickListener(h, (byte) 0));
        payRow.addView(daysBlock);

        LinearLayout monthBlock = pay_scheme_ui.createSchemeLayout(activity, false, new SchemeClickListener(h, (byte) 1));

        boolean isMonthSelected = (savedRefresh > 0);
        h.rbMonthDay = new RadioButton(activity);
        h.rbMonthDay.setText("каждое");
        h.rbMonthDay.setTextColor(theme_palette.getTextMainColor(activity));
        h.rbMonthDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        h.rbMonthDay.setButtonTintList(payRadioCsl);
        h.rbMonthDay.setChecked(isMonthSelected);
        h.rbMonthDay.setMinimumWidth(0);
        h.rbMonthDay.setMinWidth(0);
        monthBlock.addView(h.rbMonthDay);

        // Position 0 is the "--" placeholder, so positions 1 to 28 equal the day number they show.
        ArrayList<String> refreshDayOptions = new ArrayList<>();
        refreshDayOptions.add("--");
        for (int i = 1; i <= 28; i++) refreshDayOptions.add(String.valueOf(i));

        h.spRefreshDay = new Spinner(activity);
        h.spRefreshDay.setAdapter(theme_switch.createThemedAdapter(activity, refreshDayOptions));
        // A stored day of 12 selects position 12 ("12"); values outside 1 to 28 select "--", even
        // though a value above 28 still checks the monthly button.
        h.spRefreshDay.setSelection((savedRefresh >= 1 && savedRefresh <= 28) ? savedRefresh : 0, false);
        h.spRefreshDay.setAlpha(isMonthSelected ? 1f : 0.5f);
        h.spRefreshDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The two radio buttons sit in different layouts rather than one RadioGroup, so
                // picking a real day checks monthly mode and unchecks days mode by hand.
                if (pos > 0) { h.rbMonthDay.setChecked(true); h.rbDays.setChecked(false); }
                // Runs on every selection, including a return to "--".
                onSchemeChange.run();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
        monthBlock.addView(h.spRefreshDay);

        TextView txtChislo = new TextView(activity);
        txtChislo.setText("число");
        txtChislo.setTextColor(theme_palette.getTextMainColor(activity));
        txtChislo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        monthBlock.addView(txtChislo);

        monthBlock.setOnClickListener(new FormDaysClickListener(h, (byte) 1));
        payRow.addView(monthBlock);

        // Attached only after both buttons have their initial check state, so building the form
        // does not trigger these listeners.
        h.rbDays.setOnCheckedChangeListener(new RadioModeListener(h, onSchemeChange, (byte) 0));
        h.rbMonthDay.setOnCheckedChangeListener(new RadioModeListener(h, onSchemeChange, (byte) 1));

        tarifLayout.addView(payRow);

        final TripleAction onZoneChangeCb = new TripleAction(h, activity, save, (byte) 15); 
        JSONArray zones = response.optJSONArray("zones");
        if (zones != null && zones.length() > 0) {
            ArrayList<String> zNames = new ArrayList<>(); 
            // Cleared so zoneIds stays index-aligned with the zone names built below.
            h.zoneIds.clear(); 
            
            // A missing cab_zone is read as zone "1".
            String currentZone = cabinetData.optString("cab_zone", "1");
            h.selectedZoneId = currentZone;
            int initialZoneIndex = 0; 
            
            for (int i = 0; i < zones.length(); i++) { 
                JSONObject z = zones.optJSONObject(i); 
                if (z == null) continue; 
                String zid = z.optString("id"); 
                h.zoneIds.add(zid); 
                zNames.add(z.optString("name"));
                if (zid.equals(currentZone)) {
                    // The index is taken from zoneIds, not from i, because null entries are
                    // skipped; it then matches the position in zNames. With no match, the first
                    // button is selected.
                    initialZoneIndex = h.zoneIds.size() - 1;
                }
            }
            
            // Zone buttons and selectedZoneId are set only when the response has zones; otherwise
            // selectedZoneId stays empty.
            zone_ui.addZoneButtons(activity, zoneLayout, zNames, initialZoneIndex, new ScreenUpdateCallback(h, activity, response, onZoneChangeCb)); 
        }
        
        addSaveButton(activity, tarifLayout, h);

        Handler autoSaveHandler = new Handler(Looper.getMainLooper());
        Runnable[] runAutoSave = new Runnable[1];
        // Built only now, after every holder field it may read has been assigned.
        HashMap<String, String> autoSaveParams = auto_save.buildSaveParams(abon, h);

        // Receives the runAutoSave slot and the main-thread handler along with the holder and
        // params; triggerSave below gets the same slot and handler.
        final AutoSaveTask autoSaveTask = new AutoSaveTask(runAutoSave, autoSaveHandler, abon, h, autoSaveParams, activity);
        
        TripleAction triggerSave = new TripleAction(runAutoSave, autoSaveHandler, autoSaveTask, (byte) 4);

        final Runnable[] startInitialDelay = new Runnable[1];
        // The task receives its own slot, startInitialDelay, which lets it refer to itself once
        // posted.
        startInitialDelay[0] = new ActionTask(parentLayout, autoSaveTask, autoSaveHandler, startInitialDelay, (byte) 2);
        
        // Periodic auto-save runs only while the form is attached to a window
        parentLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                // The first auto-save run is delayed 10 seconds after each attachment.
                autoSaveHandler.postDelayed(startInitialDelay[0], 10000);
            }
            @Override public void onViewDetachedFromWindow(View v) {
                // Detaching removes the pending start task and, if one exists, the task in
                // runAutoSave, so no auto-save runs while the form is off screen.
                autoSaveHandler.removeCallbacks(startInitialDelay[0]);
                if (runAutoSave[0] != null) autoSaveHandler.removeCallbacks(runAutoSave[0]);
            }
        });

        // If the layout is already attached, the attach callback will not fire for this
        // attachment, so the first delayed run is posted directly.
        if (parentLayout.isAttachedToWindow()) {
            autoSaveHandler.postDelayed(startInitialDelay[0], 10000);
        }

        // Attached only after triggerSave exists; a packet change triggers a save instead of
        // waiting for the timer.
        h.spPacket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                triggerSave.run();
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });
        
        h.saveNowAction = autoSaveTask;
        
        // Completes the forward reference from the start: from here on the save callback given to
        // every field targets triggerSave.
        cbContainer[0] = triggerSave;
    }

    /**
     * Adds a centred save button to one section; every button gets a ClickDispatcher over the same
     * holder and activity, so they all work on the same state.
     */
    public static void addSaveButton(detail activity, LinearLayout parent, form.FormHolder h) {
        Button btnSave = new Button(activity);
        btnSave.setText("💾 Сохранить");
        theme.styleButton(activity, btnSave);
        btnSave.setPadding(theme.dpToPx(activity, 24), theme.dpToPx(activity, 10), theme.dpToPx(activity, 24), theme.dpToPx(activity, 10));
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpBtn.gravity = Gravity.CENTER_HORIZONTAL;
        lpBtn.topMargin = theme.dpToPx(activity, 16);
        btnSave.setLayoutParams(lpBtn);
        btnSave.setOnClickListener(new ClickDispatcher(h, activity));
        parent.addView(btnSave);
    }
}
