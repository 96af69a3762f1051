/*
 * Stand-in for Glide's parcel file descriptor rewinder: holds the descriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

public class DescriptorRewinder implements Rewinder {
    public final ParcelFileDescriptor descriptor;

    public DescriptorRewinder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
