/*
 * Shows a Material 3 modal bottom sheet with the app's background colour and the standard drag
 * handle, and passes the caller's column content through unchanged.
 */
package com.lanvivan.child.impl.presentation.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Theme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChildBottomSheet(
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest,
        modifier = Modifier.statusBarsPadding(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        containerColor = Theme.colors.background,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        content = content
    )
}
