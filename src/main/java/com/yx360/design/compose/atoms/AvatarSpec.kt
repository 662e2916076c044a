/*
 * Models the three ways an avatar can be given: a painter image, a name with optional uid and
 * colors, or a data-free default.
 */
package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Avatar 표시 타입
 */
sealed class AvatarSpec {
    data class Image(val avatar: Painter) : AvatarSpec()
    data class OnlyName(
        val name: String,
        val uid: Long? = null,
        val color: Color? = null,
        val textColor: Color? = null
    ) : AvatarSpec()
    data object Default : AvatarSpec()
}
