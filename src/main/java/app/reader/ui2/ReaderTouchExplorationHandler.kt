/*
 * Tracks whether touch exploration is on and routes screen-reader clicks from the reader web view
 * to handlers. touchExplorationState registers an AccessibilityManager listener only while it has
 * subscribers, and it starts from the current setting. Construction starts collecting
 * JsCallback.onScreenReaderClick in the injected scope. Each result is mapped to a touch action
 * and offered to the loader, footnotes, links and finally images, in that order.
 */
package app.reader.ui2

import accessibility.TouchExplorationStateProvider
import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.platform.AccessibilityUtils
import app.reader.image.ImageDisplayManager
import app.reader.loading.ReaderLoader
import app.reader.touch.TouchResultHandler
import com.lanvivan.feature.reader2.footnote.FootnoteStateHolder
import com.lanvivan.feature.reader2.webview.callback.JsCallback
import com.lanvivan.feature.reader2.webview.model.js.JsTouchResultMapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal class ReaderTouchExplorationHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val jsCallback: JsCallback,
    private val coroutineScope: CoroutineScope,
    private val loadingManager: Provider<ReaderLoader>,
    private val footnoteManager: FootnoteStateHolder,
    private val linkManager: TouchResultHandler,
    private val imageManager: ImageDisplayManager
) : TouchExplorationStateProvider {

    private val accessibilityManager: AccessibilityManager = AccessibilityUtils.getAccessibilityManager(context)

    // Follows the system touch exploration setting for as long as the listener stays registered.
    override val touchExplorationState: StateFlow<Boolean> = callbackFlow {
        // The listener is a plain callback that cannot suspend, so it uses trySend rather than
        // send.
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
            trySend(isEnabled)
        }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        // awaitClose keeps the flow open until WhileSubscribed cancels it after the last
        // subscriber leaves, and then it unregisters the listener. The last value is kept, and
        // before any event that value is the setting read at construction.
        awaitClose { accessibilityManager.removeTouchExplorationStateChangeListener(listener) }
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        accessibilityManager.isTouchExplorationEnabled
    )

    /**
     * Collection starts as soon as the object is built, and it runs for the life of coroutineScope
     * whether or not touchExplorationState has subscribers.
     */
    init {
        registerScreenReaderClicks()
    }

    /**
     * The loader is obtained from its Provider on each click rather than once at construction.
     */
    private fun registerScreenReaderClicks() {
        jsCallback
            .onScreenReaderClick
            .onEach { result ->
                val action = JsTouchResultMapper.toJsTouchAction(result)

                // The first handler that consumes the touch wins; images are the fallback.
                if (loadingManager.get().handleCommand(action)) {
                    return@onEach
                }

                if (footnoteManager.handleTouch(action)) {
                    return@onEach
                }

                if (linkManager.handleTouchResult(action)) {
                    return@onEach
                }

                // This line is reached only when the loader, footnote and link handlers have all
                // returned false.
                imageManager.shouldShow(action)

            }.launchIn(coroutineScope)
    }
}
