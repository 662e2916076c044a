package com.yx360.design.compose.atoms

object DsAvatar {
    /**
     * Outline shape of the avatar.
     */
    enum class Form {
        Circle,
        Square
    }
}
