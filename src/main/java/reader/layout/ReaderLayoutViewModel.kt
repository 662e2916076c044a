/*
 * Holds the reader's screen configuration, bottom inset and a reported size as state flows and
 * derives layout values from them. The setters write the mutable flows, and screenConfigShared and
 * mergedScreenConfig recompute whenever an input changes. Both derived flows wait for a non-null
 * config, and mergedScreenConfig also waits for an inset, so setConfigState (and setInsetState)
 * must run before they emit. The fullscreen preference is exposed inverted as a StateFlow.
 */
package reader.layout

import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.dpToPx
import com.lanvivan.core.ui.utils.pxToDp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import javax.inject.Inject
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ReaderLayoutViewModel @Inject constructor(
    private val preferences: ReaderPreferences,
    private val scope: CoroutineScope
) {
    /**
     * Null until setConfigState runs; readers filter nulls, so nothing derived from it emits
     * before then.
     */
    private val configState = MutableStateFlow<ScreenConfig?>(null)
    fun setConfigState(screenConfig: ScreenConfig) {
        configState.value = screenConfig
    }

    private val insetState = MutableStateFlow<Int?>(null)
    fun setInsetState(bottom: Int) {
        insetState.value = bottom
    }

    val insetFlow: StateFlow<Int?> = insetState.asStateFlow()

    /**
     * Starts at 0, so until a size is reported the maxima below fall back to the safe-area or
     * inset value.
     */
    private val sizeState = MutableStateFlow(0)
    fun setSizeState(maxSize: Int) {
        sizeState.value = maxSize
    }

    val sizeFlow: StateFlow<Int> = sizeState.asStateFlow()

    // Larger of the reported size and the bottom safe area converted to the same unit
    val screenConfigShared: StateFlow<Int> =
        combine(sizeFlow, configState.filterNotNull()) { maxSize, screenConfig ->
            val bottom = screenConfig.safeArea.bottom
            // Before any config is set this flow holds its initial 0.
            max(bottom.pxToDp(), maxSize)
        }.stateIn(scope, SharingStarted.Eagerly, 0)

    /**
     * Emits the negation of the stored preference and is started eagerly in the injected scope.
     */
    val fullscreenFlow: StateFlow<Boolean> =
        preferences.observePref(preferences::isFullscreenForReader)
            .map<Boolean, Boolean> { !it }
            .stateIn(scope, SharingStarted.Eagerly, !preferences.isFullscreenForReader)

    // Screen config whose bottom safe area covers both the inset and the reported size
    val mergedScreenConfig: Flow<ScreenConfig>
        get() = combine(configState.filterNotNull(), insetFlow.filterNotNull(), sizeFlow) { config, inset, maxSize ->
            val bottom = config.safeArea.bottom
            // Each access to the getter builds a new combined flow. For example, bottom 40,
            // maxSize 10, inset 20 gives max(40, max(10.dpToPx(), 20.dpToPx())), and only the
            // bottom changes.
            config.copy(safeArea = config.safeArea.copy(bottom = max(bottom, max(maxSize.dpToPx(), inset.dpToPx()))))
        }.distinctUntilChanged()

    data class ScreenConfig(
        val screenSize: IntSize,
        val safeArea: IntRect
    )
}
