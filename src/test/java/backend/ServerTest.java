/*
 * Starts the backend server once and drives it over HTTP with form-encoded POST bodies, checking
 * reply text exactly as the app's screens would read it. One test covers the login endpoints, the
 * other checks that a payment and a new demand show up in later reads. Both tests share the one
 * server started before them.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServerTest {
    /**
     * URL prefix returned by the server's start, shared by every test and prepended to each path.
     */
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        base = Server.start(0);
    }

    /** Posts a form body the way the app's requests do and returns the reply text. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so such a reply fails the test with an
        // exception rather than an assertion.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void loginsAnswerAsTheLoginScreenReadsThemAndABadPasswordIsRefused() throws Exception {
        // The staff login endpoint answers in three forms: plain OK with a PIN, a bare ERR, or a
        // JSON error.
        assertEquals("OK PIN=1", post("/_mobile_demand/auth.php", "login=admin&pass=admin2026&token=&exit=0"));
        assertEquals("ERR", post("/_mobile_demand/auth.php", "login=10001&pass=petrov1&token=&exit=0"));
        assertEquals("{\"error\":\"Неверный логин или пароль\"}", post("/_mobile_demand/auth.php", "login=oper&pass=wrong&token=&exit=0"));
        assertTrue(post("/_mobile_pc/api.php", "login=10001&pass=petrov1&token=").contains("\"has_pin\":1,\"user\":{\"id\":1,\"ip\":\"10001\""));
        assertTrue(post("/_mobile_pc/api.php", "login=10005&pass=wrong&token=").startsWith("{\"error\":"));
    }

    @Test
    public void writesAreSeenByTheNextRead() throws Exception {
        String staff = "login=admin&pass=admin2026&";
        // The payment must be posted before the detail read, because that read expects the balance
        // after the write.
        assertEquals("{\"ok\":\"Платёж 100.00 руб. добавлен\"}", post("/_mobile_demand/abonents/index.php", staff + "action=add_pay&ip=10003&summa=100"));
        assertTrue(post("/_mobile_demand/abonents/index.php", staff + "action=detail&ip=10003").contains("\"balance\":\"2500.00\""));
        assertEquals("OK: Заявка #105 добавлена", post("/_mobile_demand/action.php", staff + "action=add_demand&num_a=10003&comment=Нет связи&type=2"));
        // This endpoint takes its parameters in the query string, with an empty body.
        String list = post("/_mobile_demand/posts.php?" + staff + "view_archive=0&token=", "");
        assertTrue(list.startsWith("[{\"id\":105,") && list.contains("\"fio\":\"ООО «Ромашка»\""));
        assertTrue(post("/_mobile_demand/action.php?action=meta", "").contains("\"name\":\"Ремонт (обычн.)\""));
    }
}
