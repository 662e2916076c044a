package app.dialog.proto

import app.dialog.DialogRequest
import com.yandex.quark.utils.Outcome
import com.yandex.quark.utils.failure
import com.yandex.quark.utils.success
import proto.decodeBytes
import ru.yandex.alice.protos.data.dialog_state.platform.utils.TDialogState

/**
 * Deserializes dialog state from byte array.
 *
 * @return `Outcome` of [DialogRequest]:
 * - Success: [ProtoDialogContext] instance
 * - Failure: [DialogContextError.MessageError]
 */
internal fun DialogRequest.DialogRequestFactory.parseDialogState(serializedDialogState: ByteArray): Outcome<DialogRequest> =
    when (val decodeOutcome = decodeBytes(TDialogState.ADAPTER, serializedDialogState)) {
        is Outcome.Success -> success(ProtoDialogContext(decodeOutcome.obj))
        is Outcome.Failure -> failure(DialogContextError.MessageError(decodeOutcome.error.message))
    }
