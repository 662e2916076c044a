package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.ui.unit.Dp
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsHeading
import app.colors.DsBorderWidth

/**
 * The profile account selector's sizes (DsProfileAccountSelector, DsProfileAccountsSlider): the
 * centred avatar's, the other avatars', the gap between them and the heading under them.
 */
object DsProfileAccountSelector {
    enum class Size(
        val selectedAvatarSize: DsAvatar.Size,
        val avatarSize: DsAvatar.Size,
        val avatarSpacing: Dp,
        val headingSize: DsHeading.Size,
    ) {
        Md(DsAvatar.Size.M40, DsAvatar.Size.M28, DsBorderWidth.m, DsHeading.Size.Md),
    }
}
