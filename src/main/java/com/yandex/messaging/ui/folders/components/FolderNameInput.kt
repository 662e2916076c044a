/*
 * Renders a single-line inline text field for a folder name, inside a box that has only its bottom
 * corners rounded and is filled with the theme background. The field is controlled: it shows the
 * folderName passed in and reports each edit through onFolderNameChange, so the caller must store
 * the new text and pass it back for typing to appear.
 */
package com.yandex.messaging.ui.folders.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsInputInline
import app.colors.DsSpacing
import app.colors.DsTheme2 as DsTheme

@Composable
fun FolderNameInput(
    folderName: String,
    onFolderNameChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the fill is drawn inside the rounded shape; in the other
    // order the corners would be painted square.
    Box(
        modifier = modifier
            // Only the bottom corners are rounded
            .clip(
                RoundedCornerShape(
                    bottomEnd = DsSpacing.space24,
                    bottomStart = DsSpacing.space24
                )
            )
            .background(
                color = DsTheme.colors.background,
            )
    ) {
        // The Done action key is set on the keyboard, but no keyboard action handler is passed
        // here.
        DsInputInline(
            value = folderName,
            placeholder = stringResource(R.string.folders_name_placeholder),
            onValueChange = onFolderNameChange,
            modifier = Modifier
                .defaultMinSize(minHeight = DsTheme.opacity.inputHeight)
                .testTag("folder_edit_name_input"),
            textStyle = DsTheme.typography.body,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        )
    }
}
