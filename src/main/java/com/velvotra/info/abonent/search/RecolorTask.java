/*
 * Runs after a change in the filter bar that the text watcher rebuilt: applies the theme to the
 * search screen and runs the search again.
 */
package com.velvotra.info.abonent.search;

import com.velvotra.info.general.theme_recolor;

public final class RecolorTask implements Runnable {
    final SearchTextWatcher watcher;

    public RecolorTask(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        theme_recolor.applyTheme(watcher.screen);
        watcher.screen.runSearch(false);
    }
}
