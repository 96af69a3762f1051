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
            ArrayList newStreetIds = new ArrayList();
            ArrayList newStreetNames = new ArrayList();
            for (int i = 0; i < streetsArray.length(); i++) {
                JSONObject item = streetsArray.getJSONObject(i);
                String id = item.getString("id");
                newStreetIds.add(id);
                newStreetNames.add(item.getString("name"));
                // If ids repeat, the last match wins; for example, with ids 5, 7, 7 and a selected
                // id of 7, the position is 2.
                if (id.equals(this.selectedStreetId)) {
                    selectedStreetPosition = i;
                }
            }
            ArrayList newTypeIds = new ArrayList();
            ArrayList newTypeNames = new ArrayList();
            int selectedTypePosition = 0;
            // The types key is optional; without it, both type lists stay empty and the default
            // type position stays 0.
            if (jsonObject.has("types")) {
                JSONArray typesArray = jsonObject.getJSONArray("types");
                for (int i = 0; i < typesArray.length(); i++) {
                    JSONObject item = typesArray.getJSONObject(i);
                    String name = item.getString("name");
                    newTypeIds.add(item.getString("id"));
                    newTypeNames.add(name);
                    // The default type is the last one whose lowercased name contains the fixed
                    // substring; if none matches, the first type is chosen.
                    if (name.toLowerCase().contains("ремонт (обыч")) {
                        selectedTypePosition = i;
                    }
                }
            }
            // Views and adapters may only be touched on the main thread, so the new lists go there
            // inside a SpinnerRefresher, together with the current field lists and both positions.
            new Handler(Looper.getMainLooper()).post(new SpinnerRefresher(this.streetIds, this.streetNames, newStreetIds, newStreetNames, this.streetAdapter, this.streetSpinner, selectedStreetPosition, this.typeIds, newTypeIds, this.typeNames, newTypeNames, this.typeAdapter, this.typeSpinner, selectedTypePosition));
        } catch (Exception ignored) {
        }
    }
}
