/*
 * Converts a DocumentQuery to and from a Bundle so it can travel in fragment arguments. The path
 * is stored as a string and each param key as a string array. The body goes through
 * QueryBodyConverter and kotlinx Json text, and fromBundle reads back the same three keys.
 */
package flex.fragment

import XN.C_2
import XN.i_2
import android.os.Bundle
import converter.QueryBodyConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import query.DocumentQuery

object QueryBundleCodec {

    fun toBundle(query: DocumentQuery): Bundle = Bundle(3).apply {
        putString("path", query.path)
        putBundle("params", query.params.toBundle())
        putString("body", QueryBodyConverter.toJson(query.body).encodeBody())
    }

    /**
     * Throws IllegalArgumentException when the path or params are missing, while a missing body
     * becomes null.
     */
    fun fromBundle(bundle: Bundle): DocumentQuery = DocumentQuery(
        path = bundle.getString("path") ?: throw IllegalArgumentException("Path should not be null"),
        params = (bundle.getBundle("params") ?: throw IllegalArgumentException("Params should not be null")).toParams(),
        body = QueryBodyConverter.fromJson(bundle.getString("body").decodeBody())
    )

    private fun Map<String, List<String>>.toBundle(): Bundle = Bundle(size).also { bundle ->
        for ((k, v) in this) {
            bundle.putStringArray(k, v.toTypedArray())
        }
    }

    private fun Bundle.toParams(): Map<String, List<String>> = buildMap {
        for (key in keySet()) {
            // A key whose value is not a string array reads back as an empty list.
            val value = getStringArray(key)?.toList() ?: emptyList()
            put(key, value)
        }
    }

    private fun String?.decodeBody(): C_2? {
        // A null body passes through as null in both directions, so an absent body round-trips
        // unchanged.
        this ?: return null
        return Json.decodeFromString<C_2?>(this)
    }

    private fun i_2?.encodeBody(): String? {
        this ?: return null
        return Json.encodeToString<i_2>(this)
    }

}
