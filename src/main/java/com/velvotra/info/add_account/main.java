/*
 * Hosts the add-account screen. On creation it applies the window background, records this page as
 * last visited, titles the action bar with an up arrow, and shows the built form inside the bottom
 * navigation wrapper.
 */
package com.velvotra.info.add_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.admin.nav.nav_bottom;
import com.velvotra.info.general.last_page;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_switch;

public class main extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        theme_switch.applyWindowBackground(this);
        last_page.saveLastPage(this, "add_account", "", "");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Добавление учетки");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(nav_bottom.wrapWithNavBar(this, form.createAddAccountView(this), "add_account"));
        theme.applyThemeMode(this);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem i) {
        if (i.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, com.velvotra.info.admin.main.class);
            // The up arrow opens the admin main activity. CLEAR_TOP drops any activities above an
            // existing instance of it, and finish removes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(i);
    }
}
