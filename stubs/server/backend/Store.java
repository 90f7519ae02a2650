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
}
