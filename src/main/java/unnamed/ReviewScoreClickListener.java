/*
 * A score chip of one review item: keeps the score for the save button, shows it in the item's
 * heading and marks this chip alone in its row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.velvotra.info.pc.main;
import com.velvotra.info.pc.reviews_card;

public final class ReviewScoreClickListener implements View.OnClickListener {
    public final int[] scores;
    public final int index;
    public final int value;
    public final TextView heading;
    public final String description;
    public final main activity;
    public final TextView[] chips;

    public ReviewScoreClickListener(int[] scores, int index, int value, TextView heading, String description, main activity, TextView[] chips) {
        this.scores = scores;
        this.index = index;
        this.value = value;
        this.heading = heading;
        this.description = description;
        this.activity = activity;
        this.chips = chips;
    }

    @Override
    public final void onClick(View view) {
        scores[index] = value;
        heading.setText(description + ":  " + value + " / 10");
        for (int s = 1; s <= chips.length; s++) {
            reviews_card.applyStyle(activity, chips[s - 1], s == value);
            chips[s - 1].setTag(s == value ? "keep_text_color" : null);
        }
    }
}
