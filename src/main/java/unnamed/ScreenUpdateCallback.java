/*
 * Holds four untyped slots and a kind code, and turns server JSON replies, PIN results and
 * payment-graph month clicks into screen updates. Constructors fill the slots, and some fix the
 * kind. onJson switches on kind and casts each slot to the type that branch expects, so the caller
 * must pair a kind with matching slot contents or a ClassCastException follows. onPinResult and
 * onMonthClick never look at kind and always read the slots in their own fixed layout. Any kind
 * without its own case in onJson runs the default branch, which renders tariff speed statistics.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velvotra.info.R;
import com.velvotra.info.abonent.bras.sessions;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.form.form;
import com.velvotra.info.abonent.zone.zone_ui;
import com.velvotra.info.admin.payments.payments_graph;
import com.velvotra.info.admin.stats.tarif_stats_ui;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.pc.about;
import com.velvotra.info.pc.api;
import com.velvotra.info.pc.main;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Многоцелевой callback (JsonCb / JsonCallback).
public final class ScreenUpdateCallback implements api.JsonCb, com.velvotra.info.abonent.api.JsonCallback, payments_graph.OnMonthClickListener, form.TypeChangeCb, pin_api.PinCb, zone_ui.OnZoneSelect {

    /**
     * Selects the branch of onJson; the same instance must be built with slot contents that suit
     * this value.
     */
    public final byte kind;

    /**
     * Generic slots whose meaning changes with kind; each branch below documents by its casts what
     * it expects in first through fourth.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Fixes kind 5, the data-load branch: navigation host in first, list layout in second, main
     * screen in third, data holder in fourth.
     */
    public ScreenUpdateCallback(LinearLayout recycler, main mainScreen, NavigationHost navigationHost, DataHost dataHost) {
        this.kind = 5;
        this.first = navigationHost;
        this.second = recycler;
        this.third = mainScreen;
        this.fourth = dataHost;
    }

    /**
     * Puts the view in first and the text view in fourth, the slot that the kind 1 and kind 7
     * branches read as their error or count label.
     */
    public ScreenUpdateCallback(View view, TextView textView, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = view;
        this.fourth = textView;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores every argument in the slot of the same name, with a kind chosen by the caller.
     */
    public ScreenUpdateCallback(Object first, Object second, Object third, Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Takes second before first in its parameter list, yet each value still lands in the field of
     * its own name; the boolean only makes this overload distinct from the one above.
     */
    public ScreenUpdateCallback(Object second, Object first, Object third, Object fourth, byte kind, boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 2, the contract-availability check, in the slot layout that branch casts:
     * requested number, input field, activity, status label.
     */
    public ScreenUpdateCallback(String ip, EditText ipInput, TextView statusText, Activity activity) {
        this.kind = 2;
        this.first = ip;
        this.second = ipInput;
        this.fourth = statusText;
        this.third = activity;
    }

    /**
     * Fixes kind 14 with form holder in first, parsed JSON in second, detail screen in third and
     * zone save task in fourth.
     */
    public ScreenUpdateCallback(form.FormHolder formHolder, detail detailScreen, JSONObject parsed, TripleAction zoneSave) {
        this.kind = 14;
        this.first = formHolder;
        this.third = detailScreen;
        this.second = parsed;
        this.fourth = zoneSave;
    }

    // Обработка JSON-ответа.
    @Override
    public final void onJson(JSONObject data) {
        // Each case casts the slots afresh, so a kind must only be paired with the slot types its
        // case reads.
        switch (kind) {
            case 0:
                // сохранение информации о компании в кэш и отображение
                SharedPreferences prefs = (SharedPreferences) first;
                JSONObject cachedData = (JSONObject) second;
                main mainScreen = (main) third;
                TextView ourText = (TextView) fourth;
                // A missing key and a blank value both trim to empty, and then nothing is cached
                // or shown, so an empty reply never overwrites earlier company info.
                String txt = data.optString("company_info", "").trim();
                if (!txt.isEmpty()) {
                    prefs.edit().putString("company_info_sql", txt).apply();
                    // The in-memory cache may be absent; when present it is kept in step with the
                    // saved preference so both hold the same text.
                    if (cachedData != null) try { cachedData.put("company_info", txt); } catch (Exception ignored) {}
                    about.setFormattedText(mainScreen, ourText, txt);
                }
                break;
            case 1:
                // создание: ошибка или переход к карточке договора
                final Button btnCreate = (Button) first;
                final TextView textCreateErr = (TextView) fourth;
                final String Ip = (String) second;
                final Activity activity1 = (AppCompatActivity) third;
                // The button is re-enabled before the error check so the user can retry after
                // either outcome.
                btnCreate.setEnabled(true);
                if (data.has("error")) {
                    textCreateErr.setText(data.optString("error"));
                    textCreateErr.setTextColor(0xFFEF4444);                     
                    // An error leaves the user on the form; only a successful reply opens the
                    // contract card.
                    return;
                }
                // The server's number wins when present; otherwise the number sent with the
                // request is used.
                String ipFinal = data.optString("ip", Ip);
                Toast.makeText(activity1, data.optString("ok", "Создано"), Toast.LENGTH_SHORT).show();
                Intent di = new Intent(activity1, detail.class);
                di.putExtra("ip", ipFinal);
                activity1.startActivity(di);
                break;
            case 2:
                // проверка, занят ли договор
                String ip2 = (String) first;
                EditText editText = (EditText) second;
                TextView textStatus = (TextView) fourth;
                Activity activity2 = (Activity) third;
                // The reply is applied only if the input still holds the number that was checked;
                // if the user typed on and the field now reads 1234 while the reply is for 123,
                // the stale answer is dropped.
                if (ip2.equals(editText.getText().toString().trim())) {
                    if (data.optBoolean("ip_busy", false)) {
                        String busyInfo = data.optString("busy_info", "");
                        textStatus.setText("❌ Договор " + ip2 + " уже занят" + (busyInfo.isEmpty() ? "" : " (" + busyInfo + ")"));
                        textStatus.setTextColor(0xFFEF4444);
                    } else {
                        textStatus.setText("✅ Договор " + ip2 + " свободен");
                        textStatus.setTextColor(ContextCompat.getColor(activity2, R.color.neon));
                    }
                }
                break;
            case 3:
                // обновление кэша профиля и экрана
                final NavigationHost refreshUI = (NavigationHost) first;
                final JSONObject cached = (JSONObject) second;
                final Dialog dialog1 = (Dialog) third;
                final Runnable[] actions1 = (Runnable[]) fourth;
                // The profile cache is replaced only on success, but the screen is refreshed and
                // the follow-up action run in either case.
                if (data.has("ok")) {
                    try {
                        cached.put("user", data.optJSONObject("user"));
                        cached.put("mobiles", data.optJSONArray("mobiles"));
                        cached.put("emails", data.optJSONArray("emails"));
                    } catch (Exception ignored) {}
                }
                refreshUI.run();
                if (dialog1.isShowing()) {
                    // The action is read from an array slot at reply time, so it can be set after
                    // this callback was built; an empty slot or a closed dialog skips it.
                    Runnable c = actions1[0]; if (c != null) c.run();
                }
                break;
            case 4:
                // ответ на отправку SMS
                final Button btnSend = (Button) first;
                final Activity activity3 = (Activity) second;
                final OnDone onDone2 = (OnDone) third;
                final TextView textError = (TextView) fourth;
                // Re-enabled first so a failed send can be retried from the same button.
                btnSend.setEnabled(true);
                if (data.has("ok")) {
                    Toast.makeText(activity3, data.optString("ok"), Toast.LENGTH_LONG).show();
                    onDone2.run();
                } else {
                    textError.setTextColor(0xFFEF4444);
                    textError.setText(data.optString("error", "Не удалось отправить SMS."));
                    textError.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // загрузка данных: ошибка с кнопкой повтора или отображение
                Activity activity5 = (main) third;
                NavigationHost navigationHost = (NavigationHost) first;
                LinearLayout recycler = (LinearLayout) second;
                DataHost dataHost = (DataHost) fourth;
                // A reply arriving after the activity is finishing or destroyed is ignored, so no
                // views are built on a dead screen.
                if (!activity5.isFinishing() && !activity5.isDestroyed()) {
                    if (data.has("error")) {
                        String err = data.optString("error", "Ошибка загрузки");
                        // Errors containing either of these two phrases are shown as a toast and
                        // followed by navigationHost.run(); any other error replaces the list with
                        // the message and a retry button.
                        if (!err.contains("Неверный") && !err.contains("Введите договор")) {
                            recycler.removeAllViews();
                            TextView errText = new TextView(activity5);
                            errText.setText(err);
                            errText.setTextColor(theme_palette.getTextMutedColor(activity5));
                            errText.setGravity(Gravity.CENTER);
                            errText.setPadding(16, 48, 16, 24);
                            recycler.addView(errText);
                            Button retry = new Button(activity5);
                            retry.setText("Повторить загрузку");
                            // The retry listener gets the same screen, list and hosts with kind 4,
                            // so it can start the load again into this list.
                            retry.setOnClickListener(new ActionClickListener3(activity5, recycler, dataHost, navigationHost, (byte) 4));
                            recycler.addView(retry);
                        } else {
                            Toast.makeText(activity5, err, Toast.LENGTH_LONG).show();
                            navigationHost.run();
                        }
                    } else {
                        dataHost.mainScreen.showData(data);
                    }
                }
                break;
            case 7: {
                // результаты поиска отзывов
                LinearLayout box = (LinearLayout) first;
                final TextView pollsCount = (TextView) fourth;
                final int[] pollsOffset = (int[]) second;
                final com.velvotra.info.admin.main mainAdmin = (com.velvotra.info.admin.main) third;
                // The box is cleared before the error check, so an error reply leaves an empty
                // list with the message in the count label.
                box.removeAllViews();
                if (data.has("error")) { pollsCount.setTextColor(0xFFEF4444);  pollsCount.setText(data.optString("error")); return; }
                int total = data.optInt("total", 0);
                // The found total is written into the shared one-element array, where the per-card
                // delete runnable built below can reach it together with the count label.
                pollsOffset[0] = total;
                pollsCount.setTextColor(theme_palette.getTextMainColor(mainAdmin));
                pollsCount.setText("Отзывов найдено: " + total);
                JSONArray polls = data.optJSONArray("polls");
                if (polls == null || polls.length() == 0) return;
                for (int i = 0; i < polls.length(); i++) {
                    JSONObject poll = polls.optJSONObject(i);
                    if (poll == null) continue;
                    // A new runnable per card, each holding the same shared array and label, is
                    // handed to that card's delete button.
                    MultiRunnable pollsDel = new MultiRunnable(pollsOffset, pollsCount, (byte) 15);
                    boolean dark = theme.isDarkTheme(mainAdmin);
                    int pid = poll.optInt("id", 0);
                    String pip = poll.optString("ip", "");
                    String pserver = poll.optString("server", "");
                    String pfio = poll.optString("fio", "");
                    String paddr = poll.optString("addr", "");
                    String pmobile = poll.optString("mobile", "");
                    String pdate = poll.optString("date", "");
                    boolean phas_int = poll.optBoolean("has_int", false);
                    boolean phas_tv  = poll.optBoolean("has_tv",  false);
                    LinearLayout pcard = new LinearLayout(mainAdmin);
                    pcard.setOrientation(LinearLayout.VERTICAL);
                    pcard.setPadding(theme.dpToPx(mainAdmin, 10), theme.dpToPx(mainAdmin, 9),
                            theme.dpToPx(mainAdmin, 10), theme.dpToPx(mainAdmin, 9));
                    GradientDrawable pbg = new GradientDrawable();
                    pbg.setColor(theme_palette.getCardColor(mainAdmin));
                    // The stroke colour follows the current theme so the card border stays visible
                    // on dark and light backgrounds.
                    pbg.setStroke(theme.dpToPx(mainAdmin, 1), dark ? 0xFF3B3E4B : 0xFFCBD5E1);
                    pbg.setCornerRadius(theme.dpToPx(mainAdmin, 8));
                    pcard.setBackground(pbg);
                    LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    plp.bottomMargin = theme.dpToPx(mainAdmin, 8); pcard.setLayoutParams(plp);
                    // Строка client
                    LinearLayout ptitleRow = new LinearLayout(mainAdmin);
                    ptitleRow.setOrientation(LinearLayout.HORIZONTAL); ptitleRow.setGravity(Gravity.CENTER_VERTICAL);
                    View pipBadge = server_badge.createNeonBadge(mainAdmin, pip);
                    // Tapping the number badge opens its listener with mode 0, while tapping the
                    // rest of the card uses mode 2 (set at the end of the loop).
                    pipBadge.setOnClickListener(new DialOrDetailClickListener(mainAdmin, pip, (byte) 0));
                    ptitleRow.addView(pipBadge);
                    if (!pserver.isEmpty()) {
                        View psb = server_badge.createBadge(mainAdmin, pserver);
                        LinearLayout.LayoutParams pslp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); pslp.leftMargin=theme.dpToPx(mainAdmin,6); psb.setLayoutParams(pslp); ptitleRow.addView(psb);
                    }
                    String ptypes = " int" + (phas_int ? "🌐" : "-") + " tv" + (phas_tv ? "📟" : "-");
                    TextView ptypesView = new TextView(mainAdmin); ptypesView.setText(ptypes); ptypesView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12); ptypesView.setTextColor(theme_palette.getTextMutedColor(mainAdmin)); ptypesView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)); ptitleRow.addView(ptypesView);
                    TextView pidText = new TextView(mainAdmin); pidText.setText("#" + pid + (pdate.isEmpty() ? "" : " • " + pdate)); pidText.setTextSize(TypedValue.COMPLEX_UNIT_SP,11); pidText.setTextColor(theme_palette.getTextMutedColor(mainAdmin)); ptitleRow.addView(pidText);
                    TextView pdelBtn = new TextView(mainAdmin); pdelBtn.setTag("keep_text_color"); pdelBtn.setText("✕"); pdelBtn.setGravity(Gravity.CENTER); pdelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,13); pdelBtn.setTypeface(null, Typeface.BOLD); pdelBtn.setTextColor(0xFFEF4444);
                    LinearLayout.LayoutParams pdlp = new LinearLayout.LayoutParams(theme.dpToPx(mainAdmin,24), theme.dpToPx(mainAdmin,24)); pdlp.leftMargin=theme.dpToPx(mainAdmin,8); pdelBtn.setLayoutParams(pdlp);
                    // The delete button receives the poll id, its number, the list and this card,
                    // so a later delete can remove exactly this card.
                    pdelBtn.setOnClickListener(new ActionClickListener(mainAdmin, pid, pip, box, pcard, pollsDel, (byte)0));
                    ptitleRow.addView(pdelBtn); pcard.addView(ptitleRow);
                    // Строка fio
                    if (!pfio.isEmpty()) {
                        TextView fioTv = new TextView(mainAdmin); fioTv.setText(pfio); fioTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14); fioTv.setTypeface(null,Typeface.BOLD); fioTv.setTextColor(theme_palette.getTextMainColor(mainAdmin)); fioTv.setPadding(0,theme.dpToPx(mainAdmin,4),0,0); pcard.addView(fioTv);
                    }
                    // Строка addr
                    if (!paddr.isEmpty()) {
                        TextView addrTv = new TextView(mainAdmin); addrTv.setText(paddr); addrTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13); addrTv.setTextColor(theme_palette.getTextMutedColor(mainAdmin)); pcard.addView(addrTv);
                    }
                    if (!pmobile.isEmpty()) {
                        // Only a number of exactly ten characters gets the prefix: "9001234567"
                        // becomes "+79001234567", while "89001234567" (eleven) is shown and
                        // dialled unchanged.
                        String pnorm = pmobile.length() == 10 ? "+7" + pmobile : pmobile;
                        TextView pmobTv = new TextView(mainAdmin); pmobTv.setTag("phone_text"); pmobTv.setText("📞 " + pnorm);
                        pmobTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13); pmobTv.setTextColor(theme_palette.getPhoneColor(mainAdmin));
                        // Underlining is switched by a boolean resource, so it can differ per
                        // build or configuration without code changes.
                        if (mainAdmin.getResources().getBoolean(R.bool.phone_underline)) pmobTv.setPaintFlags(pmobTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        pmobTv.setPadding(0,theme.dpToPx(mainAdmin,2),0,theme.dpToPx(mainAdmin,4));
                        pmobTv.setOnClickListener(new DialOrDetailClickListener(mainAdmin, pnorm)); pcard.addView(pmobTv);
                    }
                    String[] rstage = {"Инет", "ТВ", "Сервис", "Сайт", "Прил."};
                    // Scores and texts come from keys r1..r5 and t1..t5; index r-1 picks the
                    // label, so r1 pairs with the first label and r5 with the fifth.
                    for (int r = 1; r <= 5; r++) {
                        int rval = poll.optInt("r" + r, 0);
                        String rtxt = poll.optString("t" + r, "").trim();
                        String slabel = rstage[r-1];
                        LinearLayout rrow = new LinearLayout(mainAdmin); rrow.setOrientation(LinearLayout.HORIZONTAL); rrow.setGravity(Gravity.CENTER_VERTICAL); rrow.setPadding(0,theme.dpToPx(mainAdmin,3),0,theme.dpToPx(mainAdmin,3));
                        TextView rlbl = new TextView(mainAdmin); rlbl.setText(slabel); rlbl.setTextSize(TypedValue.COMPLEX_UNIT_SP,12); rlbl.setTextColor(theme_palette.getTextMutedColor(mainAdmin)); rlbl.setLayoutParams(new LinearLayout.LayoutParams(theme.dpToPx(mainAdmin,54), LinearLayout.LayoutParams.WRAP_CONTENT)); rrow.addView(rlbl);
                        // A score of zero or below, including a missing key, shows "?" rather than
                        // a number.
                        TextView rscore = new TextView(mainAdmin); rscore.setTag("keep_text_color"); rscore.setText(rval > 0 ? String.valueOf(rval) : "?"); rscore.setGravity(Gravity.CENTER); rscore.setTextSize(TypedValue.COMPLEX_UNIT_SP,12); rscore.setTypeface(null,Typeface.BOLD); LinearLayout.LayoutParams scp = new LinearLayout.LayoutParams(theme.dpToPx(mainAdmin,26),theme.dpToPx(mainAdmin,26)); scp.rightMargin=theme.dpToPx(mainAdmin,8); rscore.setLayoutParams(scp);
                        GradientDrawable sbg = new GradientDrawable(); sbg.setShape(GradientDrawable.OVAL);
                        // Colour bands: 0 or less is an outlined circle, 1 to 4 red, 5 to 7 amber,
                        // 8 and above the neon colour; e.g. a 6 gets amber with white text.
                        if (rval <= 0) { sbg.setColor(Color.TRANSPARENT); sbg.setStroke(theme.dpToPx(mainAdmin,1), dark?0xFF4B5563:0xFF9CA3AF); rscore.setTextColor(theme_palette.getTextMutedColor(mainAdmin)); }
                        else if (rval<=4) { sbg.setColor(0xFFDC2626); rscore.setTextColor(Color.WHITE); }
                        else if (rval<=7) { sbg.setColor(0xFFD97706); rscore.setTextColor(Color.WHITE); }
                        else { sbg.setColor(ContextCompat.getColor(mainAdmin, R.color.neon)); rscore.setTextColor(Color.WHITE); }
                        rscore.setBackground(sbg); rrow.addView(rscore);
                        TextView rtxtTv = new TextView(mainAdmin); rtxtTv.setText(rtxt); rtxtTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,13); rtxtTv.setTextColor(theme_palette.getTextMainColor(mainAdmin)); rtxtTv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1)); rrow.addView(rtxtTv);
                        pcard.addView(rrow);
                    }
                    pcard.setOnClickListener(new DialOrDetailClickListener(mainAdmin, pip, (byte)2));
                    box.addView(pcard);
                }
                break;
            }
            case 8:
                // удаление отзыва
                com.velvotra.info.admin.main adminDel = (com.velvotra.info.admin.main) first;
                LinearLayout pollsBox2 = (LinearLayout) second;
                final LinearLayout pcard3 = (LinearLayout) third;
                final MultiRunnable pdLoad = (MultiRunnable) fourth;
                // On error the card stays in place; only success removes it and runs the follow-up
                // runnable.
                if (data.has("error")) { Toast.makeText(adminDel, data.optString("error"), Toast.LENGTH_SHORT).show(); }
                else {
                    Toast.makeText(adminDel, data.optString("ok", "Удалено"), Toast.LENGTH_SHORT).show();
                    // The card is removed before the follow-up runs, so that runnable sees the
                    // list without the deleted card.
                    pollsBox2.removeView(pcard3);
                    pdLoad.run();
                }
                break;
            case 9:
                // обновление сессий
                detail detail = (detail) first;
                LinearLayout layout = (LinearLayout) second;
                String ip = (String) third;
                TargetAction sync = (TargetAction) fourth;
                // Any error shows one fixed message instead of the server text and leaves the
                // current sessions view unchanged.
                if (data.has("error")) {
                    Toast.makeText(detail, "Не удалось обновить сессии", Toast.LENGTH_SHORT).show(); return; }
                sessions.showSessions(detail, layout, data, ip, sync);
                break;
            case 10:
                // пользователи тарифа
                LinearLayout box2 = (LinearLayout) first;
                TextView title = (TextView) fourth;
                String tarByName = (String) second;
                com.velvotra.info.admin.main mainAdmin2 = (com.velvotra.info.admin.main) third;
                // Cleared first, so an error or empty reply leaves no rows from an earlier tariff.
                box2.removeAllViews();
                if (data.has("error")) { title.setText(data.optString("error")); return; }
                title.setText("Тариф " + tarByName + " — найдено: " + data.optInt("total", 0));
                JSONArray users = data.optJSONArray("users");
                // A reply without a users array keeps the title with its count but adds no rows.
                if (users == null) return;
                for (int i = 0; i < users.length(); i++) {
                    JSONObject user = users.optJSONObject(i);
                    if (user == null) continue;
                    // Rows are numbered from 1 in reply order by writing into each user object
                    // before it is drawn: index 0 becomes 1, index 4 becomes 5.
                    try { user.put("_row_num", i + 1); } catch (Exception ignored) {}
                    tarif_stats_ui.addUserRow(mainAdmin2, box2, user);
                }
                break;
            // статистика по тарифам
            default:
                // In this layout the admin screen sits in second and the callback in third, unlike
                // the other admin branches that keep the screen in third.
                LinearLayout container = (LinearLayout) first;
                TextView titleView = (TextView) fourth;
                com.velvotra.info.admin.main mainAdmin = (com.velvotra.info.admin.main) second;
                StatsCallback onCard = (StatsCallback) third;
                container.removeAllViews();
                if (data.has("error")) { titleView.setTextColor(0xFFEF4444); titleView.setText(data.optString("error")); return; }
                // The active total is read once and passed into every speed card together with
                // that card's own count and online numbers.
                int totalAbon = data.optInt("total_abon", 0);
                int totalOnline = data.optInt("total_online", 0);
                titleView.setTextColor(theme_palette.getTextMainColor(mainAdmin));
                titleView.setText("Активных договоров: " + totalAbon + "  (в сети: " + totalOnline + ")");

                JSONArray stats = data.optJSONArray("stats");
                if (stats == null || stats.length() == 0) return;
                for (int i = 0; i < stats.length(); i++) {
                    JSONObject row = stats.optJSONObject(i);
                    if (row == null) continue;
                    int speed = row.optInt("speed", 0);
                    int count = row.optInt("count", 0);
                    int online = row.optInt("online", 0);
                    // Each card gets a listener that carries the callback and its speed with kind
                    // 2, so a tap on a card reports which speed was chosen.
                    tarif_stats_ui.addSpeedCard(mainAdmin, container, speed, count, online, totalAbon, new SpeedClickListener(onCard,speed,(byte)2));
                }
        }

    }

    // Результат отключения PIN-кода.
    @Override
    public final void onPinResult(boolean ok, String message, int waitSeconds, boolean resetPin, String role, String login, String password) {
        // Reads the slots in a fixed layout regardless of kind: preferences, button, main screen,
        // redraw host.
        Button btnDisable = (Button) second;
        SharedPreferences prefsDisable = (SharedPreferences) first;
        main mainScreen2 = (main) third;
        NavigationHost redraw = (NavigationHost) fourth;
        // Re-enabled before the result is checked so a failed attempt can be repeated.
        btnDisable.setEnabled(true);
        if (ok) {
            // The flag is cleared before the redraw so the redrawn screen already sees PIN as off;
            // on failure the flag and screen are left as they were.
            prefsDisable.edit().putBoolean("pin_enabled", false).apply();
            Toast.makeText(mainScreen2, "PIN-код отключён", Toast.LENGTH_SHORT).show();
            redraw.run();
        } else {
            Toast.makeText(mainScreen2, message, Toast.LENGTH_SHORT).show();
        }
    }

    // payments_graph.OnMonthClickListener: клик по столбцу графика платежей.
    @Override
    public final void onMonthClick(int month, int year, String label) {
        // Slot layout here: list of years shown in the year spinner, month spinner, year spinner,
        // follow-up task.
        ArrayList<Integer> years = (ArrayList<Integer>) first;
        Spinner monthSpinner = (Spinner) second;
        Spinner yearSpinner = (Spinner) third;
        UiUpdateTask onSelect = (UiUpdateTask) fourth;
        // The year spinner is addressed by its position in this list, so the list must be in the
        // spinner's order; if the clicked year is the second entry, index 1 is selected.
        int yIdx = years.indexOf(Integer.valueOf(year));
        // An unknown year or a month outside 1..12 returns early, leaving both spinners untouched
        // and the task not run.
        if (yIdx < 0 || month < 1 || month > 12) return;
        // Months arrive 1-based and spinner positions are 0-based, so month 3 selects position 2.
        monthSpinner.setSelection(month - 1);
        yearSpinner.setSelection(yIdx);
        onSelect.run();
    }
}
