package dialog

import androidx.compose.ui.unit.Dp
import app.colors.DsBorderWidth

/** The insets of a dialog's content: its sides and its top and bottom. */
class DialogPadding(val horizontal: Dp, val vertical: Dp)

/** A dialog's content insets: 16 dp at the sides (the list's inset), 8 dp above and below. */
fun dialogPadding(): DialogPadding = DialogPadding(horizontal = DsBorderWidth.l, vertical = DsBorderWidth.s)
