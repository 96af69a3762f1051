/*
 * Static helper that passes zero enter and exit animation resources to the activity's
 * close-transition override.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityTransitionCompat {
    /** Disables the closing transition animation of the activity. */
    public static void removeCloseAnimation(Activity activity) {
        activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
    }
}
