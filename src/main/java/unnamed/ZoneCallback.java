/*
 * Handles a JSON reply in one of two modes, fixed by the constructor used. Mode 0 rebuilds an
 * account form: it turns the zones list into a grid of clickable tiles, keeps the chosen zone and
 * server in one-element arrays shared with the click listeners, builds server badges and fills
 * address views, or else shows the error text. Mode 1 reports the result of saving one profile
 * field, updates its label and the cached field values, and closes the dialog on success. The
 * Object fields hold different values per mode and are cast back in onJson.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.info.abonent.api;
import com.velvotra.info.add_account.address;
import com.velvotra.info.add_account.zones_ui;
import com.velvotra.info.address.data;
import com.velvotra.info.general.server_badge;
import com.velvotra.info.general.theme;
import com.velvotra.info.pc.main;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ZoneCallback implements api.JsonCallback, com.velvotra.info.pc.api.JsonCb {
    public final byte kind;
    public final TextView textView;
    public final AppCompatActivity context;
    /**
     * In mode 0 this holds the zone panel; in mode 1, the field's current display text. The next
     * three fields are shared between the modes in the same way.
     */
    public final Object zonesOrDisplay;
    public final Serializable zoneOrKey;
    public final Object serversOrPrefix;
    public final Object serverOrFields;
    public final Object viewsOrDialog;

    public ZoneCallback(TextView statusText, AppCompatActivity activity,
                 LinearLayout zonePanel, int[] selectedZoneId,
                 LinearLayout serverBar, String[] selectedServer,
                 address.AddressViews addrViews) {
        kind = 0;
        textView = statusText;
        context = activity;
        zonesOrDisplay = zonePanel;
        // A one-element array acts as a writable holder, so the zone id chosen in onJson is seen
        // by the caller and by the tile listeners.
        zoneOrKey = selectedZoneId;
        serversOrPrefix = serverBar;
        serverOrFields = selectedServer;
        viewsOrDialog = addrViews;
    }

    public ZoneCallback(main mainActivity, String currentValue,
                 TextView valueView, String labelPrefix,
                 String fieldKey, JSONObject fields,
                 Dialog dialog) {
        kind = 1;
        context = mainActivity;
        zonesOrDisplay = currentValue;
        textView = valueView;
        serversOrPrefix = labelPrefix;
        zoneOrKey = fieldKey;
        serverOrFields = fields;
        viewsOrDialog = dialog;
    }

    @Override
    public final void onJson(JSONObject json) {
        switch (kind) {
            case 0:
                // Zones and servers of the account form
                LinearLayout zonePanel = (LinearLayout) zonesOrDisplay;
                int[] zoneRef = (int[]) zoneOrKey;
                LinearLayout serverBar = (LinearLayout) serversOrPrefix;
                String[] serverRef = (String[]) serverOrFields;
                address.AddressViews views = (address.AddressViews) viewsOrDialog;
                
                // Any error key, whatever its value, skips the rebuild and only shows the message.
                if (!json.has("error")) {
                    JSONArray zones = json.optJSONArray("zones");
                    zonePanel.removeAllViews();
                    
                    // Parse zones
                    ArrayList<Integer> zoneIds = new ArrayList<>();
                    ArrayList<String> zoneNames = new ArrayList<>();
                    if (zones != null) {
                        for (int i = 0; i < zones.length(); i++) {
                            JSONObject zone = zones.optJSONObject(i);
                            if (zone != null) {
                                // Missing ids default to 1 and missing names to a fixed label;
                                // null entries are skipped.
                                zoneIds.add(zone.optInt("id", 1));
                                zoneNames.add(zone.optString("name", "Основная"));
                            }
                        }
                    }
                    // An empty or absent list still yields one zone with id 1, so the get(0) below
                    // always finds an element.
                    if (zoneIds.isEmpty()) {
                        zoneIds.add(1);
                        zoneNames.add("Основная");
                    }
                    
                    // Set default zone
                    zoneRef[0] = zoneIds.get(0);
                    
                    // Create zone tiles
                    ArrayList<LinearLayout> zoneTiles = new ArrayList<>();
                    // The same 68 dp height is used for tiles and spacers, so all rows stay even.
                    int tileHeight = theme.dpToPx(context, 68);
                    
                    LinearLayout rowLayout = null;
                    for (int i = 0; i < zoneIds.size(); i++) {
                        // Tiles go three to a row. Column 0 starts a new row, which gets a 6 dp
                        // top gap unless it is the first.
                        int colIndex = i % 3;
                        if (colIndex == 0) {
                            rowLayout = new LinearLayout(context);
                            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (i > 0) {
                                rowParams.topMargin = theme.dpToPx(context, 6);
                            }
                            rowLayout.setLayoutParams(rowParams);
                            zonePanel.addView(rowLayout);
                        }
                        
                        int zId = zoneIds.get(i);
                        String zName = zoneNames.get(i);
                        boolean hasLeft = colIndex > 0;
                        
                        LinearLayout tile = new LinearLayout(context);
                        tile.setOrientation(LinearLayout.VERTICAL);
                        tile.setGravity(Gravity.CENTER);
                        tile.setPadding(theme.dpToPx(context, 6), theme.dpToPx(context, 6),
                            theme.dpToPx(context, 6), theme.dpToPx(context, 6));
                        // Zero width with weight 1 makes the tiles in a row share its width
                        // equally.
                        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(0, tileHeight, 1f);
                        if (hasLeft) {
                            tileParams.leftMargin = theme.dpToPx(context, 6);
                        }
                        tile.setLayoutParams(tileParams);
                        tile.setTag(new Object[]{zId, zName});
                        
                        // Icon
                        int iconSize = theme.dpToPx(context, 18);
                        View iconView = new View(context);
                        iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
                        tile.addView(iconView);
                        
                        // Label
                        TextView label = new TextView(context);
                        label.setText(zName);
                        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                        label.setGravity(Gravity.CENTER);
                        label.setMaxLines(2);
                        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        labelParams.topMargin = theme.dpToPx(context, 4);
                        label.setLayoutParams(labelParams);
                        tile.addView(label);
                        
                        rowLayout.addView(tile);
                        // Each listener gets this same list, which keeps growing after the
                        // listener is created, so by click time it holds every tile.
                        zoneTiles.add(tile);
                        
                        // Click handler
                        tile.setOnClickListener(new ZoneClickListener(zoneRef, zId, context, zoneTiles));
                    }
                    // Spacers fill the last row to three cells: 5 zones leave remainder 2 and add
                    // one spacer, so the last tiles keep the width of those in full rows.
                    int remainder = zoneIds.size() % 3;
                    if (remainder != 0 && rowLayout != null) {
                        for (int i = remainder; i < 3; i++) {
                            View spacer = new View(context);
                            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, tileHeight, 1f);
                            spacerParams.leftMargin = theme.dpToPx(context, 6);
                            spacer.setLayoutParams(spacerParams);
                            rowLayout.addView(spacer);
                        }
                    }
                    
                    zonePanel.setTag(zoneTiles);
                    // The first zone, chosen as the default above, is highlighted.
                    zones_ui.highlightSelectedZone(context, zoneTiles, zoneRef[0]);
                    
                    // Parse servers and add badges
                    JSONArray serversArr = json.optJSONArray("servers");
                    // Built before the badge loop, so each badge listener and the final
                    // onServerChanged call share the same callback.
                    MultiCallback multiCb = new MultiCallback(context, zonePanel, zoneRef,
                        (byte)6);
                    
                    // Without a non-empty server array the server bar is left as it was.
                    if (serversArr != null && serversArr.length() != 0) {
                        serverBar.removeAllViews();
                        
                        // The colour map is a static JSONObject created on first use and filled by
                        // server name; a failed put is ignored.
                        if (com.velvotra.info.abonent.search.ui.serverColors == null) {
                            com.velvotra.info.abonent.search.ui.serverColors = new JSONObject();
                        }
                        
                        boolean found = false;
                        for (int si = 0; si < serversArr.length(); si++) {
                            JSONObject sobj = serversArr.optJSONObject(si);
                            if (sobj != null) {
                                String sname = sobj.optString("name");
                                String scolor = sobj.optString("color", "");
                                if (!sname.isEmpty() && !scolor.isEmpty()) {
                                    try { com.velvotra.info.abonent.search.ui.serverColors.put(sname, scolor); } catch (Exception e) {}
                                }
                                // serverRef[0] must be non-null here, since equals is called on
                                // it.
                                if (serverRef[0].equals(sname)) {
                                    found = true;
                                }
                            }
                        }
                        // If the stored server is not in the reply, the first entry's name, or a
                        // fixed default, replaces it.
                        if (!found) {
                            JSONObject first = serversArr.optJSONObject(0);
                            if (first != null) serverRef[0] = first.optString("name", "1_1");
                        }
                        
                        ArrayList<TextView> serverBadges = new ArrayList<>();
                        for (int si = 0; si < serversArr.length(); si++) {
                            JSONObject server = serversArr.optJSONObject(si);
                            if (server == null) continue;
                            String serverNameStr = server.optString("name");
                            
                            TextView badge = server_badge.createBadge(context, serverNameStr);
                            badge.setGravity(Gravity.CENTER);
                            badge.setPadding(theme.dpToPx(context, 14),
                                theme.dpToPx(context, 7),
                                theme.dpToPx(context, 8),
                                theme.dpToPx(context, 7));
                            LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            if (si > 0) {
                                badgeParams.leftMargin = theme.dpToPx(context, 6);
                            }
                            badge.setLayoutParams(badgeParams);
                            
                            serverBar.addView(badge);
                            serverBadges.add(badge);
                            
                            badge.setOnClickListener(new CancelAutopayClickListener(
                                serverRef, serverNameStr, context, serverBadges, multiCb,
                                (byte)8));
                        }
                        
                        // Once all badges exist, the current server is highlighted and the
                        // callback is told about it, so the initial state matches the stored
                        // choice.
                        com.velvotra.info.add_account.ui.updateServerBadges(context, serverBadges, serverRef[0]);
                        multiCb.onServerChanged(serverRef[0]);
                    }
                    
                    // Addresses
                    com.velvotra.info.address.address.AddrViews av = views.views;
                    // Address fields are filled from the same reply only when the form has address
                    // views.
                    if (av != null) {
                        data.fillAddressViews(context, av, json, null);
                    }
                } else {
                    textView.setText(json.optString("error"));
                    // Errors appear in the status text in a fixed error colour.
                    textView.setTextColor(0xFFEF4444);
                }
                break;
            default:
                // Result of saving a single profile field
                Context ctx = (main)context;
                String current = (String)zonesOrDisplay;
                String prefix = (String)serversOrPrefix;
                String param = (String)zoneOrKey;
                JSONObject sp2 = (JSONObject)serverOrFields;
                Dialog dlg = (Dialog)viewsOrDialog;
                TextView tv = textView;
                
                // On error only a toast is shown, and the dialog stays open.
                if (json.has("error")) {
                    Toast.makeText(ctx, json.optString("error"), Toast.LENGTH_LONG).show();
                } else {
                    String msg = json.optString("ok", "Сохранено");
                    Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
                    // The reply's display value wins, falling back to the value shown before; an
                    // empty result shows a fixed placeholder after the prefix.
                    String disp = json.optString("display", current);
                    tv.setText(prefix.concat(disp.isEmpty() ? "не указан" : disp));
                    try {
                        // For the password, the cached fields get the display text under
                        // pass_mask, and a non-empty new_pass from the reply is written to the
                        // pc_prefs store under key pass.
                        if ("pass".equals(param)) {
                            sp2.put("pass_mask", disp);
                            String np = json.optString("new_pass", "");
                            if (!np.isEmpty()) {
                                ctx.getSharedPreferences("pc_prefs", Context.MODE_PRIVATE)
                                   .edit().putString("pass", np).apply();
                            }
                        } else {
                            // Other fields cache the display value under their own key.
                            sp2.put(param, disp);
                        }
                    } catch (Exception ignored) {}
                    // The dialog closes only after a successful save.
                    dlg.dismiss();
                }
                break;
        }
    }
}
