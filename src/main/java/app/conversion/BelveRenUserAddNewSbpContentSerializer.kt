/*
 * Decodes a payload whose actions sit under payload.actions into an AddNewSbpContent, with logging
 * and the wrapped DTO serializer supplied through LoggingSerializer. Decoding reads
 * UserAddNewSbpDto first, then toContent maps its four actions. Encoding is refused.
 */
package app.conversion

import app.log.LogSink
import app.serialization3.LoggingSerializer
import bdui.action.Action
import bdui.convert.fromBduiActionContext
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pay.content.AddNewSbpContent

class BelveRenUserAddNewSbpContentSerializer(
    logger: LogSink
) : LoggingSerializer<BelveRenUserAddNewSbpContentSerializer.UserAddNewSbpDto, AddNewSbpContent>(
    wrapped = BelveRenUserAddNewSbpContentSerializer.UserAddNewSbpDto.serializer(),
    logger = logger,
    logPrefix = "BelveRenUserAddNewSbpContentSerializer"
) {

    /**
     * The explicit SerialName keeps the descriptor name fixed even if this class is moved or
     * renamed.
     */
    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenUserAddNewSbpContentSerializer.UserAddNewSbpDto")
    data class UserAddNewSbpDto(
        val payload: PayloadDto
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenUserAddNewSbpContentSerializer.PayloadDto")
    data class PayloadDto(
        val actions: ActionsDto
    )

    @Serializable
    @SerialName("com.yandex.plus.bdui.plus.checkout.content.serializer.BelveRenUserAddNewSbpContentSerializer.ActionsDto")
    data class ActionsDto(
        @Contextual val next: Action,
        @Contextual val cancel: Action,
        @Contextual val failure: Action,
        @Contextual val back: Action?
    )

    // Encoding is not supported for this content type; the base class handles the refusal.
    override fun toDto(obj: AddNewSbpContent, encoder: Encoder): UserAddNewSbpDto = unsupported()

    /**
     * Each action goes through fromBduiActionContext on its own. A null back skips the conversion
     * and leaves backAction null.
     */
    override fun toContent(dto: UserAddNewSbpDto, decoder: Decoder): AddNewSbpContent {
        val actionsDto = dto.payload.actions

        return AddNewSbpContent(
            nextAction = fromBduiActionContext(actionsDto.next),
            cancelAction = fromBduiActionContext(actionsDto.cancel),
            failureAction = fromBduiActionContext(actionsDto.failure),
            backAction = actionsDto.back?.let { fromBduiActionContext(it) }
        )
    }

    companion object
}
