package com.yx360.design.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DsAvatar {
    /**
     * Outline shape of the avatar.
     */
    enum class Form {
        Circle,
        Square
    }

    /**
     * Avatar sizes, each named by its side in dp.
     */
    enum class Size(val value: Dp) {
        M12(12.dp),
        M13(13.dp),
        M16(16.dp),
        M20(20.dp),
        M24(24.dp),
        M28(28.dp),
        M36(36.dp),
        M40(40.dp),
    }
}
