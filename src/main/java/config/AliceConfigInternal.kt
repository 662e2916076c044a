/*
 * Immutable holder for the Alice settings that toAliceConfig copies from an AliceConfig and that
 * QuarkConfigInternal carries as its aliceConfig field.
 */
package config

import app.dialog.DialogRequest
import response.ResponseMode

data class AliceConfigInternal(
    val appId: String,
    val speechkitApiKey: String,
    val enableSpotters: Boolean,
    val uuid: String,
    val responseMode: ResponseMode,
    val vocalizerEnabled: Boolean,
    val requireAuthorization: Boolean,
    val requireMetricaUuid: Boolean,
    val defaultDialogContext: DialogRequest,
)
