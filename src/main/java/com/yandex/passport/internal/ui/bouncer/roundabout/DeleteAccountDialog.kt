/*
 * Asks the user to confirm deleting an account and, on confirmation, sends a DeleteAccount event
 * for that account to the injected BouncerWishProcessor. confirmAccountDeletion is the entry point
 * and always uses the injected activity as the dialog context.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.AppResources
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ui.bouncer.BouncerWishProcessor
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import dialogs.AlertDialogBuilder
import javax.inject.Inject

internal class DeleteAccountDialog @Inject constructor(
    private val activity: Activity,
    private val wishSource: BouncerWishProcessor
) {
    private fun showDeleteDialog(context: Context, account: ModernAccount, deleteDialogMessage: String?) {
        val alertDialogBuilder = AlertDialogBuilder(context, -1)
        alertDialogBuilder.setTitle(AppResources.string.passport_delete_account_dialog_title)

        // A caller-supplied message is a format string whose only argument is the public login;
        // for example "Delete %s?" with login "demo" gives "Delete demo?". A null message falls
        // back to the resource text, formatted with the same login.
        val message = deleteDialogMessage?.let {
            String.format(it, account.getPublicLogin())
        } ?: run {
            context.getString(AppResources.string.passport_delete_account_dialog_text, account.getPublicLogin())
        }
        alertDialogBuilder.setMessage(message)

        alertDialogBuilder.apply {
            setPositiveButton(AppResources.string.passport_delete_account_dialog_delete_button) { dialog, _ ->
                dialog as AlertDialog
                // Only this button sends an event, so the deletion wish is raised just on explicit
                // confirmation.
                wishSource.sendWish(BouncerEvent.DeleteAccount(account))
            }
            // Cancel sends no event; the account is left untouched.
            setNegativeButton(AppResources.string.passport_delete_account_dialog_cancel_button) { dialog, _ ->
                dialog as AlertDialog
            }
        }
        alertDialogBuilder.show()
    }

    fun confirmAccountDeletion(account: ModernAccount, deleteDialogMessage: String?) {
        showDeleteDialog(activity, account, deleteDialogMessage)
    }
}
