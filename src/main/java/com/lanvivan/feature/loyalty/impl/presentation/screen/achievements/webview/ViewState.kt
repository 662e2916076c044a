/*
 * States the page moves through; in Error, isLoading marks a retry in progress.
 */
package com.lanvivan.feature.loyalty.impl.presentation.screen.achievements.webview

sealed class ViewState {

  data object Loading : ViewState()

  data object Ready : ViewState()

  data class Authorized(val url: String) : ViewState()

  data class Error(val error: Throwable, val isLoading: Boolean) : ViewState()
}
