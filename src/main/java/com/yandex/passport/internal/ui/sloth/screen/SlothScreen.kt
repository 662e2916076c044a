/*
 * Builds a screen component from the sloth params and extra headers, gets a SlothViewModel through
 * that component's factory, and shows the web content. It then forwards the view model's three
 * flows to the caller's callbacks. The component must exist first, because it supplies the view
 * model factory.
 */
package com.yandex.passport.internal.ui.sloth.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.sloth.SlothAuthAction
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.ui.SlothScreenContent
import com.yandex.passport.sloth.ui.SlothUiWish
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Screen that loads WEB sloth page
 *
 * @param params data for sloth
 * @param onSlothResult Action on sloth result.
 * @param onExternalRequest Action on external auth requests
 * @param onSlothUiWish Action on sloth UI wishes
 */
@Composable
internal fun SlothScreen(
    params: SlothParams,
    componentBuilder: SlothScreenComponent.Builder,
    onSlothResult: (SlothResult) -> Unit,
    onExternalRequest: (SlothAuthAction) -> Unit,
    onSlothUiWish: (SlothUiWish) -> Unit,
    headers: Map<String, String> = emptyMap(),
): Unit {
    // Keyed on builder, params and headers, so the component is rebuilt only when one of them
    // changes by equality, not on every recomposition.
    val component = remember(componentBuilder, params, headers) {
        componentBuilder
            .setSlothParams(params)
            .setSlothHeaders(headers)
            .build()
    }
    // viewModel() uses the factory only when the owner's store has no SlothViewModel yet; later
    // calls return the stored instance.
    val viewModel: SlothViewModel = viewModel(factory = component.viewModelFactory)
    SlothScreenContent(
        slothComposeDependencies = component
    )
    // Each collector runs in the effect's scope, so it stops when the screen leaves composition
    // and restarts only for a new view model instance.
    LaunchedEffect(viewModel) {
        viewModel.results.onEach {
            onSlothResult(it)
        }.launchIn(this)
    }
    LaunchedEffect(viewModel){
        viewModel.externalRequests.onEach {
            onExternalRequest(it)
        }.launchIn(this)
    }
    LaunchedEffect(viewModel) {
        viewModel.uiWishes.onEach {
            onSlothUiWish(it)
        }.launchIn(this)
    }
}
