/*
 * Stand-in for a merged class of the libraries: datatransport's backend-factory lookup (kind 28),
 * appcompat's progress-bar and edit-text helpers, its action-mode callback wrapper, and an Rx
 * observer. Plain: no backend factory is known here, and the helpers do nothing.
 */
package unnamed;

import android.util.AttributeSet;

import com.google.android.datatransport.cct.CctBackendFactory;

public class ActionCallbackHolder implements CompletionListener {
    public final byte kind;
    public Object first, second, third, wrapped;

    public ActionCallbackHolder(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    public ActionCallbackHolder(byte kind, Object first, boolean unused) {
        this(first, kind);
    }

    public ActionCallbackHolder(Object first, Object second, Object third) {
        this(first, (byte) 0);
        this.second = second;
        this.third = third;
    }

    public CctBackendFactory getBackendFactory(String backendName) {
        return null;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void onDestroyActionMode(Object mode) {
    }

    public void onPrepareActionMode(Object mode, MenuBuilder menu) {
    }
}
