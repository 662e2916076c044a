/*
 * Wraps an MVIKotlin store in an Android ViewModel, built by a factory from a state where the
 * initial URL is not yet loaded. The UI sends Wish values through acceptWish and observes State
 * through state and one-off Label effects through labels. The store is disposed when the ViewModel
 * is cleared.
 */
package com.yandex.passport.sloth.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.arkivanov.mvikotlin.extensions.coroutines.stateFlow
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.ui.error.ErrorPageState
import com.yandex.passport.sloth.ui.webview.WebViewError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

internal class SlothViewModel(private val store: Store<Wish, State, Label>) : ViewModel() {

  /**
   * Ignores modelClass and extras and always builds a SlothViewModel, so the unchecked cast holds
   * only when SlothViewModel is the class requested.
   */
  class Factory2 @Inject constructor(private val storeFactory: SlothStoreFactory) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = SlothViewModel(
        store = storeFactory.create(
            State(
                isInitialUrlLoaded = false,
                zeroPageState = ErrorPageState.initial(),
            ),
        ),
    ) as T
  }

  /**
   * One-shot effects emitted by the store for the UI to carry out, unlike State, which holds what
   * is rendered.
   */
  sealed interface Label {
    data class OpenExternalUrl(val url: CommonUrl, val event: SlothCommand.OpenExternalUrl, val uid: Uid?) :
      Label

    data class LoadUrl(val url: CommonUrl) : Label
    data class ExecJs(val js: String) : Label

    data object ShowDebugUi : Label
    data object BlockOnLoading : Label
    data object RefreshWebPage : Label
    data object ShowPhoneHint : Label

    data object Exit : Label

  }

  data class State(
    val isInitialUrlLoaded: Boolean = false,
    val zeroPageState: ErrorPageState? = ErrorPageState.initial(),
  )

  sealed interface Wish {
    data class UiEvent(val event: com.yandex.passport.sloth.ui.UiEvent) : Wish
    data class OnJsCommand(val payload: String) : Wish
    data class OnWebViewError(val error: WebViewError) : Wish
    data object ShowProgress : Wish
    data object OnAgainConnected : Wish
    data object ShowWebView : Wish
    data class OnPhoneNumber(val phoneNumber: String?) : Wish
  }

  val state: StateFlow<State> = store.stateFlow
  val labels: Flow<Label> = store.labels

  /**
   * Wishes are accepted inside viewModelScope, so any wish sent after the scope is cancelled on
   * clear is dropped.
   */
  fun acceptWish(wish: Wish) {
    viewModelScope.launch {
      store.accept(wish)
    }
  }

  /**
   * Ties the store's lifetime to this ViewModel, so state and labels stop updating once it is
   * cleared.
   */
  override fun onCleared() {
    store.dispose()
  }
}
