/*
 * Builds one payment row as a rounded card and appends it to a parent layout. The left column
 * shows an optional cancel mark, the title, and a role line whose icon comes from
 * payments_card_cell. The right side shows the amount, colored by the sign that parseAmount reads
 * from the same string. parseAmount accepts grouping characters and decimal commas and turns
 * anything it cannot read into 0.
 */
package com.velvotra.info.general;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;

import unnamed.CancelAutopayClickListener;

public class payments_card {

    /** Карточка строки платежа: кнопка отмены (если есть) + название + иконка с ролью + сумма. */
    public static void addPaymentCard(AppCompatActivity activity, LinearLayout parent,
                                      String title, String amountStr, String role, CancelAutopayClickListener cancelListener) {
        boolean dk = theme.isDarkTheme(activity);
        int accent = ContextCompat.getColor(activity, R.color.neon);
        int red = Color.parseColor(dk ? "#EF4444" : "#DC2626");
        int stroke = Color.parseColor(dk ? "#3B3E4B" : "#CBD5E1");
        // Zero and unparseable amounts count as positive, so they get the accent color; only a
        // parsed negative value is shown in red.
        double amount = parseAmount(amountStr);
        boolean positive = amount >= 0;

        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        card.setPadding(theme.dpToPx(activity, 10), theme.dpToPx(activity, 7),
                theme.dpToPx(activity, 10), theme.dpToPx(activity, 7));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(theme_palette.getCardColor(activity));
        bg.setStroke(theme.dpToPx(activity, 1), stroke);
        bg.setCornerRadius(theme.dpToPx(activity, 8));
        card.setBackground(bg);
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardLp.bottomMargin = theme.dpToPx(activity, 6);
        card.setLayoutParams(cardLp);

        LinearLayout left = new LinearLayout(activity);
        left.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 gives the left column all the space the amount text leaves.
        left.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);

        // Without a listener no cancel mark is added, so the title starts at the left edge.
        if (cancelListener != null) {
            TextView cancelBtn = new TextView(activity);
            cancelBtn.setText("\u274C");
            cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cancelBtn.setPadding(0, 0, theme.dpToPx(activity, 6), 0);
            cancelBtn.setOnClickListener(cancelListener);
            titleRow.addView(cancelBtn);
        }

        TextView t1 = new TextView(activity);
        t1.setText(title);
        t1.setTextColor(theme_palette.getTextMutedColor(activity));
        t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleRow.addView(t1);
        left.addView(titleRow);

        // A null role becomes an empty key. Both spellings of the admin role, ignoring letter
        // case, map to one label, and the key activation gets its own fixed label. Any other key
        // is shown trimmed, as given.
        String roleKey = role == null ? "" : role.trim();
        boolean admin = "Админ".equalsIgnoreCase(roleKey) || "admin".equalsIgnoreCase(roleKey);
        String roleText = admin ? "Админ" : roleKey;
        if ("activation".equalsIgnoreCase(roleKey)) roleText = "Активация тарифа";

        LinearLayout roleRow = new LinearLayout(activity);
        roleRow.setOrientation(LinearLayout.HORIZONTAL);
        roleRow.setGravity(Gravity.CENTER_VERTICAL);
        roleRow.setPadding(0, theme.dpToPx(activity, 4), 0, 0);
        // The icon cell gets the trimmed key, not the display text, together with the admin flag.
        payments_card_cell.addIconCell(activity, roleRow, roleKey, admin);

        TextView t2 = new TextView(activity);
        t2.setText(roleText);
        t2.setTextColor(theme_palette.getTextMainColor(activity));
        t2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        roleRow.addView(t2);
        left.addView(roleRow);

        card.addView(left);

        // The display uses the string as given, not the parsed number: null shows 0.00 and a
        // leading plus is dropped, so + 150.00 shows 150.00.
        String displayAmount = amountStr == null ? "0.00" : amountStr.trim();
        if (displayAmount.startsWith("+")) displayAmount = displayAmount.substring(1).trim();
        TextView amt = new TextView(activity);
        amt.setText(displayAmount);
        amt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        amt.setTextColor(positive ? accent : red);
        LinearLayout.LayoutParams amtLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        amtLp.leftMargin = theme.dpToPx(activity, 8);
        amt.setLayoutParams(amtLp);
        card.addView(amt);

        parent.addView(card);
    }

    public static double parseAmount(String raw) {
        if (raw == null || raw.isEmpty()) return 0;
        try {
            // Apostrophes, plain spaces and no-break spaces are removed and commas become dots, so
            // 1 234,50 becomes 1234.50 and parses as 1234.5; any parse failure returns 0.
            return Double.parseDouble(raw.replace("'", "").replace(" ", "").replace("\u00A0", "").replace(",", "."));
        } catch (Exception ignored) {
            return 0;
        }
    }
}
