package com.cydalin.billing.api.wsid.beans;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the envelope's data: an empty string (or JSON null) becomes null, anything else is read as
 * the declared type.
 */
public class EmptyStringAsNullTypeAdapter implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                && json.getAsString().isEmpty()) {
            return null;
        }
        return context.deserialize(json, typeOfT);
    }
}
