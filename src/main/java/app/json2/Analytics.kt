package app.json2

import app.analytics13.PropertyJsonObject
import org.json.JSONObject

/**
 * Forwards each event and its properties to an optional delegate callback, doing nothing when no
 * delegate is held.
 */
object Analytics : JsonCallback {
    private var delegate: JsonCallback? = null

    override fun onResult(eventName: String, props: JSONObject) {
        delegate?.onResult(eventName, props)
    }

    fun track(eventName: String) {
        onResult(eventName, PropertyJsonObject())
    }
}
