package com.velvotra.info.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvotra.info.R;
import com.velvotra.info.admin.Staff;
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
        Staff.login();
    }

    /** The first card of main's active demands, once there are count of them. */
    private static View firstCard(main m, int count) throws Exception {
        RecyclerView list = m.findViewById(R.id.customRecyclerView);
        Staff.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        Staff.layout(list);
        return list.getChildAt(0);
    }

    private static main open() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void contractFillsTheFormAndTheNewDemandShowsInTheList() throws Exception {
        add a = Robolectric.buildActivity(add.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        Staff.click(root, "Добавить заявку");
        assertEquals("Укажите ФИО или номер договора", ShadowToast.getTextOfLatestToast());
        Staff.field(root, "Номер договора").setText("10001");
        EditText fio = Staff.field(root, "Введите ФИО абонента");
        Staff.await(() -> fio.getText().toString().equals("Петров Пётр Петрович"));
        Staff.field(root, "Примечание к заявке").setText("Не работает роутер");
        Staff.click(root, "Добавить заявку");
        Staff.await(a::isFinishing);
        View card = firstCard(open(), 4);
        assertTrue(Staff.shows(card, "Петров Пётр Петрович") && Staff.shows(card, "Не работает роутер"));
    }

    @Test
    public void anEditedDemandIsSavedAndShownInTheList() throws Exception {
        main m = open();
        Staff.click(firstCard(m, 3), "✏️");
        edit e = Robolectric.buildActivity(edit.class, shadowOf(m).getNextStartedActivity()).setup().get();
        View root = e.findViewById(android.R.id.content);
        Staff.field(root, "Введите ФИО абонента").setText("Волкова Мария Петровна");
        Staff.click(root, "Сохранить изменения");
        Staff.await(e::isFinishing);
        assertTrue(Staff.shows(firstCard(open(), 3), "Волкова Мария Петровна"));
    }
}
