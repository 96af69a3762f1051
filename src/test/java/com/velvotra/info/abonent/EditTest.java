package com.velvotra.info.abonent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;

public class EditTest extends StaffAppTest {

    static JSONObject user(String ip) {
        try {
            return server(ip).getJSONObject("user");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void sectionsSaveByThemselvesAndAnInvalidDateIsRefused() {
        detail d = card("10003");
        View r = root(d);
        tab(d, "Паспорт");
        EditText birth = find(r, EditText.class, "Дата рождения");
        type(birth, "31.02.1990");
        assertNotNull(birth.getError());
        type(find(r, EditText.class, "Кем выдан"), "УФМС");
        later(1100);
        long until = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > until);
        assertEquals("", user("10003").optString("passport_who_give"));
        type(birth, "28.02.1990");
        later(1100);
        await(() -> user("10003").optString("passport_date_birth").equals("28.02.1990"));
        assertEquals("УФМС", user("10003").optString("passport_who_give"));

        d = card("10003");
        View c = root(d);
        type(field(c, "Комментарий"), "Без выходных");
        later(1100);
        await(() -> user("10003").optString("comments").equals("Без выходных"));
        type(field(c, "Расторжение"), "01.01.2027");
        await(() -> text(c, "Расторгнут") != null && user("10003").optString("termination_date").equals("01.01.2027"));

        tab(d, "Юр.лицо");
        type(field(c, "Название банка"), "Банк Вятка");
        later(1100);
        await(() -> user("10003").optString("company_bank_name").equals("Банк Вятка"));

        tab(d, "АдрПод");
        type(find(c, EditText.class, "Квартира"), "12");
        later(1100);
        await(() -> user("10003").optString("kv").equals("12"));

        View again = root(card("10003"));
        assertEquals("Без выходных", field(again, "Комментарий").getText().toString());
    }
}
