package com.yx360.design.compose.atoms.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsButton

/**
 * The top bar's model: its title, its slots and the scroll behaviour that recolours it.
 */
object DsTopBar {

    /** Height of the bar's content row, below the status bar insets. */
    val height: Dp = 56.dp

    sealed interface TopBarTitle {
        sealed interface Title : TopBarTitle {
            data object NoTitle : Title

            /** A title with an optional small slot after it. */
            data class TitleValue(
                val title: String,
                val slot: NavigationAction = NavigationAction.NoNavigation,
            ) : Title
        }
    }

    /** What one slot of the bar shows: nothing, an icon or a button. */
    sealed interface NavigationAction {
        data object NoNavigation : NavigationAction

        data class Icon(
            val painter: Painter,
            val contentDescription: String? = null,
            val onClick: (() -> Unit)? = null,
            val tint: Color? = null,
        ) : NavigationAction

        data class Button(
            val text: String,
            val onClick: () -> Unit,
            val style: DsButton.Style = DsButton.Style.Brand,
            val isFilled: Boolean = false,
            val leadingIcon: Painter? = null,
            val trailingIcon: Painter? = null,
            val contentDescription: String? = null,
            val isLoading: Boolean = false,
        ) : NavigationAction
    }

    /**
     * Follows the nested scroll of the content under the bar and keeps the last direction it moved.
     */
    @Stable
    class ScrollBehavior(val state: State) {

        val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                // Content moving up under the finger (negative y) means the list scrolls down.
                when {
                    consumed.y < 0f -> state.lastScrollDirection = State.LastScrollDirection.Down
                    consumed.y > 0f -> state.lastScrollDirection = State.LastScrollDirection.Up
                }
                return Offset.Zero
            }
        }

        @Stable
        class State(initial: LastScrollDirection = LastScrollDirection.None) {
            var lastScrollDirection: LastScrollDirection by mutableStateOf(initial)

            enum class LastScrollDirection { Up, Down, None }

            companion object {
                val Saver: Saver<State, String> = Saver(
                    save = { it.lastScrollDirection.name },
                    restore = { State(LastScrollDirection.valueOf(it)) },
                )
            }
        }
    }

    /** A scroll behaviour whose state survives configuration changes. */
    @Composable
    fun scrollBehavior(): ScrollBehavior {
        val state = rememberSaveable(saver = ScrollBehavior.State.Saver) { ScrollBehavior.State() }
        return remember(state) { ScrollBehavior(state) }
    }
}
