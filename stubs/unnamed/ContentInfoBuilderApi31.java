/*
 * Stand-in for ContentInfoCompat's platform-backed builder from API 31 (package-private in
 * androidx.core); here it builds the same way as the compat builder, from clip and source.
 */
package unnamed;

import android.content.ClipData;

public class ContentInfoBuilderApi31 extends ContentInfoBuilderCompat {
    public ContentInfoBuilderApi31(ClipData clip, int source) {
        this.clip = clip;
        this.source = source;
    }
}
