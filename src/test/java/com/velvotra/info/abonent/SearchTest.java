/*
 * Drives the search screen against the server's data. It combines the status filter, the online
 * filter, the sort toggle, a street and a text query, checking the counters and the rows after
 * each step, and then checks which card a row or an exact contract number opens.
 */
package com.velvotra.info.abonent;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvotra.info.abonent.search.search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void filtersNarrowAndOrderTheListAndAResultOpensItsCard() throws Exception {
        staff();
        search s = Robolectric.buildActivity(search.class).setup().get();
        View r = screen(s);
        // The counter shows matches and their share. With 3 at 60%, the unfiltered total is 5.
        await(() -> find(r, "В сети") != null && find(r, "3 (60%)") != null);
        // the filter bar's badge, not a result row's: the bar has it once the meta reply came
        await(() -> find(search.getFilterBox(s), "main"));
        click(search.getFilterBox(s), "main");
        // Under the filter, 2 of 3 gives 67%.
        await(() -> find(r, "2 (67%)"));
        click(r, "В сети");
        // With online added, both remaining rows are online, at 100%.
        await(() -> find(r, "2 (100%)") != null && find(r, "10004") == null);
        click(r, "В сети");
        // The sort toggle is found by its simple class name.
        for (View v : views(r)) if (v.getClass().getSimpleName().equals("SortToggleView")) v.performClick();
        await(() -> find(r, "10004"));
        // No row reads exactly 1000, so find returns the first contract containing it. That means
        // 10005 heads the list after sorting.
        assertEquals("10005", find(r, "1000").getText().toString());

        type(r, "Улица", "Ленин");
        click(r, "ул. Ленина");
        await(() -> find(r, "10004") == null && find(r, "10001") != null);

        EditText query = type(r, "Договор, ФИО", "Петров");
        await(() -> find(r, "1 (100%)"));
        ((View) find(r, "10001").getParent().getParent()).performClick();
        assertEquals("10001", shadowOf(s).getNextStartedActivity().getStringExtra("ip"));

        // After the query is cleared, a full contract number opens its card without a click. peek
        // waits for the intent without taking it from the queue.
        click(r, "✕");
        query.setText("10002");
        await(() -> shadowOf(s).peekNextStartedActivity());
        Intent card = shadowOf(s).getNextStartedActivity();
        assertEquals(detail.class.getName(), card.getComponent().getClassName());
        assertEquals("10002", card.getStringExtra("ip"));
    }
}
