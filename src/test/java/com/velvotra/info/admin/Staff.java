package com.velvotra.info.admin;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotra.info.general.host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Server;

/** The staff's session against a fresh replacement server, and waiting for its replies. */
public final class Staff {

    public static void login() throws Exception {
        System.setProperty(host.SETTING, Server.start(0));
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("login", "admin").putString("pass", "admin2026").putString("role", "admin").commit();
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The list laid out on a phone-sized screen, so that its cards exist as views. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /** Every text shown under root, in order. */
    public static List<String> texts(View root) {
        List<String> r = new ArrayList<>();
        if (root instanceof TextView) r.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) r.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return r;
    }

    public static boolean shows(View root, String part) {
        for (String t : texts(root)) if (t.contains(part)) return true;
        return false;
    }

    /** The first view under root showing text, or its nearest clickable parent, clicked. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The input under root with this hint. */
    public static EditText field(View root, String hint) {
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = field(((ViewGroup) root).getChildAt(i), hint);
                if (e != null) return e;
            }
        }
        return null;
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
