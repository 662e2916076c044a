/*
 * Shows a bottom-sheet dialog where the user picks a folder or starts creating a new one. show
 * builds a view-model factory for the given args from the profile component, wraps it in a new
 * ComposeView, sets that as the sheet's content and shows the sheet. Inside the composition the
 * content creates SelectFoldersViewModel from that factory and renders its folder state as a list.
 * It also reacts to the model's events by dismissing the sheet, navigating or showing a toast. One
 * lazily created bottomSheet is shared by show, the modal's dismiss callback and the event
 * handler.
 */
package com.yandex.messaging.ui.folders.selectDialog

import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.colors.DsTheme2 as DsTheme
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import app.icons.PlusOutlineMdRegular
import app.icons.TickOutlineMdRegular
import app.icons.theme.Defaults
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.core.ui.utils.WithViewModelStoreOwner
import com.yandex.messaging.profile.ProfileComponent
import com.yx360.design.compose.atoms.DsListItem.Divider
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsListItemCompact
import com.yx360.design.compose.atoms.StartSlotSpec
import com.yx360.design.compose.atoms.TextBase
import ui.common.MessengerTheme
import ui.common.ObserveAsEvents
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import app.ui.components2.rememberDsModalState
import com.yx360.design.compose.atoms.DsHeading
import app.imageloader.DrawableLoader
import injection3.LocalViewModelFactoryProvider
import injection3.Inject
import javax.inject.Inject

internal class SelectFolderDialog @Inject constructor(
    private val activity: Activity,
    private val profileComponent: ProfileComponent,
    private val activityComponent: MessengerActivityComponent,
) {
    /**
     * Created on first use and reused afterwards, so later show calls swap the content of this
     * same dialog instead of creating another one.
     */
    private val bottomSheet: BottomSheetDialog by lazy {
        BottomSheetDialog(activity)
    }


    /**
     * Nesting order matters: WithViewModelStoreOwner gives viewModel() an owner to store the model
     * in, and the content must sit inside Inject, where SelectFolderDialogContent reads the
     * factory back with a non-null assertion.
     */
    private fun createComposeView(factory: ViewModelProvider.Factory): View {
        return ComposeView(activity).apply {
            setContent {
                WithViewModelStoreOwner {
                    Inject(factory, activityComponent) {
                        MessengerTheme {
                            // A dismiss request from the modal closes the host sheet, so the two
                            // never stay out of step.
                            SelectFolderDialogRoot(onDismiss = bottomSheet::dismiss)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun CreateFolderListItem(onClick: () -> Unit, modifier: Modifier = Modifier) {
        // The plus icon has a null content description, so accessibility services treat it as
        // decorative and read only the title.
        DsListItemCompact(
            title = TextBase.StyledText(
                text = stringResource(R.string.create_new_folder_btn),
                color = DsTheme.brandColor.TextBrand
            ),
            startSlot = StartSlotSpec.NoneSpec,
            modifier = modifier,
            endSlot = ControlConfig.NoneConfig,
            trailingContent = {
                Icon(
                    rememberVectorPainter(Defaults.INSTANCE.PlusOutlineMdRegular),
                    null,
                    tint = DsTheme.brandColor.TextBrand,
                )
            },
            onClick = onClick,
        )
    }

    @Composable
    private fun FolderListItem(
        item: FolderItem, onClick: () -> Unit, modifier: Modifier = Modifier, showDivider: Boolean = false,
    ) {
        // Only selected folders get a trailing tick. Unselected ones pass null, leaving the end
        // slot empty.
        DsListItemCompact(
            title = TextBase.StyledText(text = item.name),
            startSlot = StartSlotSpec.NoneSpec,
            modifier = modifier,
            endSlot = ControlConfig.NoneConfig,
            trailingContent = if (item.isSelected) {
                {
                    Icon(
                        rememberVectorPainter(Defaults.INSTANCE.TickOutlineMdRegular),
                        null,
                        Modifier.testTag("add_to_folder_dialog_folder_item_tick"),
                    )
                }
            } else {
                null
            },
            divider = if (showDivider) Divider.Compact else null,
            onClick = onClick,
        )
    }

    @Composable
    private fun SelectFolderDialogContent(
        modifier: Modifier = Modifier,
        // The view model is created by the factory injected into the composition.
        viewModel: SelectFoldersViewModel = run {
            // Throws if this is composed without a factory in the composition, for example outside
            // createComposeView.
            val factory = LocalViewModelFactoryProvider.current!!
            // The lambda runs only when the owner has no stored instance, so recompositions reuse
            // the same view model.
            viewModel { factory.create(SelectFoldersViewModel::class.java) }
        },
    ) {
        val state by viewModel.folders.collectAsState()
        val router = activityComponent.router()

        // Each action from the view model's event stream is handled here. Dismiss and
        // NavigateToCreateFolder both close the sheet.
        ObserveAsEvents(viewModel.events) { action ->
            when (action) {
                is SelectDialogAction.NavigateToCreateFolder -> {
                    // The sheet is closed before the router opens the folder screen for the create
                    // flow.
                    bottomSheet.dismiss()
                    router.openFolder(action.args)
                }

                is SelectDialogAction.ShowToast -> DrawableLoader.showToast(activity, action.message.resolve(activity))
                is SelectDialogAction.Dismiss -> bottomSheet.dismiss()
            }
        }

        LazyColumn(
            modifier = modifier,
        ) {
            val folders = state.folders
            // Keys must be unique ids, because LazyColumn rejects duplicate keys. The divider goes
            // on the row equal to the last folder, and only when the create button follows. With
            // folders A and B and the button shown, only B gets it. With no button, no row does.
            // An empty list never calls last(), because no item lambda runs.
            items(
                items = folders,
                key = { it.id }
            ) { item ->
                FolderListItem(
                    item = item,
                    onClick = { viewModel.onFolderSelected(item.id) },
                    modifier = Modifier.testTag("add_to_folder_dialog_folder_item"),
                    // The last folder is separated from the create button that follows it.
                    showDivider = item == state.folders.last() && state.shouldShowCreateFolderButton
                )
            }
            // When shown, the create button is always the final row, after every folder.
            if (state.shouldShowCreateFolderButton) {
                item {
                    CreateFolderListItem(
                        onClick = { viewModel.onCreateFolderClick() },
                        modifier = Modifier.testTag("add_to_folder_dialog_create_folder_item")
                    )
                }
            }
        }
    }

    @Composable
    private fun SelectFolderDialogRoot(modifier: Modifier = Modifier, onDismiss: () -> Unit = {}) {
        DsModal(
            modifier = modifier.navigationBarsPadding()
                .testTag("add_to_folder_dialog"),
            screenMode = ScreenMode.Hug.INSTANCE,
            state = rememberDsModalState(),
            onDismissRequest = onDismiss
        ) {
            DsHeading(title = stringResource(R.string.add_to_folder_btn_text))
            // The heading is always drawn, but the folder list is composed only while the modal
            // passes false to this lambda.
            if (!it) {
                SelectFolderDialogContent(
                    modifier = Modifier
                        .padding(bottom = DsTheme.opacity.vertical)
                )
            }
        }
    }


    /**
     * Each call builds a fresh dialog component bound to these args, so the view model sees only
     * the latest arguments. The new ComposeView replaces any earlier content before the sheet is
     * shown.
     */
    fun show(args: SelectFolderArgs) {
        val viewModelFactory = profileComponent.selectFolderDialogComponentBuilder()
            .create(args)
            .viewModelFactory
        bottomSheet.setContentView(createComposeView(viewModelFactory))
        bottomSheet.show()
    }

}
