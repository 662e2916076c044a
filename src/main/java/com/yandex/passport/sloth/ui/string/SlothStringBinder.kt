/*
 * Sets a dialog's title or message by the StringResource's id, so the dialog builder resolves the
 * text itself.
 */
package com.yandex.passport.sloth.ui.string

import com.yandex.passport.common.resources.StringResource
import dialogs.AlertDialogBuilder

/** Puts the sloth texts into a dialog. */
object SlothStringBinder {

    fun setTitle(dialog: AlertDialogBuilder, resource: StringResource) {
        dialog.setTitle(resource.id)
    }

    fun setMessage(dialog: AlertDialogBuilder, resource: StringResource) {
        dialog.setMessage(resource.id)
    }
}
