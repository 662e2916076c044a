/*
 * Lets the user create or edit a chat folder in a platform bottom-sheet dialog that hosts a
 * Compose screen. show() builds a folder-edit component for the given action and passes its
 * view-model factory into a fresh ComposeView. The composable root reads FolderEditViewModel state
 * and keeps closing behind a confirmation while changes are unsaved. It opens a nested add-chat
 * flow whose results go back into the view model. Every close path ends in bottomSheet.dismiss,
 * reached either directly or through the FolderSaved event.
 */
package chat.folders

import android.app.Activity
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.core.ui.utils.WithViewModelStoreOwner
import com.yandex.messaging.core.ui.utils.rememberIsCompactHeight
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.folders.components.CancelFolderCreationDialog
import com.yandex.messaging.ui.folders.components.SaveChangesDialog
import com.yandex.messaging.ui.settings.folder.addChat.FolderSelection
import com.yandex.messaging.ui.settings.folder.addChat.AddChatFolderDialogModel
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsCheckbox
import injection3.LocalViewModelFactoryProvider
import javax.inject.Inject
import keyboard.rememberKeyboardVisibility
import app.colors.DsTheme2 as DsTheme
import app.ui.components2.CloseButtonConfig
import app.ui.components2.ModalNavigationBar
import ui.common.ObserveAsEvents
import ui.common.MessengerTheme

/**
 * Owns one lazily built BottomSheetDialog per instance and refills its content on every show call;
 * the activity backs both the dialog and each ComposeView.
 */
class CreateEditFolderDialog @Inject constructor(
    private val activity: Activity,
    private val profileComponent: ProfileComponent,
    private val messengerActivityComponent: MessengerActivityComponent
) {

    /**
     * Built on first access and reused across show calls; the composable's onDismiss dismisses
     * this same instance.
     */
    private val bottomSheet: BottomSheetDialog by lazy { BottomSheetDialog(activity) }

    /**
     * Seeds an add-chat component with the folder's current selection; only its view-model factory
     * is kept, to be provided to the add-chat screen.
     */
    private fun createAddChatViewModelFactory(args: FolderSelection): ViewModelProvider.Factory {
        return profileComponent.addChatComponent().create(args)
            .viewModelFactory
    }

    /**
     * Holds the dismiss logic: back, the close button and drag-to-hide all honour canCloseScreen,
     * and unsaved changes lead to a confirmation dialog chosen by isEditMode.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun CreateEditFolderDialogRoot(
        modifier: Modifier = Modifier,
        onDismiss: () -> Unit = {},
        viewModel: FolderEditViewModel = run {
            // The default view model requires a factory in LocalViewModelFactoryProvider, and the
            // !! throws if none is provided; the initializer runs only when the enclosing store
            // has no FolderEditViewModel yet.
            val factory = LocalViewModelFactoryProvider.current!!
            androidx.lifecycle.viewmodel.compose.viewModel { factory.create(FolderEditViewModel::class.java) }
        },
    ) {
        val uiState = viewModel.getUiState().collectAsStateWithLifecycle()
        var showCloseConfirmation by remember { mutableStateOf(false) }
        var showAddChats by remember { mutableStateOf(false) }
        val isKeyboardVisible by rememberKeyboardVisibility()
        // FolderSaved is the only event handled, so a successful submit closes the whole sheet.
        ObserveAsEvents(viewModel.events) { event ->
            when (event) {
                is FolderEvent.FolderSaved -> onDismiss()
            }
        }
        // Closing with unsaved changes asks for confirmation first
        val onCloseRequest = {
            if (uiState.value.canCloseScreen) {
                // Shared by BackHandler and the navigation bar's close button.
                onDismiss()
            } else {
                showCloseConfirmation = true
            }
        }
        // With skipPartiallyExpanded the sheet has only Expanded and Hidden; a move to Hidden is
        // refused while canCloseScreen is false, so e.g. a drag-down on unsaved edits snaps back.
        val state = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { value ->
                value != SheetValue.Hidden || uiState.value.canCloseScreen
            }
        )
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .imePadding(),
            sheetState = state,
            containerColor = DsTheme.colors.background,
            scrimColor = DsTheme.colors.scrim,
            dragHandle = null,
        ) {
            // Routes system back through the same check as the close button instead of closing
            // outright.
            BackHandler(onBack = onCloseRequest)
            val isCompactHeight by rememberIsCompactHeight()
            Scaffold(
                modifier = modifier
                    .fillMaxWidth()
                    .testTag("folder_edit_screen"),
                topBar = {
                    // The header is hidden only when both conditions hold
                    AnimatedVisibility(
                        visible = !(isKeyboardVisible && isCompactHeight),
                        enter = expandVertically(animationSpec = tween(100)),
                        exit = shrinkVertically(animationSpec = tween(200)),
                    ) {
                        // showConfirmButton sets both the checkbox's Selected state and its second
                        // argument; tapping it calls submit.
                        ModalNavigationBar(
                            true,
                            config = CloseButtonConfig(DsButtonClose.Type.Close, onCloseRequest),
                            content = {
                                DsCheckbox(
                                    if (uiState.value.showConfirmButton) DsCheckbox.State.Selected else DsCheckbox.State.Unselected,
                                    uiState.value.showConfirmButton,
                                    { viewModel.submit() },
                                    Modifier
                                        .size(DsTheme.sizes.size24)
                                        .testTag("folder_edit_confirm_button"),
                                )
                            },
                        )
                    }
                },
                containerColor = DsTheme.colors.background,
            ) { pv ->
                Box(Modifier.padding(pv)) {
                    // Both chat callbacks open the same add-chat screen; which chats end up
                    // included or excluded is reported back through updateSelection.
                    CreateEditFolderContent(
                        uiState.value,
                        Modifier.fillMaxWidth(),
                        viewModel::setName,
                        { showAddChats = true },
                        { showAddChats = true },
                    )
                }
            }
        }
        // Each dialog callback clears showCloseConfirmation first so the dialog leaves composition
        // before dismissing or saving.
        if (showCloseConfirmation) {
            if (uiState.value.isEditMode) {
                // Edit mode offers three outcomes: discard and close, save, or stay on the screen.
                SaveChangesDialog(
                    {
                        showCloseConfirmation = false
                        onDismiss()
                    },
                    {
                        showCloseConfirmation = false
                        // Saving does not close the sheet here; closing follows only when
                        // FolderSaved arrives through ObserveAsEvents.
                        viewModel.submit()
                    },
                    { showCloseConfirmation = false },
                )
            } else {
                // Creation mode only offers abandoning the new folder or staying.
                CancelFolderCreationDialog(
                    {
                        showCloseConfirmation = false
                        onDismiss()
                    },
                    { showCloseConfirmation = false },
                )
            }
        }
        // The add-chat flow is composed only while showAddChats is true; leaving composition drops
        // its view model store, so each opening starts from the current selection (getSelection).
        if (showAddChats) {
            // The add-chat screen gets its own view model store and factory
            WithViewModelStoreOwner {
                CompositionLocalProvider(
                    LocalViewModelFactoryProvider.provides(createAddChatViewModelFactory(viewModel.getSelection()))
                ) {
                    // Accepted changes update checked chat ids and filter ids in the folder view
                    // model; dismissing only hides the flow.
                    AddChatFolderDialogModel(
                        onChangesAccepted = { args -> viewModel.updateSelection(args.checkedIds, args.filterIds) },
                        onDismiss = { showAddChats = false },
                    )
                }
            }
        }
    }

    /**
     * Each call builds a new ComposeView with its own view model store, so a FolderEditViewModel
     * never carries over between show calls.
     */
    private fun createComposeView(
        viewModelFactory: ViewModelProvider.Factory,
        messengerActivityComponent: MessengerActivityComponent,
    ): View {
        return ComposeView(activity).apply {
            setContent {
                WithViewModelStoreOwner {
                    // Gets the folder-edit factory and the activity component;
                    // CreateEditFolderDialogRoot's default view model depends on a factory being
                    // provided in LocalViewModelFactoryProvider.
                    injection3.Inject(viewModelFactory, messengerActivityComponent) {
                        MessengerTheme {
                            CreateEditFolderDialogRoot(onDismiss = bottomSheet::dismiss)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new folder-edit component from args, so the factory, and with it the
     * view model, matches the requested action.
     */
    fun show(args: FolderAction) {
        val folderEditComponent = profileComponent.folderEditComponent()
            .create(args)
        // Replaces any previous content of the reused dialog before it is shown.
        bottomSheet.setContentView(createComposeView(folderEditComponent.viewModelFactory, messengerActivityComponent))
        bottomSheet.show()
    }
}
