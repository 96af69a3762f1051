/*
 * Street picker callback that stores the chosen street in element 0 of a caller-owned array; every
 * kind does the same store.
 */
package unnamed;

import com.velvotra.info.abonent.address.street;

public final  class StreetSelectionListener implements street.OnStreetSelected {
    public final byte kind;
    /**
     * The caller reads element 0 after the callback, so the array needs at least one slot.
     */
    public final String[] result;

    @Override
    public final void onStreetSelected(String street) {
        switch (this.kind) {
            default: {
                this.result[0] = street;
                return;
            }
            case 0:
        }
        this.result[0] = street;
    }

    public StreetSelectionListener(String[] result, byte kind) {
        this.kind = kind;
        this.result = result;
    }
}
