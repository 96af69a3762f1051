package com.velvotra.info.pc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotra.info.Auth;
import com.velvotra.info.general.host;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;

/** The cabinet's jobs, each from its start, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class CabinetTest {
    private String base;

    @Before
    public void startServer() throws Exception {
        base = Server.start(0);
        System.setProperty(host.SETTING, base);
    }

    /** A subscriber whose login is stored, as the login screen leaves it. */
    private static void loggedIn(String login, String pass) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("", 0).edit().putString("login", login).putString("pass", pass).putString("role", "user").apply();
        app.getSharedPreferences("pc_prefs", 0).edit().putString("login", login).putString("pass", pass).apply();
    }

    private static void staff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("login", "admin").putString("pass", "admin2026").putString("role", "admin").apply();
    }

    private static main open(Intent intent) {
        main m = Robolectric.buildActivity(main.class, intent).setup().get();
        until(() -> m.data != null ? m : null);
        return m;
    }

    private static main cabinet(String login, String pass) {
        loggedIn(login, pass);
        return open(new Intent(RuntimeEnvironment.getApplication(), main.class));
    }

    /** Runs the main looper until the server's replies have come and the condition holds. */
    private static <T> T until(Supplier<T> found) {
        for (long end = System.currentTimeMillis() + 20000; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = found.get();
            if (t != null) return t;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static List<View> views(View v) {
        List<View> l = new ArrayList<>();
        l.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(views(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    private static <T extends View> T of(View root, Class<T> type) {
        if (root != null) for (View v : views(root)) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    private static TextView find(View root, String text) {
        if (root != null) for (View v : views(root)) if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        return null;
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for a view with this text on the screen (or dialog) and taps it. */
    private static void tap(Supplier<View> root, String text) {
        TextView t = until(() -> find(root.get(), text));
        View v = t;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aSubscribersLoginOpensTheCabinetWithDataTariffAndTabs() {
        loggedIn("10002", "anna2002");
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
        for (String tab : new String[]{"Инфо", "Тариф", "Платежи", "Оплата", "Сессии", "Автоплатёж", "Отзывы", "О нас", "Обновить", "Выход"}) {
            assertNotNull(tab, find(s, tab));
        }
    }

    @Test
    public void sessionsShowTheTableTotalsAndAMonthsFigures() {
        main m = cabinet("10001", "petrov1");
        tap(() -> screen(m), "Сессии");
        until(() -> find(screen(m), "Обновить список сессий"));
        assertNotNull(find(screen(m), "Начало"));
        assertNotNull(find(screen(m), "в сети"));
        assertNotNull(find(screen(m), "Итого"));
        tap(() -> screen(m), "Окт");
        assertTrue(until(() -> find(screen(m), "(◄In")).getText().toString().startsWith("Окт 2026:"));
    }

    @Test
    public void paymentsListTheHistoryAndAMethodOpensThePaymentPageWithItsAmount() {
        main m = cabinet("10002", "anna2002");
        tap(() -> screen(m), "Платежи");
        assertNotNull(until(() -> find(screen(m), "История платежей")));
        tap(() -> screen(m), "Оплата");
        tap(() -> screen(m), "Robokassa");
        EditText amount = (EditText) until(() -> find(dialog(), "770"));
        amount.setText("300");
        button(AlertDialog.BUTTON_POSITIVE);
        AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Robokassa (банковская карта): 300 ₽", shadowOf(page).getTitle().toString());
        WebView web = until(() -> of(page.getWindow().getDecorView(), WebView.class));
        assertEquals(base + "/pay/?type=robo&ip=10002&sum=300", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aReviewIsSavedAndTheStaffDeleteItAfterAsking() {
        main m = cabinet("10002", "anna2002");
        tap(() -> screen(m), "Отзывы");
        // the first item's row: heading, ten score chips, comment
        ViewGroup item = (ViewGroup) until(() -> find(screen(m), "Интернет:")).getParent();
        ((ViewGroup) item.getChildAt(1)).getChildAt(7).performClick();
        assertEquals("Интернет:  8 / 10", ((TextView) item.getChildAt(0)).getText().toString());
        ((EditText) item.getChildAt(2)).setText("Всё хорошо");
        tap(() -> screen(m), "Сохранить отзыв");
        until(() -> m.data.optJSONObject("review").optInt("r1") == 8 ? "" : null);
        // the staff's review list: the review is there and goes after a confirmation
        staff();
        RuntimeEnvironment.getApplication().getSharedPreferences("last_route_prefs", 0).edit().putString("admin_screen", "polls").apply();
        Activity admin = Robolectric.buildActivity(com.velvotra.info.admin.main.class).setup().get();
        TextView count = until(() -> find(screen(admin), "Отзывов найдено: "));
        int before = Integer.parseInt(count.getText().toString().substring(17));
        View card = (View) until(() -> find(screen(admin), "Всё хорошо")).getParent().getParent();
        tap(() -> card, "✕");
        button(AlertDialog.BUTTON_POSITIVE);
        until(() -> find(screen(admin), "Всё хорошо") == null ? "" : null);
        assertEquals("Отзывов найдено: " + (before - 1), count.getText().toString());
    }

    @Test
    public void anAutopayIsCreatedShownAndCancelled() {
        main m = cabinet("10002", "anna2002");
        tap(() -> screen(m), "Автоплатёж");
        tap(() -> screen(m), "+ Создать автоплатёж");
        View form = dialog();
        ((EditText) find(form, "770")).setText("700");
        ((CheckBox) find(form, "Согласен")).setChecked(true);
        button(AlertDialog.BUTTON_POSITIVE);
        TextView cancel = until(() -> find(screen(m), "Отменить автоплатёж #"));
        assertNotNull(find(screen(m), "700 ₽"));
        assertNotNull(find(screen(m), "каждое 1-е число"));
        cancel.performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        until(() -> find(screen(m), "Подключённых автоплатежей нет."));
    }

    @Test
    public void aMobileNumberIsAddedConfirmedAndMadeMainAndAnotherDeleted() throws Exception {
        main m = cabinet("10001", "petrov1");
        tap(() -> screen(m), "Мобильные телефоны");
        until(() -> of(dialog(), EditText.class)).setText("9005556677");
        tap(CabinetTest::dialog, "Добавить номер");
        until(() -> find(dialog(), "+79005556677  (Не подтверждён)"));
        String sms = post("/_mobile_demand/abonents/index.php", "login=admin&pass=admin2026&action=detail&ip=10001");
        Matcher code = Pattern.compile("9005556677: Код подтверждения: (\\d{4})").matcher(sms);
        assertTrue(code.find());
        // the new number's code row: field, OK, ✕
        ViewGroup row = (ViewGroup) ((ViewGroup) find(dialog(), "+79005556677").getParent()).getChildAt(1);
        ((EditText) row.getChildAt(0)).setText(code.group(1));
        row.getChildAt(1).performClick();
        until(() -> find(dialog(), "+79005556677  (Подтверждён)"));
        tap(CabinetTest::dialog, "Установить основным");
        until(() -> find(dialog(), "+79005556677  ★ Основной"));
        ViewGroup other = (ViewGroup) find(dialog(), "+79011112233").getParent();
        ((ViewGroup) other.getChildAt(1)).getChildAt(2).performClick();
        until(() -> find(dialog(), "+79011112233") == null ? "" : null);
    }

    @Test
    public void aboutShowsTheCompanyAndUpdateComparesVersions() {
        main m = cabinet("10002", "anna2002");
        tap(() -> screen(m), "О нас");
        assertNotNull(until(() -> find(screen(m), "ИНН 4345000000")));
        tap(() -> screen(m), "Обновить");
        assertNotNull(find(screen(m), "Установлена: 202612081828"));
        assertNotNull(find(screen(m), "Доступна новая версия 202612151200"));
    }

    @Test
    public void theStaffOpenASubscribersCabinetFromTheCardAndComeBackToItsTab() {
        staff();
        Intent card = new Intent(RuntimeEnvironment.getApplication(), com.velvotra.info.abonent.detail.class).putExtra("ip", "10002");
        Activity detail = Robolectric.buildActivity(com.velvotra.info.abonent.detail.class, card).setup().get();
        tap(() -> screen(detail), "ЛК");
        main m = open(shadowOf(detail).getNextStartedActivity());
        assertNotNull(find(screen(m), "Сидорова Анна Ивановна"));
        tap(() -> screen(m), "Платежи");
        // the staff's app started again reopens the card and, over it, the cabinet on that tab
        Activity admin = Robolectric.buildActivity(com.velvotra.info.admin.main.class).setup().get();
        Intent pc = shadowOf(admin).getNextStartedActivity();
        assertEquals("10002", shadowOf(admin).getNextStartedActivity().getStringExtra("ip"));
        main again = open(pc);
        assertEquals("📑10002 | Платежи", again.getSupportActionBar().getTitle().toString());
        assertNotNull(find(screen(again), "История платежей"));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheCabinet() {
        System.setProperty(host.SETTING, "http://127.0.0.1:1");
        loggedIn("10002", "anna2002");
        main m = Robolectric.buildActivity(main.class).setup().get();
        until(() -> find(screen(m), "Ошибка соединения"));
        System.setProperty(host.SETTING, base);
        tap(() -> screen(m), "Повторить загрузку");
        until(() -> find(screen(m), "Сидорова Анна Ивановна"));
    }

    @Test
    public void aStoredPasswordTheServerRefusesLeavesForTheLoginScreen() {
        loggedIn("10002", "old-password");
        main m = Robolectric.buildActivity(main.class).setup().get();
        Intent next = until(() -> shadowOf(m).getNextStartedActivity());
        assertEquals(Auth.class.getName(), next.getComponent().getClassName());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getString("pass", "?"));
    }

    @Test
    public void exitReturnsToTheLoginScreen() {
        main m = cabinet("10002", "anna2002");
        tap(() -> screen(m), "Выход");
        button(AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(Auth.class.getName(), next.getComponent().getClassName());
        assertTrue(m.isFinishing());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getString("login", "?"));
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("pc_prefs", 0).getString("login", null));
    }
}
