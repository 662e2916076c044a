package com.lanvivan.section.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.navigation5.NavigationEvent
import com.lanvivan.architecture.activity.BaseActivity
import theme.ProvideAppTheme

/**
 * The section screen in its activity form: as SectionFragment shows it, with the screen's navigation
 * going to the activity's router instead of the fragment's container.
 */
@Composable
internal fun SectionContent() {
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
        SectionScreen(navigationCallback)
    }
}
