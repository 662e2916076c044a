/*
 * Builds and sends two offer-section error events. Each report method puts its arguments into a
 * map under snake_case keys, turns position into a string and any enum into its eventValue, and
 * adds a _meta entry that carries event version 1 and empty interfaces. send then adds the global
 * params from the RunnableProvider and the device attributes from the DeviceAttributesProvider,
 * and passes the merged map to the EventTracker.
 */
package com.yandex.plus.paywall.sdk.analytics.impl.evgen.diagnostic

import analytics.diagnostic.DeviceAttributesProvider
import analytics.diagnostic.EventTracker
import analytics.diagnostic.RunnableProvider

internal class AcquisitionEvgenDiagnostic(
    private val eventTracker: EventTracker,
    private val globalParamsProvider: RunnableProvider,
    private val platformParamsProvider: DeviceAttributesProvider
) {

    fun reportMissingLegalsKey(
        page: String,
        place: String,
        position: Int,
        key: String
    ) {
        // A position of 3 is sent as the string "3"; the insertion order of linkedMapOf is lost
        // once send copies the map into a hashMapOf.
        val params = linkedMapOf<String, Any>(
            "page" to page,
            "place" to place,
            "position" to position.toString(),
            "key" to key,
            "_meta" to createMeta(
                version = 1,
                interfaces = hashMapOf()
            )
        )
        send(
            eventName = "OfferSection.Error.MissingLegalsKey",
            params = params
        )
    }

    @Suppress("LongParameterList")
    fun reportMissingTexts(
        page: String,
        place: String,
        position: Int,
        subscriptionName: String,
        combinedFullOfferText: String,
        combinedIntroductoryText: String,
        combinedPriceText: String,
        buttonText: String,
        tariffName: String,
        tariffIntroductoryText: String,
        tariffPriceText: String,
        optionName: String,
        optionIntroductoryText: String,
        optionPriceText: String,
        offerSectionType: AcquisitionEvgenButtonSectionType,
        offersConfigId: String
    ) {
        // offerSectionType is sent as its eventValue, so TwoTariffs becomes "two_tariffs"; empty
        // strings are passed through unchanged.
        val params = linkedMapOf<String, Any>(
            "page" to page,
            "place" to place,
            "position" to position.toString(),
            "subscription_name" to subscriptionName,
            "combined_full_offer_text" to combinedFullOfferText,
            "combined_introductory_text" to combinedIntroductoryText,
            "combined_price_text" to combinedPriceText,
            "button_text" to buttonText,
            "tariff_name" to tariffName,
            "tariff_introductory_text" to tariffIntroductoryText,
            "tariff_price_text" to tariffPriceText,
            "option_name" to optionName,
            "option_introductory_text" to optionIntroductoryText,
            "option_price_text" to optionPriceText,
            "offer_section_type" to offerSectionType.eventValue,
            "offers_config_id" to offersConfigId,
            "_meta" to createMeta(
                version = 1,
                interfaces = hashMapOf()
            )
        )
        send(
            eventName = "OfferSection.Error.MissingTexts",
            params = params
        )
    }

    /**
     * For version 1 and an empty map, this yields {event={version=1}, interfaces={}}.
     */
    private fun createMeta(version: Int, interfaces: Map<String, Any>): Map<String, Any> {
        return hashMapOf(
            "event" to hashMapOf("version" to version),
            "interfaces" to interfaces,
        )
    }

    /**
     * Offer section layouts; reportMissingTexts sends the chosen value under offer_section_type.
     */
    internal enum class AcquisitionEvgenButtonSectionType(val eventValue: String) {
        OneTariff("one_tariff"),
        TwoTariffs("two_tariffs"),
        Composite("composite")
    }

    /**
     * Kinds of network error, each paired with its lowercase event value.
     */
    internal enum class AcquisitionEvgenNetworkErrorType(val eventValue: String) {
        Connection("connection"),
        Http("http"),
        Unauthorized("unauthorized"),
        Response("response"),
        Ssl("ssl"),
        Unknown("unknown")
    }

    /**
     * Merge order sets priority: a global param with the same key as a report field replaces it,
     * and a device attribute then replaces both, so for a clash on "page" the device attribute
     * value is what gets tracked.
     */
    private fun send(eventName: String, params: Map<String, Any>) {
        val result = hashMapOf<String, Any?>()
        result.putAll(params)
        result.putAll(globalParamsProvider.getRunnable().params)
        // The cast lets putAll accept the attributes map; because of type erasure it is not
        // checked at runtime.
        result.putAll(platformParamsProvider.getAttributes().attributes as Map<String, Any?>)
        eventTracker.track(eventName, result)
    }
}
