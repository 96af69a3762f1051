/*
 * Handles navigation taps for two destinations, chosen by kind, and does nothing when the current
 * activity already is the destination. Kind 0 opens the app version screen through
 * nav_bottom.openScreen. Any other kind opens the themes screen with a "from_admin" flag and,
 * unless the current activity is the admin main screen, finishes the current one.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velvotra.info.admin.main;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.app_version;
import com.velvotra.info.general.themes_activity;

public final class NavItemClickListener implements View.OnClickListener {
    public final byte kind;
    public final Activity activity;

    public NavItemClickListener(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity instanceof app_version) break;
                nav_bottom.openScreen(activity, app_version.class);
                break;
            default:
                if (activity instanceof themes_activity) break;
                Intent intent = new Intent(activity, themes_activity.class);
                intent.putExtra("from_admin", true);
                // CLEAR_TOP, NO_ANIMATION and a custom animation of 0, 0 make the switch happen
                // without a transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, 0, 0).toBundle());
                // The admin main screen stays open beneath the themes screen; any other caller is
                // closed.
                if (activity instanceof main) break;
                // The close animation is removed through ActivityTransitionCompat before finish
                // only on API 34 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    ActivityTransitionCompat.removeCloseAnimation(activity);
                }
                activity.finish();
                break;
        }
    }
}
