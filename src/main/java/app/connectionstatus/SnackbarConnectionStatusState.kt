package app.connectionstatus

import androidx.compose.ui.graphics.vector.ImageVector

data class SnackbarConnectionStatusState(
    val textId: Int? = null,
    val imageVector: ImageVector? = null,
    val isProgress: Boolean = false,
    val isFailed: Boolean = false,
    val notNeedSnackBar: Boolean = false, // Используется для кейсов, когда мы не хотим показывать снекбар
) {
    /**
     * The snackbar shows only when there is text and the status is not flagged; for example textId
     * set with notNeedSnackBar true stays hidden.
     */
    val isSnackbarVisible by lazy { textId != null && !notNeedSnackBar }
}
