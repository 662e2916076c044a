/*
 * Draws a close icon with the close content description, tinted with the reader theme's element
 * colour, matching BackIconLambda apart from the drawable and string.
 */
package com.lanvivan.recap.impl.presentation.feedback

import android.annotation.SuppressLint
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanvivan.core.icons.R as IconResources
import com.lanvivan.core.tanker.R as TankerResources
import reader.theme.ReaderTheme

@SuppressLint("ComposableNaming")
internal object CloseIconLambda {
    @Composable
    fun render() {
        // Passing a content description makes screen readers announce the icon.
        Icon(
            painterResource(IconResources.drawable.ic_close_24),
            stringResource(TankerResources.string.content_description_close),
            tint = ReaderTheme.colors.elements
        )
    }
}
