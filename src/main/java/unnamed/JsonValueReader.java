/*
 * Reads exactly one JSON value from a Gson JsonReader into plain Java objects and leaves the
 * reader just past it. Arrays become unmodifiable Lists and objects unmodifiable insertion-ordered
 * Maps, filled by recursive calls. Numbers become Double, while strings, booleans and null map
 * directly.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public abstract class JsonValueReader {
  public static final Logger LOGGER = Logger.getLogger(JsonValueReader.class.getName());

  public static Object readValue(JsonReader reader) throws IOException {
    // Fails when the current document or container has no element left to read.
    ChainSolver.checkState(reader.hasNext(), "unexpected end of JSON");

    switch (reader.peek()) {
      case BEGIN_ARRAY:
        reader.beginArray();
        List<Object> result = new ArrayList<Object>();
        while (reader.hasNext()) {
          result.add(readValue(reader));
        }
        // Confirms the loop stopped at the matching close bracket before consuming it.
        ChainSolver.checkState(reader.peek() == JsonToken.END_ARRAY, "Bad token: " + reader.getPath());
        reader.endArray();
        return Collections.unmodifiableList(result);

      case BEGIN_OBJECT:
        reader.beginObject();
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        while (reader.hasNext()) {
          map.put(reader.nextName(), readValue(reader));
        }
        ChainSolver.checkState(reader.peek() == JsonToken.END_OBJECT, "Bad token: " + reader.getPath());
        reader.endObject();
        return Collections.unmodifiableMap(map);

      case STRING:
        return reader.nextString();

      case NUMBER:
        // Integers come back as Double too, e.g. 3 reads as 3.0.
        return reader.nextDouble();

      case BOOLEAN:
        return reader.nextBoolean();

      case NULL:
        reader.nextNull();
        return null;

      case END_DOCUMENT:
      case NAME:
      case END_OBJECT:
      case END_ARRAY:
      default:
        // Tokens that cannot start a value are reported with the reader's path; the null return is
        // reached only if raise returns normally.
        ErrorHelper.raise(reader.getPath(), "Bad token: ");
        return null;
    }
  }
}
