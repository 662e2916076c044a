package com.lanvivan.showcase.presentation.showcase

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation5.NavigationEvent
import com.lanvivan.architecture.activity.BaseActivity
import theme.ProvideAppTheme

/**
 * A single showcase in its activity form: the showcase screen, its navigation going to the activity's
 * router.
 */
@Composable
internal fun ShowcaseContent() {
    val activity = LocalContext.current as BaseActivity
    ProvideAppTheme {
        val navigationCallback = remember(activity) {
            { event: NavigationEvent ->
                when (event) {
                    NavigationEvent.Back -> activity.router.exit()
                    is NavigationEvent.OpenScreen -> activity.router.navigateTo(event.screen)
                }
            }
        }
        ShowcaseScreen(navigationCallback)
    }
}
