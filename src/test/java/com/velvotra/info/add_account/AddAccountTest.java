/*
 * Drives add_account's main after staff(): pressing Создать with empty fields must show the
 * five-digit contract message, and a contract with a password must start detail with that contract
 * as the ip extra.
 */
package com.velvotra.info.add_account;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvotra.info.abonent.detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {
    @Test
    public void aContractAndPasswordCreateTheAccountAndOpenItsCard() throws Exception {
        staff();
        main a = Robolectric.buildActivity(main.class).setup().get();
        View root = a.findViewById(android.R.id.content);
        await(() -> find(root, "main") != null && find(root, "Основная") != null);
        click(root, "Создать");
        await(() -> find(root, "Номер договора должен состоять ровно из 5 цифр."));
        // 10077 has exactly five digits, so the second press passes the check the first press
        // failed.
        type(root, "Номер договора", "10077");
        type(root, "Пароль", "secret77");
        click(root, "Создать");
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(detail.class.getName(), card.getComponent().getClassName());
        // The new card is opened by contract number: the ip extra carries 10077 just as it was
        // typed.
        assertEquals("10077", card.getStringExtra("ip"));
    }
}
