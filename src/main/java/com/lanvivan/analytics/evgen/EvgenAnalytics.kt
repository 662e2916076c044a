/*
 * Turns typed arguments into analytics event payloads and hands each one to an injected tracker.
 * Every public method fills a map whose keys must match the event schema exactly. Enum arguments
 * go in as their eventValue strings, and most integers and booleans go in as decimal or
 * "true"/"false" text. Each map also gets a "_meta" entry, built by buildMeta from an event
 * version and a map of interface versions. The map then reaches sendEvent, either directly or
 * through a private helper such as sendGoalsEvent, sendObjectEvent, sendUiElementEvent or
 * sendWelcomeButtonEvent; sendEvent copies it, merges in the global and platform parameters and
 * calls the tracker. The class keeps no mutable state of its own, so its methods may be called in
 * any order, and each call produces exactly one track call.
 */
package com.lanvivan.analytics.evgen

import app.analytics.di.AnalyticsTracker
import app.analytics.di.GlobalParamsProvider
import app.analytics.di.PlatformParamsProvider

/**
 * The three constructor properties are read-only, and sendEvent is the only place they are used.
 * Every event from one instance therefore goes to the same tracker and picks up the same two
 * providers. A test can pass fakes for all three collaborators and check the name and map given to
 * track.
 */
class EvgenAnalytics(
    private val eventTracker: AnalyticsTracker,
    private val globalParamsProvider: GlobalParamsProvider,
    private val platformParamsProvider: PlatformParamsProvider,
) {

    /**
     * Where a page sits on screen, sent under "page_placement" by the goals methods and by the
     * screen and UIBlock methods that take a pagePlacement. Only eventValue leaves the class.
     * Renaming a constant therefore changes no recorded data, but changing its text does.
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
        /**
         * This is the one multi-word value in the list, and it is sent with an underscore as
         * "bottom_right".
         */
        BottomRight("bottom_right"),
        NotApplicable("not_applicable"),
    }

    /**
     * The form of a page, sent under "page_style" by every method here that takes a pageStyle
     * argument. The value text is lower-case, with an underscore for the two-word case:
     * ContextMenu sends "context_menu".
     */
    enum class PageStyles(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu"),
    }

    /**
     * Only logUIBlockAdded takes this type, sending it under "adding_type". ScreenAddedAddingType
     * and UIBlockAddedAddingType hold the same two values ("on_demand", "auto"), but they are
     * separate types and cannot be passed where AddingType is expected.
     */
    enum class AddingType(val eventValue: String) {
        OnDemand("on_demand"),
        Auto("auto"),
    }

    /**
     * Sent under "error_type" by trackGoalsError, sendErrorRaised, reportUiBlockErrorRaised,
     * sendScreenErrorRaised and u0. It is a different type from the lower-case errorType enum near
     * the end of the class, whose values are capitalised words rather than snake_case.
     */
    enum class ErrorType(val eventValue: String) {
        ConnectionError("connection_error"),
        PageNotFoundError("page_not_found_error"),
        Other("other"),
        PlusOfferLoadingError("plus_offer_loading_error"),
        Pagination("pagination"),
        SaveGoal("save_goal"),
        NotApplicable("not_applicable"),
    }

    /**
     * How the user interacted, sent as "user_interaction_type" by most methods that take it.
     * trackGoalsScreenshot and trackGoalsAction send it as "user_interaction_source" instead.
     */
    enum class UserInteractionType(val eventValue: String) {
        Tap("tap"),
        /**
         * LongTap and DoubleTap keep camel-case values ("longTap", "doubleTap") rather than the
         * snake_case used by most other enums here. Any query on the receiving side must use
         * exactly these strings.
         */
        LongTap("longTap"),
        DoubleTap("doubleTap"),
        Pan("pan"),
        Swipe("swipe"),
    }

    // Merges the event's own params with the global and platform params before tracking
    private fun sendEvent(eventName: String, filters: Map<String, Any?>) {
        // A fresh map is made for each call, so the map the caller passed in is only read and is
        // never modified here.
        val params: HashMap<String, Any?> = HashMap()
        // The event's own fields go in first. Because the two putAll calls below run later, a
        // provider key with the same name as an event key replaces the event value: an event
        // "page_id" would be overwritten if the global params also held "page_id".
        params.putAll(filters)
        // Global params win over the event's fields, and the platform params on the next line win
        // over both. Reordering these three lines changes which value survives a key clash.
        params.putAll(globalParamsProvider.provide().params)
        // Both providers are asked again on every event. A value that changes between calls, such
        // as one that depends on current state, is read at send time rather than cached in this
        // class.
        params.putAll(platformParamsProvider.provide().params)
        // The tracker receives the merged HashMap. Its iteration order follows hashing, so the
        // insertion order of a LinkedHashMap or buildMap built by the caller is not kept.
        eventTracker.track(eventName, params)
    }


    // Builds the "_meta" block: the event version plus the versions of the interfaces it uses.
    private fun buildMeta(
        version: Int,
        interfaces: Map<String, Any?>
    ): Map<String, Any> {
        // Builds the result shape {"event": {"version": version}, "interfaces": interfaces}. For
        // example, buildMeta(2, {"UIScreen.MultiFilter": {"version": 1}}) returns {"event":
        // {"version": 2}, "interfaces": {"UIScreen.MultiFilter": {"version": 1}}}.
        val meta = HashMap<String, Any>()
        val eventMeta = HashMap<String, Any>()
        eventMeta["version"] = version
        // The event version sits one level down, under "event", not directly in "_meta". A reader
        // finds it at _meta.event.version, and the interface versions at
        // _meta.interfaces.<name>.version.
        meta["event"] = eventMeta
        // The caller's interfaces map is stored by reference, not copied. Changing that map after
        // buildMeta returns would change the payload that is later handed to the tracker.
        meta["interfaces"] = interfaces
        return meta
    }

    // The reading goal screen's events ("Goals.<name>"): each property under its parameter's
    // snake_case name, an enum by its event value, a null left out; the chosen year map is merged in.
    private fun sendGoalsEvent(name: String, chosenYear: Map<String, String>?, vararg properties: Pair<String, Any?>) {
        // The map's value type is non-null Any, so a null property could not be stored; the loop
        // below drops nulls before insertion.
        val map: MutableMap<String, Any> = mutableMapOf()
        // A null value is skipped, so an optional argument left at its default, such as tabId in
        // trackGoalsPageView, produces no key at all rather than a key holding null. A non-null
        // Int such as books_count is stored as an Int, not as text.
        properties.forEach { (key, value) -> if (value != null) map[key] = value }
        // The year entries are added after the properties. A year key with the same name as a
        // property replaces that property. A null map, which trackGoalsError passes, adds nothing.
        chosenYear?.let { map.putAll(it) }
        // Written last, so neither a property nor a year entry can override "_meta". Goals events
        // declare version 1 and an empty interface map.
        map["_meta"] = buildMeta(1, hashMapOf())
        // The name is prefixed here, so passing "PageView" sends the event "Goals.PageView".
        // Callers pass only the suffix.
        sendEvent("Goals.$name", map)
    }

    /**
     * Only pageId, pagePlacement and chosenYear are required. A call with just those three sends
     * page_id, page_placement, the year keys and _meta. Tab, object and style keys appear only
     * when their arguments are non-null.
     */
    fun trackGoalsPageView(
        pageId: PageId, pagePlacement: PagePlacements, tabId: TabId? = null, objectType: ObjectType? = null,
        objectId: String? = null, chosenYear: Map<String, String>, pageStyle: PageStyles? = null,
    ) = sendGoalsEvent(
        "PageView", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "tab_id" to tabId?.eventValue, "object_type" to objectType?.eventValue, "object_id" to objectId,
        "page_style" to pageStyle?.eventValue,
    )

    /**
     * Every argument is non-null here, so all twelve named keys are always present alongside the
     * year keys. booksCount and booksDuplicates go out as Int values, unlike the positions that
     * other methods here convert with toString. userInteractionSource is an AttributeKey here, so
     * its attribute eventValue fills "user_interaction_source".
     */
    fun trackGoalsYearChanged(
        pageId: PageId, pagePlacement: PagePlacements, tabId: TabId, objectType: ObjectType, objectId: String,
        chosenYear: Map<String, String>, uiEntityType: UIEntityType, mode: String, booksCount: Int, booksDuplicates: Int,
        userInteractionSource: AttributeKey, oldValue: String, newValue: String,
    ) = sendGoalsEvent(
        "YearChanged", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "tab_id" to tabId.eventValue, "object_type" to objectType.eventValue, "object_id" to objectId,
        "ui_entity_type" to uiEntityType.eventValue, "mode" to mode, "books_count" to booksCount,
        "books_duplicates" to booksDuplicates, "user_interaction_source" to userInteractionSource.eventValue,
        "old_value" to oldValue, "new_value" to newValue,
    )

    /**
     * Reports a new-goal page with just page, style and placement plus the year keys. No tab,
     * object or entity keys are sent.
     */
    fun trackGoalsNewGoalShown(
        pageId: PageId, pageStyle: PageStyles, pagePlacement: PagePlacements, chosenYear: Map<String, String>,
    ) = sendGoalsEvent(
        "NewGoalShown", chosenYear, "page_id" to pageId.eventValue, "page_style" to pageStyle.eventValue,
        "page_placement" to pagePlacement.eventValue,
    )

    /**
     * Carries the same fields as trackGoalsYearChanged up to books_duplicates. It has no
     * interaction source and no old or new value.
     */
    fun trackGoalsModeChange(
        pageId: PageId, pagePlacement: PagePlacements, tabId: TabId, objectType: ObjectType, objectId: String,
        chosenYear: Map<String, String>, uiEntityType: UIEntityType, mode: String, booksCount: Int, booksDuplicates: Int,
    ) = sendGoalsEvent(
        "ModeChange", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "tab_id" to tabId.eventValue, "object_type" to objectType.eventValue, "object_id" to objectId,
        "ui_entity_type" to uiEntityType.eventValue, "mode" to mode, "books_count" to booksCount,
        "books_duplicates" to booksDuplicates,
    )

    /**
     * userInteractionSource is a UserInteractionType here, while trackGoalsYearChanged puts an
     * AttributeKey under the same "user_interaction_source" key. That key can therefore hold
     * values from either enum, depending on the event.
     */
    fun trackGoalsScreenshot(
        pageId: PageId, pagePlacement: PagePlacements, chosenYear: Map<String, String>, actionType: ActionType,
        userInteractionSource: UserInteractionType,
    ) = sendGoalsEvent(
        "Screenshot", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "action_type" to actionType.eventValue, "user_interaction_source" to userInteractionSource.eventValue,
    )

    /**
     * Both sourcePage and sharePage are PageId values, sent under "source_page" and "share_page".
     * pageId is the page on which the share happened.
     */
    fun trackGoalsShare(
        pageId: PageId, pagePlacement: PagePlacements, chosenYear: Map<String, String>, sourcePage: PageId, sharePage: PageId,
    ) = sendGoalsEvent(
        "Share", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "source_page" to sourcePage.eventValue, "share_page" to sharePage.eventValue,
    )

    /**
     * mode defaults to null, and sendGoalsEvent drops it then, so the "mode" key is absent.
     * trackGoalsModeChange, by contrast, requires it and always sends it. Both the action type and
     * the interaction type are required.
     */
    fun trackGoalsAction(
        pageId: PageId, pagePlacement: PagePlacements, tabId: TabId, objectType: ObjectType, objectId: String,
        chosenYear: Map<String, String>, uiEntityType: UIEntityType, mode: String? = null, booksCount: Int,
        booksDuplicates: Int, actionType: ActionType, userInteractionSource: UserInteractionType,
    ) = sendGoalsEvent(
        "Action", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "tab_id" to tabId.eventValue, "object_type" to objectType.eventValue, "object_id" to objectId,
        "ui_entity_type" to uiEntityType.eventValue, "mode" to mode, "books_count" to booksCount,
        "books_duplicates" to booksDuplicates, "action_type" to actionType.eventValue,
        "user_interaction_source" to userInteractionSource.eventValue,
    )

    /**
     * Passes null for the year, so error events carry no chosen-year keys. The error type is the
     * only field that the other goals events lack.
     */
    fun trackGoalsError(
        pageId: PageId, pagePlacement: PagePlacements, tabId: TabId, objectType: ObjectType, objectId: String,
        errorType: ErrorType,
    ) = sendGoalsEvent(
        "Error", null, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "tab_id" to tabId.eventValue, "object_type" to objectType.eventValue, "object_id" to objectId,
        "error_type" to errorType.eventValue,
    )

    /**
     * Carries the full goal context plus "source_page" and "target_page". Both are PageId values,
     * so the pages come from the same list as page_id.
     */
    fun trackGoalsNewGoalOpened(
        pageId: PageId, pagePlacement: PagePlacements, tabId: TabId, objectType: ObjectType, objectId: String,
        chosenYear: Map<String, String>, uiEntityType: UIEntityType, mode: String, booksCount: Int, booksDuplicates: Int,
        sourcePage: PageId, targetPage: PageId,
    ) = sendGoalsEvent(
        "NewGoalOpened", chosenYear, "page_id" to pageId.eventValue, "page_placement" to pagePlacement.eventValue,
        "tab_id" to tabId.eventValue, "object_type" to objectType.eventValue, "object_id" to objectId,
        "ui_entity_type" to uiEntityType.eventValue, "mode" to mode, "books_count" to booksCount,
        "books_duplicates" to booksDuplicates, "source_page" to sourcePage.eventValue, "target_page" to targetPage.eventValue,
    )

    /**
     * Sent as "presentationType" by the in-app communication methods. Both the key and the values
     * are camel case: NoScreenDeeplink sends "noScreenDeeplink".
     */
    enum class InAppCommunicationPresentationType(val eventValue: String) {
        FullScreen("fullScreen"),
        PopUp("popUp"),
        Banner("banner"),
        NoScreenDeeplink("noScreenDeeplink"),
    }

    /**
     * The kind of data being loaded, sent as "data_type" by
     * sendInAppCommunicationTemplateRequiredDataLoadingProgress.
     */
    enum class InAppCommunicationTemplateRequiredDataLoadingProgressDataType(val eventValue: String) {
        Image("image"),
        Offer("offer"),
        Other("other"),
    }

    /**
     * The loading state, sent as "state" by the same method that sends the data type. Only the
     * eventValue strings listed here reach the payload.
     */
    enum class InAppCommunicationTemplateRequiredDataLoadingProgressState(val eventValue: String) {
        Started("started"),
        Successed("successed"),
        Failed("failed"),
        Cancelled("cancelled"),
    }

    /**
     * The target scenario for trackOnboardingChatChangeScenario. It holds the same three values as
     * OnboardingChatChangeScenarioOldScenario and Scenario, but the three types are distinct, so a
     * value of one cannot be passed where another is expected.
     */
    enum class OnboardingChatChangeScenarioNewScenario(val eventValue: String) {
        Restore("restore"),
        Inform("inform"),
        Seldenix("seldenix"),
    }

    /**
     * Takes the lower-case page_id enum, not PageId, and sends page_type as the fixed "landing". A
     * change from Restore to Inform sends old_scenario "restore" and new_scenario "inform".
     */
    fun trackOnboardingChatChangeScenario(
        pageId: page_id,
        oldScenario: OnboardingChatChangeScenarioOldScenario,
        newScenario: OnboardingChatChangeScenarioNewScenario
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["old_scenario"] = oldScenario.eventValue
        properties["new_scenario"] = newScenario.eventValue
        // Version 1 with an empty interface map; this event declares no interface blocks.
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.ChangeScenario", properties)
    }

    /**
     * Version 1 of "Screen.Opened", with four interface blocks. trackScreenOpenedWithStyle sends
     * the same event name at version 2, with style and placement added. The version inside _meta
     * is the way to tell the two shapes apart.
     */
    fun trackScreenOpened(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any?>
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["tab_id"] = tabId.eventValue
        properties["main_object_type"] = mainObjectType.eventValue
        properties["main_object_id"] = mainObjectId
        properties["main_object_name"] = mainObjectName
        // filters is stored as one nested value, not spread into the top level. Its keys stay
        // under "filters" and any null values inside it pass through unchanged, because
        // sendEvent's putAll copies only the top level.
        properties["filters"] = filters
        // Lists UIScreen.LightProperties (not _v2), which goes with event version 1. The
        // style-aware variants pair _v2 with version 2.
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIScreen.MultiFilter" to hashMapOf("version" to 1),
            "UITab.LightProperties" to hashMapOf("version" to 1),
            "MainDomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.Opened", properties)
    }

    /**
     * Sends "Page.Shown" with the UI object, the entity and the domain object. pageShown sends the
     * same event name with only page_id and one interface. The receiving side therefore sees two
     * payload shapes under one name, told apart by their interface lists.
     */
    fun trackPageShown(
        pageId: PageId,
        uiObjType: ObjectType, // Marker of the object the page is shown for
        uiObjId: String,
        uiEntityName: UIEntityType, // UI entity that shows the page
        uiEntityId: String,
        objectType: ObjectType, // Marker of the domain object behind the page
        objectId: String,
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["ui_obj_type"] = uiObjType.eventValue
        properties["ui_obj_id"] = uiObjId
        // The entity type's eventValue is stored under "ui_entity_name". The key must stay as
        // written to match the event schema.
        properties["ui_entity_name"] = uiEntityName.eventValue
        properties["ui_entity_id"] = uiEntityId
        properties["object_type"] = objectType.eventValue
        properties["object_id"] = objectId
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIEntity.Properties" to hashMapOf("version" to 1),
            "DomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Page.Shown", properties)
    }

    /**
     * Positions are sent as decimal text, so blockPosition 2 and cardPosition 5 become "2" and
     * "5". The entity type goes under "entity_type", and its free-text name goes under
     * "entity_name".
     */
    fun trackWidgetShown(
        page: PageId,
        blockPosition: Int,
        uiEntityType: UIEntityType,
        entityName: String,
        cardPosition: Int,
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = page.eventValue
        properties["block_position"] = blockPosition.toString()
        properties["entity_type"] = uiEntityType.eventValue
        properties["entity_name"] = entityName
        properties["card_position"] = cardPosition.toString()
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIEntity.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Widget.Shown", properties)
    }

    /**
     * The object type and id are sent only when given.
     */
    fun trackWidgetTapped(
        page: PageId,
        blockPosition: Int,
        uiEntityType: UIEntityType,
        entityName: String,
        cardPosition: Int,
        fromPage: PageId,
        objectValue: PageId, // The page the tap leads to
        objectType: ObjectType? = null,
        objectId: String? = null,
    ) {
        // Shares its first five keys with trackWidgetShown. A tap event can therefore be matched
        // to the shown event by the same page, positions and entity values.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = page.eventValue
        properties["block_position"] = blockPosition.toString()
        properties["entity_type"] = uiEntityType.eventValue
        properties["entity_name"] = entityName
        properties["card_position"] = cardPosition.toString()
        // from and to are both PageId values, so the source and destination pages use the same
        // list as page_id.
        properties["from"] = fromPage.eventValue
        properties["to"] = objectValue.eventValue
        objectType?.let { properties["object_type"] = it.eventValue }
        objectId?.let { properties["object_id"] = it }
        // Adds UIEntity.Navigated to the two interfaces of trackWidgetShown. The version declares
        // the from and to keys that this event adds.
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIEntity.Properties" to hashMapOf("version" to 1),
            "UIEntity.Navigated" to hashMapOf("version" to 1),
        ))
        sendEvent("Widget.Tapped", properties)
    }

    /**
     * Sends "Screen.ActionPerformed" with just the page, the action and the interaction.
     * trackUserAction, trackScreenshotTap, trackScreenActionPerformed, screenEntityActionPerformed
     * and screenActionPerformed use the same event name with other key sets, and they are told
     * apart by their interface lists and event version.
     */
    fun trackScreenshotAction(
        page: PageId,
        actionType: ActionType,
        userInteractionType: UserInteractionType,
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = page.eventValue
        properties["action_type"] = actionType.eventValue
        properties["user_interaction_type"] = userInteractionType.eventValue
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIScreen.ActionPerformed" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.ActionPerformed", properties)
    }

    /**
     * params is placed under the "params" key as a single nested value, and its entries are not
     * merged into the top level. The interface list matches trackScreenshotAction.
     */
    fun trackUserAction(
        pageId: PageId,
        params: Map<String, Any?>,
        actionType: ActionType,
        userInteractionType: UserInteractionType,
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["params"] = params
        properties["action_type"] = actionType.eventValue
        properties["user_interaction_type"] = userInteractionType.eventValue
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIScreen.ActionPerformed" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.ActionPerformed", properties)
    }

    /**
     * Sends an attribute change as key, previous value and new value. With
     * AttributeKey.ReaderFontSize, "16" and "18", it sends attr_key "reader_font_size",
     * attr_prev_val "16" and attr_new_val "18". sendScreenChanged sends the same event name at
     * version 2.
     */
    fun trackAttributeChange(
        pageId: PageId,
        params: Map<String, Any?>,
        attributeKey: AttributeKey,
        oldAttributeValue: String,
        newAttributeValue: String,
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["params"] = params
        properties["attr_key"] = attributeKey.eventValue
        properties["attr_prev_val"] = oldAttributeValue
        properties["attr_new_val"] = newAttributeValue
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "Attribute.Changed" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.Changed", properties)
    }

    // Events about one object of a page: the page id and the object's type and id.
    private fun sendObjectEvent(eventName: String, pageId: PageId, objectType: ObjectType, objectId: String) {
        // All six wrappers below send this payload. Only the event name tells a link click apart
        // from a page close.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["object_type"] = objectType.eventValue
        properties["object_id"] = objectId
        // Version 1 with the light screen and domain object blocks, the same for every wrapper.
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "DomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent(eventName, properties)
    }

    /**
     * Link click: the page holding the link, plus the object type and id.
     */
    fun trackLinkClick(pageId: PageId, objectType: ObjectType, objectId: String) =
        sendObjectEvent("Link.Clicked", pageId, objectType, objectId)

    /**
     * Uses the event name "Link.Showed". The text is fixed here, so a query must use exactly that
     * spelling.
     */
    fun trackLinkView(pageId: PageId, objectType: ObjectType, objectId: String) =
        sendObjectEvent("Link.Showed", pageId, objectType, objectId)

    /**
     * Same payload as a link click, under "Link.Opened".
     */
    fun trackLinkOpened(pageId: PageId, objectType: ObjectType, objectId: String) =
        sendObjectEvent("Link.Opened", pageId, objectType, objectId)

    /**
     * Sends "Page.Opened", the same event name that pageOpened and openPage use. Those two send
     * page_id without the object fields, and their interface list has no DomainObject block.
     */
    fun sendPageView(pageId: PageId, objectType: ObjectType, objectId: String) =
        sendObjectEvent("Page.Opened", pageId, objectType, objectId)

    /**
     * Sends "Page.Closed", as closePage does with caller-given interfaces. This form always adds
     * the object type and id.
     */
    fun sendPageClose(pageId: PageId, objectType: ObjectType, objectId: String) =
        sendObjectEvent("Page.Closed", pageId, objectType, objectId)

    /**
     * The only method here that sends "Page.SecondaryShowed". It uses the same page and object
     * fields as the other wrappers.
     */
    fun sendSecondaryView(pageId: PageId, objectType: ObjectType, objectId: String) =
        sendObjectEvent("Page.SecondaryShowed", pageId, objectType, objectId)

    /**
     * The object id, nested object type and target id are sent only when given.
     */
    fun trackPageNavigated(
        impressedPageId: PageId,
        objectType: ObjectType,
        objectId: String? = null,
        fromPageId: PageId,
        toPageId: PageId,
        nestedObjectType: ObjectType? = null,
        targetId: String? = null,
    ) {
        // impressedPageId fills "page_id", while fromPageId and toPageId fill "from" and "to". The
        // three may name different pages: the page where the event is observed, and the two ends
        // of the navigation.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = impressedPageId.eventValue
        properties["object_type"] = objectType.eventValue
        objectId?.let { properties["object_id"] = it }
        properties["from"] = fromPageId.eventValue
        properties["to"] = toPageId.eventValue
        nestedObjectType?.let { properties["nested_object_type"] = it.eventValue }
        targetId?.let { properties["target_id"] = it }
        // Three interface blocks. UIEntity.Navigated covers the from and to keys, and
        // DomainObject.Properties covers the object keys.
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "DomainObject.Properties" to hashMapOf("version" to 1),
            "UIEntity.Navigated" to hashMapOf("version" to 1),
        ))
        sendEvent("Page.Navigated", properties)
    }

    /**
     * The UI element events of a page. Every argument after the element's type is optional and
     * sent only when given; numbers go out as decimal strings.
     */
    private fun sendUiElementEvent(
        eventName: String,
        pageId: PageId,
        tabId: TabId?,
        uiEntityType: UIEntityType,
        extra: Map<String, Any?>,
        interfaces: Map<String, Any?>,
    ) {
        // The common builder for uiElementShown, uiElementNavigated and uiElementInteracted. The
        // callers turn numbers into text before passing them in extra, so this method copies
        // values as given.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        tabId?.let { properties["tab_id"] = it.eventValue }
        properties["entity_type"] = uiEntityType.eventValue
        // Nulls in extra are dropped, and the other values are copied as they are. Because this
        // runs after page_id and entity_type are set, an extra named "page_id" or "entity_type"
        // would replace the fixed value.
        extra.forEach { (key, value) -> if (value != null) properties[key] = value }
        // Each caller supplies its own interface list, while the event version here is fixed at 1.
        properties["_meta"] = buildMeta(1, interfaces)
        sendEvent(eventName, properties)
    }

    /**
     * The smallest "Page.Shown" form: page_id plus the light screen interface, with no entity or
     * object keys.
     */
    fun pageShown(pageId: PageId) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["_meta"] = buildMeta(1, hashMapOf("UIScreen.LightProperties" to hashMapOf("version" to 1)))
        sendEvent("Page.Shown", properties)
    }

    /**
     * tabId is optional and is sent only when non-null. Otherwise this is the same payload as
     * pageShown under "Page.Opened".
     */
    fun pageOpened(pageId: PageId, tabId: TabId? = null) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        tabId?.let { properties["tab_id"] = it.eventValue }
        properties["_meta"] = buildMeta(1, hashMapOf("UIScreen.LightProperties" to hashMapOf("version" to 1)))
        sendEvent("Page.Opened", properties)
    }

    /** A page opened, with the interface versions of the event given by the caller. */
    fun openPage(pageId: PageId, meta: Map<String, Any?>) {
        // meta is only the interface map, and buildMeta wraps it. Passing {"X": {"version": 1}}
        // gives _meta {"event": {"version": 1}, "interfaces": {"X": {"version": 1}}}. An empty map
        // is allowed and declares no interfaces.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["_meta"] = buildMeta(1, meta)
        sendEvent("Page.Opened", properties)
    }

    /** The page closed again; the pair to [openPage]. */
    fun closePage(pageId: PageId, meta: Map<String, Any?>) {
        // Wraps meta the same way as openPage. Passing the same interface map to both makes the
        // open and close payloads declare matching interfaces.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["_meta"] = buildMeta(1, meta)
        sendEvent("Page.Closed", properties)
    }

    /**
     * position and placementQuantity become text only when non-null. Position 0 is sent as "0",
     * while a null position leaves the key out.
     */
    fun uiElementShown(
        pageId: PageId,
        tabId: TabId? = null,
        uiEntityType: UIEntityType,
        position: Int? = null,
        placementQuantity: Int? = null,
    ) = sendUiElementEvent(
        "UIElement.Shown", pageId, tabId, uiEntityType,
        mapOf(
            "position" to position?.toString(),
            "placement_quantity" to placementQuantity?.toString(),
        ),
        hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIEntity.Properties" to hashMapOf("version" to 1),
        ),
    )

    /**
     * Despite their names, eventPageId fills "from" and eventTab fills "to". Both are PageId
     * values and both are required, while tabId stays optional.
     */
    fun uiElementNavigated(
        pageId: PageId,
        tabId: TabId? = null,
        uiEntityType: UIEntityType,
        eventPageId: PageId, // The page the navigation starts from
        eventTab: PageId, // The page it leads to
    ) = sendUiElementEvent(
        "UIElement.Navigated", pageId, tabId, uiEntityType,
        mapOf(
            "from" to eventPageId.eventValue,
            "to" to eventTab.eventValue,
        ),
        hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIEntity.Properties" to hashMapOf("version" to 1),
            "UIEntity.Navigated" to hashMapOf("version" to 1),
        ),
    )

    /**
     * eventOrderNumber goes to object_pos_x and eventRowNumber to object_pos_y, so values 3 and 2
     * send "3" and "2". actionType and userInteractionType are always sent. Every other field
     * appears only when its argument is non-null.
     */
    fun uiElementInteracted(
        pageId: PageId,
        tabId: TabId? = null,
        uiEntityType: UIEntityType,
        actionType: ActionType,
        eventItemType: ObjectType? = null,
        eventItemId: String? = null,
        eventOrderNumber: Int? = null,
        eventRowNumber: Int? = null,
        userInteractionType: UserInteractionType,
        position: Int? = null,
        placementQuantity: Int? = null,
    ) = sendUiElementEvent(
        "UIElement.ActionPerformed", pageId, tabId, uiEntityType,
        mapOf(
            "action_type" to actionType.eventValue,
            "object_type" to eventItemType?.eventValue,
            "object_id" to eventItemId,
            "object_pos_x" to eventOrderNumber?.toString(),
            "object_pos_y" to eventRowNumber?.toString(),
            "user_interaction_type" to userInteractionType.eventValue,
            "position" to position?.toString(),
            "placement_quantity" to placementQuantity?.toString(),
        ),
        hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIEntity.Properties" to hashMapOf("version" to 1),
            "UIEntity.ActionPerformed" to hashMapOf("version" to 1),
        ),
    )

    /**
     * Unlike trackScreenshotAction, this method names the object acted on. Its interface list adds
     * DomainObject.Properties for the object_type and object_id keys.
     */
    fun trackScreenshotTap(
        impressedPageId: PageId,
        objectType: ObjectType,
        objectId: String,
        actionType: ActionType,
        userInteractionType: UserInteractionType,
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = impressedPageId.eventValue
        properties["object_type"] = objectType.eventValue
        properties["object_id"] = objectId
        properties["action_type"] = actionType.eventValue
        properties["user_interaction_type"] = userInteractionType.eventValue
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIScreen.ActionPerformed" to hashMapOf("version" to 1),
            "DomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.ActionPerformed", properties)
    }

    /**
     * Most keys here are camel case (uuidType, objectUuid, sectionSlug), while page_id, page_type
     * and entity_type are snake_case, and the card position goes under "CardPosition" with a
     * capital C. from is fixed to "title_screen" and entity_type to "section_object". Numbers are
     * sent as text, so objectViewPercent 75 becomes "75".
     */
    fun trackTitleScreenSectionObjectNavigated(
        pageId: page_id,
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        objectUuid: String,
        objectUuidType: uuidType,
        objectViewPercent: Int,
        objectTitle: String,
        objectAuthor: String,
        cardPosition: Int,
        sectionSlug: TitleScreenSectionObjectNavigatedSectionSlug,
        sectionName: String,
        sectionPosition: Int,
        to: TitleScreenSectionObjectNavigatedTo
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["uuid"] = uuid
        properties["uuidType"] = uuidType.eventValue
        properties["title"] = title
        properties["author"] = author
        properties["objectUuid"] = objectUuid
        properties["objectUuidType"] = objectUuidType.eventValue
        properties["objectViewPercent"] = objectViewPercent.toString()
        properties["objectTitle"] = objectTitle
        properties["objectAuthor"] = objectAuthor
        // The key starts with a capital letter, unlike the other keys in this map. It must stay
        // that way to match the schema.
        properties["CardPosition"] = cardPosition.toString()
        properties["sectionSlug"] = sectionSlug.eventValue
        properties["sectionName"] = sectionName
        properties["sectionPosition"] = sectionPosition.toString()
        properties["from"] = "title_screen"
        properties["to"] = to.eventValue
        properties["entity_type"] = "section_object"
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("TitleScreen.SectionObject.Navigated", properties)
    }

    /**
     * Sends only the page and the fixed "landing" page type, with no interfaces.
     */
    fun trackOnboardingChatLoaded(pageId: page_id) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.Loaded", properties)
    }

    /**
     * Uses the same keys as trackTitleScreenSectionObjectNavigated but has no from, to or
     * entity_type. The section slug comes from the Showed enum, which holds the same four values
     * as the Navigated one.
     */
    fun trackTitleScreenSectionObjectShowed(
        pageId: page_id,
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        objectUuid: String,
        objectUuidType: uuidType,
        objectViewPercent: Int,
        objectTitle: String,
        objectAuthor: String,
        cardPosition: Int,
        sectionSlug: TitleScreenSectionObjectShowedSectionSlug,
        sectionName: String,
        sectionPosition: Int
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["uuid"] = uuid
        properties["uuidType"] = uuidType.eventValue
        properties["title"] = title
        properties["author"] = author
        properties["objectUuid"] = objectUuid
        properties["objectUuidType"] = objectUuidType.eventValue
        properties["objectViewPercent"] = objectViewPercent.toString()
        properties["objectTitle"] = objectTitle
        properties["objectAuthor"] = objectAuthor
        properties["CardPosition"] = cardPosition.toString()
        properties["sectionSlug"] = sectionSlug.eventValue
        properties["sectionName"] = sectionName
        properties["sectionPosition"] = sectionPosition.toString()
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("TitleScreen.SectionObject.Showed", properties)
    }

    /**
     * Has no page keys, only the message, the sender and the scenario.
     * trackOnboardingChatMessageSent and logOnboardingChatMessageShown send the same three keys
     * under other event names.
     */
    fun trackOnboardingChatMessageLoaded(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["message_name"] = messageName.eventValue
        properties["sender"] = sender.eventValue
        properties["scenario"] = scenario.eventValue
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.Message.Loaded", properties)
    }

    /**
     * Version 2 of "Screen.Opened". It adds page_style and page_placement, leaves out
     * main_object_name, and declares UIScreen.LightProperties_v2 in place of
     * UIScreen.LightProperties.
     */
    fun trackScreenOpenedWithStyle(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any?>
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_style"] = pageStyle.eventValue
        properties["page_placement"] = pagePlacement.eventValue
        properties["tab_id"] = tabId.eventValue
        properties["main_object_type"] = mainObjectType.eventValue
        properties["main_object_id"] = mainObjectId
        properties["filters"] = filters
        properties["_meta"] = buildMeta(2, hashMapOf(
            "UIScreen.LightProperties_v2" to hashMapOf("version" to 1),
            "UIScreen.MultiFilter" to hashMapOf("version" to 1),
            "UITab.LightProperties" to hashMapOf("version" to 1),
            "MainDomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.Opened", properties)
    }

    /**
     * page_id is the literal "title_screen" rather than an argument. The title keys (uuid,
     * uuidType, title, author) are the ones the other title screen methods send.
     */
    fun trackTitleScreenShowed(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = "title_screen"
        properties["page_type"] = "landing"
        properties["uuid"] = uuid
        properties["uuidType"] = uuidType.eventValue
        properties["title"] = title
        properties["author"] = author
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("TitleScreen.Showed", properties)
    }

    /**
     * The same three-key payload as trackOnboardingChatMessageLoaded, under the event name
     * "OnboardingChat.Message.Sended".
     */
    fun trackOnboardingChatMessageSent(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["message_name"] = messageName.eventValue
        properties["sender"] = sender.eventValue
        properties["scenario"] = scenario.eventValue
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.Message.Sended", properties)
    }

    /**
     * The reader and usage type values are mostly capitalised words ("Reader", "Player", "Full",
     * "Fragment"). ComicsReader sends "comicsReader", starting with a lower-case letter.
     */
    fun trackTitleScreenTitleUsage(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        readerType: TitleScreenTitleUsageReaderType,
        usageType: TitleScreenTitleUsageUsageType
    ) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = "title_screen"
        properties["page_type"] = "landing"
        properties["uuid"] = uuid
        properties["uuidType"] = uuidType.eventValue
        properties["title"] = title
        properties["author"] = author
        properties["readerType"] = readerType.eventValue
        properties["usageType"] = usageType.eventValue
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("TitleScreen.TitleUsage", properties)
    }

    /**
     * The shown counterpart of trackOnboardingChatMessageLoaded, with the same three keys.
     */
    fun logOnboardingChatMessageShown(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario,
    ) {
        val m = mutableMapOf<String, Any>()
        m["message_name"] = messageName.eventValue
        m["sender"] = sender.eventValue
        m["scenario"] = scenario.eventValue
        val metafields = hashMapOf<String, Any>()
        // Every payload carries a "_meta" entry built by buildMeta; here the first argument is 1
        // and the metafield map is empty, so no interface blocks are declared for this event.
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("OnboardingChat.Message.Showed", m)
    }

    /**
     * answerOrder is sent as decimal text, so 2 becomes "2". The other three keys match the shown
     * and loaded message events.
     */
    fun logOnboardingChatMessageTapped(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario,
        answerOrder: Int,
    ) {
        val m = mutableMapOf<String, Any>()
        m["message_name"] = messageName.eventValue
        m["sender"] = sender.eventValue
        m["scenario"] = scenario.eventValue
        m["answer_order"] = answerOrder.toString()
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("OnboardingChat.Message.Tapped", m)
    }

    /**
     * Only the destination varies. from is fixed to "restore_chat_screen" and entity_type to
     * "button", and no page_id is sent.
     */
    fun logOnboardingChatNavigated(to: OnboardingChatNavigatedTo) {
        val m = mutableMapOf<String, Any>()
        m["from"] = "restore_chat_screen"
        m["to"] = to.eventValue
        m["entity_type"] = "button"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("OnboardingChat.Navigated", m)
    }

    /**
     * Page plus the fixed "landing" page type; it differs from logOnboardingChatShown only in the
     * event name.
     */
    fun logOnboardingChatOpened(pageId: page_id) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_type"] = "landing"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("OnboardingChat.Opened", m)
    }

    /**
     * Same two keys as logOnboardingChatOpened, under the shown event name.
     */
    fun logOnboardingChatShown(pageId: page_id) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_type"] = "landing"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("OnboardingChat.Showed", m)
    }

    /**
     * A button payload with entity_type fixed to "button". sendWelcomeButtonEvent and the welcome
     * and onboarding chat button methods send the same six keys.
     */
    fun logPaywallButtonShown(
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
    ) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_type"] = "landing"
        m["button_id"] = buttonId.eventValue
        m["button_text"] = buttonText
        m["entity_type"] = "button"
        m["button_type"] = buttonType.eventValue
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("PaywallScreen.Button.Showed", m)
    }

    /**
     * Search events use camel-case page keys (pageType, pageId, pageName) with the fixed value
     * "searchPage", unlike the snake_case page_id of screen events. The category list is stored as
     * a List value, not joined into one string. The event version is 2.
     */
    fun logSearchCategoriesShown(sessionId: String, categoriesList: List<String>) {
        val m = mutableMapOf<String, Any>()
        m["pageType"] = "landing"
        m["pageId"] = "searchPage"
        m["pageName"] = "searchPage"
        m["sessionId"] = sessionId
        m["categories_list"] = categoriesList
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(2, metafields)
        sendEvent("Search.Categories.Showed", m)
    }

    /**
     * Declares five interfaces at version 1: the screen, filter, tab and main object blocks, plus
     * DomainObject.Properties for the object keys. The object positions are sent as text, so 1 and
     * 4 become "1" and "4".
     */
    fun logScreenShown(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any>,
        objectType: ObjectType,
        objectId: String,
        objectName: String,
        objectPosX: Int,
        objectPosY: Int,
    ) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["tab_id"] = tabId.eventValue
        m["main_object_type"] = mainObjectType.eventValue
        m["main_object_id"] = mainObjectId
        m["main_object_name"] = mainObjectName
        m["filters"] = filters
        m["object_type"] = objectType.eventValue
        m["object_id"] = objectId
        m["object_name"] = objectName
        m["object_pos_x"] = objectPosX.toString()
        m["object_pos_y"] = objectPosY.toString()
        val metafields = hashMapOf<String, Any>()
        metafields["UIScreen.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIScreen.MultiFilter"] = hashMapOf<String, Any>("version" to 1)
        metafields["UITab.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["MainDomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("Screen.Showed", m)
    }

    /**
     * The version 2 form of "Screen.Showed". It adds style and placement, leaves out
     * main_object_name and object_name, and uses UIScreen.LightProperties_v2 in place of
     * UIScreen.LightProperties.
     */
    fun logScreenShownWithStyle(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>,
        objectType: ObjectType,
        objectId: String,
        objectPosX: Int,
        objectPosY: Int,
    ) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_style"] = pageStyle.eventValue
        m["page_placement"] = pagePlacement.eventValue
        m["tab_id"] = tabId.eventValue
        m["main_object_type"] = mainObjectType.eventValue
        m["main_object_id"] = mainObjectId
        m["filters"] = filters
        m["object_type"] = objectType.eventValue
        m["object_id"] = objectId
        m["object_pos_x"] = objectPosX.toString()
        m["object_pos_y"] = objectPosY.toString()
        val metafields = hashMapOf<String, Any>()
        metafields["UIScreen.LightProperties_v2"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIScreen.MultiFilter"] = hashMapOf<String, Any>("version" to 1)
        metafields["UITab.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["MainDomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        m["_meta"] = buildMeta(2, metafields)
        sendEvent("Screen.Showed", m)
    }

    /**
     * Uses the snake_case key "uuid_type", while the title screen methods send the same enum under
     * "uuidType". page_id is fixed to "webview".
     */
    fun logScreenshot(uuid: String, uuidType: uuidType) {
        val m = mutableMapOf<String, Any>()
        m["uuid"] = uuid
        m["uuid_type"] = uuidType.eventValue
        m["page_id"] = "webview"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("Screenshot", m)
    }

    /**
     * Topic name and slug are free text. The title keys match trackTitleScreenShowed, so topic
     * events can be joined to the title by uuid.
     */
    fun logTitleScreenTopicShown(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        topicName: String,
        topicSlug: String,
    ) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = "title_screen"
        m["page_type"] = "landing"
        m["uuid"] = uuid
        m["uuidType"] = uuidType.eventValue
        m["title"] = title
        m["author"] = author
        m["topic_name"] = topicName
        m["topic_slug"] = topicSlug
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = buildMeta(1, metafields)
        sendEvent("TitleScreen.Topic.Showed", m)
    }

    /**
     * Carries both the block entity and the object inside it, each with its own x and y.
     * entityPosX 0, entityPosY 1 and objectPosX 4 send "0", "1" and "4". The event is version 2
     * and declares nine interface blocks.
     */
    fun logUIBlockActionPerformed(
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
        actionType: ActionType,
        userInteractionType: UserInteractionType,
        objectType: ObjectType,
        objectId: String,
        objectPosX: Int,
        objectPosY: Int,
    ) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_style"] = pageStyle.eventValue
        m["page_placement"] = pagePlacement.eventValue
        m["tab_id"] = tabId.eventValue
        m["main_object_type"] = mainObjectType.eventValue
        m["main_object_id"] = mainObjectId
        m["filters"] = filters
        m["entity_type"] = entityType.eventValue
        m["entity_id"] = entityId
        m["entity_pos_x"] = entityPosX.toString()
        m["entity_pos_y"] = entityPosY.toString()
        m["objects_count"] = objectsCount.toString()
        m["action_type"] = actionType.eventValue
        m["user_interaction_type"] = userInteractionType.eventValue
        m["object_type"] = objectType.eventValue
        m["object_id"] = objectId
        m["object_pos_x"] = objectPosX.toString()
        m["object_pos_y"] = objectPosY.toString()
        // Metafield order does not matter, because a HashMap keeps no order. What matters is that
        // each interface name is spelled exactly.
        val metafields = hashMapOf<String, Any>()
        metafields["UIScreen.LightProperties_v2"] = hashMapOf<String, Any>("version" to 1)
        metafields["UITab.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["MainDomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIScreen.MultiFilter"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIEntity.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIEntity.Position2D"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIEntity.ActionPerformed"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Position2D"] = hashMapOf<String, Any>("version" to 1)
        m["_meta"] = buildMeta(2, metafields)
        sendEvent("UIBlock.ActionPerformed", m)
    }

    /**
     * Same layout as logUIBlockActionPerformed. adding_type takes the place of the action and
     * interaction types, and Content.Added takes the place of UIEntity.ActionPerformed in the
     * interfaces.
     */
    fun logUIBlockAdded(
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
        addingType: AddingType,
        objectType: ObjectType,
        objectId: String,
        objectPosX: Int,
        objectPosY: Int,
    ) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_style"] = pageStyle.eventValue
        m["page_placement"] = pagePlacement.eventValue
        m["tab_id"] = tabId.eventValue
        m["main_object_type"] = mainObjectType.eventValue
        m["main_object_id"] = mainObjectId
        m["filters"] = filters
        m["entity_type"] = entityType.eventValue
        m["entity_id"] = entityId
        m["entity_pos_x"] = entityPosX.toString()
        m["entity_pos_y"] = entityPosY.toString()
        m["objects_count"] = objectsCount.toString()
        m["adding_type"] = addingType.eventValue
        m["object_type"] = objectType.eventValue
        m["object_id"] = objectId
        m["object_pos_x"] = objectPosX.toString()
        m["object_pos_y"] = objectPosY.toString()
        val metafields = hashMapOf<String, Any>()
        metafields["UIScreen.LightProperties_v2"] = hashMapOf<String, Any>("version" to 1)
        metafields["UITab.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["MainDomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIScreen.MultiFilter"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIEntity.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIEntity.Position2D"] = hashMapOf<String, Any>("version" to 1)
        metafields["Content.Added"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Position2D"] = hashMapOf<String, Any>("version" to 1)
        m["_meta"] = buildMeta(2, metafields)
        sendEvent("UIBlock.Added", m)
    }

    /**
     * The destination for logOnboardingChatNavigated; the values are snake_case screen names.
     */
    enum class OnboardingChatNavigatedTo(val eventValue: String) {
        PaywallScreen("paywall_screen"),
        LibraryScreen("library_screen"),
        RestoreScreen("restore_screen"),
        SupportScreen("support_screen"),
        ;
    }

    /**
     * The chat scenario sent as "scenario" by the onboarding chat message events.
     */
    enum class Scenario(val eventValue: String) {
        Restore("restore"),
        Seldenix("seldenix"),
        Inform("inform"),
        ;
    }

    /**
     * Whether the user or the application sent a chat message, sent as "sender".
     */
    enum class Sender(val eventValue: String) {
        User("user"),
        Application("application"),
        ;
    }

    /**
     * The content type sent beside a uuid, under "uuidType" or "uuid_type" depending on the
     * method. Comicsbook ("comicsbook") and Comicbook ("comicbook") are separate constants that
     * send different text. newUuidType repeats this list as a separate type.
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
        ;
    }


    /**
     * The position goes under "AbsolutePosition" with a leading capital, the same key
     * reportSearchLastQueryTapped uses. History items use "objectAbsolutePosition" instead. The
     * event version is 2 with no interfaces.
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
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.LastQuery.Showed", params)
    }

    /**
     * viewPercent is sent as text, so 50 becomes "50". No range check is made, and any Int passes
     * through unchanged.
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
     * from is fixed to "search_screen", and to comes from SearchNavigatedTo. The other fields
     * match trackSearchHistoryItemShowed.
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
     * Takes the lower-case actionType enum (four values), not ActionType, and sends it under
     * "action_type".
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
     * Version 1 of "UIBlock.Closed", with main_object_name. reportUiBlockClosed sends version 2
     * with style and placement and without the name. Here filters is typed as a map of lists.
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
        // Six interface blocks with UIScreen.LightProperties (not _v2), matching event version 1
        // below.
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

    /**
     * Version 2 of "UIBlock.Changed". Attribute.Changed is added to the block interfaces, and the
     * attribute fields use the same keys as trackAttributeChange.
     */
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
     * Combines the paywall button keys with the device and offer keys of the purchase events. The
     * offer and product identifiers are each passed as one String, so a list has to be joined by
     * the caller before the call.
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
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.Button.Tapped", params)
    }

    /**
     * Passes a read-only mapOf straight to sendEvent, which only reads it and copies it into its
     * own HashMap.
     */
    fun sendErrorRaised(pageId: PageId, errorType: ErrorType) {
        sendEvent("Screen.ErrorRaised", mapOf(
            "page_id" to pageId.eventValue,
            "error_type" to errorType.eventValue,
            "_meta" to buildMeta(1, hashMapOf(
                "UIScreen.LightProperties" to hashMapOf("version" to 1),
                "UIScreen.ErrorRaised" to hashMapOf("version" to 1),
            )),
        ))
    }

    /**
     * Carries only the client and internal messages, with no page or device keys.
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
     * paymentIntegration is fixed to "unknown", the same text as paymentIntegration.Unknown,
     * rather than taken as an argument. This event is version 2 and has no offer keys.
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
        params["_meta"] = buildMeta(2, HashMap())
        sendEvent("PaywallScreen.Opened", params)
    }

    /**
     * The full paywall context with the payment integration and the three offer strings, at
     * version 1 with no interfaces.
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

    /**
     * A lower-case action set used by the search history and result item action events. It is
     * unrelated to ActionType, and its values are camel case, such as "addedToLibrary".
     */
    enum class actionType(val eventValue: String) {
        AddedToLibrary("addedToLibrary"),
        Delete("delete"),
        Subscription("subscription"),
        Other("other"),
    }

    /**
     * The client sub-source sent as "clientSubSource"; trackPlusButtonShowed and
     * trackPlusButtonTapped write its mobile value as a literal instead.
     */
    enum class clientSubSource(val eventValue: String) {
        LanvivanWeb("lanvivan_web"),
        LanvivanMobileApp("lanvivan_mobile_app"),
    }

    /**
     * The content type sent as "lanvivan_content_type". BookAudiobook and NotContent use hyphens
     * ("book-audiobook", "not-content"), not underscores.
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
     * The operating system family, sent as "osFamily".
     */
    enum class osFamily(val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web"),
    }

    /**
     * Sent as "paymentIntegration". The values are case-sensitive: "PaymentSDK" starts with a
     * capital letter, while "silentSDK" starts with a lower-case one.
     */
    enum class paymentIntegration(val eventValue: String) {
        Widget("widget"),
        PaymentSDK("PaymentSDK"),
        SilentSDK("silentSDK"),
        Unknown("unknown"),
    }

    /**
     * Button identifiers whose values equal their constant names, such as "Go2SDK".
     * trackPlusButtonShowed and trackPlusButtonTapped send that value as a literal.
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
     * Button kinds sent as "button_type", with lower-case values.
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
    /**
     * Correction kinds sent as "correctionType" by the two misspeller events, with values equal to
     * the constant names.
     */
    enum class MisspellerCorrectionType(public val eventValue: String) {
        NotCorrected("NotCorrected"),
        Replaced("Replaced"),
        Mixed("Mixed"),
    }

    /**
     * Takes the same fourteen arguments and sends the same key set as
     * trackPaywallScreenPlusSdkOpened, under its own shown event name.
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
        // The LinkedHashMap keeps insertion order only until sendEvent copies the entries into a
        // HashMap.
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
        map["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.PlusSDK.Showed", map)
    }

    /**
     * The tapped counterpart of trackSearchLastQueryShowed, with the same keys, including
     * "AbsolutePosition".
     */
    fun reportSearchLastQueryTapped(sessionId: String, lastQueryText: String, absolutePosition: Int) {
        val map = LinkedHashMap<String, Any>()
        map["pageType"] = "landing"
        map["pageId"] = "searchPage"
        map["pageName"] = "searchPage"
        map["sessionId"] = sessionId
        map["lastQueryText"] = lastQueryText
        map["AbsolutePosition"] = absolutePosition.toString()
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.LastQuery.Tapped", map)
    }

    /**
     * Version 2 of "UIBlock.Closed". It has style and placement, no main_object_name, and filters
     * as Map<String, Any> rather than a map of lists.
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
        map["filters"] = filters
        map["entity_type"] = entityType.eventValue
        map["entity_id"] = entityId
        map["entity_pos_x"] = entityPosX.toString()
        map["entity_pos_y"] = entityPosY.toString()
        map["objects_count"] = objectsCount.toString()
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
     * The same fourteen-argument payload as reportPaywallPlusSdkShowed, under the successful
     * purchase event name.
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
     * Carries the query, the request id and the chosen variant along with the correction kind. It
     * shares the search session keys with the other search events.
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
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("Search.Misspeller.Showed", map)
    }

    /**
     * Adds "internal_message" to the purchase payload and is declared as event version 2, while
     * the successful purchase counterpart uses version 1.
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
        map["internal_message"] = internalMessage
        map["_meta"] = buildMeta(2, HashMap())
        sendEvent("PaywallScreen.PlusSDK.UnsuccessfulPurchase", map)
    }

    /**
     * The tapped counterpart of reportSearchMisspellerShowed, with identical keys.
     */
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
     * The block fields of reportUiBlockClosed plus error_type. UIEntity.ErrorRaised_v2 is added to
     * the six block interfaces.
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
        map["error_type"] = errorType.eventValue
        val meta = HashMap<String, Any>()
        meta["UIScreen.LightProperties_v2"] = hashMapOf("version" to 1)
        meta["UITab.LightProperties"] = hashMapOf("version" to 1)
        meta["MainDomainObject.Properties"] = hashMapOf("version" to 1)
        meta["UIScreen.MultiFilter"] = hashMapOf("version" to 1)
        meta["UIEntity.Properties"] = hashMapOf("version" to 1)
        meta["UIEntity.Position2D"] = hashMapOf("version" to 1)
        meta["UIEntity.ErrorRaised_v2"] = hashMapOf("version" to 1)
        map["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.ErrorRaised", map)
    }

    /**
     * A paywall shown event without the three offer strings; otherwise it has the same device and
     * content keys.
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
        map["_meta"] = buildMeta(1, HashMap())
        sendEvent("PaywallScreen.Showed", map)
    }


    /**
     * The single destination for trackPersonScreenNavigated.
     */
    enum class PersonScreenNavigatedTo(val eventValue: String) {
        AppSettings("appSettings")
    }

    /**
     * The subscription action, sent as "subscription_action"; the values are camel case.
     */
    enum class PersonSubscriptionAction(val eventValue: String) {
        Subscribe("subscribe"),
        Unsubscribe("unsubscribe"),
        PushAvailabilityOff("pushAvailabilityOff"),
        PushAvailabilityOn("pushAvailabilityOn"),
    }

    /**
     * The subscription state, sent as "personSubscriptionState" or, in
     * reportPersonSubscriptionChanged, under prev and new variants of that key.
     */
    enum class PersonSubscriptionState(val eventValue: String) {
        SubscribedPushOn("subscribedPushOn"),
        SubscribedPushOff("subscribedPushOff"),
        NotSubscribed("notSubscribed"),
    }

    /**
     * The search filter kind sent as "filterType" by the search request and result methods. The
     * values are capitalised words equal to the constant names.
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
     * filters here is Map<String, String>, narrower than the Map<String, Any> of the other block
     * methods. from and to add the navigation ends to the block and object position fields.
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
            put("from", from.eventValue)
            put("to", to.eventValue)
            put("object_type", objectType.eventValue)
            put("object_id", objectId)
            put("object_pos_x", objectPosX.toString())
            put("object_pos_y", objectPosY.toString())
        }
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
        properties["_meta"] = buildMeta(2, meta)
        sendEvent("UIBlock.Navigated", properties)
    }

    /**
     * The same fields as trackUIBlockNavigated, without from and to and with showed_percent added.
     * UIEntity.Navigated is left out of the interfaces.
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
            put("showed_percent", showedPercent.toString()) // An integer % of the object that the user actually saw. E.g. if visible only half of the object, should report 50
            put("object_type", objectType.eventValue)
            put("object_id", objectId)
            put("object_pos_x", objectPosX.toString())
            put("object_pos_y", objectPosY.toString())
        }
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
     * Starts a search session identified by sessionId. The later search methods send the session
     * under the same "sessionId" key.
     */
    fun trackSearchOpened(
        sessionId: String,
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("pageType", "landing")
            put("pageId", "searchPage")
            put("pageName", "searchPage")
            put("sessionId", sessionId)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.Opened", properties)
    }

    /**
     * Request fields: filter kind, filter position as text, query and request id. The response and
     * empty-response events send the same keys.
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
            put("filterPosition", filterPosition.toString())
            put("query", query)
            put("reqId", reqId)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.Request.Requested", properties)
    }

    /**
     * Same keys as trackSearchRequestRequested, so the request id can link a request to its
     * response.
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
     * Same keys again, under the empty-response event name.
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
     * Adds the item's position, view percent, uuid and destination to the request keys. from is
     * fixed to "search_screen".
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
            put("from", "search_screen")
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.ResultItem.Navigated", properties)
    }

    /**
     * Like trackSearchResultItemNavigated, but with the lower-case actionType in place of a
     * destination.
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
            put("action_type", actionType.eventValue)
            put("_meta", buildMeta(2, hashMapOf<String, Any>()))
        }
        sendEvent("Search.ResultItem.Action", properties)
    }

    /**
     * roles is stored as a List value, and errorInfo is free text. The subscription action goes
     * under "subscription_action".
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
     * Sends page_id and the destination only.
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
     * The person's uuid goes under camel-case "personUUID" beside snake_case page_id.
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
     * The same two keys as trackPersonScreenOpened, under the shown event name.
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
     * The button action is sent under "action", whereas the error and subscription change events
     * use "subscription_action" with a different enum.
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
     * The page, the fixed "landing" type and the button kind; no button id or text is sent.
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

    /**
     * The destination of search navigation events, sent as "to"; the values are snake_case screen
     * names.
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
     * The new tool kind for reportUsageToolScenarioChanged, sent as "new_scenario".
     */
    enum class UsageToolChangeScenarioNewScenario(val eventValue: String) {
        Reader("reader"),
        Player("player"),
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
        // prev and new states are both PersonSubscriptionState. For example, NotSubscribed then
        // SubscribedPushOn sends "notSubscribed" and "subscribedPushOn".
        val event = "PersonScreen.SuccessfullyChangedSubscriptionState"

        val params: MutableMap<String, Any> = mutableMapOf(
            "prevPersonSubscriptionState" to prevPersonSubscriptionState.eventValue,
            "newPersonSubscriptionState" to newPersonSubscriptionState.eventValue,
            "roles" to roles,
            "personUUID" to personUUID,
            "name" to name,
            "page_id" to pageId.eventValue,
            "subscription_action" to subscriptionAction.eventValue
        )
        // Version 1 with no interfaces, like the other person screen events.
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
        // The shown counterpart of trackSearchResultItemNavigated: the same item keys, without
        // from and to, at version 2.
        val event = "Search.ResultItem.Showed"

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

        // page_id is put at construction and page_type just after; the resulting map matches
        // reportUpdateAppScreenShowed apart from the event name.
        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue
        )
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
        // muted is sent as text, "true" or "false".
        val event = "PersonScreen.TogglePersonPushAvailabilityStatus"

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

        // Trend events use camel-case "entityType" and "entityPosition", with entityType fixed to
        // "search_trend". from is fixed to "search_screen".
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

        // Same keys as reportUpdateAppScreenOpened, under the shown event name.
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
        val event = "PersonScreen.UnsubscribeButtonTapped"

        // The person state and identity keys with page_id, without any action field.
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

        // The same trend keys as reportSearchTrendNavigated, without to and from; one call reports
        // one trend.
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

        // page_type is "usage_tool" here, not "landing". The new type comes from newUuidType, a
        // separate enum with the same eighteen values as uuidType.
        val params: MutableMap<String, Any> = mutableMapOf(
            "page_id" to pageId.eventValue,
            "title" to title,
            "author" to author,
            "uuid" to uuid,
            "uuidType" to uuidType.eventValue
        )
        params["page_type"] = "usage_tool"
        params["new_scenario"] = newScenario.eventValue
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

        // The parameter names are shortened (source, place, integration, family), but they fill
        // the usual clientSubSource, clientPlace, paymentIntegration and osFamily keys.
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

        // The page goes under the capitalised key "Page". playerType is fixed to "player" and
        // entity_type to "button".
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

        // Snake_case "uuid_type" and the fixed page_id "webview", as in the other sharing events.
        val params: MutableMap<String, Any> = mutableMapOf(
            "uuid" to uuid,
            "uuid_type" to type.eventValue
        )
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

        // page_type is fixed to "usage_tool", as in reportUsageToolScenarioChanged.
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

        // The same keys as reportPlusSdkDeeplinkOpened, under the shown deeplink event name.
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

        // playerType comes from an argument here, while reportPlayerShutterButtonTapped fixes it
        // to "player".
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

        // method is free text describing how the share finished.
        val params: MutableMap<String, Any> = mutableMapOf(
            "uuid" to uuid,
            "uuid_type" to type.eventValue
        )
        params["page_id"] = "webview"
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

        // The url is the first key, and page_id is fixed to "webview". Both messages are free
        // text.
        val params: MutableMap<String, Any> = mutableMapOf(
            "url" to url
        )
        params["page_id"] = "webview"
        params["client_message"] = clientMessage
        params["internal_message"] = internalMessage
        params["_meta"] = buildMeta(1, HashMap())
        sendEvent(event, params)
    }

    /**
     * The player kind, sent as "playerType" by the shutter events.
     */
    enum class playerType(val eventValue: String){
        Player("player"),
        Reader("reader"),
        Viewer("viewer"),
        Other("other")
    }
    /**
     * The page under the capitalised "Page" key of the shutter events.
     */
    enum class Page(val eventValue: String){
        LibraryScreen("library_screen"),
        ProfileScreen("profile_screen"),
        MybookScreen("mybook_screen"),
        SearchScreen("search_screen"),
        Other("other")
    }
    /**
     * The destination of trackPlayerShutterNavigated.
     */
    enum class PlayerShutterNavigatedTo(val eventValue: String){
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader"),
    }


    fun trackPlusSdkPurchaseSuccess(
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

        // buildMap returns a read-only Map. sendEvent accepts it because it only reads and copies
        // the entries.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("clientSource", "lanvivan")
            put("clientSubSource", clientSubSource.eventValue)
            put("clientPlace", clientPlace.eventValue)
            put("paymentIntegration", paymentIntegration.eventValue)

            put("osFamily", osFamily.eventValue)
            put("osVersion", osVersion)
            put("vendorName", vendorName)
            put("model", model)
            put("device_id", deviceId)

            put("lanvivan_content_type", lanvivanContentType.eventValue)
            put("lanvivan_content_id", lanvivanContentId)
            put("offersBatchId", offersBatchId)
            put("offersPositionIds", offersPositionIds)
            put("billingProductIds", billingProductIds)

            // Version 1, while the failed purchase counterpart trackPlusSdkPurchaseFailed declares
            // version 2.
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Deeplink.PlusSDK.SuccessfulPurchase", params)
    }

    fun trackPlayerShutterNavigated(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        playerType: playerType,
        page: Page,
        to: PlayerShutterNavigatedTo,
    ) {
        // from is fixed to "PlayerShutter" and entity_type to "shutter". The page goes under the
        // capitalised key "Page".
        val params = buildMap {
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("playerType", playerType.eventValue)
            put("Page", page.eventValue)
            put("from", "PlayerShutter")
            put("to", to.eventValue)
            put("entity_type", "shutter")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("PlayerShutter.Navigated", params)
    }

    fun trackSharingStarted(
        uuid: String,
        uuidType: uuidType,
    ) {
        // Snake_case "uuid_type" and the fixed "webview" page, matching the other sharing events.
        val params = buildMap {

            put("uuid", uuid)
            put("uuid_type", uuidType.eventValue)
            put("page_id", "webview")

            put("_meta", buildMeta(1, HashMap()))
        }

        sendEvent("Sharing.Started", params)
    }
    fun trackWebViewClosed(
        url: String,
        closeType: closeType,
    ) {
        // The close kind comes from closeType, "cross" or "system_back".
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("close_type", closeType.eventValue)

            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WebView.Closed", params)
    }
    fun trackPlusSdkPurchaseFailed(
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
        // Adds "internal_message" to the successful purchase keys, at version 2.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("clientSource", "lanvivan")
            put("clientSubSource", clientSubSource.eventValue)
            put("clientPlace", clientPlace.eventValue)
            put("paymentIntegration", paymentIntegration.eventValue)

            put("osFamily", osFamily.eventValue)
            put("osVersion", osVersion)
            put("vendorName", vendorName)
            put("model", model)
            put("device_id", deviceId)

            put("lanvivan_content_type", lanvivanContentType.eventValue)
            put("lanvivan_content_id", lanvivanContentId)
            put("offersBatchId", offersBatchId)
            put("offersPositionIds", offersPositionIds)
            put("billingProductIds", billingProductIds)

            put("internal_message", internalMessage)

            put("_meta", buildMeta(2, HashMap()))
        }
        sendEvent("Deeplink.PlusSDK.UnsuccessfulPurchase", params)
    }

    fun trackPlayerShutterShowed(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        playerType: playerType,
        page: Page,
    ) {
        // The shutter keys without from, to or entity_type.
        val params = buildMap {
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("playerType", playerType.eventValue)
            put("Page", page.eventValue)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("PlayerShutter.Showed", params)
    }

    fun trackSubscriptionsEmptyListShowed(
        pageId: page_id,
    ) {
        // Sends only the page and _meta.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.EmptyListShowed", params)
    }

    fun trackWebViewNavigated(
        to: WebViewNavigatedTo,
    ) {
        // page_id and from are both fixed to "webview", and to comes from WebViewNavigatedTo.
        val params = buildMap {
            put("page_id", "webview")
            put("from", "webview")
            put("to", to.eventValue)

            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WebView.Navigated", params)
    }

    fun trackIronPaywallExperiment(
        isNew: Boolean,
        isExpOn: Boolean
    ) {
        // Both flags go out as text, so isNew true and isExpOn false send "true" and "false".
        val params = buildMap {
            put("is_new", isNew.toString())
            put("is_exp_on", isExpOn.toString())

            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Experiment.IronPaywall", params)
    }

    fun trackPlusButtonShowed(
        clientPlace: clientPlace,
        paymentIntegration: paymentIntegration,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String,
        buttonText: String
    ) {
        // button_id is fixed to "Go2SDK", the same text as button_name.Go2SDK, and entity_type to
        // "button".
        val params = buildMap {
            // The sub-source is hard-coded to the value of clientSubSource.LanvivanMobileApp.
            // Unlike the purchase events, it cannot be set by the caller. The same applies in
            // trackPlusButtonTapped.
            put("clientSource", "lanvivan")
            put("clientSubSource", "lanvivan_mobile_app")
            put("clientPlace", clientPlace.eventValue)
            put("paymentIntegration", paymentIntegration.eventValue)
            put("lanvivan_content_type", lanvivanContentType.eventValue)
            put("lanvivan_content_id", lanvivanContentId)
            put("button_id", "Go2SDK")
            put("button_text", buttonText)
            put("entity_type", "button")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("PlusButton.Showed", params)
    }

    fun trackSubscriptionsErrorRaised(
        pageId: page_id,
        errorInfo: String,
    ) {
        // Sends the page and free-text errorInfo.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("errorInfo", errorInfo)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.ErrorRaised", params)
    }

    fun trackWebViewOpened(
        url: String
    ) {
        // Sends the url and the fixed "webview" page.
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WebView.Opened", params)
    }

    fun trackExperiments(
        experimentBoxes: String,
        experiments: Map<String, Any>
    ) {
        // experiments is stored as one nested map value, and experimentBoxes as free text. The
        // event version is 2.
        val params = buildMap {
            put("experimentBoxes", experimentBoxes)
            put("experiments", experiments)

            put("_meta", buildMeta(2, HashMap()))
        }
        sendEvent("Experiments", params)
    }

    fun trackPlusButtonTapped(
        clientPlace: clientPlace,
        paymentIntegration: paymentIntegration,
        lanvivanContentType: lanvivan_content_type,
        lanvivanContentId: String,
        buttonText: String
    ) {
        // The same keys and fixed values as trackPlusButtonShowed, under the tapped event name.
        val params = buildMap {
            put("clientSource", "lanvivan")
            put("clientSubSource", "lanvivan_mobile_app")
            put("clientPlace", clientPlace.eventValue)
            put("paymentIntegration", paymentIntegration.eventValue)
            put("lanvivan_content_type", lanvivanContentType.eventValue)
            put("lanvivan_content_id", lanvivanContentId)
            put("button_id", "Go2SDK")
            put("button_text", buttonText)
            put("entity_type", "button")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("PlusButton.Tapped", params)
    }

    fun trackSubscriptionsNavigated(
        pageId: page_id,
        to: SubscriptionsToPersonsScreenNavigatedTo,
    ) {
        // Sends the page and a destination from SubscriptionsToPersonsScreenNavigatedTo.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("to", to.eventValue)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.Navigated", params)
    }

    fun trackWebViewRetryTapped(
        url: String
    ) {
        val params = buildMap {
            // The same keys as trackWebViewOpened, under the retry event name.
            put("url", url)
            put("page_id", "webview")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WebView.RetryTapped", params)
    }

    fun trackInAppCommunicationError(
        consumer: String,
        internalMessage: String,
        debugMessage: String
    ) {
        // Three free-text fields: consumer, internal message and debug message.
        val params = buildMap {
            put("consumer", consumer)
            put("internal_message", internalMessage)
            put("debug_message", debugMessage)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("InAppCommunication.ErrorRaised", params)
    }

    fun trackScreenActionPerformed(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any>,
        actionType: ActionType,

        userInteractionType: UserInteractionType,
        objectType: ObjectType,
        objectId: String,
        objectName: String,
        posX: Int,
        posY: Int
    ) {
        // Object positions are sent as text, so posX 2 and posY 0 become "2" and "0". Unlike the
        // WithStyle forms, it has main_object_name and object_name.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("main_object_name", mainObjectName)
            put("filters", filters)
            put("action_type", actionType.eventValue)
            put("user_interaction_type", userInteractionType.eventValue)
            put("object_type", objectType.eventValue)
            put("object_id", objectId)
            put("object_name", objectName)
            put("object_pos_x", posX.toString())
            put("object_pos_y", posY.toString())

            // The interface map is built inside the outer builder. Only the buildMeta result is
            // stored, so the local val adds no key of its own.
            val meta = buildMap {
                put("UIScreen.LightProperties", mapOf("version" to 1))
                put("UITab.LightProperties", mapOf("version" to 1))
                put("MainDomainObject.Properties", mapOf("version" to 1))
                put("UIScreen.MultiFilter", mapOf("version" to 1))
                put("UIScreen.ActionPerformed", mapOf("version" to 1))
                put("DomainObject.Properties", mapOf("version" to 1))
            }

            put("_meta", buildMeta(1, meta))
        }
        sendEvent("Screen.ActionPerformed", params)
    }

    fun trackSubscriptionsOpened(
        pageId: page_id,
    ) {
        // Sends only the page and _meta.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.Opened", params)
    }

    fun trackWebViewShowed(
        url: String
    ) {
        // The same keys as trackWebViewOpened, under the shown event name.
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WebView.Showed", params)
    }


    /**
     * Открытие in-app сообщения Plus SDK
     *
     * @param clientSubSource Подисточник клиента
     * @param clientPlace Плейсмент клиента
     * @param paymentIntegration Платежная интеграция
     * @param osFamily Тип ОС
     * @param osVersion Версия ОС
     * @param vendorName Название бренда платформы
     * @param model Модель платформы
     * @param deviceId ID устройства
     * @param lanvivanContentType Тип книжного артефакта
     * @param lanvivanContentId ID книжного артефакта
     * @param offersBatchId ID пачки офферов
     * @param offersPositionIds ID офферов
     * @param billingProductIds ID продуктов
     * @param consumer Потребитель сообщения
     * @param templateId ID шаблона
     * @param communicationId ID сообщения
     * @param title Заголовок
     * @param subtitle Подзаголовок
     * @param additionalText Дополнительный текст
     * @param presentationType Тип отображения сообщения
     */
    fun inAppCommunicationPlusSdkOpened(
        clientSubSource: EvgenAnalytics.clientSubSource,
        clientPlace: EvgenAnalytics.clientPlace,
        paymentIntegration: EvgenAnalytics.paymentIntegration,
        osFamily: EvgenAnalytics.osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: EvgenAnalytics.lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        // The map is filled in place, and then the send adds _meta with the plus operator. That
        // returns a new map and leaves data unchanged.
        val data = mutableMapOf<String, Any>()
        data["clientSource"] = "lanvivan"
        data["clientSubSource"] = clientSubSource.eventValue
        data["clientPlace"] = clientPlace.eventValue
        data["paymentIntegration"] = paymentIntegration.eventValue
        data["osFamily"] = osFamily.eventValue
        data["osVersion"] = osVersion
        data["vendorName"] = vendorName
        data["model"] = model
        // This key and the two lanvivan_content keys use snake_case while their neighbours use
        // camelCase. Keys must match the event schema exactly, so they are not interchangeable.
        data["device_id"] = deviceId
        data["lanvivan_content_type"] = lanvivanContentType.eventValue
        data["lanvivan_content_id"] = lanvivanContentId
        data["offersBatchId"] = offersBatchId
        data["offersPositionIds"] = offersPositionIds
        data["billingProductIds"] = billingProductIds
        data["consumer"] = consumer
        data["templateId"] = templateId
        data["communicationId"] = communicationId
        data["title"] = title
        data["subtitle"] = subtitle
        data["additionalText"] = additionalText
        data["presentationType"] = presentationType.eventValue

        // Version 1 with no interfaces, built before the send so that the payload is complete in
        // one expression.
        val meta = buildMeta(1, hashMapOf())

        // data + mapOf(...) builds a new read-only map. If data already had a "_meta" key, the
        // right-hand entry would replace it.
        sendEvent(
            "InAppCommunication.PlusSDK.Opened",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ in-app сообщения Plus SDK
     *
     * @param clientSubSource Подисточник клиента
     * @param clientPlace Плейсмент клиента
     * @param paymentIntegration Платежная интеграция
     * @param osFamily Тип ОС
     * @param osVersion Версия ОС
     * @param vendorName Название бренда платформы
     * @param model Модель платформы
     * @param deviceId ID устройства
     * @param lanvivanContentType Тип книжного артефакта
     * @param lanvivanContentId ID книжного артефакта
     * @param offersBatchId ID пачки офферов
     * @param offersPositionIds ID офферов
     * @param billingProductIds ID продуктов
     * @param consumer Потребитель сообщения
     * @param templateId ID шаблона
     * @param communicationId ID сообщения
     * @param title Заголовок
     * @param subtitle Подзаголовок
     * @param additionalText Дополнительный текст
     * @param presentationType Тип отображения сообщения
     */
    fun inAppCommunicationPlusSdkShowed(
        clientSubSource: EvgenAnalytics.clientSubSource,
        clientPlace: EvgenAnalytics.clientPlace,
        paymentIntegration: EvgenAnalytics.paymentIntegration,
        osFamily: EvgenAnalytics.osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: EvgenAnalytics.lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        // The same keys as inAppCommunicationPlusSdkOpened, under the shown event name.
        val data = mutableMapOf<String, Any>()
        data["clientSource"] = "lanvivan"
        data["clientSubSource"] = clientSubSource.eventValue
        data["clientPlace"] = clientPlace.eventValue
        data["paymentIntegration"] = paymentIntegration.eventValue
        data["osFamily"] = osFamily.eventValue
        data["osVersion"] = osVersion
        data["vendorName"] = vendorName
        data["model"] = model
        data["device_id"] = deviceId
        data["lanvivan_content_type"] = lanvivanContentType.eventValue
        data["lanvivan_content_id"] = lanvivanContentId
        data["offersBatchId"] = offersBatchId
        data["offersPositionIds"] = offersPositionIds
        data["billingProductIds"] = billingProductIds
        data["consumer"] = consumer
        data["templateId"] = templateId
        data["communicationId"] = communicationId
        data["title"] = title
        data["subtitle"] = subtitle
        data["additionalText"] = additionalText
        data["presentationType"] = presentationType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "InAppCommunication.PlusSDK.Showed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Отмена загрузки in-app сообщения
     *
     * @param consumer Потребитель сообщения
     * @param reason Причина отмены
     */
    fun inAppCommunicationLoadingCancelled(
        consumer: String,
        reason: EvgenAnalytics.InAppCommunicationLoadingCancelledReason
    ) {
        // reason is sent as its eventValue, "timeout" or "manual". trackInAppLoadingCancelled
        // calls this method with the same arguments.
        val data = mutableMapOf<String, Any>()
        data["consumer"] = consumer
        data["reason"] = reason.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "InAppCommunication.LoadingCancelled",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Ошибка загрузки in-app сообщения
     *
     * @param consumer Потребитель сообщения
     * @param error Текст ошибки
     */
    fun inAppCommunicationLoadingFailed(
        consumer: String,
        error: String
    ) {
        // error is free text; no error type enum is involved.
        val data = mutableMapOf<String, Any>()
        data["consumer"] = consumer
        data["error"] = error

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "InAppCommunication.LoadingFailed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Нажатие на персоналию на экране подписок
     *
     * @param personSubscriptionState Статус подписки
     * @param roles Роли
     * @param personUUID UUID персоналии
     * @param name Название персоналии
     * @param pageId Идентификатор экрана
     * @param positionIndex Номер позиции в списке
     */
    fun subscriptionsToPersonsScreenPersonTapped(
        personSubscriptionState: EvgenAnalytics.PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: EvgenAnalytics.page_id,
        positionIndex: Int
    ) {
        // positionIndex is sent as decimal text, so 3 becomes "3". roles stays a List value.
        val data = mutableMapOf<String, Any>()
        data["personSubscriptionState"] = personSubscriptionState.eventValue
        data["roles"] = roles
        data["personUUID"] = personUUID
        data["name"] = name
        data["page_id"] = pageId.eventValue
        data["positionIndex"] = positionIndex.toString()

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "SubscriptionsToPersonsScreen.PersonTapped",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ экрана подписок на персоналии
     *
     * @param pageId Идентификатор экрана
     */
    fun subscriptionsToPersonsScreenShowed(pageId: EvgenAnalytics.page_id) {
        // Sends only the page and _meta.
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "SubscriptionsToPersonsScreen.Showed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ персоналии на экране подписок
     *
     * @param personSubscriptionState Статус подписки
     * @param roles Роли
     * @param personUUID UUID персоналии
     * @param name Название персоналии
     * @param pageId Идентификатор экрана
     * @param positionIndex Номер позиции в списке
     */
    fun subscriptionsToPersonsScreenPersonShowed(
        personSubscriptionState: EvgenAnalytics.PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: EvgenAnalytics.page_id,
        positionIndex: Int
    ) {
        // The same keys as subscriptionsToPersonsScreenPersonTapped, under the shown event name.
        val data = mutableMapOf<String, Any>()
        data["personSubscriptionState"] = personSubscriptionState.eventValue
        data["roles"] = roles
        data["personUUID"] = personUUID
        data["name"] = name
        data["page_id"] = pageId.eventValue
        data["positionIndex"] = positionIndex.toString()

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "SubscriptionsToPersonsScreen.PersonShowed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Нажатие на кнопку приветственного экрана
     *
     * @param pageId Экран с кнопкой
     * @param buttonId Идентификатор кнопки
     * @param buttonText Текст кнопки
     * @param buttonType Тип кнопки
     */
    fun welcomeScreenButtonTapped(
        pageId: EvgenAnalytics.page_id,
        buttonId: EvgenAnalytics.button_name,
        buttonText: String,
        buttonType: EvgenAnalytics.ActionButtonTypes
    ) {
        // Builds the same six keys as sendWelcomeButtonEvent with the same event name. This method
        // and trackWelcomeButtonTapped therefore produce equal payloads.
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_type"] = "landing"
        data["button_id"] = buttonId.eventValue
        data["button_text"] = buttonText
        data["entity_type"] = "button"
        data["button_type"] = buttonType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "WelcomeScreen.Button.Tapped",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ кнопки приветственного экрана
     *
     * @param pageId Экран с кнопкой
     * @param buttonId Идентификатор кнопки
     * @param buttonText Текст кнопки
     * @param buttonType Тип кнопки
     */
    fun welcomeScreenButtonShowed(
        pageId: EvgenAnalytics.page_id,
        buttonId: EvgenAnalytics.button_name,
        buttonText: String,
        buttonType: EvgenAnalytics.ActionButtonTypes
    ) {
        // Equal in payload to trackWelcomeButtonShowed.
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_type"] = "landing"
        data["button_id"] = buttonId.eventValue
        data["button_text"] = buttonText
        data["entity_type"] = "button"
        data["button_type"] = buttonType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "WelcomeScreen.Button.Showed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Загрузка кнопки приветственного экрана
     *
     * @param pageId Экран с кнопкой
     * @param buttonId Идентификатор кнопки
     * @param buttonText Текст кнопки
     * @param buttonType Тип кнопки
     */
    fun welcomeScreenButtonLoaded(
        pageId: EvgenAnalytics.page_id,
        buttonId: EvgenAnalytics.button_name,
        buttonText: String,
        buttonType: EvgenAnalytics.ActionButtonTypes
    ) {
        // Equal in payload to trackWelcomeButtonLoaded.
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_type"] = "landing"
        data["button_id"] = buttonId.eventValue
        data["button_text"] = buttonText
        data["entity_type"] = "button"
        data["button_type"] = buttonType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "WelcomeScreen.Button.Loaded",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Действие с объектом на экране
     *
     * @param pageId Идентификатор экрана
     * @param pageStyle Стиль отображения
     * @param pagePlacement Расположение на экране
     * @param tabId Идентификатор вкладки
     * @param mainObjectType Основной объект
     * @param mainObjectId Гуид основного объекта
     * @param filters Примененные фильтры
     * @param actionType Действие на экране
     * @param userInteractionType Тип взаимодействия пользователя
     * @param payload Пейлоад поля
     * @param objectType Тип объекта
     * @param objectId Guid объекта
     * @param posX Позиция по оси x
     * @param posY Позиция по оси y
     */
    fun screenEntityActionPerformed(
        pageId: EvgenAnalytics.PageId,
        pageStyle: EvgenAnalytics.PageStyles,
        pagePlacement: EvgenAnalytics.PagePlacements,
        tabId: EvgenAnalytics.TabId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, String?>,
        actionType: EvgenAnalytics.ActionType,
        userInteractionType: EvgenAnalytics.UserInteractionType,
        payload: Map<String, Any>,
        objectType: EvgenAnalytics.ObjectType,
        objectId: String,
        posX: Int,
        posY: Int
    ) {
        // payload is stored as one nested map under "payload", and filters may hold null values,
        // which pass through inside the nested map.
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_style"] = pageStyle.eventValue
        data["page_placement"] = pagePlacement.eventValue
        data["tab_id"] = tabId.eventValue
        data["main_object_type"] = mainObjectType.eventValue
        data["main_object_id"] = mainObjectId
        data["filters"] = filters
        data["action_type"] = actionType.eventValue
        data["user_interaction_type"] = userInteractionType.eventValue
        data["payload"] = payload
        data["object_type"] = objectType.eventValue
        data["object_id"] = objectId
        data["object_pos_x"] = posX.toString()
        data["object_pos_y"] = posY.toString()

        // Event version 3. UIEntity.ActionPerformed_v2 and DomainObject.Position2D replace the
        // UIScreen.ActionPerformed of the version 2 form.
        val meta = buildMeta(3, mapOf(
            "UIScreen.LightProperties_v2" to mapOf("version" to 1),
            "UITab.LightProperties" to mapOf("version" to 1),
            "MainDomainObject.Properties" to mapOf("version" to 1),
            "UIScreen.MultiFilter" to mapOf("version" to 1),
            "UIEntity.ActionPerformed_v2" to mapOf("version" to 1),
            "DomainObject.Properties" to mapOf("version" to 1),
            "DomainObject.Position2D" to mapOf("version" to 1)
        ))

        sendEvent(
            "Screen.ActionPerformed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Действие на экране
     *
     * @param pageId Идентификатор экрана
     * @param pageStyle Стиль отображения
     * @param pagePlacement Расположение на экране
     * @param tabId Идентификатор вкладки
     * @param mainObjectType Основной объект
     * @param mainObjectId Гуид основного объекта
     * @param filters Примененные фильтры
     * @param actionType Действие на экране
     * @param userInteractionType Тип взаимодействия пользователя
     * @param objectType Тип объекта
     * @param objectId Guid объекта
     * @param posX Позиция по оси x
     * @param posY Позиция по оси y
     */
    fun screenActionPerformed(
        pageId: EvgenAnalytics.PageId,
        pageStyle: EvgenAnalytics.PageStyles,
        pagePlacement: EvgenAnalytics.PagePlacements,
        tabId: EvgenAnalytics.TabId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>,
        actionType: EvgenAnalytics.ActionType,
        userInteractionType: EvgenAnalytics.UserInteractionType,
        objectType: EvgenAnalytics.ObjectType,
        objectId: String,
        posX: Int,
        posY: Int
    ) {
        // The version 2 form of "Screen.ActionPerformed". It has no payload key, and filters is
        // Map<String, Any>.
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_style"] = pageStyle.eventValue
        data["page_placement"] = pagePlacement.eventValue
        data["tab_id"] = tabId.eventValue
        data["main_object_type"] = mainObjectType.eventValue
        data["main_object_id"] = mainObjectId
        data["filters"] = filters
        data["action_type"] = actionType.eventValue
        data["user_interaction_type"] = userInteractionType.eventValue
        data["object_type"] = objectType.eventValue
        data["object_id"] = objectId
        data["object_pos_x"] = posX.toString()
        data["object_pos_y"] = posY.toString()

        // UIScreen.ActionPerformed here, where screenEntityActionPerformed declares
        // UIEntity.ActionPerformed_v2.
        val meta = buildMeta(2, mapOf(
            "UIScreen.LightProperties_v2" to mapOf("version" to 1),
            "UITab.LightProperties" to mapOf("version" to 1),
            "MainDomainObject.Properties" to mapOf("version" to 1),
            "UIScreen.MultiFilter" to mapOf("version" to 1),
            "UIScreen.ActionPerformed" to mapOf("version" to 1),
            "DomainObject.Properties" to mapOf("version" to 1)
        ))

        sendEvent(
            "Screen.ActionPerformed",
            data + mapOf("_meta" to meta)
        )
    }

    /** The same event, for a communication type such as a consumer's value. */
    fun trackInAppLoadingCancelled(
        communicationType: String,
        reason: InAppCommunicationLoadingCancelledReason,
    ) = inAppCommunicationLoadingCancelled(communicationType, reason)

    /**
     * The reason passed to inAppCommunicationLoadingCancelled.
     */
    enum class InAppCommunicationLoadingCancelledReason(val eventValue: String) {
        Timeout("timeout"),
        Manual("manual")
    }

    /**
     * The destination for sendWelcomeScreenNavigated.
     */
    enum class WelcomeScreenNavigatedTo(val eventValue: String) {
        RestoreScreen("restore_screen"),
        LibraryScreen("library_screen")
    }

    /**
     * When synthesis failed, sent as "synthesis_error_type".
     */
    enum class SynthesisErrorType(val eventValue: String) {
        OnStart("on_start"),
        InProgress("in_progress")
    }

    fun sendSynthesisChangedVoice(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        voiceUuid: String,
        voiceName: String
    ) {
        // The book keys are snake_case, while the voice keys are camel case (voiceUuid,
        // voiceName). isVoiceOverRunning goes out as "true" or "false".
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("voiceUuid", voiceUuid)
            put("voiceName", voiceName)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.ChangedVoice", params)
    }

    fun sendWelcomeScreenLoaded(pageId: page_id) {
        // Sends the page and the fixed "landing" type.
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.Loaded", params)
    }

    /**
     * Delegates to sendWelcomeButtonEvent; only the event name differs among the five wrappers.
     */
    fun trackWelcomeButtonLoaded(pageId: page_id, buttonId: button_name, buttonText: String, buttonType: ActionButtonTypes) =
        sendWelcomeButtonEvent("WelcomeScreen.Button.Loaded", pageId, buttonId, buttonText, buttonType)

    /**
     * The shown wrapper, with the same arguments and keys as the loaded one.
     */
    fun trackWelcomeButtonShowed(pageId: page_id, buttonId: button_name, buttonText: String, buttonType: ActionButtonTypes) =
        sendWelcomeButtonEvent("WelcomeScreen.Button.Showed", pageId, buttonId, buttonText, buttonType)

    /**
     * The tapped wrapper, with a payload equal to that of welcomeScreenButtonTapped.
     */
    fun trackWelcomeButtonTapped(pageId: page_id, buttonId: button_name, buttonText: String, buttonType: ActionButtonTypes) =
        sendWelcomeButtonEvent("WelcomeScreen.Button.Tapped", pageId, buttonId, buttonText, buttonType)

    /** The chat recovery screen's buttons: the same payload as trackOnboardingChatButtonTapped. */
    fun trackOnboardingChatButtonLoaded(pageId: page_id, buttonId: button_name, buttonText: String, buttonType: ActionButtonTypes) =
        sendWelcomeButtonEvent("OnboardingChat.Button.Loaded", pageId, buttonId, buttonText, buttonType)

    /**
     * The shown button event of the onboarding chat, with the same payload as y.
     */
    fun trackOnboardingChatButtonShowed(pageId: page_id, buttonId: button_name, buttonText: String, buttonType: ActionButtonTypes) =
        sendWelcomeButtonEvent("OnboardingChat.Button.Showed", pageId, buttonId, buttonText, buttonType)

    /**
     * The welcome screen's button events carry the fields of the other screens' button events.
     */
    private fun sendWelcomeButtonEvent(
        event: String,
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
    ) {
        // Sets the page, the fixed "landing" type, the button fields and the fixed entity_type
        // "button". The event name alone tells screen and action apart.
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_type"] = "landing"
        m["button_id"] = buttonId.eventValue
        m["button_text"] = buttonText
        m["entity_type"] = "button"
        m["button_type"] = buttonType.eventValue
        m["_meta"] = buildMeta(1, hashMapOf<String, Any>())
        sendEvent(event, m)
    }

    fun sendPlusSdkPurchaseSuccess(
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
        billingProductIds: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        // The in-app communication keys of inAppCommunicationPlusSdkOpened, under the successful
        // purchase event name.
        val params = mutableMapOf<String, Any>().apply {
            // The client source is always the fixed text "lanvivan"; only the sub source varies by
            // caller.
            put("clientSource", "lanvivan")
            put("clientSubSource", source.eventValue)
            put("clientPlace", place.eventValue)
            put("paymentIntegration", integration.eventValue)
            put("osFamily", family.eventValue)
            put("osVersion", osVersion)
            put("vendorName", vendorName)
            put("model", model)
            put("device_id", deviceId)
            put("lanvivan_content_type", lanvivanContentType.eventValue)
            put("lanvivan_content_id", lanvivanContentId)
            put("offersBatchId", offersBatchId)
            put("offersPositionIds", offersPositionIds)
            put("billingProductIds", billingProductIds)
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("subtitle", subtitle)
            put("additionalText", additionalText)
            put("presentationType", presentationType.eventValue)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("InAppCommunication.PlusSDK.SuccessfulPurchase", params)
    }

    fun sendSynthesisErrorRaised(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        synthesisErrorType: SynthesisErrorType,
        clientMessage: String,
        internalMessage: String
    ) {
        // Adds the error kind and two free-text messages to the book keys.
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("synthesis_error_type", synthesisErrorType.eventValue)
            put("client_message", clientMessage)
            put("internal_message", internalMessage)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.ErrorRaised", params)
    }

    fun sendWelcomeScreenNavigated(pageId: page_id, to: WelcomeScreenNavigatedTo) {
        // from is fixed to "welcome_screen" and entity_type to "button". to comes from
        // WelcomeScreenNavigatedTo.
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("from", "welcome_screen")
            put("to", to.eventValue)
            put("entity_type", "button")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.Navigated", params)
    }

    fun sendPlusSdkPurchaseFailure(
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
        billingProductIds: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType,
        internalMessage: String
    ) {
        // The same keys as sendPlusSdkPurchaseSuccess, plus "internal_message".
        val params = mutableMapOf<String, Any>().apply {
            put("clientSource", "lanvivan")
            put("clientSubSource", source.eventValue)
            put("clientPlace", place.eventValue)
            put("paymentIntegration", integration.eventValue)
            put("osFamily", family.eventValue)
            put("osVersion", osVersion)
            put("vendorName", vendorName)
            put("model", model)
            put("device_id", deviceId)
            put("lanvivan_content_type", lanvivanContentType.eventValue)
            put("lanvivan_content_id", lanvivanContentId)
            put("offersBatchId", offersBatchId)
            put("offersPositionIds", offersPositionIds)
            put("billingProductIds", billingProductIds)
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("subtitle", subtitle)
            put("additionalText", additionalText)
            put("presentationType", presentationType.eventValue)
            put("internal_message", internalMessage)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("InAppCommunication.PlusSDK.UnsuccessfulPurchase", params)
    }

    fun sendScreenChanged(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>,
        attrKey: AttributeKey,
        attrPrevVal: String,
        attrNewVal: String
    ) {
        // Version 2 of "Screen.Changed", with style, placement, tab and main object.
        // trackAttributeChange sends version 1 with nested params instead.
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_style", pageStyle.eventValue)
            put("page_placement", pagePlacement.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("filters", filters)
            put("attr_key", attrKey.eventValue)
            put("attr_prev_val", attrPrevVal)
            put("attr_new_val", attrNewVal)

            // The interface map is local to the builder lambda. Only its wrapped form is put under
            // "_meta".
            val layoutVersions = hashMapOf<String, Any>(
                "UIScreen.LightProperties_v2" to hashMapOf("version" to 1),
                "UITab.LightProperties" to hashMapOf("version" to 1),
                "MainDomainObject.Properties" to hashMapOf("version" to 1),
                "UIScreen.MultiFilter" to hashMapOf("version" to 1),
                "Attribute.Changed" to hashMapOf("version" to 1)
            )

            put("_meta", buildMeta(2, layoutVersions))
        }

        sendEvent("Screen.Changed", params)
    }

    fun sendSynthesisMovedToBackground(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean
    ) {
        // Only the four book keys, with the flag as "true" or "false".
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.MovedToBackground", params)
    }

    fun sendWelcomeScreenOpened(pageId: page_id) {
        // The opened counterpart of sendWelcomeScreenLoaded, with the same keys.
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.Opened", params)
    }

    fun sendInAppButtonShown(
        presentationType: InAppCommunicationPresentationType,
        actionId: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        style: String
    ) {
        // The in-app button keys: action id, communication ids, title and style, all free text
        // apart from presentationType.
        val params = mutableMapOf<String, Any>().apply {
            put("presentationType", presentationType.eventValue)
            put("actionId", actionId)
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("style", style)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("InAppCommunication.Screen.Button.Showed", params)
    }

    fun sendSynthesisOnboardingShown(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean
    ) {
        // The same book keys as sendSynthesisMovedToBackground, under the onboarding shown event
        // name.
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.Onboarding.Showed", params)
    }

    fun sendWelcomePassportSdkLoaded(pageId: page_id) {
        // The page with the fixed "landing" type, under the sign-in SDK loaded event name.
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.PassportSDK.Loaded", params)
    }

    fun sendInAppButtonTapped(
        presentationType: InAppCommunicationPresentationType,
        actionId: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        style: String
    ) {
        // The same keys as sendInAppButtonShown, under the tapped event name.
        val params = mutableMapOf<String, Any>().apply {
            put("presentationType", presentationType.eventValue)
            put("actionId", actionId)
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("style", style)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("InAppCommunication.Screen.Button.Tapped", params)
    }


    public fun sendScreenClosed(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any>
    ) {
        // The fields are built with buildMap, and the let block then adds _meta with the plus
        // operator. This produces a new map for sendEvent.
        buildMap {
            put("page_id", pageId.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("main_object_name", mainObjectName)
            put("filters", filters)
        }.let { event ->
            sendEvent("Screen.Closed", event + ("_meta" to buildMeta(
                1,
                mapOf(
                    "UIScreen.LightProperties" to mapOf("version" to 1),
                    "UITab.LightProperties" to mapOf("version" to 1),
                    "MainDomainObject.Properties" to mapOf("version" to 1),
                    "UIScreen.MultiFilter" to mapOf("version" to 1)
                )
            )))
        }
    }

    public fun sendSynthesisStartButtonTapped(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        startSynthesisSource: StartSynthesisSource
    ) {
        // start_synthesis_source carries a StartSynthesisSource value; the book keys match the
        // other synthesis events.
        buildMap {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("start_synthesis_source", startSynthesisSource.eventValue)
        }.let { event ->
            sendEvent("Synthesis.StartButton.Tapped", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendWelcomeScreenPassportSdkOpened(pageId: page_id) {
        // The page with the fixed "landing" type; emptyMap gives _meta an empty interface map.
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.Opened", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendInAppCommunicationScreenNavigated(
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType,
        url: String,
        isExternal: Boolean,
        isRequestCookie: Boolean
    ) {
        // Both flags are stored as text under the shortened keys "external" and "requestCookie".
        buildMap {
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("subtitle", subtitle)
            put("additionalText", additionalText)
            put("presentationType", presentationType.eventValue)
            put("url", url)
            put("external", isExternal.toString())
            put("requestCookie", isRequestCookie.toString())
        }.let { event ->
            sendEvent("InAppCommunication.Screen.Navigated", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendSynthesisStartSucceeded(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        startSynthesisSource: StartSynthesisSource
    ) {
        // The same keys as sendSynthesisStartButtonTapped, under the succeeded event name.
        buildMap {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("start_synthesis_source", startSynthesisSource.eventValue)
        }.let { event ->
            sendEvent("Synthesis.StartSucceeded", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendWelcomeScreenPassportSdkShowed(pageId: page_id) {
        // The same two keys as the other welcome sign-in SDK events.
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.Showed", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendInAppCommunicationScreenShowed(
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        // The seven communication keys without url or flags.
        buildMap {
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("subtitle", subtitle)
            put("additionalText", additionalText)
            put("presentationType", presentationType.eventValue)
        }.let { event ->
            sendEvent("InAppCommunication.Screen.Showed", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendScreenClosedWithStyle(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>
    ) {
        // The version 2 form of "Screen.Closed": style and placement, no main_object_name, and
        // UIScreen.LightProperties_v2.
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_style", pageStyle.eventValue)
            put("page_placement", pagePlacement.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("filters", filters)
        }.let { event ->
            sendEvent("Screen.Closed", event + ("_meta" to buildMeta(
                2,
                mapOf(
                    "UIScreen.LightProperties_v2" to mapOf("version" to 1),
                    "UITab.LightProperties" to mapOf("version" to 1),
                    "MainDomainObject.Properties" to mapOf("version" to 1),
                    "UIScreen.MultiFilter" to mapOf("version" to 1)
                )
            )))
        }
    }

    public fun sendSynthesisUpdatedSpeed(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        speed: String
    ) {
        // speed is passed as text, and the caller decides its format.
        buildMap {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("speed", speed)
        }.let { event ->
            sendEvent("Synthesis.UpdatedSpeed", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendWelcomeScreenPassportSdkSuccessfulLogin(pageId: page_id) {
        // The same two keys, under the successful login event name.
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.SuccessfulLogin", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendInAppCommunicationScreenSystemClose(
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        // The same keys as sendInAppCommunicationScreenShowed, under the system close event name.
        buildMap {
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("subtitle", subtitle)
            put("additionalText", additionalText)
            put("presentationType", presentationType.eventValue)
        }.let { event ->
            sendEvent("InAppCommunication.Screen.SystemClose", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendTitleScreenAddToMyBooks(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        method: TitleScreenAddToMyBooksMethod
    ) {
        // page_id is fixed to "title_screen"; method says how the title was added.
        buildMap {
            put("page_id", "title_screen")
            put("page_type", "landing")
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("method", method.eventValue)
        }.let { event ->
            sendEvent("TitleScreen.AddToMyBooks", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendWelcomeScreenPassportSdkUnsuccessfulLogin(pageId: page_id) {
        // The same two keys, under the unsuccessful login event name.
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.UnsuccessfulLogin", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendScreenErrorRaised(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any>,
        errorType: ErrorType,
        errorText: String
    ) {
        // The version 1 form of "Screen.ErrorRaised", with main_object_name and free-text
        // error_text. sendErrorRaised sends the same event with only page and error type.
        buildMap {
            put("page_id", pageId.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("main_object_name", mainObjectName)
            put("filters", filters)
            put("error_type", errorType.eventValue)
            put("error_text", errorText)
        }.let { event ->
            sendEvent("Screen.ErrorRaised", event + ("_meta" to buildMeta(
                1,
                mapOf(
                    "UIScreen.LightProperties" to mapOf("version" to 1),
                    "UITab.LightProperties" to mapOf("version" to 1),
                    "MainDomainObject.Properties" to mapOf("version" to 1),
                    "UIScreen.MultiFilter" to mapOf("version" to 1),
                    "UIScreen.ErrorRaised" to mapOf("version" to 1)
                )
            )))
        }
    }

    public fun sendTitleScreenChangeTitleType(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        newUuidType: newUuidType,
        newUuid: String
    ) {
        // Sends no page keys; the new type comes from newUuidType.
        buildMap {
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("newUuidType", newUuidType.eventValue)
            put("newUuid", newUuid)
        }.let { event ->
            sendEvent("TitleScreen.ChangeTitleType", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendWelcomeScreenShowed(pageId: page_id) {
        // The same two keys as the other welcome screen events.
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.Showed", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendInAppCommunicationTemplateRequiredDataLoadingProgress(
        consumer: String,
        templateId: String,
        state: InAppCommunicationTemplateRequiredDataLoadingProgressState,
        dataType: InAppCommunicationTemplateRequiredDataLoadingProgressDataType,
        errorMessage: String
    ) {
        // Uses snake_case "template_id" here, while the other in-app methods send "templateId".
        // errorMessage is sent even when it is empty.
        buildMap {
            put("consumer", consumer)
            put("template_id", templateId)
            put("state", state.eventValue)
            put("data_type", dataType.eventValue)
            put("error_message", errorMessage)
        }.let { event ->
            sendEvent("InAppCommunication.TemplateRequiredDataLoadingProgress", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    public fun sendTitleScreenDeleteFromMyBooks(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        method: TitleScreenDeleteFromMyBooksMethod
    ) {
        // The delete counterpart of sendTitleScreenAddToMyBooks, with a method from its own enum.
        buildMap {
            put("page_id", "title_screen")
            put("page_type", "landing")
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("method", method.eventValue)
        }.let { event ->
            sendEvent("TitleScreen.DeleteFromMyBooks", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * Sent as "start_synthesis_source"; the values are snake_case.
     */
    public enum class StartSynthesisSource(public val eventValue: String) {
        MyBooksStartSynthesisButton("my_books_start_synthesis_button"),
        TitleStartSynthesisButton("title_start_synthesis_button"),
        ReaderStartSynthesisButton("reader_start_synthesis_button"),
        ReaderMiniPlayerPlayButton("reader_mini_player_play_button")
    }

    /**
     * How a title was added, sent as "method".
     */
    public enum class TitleScreenAddToMyBooksMethod(public val eventValue: String) {
        PlusSign("plus_sign"),
        ThreeDots("three_dots")
    }
    /**
     * The slug for trackNotificationShowed.
     */
    enum class NotificationShowedSlug(val eventValue: String){
        ChangeScenario("change_scenario"),
        Other("other"),
    }
    /**
     * The destination for u1.
     */
    enum class TitleScreenNavigatedTo(val eventValue: String) {
        TitleScreen("title_screen"),
        BookshelfScreen("bookshelf_screen"),
        SeriesScreen("series_screen"),
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader"),
        ProfileScreen("profile_screen"),
        Other("other"),
    }

    // SECTION: events
    fun t2(
        bookUuid: String,
        bookTitle: String,
    ) {
        // Sends only the book uuid and title, with version 1 and no interfaces. The inline map
        // allows null values because sendEvent takes Map<String, Any?>.
        sendEvent(
            "YandexArt.Button.Tapped",
            mutableMapOf<String, Any?>(
                "book_uuid" to bookUuid,
                "book_title" to bookTitle,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun u0(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, String>,
        type: ErrorType,
    ) {
        // Version 2 of "Screen.ErrorRaised", with style and placement and UIScreen.ErrorRaised_v2.
        // sendErrorRaised and sendScreenErrorRaised send version 1 forms of the same event.
        sendEvent(
            "Screen.ErrorRaised",
            mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "page_style" to pageStyle.eventValue,
                "page_placement" to pagePlacement.eventValue,
                "tab_id" to tabId.eventValue,
                "main_object_type" to mainObjectType.eventValue,
                "main_object_id" to mainObjectId,
                "filters" to filters,
                "error_type" to type.eventValue,
                "_meta" to buildMeta(
                    2,
                    hashMapOf<String, Any?>(
                        "UIScreen.LightProperties_v2" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "UITab.LightProperties" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "MainDomainObject.Properties" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "UIScreen.MultiFilter" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "UIScreen.ErrorRaised_v2" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                    ),
                ),
            ),
        )
    }
    fun u1(
        uuid: String,
        type: uuidType,
        title: String,
        author: String,
        to: TitleScreenNavigatedTo,
    ) {
        // from is fixed to "title_screen" and entity_type to "section_object". The destination
        // comes from TitleScreenNavigatedTo.
        sendEvent(
            "TitleScreen.Navigated",
            mutableMapOf<String, Any?>(
                "page_id" to "title_screen",
                "page_type" to "landing",
                "uuid" to uuid,
                "uuidType" to type.eventValue,
                "title" to title,
                "author" to author,
                "from" to "title_screen",
                "to" to to.eventValue,
                "entity_type" to "section_object",
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun u2(
        bookUuid: String,
        bookTitle: String,
    ) {
        // Same two book keys as t2, under another event name.
        sendEvent(
            "YandexArt.InfoScreen.Showed",
            mutableMapOf<String, Any?>(
                "book_uuid" to bookUuid,
                "book_title" to bookTitle,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun v1() {
        // Takes no arguments; both page keys are fixed.
        sendEvent(
            "TitleScreen.Opened",
            mutableMapOf<String, Any?>(
                "page_id" to "title_screen",
                "page_type" to "landing",
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun v2(
        bookUuid: String,
        bookTitle: String,
    ) {
        // Same two book keys as t2 and u2, under a third event name.
        sendEvent(
            "YandexArt.TitleBanner.Tapped",
            mutableMapOf<String, Any?>(
                "book_uuid" to bookUuid,
                "book_title" to bookTitle,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun trackNotificationShowed(
        slug: NotificationShowedSlug,
        text: String,
    ) {
        // Sends the slug and the free-text notification text.
        sendEvent(
            "Notification.Showed",
            mutableMapOf<String, Any?>(
                "slug" to slug.eventValue,
                "text" to text,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun w0(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, String>,
        from: PageId,
        to: PageId,
        type: ObjectType,
        objectId: String,
        objectName: String,
        objectPosX: Int,
        objectPosY: Int,
    ) {
        // Version 1 of "Screen.Navigated", with main_object_name and object_name.
        // trackScreenNavigated sends the version 2 form with style and placement.
        sendEvent(
            "Screen.Navigated",
            mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "tab_id" to tabId.eventValue,
                "main_object_type" to mainObjectType.eventValue,
                "main_object_id" to mainObjectId,
                "main_object_name" to mainObjectName,
                "filters" to filters,
                "from" to from.eventValue,
                "to" to to.eventValue,
                "object_type" to type.eventValue,
                "object_id" to objectId,
                "object_name" to objectName,
                "object_pos_x" to objectPosX.toString(),
                "object_pos_y" to objectPosY.toString(),
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>(
                        "UIScreen.LightProperties" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "UITab.LightProperties" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "MainDomainObject.Properties" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "UIScreen.MultiFilter" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "UIScreen.Navigated" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                        "DomainObject.Properties" to hashMapOf<String, Any?>(
                            "version" to 1,
                        ),
                    ),
                ),
            ),
        )
    }
    fun w1(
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
        billingProductIds: String,
        uuid: String,
        type: uuidType,
        title: String,
        author: String,
    ) {
        // The purchase keys plus the title's uuid, type, title and author, with the page fixed to
        // "title_screen".
        sendEvent(
            "TitleScreen.PlusSDK.Opened",
            mutableMapOf<String, Any?>(
                "page_id" to "title_screen",
                "page_type" to "landing",
                "clientSource" to "lanvivan",
                "clientSubSource" to source.eventValue,
                "clientPlace" to place.eventValue,
                "paymentIntegration" to integration.eventValue,
                "osFamily" to family.eventValue,
                "osVersion" to osVersion,
                "vendorName" to vendorName,
                "model" to model,
                "device_id" to deviceId,
                "lanvivan_content_type" to lanvivanContentType.eventValue,
                "lanvivan_content_id" to lanvivanContentId,
                "offersBatchId" to offersBatchId,
                "offersPositionIds" to offersPositionIds,
                "billingProductIds" to billingProductIds,
                "uuid" to uuid,
                "uuidType" to type.eventValue,
                "title" to title,
                "author" to author,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun w2(source: JalnoNoOpeningSource) {
        // Only the source, which comes from JalnoNoOpeningSource.
        sendEvent(
            "JalnoNo.Opened",
            mutableMapOf<String, Any?>(
                "source" to source.eventValue,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun x(
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
    ) {
        // Sends the same event name and keys as trackOnboardingChatButtonLoaded.
        sendEvent(
            "OnboardingChat.Button.Loaded",
            mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "page_type" to "landing",
                "button_id" to buttonId.eventValue,
                "button_text" to buttonText,
                "entity_type" to "button",
                "button_type" to buttonType.eventValue,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun x1(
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
        billingProductIds: String,
        uuid: String,
        type: uuidType,
        title: String,
        author: String,
    ) {
        // The same keys as w1, under the shown event name.
        sendEvent(
            "TitleScreen.PlusSDK.Showed",
            mutableMapOf<String, Any?>(
                "page_id" to "title_screen",
                "page_type" to "landing",
                "clientSource" to "lanvivan",
                "clientSubSource" to source.eventValue,
                "clientPlace" to place.eventValue,
                "paymentIntegration" to integration.eventValue,
                "osFamily" to family.eventValue,
                "osVersion" to osVersion,
                "vendorName" to vendorName,
                "model" to model,
                "device_id" to deviceId,
                "lanvivan_content_type" to lanvivanContentType.eventValue,
                "lanvivan_content_id" to lanvivanContentId,
                "offersBatchId" to offersBatchId,
                "offersPositionIds" to offersPositionIds,
                "billingProductIds" to billingProductIds,
                "uuid" to uuid,
                "uuidType" to type.eventValue,
                "title" to title,
                "author" to author,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    fun y(
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
    ) {
        // Sends the same event name and keys as trackOnboardingChatButtonShowed.
        sendEvent(
            "OnboardingChat.Button.Showed",
            mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "page_type" to "landing",
                "button_id" to buttonId.eventValue,
                "button_text" to buttonText,
                "entity_type" to "button",
                "button_type" to buttonType.eventValue,
                "_meta" to buildMeta(
                    1,
                    hashMapOf<String, Any?>()
                ),
            ),
        )
    }


        /**
         * The purchase keys plus the title's uuid, type, title and author, at version 1.
         */
        fun trackTitleScreenPlusSuccessfulPurchase(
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
            uuid: String,
            uuidType: uuidType,
            title: String,
            author: String,
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    // The page and client source values are fixed, so this event always reports
                    // the title screen as a landing page in the lanvivan client.
                    put("page_id", "title_screen")
                    put("page_type", "landing")
                    put("clientSource", "lanvivan")
                    put("clientSubSource", clientSubSource.eventValue)
                    put("clientPlace", clientPlace.eventValue)
                    put("paymentIntegration", paymentIntegration.eventValue)
                    put("osFamily", osFamily.eventValue)
                    put("osVersion", osVersion)
                    put("vendorName", vendorName)
                    put("model", model)
                    put("device_id", deviceId)
                    put("lanvivan_content_type", lanvivanContentType.eventValue)
                    put("lanvivan_content_id", lanvivanContentId)
                    put("offersBatchId", offersBatchId)
                    put("offersPositionIds", offersPositionIds)
                    put("billingProductIds", billingProductIds)
                    put("uuid", uuid)
                    put("uuidType", uuidType.eventValue)
                    put("title", title)
                    put("author", author)

                    put("_meta", buildMeta(1, hashMapOf()))
                }
            sendEvent("TitleScreen.PlusSDK.SuccessfulPurchase", properties)
        }

        /**
         * The same six keys as sendWelcomeButtonEvent, under the onboarding chat tapped event
         * name.
         */
        fun trackOnboardingChatButtonTapped(
            pageId: page_id,
            buttonId: button_name,
            buttonText: String,
            buttonType: ActionButtonTypes
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    put("page_id", pageId.eventValue)
                    put("page_type", "landing")
                    put("button_id", buttonId.eventValue)
                    put("button_text", buttonText)
                    put("entity_type", "button")
                    put("button_type", buttonType.eventValue)

                    put("_meta", buildMeta(1, hashMapOf()))
                }
            sendEvent("OnboardingChat.Button.Tapped", properties)
        }

        /**
         * Version 2 of "Screen.Navigated": style and placement, no name keys, and
         * UIScreen.LightProperties_v2 among six interfaces.
         */
        fun trackScreenNavigated(
            pageId: PageId,
            pageStyle: PageStyles,
            pagePlacement: PagePlacements,
            tabId: TabId,
            mainObjectType: ObjectType,
            mainObjectId: String,
            filters: Map<String, Any>,
            from: PageId,
            to: PageId,
            objectType: ObjectType,
            objectId: String,
            objectPosX: Int,
            objectPosY: Int,
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    put("page_id", pageId.eventValue)
                    put("page_style", pageStyle.eventValue)
                    put("page_placement", pagePlacement.eventValue)
                    put("tab_id", tabId.eventValue)
                    put("main_object_type", mainObjectType.eventValue)
                    put("main_object_id", mainObjectId)
                    put("filters", filters)
                    put("from", from.eventValue)
                    put("to", to.eventValue)
                    put("object_type", objectType.eventValue)
                    put("object_id", objectId)
                    put("object_pos_x", objectPosX.toString())
                    put("object_pos_y", objectPosY.toString())
                    put(
                        "_meta",
                        buildMeta(
                            2,
                            hashMapOf(
                                "UIScreen.LightProperties_v2" to hashMapOf("version" to 1),
                                "UITab.LightProperties" to hashMapOf("version" to 1),
                                "MainDomainObject.Properties" to hashMapOf("version" to 1),
                                "UIScreen.MultiFilter" to hashMapOf("version" to 1),
                                "UIScreen.Navigated" to hashMapOf("version" to 1),
                                "DomainObject.Properties" to hashMapOf("version" to 1)
                            )
                        )
                    )
                }
            sendEvent("Screen.Navigated", properties)
        }

        /**
         * The successful purchase keys plus "internal_message", still at version 1.
         */
        fun trackTitleScreenPlusUnsuccessfulPurchase(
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
            uuid: String,
            uuidType: uuidType,
            title: String,
            author: String,
            internalMessage: String
        ) {
            val properties =
                linkedMapOf<String, Any>().apply {
                    put("page_id", "title_screen")
                    put("page_type", "landing")
                    put("clientSource", "lanvivan")
                    put("clientSubSource", clientSubSource.eventValue)
                    put("clientPlace", clientPlace.eventValue)
                    put("paymentIntegration", paymentIntegration.eventValue)
                    put("osFamily", osFamily.eventValue)
                    put("osVersion", osVersion)
                    put("vendorName", vendorName)
                    put("model", model)
                    put("device_id", deviceId)
                    put("lanvivan_content_type", lanvivanContentType.eventValue)
                    put("lanvivan_content_id", lanvivanContentId)
                    put("offersBatchId", offersBatchId)
                    put("offersPositionIds", offersPositionIds)
                    put("billingProductIds", billingProductIds)
                    put("uuid", uuid)
                    put("uuidType", uuidType.eventValue)
                    put("title", title)
                    put("author", author)
                    put("internal_message", internalMessage)

                    put("_meta", buildMeta(1, hashMapOf()))
                }
            sendEvent("TitleScreen.PlusSDK.UnsuccessfulPurchase", properties)
        }

        /**
         * The action sent as "action_type" by the goals, screen, UI element and block methods; the
         * values are snake_case.
         */
        enum class ActionType(val eventValue: String) {
            Tap("tap"),
            Like("like"),
            Unlike("unlike"),
            AddBookmark("add_bookmark"),
            AddBookmarkSwipe("add_bookmark_swipe"),
            Delete("delete"),
            Download("download"),
            Share("share"),
            MoveSlider("move_slider"),
            MoveSliderBack("move_slider_back"),
            MoveSliderForward("move_slider_forward"),
            Pause("pause"),
            Play("play"),
            RemoveBookmark("remove_bookmark"),
            RemoveBookmarkSwipe("remove_bookmark_swipe"),
            RewindBackward("rewind_backward"),
            RewindForward("rewind_forward"),
            StopDownloading("stop_downloading"),
            SwipeChapterBackward("swipe_chapter_backward"),
            SwipeChapterForward("swipe_chapter_forward"),
            SwipeParagraphBackward("swipe_paragraph_backward"),
            SwipeParagraphForward("swipe_paragraph_forward"),
            MakeQuote("make_quote"),
            MakeNote("make_note"),
            Translate("translate"),
            Copy("copy"),
            ReportError("report_error"),
            SendFeedback("send_feedback"),
            ContinueReading("continue_reading"),
            Refresh("refresh"),
            TurnOnDalteTia("turn_on_kid_mode"),
            TurnOffDalteTia("turn_off_kid_mode"),
            ShareVk("share_vk"),
            ShareOk("share_ok"),
            ShareTelegram("share_telegram"),
            ShareWhatsapp("share_whatsapp"),
            ShareCopyLink("share_copy_link"),
            ShareYandexBooks("share_yandex_books"),
            ExpandDescription("expand_description"),
            CollapseDescription("collapse_description"),
            ExpandTopics("expand_topics"),
            CollapseTopics("collapse_topics"),
            Subscribe("subscribe"),
            Unsubscribe("unsubscribe"),
            NotApplicable("not_applicable"),
            EditGoalBooks("edit_goal_books"),
            AddNewGoalFromEmptyScreen("add_new_goal_from_empty_screen"),
            AddNewGoal("add_new_goal"),
            SaveNewGoal("save_new_goal"),
            DeleteCurrentGoal("delete_current_goal"),
            Screenshot("screenshot"),
            PultPlayerActivation("pult_player_activation"),
            RegularPlayerActivation("regular_player_activation"),
            ShareInstagram("share_instagram"),
            ShareFacebook("share_facebook"),
            ShareTwitter("share_twitter"),
            ShareMore("share_more"),
            BookFinished("book_finished")
        }

        /**
         * Error kinds with snake_case values.
         */
        enum class AliceErrorRaisedErrorType(val eventValue: String) {
            EmptyTrackIds("empty_track_ids"),
            AudiobookNotSupported("audiobook_not_supported"),
            CommonError("common_error")
        }

        /**
         * App icon values in snake_case, plus "not_applicable".
         */
        enum class ApplicationLaunchedAppIcon(val eventValue: String) {
            DefaultPlusIcon("default_plus_icon"),
            DefaultIcon("default_icon"),
            VioletIcon("violet_icon"),
            AkuninIcon("akunin_icon"),
            GreenWormIcon("green_worm_icon"),
            BlueWormIcon("blue_worm_icon"),
            LanvivanOldIcon("lanvivan_old_icon"),
            StarWarsIcon("star_wars_icon"),
            SoftIcon("soft_icon"),
            SpartakIcon("spartak_icon"),
            LeopardIcon("leopard_icon"),
            PelevinIcon("pelevin_icon"),
            NotApplicable("not_applicable"),
        }

        /**
         * Two-letter language codes in lower case.
         */
        enum class ApplicationLaunchedAppLanguage(val eventValue: String) {
            Ru("ru"),
            Kk("kk"),
            Uz("uz"),
            En("en")
        }

        /**
         * Theme values "light" and "dark".
         */
        enum class ApplicationLaunchedChooseTheme(val eventValue: String) {
            Light("light"),
            Dark("dark")
        }

        /**
         * Audio quality values "standart" and "high".
         */
        enum class ApplicationLaunchedDownloadQualityAudiobooks(val eventValue: String) {
            Standart("standart"),
            High("high")
        }

        /**
         * Night mode options in snake_case.
         */
        enum class ApplicationLaunchedReaderAuthomaticNightMode(val eventValue: String) {
            Off("off"),
            ByLight("by_light"),
            BySchedule("by_schedule"),
            AsSystem("as_system")
        }


    /**
     * The attribute key sent as "attr_key" by trackAttributeChange, trackUIBlockChanged and
     * sendScreenChanged. trackGoalsYearChanged sends it as "user_interaction_source".
     */
    enum class AttributeKey(val eventValue: String) {
        PlaybackSpeed("playback_speed"),
        SleepTimerTime("sleep_timer_time"),
        PageFlipZones("page_flip_zones"),
        PageFlipInvert("page_flip_invert"),
        VolumeButtonsPageFlip("volume_buttons_page_flip"),
        ShowSystemNavigation("show_system_navigation"),
        BrightnessChangeByTap("brightness_change_by_tap"),
        PageOriantation("page_oriantation"),
        LorleVik("page_numeration"),
        TextAlignment("text_alignment"),
        WordHyphenation("word_hyphenation"),
        AuthomaticNightMode("authomatic_night_mode"),
        PageFlipAnimation("page_flip_animation"),
        BrightnessAsSystem("brightness_as_system"),
        Brightness("brightness"),
        ReaderFontSize("reader_font_size"),
        ReaderPageColor("reader_page_color"),
        Font("font"),
        LineSpacing("line_spacing"),
        SidePadding("side_padding"),
        TextScrolling("text_scrolling"),
        RewindBackwardSeconds("rewind_backward_seconds"),
        RewindForwardSeconds("rewind_forward_seconds"),
        DontSleepWhileDownloading("dont_sleep_while_downloading"),
        DownloadQualityAudiobooks("download_quality_audiobooks"),
        ContentTypeFilter("content_type_filter"),
        DalteTiaAge("kid_mode_age"),
        SynthesisVoice("synthesis_voice"),
        Year("year"),
        GoalBooks("goal_books"),
    }

    /**
     * Column count values in lower case.
     */
    enum class ApplicationLaunchedReaderColumnsNumber(val eventValue: String) {
        One("one"),
        Two("two"),
        Auto("auto"),
    }

    /**
     * Font names in lower case snake_case.
     */
    enum class ApplicationLaunchedReaderFont(val eventValue: String) {
        Charter("charter"),
        Kazimir("kazimir"),
        Baskerville("baskerville"),
        PtSans("pt_sans"),
        Roboto("roboto"),
    }

    /**
     * Line spacing sizes.
     */
    enum class ApplicationLaunchedReaderLineSpacing(val eventValue: String) {
        Small("small"),
        Medium("medium"),
        Large("large"),
    }

    /**
     * Page colours.
     */
    enum class ApplicationLaunchedReaderPageColor(val eventValue: String) {
        White("white"),
        Sepia("sepia"),
        Gray("gray"),
        Black("black"),
    }

    /**
     * Flip zone values, with "not_applicable".
     */
    enum class ApplicationLaunchedReaderPageFlipZones(val eventValue: String) {
        LeftRight("left_right"),
        UpDown("up_down"),
        NotApplicable("not_applicable"),
    }

    /**
     * Orientation values, with "not_applicable".
     */
    enum class ApplicationLaunchedReaderPageOriantation(val eventValue: String) {
        Vertical("vertical"),
        Horizontal("horizontal"),
        NotApplicable("not_applicable"),
    }

    /**
     * Side padding sizes.
     */
    enum class ApplicationLaunchedReaderSidePadding(val eventValue: String) {
        Small("small"),
        Medium("medium"),
        Large("large"),
    }

    /**
     * Alignment values "left" and "width".
     */
    enum class ApplicationLaunchedReaderTextAlignment(val eventValue: String) {
        Left("left"),
        Width("width"),
    }

    /**
     * Library destinations; FooterLink sends camel-case "footerLink", unlike the others.
     */
    enum class LibraryScreenNavigatedTo(val eventValue: String) {
        SectionScreen("section_screen"),
        TitleScreen("title_screen"),
        SearchScreen("search_screen"),
        MybookScreen("mybook_screen"),
        LibraryScreen("library_screen"),
        FooterLink("footerLink"),
        BookshelfScreen("bookshelf_screen"),
        AuthorScreen("author_screen"),
        PersonScreen("person_screen"),
        PostScreen("post_screen"),
        SeriesScreen("series_screen"),
        Other("other"),
        ProfileScreen("profile_screen"),
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader"),
    }

    /**
     * Section object destinations, in snake_case.
     */
    enum class LibraryScreenSectionObjectNavigatedTo(val eventValue: String) {
        TitleScreen("title_screen"),
        BookshelfScreen("bookshelf_screen"),
        PostScreen("post_screen"),
        SeriesScreen("series_screen"),
        Other("other"),
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader");
    }

    /**
     * Object kinds sent as "object_type" or "main_object_type" by the screen, page and block
     * methods.
     */
    enum class ObjectType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicbook("comicbook"),
        Bookshelf("bookshelf"),
        Series("series"),
        Serial("serial"),
        Topic("topic"),
        User("user"),
        Person("person"),
        Post("post"),
        Other("other"),
        Publisher("publisher"),
        Button("button"),
        Paperbook("paperbook"),
        Recap("recap"),
        Communication("communication"),
        Tab("tab"),
        Section("section"),
        RootShowcase("root_showcase"),
        LegalUrl("legal_url"),
        Link("link"),
        Showcase("showcase"),
        NotApplicable("not_applicable"),
        DateScale("date_scale"),
        Charts("charts"),
        Achievement("achievement"),
        AchievementsSection("achievements_section"),
        ReadAndGoalBooks("read_and_goal_books"),
        Collection("collection"),
        Partner("partner"),
        Impression("impression"),
        Quote("quote"),
        Webview("webview"),
        Card("card"),
        Image("image"),
        OnboardingExternalAuthor("onboarding_external_author"),
        OnboardingExternalTitle("onboarding_external_title");
    }

    /**
     * The previous scenario for trackOnboardingChatChangeScenario.
     */
    enum class OnboardingChatChangeScenarioOldScenario(val eventValue: String) {
        Restore("restore"),
        Inform("inform"),
        Seldenix("seldenix")
    }

    /**
     * The screen id sent as "page_id" by the screen, goals and block methods. It is distinct from
     * the lower-case page_id enum even where values coincide, such as PaywallScreen
     * "paywall_screen".
     */
    enum class PageId(val eventValue: String) {
        PaywallScreen("paywall_screen"),
        ShowcaseScreen("showcase_screen"),
        SectionScreen("section_screen"),
        PlusScreen("plus_screen"),
        TitleScreen("title_screen"),
        UpdateAppScreen("update_app_screen"),
        BookshelfScreen("bookshelf_screen"),
        SeriesScreen("series_screen"),
        PersonScreen("person_screen"),
        SubscriptionsToPersonsScreen("subscriptions_to_persons_screen"),
        UserScreen("user_screen"),
        ComicbookReaderScreen("comicbook_reader_screen"),
        NotepadScreen("notepad_screen"),
        SearchScreen("search_screen"),
        JaltaLioSearchScreen("zero_suggest_search_screen"),
        MyBookScreen("my_book_screen"),
        ProfileScreen("profile_screen"),
        PlayerSpeedScreen("player_speed_screen"),
        PlayerSleepTimerScreen("player_sleep_timer_screen"),
        PlayerCarModeScreen("player_car_mode_screen"),
        PlayerChapterNavigationScreen("player_chapter_navigation_screen"),
        PlayerOptionsScreen("player_options_screen"),
        PlayerPultScreen("player_pult_screen"),
        PlayerScreen("player_screen"),
        PlayerPultOptionsScreen("player_pult_options_screen"),
        ReaderChapterNavigationScreen("reader_chapter_navigation_screen"),
        ReaderOptionsScreen("reader_options_screen"),
        ReaderExtendedOptionsScreen("reader_extended_options_screen"),
        ReaderScreen("reader_screen"),
        ReaderSearchScreen("reader_search_screen"),
        ReaderSynthesisOptionScreen("reader_synthesis_option_screen"),
        ReaderThreeDotsScreen("reader_three_dots_screen"),
        PlayerThreeDotsScreen("player_three_dots_screen"),
        FiltersScreen("filters_screen"),
        OtherScreen("other_screen"),
        RecapScreen("recap_screen"),
        NoRecapScreen("no_recap_screen"),
        LikeFeedbackScreen("like_feedback_screen"),
        DislikeFeedbackScreen("dislike_feedback_screen"),
        ErrorScreen("error_screen"),
        AppDownloadPromoScreen("app_download_promo_screen"),
        AppConveniencePromoScreen("app_convenience_promo_screen"),
        PassportScreen("passport_screen"),
        AllTopicsScreen("all_topics_screen"),
        ShkolnayaProgrammaShowcase("shkolnaya_programma_showcase"),
        ConnectionErrorScreen("connection_error_screen"),
        PageNotFoundErrorScreen("page_not_found_error_screen"),
        BelveRenScreen("plus_pay_screen"),
        Deeplink("deeplink"),
        WebPage("web_page"),
        SupportChatScreen("support_chat_screen"),
        BookCompletionScreen("book_completion_screen"),
        PaperbookVersionsScreen("paperbook_versions_screen"),
        PublisherScreen("publisher_screen"),
        LanguageOptionsScreen("language_options_screen"),
        ShareOptionScreen("share_option_screen"),
        QuoteScreen("quote_screen"),
        Comment("comment"),
        Report("report"),
        NotApplicable("not_applicable"),
        StatisticsAndAchievements("statistics_and_achievements"),
        MarathonLanding("marathon_landing"),
        LuchInfoScreen("luch_info_screen"),
        CalendarScreen("calendar_screen"),
        StatisticsAndAchievementsNewGoal("statistics_and_achievements_new_goal"),
        UserReadAndGoalBooks("user_read_and_goal_books"),
        GoalsScreen("goals_screen"),
        AchievementFullscreen("achievement_fullscreen"),
        AchievementsSectionScreen("achievements_section_screen"),
        AddedContentScreen("added_content_screen"),
        ImpressionsScreen("impressions_screen"),
        UploadScreen("upload_screen"),
        PostScreen("post_screen"),
        AiChatScreen("ai_chat_screen"),
        YearResultCardScreen("year_result_card_screen"),
        HomeScreen("home_screen"),
        LockScreen("lock_screen"),
        CollectionScreen("collection_screen"),
        BookUnavailableScreen("book_unavailable_screen"),
        NoSubcriptionScreen("no_subcription_screen"),
        SplashScreen("splash_screen"),
        WebviewScreen("webview_screen");
    }

	/**
	 * UI entity kinds sent as "entity_type", "ui_entity_type" or "ui_entity_name", depending on
	 * the method.
	 */
	enum class UIEntityType(
		val eventValue: String,
	) {
		TopBanner("top_banner"),
		Banner("banner"),
		MiniPlayer("mini_player"),
		SynthesisMiniPlayer("synthesis_mini_player"),
		MiniBanner("mini_banner"),
		ObjectSlider("object_slider"),
		TopicSlider("topic_slider"),
		FeatureSlider("feature_slider"),
		TopSlider("top_slider"),
		SeriesSlider("series_slider"),
		BookshelvesSlider("bookshelves_slider"),
		StatisticsSlider("statistics_slider"),
		LuchSlider("luch_slider"),
		PostsList("posts_list"),
		ObjectList("object_list"),
		LastReadingBook("last_reading_book"),
		TopicList("topic_list"),
		ContextualMenu("contextual_menu"),
		Description("description"),
		Topics("topics"),
		PlusOfferBanner("plus_offer_banner"),
		AppDownloadPromoBanner("app_download_promo_banner"),
		TitleButtons("title_buttons"),
		EditorsChoise("editors_choise"),
		SeriesList("series_list"),
		BookshelvesList("bookshelves_list"),
		QuotesList("quotes_list"),
		LinkSlider("link_slider"),
		LinkList("link_list"),
		BreadCrumbs("bread_crumbs"),
		Tabs("tabs"),
		Header("header"),
		Other("other"),
		NotApplicable("not_applicable"),
		StatisticsWidget("statistics_widget"),
		MarathonWidget("marathon_widget"),
		StatisticsCharts("statistics_charts"),
		CalendarWidget("calendar_widget"),
		CalendarDay("calendar_day"),
		TitleCounter("title_counter"),
		TitleImpressions("title_impressions"),
		ReadAndGoalBooks("read_and_goal_books"),
		AchievementsSlider("achievements_slider"),
		AchievementsGrid("achievements_grid"),
		UserList("user_list"),
		LockScreenCircleWidget("lock_screen_circle_widget"),
		LockScreenRectangleWidget("lock_screen_rectangle_widget"),
		HomeScreenSmallWidget("home_screen_small_widget"),
		HomeScreenMediumWidget("home_screen_medium_widget"),
		HomeScreenLargeWidget("home_screen_large_widget"),
		Cards("cards"),
		Card("card"),
	}

	/**
	 * Camel-case destinations for trackSubscriptionsNavigated.
	 */
	enum class SubscriptionsToPersonsScreenNavigatedTo(
		val eventValue: String,
	) {
		SearchScreen("searchScreen"),
		PersonScreen("personScreen"),
	}

	/**
	 * The button action for trackPersonScreenSubscribeButtonTapped, sent as "action".
	 */
	enum class PersonScreenButtonAction(
		val eventValue: String,
	) {
		Subscribe("subscribe"),
		ChangeSubscriptionState("changeSubscriptionState"),
	}

	/**
	 * Destinations in snake_case.
	 */
	enum class SectionSectionObjectNavigatedTo(
		val eventValue: String,
	) {
		TitleScreen("title_screen"),
		BookshelfScreen("bookshelf_screen"),
		SeriesScreen("series_screen"),
		Other("other"),
	}

	/**
	 * The same two values as AddingType, as a separate type.
	 */
	enum class ScreenAddedAddingType(
		val eventValue: String,
	) {
		OnDemand("on_demand"),
		Auto("auto"),
	}

	/**
	 * The tab sent as "tab_id". AuthorMediaLinks mixes an underscore and a hyphen in
	 * "author_media-links".
	 */
	enum class TabId(
		val eventValue: String,
	) {
		Main("main"),
		Audiobooks("audiobooks"),
		Comicsbooks("comicsbooks"),
		Kids("kids"),
		Other("other"),
		AuthorBooks("author_books"),
		AuthorSeries("author_series"),
		AuthorComicbooks("author_comicbooks"),
		AuthorAudiobooks("author_audiobooks"),
		TranslatorBooks("translator_books"),
		TranslatorAudiobooks("translator_audiobooks"),
		TranslatorComicbooks("translator_comicbooks"),
		IllustratorBooks("illustrator_books"),
		IllustratorComicbooks("illustrator_comicbooks"),
		NarratorAudiobooks("narrator_audiobooks"),
		AuthorMediaLinks("author_media-links"),
		PublisherBooks("publisher_books"),
		PublisherSeries("publisher_series"),
		PublisherComicbooks("publisher_comicbooks"),
		PublisherAudiobooks("publisher_audiobooks"),
		StatisticsOverview("statistics_overview"),
		Achievements("achievements"),
		Goals("goals"),
		Overview("overview"),
		Books("books"),
		Subscribers("subscribers"),
		NotApplicable("not_applicable"),
	}

	/**
	 * State values in snake_case.
	 */
	enum class ShowcaseMarathonSectionState(
		val eventValue: String,
	) {
		NoAcceptNoStatistics("no_accept_no_statistics"),
		NoAcceptWithStatistics("no_accept_with_statistics"),
		WithAcceptNoStatistics("with_accept_no_statistics"),
		WithAcceptWithStatistics("with_accept_with_statistics"),
		FinishedWaitingResults("finished_waiting_results"),
		FinishedCheckResults("finished_check_results"),
	}

	/**
	 * The same two values as AddingType and ScreenAddedAddingType.
	 */
	enum class UIBlockAddedAddingType(
		val eventValue: String,
	) {
		OnDemand("on_demand"),
		Auto("auto"),
	}

	/**
	 * The reader kind for trackTitleScreenTitleUsage.
	 */
	enum class TitleScreenTitleUsageReaderType(
		val eventValue: String,
	) {
		ComicsReader("comicsReader"),
		Reader("Reader"),
		Player("Player"),
	}

	/**
	 * The section slug for trackTitleScreenSectionObjectNavigated.
	 */
	enum class TitleScreenSectionObjectNavigatedSectionSlug(
		val eventValue: String,
	) {
		Related("related"),
		PublisherResources("publisher_resources"),
		InSeries("in_series"),
		Other("other"),
	}

	/**
	 * The destination for trackTitleScreenSectionObjectNavigated.
	 */
	enum class TitleScreenSectionObjectNavigatedTo(
		val eventValue: String,
	) {
		TitleScreen("title_screen"),
		BookshelfScreen("bookshelf_screen"),
		SeriesScreen("series_screen"),
		Other("other"),
	}

	/**
	 * The section slug for trackTitleScreenSectionObjectShowed, with the same values as the
	 * Navigated slug.
	 */
	enum class TitleScreenSectionObjectShowedSectionSlug(
		val eventValue: String,
	) {
		Related("related"),
		PublisherResources("publisher_resources"),
		InSeries("in_series"),
		Other("other"),
	}

	/**
	 * The usage kind for trackTitleScreenTitleUsage, with capitalised values.
	 */
	enum class TitleScreenTitleUsageUsageType(
		val eventValue: String,
	) {
		Full("Full"),
		Fragment("Fragment"),
	}

	/**
	 * Topic destinations.
	 */
	enum class TitleScreenTopicNavigatedTo(
		val eventValue: String,
	) {
		TopicScreen("topic_screen"),
		LibraryScreen("library_screen"),
	}

	/**
	 * The delete method for sendTitleScreenDeleteFromMyBooks, with the same values as
	 * TitleScreenAddToMyBooksMethod.
	 */
	enum class TitleScreenDeleteFromMyBooksMethod(
		val eventValue: String,
	) {
		PlusSign("plus_sign"),
		ThreeDots("three_dots"),
	}

	/**
	 * Paywall destinations.
	 */
	enum class PaywallScreenNavigatedTo(
		val eventValue: String,
	) {
		RestoreChatScreen("restore_chat_screen"),
		LibraryScreen("library_screen"),
	}

    /**
     * The lower-case page id used by the landing, onboarding, paywall, person and subscription
     * events. It is a different type from PageId.
     */
    enum class page_id(val eventValue: String) {
        WelcomeScreen("welcome_screen"),
        WelcomeScreen2("welcome_screen_2"),
        RestoreScreen("restore_screen"),
        OnboardingChat("onboarding_chat"),
        PaywallScreen("paywall_screen"),
        LibraryScreen("library_screen"),
        SectionScreen("section_screen"),
        PlusScreen("plus_screen"),
        TitleScreen("title_screen"),
        UpdateAppScreen("update_app_screen"),
        Reader("reader"),
        Player("player"),
        Viewer("viewer"),
        PersonScreen("person_screen"),
        SubscriptionsToPersonsScreen("subscriptions_to_persons_screen"),
        ProfileScreen("profile_screen"),
        AliceScreen("alice_screen"),
        OtherScreen("other_screen")
    }
    /**
     * Showcase kinds in lower case.
     */
    enum class showcaseType(val eventValue: String) {
        Books("books"),
        Audiobooks("audiobooks"),
        Comicsbooks("comicsbooks"),
        Other("other")
    }
    /**
     * Filter kinds with capitalised values. It differs from newFilterType, which the search
     * request methods take.
     */
    enum class filterType(val eventValue: String) {
        NonFilter("NonFilter"),
        Books("Books"),
        Audiobooks("Audiobooks"),
        Comicsbooks("Comicsbooks"),
        Series("Series"),
        Authors("Authors"),
        People("People"),
        Bookshelves("Bookshelves"),
        Other("Other")
    }
    /**
     * Block names with capitalised values.
     */
    enum class blockName(val eventValue: String) {
        Books("Books"),
        Audiobooks("Audiobooks"),
        Comicsbooks("Comicsbooks"),
        Series("Series"),
        Authors("Authors"),
        People("People"),
        Bookshelves("Bookshelves"),
        Other("Other")
    }
    /**
     * The source for w2, in snake_case.
     */
    enum class JalnoNoOpeningSource(val eventValue: String) {
        OnStart("on_start"),
        ShowcaseBanner("showcase_banner"),
        Other("other"),
    }

    /**
     * Message names whose values equal their constant names, sent as "message_name".
     */
    enum class message_name(val eventValue: String) {
        Greating("Greating"),
        GreatingUnkown("GreatingUnkown"),
        RestoreBooks("RestoreBooks"),
        CustomMessage("CustomMessage"),
        ChosenMessage("ChosenMessage"),
        RestoreAccountWays("RestoreAccountWays"),
        ServerError("ServerError"),
        NetworkError("NetworkError"),
        PhoneOrEmail("PhoneOrEmail"),
        PhoneFormat("PhoneFormat"),
        WaitingCode("WaitingCode"),
        WaitingSMS("WaitingSMS"),
        OldCode("OldCode"),
        ErrorCode("ErrorCode"),
        CheckSpam("CheckSpam"),
        AccountAlresdyRestored("AccountAlresdyRestored"),
        ConnectSupport("ConnectSupport"),
        CodeOldAppLocation("CodeOldAppLocation"),
        CodeOldAppLocationScreen("CodeOldAppLocationScreen"),
        CopyCode("CopyCode"),
        NotRecognize("NotRecognize"),
        AccountFounded("AccountFounded"),
        AboutSubscription("AboutSubscription"),
        OldLanvivan("OldLanvivan"),
        AboutPlus("AboutPlus"),
        AboutPlusLanvivan("AboutPlusLanvivan"),
        PlusBenefits("PlusBenefits"),
        YouHadLanvivan("YouHadLanvivan"),
        Promo("Promo"),
        Go2Read("Go2Read"),
        Legal("Legal"),
        LegalAgree("LegalAgree"),
        SuccessGreat("SuccessGreat"),
        StoreSubscription("StoreSubscription"),
        StoreSubscriptionWhy("StoreSubscriptionWhy"),
        Final("Final"),
        TryAgain("TryAgain"),
        Unable2restore("Unable2restore")
    }

    /**
     * Object kinds in lower case.
     */
    enum class objectType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        Comicsbook("comicsbook"),
        Author("author"),
        Bookshelf("bookshelf"),
        Person("person"),
        Series("series"),
        Other("other")
    }

    /**
     * Error kinds whose values equal their constant names.
     */
    enum class errorType(val eventValue: String) {
        Dowload("Dowload"),
        Unarchive("Unarchive"),
        Remove("Remove"),
        Playlist("Playlist"),
        PersistentStorage("PersistentStorage"),
        AudioPlayer("AudioPlayer"),
        Reader("Reader"),
        Sync("Sync"),
        Login("Login"),
        BackendError("BackendError"),
        NetworkError("NetworkError"),
        Another("Another"),
    }
    /**
     * The destination for trackWebViewNavigated.
     */
    enum class WebViewNavigatedTo(val eventValue: String) {
        PlusLanding("plus_landing"), TitleScreen("title_screen");
    }

    /**
     * Section kinds in lower case.
     */
    enum class sectionType(val eventValue: String) {
        Books("books"),
        Audiobooks("audiobooks"),
        Comicsbooks("comicsbooks"),
        Persons("persons"),
        Bookshelves("bookshelves"),
        Posts("posts"),
        Series("series"),
        Banners("banners"),
        Mix("mix"),
        Banner("banner"),
        Other("other")
    }

    /**
     * The new type for reportUsageToolScenarioChanged and sendTitleScreenChangeTitleType, with the
     * same values as uuidType.
     */
    enum class newUuidType(val eventValue: String) {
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
        Stories("stories")
    }

    /**
     * Entity kinds in snake_case.
     */
    enum class entityType(val eventValue: String) {
        Section("section"),
        SectionObject("section_object"),
        Header("header"),
        Footer("footer"),
        Topics("topics"),
    }

    /**
     * Structure kinds in lower case.
     */
    enum class structure_type(val eventValue: String) {
        Option("option"),
        Composite("composite"),
        Tariff("tariff")
    }

    /**
     * The close kind for trackWebViewClosed.
     */
    enum class closeType(val eventValue: String) {
        Cross("cross"),
        SystemBack("system_back")
    }
    /**
     * The client placement sent as "clientPlace" by the paywall, purchase, deeplink and in-app
     * methods.
     */
    enum class clientPlace(val eventValue: String) {
        RestoreScreen("restore_screen"),
        RestoreChatScreen("restore_chat_screen"),
        ProfileScreen("profile_screen"),
        ReaderScreen("reader_screen"),
        PlayerScreen("player_screen"),
        EndOfPreviewScreen("end_of_preview_screen"),
        ReaderActionScreen("reader_action_screen"),
        PlayerActionScreen("player_action_screen"),
        ComicsReaderActionScreen("comics_reader_action_screen"),
        TitleListScreen("title_list_screen"),
        ComicsReaderScreen("comics_reader_screen"),
        WelcomeScreen("welcome_screen"),
        TitleScreenDownload("title_screen_download"),
        TitleScreenBuy("title_screen_buy"),
        TitleScreenEpisodes("title_screen_episodes"),
        TitleScreenSynthesize("title_screen_synthesize"),
        MybookScreenSynthesize("mybook_screen_synthesize"),
        ReaderScreenSynthesize("reader_screen_synthesize"),
        PlayerStationDeviceSelection("player_station_device_selection"),
        InAppCommunicationFullScreen("in_app_communication_full_screen"),
        InAppCommunicationBottomSheet("in_app_communication_bottom_sheet"),
        InAppCommunicationBanner("in_app_communication_banner"),
        AiChatScreen("ai_chat_screen"),
        PaywallDeeplink("paywall_deeplink"),
        PaySdkDeeplink("pay_sdk_deeplink"),
        OtherScreen("other_screen")
    }
    /**
     * Showcase levels in lower case.
     */
    enum class level(val eventValue: String) {
        Main("main"),
        Subshowcase("subshowcase"),
        Subsubshowcase("subsubshowcase"),
        Other("other")
    }
    /**
     * Bottom sheet kinds in lower case.
     */
    enum class bottomSheetType(val eventValue: String) {
        Problem("problem"),
        Information("information"),
        Other("other")
    }
}
