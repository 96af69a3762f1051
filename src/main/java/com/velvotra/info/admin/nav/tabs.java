/*
 * Section helpers of admin.main: the action bar title of a section, showing the demands list in
 * place of the extra container, and refreshing the unviewed badge of the bottom bar.
 */
package com.velvotra.info.admin.nav;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvotra.info.admin.main;
import com.velvotra.info.demand.list_loader;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme;

import unnamed.SpeedClickListener;

public class tabs {

    public static void selectTab(main a, String title) {
        if (a.getSupportActionBar() != null) a.getSupportActionBar().setTitle(title);
    }

    public static void showDemands(main a, View demandsRoot, FrameLayout extra, boolean reload,
                                   String viewArchive, String login, String pass, String token) {
        extra.removeAllViews();
        extra.setVisibility(View.GONE);
        demandsRoot.setVisibility(View.VISIBLE);
        selectTab(a, "Заявки");
        last_page.saveLastPage(a, "demands", viewArchive, "");
        top_tabs.updateTabTitles(a);
        if (reload) {
            top_tabs.showProgress(a);
            list_loader.loadPosts(a, login, pass, viewArchive, token);
        }
        theme.applyThemeMode(a);
    }

    // Сначала известное число, затем свежее с сервера
    public static void refreshBadge(main a, TextView[] badge) {
        if (badge[0] != null) new SpeedClickListener(badge[0], nav_fragment.getUnviewedCount(a)).run();
        nav_fragment.refreshCounts(a, badge[0]);
    }
}
