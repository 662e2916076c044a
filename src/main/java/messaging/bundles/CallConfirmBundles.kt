/*
 * Converts a call confirmation action to and from a Bundle holding the chat request and the
 * outgoing call parameters.
 */
package messaging.bundles

import android.os.Bundle
import androidx.core.os.BundleCompat
import android.os.Parcelable
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.entities.message.calls.CallParams

object CallConfirmBundles {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagingAction.CallConfirm {
        // Either value missing throws IllegalArgumentException; the chat request is resolved
        // through ChatRequestBundles, so its id or alias keys also work.
        return MessagingAction.CallConfirm(
            requireNotNull(ChatRequestBundles.fromBundle(bundle)) { "Missing Chat.REQUEST_ID key in the bundle" },
            requireNotNull(BundleCompat.getParcelable(bundle, "Call.OUTGOING_CALL_PARAMS", CallParams::class.java)) { "Missing Call.OUTGOING_CALL_PARAMS key in the bundle"}
        )
    }

    @JvmStatic
    fun toBundle(confirm: MessagingAction.CallConfirm): Bundle = Bundle().apply {
        // Written under REQUEST_ID, which ChatRequestBundles checks first.
        putParcelable("Chat.REQUEST_ID", confirm.chatRequest as Parcelable)
        putParcelable("Call.OUTGOING_CALL_PARAMS", confirm.callParams)
    }
}
