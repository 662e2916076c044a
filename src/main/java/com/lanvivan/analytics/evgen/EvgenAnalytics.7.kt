/*
 * Turns app interactions into named analytics events, each with a flat map of string keys to
 * values. Each report method takes typed arguments and converts enum arguments to their eventValue
 * strings. Int and Boolean arguments become text via toString, and some methods also add fixed
 * literal keys. Each method then puts a "_meta" entry from buildMeta into the map and passes the
 * event name and map to sendEvent. No state is kept between calls, since every method builds a
 * fresh map, and the nested enums limit what callers can pass and supply the exact strings written
 * into the maps.
 */
package com.lanvivan.analytics.evgen

import app.analytics.di.AnalyticsTracker

/**
 * These suppressions turn off the enum naming inspections for the whole class, which covers
 * lowercase enum type names such as newFilterType, osFamily and uuidType below.
 */
@Suppress("EnumEntryName", "EnumNaming")
class EvgenAnalytics(private val eventSender: AnalyticsTracker) {

    /**
     * Sent as subscription_action by reportPersonSubscriptionChanged. Only eventValue goes into
     * the map, so renaming an entry leaves the sent value unchanged, while editing its string
     * changes what is sent.
     */
    enum class PersonSubscriptionAction(val eventValue: String) {
        Subscribe("subscribe"),
        Unsubscribe("unsubscribe"),
        PushAvailabilityOff("pushAvailabilityOff"),
        PushAvailabilityOn("pushAvailabilityOn"),
    }

    /**
     * Used as a before/after pair in reportPersonSubscriptionChanged and as a single current state
     * in the push-toggle and unsubscribe events.
     */
    enum class PersonSubscriptionState(val eventValue: String) {
        SubscribedPushOn("subscribedPushOn"),
        SubscribedPushOff("subscribedPushOff"),
        NotSubscribed("notSubscribed"),
    }

    /**
     * Supplies the "to" value of Search.Trend.Navigated. Its strings are snake_case, so
     * TopicScreen is sent as "topic_screen".
     */
    enum class SearchNavigatedTo(val eventValue: String) {
        ItemScreen("item_screen"),
        BookshelfScreen("bookshelf_screen"),
        AuthorScreen("author_screen"),
        LibraryScreen("library_screen"),
        SeriesScreen("series_screen"),
        TopicScreen("topic_screen"),
        UserScreen("user_screen"),
        TitleScreen("title_screen"),
        PersonScreen("person_screen"),
        Other("other"),
    }

    /**
     * Written under the new_scenario key of UsageTool.ChangeScenario.
     */
    enum class UsageToolChangeScenarioNewScenario(val eventValue: String) {
        Reader("reader"),
        Player("player"),
    }

    /**
     * Supplies filterType for Search.ResultItem.Showed. Each eventValue matches its entry name
     * exactly, so Books is sent as "Books".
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
        Other("Other")
    }

    /**
     * Only the two Plus SDK deeplink events take this, as their osFamily value.
     */
    enum class osFamily(val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web")
    }

    /**
     * Comicsbook and Comicbook are separate entries sending "comicsbook" and "comicbook", so the
     * entry chosen decides which string is sent. Multi-word entries use snake_case, so
     * YearResultCard becomes "year_result_card".
     */
    enum class uuidType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicsbook("comicsbook"),
        Bookshelf("bookshelf"),
        Series("series"),
        Serial("serial"),
        Textbook("textbook"),
        Topic("topic"),
        User("user"),
        Person("person"),
        Post("post"),
        Banner("banner"),
        Other("other"),
        Author("author"),
        Comicbook("comicbook"),
        Publisher("publisher"),
        YearResultCard("year_result_card"),
        Stories("stories"),
    }

    /**
     * Triggered when the person subscription state was changed successfully
     */
    fun reportPersonSubscriptionChanged(
        prevPersonSubscriptionState: PersonSubscriptionState,
        newPersonSubscriptionState: PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: page_id,
        subscriptionAction: PersonSubscriptionAction
    ) {
        // The event name is a literal that sendEvent receives unchanged, so editing it changes
        // which event is reported.
        val event = "PersonScreen.SuccessfullyChangedSubscriptionState"

        // The map is typed Any because roles is stored as the List itself, not joined into a
        // string. Every other value here is a String.
        val params: MutableMap<String, Any> = mutableMapOf(
            "prevPersonSubscriptionState" to prevPersonSubscriptionState.eventValue,
            "newPersonSubscriptionState" to newPersonSubscriptionState.eventValue,
            "roles" to roles,
            "personUUID" to personUUID,
            "name" to name,
            "page_id" to pageId.eventValue,
            "subscription_action" to subscriptionAction.eventValue
        )
        // The first buildMeta argument is 1 here and in most methods, but 2 in the three search
        // events. Each call passes a new empty HashMap.
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Sent when new search result is showed.
     */
    fun reportSearchResultShowed(
        sessionId: String,
        filterType: newFilterType,
        filterPosition: Int,
        query: String,
        reqId: String,
        objectAbsolutePosition: Int,
        viewPercent: Int,
        uuid: String,
        uuidType: uuidType
    ) {
        // The search events are the only ones that pass 2 to buildMeta.
        val event = "Search.ResultItem.Showed"

        // The first three entries are fixed literals shared by all three search events. Int
        // arguments are sent as decimal strings, so viewPercent 75 becomes "75". In
        // uuidType.eventValue the name refers to the parameter, which shadows the enum type of the
        // same name.
        val params: MutableMap<String, Any> = mutableMapOf(
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId,
            "filterType" to filterType.eventValue,
            "filterPosition" to filterPosition.toString(),
            "query" to query,
            "reqId" to reqId,
            "objectAbsolutePosition" to objectAbsolutePosition.toString(),
            "viewPercent" to viewPercent.toString(),
            "uuid" to uuid,
            "uuidType" to uuidType.eventValue
        )
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent(event, params)
    }

    /**
     * Opened UpdateAppScreen
     */
    fun reportUpdateAppScreenOpened(
        pageId: page_id
    ) {
        val event = "UpdateAppScreen.Opened"

        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue
        )
        // page_type is added after the map literal. Because mutableMapOf keeps insertion order, it
        // lands after page_id.
        params["page_type"] = "landing"
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Triggered when the person push availability status is toggled
     */
    fun reportPersonPushAvailabilityToggled(
        personSubscriptionState: PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: page_id,
        muted: Boolean
    ) {
        val event = "PersonScreen.TogglePersonPushAvailabilityStatus"

        // muted is sent as the text "true" or "false", not as a Boolean.
        val params: MutableMap<String, Any> = mutableMapOf(
            "personSubscriptionState" to personSubscriptionState.eventValue,
            "roles" to roles,
            "personUUID" to personUUID,
            "name" to name,
            "page_id" to pageId.eventValue,
            "muted" to muted.toString()
        )
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Sent when user taps on a trend in the search screen.
     */
    fun reportSearchTrendNavigated(
        entityPosition: Int,
        trendName: String,
        sessionId: String,
        to: SearchNavigatedTo
    ) {
        val event = "Search.Trend.Navigated"

        // entityType "search_trend" and from "search_screen" are fixed. Only the position, trend
        // name, session and destination come from the caller, so TopicScreen gives to =
        // "topic_screen".
        val params: MutableMap<String, Any> = mutableMapOf(
            "entityType" to "search_trend",
            "entityPosition" to entityPosition.toString(),
            "trendName" to trendName,
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId,
            "to" to to.eventValue,
            "from" to "search_screen"
        )
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent(event, params)
    }

    /**
     * Show UpdateAppScreen
     */
    fun reportUpdateAppScreenShowed(
        pageId: page_id
    ) {
        val event = "UpdateAppScreen.Showed"

        // This builds the same map as reportUpdateAppScreenOpened; only the event name differs.
        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue
        )
        params["page_type"] = "landing"
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Triggered when person unsubscribe button is clicked by the user
     */
    fun reportUnsubscribeButtonTapped(
        personSubscriptionState: PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: page_id
    ) {
        // Unlike reportPersonSubscriptionChanged, this map has no action or previous-state keys,
        // only the current state.
        val event = "PersonScreen.UnsubscribeButtonTapped"

        val params: MutableMap<String, Any> = mutableMapOf(
            "personSubscriptionState" to personSubscriptionState.eventValue,
            "roles" to roles,
            "personUUID" to personUUID,
            "name" to name,
            "page_id" to pageId.eventValue
        )
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Sent when new trend showed in the search screen.
     * One trend - one event.
     */
    fun reportSearchTrendShowed(
        entityPosition: Int,
        trendName: String,
        sessionId: String
    ) {
        val event = "Search.Trend.Showed"

        // These are the same keys as Search.Trend.Navigated without "to" and "from".
        val params: MutableMap<String, Any> = mutableMapOf(
            "entityType" to "search_trend",
            "entityPosition" to entityPosition.toString(),
            "trendName" to trendName,
            "pageType" to "landing",
            "pageId" to "searchPage",
            "pageName" to "searchPage",
            "sessionId" to sessionId
        )

        params["_meta"] = buildMeta(2, HashMap())
        sendEvent(event, params)
    }

    /**
     * Selected another uuid and changed usage tool scenario
     */
    fun reportUsageToolScenarioChanged(
        pageId: page_id,
        title: String,
        author: String,
        uuid: String,
        uuidType: uuidType,
        newScenario: UsageToolChangeScenarioNewScenario,
        newUuidType: newUuidType,
        newUuid: String
    ) {
        val event = "UsageTool.ChangeScenario"

        // Key styles are mixed: page_id, page_type and new_scenario are snake_case, while
        // uuidType, newUuidType and newUuid are camelCase. Keys must be kept exactly as written
        // for each event.
        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue,
            "title" to title,
            "author" to author,
            "uuid" to uuid,
            "uuidType" to uuidType.eventValue
        )
        params["page_type"] = "usage_tool"
        params["new_scenario"] = newScenario.eventValue
        // newUuidType is a separate type from uuidType, and only its eventValue is sent.
        params["newUuidType"] = newUuidType.eventValue
        params["newUuid"] = newUuid
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Plus SDK deeplink opened (@see reportPlusSdkDeeplinkShowed)
     */
    fun reportPlusSdkDeeplinkOpened(
        pageId: page_id,
        source: clientSubSource,
        place: clientPlace,
        integration: paymentIntegration,
        family: osFamily,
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
        val event = "Deeplink.PlusSDK.Opened"

        // The Opened and Showed deeplink methods build identical maps in the same order and differ
        // only in the event name, so a key change belongs in both.
        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue
        )
        params["page_type"] = "landing"
        // ClientSource is always "lanvivan"; only the sub-source and place come from the caller.
        params["clientSource"] = "lanvivan"
        params["clientSubSource"] = source.eventValue
        params["clientPlace"] = place.eventValue
        params["paymentIntegration"] = integration.eventValue
        params["osFamily"] = family.eventValue
        params["osVersion"] = osVersion
        params["vendorName"] = vendorName
        params["model"] = model
        // device_id is snake_case while the neighbouring device keys are camelCase.
        params["device_id"] = deviceId
        params["lanvivan_content_type"] = lanvivanContentType.eventValue
        params["lanvivan_content_id"] = lanvivanContentId
        params["offersBatchId"] = offersBatchId
        params["offersPositionIds"] = offersPositionIds
        params["billingProductIds"] = billingProductIds
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Pressed shutter button
     */
    fun reportPlayerShutterButtonTapped(
        uuid: String,
        type: uuidType,
        title: String,
        author: String,
        page: Page,
        buttonType: ActionButtonTypes
    ) {
        val event = "PlayerShutter.Button.Tapped"

        // The key "Page" starts with a capital letter. playerType is fixed to "player" and
        // entity_type to "button", both added after the literal.
        val params: MutableMap<String, Any> = mutableMapOf(
            "uuid" to uuid,
            "uuidType" to type.eventValue,
            "title" to title,
            "author" to author,
            "Page" to page.eventValue,
            "button_type" to buttonType.eventValue
        )
        params["playerType"] = "player"
        params["entity_type"] = "button"
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Sharing closed
     */
    fun reportSharingClosed(
        uuid: String,
        type: uuidType
    ) {
        val event = "Sharing.Closed"

        // The sharing events use the key "uuid_type", while the player and usage-tool events use
        // "uuidType".
        val params: MutableMap<String, Any> = mutableMapOf(
            "uuid" to uuid,
            "uuid_type" to type.eventValue
        )
        // page_id is always the literal "webview" here, not a page_id enum value.
        params["page_id"] = "webview"
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Usage tool content showed
     */
    fun reportUsageToolContentShowed(
        pageId: page_id,
        title: String,
        author: String,
        uuid: String,
        type: uuidType
    ) {
        val event = "UsageTool.ContentShowed"

        // These are the same keys as the first part of reportUsageToolScenarioChanged, plus
        // page_type "usage_tool".
        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue,
            "title" to title,
            "author" to author,
            "uuid" to uuid,
            "uuidType" to type.eventValue
        )
        params["page_type"] = "usage_tool"
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Plus SDK deeplink displayed
     */
    fun reportPlusSdkDeeplinkShowed(
        pageId: page_id,
        source: clientSubSource,
        place: clientPlace,
        integration: paymentIntegration,
        family: osFamily,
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
        val event = "Deeplink.PlusSDK.Showed"

        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue
        )
        params["page_type"] = "landing"
        params["clientSource"] = "lanvivan"
        params["clientSubSource"] = source.eventValue
        params["clientPlace"] = place.eventValue
        params["paymentIntegration"] = integration.eventValue
        params["osFamily"] = family.eventValue
        params["osVersion"] = osVersion
        params["vendorName"] = vendorName
        params["model"] = model
        params["device_id"] = deviceId
        params["lanvivan_content_type"] = lanvivanContentType.eventValue
        params["lanvivan_content_id"] = lanvivanContentId
        params["offersBatchId"] = offersBatchId
        params["offersPositionIds"] = offersPositionIds
        params["billingProductIds"] = billingProductIds
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Shutter controls hidden
     */
    fun reportPlayerShutterHidden(
        uuid: String,
        type: uuidType,
        title: String,
        author: String,
        playerType: playerType,
        page: Page
    ) {
        val event = "PlayerShutter.Hide"

        // Here playerType comes from the caller, whereas reportPlayerShutterButtonTapped always
        // sends "player".
        val params: MutableMap<String, Any> = mutableMapOf(
            "uuid" to uuid,
            "uuidType" to type.eventValue,
            "title" to title,
            "author" to author,
            "playerType" to playerType.eventValue,
            "Page" to page.eventValue
        )
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Share link finished successfully
     */
    fun reportSharingFinishedSuccessfully(
        uuid: String,
        type: uuidType,
        method: String
    ) {
        val event = "Sharing.FinishedSuccessfully"

        val params: MutableMap<String, Any> = mutableMapOf(
            "uuid" to uuid,
            "uuid_type" to type.eventValue
        )
        params["page_id"] = "webview"
        // method is passed through as given, with no enum limiting its values.
        params["method"] = method
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * Web view client error raised
     */
    fun reportWebViewClientError(
        url: String,
        clientMessage: String,
        internalMessage: String
    ) {
        val event = "WebView.ClientErrorRaised"

        // The url and both messages are sent as given under a fixed page_id of "webview".
        val params: MutableMap<String, Any> = mutableMapOf(
            "url" to url
        )
        params["page_id"] = "webview"
        params["client_message"] = clientMessage
        params["internal_message"] = internalMessage
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }
}
