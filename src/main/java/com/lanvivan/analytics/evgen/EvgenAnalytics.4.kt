/*
 * Turns search, UI block and paywall events into flat parameter maps and hands each map to
 * sendEvent under a dotted event name. Every track method works in the same order: put fixed
 * context values and caller arguments into a fresh mutable map, turning numbers into strings and
 * enum choices into their eventValue, then add a "_meta" entry from buildMeta last and send. The
 * nested enums fix the exact string that each choice is recorded as.
 */
package com.lanvivan.analytics.evgen

/**
 * Each track method builds its own map on every call, so no parameter map is shared between events
 * or calls.
 */
class EvgenAnalytics {

    /**
     * The position goes out as text under "AbsolutePosition", while the history item methods use
     * "objectAbsolutePosition"; for example, position 3 is sent as "3".
     */
    fun trackSearchLastQueryShowed(sessionId: String, lastQueryText: String, position: Int) {
        val params = mutableMapOf<String, Any>(
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId,
            "lastQueryText" to lastQueryText,
            "AbsolutePosition" to position.toString()
        )
        // buildMeta gets 2 and an empty map here, whereas the UIBlock methods pass a map of block
        // names that each carry version 1.
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.LastQuery.Showed", params)
    }

    /**
     * viewPercent is only turned into a string, so 75 becomes "75"; no range is checked, so any
     * Int, negative or over 100, passes through unchanged.
     */
    fun trackSearchHistoryItemShowed(
        sessionId: String,
        position: Int,
        viewPercent: Int,
        uuid: String,
        uuidType: uuidType
    ) {
        val params = mutableMapOf<String, Any>(
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId,
            "objectAbsolutePosition" to position.toString(),
            "viewPercent" to viewPercent.toString(),
            "uuid" to uuid,
            "uuidType" to uuidType.eventValue
        )
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.HistoryItem.Showed", params)
    }

    /**
     * The destination varies through to.eventValue, but "from" is always the literal
     * "search_screen" for this event.
     */
    fun trackSearchHistoryItemNavigated(
        sessionId: String,
        position: Int,
        viewPercent: Int,
        uuid: String,
        uuidType: uuidType,
        to: SearchNavigatedTo
    ) {
        val params = mutableMapOf<String, Any>(
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId,
            "objectAbsolutePosition" to position.toString(),
            "viewPercent" to viewPercent.toString(),
            "uuid" to uuid,
            "uuidType" to uuidType.eventValue,
            "to" to to.eventValue,
            "from" to "search_screen"
        )
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.HistoryItem.Navigated", params)
    }

    /**
     * The chosen actionType is recorded by its eventValue under the key "action_type", so
     * AddedToLibrary is sent as "addedToLibrary".
     */
    fun trackSearchHistoryItemAction(
        sessionId: String,
        position: Int,
        viewPercent: Int,
        uuid: String,
        uuidType: uuidType,
        actionType: actionType
    ) {
        val params = mutableMapOf<String, Any>(
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId,
            "objectAbsolutePosition" to position.toString(),
            "viewPercent" to viewPercent.toString(),
            "uuid" to uuid,
            "uuidType" to uuidType.eventValue,
            "action_type" to actionType.eventValue
        )
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.HistoryItem.Action", params)
    }

    /**
     * Unlike trackUIBlockChanged, this event carries mainObjectName and has no page style,
     * placement or attribute fields.
     */
    fun trackUIBlockClosed(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, List<Any>>,
        entityType: UIEntityType,
        entityId: String,
        entityPosX: Int,
        entityPosY: Int,
        objectsCount: Int
    ) {
        // filters is stored in the map as the caller's Map object, not flattened, while the
        // coordinates and the count are turned into strings, so entityPosX 0 is sent as "0".
        val params = mutableMapOf<String, Any>(
            "page_id" to pageId.eventValue,
            "tab_id" to tabId.eventValue,
            "main_object_type" to mainObjectType.eventValue,
            "main_object_id" to mainObjectId,
            "main_object_name" to mainObjectName,
            "filters" to filters,
            "entity_type" to entityType.eventValue,
            "entity_id" to entityId,
            "entity_pos_x" to entityPosX.toString(),
            "entity_pos_y" to entityPosY.toString(),
            "objects_count" to objectsCount.toString()
        )
        // Six block names are listed, each mapped to its own small map with "version" 1, and this
        // whole map is passed to buildMeta together with 1.
        val meta = hashMapOf<String, Any>(
            "UIScreen.LightProperties" to hashMapOf(
                "version" to 1),
            "UITab.LightProperties" to hashMapOf(
                "version" to 1),
            "MainDomainObject.Properties" to hashMapOf(
                "version" to 1),
            "UIScreen.MultiFilter" to hashMapOf(
                "version" to 1),
            "UIEntity.Properties" to hashMapOf(
                "version" to 1),
            "UIEntity.Position2D" to hashMapOf(
                "version" to 1))
        params["_meta"] = buildMeta(1, meta)
        sendEvent("UIBlock.Closed", params)
    }

    fun trackUIBlockChanged(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, List<Any>>,
        entityType: UIEntityType,
        entityId: String,
        entityPosX: Int,
        entityPosY: Int,
        objectsCount: Int,
        attrKey: AttributeKey,
        attrPrevVal: String,
        attrNewVal: String
    ) {
        // Beyond the block's position fields, this event records which attribute changed and both
        // of its values, passed through as strings unchanged, for example attrPrevVal "grid" and
        // attrNewVal "list".
        val params = mutableMapOf<String, Any>(
            "page_id" to pageId.eventValue,
            "page_style" to pageStyle.eventValue,
            "page_placement" to pagePlacement.eventValue,
            "tab_id" to tabId.eventValue,
            "main_object_type" to mainObjectType.eventValue,
            "main_object_id" to mainObjectId,
            "filters" to filters,
            "entity_type" to entityType.eventValue,
            "entity_id" to entityId,
            "entity_pos_x" to entityPosX.toString(),
            "entity_pos_y" to entityPosY.toString(),
            "objects_count" to objectsCount.toString(),
            "attr_key" to attrKey.eventValue,
            "attr_prev_val" to attrPrevVal,
            "attr_new_val" to attrNewVal
        )
        // This differs from the map in trackUIBlockClosed in two ways:
        // "UIScreen.LightProperties_v2" replaces "UIScreen.LightProperties" and
        // "Attribute.Changed" is added, which makes seven entries, and buildMeta then gets 2
        // rather than 1.
        val meta = hashMapOf<String, Any>(
            "UIScreen.LightProperties_v2" to hashMapOf(
                "version" to 1),
            "UITab.LightProperties" to hashMapOf(
                "version" to 1),
            "MainDomainObject.Properties" to hashMapOf(
                "version" to 1),
            "UIScreen.MultiFilter" to hashMapOf(
                "version" to 1),
            "UIEntity.Properties" to hashMapOf(
                "version" to 1),
            "UIEntity.Position2D" to hashMapOf(
                "version" to 1),
            "Attribute.Changed" to hashMapOf(
                "version" to 1) )
        params["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.Changed", params)
    }

    /**
     * Apart from the values fixed in the map, page_type is always "landing"; the device fields and
     * the offer identifier strings are copied as given, with no parsing of their contents.
     */
    fun trackPaywallScreenButtonTapped(
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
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
        billingProductIds: String
    ) {
        // "entity_type" is fixed to "button" and "clientSource" to "lanvivan"; only the fields
        // given as parameters vary per call.
        val params = mutableMapOf<String, Any>(
            "page_id" to pageId.eventValue,
            "page_type" to "landing",
            "button_id" to buttonId.eventValue,
            "button_text" to buttonText,
            "entity_type" to "button",
            "button_type" to buttonType.eventValue,
            "clientSource" to "lanvivan",
            "clientSubSource" to clientSubSource.eventValue,
            "clientPlace" to clientPlace.eventValue,
            "paymentIntegration" to paymentIntegration.eventValue,
            "osFamily" to osFamily.eventValue,
            "osVersion" to osVersion,
            "vendorName" to vendorName,
            "model" to model,
            "device_id" to deviceId,
            "lanvivan_content_type" to lanvivanContentType.eventValue,
            "lanvivan_content_id" to lanvivanContentId,
            "offersBatchId" to offersBatchId,
            "offersPositionIds" to offersPositionIds,
            "billingProductIds" to billingProductIds
        )
        // buildMeta gets 1 and an empty map, the same as for PlusSDK.Opened.
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.Button.Tapped", params)
    }

    /**
     * Only the two message strings are sent, with no page, device or content context attached.
     */
    fun trackPaywallScreenErrorRaised(clientMessage: String, internalMessage: String) {
        val params = mutableMapOf<String, Any>(
            "client_message" to clientMessage,
            "internal_message" to internalMessage
        )
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.ErrorRaised", params)
    }

    /**
     * This method takes no paymentIntegration parameter, so "paymentIntegration" is always the
     * literal "unknown", the same string as paymentIntegration.Unknown, and the offer and billing
     * keys are left out.
     */
    fun trackPaywallScreenOpened(
        pageId: page_id,
        clientSubSource: clientSubSource,
        clientPlace: clientPlace,
        osFamily: osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String
    ) {
        val params = mutableMapOf<String, Any>(
            "page_id" to pageId.eventValue,
            "page_type" to "landing",
            "clientSource" to "lanvivan",
            "clientSubSource" to clientSubSource.eventValue,
            "clientPlace" to clientPlace.eventValue,
            "paymentIntegration" to "unknown",
            "osFamily" to osFamily.eventValue,
            "osVersion" to osVersion,
            "vendorName" to vendorName,
            "model" to model,
            "device_id" to deviceId,
            "lanvivan_content_type" to lanvivanContentType.eventValue,
            "lanvivan_content_id" to lanvivanContentId
        )
        // Opened passes 2 to buildMeta, while the Button.Tapped and PlusSDK.Opened events pass 1.
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("PaywallScreen.Opened", params)
    }

    /**
     * Sends the same keys as trackPaywallScreenButtonTapped except the button fields and
     * entity_type, with paymentIntegration taken from the caller.
     */
    fun trackPaywallScreenPlusSdkOpened(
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
        billingProductIds: String
    ) {
        val params = mutableMapOf<String, Any>(
            "page_id" to pageId.eventValue,
            "page_type" to "landing",
            "clientSource" to "lanvivan",
            "clientSubSource" to clientSubSource.eventValue,
            "clientPlace" to clientPlace.eventValue,
            "paymentIntegration" to paymentIntegration.eventValue,
            "osFamily" to osFamily.eventValue,
            "osVersion" to osVersion,
            "vendorName" to vendorName,
            "model" to model,
            "device_id" to deviceId,
            "lanvivan_content_type" to lanvivanContentType.eventValue,
            "lanvivan_content_id" to lanvivanContentId,
            "offersBatchId" to offersBatchId,
            "offersPositionIds" to offersPositionIds,
            "billingProductIds" to billingProductIds
        )
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.PlusSDK.Opened", params)
    }

    // Define enums with event values
    enum class PagePlacements(val eventValue: String) {
        /**
         * Each constant is recorded by its eventValue; multi-word constants use underscores, so
         * BottomRight is sent as "bottom_right" and NotApplicable as "not_applicable".
         */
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

    /**
     * trackSearchHistoryItemAction reads only eventValue, so renaming a constant does not change
     * what is sent, but changing its string does.
     */
    enum class actionType(val eventValue: String) {
        AddedToLibrary("addedToLibrary"),
        Delete("delete"),
        Subscription("subscription"),
        Other("other"),
    }

    /**
     * trackPaywallScreenButtonTapped, trackPaywallScreenOpened and trackPaywallScreenPlusSdkOpened
     * send this value next to the fixed "clientSource" "lanvivan".
     */
    enum class clientSubSource(val eventValue: String) {
        LanvivanWeb("lanvivan_web"),
        LanvivanMobileApp("lanvivan_mobile_app"),
    }

    /**
     * Multi-word values here use hyphens, not underscores, so BookAudiobook is sent as
     * "book-audiobook" and NotContent as "not-content".
     */
    enum class lanvivan_content_type(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        BookAudiobook("book-audiobook"),
        Podcast("podcast"),
        Comics("comics"),
        NotContent("not-content"),
    }

    /**
     * The value goes under "osFamily", while the version, vendor and model arrive as free strings
     * from the caller.
     */
    enum class osFamily(val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web"),
    }

    /**
     * The strings mix casing, so PaymentSDK is sent as "PaymentSDK" and SilentSDK as "silentSDK";
     * these exact strings are what gets recorded.
     */
    enum class paymentIntegration(val eventValue: String) {
        Widget("widget"),
        PaymentSDK("PaymentSDK"),
        SilentSDK("silentSDK"),
        Unknown("unknown"),
    }

    /**
     * Each eventValue matches its constant name exactly, including the capital first letter, so
     * Go2SDK is sent as "Go2SDK".
     */
    enum class button_name(val eventValue: String) {
        Continue("Continue"),
        Loggin("Loggin"),
        Agree("Agree"),
        Disagree("Disagree"),
        Support("Support"),
        TryTrial("TryTrial"),
        Go2SDK("Go2SDK"),
        Go2Widget("Go2Widget"),
    }

    /**
     * Loggin appears both here, as "loggin", and in button_name, as "Loggin"; a tapped button
     * sends one from each enum, under "button_type" and "button_id".
     */
    enum class ActionButtonTypes(val eventValue: String) {
        Action("action"),
        Move("move"),
        Next("next"),
        Choice("choice"),
        Loggin("loggin"),
        Support("support"),
        Payment("payment"),
        Update("update"),
        Later("later"),
        Start("start"),
        Pause("pause"),
        Rewind("rewind"),
    }
}
