/*
 * Routes many unrelated callback interfaces through one class: the kind byte picks the behaviour,
 * and the three untyped slots carry that behaviour's inputs, cast back on use. The apply path
 * holds event-store work that runs against an open database or cursor. Kind 3 writes one event
 * with its context, payload chunks and metadata. Kind 4 reads stored events back into a list. Any
 * other kind summarises dropped-event counts into a snapshot. The remaining methods react to
 * network replies, PIN results, server changes, metrics success, token completion and event
 * scheduling, mostly by updating UI widgets and shared maps or arrays passed in by the creator.
 */
package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.add_account.zones_ui;
import com.velvotra.info.demand.list_loader;
import com.velvotra.info.general.app_version;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.pc.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class MultiCallback implements TransactionWork, OnSuccessListener, Executable, com.velvotra.info.add_account.ui.OnServerChanged, pin_api.PinCb, api.JsonCallback, OnCompleteListener, com.velvotra.info.pc.api.JsonCb {
    // Selects which of the callback behaviours this instance performs.
    public final byte kind;
    /**
     * Each slot's meaning depends on kind and on which callback method runs; a wrong pairing fails
     * only later, at a cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Stores the record in third and the context in second, the reverse of the parameter order;
     * apply's kind 3 reads them from exactly those slots.
     */
    public MultiCallback(SQLiteEventStore eventStore, Object record, TransportContext transportContext, byte kind) {
        this.kind = kind;
        this.first = eventStore;
        this.third = record;
        this.second = transportContext;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 3: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
                EventRecord eventRecord = (EventRecord) this.third;
                EncodedPayload encodedPayload = eventRecord.payload;
                String transportName = eventRecord.transportName;
                TransportContext transportContext = (TransportContext) this.second;
                SQLiteDatabase database = (SQLiteDatabase) input;
                // Database size is page count times page size; once it reaches the configured
                // maximum, the event is not written, one drop is recorded with CACHE_FULL, and -1
                // is returned in place of a row id.
                long dbSize = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                EventStoreConfig config = eventStore.config;
                long j = config.maxStorageSize;
                DropReason dropReason = DropReason.CACHE_FULL;
                if (dbSize >= j) {
                    eventStore.recordLogEventDropped(1, dropReason, transportName);
                    return -1L;
                }
                // Reuses the existing context row when one matches; otherwise inserts a new one
                // and uses its row id as the event's context_id.
                Long contextId = SQLiteEventStore.getTransportContextId(database, transportContext);
                if (contextId != null) {
                    j = contextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.backendName);
                    contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority)));
                    contextValues.put("next_request_ms", 0);
                    byte[] extras = transportContext.extras;
                    if (extras != null) {
                        // Extras are stored as Base64 text with default flags, so the column holds
                        // a string rather than a blob.
                        contextValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                    }
                    j = database.insert("transport_contexts", null, contextValues);
                }
                int maxBlobSize = config.maxBlobSize;
                byte[] payloadBytes = encodedPayload.bytes;
                // A payload exactly maxBlobSize long still counts as inline; only longer payloads
                // move to event_payloads, and the events row then holds an empty payload.
                boolean inline = payloadBytes.length <= maxBlobSize;
                ContentValues eventValues = new ContentValues();
                eventValues.put("context_id", Long.valueOf(j));
                eventValues.put("transport_name", transportName);
                eventValues.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis));
                eventValues.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis));
                eventValues.put("payload_encoding", encodedPayload.encoding.name);
                eventValues.put("code", eventRecord.code);
                eventValues.put("num_attempts", 0);
                eventValues.put("inline", Boolean.valueOf(inline));
                eventValues.put("payload", inline ? payloadBytes : new byte[0]);
                long eventId = database.insert("events", null, eventValues);
                if (!inline) {
                    // Payloads larger than one row are split into numbered chunks.
                    int chunkCount = (int) Math.ceil(((double) payloadBytes.length) / ((double) maxBlobSize));
                    int sequence = 1;
                    while (true) {
                        int limit = chunkCount + 1;
                        if (sequence < limit) {
                            int chunkIndex = sequence - 1;
                            // The upper bound is clamped to the payload length, so only the last
                            // chunk can be shorter than maxBlobSize.
                            byte[] chunk = Arrays.copyOfRange(payloadBytes, chunkIndex * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(sequence));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                            sequence++;
                        } else {
                            // Metadata rows are written only after all chunks, and both branches
                            // write them the same way before returning the new event id.
                            for (Map.Entry entry : Collections.unmodifiableMap(eventRecord.metadata).entrySet()) {
                                ContentValues metadataValues = new ContentValues();
                                metadataValues.put("event_id", Long.valueOf(eventId));
                                metadataValues.put("name", (String) entry.getKey());
                                metadataValues.put("value", (String) entry.getValue());
                                database.insert("event_metadata", null, metadataValues);
                            }
                            return Long.valueOf(eventId);
                        }
                    }
                } else {
                    for (Map.Entry entry : Collections.unmodifiableMap(eventRecord.metadata).entrySet()) {
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    return Long.valueOf(eventId);
                }
            }
            case 4: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
                ArrayList events = (ArrayList) this.third;
                TransportContext transportContext = (TransportContext) this.second;
                // Columns are read by position: 0 id, 1 transport name, 2 timestamp, 3 uptime, 4
                // encoding, 5 inline payload, 6 code, 7 inline flag. The query that built this
                // cursor must keep that order.
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    EventRecordBuilder builder = new EventRecordBuilder();
                    builder.metadata = new HashMap();
                    String transportName = cursor.getString(1);
                    if (transportName == null) {
                        CheckHelpers.reportNull("Null transportName");
                        // Returns at once on a null transport name, so the events list keeps only
                        // the rows already read before that one.
                        return null;
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to the store's default encoding; the
                        // same rule applies to chunked rows.
                        PayloadEncoding encoding = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        builder.payload = new EncodedPayload(encoding, cursor.getBlob(5));
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding payloadEncoding = encodingName == null ? SQLiteEventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Chunks are fetched ordered by sequence_num, so concatenating them in
                        // cursor order rebuilds the original payload.
                        Cursor query = eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        try {
                            ArrayList chunks = new ArrayList();
                            int totalLength = 0;
                            while (query.moveToNext()) {
                                byte[] blob = query.getBlob(0);
                                chunks.add(blob);
                                totalLength += blob.length;
                            }
                            // A first pass sums the chunk lengths so the result array is sized
                            // once; the second pass copies each chunk at its running offset.
                            byte[] payloadBytes = new byte[totalLength];
                            int offset = 0;
                            for (int index = 0; index < chunks.size(); index++) {
                                byte[] chunk = (byte[]) chunks.get(index);
                                System.arraycopy(chunk, 0, payloadBytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                            query.close();
                            builder.payload = new EncodedPayload(payloadEncoding, payloadBytes);
                        } catch (Throwable error) {
                            // Closes the chunk cursor before rethrowing, so a failure while
                            // reading never leaves it open.
                            query.close();
                            throw error;
                        }
                    }
                    // Code is set only when the column is not NULL; otherwise the builder's
                    // default stays.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    events.add(new StoredEvent(eventId, transportContext, builder.build()));
                }
                return null;
            }
            default: {
                SQLiteEventStore eventStore = (SQLiteEventStore) this.first;
                HashMap droppedBySource = (HashMap) this.second;
                EventStoreCollector collector = (EventStoreCollector) this.third;
                ArrayList batches = (ArrayList) collector.droppedBatches;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    String source = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    DropReason unknownReason = DropReason.REASON_UNKNOWN;
                    // Maps stored codes to reasons: 0 unknown, 1 too old, 2 cache full, 3 too big,
                    // 4 max retries, 5 invalid payload, 6 server error. Any other value is treated
                    // as unknown and logged on the next line.
                    DropReason reason = reasonCode != 0 ? reasonCode != 1 ? reasonCode != 2 ? reasonCode != 3 ? reasonCode != 4 ? reasonCode != 5 ? reasonCode != 6 ? unknownReason : DropReason.SERVER_ERROR : DropReason.INVALID_PAYLOD : DropReason.MAX_RETRIES_REACHED : DropReason.PAYLOAD_TOO_BIG : DropReason.CACHE_FULL : DropReason.MESSAGE_TOO_OLD : DropReason.REASON_UNKNOWN;
                    if (reasonCode < 0 || reasonCode > 6) {
                        Logging.log("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                    }
                    long droppedCount = cursor.getLong(2);
                    // Groups the drop entries by source, creating the list the first time a source
                    // appears, so each source yields one batch below.
                    if (!droppedBySource.containsKey(source)) {
                        droppedBySource.put(source, new ArrayList());
                    }
                    ((List) droppedBySource.get(source)).add(new LogEventDropped(droppedCount, reason));
                }
                for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                    // Batches are appended to the collector's own list, so they add to anything
                    // already there rather than replacing it.
                    batches.add(new LogEventDroppedBatch((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
                }
                long time = eventStore.clock.getTime();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                GlobalLogEventState globalState;
                try {
                    // Reads the single stored upload time inside a transaction and pairs it with
                    // the current clock time as the window's end.
                    Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        stateCursor.moveToNext();
                        globalState = new GlobalLogEventState(stateCursor.getLong(0), time);
                    } finally {
                        stateCursor.close();
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                collector.globalState = globalState;
                // Storage state pairs the current database size, again page count times page size,
                // with the default config's maximum.
                collector.storeState = new LogEventStoreState(new TimeWindow(eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong(), EventStoreConfig.DEFAULT.maxStorageSize));
                collector.packageName = (String) eventStore.packageNameSupplier.get();
                // Builds the snapshot from the values just stored on the collector, so the
                // collector and the returned snapshot agree.
                return new LogEventSnapshot((GlobalLogEventState) collector.globalState, Collections.unmodifiableList(batches), (LogEventStoreState) collector.storeState, (String) collector.packageName);
            }
        }
    }

    @Override
    public final void onJson(JSONObject jSONObject) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 8:
                detail detail = (detail) first;
                if (jSONObject.has("error")) {
                    String optString = jSONObject.optString("error");
                    // An error text containing this parse message is treated like success and
                    // falls through to the save branch below; any other error is shown and nothing
                    // is applied.
                    if (!optString.contains("End of input at character 0")) {
                        Toast.makeText(detail, optString, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                HashMap hashMap = (HashMap) second;
                // Replaces the contents of the map in second with a copy of the map in third; the
                // map object itself stays the same, so other holders see the new values.
                hashMap.clear();
                hashMap.putAll((HashMap) third);
                Toast.makeText(detail, jSONObject.optString("ok", "Сохранено"), Toast.LENGTH_SHORT).show();
                return;
            case 9:
                Button button = (Button) first;
                detail detail2 = (detail) second;
                ActionTask actionTask = (ActionTask) third;
                // The button is re-enabled before the reply is checked, so it becomes usable again
                // after both an error and a success.
                button.setEnabled(true);
                if (jSONObject.has("error")) {
                    Toast.makeText(detail2, jSONObject.optString("error"), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Toast.makeText(detail2, jSONObject.optString("ok", "Push отправлен"), Toast.LENGTH_SHORT).show();
                    // The follow-up task runs only after a reply without an error key.
                    actionTask.run();
                    return;
                }
            case 11:
                // Shows the ok text, or the error text when there is no ok key; the width is
                // written into the JSON in second only when ok is present, and the cabinet then
                // loads its data again to show the new current tariff.
                Toast.makeText((main) first, jSONObject.optString("ok", jSONObject.optString("error")), Toast.LENGTH_SHORT).show();
                if (jSONObject.has("ok")) {
                    try {
                        ((JSONObject) second).put("width", ((int[]) third)[0]);
                        ((main) first).load();
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                detail detail3 = (detail) first;
                com.velvotra.info.abonent.contract.ui.OnSavedCb onSavedCb = (com.velvotra.info.abonent.contract.ui.OnSavedCb) second;
                if (jSONObject.has("error")) {
                    Toast.makeText(detail3, jSONObject.optString("error"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(detail3, jSONObject.optString("ok", "Готово"), Toast.LENGTH_SHORT).show();
                    // Passes the server's termination_date to the saved callback, or the string
                    // held in third when the reply has none.
                    onSavedCb.onSaved(jSONObject.optString("termination_date", (String) third));
                }
                return;
        }
    }

    @Override
    public final void onPinResult(boolean ok, String message, int waitSeconds, boolean resetPin, String role, String login, String password) {
        app_version app_version = (app_version) this.first;
        Button button = (Button) this.second;
        SharedPreferences sharedPreferences = (SharedPreferences) this.third;
        // Re-enables the button whatever the result; only when the first flag is true is the
        // stored PIN preference cleared and the screen rebuilt.
        button.setEnabled(true);
        if (ok) {
            sharedPreferences.edit().putBoolean("pin_enabled", false).apply();
            Toast.makeText(app_version, "PIN-код отключён", Toast.LENGTH_SHORT).show();
            app_version.buildVersionScreen();
            return;
        }
        Toast.makeText(app_version, message, Toast.LENGTH_SHORT).show();
    }

    public final void onServerChanged(String server) {
        AppCompatActivity activityContext = (AppCompatActivity) this.first;
        View view = (LinearLayout) this.second;
        int[] selectedZone = (int[]) this.third;
        // The view's tag must be a list of zone rows, and each row's tag an Object[] of {Integer
        // id, String name}; with any other tag, or an empty list, nothing changes.
        Object tag = view.getTag();
        if (tag instanceof List) {
            List<LinearLayout> list = (List) tag;
            if (!list.isEmpty()) {
                // The server name is trimmed and lower-cased; null becomes empty and so picks the
                // default zone name. Example: " DSK " becomes "dsk".
                String serverName = server == null ? "" : server.trim().toLowerCase(Locale.ROOT);
                String zoneName = "ver".equals(serverName) ? "версник" : "dsk".equals(serverName) ? "дск" : "основн";
                int zoneId = -1;
                for (LinearLayout linearLayout : list) {
                    Object[] zoneTag = (Object[]) linearLayout.getTag();
                    int id = ((Integer) zoneTag[0]).intValue();
                    // The first row whose lower-cased name contains the chosen substring wins;
                    // rows after it are not checked.
                    if (((String) zoneTag[1]).toLowerCase(Locale.ROOT).contains(zoneName)) {
                        zoneId = id;
                        break;
                    }
                }
                if (zoneId == -1) {
                    // When no row matches, the first row's id is used, so a non-empty list always
                    // yields a selection.
                    zoneId = ((Integer) ((Object[]) ((LinearLayout) list.get(0)).getTag())[0]).intValue();
                }
                // Writes into the caller's one-element array, which is how the selected zone id
                // reaches the code that created this callback.
                selectedZone[0] = zoneId;
                zones_ui.highlightSelectedZone(activityContext, list, zoneId);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 1:
                // Kind 1 forwards an error reason from third, and any other kind forwards a
                // dismiss type; both pass the success result on as a String.
                MetricsLoggerClient.b((MetricsLoggerClient) this.first, (InAppMessage) this.second, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason) this.third, (String) obj);
                return;
            default:
                MetricsLoggerClient.a((MetricsLoggerClient) this.first, (InAppMessage) this.second, (FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType) this.third, (String) obj);
                return;
        }
    }

    @Override
    public final Object execute() {
        EventStoreHolder eventStoreHolder = (EventStoreHolder) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventRecord eventRecord = (EventRecord) this.third;
        SQLiteEventStore eventStore = eventStoreHolder.eventStore;
        EventPriority eventPriority = transportContext.priority;
        if (Log.isLoggable("TRuntime.SQLiteEventStore", Log.DEBUG)) {
            new StringBuilder("Storing event with priority=").append(eventPriority);
        }
        // Stores the event by running a kind-3 instance of this class inside a store transaction,
        // then schedules work for the context with the arguments 1 and false.
        eventStore.inTransaction(new MultiCallback(eventStore, eventRecord, transportContext, (byte) 3));
        eventStoreHolder.scheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        com.velvotra.info.admin.main main = (com.velvotra.info.admin.main) this.first;
        String listName = (String) this.second;
        String listFilter = (String) this.third;
        // The shared static token is replaced only by a successful, non-null result; after a
        // failure the earlier token stays in place.
        if (task.isSuccessful() && task.getResult() != null) {
            com.velvotra.info.admin.main.user_token = (String) task.getResult();
        }
        // Posts are reloaded only while the demands section is showing, using whatever token is
        // current at that point.
        if (main.isDemandsSection()) {
            list_loader.loadPosts(main, listName, listFilter, main.view_archive, com.velvotra.info.admin.main.user_token);
        }
    }
}
