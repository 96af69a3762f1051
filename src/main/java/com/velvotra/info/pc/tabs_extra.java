/*
 * Builds the body of one account tab inside the given LinearLayout, picking by the module string
 * among sessions, payment methods, a five-item review form, autopay cards and company contacts.
 * Apart from sessions, which is handed off whole, each branch reads its own part of the server
 * JSON and builds views in code. Sizes go through theme.dpToPx, and colours come from
 * theme_palette or the dark/light flag. Clicks go to listener objects built from the activity, the
 * navigation host and the relevant JSON values. The review branch shares one scores array and one
 * comments array between all its listeners. An unknown module, or pay without a user object, adds
 * nothing.
 */
package com.velvotra.info.pc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionClickListener2;
import unnamed.ActionClickListener3;
import unnamed.AutopayDialogClickListener;
import unnamed.CancelAutopayClickListener;
import unnamed.ScreenUpdateCallback;
import unnamed.NavigationHost;
import unnamed.ReviewScoreClickListener;

/** Вкладки дополнительных разделов кабинета: сессии, оплата, отзывы, автоплатежи, контакты. */
public class tabs_extra {

    /** Наполняет блок вкладки module данными из ответа сервера. */
    public static void buildTabContent(main activity, LinearLayout content, JSONObject data, String module, NavigationHost nav) {
        // user may be null. Only the pay branch needs it, so with pay and no user the call falls
        // through every check and leaves content unchanged.
        JSONObject user = data.optJSONObject("user");
        if ("sessions".equals(module)) {
            sessions.load(activity, content, false);
            return;
        }
        if ("pay".equals(module) && user != null) {
            // The header text is the fixed caption followed directly by the user's ip field, which
            // is an empty string when the key is absent.
            tarif_ui.addSectionHeader(activity, content, "Пополнение счёта \uD83D\uDCD1" + user.optString("ip"));
            // Список способов оплаты приходит под ключом pay_methods.
            JSONArray methods = data.optJSONArray("pay_methods");
            if (methods == null || methods.length() == 0) {
                tabs.addLabel(activity, content, "Способы оплаты не найдены.");
                return;
            }
            // Entries that are not JSON objects are skipped. Every other entry becomes one button,
            // whose listener gets that entry's type, title and url together with the user object.
            for (int i = 0; i < methods.length(); i++) {
                JSONObject method = methods.optJSONObject(i);
                if (method == null) continue;
                String title = method.optString("title");
                String type = method.optString("type");
                String url = method.optString("url");
                Button button = new Button(activity);
                button.setText(title);
                theme.styleBottomButton(activity, button);
                button.setOnClickListener(new ActionClickListener2(type, activity, user, title, nav, url));
                content.addView(button);
            }
            return;
        }
        if ("reviews".equals(module)) {
            tarif_ui.addSectionHeader(activity, content, "Оцените качество по 10-балльной шкале");
            // Отсутствующий объект review создаётся и сохраняется в data.
            JSONObject review = data.optJSONObject("review");
            // The review object is stored in data, so a rebuild from the same data reuses it. This
            // same instance is later passed to the save listener. A failed put is ignored and the
            // local object is still used.
            if (review == null) {
                review = new JSONObject();
                try {
                    data.put("review", review);
                } catch (Exception ignored) {
                }
            }
            // cardBorder is shared by every review card and every comment field below.
            boolean dark = theme.isDarkTheme(activity);
            int cardBorder = Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1");
            new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[0]},
                    new int[]{ContextCompat.getColor(activity, R.color.neon), theme_palette.getTextMutedColor(activity)});
            // Пять пунктов: оценка 1..10 (0 — нет оценки) и текстовый комментарий.
            final int[] scores = new int[5];
            final EditText[] comments = new EditText[5];
            for (int i = 0; i < 5; i++) {
                int n = i + 1;
                // Keys are numbered from 1 (r1..r5, t1..t5, c1..c5, p1..p5) while the arrays are
                // indexed from 0.
                int loaded = review.optInt("r" + n, 0);
                // Values outside 1..10 count as no score. For example, r2=7 keeps 7, while r3=11
                // or a missing r4 becomes 0.
                scores[i] = (loaded < 1 || loaded > 10) ? 0 : loaded;
                // t holds the previously saved comment text, c the item description shown in the
                // heading, and p the hint for the empty comment field.
                String savedValue = review.optString("t" + n, "");
                String description = review.optString("c" + n, "").trim();
                String prompt = review.optString("p" + n, "").trim();
                int stroke = theme.dpToPx(activity, 1);
                LinearLayout row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.VERTICAL);
                int pad = theme.dpToPx(activity, 10);
                int pad2 = theme.dpToPx(activity, 8);
                row.setPadding(pad, pad2, pad, pad2);
                GradientDrawable card = new GradientDrawable();
                card.setColor(theme_palette.getCardColor(activity));
                card.setStroke(stroke, cardBorder);
                card.setCornerRadius(theme.dpToPx(activity, 8));
                row.setBackground(card);
                LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cp.bottomMargin = theme.dpToPx(activity, 8);
                row.setLayoutParams(cp);
                TextView heading = new TextView(activity);
                // With description "Speed" and score 8 this shows "Speed:  8 / 10"; with score 0
                // it shows "Speed:  нет оценки".
                heading.setText(scores[i] > 0
                        ? description + ":  " + scores[i] + " / 10"
                        : description + ":  нет оценки");
                heading.setTextColor(theme_palette.getTextMainColor(activity));
                heading.setTextSize(14f);
                heading.setPadding(0, 0, 0, theme.dpToPx(activity, 6));
                row.addView(heading);
                // Ряд из десяти кнопок-оценок равной ширины.
                final LinearLayout gridRow = new LinearLayout(activity);
                gridRow.setOrientation(LinearLayout.HORIZONTAL);
                gridRow.setGravity(Gravity.CENTER);
                gridRow.setPadding(0, theme.dpToPx(activity, 2), 0, theme.dpToPx(activity, 8));
                final TextView[] chips = new TextView[10];
                int chipMargin = theme.dpToPx(activity, 2);
                int chipHeight = theme.dpToPx(activity, 32);
                // Each chip has zero width and weight 1, so the ten share the row equally. Margins
                // go only on inner sides: the first chip has no left margin, the last has no
                // right, and neighbours are 2dp+2dp apart.
                for (int s = 1; s <= 10; s++) {
                    TextView chip = new TextView(activity);
                    chip.setText(String.valueOf(s));
                    chip.setGravity(Gravity.CENTER);
                    chip.setTextSize(13f);
                    chip.setSingleLine(true);
                    LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(0, chipHeight, 1f);
                    if (s > 1) cparams.leftMargin = chipMargin;
                    if (s < 10) cparams.rightMargin = chipMargin;
                    chip.setLayoutParams(cparams);
                    // At most one chip, the one equal to the loaded score, starts selected; a
                    // score of 0 selects none.
                    boolean selected = scores[i] > 0 && s == scores[i];
                    reviews_card.applyStyle(activity, chip, selected);
                    // The tag is set only on the chip that is selected when the form is built.
                    if (selected) chip.setTag("keep_text_color");
                    chips[s - 1] = chip;
                    // Each listener gets its row index (0..4) and its own value (1..10), plus the
                    // shared heading, chips and scores of that row.
                    chip.setOnClickListener(new ReviewScoreClickListener(scores, i, s, heading, description, activity, chips));
                    gridRow.addView(chip);
                }
                row.addView(gridRow);
                // Поле комментария к пункту.
                EditText comment = new EditText(activity);
                comment.setHint(prompt);
                comment.setText(savedValue);
                theme.styleEditText(activity, comment);
                GradientDrawable cbg = new GradientDrawable();
                cbg.setColor(theme_palette.getMainColor(activity));
                cbg.setStroke(stroke, cardBorder);
                cbg.setCornerRadius(theme.dpToPx(activity, 6));
                comment.setBackground(cbg);
                row.addView(comment);
                content.addView(row);
                // Keeping each field lets the save listener read all five comments at click time
                // rather than the saved t-values.
                comments[i] = comment;
            }
            Button save = new Button(activity);
            save.setText("Сохранить отзыв");
            save.setSingleLine(true);
            theme.styleButton(activity, save);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.gravity = Gravity.CENTER_HORIZONTAL;
            lp2.topMargin = theme.dpToPx(activity, 4);
            lp2.bottomMargin = theme.dpToPx(activity, 8);
            save.setLayoutParams(lp2);
            // The save listener gets the live scores, the comment fields and the review object
            // from above.
            save.setOnClickListener(new ActionClickListener3(scores, comments, review, activity));
            content.addView(save);
            return;
        }
        if ("autopay".equals(module)) {
            tarif_ui.addSectionHeader(activity, content, "Автоплатежи");
            Button create = new Button(activity);
            create.setText("+ Создать автоплатёж");
            theme.styleBottomButton(activity, create);
            // The create button gets the whole data object. It is added before the list check, so
            // it also shows when no autopays exist.
            create.setOnClickListener(new AutopayDialogClickListener(activity, data, nav, (byte) 0));
            content.addView(create);
            JSONArray payments = data.optJSONArray("autopays");
            if (payments == null || payments.length() == 0) {
                tabs.addLabel(activity, content, "Подключённых автоплатежей нет.");
                return;
            }
            for (int i = 0; i < payments.length(); i++) {
                JSONObject payment = payments.optJSONObject(i);
                // Non-object entries in autopays are skipped without a card.
                if (payment == null) continue;
                // Цвета статусов для тёмной и светлой темы.
                final boolean darkTone = theme.isDarkTheme(activity);
                // The four status colours are picked from the dark/light flag. They drive both the
                // status text and its rounded background.
                final int colorOk = Color.parseColor(darkTone ? "#22C55E" : "#16A34A");
                final int colorBad = Color.parseColor(darkTone ? "#F87171" : "#DC2626");
                final int chipOk = Color.parseColor(darkTone ? "#163024" : "#DCFCE7");
                final int chipBad = Color.parseColor(darkTone ? "#331C20" : "#FEE2E2");
                String autopayId = payment.optString("id");
                String monthlySum = payment.optString("sum");
                String chargeDay = payment.optString("day");
                String validUntil = payment.optString("validity");
                String actUrl = payment.optString("act_url", "");
                // Activated is true only when the field is the exact string "1"; "true", "0" or a
                // missing field all read as not activated.
                boolean activated = "1".equals(payment.optString("activated"));
                // Истёкшим считается помеченный сервером автоплатёж или с датой окончания раньше сегодняшнего дня.
                boolean expired = "1".equals(payment.optString("expired"));
                // The local date check runs only when the server has not already flagged expiry
                // and validity is not blank.
                if (!expired && validUntil != null && !validUntil.trim().isEmpty()) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
                        // Strict parsing rejects impossible days such as a 31st in February. The
                        // exception is swallowed, so an unparseable date leaves expired false.
                        df.setLenient(false);
                        Date until = df.parse(validUntil.trim());
                        if (until != null) {
                            // today is set to midnight at the start of the current day, local
                            // time. A validity equal to today is therefore not before it and stays
                            // valid; yesterday's date counts as expired.
                            Calendar today = Calendar.getInstance();
                            today.set(Calendar.HOUR_OF_DAY, 0);
                            today.set(Calendar.MINUTE, 0);
                            today.set(Calendar.SECOND, 0);
                            today.set(Calendar.MILLISECOND, 0);
                            expired = until.before(today.getTime());
                        }
                    } catch (Exception ignored) {
                    }
                }
                LinearLayout card = new LinearLayout(activity);
                card.setOrientation(LinearLayout.VERTICAL);
                int pad = theme.dpToPx(activity, 10);
                card.setPadding(pad, pad, pad, theme.dpToPx(activity, 4));
                GradientDrawable cardBg = new GradientDrawable();
                cardBg.setColor(theme_palette.getCardColor(activity));
                cardBg.setStroke(theme.dpToPx(activity, 1), Color.parseColor(darkTone ? "#3B3E4B" : "#CBD5E1"));
                cardBg.setCornerRadius(theme.dpToPx(activity, 8));
                card.setBackground(cardBg);
                LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cp.topMargin = theme.dpToPx(activity, 8);
                card.setLayoutParams(cp);
                // Заголовок карточки: статус слева, сумма справа.
                LinearLayout head = new LinearLayout(activity);
                head.setOrientation(LinearLayout.HORIZONTAL);
                head.setGravity(Gravity.CENTER_VERTICAL);
                head.setPadding(0, 0, 0, theme.dpToPx(activity, 6));
                TextView status = new TextView(activity);
                // Expired outranks activation: an expired payment shows the expiry status in bad
                // colours whether or not it was activated.
                status.setText(expired ? "● Срок действия истёк" : (activated ? "● Активирован" : "● Не активирован"));
                status.setTextColor(expired ? colorBad : (activated ? colorOk : colorBad));
                status.setTypeface(null, Typeface.BOLD);
                status.setTextSize(12f);
                GradientDrawable chip = new GradientDrawable();
                chip.setColor(expired ? chipBad : (activated ? chipOk : chipBad));
                chip.setCornerRadius(theme.dpToPx(activity, 6));
                status.setBackground(chip);
                status.setPadding(theme.dpToPx(activity, 8), theme.dpToPx(activity, 4),
                        theme.dpToPx(activity, 8), theme.dpToPx(activity, 4));
                head.addView(status);
                TextView cost = new TextView(activity);
                cost.setText(monthlySum + " ₽");
                cost.setTextColor(ContextCompat.getColor(activity, R.color.neon));
                cost.setTypeface(null, Typeface.BOLD);
                cost.setTextSize(18f);
                cost.setGravity(Gravity.END);
                // Zero width with weight 1 lets the sum take all space left by the status chip.
                // END gravity then pushes it to the right edge.
                LinearLayout.LayoutParams cop = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                cost.setLayoutParams(cop);
                head.addView(cost);
                card.addView(head);
                // «Списание: каждое N-е число» с выделенным днём.
                SpannableStringBuilder chargeLine = new SpannableStringBuilder("Списание: каждое ");
                // cs marks where the day begins. Both spans run from there to the end, so with day
                // "15" the bold, slightly larger part is "15-е число".
                int cs = chargeLine.length();
                chargeLine.append(chargeDay + "-е число");
                chargeLine.setSpan(new StyleSpan(Typeface.BOLD), cs, chargeLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                chargeLine.setSpan(new RelativeSizeSpan(1.05f), cs, chargeLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                TextView chargeView = new TextView(activity);
                chargeView.setText(chargeLine);
                chargeView.setTextColor(theme_palette.getTextMainColor(activity));
                chargeView.setTextSize(14f);
                card.addView(chargeView);
                TextView validView = new TextView(activity);
                validView.setText("Действует до: " + validUntil);
                validView.setTextColor(expired ? colorBad : theme_palette.getTextMutedColor(activity));
                if (expired) validView.setTypeface(null, Typeface.BOLD);
                validView.setTextSize(12f);
                validView.setPadding(0, theme.dpToPx(activity, 2), 0, theme.dpToPx(activity, 8));
                card.addView(validView);
                // Кнопка активации только для неактивированного и неистёкшего автоплатежа со ссылкой.
                if (!activated && !expired && !actUrl.isEmpty()) {
                    Button activate = new Button(activity);
                    activate.setText("Активировать (первый платёж)");
                    theme.styleBottomButton(activity, activate);
                    activate.setOnClickListener(
                            new ActionClickListener3(activity, autopayId, actUrl, nav, (byte) 0));
                    card.addView(activate);
                }
                // The cancel button is added for every card, including expired and activated ones,
                // and carries the sum, day and id.
                Button cancel = new Button(activity);
                cancel.setText("Отменить автоплатёж #" + autopayId);
                theme.styleBottomButton(activity, cancel);
                cancel.setOnClickListener(new CancelAutopayClickListener(activity, monthlySum, chargeDay, autopayId, nav, (byte) 0));
                card.addView(cancel);
                content.addView(card);
            }
            return;
        }
        if ("about".equals(module)) {
            tarif_ui.addSectionHeader(activity, content, "Контакты и реквизиты");
            LinearLayout aboutCard = new LinearLayout(activity);
            aboutCard.setOrientation(LinearLayout.VERTICAL);
            int pad = theme.dpToPx(activity, 14);
            aboutCard.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(theme_palette.getCardColor(activity));
            // Border width and corner radius come from the card_border and card_radius dimension
            // resources rather than fixed dp values.
            bg.setStroke(activity.getResources().getDimensionPixelSize(R.dimen.card_border), theme_palette.getBorderColor(activity));
            bg.setCornerRadius(activity.getResources().getDimensionPixelSize(R.dimen.card_radius));
            aboutCard.setBackground(bg);
            LinearLayout.LayoutParams ap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ap.bottomMargin = theme.dpToPx(activity, 12);
            aboutCard.setLayoutParams(ap);
            TextView contact = new TextView(activity);
            contact.setTextColor(theme_palette.getTextMainColor(activity));
            contact.setTextSize(14f);
            contact.setLineSpacing(0, 1.2f);
            // Selectable text plus LinkMovementMethod lets the user copy details and tap links
            // produced by about.setFormattedText.
            contact.setTextIsSelectable(true);
            contact.setLinkTextColor(ContextCompat.getColor(activity, R.color.neon));
            contact.setMovementMethod(LinkMovementMethod.getInstance());
            aboutCard.addView(contact);
            content.addView(aboutCard);
            SharedPreferences prefs = activity.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE);
            String freshInfo = data.optString("company_info", "").trim();
            String cachedInfo = prefs.getString("company_info_sql", "");
            // Данные из ответа сохраняются в кэш; без них показывается кэш, затем данные запрашиваются с сервера.
            if (!freshInfo.isEmpty()) {
                // Fresh text overwrites the cache under company_info_sql in pc_prefs before it is
                // shown.
                prefs.edit().putString("company_info_sql", freshInfo).apply();
                about.setFormattedText(activity, contact, freshInfo);
            } else if (!cachedInfo.isEmpty()) {
                about.setFormattedText(activity, contact, cachedInfo);
            } else {
                contact.setText("Загрузка контактов и реквизитов...");
            }
            // The company_info request is sent in every case, even when fresh or cached text is
            // already shown. The callback receives prefs, data and the contact view to work with
            // the result.
            HashMap<String, String> aboutParams = new HashMap<>();
            aboutParams.put("action", "company_info");
            api.request(activity, aboutParams, new ScreenUpdateCallback(prefs, data, activity, contact, (byte) 0));
        }
    }
}
