/*
 * Converts kotlinx JSON trees into plain Java collections and values. Objects become ordered maps
 * and arrays become lists, and convertValue calls these two methods recursively for nested
 * elements. JSON null never appears in the output. Each key or element whose value is null is left
 * out instead.
 */
package app.serialization;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public abstract class JsonConverter {
    public static final Map convertMap(JsonObject jsonObject) {
        // A LinkedHashMap keeps the JSON key order.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator iterator = jsonObject.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = convertValue((JsonElement) entry.getValue());
            // A null value drops the key: {"a":1,"b":null} gives {a=1}, with 1 as a Long.
            if (value != null) {
                linkedHashMap.put(key, value);
            }
        }
        return linkedHashMap;
    }

    public static final List convertList(JsonArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = jsonArray.iterator();
        while (iterator.hasNext()) {
            Object convertValue = convertValue((JsonElement) iterator.next());
            // Nulls are skipped rather than stored, so indexes shift: [1,null,"x"] gives [1,"x"].
            if (convertValue != null) {
                arrayList.add(convertValue);
            }
        }
        return arrayList;
    }

    public static final Object convertValue(JsonElement jsonElement) {
        if (jsonElement instanceof JsonNull) {
            return null;
        }
        if (jsonElement instanceof JsonPrimitive) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
            // A quoted value stays a String even when it looks like a number or boolean: "42"
            // stays "42".
            if (jsonPrimitive.isString()) {
                return jsonPrimitive.getContent();
            }
            // An unquoted true or false becomes a Boolean.
            Object booleanOrNull = JsonElementKt.getBooleanOrNull(jsonPrimitive);
            if (booleanOrNull != null) {
                return booleanOrNull;
            }
            // Integers that fit in a long become Long, so 42 gives 42L.
            Object longOrNull = JsonElementKt.getLongOrNull(jsonPrimitive);
            if (longOrNull != null) {
                return longOrNull;
            }
            // Values that do not parse as a long fall through to Double: 4.5 gives 4.5, and 1e3
            // gives 1000.0.
            Object doubleOrNull = JsonElementKt.getDoubleOrNull(jsonPrimitive);
            if (doubleOrNull != null) {
                return doubleOrNull;
            }
            // This runs after the number checks, so only primitives that are not numbers come
            // back as a string.
            Object stringOrNull = JsonElementKt.getContentOrNull(jsonPrimitive);
            return stringOrNull;
        }
        if (jsonElement instanceof JsonObject) {
            return convertMap((JsonObject) jsonElement);
        }
        if (jsonElement instanceof JsonArray) {
            return convertList((JsonArray) jsonElement);
        }
        // Reached only for a JsonElement that is none of the four handled kinds.
        throw new NoWhenBranchMatchedException();
    }
}
