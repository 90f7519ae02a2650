/*
 * The backend stand-in's in-memory data, loaded from data.json at start.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;

public class Store {

    public final JsonObject root;
    private int nextId = 1000;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() {
        return new Store(read("/backend/data.json"));
    }

    /** Adds the lists of another data file beside data.json (each area of the stand-in keeps its own). */
    public void merge(String resource) {
        JsonObject more = read(resource);
        for (String key : more.keySet()) {
            list(key).addAll(more.getAsJsonArray(key));
        }
    }

    private static JsonObject read(String resource) {
        try {
            return JsonParser.parseString(BackendServer.readText(resource)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized int nextId() {
        return nextId++;
    }

    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first item of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject teacher(String id) {
        return find("teachers", "id", id);
    }

    /** The instrument of the catalogue (LoginApi's "instrumentCatalogs") with the code, or null. */
    JsonObject instrument(String code) {
        for (JsonElement catalog : list("instrumentCatalogs")) {
            for (JsonElement e : catalog.getAsJsonObject().getAsJsonArray("instrumentList")) {
                if (e.getAsJsonObject().get("instrumentCode").getAsString().equals(code)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    String instrumentName(String code) {
        JsonObject instrument = instrument(code);
        return instrument == null ? "" : instrument.get("instrumentName").getAsString();
    }

    /** The name of a dictionary entry (a list of {value, name}), or "". */
    String dictName(String list, String value) {
        JsonObject item = find(list, "value", value);
        return item == null ? "" : item.get("name").getAsString();
    }
}
