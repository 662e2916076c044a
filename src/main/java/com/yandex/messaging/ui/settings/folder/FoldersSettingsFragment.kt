/*
 * Hosts the folder settings screen as a Compose fragment. loadContent waits for the profile
 * component, then builds a view-model factory from it and the navigation arguments. The composable
 * content gets FoldersSettingsViewModel through that factory, renders its state and forwards user
 * actions to it. handleEvent turns the view model's events into router calls, and a main-folder
 * modal is drawn on top while the state asks for it.
 */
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
import kotlinx.coroutines.Deferred
import compose.CompositionLocals.localMessengerActivityComponent as LocalActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import ui.common.ObserveAsEvents

class FoldersSettingsFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<*>,
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    /**
     * Maps each event to one router call; the when is exhaustive over the sealed interface, so a
     * new event type will not compile until it is handled here.
     */
    private fun handleEvent(router: Router, event: FoldersSettingsEvent) {
        when (event) {
            FoldersSettingsEvent.NavigateBack -> router.onBackPressed()

            is FoldersSettingsEvent.OpenEditFolderDialog -> {
                router.openFolder(
                    FolderAction.EditFolder(
                        folderId = event.folderId,
                        organizationId = event.organizationId,
                    )
                )
            }

            FoldersSettingsEvent.OpenCreateFolderDialog -> {
                router.openFolder(FolderAction.CreateFolder())
            }
        }
    }

    @Composable
    override fun RenderContent(modifier: Modifier) {
        FoldersListEditorContent(modifier = modifier.testTag("folders_list_screen"))
    }

    override suspend fun loadContent(): Any {
        // Suspends until the profile component is ready; the cast throws ClassCastException if the
        // deferred holds another type, and so does the navArgs cast below.
        val profileComponent = profileComponentAsync.await() as ProfileComponent
        return profileComponent.folderSettingsComponentBuilder()
            .create(navArgs as FoldersSettingsArguments)
            .viewModelFactory
    }

    /**
     * By default the factory comes from LocalViewModelFactoryProvider, and a missing provider
     * fails with NullPointerException; viewModel keeps one instance per store owner across
     * recompositions.
     */
    @Composable
    internal fun FoldersListEditorContent(
        modifier: Modifier = Modifier,
        // The view model is created through the injected factory of the current screen.
        settingsViewModel: FoldersSettingsViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
            viewModel { factory.create(FoldersSettingsViewModel::class.java) }
        },
    ) {
        val uiState by settingsViewModel.stateFlow.collectAsStateWithLifecycle()
        val router = (LocalActivityComponent.current as MessengerActivityComponent).router()

        // Events that are not FoldersSettingsEvent are ignored.
        ObserveAsEvents(settingsViewModel.events) { event -> if (event is FoldersSettingsEvent) handleEvent(router, event) }

        // Qualified so the call reaches the package-level composable rather than recursing into
        // this member of the same name.
        com.yandex.messaging.ui.settings.folder.FoldersListEditorContent(
            state = uiState,
            modifier = modifier.fillMaxSize(),
            onCloseAction = settingsViewModel::refresh,
            onEditAction = settingsViewModel::toggleEditMode,
            onFolderDelete = settingsViewModel::deleteFolder,
            onFoldersOrderChanged = settingsViewModel::reorderFolders,
            onAddFolder = settingsViewModel::onSyncRequested,
            onFolderClick = settingsViewModel::changeFolderOrder,
            onMainFolderClick = settingsViewModel::startEditing,
        )

        // The modal exists only while the state flag is set; it runs inside its own view-model
        // store owner, and closing it calls stopEditing.
        if (uiState.showMainFolderModal) {
            WithViewModelStoreOwner {
                MainFolderSettingModal(
                    onClose = settingsViewModel::stopEditing,
                )
            }
        }
    }
}
