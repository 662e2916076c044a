/*
 * Turns messages that a web page sends out over the bridge into Deeplink values that the web-view
 * feature can open. Each public method returns a Result. The story and smart-web-view variants
 * parse the message url themselves and reject any scheme other than http or https. The open-url
 * variant hands parsing to the injected DeeplinkParser and then lays the message's presentation
 * options over what the parser produced. Private extension functions map the DTO enums to Deeplink
 * enums and reduce the toolbar navigation type to close and arrow flags.
 */
package com.yandex.plus.home.feature.webviews.internal.webview

import android.net.Uri
import com.yandex.plus.home.feature.webviews.internal.uri.Deeplink
import com.yandex.plus.home.feature.webviews.internal.uri.DeeplinkParser
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.common.PresentationOptionsDto

internal class OutMessageMapper(
    private val deeplinkParser: DeeplinkParser
) {

    /**
     * Anything thrown inside runCatching, including the IllegalStateException from
     * validateWebLink, comes back as Result.failure. Every option is nullable, so a message
     * without options gives a SmartDeeplink whose presentation fields are all null.
     */
    fun parseOpenWebViewMessage(message: OutMessage.OpenSmart): Result<Deeplink.SmartDeeplink> {
        return runCatching {
            val uri = Uri.parse(message.url).validateWebLink()
            val broadcastId = message.broadcastId
            val format = message.options?.openFormat?.toWebViewFormat()
            val modalHeightType = message.options?.modalHeight?.type?.toModalHeightType()
            val modalHeightValue = message.options?.modalHeight?.value
            val backdropAlpha = message.options?.shadowAlpha
            val disableClose = message.options?.disableClose
            val showToolbar = message.options?.toolbarOptions?.showToolbar
            val showDash = message.options?.toolbarOptions?.showDash
            // Close is true only for CROSS_AND_ARROW, while arrow is true for CROSS_AND_ARROW or
            // ONLY_ARROW. For example, ONLY_ARROW gives showClose false and showArrow true.
            val showCross = message.options?.toolbarOptions?.navigationType?.isCrossAndArrow()
            val showArrow = message.options?.toolbarOptions?.navigationType?.hasNavigationArrow()

            Deeplink.SmartDeeplink(
                uri = uri,
                format = format,
                modalHeightType = modalHeightType,
                modalHeightValue = modalHeightValue,
                broadcastId = broadcastId,
                backdropAlpha = backdropAlpha,
                disableClose = disableClose,
                showToolbar = showToolbar,
                showDash = showDash,
                showClose = showCross,
                showArrow = showArrow
            )
        }
    }

    fun parseOpenLinkMessage(message: OutMessage.OpenStories): Result<Deeplink.StoryDeeplink> {
        return runCatching {
            val uri = Uri.parse(message.url).validateWebLink()
            Deeplink.StoryDeeplink(uri = uri, storyId = message.storyId)
        }
    }

    /**
     * Same mapping as parseOpenLinkMessage, applied to a single entry of a stories-list message.
     */
    fun parseOpenLinkWithFlagMessage(message: OutMessage.OpenStoriesList.StoryUrl): Result<Deeplink.StoryDeeplink> {
        return runCatching {
            val uri = Uri.parse(message.url).validateWebLink()
            Deeplink.StoryDeeplink(uri = uri, storyId = message.storyId)
        }
    }

    /**
     * A failed parseDeeplink result passes through map unchanged. Result.map does not catch
     * exceptions, so anything thrown inside the lambda, such as from buildUri, reaches the caller
     * instead of becoming a failure.
     */
    fun parseOpenUrlMessage(message: OutMessage.OpenUrl): Result<Deeplink> {
        return deeplinkParser.parseDeeplink(message.url).map { parsedDeeplink ->
            // Only simple deeplinks take the presentation options of the message
            val adaptedDeeplink = parsedDeeplink as? Deeplink.SimpleDeeplink

            // Each presentation field falls back to the parser's value when the message omits it,
            // but uri, external and needAuth always come from the message. external is true only
            // for openType OUT.
            val updatedDeeplink = if (adaptedDeeplink != null) {
                Deeplink.SimpleDeeplink(
                    uri = message.url,
                    external = message.openType == OutMessage.OpenUrl.OpenType.OUT,
                    webViewFormat = message.options?.openFormat?.toWebViewFormat()
                        ?: adaptedDeeplink.webViewFormat,
                    showToolbar = message.options?.toolbarOptions?.showToolbar
                        ?: adaptedDeeplink.showToolbar,
                    showDash = message.options?.toolbarOptions?.showDash
                        ?: adaptedDeeplink.showDash,
                    showClose = message.options?.toolbarOptions?.navigationType?.isCrossAndArrow()
                        ?: adaptedDeeplink.showClose,
                    showArrow = message.options?.toolbarOptions?.navigationType?.hasNavigationArrow()
                        ?: adaptedDeeplink.showArrow,
                    needAuth = message.needAuth
                )
            } else {
                // Deeplinks of any kind other than SimpleDeeplink keep the parser's values and
                // ignore the message options.
                parsedDeeplink
            }

            when (message.urlType) {
                OutMessage.OpenUrl.UrlType.DEEPLINK -> {
                    // The adapted deeplink is turned back into a Uri by the parser, so the options
                    // merged above reach the SystemDeeplink only through what buildUri puts into
                    // that Uri.
                    val uri = deeplinkParser.buildUri(updatedDeeplink)
                    Deeplink.SystemDeeplink(uri)
                }

                OutMessage.OpenUrl.UrlType.WEBLINK -> {
                    updatedDeeplink
                }
            }
        }
    }

    private fun PresentationOptionsDto.ModalHeight.Type.toModalHeightType(): Deeplink.ModalHeightType {
        return when (this) {
            PresentationOptionsDto.ModalHeight.Type.FIXED -> Deeplink.ModalHeightType.FIXED
            PresentationOptionsDto.ModalHeight.Type.PERCENT -> Deeplink.ModalHeightType.PERCENT
        }
    }

    private fun PresentationOptionsDto.OpenFormat.toWebViewFormat(): Deeplink.WebViewFormat {
        return when (this) {
            PresentationOptionsDto.OpenFormat.FULL -> Deeplink.WebViewFormat.FULL
            PresentationOptionsDto.OpenFormat.CARD -> Deeplink.WebViewFormat.CARD
        }
    }

    private fun PresentationOptionsDto.ToolbarNavigationType.hasNavigationArrow(): Boolean =
        this == PresentationOptionsDto.ToolbarNavigationType.CROSS_AND_ARROW ||
            this == PresentationOptionsDto.ToolbarNavigationType.ONLY_ARROW

    private fun PresentationOptionsDto.ToolbarNavigationType.isCrossAndArrow(): Boolean =
        this == PresentationOptionsDto.ToolbarNavigationType.CROSS_AND_ARROW

    /**
     * The scheme is compared without regard to case, so "HTTPS" passes. A url with no scheme has a
     * null scheme, which matches neither string, so check throws an IllegalStateException whose
     * message includes the uri.
     */
    private fun Uri.validateWebLink(): Uri {
        check(scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
            "$this is not weblink!"
        }
        return this
    }

    private companion object
}
