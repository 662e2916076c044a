/*
 * Maps an in-app complete-purchase action to and from a serializable DTO. The DTO has a data part
 * (product id and the payload as a string) and an actions part (success and error callbacks).
 * toDto turns the payload into a string with PayloadCodec.encode and converts each callback with
 * toSerializableAction. fromDto reverses each step: PayloadCodec.decode, then toPayload, then
 * fromRenderContext. The payload only survives if the encode and decode steps match.
 */
package plus.pay.actions.serializer

import app.log.LogSink
import app.payments.codec.PayloadCodec
import app.serialization3.LoggingSerializer
import bdui.convert.fromRenderContext
import bdui.convert.toSerializableAction
import dispatch.Action2
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import plus.pay.actions.BelveRenInAppCompletePurchaseAction
import plus.pay.utils.toPayload

/**
 * CompleteDto.serializer() is given as the delegate, so the JSON shape comes from the DTO classes
 * below; this class only maps values. The tag is the class name, for the log sink.
 */
internal class BelveRenGooglePlayCompletePurchaseActionSerializer(
    logger: LogSink
) : LoggingSerializer<BelveRenInAppCompletePurchaseAction, BelveRenGooglePlayCompletePurchaseActionSerializer.CompleteDto>(
    delegateSerializer = CompleteDto.serializer(),
    logger = logger,
    tag = "BelveRenGooglePlayCompletePurchaseActionSerializer"
) {
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.action.serializer.BelveRenGooglePlayCompletePurchaseActionSerializer.ActionsDto")
    data class ActionsDto(
        @Contextual val success: Action2,
        @Contextual val error: Action2
    )

    /**
     * inAppOpaqueData holds the output of PayloadCodec.encode, not the payload object itself.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.action.serializer.BelveRenGooglePlayCompletePurchaseActionSerializer.DataDto")
    data class DataDto(
        val productId: String,
        val inAppOpaqueData: String
    )

    /**
     * The serial names are fixed strings, so renaming the Kotlin classes does not change the
     * encoded type names.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.action.serializer.BelveRenGooglePlayCompletePurchaseActionSerializer.CompleteDto")
    data class CompleteDto(
        val data: DataDto,
        val actions: ActionsDto
    )

    override fun toDto(
        value: BelveRenInAppCompletePurchaseAction,
        encoder: Encoder
    ): CompleteDto {
        val payload = PayloadCodec.encode(value.payload)
        return CompleteDto(
            data = DataDto(
                productId = value.productId,
                inAppOpaqueData = payload
            ),
            actions = ActionsDto(
                success = value.onSuccess.toSerializableAction(),
                error = value.onError.toSerializableAction()
            )
        )
    }

    /**
     * Every DTO field is non-null, so input without productId, the payload string or either
     * callback fails during decoding, before this method runs.
     */
    override fun fromDto(
        dto: CompleteDto,
        decoder: Decoder
    ): BelveRenInAppCompletePurchaseAction {
        val params = PayloadCodec.decode(dto.data.inAppOpaqueData)
        return BelveRenInAppCompletePurchaseAction(
            productId = dto.data.productId,
            payload = params.toPayload(),
            onSuccess = dto.actions.success.fromRenderContext(),
            onError = dto.actions.error.fromRenderContext()
        )
    }

    companion object
}
