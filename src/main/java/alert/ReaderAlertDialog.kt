/*
 * Shows a themed Material 3 alert dialog whose optional slots appear only when their text is
 * given. ReaderAlertDialog returns early when hidden; otherwise it passes AlertDialog a confirm
 * button, plus a dismiss button, title and body for each non-null string, and leaves the rest null
 * so those slots are not drawn.
 */
package alert

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.lanvivan.core.ui.compose.utils.clickableNoRipple
import reader.theme.ReaderTheme

/**
 * Padding comes before clickableNoRipple, so the 8dp margin sits outside the tap target.
 */
@Composable
private fun ConfirmButton(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clickableNoRipple(onClick = onClick),
        style = ReaderTheme.typography.title,
        color = ReaderTheme.colors.elements,
    )
}

/**
 * Looks the same as ConfirmButton; callers pass it onDismiss.
 */
@Composable
private fun DismissButton(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clickableNoRipple(onClick = onClick),
        style = ReaderTheme.typography.title,
        color = ReaderTheme.colors.elements,
    )
}

@Composable
fun ReaderAlertDialog(
    isVisible: Boolean = true,
    confirmButtonText: String,
    dismissButtonText: String? = null,
    titleText: String? = null,
    textText: String? = null,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {}
) {
    // The dialog never hides itself, so onConfirm and onDismiss must set isVisible to false to
    // close it.
    if (!isVisible) return

    // With the platform default width turned off, this cap bounds the width: 420dp of content
    // inside 20dp padding on each side.
    val modifier = Modifier
        .padding(20.dp)
        .widthIn(max = 420.dp)

    // onDismiss runs both for the dismiss button and for a dismiss request such as back or a tap
    // outside.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmButton(confirmButtonText, onConfirm) },
        modifier = modifier,
        dismissButton = dismissButtonText?.let { @Composable { DismissButton(it, onDismiss) } },
        title = titleText?.let { @Composable { TitleBlock(it) } },
        text = textText?.let { @Composable { TextBlock(it) } },
        shape = RoundedCornerShape(12.dp),
        containerColor = ReaderTheme.colors.menuBg,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}

@Composable
private fun TextBlock(text: String) {
    Text(
        text = text,
        color = ReaderTheme.colors.elements,
        style = ReaderTheme.typography.body,
    )
}

@Composable
private fun TitleBlock(text: String) {
    Text(
        text = text,
        color = ReaderTheme.colors.elements,
        style = ReaderTheme.typography.title,
    )
}
