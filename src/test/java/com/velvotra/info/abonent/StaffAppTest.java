package com.velvotra.info.abonent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotra.info.general.host;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Staff logged in, the replacement server started for the class; helpers to wait and find views. */
@RunWith(RobolectricTestRunner.class)
public abstract class StaffAppTest {
    static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = backend.Server.start(0);
        System.setProperty(host.SETTING, base);
    }

    @Before
    public void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("login", "admin").putString("pass", "admin2026").putString("role", "admin").commit();
    }

    /** Lets the main looper and the request threads work until the condition holds. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Runs what the main looper has queued for the next ms milliseconds (the auto-save's delay). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    static List<View> views(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The first shown TextView (or EditText, Button) whose text or hint contains s, else null. */
    static <T extends TextView> T find(View root, Class<T> type, String s) {
        for (View v : views(root)) {
            if (!type.isInstance(v) || !v.isShown()) continue;
            TextView t = (TextView) v;
            if (t.getText().toString().contains(s) || t.getHint() != null && t.getHint().toString().contains(s)) return type.cast(v);
        }
        return null;
    }

    static TextView text(View root, String s) {
        return find(root, TextView.class, s);
    }

    static detail card(String ip) {
        detail d = Robolectric.buildActivity(detail.class, new Intent(RuntimeEnvironment.getApplication(), detail.class)
                .putExtra("ip", ip)).setup().get();
        await(() -> text(root(d), "Тип абонента") != null);
        return d;
    }

    static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Clicks the card's tab tile with this label (the tile shows it under its icon). */
    static void tab(detail d, String label) {
        text(root(d), "\n" + label).performClick();
    }

    /** The first shown EditText after the shown TextView whose text starts with label. */
    static EditText field(View root, String label) {
        boolean seen = false;
        for (View v : views(root)) {
            if (!v.isShown()) continue;
            if (seen && v instanceof EditText) return (EditText) v;
            if (!(v instanceof EditText) && v instanceof TextView && ((TextView) v).getText().toString().startsWith(label)) seen = true;
        }
        return null;
    }

    /** Types into a field and leaves it, as the user moves on. */
    static void type(EditText et, String text) {
        et.requestFocus();
        et.setText(text);
        et.getOnFocusChangeListener().onFocusChange(et, false);
    }

    /** The subscriber's card as the server holds it now. */
    static JSONObject server(String ip) throws Exception {
        URLConnection c = new URL(base + "/_mobile_demand/abonents/index.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("login=admin&pass=admin2026&action=detail&ip=" + ip).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
