/*
 * A zone tile of the add-account form: it becomes the chosen zone and the tiles are restyled.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.add_account.zones_ui;

import java.util.List;

public final class ZoneClickListener implements View.OnClickListener {
    public final int[] zone;
    public final int id;
    public final AppCompatActivity activity;
    public final List<LinearLayout> tiles;

    public ZoneClickListener(int[] zone, int id, AppCompatActivity activity, List<LinearLayout> tiles) {
        this.zone = zone;
        this.id = id;
        this.activity = activity;
        this.tiles = tiles;
    }

    @Override
    public final void onClick(View v) {
        zone[0] = id;
        zones_ui.highlightSelectedZone(activity, tiles, id);
    }
}
