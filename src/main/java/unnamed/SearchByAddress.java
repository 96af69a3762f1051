/*
 * The embedded search's run on the keyboard's done action: searches with the query field's text,
 * the contract lookup on.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velvotra.info.abonent.search.prefill;

public final class SearchByAddress implements Runnable {
    public final Activity activity;
    public final EditText query;
    public final LinearLayout results;

    public SearchByAddress(Activity activity, EditText query, LinearLayout results) {
        this.activity = activity;
        this.query = query;
        this.results = results;
    }

    @Override
    public void run() {
        prefill.submitSearch(activity, query, results, true);
    }
}
