/*
 * Shows a bottom sheet built from an injected view, filling its title and rebuilding one themed
 * text button per action on each show call. The dialog is created once per instance and reused
 * across calls. Clicking any button closes the sheet, then runs that action's handler.
 */
package app.popup

import android.app.Activity
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.AppResources
import com.yandex.messaging.R
import icons.TextViewIcons
import javax.inject.Inject

/**
 * Bottom sheet dialog showing a title and a list of action buttons.
 */
class MessagePopup @Inject constructor(
    private val activity: Activity,
    private val ui: MessagePopupView,
) {

    /**
     * Created eagerly at construction, so ui.root stays attached to this single dialog for the
     * instance's lifetime.
     */
    private val dialog = BottomSheetDialog(activity, AppResources.style.Messaging_Theme_BottomSheetDialog).apply {
        setContentView(ui.root)
        setCanceledOnTouchOutside(true)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun show(
        title: String,
        actions: List<DialogAction>,
        appearance: Appearance = Appearance.DEFAULT
    ) {
        ui.titleView.text = title
        ui.titleView.ellipsize = appearance.ellipsize

        // Clearing first keeps repeated show calls from stacking buttons left over from earlier
        // calls; an empty actions list leaves only the title.
        ui.actionsContainer.removeAllViews()

        for (action in actions) {
            val actionView = createActionView(action)
            ui.actionsContainer.addView(actionView)
        }

        dialog.show()
    }

    private fun createActionView(action: DialogAction): View {
        // Wrapping the activity with titleStyleRes lets each button take its text appearance from
        // its own style.
        val context = ContextThemeWrapper(activity, action.titleStyleRes)

        return TextView(context).apply {
            if (action.iconRes != null) {
                // Falls back to the primary icon color attribute when none is given; the color is
                // only looked up when an icon is present.
                val iconColor = action.iconColorAttr ?: R.attr.messagingCommonIconsPrimaryColor
                gravity = Gravity.CENTER_VERTICAL
                setIcon(this, action.iconRes, iconColor)
            }
            setText(action.titleRes)
            setOnClickListener { onActionClicked(action, it) }
        }
    }

    private fun onActionClicked(action: DialogAction, view: View) {
        // The sheet is closed before the handler runs, so the handler always sees it already
        // dismissed.
        dismiss()
        action.clickHandler()
    }

    private fun setIcon(view: TextView, iconRes: Int, color: Int) {
        TextViewIcons.setIcon(view, iconRes, color)
    }

    data class DialogAction(
        val iconRes: Int? = null,
        val iconColorAttr: Int? = null,
        val titleRes: Int,
        val titleStyleRes: Int = AppResources.style.Messaging_MessagePopupButton,
        val clickHandler: () -> Unit,
    )

    data class Appearance(
        val ellipsize: TextUtils.TruncateAt
    ) {
        companion object {
            /**
             * END truncation cuts overlong titles at their end.
             */
            val DEFAULT = Appearance(ellipsize = TextUtils.TruncateAt.END)
        }
    }
}
