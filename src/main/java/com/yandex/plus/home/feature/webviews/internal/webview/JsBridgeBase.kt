/*
 * Builds the two message channels between native code and page scripts, both sharing one coroutine
 * dispatcher and one lazily built Json instance. Subclasses call createOutgoingBridge to decode
 * OutMessage values and createIncomingBridge to encode InMessage values.
 */
package com.yandex.plus.home.feature.webviews.internal.webview

import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.InMessage
import com.yandex.plus.home.feature.webviews.internalapi.bridge.dto.OutMessage
import app.bridge.CommonWebViewConfig
import app.bridge.JsMessageBridge
import app.webview.bridge.MessageDecoder
import app.webview.bridge.MessageEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal abstract class JsBridgeBase(
    private val defaultDispatcher: CoroutineDispatcher
) {

    private companion object {
        /**
         * The same key is set on the Json builder and passed to both the decoder and the encoder,
         * so the property that selects a message subtype stays the same in both directions.
         */
        const val MESSAGE_DYNAMIC_DISCRIMINATOR = "dtoMessageType"
    }

    /**
     * Built on first use, then reused by every bridge this instance creates.
     */
    private val json: Json by lazy { createJson() }

    private fun createJson() = Json {
        configureJson(this)
    }

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.run {
            i(true)
            classDiscriminator = MESSAGE_DYNAMIC_DISCRIMINATOR
            f(true)
        }
    }

    protected fun createOutgoingBridge(): JsMessageBridge {
        return JsMessageBridge(
            messageDecoder = MessageDecoder(
                serializer = OutMessage.serializer(),
                discriminator = MESSAGE_DYNAMIC_DISCRIMINATOR,
                json = json,
            ),
            dispatcher = defaultDispatcher
        )
    }

    protected fun createIncomingBridge(): CommonWebViewConfig = CommonWebViewConfig(
        messageEncoder = MessageEncoder(
            serializer = InMessage.serializer(),
            discriminator = MESSAGE_DYNAMIC_DISCRIMINATOR,
            json = json
        ),
        dispatcher = defaultDispatcher,
        iface = "__homeApp"
    )

}
