/*
 * Draws a PIN entry as a row of cells backed by one text field whose own text is never drawn. The
 * public PinField turns the caller's string into a TextFieldValue with the cursor at the end and
 * reports edits back as a plain string, so the caller holds the value and must pass updates back
 * in. The private PinField requests focus once, asks for a number keyboard and draws
 * PinInputContent in place of the field. PinInputContent lays out one PinChar per position, and
 * each PinChar shows a digit or a dot in an animated colour.
 */
package app.di.modules2

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lanvivan.core.ui.compose.utils.onyx.onyxBorder
import app.theme.Theme

@Composable
private fun PinChar(
    char: String,
    isError: Boolean,
    showValue: Boolean,
    modifier: Modifier = Modifier
) {
    // Error wins over emptiness, so an empty cell in error state still gets the error colour;
    // changes between the three colours are animated.
    val textColor by animateColorAsState(
        targetValue = when {
            isError -> Theme.colors.error
            char.isEmpty() -> Theme.colors.placeholder
            else -> Theme.colors.text
        },
        label = ""
    )

    when {
        // Text appears only when showValue is set and the cell is filled; otherwise a 14 dp circle
        // is drawn, so with showValue false every cell is a dot that differs only by colour.
        showValue && char.isNotEmpty() -> Text(
            text = char,
            modifier = modifier,
            color = textColor,
            textAlign = TextAlign.Center,
            style = Theme.typography.pin,
        )

        else -> {
            Box(
                modifier = modifier
                    .size(14.dp)
                    .background(textColor, CircleShape)
                    .clip(CircleShape)
                    .onyxBorder(CircleShape)
            )
        }
    }
}

@Composable
private fun PinField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    length: Int,
    isError: Boolean,
    showValue: Boolean,
    pinSpacing: Dp,
    modifier: Modifier = Modifier,
) {
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once when the field enters composition, not on every recomposition,
    // so focus is requested a single time.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.focusRequester(focusRequester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        // The inner text field is not drawn; only the PIN cells are shown.
        decorationBox = {
            PinInputContent(
                value = value,
                length = length,
                isError = isError,
                showValue = showValue,
                pinSpacing = pinSpacing,
            )
        }
    )
}

@Composable
fun PinField(
    length: Int,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    pinSpacing: Dp = 14.dp,
    showValue: Boolean = false,
    isError: Boolean = false,
) {
    // Rebuilt on every recomposition with the selection collapsed at the end, e.g. "12" gives
    // TextRange(2), so new digits are inserted after the last one.
    val textFieldValue = TextFieldValue(value, selection = TextRange(value.length))

    Column(modifier = modifier) {
        // Window bounds of the field; stored but not read.
        val bounds = remember { mutableStateOf<Rect?>(null) }

        PinField(
            value = textFieldValue,
            onValueChange = { newValue ->
                onValueChange(newValue.text)
            },
            length = length,
            isError = isError,
            showValue = showValue,
            pinSpacing = pinSpacing,
            modifier = Modifier.onGloballyPositioned { coordinates ->
                bounds.value = coordinates.boundsInWindow()
            },
        )
    }
}

@Composable
private fun PinInputContent(
    value: TextFieldValue,
    length: Int,
    isError: Boolean,
    showValue: Boolean,
    pinSpacing: Dp,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Spacers go only between cells, so length 4 gives 4 cells and 3 gaps; length 0 or less
        // draws nothing, and characters beyond length get no cell.
        for (i in 0 until length) {
            if (i != 0) Spacer(modifier = Modifier.width(pinSpacing))

            // Positions past the typed text get an empty string, which PinChar draws as a
            // placeholder dot; e.g. "12" with length 4 fills cells 0 and 1 and leaves 2 and 3
            // empty.
            val char = value.text.getOrNull(i)?.toString() ?: ""
            PinChar(
                char = char,
                isError = isError,
                showValue = showValue,
                modifier = Modifier
            )
        }
    }
}
