/*
 * Holds a TextFieldValue of its own over the caller's plain String, so that the cursor and
 * selection survive recompositions. On each composition the held text is compared with the
 * incoming string, and only changes to the text are passed back out.
 */
package com.lanvivan.core.ui.compose.utils.text

import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A text field over a plain string whose cursor stands after the text whenever the string is set
 * from outside (the first value included); while the user types, the cursor stays where they put
 * it.
 */
@Composable
fun BasicTextFieldWithCursorAtEnd(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    cursorBrush: Brush = SolidColor(Color.Black),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField -> innerTextField() },
) {
    // Remembered once, so the first cursor sits after the initial text, at 5 for "hello".
    var fieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    // Checked during composition. When the caller echoes back what was typed, the texts match and
    // the cursor is kept. Any other text, including an edit the caller refused or rewrote, resets
    // the field with the cursor at its end.
    if (fieldValue.text != value) {
        fieldValue = TextFieldValue(value, TextRange(value.length))
    }
    // Every edit is stored, so cursor and selection moves stick, but the caller hears of an edit
    // only when the text itself changed.
    BasicTextField(
        value = fieldValue,
        onValueChange = {
            val changed = it.text != fieldValue.text
            fieldValue = it
            if (changed) onValueChange(it.text)
        },
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        cursorBrush = cursorBrush,
        decorationBox = decorationBox,
    )
}
