/*
 * The company's contacts and requisites on the about tab: the text kept by the server (lines, or
 * simple HTML) under the logo, with phone numbers, e-mail addresses and web links made tappable.
 */
package com.velvotra.info.pc;

import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import unnamed.LogoImageGetter;

public class about {
    public static void setFormattedText(main activity, TextView view, String text) {
        // Every <img> tag draws the logo; one is put before the text.
        String html = "<img src=\"logo\"/><br/>" + text.trim().replace("\n", "<br/>");
        view.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, new LogoImageGetter(activity), null));
        Linkify.addLinks(view, Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
    }
}
