/*
 * Bundles a dialog id, folder id and model type as a DialogRequest, keeping all three private.
 */
package app.dialog2

import app.dialog.DialogId
import app.dialog.DialogRequest
import app.dialog.FolderId
import com.yandex.quark.alice.AliceModelType

data class DefaultDialogContext(
    private val dialogId: DialogId,
    private val folderId: FolderId,
    private val aliceModelType: AliceModelType,
) : DialogRequest
