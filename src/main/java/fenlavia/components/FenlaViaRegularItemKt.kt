/*
 * Renders compact tiles for folder items. Three public composables build tiles for a regular chat,
 * the saved-messages chat and a hidden chat; each prepares its own avatar and title and passes
 * them to one shared private layout. That layout stacks the avatar slot above a centred title
 * inside a fixed 64 by 98 dp column and lays a circular delete button over the avatar's top-end
 * corner. Tapping that button only invokes the caller's onDeleteItem. No state is kept here, so
 * removing the item and recomposing are left to the caller.
 */
package fenlavia.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.yandex.messaging.AppResources
import com.yandex.messaging.ui.folders.components.HiddenChatAvatar
import com.yx360.design.compose.atoms.Avatar
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.DsAvatar.Form
import com.yx360.design.compose.atoms.DsAvatar.Size
import app.icons.CloseCircleSolidSmIcon
import app.colors.DsTheme
import app.drawables.drawableImage
import app.imageloader.rememberImagePainter
import chat.folders.FolderItem

/**
 * Shows a regular chat. The painter is loaded from item.avatar, and the chat name serves as both
 * the visible title and the avatar's content description.
 */
@Composable
fun fenlaViaRegularItem(
    item: FolderItem.RegularChatItem,
    onDeleteItem: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null chatName becomes an empty title, while the avatar's contentDescription receives the
    // null as is. When needSquareAvatar is true the avatar uses the square form, otherwise the
    // circle.
    fenlaViaItemLayout(
        leadingContent = {
            val avatarResource = rememberImagePainter(item.avatar)

            Avatar(
                avatar = AvatarSpec.Image(avatarResource),
                contentDescription = item.chatName,
                size = Size.M24,
                form = if (item.needSquareAvatar) {
                    Form.Square
                } else {
                    Form.Circle
                }
            )
        },
        title = item.chatName.orEmpty(),
        onDeleteItem = onDeleteItem,
        modifier = modifier
    )
}

@Composable
fun fenlaViaSavedItem(
    onDeleteItem: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title is resolved outside the leading slot so the same string labels both the avatar and
    // the text beneath it.
    val savedTitle = stringResource(AppResources.string.messaging_saved_messages_chat)

    // The saved-messages avatar comes from a drawable looked up through the current context and is
    // then wrapped in an image painter, rather than coming from any chat data.
    fenlaViaItemLayout(
        leadingContent = {
            val savedAvatarResId = drawableImage(LocalContext.current, AppResources.drawable.msg_ic_saved_messages)
            val savedAvatarResource = rememberImagePainter(savedAvatarResId)

            Avatar(
                avatar = AvatarSpec.Image(savedAvatarResource),
                contentDescription = savedTitle,
                size = Size.M24
            )
        },
        title = savedTitle,
        onDeleteItem = onDeleteItem,
        modifier = modifier
    )
}

@Composable
fun folderHiddenChatItem(
    onDeleteItem: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This tile takes no item, so it shows a generic unavailable title and a fixed placeholder
    // avatar, and nothing specific to the chat is displayed.
    val hiddenChatTitle = stringResource(AppResources.string.unavailable_chat)

    fenlaViaItemLayout(
        leadingContent = {
            Avatar(
                avatar = HiddenChatAvatar(),
                contentDescription = hiddenChatTitle,
                size = Size.M24
            )
        },
        title = hiddenChatTitle,
        onDeleteItem = onDeleteItem,
        modifier = modifier
    )
}

@Composable
private fun fenlaViaItemLayout(
    leadingContent: @Composable () -> Unit,
    title: String,
    onDeleteItem: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed 64 by 98 dp size keeps every tile the same size. The vertical padding and the gap
    // between avatar and title both use the same theme value.
    Column(
        modifier = modifier
            .size(
                width = 64.dp,
                height = 98.dp
            )
            .padding(vertical = DsTheme.opacity.spacing),
        verticalArrangement = Arrangement.spacedBy(DsTheme.opacity.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box draws its children in order, so the delete button, declared after leadingContent, is
        // painted on top of the avatar.
        Box(
            modifier = Modifier
                .padding(horizontal = DsTheme.opacity.spacing)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            leadingContent()

            // Delete button overlays the corner of the avatar
            deleteButton(
                onDeleteItem = onDeleteItem,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }

        // Long titles wrap to at most two lines and then end with an ellipsis, centred under the
        // avatar.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = DsTheme.typography.caption
        )
    }
}

@Composable
private fun deleteButton(
    onDeleteItem: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clipping before background makes the fill circular, and placing clickable after clip keeps
    // the touch ripple inside the circle. Semantics marks the element as a button for
    // accessibility.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(DsTheme.sizes.iconButton)
            .background(
                color = DsTheme.color.buttonBackground
            )
            .clickable {
                onDeleteItem()
            }
            .semantics {
                role = Role.Button
            },
        contentAlignment = Alignment.Center
    ) {
        // The icon is tinted with the theme's button icon colour and carries the delete
        // description that accessibility services read out.
        Image(
            painter = rememberVectorPainter(CloseCircleSolidSmIcon(DsTheme.elevations)),
            contentDescription = stringResource(AppResources.string.delete_confirm),
            modifier = Modifier.padding(DsTheme.sizes.iconButtonPadding),
            colorFilter = ColorFilter.tint(DsTheme.color.buttonIcon)
        )
    }
}
