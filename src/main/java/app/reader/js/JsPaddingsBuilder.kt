/*
 * Picks a padding and column layout for the reader web view from the screen size, its inset
 * rectangle and the user's padding and column preferences. buildJsPaddings2 uses the smaller
 * screen side to select a SizedPadding tier and the orientation to pick its horizontal or vertical
 * AdjustablePadding. It then passes each AdjustableValue through paddingFor with the matching
 * inset and packs the results into one JsSizeConfig, returned as a one-entry map.
 */
package app.reader.js

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.feature.reader2.webview.model.js.JsSettings
import reader.layout.ReaderLayoutViewModel
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class JsPaddingsBuilder @Inject constructor() {
    /**
     * One tier of the table, used when the smaller screen side is at least minWidth, with separate
     * settings for landscape and portrait.
     */
    private data class SizedPadding(
        val minWidth: Int,
        val horizontal: AdjustablePadding,
        val vertical: AdjustablePadding,
    )

    /**
     * columnsCount is the column count used when the user's column preference is AUTO.
     */
    private data class AdjustablePadding(
        val topBottom: AdjustableValue,
        val sides: AdjustableValue,
        val columnsCount: Int,
    )

    /**
     * One value for each user padding level; small is also the baseline that an inset can replace.
     */
    private data class AdjustableValue(
        val small: Int,
        val medium: Int,
        val large: Int,
    )

    companion object {
        /**
         * Padding configurations by minimal screen side, in ascending order.
         */
        private val paddingConfigs: List<SizedPadding> = listOf(
            SizedPadding(
                0,
                horizontal = AdjustablePadding(
                    topBottom = AdjustableValue(small = 14, medium = 18, large = 22),
                    sides = AdjustableValue(small = 12, medium = 20, large = 32),
                    columnsCount = 1,
                ),
                vertical = AdjustablePadding(
                    topBottom = AdjustableValue(small = 14, medium = 18, large = 22),
                    sides = AdjustableValue(small = 12, medium = 16, large = 20),
                    columnsCount = 1,
                ),
            ),
            SizedPadding(
                360,
                horizontal = AdjustablePadding(
                    topBottom = AdjustableValue(small = 14, medium = 18, large = 22),
                    sides = AdjustableValue(small = 12, medium = 20, large = 32),
                    columnsCount = 1,
                ),
                vertical = AdjustablePadding(
                    topBottom = AdjustableValue(small = 14, medium = 18, large = 22),
                    sides = AdjustableValue(small = 12, medium = 20, large = 32),
                    columnsCount = 1,
                ),
            ),
            SizedPadding(
                600,
                horizontal = AdjustablePadding(
                    topBottom = AdjustableValue(small = 20, medium = 30, large = 40),
                    sides = AdjustableValue(small = 20, medium = 40, large = 60),
                    columnsCount = 2,
                ),
                vertical = AdjustablePadding(
                    topBottom = AdjustableValue(small = 20, medium = 30, large = 40),
                    sides = AdjustableValue(small = 20, medium = 40, large = 60),
                    columnsCount = 1,
                ),
            ),
            SizedPadding(
                750,
                horizontal = AdjustablePadding(
                    topBottom = AdjustableValue(small = 20, medium = 40, large = 60),
                    sides = AdjustableValue(small = 30, medium = 60, large = 90),
                    columnsCount = 2,
                ),
                vertical = AdjustablePadding(
                    topBottom = AdjustableValue(small = 20, medium = 40, large = 60),
                    sides = AdjustableValue(small = 30, medium = 60, large = 90),
                    columnsCount = 1,
                ),
            ),
        )
    }

    /**
     * Resolve actual padding from compromise between user preference and additional space provided by device.
     */
    private fun paddingFor(
        value: AdjustableValue,
        preferences: ReaderPreferences,
        safeAreaInset: Int,
    ): Int {
        val paddingSize = when (preferences.padding) {
            ReaderPreferences.Padding.SMALL -> value.small
            ReaderPreferences.Padding.MEDIUM -> value.medium
            ReaderPreferences.Padding.LARGE -> value.large
        }
        // The amount the chosen level adds over small, which is kept on top of the inset.
        val safeAreaDiff = paddingSize - value.small
        // The inset only counts when it exceeds small. Example with small 12, medium 20 and MEDIUM
        // chosen: inset 0 gives max(12, 0) + 8 = 20, and inset 30 gives 30 + 8 = 38.
        return max(value.small, safeAreaInset) + safeAreaDiff
    }

    fun buildJsPaddings2(
        readerPreferences: ReaderPreferences,
        screenConfig: ReaderLayoutViewModel.ScreenConfig,
    ): Map<Int, JsSettings.JsSizeConfig> {
        val screenWidth = screenConfig.screenSize.width
        val screenHeight = screenConfig.screenSize.height

        // orientation is not sensible to safe area
        val isHorizontal = screenWidth > screenHeight

        // Because the list is ascending, last picks the highest tier whose minWidth does not
        // exceed the smaller side, so a 700 by 1200 screen has min 700 and lands on the 600 tier.
        // The 0 tier matches every non-negative size, so last finds no match only for a negative
        // side.
        with(paddingConfigs.last { min(screenWidth, screenHeight) >= it.minWidth }) {
            val paddingConfig = if (isHorizontal) horizontal else vertical

            // One value serves both sides, so the larger of the left and right insets is used and
            // the text stays symmetric.
            val jsHorizontalPadding = paddingFor(
                paddingConfig.sides,
                readerPreferences,
                max(screenConfig.safeArea.left, screenConfig.safeArea.right),
            )
            // Both vertical paddings add a fixed 10 to the resolved value, and each one uses its
            // own inset edge.
            val jsTopPadding = 10 + paddingFor(paddingConfig.topBottom, readerPreferences, screenConfig.safeArea.top)
            val jsBottomPadding = 10 + paddingFor(paddingConfig.topBottom, readerPreferences, screenConfig.safeArea.bottom)

            // ONE always gives 1. TWO checks the raw screen width, not the smaller side used to
            // pick the tier, so a 1000 by 500 landscape screen gets 2 while a 500 by 1000 portrait
            // screen gets 1.
            val columns = when (readerPreferences.columnsCount) {
                ReaderPreferences.ColumnsCount.AUTO -> paddingConfig.columnsCount
                ReaderPreferences.ColumnsCount.ONE -> 1
                ReaderPreferences.ColumnsCount.TWO ->
                    if (screenWidth >= 600) 2 else 1
            }

            // The fourth argument is the horizontal padding raised to at least 40.
            val jsConfig = JsSettings.JsSizeConfig(
                jsTopPadding,
                jsHorizontalPadding,
                jsBottomPadding,
                max(40, jsHorizontalPadding),
                1024,
                columns,
            )

            Logger.d(
                "JsPaddingsBuilder",
                "buildJsPaddings(): screenConfig $screenConfig, userPreference ${readerPreferences.padding}, " +
                    "paddingConfig $paddingConfig, jsConfig $jsConfig",
            )
            // The map always holds exactly one entry, under key 0.
            return mapOf(0 to jsConfig)
        }
    }
}
