/*
 * Declares DialogRequest with a factory that builds a DefaultDialogContext, defaulting to an
 * unknown dialog, an empty folder and the BASE model.
 */
package app.dialog

import app.dialog2.DefaultDialogContext
import com.yandex.quark.alice.AliceModelType

interface DialogRequest {

    companion object DialogRequestFactory {
        fun create(
            dialogId: DialogId = DialogId.unknown(),
            folderId: FolderId = FolderId.empty(),
            aliceModelType: AliceModelType = AliceModelType.BASE
        ): DialogRequest {
            return DefaultDialogContext(dialogId, folderId, aliceModelType)
        }
    }
}
