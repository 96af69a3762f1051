/*
 * Routes callbacks from many unrelated interfaces through one object. Each instance holds a target
 * object and a byte tag, and every interface method casts the target to the type it expects and
 * forwards its argument to it. Methods with several cases switch on the tag, so the same class
 * handles JSON responses for several screens, in-app messaging stream events and event-store
 * transaction work. The tag and target are fixed at construction and must match, because a wrong
 * pairing only shows up as a ClassCastException when the callback fires. sendRequest is the one
 * method with its own logic: it posts a gzip-compressed JSON batch and turns the HTTP outcome into
 * a Payload.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient;
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector;
import com.google.firebase.inappmessaging.internal.TestDeviceHelper;
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule;
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule;
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.abonent.passport.main;
import com.velvotra.info.admin.payments.payments;
import com.velvotra.info.admin.payments.payments_graph;
import com.velvotra.info.admin.stats.tarif_stats;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * One class implements every listener interface, so a single small object can be passed wherever
 * any of them is needed. Which behavior runs depends on the interface method called and, inside
 * it, on kind.
 */
public final class CallbackDispatcher implements ValueConsumer, FirebaseInstanceIdInternal.NewTokenListener, ValuePredicate, EmitterSubscription, ProgramaticContextualTriggers.Listener, Deferred.DeferredHandler, MetricsLoggerClient.EngagementMetricsLoggerInterface, TransactionWork, api.JsonCallback, payments_graph.OnMonthClickListener {

    /**
     * Selects the branch in onJson, accept and execute. Values that no case matches fall through
     * to each switch's default, so kind 5 in onJson renders tariff stats.
     */
    public final byte kind;
    /**
     * Target of every forwarded call; its runtime type must match whatever the branch chosen by
     * kind casts it to.
     */
    public final Object payload;

    public CallbackDispatcher(final Object payload, final byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onJson(final JSONObject jSONObject) {
        // For example, a dispatcher built with kind 17 and an activity context shows a toast,
        // while kind 13 expects a detail screen as payload.
        switch (this.kind) {
            case 13:
                final detail detail = (detail) this.payload;
                detail.renderCard(jSONObject);
                return;
            case 14:
                final main main = (main) this.payload;
                main.showUser(jSONObject);
                return;
            // Kind 16 ignores the JSON and only runs the callback.
            case 16:
                ((TargetAction) this.payload).run();
                return;
            case 17:
                final AppCompatActivity activityContext = (AppCompatActivity) this.payload;
                // An "error" key takes precedence; otherwise the "ok" message is shown, or a fixed
                // default text when the server sent none.
                if (jSONObject.has("error")) {
                    Toast.makeText(activityContext, jSONObject.optString("error"), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activityContext, jSONObject.optString("ok", "Паспорт сохранён"), Toast.LENGTH_SHORT).show();
                return;
            default:
                final tarif_stats tarif_stats = (tarif_stats) this.payload;
                tarif_stats.renderSummary(jSONObject);
        }
    }

    @Override
    public final void accept(final Object value) {
        // Case 1 forwards a triggered message; case 3 and the default both take ClientAppInfo but
        // hand it to different handlers.
        switch (this.kind) {
            case 1:
                FirebaseInAppMessaging.a((FirebaseInAppMessaging) this.payload, (TriggeredInAppMessage) value);
                return;
            case 3:
                ((AnalyticsEventsManager) this.payload).updateContextualTriggers((ClientAppInfo) value);
                return;
            default:
                ((TestDeviceHelper) this.payload).processCampaignFetch((ClientAppInfo) value);
        }
    }

    /**
     * Sends one batched log request as gzip-compressed JSON by POST and maps the outcome to a
     * Payload of status code, optional redirect URL and the server's requested wait before the
     * next request. Only a 200 can carry a nonzero wait.
     */
    public final Payload sendRequest(final TransportRuntimeParts request) throws IOException {
        final CctBackend backend = (CctBackend) this.payload;
        final URL url = (URL) request.url;
        if (Log.isLoggable("TRuntime.CctTransportBackend", Log.INFO)) {
            String.format("Making request to: %s", url);
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Timeouts are in milliseconds: 30 seconds to connect, 130 seconds to read.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(130000);
        httpURLConnection.setDoOutput(true);
        // The connection does not follow redirects, so the check below can see 301, 302 and 307
        // codes itself.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        final String apiKey = (String) request.apiKey;
        // The API key header is sent only when the request carries one.
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // Closing the gzip stream writes the compressed trailer, so the body is complete before
        // getResponseCode reads the reply.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             OutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
            backend.dataEncoder.encode((BatchedLogRequest) request.requestBody, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            RxErrors.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new Payload(500, null, 0L);
        } catch (EncodingException | IOException e) {
            RxErrors.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new Payload(400, null, 0L);
        }
        // Failures from here on, such as reading the response, are not caught and propagate as
        // IOException.
        final int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable("TRuntime.CctTransportBackend", Log.INFO)) {
            String.format("Status Code: %d", responseCode);
        }
        RxErrors.logDebug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        RxErrors.logDebug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirects are handed back to the caller instead of being followed.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new Payload(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other non-200 status, such as 404 or 503, returns that code with no redirect and
        // zero wait.
        if (responseCode != 200) {
            return new Payload(responseCode, null, 0L);
        }
        // The body is decompressed only when the server declares gzip encoding; otherwise it is
        // parsed as received.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            final long nextRequestWaitMillis = UploadResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
            return new Payload(responseCode, null, nextRequestWaitMillis);
        }
    }

    @Override
    public final void onMonthClick(final int month, final int year, final String label) {
        final payments payments = (payments) this.payload;
        payments.selectPeriod(month, year);
    }

    @Override
    public final Object execute() {
        // Runs as transaction work; both branches always return null.
        switch (this.kind) {
            case 11:
                final EventUploader uploader = (EventUploader) this.payload;
                final SQLiteEventStore eventStore = uploader.eventStore;
                final SQLiteDatabase database = eventStore.getDatabase();
                // Both statements run in one transaction. If either throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back, so
                // dropped-event rows are never cleared without the upload time also being
                // recorded.
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current clock time is concatenated into the SQL as a plain number.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                return null;
            default:
                final ActionMenuListener actionMenuListener = (ActionMenuListener) this.payload;
                // Loads transport contexts inside a store transaction and schedules each one on
                // the work scheduler; an empty result schedules nothing.
                for (TransportContext transportContext : (Iterable<TransportContext>) ((SQLiteEventStore) actionMenuListener.eventStore).inTransaction(new CheckHelpers((byte) 7))) {
                    ((TransportRuntimeParts) actionMenuListener.workScheduler).schedule(transportContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public final void handle(final Provider provider) {
        // Passes the payload and the provider together to a static helper.
        ProxyAnalyticsConnector.a((ProxyAnalyticsConnector) this.payload, provider);
    }

    @Override
    public final void logEvent(final byte[] bytes) {
        // Passes the payload and the raw event bytes to a static helper.
        TransportClientModule.a((EventTransport) this.payload, bytes);
    }

    @Override
    public final void onEventTrigger(final String trigger) {
        // Passes the emitter payload and the trigger name to a static helper.
        ProgrammaticContextualTriggerFlowableModule.a((EventEmitter) this.payload, trigger);
    }

    @Override
    public final void onNewToken(final String token) {
        // Passes the payload and the new token to a static helper.
        FirebaseMessaging.j((FirebaseMessaging) this.payload, token);
    }

    @Override
    public final void subscribe(final EventEmitter emitter) {
        // Passes the payload and the emitter, cast to SubscriberEmitter, to a static helper.
        ProgrammaticContextualTriggerFlowableModule.b((ProgrammaticContextualTriggerFlowableModule) this.payload, (SubscriberEmitter) emitter);
    }

    @Override
    public final boolean test(final Object campaign) {
        // Returns the helper's verdict for the campaign, with the payload used as a string
        // argument.
        return InAppMessageStreamManager.j((String) this.payload, (CampaignContent) campaign);
    }
}
