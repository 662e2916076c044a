/*
 * Converts call navigation actions to and from Bundles, using the call action stored in the bundle
 * to choose between opening an outgoing call and returning to the current one. The to-methods
 * write the same keys that fromBundle and ChatRequestBundles read, so renaming a key on one side
 * breaks the round trip.
 */
package messaging.bundles

import android.os.Bundle
import androidx.core.os.BundleCompat
import android.os.Parcelable
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.calls.CallAction
import com.yandex.messaging.internal.entities.message.calls.CallParams

object CallBundles {
    @JvmStatic
    private fun getCallAction(bundle: Bundle): CallAction {
        // A missing call action throws IllegalArgumentException, before the chat request is
        // checked.
        return requireNotNull(BundleCompat.getParcelable(bundle, "Call.CALL_ACTION", CallAction::class.java)) { "Missing Call.CALL_ACTION key in bundle" }
    }

    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagingAction {
        val callAction = getCallAction(bundle)
        val chatRequest = checkNotNull(ChatRequestBundles.fromBundle(bundle)) { "Missing Chat.REQUEST_ID key in the bundle" }
        // Every action other than MAKE_OUTGOING, including the NONE written by
        // toCurrentCallBundle, yields OpenCurrentCall.
        return when (callAction) {
            CallAction.MAKE_OUTGOING -> MessagingAction.OpenOutgoingCall(
                chatRequest,
                checkNotNull(BundleCompat.getParcelable(bundle, "Call.OUTGOING_CALL_PARAMS", CallParams::class.java)) { "Missing Call.OUTGOING_CALL_PARAMS key in the bundle" }
            )
            else -> MessagingAction.OpenCurrentCall(chatRequest)
        }
    }

    @JvmStatic
    fun toCurrentCallBundle(call: MessagingAction.OpenCurrentCall) = Bundle().apply {
        putParcelable("Chat.REQUEST_ID", call.chatRequest as Parcelable)
        putParcelable("Call.CALL_ACTION", CallAction.NONE)
    }

    @JvmStatic
    fun toOutgoingCallBundle(call: MessagingAction.OpenOutgoingCall) = Bundle().apply {
        putParcelable("Chat.REQUEST_ID", call.chatRequest as Parcelable)
        putParcelable("Call.OUTGOING_CALL_PARAMS", call.params)
        putParcelable("Call.CALL_ACTION", CallAction.MAKE_OUTGOING)
    }

}
