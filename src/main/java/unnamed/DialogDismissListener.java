/*
 * When the payment page's dialog closes: the page is dropped and the cabinet loads again, so a
 * payment made there shows in the balance.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebView;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final WebView page;
    public final NavigationHost host;

    public DialogDismissListener(WebView page, NavigationHost host) {
        this.page = page;
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        page.destroy();
        host.run();
    }
}
