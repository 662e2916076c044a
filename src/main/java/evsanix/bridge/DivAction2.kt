/*
 * Holds one action's URI, optional JSON payload, log id and optional uid, and prints them under
 * the label PlusDivAction.
 */
package evsanix.bridge

import android.net.Uri
import org.json.JSONObject

data class DivAction2(
    val uri: Uri,
    val payload: JSONObject?,
    val logId: String,
    private val uid: String?
) {
    override fun toString(): String =
        "PlusDivAction(uri=$uri, payload=$payload, logId=$logId, uid=$uid)"
}
