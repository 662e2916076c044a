/*
 * Hosts the Compose navigation bar inside a classic Android view hierarchy. The bar's state sits
 * in Compose snapshot state, so assigning `state` from View code recomposes `Content`. The state,
 * the callbacks and the `events` channel are all handed to MainNavBarContent, and
 * `requestLayoutCoordinates` puts a message on that channel from the view's lifecycle coroutine
 * scope.
 */
package com.lanvivan.app.main.view.navbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.theme.LanvivanTheme

class MainNavBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attributeSet, defStyleAttr) {
    private val stateHolder = mutableStateOf<MainNavBarState?>(null)
    var state: MainNavBarState?
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    /**
     * This is a plain field, not snapshot state, so replacing it does not by itself trigger
     * recomposition. The content picks up the new callbacks on the next recomposition.
     */
    var callbacks: NavCallbacks = NavCallbacks.noOp

    /**
     * A default `Channel()` is rendezvous: each `send` suspends until the content side receives
     * the message.
     */
    private val events = Channel<RequestMessages>()

    init {
        // This only runs in the layout editor preview. It seeds a sample five-item bar with AI
        // selected, so the preview has something to draw.
        if (isInEditMode) {
            val aiItem = MainNavBarState.NavItem.Ai
            val profileItem = MainNavBarState.NavItem.Profile()

            state = MainNavBarState(
                visibleItems = listOf(
                    MainNavBarState.NavItem.TabItem.MyBooks,
                    MainNavBarState.NavItem.TabItem.Library,
                    aiItem,
                    MainNavBarState.NavItem.TabItem.Search,
                    profileItem,
                ),
                selectedItem = aiItem,
                aiRebrandingEnabled = true,
            )
        }
    }

    @Composable
    override fun Content() {
        LanvivanTheme {
            // While `state` is null, nothing is composed inside the theme and the bar stays empty.
            state?.let { state ->
                MainNavBarContent(state, events, callbacks)
            }
        }
    }

    fun requestLayoutCoordinates(
        index: Int,
        onReceived: (LayoutCoordinates?) -> Unit,
    ) {
        // If the view has no lifecycle owner, for example before it is attached, the chain yields
        // null. The request is then dropped and `onReceived` is never called.
        findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.launch {
                // Suspends until a receiver takes the message. If the lifecycle scope is cancelled
                // first, the request is lost.
                events.send(
                    RequestMessages.RequestLayoutCoordinatesForIndex(index, onReceived)
                )
            }
    }
}
