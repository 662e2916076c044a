/*
 * Compose screen that runs the set-current-account web challenge. It builds a DI component from
 * the properties and gets ChangeCurrentViewModel from that component's factory. It then renders
 * WebChallengeContent from the view model's state. Return URLs from the page go back to the view
 * model as ProcessReturnUrl wishes, and the outcome or error goes to the caller's callbacks.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import android.content.Context
import android.content.pm.ApplicationInfo
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.ui.challenge.webview.WebChallengeContent

@Composable
public fun SetCurrentComposeScreen(
  properties: SetCurrentAccountProperties,
  onExit: (isSuccess: Boolean?) -> Unit,
  onOpenExternalUrl: (String) -> Unit,
  onError: (Throwable) -> Unit,
) {
  // remember keeps one component across recompositions, so later changes to properties do not
  // reach it.
  val component: SetCurrentComposeComponent = remember {
    PassportProcessComponents.getPassportProcessGlobalComponent()
      .createSetCurrentComposeComponentBuilder()
      .setProperties(properties)
      .build()
  }

  val viewModel: ChangeCurrentViewModel = viewModel(
    factory = component.viewModelFactory,
  )

  val uiState by viewModel.state.collectAsState()
  val context: Context = LocalContext.current

  val isChallengePassed = uiState.isChallengePassed
  // Keyed on the outcome, so onExit fires once per distinct non-null value.
  if (isChallengePassed != null) LaunchedEffect(isChallengePassed) {
    onExit(uiState.isChallengePassed)
  }

  val error = uiState.error
  if (error != null) {
    // Runs during composition, so it repeats on each recomposition while the error is set;
    // non-Exception throwables are wrapped.
    onError(if (error is Exception) error else RuntimeException(error))
    return
  }

  val webViewParams = uiState.webViewParams
  WebChallengeContent(
    webViewParams = webViewParams,
    eventReporter = component.eventReporter,
    urlChecker = component.urlChecker,
    progressProperties = properties.progressProperties,
    onUrlCallback = { onOpenExternalUrl(it) },
    onReturnUrl = { url ->
      viewModel.dispatch(ChangeCurrentViewModel.Wish.ProcessReturnUrl(url))
    },
    onShowToast = { message ->
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    },
    isDebugBuild = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0,
  )
}
