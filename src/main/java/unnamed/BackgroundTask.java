/*
 * Runs one of eleven jobs chosen by kind, with five untyped slots whose meaning depends on that
 * kind. Some jobs POST form data, read the whole response, and post the result or error to the
 * main Looper. Others start api.request with action parameters, update dialog widgets, refresh a
 * dashboard badge from a stats endpoint, or report a PIN network failure. Each constructor stores
 * its arguments in the slots that the matching case reads back by cast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velvotra.info.abonent.api;
import com.velvotra.info.abonent.detail;
import com.velvotra.info.admin.nav.nav_fragment;
import com.velvotra.info.general.host;
import com.velvotra.info.general.pin_api;
import com.velvotra.info.general.theme_palette;
import com.velvotra.info.pc.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Runnable that performs one of several tasks (network requests and UI updates), selected by the kind byte.
 */
public final class BackgroundTask implements Runnable
{

	public final byte kind;
	public final Object second;
	public final Object first;
	public final Object third;
	public final Object fourth;
	public final Object fifth;

	public BackgroundTask(TextView view, Object third, KeyEvent.Callback fourth, String first, Object fifth, byte kind)
	{
		this.kind = kind;
		this.second = view;
		this.third = third;
		this.fourth = fourth;
		this.first = first;
		this.fifth = fifth;
	}

	/**
	 * Always kind 5. The address argument lands in first, and case 5 sends it as the ip parameter.
	 */
	public BackgroundTask(EditText searchField, String address, detail activity, LinearLayout items, Runnable[] cache)
	{
		this.kind = 5;
		this.second = searchField;
		this.first = address;
		this.third = activity;
		this.fourth = items;
		this.fifth = cache;
	}

	public BackgroundTask(Object first, Object second, Object third, Object fourth, Object fifth, byte kind)
	{
		this.kind = kind;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.first = first;
	}

	/**
	 * Always kind 2. Context goes to fourth and the callback to fifth, as case 2 expects.
	 */
	public BackgroundTask(String login, String pass, HashMap params, api.JsonCallback callback, Context context)
	{
		this.kind = 2;
		this.first = login;
		this.second = pass;
		this.third = params;
		this.fifth = callback;
		this.fourth = context;
	}

	/**
	 * Always kind 8. The callback goes in third and the error in fourth.
	 */
	public BackgroundTask(pin_api.PinCb callback, Exception error, String first, String second, String fifth)
	{
		this.kind = 8;
		this.third = callback;
		this.fourth = error;
		this.first = first;
		this.second = second;
		this.fifth = fifth;
	}

	@Override
	public final void run()
	{
		Object second = this.second;
		Object third = this.third;
		Object fourth = this.fourth;
		Object fifth = this.fifth;

		Object first = this.first;

		switch (this.kind)
		{
			case 0:
				String actionLogin = (String) first;
				String actionPass = (String) second;
				HashMap<String, String> actionParams = (HashMap<String, String>) third;
				Context actionContext = (Context) fourth;
				Runnable onDone = (Runnable) fifth;

				try
				{
					StringBuilder post = new StringBuilder();
					// The body is form-encoded: login, pass, then each extra entry, with every key
					// and value URL-encoded as UTF-8. For example, login "a b" becomes
					// "login=a+b".
					post.append("login=").append(URLEncoder
						.encode(actionLogin, "UTF-8")).append("&pass=")
						.append(URLEncoder.encode(actionPass, "UTF-8"));

					for (Map.Entry<String, String> e : actionParams.entrySet())
						post.append("&")
							.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
							.append(URLEncoder.encode(e.getValue(), "UTF-8"));

					URLConnection conn = new URL(
						host.url("https://provider.example/_mobile_demand/action.php")).openConnection();

					// Enabling output makes the connection send the body, which turns the request
					// into a POST.
					conn.setDoOutput(true);

					OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
					try (wr)
					{
						wr.write(post.toString());
						wr.flush();
					}

					BufferedReader br = new BufferedReader(
						new InputStreamReader(
							conn.getInputStream()));
					StringBuilder response = new StringBuilder();
					String line;

					// Lines are joined with no separator, so the response's line breaks are
					// dropped before trimming.
					try (br)
					{
						while ((line = br.readLine()) != null)
							response.append(line);
					}

					final String responseStr = response.toString().trim();

					new Handler(Looper.getMainLooper()).post(
						new ResultNotifier(
							actionContext,
							responseStr,
							onDone,
							(byte) 3
						));
				}
				catch (Exception e)
				{
					// Any failure, from encoding to reading, is reported through ErrorNotifier
					// kind 0 on the main thread instead of being thrown.
					new Handler(Looper.getMainLooper()).post(
						new ErrorNotifier(
							actionContext,
							e, (byte) 0));
				}

				break;
			case 1:
				String fieldName = (String) first;
				EditText fieldEdit = (EditText) second;
				String[] savedValue = (String[]) third;
				detail fieldActivity = (detail) fourth;
				EditCompletionListener fieldListener = (EditCompletionListener) fifth;

				String fieldValue = EditTextUtils.getText(
					fieldEdit);

				// The change is sent only when the text differs from the value kept in
				// savedValue[0]. That one-element array is shared with the EditResultHandler.
				if (!fieldValue.equals(savedValue[0]))
					com.velvotra.info.abonent.contract
						.ui.sendTermination(
					fieldActivity, fieldName, fieldValue,

					new EditResultHandler(savedValue, fieldEdit, fieldListener, (byte) 0));

				break;
			case 2:
				api.JsonCallback jsonCallback = (api.JsonCallback) fifth;
				Context requestContext = (Context) fourth;

				String login_ = (String) first;
				String pass_ = (String) second;
				HashMap<String, String> extraParams = (HashMap<String, String>) third;

				try
				{
					StringBuilder post = new StringBuilder();
					post.append("login=").append(URLEncoder
						.encode(login_, "UTF-8")).append("&pass=")
						.append(URLEncoder.encode(pass_, "UTF-8"));

					for (Map.Entry<String, String> e : extraParams.entrySet())
						post.append("&")
							.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=")
							.append(URLEncoder.encode(e.getValue(), "UTF-8"));

					URLConnection conn = new URL(
						host.url("https://provider.example/_mobile"
							+ "_demand/abonents/index.php")).openConnection();

					conn.setDoOutput(true);

					OutputStreamWriter wr = new OutputStreamWriter(
						conn.getOutputStream());
					try (wr)
					{
						wr.write(post.toString());
						wr.flush();
					}

					BufferedReader br = new BufferedReader(
						new InputStreamReader(
							conn.getInputStream()));
					StringBuilder response = new StringBuilder();
					String line;

					try (br)
					{
						while ((line = br.readLine()) != null)
							response.append(line);
					}

					final String responseStr = response.toString().trim();

					JSONObject jobj;
					// The reply is normalized to JSON. An empty body becomes a fixed saved message
					// under "ok", a body starting with "{" is parsed, and any other text is
					// wrapped. For example, "Bad login" becomes {"error":"Bad login"}. Malformed
					// JSON throws and reaches the catch.
					if (responseStr.isEmpty()) jobj = new JSONObject().put(
						"ok",
						"Сохранено");

					else if (responseStr.startsWith("{")) jobj = new JSONObject(
						responseStr);

					else jobj = new JSONObject().put("error", responseStr);

					final JSONObject finalJobj = jobj;
					new Handler(Looper.getMainLooper()).post(
						new PairAction(
							jsonCallback,
							finalJobj,
							(byte) 9
						));
				}
				catch (Exception e)
				{
					new Handler(Looper.getMainLooper()).post(
						new ErrorNotifier(
							requestContext,
							e, (byte) 1));
				}

				break;
			case 3:
				TextView bras_loading_prog = (TextView) second;
				detail detail_ = (detail) third;
				ViewGroup bras_items = (LinearLayout) fourth;
				String bras_ip = (String) first;
				Runnable[] bras_cache = (Runnable[]) fifth;

				// Before the request starts, the status line shows a loading message in the theme
				// text colour and the list is cleared.
				bras_loading_prog.setTextColor(
					theme_palette.getTextMainColor(detail_));
				bras_loading_prog.setText("Загрузка данных с BRAS...");
				bras_items.removeAllViews();

				HashMap<String, String> req_ = new HashMap
					<>();
				req_.put("action", "bras");
				// The value in first is sent as the ip parameter of the bras action.
				req_.put("ip", bras_ip);

				api.request(detail_, req_,
					new ResponseHandler(
						bras_items,

						bras_loading_prog, bras_ip, detail_,
						bras_cache, (byte) 1));

				break;
			case 4:
				main
					mainRef = (main) first;
				JSONObject devRef = (JSONObject) second;
				NavigationHost addTarifHost = (NavigationHost) third;
				Dialog tarifDialog = (Dialog) fourth;
				Runnable[] tarifCache = (Runnable[]) fifth;

				// Unlike the other request cases, this one sends an empty parameter map. The
				// ScreenUpdateCallback kind 3 gets the device, host, dialog and cache.
				com.velvotra.info.pc.api.request(mainRef,
					new HashMap<>(),
					new ScreenUpdateCallback(devRef, addTarifHost,
						tarifDialog,
						tarifCache, (byte) 3,

						false));
				break;

			case 5:
				EditText devices_search = (EditText) second;
				String devices_ip = (String) first;
				detail d_ = (detail) third;
				LinearLayout devices_items = (LinearLayout) fourth;
				Runnable[] devices_cache = (Runnable[]) fifth;

				String devices_query = EditTextUtils.getText(
					devices_search);

				HashMap<String, String> devices_req =
					new HashMap<>();
				devices_req.put("action", "devices");
				devices_req.put("sub", "list");
				devices_req.put("ip", devices_ip);
				// An empty search box sends no q parameter, only action, sub and ip.
				if (!devices_query.isEmpty()) devices_req.put("q", devices_query);


				api.request(d_,
					devices_req, new ResponseHandler(
						devices_items,

						d_, devices_query, devices_ip, devices_cache, (byte) 2));

				break;
			case 6:
				RadioButton fixedTariffRadio = (RadioButton) first;
				EditText speedIn_ = (EditText) second;
				EditText speedOut_ = (EditText) third;
				TextView speedHorIcon_ = (TextView) fourth;
				RadioButton dynamicTariffRadio = (RadioButton) fifth;

				// The speed fields are editable only while the fixed radio is unchecked. Checked,
				// they are disabled and dimmed to alpha 0.55.
				boolean flagDynamic = !fixedTariffRadio.isChecked();
				speedIn_.setEnabled(flagDynamic);
				speedOut_.setEnabled(flagDynamic);

				float alpha = flagDynamic ? 1.0f : 0.55f;
				speedIn_.setAlpha(alpha);
				speedHorIcon_.setAlpha(alpha);
				speedOut_.setAlpha(alpha);

				// The checked radio gets full opacity and the other is dimmed to 0.75.
				dynamicTariffRadio.setAlpha(
					fixedTariffRadio.isChecked() ? 0.75f : 1.0f);
				fixedTariffRadio.setAlpha(
					fixedTariffRadio.isChecked() ? 1.0f : 0.75f);

				break;
			case 7:
				String dashLogin = (String) first;
				String dashPass = (String) second;
				SharedPreferences allPrefs = (SharedPreferences) third;
				Context ctx = (Context) fourth;
				TextView badgeView = (TextView) fifth;

				int unviewedCount = 0;
				HttpURLConnection conn = null;
				try
				{
					String statsUrl = host.url("https://provider.example/_mobile_demand/action.php?action=stats&login=")
						+ URLEncoder.encode(dashLogin, "UTF-8")
						+ "&pass=" + URLEncoder.encode(dashPass, "UTF-8");
					conn = (HttpURLConnection) new URL(statsUrl).openConnection();
					// Connect and read each time out after 5 seconds. Only a 200 response is
					// processed, and other codes fall through with the count unchanged.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);

					conn.setInstanceFollowRedirects(true);

					if (conn.getResponseCode() == 200)
					{

						BufferedReader statsReader = new BufferedReader(
							new InputStreamReader(conn
														  .getInputStream(), StandardCharsets.UTF_8));
						StringBuilder statsJson = new StringBuilder();

						String statsLine;
						while ((statsLine = statsReader.readLine()) != null)
							statsJson.append(statsLine);

						statsReader.close();

						JSONObject stats = new JSONObject(statsJson
																  .toString());
						int activeCount = stats.optInt("active", 0);
						int maxId = stats.optInt("max_id", 0);
						int archiveVal = stats.optInt("archive", -1);

						nav_fragment.cachedActiveCount = activeCount;

						// archive defaults to -1 when absent, so the cached archive count changes
						// only when the server sends one.
						if (archiveVal >= 0) nav_fragment
							.cachedArchiveCount = archiveVal;

						int lastSeen = allPrefs.getInt("last_seen_demand_id", -1);
						// When a last-seen id is stored, the count is the larger of the fallback
						// and the number of newer ids. For example, lastSeen 40, maxId 45 and
						// fallback 2 give 5. If maxId is not higher, the fallback is used. With no
						// stored id, the active count is used.
						if (lastSeen >= 0)
						{

							int fallback = nav_fragment
								.getUnviewedCount(ctx);
							unviewedCount = (maxId > lastSeen)
								? Math.max(fallback, maxId - lastSeen) : fallback;

						}
						else unviewedCount = activeCount;

						// Clamped at zero, then both cached in nav_fragment and saved to
						// preferences.
						unviewedCount = Math.max(0, unviewedCount);
						nav_fragment.cachedUnviewedCount = unviewedCount;

						allPrefs.edit()
							.putInt(
								"unviewed_demands_count",
								nav_fragment
									.cachedUnviewedCount).apply();

						if (badgeView != null)
						{
							final int finalCount = nav_fragment
								.cachedUnviewedCount;
							// The badge view is updated on the main Looper, and only when one was
							// supplied.
							new Handler(Looper.getMainLooper()).post(
								new SpeedClickListener(
									badgeView,
									finalCount));

						}
					}
				}
				catch (Exception ignored)
				{
				}
				finally
				{
					if (conn != null) conn.disconnect();
				}

				break;
			case 8:
				pin_api.PinCb result_cb = (pin_api.PinCb) third;
				Exception networkError = (Exception) fourth;
				String cached_pass = (String) first;
				String pin_login = (String) second;
				String phone_ = (String) fifth;

				// Reports failure to the PIN callback. The message is the network error prefix
				// plus the exception message, passed with the cached password, login and phone.
				result_cb.onPinResult(
					false,
					"Ошибка сети: " + networkError
						.getMessage(), 0, false, cached_pass,
					pin_login,

					phone_);

				break;
			case 9:

				EditText
					reviewsSearchWatcher = (EditText) first;
				TextView reviewsStatus = (TextView) second;
				com.velvotra.info.admin.main reviewsActivity = (com.velvotra.info.admin.main) third;
				ViewGroup reviewsItems = (LinearLayout) fourth;
				int[] reviewsState = (int[]) fifth;

				String q_ = EditTextUtils.getText(
					reviewsSearchWatcher);

				reviewsStatus.setTextColor(
					theme_palette.getTextMainColor(reviewsActivity));
				reviewsStatus.setText("Загрузка отзывов...");
				reviewsItems.removeAllViews();

				final HashMap<String, String> req_p = new HashMap
					<>();
				req_p.put("action", "polls");
				// The search box text is always sent as q, even when empty, together with the
				// polls action.
				req_p.put("q", q_);

				api.request(reviewsActivity, req_p,
					new ScreenUpdateCallback(
						reviewsItems,
						reviewsStatus,
						reviewsState,
						reviewsActivity, (byte) 7));

				break;
			default:

				// Kind 10 and any unlisted kind land here. The button is hidden while tariff
				// statistics load into the cleared list.
				View statsButton = (Button) first;
				TextView statsStatus = (TextView) second;
				ViewGroup statsItems = (LinearLayout) third;
				com.velvotra.info.admin.main statsActivity = (com.velvotra.info.admin.main) fourth;
				StatsCallback last_stats = (StatsCallback) fifth;

				statsButton.setVisibility(View.GONE);
				statsStatus.setText("Загрузка статистики тарифов...");
				statsItems.removeAllViews();

				HashMap<String,
					String> req_t = new HashMap<>();

				req_t.put("action", "tarif_stats");

				api.request(statsActivity, req_t,
					new
						ScreenUpdateCallback(statsItems,
						statsStatus,
						statsActivity, last_stats,
						(byte) 11));
		}

	}
}
