/*
 * Makes a span of text open the detail activity with cleanNum under the extra key "ip". It is
 * always drawn underlined in the color given at construction.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velvotra.info.abonent.detail;

class DetailClickSpan extends ClickableSpan {
        private final Context ctx;
        private final int numColor;
        private final String cleanNum;

        DetailClickSpan(Context ctx, int numColor, String cleanNum) {
            this.ctx = ctx;
            this.cleanNum = cleanNum;
            this.numColor = numColor;
        }

        @Override public void onClick(View view) {
            Intent it = new Intent(ctx, detail.class);
            // cleanNum is passed exactly as given, and this span does no cleaning of its own.
            it.putExtra("ip", cleanNum);
            ctx.startActivity(it);
        }

        @Override public void updateDrawState(TextPaint ds) {
            ds.setColor(numColor);
            ds.setUnderlineText(true);
        }
    }
