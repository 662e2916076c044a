/*
 * Extension helpers that put a String or a Boolean value into a JSONObject under the given name.
 */
package app.json3

import org.json.JSONObject

fun JSONObject.putString(name: String, value: String) {
    put(name, value)
}

fun JSONObject.putBoolean(name: String, value: Boolean) {
    put(name, value)
}
