/*
 * Maps action 0 to search, 1 to polls and any other value to logout. When a MainNavigator is
 * present, every action goes to its target.switchSection with that screen name. Without one, the
 * activity saves the screen as the last page and starts or finishes activities itself. Logout in
 * that case clears the session directly.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velvotra.info.abonent.search.search;
import com.velvotra.info.admin.logout;
import com.velvotra.info.admin.main;
import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.last_page;

/**
 * Handles the admin navigation buttons: search, polls and logout.
 */
public final class NavigationClickListener
        implements View.OnClickListener {
    public final byte action;
    public final MainNavigator host;
    public final Activity activity;

    public NavigationClickListener(MainNavigator host, Activity activity, byte action) {
        this.action = action;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte actionType = action;
        Activity ctx = activity;
        MainNavigator nav = host;

        switch (actionType) {
            case 0:
                if (nav != null) {
                    nav.target.switchSection("search", true);
                } else if (!(ctx instanceof search)) {
                    last_page.saveLastPage(ctx, "search", "", "");
                    nav_bottom.openScreen(ctx, search.class);
                }
                return;
            case 1:
                if (nav != null) {
                    nav.target.switchSection("polls", true);
                    return;
                }

                last_page.saveLastPage(ctx, "polls", "", "");
                Intent intent = new Intent(ctx, main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The custom animation with resources 0 and 0 opens admin main with no enter or
                // exit animation.
                ctx.startActivity(intent, ActivityOptions.makeCustomAnimation(ctx, 0, 0).toBundle());
                // The current activity is finished only when it is not main itself, so the screen
                // just brought forward is never closed. On API 34 and up, the close animation is
                // removed before finishing.
                if (!(ctx instanceof main)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        ActivityTransitionCompat.removeCloseAnimation(ctx);
                    }
                    ctx.finish();
                }
                return;
            default:
                if (nav != null) {
                    nav.target.switchSection("logout", true);
                } else {
                    logout.clearSession(ctx);
                }
        }
    }
}
