/*
 * Makes a span of text open the phone dialer for its number, drawn in the theme's phone color and
 * underlined only when asked.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velvotra.info.general.theme_palette;

class PhoneClickSpan extends ClickableSpan {
        private final Context ctx;
        private final String rawTel;
        private final boolean underline;

        PhoneClickSpan(Context ctx, String rawTel, boolean underline) {
            this.ctx = ctx;
            this.rawTel = rawTel;
            this.underline = underline;
        }

        @Override public void onClick(View view) {
            // Everything but digits and plus signs is stripped, so "+7 (999) 999-99-99" dials
            // "+79999999999". ACTION_DIAL only opens the dialer and places no call.
            Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + rawTel.replaceAll("[^\\d+]", "")));
            ctx.startActivity(it);
        }
        @Override public void updateDrawState(TextPaint ds) {
            ds.setColor(theme_palette.getPhoneColor(ctx));
            ds.setUnderlineText(underline);
        }
    }
