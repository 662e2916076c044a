/*
 * Hosts a Compose list item inside a classic view and keeps it in step with the item's download
 * state. Setting initialItem restarts a flow. The flow first emits a state built directly from the
 * item, then forwards updates from the snippet list component. Each value it yields is passed to
 * the subclass's renderItem inside the app theme chosen by readerThemeId. Both properties are
 * backed by Compose state, so changing either one recomposes the view.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.AbstractComposeView
import com.lanvivan.core.ui.compose.components.snippets.list.SnippetItemWithDownloadState
import com.lanvivan.injection.AppEntryPoint
import app.download.ui.DownloadState
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import model.Identifiable
import reader.theme.resolveReaderThemeColorsById
import theme.ProvideAppTheme

abstract class BaseListItem<T : Identifiable>(context: Context, attrs: AttributeSet? = null)
    : AbstractComposeView(context, attrs) {

    /**
     * Held as Compose state so that snapshotFlow in Content sees each new assignment to
     * initialItem.
     */
    private val initialItemState = mutableStateOf<Identifiable?>(null)

    /**
     * Read during composition, so assigning readerThemeId re-themes the item already on screen.
     */
    private val readerThemeIdState = mutableIntStateOf(0)

    protected var initialItem: Identifiable?
        get() = initialItemState.value
        set(value) {
            initialItemState.value = value
        }

    var readerThemeId: Int
        get() = readerThemeIdState.intValue
        set(value) {
            readerThemeIdState.intValue = value
        }

    /**
     * Resolved once, at construction, from the entry point reachable through the given context.
     */
    private val itemSource = AppEntryPoint.fromContext(context).getSnippetListComponent()

    @Composable
    protected abstract fun renderItem(item: T, downloadState: DownloadState)

    @Composable
    override fun Content() {
        // Built synchronously so the first frame already shows the item instead of waiting for the
        // flow; stays null if no item is set yet.
        val initialValue = initialItem?.let { SnippetItemWithDownloadState.createFor(it) }

        // remember has no keys, so one flow lives for the whole composition; flatMapLatest cancels
        // the previous item's observation whenever initialItem changes.
        val snippetItem by remember {
            snapshotFlow { initialItem }
                .flatMapLatest { item ->
                    item?.let { current ->
                        flow {
                            val initial = SnippetItemWithDownloadState.createFor(current)
                            // Emitting the locally built state first means the UI does not wait
                            // for observeItemState to produce its first value.
                            emit(initial)

                            emitAll(itemSource.observeItemState(current))
                        }
                    } ?: flowOf<SnippetItemWithDownloadState?>(null)
                }
        }.collectAsStateWithLifecycle(initialValue = initialValue)

        // Nothing is drawn while the item is null. The cast is unchecked at runtime, so
        // initialItem must only ever be given a T.
        snippetItem?.let { (item, downloadState) ->
            ProvideAppTheme(theme = readerThemeId.resolveReaderThemeColorsById()) {
                @Suppress("UNCHECKED_CAST")
                renderItem(item = item as T, downloadState = downloadState)
            }
        }
    }
}
