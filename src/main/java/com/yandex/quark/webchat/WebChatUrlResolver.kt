/*
 * Turns a stream of navigation events into a state flow holding the web chat link to load, or null
 * while page loading is blocked.
 */
package com.yandex.quark.webchat

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.stateIn
import navigation.AuthState
import navigation.NavigationEvent

class WebChatUrlResolver(
  synchronizationState: Flow<NavigationEvent>,
  coroutineScope: CoroutineScope,
  private val loadingEnabled: Boolean,
  private val reloadAllowed: Boolean,
  canLoadPage: Flow<Boolean>
) {

  /**
   * An event passes only when loadingEnabled is true, reloadAllowed is false and the event is not
   * a URL event carrying an authorized state. Non-URL events are then dropped, and each remaining
   * URL becomes a link. combine waits until both sources have emitted once, then yields the latest
   * link, or null when canLoadPage is false.
   */
  val urlFlow = UrlMappingFlow(
    FilteredUrlFlow(
      synchronizationState.filter { event -> loadingEnabled && !event.isAuthRedirect() && !reloadAllowed }
    )
  )
    .combine(canLoadPage) { link, enabled ->
      when (enabled) {
        true -> link
        false -> null
      }
    }
    .distinctUntilChanged()
    .stateIn(coroutineScope, SharingStarted.Eagerly, WebChatLink())


  private fun appendAuthorization(uri: Uri, state: AuthState): Uri {
    if (state is AuthState.AuthorizedState)
      return WebChatUrlBuilder.withAuthorization(uri, state.authorization)
    return uri
  }

  private inner class UrlMappingFlow(private val source: Flow<NavigationEvent.UrlNavigationEvent>) :
    Flow<WebChatLink> {
    override suspend fun collect(collector: FlowCollector<WebChatLink>) {
      source.collect { event: NavigationEvent.UrlNavigationEvent ->
        val resolvedUrl: WebChatLink? = event.url?.let { url ->
          val newUrl = url.replacingFragment().build()
          WebChatLink(appendAuthorization(newUrl, event.authState))
        }
        // An event without a url emits nothing, so the previous link stays current.
        resolvedUrl?.let { url -> collector.emit(url) }
      }
    }
  }

  private fun NavigationEvent.isAuthRedirect(): Boolean =
      this is NavigationEvent.UrlNavigationEvent && authState is AuthState.AuthorizedState

  private class FilteredUrlFlow(
    private val source: Flow<NavigationEvent>
  ) : Flow<NavigationEvent.UrlNavigationEvent> {
    override suspend fun collect(collector: FlowCollector<NavigationEvent.UrlNavigationEvent>) {
      source.collect {
        when (it) {
          is NavigationEvent.UrlNavigationEvent -> collector.emit(it)
          else -> {
          }
        }
      }
    }
  }
}
