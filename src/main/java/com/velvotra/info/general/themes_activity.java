/*
 * Hosts the theme settings screen. onCreate sets the title, then lets themes_page.showThemePage
 * build the scrollable page and install it as content. When the activity is started with the
 * from_admin extra, it re-parents that page into an admin bottom-navigation wrapper. The order is
 * required: the page must already be child 0 of android.R.id.content before it can be taken out
 * and wrapped.
 */
package com.velvotra.info.general;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.admin.nav.nav_bottom;

import unnamed.TargetAction;

public class themes_activity extends AppCompatActivity {

    // ====================================================================================================
    // ГЛАВНЫЙ ЭКРАН НАСТРОЕК ТЕМ (Отрисовка со скроллом)
    // ====================================================================================================
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Оформление и темы");
        }

        // showThemePage reads the same extra on its own to leave out the back button and insets,
        // so both places must agree on its name.
        boolean fromAdmin = getIntent().getBooleanExtra("from_admin", false);

        // Устанавливаем контент
        themes_page.showThemePage(this, new TargetAction(this, (byte) 19));

        if (fromAdmin) {
            // Ищем текущий контент-контейнер и оборачиваем его в навигационную панель.
            View contentView = findViewById(android.R.id.content);
            if (contentView instanceof ViewGroup) {
                ViewGroup contentGroup = (ViewGroup) contentView;
                // With no child (showThemePage failed to set content), the wrapping step is
                // skipped and the activity keeps whatever it has.
                if (contentGroup.getChildCount() > 0) {
                    View oldContent = contentGroup.getChildAt(0);
                    // The view must be detached first, because a View that already has a parent
                    // cannot be added to the nav-bar wrapper.
                    contentGroup.removeView(oldContent);

                    LinearLayout finalRoot = nav_bottom.wrapWithNavBar(this, oldContent, "themes");
                    setContentView(finalRoot);
                    // Insets go on the wrapper here because showThemePage skips them in admin
                    // mode.
                    layout.applyWindowInsets(finalRoot);
                }
            }
        }
    }
}
