/*
 * Chooses how inbound bridge messages are logged. Treasury payloads are redacted unless hidden
 * features are allowed or the plus_sdk_treasury_messages_logging_allowed flag is true; in either
 * of those cases, messages pass through unchanged.
 */
package plus.webview.bridge

import android.content.Context
import app.brand.HiddenFeatureApps
import app.support.getBoolean
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage

internal interface MessageFilter {

    fun filter(inMessage: InMessage, jsonMessage: String): String

    companion object {

        fun create(context: Context): MessageFilter {
            return if (!HiddenFeatureApps.isHiddenFeaturesAllowed(context) &&
                !context.getBoolean("plus_sdk_treasury_messages_logging_allowed")
            ) {
                RedactingMessageFilter()
            } else {
                PassthroughMessageFilter()
            }
        }
    }
}
