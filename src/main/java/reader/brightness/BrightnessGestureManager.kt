/*
 * Turns a vertical drag that starts near the left edge into a screen brightness change. Each new
 * value is written to ReaderPreferences, and a badge state is published for the UI. Callers must
 * call startGesture on touch down, updateBrightness for each move and endGesture on release. The
 * point and brightness fields carry state between these calls.
 */
package reader.brightness

import android.graphics.Point
import app.gesture2.SwipeDetector
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.DimensionUtils
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class BrightnessGestureManager @Inject constructor(
    private val preferences: ReaderPreferences
) {
    data class BrightnessBadgeState(
        val isVisible: Boolean = false,
        val percent: Int = 0,
    )

    companion object {
        /**
         * The getter recomputes the pixel value on every read instead of caching it.
         */
        private val edgeWidth: Int
            get() = DimensionUtils.dpToPx(40)

        /**
         * This drag distance maps to a full 0..1 brightness change.
         */
        private val dragHeight: Int
            get() = DimensionUtils.dpToPx(160)
    }

    private val mutableState = MutableStateFlow(BrightnessBadgeState())
    val state = mutableState.asStateFlow()

    private var startPoint: Point? = null
    private var activePoint: Point? = null
    private var startBrightness = 0f

    fun startGesture(point: Point) {
        if (!preferences.isBrightnessGestureEnabled || preferences.autoBrightness) return
        // A touch at or beyond 40dp from the left edge leaves startPoint unset, so no gesture
        // begins.
        if (point.x >= edgeWidth) return

        startPoint = point
        startBrightness = preferences.brightness
    }

    fun updateBrightness(point: Point): Boolean {
        // activePoint is set once, at the first move recognised as a vertical swipe. Later moves
        // keep it even if they drift sideways.
        if (activePoint == null && SwipeDetector.INSTANCE.isVerticalSwipe(startPoint, point)) {
            activePoint = point
        }
        // Intercept and process only vertical swipes on brightness side.
        var active = activePoint ?: return false

        // The distance is measured from activePoint, not startPoint, and upward motion raises
        // brightness. For example, a drag of 80dp up gives diff 0.5, so a start of 0.3 becomes 0.8
        // and the badge shows 80%.
        val diff = ((active.y - point.y).toFloat() / dragHeight).coerceIn(-1f, 1f)
        val brightness = (startBrightness + diff).coerceIn(0f, 1f)
        preferences.brightness = brightness

        mutableState.value = BrightnessBadgeState(
            isVisible = true,
            percent = (brightness * 100).roundToInt()
        )

        return true
    }

    fun endGesture() {
        startPoint = null
        activePoint = null
        // Only visibility is cleared. percent keeps its last value, so the fade-out still shows
        // the final number.
        mutableState.update { it.copy(isVisible = false) }
    }
}
