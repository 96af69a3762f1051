/*
 * Stand-in for a merged library callback class (built with an owner and a kind); plain. Kind 4 is a
 * bottom sheet's callback, so it is one; the sheet's state changes reach it and do nothing here.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CallbackTask extends BottomSheetBehavior.BottomSheetCallback {
    public final Object owner;
    public final byte kind;

    public CallbackTask(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
