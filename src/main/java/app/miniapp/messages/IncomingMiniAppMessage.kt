/*
 * Parses one incoming mini-app message from a JSON object into typed fields.
 */
package app.miniapp.messages

import app.imageloader.getJsonObjectOrNull
import app.imageloader.getNonEmptyString
import com.yandex.messaging.miniapps.js.messages.MiniAppMessageError
import org.json.JSONObject

data class IncomingMiniAppMessage(
    val channelId: String,
    val error: MiniAppMessageError?,
    val data: JSONObject?,
    val id: String,
    val refId: String?,
    val type: String
) {
    /**
     * channelId, id and type use getString, which throws JSONException when the key is missing;
     * error, data and refId go through helpers that can yield null.
     */
    constructor(obj: JSONObject) : this(
        channelId = obj.getString("channelId"),
        error = MiniAppMessages.readError(obj, "error"),
        data = obj.getJsonObjectOrNull("data"),
        id = obj.getString("id"),
        refId = obj.getNonEmptyString("refId"),
        type = obj.getString("type")
    )
}
