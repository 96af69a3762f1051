/*
 * Maps a free-text payment method name to a fixed icon key and shows that key's bitmap in an
 * ImageView. A cached bitmap is applied at once; otherwise the view is cleared and a task is
 * submitted to the three-thread pool EXEC. loadIconInto fetches HOST + PATH + key + ".png" through
 * downloadBitmap and falls back to the shared "unknown" icon. It then caches the result and posts
 * it to the main thread. CACHE is the only state shared between the UI thread and pool threads,
 * which is why it is a ConcurrentHashMap, and entries are never removed here.
 */
package com.velvotra.info.general;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PairAction;
import unnamed.TripleAction;

public class payments_icons {

    private static final String HOST = host.url("https://server.example");
    // путь к папке с иконками
    private static final String PATH = "/images/payments/";

    public static final int DEFAULT_INDEX = 0;
    // быстрый RAM-кэш
    private static final Map<String, Bitmap> CACHE = new ConcurrentHashMap<>();

    // пул потоков для фоновой загрузки
    private static final ExecutorService EXEC = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, where ImageView may
     * be touched.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    // применить иконку к ImageView и записать тег (тип)
    public static void applyIcon(ImageView imageView, String name) {
        // Stays "unknown" when name is null, blank, or matches none of the patterns below.
        String key = "unknown";
        if (name != null) {
            // Locale.ROOT keeps matching independent of the device locale. Tests run top to bottom
            // and the first substring hit wins, e.g. " Activation WM " becomes "activation wm" and
            // maps to "activation" even though it also contains "wm".
            String lower = name.trim().toLowerCase(Locale.ROOT);
            if (!lower.isEmpty()) {
                if (lower.contains("sber")) {
                    key = "sberbank";
                } else if (lower.contains("tinkoff") || lower.contains("tbank") || lower.contains("т-банк")) {
                    key = "tinkoff";
                } else if (lower.contains("robokassa")) {
                    key = "robokassa";
                } else if (lower.contains("activation") || lower.contains("активация")) {
                    key = "activation";
                } else if (lower.contains("qiwi")) {
                    key = "qiwi";
                } else if (lower.contains("webmoney") || lower.contains("wm")) {
                    key = "webmoney";
                } else if (lower.contains("comepay")) {
                    key = "comepay";
                } else if (lower.contains("teleport")) {
                    key = "teleport";
                } else if (lower.contains("norvik")) {
                    key = "norvikbank";
                } else if (lower.contains("ups")) {
                    key = "ups";
                } else if (lower.contains("vss")) {
                    key = "vss";
                }
            }
        }
        // The tag records the key this view was last asked to show, and it is set before the cache
        // check so it is current on both paths.
        imageView.setTag(key);

        // A cache hit is applied synchronously and no background task is queued.
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }

        // Clearing first means the view shows nothing, rather than a bitmap from an earlier call,
        // until background work delivers a new one.
        imageView.setImageDrawable(null);
        // EXEC has three threads, so at most three such tasks run at once and the rest wait in its
        // queue.
        EXEC.execute(new PairAction(key, imageView, (byte) 13));
    }

    // скачать картинку по URL
    public static Bitmap downloadBitmap(String url) {
        // Returns null on a non-200 status, on any exception, or when the bytes don't decode, and
        // disconnects in finally on every path.
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            // Connect and read each give up after 5000 ms, and the resulting exception is
            // swallowed below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setInstanceFollowRedirects(true);
            // Only an exact 200 is read; any other code falls through to return null.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int read;
                // The whole body is buffered because it is decoded twice: once for bounds, once
                // for pixels.
                while ((read = in.read(chunk)) != -1) {
                    baos.write(chunk, 0, read);
                }
                in.close();
                byte[] bytes = baos.toByteArray();

                // декодируем только «в размер»: не больше 192 px по каждой стороне
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // In this pass only outWidth and outHeight are filled in, and no pixel memory is
                // allocated.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);

                int wanted = 192;
                int sample = 1;
                // Doubling keeps sample a power of two, e.g. 800x600 goes 1, 2, 4 (200x150, still
                // over 192) and stops at 8, decoding to about 100x75.
                while (opts.outWidth / sample > wanted || opts.outHeight / sample > wanted) {
                    sample <<= 1;
                }
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = sample;
                // The second pass reuses opts, with bounds-only off and the computed sample size.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            }
        } catch (Exception ignored) {
            // в любой сетевой ошибке состояние «без картинки»
        } finally {
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    // загрузить одну иконку и отдать её в UI-поток. Если картинки нет или недоступно
    // отдать иконку по умолчанию
    public static void loadIconInto(final ImageView imageView, final String key) {
        // Network I/O runs on the calling thread, so this must run off the main thread; only the
        // finished bitmap goes to the UI through MAIN.
        Bitmap bmp = downloadBitmap(HOST + PATH + key + ".png");
        // Only a missing icon for a real key falls back, so a failed "unknown" request is not
        // repeated here.
        if (bmp == null && !"unknown".equals(key)) {
            // грузим иконку по умолчанию
            bmp = CACHE.get("unknown");
            // Reusing a cached default means a failed key costs at most one extra request.
            if (bmp == null) {
                bmp = downloadBitmap(HOST + PATH + "unknown.png");
                if (bmp != null) CACHE.put("unknown", bmp);
            }
        }
        // If both downloads fail, nothing is cached or posted and the view is left untouched.
        if (bmp != null) {
            // The default bitmap is also stored under key, so later applyIcon calls for that key
            // hit the cache and don't download again.
            CACHE.put(key, bmp);
            // The task is built from key, view and bitmap, and it runs on the main thread.
            MAIN.post(new TripleAction(key, imageView, bmp, (byte) 11));
        }
    }
}
