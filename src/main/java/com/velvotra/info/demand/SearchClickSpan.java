/*
 * Makes an address in text open the search activity, prefilled with the street id, the street name
 * and the house part as the query. The address is drawn underlined in the color given at
 * construction.
 */
package com.velvotra.info.demand;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velvotra.info.abonent.search.search;

    class SearchClickSpan extends ClickableSpan {
        private final Context ctx;
        private final String streetId;
        private final String street;
        private final String housePart;
        private final int addrColor;

        SearchClickSpan(Context ctx, String streetId, String street, String housePart, int addrColor) {
            this.ctx = ctx;
            this.streetId = streetId;
            this.street = street;
            this.housePart = housePart;
            this.addrColor = addrColor;
        }

        @Override public void onClick(View view) {
            Intent it = new Intent(ctx, search.class);
            it.putExtra("prefill_street_id", streetId);
            it.putExtra("prefill_street_name", street);
            it.putExtra("prefill_query", housePart);
            // prefill_no_online is always sent as the boolean true, while the other three extras
            // are the strings given at construction.
            it.putExtra("prefill_no_online", true);
            ctx.startActivity(it);
        }

        @Override public void updateDrawState(TextPaint ds) {
            ds.setColor(addrColor);
            ds.setUnderlineText(true);
        }
    }
