/*
 * Sends a toast request as a "Toast.Show" event, with the text stored under "text".
 */
package app.json2

import app.analytics13.PropertyJsonObject

fun JsonCallback.showToast(text: String) {
    onResult("Toast.Show", PropertyJsonObject().put("text", text))
}
