/*
 * Inflates the app's layouts and checks that the views the activities look up by ID exist with the
 * types the code casts them to. It also checks that a few generated resource IDs keep fixed
 * values.
 */
package com.velvotra.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * Wraps the application in the app theme so that theme attributes used by the layout resolve
     * during inflation. A null parent means no layout params from a container are applied.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_IntercomDemand))
                .inflate(layout, null);
    }

    @Test
    public void adminMainHoldsTheViewsThatTheCodeLooksUp() {
        // its fragment container names the demands fragment, which needs a FragmentActivity
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before inflating for the same reason as in inflate(). The activity
        // supplies the FragmentActivity that the embedded fragment needs.
        a.setTheme(R.style.Theme_IntercomDemand);
        View root = LayoutInflater.from(a).inflate(R.layout.activity_main, null);
        assertTrue(root.findViewById(R.id.admin_bottom_bar) instanceof FrameLayout);
        assertTrue(root.findViewById(R.id.extra_section_container) instanceof FrameLayout);
        View demands = root.findViewById(R.id.demands_section_root);
        // These are the three tabs of the demands section: add, active and archive.
        for (int id : new int[]{R.id.tab_demands_add, R.id.tab_demands_active, R.id.tab_demands_archive}) {
            assertTrue(demands.findViewById(id) instanceof TextView);
        }
        assertTrue(demands.findViewById(R.id.customRecyclerView) instanceof RecyclerView);
        // Only the presence of the fragment container is checked, not its view type.
        assertTrue(demands.findViewById(R.id.fragment_container_view) != null);
    }

    @Test
    public void demandInfoHoldsItsTextInsideAParentForTheBackButton() {
        View text = inflate(R.layout.activity_info_demand).findViewById(R.id.info_user);
        assertTrue(text instanceof TextView);
        // The back button is expected to sit in the same parent as the text, so the text must have
        // a ViewGroup parent.
        assertTrue(text.getParent() instanceof android.view.ViewGroup);
    }

    /**
     * The generated IDs are compared with fixed numbers. Any change to the resources that shifts
     * these IDs makes this test fail.
     */
    @Test
    public void resourcesKeepTheFirstCommitsIds() {
        assertEquals(2131034853, R.color.neon);
        assertEquals(2131492894, R.layout.activity_main);
        assertEquals(2131165365, R.drawable.logo_intercom_original);
        assertEquals(2131296419, R.id.customRecyclerView);
    }
}
