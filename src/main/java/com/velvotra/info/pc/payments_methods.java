/*
 * Opens a payment page in a WebView shown inside a dialog titled with the amount. Web links load
 * inside the view. Any other scheme is handed to an external app, with a toast when that fails.
 * When the dialog is dismissed, a DialogDismissListener receives the WebView and navHost.
 */
package com.velvotra.info.pc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import unnamed.DialogDismissListener;
import unnamed.NavigationHost;

public class payments_methods {
    public static void showPaymentWebDialog(main activity, String amount, String url, NavigationHost navHost) {
        WebView wv = new WebView(activity);
        WebSettings s = wv.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest req) {
                Uri uri = req.getUrl();
                String scheme = uri.getScheme() != null ? uri.getScheme().toLowerCase() : "";
                // Обычный http/https — грузим внутри WebView
                if ("http".equals(scheme) || "https".equals(scheme)) return false;
                // Прочие схемы — открываем внешним приложением
                try {
                    // intent: links are parsed into the Intent they describe. Every other non-web
                    // scheme becomes a plain view intent for the URI.
                    Intent intent = "intent".equals(scheme)
                            ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                            : new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector leaves the target to be resolved from
                    // action, data and categories rather than from a class named inside the link.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    activity.startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(activity, "Приложение банка не установлено на устройстве", Toast.LENGTH_SHORT).show();
                }
                // True is returned even after a failure, so the WebView never tries to load the
                // non-web scheme itself.
                return true;
            }
        });
        wv.loadUrl(url);

        Dialog dlg = new AlertDialog.Builder(activity)
                .setTitle(amount)
                .setView(wv)
                .setPositiveButton("Закрыть", null)
                .create();
        dlg.setOnDismissListener(new DialogDismissListener(wv, navHost));
        dlg.show();
        // Clearing these flags after show() lets the soft keyboard open for input fields in the
        // page.
        if (dlg.getWindow() != null) dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
