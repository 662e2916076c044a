/*
 * The three readers catch any Throwable from the injected Gson, log the input and target type
 * under the tag, and return null. The two writers call Gson directly, so their failures reach the
 * caller.
 */
package app.json

import com.lanvivan.common.logger.Logger
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Wraps [Gson] so that failed deserialization is logged under [tag] and yields null instead of throwing.
 */
abstract class SafeGsonWrapper(private val tag: String, private val gson: Gson) {

    fun fromJsonElement(jsonElement: JsonElement?, type: Type): Any? {
        return try {
            // A null jsonElement gives null without logging, because Gson returns null for a null
            // tree.
            gson.fromJson<Any>(jsonElement, type)
        } catch (t: Throwable) {
            Logger.e(tag, "Unable to deserialize jsonElement to $type type: $jsonElement", t)
            null
        }
    }

    open fun fromJson(json: String?, clazz: Class<*>): Any? {
        return try {
            // The Class overload lets Gson convert the result to that class, so callers may cast
            // it safely when non-null.
            gson.fromJson(json, clazz)
        } catch (t: Throwable) {
            Logger.e(tag, "Unable to deserialize json to $clazz class: $json", t)
            null
        }
    }

    open fun fromJsonType(json: String?, type: Type): Any? {
        return try {
            gson.fromJson<Any>(json, type)
        } catch (t: Throwable) {
            Logger.e(tag, "Unable to deserialize json to $type type: $json", t)
            null
        }
    }

    /**
     * A null argument serializes to the text "null" rather than returning null.
     */
    open fun toJson(o: Any?): String? {
        return gson.toJson(o)
    }

    fun toJsonTree2(value: Any): JsonElement {
        return (gson.toJsonTree(value))
    }
}
