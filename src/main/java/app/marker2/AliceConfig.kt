/*
 * Immutable Alice settings; only appId and speechkitApiKey lack defaults.
 */
package app.marker2

import app.dialog.DialogRequest
import response.ResponseMode
import response.ResponseModeType

/**
 * An omitted defaultDialogContext runs DialogRequest.create() anew for each construction, as
 * Kotlin evaluates default arguments per call.
 */
data class AliceConfig(
    val appId: String,
    val speechkitApiKey: String,
    val isSpotterEnabled: Boolean = false,
    val uuid: String = "",
    val responseMode: ResponseMode = ResponseMode.Custom(type = ResponseModeType.Default),
    val vocalizerEnabled: Boolean = false,
    val requireAuthorization: Boolean = false,
    val requireMetricaUuid: Boolean = true,
    val defaultDialogContext: DialogRequest = DialogRequest.create(),
)
