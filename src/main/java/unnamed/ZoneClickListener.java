/*
 * A zone tile of the account form: the tapped zone becomes the selected one and the tiles are
 * highlighted again.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.add_account.zones_ui;

import java.util.List;

public final class ZoneClickListener implements View.OnClickListener {
    public final int[] selected;
    public final int zoneId;
    public final AppCompatActivity activity;
    public final List tiles;

    public ZoneClickListener(int[] selected, int zoneId, AppCompatActivity activity, List tiles) {
        this.selected = selected;
        this.zoneId = zoneId;
        this.activity = activity;
        this.tiles = tiles;
    }

    @Override
    public void onClick(View v) {
        selected[0] = zoneId;
        zones_ui.highlightSelectedZone(activity, tiles, zoneId);
    }
}
