/*
 * Stand-in for the builder interface behind AndroidX's ContentInfoCompat.Builder (package-private
 * in androidx.core): link URI and extras set on content that is then built.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ContentInfoBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
