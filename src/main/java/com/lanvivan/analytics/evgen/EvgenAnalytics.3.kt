/*
 * Each log method builds a string-keyed map of event fields and sends it under a fixed dotted
 * event name through trackEvent. Enum arguments go in as their eventValue strings and Int
 * arguments as decimal strings. Under "_meta" it stores what makeMeta returns for a version number
 * and a map of named schemas. The class holds no fields and every call builds fresh maps, so the
 * methods need no call order. The nested enums supply the fixed string values the payloads carry.
 */
package com.lanvivan.analytics.evgen

// Builds analytics event payloads with their interface metadata and sends them.
class EvgenAnalytics(
) {

    /**
     * Supplies the adding_type value for logUIBlockAdded. Only eventValue reaches the payload, so
     * renaming a constant keeps the sent data, but editing its string changes what is reported.
     */
    enum class AddingType(val eventValue: String) {
        OnDemand("on_demand"),

        Auto("auto"),

        ;
    }

    fun logOnboardingChatMessageShown(
        messageName: message_name,
        sender: Sender,
        scenario: Scenario,
    ) {
        // The value type is Any so strings, nested maps and lists can share one payload, and the
        // keys are the exact field names sent, so renaming a key changes the event's schema.
        val m = mutableMapOf<String, Any>()
        m["message_name"] = messageName.eventValue
        m["sender"] = sender.eventValue
        m["scenario"] = scenario.eventValue
        // No schema entries are added for this event, yet makeMeta is still called with version 1
        // and the empty map, so "_meta" is present here too.
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "OnboardingChat.Message.Showed".trackEvent(m)
    }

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
        // answerOrder is sent as text; for example 2 becomes "2", and a negative value such as -1
        // becomes "-1" with no range check.
        m["answer_order"] = answerOrder.toString()
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "OnboardingChat.Message.Tapped".trackEvent(m)
    }

    fun logOnboardingChatNavigated(to: OnboardingChatNavigatedTo) {
        val m = mutableMapOf<String, Any>()
        // from and entity_type are literals, so this event always reports leaving
        // restore_chat_screen by a button, whatever the caller's real origin.
        m["from"] = "restore_chat_screen"
        m["to"] = to.eventValue
        m["entity_type"] = "button"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "OnboardingChat.Navigated".trackEvent(m)
    }

    fun logOnboardingChatOpened(pageId: page_id) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        // page_type is fixed to "landing" for every OnboardingChat.Opened event, and the same
        // literal is used in logOnboardingChatShown.
        m["page_type"] = "landing"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "OnboardingChat.Opened".trackEvent(m)
    }

    fun logOnboardingChatShown(pageId: page_id) {
        val m = mutableMapOf<String, Any>()
        m["page_id"] = pageId.eventValue
        m["page_type"] = "landing"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "OnboardingChat.Showed".trackEvent(m)
    }

    /**
     * Sends the buttonId argument under button_id via its eventValue and buttonText verbatim, so
     * an empty text is sent as an empty string.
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
        m["_meta"] = makeMeta(1, metafields)
        "PaywallScreen.Button.Showed".trackEvent(m)
    }

    fun logSearchCategoriesShown(sessionId: String, categoriesList: List<String>) {
        val m = mutableMapOf<String, Any>()
        // This event spells its page fields in camelCase (pageType, pageId, pageName) with fixed
        // "searchPage" values, while categories_list keeps underscores, and consumers read these
        // exact spellings.
        m["pageType"] = "landing"
        m["pageId"] = "searchPage"
        m["pageName"] = "searchPage"
        m["sessionId"] = sessionId
        // The list is stored as a list value rather than joined into one string, unlike the Int
        // fields elsewhere, which are converted to text.
        m["categories_list"] = categoriesList
        val metafields = hashMapOf<String, Any>()
        // Meta version 2 is passed with an empty schema map, unlike the version 1 used by the
        // onboarding events.
        m["_meta"] = makeMeta(2, metafields)
        "Search.Categories.Showed".trackEvent(m)
    }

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
        // filters is nested as a map inside the payload instead of being flattened into top-level
        // keys.
        m["filters"] = filters
        m["object_type"] = objectType.eventValue
        m["object_id"] = objectId
        m["object_name"] = objectName
        // Coordinates are stringified the same way as other Int fields; objectPosX 3 and
        // objectPosY 0 become "3" and "0".
        m["object_pos_x"] = objectPosX.toString()
        m["object_pos_y"] = objectPosY.toString()
        val metafields = hashMapOf<String, Any>()
        // Each metafields entry names one schema with version 1; here five schemas are listed and
        // the meta version is 1.
        metafields["UIScreen.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["UIScreen.MultiFilter"] = hashMapOf<String, Any>("version" to 1)
        metafields["UITab.LightProperties"] = hashMapOf<String, Any>("version" to 1)
        metafields["MainDomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        m["_meta"] = makeMeta(1, metafields)
        "Screen.Showed".trackEvent(m)
    }

    /**
     * Sends the same Screen.Showed event name as logScreenShown but adds page_style and
     * page_placement, drops main_object_name and object_name, and passes meta version 2. Its
     * schemas use UIScreen.LightProperties_v2 instead of UIScreen.LightProperties.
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
        m["_meta"] = makeMeta(2, metafields)
        "Screen.Showed".trackEvent(m)
    }

    fun logScreenshot(uuid: String, uuidType: uuidType) {
        val m = mutableMapOf<String, Any>()
        m["uuid"] = uuid
        m["uuid_type"] = uuidType.eventValue
        // page_id is fixed to "webview", so every Screenshot event reports that page regardless of
        // where the caller is.
        m["page_id"] = "webview"
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "Screenshot".trackEvent(m)
    }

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
        // This event stores the type under the key uuidType, whereas logScreenshot uses uuid_type,
        // so the two events carry the same data under different field names.
        m["uuidType"] = uuidType.eventValue
        m["title"] = title
        m["author"] = author
        m["topic_name"] = topicName
        m["topic_slug"] = topicSlug
        val metafields = hashMapOf<String, Any>()
        m["_meta"] = makeMeta(1, metafields)
        "TitleScreen.Topic.Showed".trackEvent(m)
    }

    /**
     * Builds the widest payload here, with screen context, filters, the entity and its grid
     * position, objectsCount, the action and interaction kind, and the target object with its own
     * position.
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
        // objectsCount is sent as text with no check, so an empty block reports "0".
        m["objects_count"] = objectsCount.toString()
        m["action_type"] = actionType.eventValue
        m["user_interaction_type"] = userInteractionType.eventValue
        m["object_type"] = objectType.eventValue
        m["object_id"] = objectId
        m["object_pos_x"] = objectPosX.toString()
        m["object_pos_y"] = objectPosY.toString()
        // Nine schemas are listed, each version 1, and the meta version is 2. The order of these
        // puts does not matter because the map is keyed by schema name.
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
        m["_meta"] = makeMeta(2, metafields)
        "UIBlock.ActionPerformed".trackEvent(m)
    }

    /**
     * Shares the payload shape of logUIBlockActionPerformed except that adding_type replaces
     * action_type and user_interaction_type. It also lists Content.Added in place of
     * UIEntity.ActionPerformed among its schemas.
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
        // This schema entry is what separates the metadata of UIBlock.Added from that of
        // UIBlock.ActionPerformed, and the other eight entries match.
        metafields["Content.Added"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Properties"] = hashMapOf<String, Any>("version" to 1)
        metafields["DomainObject.Position2D"] = hashMapOf<String, Any>("version" to 1)
        m["_meta"] = makeMeta(2, metafields)
        "UIBlock.Added".trackEvent(m)
    }

    /**
     * Lists the screens logOnboardingChatNavigated can report as its to field, each sent as its
     * lowercase underscore string.
     */
    enum class OnboardingChatNavigatedTo(val eventValue: String) {
        PaywallScreen("paywall_screen"),
        LibraryScreen("library_screen"),
        RestoreScreen("restore_screen"),
        SupportScreen("support_screen"),
        ;
    }

    /**
     * Supplies page_placement values, and NotApplicable gives callers a value to send when a page
     * has no position.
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
        ;
    }

    /**
     * Supplies page_style values for the screen and UI block events that take a PageStyles
     * argument.
     */
    enum class PageStyles(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu"),
        ;
    }

    /**
     * Supplies the scenario field of the two onboarding chat message events.
     */
    enum class Scenario(val eventValue: String) {
        Restore("restore"),
        Seldenix("seldenix"),
        Inform("inform"),
        ;
    }

    /**
     * Tells whether a chat message came from the user or the application, sent as the sender
     * field.
     */
    enum class Sender(val eventValue: String) {
        User("user"),
        Application("application"),
        ;
    }

    /**
     * These strings use camelCase, for example "longTap" and "doubleTap", unlike the underscore
     * style of the other enums.
     */
    enum class UserInteractionType(val eventValue: String) {
        Tap("tap"),
        LongTap("longTap"),
        DoubleTap("doubleTap"),
        Pan("pan"),
        Swipe("swipe"),
        ;
    }

    /**
     * Supplies the uuid type for logScreenshot and logTitleScreenTopicShown. Comicsbook and
     * Comicbook are separate constants that send different strings.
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
}
