/*
 * Turns JSON responses from two callback interfaces into screen updates, and separately forwards a
 * mapping call. One object holds five untyped slots plus an action byte. onJson switches on the
 * byte and casts each slot to the type that branch expects, such as a button, activity, text view,
 * container, Runnable array or JSON object, so the creator must fill the slots in the order that
 * branch reads them. The branches handle an SMS send result, a BRAS summary with selectable tiles
 * and info sections, a device list, a phone picker for sending a password by SMS, and saving SMS
 * timing values.
 */
package unnamed;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.velvotra.info.R;
import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.bras.card;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.devices.devices;
import com.velvotra.info.abonent.tabs_ui;
import com.velvotra.info.general.theme;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.pc.main;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseHandler implements ResultMapper, api.JsonCallback, com.velvotra.info.pc.api.JsonCb {

    /**
     * The five slots have no fixed meaning: each onJson branch casts them differently, and a wrong
     * type for the chosen action fails with ClassCastException when the response arrives, not when
     * the handler is built.
     */
    public final Object target;
    public final Object label;
    public final Object context;
    public final Object extra;
    public final Object data;
    /**
     * Values 1 to 4 each pick their own branch in onJson; every other value, including 0, falls
     * through to the default branch that handles an SMS send result.
     */
    public final byte action;

    public ResponseHandler(Object target, Object label, Object context, Object extra, Object data, byte action) {
        this.action = action;
        this.target = target;
        this.label = label;
        this.context = context;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Takes context before label, the other way round from the constructor above; each argument
     * goes to the field of its name.
     */
    public ResponseHandler(KeyEvent.Callback target, Object context, String label, Object extra, Serializable data, byte action) {
        this.action = action;
        this.target = target;
        this.context = context;
        this.label = label;
        this.extra = extra;
        this.data = data;
    }

    @Override public final void onJson(JSONObject data) {

        // action selects which kind of response this handler renders
        switch (action) {

            default: {

                // Slots here: target is the button, label the detail activity, context the message
                // field, extra the subscriber JSON and data the SMS list container.
                Button btn = (Button) target;
                detail activity = (detail) label;
                EditText editMessage = (EditText) context;
                JSONObject info = (JSONObject) extra;
                LinearLayout smsContainer = (LinearLayout) this.data;
                // The button is re-enabled before the response is checked, so both success and
                // error leave it clickable again.
                btn.setEnabled(true);

                if (data.has("error")) {
                    Toast.makeText(activity, data.optString("error"), Toast.LENGTH_LONG).show();
                } else {
                    // The success toast uses the server's ok text, falling back to a fixed message
                    // when ok is absent.
                    Toast.makeText(activity, data.optString("ok", "SMS отправлено"), Toast.LENGTH_SHORT).show();
                    editMessage.setText("");
                    JSONArray sms = data.optJSONArray("sms");
                    if (sms != null) {
                        // Stores the new list in the cached JSON so later reads of info see it; a
                        // failing put is ignored and the views are still rebuilt.
                        try{info.put("sms", sms);}catch(Exception ignored){}
                        // Clearing first keeps the history from being appended twice; when sms is
                        // absent the old list stays on screen.
                        smsContainer.removeAllViews();
                        tabs_ui.addRecordViews(activity, smsContainer, "💬 История SMS", sms);
                    }
                }
                break;
            }
            case 1: {

                // Slots here: data is a Runnable array whose first element goes to every tile
                // card, extra is the detail activity, target the container, context the summary
                // text view and label the login string, used as the nick fallback and passed to
                // each card.
                Runnable[] callback2 = (Runnable[]) this.data;
                detail activity2 = (detail) extra;
                LinearLayout inner = (LinearLayout) target;
                TextView tvPcConnectSummary = (TextView) context;
                // The container is cleared before the error check, so an error response leaves it
                // empty and only the summary line shows the message, in red.
                inner.removeAllViews();

                if (data.has("error")) {
                    tvPcConnectSummary.setTextColor(0xFFEF4444);
                    tvPcConnectSummary.setText(data.optString("error"));
                } else {
                    String server = data.optString("server", "");
                    String dbname = data.optString("dbname", "");
                    String host   = data.optString("host", "");
                    // With no nick key the label string is shown instead; for example server s1,
                    // dbname db, host h1 and label L give "BRAS [s1] • db (h1) • L".
                    String nick   = data.optString("nick", (String) label);
                    tvPcConnectSummary.setTextColor(ContextCompat.getColor(activity2, R.color.neon));
                    tvPcConnectSummary.setText("BRAS [" + server + "] • " + dbname + " (" + host + ") • " + nick);

                    JSONObject tiles = data.optJSONObject("tiles");
                    if (tiles != null) {
                        // Only element 0 of the array is read; if it is still unset when the
                        // response arrives, renderCard receives null.
                        Runnable runnable = callback2[0];
                        // Pool-Name (пул адресов)
                        JSONObject pools = tiles.optJSONObject("pools");
                        if (pools != null) {
                            ArrayList<String> vals = new ArrayList<>(), lbls = new ArrayList<>();
                            JSONArray items = pools.optJSONArray("items");
                            // Blank entries are dropped and each value doubles as its own label; a
                            // missing items array, or one holding only blanks, skips the card
                            // entirely.
                            if (items != null) for (int vi = 0; vi < items.length(); vi++) {
                                String v = items.optString(vi, ""); if (!v.isEmpty()) { vals.add(v); lbls.add(v); }
                            }
                            if (!vals.isEmpty()) card.renderCard(activity2, inner, (String) label,
                                "Pool-Name (пул адресов)", "pool", pools.optString("current", ""),
                                vals, lbls, 4, true, runnable);
                        }
                        // radusergroup (тарифная группа)
                        JSONObject grp = tiles.optJSONObject("groups");
                        if (grp != null) {
                            ArrayList<String> vals = new ArrayList<>(), lbls = new ArrayList<>();
                            JSONArray items = grp.optJSONArray("items");
                            // Same filtering as for pools; apart from titles and keys, only the
                            // boolean passed to renderCard differs between the pools and groups
                            // cards.
                            if (items != null) for (int vi = 0; vi < items.length(); vi++) {
                                String v = items.optString(vi, ""); if (!v.isEmpty()) { vals.add(v); lbls.add(v); }
                            }
                            if (!vals.isEmpty()) card.renderCard(activity2, inner, (String) label,
                                "radusergroup (тарифная группа)", "group", grp.optString("current", ""),
                                vals, lbls, 4, false, runnable);
                        }
                        // Пакет GID (users.gid)
                        JSONObject pkt = tiles.optJSONObject("packets");
                        if (pkt != null) {
                            ArrayList<String> vals = new ArrayList<>(), lbls = new ArrayList<>();
                            JSONArray items = pkt.optJSONArray("items");
                            if (items != null) for (int vi = 0; vi < items.length(); vi++) {
                                JSONObject it = items.optJSONObject(vi);
                                if (it == null) continue;
                                // The value falls back from gid to id; entries that are not
                                // objects, or that have neither key, are skipped.
                                String gid   = it.optString("gid", it.optString("id", ""));
                                String name  = it.optString("packet", "");
                                String speed = it.optString("speed", "");
                                if (!gid.isEmpty()) {
                                    vals.add(gid);
                                    // For {"gid":"g1","packet":"Basic","speed":"100"} the value is
                                    // g1 and the label g1|Basic|100M; a missing speed still
                                    // appends the M, giving g1|Basic|M.
                                    lbls.add(gid + "|" + name + "|" + speed + "M");  // g1|name|100M
                                }
                            }
                            // Текущий gid = из tiles.packets.current
                            if (!vals.isEmpty()) card.renderCard(activity2, inner, (String) label,
                                "Пакет GID (users.gid)", "gid", pkt.optString("current", ""),
                                vals, lbls, 2, false, runnable);
                        }
                        // Подсеть = framed_ip
                        JSONObject subnet = tiles.optJSONObject("subnets");
                        if (subnet != null) {
                            ArrayList<String> vals = new ArrayList<>(), lbls = new ArrayList<>();
                            JSONArray items = subnet.optJSONArray("items");
                            if (items != null) for (int vi = 0; vi < items.length(); vi++) {
                                String v = items.optString(vi, ""); if (!v.isEmpty()) { vals.add(v); lbls.add(v); }
                            }
                            if (!vals.isEmpty()) card.renderCard(activity2, inner, (String) label,
                                "Подсеть (users.framed_ip)", "framed_ip", subnet.optString("current", ""),
                                vals, lbls, 2, false, runnable);
                        }
                    }

                    // Sections are added after the tiles, so they always appear below them in the
                    // container.
                    JSONArray sections = data.optJSONArray("sections");
                    if (sections != null) {
                        // The theme is read once per response rather than per section; here it
                        // only picks the card border colour.
                        boolean isDark = theme.isDarkTheme(activity2);
                        for (int si = 0; si < sections.length(); si++) {
                            JSONObject sec = sections.optJSONObject(si);
                            if (sec == null) continue;
                            String title = sec.optString("title", "");
                            JSONArray rows = sec.optJSONArray("rows");

                            // Inside this loop the local named card hides the card class, so a
                            // card.renderCard call placed here would not compile.
                            LinearLayout card = new LinearLayout(activity2);
                            card.setOrientation(LinearLayout.VERTICAL);
                            card.setPadding(theme.dpToPx(activity2, 10), theme.dpToPx(activity2, 8), theme.dpToPx(activity2, 10), theme.dpToPx(activity2, 8));
                            GradientDrawable bg = new GradientDrawable();
                            bg.setColor(theme_palette.getCardColor(activity2));
                            bg.setStroke(theme.dpToPx(activity2, 1), Color.parseColor(isDark ? "#3B3E4B" : "#CBD5E1"));
                            bg.setCornerRadius(theme.dpToPx(activity2, 8));
                            card.setBackground(bg);
                            // Full-width cards with an 8 dp gap below each.
                            LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            cp.bottomMargin = theme.dpToPx(activity2, 8);
                            card.setLayoutParams(cp);

                            TextView tvTitle = new TextView(activity2);

                            tvTitle.setTag("keep_text_color");
                            tvTitle.setText(title);
                            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            tvTitle.setTypeface(null, Typeface.BOLD);
                            tvTitle.setTextColor(ContextCompat.getColor(activity2, R.color.neon));
                            tvTitle.setPadding(0, 0, 0, theme.dpToPx(activity2, 4));
                            card.addView(tvTitle);

                            // A section whose rows array is missing or empty still shows its
                            // title, followed by a placeholder line instead of rows.
                            if (rows != null && rows.length() > 0) {
                                for (int ri = 0; ri < rows.length(); ri++) {
                                    JSONObject row = rows.optJSONObject(ri);
                                    // Non-object rows are skipped silently, so a section with only
                                    // such rows shows its title and nothing else.
                                    if (row == null) continue;
                                    LinearLayout r = new LinearLayout(activity2);
                                    r.setOrientation(LinearLayout.HORIZONTAL);
                                    r.setPadding(0, theme.dpToPx(activity2, 2), 0, theme.dpToPx(activity2, 2));
                                    TextView tvK = new TextView(activity2);
                                    // Missing k or v keys render as empty text rather than
                                    // skipping the row, so the key column can read just ": ".
                                    tvK.setText(row.optString("k", "") + ": ");
                                    tvK.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                                    tvK.setTextColor(theme_palette.getTextMutedColor(activity2));
                                    r.addView(tvK);
                                    TextView tvV = new TextView(activity2);
                                    tvV.setText(row.optString("v", ""));
                                    tvV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                                    tvV.setTypeface(null, Typeface.BOLD);
                                    tvV.setTextColor(theme_palette.getTextMainColor(activity2));
                                    tvV.setTextIsSelectable(true);
                                    // Zero width with weight 1 lets the value take all the width
                                    // left after the key, so long values wrap in their own column.
                                    LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                                    tvV.setLayoutParams(vp);
                                    r.addView(tvV);
                                    card.addView(r);
                                }
                            } else {
                                TextView tvEmpty = new TextView(activity2);
                                tvEmpty.setText("— нет записей —");
                                tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
                                tvEmpty.setTextColor(theme_palette.getTextMutedColor(activity2));
                                card.addView(tvEmpty);
                            }
                            inner.addView(card);
                        }
                    }
                }
                break;
            }
            case 2: {

                // Slots here: data is the Runnable array, target the container, context the detail
                // activity, label the search query and extra the switch IP passed to each device
                // card; the query must not be null, since isEmpty is called on it.
                Runnable[] callback3 = (Runnable[]) this.data;
                LinearLayout container = (LinearLayout) target;
                detail activity3 = (detail) context;
                String query      = (String) label;
                String switchIp  = (String) extra;
                // Cleared before the error check, so an error leaves the list empty and only the
                // toast reports it.
                container.removeAllViews();

                if (data.has("error")) {
                    Toast.makeText(activity3, data.optString("error"), Toast.LENGTH_SHORT).show();
                } else {
                    // найдено
                    JSONArray found  = data.optJSONArray("found");
                    // The search block appears only for a non-empty query; with an empty query,
                    // found is ignored even if the server sent it, and a missing found counts as 0
                    // in the header.
                    if (!query.isEmpty()) {
                        devices.addHeader(activity3, container, "Результаты поиска (" + (found != null ? found.length() : 0) + ")");
                        if (found == null || found.length() == 0) {
                            devices.addCaption(activity3, container, "По запросу ничего не найдено.");
                        } else {
                            for (int i = 0; i < found.length(); i++) {
                                JSONObject dev = found.optJSONObject(i);
                                if (dev != null){
                                    // false marks search results and true, below, marks attached
                                    // devices; both kinds share callback3[0].
                                    com.velvotra.info.abonent.devices.card.addDeviceCard(activity3, container, dev, switchIp, false, callback3[0]);
                                }
                            }
                        }
                    }

                    JSONArray attached = data.optJSONArray("attached");
                    // The attached block always appears, with a count of 0 and a caption when the
                    // array is missing or empty.
                    devices.addHeader(activity3,container,"Установлено у абонента ("+(attached!=null?attached.length():0)+")");
                    if (attached == null || attached.length() == 0) {
                        devices.addCaption(activity3, container, "За абонентом оборудование не числится.");
                    } else {
                        for (int i = 0; i < attached.length(); i++) {
                            JSONObject dev = attached.optJSONObject(i);
                            if (dev != null){
                                com.velvotra.info.abonent.devices.card.addDeviceCard(activity3, container, dev, switchIp, true, callback3[0]);
                            }
                        }
                    }
                }
                break;
            }
            case 3: {

                // Slots here: context is the activity, extra the container for the picker, label
                // the status text view, target the send button and data the OnDone callback handed
                // on to the SMS button's listener.
                Activity activity9 = (Activity) context;
                LinearLayout containerXY1 = (LinearLayout) extra;
                TextView tvCrmPayRestart = (TextView) label;
                Button btnSendPay = (Button) target;
                OnDone  doneCallback1 = (OnDone) this.data;
                // Re-enabled before any early return, so every outcome frees the button.
                btnSendPay.setEnabled(true);
                if (data.has("error")) {
                    tvCrmPayRestart.setTextColor(theme_palette.getTextMainColor(activity9));
                    tvCrmPayRestart.setText(data.optString("error", "Не удалось отправить пароль."));
                    tvCrmPayRestart.setVisibility(View.VISIBLE);
                    return;
                }
                // Whitespace-only ok text counts as absent, and the status view is then left as it
                // was.
                String ok = data.optString("ok", "").trim();
                if (!ok.isEmpty()) {
                    tvCrmPayRestart.setTextColor(ContextCompat.getColor(activity9, R.color.neon));
                    tvCrmPayRestart.setText(ok);
                    tvCrmPayRestart.setVisibility(View.VISIBLE);
                }

                JSONArray mobiles = data.optJSONArray("mobiles");
                // No phones means no picker, so the status line is the only feedback.
                if (mobiles == null || mobiles.length() <= 0) {
                    return;
                }
                TextView tvPickPrompt = new TextView(activity9);
                tvPickPrompt.setText("Номер телефона, к которому имеется доступ:");
                tvPickPrompt.setTextColor(theme_palette.getTextMutedColor(activity9));
                tvPickPrompt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvPickPrompt.setGravity(Gravity.CENTER);
                tvPickPrompt.setPadding(0, theme.dpToPx(activity9, 6), 0, theme.dpToPx(activity9, 6));
                containerXY1.addView(tvPickPrompt);

                RadioGroup rg = new RadioGroup(activity9);
                rg.setOrientation(LinearLayout.VERTICAL);
                rg.setGravity(Gravity.CENTER_HORIZONTAL);
                int neon = ContextCompat.getColor(activity9, R.color.neon);
                // States are matched in order, so the checked set must come first; the empty set
                // matches everything else and gives the muted colour.
                ColorStateList rbTint = new ColorStateList(
                        new int[][] {{ android.R.attr.state_checked }, {}},
                        new int[] { neon, theme_palette.getTextMutedColor(activity9) });
                // -1 marks that no phone has been chosen yet; it cannot clash with a real id,
                // because ids at or below 0 are skipped.
                int firstId = -1;
                for (int i = 0; i < mobiles.length(); i++) {
                    JSONObject row = mobiles.optJSONObject(i);
                    if (row == null) continue;
                    int id   = row.optInt("id", 0);
                    String ph = row.optString("phone", "");
                    // Rows with a non-positive id or an empty phone are left out; the server id
                    // becomes the RadioButton's view id, which is how the group identifies the
                    // checked phone.
                    if (id <= 0 || ph.isEmpty()) continue;
                    if (firstId == -1) firstId = id;
                    RadioButton rb = new RadioButton(activity9);
                    rb.setId(id);
                    rb.setText(ph);
                    rb.setTextColor(theme_palette.getTextMainColor(activity9));
                    rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    rb.setButtonTintList(rbTint);
                    rb.setPadding(theme.dpToPx(activity9, 6), theme.dpToPx(activity9, 4),
                                  theme.dpToPx(activity9, 6), theme.dpToPx(activity9, 4));
                    rg.addView(rb);
                }
                // Preselects the first valid phone; if every row was skipped, the group is added
                // empty and nothing is checked.
                if (firstId != -1) rg.check(firstId);
                containerXY1.addView(rg);

                Button btnSendSms = new Button(activity9);
                btnSendSms.setText("Выслать SMS");
                theme.styleButton(activity9, btnSendSms);
                LinearLayout.LayoutParams smsP = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                smsP.gravity   = Gravity.CENTER_HORIZONTAL;
                smsP.topMargin = theme.dpToPx(activity9, 8);
                btnSendSms.setLayoutParams(smsP);
                btnSendSms.setOnClickListener(new CancelAutopayClickListener(
                    rg, activity9, btnSendSms, doneCallback1, tvCrmPayRestart, (byte) 2));
                containerXY1.addView(btnSendSms);
                // The container is shown only after all its children are added, and only when
                // mobiles is non-empty.
                containerXY1.setVisibility(View.VISIBLE);
                break;
            }
            case 4: {

                // Slots here: target is the main activity, context the subscriber JSON, label the
                // any-time value as text, and extra and data the two SMS times.
                main activity11 = (main) target;
                JSONObject abon = (JSONObject) context;
                String anyTimeStr = (String) label;
                String after1 = (String) extra;
                String after2 = (String) this.data;
                // Shows ok, else error; with neither key present, optString returns an empty
                // string and the toast is blank.
                String msg = data.optString("ok", data.optString("error"));
                Toast.makeText(activity11, msg, Toast.LENGTH_SHORT).show();
                // The local copy takes the times only when the server saved them.
                if (!data.has("ok")) break;
                try {
                    // Parsing runs before any put, so text such as "abc" throws first and none of
                    // the three keys change; "5" stores 5 and then both times.
                    abon.put("any_time", Integer.parseInt(anyTimeStr));
                    abon.put("sms_time_1", after1);
                    abon.put("sms_time_2", after2);
                } catch (Exception ignored) {}
                break;
            }
        }
    }

    /**
     * Ignores action and hands the five slots plus the argument to InAppMessageStreamManager.F; a
     * slot of a different type throws ClassCastException here.
     */
    @Override public final Object apply(Object data) {
        return InAppMessageStreamManager.F((InAppMessageStreamManager) target, (String) label, (MessageTrigger) context, (MessageSettings) extra, (JsonErrors) this.data, (os) data);
    }
}
