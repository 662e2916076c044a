/*
 * Builds the Compose content of a screen for choosing which filters and chats go into a folder.
 * AddChatsFolderContent stacks a fixed top block (limit hint, search field and a horizontal row of
 * chips for what is already chosen) over a lazy list of filter rows and chat rows, or over an
 * empty-state card when both source lists are empty. The code holds no selection of its own: it
 * reads everything from AddChatsState.Content and reports each tap by id through callbacks, so
 * checkboxes and chips change only after the caller updates that state. Taps on rows and chips go
 * through tapClickable, a small pointer handler. The chip row remembers the previous ids so it can
 * scroll to a newly added chip.
 */
package com.yandex.messaging.ui.settings.folder.addChat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.utils.ScrollConnections
import com.yandex.messaging.ui.folders.components.createHiddenChatAvatar
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsCheckbox
import com.yx360.design.compose.atoms.DsEmpty
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.DsSearch
import com.yx360.design.compose.atoms.Fill
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import chat.folders.FolderItem
import app.icons.getFolderOutlineIcon
import app.icons.CloseCircleSolidSm
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import imageloader2.rememberImagePainter
import app.imageloader.DrawableLoader
import app.colors.DsTheme2 as DsTheme

/**
 * Maps one chat item to its row. The checked state is membership of item.id in chosenChatIds, and
 * onClick captures the id so the variant rows can take a callback with no arguments.
 */
@Composable
private fun ChatListItem(
    item: FolderItem.ChatItem,
    chosenChatIds: Set<String>,
    onChatClicked: (String) -> Unit
) {
    val checked = chosenChatIds.contains(item.id)
    val onClick = { onChatClicked(item.id) }
    // One modifier is shared so every chat variant gets the same background and test tag.
    val modifier = Modifier
        .background(DsTheme.colors.backgroundPrimary)
        .testTag("folder_add_chats_list_chat_item")
    // The when is exhaustive over these three chat variants. Adding a new FolderItem.ChatItem subtype
    // requires a new branch here.
    when (item) {
        is FolderItem.RegularChatItem -> SelectableRegularListItem(
            item = item,
            checked = checked,
            onChatClicked = onClick,
            modifier = modifier
        )

        is FolderItem.SavedMessagesChatItem -> SelectableSavedChatListItem(
            checked = checked,
            onChatClicked = onClick,
            modifier = modifier
        )

        is FolderItem.HiddenChatItem -> SelectableHiddenListItem(
            checked = checked,
            onChatClicked = onClick,
            modifier = modifier
        )
    }
}

/**
 * Screen body. The fixed block and the list are separated by the theme's small spacing. The limit
 * hint is driven by the negation of isChosenCountValid, and chatsTotalCount is what the hint
 * receives as its limit.
 */
@Composable
internal fun AddChatsFolderContent(
    state: AddChatsState.Content,
    onFilterClicked: (String) -> Unit,
    onChatClicked: (String) -> Unit,
    onFilterRemoved: (String) -> Unit,
    onChatRemoved: (String) -> Unit,
    onSearchTextChanged: (String) -> Unit,
    canCloseScreen: Boolean,
    modifier: Modifier = Modifier,
) {
    // The painter is created once here and passed down, so filter rows and filter chips fall back
    // to the same folder icon.
    val defaultIconPainter = rememberVectorPainter(DsTheme.icons.getFolderOutlineIcon())
    Column(
        modifier = modifier.background(DsTheme.colors.backgroundSecondary),
        verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.small),
    ) {
        FixedSelectedBlockContent(
            chosenItems = state.chosenItems,
            searchQuery = state.searchText,
            onSearchTextChanged = onSearchTextChanged,
            onFilterRemoved = onFilterRemoved,
            onChatRemoved = onChatRemoved,
            defaultIconPainter = defaultIconPainter,
            chatsLimit = state.chatsTotalCount,
            showLimitHint = !state.isChosenCountValid,
            canCloseScreen = canCloseScreen,
            modifier = Modifier.fillMaxWidth()
        )

        // The empty card appears only when both lists are empty. If either list has items, the
        // list is drawn and the empty section is simply left out.
        if (state.allChatItems.isEmpty() && state.allChatFilters.isEmpty()) {
            SelectedChatListEmptyContent()
        } else {
            ContentList(state, onFilterClicked, onChatClicked, defaultIconPainter)
        }
    }
}

/**
 * Lazy list of filter rows followed by chat rows. The top corners are clipped so the list reads as
 * a card under the fixed block, and nestedScroll ties it to ScrollConnections.Default.
 */
@Composable
private fun ContentList(
    state: AddChatsState.Content,
    onFilterClicked: (String) -> Unit,
    onChatClicked: (String) -> Unit,
    defaultIconPainter: Painter
) {
    LazyColumn(
        modifier = Modifier
            .nestedScroll(connection = ScrollConnections.Default)
            .clip(
                RoundedCornerShape(
                    topStart = DsTheme.radii.small,
                    topEnd = DsTheme.radii.small
                )
            )
            .testTag("folder_add_chats_list")
    ) {
        if (state.allChatFilters.isNotEmpty()) {
            addFilterItems(state.allChatFilters, state.chosenFilterIds, onFilterClicked, defaultIconPainter)
        }
        // This spacer is emitted even when there are no filters. Each section also adds its own
        // leading 12dp spacer, so with both sections present the chats sit 24dp below the last
        // filter.
        item {
            Spacer(Modifier.height(12.dp))
        }
        if (state.allChatItems.isNotEmpty()) {
            addChatItems(state.allChatItems, state.chosenChatIds, onChatClicked)
        }
    }
}

/**
 * Top block that stays outside the lazy list. Its bottom corners are clipped to match the top
 * corners of the list card below.
 */
@Composable
private fun FixedSelectedBlockContent(
    searchQuery: String,
    onSearchTextChanged: (String) -> Unit,
    chosenItems: List<FolderItem>,
    onFilterRemoved: (String) -> Unit,
    onChatRemoved: (String) -> Unit,
    defaultIconPainter: Painter,
    chatsLimit: Int,
    showLimitHint: Boolean,
    canCloseScreen: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .clip(
                RoundedCornerShape(
                    bottomStart = DsTheme.radii.small,
                    bottomEnd = DsTheme.radii.small
                )
            )
            .background(DsTheme.colors.backgroundPrimary)
    ) {
        // The hint shows only when the limit is exceeded and canCloseScreen is false. It expands
        // and shrinks from the top, so the search field below moves down and back up with the
        // animation.
        AnimatedVisibility(
            visible = showLimitHint && !canCloseScreen,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DsTheme.spacing.large),
            enter = fadeIn() + expandVertically(expandFrom = Alignment.Top),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            AddChatsCountOverflowNotification(chatsLimit, Modifier.fillMaxWidth())
        }

        // The arguments are passed by position, so their order has to follow DsSearch's parameter
        // order exactly.
        DsSearch(
            searchQuery,
            stringResource(id = R.string.folder_add_chat_find_hint),
            DsSearch.Size.Lg,
            onSearchTextChanged,
            Modifier.padding(
                horizontal = DsTheme.spacing.large,
                vertical = DsTheme.spacing.medium
            ),
            true,
            null,
            KeyboardActions.Default
        )

        // The chip row gets vertical scrolling plus nested scroll, and animateContentSize makes
        // changes in its measured size animate instead of jumping, for example when the first chip
        // appears or the last one is removed.
        FilterAndChatsItemsListContent(
            items = chosenItems,
            onFilterRemoved = onFilterRemoved,
            onChatRemoved = onChatRemoved,
            defaultIconPainter = defaultIconPainter,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .nestedScroll(connection = ScrollConnections.Default)
                .animateContentSize()
        )
    }
}

/**
 * Adds a leading spacer and then one row per filter, keyed by id. Lazy list keys must be unique,
 * so two filters with the same id cannot be shown together.
 */
private fun LazyListScope.addFilterItems(
    items: List<FolderItem.FilterItem>,
    selectedFilters: Set<String>,
    onFilterClicked: (String) -> Unit,
    defaultIconPainter: Painter
) {
    item {
        Spacer(Modifier.height(12.dp))
    }
    itemsIndexed(
        items = items,
        key = { _, item -> item.id }
    ) { index, item ->
        // Only the last filter rounds the bottom corners of the block.
        val isLast = index == items.lastIndex
        val lastItemModifier = if (isLast) {
            Modifier.clip(
                RoundedCornerShape(
                    bottomStart = DsTheme.radii.small,
                    bottomEnd = DsTheme.radii.small
                )
            )
        } else {
            Modifier
        }
        // checked is looked up in selectedFilters by id. The optional clip comes before
        // background, so the last row's background is drawn with rounded bottom corners.
        SelectableFilterListItem(
            item = item,
            checked = selectedFilters.contains(item.id),
            onFilterClicked = onFilterClicked,
            defaultIconPainter = defaultIconPainter,
            modifier = Modifier
                .fillMaxWidth()
                .then(lastItemModifier)
                .background(DsTheme.colors.backgroundPrimary)
                .testTag("folder_add_chats_list_chat_filter")
        )
    }
}

/**
 * Horizontal row of chips for the chosen items, in the order of items, keyed by id.
 */
@Composable
private fun FilterAndChatsItemsListContent(
    items: List<FolderItem>,
    onFilterRemoved: (String) -> Unit,
    onChatRemoved: (String) -> Unit,
    defaultIconPainter: Painter,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // previousIds is remembered outside the effect, so it survives each restart and every run
    // compares against the ids seen by the previous run. It starts empty, so the very first list
    // counts as an addition only if it holds exactly one item.
    var previousIds by remember {
        mutableStateOf<List<String>>(emptyList())
    }
    // Scrolls to a newly selected item when it is added outside of the visible area.
    LaunchedEffect(items) {
        // The effect restarts whenever items is a different list, and each run's snapshotFlow
        // emits the current id list at least once.
        snapshotFlow {
            items.map {
                it.id
            }
        }.collect {
            val old = previousIds
            previousIds = it
            // Example: previous ids [a, b] and new ids [a, c, b] give index 1. If chip 1 is not
            // fully on screen, the row jumps to it.
            val newItemIndex = findNewItemIndex(old, it)
            // Nothing scrolls when the change is not a single addition or when the new chip is
            // already fully visible. scrollToItem jumps without animation.
            if (newItemIndex != null && !listState.layoutInfo.isItemVisible(newItemIndex)) {
                listState.scrollToItem(newItemIndex)
            }
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
            horizontal = DsTheme.spacing.large,
            vertical = DsTheme.spacing.small
        ),
        horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.small),
    ) {
        // Keys by id keep each chip's composition attached to its item when others are added or
        // removed before it.
        items(
            items = items,
            key = { item -> item.id }
        ) { item ->
            SelectedItemChip(
                item = item,
                onFilterRemoved = onFilterRemoved,
                defaultIconPainter = defaultIconPainter,
                onChatRemoved = onChatRemoved
            )
        }
    }
}

// A chip of one chosen filter or chat: its picture and name with a clear icon; a tap on it takes the
// item out of the selection (filters through onFilterRemoved, chats through onChatRemoved).
@Composable
private fun SelectedItemChip(
    item: FolderItem,
    onFilterRemoved: (String) -> Unit,
    defaultIconPainter: Painter,
    onChatRemoved: (String) -> Unit,
) {
    // Every item that is not a filter goes through onChatRemoved, whatever chat variant it is.
    val onRemove = {
        if (item is FolderItem.FilterItem) onFilterRemoved(item.id) else onChatRemoved(item.id)
    }
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(DsTheme.radii.small))
            .background(DsTheme.colors.backgroundSecondary)
            .tapClickable(onRemove)
            .padding(horizontal = DsTheme.spacing.small, vertical = DsTheme.spacing.xs)
            .testTag("folder_add_chats_selected_chip"),
        horizontalArrangement = Arrangement.spacedBy(DsTheme.spacing.xs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The when draws the leading picture and also yields the label. Saved and hidden chats
        // draw no picture, only their string-resource label.
        val name = when (item) {
            is FolderItem.FilterItem -> {
                // The filter's avatarUri is loaded with defaultIconPainter supplied through both
                // lambdas. Unlike the filter row, the chip calls this even when the URI is empty.
                Image(
                    painter = rememberImagePainter(item.avatarUri, { defaultIconPainter }, { defaultIconPainter }),
                    contentDescription = null,
                    modifier = Modifier.size(DsTheme.sizes.iconSmall)
                )
                item.name
            }
            is FolderItem.RegularChatItem -> {
                DsAvatar(
                    avatar = AvatarSpec.Image(rememberDrawablePainter(item.avatar)),
                    size = DsAvatar.Size.M16,
                    form = if (item.needSquareAvatar) DsAvatar.Form.Square else DsAvatar.Form.Circle
                )
                // A null chat name shows as empty text.
                item.chatName.orEmpty()
            }
            is FolderItem.SavedMessagesChatItem -> stringResource(id = R.string.messaging_saved_messages_chat)
            is FolderItem.HiddenChatItem -> stringResource(id = R.string.unavailable_chat)
        }
        // The label is limited to one line, so long names do not grow the chip's height.
        Text(text = name, style = DsTheme.typography.bodyMdRegular, color = DsTheme.colors.textPrimary, maxLines = 1)
        Icon(
            imageVector = DsTheme.icons.CloseCircleSolidSm,
            contentDescription = null,
            modifier = Modifier.size(DsTheme.sizes.iconSmall),
            tint = DsTheme.colors.textSecondary
        )
    }
}

// Returns the position of the single id added to the list, or null if the change is not one addition.
private fun findNewItemIndex(oldIds: List<String>, newIds: List<String>): Int? {
    // Only a list exactly one longer than the old one is considered. Removals, same-size changes
    // and two additions at once all give null.
    if (newIds.size != oldIds.size + 1) {
        return null
    }
    // The first id not found in the old list is taken. For old [a, b] and new [a, c, b] that id is
    // c.
    val addedId = newIds.firstOrNull { it !in oldIds } ?: return null
    val index = newIds.indexOf(addedId)
    return if (index >= 0) index else null
}

// True only when the item is fully inside the viewport.
private fun LazyListLayoutInfo.isItemVisible(index: Int): Boolean {
    // An index that is not in visibleItemsInfo is off screen, so the result is false.
    val itemInfo = visibleItemsInfo.firstOrNull { it.index == index } ?: return false
    // Example: with a viewport from 0 to 300, an item at offset 250 with size 80 ends at 330,
    // which is past 300. It counts as not visible, so the row scrolls.
    return itemInfo.offset >= viewportStartOffset &&
        itemInfo.offset + itemInfo.size <= viewportEndOffset
}

/**
 * Filter row with an image, the filter name and a checkbox. The checkbox callback, tapClickable
 * and DsListItem's onClick each report the same filter id.
 */
@Composable
internal fun SelectableFilterListItem(
    item: FolderItem.FilterItem,
    checked: Boolean,
    onFilterClicked: (String) -> Unit,
    defaultIconPainter: Painter,
    modifier: Modifier = Modifier
) {
    // The leading slot uses the theme's small radius, and the image is drawn at the regular icon
    // size.
    val leading = StartSlot.Image2(DsTheme.radii.small) {
        // With an empty avatarUri, nothing is drawn in the leading slot, not even the default icon.
        if (item.avatarUri.isNotEmpty()) {
            Image(
                painter = rememberImagePainter(
                    item.avatarUri,
                    { defaultIconPainter },
                    { defaultIconPainter }
                ),
                contentDescription = null,
                modifier = Modifier.size(DsTheme.sizes.icon)
            )
        }
    }
    val title = TextBase.StyledText(item.name)
    val checkboxState = if (checked) DsCheckbox.State.Selected else DsCheckbox.State.Unselected
    // The new value the checkbox passes in is ignored. The row only reports the id and relies on
    // the caller to flip the selection and recompose with a new checked value.
    val trailing = ControlConfig.CheckboxConfig(checkboxState, true) { _ -> onFilterClicked(item.id) }
    DsListItem(
        title = title,
        startSlot = leading,
        modifier = modifier
            .fillMaxWidth()
            .tapClickable { onFilterClicked(item.id) },
        endSlot = trailing,
        onClick = { onFilterClicked(item.id) }
    )
}

/**
 * Row for an unavailable chat. It receives no item data, only checked and a callback with no
 * arguments, and shows a fixed avatar from createHiddenChatAvatar with a string-resource title.
 */
@Composable
internal fun SelectableHiddenListItem(
    checked: Boolean,
    onChatClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val leading = StartSlot.Avatar2(createHiddenChatAvatar(), Fill.DefaultFill)
    val title = TextBase.StyledText(stringResource(id = R.string.unavailable_chat))
    val checkboxState = if (checked) DsCheckbox.State.Selected else DsCheckbox.State.Unselected
    val trailing = ControlConfig.CheckboxConfig(checkboxState, true) { _ -> onChatClicked() }
    DsListItem(
        title = title,
        startSlot = leading,
        modifier = modifier
            .fillMaxWidth()
            .tapClickable { onChatClicked() },
        endSlot = trailing
    )
}

/**
 * Row for an ordinary chat. The avatar is drawn at size M24, square or circle according to
 * needSquareAvatar.
 */
@Composable
internal fun SelectableRegularListItem(
    item: FolderItem.RegularChatItem,
    checked: Boolean,
    onChatClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val leading = StartSlot.Image2 {
        DsAvatar(
            avatar = AvatarSpec.Image(rememberDrawablePainter(item.avatar)),
            fill = Fill.DefaultFill,
            size = DsAvatar.Size.M24,
            form = if (item.needSquareAvatar) DsAvatar.Form.Square else DsAvatar.Form.Circle
        )
    }
    // A null chat name becomes an empty title rather than a missing one.
    val title = TextBase.StyledText(item.chatName ?: "")
    val checkboxState = if (checked) DsCheckbox.State.Selected else DsCheckbox.State.Unselected
    val trailing = ControlConfig.CheckboxConfig(checkboxState, true) { _ -> onChatClicked() }
    DsListItem(
        title = title,
        startSlot = leading,
        modifier = modifier
            .fillMaxWidth()
            .tapClickable { onChatClicked() },
        endSlot = trailing
    )
}

/**
 * Row for the saved-messages chat. Unlike the other chat rows, taps go through DsListItem's
 * onClick instead of tapClickable, and it adds no fillMaxWidth of its own.
 */
@Composable
internal fun SelectableSavedChatListItem(
    checked: Boolean,
    onChatClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon drawable is loaded through DrawableLoader with the current composition context and
    // wrapped in a painter remembered across recompositions.
    val avatarContent = AvatarSpec.Image(
        rememberDrawablePainter(
            DrawableLoader.getDrawable(LocalContext.current, R.drawable.msg_ic_saved_messages)
        )
    )
    val leading = StartSlot.Avatar2(avatarContent, Fill.DefaultFill, size = DsAvatar.Size.M24)
    val title = TextBase.StyledText(stringResource(id = R.string.messaging_saved_messages_chat))
    val checkboxState = if (checked) DsCheckbox.State.Selected else DsCheckbox.State.Unselected
    val trailing = ControlConfig.CheckboxConfig(checkboxState, true) { _ -> onChatClicked() }
    DsListItem(
        title = title,
        startSlot = leading,
        modifier = modifier,
        endSlot = trailing,
        onClick = { onChatClicked() }
    )
}

@Composable
private fun SelectedChatListEmptyContent(modifier: Modifier = Modifier) {
    // Empty-state card that fills the remaining space. It is clipped at the top corners like the
    // list it replaces, with the same primary background.
    DsEmpty(
        stringResource(id = R.string.folder_add_chat_empty_query_title),
        stringResource(id = R.string.folder_add_chat_empty_query_description),
        modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(
                    topStart = DsTheme.radii.small,
                    topEnd = DsTheme.radii.small
                )
            )
            .background(DsTheme.colors.backgroundPrimary)
    )
}

/**
 * Adds a leading spacer and then one row per chat, keyed by id. As with filters, ids must be
 * unique within the list.
 */
private fun LazyListScope.addChatItems(
    items: List<FolderItem.ChatItem>,
    chosenChatIds: Set<String>,
    onChatClicked: (String) -> Unit
) {
    item {
        Spacer(Modifier.height(12.dp))
    }

    items(
        items = items,
        key = { item -> item.id }
    ) { item ->
        ChatListItem(
            item = item,
            chosenChatIds = chosenChatIds,
            onChatClicked = onChatClicked
        )
    }
}

// Invokes onClick for each completed tap on the element.
private fun Modifier.tapClickable(onClick: () -> Unit): Modifier =
    pointerInput(onClick) {
        // pointerInput is keyed on onClick, so passing a new lambda restarts this gesture loop.
        // Within a loop, each gesture is handled from its first down to its end.
        awaitEachGesture {
            // requireUnconsumed = false lets the tap start even if a child, such as the checkbox,
            // has already consumed the down event.
            awaitFirstDown(requireUnconsumed = false)
            // waitForUpOrCancellation returns null when the gesture is cancelled, consumed or
            // leaves the element's bounds, so drags and scrolls that start here do not fire
            // onClick.
            if (waitForUpOrCancellation() != null) {
                onClick()
            }
        }
    }
