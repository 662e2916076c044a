package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color

/** An entry of the edit menu ([DsEditMenu]). */
sealed interface DsEditAction {
    /**
     * A tappable entry: its [title], its start slot and trailing mode, its tint (the theme's
     * content colour when null) and how many lines its title takes.
     */
    data class ActionEntry(
        val title: String,
        val onClick: () -> Unit,
        val startSlot: ChatProfileAction = ChatProfileAction.NoneSlot,
        val trailing: TrailingMode = TrailingMode.None,
        val tint: Color? = null,
        val maxLines: Int = 1,
    ) : DsEditAction
}
