/*
 * Builds one contact row from a ContactItem, and whether userId is null decides the row's look and
 * behaviour. With a userId, the row collects an avatar from getUserAvatar, shows no end control
 * and reports ContactClicked on tap. Without one, it shows initials and an invite button that
 * sends PermissionRequested, and it has no click handler. All events go through the caller's
 * onAction.
 */
package com.yandex.messaging.phonecontacts.component

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.yandex.messaging.R as AppResources
import app.di.avatar.initials
import phonecontacts.ContactItem
import phonecontacts.ContactListEvent
import com.yx360.design.compose.atoms.AvatarSpec
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.Fill
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import kotlinx.coroutines.flow.Flow

@Composable
fun ContactListItem(
    state: ContactItem,
    onAction: (ContactListEvent) -> Unit,
    getUserAvatar: (userId: String) -> Flow<Drawable?>,
    modifier: Modifier = Modifier,
) = DsListItem(
    modifier = modifier,
    startSlot = state.toAvatarSlot(getUserAvatar),
    title = TextBase.StyledText(state.displayName),
    onClick = state.createItemClickAction(onAction),
    endSlot = state.toEndSlot(onAction),
)

@Composable
private fun ContactItem.toAvatarSlot(getUserAvatar: (userId: String) -> Flow<Drawable?>): StartSlot {
    // Keeps the latest avatar emitted for this contact's user, if it has one
    val avatarDrawable by produceState<Drawable?>(initialValue = null, key1 = userId) {
        // Nothing is collected for contacts without a user. produceState restarts this collection
        // whenever userId changes.
        userId?.let { id ->
            getUserAvatar(id).collect { value = it }
        }
    }

    // The order of the checks matters because a user-less contact always gets initials. A contact
    // with a user shows its image once the flow emits a non-null drawable, and the default avatar
    // until then or when the flow emits null.
    val avatarSpec = when {
        userId == null -> AvatarSpec.OnlyName(displayName.initials())
        // The `!!` is needed because a delegated property can't be smart-cast. The null check on
        // the line before guarantees it holds.
        avatarDrawable != null -> AvatarSpec.Image(rememberDrawablePainter(avatarDrawable!!))
        else -> AvatarSpec.Default
    }

    return StartSlot.Avatar2(
        avatar = avatarSpec,
        style = Fill.DefaultFill,
    )
}

@Composable
private fun ContactItem.toEndSlot(onAction: (ContactListEvent) -> Unit): ControlConfig = if (userId == null) {
    ControlConfig.ButtonConfig(
        title = stringResource(id = AppResources.string.contact_list_invite_button),
        variant = DsButton.Style.Neutral,
        size = DsButton.Size.Md,
        onClick = { onAction(ContactListEvent.PermissionRequested) }
    )
} else {
    ControlConfig.NoneConfig
}

/**
 * A null userId returns null, so no click handler is supplied. For userId "42", the returned
 * lambda sends ContactClicked("42").
 */
private fun ContactItem.createItemClickAction(onAction: (ContactListEvent) -> Unit): (() -> Unit)? = userId?.let {
    {
        onAction(ContactListEvent.ContactClicked(it))
    }
}
