package com.yandex.messaging.ui.settings.folder

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation3.ComposeMessengerFragment
import app.navigation3.Router
import chat.folders.FolderAction
import com.yandex.messaging.core.ui.utils.WithViewModelStoreOwner
import com.yandex.messaging.profile.ProfileComponent
import component.ActivityComponentProvider
import compose.CompositionLocals.localMessengerActivityComponent as LocalActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import ui.common.ObserveAsEvents

/**
 * Settings screen for chat folders, where the list is edited and one-shot view model events become
 * router calls.
 */
class FoldersSettingsFragment(
    activity: Activity,
    activityComponentAsync: ActivityComponentProvider,
    private val profileComponentAsync: ActivityComponentProvider,
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    /**
     * The when is exhaustive over the sealed event type, so adding an event fails compilation
     * until it is handled here.
     */
    private fun handleEvent(router: Router, event: FoldersSettingsEvent) {
        when (event) {
            FoldersSettingsEvent.NavigateBack -> router.back()

            is FoldersSettingsEvent.OpenEditFolderDialog -> {
                router.dispatch(
                    FolderAction.EditFolderAction(
                        folderId = event.folderId,
                        organizationId = event.organizationId,
                    )
                )
            }

            FoldersSettingsEvent.OpenCreateFolderDialog -> {
                router.dispatch(FolderAction.CreateFolderAction())
            }
        }
    }

    @Composable
    override fun ScreenRoot(modifier: Modifier) {
        FoldersListEditorContent(modifier = modifier.testTag("folders_list_screen"))
    }

    override suspend fun loadContent(): Any {
        // Suspends until the profile component is ready; the cast fails if the provider yields
        // another component type.
        val profileComponent = profileComponentAsync.await() as ProfileComponent
        // The returned view model factory is what currentViewModelFactory() supplies to
        // FoldersListEditorContent.
        return profileComponent.folderSettingsComponent()
            .factoryFor(navArgs as FoldersSettingsArguments)
            .viewModelFactory
    }

    @Composable
    fun FoldersListEditorContent(
        modifier: Modifier = Modifier,
        // The view model is created through the injected factory of the current screen.
        settingsViewModel: FolderSettingsViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
            viewModel { factory.create(FolderSettingsViewModel::class.java) }
        },
    ) {
        val uiState by settingsViewModel.stateFlow.collectAsStateWithLifecycle()
        val router = (LocalActivityComponent.current as MessengerActivityComponent).router()

        // Events go through ObserveAsEvents rather than state, so navigation runs once per
        // emission and is not replayed on recomposition.
        ObserveAsEvents(settingsViewModel.events) { event -> handleEvent(router, event) }

        FoldersListEditor(
            uiState = uiState,
            modifier = modifier.fillMaxSize(),
            onBack = settingsViewModel::back,
            onToggleEditMode = settingsViewModel::onEditModeChange,
            onDeleteFolder = settingsViewModel::onDeleteItem,
            onReorder = settingsViewModel::onReorderingItems,
            onCreateFolderClick = settingsViewModel::onCreateFolderClick,
            onFolderClick = settingsViewModel::onFolderClick,
            onMainFolderTapped = settingsViewModel::onMainFolderClick,
        )

        // The modal is shown only while the state flag is set; dismissing reports back to the view
        // model, which clears the flag.
        if (uiState.showMainFolderModal) {
            // The modal gets its own view model store owner rather than sharing the screen's.
            WithViewModelStoreOwner {
                MainFolderSettingModal(
                    onDismiss = settingsViewModel::onMainFolderModalDismiss,
                )
            }
        }
    }
}
