/*
 * Bundles every collaborator the web chat needs into one immutable holder, which
 * WebChatFeature.createFeature fills and hands to WebChatFeatureEnvironment.
 */
package com.yandex.quark.webchat

import app.account2.AuthorizationUrlFactory
import com.yandex.quark.webchat.params.WebChatParams
import app.directive.DirectivePayloadConverter
import app.launcher.Fetcher
import alice.chat.settings.ChatView
import app.markers2.AppMarker
import app.ui.markers.Marker
import cookie.CookieStore
import nativeauth.AliceChatNativeAuthSource
import loadstate.ViewFactory
import loadstate.ViewFlags
import app.match.AliceChatDelegate
import app.match.WebCookieManager
import app.match.WebViewProvider
import properties.InitialProperties
import theme.ThemeArgs
import app.wrappers.ResultProvider

/**
 * Only the first three parameters are required. The rest default to a provider built from fresh
 * ViewFlags, a no-op cookie manager, default params and theme, AbsentDelegate for each of the four
 * chat delegates, a newly created payload converter, an empty destroy callback and the default
 * cookie provider, so optional features stay off unless they are supplied.
 */
class WebChatDependencies(
  val authorizationUrlFactory: AuthorizationUrlFactory,
  val fileChooserLauncher: Fetcher,
  val initialProperties: InitialProperties,
  val webViewProvider: WebViewProvider<ViewFactory, ViewFlags> = WebViewProvider.WebViewProviderFactory(ViewFlags()),
  val webCookieManager: WebCookieManager<CookieStore> = WebCookieManager.NoOpWebCookieManager,
  val params: WebChatParams = WebChatParams(),
  val webChatDynamicQueryParams: ChatParamsSource = ChatParamsSource.DefaultChatParams.DEFAULT,
  val themeArgs: ThemeArgs = ThemeArgs(),
  val aliceChatSettingsDelegate: AliceChatDelegate<ChatView> = AliceChatDelegate.AbsentDelegate,
  val aliceChatNativeAuthDelegate: AliceChatDelegate<AliceChatNativeAuthSource> = AliceChatDelegate.AbsentDelegate,
  val aliceChatInAppReviewDelegate: AliceChatDelegate<Marker> = AliceChatDelegate.AbsentDelegate,
  val aliceChatShareDelegate: AliceChatDelegate<AppMarker> = AliceChatDelegate.AbsentDelegate,
  val directivePayloadConverter: DirectivePayloadConverter = DirectivePayloadConverter.create(),
  val onDestroyCallback: ChatDestroyable = ChatDestroyable { },
  val iCookieProvider: ResultProvider = ResultProvider.DEFAULT.provide()
)
