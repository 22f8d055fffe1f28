/*
 * Values are stored as JSON through Gson, not with Kryo as in the library, so neither reads the
 * other's files, and a map or collection read back here needs an accessible no-argument
 * constructor.
 */
package io.paperdb;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for PaperDB's Book: each key is a JSON file. Values keep their classes: maps and
 * collections are written element by element with each element's class, other objects by Gson.
 */
public class Book {

    private static final String CLASS = "@c";
    private static final Gson GSON = new Gson();

    private final File folder;

    Book(File folder) {
        this.folder = folder;
    }

    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        folder.mkdirs();
        File file = fileOf(key);
        File temp = new File(folder, key + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(temp), StandardCharsets.UTF_8)) {
            GSON.toJson(encode(value), writer);
        } catch (IOException e) {
            throw new PaperDbException("Can't write " + key, e);
        }
        if (!temp.renameTo(file)) {
            throw new PaperDbException("Can't write " + key, null);
        }
        return this;
    }

    public <T> T read(String key) {
        return read(key, null);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File file = fileOf(key);
        if (!file.exists()) {
            return defaultValue;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return (T) decode(JsonParser.parseReader(reader));
        } catch (IOException | ReflectiveOperationException e) {
            throw new PaperDbException("Can't read " + key, e);
        }
    }

    public synchronized boolean exist(String key) {
        return fileOf(key).exists();
    }

    public synchronized void delete(String key) {
        fileOf(key).delete();
    }

    private File fileOf(String key) {
        return new File(folder, key + ".pt");
    }

    private static JsonElement encode(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject out = new JsonObject();
        out.addProperty(CLASS, value.getClass().getName());
        if (value instanceof Map) {
            JsonArray entries = new JsonArray();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                JsonArray pair = new JsonArray();
                pair.add(encode(entry.getKey()));
                pair.add(encode(entry.getValue()));
                entries.add(pair);
            }
            out.add("map", entries);
        } else if (value instanceof Collection) {
            JsonArray items = new JsonArray();
            for (Object item : (Collection<?>) value) {
                items.add(encode(item));
            }
            out.add("list", items);
        } else {
            // Gson alone handles this object, so a field declared as Object returns as a Gson map
            // or number, not its own class as Kryo keeps it.
            out.add("value", GSON.toJsonTree(value));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object decode(JsonElement element) throws ReflectiveOperationException {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        JsonObject in = element.getAsJsonObject();
        Class<?> type = Class.forName(in.get(CLASS).getAsString());
        if (in.has("map")) {
            Map<Object, Object> map = (Map<Object, Object>) type.getDeclaredConstructor().newInstance();
            for (JsonElement entry : in.getAsJsonArray("map")) {
                JsonArray pair = entry.getAsJsonArray();
                map.put(decode(pair.get(0)), decode(pair.get(1)));
            }
            return map;
        }
        if (in.has("list")) {
            Collection<Object> list = (Collection<Object>) type.getDeclaredConstructor().newInstance();
            for (JsonElement item : in.getAsJsonArray("list")) {
                list.add(decode(item));
            }
            return list;
        }
        return GSON.fromJson(in.get("value"), type);
    }
}
