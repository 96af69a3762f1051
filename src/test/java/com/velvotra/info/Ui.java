package com.velvotra.info;

import static org.junit.Assert.assertNotNull;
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
import android.widget.EditText;
import android.widget.TextView;

import com.velvotra.info.abonent.detail;
import com.velvotra.info.general.host;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Server;

/** The tests' hands: a fresh replacement server, a stored login, waiting for replies, finding and using views. */
public final class Ui {
    public static String base;

    /** Points the app at a fresh replacement server. */
    public static void server() throws Exception {
        System.setProperty(host.SETTING, base = Server.start(0));
    }

    /** The login as the login screen stores it (a subscriber's also in the cabinet's own prefs). */
    public static void login(String login, String pass, String role) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("", 0).edit().putString("login", login).putString("pass", pass).putString("role", role).commit();
        if (role.equals("user")) app.getSharedPreferences("pc_prefs", 0).edit().putString("login", login).putString("pass", pass).commit();
    }

    /** A fresh server and the staff logged in. */
    public static void staff() throws Exception {
        server();
        login("admin", "admin2026", "admin");
    }

    /**
     * Runs the main looper, while the server answers on other threads, until found gives a value other than null
     * and false; that value. Real time, up to 30 s.
     */
    public static <T> T await(Supplier<T> found) {
        for (long end = System.nanoTime() + 30_000_000_000L; ; ) {
            shadowOf(Looper.getMainLooper()).idle();
            T t = found.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            assertTrue("timed out", System.nanoTime() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper has queued for the next ms milliseconds (a delayed save). */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The latest dialog's window, or null. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.getWindow().getDecorView();
    }

    /** The latest dialog's positive button pressed. */
    public static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<View> views(View v) {
        List<View> l = new ArrayList<>();
        if (v != null) l.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(views(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    public static <T extends View> T of(View root, Class<T> type) {
        for (View v : views(root)) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    /** The shown text (or input) whose text or hint is s, else the first one that contains s; null if none. */
    public static TextView find(View root, String s) {
        TextView part = null;
        for (View v : views(root)) {
            if (!(v instanceof TextView) || !v.isShown()) continue;
            String text = ((TextView) v).getText().toString(), hint = String.valueOf(((TextView) v).getHint());
            if (text.equals(s) || hint.equals(s)) return (TextView) v;
            if (part == null && (text.contains(s) || hint.contains(s))) part = (TextView) v;
        }
        return part;
    }

    /** Waits for the text s under root and clicks it, or its nearest clickable parent. */
    public static void click(View root, String s) {
        View v = await(() -> find(root, s));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The input with hint s, or the first one after the label s. */
    public static EditText field(View root, String s) {
        List<View> l = views(root);
        for (View v : l.subList(l.indexOf(await(() -> find(root, s))), l.size())) if (v instanceof EditText && v.isShown()) return (EditText) v;
        return null;
    }

    /** Types into the input field(root, s) and leaves it, as the user moves on. */
    public static EditText type(View root, String s, String text) {
        EditText e = field(root, s);
        assertNotNull(s, e);
        e.requestFocus();
        e.setText(text);
        if (e.getOnFocusChangeListener() != null) e.getOnFocusChangeListener().onFocusChange(e, false);
        return e;
    }

    /** The list laid out on a phone-sized screen, so that its cards exist as views. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** The staff's card of a subscriber, loaded. */
    public static detail card(String ip) {
        detail d = Robolectric.buildActivity(detail.class, new Intent(RuntimeEnvironment.getApplication(), detail.class).putExtra("ip", ip)).setup().get();
        await(() -> find(screen(d), "Тип абонента"));
        return d;
    }

    /** The card's tab tile with this label (shown under its icon) clicked. */
    public static void tab(detail d, String label) {
        click(screen(d), "\n" + label);
    }

    /** The server's answer to a form posted to path. */
    public static String post(String path, String form) throws Exception {
        URLConnection c = new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
