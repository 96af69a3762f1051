/*
 * Builds server badge TextViews and the drawable behind them. createBadge resolves a color for the
 * server name through parseServerColor and widens the left padding, then hands off to
 * applyBadgeStyle. applyBadgeStyle sets theme-dependent text color and alpha and installs a
 * CornerAccentDrawable, which paints a rounded fill, a colored wedge along the left edge and a
 * border. createNeonBadge stands apart: it uses a plain GradientDrawable and the neon resource
 * color instead of a per-server color. All sizes go through ui.dpToPx, so they scale with screen
 * density.
 */
package com.velvotra.info.general;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.search.ui;

import java.util.Locale;

/**
 * Общие стили плашек сервера.
 */
public class server_badge {

    /**
     * Применяет стиль плашки сервера под тему: фон с цветным клином
     * у левого края, невыбранная плашка полупрозрачна.
     */
    public static void applyBadgeStyle(Context ctx, TextView tv, int bgColor, boolean selected) {
        // One dark flag decides both the text color here and the fill and border colors inside the
        // drawable, so text and background always follow the same theme.
        boolean dark = theme.isDarkTheme(ctx);
        int textColor = dark ? Color.WHITE : Color.BLACK;
        tv.setTextColor(textColor);
        // View alpha fades the whole badge, background included, so an unselected badge at 0.45
        // dims the wedge and border as well as the text.
        tv.setAlpha(selected ? 1.0f : 0.45f);
        tv.setBackground(new CornerAccentDrawable(ctx, bgColor, dark, selected));
    }

    /** Парсит цвет сервера из ui.serverColors (hex или имя цвета), иначе — серый по умолчанию. */
    public static int parseServerColor(String name) {
        // A null ui.serverColors gives an empty string, and so does an empty or blank value;
        // either one falls through to the default color below.
        String colorStr = ui.serverColors != null ? ui.serverColors.optString(name, "") : "";
        if (colorStr == null || colorStr.trim().isEmpty()) {
            return 0xFF6B7280;
        }
        String normalized = colorStr.trim().toLowerCase(Locale.ROOT);
        // The short hex form is expanded by doubling each digit: "#F0A" lowercases to "#f0a" and
        // becomes "#ff00aa". Only a length of exactly 4 qualifies, so "#f0a8" passes on unchanged.
        if (normalized.startsWith("#") && normalized.length() == 4) {
            normalized = "#" + normalized.charAt(1) + normalized.charAt(1)
                    + normalized.charAt(2) + normalized.charAt(2)
                    + normalized.charAt(3) + normalized.charAt(3);
        } else if ("orange".equals(normalized)) {
            // Six color names map to fixed hex values before parsing. Any other name or hex string
            // goes to Color.parseColor as it stands.
            normalized = "#F97316";
        } else if ("brown".equals(normalized)) {
            normalized = "#92400E";
        } else if ("yellow".equals(normalized)) {
            normalized = "#EAB308";
        } else if ("red".equals(normalized)) {
            normalized = "#EF4444";
        } else if ("blue".equals(normalized)) {
            normalized = "#2563EB";
        } else if ("green".equals(normalized)) {
            normalized = "#16A34A";
        }

        // Color.parseColor throws on text it cannot read, such as "#12345". That case returns the
        // same default as a missing entry, so bad values never escape as an exception.
        try {
            return Color.parseColor(normalized);
        } catch (Exception ignored) {
            return 0xFF6B7280;
        }
    }

    /**
     * Неоновая плашка: градиент сверху вниз от неонового цвета к тёмному,
     * неоновая рамка, белый жирный текст.
     */
    public static TextView createNeonBadge(Activity activity, String label) {
        int neonColor     = ContextCompat.getColor(activity, R.color.neon);
        int textColor     = Color.WHITE;
        int bgTopColor    = neonColor;
        int bgBottomColor = 0xFF18222F;
        int padH          = ui.dpToPx(activity, 8);
        int padV          = ui.dpToPx(activity, 1);

        TextView badge = new TextView(activity);
        badge.setTag("keep_text_color");
        badge.setText(label);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        badge.setTypeface(null, Typeface.BOLD);
        badge.setTextColor(textColor);
        badge.setPadding(padH, padV, padH, padV);

        // The gradient runs top to bottom, from the neon color to a fixed dark color. The stroke
        // reuses the neon color, so the frame merges with the top edge.
        GradientDrawable bg =
                new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{bgTopColor, bgBottomColor});
        bg.setStroke(ui.dpToPx(activity, 2), neonColor);
        bg.setCornerRadius(ui.dpToPx(activity, 4));
        badge.setBackground(bg);

        return badge;
    }

    /**
     * Плашка сервера с цветом из {@link #parseServerColor(String)}, оформленная
     * через {@link #applyBadgeStyle(Context, TextView, int, boolean)}.
     */
    public static TextView createBadge(Context ctx, String name) {
        int color = parseServerColor(name);
        TextView tv = new TextView(ctx);
        tv.setTag("keep_text_color");
        tv.setText(name);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tv.setTypeface(null, Typeface.BOLD);
        int left = ui.dpToPx(ctx, 16);   // увеличенный левый отступ под цветной клин
        int top = ui.dpToPx(ctx, 2);
        int right = ui.dpToPx(ctx, 9);
        int bottom = ui.dpToPx(ctx, 2);
        tv.setPadding(left, top, right, bottom);
        // selected is always true here, so badges from this method are fully opaque and get the
        // 2dp border.
        applyBadgeStyle(ctx, tv, color, true);
        return tv;
    }

    /** Рисует плашку сервера вручную (Canvas) -- см. {@link #createBadge(Context, String)}. */
    private static class CornerAccentDrawable extends Drawable {
        /**
         * The three paints are drawn in order: fill, wedge, border. setAlpha and setColorFilter
         * forward to all of them, so the drawable changes as one unit.
         */
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float radius;
        private final float strokeW;
        /**
         * These values are fixed at construction. applyBadgeStyle builds a new drawable on every
         * call instead of changing an existing one.
         */
        final int accentCol;
        final boolean selected;

        public CornerAccentDrawable(Context ctx, int accentCol, boolean dark, boolean selected) {
            this.accentCol = accentCol;
            this.selected = selected;
            this.radius = ui.dpToPx(ctx, 10);
            // Selected badges get a 2dp border and others 1dp. The same width sets the inset used
            // in draw.
            this.strokeW = ui.dpToPx(ctx, selected ? 2 : 1);

            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(dark ? 0xFF181A20 : Color.WHITE);

            accentPaint.setStyle(Paint.Style.FILL);
            accentPaint.setColor(accentCol);

            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeW);
            borderPaint.setColor(dark ? Color.WHITE : Color.BLACK);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // A stroke is centered on its path, so moving the rectangle in by half the stroke
            // keeps the whole border inside the bounds. With a 2px stroke on bounds 0..100, the
            // rect spans 1..99.
            float inset = strokeW / 2f;
            RectF rect = new RectF(
                    b.left + inset, b.top + inset, b.right - inset, b.bottom - inset);
            float h = rect.height();
            float w = rect.width();
            // If the bounds are no bigger than the stroke, the rectangle is empty or inverted and
            // nothing is drawn.
            if (h <= 0 || w <= 0) return;

            Path border = new Path();
            border.addRoundRect(rect, radius, radius, Path.Direction.CW);

            // Clipping to the rounded outline trims the square fill and the wedge corner to the
            // rounded shape. The state is restored before the border, so the stroke itself is not
            // clipped.
            int save = canvas.save();
            canvas.clipPath(border);
            canvas.drawRect(rect, bgPaint);

            // Клин у левого края: от верхнего левого угла к нижней кромке.
            if (accentCol != 0) {
                // The wedge's bottom width is the smaller of 42% of the width and 90% of the
                // height. For w=100 and h=30 that is min(42, 27) = 27, a triangle from the
                // top-left corner to 27px along the bottom. An accent color of 0 skips the wedge.
                float diagLen = Math.min(w * 0.42f, h * 0.90f);
                Path accent = new Path();
                accent.moveTo(rect.left, rect.top);
                accent.lineTo(rect.left + diagLen, rect.bottom);
                accent.lineTo(rect.left, rect.bottom);
                accent.close();
                canvas.drawPath(accent, accentPaint);
            }
            canvas.restoreToCount(save);

            // The border uses the same inset rectangle and radius as the clip, so it covers the
            // clipped edge.
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }

        @Override
        public void setAlpha(int a) {
            bgPaint.setAlpha(a);
            accentPaint.setAlpha(a);
            borderPaint.setAlpha(a);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            bgPaint.setColorFilter(cf);
            accentPaint.setColorFilter(cf);
            borderPaint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners leave transparent pixels and the
            // paints can carry alpha.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
