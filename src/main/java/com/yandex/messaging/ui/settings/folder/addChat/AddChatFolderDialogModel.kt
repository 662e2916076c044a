/*
 * Shows the picker for adding chats to a folder as a full-height modal bottom sheet whose body
 * follows the view model's uiState: a spinner while Loading, the chat and filter list once
 * Content. The close button and system back both go through onCloseRequested, which checks
 * uiState.canCloseScreen, and sheet swipes to Hidden are refused while it is false. The
 * confirmation prompt lives in local showConfirmation state, set by onCloseRequested and cleared
 * by either prompt answer. The Ready button hands viewModel.buildCurrentArgs() to
 * onChangesAccepted before calling onDismiss, so the caller receives the selection before the
 * sheet closes.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.utils.isLandscapeState
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsButtonTransparent
import com.yx360.design.compose.atoms.DsSpinner
import dialog.DsButtonTransparentText
import injection3.LocalViewModelFactoryProvider
import keyboard.rememberKeyboardVisibility
import app.colors.DsTheme2
import app.ui.components2.CloseButtonConfig
import app.ui.components2.ModalNavigationBar

/**
 * When no viewModel is passed, it is built by the factory from LocalViewModelFactoryProvider, and
 * the !! throws if that local has no value.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddChatFolderDialogModel(
    modifier: Modifier = Modifier,
    onChangesAccepted: (FolderSelection) -> Unit,
    onDismiss: () -> Unit = {},
    viewModel: AddChatsFolderViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(AddChatsFolderViewModel::class.java) }
    }
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the whole sheet.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Kept with remember, so it survives recomposition but is reset to false when the composable
    // leaves the composition or the configuration changes.
    var showConfirmation by remember { mutableStateOf(false) }
    // Closes the screen, or asks for confirmation when closing is not allowed yet
    val onCloseRequested = {
        if (uiState.canCloseScreen) {
            onDismiss()
        } else {
            showConfirmation = true
        }
    }
    val isKeyboardOpen by rememberKeyboardVisibility()
    val isLandscape by isLandscapeState()
    // skipPartiallyExpanded makes the sheet open straight to full height. The veto reads uiState
    // when each change is proposed, so a swipe toward Hidden is refused while canCloseScreen is
    // false, and any other target is always allowed.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetValue ->
            sheetValue != SheetValue.Hidden || uiState.canCloseScreen
        }
    )

    // statusBarsPadding and imePadding keep the sheet below the status bar and above the keyboard.
    // With dragHandle null, no handle is drawn.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .imePadding(),
        sheetState = sheetState,
        containerColor = DsTheme2.colors.background,
        scrimColor = DsTheme2.colors.text,
        dragHandle = null,
    ) {
        // Placed inside the sheet content so system back behaves like the close button instead of
        // closing the sheet unconditionally.
        BackHandler(onBack = onCloseRequested)
        Scaffold(
            modifier = modifier
                .fillMaxWidth()
                .testTag("folder_add_chats_screen"),
            topBar = {
                // The title bar is hidden only while the keyboard is open in landscape
                AnimatedVisibility(
                    visible = !isKeyboardOpen || !isLandscape,
                    enter = expandVertically(animationSpec = tween(100)),
                    exit = shrinkVertically(animationSpec = tween(200))
                ) {
                    ModalNavigationBar(
                        true,
                        config = CloseButtonConfig(DsButtonClose.Type.Close, onCloseRequested),
                        title = stringResource(R.string.folder_add_chat_title),
                        subtitle = if (uiState is AddChatsState.Content) {
                            stringResource(
                                R.string.folder_add_chat_chosen_count,
                                uiState.chatsChosenCount,
                                uiState.chatsTotalCount
                            )
                        } else {
                            null
                        }
                    ) {
                        // Enabled only while uiState.isChosenCountValid holds, so an invalid count
                        // can never be submitted.
                        DsButtonTransparent(
                            title = stringResource(R.string.folder_add_chat_ready),
                            onClick = {
                                onChangesAccepted(viewModel.buildCurrentArgs())
                                onDismiss()
                            },
                            variant = DsButton.Style.Brand,
                            modifier = Modifier.testTag("folder_add_chats_list_done_button"),
                            enabled = uiState.isChosenCountValid,
                            size = DsButton.Size.Lg,
                        )
                    }
                }
            },
            containerColor = DsTheme2.colors.background,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                when (uiState) {
                    is AddChatsState.Content -> {
                        // The explicit cast is needed because uiState is a delegated property,
                        // which Kotlin does not smart-cast even after the is check.
                        AddChatsFolderContent(
                            state = uiState as AddChatsState.Content,
                            onFilterClicked = remember(viewModel) { viewModel::toggleFilter },
                            onChatClicked = remember(viewModel) { viewModel::toggleChat },
                            onFilterRemoved = remember(viewModel) { viewModel::removeFilter },
                            onChatRemoved = remember(viewModel) { viewModel::removeChat },
                            onSearchTextChanged = remember(viewModel) { viewModel::setSearchQuery },
                            canCloseScreen = uiState.canCloseScreen,
                            modifier = modifier.wrapContentHeight().fillMaxWidth()
                        )
                    }

                    // Loading is matched by equality, so it is a single object rather than a class
                    // with data.
                    AddChatsState.Loading -> LoadingSpinner(
                        modifier = modifier.fillMaxSize()
                    )
                }
                // Drawn after the content inside the Box, so the prompt is stacked above the list
                // or spinner.
                if (showConfirmation) {
                    // Keyed on onDismiss so the lambda always calls the latest callback. It hides
                    // the prompt before dismissing.
                    val onConfirm = remember(onDismiss) {
                        {
                            showConfirmation = false
                            onDismiss()
                        }
                    }
                    // Cancelling only hides the prompt and leaves the sheet and the current
                    // selection untouched.
                    val onCancel = remember {
                        {
                            showConfirmation = false
                        }
                    }
                    DsButtonTransparentText(onConfirm = onConfirm, onCancel = onCancel)
                }
            }
        }
    }
}

/**
 * Fills the space it is given and centres the spinner in it, using the theme's brand colour and
 * stroke width.
 */
@Composable
private fun LoadingSpinner(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize()) {
        DsSpinner(
            modifier = Modifier.align(Alignment.Center),
            color = DsTheme2.brandColor.primary,
            strokeWidth = DsTheme2.sizes.strokeWidth
        )
    }
}
