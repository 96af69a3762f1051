/*
 * Stand-in for the provider's backend (the PHP endpoints under /_mobile_demand/ and /_mobile_pc/, the
 * payment-method icons and the payment page), which can't be had here. A small HTTP server on the JDK's
 * own com.sun.net.httpserver, answering from its own data (seed.json beside it, read at start and then
 * changed in memory). Start: `java -cp target/classes backend.Server 8080`, or Server.start(0) in a test;
 * the app reaches it through the system property velvotra.server (see com.velvotra.info.general.host).
 *
 * Every request may send its parameters as a GET query or a form-encoded POST body (both are read).
 * Replies are JSON unless marked "text". Dates go out as dd.MM.yyyy HH:mm (session rows dd.MM HH:mm); money as "320.50" strings
 * in cards and as whole rubles (numbers) in the payment list; traffic as {val:"1.50", unit:"k|m|g|t"}.
 *
 * /_mobile_demand/auth.php — staff login (LoginTask) and PIN (FormActionTask mode 1, role admin)
 *   login, pass, token, exit=0   -> text "OK", or "OK PIN=1" when the account has a PIN; "ERR" for a login
 *                                   that isn't staff; {error} for a wrong password; after 5 wrong ones
 *                                   {error, blocked:true, wait_sec} for 60 s (api.php answers the same)
 *   exit=1                       -> text "OK" (log out)
 *   action=set_pin  login pass role pin  -> {ok:true, role, login, pass} | {ok:false, error}; pin "" turns it off
 *   action=pin_login login role pin (pass may be empty) -> {ok:true, role, login, pass} (the stored ones) |
 *                                   {ok:false, error}; every 3rd miss {ok:false, blocked, wait_sec:30};
 *                                   the 5th miss or no PIN {ok:false, reset_pin:true, error}
 * /_mobile_pc/api.php — the personal cabinet; login = contract number, pass = its password
 *   (no action) login pass [token] [admin_login] -> main data {ok:true, has_pin:0|1, user{ip fio addr balance
 *                                   total_now refresh_tarif days cab_expired mobile email phones_support
 *                                   pass_mask any_time sms_time_1 sms_time_2 online packet speed ...},
 *                                   tarif{gid name width price discount price_now next_date}, tarifs[{gid name
 *                                   width price}], mobiles/emails[{id text confirmed is_main}], autopays[{id sum
 *                                   day validity activated expired act_url}], pay_methods[{type title url}],
 *                                   payments[{id date summa operator}], review{r1..r5 t1..t5 c1..c5 p1..p5},
 *                                   company_info, app_version (newest build, yyyyMMddHHmm)}; a bad login {error:"Неверный логин или пароль"} (+blocked,
 *                                   wait_sec), an empty one {error:"Введите договор и пароль"}
 *   action=set_pin | pin_login   -> as on auth.php (role user)
 *   action=remind_pass login [mobile_id] (no pass) -> {ok, mobiles[{id phone}]} to pick a number; with mobile_id
 *                                   {ok} (the password goes out as an SMS, kept in the SMS log) | {error}
 *   with login and pass:
 *   action=sessions              -> {sessions[{t1 t2 dur in out ip online}], sess_total{in out},
 *                                   sess_months[{year mon label tot_b tot in out}]}
 *   action=company_info          -> {company_info}
 *   action=save_review r1..r5 (0..10) t1..t5 -> {ok} | {error}  (shows in the staff's polls)
 *   action=save_tarif mbits      -> {ok} | {error}
 *   action=autopay_add sum day(1..28) validity(yyyy-MM-dd or dd.MM.yyyy) -> {ok, autopays} | {error}
 *   action=autopay_del id        -> {ok, autopays} | {error}
 *   action=add_mobile|add_email value (or id) -> {ok, user, mobiles, emails}; the code goes to the SMS log
 *   action=confirm_mobile|confirm_email id code, main_mobile|main_email id, del_mobile|del_email id -> same | {error}
 *   action=save_field field(pass fio1 fio2 fio3 phone postcode) value -> {ok, display[, new_pass]} | {error}
 *   action=save_sms_time any_time sms_time_1 sms_time_2 (HH:mm or "") -> {ok} | {error}
 * /_mobile_demand/action.php and /_mobile_demand/abonents/index.php — staff (login, pass); both answer every
 *   action below. action.php sends a bare {ok}/{error} as text "OK: ..." / "Ошибка: ..." (the way the demand
 *   actions and kick are read) and anything else as JSON; index.php answers JSON. A bad login gets
 *   {error:"Неверный логин или пароль"} (as text on action.php).
 *   action=meta (also GET, no login) -> {streets[{id name}], types[{id name icon color}], servers[{name color}],
 *                                   zones[{id name}], packets[{gid name speed price}], zone_prices{zone:{gid
 *                                   digits:price}}, docs, countries, regions, fias_reg, fias_dist, fias_city,
 *                                   fias_str, fias_all}
 *   action=abon_info num_a       -> {found:false} | {found:true, fio phone home_phone street_id dom body ent floor kv}
 *   action=add_demand num_a fio phone home_phone street_id dom body kv ent floor coordinates comment type
 *                                   (a contract fills what is left empty)
 *   action=edit_demand id + the same fields; archive_demand id [archive=1|0, else toggles]; delete_demand id
 *                                -> "OK: Заявка #N ..." | "Ошибка: ..."
 *   action=kick ip               -> "OK: ..." (ends the open BRAS session; the command to the BRAS itself is a
 *                                   stand-in) | "Ошибка: ..."
 *   action=stats                 -> {active, archive, max_id} (the demand counters the nav badge reads)
 *   action=search q server street online(1) sort(<field>_asc|_desc) [limit: rows, 0 all] -> {total, online, items[{ip fio addr
 *                                   street_id server online balance mobile packet speed terminated}]}
 *   action=detail ip             -> {user{all card fields, pass, fio, addr, balance, total_paid, online...},
 *                                   payments[{id date summa operator}], sessions, sess_total, sess_months, sms,
 *                                   log_admin, log_user, log_paym, demands (lines of text), + meta's lists}
 *   action=save ip + fields (user_pass = the password) -> {ok:"Сохранено"} | {error}
 *   action=contract ip field value -> {ok, termination_date} | {error}
 *   action=add_pay ip summa      -> {ok} | {error};   action=del_pay ip id -> {ok} | {error}
 *   action=bras ip               -> {server dbname host nick, tiles{pools groups subnets:{items current},
 *                                   packets:{items[{gid packet speed}] current}}, sections[{title rows[{k v}]}]}
 *   action=bras ip field(pool|group|gid|framed_ip) value -> {ok} | {error}
 *   action=devices sub=list ip [q] -> {found[], attached[]} of {id type model sn mac ip};
 *                  sub=attach|detach ip id -> {ok} | {error}
 *   action=messages sub=sms ip num mes -> {ok, sms[lines]} | {error};  sub=push ip target_ip title mes key ->
 *                  {ok} | {error} (no app installed);  sub=push_info ip -> {installed, devices, last_login, push}
 *   action=polls q               -> {total, polls[{id ip server fio addr mobile date has_int has_tv r1..r5 t1..t5}]}
 *   action=polls sub=del id      -> {ok} | {error}
 *   action=tarif_stats           -> {total_abon, total_online, stats[{speed count online}]}
 *   action=tarif_users speed     -> {total, users[{ip server fio addr packet online}]}
 *   action=payments month year   -> {month year sum_all est server_colors, items[{day_key day_date day_sum num
 *                                   time ip srv money op fio addr}], months[{month year sum label}] (12 to it)}
 *   action=add_meta [check_ip]   -> meta's lists | {ip_busy, busy_info}
 *   action=add_create add_ip add_pass server cab_zone sel_day days cable_tv scheme_tarif + address fields ->
 *                                   {ok, ip} | {error}
 * /_mobile_demand/demand.php login pass token id_demand -> text: the demand's details, one per line
 * /_mobile_demand/posts.php?login&pass&view_archive(0|1)&token -> JSON array of demands {id id_velvotra num_a
 *   fio phone home_phone street_id street dom body kv ent floor coordinates comment type type_name status(0|1)
 *   add status_icon bg_color}, newest first, headers X-Active-Count, X-Archive-Count, X-Max-Id; 403 if refused
 * /images/payments/<key>.png     -> a plain round placeholder icon
 * /pay/?type&ip[&sum][&autopay]  -> the payment page (HTML stand-in: nothing is paid)
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One handler answers every path. handle merges the query and a form-encoded body into one
 * parameter map, and the body wins on a repeated name. Then, holding a lock on the server, it
 * resets the status and extra headers, routes by path, and turns any RuntimeException into a 500
 * text reply. All data sits in the parsed seed map; subscribers, staff, demands, reviews and
 * devices are changed in place, and login-failure counters and block deadlines exist only in
 * memory. Byte-array replies go out as PNG, strings starting with <!DOCTYPE as HTML, other strings
 * as plain text, and anything else through Json.write.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Server implements HttpHandler {
    static final String SEED = "stubs/backend/seed.json";
    private static final DateTimeFormatter DB = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            SHOW = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"), DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy"),
            SHORT = DateTimeFormatter.ofPattern("dd.MM HH:mm");
    private static final String[] MON = {"Янв", "Фев", "Мар", "Апр", "Май", "Июн", "Июл", "Авг", "Сен", "Окт", "Ноя", "Дек"};
    private static final Set<String> NOT_SAVED = Set.of("action", "ip", "login", "pass", "token", "id", "balance");
    private static final Set<String> PC_FIELDS = Set.of("pass", "fio1", "fio2", "fio3", "phone", "postcode");
    private static final String[] DEMAND = {"num_a", "fio", "phone", "home_phone", "street_id", "dom", "body", "kv", "ent",
            "floor", "coordinates", "comment"};
    private static final String[] ADDRESS = {"postcode", "country_ISO", "region_1", "region_2", "district_1", "district_2",
            "city_1", "city_2", "id_fias_street", "street_id", "dom", "dom_letter", "kv_1", "kv", "ent", "flo", "code"};

    private final Map<String, Object> db;
    private final Map<String, Integer> fails = new HashMap<>();
    private final Map<String, Long> blockedUntil = new HashMap<>();
    private String base;
    private int status;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private Server(Map<String, Object> db) { this.db = db; }

    /** Starts a server on 127.0.0.1 (port 0: any free one) with fresh seed data; returns its base URL. */
    public static String start(int port) throws IOException {
        Server s = new Server((Map<String, Object>) Json.parse(Files.readString(Path.of(System.getProperty("velvotra.seed", SEED)))));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", s);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Provider backend stand-in at " + url + "; point the app at it with -Dvelvotra.server=" + url);
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(x.getRequestURI().getRawQuery(), p);
        form(new String(x.getRequestBody().readAllBytes(), UTF_8), p);
        Object out;
        int code;
        Map<String, String> extra;
        synchronized (this) {
            status = 200;
            headers.clear();
            String host = x.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + x.getLocalAddress().getPort());
            try {
                out = route(x.getRequestURI().getPath(), p);
            } catch (RuntimeException e) {
                status = 500;
                out = "Ошибка сервера: " + e;
            }
            code = status;
            extra = new LinkedHashMap<>(headers);
        }
        byte[] body;
        String type;
        if (out instanceof byte[]) {
            body = (byte[]) out;
            type = "image/png";
        } else if (out instanceof String) {
            body = ((String) out).getBytes(UTF_8);
            type = ((String) out).startsWith("<!DOCTYPE") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        } else {
            body = Json.write(out).getBytes(UTF_8);
            type = "application/json; charset=utf-8";
        }
        extra.forEach(x.getResponseHeaders()::set);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private static void form(String raw, Map<String, String> p) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int e = pair.indexOf('=');
            if (pair.isEmpty() || e == 0) continue;
            p.put(decode(e < 0 ? pair : pair.substring(0, e)), e < 0 ? "" : decode(pair.substring(e + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private Object route(String path, Map<String, String> p) {
        String a = q(p, "action");
        switch (path) {
            case "/_mobile_demand/auth.php": return a.isEmpty() ? auth(p) : pin(p, a);
            case "/_mobile_pc/api.php": return pc(p, a);
            case "/_mobile_demand/action.php": return text(staff(p, a));
            case "/_mobile_demand/abonents/index.php": return staff(p, a);
            case "/_mobile_demand/demand.php": return demandText(p);
            case "/_mobile_demand/posts.php": return posts(p);
        }
        if (path.matches("/images/payments/[\\w-]+\\.png")) return icon(path.substring(17, path.length() - 4));
        if (path.startsWith("/pay/")) return payPage(p);
        status = 404;
        return "Not found: " + path;
    }

    /** action.php answers a bare ok or error as text, the way its callers show it. */
    private static Object text(Object r) {
        if (r instanceof Map && ((Map) r).size() == 1) {
            Map<String, Object> one = (Map<String, Object>) r;
            if (one.get("ok") instanceof String) return "OK: " + one.get("ok");
            if (one.containsKey("error")) return "Ошибка: " + one.get("error");
        }
        return r;
    }

    // ---- logins, blocking and PINs ----

    private Object auth(Map<String, String> p) {
        if ("1".equals(q(p, "exit"))) return "OK";
        String login = q(p, "login");
        Map<String, Object> blocked = blocked(login);
        if (blocked != null) return blocked;
        Map<String, Object> st = find(list(db, "staff"), "login", login);
        if (st == null) return "ERR";
        if (!s(st, "pass").equals(p.get("pass"))) return failed(login);
        fails.remove(login);
        return s(st, "pin").isEmpty() ? "OK" : "OK PIN=1";
    }

    private Map<String, Object> blocked(String key) {
        Long until = blockedUntil.get(key);
        long left = until == null ? 0 : until - System.currentTimeMillis();
        if (left <= 0) return null;
        long sec = (left + 999) / 1000;
        return m("error", "Слишком много попыток входа. Повторите через " + sec + " сек.", "blocked", true, "wait_sec", sec);
    }

    private Map<String, Object> failed(String login) {
        if (fails.merge(login, 1, Integer::sum) < 5) return err("Неверный логин или пароль");
        fails.remove(login);
        blockedUntil.put(login, System.currentTimeMillis() + 60_000);
        return blocked(login);
    }

    private Map<String, Object> pin(Map<String, String> p, String a) {
        String login = q(p, "login"), pin = q(p, "pin");
        Map<String, Object> st = find(list(db, "staff"), "login", login), u = sub(login);
        Map<String, Object> acc = "admin".equals(q(p, "role")) ? (st != null ? st : u) : (u != null ? u : st);
        if (acc == null) return m("ok", false, "reset_pin", true, "error", "Аккаунт " + login + " не найден");
        String role = acc == st ? "admin" : "user";
        if (a.equals("set_pin")) {
            if (!s(acc, "pass").equals(p.get("pass"))) return m("ok", false, "error", "Неверный логин или пароль");
            if (!pin.isEmpty() && !pin.matches("\\d{4}")) return m("ok", false, "error", "PIN-код — это 4 цифры");
            acc.put("pin", pin);
            return m("ok", true, "role", role, "login", login, "pass", s(acc, "pass"));
        }
        if (!a.equals("pin_login")) return m("ok", false, "error", "Неизвестное действие: " + a);
        String key = "pin:" + login;
        Map<String, Object> blocked = blocked(key);
        if (blocked != null) {
            blocked.put("ok", false);
            return blocked;
        }
        if (s(acc, "pin").isEmpty()) return m("ok", false, "reset_pin", true, "error", "PIN-код не установлен. Войдите по паролю.");
        if (s(acc, "pin").equals(pin)) {
            fails.remove(key);
            return m("ok", true, "role", role, "login", login, "pass", s(acc, "pass"));
        }
        int n = fails.merge(key, 1, Integer::sum);
        if (n >= 5) {
            fails.remove(key);
            acc.put("pin", "");
            return m("ok", false, "reset_pin", true, "error", "PIN-код сброшен после 5 ошибок. Войдите по паролю.");
        }
        if (n % 3 != 0) return m("ok", false, "error", "Неверный PIN-код");
        blockedUntil.put(key, System.currentTimeMillis() + 30_000);
        Map<String, Object> r = blocked(key);
        r.put("ok", false);
        return r;
    }

    // ---- the personal cabinet ----

    private Object pc(Map<String, String> p, String a) {
        if (a.equals("set_pin") || a.equals("pin_login")) return pin(p, a);
        if (a.equals("remind_pass")) return remind(p);
        String login = q(p, "login");
        if (login.isEmpty() || q(p, "pass").isEmpty()) return err("Введите договор и пароль");
        Map<String, Object> blocked = blocked(login);
        if (blocked != null) return blocked;
        Map<String, Object> u = sub(login);
        if (u == null) return err("Неверный логин или пароль");
        if (!s(u, "pass").equals(p.get("pass"))) return failed(login);
        fails.remove(login);
        switch (a) {
            case "": {
                String token = q(p, "token");
                if (!token.isEmpty() && !list(u, "tokens").contains(token)) lines(u, "tokens").add(token);
                if (!token.isEmpty()) u.put("last_login", stamp());
                return pcMain(u);
            }
            case "sessions": return sessions(u);
            case "company_info": return m("company_info", db.get("company_info"));
            case "save_review": return saveReview(u, p);
            case "save_tarif": return saveTarif(u, q(p, "mbits"));
            case "autopay_add": return autopayAdd(u, p);
            case "autopay_del": {
                Map<String, Object> ap = find(list(u, "autopays"), "id", q(p, "id"));
                if (ap == null) return err("Автоплатёж #" + q(p, "id") + " не найден");
                list(u, "autopays").remove(ap);
                logUser(u, "отменён автоплатёж #" + ap.get("id"));
                return m("ok", "Автоплатёж #" + ap.get("id") + " отменён", "autopays", autopays(u));
            }
            case "save_field": return saveField(u, q(p, "field"), q(p, "value"));
            case "save_sms_time": {
                for (String k : new String[]{"sms_time_1", "sms_time_2"}) {
                    if (!q(p, k).isEmpty() && !q(p, k).matches("([01]\\d|2[0-3]):[0-5]\\d")) return err("Время в формате ЧЧ:ММ");
                }
                u.put("any_time", "1".equals(q(p, "any_time")) ? 1 : 0);
                u.put("sms_time_1", q(p, "sms_time_1"));
                u.put("sms_time_2", q(p, "sms_time_2"));
                return ok("Время SMS-уведомлений сохранено");
            }
        }
        if (a.matches("(add|confirm|main|del)_(mobile|email)")) return contact(u, a, p);
        return err("Неизвестное действие: " + a);
    }

    private Map<String, Object> pcMain(Map<String, Object> u) {
        Map<String, Object> pk = packet(u), user = user(u, false);
        int price = price(u, pk), now = discounted(price, d(u, "discount_perc"));
        user.put("total_now", now);
        user.put("phones_support", db.get("phones_support"));
        List<Object> tarifs = new ArrayList<>(), methods = new ArrayList<>();
        for (Map<String, Object> t : list(db, "packets")) {
            tarifs.add(m("gid", t.get("gid"), "name", t.get("name"), "width", t.get("speed"), "price", price(u, t)));
        }
        for (Map<String, Object> t : list(db, "pay_methods")) {
            methods.add(m("type", t.get("type"), "title", t.get("title"), "url", base + "/pay/?type=" + t.get("type") + "&ip=" + u.get("ip")));
        }
        return m("ok", true, "has_pin", s(u, "pin").isEmpty() ? 0 : 1, "user", user,
                "tarif", m("gid", pk.get("gid"), "name", pk.get("name"), "width", pk.get("speed"), "price", price,
                        "discount", d(u, "discount_perc"), "price_now", now, "next_date", nextDate(u)),
                "tarifs", tarifs, "mobiles", contacts(u, "mobiles"), "emails", contacts(u, "emails"), "autopays", autopays(u),
                "pay_methods", methods, "payments", payList(u), "review", review(s(u, "ip")), "company_info", db.get("company_info"),
                "app_version", db.get("app_version"));
    }

    /** The tariff price less the discount, rounded to tens, as the app itself counts it. */
    private static int discounted(int price, double discount) {
        if (price <= 0 || discount <= 0) return price;
        return (int) (Math.round(price * (100.0 - discount) / 100.0 / 10.0) * 10);
    }

    private static String nextDate(Map<String, Object> u) {
        int day = (int) d(u, "refresh_tarif");
        if (day <= 0) return s(u, "cab_expired");
        LocalDate t = LocalDate.now(), n = t.withDayOfMonth(Math.min(day, t.lengthOfMonth()));
        if (!n.isAfter(t)) n = t.plusMonths(1).withDayOfMonth(Math.min(day, t.plusMonths(1).lengthOfMonth()));
        return n.format(DAY);
    }

    private List<Object> autopays(Map<String, Object> u) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> a : list(u, "autopays")) {
            Map<String, Object> c = new LinkedHashMap<>(a);
            boolean expired;
            try {
                expired = LocalDate.parse(s(a, "validity"), DAY).isBefore(LocalDate.now());
            } catch (DateTimeParseException e) {
                expired = false;
            }
            c.put("expired", expired ? "1" : "0");
            if (!"1".equals(s(a, "activated"))) {
                c.put("act_url", base + "/pay/?type=activation&ip=" + u.get("ip") + "&autopay=" + a.get("id") + "&sum=" + a.get("sum"));
            }
            r.add(c);
        }
        return r;
    }

    private Map<String, Object> autopayAdd(Map<String, Object> u, Map<String, String> p) {
        int sum = (int) d(p, "sum"), day = (int) d(p, "day");
        if (sum <= 0) return err("Укажите сумму автоплатежа");
        if (day < 1 || day > 28) return err("Число списания — от 1 до 28");
        LocalDate until;
        try {
            String v = q(p, "validity");
            until = v.contains("-") ? LocalDate.parse(v) : LocalDate.parse(v, DAY);
        } catch (DateTimeParseException e) {
            return err("Неверная дата окончания автоплатежа");
        }
        if (!until.isAfter(LocalDate.now())) return err("Дата окончания должна быть позже сегодняшней");
        long id = nextId(list(u, "autopays"));
        list(u, "autopays").add(m("id", id, "sum", String.valueOf(sum), "day", String.valueOf(day), "validity", until.format(DAY), "activated", "0"));
        logUser(u, "создан автоплатёж #" + id + " на " + sum + " руб.");
        return m("ok", "Автоплатёж #" + id + " создан. Активируйте его первым платежом.", "autopays", autopays(u));
    }

    private Map<String, Object> review(String ip) {
        Map<String, Object> last = null, r = new LinkedHashMap<>();
        for (Map<String, Object> v : list(db, "reviews")) if (s(v, "ip").equals(ip)) last = v;
        List<Map<String, Object>> items = list(db, "review_items");
        for (int k = 1; k <= 5; k++) {
            r.put("r" + k, last == null ? 0 : (long) d(last, "r" + k));
            r.put("t" + k, s(last, "t" + k));
            r.put("c" + k, items.get(k - 1).get("c"));
            r.put("p" + k, items.get(k - 1).get("p"));
        }
        return r;
    }

    private Map<String, Object> saveReview(Map<String, Object> u, Map<String, String> p) {
        boolean any = false;
        for (int k = 1; k <= 5; k++) {
            double r = d(p, "r" + k);
            if (r < 0 || r > 10) return err("Оценка — от 1 до 10");
            any |= r > 0 || !q(p, "t" + k).isEmpty();
        }
        if (!any) return err("Поставьте хотя бы одну оценку");
        List<Map<String, Object>> reviews = list(db, "reviews");
        Map<String, Object> v = null;
        for (Map<String, Object> e : reviews) if (s(e, "ip").equals(s(u, "ip"))) v = e;
        if (v == null) reviews.add(v = m("id", nextId(reviews), "ip", u.get("ip")));
        v.put("date", stamp());
        for (int k = 1; k <= 5; k++) {
            v.put("r" + k, (long) d(p, "r" + k));
            v.put("t" + k, q(p, "t" + k));
        }
        logUser(u, "оставлен отзыв");
        return ok("Спасибо за отзыв!");
    }

    private Map<String, Object> saveTarif(Map<String, Object> u, String mbits) {
        Map<String, Object> t = find(list(db, "packets"), "speed", mbits);
        if (t == null) return err("Тариф " + mbits + " Мбит/с не найден");
        if (s(t, "gid").equals(s(u, "gid"))) return err("Этот тариф уже подключён");
        u.put("gid", t.get("gid"));
        logUser(u, "сменён тариф на " + t.get("name"));
        return ok("Тариф изменён: " + t.get("name"));
    }

    private Map<String, Object> contact(Map<String, Object> u, String a, Map<String, String> p) {
        boolean phone = a.endsWith("_mobile");
        List<Map<String, Object>> l = list(u, phone ? "mobiles" : "emails");
        String op = a.substring(0, a.indexOf('_')), msg;
        if (op.equals("add")) {
            String v = q(p, p.containsKey("value") ? "value" : "id");
            // The app's mask writes "+7 (999) 999-99-99": the number is what follows its +7.
            if (phone) v = (v.startsWith("+7") ? v.substring(2) : v).replaceAll("\\D", "").replaceFirst("^[78](\\d{10})$", "$1");
            if (phone ? !v.matches("\\d{10}") : !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return err(phone ? "Неверный номер телефона" : "Неверный e-mail");
            }
            if (find(l, "text", v) != null) return err(v + " уже добавлен");
            long id = Math.max(nextId(list(u, "mobiles")), nextId(list(u, "emails")));
            String code = String.format("%04d", id * 7919 % 10000);
            l.add(m("id", id, "text", v, "confirmed", 0, "is_main", 0, "code", code));
            lines(u, "sms").add(0, LocalDateTime.now().format(SHOW) + " → " + v + ": Код подтверждения: " + code);
            msg = "Код подтверждения отправлен на " + v;
        } else {
            Map<String, Object> c = find(l, "id", q(p, "id"));
            if (c == null) return err("Контакт не найден");
            if (op.equals("confirm")) {
                if (!s(c, "code").equals(q(p, "code"))) return err("Неверный код подтверждения");
                c.put("confirmed", 1);
                c.remove("code");
                msg = "Подтверждено";
            } else if (op.equals("main")) {
                if (d(c, "confirmed") != 1) return err("Сначала подтвердите " + c.get("text"));
                for (Map<String, Object> e : l) e.put("is_main", 0);
                c.put("is_main", 1);
                u.put(phone ? "mobile" : "email", c.get("text"));
                msg = "Основной контакт: " + c.get("text");
            } else {
                if (d(c, "is_main") == 1) return err("Основной контакт удалить нельзя");
                l.remove(c);
                msg = "Удалено: " + c.get("text");
            }
        }
        logUser(u, msg);
        return m("ok", msg, "user", user(u, false), "mobiles", contacts(u, "mobiles"), "emails", contacts(u, "emails"));
    }

    /** The contacts without their pending confirmation codes. */
    private static List<Object> contacts(Map<String, Object> u, String key) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> c : list(u, key)) {
            Map<String, Object> copy = new LinkedHashMap<>(c);
            copy.remove("code");
            r.add(copy);
        }
        return r;
    }

    private Map<String, Object> saveField(Map<String, Object> u, String field, String value) {
        if (!PC_FIELDS.contains(field)) return err("Поле «" + field + "» изменить нельзя");
        if (field.equals("pass")) {
            if (value.length() < 4) return err("Пароль минимум 4 символа");
            u.put("pass", value);
            logUser(u, "сменён пароль");
            return m("ok", "Пароль изменён", "display", "•".repeat(value.length()), "new_pass", value);
        }
        u.put(field, value);
        logUser(u, "изменено поле " + field);
        return m("ok", "Сохранено", "display", value);
    }

    private Map<String, Object> remind(Map<String, String> p) {
        Map<String, Object> u = sub(q(p, "login"));
        if (u == null) return err("Договор " + q(p, "login") + " не найден");
        List<Object> phones = new ArrayList<>();
        Map<String, Object> chosen = null;
        for (Map<String, Object> c : list(u, "mobiles")) {
            if (d(c, "confirmed") != 1) continue;
            phones.add(m("id", c.get("id"), "phone", maskPhone(s(c, "text"))));
            if (s(c, "id").equals(q(p, "mobile_id"))) chosen = c;
        }
        if (phones.isEmpty()) return err("К договору не привязан подтверждённый номер. Обратитесь в поддержку.");
        if (q(p, "mobile_id").isEmpty()) return m("ok", "Выберите номер, на который выслать пароль", "mobiles", phones);
        if (chosen == null) return err("Номер не найден");
        lines(u, "sms").add(0, LocalDateTime.now().format(SHOW) + " → " + chosen.get("text") + ": Пароль от личного кабинета: " + u.get("pass"));
        return ok("Пароль отправлен в SMS на " + maskPhone(s(chosen, "text")));
    }

    private static String maskPhone(String ten) {
        return ten.length() == 10 ? "+7 (" + ten.substring(0, 3) + ") ***-**-" + ten.substring(8) : ten;
    }

    // ---- staff: action.php and abonents/index.php ----

    private Object staff(Map<String, String> p, String a) {
        if (a.equals("meta")) return meta();
        Map<String, Object> st = staffLogin(p);
        if (st == null) return err("Неверный логин или пароль");
        String who = s(st, "login");
        List<Map<String, Object>> demands = list(db, "demands");
        switch (a) {
            case "abon_info": return abonInfo(q(p, "num_a"));
            case "stats": {
                long active = 0;
                for (Map<String, Object> d : demands) if (!"1".equals(s(d, "status"))) active++;
                return m("active", active, "archive", demands.size() - active, "max_id", nextId(demands) - 1);
            }
            case "add_demand": return saveDemand(p, null, who);
            case "edit_demand": case "archive_demand": case "delete_demand": {
                Map<String, Object> d = find(demands, "id", q(p, "id"));
                if (d == null) return err("Заявка #" + q(p, "id") + " не найдена");
                if (a.equals("edit_demand")) return saveDemand(p, d, who);
                if (a.equals("delete_demand")) {
                    demands.remove(d);
                    return ok("Заявка #" + d.get("id") + " удалена");
                }
                boolean archive = p.containsKey("archive") ? "1".equals(q(p, "archive")) : !"1".equals(s(d, "status"));
                d.put("status", archive ? "1" : "0");
                return ok("Заявка #" + d.get("id") + (archive ? " перенесена в архив" : " возвращена в работу"));
            }
            case "search": return search(p);
            case "polls": return polls(p);
            case "tarif_stats": return tarifStats();
            case "tarif_users": return tarifUsers(q(p, "speed"));
            case "payments": return payments(p);
            case "add_meta": {
                String check = q(p, "check_ip");
                if (check.isEmpty()) return meta();
                Map<String, Object> u = sub(check);
                return m("ip_busy", u != null, "busy_info", u == null ? "" : fio(u) + ", " + addr(u));
            }
            case "add_create": return addCreate(p, who);
        }
        Map<String, Object> u = sub(q(p, "ip"));
        if (u == null) return err("Договор " + q(p, "ip") + " не найден");
        switch (a) {
            case "detail": return card(u);
            case "save": return save(u, p, who);
            case "contract": {
                String f = q(p, "field"), v = q(p, "value");
                if (f.isEmpty() || NOT_SAVED.contains(f)) return err("Не указано поле договора");
                if (f.endsWith("_date") && !v.isEmpty()) {
                    try {
                        LocalDate.parse(v, DAY);
                    } catch (DateTimeParseException e) {
                        return err("Дата — в формате ДД.ММ.ГГГГ");
                    }
                }
                u.put(f, v);
                logAdmin(u, who, f + " = " + v);
                return m("ok", "Сохранено", "termination_date", s(u, "termination_date"));
            }
            case "add_pay": return addPay(u, d(p, "summa"), who);
            case "del_pay": {
                Map<String, Object> pay = find(list(u, "payments"), "id", q(p, "id"));
                if (pay == null) return err("Платёж #" + q(p, "id") + " не найден");
                list(u, "payments").remove(pay);
                u.put("balance", d(u, "balance") - d(pay, "summa"));
                lines(u, "log_paym").add(0, LocalDateTime.now().format(SHOW) + " " + who + ": удалён платёж #" + pay.get("id") + " на " + money(d(pay, "summa")));
                return ok("Платёж #" + pay.get("id") + " удалён");
            }
            case "kick": {
                // The real server sends the BRAS a disconnect; here the open session is only marked ended.
                int n = 0;
                for (Map<String, Object> se : list(u, "sessions")) {
                    if (s(se, "stop").isEmpty()) {
                        se.put("stop", stamp());
                        n++;
                    }
                }
                if (n == 0) return err("У абонента " + u.get("ip") + " нет активной сессии");
                logAdmin(u, who, "сброшена сессия на BRAS");
                return ok("Сессия абонента " + u.get("ip") + " сброшена");
            }
            case "bras": return p.containsKey("field") ? brasSet(u, q(p, "field"), q(p, "value"), who) : bras(u);
            case "devices": return devices(u, p, who);
            case "messages": return messages(u, p);
        }
        return err("Неизвестное действие: " + a);
    }

    private Map<String, Object> staffLogin(Map<String, String> p) {
        Map<String, Object> st = find(list(db, "staff"), "login", q(p, "login"));
        return st != null && s(st, "pass").equals(p.get("pass")) ? st : null;
    }

    private Map<String, Object> meta() {
        Map<String, Object> r = m("streets", db.get("streets"), "types", db.get("types"), "servers", db.get("servers"),
                "zones", db.get("zones"), "packets", db.get("packets"), "zone_prices", db.get("zone_prices"), "docs", db.get("docs"));
        r.putAll((Map<String, Object>) db.get("address"));
        return r;
    }

    private Map<String, Object> abonInfo(String num) {
        Map<String, Object> u = sub(num);
        if (u == null) return m("found", false);
        String mob = s(u, "mobile");
        return m("found", true, "fio", fio(u), "phone", mob.length() == 10 ? "+7" + mob : mob, "home_phone", u.get("phone"),
                "street_id", u.get("street_id"), "dom", u.get("dom"), "body", u.get("dom_letter"), "ent", u.get("ent"),
                "floor", u.get("flo"), "kv", u.get("kv"));
    }

    private Map<String, Object> saveDemand(Map<String, String> p, Map<String, Object> d, String who) {
        String num = p.containsKey("num_a") ? q(p, "num_a") : s(d, "num_a");
        String fio = p.containsKey("fio") ? q(p, "fio") : s(d, "fio");
        Map<String, Object> u = sub(num);
        if (!num.isEmpty() && u == null) return err("Договор " + num + " не найден");
        if (fio.isEmpty() && u == null) return err("Укажите ФИО или номер договора");
        String type = p.containsKey("type") ? q(p, "type") : d == null ? "3" : s(d, "type");
        if (find(list(db, "types"), "id", type) == null) return err("Неизвестный тип заявки " + type);
        List<Map<String, Object>> demands = list(db, "demands");
        boolean add = d == null;
        if (add) demands.add(d = m("id", nextId(demands), "status", "0", "add", stamp(), "author", who));
        for (String k : DEMAND) if (p.containsKey(k)) d.put(k, q(p, k));
        d.put("type", type);
        if (fio.isEmpty()) d.put("fio", fio(u));
        // a new demand on a contract takes what it leaves empty from the subscriber's card
        if (add && u != null) {
            for (Map.Entry<String, Object> e : abonInfo(num).entrySet()) if (s(d, e.getKey()).isEmpty()) d.put(e.getKey(), e.getValue());
            d.remove("found");
        }
        return ok("Заявка #" + d.get("id") + (add ? " добавлена" : " сохранена"));
    }

    private Map<String, Object> search(Map<String, String> p) {
        String ql = q(p, "q").toLowerCase(Locale.ROOT), server = q(p, "server"), street = q(p, "street"), sort = q(p, "sort");
        boolean onlyOnline = "1".equals(q(p, "online"));
        List<Map<String, Object>> items = new ArrayList<>();
        int on = 0;
        for (Map<String, Object> u : subs()) {
            boolean online = online(u);
            String hay = (u.get("ip") + " " + fio(u) + " " + addr(u) + " " + u.get("mobile")).toLowerCase(Locale.ROOT);
            if (!server.isEmpty() && !server.equals(s(u, "server")) || !street.isEmpty() && !street.equals(s(u, "street_id"))
                    || onlyOnline && !online || !hay.contains(ql)) continue;
            items.add(m("ip", u.get("ip"), "fio", fio(u), "addr", addr(u), "street_id", u.get("street_id"), "server", u.get("server"),
                    "online", online, "balance", money(d(u, "balance")), "mobile", s(u, "mobile"), "packet", packet(u).get("name"),
                    "speed", packet(u).get("speed"), "terminated", !s(u, "termination_date").isEmpty()));
            if (online) on++;
        }
        String key = sort.replaceAll("_(asc|desc)$", "").isEmpty() ? "ip" : sort.replaceAll("_(asc|desc)$", "");
        Comparator<Map<String, Object>> c = (x, y) -> compare(s(x, key), s(y, key));
        items.sort(sort.endsWith("_desc") ? c.reversed() : c);
        int total = items.size(), limit = p.containsKey("limit") ? (int) d(p, "limit") : 0;
        return m("total", total, "online", on, "items", limit > 0 && total > limit ? items.subList(0, limit) : items);
    }

    private static int compare(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    private Map<String, Object> card(Map<String, Object> u) {
        Map<String, Object> r = m("user", user(u, true));
        r.putAll(meta());
        r.put("payments", payList(u));
        r.putAll(sessions(u));
        for (String k : new String[]{"sms", "log_admin", "log_user", "log_paym"}) r.put(k, list(u, k));
        List<Object> lines = new ArrayList<>();
        for (Map<String, Object> d : list(db, "demands")) {
            if (!s(d, "num_a").equals(s(u, "ip"))) continue;
            lines.add(0, "#" + d.get("id") + " " + show(s(d, "add")) + " " + s(find(list(db, "types"), "id", s(d, "type")), "name")
                    + ": " + d.get("comment") + ("1".equals(s(d, "status")) ? " (архив)" : ""));
        }
        r.put("demands", lines);
        return r;
    }

    private Map<String, Object> user(Map<String, Object> u, boolean staff) {
        Map<String, Object> r = new LinkedHashMap<>();
        u.forEach((k, v) -> {
            if (!(v instanceof List) && !k.equals("pin") && (staff || !k.equals("pass"))) r.put(k, v);
        });
        double paid = 0;
        for (Map<String, Object> pay : list(u, "payments")) paid += d(pay, "summa");
        r.put("fio", fio(u));
        r.put("addr", addr(u));
        r.put("balance", money(d(u, "balance")));
        r.put("total_paid", money(paid));
        r.put("online", online(u));
        r.put("last_login", show(s(u, "last_login")));
        r.put("packet", packet(u).get("name"));
        r.put("speed", packet(u).get("speed"));
        if (!staff) r.put("pass_mask", "•".repeat(s(u, "pass").length()));
        return r;
    }

    private Map<String, Object> save(Map<String, Object> u, Map<String, String> p, String who) {
        if (p.containsKey("gid") && find(list(db, "packets"), "gid", q(p, "gid")) == null) return err("Неизвестный пакет " + q(p, "gid"));
        if (p.containsKey("cab_zone") && find(list(db, "zones"), "id", q(p, "cab_zone")) == null) return err("Неизвестная зона " + q(p, "cab_zone"));
        if (p.containsKey("server") && find(list(db, "servers"), "name", q(p, "server")) == null) return err("Неизвестный сервер " + q(p, "server"));
        List<String> changed = new ArrayList<>();
        p.forEach((k, v) -> {
            String key = k.equals("user_pass") ? "pass" : k;
            if (NOT_SAVED.contains(k) || key.equals("pass") && v.isEmpty() || v.equals(s(u, key))) return;
            u.put(key, v);
            changed.add(key);
        });
        Collections.sort(changed);
        if (!changed.isEmpty()) logAdmin(u, who, "изменено: " + String.join(", ", changed));
        return ok("Сохранено");
    }

    private Map<String, Object> addPay(Map<String, Object> u, double sum, String who) {
        if (sum == 0 || Double.isNaN(sum) || Double.isInfinite(sum)) return err("Неверная сумма платежа");
        long id = 1;
        for (Map<String, Object> o : subs()) id = Math.max(id, nextId(list(o, "payments")));
        list(u, "payments").add(m("id", id, "date", stamp(), "summa", sum, "operator", who));
        u.put("balance", d(u, "balance") + sum);
        lines(u, "log_paym").add(0, LocalDateTime.now().format(SHOW) + " " + who + ": " + (sum > 0 ? "+" : "") + money(sum));
        return ok("Платёж " + money(sum) + " руб. добавлен");
    }

    private List<Object> payList(Map<String, Object> u) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> pay : list(u, "payments")) {
            r.add(0, m("id", pay.get("id"), "date", show(s(pay, "date")), "summa", money(d(pay, "summa")), "operator", pay.get("operator")));
        }
        return r;
    }

    private Map<String, Object> sessions(Map<String, Object> u) {
        List<Object> rows = new ArrayList<>(), months = new ArrayList<>();
        Map<String, double[]> byMonth = new TreeMap<>();
        double in = 0, out = 0;
        for (Map<String, Object> se : list(u, "sessions")) {
            boolean on = s(se, "stop").isEmpty();
            LocalDateTime from = LocalDateTime.parse(s(se, "start"), DB), to = on ? LocalDateTime.now() : LocalDateTime.parse(s(se, "stop"), DB);
            long min = Math.max(0, Duration.between(from, to).toMinutes());
            rows.add(0, m("t1", from.format(SHORT), "t2", on ? "" : to.format(SHORT), "dur", String.format("%d:%02d", min / 60, min % 60),
                    "in", traffic(d(se, "in")), "out", traffic(d(se, "out")), "ip", se.get("ip"), "online", on ? 1 : 0));
            in += d(se, "in");
            out += d(se, "out");
            double[] mo = byMonth.computeIfAbsent(s(se, "start").substring(0, 7), k -> new double[2]);
            mo[0] += d(se, "in");
            mo[1] += d(se, "out");
        }
        byMonth.forEach((ym, io) -> {
            String mon = MON[Integer.parseInt(ym.substring(5)) - 1];
            months.add(m("year", ym.substring(0, 4), "mon", mon, "label", mon + " " + ym.substring(0, 4), "tot_b", io[0] + io[1],
                    "tot", traffic(io[0] + io[1]), "in", traffic(io[0]), "out", traffic(io[1])));
        });
        return m("sessions", rows, "sess_total", m("in", traffic(in), "out", traffic(out)), "sess_months", months);
    }

    private static Map<String, Object> traffic(double bytes) {
        String[] units = {"k", "m", "g", "t"};
        double v = bytes / 1024;
        int k = 0;
        for (; v >= 1024 && k < 3; k++) v /= 1024;
        return m("val", String.format(Locale.US, "%.2f", v), "unit", units[k]);
    }

    private Map<String, Object> bras(Map<String, Object> u) {
        Map<String, Object> b = (Map<String, Object>) db.get("bras"), open = null;
        for (Map<String, Object> se : list(u, "sessions")) if (s(se, "stop").isEmpty()) open = se;
        List<Object> packets = new ArrayList<>();
        for (Map<String, Object> t : list(db, "packets")) packets.add(m("gid", t.get("gid"), "packet", t.get("name"), "speed", t.get("speed")));
        List<Object> session = open == null ? List.of(m("k", "Статус", "v", "не в сети"))
                : List.of(m("k", "Статус", "v", "в сети"), m("k", "Начало", "v", show(s(open, "start"))), m("k", "IP", "v", open.get("ip")));
        return m("server", u.get("server"), "dbname", "radius_" + u.get("server"), "host", "bras-" + u.get("server") + ".local", "nick", u.get("ip"),
                "tiles", m("pools", m("items", b.get("pools"), "current", s(u, "pool")), "groups", m("items", b.get("groups"), "current", s(u, "group")),
                        "packets", m("items", packets, "current", s(u, "gid")), "subnets", m("items", b.get("subnets"), "current", s(u, "framed_ip"))),
                "sections", List.of(m("title", "Сессия", "rows", session),
                        m("title", "radcheck", "rows", List.of(m("k", "User-Name", "v", u.get("ip")), m("k", "Cleartext-Password", "v", u.get("pass")))),
                        m("title", "radreply", "rows", List.of(m("k", "Framed-IP-Address", "v", s(u, "framed_ip")), m("k", "Framed-Pool", "v", s(u, "pool"))))));
    }

    private Map<String, Object> brasSet(Map<String, Object> u, String field, String value, String who) {
        Map<String, Object> b = (Map<String, Object>) db.get("bras");
        List<Object> allowed = new ArrayList<>();
        if (field.equals("gid")) for (Map<String, Object> t : list(db, "packets")) allowed.add(t.get("gid"));
        else if (Set.of("pool", "group", "framed_ip").contains(field)) allowed = (List<Object>) b.get(field.equals("framed_ip") ? "subnets" : field + "s");
        else return err("Неизвестное поле BRAS: " + field);
        if (!allowed.contains(value)) return err("Недопустимое значение " + field + ": " + value);
        u.put(field, value);
        logAdmin(u, who, "BRAS " + field + " = " + value);
        return ok("BRAS: " + field + " = " + value);
    }

    private Map<String, Object> devices(Map<String, Object> u, Map<String, String> p, String who) {
        List<Map<String, Object>> devs = list(db, "devices");
        String sub = q(p, "sub"), ip = s(u, "ip");
        if (sub.equals("attach") || sub.equals("detach")) {
            Map<String, Object> dv = find(devs, "id", q(p, "id"));
            if (dv == null) return err("Оборудование #" + q(p, "id") + " не найдено");
            boolean attach = sub.equals("attach");
            if (attach && !s(dv, "ip").isEmpty()) return err("Оборудование уже установлено у абонента " + dv.get("ip"));
            if (!attach && !s(dv, "ip").equals(ip)) return err("Оборудование не числится за абонентом " + ip);
            dv.put("ip", attach ? ip : "");
            logAdmin(u, who, (attach ? "установлено " : "снято ") + dv.get("model") + " S/N " + dv.get("sn"));
            return ok((attach ? "Установлено: " : "Снято: ") + dv.get("model"));
        }
        String ql = q(p, "q").toLowerCase(Locale.ROOT);
        List<Object> found = new ArrayList<>(), attached = new ArrayList<>();
        for (Map<String, Object> dv : devs) {
            if (s(dv, "ip").equals(ip)) attached.add(dv);
            String hay = (dv.get("id") + " " + dv.get("sn") + " " + dv.get("mac") + " " + dv.get("model")).toLowerCase(Locale.ROOT);
            if (!ql.isEmpty() && hay.contains(ql)) found.add(dv);
        }
        return m("found", found, "attached", attached);
    }

    private Map<String, Object> messages(Map<String, Object> u, Map<String, String> p) {
        String mes = q(p, "mes");
        switch (q(p, "sub")) {
            case "sms": {
                String num = q(p, "num").replaceAll("\\D", "");
                if (mes.isEmpty()) return err("Введите текст SMS");
                if (!num.matches("\\d{10}")) return err("Номер — 10 цифр, например 9001234567");
                lines(u, "sms").add(0, LocalDateTime.now().format(SHOW) + " → " + num + ": " + mes);
                return m("ok", "SMS отправлено на +7" + num, "sms", list(u, "sms"));
            }
            case "push": {
                Map<String, Object> t = sub(q(p, "target_ip"));
                if (t == null) return err("Договор " + q(p, "target_ip") + " не найден");
                if (mes.isEmpty()) return err("Введите текст уведомления");
                if (list(t, "tokens").isEmpty()) return err("У абонента " + t.get("ip") + " не установлено приложение");
                lines(t, "push").add(0, LocalDateTime.now().format(SHOW) + " " + q(p, "title") + ": " + mes);
                return ok("Push отправлен (устройств: " + list(t, "tokens").size() + ")");
            }
            case "push_info": {
                int n = list(u, "tokens").size();
                return m("installed", n > 0, "devices", n, "last_login", show(s(u, "last_login")), "push", list(u, "push"));
            }
        }
        return err("Неизвестный тип сообщения: " + q(p, "sub"));
    }

    private Map<String, Object> polls(Map<String, String> p) {
        List<Map<String, Object>> reviews = list(db, "reviews");
        if ("del".equals(q(p, "sub"))) {
            Map<String, Object> v = find(reviews, "id", q(p, "id"));
            if (v == null) return err("Отзыв #" + q(p, "id") + " не найден");
            reviews.remove(v);
            return ok("Отзыв #" + v.get("id") + " удалён");
        }
        String ql = q(p, "q").toLowerCase(Locale.ROOT);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : reviews) {
            Map<String, Object> u = sub(s(v, "ip"));
            Map<String, Object> it = m("id", v.get("id"), "ip", v.get("ip"), "server", s(u, "server"), "fio", fio(u), "addr", addr(u),
                    "mobile", s(u, "mobile"), "date", show(s(v, "date")), "has_int", u != null && !"1".equals(s(u, "only_tv")),
                    "has_tv", u != null && ("1".equals(s(u, "cable_tv")) || "1".equals(s(u, "only_tv"))));
            for (int k = 1; k <= 5; k++) {
                it.put("r" + k, (long) d(v, "r" + k));
                it.put("t" + k, s(v, "t" + k));
            }
            if (it.values().toString().toLowerCase(Locale.ROOT).contains(ql)) items.add(0, it);
        }
        return m("total", items.size(), "polls", items);
    }

    private Map<String, Object> tarifStats() {
        Map<Long, int[]> bySpeed = new TreeMap<>();
        int total = 0, on = 0;
        for (Map<String, Object> u : subs()) {
            if (!s(u, "termination_date").isEmpty()) continue;
            boolean online = online(u);
            int[] c = bySpeed.computeIfAbsent((long) d(packet(u), "speed"), k -> new int[2]);
            c[0]++;
            total++;
            if (online) {
                c[1]++;
                on++;
            }
        }
        List<Object> stats = new ArrayList<>();
        bySpeed.forEach((speed, c) -> stats.add(m("speed", speed, "count", c[0], "online", c[1])));
        return m("total_abon", total, "total_online", on, "stats", stats);
    }

    private Map<String, Object> tarifUsers(String speed) {
        if (!speed.matches("\\d+")) return err("Неверная скорость: " + speed);
        List<Object> users = new ArrayList<>();
        for (Map<String, Object> u : subs()) {
            if (!s(u, "termination_date").isEmpty() || (long) d(packet(u), "speed") != Long.parseLong(speed)) continue;
            users.add(m("ip", u.get("ip"), "server", u.get("server"), "fio", fio(u), "addr", addr(u), "packet", packet(u).get("name"), "online", online(u)));
        }
        return m("total", users.size(), "users", users);
    }

    private Map<String, Object> payments(Map<String, String> p) {
        LocalDate today = LocalDate.now();
        int month = p.containsKey("month") ? (int) d(p, "month") : today.getMonthValue();
        int year = p.containsKey("year") ? (int) d(p, "year") : today.getYear();
        if (month < 1 || month > 12 || year < 2000) return err("Неверный месяц или год");
        YearMonth ym = YearMonth.of(year, month);
        List<Object[]> rows = new ArrayList<>();
        Map<YearMonth, Double> monthSums = new HashMap<>();
        for (Map<String, Object> u : subs()) {
            for (Map<String, Object> pay : list(u, "payments")) {
                LocalDateTime at = LocalDateTime.parse(s(pay, "date"), DB);
                monthSums.merge(YearMonth.from(at), d(pay, "summa"), Double::sum);
                if (YearMonth.from(at).equals(ym)) rows.add(new Object[]{at, pay, u});
            }
        }
        rows.sort((x, y) -> ((LocalDateTime) y[0]).compareTo((LocalDateTime) x[0]));
        Map<LocalDate, Double> daySums = new HashMap<>();
        for (Object[] r : rows) daySums.merge(((LocalDateTime) r[0]).toLocalDate(), d((Map) r[1], "summa"), Double::sum);
        List<Object> items = new ArrayList<>();
        for (Object[] r : rows) {
            LocalDateTime at = (LocalDateTime) r[0];
            Map<String, Object> pay = (Map<String, Object>) r[1], u = (Map<String, Object>) r[2];
            items.add(m("day_key", at.toLocalDate().toString(), "day_date", at.format(DAY), "day_sum", Math.round(daySums.get(at.toLocalDate())),
                    "num", items.size() + 1, "time", at.toLocalTime().toString(), "ip", u.get("ip"), "srv", u.get("server"),
                    "money", Math.round(d(pay, "summa")), "op", pay.get("operator"), "fio", fio(u), "addr", addr(u)));
        }
        double sum = monthSums.getOrDefault(ym, 0.0);
        long est = ym.equals(YearMonth.from(today)) ? Math.round(sum * ym.lengthOfMonth() / today.getDayOfMonth()) : 0;
        Map<String, Object> colors = new LinkedHashMap<>();
        for (Map<String, Object> sv : list(db, "servers")) colors.put(s(sv, "name"), sv.get("color"));
        List<Object> months = new ArrayList<>();
        for (int k = 11; k >= 0; k--) {
            YearMonth e = ym.minusMonths(k);
            months.add(m("month", e.getMonthValue(), "year", e.getYear(), "sum", Math.round(monthSums.getOrDefault(e, 0.0)),
                    "label", MON[e.getMonthValue() - 1] + " " + e.getYear()));
        }
        return m("month", month, "year", year, "sum_all", Math.round(sum), "est", est, "server_colors", colors, "items", items, "months", months);
    }

    private Map<String, Object> addCreate(Map<String, String> p, String who) {
        String ip = q(p, "add_ip"), pass = q(p, "add_pass");
        if (!ip.matches("\\d{5}")) return err("Номер договора должен состоять ровно из 5 цифр.");
        if (sub(ip) != null) return err("Договор " + ip + " уже занят");
        if (pass.length() < 4) return err("Пароль минимум 4 символа.");
        if (find(list(db, "servers"), "name", q(p, "server")) == null) return err("Выберите сервер");
        if (find(list(db, "zones"), "id", q(p, "cab_zone")) == null) return err("Выберите зону");
        Map<String, Object> u = m("id", nextId(subs()), "ip", ip, "pass", pass, "pin", "", "subscriber_type", "0", "fio1", "", "fio2", "", "fio3", "",
                "mobile", "", "phone", "", "email", "", "server", q(p, "server"), "gid", list(db, "packets").get(0).get("gid"),
                "cab_zone", q(p, "cab_zone"), "discount_perc", "0", "refresh_tarif", q(p, "sel_day"), "days", q(p, "days"),
                "scheme_tarif", q(p, "scheme_tarif"), "cable_tv", q(p, "cable_tv"), "termination_date", "", "contract_date",
                LocalDate.now().format(DAY), "balance", 0.0);
        for (String k : ADDRESS) if (p.containsKey(k)) u.put(k, q(p, k));
        subs().add(u);
        logAdmin(u, who, "договор заключён");
        return m("ok", "Учётная запись " + ip + " создана", "ip", ip);
    }

    // ---- demand.php, posts.php, icons, payment page ----

    private String demandText(Map<String, String> p) {
        if (staffLogin(p) == null) return "Ошибка: неверный логин или пароль";
        Map<String, Object> d = find(list(db, "demands"), "id", q(p, "id_demand"));
        if (d == null) return "Заявка #" + q(p, "id_demand") + " не найдена";
        Map<String, Object> u = sub(s(d, "num_a"));
        StringBuilder b = new StringBuilder("Заявка #" + d.get("id") + " — " + ("1".equals(s(d, "status")) ? "в архиве" : "в работе") + "\n");
        String address = s(find(list(db, "streets"), "id", s(d, "street_id")), "name") + ", д. " + s(d, "dom") + s(d, "body")
                + (s(d, "kv").isEmpty() ? "" : ", кв. " + s(d, "kv")) + (s(d, "ent").isEmpty() ? "" : ", подъезд " + s(d, "ent"))
                + (s(d, "floor").isEmpty() ? "" : ", этаж " + s(d, "floor"));
        String[][] lines = {{"Тип", s(find(list(db, "types"), "id", s(d, "type")), "name")}, {"Создана", show(s(d, "add")) + " (" + s(d, "author") + ")"},
                {"Договор", s(d, "num_a")}, {"ФИО", s(d, "fio")}, {"Телефон", s(d, "phone")}, {"Доп. телефон", s(d, "home_phone")},
                {"Адрес", address}, {"Координаты", s(d, "coordinates")}, {"Комментарий", s(d, "comment")},
                {"Баланс", u == null ? "" : money(d(u, "balance")) + " руб."}, {"Тариф", u == null ? "" : s(packet(u), "name")},
                {"В сети", u == null ? "" : online(u) ? "да" : "нет"}};
        for (String[] l : lines) if (!l[1].isEmpty()) b.append(l[0]).append(": ").append(l[1]).append('\n');
        return b.toString();
    }

    private Object posts(Map<String, String> p) {
        if (staffLogin(p) == null) {
            status = 403;
            return err("Неверный логин или пароль");
        }
        List<Map<String, Object>> demands = list(db, "demands");
        boolean archive = "1".equals(q(p, "view_archive"));
        List<Map<String, Object>> r = new ArrayList<>();
        long active = 0;
        for (Map<String, Object> d : demands) {
            boolean archived = "1".equals(s(d, "status"));
            if (!archived) active++;
            if (archived != archive) continue;
            Map<String, Object> t = find(list(db, "types"), "id", s(d, "type")), it = new LinkedHashMap<>(d);
            it.put("id_velvotra", s(d, "id"));
            it.put("street", s(find(list(db, "streets"), "id", s(d, "street_id")), "name"));
            it.put("type_name", s(t, "name"));
            it.put("add", show(s(d, "add")));
            it.put("status_icon", s(t, "icon"));
            it.put("bg_color", s(t, "color"));
            r.add(it);
        }
        r.sort((x, y) -> compare(s(y, "id"), s(x, "id")));
        headers.put("X-Active-Count", String.valueOf(active));
        headers.put("X-Archive-Count", String.valueOf(demands.size() - active));
        headers.put("X-Max-Id", String.valueOf(nextId(demands) - 1));
        return r;
    }

    /** A plain filled circle, its colour taken from the key. */
    private static byte[] icon(String key) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) if ((x - 23.5) * (x - 23.5) + (y - 23.5) * (y - 23.5) <= 23 * 23) img.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private String payPage(Map<String, String> p) {
        String what = p.containsKey("autopay") ? "Активация автоплатежа #" + esc(q(p, "autopay")) : "Пополнение счёта (" + esc(q(p, "type")) + ")";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Оплата</title></head><body style=\"font-family:sans-serif;padding:16px\"><h3>" + what + "</h3>"
                + "<p>Договор: " + esc(q(p, "ip")) + (q(p, "sum").isEmpty() ? "" : "<br>Сумма: " + esc(q(p, "sum")) + " руб.") + "</p>"
                + "<p>Это страница-заглушка сервера-замены: платёж не проводится.</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- data helpers ----

    private List<Map<String, Object>> subs() { return list(db, "subscribers"); }

    private Map<String, Object> sub(String ip) { return ip == null || ip.isEmpty() ? null : find(subs(), "ip", ip); }

    private Map<String, Object> packet(Map<String, Object> u) {
        Map<String, Object> t = find(list(db, "packets"), "gid", s(u, "gid"));
        return t != null ? t : new LinkedHashMap<>();
    }

    private int price(Map<String, Object> u, Map<String, Object> packet) {
        Map<String, Object> zone = (Map<String, Object>) ((Map<String, Object>) db.get("zone_prices")).get(s(u, "cab_zone"));
        String key = s(packet, "gid").replaceAll("\\D+", "");
        return (int) (zone != null && zone.containsKey(key) ? d(zone, key) : d(packet, "price"));
    }

    private static boolean online(Map<String, Object> u) {
        for (Map<String, Object> se : list(u, "sessions")) if (s(se, "stop").isEmpty()) return true;
        return false;
    }

    private static String fio(Map<String, Object> u) {
        return (s(u, "fio1") + " " + s(u, "fio2") + " " + s(u, "fio3")).trim().replaceAll("\\s+", " ");
    }

    private String addr(Map<String, Object> u) {
        if (u == null) return "";
        String a = s(find(list(db, "streets"), "id", s(u, "street_id")), "name");
        if (!s(u, "dom").isEmpty()) a += ", д. " + s(u, "dom") + s(u, "dom_letter");
        if (!s(u, "kv").isEmpty()) a += ", кв. " + s(u, "kv");
        return a;
    }

    private static void logAdmin(Map<String, Object> u, String who, String text) {
        lines(u, "log_admin").add(0, LocalDateTime.now().format(SHOW) + " " + who + ": " + text);
    }

    private static void logUser(Map<String, Object> u, String text) {
        lines(u, "log_user").add(0, LocalDateTime.now().format(SHOW) + " " + text);
    }

    private static String stamp() { return LocalDateTime.now().format(DB); }

    private static String show(String dbDate) { return dbDate.isEmpty() ? "" : LocalDateTime.parse(dbDate, DB).format(SHOW); }

    private static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) r.put((String) kv[k], kv[k + 1]);
        return r;
    }

    private static Map<String, Object> ok(String msg) { return m("ok", msg); }

    private static Map<String, Object> err(String msg) { return m("error", msg); }

    private static String q(Map<String, String> p, String k) { return p.getOrDefault(k, "").trim(); }

    private static String s(Map<String, ?> x, String k) {
        Object v = x == null ? null : x.get(k);
        return v == null ? "" : v.toString();
    }

    private static double d(Map<String, ?> x, String k) {
        try {
            return Double.parseDouble(s(x, k).replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<Map<String, Object>> list(Map<String, Object> x, String k) {
        if (!(x.get(k) instanceof List)) x.put(k, new ArrayList<>());
        return (List<Map<String, Object>>) x.get(k);
    }

    private static List<Object> lines(Map<String, Object> x, String k) { return (List) list(x, k); }

    private static Map<String, Object> find(List<Map<String, Object>> l, String k, String v) {
        for (Map<String, Object> e : l) if (s(e, k).equals(v)) return e;
        return null;
    }

    private static long nextId(List<Map<String, Object>> l) {
        long n = 0;
        for (Map<String, Object> e : l) n = Math.max(n, (long) d(e, "id"));
        return n + 1;
    }
}
