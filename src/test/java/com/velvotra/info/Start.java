/*
 * Renders the launcher screen at a fixed phone size and saves it as an image. An in-process server
 * is started only when no host setting was given.
 */
package com.velvotra.info;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velvotra.info.general.host;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Server;

/**
 * The start command (README): the launcher activity under Robolectric, pointed at the replacement server,
 * its first screen drawn to a PNG (system property "screenshot", target/start.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // An address that is already set in the property is kept, which lets the screenshot run
        // against a server started elsewhere.
        if (System.getProperty(host.SETTING, "").isEmpty()) System.setProperty(host.SETTING, Server.start(0));
        View screen = Robolectric.setupActivity(Auth.class).getWindow().getDecorView();
        // Measuring and laying out the decor view explicitly gives it the 1080×1920 size of the
        // bitmap before drawing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // A relative path, including the default one, resolves against the working directory. The
        // absolute form is printed below.
        File png = new File(System.getProperty("screenshot", "target/start.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the first screen: " + png);
    }
}
