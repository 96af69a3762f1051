package com.velvotra.info.abonent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvotra.info.abonent.search.search;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends StaffAppTest {

    @Test
    public void filtersNarrowAndOrderTheListAndAResultOpensItsCard() {
        search s = Robolectric.buildActivity(search.class).setup().get();
        View r = root(s);
        await(() -> text(r, "В сети") != null && text(r, "3 (60%)") != null);
        text(r, "main").performClick();
        await(() -> text(r, "2 (67%)") != null);
        text(r, "В сети").performClick();
        await(() -> text(r, "2 (100%)") != null && text(r, "10004") == null);
        text(r, "В сети").performClick();
        for (View v : views(r)) if (v.getClass().getSimpleName().equals("SortToggleView")) v.performClick();
        await(() -> text(r, "10004") != null);
        assertEquals("10005", text(r, "1000").getText().toString());

        EditText street = find(r, EditText.class, "Улица");
        street.setText("Ленин");
        text(r, "ул. Ленина").performClick();
        await(() -> text(r, "10004") == null && text(r, "10001") != null);

        EditText query = find(r, EditText.class, "Договор, ФИО");
        query.setText("Петров");
        await(() -> text(r, "1 (100%)") != null);
        ((View) text(r, "10001").getParent().getParent()).performClick();
        assertEquals("10001", shadowOf(s).getNextStartedActivity().getStringExtra("ip"));

        text(r, "✕").performClick();
        query.setText("10002");
        await(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent card = shadowOf(s).getNextStartedActivity();
        assertEquals(detail.class.getName(), card.getComponent().getClassName());
        assertEquals("10002", card.getStringExtra("ip"));
    }
}
