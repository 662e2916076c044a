/*
 * Builds in-between Style values for an animation fraction between two fixed styles. Plain color
 * properties are blended afresh on each call, while the six ColorStateList properties are resolved
 * once, at construction, into per-state color arrays for the state sets passed in. Each
 * interpolate call then only blends those arrays and wraps the results in new ColorStateLists over
 * the same states. The switch thumb and track lists share one state array.
 */
package app.style

import android.animation.ArgbEvaluator
import android.content.res.ColorStateList

class StyleInterpolator(
    private val fromStyle: Style,
    private val toStyle: Style,
    selectorStates: Array<IntArray>,
    progressStates: Array<IntArray>,
    primaryAccentTextSelectorStates: Array<IntArray>,
    secondaryPrimaryTextSelectorStates: Array<IntArray>,
    switchStates: Array<IntArray>
) {
    /**
     * This single evaluator is shared by interpolateColor and every StateColorList; the inner
     * class is declared inner so it can reach it.
     */
    private val colorEvaluator = ArgbEvaluator()

    /**
     * Each list keeps the states given to the constructor; a state that a source list does not
     * match resolves to that list's default color.
     */
    private val selectorColors = StateColorList(
        fromStyle.settingsControlSelector,
        toStyle.settingsControlSelector,
        selectorStates
    )
    private val progressColors = StateColorList(
        fromStyle.progressPrimarySelector,
        toStyle.progressPrimarySelector,
        progressStates
    )
    private val primaryAccentTextColors = StateColorList(
        fromStyle.primaryAccentTextSelector,
        toStyle.primaryAccentTextSelector,
        primaryAccentTextSelectorStates
    )
    private val secondaryPrimaryTextColors = StateColorList(
        fromStyle.secondaryPrimaryTextSelector,
        toStyle.secondaryPrimaryTextSelector,
        secondaryPrimaryTextSelectorStates
    )
    private val switchThumbColors = StateColorList(
        fromStyle.switchThumbSelector,
        toStyle.switchThumbSelector,
        switchStates
    )
    private val switchTrackColors = StateColorList(
        fromStyle.switchTrackSelector,
        toStyle.switchTrackSelector,
        switchStates
    )

    /**
     * colorSelector reads the same property from both styles. A fraction of 0 yields fromColor and
     * a fraction of 1 yields toColor; values in between blend each ARGB channel.
     */
    private fun interpolateColor(fraction: Float, colorSelector: (Style) -> Int): Int {
        val fromColor = colorSelector(fromStyle)
        val toColor = colorSelector(toStyle)
        return colorEvaluator.evaluate(fraction, fromColor, toColor) as Int
    }

    /**
     * The arguments are positional, so their order must follow Style's constructor. The raw
     * fraction is passed first, unblended, and every other argument is derived from both styles.
     */
    fun interpolate(fraction: Float): Style = Style(
        fraction,
        interpolateColor(fraction) { it.textColorPrimary },
        interpolateColor(fraction) { it.textColorSecondary },
        interpolateColor(fraction) { it.textColorHint },
        interpolateColor(fraction) { it.colorBackground },
        interpolateColor(fraction) { it.colorControlNormal },
        interpolateColor(fraction) { it.selectionColor },
        selectorColors.toColorStateList(fraction),
        progressColors.toColorStateList(fraction),
        switchThumbColors.toColorStateList(fraction),
        switchTrackColors.toColorStateList(fraction),
        primaryAccentTextColors.toColorStateList(fraction),
        secondaryPrimaryTextColors.toColorStateList(fraction),
        interpolateColor(fraction) { it.markerColorBlue },
        interpolateColor(fraction) { it.markerColorYellow },
        interpolateColor(fraction) { it.markerColorRed },
        interpolateColor(fraction) { it.markerColorGreen },
        interpolateColor(fraction) { it.markerColorGrey },
        interpolateColor(fraction) { it.baseDefaultBackground },
        interpolateColor(fraction) { it.readerBackground },
        interpolateColor(fraction) { it.brightnessSettingsBackground },
        interpolateColor(fraction) { it.progressLayoutBackground },
        interpolateColor(fraction) { it.textColorBottomProgress },
        interpolateColor(fraction) { it.readerBgColor },
        interpolateColor(fraction) { it.readerMenuBgColor },
        interpolateColor(fraction) { it.readerElements5Color },
        interpolateColor(fraction) { it.readerElements20Color },
        interpolateColor(fraction) { it.readerElements50Color },
        interpolateColor(fraction) { it.readerElementsColor },
    )

    /**
     * Converts two ColorStateLists into parallel color arrays keyed by one shared states array, so
     * a frame needs no state lookups.
     */
    private inner class StateColorList(
        from: ColorStateList,
        to: ColorStateList,
        private val states: Array<IntArray>
    ) {
        // Both arrays are resolved here, once per instance, rather than on every frame.
        private val fromColors = resolveColors(from, states)
        private val toColors = resolveColors(to, states)

        private fun interpolateColors(
            states: Array<IntArray>,
            fraction: Float,
            fromColors: IntArray,
            toColors: IntArray
        ): IntArray {
            // Index i refers to the same state in both arrays. Both arrays have states.size
            // entries, because resolveColors maps the states one to one.
            val result = states.mapIndexed { i, _ ->
                colorEvaluator.evaluate(
                    fraction,
                    fromColors[i],
                    toColors[i]
                ) as Int
            }
            return result.toIntArray()
        }

        // A new ColorStateList is built on every call; its states array is the same one across
        // calls.
        fun toColorStateList(fraction: Float): ColorStateList {
            return ColorStateList(
                states,
                interpolateColors(states, fraction, fromColors, toColors)
            )
        }
    }

    companion object {
        private fun resolveColors(colorStateList: ColorStateList, states: Array<IntArray>): IntArray {
            // Each state takes the color of the first entry in the list that matches it, or
            // defaultColor if no entry matches. An empty states array yields an empty color array.
            val interpolatedColors = states.map { state -> colorStateList.getColorForState(state, colorStateList.defaultColor) }
            return interpolatedColors.toIntArray()
        }
    }

}
