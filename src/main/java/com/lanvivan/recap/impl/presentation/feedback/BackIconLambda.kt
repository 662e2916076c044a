/*
 * Draws a left-arrow icon with the back content description, tinted with the reader theme's
 * element colour.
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

/**
 * Suppresses the lint rule that expects Unit-returning composables to be named in PascalCase, as
 * render is not.
 */
@SuppressLint("ComposableNaming")
internal object BackIconLambda {
    @Composable
    fun render() {
        Icon(
            painterResource(IconResources.drawable.ic_arrow_left_24),
            stringResource(TankerResources.string.content_description_back),
            tint = ReaderTheme.colors.elements
        )
    }
}
