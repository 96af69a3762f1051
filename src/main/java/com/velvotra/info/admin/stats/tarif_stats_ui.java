/*
 * Static builders that append cards to a vertical container for tarif_stats. One builder makes a
 * tappable card per tariff speed, showing its count, its share of the total and how many are
 * online. The other makes a card per subscriber, with an online stripe, IP and server badges,
 * tariff, row number, name and address. Both draw the same rounded, bordered background, whose
 * border colour follows the dark or light theme. Neither keeps any state; each call creates new
 * views and adds them to the parent in call order.
 */
package com.velvotra.info.admin.stats;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import org.json.JSONObject;

import unnamed.ClickDispatcher;
import unnamed.RunnableClickListener;

public class tarif_stats_ui {

    /**
     * Карточка тарифа: "100 Мбит/с   87 (42%)  • 65 в сети  ›"
     * Нажатие запускает onSelect.
     */
    public static void addSpeedCard(AppCompatActivity ctx, LinearLayout parent,
                             int speed, int count, int online, int total,
                             Runnable onSelect) {
        // Read once and reused for both the border colour and the online text colour.
        boolean dark = theme.isDarkTheme(ctx);

        LinearLayout card = new LinearLayout(ctx);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is 12dp and vertical padding is 11dp.
        card.setPadding(theme.dpToPx(ctx,12), theme.dpToPx(ctx,11), theme.dpToPx(ctx,12), theme.dpToPx(ctx,11));

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(theme_palette.getCardColor(ctx));
        // 1dp border, a darker grey in the dark theme.
        cardBg.setStroke(theme.dpToPx(ctx,1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
        cardBg.setCornerRadius(theme.dpToPx(ctx,8));
        card.setBackground(cardBg);

        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 7dp gap under each card keeps stacked cards apart.
        cp.bottomMargin = theme.dpToPx(ctx,7);
        card.setLayoutParams(cp);
        // The card itself takes the taps, so touching any part of it runs onSelect through the
        // wrapping listener.
        card.setOnClickListener(new RunnableClickListener(
                new Runnable[]{onSelect}, (byte) 3));

        // Заголовок тарифа
        String label = speed > 0 ? speed + " Мбит/с" : "Без ограничения / прочие";
        // Speeds of 0 or below read as unlimited or other, a longer label than the one used in the
        // screen header.
        TextView tvSpeed = new TextView(ctx);
        tvSpeed.setText(label);
        tvSpeed.setTextSize(15);
        tvSpeed.setTypeface(null, Typeface.BOLD);
        tvSpeed.setTextColor(theme_palette.getTextMainColor(ctx));
        // Width 0 with weight 1 lets the title take the free space and pushes the count and online
        // texts to the right edge.
        tvSpeed.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        card.addView(tvSpeed);

        // Счётчик абонентов
        int pct = total > 0 ? Math.round(count * 100f / total) : 0;
        TextView tvCount = new TextView(ctx);
        tvCount.setTag("keep_text_color"); // тема не перекрашивает текст с этим тегом
        tvCount.setText(count + " (" + pct + "%)");
        tvCount.setTextSize(15);
        tvCount.setTypeface(null, Typeface.BOLD);
        tvCount.setTextColor(ContextCompat.getColor(ctx, R.color.neon));
        card.addView(tvCount);

        // Онлайн
        TextView tvOnline = new TextView(ctx);
        tvOnline.setTag("keep_text_color"); // тема не перекрашивает текст с этим тегом
        tvOnline.setText("  • " + online + " в сети  ›");
        tvOnline.setTextSize(12);
        // Fixed green shades, lighter in the dark theme.
        tvOnline.setTextColor(dark ? 0xFF4ADE80 : 0xFF16A34A);
        card.addView(tvOnline);

        // Appended at the end, so cards appear in the order of the stats array.
        parent.addView(card);
    }

    /**
     * Карточка абонента: IP, статус, сервер, тариф, ФИО, адрес.
     * Нажатие на строку передаёт IP обработчику.
     */
    public static void addUserRow(AppCompatActivity ctx, LinearLayout parent, JSONObject u) {
        boolean dark = theme.isDarkTheme(ctx);

        // _row_num is written in by tarif_stats.renderUsers. Without it num is 0 and no number is
        // shown.
        int    num    = u.optInt("_row_num", 0);
        String ip     = u.optString("ip", "");
        String server = u.optString("server", "");
        String fio    = u.optString("fio", "");
        String address  = u.optString("addr", "");
        String packet  = u.optString("packet", "");
        // A missing online field counts as offline, so the stripe is red.
        boolean online = u.optBoolean("online", false);

        LinearLayout card = new LinearLayout(ctx);
        // Horizontal, so the stripe sits to the left of the text body.
        card.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable cardBg = new GradientDrawable();
        cardBg.setColor(theme_palette.getCardColor(ctx));
        cardBg.setStroke(theme.dpToPx(ctx,1), Color.parseColor(dark ? "#3B3E4B" : "#CBD5E1"));
        cardBg.setCornerRadius(theme.dpToPx(ctx,8));
        card.setBackground(cardBg);

        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cp.bottomMargin = theme.dpToPx(ctx,7);
        card.setLayoutParams(cp);

        // Цветная полоса слева (зелёная = онлайн, красная = оффлайн)
        View stripe = new View(ctx);
        stripe.setBackgroundColor(online ? 0xFF22C55E : 0xFFEF4444);
        // 5dp wide and as tall as the card.
        stripe.setLayoutParams(new LinearLayout.LayoutParams(
                theme.dpToPx(ctx,5), LinearLayout.LayoutParams.MATCH_PARENT));
        card.addView(stripe);

        // Основной блок текста
        LinearLayout body = new LinearLayout(ctx);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(theme.dpToPx(ctx,10), theme.dpToPx(ctx,8), theme.dpToPx(ctx,10), theme.dpToPx(ctx,8));
        // Weight 1 gives the body all the width left after the stripe.
        body.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        // Строка 1: IP • сервер
        LinearLayout row1 = new LinearLayout(ctx);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setGravity(Gravity.CENTER_VERTICAL);

        // Бейдж IP
        View ipBadge = server_badge.createNeonBadge(ctx, ip);
        // The IP badge is always added, even when ip is empty.
        row1.addView(ipBadge);

        // Бейдж сервера
        if (!server.isEmpty()) {
            View srvBadge = server_badge.createBadge(ctx, server);
            LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 8dp gap from the IP badge.
            sp.leftMargin = theme.dpToPx(ctx,8);
            srvBadge.setLayoutParams(sp);
            row1.addView(srvBadge);
        }

        // Тариф справа
        TextView tvPacket = new TextView(ctx);
        // Two leading spaces separate the tariff from the badges. An empty packet still leaves a
        // blank view that takes up the space.
        tvPacket.setText(!packet.isEmpty() ? "  " + packet : "");
        tvPacket.setTextSize(12);
        tvPacket.setTextColor(theme_palette.getTextMutedColor(ctx));
        // Weight 1 makes this fill the leftover width of row1, which keeps the row number flush
        // right.
        tvPacket.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row1.addView(tvPacket);

        // Номер строки
        if (num > 0) {
            TextView tvNum = new TextView(ctx);
            tvNum.setText("#" + num);
            tvNum.setTextSize(12);
            tvNum.setTypeface(null, Typeface.BOLD);
            tvNum.setTextColor(theme_palette.getTextMutedColor(ctx));
            row1.addView(tvNum);
        }
        body.addView(row1);

        // Строка 2: ФИО
        if (!fio.isEmpty()) {
            // An empty name adds no line, so the card gets shorter.
            TextView tvFio = new TextView(ctx);
            tvFio.setText(fio);
            tvFio.setTextSize(14);
            tvFio.setTextColor(theme_palette.getTextMainColor(ctx));
            body.addView(tvFio);
        }

        // Строка 3: адрес
        if (!address.isEmpty()) {
            // An empty address adds no line either.
            TextView tvAddr = new TextView(ctx);
            tvAddr.setText(address);
            tvAddr.setTextSize(13);
            tvAddr.setTextColor(theme_palette.getTextMutedColor(ctx));
            body.addView(tvAddr);
        }

        card.addView(body);

        // Нажатие передаёт IP обработчику
        card.setOnClickListener(new ClickDispatcher(
                ctx, ip, (byte) 1));

        // Added only once fully built and listening for taps, so rows appear in users array order.
        parent.addView(card);
    }
}
