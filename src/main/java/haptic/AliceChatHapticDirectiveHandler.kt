/*
 * Plays a predefined vibration when an alice_chat_haptic directive arrives and haptics are enabled
 * in settings. handle filters by directive name. handleDirective decodes the payload from protobuf
 * bytes or JSON, logs and drops it if decoding fails, and maps the haptic type to a platform
 * effect.
 */
package haptic

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.directive.Directive2
import app.directive.DirectiveHandler
import app.directive.DirectiveHandlerName
import app.directive.DirectiveName
import app.directive.DirectivePayload
import app.logging.level.Logger2
import com.yandex.quark.platform.utils.json.TypeResolver
import com.yandex.quark.utils.Outcome
import errors.DeserializationError
import proto.decodeBytes
import ru.yandex.alice.protos.endpoint.capabilities.quark.webchat.TAliceChatHapticCapability

internal class AliceChatHapticDirectiveHandler(
    hapticSettingsProvider: HapticSettingsProvider,
    jsonConverter: TypeResolver,
    logger: Logger2,
    context: Context
) : DirectiveHandler {

    private val hapticSettings = hapticSettingsProvider
    private val jsonConverter = jsonConverter
    private val logger = logger
    private val vibrator = context.getSystemService(Vibrator::class.java)

    private val handlerName: DirectiveHandlerName = DirectiveHandlerName.validate("alice_chat_haptic_directive_handler")
    override val supportedDirectives: Set<DirectiveName> = setOf(DirectiveName.of(DIRECTIVE_TYPE))

    override fun handle(directive: Directive2) {
        // Directives with any other name are ignored silently, even though supportedDirectives
        // lists only this one.
        if (DIRECTIVE_TYPE != directive.name) return

        handleDirective(directive.payload)
    }

    private fun handleDirective(payload: DirectivePayload) {
        // The setting is read on every directive, so toggling it takes effect without recreating
        // the handler.
        if (!hapticSettings.isEnabled) return
        // Both decoding paths map their errors to DeserializationError, so the outer when handles
        // a single failure type.
        val directive = when (val result = when (payload) {
            is DirectivePayload.Binary -> {
                decodeBytes(TAliceChatHapticCapability.TAliceChatHapticDirective.ADAPTER, payload.data)
                    .mapError { DeserializationError(it.message) }
            }
            is DirectivePayload.Json2 -> {
                jsonConverter.resolveTypeUrl(payload.data, TAliceChatHapticCapability.TAliceChatHapticDirective::class.java)
                    .mapError { DeserializationError(it.message) }
            }
        }) {
            is Outcome.Success -> result.obj
            is Outcome.Failure -> {
                // A failed decode is logged with the payload class name, and the handler returns
                // without vibrating.
                logger.fatal(
                    "AliceChatHapticDirectiveHandler",
                    "Fail to deserialize ${payload::class.simpleName} chat haptic directive " + result.error.message
                )
                return
            }
        }
        // Predefined effects need API level 29, so on older devices the decoded directive is
        // dropped without any vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val effectId = when (directive.type) {
                TAliceChatHapticCapability.EHapticType.EFFECT_CLICK -> VibrationEffect.EFFECT_CLICK
                TAliceChatHapticCapability.EHapticType.EFFECT_HEAVY_CLICK -> VibrationEffect.EFFECT_HEAVY_CLICK
                // The light click type has no platform constant with the same name, so it plays as
                // the tick effect.
                TAliceChatHapticCapability.EHapticType.EFFECT_LIGHT_CLICK -> VibrationEffect.EFFECT_TICK
            }
            vibrator.vibrate(VibrationEffect.createPredefined(effectId))
        }
    }

    private companion object {

        private val DIRECTIVE_TYPE = DirectiveName.validate("alice_chat_haptic")
    }
}
