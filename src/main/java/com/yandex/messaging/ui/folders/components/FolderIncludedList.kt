/*
 * Shows the items included in a folder as a lazily built column in which each FolderItem becomes a
 * design-system row with no end control. FolderIncludedList makes one vector placeholder painter
 * and passes it to every filter row. Chat items go to ChatListItem, which picks a row for saved
 * messages, regular chats or hidden chats. Filter rows load their image from a URI, while chat
 * rows draw a drawable-based or design-system avatar.
 */
package com.yandex.messaging.ui.folders.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.accompanist.drawablepainter.rememberDrawablePainter as rememberAvatarPainter
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.utils.ScrollConnections
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.Fill
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import app.imageloader.DrawableLoader
import chat.folders.FolderItem
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.icons.HashOutlineSmRegular
import app.icons.theme.Defaults
import imageloader2.rememberImagePainter
import app.colors.DsSpacing
import app.colors.DsTheme2

@Composable
private fun ChatListItem(item: FolderItem.ChatItem) {
    // Each chat kind has its own row. A hidden chat shows a fixed unavailable-chat title and a
    // generic avatar, so no name or image from the item is shown.
    when (item) {
        is FolderItem.SavedMessagesChatItem -> SavedMessagesChatListItem()
        is FolderItem.RegularChatItem -> RegularChatListItem(item)
        is FolderItem.HiddenChatItem -> DsListItem(
            startSlot = StartSlot.Avatar2(
                avatar = createHiddenChatAvatar(),
                style = Fill.DefaultFill
            ),
            title = TextBase.StyledText(stringResource(R.string.unavailable_chat)),
            endSlot = ControlConfig.NoneConfig
        )
    }
}

@Composable
private fun FilterListItem(
    item: FolderItem.FilterItem,
    placeholder: Painter,
    modifier: Modifier = Modifier
) {
    // The shared placeholder is given as both placeholder and fallback, so the hash icon stands in
    // for the avatar in either case. The image is drawn at the theme's icon size inside a slot
    // rounded by space12.
    val startSlot = StartSlot.Image2(
        rounding = DsSpacing.space12,
        content = {
            Image(
                painter = rememberImagePainter(
                    model = item.avatarUri,
                    placeholder = { placeholder },
                    fallback = { placeholder },
                ),
                contentDescription = null,
                modifier = Modifier.size(DsTheme2.sizes.icon)
            )
        }
    )

    DsListItem(
        title = TextBase.StyledText(item.name),
        startSlot = startSlot,
        modifier = modifier,
        endSlot = ControlConfig.NoneConfig
    )
}

@Composable
internal fun FolderIncludedList(
    listItems: List<FolderItem>,
    modifier: Modifier = Modifier
) {
    // The placeholder is remembered once here and handed to every filter row, so rows do not each
    // build their own vector painter.
    val placeholder = rememberVectorPainter(Defaults.INSTANCE.HashOutlineSmRegular)

    // The nested scroll connection lets this list take part in scrolling with an enclosing
    // scrollable container.
    LazyColumn(
        modifier = modifier.nestedScroll(ScrollConnections.Default),
    ) {
        // Keying by id ties each row's state to its item when the list changes. Ids must be
        // unique, because LazyColumn rejects duplicate keys.
        items(
            items = listItems,
            key = { it.id }
        ) { item ->
            when (item) {
                is FolderItem.FilterItem -> FilterListItem(item, placeholder)
                is FolderItem.ChatItem -> ChatListItem(item)
            }
        }
    }
}

@Composable
private fun RegularChatListItem(
    item: FolderItem.RegularChatItem,
    modifier: Modifier = Modifier
) {
    val startSlot = StartSlot.Image2(
        content = {
            // A 24dp avatar, square for chats that ask for it and round otherwise.
            Image(
                painter = rememberAvatarPainter(item.avatar),
                contentDescription = null,
                modifier = Modifier
                    .size(DsTheme2.sizes.size24)
                    .clip(if (item.needSquareAvatar) RoundedCornerShape(DsSpacing.space12) else CircleShape)
            )
        }
    )
    // A null chat name becomes an empty title instead of failing.
    DsListItem(
        title = TextBase.StyledText(item.chatName.orEmpty()),
        startSlot = startSlot,
        modifier = modifier,
        endSlot = ControlConfig.NoneConfig
    )
}

@Composable
private fun SavedMessagesChatListItem(
    modifier: Modifier = Modifier
) {
    // The drawable is looked up with the current context on every composition, then wrapped in a
    // remembered drawable painter.
    val savedMessagesAvatar = DrawableLoader.getDrawable(
        LocalContext.current,
        R.drawable.msg_ic_saved_messages
    )
    val startSlot = StartSlot.Avatar2(
        avatar = AvatarSpec.Image(
            avatar = rememberAvatarPainter(savedMessagesAvatar),
        ),
        style = Fill.DefaultFill
    )
    // The title always comes from a string resource rather than from the chat's own data.
    DsListItem(
        title = TextBase.StyledText(stringResource(R.string.messaging_saved_messages_chat)),
        startSlot = startSlot,
        modifier = modifier,
        endSlot = ControlConfig.NoneConfig
    )
}
