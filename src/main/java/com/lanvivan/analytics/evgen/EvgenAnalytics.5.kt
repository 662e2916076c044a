/*
 * Builds analytics event payloads and hands them to sendEvent. Each report method fills a fresh
 * LinkedHashMap under fixed wire keys, so keys keep their insertion order. Enum arguments are sent
 * as their eventValue strings and Int arguments as decimal strings. Last comes an "_meta" entry
 * from buildMeta, and then sendEvent is called with a dotted event name. The nested enums only
 * supply the exact strings placed in payloads, so renaming a constant leaves the output unchanged
 * while editing its string changes what is reported. Three payload shapes appear: paywall events,
 * search events with fixed page fields, and UI block events that also list versioned property
 * groups in their meta.
 */
package com.lanvivan.analytics.evgen

// Further members of this class are declared elsewhere, among them the enums page_id, clientPlace,
// PageId, TabId, ObjectType and UIEntityType, and:
//   private fun sendEvent(name: String, map: Map<String, Any>)
//   private fun buildMeta(version: Int, map: Map<String, Any>): Map<String, Any>
class EvgenAnalytics {
    /**
     * Only reportUiBlockErrorRaised in this file uses these strings, under "error_type".
     */
    enum class ErrorType(public val eventValue: String) {
        ConnectionError("connection_error"),
        PageNotFoundError("page_not_found_error"),
        Other("other"),
        PlusOfferLoadingError("plus_offer_loading_error"),
        Pagination("pagination"),
        SaveGoal("save_goal"),
        NotApplicable("not_applicable"),
    }
    /**
     * These strings are PascalCase, unlike the lowercase strings of the other enums here. Both
     * misspeller events send them under "correctionType".
     */
    enum class MisspellerCorrectionType(public val eventValue: String) {
        NotCorrected("NotCorrected"),
        Replaced("Replaced"),
        Mixed("Mixed"),
    }
    /**
     * Both PagePlacements and PageStyles have a constant whose string is "fullscreen". The UI
     * block events send them under different keys, "page_placement" and "page_style", so the two
     * never clash.
     */
    enum class PagePlacements(public val eventValue: String) {
        Fullscreen("fullscreen"),
        Bottom("bottom"),
        Left("left"),
        Right("right"),
        Top("top"),
        Center("center"),
        Floating("floating"),
        Hover("hover"),
        BottomRight("bottom_right"),
        NotApplicable("not_applicable"),
    }
    enum class PageStyles(public val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu"),
    }
    /**
     * Two of these strings use hyphens ("book-audiobook", "not-content") rather than underscores.
     * They go under "lanvivan_content_type" in every paywall event.
     */
    enum class lanvivan_content_type(public val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        BookAudiobook("book-audiobook"),
        Podcast("podcast"),
        Comics("comics"),
        NotContent("not-content"),
    }
    enum class clientSubSource(public val eventValue: String) {
        LanvivanWeb("lanvivan_web"),
        LanvivanMobileApp("lanvivan_mobile_app"),
    }
    enum class osFamily(public val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web"),
    }
    /**
     * The strings mix letter case ("PaymentSDK" next to "silentSDK") and are sent exactly as
     * written under "paymentIntegration".
     */
    enum class paymentIntegration(public val eventValue: String) {
        Widget("widget"),
        PaymentSDK("PaymentSDK"),
        SilentSDK("silentSDK"),
        Unknown("unknown"),
    }

    /**
     * Every parameter is non-null and goes into the payload. Strings pass through unchanged, so an
     * empty offersBatchId is sent as an empty value rather than left out. The map mixes snake_case
     * keys ("page_id", "device_id") with camelCase ones ("clientPlace", "osVersion").
     */
    fun reportPaywallPlusSdkShowed(
        pageId: page_id,
        clientSubSource: clientSubSource,
        clientPlace: clientPlace,
        paymentIntegration: paymentIntegration,
        osFamily: osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["page_id"] = pageId.eventValue
        // Every paywall event sends the constants "landing" and "lanvivan" rather than taking them
        // as parameters.
        map["page_type"] = "landing"
        map["clientSource"] = "lanvivan"
        map["clientSubSource"] = clientSubSource.eventValue
        map["clientPlace"] = clientPlace.eventValue
        map["paymentIntegration"] = paymentIntegration.eventValue
        map["osFamily"] = osFamily.eventValue
        map["osVersion"] = osVersion
        map["vendorName"] = vendorName
        map["model"] = model
        map["device_id"] = deviceId
        map["lanvivan_content_type"] = lanvivanContentType.eventValue
        map["lanvivan_content_id"] = lanvivanContentId
        map["offersBatchId"] = offersBatchId
        map["offersPositionIds"] = offersPositionIds
        map["billingProductIds"] = billingProductIds
        // This event passes 1 to buildMeta with an empty map, as do
        // reportPaywallPlusSdkSuccessfulPurchase and reportPaywallScreenShowed.
        // reportPaywallPlusSdkUnsuccessfulPurchase passes 2.
        map["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.PlusSDK.Showed", map)
    }

    /**
     * Search events use camelCase page keys ("pageType", "pageId", "pageName") and fix their
     * values in code, so callers supply only the session and query details.
     */
    fun reportSearchLastQueryTapped(sessionId: String, lastQueryText: String, absolutePosition: Int) {
        val map = LinkedHashMap<String, Any>()
        map["pageType"] = "landing"
        map["pageId"] = "searchPage"
        map["pageName"] = "searchPage"
        map["sessionId"] = sessionId
        map["lastQueryText"] = lastQueryText
        // The key starts with a capital letter, unlike its neighbours. The position is sent as
        // text without any range check, so 3 becomes "3" and -1 becomes "-1".
        map["AbsolutePosition"] = absolutePosition.toString()
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.LastQuery.Tapped", map)
    }

    /**
     * Closed and ErrorRaised write the same twelve leading keys in the same order. A change to one
     * payload usually needs the same change in the other.
     */
    fun reportUiBlockClosed(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>,
        entityType: UIEntityType,
        entityId: String,
        entityPosX: Int,
        entityPosY: Int,
        objectsCount: Int,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["page_id"] = pageId.eventValue
        map["page_style"] = pageStyle.eventValue
        map["page_placement"] = pagePlacement.eventValue
        map["tab_id"] = tabId.eventValue
        map["main_object_type"] = mainObjectType.eventValue
        map["main_object_id"] = mainObjectId
        // The filters map is stored as a nested value, not flattened into separate keys and not
        // converted to a string.
        map["filters"] = filters
        map["entity_type"] = entityType.eventValue
        map["entity_id"] = entityId
        // Coordinates and the count are stringified like AbsolutePosition. For example, entityPosX
        // = 0 is sent as "0".
        map["entity_pos_x"] = entityPosX.toString()
        map["entity_pos_y"] = entityPosY.toString()
        map["objects_count"] = objectsCount.toString()
        // A new meta map is built on each call. Each entry maps a property group name to its own
        // {"version": 1} map, and the whole map goes to buildMeta with version 2.
        val meta = HashMap<String, Any>()
        meta["UIScreen.LightProperties_v2"] = hashMapOf("version" to 1)
        meta["UITab.LightProperties"] = hashMapOf("version" to 1)
        meta["MainDomainObject.Properties"] = hashMapOf("version" to 1)
        meta["UIScreen.MultiFilter"] = hashMapOf("version" to 1)
        meta["UIEntity.Properties"] = hashMapOf("version" to 1)
        meta["UIEntity.Position2D"] = hashMapOf("version" to 1)
        map["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.Closed", map)
    }

    /**
     * This payload has the same keys, values and meta version as reportPaywallPlusSdkShowed; only
     * the event name passed to sendEvent differs.
     */
    fun reportPaywallPlusSdkSuccessfulPurchase(
        pageId: page_id,
        clientSubSource: clientSubSource,
        clientPlace: clientPlace,
        paymentIntegration: paymentIntegration,
        osFamily: osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["page_id"] = pageId.eventValue
        map["page_type"] = "landing"
        map["clientSource"] = "lanvivan"
        map["clientSubSource"] = clientSubSource.eventValue
        map["clientPlace"] = clientPlace.eventValue
        map["paymentIntegration"] = paymentIntegration.eventValue
        map["osFamily"] = osFamily.eventValue
        map["osVersion"] = osVersion
        map["vendorName"] = vendorName
        map["model"] = model
        map["device_id"] = deviceId
        map["lanvivan_content_type"] = lanvivanContentType.eventValue
        map["lanvivan_content_id"] = lanvivanContentId
        map["offersBatchId"] = offersBatchId
        map["offersPositionIds"] = offersPositionIds
        map["billingProductIds"] = billingProductIds
        map["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.PlusSDK.SuccessfulPurchase", map)
    }

    /**
     * This method and reportSearchMisspellerTapped build identical payloads and differ only in the
     * event name.
     */
    fun reportSearchMisspellerShowed(
        sessionId: String,
        query: String,
        reqId: String,
        variant: String,
        correctionType: MisspellerCorrectionType,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["pageType"] = "landing"
        map["pageId"] = "searchPage"
        map["pageName"] = "searchPage"
        map["sessionId"] = sessionId
        map["query"] = query
        map["reqId"] = reqId
        map["variant"] = variant
        map["correctionType"] = correctionType.eventValue
        // Both misspeller events and reportSearchLastQueryTapped pass version 2 with an empty meta
        // map.
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.Misspeller.Showed", map)
    }

    /**
     * This method takes the fifteen paywall SDK fields plus internalMessage, which no other event
     * in this file sends.
     */
    fun reportPaywallPlusSdkUnsuccessfulPurchase(
        pageId: page_id,
        clientSubSource: clientSubSource,
        clientPlace: clientPlace,
        paymentIntegration: paymentIntegration,
        osFamily: osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
        internalMessage: String,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["page_id"] = pageId.eventValue
        map["page_type"] = "landing"
        map["clientSource"] = "lanvivan"
        map["clientSubSource"] = clientSubSource.eventValue
        map["clientPlace"] = clientPlace.eventValue
        map["paymentIntegration"] = paymentIntegration.eventValue
        map["osFamily"] = osFamily.eventValue
        map["osVersion"] = osVersion
        map["vendorName"] = vendorName
        map["model"] = model
        map["device_id"] = deviceId
        map["lanvivan_content_type"] = lanvivanContentType.eventValue
        map["lanvivan_content_id"] = lanvivanContentId
        map["offersBatchId"] = offersBatchId
        map["offersPositionIds"] = offersPositionIds
        map["billingProductIds"] = billingProductIds
        // The extra key comes after billingProductIds, so it is the last field before "_meta" in
        // insertion order.
        map["internal_message"] = internalMessage
        // This is the only paywall event here that passes version 2 to buildMeta rather than 1.
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("PaywallScreen.PlusSDK.UnsuccessfulPurchase", map)
    }

    fun reportSearchMisspellerTapped(
        sessionId: String,
        query: String,
        reqId: String,
        variant: String,
        correctionType: MisspellerCorrectionType,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["pageType"] = "landing"
        map["pageId"] = "searchPage"
        map["pageName"] = "searchPage"
        map["sessionId"] = sessionId
        map["query"] = query
        map["reqId"] = reqId
        map["variant"] = variant
        map["correctionType"] = correctionType.eventValue
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.Misspeller.Tapped", map)
    }

    /**
     * The payload is the UI block closed payload plus "error_type" taken from ErrorType.
     */
    fun reportUiBlockErrorRaised(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>,
        entityType: UIEntityType,
        entityId: String,
        entityPosX: Int,
        entityPosY: Int,
        objectsCount: Int,
        errorType: ErrorType,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["page_id"] = pageId.eventValue
        map["page_style"] = pageStyle.eventValue
        map["page_placement"] = pagePlacement.eventValue
        map["tab_id"] = tabId.eventValue
        map["main_object_type"] = mainObjectType.eventValue
        map["main_object_id"] = mainObjectId
        map["filters"] = filters
        map["entity_type"] = entityType.eventValue
        map["entity_id"] = entityId
        map["entity_pos_x"] = entityPosX.toString()
        map["entity_pos_y"] = entityPosY.toString()
        map["objects_count"] = objectsCount.toString()
        // error_type is inserted after objects_count, so the shared keys keep the same order as in
        // reportUiBlockClosed.
        map["error_type"] = errorType.eventValue
        val meta = HashMap<String, Any>()
        meta["UIScreen.LightProperties_v2"] = hashMapOf("version" to 1)
        meta["UITab.LightProperties"] = hashMapOf("version" to 1)
        meta["MainDomainObject.Properties"] = hashMapOf("version" to 1)
        meta["UIScreen.MultiFilter"] = hashMapOf("version" to 1)
        meta["UIEntity.Properties"] = hashMapOf("version" to 1)
        meta["UIEntity.Position2D"] = hashMapOf("version" to 1)
        // This entry is added on top of the six groups that reportUiBlockClosed sends, giving
        // seven, each at version 1.
        meta["UIEntity.ErrorRaised_v2"] = hashMapOf("version" to 1)
        map["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.ErrorRaised", map)
    }

    /**
     * This paywall event has no offersBatchId, offersPositionIds or billingProductIds parameters
     * and sends none of those keys. Otherwise its fields match the PlusSDK events, including the
     * fixed page_type and clientSource values.
     */
    fun reportPaywallScreenShowed(
        pageId: page_id,
        clientSubSource: clientSubSource,
        clientPlace: clientPlace,
        paymentIntegration: paymentIntegration,
        osFamily: osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String,
    ) {
        val map = LinkedHashMap<String, Any>()
        map["page_id"] = pageId.eventValue
        map["page_type"] = "landing"
        map["clientSource"] = "lanvivan"
        map["clientSubSource"] = clientSubSource.eventValue
        map["clientPlace"] = clientPlace.eventValue
        map["paymentIntegration"] = paymentIntegration.eventValue
        map["osFamily"] = osFamily.eventValue
        map["osVersion"] = osVersion
        map["vendorName"] = vendorName
        map["model"] = model
        map["device_id"] = deviceId
        map["lanvivan_content_type"] = lanvivanContentType.eventValue
        map["lanvivan_content_id"] = lanvivanContentId
        // Version 1 with an empty map, as in reportPaywallPlusSdkShowed.
        map["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.Showed", map)
    }
}
