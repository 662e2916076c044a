package ui.mask

import ui.mask.MaskWatcher.MaskData
import ui.mask.MaskWatcher.Segment
import kotlin.math.max

/**
 * Mask watcher that takes its pattern from the mask code looked up for the entered text
 * @property onError function, which handles errors from watcher if such occurred
 */
internal class TextMaskWatcher(
    private val onError: (Exception) -> Unit
) : MaskWatcher(defaultMaskData) {
    /**
     * Moves cursor past the first [count] FixedSegments
     */
    private fun moveCursorBy(count: Int) {
        // Index ends just past the count-th FixedSegment, or at segments.size if there are fewer;
        // count 0 keeps index 0.
        var index = 0
        var movedSegments = 0
        while (index < segments.size && movedSegments < count) {
            if (segments[index++] is Segment.FixedSegment) movedSegments++
        }
        setCursor(positionOf(index))
    }

    /**
     * Returns the mask code for [value] if it differs from the current one, else null
     */
    private fun formatIfChanged(value: String):String? {
        // Blank text yields the default code without walking the lookup tree.
        val newMaskCode = value.lookupCode()
        return if (newMaskCode != maskData.code) {
            newMaskCode
        } else {
            return null
        }
    }

    /**
     * Nothing is rebuilt when the looked-up code matches the current one.
     */
    private fun applyIfChanged(value: String) = formatIfChanged(value)?.let { applyValue(it) }

    private fun applyValue(formatedValue: String) {
        // Rules are always defaultRules; only the code changes, and isFilled carries over from the
        // current mask data.
        updateData(MaskData(formatedValue, defaultRules, maskData.isFilled), fromEditText = false)
    }

    /**
     * Applies [newValue]; if the text calls for another mask code, switches the mask and reapplies the text
     */
    override fun setValue(newValue: String, position: Int?) {
        var diff = TextDiff.diff(currentText, newValue)
        position?.let {
            // The diff starts at the given position minus the added length
            val correctedPosition = it - diff.added
            // Clamped at 0, e.g. position 2 with 5 added gives start 0 rather than -3.
            diff = diff.copy(start = max(0, correctedPosition))
        }
        val prevText = currentValue
        // The cursor is computed before any mask switch happens.
        val newPosition = cursorPosition(diff, newValue)
        applyDiff(diff, newPosition)
        val textAfterEdit = currentValue
        val newCode = formatIfChanged(textAfterEdit)
        if (newCode != null) {
            applyValue(newCode);
            // After the switch the text is reapplied from position 0 under the new mask.
            updateValue(textAfterEdit, 0)
            val codeDiff = TextDiff.diff(prevText, textAfterEdit)
            moveCursorBy(codeDiff.start + codeDiff.added)
        }
    }

    override fun setRawValue(newRawValue: String) {
        // The mask is switched first so super formats the raw value with the new code.
        applyIfChanged(newRawValue)
        super.setRawValue(newRawValue)
    }

    override fun reportError(exception: Exception) {
        onError.invoke(exception)
    }
}
