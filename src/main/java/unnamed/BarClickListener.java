/*
 * A tap on a month of the traffic chart: its summary goes to the chart's title and its bar is
 * highlighted.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.general.traffic_chart_grid;

import java.util.ArrayList;

public final class BarClickListener implements View.OnClickListener {
    public final TextView title;
    public final String summary;
    public final AppCompatActivity activity;
    public final ArrayList<View> bars;
    public final int index;

    public BarClickListener(TextView title, String summary, AppCompatActivity activity, ArrayList<View> bars, int index) {
        this.title = title;
        this.summary = summary;
        this.activity = activity;
        this.bars = bars;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        title.setText(summary);
        traffic_chart_grid.highlightBar(activity, bars, index);
    }
}
