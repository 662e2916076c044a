/*
 * Holds shared composable lambdas for the showcase: a search icon tinted with the theme's icon
 * color, and two lambdas that draw nothing.
 */
package com.lanvivan.showcase.presentation.root

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Theme
import com.lanvivan.core.icons.R as IconsR
import com.lanvivan.core.tanker.R as TankerR

/**
 * As object properties, these lambdas are created once and every caller receives the same
 * instances.
 */
internal object RootShowcaseSingletons {

    /**
     * Шоукейс поиск
     */
    val searchIconComposable: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(IconsR.drawable.ic_search_24),
            contentDescription = stringResource(TankerR.string.content_description_search),
            tint = Theme.colors.icon,
        )
    }

    /**
     * Шоукейс пустой список
     */
    val listComposable: @Composable ((List<Any>) -> Unit) = {}

    /**
     * Шоукейс EmptyComposable
     */
    val emptyComposable: @Composable (() -> Unit) = {}
}
