/*
 * Drives a bottom-sheet chat action menu: a message line with an optional status icon or emoji, an
 * optional details line, and a column of action buttons. A button click runs its action and
 * dismisses the sheet. Dismissal cancels the coroutine scope and fires the dismiss callback. The
 * ok and yes/no helpers open separate alert dialogs on the sheet's context and leave the sheet
 * open.
 */
package calvavik

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import kotlinx.coroutines.cancel
import app.coroutines.createJob
import app.coroutines.createScope
import app.dialogs.applyTypeface
import app.factories.CoroutineDispatchers
import app.fonts2.FontProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setActionIcon
import com.yandex.messaging.extension.view.setCounter
import com.yandex.messaging.extension.view.setStatusEmoji
import com.yandex.messaging.extension.view.setStatusIcon
import com.yandex.messaging.ui.statuses.UserStatusViewData
import javax.inject.Inject
import javax.inject.Named

class ChatHolderMenu @Inject constructor(
    @Named("view_holder_container_view") container: ViewGroup,
    private val typefaceProvider: FontProvider,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * Invoked on dismissal and then cleared, so each registration fires at most once.
     */
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Main-dispatcher scope with its own job, cancelled in onDialogDismissed, so coroutines
     * launched on it end when the sheet closes.
     */
    val scope = createScope(coroutineDispatchers.mainDispatcher().plus(createJob()))

    private val dialog = BottomSheetDialog(container.context, R.style.Messaging_Theme_RoundedBottomSheetDialog).apply {
        setContentView(R.layout.msg_d_chat_holder_menu)
        // A tap outside cancels the sheet, which also reaches the dismiss listener set in show.
        setCanceledOnTouchOutside(true)
    }

    /**
     * The !! assertions make construction throw if the layout lacks any of these ids.
     */
    private val actionsContainer = dialog.findViewById<ViewGroup>(R.id.actions_container)!!
    private val messageView = dialog.findViewById<TextView>(R.id.popup_dialog_message)!!
    private val detailsView = dialog.findViewById<TextView>(R.id.popup_dialog_details)!!

    /**
     * A non-null counter is drawn with forceDisplay set; null leaves the button without one.
     */
    fun addButton(text: Int, icon: Int, counter: Int? = null, onClick: () -> Unit) {
        val view = TextView(ContextThemeWrapper(actionsContainer.context, R.style.Messaging_MessagePopupButton))
        view.setActionIcon(icon, R.attr.messagingCommonIconsPrimaryColor)
        view.setText(text)
        if (counter != null)
            view.setCounter(counter, forceDisplay = true)
        actionsContainer.addView(view)
        view.setOnClickListener { invokeAndDismiss(onClick, it) }
    }

    /**
     * Same flow as addButton, but with the destructive style and icon color and no counter.
     */
    fun addDestructiveButton(text: Int, icon: Int, onClick: () -> Unit) {
        val view = TextView(ContextThemeWrapper(actionsContainer.context, R.style.Messaging_MessagePopupDestructiveButton))
        view.setActionIcon(icon, R.attr.messagingCommonDestructiveIconsColor)
        view.setText(text)
        actionsContainer.addView(view)
        view.setOnClickListener { invokeAndDismissDestructive(onClick, it) }
    }

    /**
     * OK runs okAction; cancel only closes the alert.
     */
    fun showOkDialog(@StringRes messageId: Int, okAction: () -> Unit) {
        val alertDialog = AlertDialog.Builder(dialog.context, R.style.Messaging_AlertDialog)
            .e(messageId)
            .setPositiveButton(R.string.messaging_button_ok_text) { dialog, which -> invokeAction(okAction, dialog, which) }
            .setNegativeButton(R.string.button_cancel, null)
            .create()
        alertDialog.show()
        // Typeface is applied after show, once the alert's views have been created.
        alertDialog.applyTypeface(typefaceProvider.bold)
    }

    fun showYesNoDialog(@StringRes messageId: Int, yesAction: () -> Unit) {
        // Same shape as showOkDialog, but the yes handler calls the action directly.
        val alertDialog = AlertDialog.Builder(dialog.context, R.style.Messaging_AlertDialog)
            .e(messageId)
            .setPositiveButton(R.string.button_yes) { _, _ -> yesAction.invoke() }
            .setNegativeButton(R.string.button_no, null)
            .create()
        alertDialog.show()
        alertDialog.applyTypeface(typefaceProvider.bold)
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    fun dismiss() = dialog.dismiss()

    fun setDetails(details: String?) {
        // Null hides the details line; any non-null string, even an empty one, shows it.
        detailsView.visibility = if (details != null) View.VISIBLE else View.GONE
        detailsView.text = details
    }

    fun setStatus(status: UserStatusViewData.Custom?) {
        // An icon type takes precedence over the emoji; a null status passes a null emoji to
        // setStatusEmoji.
        val iconType = status?.iconType
        if (iconType != null) {
            messageView.setStatusIcon(iconType.getIconRes(), iconType.getColor(), 3, tintSizeFactor = 1.2f)
        } else {
            messageView.setStatusEmoji(status?.emoji, 2)
        }
    }

    fun setMessage(message: String?) {
        messageView.text = message
    }

    fun show() {
        dialog.show()
        // Runs after the sheet is shown and empties the container, so only buttons added after
        // this call remain.
        actionsContainer.removeAllViews()
        // Set on every show, so each later dismissal, whether from a click, an outside tap or
        // dismiss(), reaches onDialogDismissed.
        dialog.setOnDismissListener(::onDialogDismissed)
    }

    private fun invokeAndDismiss(action: () -> Unit, view: View) {
        action()
        dismiss()
    }

    private fun invokeAndDismissDestructive(action: () -> Unit, view: View) {
        action()
        dismiss()
    }

    private fun invokeAction(action: () -> Unit, dialog: DialogInterface, which: Int) {
        action()
    }

    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        // After this cancel, the scope's job is finished, so new launches on it are cancelled at
        // once.
        scope.coroutineContext.cancel()

        // Read into a local, invoked, then cleared, so a callback runs once per
        // setDismissCallback.
        val callback = dismissCallback
        callback?.invoke()

        dismissCallback = null
    }
}
