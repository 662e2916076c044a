/*
 * Builds analytics events and hands them off. Each track method copies its arguments into a fresh
 * string-keyed property map: enum arguments become their eventValue wire strings, Int arguments
 * become decimal strings, and maps, lists and plain strings go in unchanged. A "_meta" entry made
 * by buildMeta is then added, with 2 for the UIBlock and search events and 1 for the person and
 * update screens, and the event name and map go to sendEvent. The class holds no fields, so calls
 * share no state here, and the nested enums only supply fixed wire strings.
 */
package com.lanvivan.analytics.evgen

class EvgenAnalytics {

    /**
     * Has one constant; trackPersonScreenNavigated sends its eventValue under the "to" key.
     */
    enum class PersonScreenNavigatedTo(val eventValue: String) {
        AppSettings("appSettings")
    }

    /**
     * The Kotlin names differ from the sent strings only in case and separators, e.g. ContextMenu
     * is sent as "context_menu", so the eventValue, not the constant name, must be kept stable.
     */
    enum class PageStyles(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu")
    }

    /**
     * Shares some wire strings with PageStyles, such as "fullscreen", but as a separate type a
     * style cannot be passed where a placement is expected.
     */
    enum class PagePlacements(val eventValue: String) {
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
     * Sent under the "subscription_action" key by trackPersonScreenErrorRaised; the two push
     * entries sit beside subscribe and unsubscribe in the same value set.
     */
    enum class PersonSubscriptionAction(val eventValue: String) {
        Subscribe("subscribe"),
        Unsubscribe("unsubscribe"),
        PushAvailabilityOff("pushAvailabilityOff"),
        PushAvailabilityOn("pushAvailabilityOn"),
    }

    /**
     * Sent under "personSubscriptionState" by both the error and subscribe-button events.
     */
    enum class PersonSubscriptionState(val eventValue: String) {
        SubscribedPushOn("subscribedPushOn"),
        SubscribedPushOff("subscribedPushOff"),
        NotSubscribed("notSubscribed"),
    }

    /**
     * Its lowercase name is used as is, as the type of the actionType parameter in
     * trackSearchResultItemAction, where the value is sent under "action_type".
     */
    enum class actionType(val eventValue: String) {
        AddedToLibrary("addedToLibrary"),
        Delete("delete"),
        Subscription("subscription"),
        Other("other"),
    }

    /**
     * Unlike the other enums, each eventValue matches its constant name exactly, e.g. Audiobooks
     * is sent as "Audiobooks"; it is sent as "filterType" in every search request and result
     * event.
     */
    enum class newFilterType(val eventValue: String) {
        NonFilter("NonFilter"),
        Books("Books"),
        Audiobooks("Audiobooks"),
        Comicbooks("Comicbooks"),
        Serials("Serials"),
        Authors("Authors"),
        Bookshelves("Bookshelves"),
        Narrators("Narrators"),
        Publishers("Publishers"),
        Series("Series"),
        Users("Users"),
        Other("Other"),
    }

    /**
     * Reports navigation from a UI block, sending both the screen context and the "from"/"to"
     * pages, plus the positions of the entity and of the object inside it.
     */
    fun trackUIBlockNavigated(
        pageId: PageId,
        pageStyle: PageStyles, // UI view style of the UIBlock
        pagePlacement: PagePlacements,
        tabId: TabId, // UI tab of the UIBlock
        mainObjectType: ObjectType, // Marker of the main global object on the screen
        mainObjectId: String, // Unique description of the global object on the screen
        filters: Map<String, String>, // Set of filters applied to the screen
        entityType: UIEntityType,
        entityId: String,
        entityPosX: Int, // Object's x-axis position within a tab
        entityPosY: Int, // Object's y-axis position within a tab
        objectsCount: Int, // The number of objects in a UI tab
        from: PageId,
        to: PageId,
        objectType: ObjectType, // Marker of the object on the screen
        objectId: String, // Unique description of the object on the screen
        objectPosX: Int, // Object's x-axis position within a tab
        objectPosY: Int, // Object's y-axis position within a tab
    ) {
        // mutableMapOf keeps insertion order, so keys reach sendEvent in the order they are put
        // here.
        val properties = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_style", pageStyle.eventValue)
            put("page_placement", pagePlacement.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            // The filters map is nested as a single value, not spread into top-level keys; an
            // empty map is still sent under "filters".
            put("filters", filters)
            put("entity_type", entityType.eventValue)
            put("entity_id", entityId)
            // Positions and counts are sent as text, e.g. entityPosX 3 becomes "3" and -1 becomes
            // "-1"; no range is checked.
            put("entity_pos_x", entityPosX.toString())
            put("entity_pos_y", entityPosY.toString())
            put("objects_count", objectsCount.toString())
            put("from", from.eventValue)
            put("to", to.eventValue)
            put("object_type", objectType.eventValue)
            put("object_id", objectId)
            put("object_pos_x", objectPosX.toString())
            put("object_pos_y", objectPosY.toString())
        }
        // Names the property groups this event carries, each at version 1; it has nine, the eight
        // of trackUIBlockShowed plus "UIEntity.Navigated".
        val meta = hashMapOf<String, Any>().apply {
            put("UIScreen.LightProperties_v2", hashMapOf("version" to 1))
            put("UITab.LightProperties", hashMapOf("version" to 1))
            put("MainDomainObject.Properties", hashMapOf("version" to 1))
            put("UIScreen.MultiFilter", hashMapOf("version" to 1))
            put("UIEntity.Properties", hashMapOf("version" to 1))
            put("UIEntity.Position2D", hashMapOf("version" to 1))
            put("UIEntity.Navigated", hashMapOf("version" to 1))
            put("DomainObject.Properties", hashMapOf("version" to 1))
            put("DomainObject.Position2D", hashMapOf("version" to 1))
        }
        // Set after the map is built, so "_meta" is always present and no argument can replace it.
        properties["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.Navigated", properties)
    }

    /**
     * Same payload as trackUIBlockNavigated except that "showed_percent" takes the place of "from"
     * and "to", and the meta lacks "UIEntity.Navigated".
     */
    fun trackUIBlockShowed(
        pageId: PageId,
        pageStyle: PageStyles, // UI view style of the UIBlock
        pagePlacement: PagePlacements,
        tabId: TabId, // UI tab of the UIBlock
        mainObjectType: ObjectType, // Marker of the main global object on the screen
        mainObjectId: String, // Unique description of the global object on the screen
        filters: Map<String, String>, // Set of filters applied to the screen
        entityType: UIEntityType,
        entityId: String,
        entityPosX: Int, // Object's x-axis position within a tab
        entityPosY: Int, // Object's y-axis position within a tab
        objectsCount: Int, // The number of objects in a UI tab
        showedPercent: Int, // % of the object that the user actually saw
        objectType: ObjectType, // Marker of the object on the screen
        objectId: String, // Unique description of the object on the screen
        objectPosX: Int, // Object's x-axis position within a tab
        objectPosY: Int, // Object's y-axis position within a tab
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_style", pageStyle.eventValue)
            put("page_placement", pagePlacement.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("filters", filters)
            put("entity_type", entityType.eventValue)
            put("entity_id", entityId)
            put("entity_pos_x", entityPosX.toString())
            put("entity_pos_y", entityPosY.toString())
            put("objects_count", objectsCount.toString())
            // Not clamped: 150 or -5 is sent as "150" or "-5".
            put("showed_percent", showedPercent.toString()) // An integer % of the object that the user actually saw. E.g. if visible only half of the object, should report 50
            put("object_type", objectType.eventValue)
            put("object_id", objectId)
            put("object_pos_x", objectPosX.toString())
            put("object_pos_y", objectPosY.toString())
        }
        // Must stay in step with the keys above: dropping a group here while still sending its
        // keys, or the reverse, makes the two disagree.
        val meta = hashMapOf<String, Any>().apply {
            put("UIScreen.LightProperties_v2", hashMapOf("version" to 1))
            put("UITab.LightProperties", hashMapOf("version" to 1))
            put("MainDomainObject.Properties", hashMapOf("version" to 1))
            put("UIScreen.MultiFilter", hashMapOf("version" to 1))
            put("UIEntity.Properties", hashMapOf("version" to 1))
            put("UIEntity.Position2D", hashMapOf("version" to 1))
            put("DomainObject.Properties", hashMapOf("version" to 1))
            put("DomainObject.Position2D", hashMapOf("version" to 1))
        }
        properties["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.Showed", properties)
    }

    /**
     * Search events use camelCase keys with a fixed page description, where the UIBlock events use
     * snake_case and take the page from the caller.
     */
    fun trackSearchOpened(
        sessionId: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            // Unlike the UIBlock events, the meta map passed here is empty, so only the number 2
            // comes from the caller.
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.Opened", properties)
    }

    /**
     * The requested, response-received and empty-response events build the same map from the same
     * five arguments and differ only in event name, so the same reqId can be passed to all three
     * for one request.
     */
    fun trackSearchRequestRequested(
        sessionId: String,
        filterType: newFilterType,
        filterPosition: Int,
        query: String,
        reqId: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            put("filterType", filterType.eventValue)
            // Sent as text, e.g. position 0 becomes "0".
            put("filterPosition", filterPosition.toString())
            put("query", query)
            put("reqId", reqId)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.Request.Requested", properties)
    }

    /**
     * Sends the request fields again under the name "Search.Request.ResponseReceived".
     */
    fun trackSearchRequestResponseReceived(
        sessionId: String,
        filterType: newFilterType,
        filterPosition: Int,
        query: String,
        reqId: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            put("filterType", filterType.eventValue)
            put("filterPosition", filterPosition.toString())
            put("query", query)
            put("reqId", reqId)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }

        sendEvent("Search.Request.ResponseReceived", properties)
    }

    /**
     * Payload is the same as for a received response; only the event name
     * "Search.Request.EmptyResponse" marks that no results came back.
     */
    fun trackSearchRequestEmptyResponse(
        sessionId: String,
        filterType: newFilterType,
        filterPosition: Int,
        query: String,
        reqId: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            put("filterType", filterType.eventValue)
            put("filterPosition", filterPosition.toString())
            put("query", query)
            put("reqId", reqId)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.Request.EmptyResponse", properties)
    }

    /**
     * Extends the request payload with the chosen item's position, viewed percent, uuid and
     * destination.
     */
    fun trackSearchResultItemNavigated(
        sessionId: String,
        filterType: newFilterType,
        filterPosition: Int,
        query: String,
        reqId: String,
        objectAbsolutePosition: Int,
        viewPercent: Int,
        uuid: String,
        uuidType: uuidType,
        to: SearchNavigatedTo,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            put("filterType", filterType.eventValue)
            put("filterPosition", filterPosition.toString())
            put("query", query)
            put("reqId", reqId)
            put("objectAbsolutePosition", objectAbsolutePosition.toString()) // position of the object inside the filter.
            put("viewPercent", viewPercent.toString()) // percent of the object that was actually viewed by user.
            put("uuid", uuid) // uuid of the object
            put("uuidType", uuidType.eventValue) // type of objects uuid
            put("to", to.eventValue)
            // The origin is fixed to "search_screen"; only the destination comes from the caller.
            put("from", "search_screen")
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.ResultItem.Navigated", properties)
    }

    /**
     * Same item fields as trackSearchResultItemNavigated, but sends an action instead of "to" and
     * "from".
     */
    fun trackSearchResultItemAction(
        sessionId: String,
        filterType: newFilterType,
        filterPosition: Int,
        query: String,
        reqId: String,
        objectAbsolutePosition: Int,
        viewPercent: Int,
        uuid: String,
        uuidType: uuidType,
        actionType: actionType,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            put("filterType", filterType.eventValue)
            put("filterPosition", filterPosition.toString())
            put("query", query)
            put("reqId", reqId)
            put("objectAbsolutePosition", objectAbsolutePosition.toString()) // position of the object inside the filter.
            put("viewPercent", viewPercent.toString()) // percent of the object that was actually viewed by user.
            put("uuid", uuid) // uuid of the object
            put("uuidType", uuidType.eventValue) // type of objects uuid
            // This key alone is snake_case among the camelCase search keys, so any consumer must
            // read "action_type", not "actionType".
            put("action_type", actionType.eventValue)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.ResultItem.Action", properties)
    }

    /**
     * Person screen events use meta number 1 and an empty meta map; this one carries the
     * subscription state and the attempted action along with free-form errorInfo.
     */
    fun trackPersonScreenErrorRaised(
        personSubscriptionState: PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: page_id,
        subscriptionAction: PersonSubscriptionAction,
        errorInfo: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("personSubscriptionState", personSubscriptionState.eventValue)
            // The roles list is stored as one value, not joined into a string; an empty list is
            // sent as is.
            put("roles", roles)
            put("personUUID", personUUID)
            put("name", name)
            put("page_id", pageId.eventValue)
            put("subscription_action", subscriptionAction.eventValue)
            put("errorInfo", errorInfo)
            put("_meta", buildMeta(1, hashMapOf<String, Any>()))
        }
        sendEvent("PersonScreen.ErrorRaised", properties)
    }

    /**
     * Carries only the page and the destination, with no person identifier.
     */
    fun trackPersonScreenNavigated(
        pageId: page_id,
        to: PersonScreenNavigatedTo,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("to", to.eventValue)
            put("_meta", buildMeta(1, hashMapOf<String, Any>()))
        }
        sendEvent("PersonScreen.Navigated", properties)
    }

    /**
     * Builds the same two-key payload as trackPersonScreenShowed; only the event name tells them
     * apart.
     */
    fun trackPersonScreenOpened(
        pageId: page_id,
        personUUID: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("personUUID", personUUID)
            put("_meta", buildMeta(1, hashMapOf<String, Any>()))
        }
        sendEvent("PersonScreen.Opened", properties)
    }

    /**
     * Same keys and values as trackPersonScreenOpened, sent under "PersonScreen.Showed".
     */
    fun trackPersonScreenShowed(
        pageId: page_id,
        personUUID: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("personUUID", personUUID)
            put("_meta", buildMeta(1, hashMapOf<String, Any>()))
        }
        sendEvent("PersonScreen.Showed", properties)
    }

    /**
     * Shares its first five fields with the error event, but sends the button's action under
     * "action" rather than "subscription_action".
     */
    fun trackPersonScreenSubscribeButtonTapped(
        personSubscriptionState: PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: page_id,
        action: PersonScreenButtonAction,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("personSubscriptionState", personSubscriptionState.eventValue)
            put("roles", roles)
            put("personUUID", personUUID)
            put("name", name)
            put("page_id", pageId.eventValue)
            put("action", action.eventValue)
            put("_meta", buildMeta(1, hashMapOf<String, Any>()))
        }
        sendEvent("PersonScreen.SubscribeButtonTapped", properties)
    }

    /**
     * The page type is fixed to "landing" but sent under the snake_case key "page_type", unlike
     * the camelCase "pageType" of the search events.
     */
    fun trackUpdateAppScreenButtonTapped(
        pageId: page_id,
        buttonType: ActionButtonTypes,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("button_type", buttonType.eventValue)
            put("_meta", buildMeta(1, hashMapOf<String, Any>()))
        }
        sendEvent("UpdateAppScreen.Button.Tapped", properties)
    }
}
