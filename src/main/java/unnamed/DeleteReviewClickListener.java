/*
 * Confirms deleting a review: asks the server, and on success MultiCallback2 kind 8 removes its card
 * and updates the count.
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
    public final ErrorMessage onDeleted;

    public DeleteReviewClickListener(int id, main activity, LinearLayout list, LinearLayout card, ErrorMessage onDeleted) {
        this.id = id;
        this.activity = activity;
        this.list = list;
        this.card = card;
        this.onDeleted = onDeleted;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> p = new HashMap<>();
        p.put("action", "polls");
        p.put("sub", "del");
        p.put("id", String.valueOf(id));
        api.request(activity, p, new MultiCallback2(activity, list, card, onDeleted, (byte) 8));
    }
}
