/*
 * Turns a raw bridge message string from web content into a typed JsCommand, or into a
 * CommandFailure when it cannot. parse first decodes the JsRequest envelope, matches its message
 * against each BridgeMethod's methodName, and hands the match to buildCommand. buildCommand picks
 * the data type for that method and decodes the inner data string through the decode helper. Any
 * IllegalArgumentException raised along that path, including kotlinx serialization errors and a
 * missing data string, is caught in parse and reported as a generic failure.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.serializer.StringSerializer
import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.sloth.command.data.DeviceUnbindedData
import com.yandex.passport.sloth.command.data.EulaCommandData
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.command.data.FinishWithUrlData
import com.yandex.passport.sloth.command.data.GetOtpData
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.command.data.ItemClickData
import com.yandex.passport.sloth.command.data.OpenExternalUrlData
import com.yandex.passport.sloth.command.data.PerformVibrationData
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.command.data.RequestLoginCredentialsData
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import com.yandex.passport.sloth.command.data.SaveLoginCredentialsData
import com.yandex.passport.sloth.command.data.SendMetricsData
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.command.data.SocialAuthData
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import result.Either
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import javax.inject.Inject

class JsCommandParser @Inject constructor() {

    /**
     * Unknown keys in the envelope or in any data object are skipped instead of failing, and
     * lenient mode accepts loosely formatted JSON such as unquoted strings; this one instance
     * decodes both the envelope and the inner data.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Picks the payload shape from the method: a typed data object for the methods listed first,
     * the raw data string for the WebAuthN pair, and Unit for methods that carry nothing, whose
     * data is never read. The when has no else branch, so adding a BridgeMethod value will not
     * compile until it is placed in one of these groups.
     */
    private fun buildCommand(method: BridgeMethod, request: JsRequest): JsCommand<*> {
        val data = when (method) {
            BridgeMethod.Ready -> json.decode(ReadyData.serializer(), request)
            BridgeMethod.RequestLoginCredentials -> json.decode(RequestLoginCredentialsData.serializer(), request)
            BridgeMethod.SaveLoginCredentials -> json.decode(SaveLoginCredentialsData.serializer(), request)
            BridgeMethod.SocialAuth -> json.decode(SocialAuthData.serializer(), request)
            BridgeMethod.SamlSsoAuth -> json.decode(SamlSsoAuthData.serializer(), request)
            BridgeMethod.SendMetrics -> json.decode(SendMetricsData.serializer(), request)
            BridgeMethod.StorePhoneNumber -> json.decode(StorePhoneNumberData.serializer(), request)
            BridgeMethod.GetCustomEulaStrings -> json.decode(EulaCommandData.serializer(), request)
            BridgeMethod.SetPopupSize -> json.decode(SetPopupSizeData.serializer(), request)
            BridgeMethod.GetXTokenClientId -> json.decode(GetXTokenClientIdData.serializer(), request)
            BridgeMethod.GetOtp -> json.decode(GetOtpData.serializer(), request)
            BridgeMethod.FinishWithUrl -> json.decode(FinishWithUrlData.serializer(), request)
            BridgeMethod.FinishWithItem -> json.decode(FinishWithItemData.serializer(), request)
            BridgeMethod.OpenExternalUrl -> json.decode(OpenExternalUrlData.serializer(), request)
            BridgeMethod.DeviceUnbinded -> json.decode(DeviceUnbindedData.serializer(), request)
            BridgeMethod.ItemClickCommand -> json.decode(ItemClickData.serializer(), request)
            BridgeMethod.PerformVibration -> json.decode(PerformVibrationData.serializer(), request)

            // The data string is passed through as it is, possibly null, with no decoding here.
            BridgeMethod.WebAuthNAuth,
            BridgeMethod.WebAuthNRegister -> request.data

            BridgeMethod.Stub,
            BridgeMethod.GetSms,
            BridgeMethod.DebugOnlyGetVerificationHashForSms,
            BridgeMethod.RequestMagicLinkParams,
            BridgeMethod.GetPhoneRegionCode,
            BridgeMethod.RequestSavedExperiments,
            BridgeMethod.ShowDebugInfo,
            BridgeMethod.RequestPhoneNumberHint,
            BridgeMethod.Close,
            BridgeMethod.ChooseAccount,
            BridgeMethod.BeginChangePasswordFlow,
            BridgeMethod.PrimaryActionTriggered,
            BridgeMethod.DeletedAccountAuth,
            BridgeMethod.WebAuthNAvailability -> Unit
        }
        // The runtime type of data follows the branch taken above; JsCommandPerformDispatcher
        // later casts its performer to that type without a check.
        return JsCommand(
            method,
            request.requestId,
            data
        )
    }

    // Decodes the request's data payload, which must be present for typed commands.
    private inline fun <T> Json.decode(
        deserializer: DeserializationStrategy<T>,
        request: JsRequest
    ): T {
        // Throwing IllegalArgumentException keeps a null payload on the same path as a malformed
        // one: parse catches it and returns the DefaultOutcome failure.
        val data = request.data ?: throw IllegalArgumentException("data must be not null")
        return decodeFromString(deserializer, data)
    }

    fun parse(payload: String): Either<CommandFailure, JsCommand<*>> {
        try {
            val data = json.decodeFromString(JsRequest.serializer(), payload)
            // Matching is an exact, case-sensitive string comparison over all enum values, scanned
            // on every call; for example message "foo" with requestId "7" matches nothing and
            // yields an UnknownMethod failure that keeps "foo" and "7".
            val method = BridgeMethod.values().find { it.methodName == data.message }
            return if (method == null) {
                Either.of(
                    CommandFailure(
                        methodName = data.message,
                        requestId = data.requestId,
                        payload = CommandError.UnknownMethod
                    )
                )
            } else {
                Either.of(
                    buildCommand(method, data)
                )
            }
        } catch (error: IllegalArgumentException) {
            // Errors from the envelope and from the inner data both land here, so the failure
            // carries neither the method name nor the request id, even when the envelope itself
            // decoded.
            if (PassportLogger.isEnabled) {
                PassportLogger.print(LogLevel.ERROR, null, "Command parse error", error)
            }
            return Either.of(
                CommandFailure(
                    methodName = "N/A",
                    requestId = "",
                    payload = CommandError.DefaultOutcome
                )
            )
        }
    }

    /**
     * Envelope of every bridge message; data stays a separate JSON string that is decoded a second
     * time once the method is known, and it may be null.
     */
    @Serializable
    private data class JsRequest(
        val version: Int,
        val message: String,
        val requestId: String,
        @Serializable(with = StringSerializer::class)
        val data: String?
    )
}
