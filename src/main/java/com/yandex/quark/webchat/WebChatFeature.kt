/*
 * Declares the web chat feature and its factory, which adapts host-supplied objects into a
 * WebChatDependencies bundle. createFeature wraps the raw view factory and cookie store in their
 * wrapper types and turns each optional source into a delegate through wrapNullable. It then nests
 * the bundle in a WebChatFeatureEnvironment with a NoopUriHandler and hands that to
 * WebChatFeatureImpl.
 */
package com.yandex.quark.webchat

import android.content.Context
import app.markers2.AppMarker
import app.account2.AuthorizationUrlFactory
import chatfeature.WebChatFeatureEnvironment
import com.yandex.quark.utils.AsyncSource
import com.yandex.quark.webchat.params.WebChatParams
import cookie.CookieStore
import app.directive.DirectivePayloadConverter
import feature.Feature2
import kotlinx.coroutines.CoroutineScope
import app.launcher.Fetcher
import links.NoopUriHandler
import loadstate.ViewFactory
import app.ui.markers.Marker
import app.match.AliceChatDelegate
import app.match.WebCookieManager
import app.match.WebViewProvider
import nativeauth.AliceChatNativeAuthSource
import properties.InitialProperties
import alice.chat.settings.ChatView
import theme.ThemeArgs
import app.wrappers.ResultProvider

interface WebChatFeature : Feature2 {
  companion object Factory {

    /**
     * Nothing is started here beyond construction, and the three nullable sources default to null,
     * so they become AbsentDelegate. The dependencies are passed by position up to the converter
     * and then iCookieProvider by name, because onDestroyCallback sits between them and is left at
     * its empty default.
     */
    fun createFeature(
      context: Context,
      coroutineScope: CoroutineScope,
      webViewProvider: ViewFactory,
      cookieManager: CookieStore,
      authorizationUrlFactory: AuthorizationUrlFactory,
      fileChooserLauncher: Fetcher,
      initialProperties: InitialProperties,
      aliceChatSettingsDelegate: ChatView,
      webChatDynamicQueryParams: ChatParamsSource,
      aliceChatNativeAuthSource: AliceChatNativeAuthSource? = null,
      aliceChatInAppReviewSource: Marker? = null,
      aliceChatShareSource: AppMarker? = null,
      dispatchers: AsyncSource = AsyncSource.Factory.create(),
      webChatParams: WebChatParams = WebChatParams(),
      themeArgs: ThemeArgs = ThemeArgs(),
      directivePayloadConverter: DirectivePayloadConverter = DirectivePayloadConverter.create(),
      iCookieProvider: ResultProvider = ResultProvider.DEFAULT.provide()
    ): WebChatFeature =
      WebChatFeatureImpl(
        WebChatFeatureEnvironment(
          context,
          coroutineScope,
          dispatchers,
          NoopUriHandler(),
          WebChatDependencies(
            authorizationUrlFactory,
            fileChooserLauncher,
            initialProperties,
            WebViewProvider.WebViewProviderWrapper(webViewProvider),
            WebCookieManager.WebCookieManagerWrapper(cookieManager),
            webChatParams,
            webChatDynamicQueryParams,
            themeArgs,
            aliceChatSettingsDelegate.wrapNullable(),
            aliceChatNativeAuthSource.wrapNullable(),
            aliceChatInAppReviewSource.wrapNullable(),
            aliceChatShareSource.wrapNullable(),
            directivePayloadConverter,
            iCookieProvider = iCookieProvider
          )
        )
      )


    /**
     * Maps null to AbsentDelegate and any other value to a PresentDelegate around it. Because
     * aliceChatSettingsDelegate is non-nullable, that one always comes out present.
     */
    private fun <T : Any> T?.wrapNullable(): AliceChatDelegate<T> {
      return when (this == null) {
        true -> AliceChatDelegate.AbsentDelegate
        false -> AliceChatDelegate.PresentDelegate(this!!)
      }
    }
  }

  val state: ChatViewFactory

}
