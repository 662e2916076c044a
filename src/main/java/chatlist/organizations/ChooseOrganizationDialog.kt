/*
 * Shows the organization picker as a bottom sheet whose Compose content renders the controller's
 * items, with an empty state until the first emission. The dialog is built lazily, on the first
 * call to show or dismiss. Picking an item passes its id to the controller and dismisses the
 * sheet. Any dismissal of the dialog runs the action given to setOnDismissAction, if one is set by
 * then.
 */
package chatlist.organizations

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import app.ui.components2.rememberDsModalState
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import logging.Logger2
import ui.common.MessengerTheme

class ChooseOrganizationDialog @Inject constructor(
  private val activity: Activity,
  private val viewController: OrganizationPickerController,
) : DialogInterface.OnCancelListener {

  private val dialog by lazy {
    createDialog()
  }
  private var onDismissAction: (() -> Unit)? = null

  @Composable
  private fun DialogRoot(modifier: Modifier = Modifier, onDismiss: () -> Unit = {}) {
    // items is null until the controller's flow emits, hence the empty-state fallback below.
    val items by viewController.items.collectAsStateWithLifecycle()
    DsModal(
      modifier = modifier.fillMaxWidth(),
      onDismissRequest = onDismiss,
      screenMode = ScreenMode.Hug.INSTANCE,
      state = rememberDsModalState()
    ) { isCompact ->
      if (!isCompact) {
        OrganizationChooserMenu(
          modifier = Modifier.navigationBarsPadding().wrapContentHeight().testTag("organization_picker_menu"),
          organizations = items ?: ChooseOrganizationBrickUiState(),
          onItemClick = { organizationId ->
            viewController.selectOrganization(organizationId)
            dismiss()
          }
        )
      }
    }
  }

  private fun createDialog(): BottomSheetDialog {
    return BottomSheetDialog(activity).apply {
      // Clearing the dim flag leaves the content behind the sheet undimmed.
      window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      setContentView(createComposeView())
      setOnDismissListener(::onDialogDismiss)
    }
  }

  private fun createComposeView(): View {
    return ComposeView(activity).apply {
      setContent {
        MessengerTheme {
          DialogRoot(onDismiss = {
            Logger2.log("ChooseOrganizationDialog") { "onDismissRequest" }
            dialog.dismiss()
          })
        }
      }
    }
  }

  /**
   * The action is read at dismiss time, so it may be set after the dialog is built.
   */
  private fun onDialogDismiss(dialog: DialogInterface) {
    onDismissAction?.invoke()
  }

  fun show() {
    dialog.show()
  }

  fun dismiss() {
    dialog.dismiss()
  }

  override fun onCancel(dialog: DialogInterface) {
    dismiss()
  }

  fun setOnDismissAction(action: () -> Unit) {
    onDismissAction = action
  }
}
