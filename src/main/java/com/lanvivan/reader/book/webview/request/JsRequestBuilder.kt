/*
 * Assembles readerJS.name({...}) call text from typed parameters. Each put converts a value to
 * JavaScript source and stores it by key, and a repeated key keeps its last value. build joins the
 * entries in key order, strips newlines and logs the result.
 */
package com.lanvivan.reader.book.webview.request

import com.lanvivan.common.logger.Logger
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

internal class JsRequestBuilder(private val functionName: String) {

    private val params = hashMapOf<String, String>()

    /**
     * Null values are skipped. true and false become 1 and 0, strings are double-quoted and other
     * values become Gson JSON, so put("n", 5) stores n:5.
     */
    fun <T> put(key: String, value: T?) = apply {
        if (value != null) {
            params += (key to value).asKeyValue()
        }
    }

    /**
     * Nests the non-null pairs as an object, so put("p", "x" to 1, "y" to null) stores p:{x:1}. If
     * every pair is null, it still stores {}.
     */
    fun <T> put(key: String, vararg pairs: Pair<String, T?>) = apply {
        val stringValue = buildString {
            append("{")
            append(
                pairs
                    .filter { it.second != null }
                    .map { it.asKeyValue() }
                    .toMap()
                    .toParamsString()
            )
            append("}")
        }
        params += key to stringValue
    }

    /**
     * A List argument picks this overload and is stored as a Gson JSON array.
     */
    fun <T> put(key: String, value: Collection<T>?) = apply {
        if (value != null) {
            params += key to gson.toJson(value)
        }
    }

    /**
     * With params b="x" and a=1, the sorted output is readerJS.f({a:1,b:"x"});.
     */
    fun build(): String {
        return "readerJS.$functionName({${params.toParamsString()}});"
            .replace("\n", "")
            .also {
                Logger.v(TAG, "js request: $it")
            }
    }

    companion object {
        private const val TAG = "JsRequestBuilder"

        private fun <T> Pair<String, T>.asKeyValue(): Pair<String, String> =
            first to
                when (val v = second) {
                    is Boolean -> if (v) "1" else "0"
                    is String -> "\"$v\""
                    else -> gson.toJson(v)
                }

        /**
         * Object fields get lower-case underscore names, and HTML characters stay unescaped.
         */
        private val gson by lazy {
            GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .disableHtmlEscaping()
                .create()
        }

        private fun Map<String, String>.toParamsString(): String {
            return toSortedMap()
                .map { (key, value) ->
                    "$key:$value"
                }
                .joinToString(",")
        }
    }
}
