package com.yandex.payment.evsanix

import android.content.Context
import org.json.JSONObject

// Written from its callers: reads the payment screens' bundled layouts (license.json,
// exit_screen.json, result_screen.json) from the app's assets as JSON objects.
class AssetReader(private val context: Context) {

    /** The asset's text parsed as one JSON object; a missing asset or bad JSON throws. */
    fun read(name: String): JSONObject =
        context.assets.open(name).bufferedReader(Charsets.UTF_8).use { JSONObject(it.readText()) }

    fun readJson(name: String): JSONObject = read(name)
}
