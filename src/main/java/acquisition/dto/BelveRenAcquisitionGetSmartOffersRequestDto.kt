/*
 * Models the serialized body of a smart-offers request with kotlinx.serialization: an optional
 * Context and optional geo data, with Context nesting a set of TargetAndFeatures entries. Every
 * field outside TargetAndFeatures is nullable.
 */
package acquisition.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName on each property sets its JSON key, which can differ from the property name:
 * geoLocation is written as geoInfo.
 */
@Serializable
@SerialName("com.yandex.plus.pay.data.acquisition.dto.BelveRenAcquisitionGetSmartOffersRequestDto")
internal data class BelveRenAcquisitionGetSmartOffersRequestDto(
    @SerialName("context")
    val context: Context?,
    @SerialName("geoInfo")
    val geoLocation: GeoLocationDto?,
) {

    /**
     * Renamed keys here: restrictions maps to customProperties, testIds to expTestIds and
     * isNativePaymentEnabled to isNativePaymentAllowed.
     */
    @Serializable
    @SerialName("com.yandex.plus.pay.data.acquisition.dto.BelveRenAcquisitionGetSmartOffersRequestDto.Context")
    data class Context(
        @SerialName("page")
        val page: String?,
        @SerialName("places")
        val places: Set<String>?,
        @SerialName("targetToFeatures")
        val targetsAndFeatures: Set<TargetAndFeatures>?,
        @SerialName("expTestIds")
        val testIds: Set<Int>?,
        @SerialName("expFlags")
        val flags: Set<String>?,
        @SerialName("customProperties")
        val restrictions: Map<String, String>?,
        @SerialName("googleCountryCode")
        val countryCode: String?,
        @SerialName("isNativePaymentAllowed")
        val isNativePaymentEnabled: Boolean?,
        @SerialName("storeId")
        val storeId: String?,
    )

    /**
     * Both fields are non-null, so each entry needs a target and a features set, though that set
     * may be empty.
     */
    @Serializable
    @SerialName("com.yandex.plus.pay.data.acquisition.dto.BelveRenAcquisitionGetSmartOffersRequestDto.TargetAndFeatures")
    data class TargetAndFeatures(
        @SerialName("target")
        val target: String,
        @SerialName("features")
        val features: Set<String>,
    )
}
