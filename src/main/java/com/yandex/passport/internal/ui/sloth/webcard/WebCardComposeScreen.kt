/*
 * Shows the web card flow in Compose. A view model supplies state and one-off events, and the
 * screen renders one of three things: an error screen, a progress screen, or the sloth web content
 * inside a sized card over a background image. Results in the state go to onResult. Events either
 * pass password change data on or replace the card geometry held in local state. That geometry
 * drives the card's margins, height, clipping and alignment, and also the system bar appearance,
 * while sloth callbacks go back to the view model as wishes.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.app.Activity
import android.content.res.Configuration
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.R
import com.yandex.passport.common.ui.compose.CollectEffects
import com.yandex.passport.common.ui.progress.ProgressScreen
import com.yandex.passport.internal.ui.PasswordChangeData
import com.yandex.passport.internal.ui.common.screen.PassportErrorScreen
import com.yandex.passport.internal.ui.sloth.screen.SlothScreen

@Composable
internal fun WebCardComposeScreen(
    component: WebCardComponent,
    onExit: () -> Unit,
    onResult: (WebCardResult) -> Unit,
    onChangePassword: (PasswordChangeData) -> Unit,
) {
    val viewModel = viewModel<WebCardViewModel>(factory = component.viewModelFactory)
    val state by viewModel.state.collectAsState()

    val initialInsets = WebCardDisplayProperties(20, 16, 16, 278, WebCardMode.Bottom)
    // remember keeps the geometry across recompositions, so initialInsets is used only on first
    // composition, until a SetPopupSize event replaces it.
    var webCardInsets by remember { mutableStateOf(initialInsets) }

    state.result?.let {
        // Результат передаётся наружу через LaunchedEffect, один раз для каждого значения.
        LaunchedEffect(state.result) { onResult(it) }
    }

    // Writing webCardInsets here recomposes CardContainer and restarts the LaunchedEffect keyed on
    // it, so a new popup size also re-evaluates the bar appearance.
    viewModel.events.CollectEffects { action ->
        when (action) {
            is WebCardViewModel.Action.ChangePassword -> onChangePassword(action.data)
            is WebCardViewModel.Action.SetPopupSize -> webCardInsets = action.properties
        }
    }

    state.error?.let {
        PassportErrorScreen(
            throwable = it,
            showCancelButton = true,
            onExit = { onExit() },
        )
        // Returning early means neither the card nor the progress screen is drawn while an error
        // is present, though the result and event handling set up above stay active.
        return 
    }

    // With the Elvis branch, the progress screen is shown only while slothParams is null.
    state.slothParams?.let {
        Box(
            Modifier.fillMaxSize(),
        ) {
            Image(
                painter = painterResource(R.drawable.passport_background_main),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            CardContainer(
                windowInsets = webCardInsets
            ) {
                // The cast yields null when the context is not an Activity, and the bar update is
                // then skipped.
                val window = (LocalContext.current as? Activity)?.window
                LaunchedEffect(webCardInsets) {
                    // Any geometry that differs from the default-constructed properties counts as
                    // a card; the default itself does not.
                    val isCard = webCardInsets != WebCardDisplayProperties()
                    // takeIf turns false into null, so a card forces light to true, while the
                    // default geometry falls back to the night-mode check.
                    window?.setLightStatusBar(isCard.takeIf { it })
                }
                SlothScreen(
                    params = it,
                    componentBuilder = component.slothScreenComponentBuilder,
                    onSlothResult = { res -> viewModel.handleWish(WebCardViewModel.Wish.SlothResultWish(res)) },
                    onExternalRequest = { req ->
                        viewModel.handleWish(
                            WebCardViewModel.Wish.SlothExternalRequestWish(
                                req
                            )
                        )
                    },
                    onSlothUiWish = { ui ->
                        viewModel.handleWish(
                            WebCardViewModel.Wish.SlothExternalUiWish(
                                ui
                            )
                        )
                    },
                )
            }
        }
    } ?: ProgressScreen(
        progressProperties = component.progressProperties
    )
}

@Composable
private fun CardContainer(
    windowInsets: WebCardDisplayProperties,
    content: @Composable BoxScope.() -> Unit
) {
    // System bar padding is added only for non-default geometry, using the same comparison as the
    // status bar effect.
    Box(
        Modifier
            .fillMaxSize()
            .padding(
                horizontal = windowInsets.hMargins.dp,
                vertical = windowInsets.vMargins.dp
            )
            .then(
                if (windowInsets != WebCardDisplayProperties())
                    Modifier.systemBarsPadding()
                else
                    Modifier,
            )
    ) {
        // A positive height gives a fixed size, for example 278 gives 278.dp, while 0 fills the
        // padded height. Corners are clipped only for a positive radius.
        Box(
            Modifier
                .fillMaxWidth()
                .then(
                    if (windowInsets.height > 0)
                        Modifier.height(windowInsets.height.dp)
                    else
                        Modifier.fillMaxHeight()
                )
                .then(
                    if (windowInsets.cornerRadius > 0)
                        Modifier.clip(RoundedCornerShape(windowInsets.cornerRadius.dp))
                    else
                        Modifier,
                )
                .align(
                    when (windowInsets.mode) {
                        WebCardMode.Top -> Alignment.TopCenter
                        WebCardMode.Bottom -> Alignment.BottomCenter
                        else -> Alignment.Center
                    }
                )
        ) {
            content()
        }
    }
}

/**
 * The flag is inverted before it is applied. For example, true makes both status and navigation
 * bars non-light, and a null flag in night mode has the same effect.
 */
private fun Window.setLightStatusBar(isLight: Boolean?) {
    var light = isLight ?: run {
        // by default, derive the bar appearance from the current night mode
        val currentSystemNightMode = decorView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        currentSystemNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    WindowInsetsControllerCompat(this, decorView).apply {
        isAppearanceLightStatusBars = !light
        isAppearanceLightNavigationBars = !light
    }
}
