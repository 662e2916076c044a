/*
 * Adapts a decoded TDialogState to DialogRequest by deriving its dialog id, folder id and model
 * type once at construction. Equality, hash and string form depend only on the wrapped
 * dialogState, so instances built from equal protos are equal without comparing the derived
 * fields.
 */
package app.dialog.proto

import app.dialog.DialogId
import app.dialog.DialogRequest
import app.dialog.FolderId
import com.yandex.quark.alice.AliceModelType
import com.yandex.quark.dialog.DialogType
import ru.yandex.alice.protos.api.alice_mode_info.platform.utils.TAlice2ModeInfo
import ru.yandex.alice.protos.data.dialog_state.platform.utils.TDialogState
import ru.yandex.alice.protos.data.dialog_type.platform.utils.EDialogType

/**
 * Implementation of `DialogRequest` interface.
 */
internal class ProtoDialogContext(
    private val dialogState: TDialogState
) : DialogRequest {

    /**
     * A missing dialogId gives DialogId.empty() whatever the dialogType; otherwise the four listed
     * types use their factories and any other dialogType value keeps the raw id with
     * DialogType.UNKNOWN. Each !! runs only after the null check.
     */
    private val dialogContext: DialogId = if (dialogState.dialogId == null) DialogId.empty()
    else when (dialogState.dialogType) {
        EDialogType.EXTERNAL_SKILL -> DialogId.ofExternalSkill(dialogState.dialogId!!)
        EDialogType.DEDICATED_CHAT -> DialogId.ofDedicatedChat(dialogState.dialogId!!)
        EDialogType.ENGLISH_TUTOR -> DialogId.ofEnglishTutor(dialogState.dialogId!!)
        EDialogType.CHERRY -> DialogId.ofCherry(dialogState.dialogId!!)
        else -> DialogId(
            dialogState.dialogId!!,
            DialogType.UNKNOWN
        )
    }

    /**
     * A missing folderId becomes FolderId.empty() rather than null.
     */
    private val folderId: FolderId = dialogState.folderId?.let { FolderId(it) } ?: FolderId.empty()

    /**
     * Absent mode info, or a mode other than Base or Pro, maps to AliceModelType.UNKNOWN.
     */
    private val modelType: AliceModelType = when(dialogState.alice2ModeInfo?.mode) {
        TAlice2ModeInfo.EMode.Base -> AliceModelType.BASE
        TAlice2ModeInfo.EMode.Pro -> AliceModelType.PRO
        else -> AliceModelType.UNKNOWN
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProtoDialogContext) return false
        if (dialogState != other.dialogState) return false
        return true
    }

    /**
     * Hashes only dialogState, matching the fields equals compares.
     */
    override fun hashCode(): Int = dialogState.hashCode()

    override fun toString(): String = "ProtoDialogContext(dialogState=$dialogState)"
}
