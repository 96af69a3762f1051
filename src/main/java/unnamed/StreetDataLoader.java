/*
 * Downloads street and work-type lists as JSON and hands them to two spinners. run reads the whole
 * response, builds fresh id and name lists, finds the position of the preselected street and a
 * default type, then posts a SpinnerRefresher to the main looper to swap the lists into the
 * adapters. Any failure is swallowed, so the spinners keep their previous contents.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.velvotra.info.general.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreetDataLoader implements Runnable {
    /**
     * The street id to preselect; when no street in the reply has this id, position 0 is used.
     */
    public final String selectedStreetId;
    public final ArrayList typeIds;
    public final ArrayList streetIds;
    public final ArrayList streetNames;
    public final ArrayAdapter streetAdapter;
    public final Spinner streetSpinner;
    public final ArrayList typeNames;
    public final ArrayAdapter typeAdapter;
    public final Spinner typeSpinner;

    public StreetDataLoader(String selectedStreetId, ArrayList typeIds, ArrayList streetIds, ArrayList streetNames, ArrayAdapter streetAdapter, Spinner streetSpinner, ArrayList typeNames, ArrayAdapter typeAdapter, Spinner typeSpinner) {
        this.selectedStreetId = selectedStreetId;
        this.typeIds = typeIds;
        this.streetIds = streetIds;
        this.streetNames = streetNames;
        this.streetAdapter = streetAdapter;
        this.streetSpinner = streetSpinner;
        this.typeNames = typeNames;
        this.typeAdapter = typeAdapter;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public final void run() {
        StringBuilder stringBuilder;
        try {
            // This is a blocking network read, which Android forbids on the main thread.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(host.url("https://portal.example/_mobile_demand/action.php?action=meta")).openStream()));
            int selectedStreetPosition = 0;
            stringBuilder = new StringBuilder();
            try (bufferedReader) {
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
            }
            // A missing streets key, or an item without an id or name, throws, and the catch then
            // skips the whole update.
            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
            JSONArray streetsArray = jsonObject.getJSONArray("streets");
            ArrayList selectedStreetIds = new ArrayList();
            ArrayList selectedStreetNames = new ArrayList();
            int selectedStreetPosition2 = selectedStreetPosition;
            for (int selectedType = 0; selectedType < streetsArray.length(); selectedType++) {
                JSONObject jsonObject4 = streetsArray.getJSONObject(selectedType);
                String optString = jsonObject4.getString("id");
                selectedStreetIds.add(optString);
                selectedStreetNames.add(jsonObject4.getString("name"));
                // If ids repeat, the last match wins; for example, with ids 5, 7, 7 and a selected
                // id of 7, the position is 2.
                if (optString.equals(this.selectedStreetId)) {
                    selectedStreetPosition2 = selectedType;
                }
            }
            ArrayList selectedTypeIds = new ArrayList();
            ArrayList selectedTypeNames = new ArrayList();
            int selectedType2 = 0;
            // The types key is optional; without it, both type lists stay empty and the default
            // type position stays 0.
            if (jsonObject.has("types")) {
                JSONArray typesArray = jsonObject.getJSONArray("types");
                for (int selectedType3 = 0; selectedType3 < typesArray.length(); selectedType3++) {
                    JSONObject jsonObject4 = typesArray.getJSONObject(selectedType3);
                    String optString2 = jsonObject4.getString("name");
                    selectedTypeIds.add(jsonObject4.getString("id"));
                    selectedTypeNames.add(optString2);
                    // The default type is the last one whose lowercased name contains the fixed
                    // substring; if none matches, the first type is chosen.
                    if (optString2.toLowerCase().contains("ремонт (обыч")) {
                        selectedType2 = selectedType3;
                    }
                }
            }
            // Views and adapters may only be touched on the main thread, so the new lists go there
            // inside a SpinnerRefresher, together with the current field lists and both positions.
            new Handler(Looper.getMainLooper()).post(new SpinnerRefresher(this.streetIds, this.streetNames, selectedStreetIds, selectedStreetNames, this.streetAdapter, this.streetSpinner, selectedStreetPosition2, this.typeIds, selectedTypeIds, this.typeNames, selectedTypeNames, this.typeAdapter, this.typeSpinner, selectedType2));
        } catch (Exception ignored) {
        }
    }
}
