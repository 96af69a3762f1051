/* Stand-in for the function a fragment asks for its activity-result registry. */
package unnamed;

import androidx.activity.result.ActivityResultRegistry;

public interface RegistrySupplier {
    ActivityResultRegistry apply();
}
