/*
 * Runnable that switches the outer screen to demands, marks the view non-archived, refreshes tab
 * titles, then reloads posts using the current login, password and user token.
 */
package com.velvotra.info.admin;

import com.velvotra.info.admin.nav.top_tabs;
import com.velvotra.info.demand.list_loader;

// Switches to the demands section and reloads the non-archived list
public final class DemandsReloader implements Runnable {
    public final main owner;

    public DemandsReloader(main owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.switchSection("demands", false);
        // Set before updateTabTitles so the titles reflect the non-archived view; loadPosts gets
        // the same "0".
        owner.view_archive = "0";
        top_tabs.updateTabTitles(owner);
        list_loader.loadPosts(owner, main.getCurrentLogin(owner), main.getCurrentPass(owner), "0", main.user_token);
    }
}
