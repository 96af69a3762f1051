/*
 * Stand-in for the parcelable creator that the build merged for saved view states; kind 1 (the
 * only one used) makes a CheckedSavedState.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<CheckedSavedState> {
    public SavedStateCreator(byte kind) {
    }

    @Override
    public CheckedSavedState createFromParcel(Parcel source) {
        return new CheckedSavedState(source);
    }

    @Override
    public CheckedSavedState[] newArray(int size) {
        return new CheckedSavedState[size];
    }
}
