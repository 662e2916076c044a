package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.vector.ImageVector

/** A menu entry's start slot: an icon, or nothing. */
sealed class ChatProfileAction {
    data class IconSlot(val icon: ImageVector) : ChatProfileAction()

    data object NoneSlot : ChatProfileAction()
}
