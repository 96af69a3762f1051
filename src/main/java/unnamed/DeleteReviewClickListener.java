/*
 * "Удалить" in the confirmation of a review's deletion on the staff's review list: the review goes
 * from the server, and ScreenUpdateCallback kind 8 takes its card off the list and counts one less.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.velvotra.info.abonent.api;
import com.velvotra.info.admin.main;

import java.util.HashMap;

public final class DeleteReviewClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final main activity;
    public final LinearLayout list;
    public final LinearLayout card;
    public final MultiRunnable counted;

    public DeleteReviewClickListener(int id, main activity, LinearLayout list, LinearLayout card, MultiRunnable counted) {
        this.id = id;
        this.activity = activity;
        this.list = list;
        this.card = card;
        this.counted = counted;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "polls");
        params.put("sub", "del");
        params.put("id", String.valueOf(id));
        api.request(activity, params, new ScreenUpdateCallback(activity, list, card, counted, (byte) 8));
    }
}
