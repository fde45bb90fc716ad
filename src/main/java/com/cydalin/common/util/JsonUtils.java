/*
 * Shares one configured Gson and wraps it in helpers. fromJson2 turns any parse exception into
 * null, while toJson2 lets exceptions through.
 */
package com.cydalin.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class JsonUtils {
    private static final Gson gson;

    static {
        // HTML escaping is off, so characters such as < and & are written as they are instead of
        // as unicode escapes.
        Gson gson2 = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(Void.class, new VoidTypeAdapter()).create();
        gson = gson2;
    }

    public static Object fromJson2(String json, Class clazz) {
        try {
            return getGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson2(Object object) {
        return getGson().toJson(object);
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Lets Void fields round-trip: reading skips whatever value is present and yields null, and
     * writing always emits JSON null.
     */
    public static final class VoidTypeAdapter extends TypeAdapter<Void> {
        @Override
        public Void read(JsonReader jsonReader) throws IOException {
            jsonReader.skipValue();
            return null;
        }

        public void writeNull(JsonWriter jsonWriter, Void v) throws IOException {
            jsonWriter.nullValue();
        }

        @Override
        public void write(JsonWriter jsonWriter, Void object) throws IOException {
            writeNull(jsonWriter, object);
        }
    }
}
