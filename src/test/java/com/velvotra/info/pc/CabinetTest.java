/*
 * Runs the subscriber cabinet, pc's main, through its tabs and dialogs against the backend started
 * by server() before each test. Tests call login() and then open main with open(), which awaits
 * the activity's data before returning. They click by visible text and check the results on
 * screen, in m.data, in preferences, or by posting to the backend as an admin. Several tests also
 * open staff screens, such as the reviews section or a subscriber card, to check the same record
 * from the staff side.
 */
package com.velvotra.info.pc;

import static com.velvotra.info.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotra.info.Auth;
import com.velvotra.info.general.host;
import com.velvotra.info.general.traffic_chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cabinet's jobs, each from its start, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CabinetTest {
    @Before
    public void startServer() throws Exception {
        server();
    }

    /**
     * Returns only after data has been awaited, so a test can read m.data and the first screen
     * straight away.
     */
    private static main open(Intent intent) {
        main m = Robolectric.buildActivity(main.class, intent).setup().get();
        await(() -> m.data);
        return m;
    }

    /**
     * Logs the contract in as user first; the main built afterwards works with that account.
     */
    private static main cabinet(String login, String pass) {
        login(login, pass, "user");
        return open(new Intent(RuntimeEnvironment.getApplication(), main.class));
    }

    @Test
    public void aSubscribersLoginOpensTheCabinetWithDataTariffAndTabs() {
        login("10002", "anna2002", "user");
        // Auth started with a stored user login forwards to the cabinet at once, and its intent is
        // then used to open main.
        Auth auth = Robolectric.buildActivity(Auth.class).setup().get();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(main.class.getName(), next.getComponent().getClassName());
        main m = open(next);
        assertEquals("📑10002 | Инфо", m.getSupportActionBar().getTitle().toString());
        View s = screen(m);
        assertNotNull(find(s, "Сидорова Анна Ивановна"));
        assertNotNull(find(s, "Баланс: -120.00 ₽"));
        assertNotNull(find(s, "Тариф: Макс 300 Мбит"));
        // 10% off 850 ₽, rounded to tens; the old price is struck through.
        assertTrue(find(s, "Со следующего списания").getText().toString().endsWith("850 ₽  770 ₽"));
        // Every tab label, including Обновить and Выход, must be present on the first screen.
        for (String tab : new String[]{"Инфо", "Тариф", "Платежи", "Оплата", "Сессии", "Автоплатёж", "Отзывы", "О нас", "Обновить", "Выход"}) {
            assertNotNull(tab, find(s, tab));
        }
    }

    @Test
    public void sessionsShowTheTableTotalsAndAMonthsFigures() {
        main m = cabinet("10001", "petrov1");
        click(screen(m), "Сессии");
        await(() -> find(screen(m), "Обновить список сессий"));
        assertNotNull(find(screen(m), "Начало"));
        assertNotNull(find(screen(m), "в сети"));
        assertNotNull(find(screen(m), "Итого"));
        // Окт picks October; the summary line containing (◄In must then begin with that month and
        // year.
        click(screen(m), "Окт");
        assertTrue(await(() -> find(screen(m), "(◄In")).getText().toString().startsWith("Окт 2026:"));
    }

    @Test
    public void aMonthOfAFewHundredMegabytesGetsItsChartsGridLabels() {
        main m = cabinet("10002", "anna2002");
        click(screen(m), "Сессии");
        await(() -> find(screen(m), "Обновить список сессий"));
        // 220 MB in December: the axis is drawn in megabytes, every 50
        View axis = null;
        // The axis is an inner class of traffic_chart; the loop keeps the last such view in the
        // tree.
        for (View v : views(screen(m))) if (v.getClass().getName().startsWith(traffic_chart.class.getName() + "$")) axis = v;
        List<String> labels = new ArrayList<>();
        // The canvas subclass records each drawText call instead of drawing, so the labels can be
        // compared as strings.
        axis.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }
        });
        // With 220 MB the grid stops at 200, which gives four labels every 50 MB, each with the m
        // suffix.
        assertEquals(Arrays.asList("50m", "100m", "150m", "200m"), labels);
    }

    @Test
    public void paymentsListTheHistoryAndAMethodOpensThePaymentPageWithItsAmount() {
        main m = cabinet("10002", "anna2002");
        click(screen(m), "Платежи");
        assertNotNull(await(() -> find(screen(m), "История платежей")));
        click(screen(m), "Оплата");
        click(screen(m), "Robokassa");
        // The amount dialog opens filled with 770, the discounted charge, and it is changed to 300
        // before OK.
        EditText amount = (EditText) await(() -> find(dialog(), "770"));
        amount.setText("300");
        ok();
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Robokassa (банковская карта): 300 ₽", shadowOf(page).getTitle().toString());
        WebView web = await(() -> of(page.getWindow().getDecorView(), WebView.class));
        // The page URL carries the payment type, the contract as ip and the sum typed in the
        // dialog.
        assertEquals(base + "/pay/?type=robo&ip=10002&sum=300", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aReviewIsSavedAndTheStaffDeleteItAfterAsking() {
        main m = cabinet("10002", "anna2002");
        click(screen(m), "Отзывы");
        // the first item's row: heading, ten score chips, comment
        ViewGroup item = (ViewGroup) await(() -> find(screen(m), "Интернет:")).getParent();
        ((ViewGroup) item.getChildAt(1)).getChildAt(7).performClick();
        // In a row of ten chips, index 7 is the eighth, so the heading reads 8 out of 10.
        assertEquals("Интернет:  8 / 10", ((TextView) item.getChildAt(0)).getText().toString());
        ((EditText) item.getChildAt(2)).setText("Всё хорошо");
        click(screen(m), "Сохранить отзыв");
        // Saving is complete once the reloaded data's review holds r1 = 8.
        await(() -> m.data.optJSONObject("review").optInt("r1") == 8);
        // the staff's review list: the review is there and goes after a confirmation
        login("admin", "admin2026", "admin");
        // Setting admin_screen to polls makes staff main open its reviews section directly.
        RuntimeEnvironment.getApplication().getSharedPreferences("last_route_prefs", 0).edit().putString("admin_screen", "polls").apply();
        Activity admin = Robolectric.buildActivity(com.velvotra.info.admin.main.class).setup().get();
        TextView count = await(() -> find(screen(admin), "Отзывов найдено: "));
        // "Отзывов найдено: " is seventeen characters long, so the number starts at index 17.
        int before = Integer.parseInt(count.getText().toString().substring(17));
        // The review text's grandparent is the review card, which holds the ✕ button.
        View card = (View) await(() -> find(screen(admin), "Всё хорошо")).getParent().getParent();
        click(card, "✕");
        ok();
        await(() -> find(screen(admin), "Всё хорошо") == null);
        // The same count view is updated in place and shows one fewer.
        assertEquals("Отзывов найдено: " + (before - 1), count.getText().toString());
    }

    @Test
    public void anAutopayIsCreatedShownAndCancelled() {
        main m = cabinet("10002", "anna2002");
        click(screen(m), "Автоплатёж");
        click(screen(m), "+ Создать автоплатёж");
        // The form is the open dialog: its amount field starts at 770 and is set to 700, and the
        // consent box must be ticked before OK.
        View form = dialog();
        ((EditText) find(form, "770")).setText("700");
        ((CheckBox) find(form, "Согласен")).setChecked(true);
        ok();
        // The cancel button's label carries the autopay's number after #.
        TextView cancel = await(() -> find(screen(m), "Отменить автоплатёж #"));
        assertNotNull(find(screen(m), "700 ₽"));
        assertNotNull(find(screen(m), "каждое 1-е число"));
        // Cancelling also asks for confirmation; afterwards the empty-list message shows.
        cancel.performClick();
        ok();
        await(() -> find(screen(m), "Подключённых автоплатежей нет."));
    }

    @Test
    public void aMobileNumberIsAddedConfirmedAndMadeMainAndAnotherDeleted() throws Exception {
        main m = cabinet("10001", "petrov1");
        // Kept so that a reload after the deletion can be told apart from the data the cabinet
        // opened with.
        JSONObject opened = m.data;
        click(screen(m), "Мобильные телефоны");
        EditText number = await(() -> of(dialog(), EditText.class));
        // nine digits after the mask's +7 are one short
        number.setText("912345678");
        click(dialog(), "Добавить номер");
        await(() -> "Неверный номер телефона".equals(ShadowToast.getTextOfLatestToast()));
        number.setText("");
        // Ten digits after the mask's +7 make a full number.
        number.setText("9005556677");
        click(dialog(), "Добавить номер");
        await(() -> find(dialog(), "+79005556677  (Не подтверждён)"));
        // The admin's card for 10001 includes the SMS sent to the new number, so the pattern reads
        // the four-digit code from it.
        String sms = post("/_mobile_demand/abonents/index.php", "login=admin&pass=admin2026&action=detail&ip=10001");
        Matcher code = Pattern.compile("9005556677: Код подтверждения: (\\d{4})").matcher(sms);
        assertTrue(code.find());
        // the new number's code row: field, OK, ✕
        ViewGroup row = (ViewGroup) ((ViewGroup) find(dialog(), "+79005556677").getParent()).getChildAt(1);
        ((EditText) row.getChildAt(0)).setText(code.group(1));
        // OK with the right code marks the number as confirmed.
        row.getChildAt(1).performClick();
        await(() -> find(dialog(), "+79005556677  (Подтверждён)"));
        click(dialog(), "Установить основным");
        await(() -> find(dialog(), "+79005556677  ★ Основной"));
        // In the older number's container, the second child's third view is its ✕.
        ViewGroup other = (ViewGroup) find(dialog(), "+79011112233").getParent();
        ((ViewGroup) other.getChildAt(1)).getChildAt(2).performClick();
        await(() -> find(dialog(), "+79011112233") == null);
        // the cabinet loads its data again after each action: the test ends once the load after the deletion has come
        await(() -> m.data != opened && !m.data.optJSONArray("mobiles").toString().contains("9011112233"));
    }

    @Test
    public void theTariffIsChangedToAPickedOneButNotToTheCurrentOne() {
        main m = cabinet("10001", "petrov1");
        click(screen(m), "Тариф");
        click(screen(m), "Сменить тариф");
        // Pressing change while the current tariff is still selected only shows a toast.
        await(() -> "Этот тариф уже подключён".equals(ShadowToast.getTextOfLatestToast()));
        click(screen(m), "Макс 300 Мбит");
        click(screen(m), "Сменить тариф");
        await(() -> find(screen(m), "✅ Макс 300 Мбит"));
        // The reloaded data's tarif must now carry gid g3, the id of the picked plan.
        assertEquals("g3", m.data.optJSONObject("tarif").optString("gid"));
    }

    @Test
    public void smsTimesArePickedInsteadOfAnyTimeAndSaved() throws Exception {
        main m = cabinet("10002", "anna2002");
        // 10002 starts with В любое время ticked.
        CheckBox any = (CheckBox) await(() -> find(screen(m), "В любое время"));
        assertTrue(any.isChecked());
        click(screen(m), "Время 1 (ЧЧ:ММ)");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 7:30 in the picker; OK writes it as 07:30 and unticks any time.
        picker.updateTime(7, 30);
        ok();
        assertEquals("07:30", find(screen(m), "Время 1 (ЧЧ:ММ)").getText().toString());
        assertTrue(!any.isChecked());
        click(screen(m), "Сохранить время SMS");
        await(() -> "Время SMS-уведомлений сохранено".equals(ShadowToast.getTextOfLatestToast()));
        String card = post("/_mobile_demand/abonents/index.php", "login=admin&pass=admin2026&action=detail&ip=10002");
        // The admin card must show any_time 0, the first time, and an empty second time.
        assertTrue(card, card.contains("\"any_time\":0,\"sms_time_1\":\"07:30\",\"sms_time_2\":\"\""));
    }

    @Test
    public void aProfileFieldAndThePasswordAreChangedAndTheNextStartLogsInWithIt() {
        main m = cabinet("10005", "volkova5");
        // 10005 has no phone, so the row reads не указан; tapping it opens a dialog with one
        // field.
        click(screen(m), "Телефон: не указан");
        ((EditText) of(dialog(), EditText.class)).setText("8332555444");
        ok();
        await(() -> find(screen(m), "Телефон: 8332555444"));
        click(screen(m), "Пароль: ");
        EditText pass = (EditText) of(dialog(), EditText.class);
        // Two characters fail the four-character minimum, and the same field is used again for the
        // second try.
        pass.setText("ab");
        ok();
        await(() -> "Пароль минимум 4 символа".equals(ShadowToast.getTextOfLatestToast()));
        pass.setText("newpass55");
        ok();
        // Nine dots for the nine characters of newpass55; the new password also replaces the one
        // in pc_prefs.
        await(() -> find(screen(m), "Пароль: •••••••••"));
        assertEquals("newpass55", RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", 0).getString("pass", ""));
        // A new main starts with the stored new password and reads the saved phone.
        main again = open(new Intent(RuntimeEnvironment.getApplication(), main.class));
        assertEquals("8332555444", again.data.optJSONObject("user").optString("phone"));
    }

    @Test
    public void theSubscriberSwitchesTheirPinOffAfterChangingThePassword() throws Exception {
        // pin_enabled is set first so that the cabinet offers to switch the PIN off.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putBoolean("pin_enabled", true).commit();
        main m = cabinet("10001", "petrov1");
        click(screen(m), "Пароль: ");
        ((EditText) of(dialog(), EditText.class)).setText("petrov22");
        ok();
        // Eight dots for petrov22.
        await(() -> find(screen(m), "Пароль: ••••••••"));
        click(screen(m), "Отключить PIN-код");
        await(() -> "PIN-код отключён".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getBoolean("pin_enabled", true));
        // Asked with the new password, the backend must report has_pin 0.
        assertTrue(post("/_mobile_pc/api.php", "login=10001&pass=petrov22").contains("\"has_pin\":0"));
        // The cabinet's data reloads as well, and the switch-off button disappears.
        await(() -> m.data.optInt("has_pin") == 0 && find(screen(m), "Отключить PIN-код") == null);
    }

    @Test
    public void anEndedContractShowsItsTerminationDateInsteadOfANextCharge() {
        main m = cabinet("10004", "kuzn4444");
        // 10004's contract has ended, so its termination date replaces the next-charge line.
        assertNotNull(find(screen(m), "Договор расторгнут: 01.06.2026"));
        assertNull(find(screen(m), "Со следующего списания"));
    }

    @Test
    public void aboutShowsTheCompanyAndUpdateComparesVersions() {
        main m = cabinet("10002", "anna2002");
        click(screen(m), "О нас");
        assertNotNull(await(() -> find(screen(m), "ИНН 4345000000")));
        click(screen(m), "Обновить");
        // The installed build number and the newer one on offer are both shown.
        assertNotNull(find(screen(m), "Установлена: 202612081828"));
        assertNotNull(find(screen(m), "Доступна новая версия 202612151200"));
    }

    @Test
    public void theStaffOpenASubscribersCabinetFromTheCardAndComeBackToItsTab() {
        login("admin", "admin2026", "admin");
        // Staff open 10002's card, whose ЛК button starts the cabinet for that contract.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), com.velvotra.info.abonent.detail.class).putExtra("ip", "10002");
        Activity detail = Robolectric.buildActivity(com.velvotra.info.abonent.detail.class, card).setup().get();
        click(screen(detail), "ЛК");
        main m = open(shadowOf(detail).getNextStartedActivity());
        assertNotNull(find(screen(m), "Сидорова Анна Ивановна"));
        // The Платежи tab is what the restarted staff app must restore.
        click(screen(m), "Платежи");
        // the staff's app started again reopens the card and, over it, the cabinet on that tab
        Activity admin = Robolectric.buildActivity(com.velvotra.info.admin.main.class).setup().get();
        // Intents come out in start order, so the cabinet's intent is taken first and the card's,
        // with ip 10002, second.
        Intent pc = shadowOf(admin).getNextStartedActivity();
        assertEquals("10002", shadowOf(admin).getNextStartedActivity().getStringExtra("ip"));
        main again = open(pc);
        assertEquals("📑10002 | Платежи", again.getSupportActionBar().getTitle().toString());
        assertNotNull(find(screen(again), "История платежей"));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheCabinet() {
        System.setProperty(host.SETTING, "http://127.0.0.1:1");
        login("10002", "anna2002", "user");
        main m = Robolectric.buildActivity(main.class).setup().get();
        await(() -> find(screen(m), "Ошибка соединения"));
        System.setProperty(host.SETTING, base);
        click(screen(m), "Повторить загрузку");
        await(() -> find(screen(m), "Сидорова Анна Ивановна"));
    }

    @Test
    public void aStoredPasswordTheServerRefusesLeavesForTheLoginScreen() {
        // A stored password the backend refuses sends the cabinet to Auth and clears the stored
        // pass.
        login("10002", "old-password", "user");
        main m = Robolectric.buildActivity(main.class).setup().get();
        Intent next = await(() -> shadowOf(m).getNextStartedActivity());
        assertEquals(Auth.class.getName(), next.getComponent().getClassName());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getString("pass", "?"));
    }

    @Test
    public void exitReturnsToTheLoginScreen() {
        main m = cabinet("10002", "anna2002");
        click(screen(m), "Выход");
        // ok() confirms leaving. The default preferences then hold an empty login, while pc_prefs
        // loses its login key entirely.
        ok();
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(Auth.class.getName(), next.getComponent().getClassName());
        assertTrue(m.isFinishing());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getString("login", "?"));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", 0).getString("login", null));
    }
}
