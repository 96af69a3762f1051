/*
 * Tests the demand add and edit forms from start to finish. Each form is filled and saved, and the
 * result is checked by opening a fresh staff main and reading its list, or by posting straight to
 * the backend and reading its JSON. Each test expects three active demands at its start and four
 * after adding one.
 */
package com.velvotra.info.demand;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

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
        // Laying out the list once the count matches makes RecyclerView attach its children, so
        // getChildAt(0) returns the top card and not null.
        RecyclerView list = m.findViewById(R.id.customRecyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        layout(list);
        return list.getChildAt(0);
    }

    /**
     * A new main loads the demands again, so its list shows what the forms saved.
     */
    private static main open() {
        return Robolectric.buildActivity(main.class).setup().get();
    }

    @Test
    public void contractFillsTheFormAndTheNewDemandShowsInTheList() {
        add a = Robolectric.buildActivity(add.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        click(root, "Добавить заявку");
        // A submission with neither a name nor a contract is refused with a toast.
        assertEquals("Укажите ФИО или номер договора", ShadowToast.getTextOfLatestToast());
        type(root, "Номер договора", "10001");
        // After the contract is typed, the name field has to fill itself with that contract's
        // subscriber; the test never types a name.
        later(300);
        EditText fio = field(root, "Введите ФИО абонента");
        await(() -> fio.getText().toString().equals("Петров Пётр Петрович"));
        type(root, "Примечание к заявке", "Не работает роутер");
        click(root, "Добавить заявку");
        // The add screen finishes once the demand is saved, so a fresh main is opened to find it
        // at the top of four cards.
        await(a::isFinishing);
        View card = firstCard(open(), 4);
        assertNotNull(find(card, "Петров Пётр Петрович"));
        assertNotNull(find(card, "Не работает роутер"));
    }

    @Test
    public void anEditedDemandIsSavedAndShownInTheList() {
        main m = open();
        click(firstCard(m, 3), "✏️");
        // The intent produced by the pencil chip is used to build edit exactly as the list would
        // start it.
        edit e = Robolectric.buildActivity(edit.class, shadowOf(m).getNextStartedActivity()).setup().get();
        View root = e.findViewById(android.R.id.content);
        type(root, "Введите ФИО абонента", "Волкова Мария Петровна");
        click(root, "Сохранить изменения");
        await(e::isFinishing);
        assertNotNull(find(firstCard(open(), 3), "Волкова Мария Петровна"));
    }

    @Test
    public void editingFromTheListKeepsTheFieldsItDoesNotChangeAndStoresThoseItDoes() throws Exception {
        main m = open();
        firstCard(m, 3);
        RecyclerView list = m.findViewById(R.id.customRecyclerView);
        // #101, the oldest, is the last card: only its comment changes
        click(list.getChildAt(2), "✏️");
        edit e = Robolectric.buildActivity(edit.class, shadowOf(m).getNextStartedActivity()).setup().get();
        View form = e.findViewById(android.R.id.content);
        // once the types have come, the demand's own type stays chosen
        await(() -> of(form, Spinner.class).getCount() > 1);
        type(form, "Примечание к заявке", "Нет интернета весь день");
        click(form, "Сохранить изменения");
        await(e::isFinishing);
        // #102: the entrance and the type change
        click(list.getChildAt(1), "✏️");
        edit e2 = Robolectric.buildActivity(edit.class, shadowOf(m).getNextStartedActivity()).setup().get();
        View root = e2.findViewById(android.R.id.content);
        type(root, "№ подъезда", "5");
        Spinner kind = await(() -> of(root, Spinner.class));
        await(() -> kind.getCount() > 1);
        // Position 3 in the loaded type list is the choice that the final check expects to be
        // stored as type 4.
        kind.setSelection(3);
        click(root, "Сохранить изменения");
        await(e2::isFinishing);
        // The backend's own demand list is read as JSON text, so stored fields are checked and not
        // only what a card shows.
        String demands = post("/_mobile_demand/posts.php", "login=admin&pass=admin2026&view_archive=0");
        // #101 keeps its phone, address, entrance, floor and empty coordinates and changes only
        // its comment. #102 gets entrance 5 and type 4 while keeping its floor, coordinates and
        // comment.
        assertTrue(demands, demands.contains("\"home_phone\":\"8332123456\",\"street_id\":\"2\",\"dom\":\"7\",\"body\":\"а\",\"kv\":\"31\","
                + "\"ent\":\"2\",\"floor\":\"3\",\"coordinates\":\"\",\"comment\":\"Нет интернета весь день\",\"type\":\"2\""));
        assertTrue(demands, demands.contains("\"ent\":\"5\",\"floor\":\"4\",\"coordinates\":\"58.6105, 49.662\",\"comment\":\"Подключение 100 Мбит\",\"type\":\"4\""));
    }
}
