/*
 * Hands every argument straight to Material 3's TextField. Only placeholder changes shape: a plain
 * string becomes a composable slot, and a null string becomes no slot.
 */
package textfield

import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The app's text field: a Material text field with [placeholder] shown while [value] is empty.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    colors: TextFieldColors = TextFieldDefaults.colors(),
    textStyle: TextStyle = TextStyle.Default,
    singleLine: Boolean = false,
) {
    // A null placeholder gives TextField no placeholder slot at all. A non-null one, even an empty
    // string, gives a slot that draws it in a Text with default styling.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeholder?.let { { Text(text = it) } },
        colors = colors,
        textStyle = textStyle,
        singleLine = singleLine,
    )
}
