/*
 * Builds each list card in code and binds one item into it. CustomViewHolder creates the view tree
 * once: a status strip, a 1-based index, a row with archive, delete and edit chips, a badge, the
 * date and a details chip, and the body text below. onBindViewHolder reapplies the theme colours on every bind,
 * then fills the card from one item. It builds a spanned body of name, contract number, phone and
 * address and attaches spans to phone numbers, the contract number and the address. getItemCount reports the
 * size, and removeItem and deleteItem drop an entry and notify the removal and the moved range.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.info.R;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AddContactListener;
import unnamed.BackButtonListener;
import unnamed.ClickHandler;

public class adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored without copying, so removeItem and deleteItem also shrink the caller's list.
     */
    private final List<item> dataList;

    // Конструктор получает данные из вашего списка
    public adapter(List<item> dataList) {
        this.dataList = dataList;
    }

    // Держит ссылки на View карточки, которая собирается в коде
    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex, tvDate, tvBody, tvStatusBadge;
        public TextView btnArchive, btnEdit, btnDelete, btnDetails;
        public View statusStrip;
        public CardView cardView;

        // Строит разметку карточки программно
        public CustomViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView;
            Context ctx = itemView.getContext();
            boolean isDark = theme.isDarkTheme(ctx);

            // Clears any children the passed view already had, so the card holds only the layout
            // built here.
            cardView.removeAllViews();
            cardView.setRadius(card_style.dp(ctx, 8));
            // Uses the dark colour under a dark theme and white otherwise; onBindViewHolder sets it
            // again on each bind, so a theme change after creation is picked up.
            cardView.setCardBackgroundColor(isDark ? 0xFF24252C : 0xFFFFFFFF);

            LinearLayout rootLayout = new LinearLayout(ctx);
            rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            statusStrip = new View(ctx);
            // A fixed 5dp wide strip spanning the full card height; onBindViewHolder paints it with
            // the item's status colour.
            statusStrip.setLayoutParams(new LinearLayout.LayoutParams(card_style.dp(ctx, 5), ViewGroup.LayoutParams.MATCH_PARENT));
            rootLayout.addView(statusStrip);

            LinearLayout contentLayout = new LinearLayout(ctx);
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setPadding(card_style.dp(ctx, 8), card_style.dp(ctx, 8), card_style.dp(ctx, 10), card_style.dp(ctx, 8));
            // Zero width with weight 1 makes the content take all the width left after the strip.
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            tvIndex = new TextView(ctx);
            tvIndex.setTextColor(theme_palette.getTextMutedColor(ctx));
            tvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvIndex.setTypeface(null, Typeface.BOLD);
            tvIndex.setPadding(0, card_style.dp(ctx, 2), card_style.dp(ctx, 8), 0);
            contentLayout.addView(tvIndex);

            LinearLayout rightLayout = new LinearLayout(ctx);
            rightLayout.setOrientation(LinearLayout.VERTICAL);
            rightLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout actionRow = new LinearLayout(ctx);
            actionRow.setOrientation(LinearLayout.HORIZONTAL);
            actionRow.setGravity(Gravity.CENTER_VERTICAL);

            btnArchive = card_style.createChip(ctx, "⏳");
            btnDelete = card_style.createChip(ctx, "❌");
            btnEdit = card_style.createChip(ctx, "✏️");
            tvStatusBadge = new TextView(ctx);
            tvStatusBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvStatusBadge.setTextColor(Color.WHITE);
            tvStatusBadge.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lpBadge =
                    new LinearLayout.LayoutParams(
                            card_style.dp(ctx, 24),
                            card_style.dp(ctx, 24));
            lpBadge.setMargins(card_style.dp(ctx, 2), 0, card_style.dp(ctx, 6), 0);
            tvStatusBadge.setLayoutParams(lpBadge);
            tvDate = new TextView(ctx);
            tvDate.setTextColor(theme_palette.getTextMutedColor(ctx));
            tvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // Weight 1 lets the date absorb the free space in the row, which pushes btnDetails to
            // the right end.
            tvDate.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            btnDetails = card_style.createChip(ctx, "Подробно");
            btnDetails.setTextColor(ContextCompat.getColor(ctx, R.color.neon));

            // Adding order fixes the left-to-right order: archive, delete, edit, badge, date,
            // details.
            actionRow.addView(btnArchive);
            actionRow.addView(btnDelete);
            actionRow.addView(btnEdit);
            actionRow.addView(tvStatusBadge);
            actionRow.addView(tvDate);
            actionRow.addView(btnDetails);

            rightLayout.addView(actionRow);

            tvBody = new TextView(ctx);
            tvBody.setTextColor(theme_palette.getTextMainColor(ctx));
            tvBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvBody.setPadding(0, card_style.dp(ctx, 4), 0, 0);
            rightLayout.addView(tvBody);

            contentLayout.addView(rightLayout);
            rootLayout.addView(contentLayout);
            cardView.addView(rootLayout);
        }
    }

    // Карточка собирается в CustomViewHolder, здесь только её контейнер с отступами
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardView card = new CardView(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        int m = card_style.dp(parent.getContext(), 6);
        lp.setMargins(m, m / 2, m, m / 2);
        card.setLayoutParams(lp);
        return new CustomViewHolder(card);
    }

    // Берет готовый "бокс" и заполняет текстом
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder was created as a CustomViewHolder.
        CustomViewHolder vh = (CustomViewHolder) holder;
        item currentItem = dataList.get(position);
        // A missing id becomes empty and a missing status becomes "0", which later reads as not
        // archived.
        String demId = currentItem.getDemId() != null ? currentItem.getDemId() : "";
        String demStatus = currentItem.getDemStatus() != null ? currentItem.getDemStatus() : "0";

        Context ctx = vh.itemView.getContext();
        boolean isDark = theme.isDarkTheme(ctx);
        if (vh.cardView != null) {
            vh.cardView.setCardBackgroundColor(isDark ? 0xFF24252C : 0xFFFFFFFF);
        }
        card_bind.applyCardStyle(ctx, vh.btnArchive, isDark);
        card_bind.applyCardStyle(ctx, vh.btnDelete, isDark);
        card_bind.applyCardStyle(ctx, vh.btnEdit, isDark);
        card_bind.applyCardStyle(ctx, vh.btnDetails, isDark);
        if (vh.tvIndex != null) vh.tvIndex.setTextColor(theme_palette.getTextMutedColor(ctx));
        if (vh.tvDate != null) vh.tvDate.setTextColor(theme_palette.getTextMutedColor(ctx));
        if (vh.tvBody != null) vh.tvBody.setTextColor(theme_palette.getTextMainColor(ctx));
        if (vh.btnDetails != null) vh.btnDetails.setTextColor(ContextCompat.getColor(ctx, R.color.neon));

        // Position is zero-based, so the first row shows "1.".
        vh.tvIndex.setText((position + 1) + ".");
        vh.tvDate.setText(currentItem.getDemAdd() == null ? "" : currentItem.getDemAdd());

        // Formats the neon colour as eight hex digits (#AARRGGBB) so it can pass through
        // Color.parseColor like a server colour.
        String neonHex = String.format(Locale.US, "#%08X", ContextCompat.getColor(ctx, R.color.neon));
        String bgColor = currentItem.getDemBgColor() == null ? "" : currentItem.getDemBgColor();
        int statusColor;
        try {
            // Only a value starting with "#" is parsed; anything else uses neon. A malformed value
            // such as "#ZZ" throws inside parseColor and also falls back to neon.
            statusColor = bgColor.startsWith("#") ? Color.parseColor(bgColor) : Color.parseColor(neonHex);
        } catch (Exception ignored) {
            statusColor = Color.parseColor(neonHex);
        }
        if (vh.statusStrip != null) vh.statusStrip.setBackgroundColor(statusColor);

        String demStatusIcon = currentItem.getDemStatusIcon() == null ? "" : currentItem.getDemStatusIcon();
        // The badge reuses the strip colour as an oval background and disappears entirely when the
        // item has no icon.
        if (!demStatusIcon.isEmpty()) {
            vh.tvStatusBadge.setVisibility(View.VISIBLE);
            vh.tvStatusBadge.setText(demStatusIcon);
            GradientDrawable statusBadgeBg = new GradientDrawable();
            statusBadgeBg.setShape(GradientDrawable.OVAL);
            statusBadgeBg.setColor(statusColor);
            vh.tvStatusBadge.setBackground(statusBadgeBg);
        } else {
            vh.tvStatusBadge.setVisibility(View.GONE);
        }

        String demNumA = currentItem.getDemNumA() == null ? "" : currentItem.getDemNumA();
        String demFio = currentItem.getDemFio() == null ? "" : currentItem.getDemFio();
        String demPhone = currentItem.getDemPhone() == null ? "" : currentItem.getDemPhone();
        String demStreetId = currentItem.getDemStreetId() == null ? "" : currentItem.getDemStreetId();
        String demStreet = currentItem.getDemStreet() == null ? "" : currentItem.getDemStreet();
        String demDom = currentItem.getDemDom() == null ? "" : currentItem.getDemDom();
        String demBody = currentItem.getDemBody() == null ? "" : currentItem.getDemBody();
        String demKv = currentItem.getDemKv() == null ? "" : currentItem.getDemKv();
        String demComment = currentItem.getDemComment() == null ? "" : currentItem.getDemComment();

        int neonColor = ContextCompat.getColor(ctx, R.color.neon);
        int linkColor = Color.parseColor(isDark ? "#BAE6FD" : "#0369A1");
        int defaultText = theme_palette.getTextMutedColor(ctx);
        boolean showLinkUnderline = ctx.getResources().getBoolean(R.bool.phone_underline);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int fioStart = ssb.length();
        ssb.append(demFio);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), fioStart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Minus one marks that no contract number was appended; the later check on these offsets
        // depends on it.
        int dogStart = -1;
        int dogEnd = -1;
        if (!demNumA.isEmpty()) {
            ssb.append("  ");
            dogStart = ssb.length();
            ssb.append(demNumA);
            dogEnd = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(neonColor), dogStart, dogEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), dogStart, dogEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new UnderlineSpan(), dogStart, dogEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append("\n");
        // The phone is followed by three spaces so that the flag marker does not run into the
        // number.
        if (!demPhone.isEmpty()) ssb.append("📱 ").append(demPhone).append("   ");
        ssb.append("🚩 ");
        // For dom "12", body "3" and kv "45" this gives "12/3-45"; with street "Main" the text
        // becomes "Main, 12/3-45". With an empty street and address the text is empty.
        String demAddr = demDom + (demBody.isEmpty() ? "" : "/" + demBody) + (demKv.isEmpty() ? "" : "-" + demKv);
        String addressText = demStreet + (demAddr.isEmpty() ? "" : ", " + demAddr);
        int addrStart = ssb.length();
        ssb.append(addressText);
        int addrEnd = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(linkColor), addrStart, addrEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), addrStart, addrEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!demComment.isEmpty()) {
            ssb.append("\n");
            int commentStart = ssb.length();
            ssb.append(demComment);
            ssb.setSpan(new ForegroundColorSpan(defaultText), commentStart, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Copies the builder together with its styling spans, and the click spans below are added
        // on top of it.
        SpannableString span = new SpannableString(ssb);
        Pattern phonePattern = Pattern.compile(
                "(\\+7|8)[\\s\\-\\(\\)]*\\d{3}[\\s\\-\\(\\)]*\\d{3}[\\s\\-]*\\d{2}[\\s\\-]*\\d{2}|\\b9\\d{9}\\b"
        );
        Matcher matcher = phonePattern.matcher(span);
        // The search covers the whole body, including the contract number, address and comment, so
        // a matching digit run there also gets a phone span.
        while (matcher.find()) {
            String phoneNumber = matcher.group();
            // Each match gets its own span built from the context, the matched text and the
            // underline setting.
            span.setSpan(new PhoneClickSpan(ctx, phoneNumber, showLinkUnderline),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The check holds only when a contract number was appended, because both offsets stay at
        // minus one otherwise.
        if (dogStart >= 0 && dogEnd > dogStart) {
            // Only the digits are passed on, so "A-123" becomes "123"; a number with no digits
            // gets no span.
            String numA = demNumA.replaceAll("\\D+", "");
            if (!numA.isEmpty()) {
                span.setSpan(new DetailClickSpan(ctx, neonColor, numA),
                        dogStart,
                        dogEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Skipped when both street and address are empty, since the span would then cover nothing.
        if (addrEnd > addrStart) {
            span.setSpan(new SearchClickSpan(ctx, demStreetId, demStreet, demAddr, linkColor),
                    addrStart,
                    addrEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        vh.tvBody.setText(span);
        // LinkMovementMethod passes taps on the text to the clickable spans inside it.
        vh.tvBody.setMovementMethod(LinkMovementMethod.getInstance());

        // Only status "1" counts as archived; it switches the archive icon and shows the delete
        // chip.
        boolean isArchived = "1".equals(demStatus);
        vh.btnArchive.setText(isArchived ? "✅" : "⏳");
        vh.btnArchive.setOnClickListener(new AddContactListener(this, vh, isArchived, demId));
        // The delete chip is shown only for archived items and is hidden for all others.
        vh.btnDelete.setVisibility(isArchived ? View.VISIBLE : View.GONE);
        vh.btnDelete.setOnClickListener(new ClickHandler(this, vh, demId, (byte) 0));
        vh.btnEdit.setOnClickListener(new BackButtonListener(currentItem, (byte) 0));
        vh.btnDetails.setOnClickListener(new BackButtonListener(demId, (byte) 1));
    }

    // Возвращает общее количество элементов в вашем списке
    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void removeItem(int position) {
        // An out-of-range position makes List.remove throw before any notify call.
        dataList.remove(position);
        notifyItemRemoved(position);
        // With 5 items, removing index 1 leaves 4 and notifies the range (1, 3); removing the last
        // index skips it, since no item after it moved.
        if (position < dataList.size()) {
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }

    /**
     * Follows the same steps as removeItem.
     */
    public void deleteItem(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        if (position < dataList.size()) {
            notifyItemRangeChanged(position, dataList.size() - position);
        }
    }
}
