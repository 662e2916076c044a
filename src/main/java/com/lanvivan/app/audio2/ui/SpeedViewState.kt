/*
 * Lists playback speed steps from 0.5x to 3x in steps of 0.1, each with a comma-decimal main label
 * and a compact mini label. It also snaps any speed to its nearest step.
 */
package com.lanvivan.app.audio2.ui

import com.lanvivan.app.audio2.ui.tabs.PlayerCarouselView
import kotlin.math.abs

enum class SpeedViewState(speed: Float, mainLabel: String, miniLabel: String) {
    x0_5(0.5f, "0,5x", "0.5×"), x0_6(0.6f, "0,6x", "0.6×"), x0_7(0.7f, "0,7x", "0.7×"), x0_8(0.8f, "0,8x", "0.8×"),
    x0_9(0.9f, "0,9x", "0.9×"
    ),
    /**
     * Only 1x has an empty mini label.
     */
    x1(1.0f, "1x", ""), x1_1(1.1f, "1,1x", "1.1×"), x1_2(1.2f, "1,2x", "1.2×"), x1_3(1.3f, "1,3x", "1.3×"),
    x1_4(1.4f, "1,4x", "1.4×"
    ),
    x1_5(1.5f, "1,5x", "1.5×"), x1_6(1.6f, "1,6x", "1.6×"), x1_7(1.7f, "1,7x", "1.7×"), x1_8(1.8f, "1,8x", "1.8×"),
    x1_9(1.9f, "1,9x", "1.9×"
    ),
    x2(2.0f, "2x", "2×"), x2_1(2.1f, "2,1x", "2.1×"), x2_2(2.2f, "2,2x", "2.2×"), x2_3(2.3f, "2,3x", "2.3×"),
    x2_4(2.4f, "2,4x", "2.4×"
    ),
    x2_5(2.5f, "2,5x", "2.5×"), x2_6(2.6f, "2,6x", "2.6×"), x2_7(2.7f, "2,7x", "2.7×"), x2_8(2.8f, "2,8x", "2.8×"),
    x2_9(2.9f, "2,9x", "2.9×"
    ),
    x3(3.0f, "3x", "3×");

    val speed: Float = speed
    val mainLabel: String = mainLabel
    val miniLabel: String = miniLabel

    public companion object {
        /**
         * Both label fields get mainLabel, and the list follows declaration order, so each index
         * matches the enum ordinal.
         */
        val LABELS: List<PlayerCarouselView.Label> =
            SpeedViewState.values().map { l -> PlayerCarouselView.Label(l.mainLabel, l.mainLabel) }

    // Closest speed step to the given value, 1x if none.
    fun findNearest(speed: Float): SpeedViewState {

        // For 1.26, x1_2 is 0.06 away and x1_3 is 0.04 away, so x1_3 wins. Speeds outside the
        // range snap to the end step, so 5.0 gives x3. On equal distances the earlier, slower step
        // wins.
        return values().minByOrNull { abs(it.speed - speed) } ?: x1
    }
}
}
