package com.velvotra.info.add_account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.admin.Staff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {
    @Test
    public void aContractAndPasswordCreateTheAccountAndOpenItsCard() throws Exception {
        Staff.login();
        main a = Robolectric.buildActivity(main.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        Staff.await(() -> Staff.shows(root, "main") && Staff.shows(root, "Основная"));
        Staff.click(root, "Создать");
        Staff.await(() -> Staff.shows(root, "Номер договора должен состоять ровно из 5 цифр."));
        Staff.field(root, "Номер договора").setText("10077");
        Staff.field(root, "Пароль").setText("secret77");
        Staff.click(root, "Создать");
        Staff.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(detail.class.getName(), card.getComponent().getClassName());
        assertEquals("10077", card.getStringExtra("ip"));
    }
}
