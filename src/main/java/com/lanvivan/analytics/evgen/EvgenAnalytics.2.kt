/*
 * Builds analytics events and sends them. Each public track method creates a new string-keyed
 * property map, copies in its arguments, and turns each enum argument into its `eventValue`
 * string. It also adds fixed page or context strings where the event needs them, attaches a
 * `_meta` block from `buildMeta`, and passes the map and a dotted event name to `sendEvent`. The
 * enums declared here hold the exact strings written into events. The methods keep no state
 * between calls, and each call builds its own maps, so call order does not affect the payloads.
 */
package com.lanvivan.analytics.evgen

object EvgenAnalytics {

    // Builds the "_meta" block: the event version plus the versions of the interfaces it uses.
    private fun buildMeta(
        version: Int,
        interfaces: Map<String, Any?>
    ): Map<String, Any> {
        // Result shape, traced: `buildMeta(2, {"A" to {"version" to 1}})` gives `{"event":
        // {"version": 2}, "interfaces": {"A": {"version": 1}}}`. The interfaces map is stored as
        // the same object it was passed as, not a copy, so later changes to it would show up in
        // this block.
        val meta = HashMap<String, Any>()
        val eventMeta = HashMap<String, Any>()
        eventMeta["version"] = version
        meta["event"] = eventMeta
        meta["interfaces"] = interfaces
        return meta
    }

    /**
     * In every enum here, `eventValue` is the string actually written into events, while the
     * constant name is only the Kotlin-side label. Changing a name leaves sent data alone, but
     * changing an `eventValue` changes what is sent.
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
     * Values mix styles as written (camelCase here, snake_case in other enums), so each string
     * must be kept as it is.
     */
    enum class InAppCommunicationPresentationType(val eventValue: String) {
        FullScreen("fullScreen"),
        PopUp("popUp"),
        Banner("banner"),
        NoScreenDeeplink("noScreenDeeplink"),
    }

    enum class InAppCommunicationTemplateRequiredDataLoadingProgressDataType(val eventValue: String) {
        Image("image"),
        Offer("offer"),
        Other("other"),
    }

    /**
     * These strings are sent as given, including the spelling of "successed".
     */
    enum class InAppCommunicationTemplateRequiredDataLoadingProgressState(val eventValue: String) {
        Started("started"),
        Successed("successed"),
        Failed("failed"),
        Cancelled("cancelled"),
    }

    enum class OnboardingChatChangeScenarioNewScenario(val eventValue: String) {
        Restore("restore"),
        Inform("inform"),
        Seldenix("seldenix"),
    }

    /**
     * Multi-word placements use snake_case, for example `BottomRight` sends "bottom_right".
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

    enum class PageStyles(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu"),
    }

    /**
     * `page_type` is always "landing" for this event, whatever page id is passed. The `_meta`
     * block is version 1 with an empty interfaces map.
     */
    fun trackOnboardingChatChangeScenario(
        pageId: page_id,
        oldScenario: OnboardingChatChangeScenarioOldScenario,
        newScenario: OnboardingChatChangeScenarioNewScenario
    ) {
        // The map is typed `Any`, not `Any?`, so every value put into it must be non-null.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["old_scenario"] = oldScenario.eventValue
        properties["new_scenario"] = newScenario.eventValue
        // With version 1 and an empty `HashMap`, this gives `{"event": {"version": 1},
        // "interfaces": {}}`.
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.ChangeScenario", properties)
    }

    fun trackScreenOpened(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any?>
    ) {
        // Unlike most methods here, this one has no fixed `page_type`. All page context comes from
        // the arguments.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["tab_id"] = tabId.eventValue
        properties["main_object_type"] = mainObjectType.eventValue
        properties["main_object_id"] = mainObjectId
        properties["main_object_name"] = mainObjectName
        // The filters map is stored whole as one value, and its own entries may be null because
        // its type is `Map<String, Any?>`.
        properties["filters"] = filters
        // Version 1 of Screen.Opened lists four interface contracts, each at version 1.
        properties["_meta"] = buildMeta(1, hashMapOf(
            "UIScreen.LightProperties" to hashMapOf("version" to 1),
            "UIScreen.MultiFilter" to hashMapOf("version" to 1),
            "UITab.LightProperties" to hashMapOf("version" to 1),
            "MainDomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.Opened", properties)
    }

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
        // Keys mix snake_case and camelCase, and the case of each key is part of the data, so keys
        // must stay exactly as written.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["uuid"] = uuid
        properties["uuidType"] = uuidType.eventValue
        properties["title"] = title
        properties["author"] = author
        properties["objectUuid"] = objectUuid
        properties["objectUuidType"] = objectUuidType.eventValue
        // Int fields are sent as decimal strings, for example `objectViewPercent` 75 becomes "75"
        // and `cardPosition` 0 becomes "0".
        properties["objectViewPercent"] = objectViewPercent.toString()
        properties["objectTitle"] = objectTitle
        properties["objectAuthor"] = objectAuthor
        properties["CardPosition"] = cardPosition.toString()
        properties["sectionSlug"] = sectionSlug.eventValue
        properties["sectionName"] = sectionName
        properties["sectionPosition"] = sectionPosition.toString()
        // `from` and `entity_type` are fixed, so this event always reports navigation from the
        // title screen, and only the target `to` varies.
        properties["from"] = "title_screen"
        properties["to"] = to.eventValue
        properties["entity_type"] = "section_object"
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("TitleScreen.SectionObject.Navigated", properties)
    }

    /**
     * This is the smallest onboarding event: just the page id, the fixed "landing" page type and
     * an empty-interface version-1 meta.
     */
    fun trackOnboardingChatLoaded(pageId: page_id) {
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_type"] = "landing"
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.Loaded", properties)
    }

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
        // This matches the Navigated payload except for `from`, `to` and `entity_type`, which this
        // event leaves out. The two methods build their maps separately, so a shared key added to
        // one must also be added to the other.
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

    fun trackOnboardingChatMessageLoaded(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario
    ) {
        // This event carries no page fields, only the message name, sender and scenario, each as
        // its enum's `eventValue`.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["message_name"] = messageName.eventValue
        properties["sender"] = sender.eventValue
        properties["scenario"] = scenario.eventValue
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.Message.Loaded", properties)
    }

    fun trackScreenOpenedWithStyle(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any?>
    ) {
        // This sends the same event name as `trackScreenOpened`, but with meta version 2 and the
        // `_v2` screen interface. It adds `page_style` and `page_placement` and does not send
        // `main_object_name`. The version in `_meta` is what tells the two payload shapes apart
        // under one name.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["page_id"] = pageId.eventValue
        properties["page_style"] = pageStyle.eventValue
        properties["page_placement"] = pagePlacement.eventValue
        properties["tab_id"] = tabId.eventValue
        properties["main_object_type"] = mainObjectType.eventValue
        properties["main_object_id"] = mainObjectId
        properties["filters"] = filters
        // The first interface key ends in `_v2`, while the other three keys and all four interface
        // versions match those in `trackScreenOpened`.
        properties["_meta"] = buildMeta(2, hashMapOf(
            "UIScreen.LightProperties_v2" to hashMapOf("version" to 1),
            "UIScreen.MultiFilter" to hashMapOf("version" to 1),
            "UITab.LightProperties" to hashMapOf("version" to 1),
            "MainDomainObject.Properties" to hashMapOf("version" to 1),
        ))
        sendEvent("Screen.Opened", properties)
    }

    fun trackTitleScreenShowed(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String
    ) {
        // Here `page_id` is the fixed string "title_screen" rather than an enum's `eventValue`, so
        // this event cannot be tagged with another page.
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

    fun trackOnboardingChatMessageSent(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario
    ) {
        // The event name string "OnboardingChat.Message.Sended" differs from the method name. Only
        // the string is sent. The payload keys match `trackOnboardingChatMessageLoaded`.
        val properties: MutableMap<String, Any> = mutableMapOf()
        properties["message_name"] = messageName.eventValue
        properties["sender"] = sender.eventValue
        properties["scenario"] = scenario.eventValue
        properties["_meta"] = buildMeta(1, HashMap())
        sendEvent("OnboardingChat.Message.Sended", properties)
    }

    fun trackTitleScreenTitleUsage(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        readerType: TitleScreenTitleUsageReaderType,
        usageType: TitleScreenTitleUsageUsageType
    ) {
        // This uses the same fixed title-screen page context as `trackTitleScreenShowed`, plus two
        // enum fields that say how the title was used.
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
}
