/*
 * Copies fresh base and region items into the lists behind two spinners, then tells each adapter
 * to redraw and restores the selection. Because the target lists are refilled in place, any
 * adapter holding those same list objects sees the new items.
 */
package unnamed;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public final class SpinnerRefresher implements Runnable {
    /**
     * Names and ids travel in parallel lists. Each pair must have the same length so that one
     * index refers to the same entry in both.
     */
    public final ArrayList baseTarget, baseIdTarget, baseSource, baseIdSource;
    public final ArrayAdapter adapterBase;
    public final Spinner spinBase;
    public final int pos_base;
    public final ArrayList regionTarget, regionSource, regionIdTarget, regionIdSource;
    public final ArrayAdapter adapterRegion;
    public final Spinner spinRegion;
    public final int pos_region;
    
    public SpinnerRefresher(
        ArrayList baseTarget, ArrayList baseIdTarget, ArrayList baseSource, ArrayList baseIdSource,
        ArrayAdapter adapterBase, Spinner spinBase, int pos_base,
        ArrayList regionTarget, ArrayList regionSource, ArrayList regionIdTarget, ArrayList regionIdSource,
        ArrayAdapter adapterRegion, Spinner spinRegion, int pos_region
    ) {
        this.baseTarget = baseTarget;
        this.baseIdTarget = baseIdTarget;
        this.baseSource = baseSource;
        this.baseIdSource = baseIdSource;
        this.adapterBase = adapterBase;
        this.spinBase = spinBase;
        this.pos_base = pos_base;
        this.regionTarget = regionTarget;
        this.regionSource = regionSource;
        this.regionIdTarget = regionIdTarget;
        this.regionIdSource = regionIdSource;
        this.adapterRegion = adapterRegion;
        this.spinRegion = spinRegion;
        this.pos_region = pos_region;
    }
    
    @Override
    public final void run() {
        // The lists are refilled before notifyDataSetChanged, so the adapter redraws from the
        // complete new data. The selection is set last so that it indexes into the new list.
        baseTarget.clear();
        baseIdTarget.clear();
        baseTarget.addAll(baseSource);
        baseIdTarget.addAll(baseIdSource);
        adapterBase.notifyDataSetChanged();
        spinBase.setSelection(pos_base);
        
        // An empty region source leaves the region spinner's old items and selection as they were,
        // instead of clearing them.
        if (!regionSource.isEmpty()) {
            regionTarget.clear();
            regionIdTarget.clear();
            regionTarget.addAll(regionSource);
            regionIdTarget.addAll(regionIdSource);
            adapterRegion.notifyDataSetChanged();
            spinRegion.setSelection(pos_region);
        }
    }
}
