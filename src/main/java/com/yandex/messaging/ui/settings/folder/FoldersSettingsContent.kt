/*
 * Renders the folder settings screen as a Compose list with two modes. In read-only mode, tapping
 * a row opens either the main folder or the chosen folder. In edit mode, rows that are not fixed
 * can be reordered by long-press dragging and deleted through a confirmation dialog.
 * FoldersListEditorContent owns the pending-deletion state and the scaffold; FoldersList keeps a
 * local mutable copy of the items that drag swaps act on; EditableFolderListItem turns pointer
 * gestures into drag callbacks. The new order goes out as a list of ids when a drag ends or is
 * cancelled, and a deletion goes out only after the dialog is confirmed.
 */
package com.yandex.messaging.ui.settings.folder

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import com.yx360.design.compose.atoms.topbar.DsTopBar
import com.yx360.design.compose.atoms.topbar.DsTopBarCentered
import app.settings.folder.DeleteFolderAlertDialog
import app.icons.DragOutlineMdIcon
import app.icons.InfoOutlineMd
import app.icons.PlusOutlineMd
import app.icons.TrashOutlineMd
import app.colors.DsSpacing
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt
import app.colors.DsSize
import app.colors.DsTheme2

/**
 * Tapping delete only stores the folder in remembered state; onFolderDelete is called with the
 * folder id only after the dialog is confirmed, so dismissing it leaves the folders untouched.
 */
@Composable
internal fun FoldersListEditorContent(
    state: FoldersEditorUiState,
    modifier: Modifier = Modifier,
    onCloseAction: () -> Unit = {},
    onEditAction: () -> Unit = {},
    onFolderDelete: (String) -> Unit = {},
    onFoldersOrderChanged: (List<String>) -> Unit = {},
    onMainFolderClick: () -> Unit = {},
    onFolderClick: (String, Long) -> Unit = { _, _ -> },
    onAddFolder: () -> Unit = {},
) {
    var folderToDelete by remember { mutableStateOf<FoldersItemEditorUiState?>(null) }
    // Copied into a plain val because the delegated var cannot be smart-cast, which gives the
    // dialog lambdas a non-null folder to read the title and id from.
    val deletingFolder = folderToDelete
    val isEditMode = state.isEditMode
    // The edit mode flag is passed to the top bar as isReady, which picks the label of its end
    // button.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            FoldersEditorTopBar(
                isReady = isEditMode,
                isChanged = state.hasCustomFolders,
                onAction = onEditAction,
                onNavigate = onCloseAction,
            )
        },
        containerColor = DsTheme2.colors.backgroundPrimary,
    ) { paddingValues ->
        FoldersList(
            state = state,
            modifier = Modifier.padding(paddingValues),
            onDeleteClick = { folderToDelete = it },
            onMainFolderClick = onMainFolderClick,
            onFoldersReordered = onFoldersOrderChanged,
            onFolderClick = onFolderClick,
            onAddFolder = onAddFolder,
        )
    }
    // The dialog is composed only while a folder is pending; confirm and dismiss both clear it,
    // and that removes the dialog on the next recomposition.
    if (deletingFolder != null) {
        DeleteFolderAlertDialog(
            folderName = deletingFolder.title,
            onConfirmDelete = {
                onFolderDelete(deletingFolder.id)
                folderToDelete = null
            },
            onDismissDialog = { folderToDelete = null },
        )
    }
}

/**
 * Drag swaps change only the local snapshot list, not the caller's state, and the caller hears
 * about the result only through onFoldersReordered.
 */
@Composable
private fun FoldersList(
    state: FoldersEditorUiState,
    modifier: Modifier = Modifier,
    onDeleteClick: (FoldersItemEditorUiState) -> Unit = {},
    onMainFolderClick: () -> Unit,
    onFoldersReordered: (List<String>) -> Unit = {},
    onFolderClick: (String, Long) -> Unit = { _, _ -> },
    onAddFolder: () -> Unit = {},
) {
    val lazyListState = rememberLazyListState()
    // Keyed on state.items, so when the parent supplies a new list the local copy is rebuilt from
    // it and any local order not yet reported is replaced.
    val items = remember(state.items) { state.items.toMutableStateList() }
    // draggingIndex is the dragged row's current slot in the local list, dragStartIndex is its
    // slot when the drag began, and dragOffset accumulates vertical movement in pixels.
    var draggingIndex by remember { mutableStateOf<Int?>(null) }
    // Item height in pixels, used to turn the drag offset into an index shift
    val itemHeightPx = with(LocalDensity.current) { DsSize.size56.toPx() }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var dragStartIndex by remember { mutableStateOf<Int?>(null) }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState,
    ) {
        // The title is its own lazy item, so folder rows start at lazy index 1 while the drag math
        // works on indices of the local list.
        item(key = R.string.folders_editor_title) {
            Text(text = stringResource(R.string.folders_editor_title))
        }
        // Keying rows by folder id makes a swap move existing row content, which animateItem then
        // animates, instead of rebinding rows by position.
        items(items, key = { it.id }) { item ->
            if (!state.isEditMode) {
                FolderListItem(
                    folder = item,
                    onClick = {
                        if (item.isMainFolder) {
                            onMainFolderClick()
                        } else {
                            onFolderClick(item.id, item.organizationId)
                        }
                    },
                    modifier = Modifier.testTag("folders_list_item"),
                )
            } else {
                // onDragStart finds the row by id rather than capturing its index, because earlier
                // swaps may have moved it; it seeds dragOffset with the touch's y position inside
                // the row.
                EditableFolderListItem(
                    folder = item,
                    onDragStart = { offset ->
                        draggingIndex = items.indexOfFirst { it.id == item.id }
                        dragStartIndex = draggingIndex
                        dragOffset = offset
                    },
                    onDragEnd = {
                        draggingIndex = null
                        dragStartIndex = 0
                        dragOffset = 0f
                        onFoldersReordered(items.map { it.id })
                    },
                    onDrag = { dy ->
                        dragOffset += dy
                        val dragging = draggingIndex
                        if (dragging != null) {
                            val start = dragStartIndex
                            if (start != null) {
                                // Whole item heights of accumulated offset shift the target from
                                // the start slot. With start 2 and an offset of 1.6 item heights
                                // the target is 2 + 2 = 4, limited to lastIndex; an offset of -0.4
                                // heights rounds to 0 and keeps the target at 2.
                                val newTarget = (start + (dragOffset / itemHeightPx).roundToInt())
                                    .coerceIn(0, items.lastIndex)
                                // Pinned folders keep their position
                                if (newTarget != dragging && !items[newTarget].isFixed) {
                                    // The dragged row trades places with the row at the target,
                                    // and draggingIndex follows it so the next move swaps from its
                                    // new slot; because a fixed row at the target blocks the swap,
                                    // fixed rows never move.
                                    items.swap(dragging, newTarget)
                                    draggingIndex = newTarget
                                }
                            }
                        }
                    },
                    onDeleteClick = { onDeleteClick(item) },
                    modifier = Modifier
                        .height(DsSize.size56)
                        .animateItem(fadeInSpec = null, fadeOutSpec = null),
                )
            }
        }
        // canAddFolder chooses between a spacer plus the create button and the limit banner shown
        // in their place.
        if (state.canAddFolder) {
            item {
                Spacer(modifier = Modifier.height(DsTheme2.spacing.medium))
            }
            item {
                CreateFolderButton(
                    isEditMode = state.isEditMode,
                    onClick = onAddFolder,
                    modifier = Modifier
                        .animateItem(fadeInSpec = null, fadeOutSpec = null)
                        .testTag("folders_list_create_folder_button"),
                )
            }
        } else {
            item {
                LimitFolderCountBanner()
            }
        }
    }
}

/**
 * Exchanges two entries in place and does nothing if either index is out of range; for example,
 * [A, B, C].swap(0, 2) gives [C, B, A].
 */
private fun <T> SnapshotStateList<T>.swap(from: Int, to: Int) {
    if (from >= 0 && from < size && to >= 0 && to < size) {
        val tmp = this[from]
        this[from] = this[to]
        this[to] = tmp
    }
}

/**
 * In edit mode the title is indented by the same size40 that fixed editable rows use in place of a
 * drag handle, so their text lines up.
 */
@Composable
private fun CreateFolderButton(
    isEditMode: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsListItem(
        title = TextBase.StyledText(
            text = stringResource(R.string.folders_editor_create_folder),
            color = DsTheme2.brandColor.TextBrand,
        ),
        startSlot = StartSlot.None,
        modifier = modifier,
        endSlot = ControlConfig.ChevronConfig(DsTheme2.icons.PlusOutlineMd, DsTheme2.brandColor.TextBrand),
        startIndent = if (isEditMode) DsSize.size40 else null,
        onClick = onClick,
    )
}

/**
 * Fixed rows show no drag handle or trash icon and ignore drags. Other rows start a drag only
 * after a long press, consume each move and pass vertical deltas up. A cancelled drag is handled
 * like an ended one, so the parent still reports the order and resets its drag state.
 */
@Composable
private fun EditableFolderListItem(
    folder: FoldersItemEditorUiState,
    onDragStart: (Float) -> Unit = {},
    onDragEnd: () -> Unit,
    onDrag: (Float) -> Unit,
    onDeleteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    var isDragged by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    var dragInteraction by remember { mutableStateOf<DragInteraction.Start?>(null) }
    // Mirrors the drag state into the interaction source so the indication stays shown while dragging
    LaunchedEffect(isDragged) {
        // The null check stops a second Start from being emitted if the effect runs again while
        // the row is still dragged.
        if (isDragged) {
            if (dragInteraction == null) {
                val interaction = DragInteraction.Start()
                interactionSource.emit(interaction)
                dragInteraction = interaction
            }
        } else {
            // A Stop has to carry the Start it ends, so the stored Start is passed in and then
            // cleared.
            dragInteraction?.let { start ->
                val interaction = DragInteraction.Stop(start)
                interactionSource.emit(interaction)
                dragInteraction = null
            }
        }
    }
    // If the row leaves composition in the middle of a drag, a Stop is sent with tryEmit, because
    // onDispose cannot suspend, so the Start is not left without a matching Stop.
    DisposableEffect(interactionSource) {
        onDispose {
            dragInteraction?.let { start ->
                interactionSource.tryEmit(DragInteraction.Stop(start))
                dragInteraction = null
            }
        }
    }
    DsListItem(
        modifier = modifier
            .indication(interactionSource, ripple())
            .pointerInput(folder.isFixed) {
                // pointerInput is keyed on isFixed, so the gesture detector restarts when that
                // flag changes; for fixed rows the block returns at once and no detector is
                // installed.
                if (folder.isFixed) {
                    return@pointerInput
                }
                detectDragGesturesAfterLongPress(
                    onDragStart = {
                        onDragStart(it.y)
                        isDragged = true
                    },
                    onDragEnd = {
                        onDragEnd()
                        isDragged = false
                    },
                    onDragCancel = {
                        onDragEnd()
                        isDragged = false
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        onDrag(dragAmount.y)
                    },
                )
            },
        title = TextBase.StyledText(
            text = if (folder.isMainFolder) {
                // The main folder shows the localized tab name instead of its own title, here and
                // in the read-only row.
                stringResource(R.string.folder_tab_main)
            } else {
                folder.title
            },
        ),
        startSlot = if (folder.isFixed) {
            // Fixed rows get no drag icon; the startIndent below fills its place.
            StartSlot.None
        } else {
            StartSlot.Icon(rememberVectorPainter(DsTheme2.icons.DragOutlineMdIcon))
        },
        endSlot = ControlConfig.NoneConfig,
        startIndent = if (folder.isFixed) DsSize.size40 else null,
        trailingContent = {
            if (!folder.isFixed) {
                // The trash icon only sets the pending folder in FoldersListEditorContent, and the
                // actual deletion waits for the dialog.
                Icon(
                    imageVector = DsTheme2.icons.TrashOutlineMd,
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        onClick = { (if (folder.isFixed) null else onDeleteClick)?.invoke() },
                    ),
                    tint = DsTheme2.colors.iconSecondary,
                )
            }
        },
    )
}

/**
 * A read-only row with a default chevron, where a click anywhere on the row goes to the handler
 * from FoldersList.
 */
@Composable
private fun FolderListItem(
    folder: FoldersItemEditorUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsListItem(
        title = TextBase.StyledText(
            text = if (folder.isMainFolder) {
                stringResource(R.string.folder_tab_main)
            } else {
                folder.title
            },
        ),
        startSlot = StartSlot.None,
        modifier = modifier,
        endSlot = ControlConfig.ChevronConfig(),
        onClick = onClick,
    )
}

/**
 * Shown in place of the create button when state.canAddFolder is false, using warning colors with
 * an info icon and a localized message.
 */
@Composable
private fun LimitFolderCountBanner(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(DsSpacing.large))
            .background(DsTheme2.colors.warningBackground)
            .padding(DsTheme2.spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(DsTheme2.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = rememberVectorPainter(DsTheme2.icons.InfoOutlineMd),
            contentDescription = null,
            modifier = Modifier,
            tint = DsTheme2.colors.warningContent,
        )
        Text(
            text = stringResource(R.string.folders_editor_banner_limit_count),
            color = DsTheme2.colors.warningContent,
        )
    }
}

/**
 * The top bar has no title. Its end button reads "ready" in edit mode and "change" otherwise, and
 * it is hidden only when the screen is not in edit mode and there are no custom folders. Both
 * labels call the same onAction.
 */
@Composable
private fun FoldersEditorTopBar(
    isReady: Boolean,
    isChanged: Boolean,
    onAction: () -> Unit,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsTopBarCentered(
        DsTopBar.TopBarTitle.Title.NoTitle,
        DsTopBar.scrollBehavior(),
        modifier,
        onNavigationClick = onNavigate,
        endBlock = if (!isChanged && !isReady) {
            DsTopBar.NavigationAction.NoNavigation
        } else {
            DsTopBar.NavigationAction.Button(
                isFilled = false,
                text = if (isReady) {
                    stringResource(R.string.folders_editor_tab_ready)
                } else {
                    stringResource(R.string.folders_editor_tab_change)
                },
                onClick = onAction,
                style = DsButton.Style.Brand,
            )
        },
    )
}
