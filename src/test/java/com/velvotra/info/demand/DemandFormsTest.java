package com.velvotra.info.demand;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.info.R;
import com.velvotra.info.admin.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DemandFormsTest {

    @Before
    public void login() throws Exception {
        staff();
    }

    /** The first card of main's active demands, once there are count of them. */
    private static View firstCard(main m, int count) {
        RecyclerView list = m.findViewById(R.id.customRecyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layout(list);
        return list.getChildAt(0);
    }

    private static main open() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void contractFillsTheFormAndTheNewDemandShowsInTheList() {
        add a = Robolectric.buildActivity(add.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        click(root, "Добавить заявку");
        assertEquals("Укажите ФИО или номер договора", ShadowToast.getTextOfLatestToast());
        type(root, "Номер договора", "10001");
        later(300);
        EditText fio = field(root, "Введите ФИО абонента");
        await(() -> fio.getText().toString().equals("Петров Пётр Петрович"));
        type(root, "Примечание к заявке", "Не работает роутер");
        click(root, "Добавить заявку");
        await(a::isFinishing);
        View card = firstCard(open(), 4);
        assertNotNull(find(card, "Петров Пётр Петрович"));
        assertNotNull(find(card, "Не работает роутер"));
    }

    @Test
    public void anEditedDemandIsSavedAndShownInTheList() {
        main m = open();
        click(firstCard(m, 3), "✏️");
        edit e = Robolectric.buildActivity(edit.class, shadowOf(m).getNextStartedActivity()).setup().get();
        View root = e.findViewById(android.R.id.content);
        type(root, "Введите ФИО абонента", "Волкова Мария Петровна");
        click(root, "Сохранить изменения");
        await(e::isFinishing);
        assertNotNull(find(firstCard(open(), 3), "Волкова Мария Петровна"));
    }
}
