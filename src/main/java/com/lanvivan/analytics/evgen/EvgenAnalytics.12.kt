/*
 * Builds one key-value map per analytics event and passes it, with a fixed event name, to
 * sendEvent. The enums turn Kotlin constants into the exact strings written to the map, through
 * their eventValue field. Each event method mixes literal values (such as page_id "title_screen"
 * and page_type "landing") with caller arguments. It also adds a "_meta" entry from buildMeta,
 * which carries a schema version and a map of named mixins, each at version 1. The methods share
 * no state and can be called in any order.
 */
package com.lanvivan.analytics.evgen

// This file shows part 12 of 16 of the EvgenAnalytics class. This part builds and sends
// analytics events for the title screen, onboarding chat, notifications,
// year results and screen navigation. The members below are declared in other parts:
//   private fun sendEvent(eventName: String, params: Map<String, Any?>)
//   private fun buildMeta(schemaVersion: Int, mixins: Map<String, Any?>): Map<String, Any?>
class EvgenAnalytics {

    // SECTION: enums
    enum class ErrorType(val eventValue: String){
        /**
         * Wire values for the "error_type" key of the Screen.ErrorRaised event; u0 writes
         * type.eventValue, so ConnectionError is sent as "connection_error".
         */
        ConnectionError("connection_error"),
        PageNotFoundError("page_not_found_error"),
        Other("other"),
        PlusOfferLoadingError("plus_offer_loading_error"),
        Pagination("pagination"),
        SaveGoal("save_goal"),
        NotApplicable("not_applicable"),
    }
    /**
     * Only w reads this enum, and it writes the chosen value under the "slug" key.
     */
    enum class NotificationShowedSlug(val eventValue: String){
        ChangeScenario("change_scenario"),
        Other("other"),
    }
    /**
     * u0 sends one of these values under "page_placement"; NotApplicable gives "not_applicable"
     * when no placement fits.
     */
    enum class PagePlacements(val eventValue: String){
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
     * u0 sends one of these values under "page_style"; unlike PagePlacements, this enum has no
     * not_applicable value, so a style must always be chosen.
     */
    enum class PageStyles(val eventValue: String){
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu"),
    }
    /**
     * u1 sends one of these values as the "to" key, while its "from" key stays fixed at
     * "title_screen".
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
    /**
     * w1 and x1 read this enum for the content type key. BookAudiobook and NotContent use hyphens
     * ("book-audiobook", "not-content"), not underscores, so any receiver must match these strings
     * exactly.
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
     * u1, w1 and x1 send these values under the "uuidType" key. Comicsbook and Comicbook are
     * separate constants with separate strings ("comicsbook" and "comicbook"), so they are counted
     * apart.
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

    // SECTION: events
    fun t2(
        bookUuid: String,
        bookTitle: String,
    ) {
        // Sends only the two book fields with schema version 1 and an empty mixin map. The strings
        // go out as given, and this method does not check them.
        sendEvent(
            eventName = "YandexArt.Button.Tapped",
            params = mutableMapOf<String, Any?>(
                "book_uuid" to bookUuid,
                "book_title" to bookTitle,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * u0 is the only event here built with schemaVersion 2. Its mixin keys carry "_v2" names where
     * w0 uses plain ones, so these two mixin sets cannot be swapped. The filters map is stored as
     * one nested value and is not spread into separate keys.
     */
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
        // mutableMapOf builds a LinkedHashMap, so the top-level keys keep the order listed here.
        // The hashMapOf mixin maps have no set order.
        sendEvent(
            eventName = "Screen.ErrorRaised",
            params = mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "page_style" to pageStyle.eventValue,
                "page_placement" to pagePlacement.eventValue,
                "tab_id" to tabId.eventValue,
                "main_object_type" to mainObjectType.eventValue,
                "main_object_id" to mainObjectId,
                "filters" to filters,
                "error_type" to type.eventValue,
                "_meta" to buildMeta(
                    schemaVersion = 2,
                    mixins = hashMapOf<String, Any?>(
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
    /**
     * Both page_id and from are fixed to "title_screen", so this event only describes moves away
     * from the title screen.
     */
    fun u1(
        uuid: String,
        type: uuidType,
        title: String,
        author: String,
        to: TitleScreenNavigatedTo,
    ) {
        // For example, u1("id1", uuidType.Series, "T", "A", TitleScreenNavigatedTo.Reader) sends
        // uuid "id1", uuidType "series", from "title_screen" and to "reader". entity_type is
        // always "section_object".
        sendEvent(
            eventName = "TitleScreen.Navigated",
            params = mutableMapOf<String, Any?>(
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
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Carries the same two book fields as t2 and v2; only the event name differs.
     */
    fun u2(
        bookUuid: String,
        bookTitle: String,
    ) {
        sendEvent(
            eventName = "YandexArt.InfoScreen.Showed",
            params = mutableMapOf<String, Any?>(
                "book_uuid" to bookUuid,
                "book_title" to bookTitle,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Takes no arguments, so every call sends the same page_id and page_type.
     */
    fun v1() {
        sendEvent(
            eventName = "TitleScreen.Opened",
            params = mutableMapOf<String, Any?>(
                "page_id" to "title_screen",
                "page_type" to "landing",
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Same payload shape as t2 and u2, under its own event name.
     */
    fun v2(
        bookUuid: String,
        bookTitle: String,
    ) {
        sendEvent(
            eventName = "YandexArt.TitleBanner.Tapped",
            params = mutableMapOf<String, Any?>(
                "book_uuid" to bookUuid,
                "book_title" to bookTitle,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * The text is sent as given next to the enum slug; two calls with the same slug but different
     * text give separate values.
     */
    fun w(
        slug: NotificationShowedSlug,
        text: String,
    ) {
        sendEvent(
            eventName = "Notification.Showed",
            params = mutableMapOf<String, Any?>(
                "slug" to slug.eventValue,
                "text" to text,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Both the main object (mainObjectType, mainObjectId) and the target object are recorded. The
     * type parameter fills "object_type", not "main_object_type".
     */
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
        // from and to are both PageId values, so a move is between two known page ids. The
        // position ints are turned into strings below: objectPosX 3 and objectPosY 0 become "3"
        // and "0".
        sendEvent(
            eventName = "Screen.Navigated",
            params = mutableMapOf<String, Any?>(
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
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>(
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
    /**
     * Takes 17 arguments and adds the fixed literals page_id, page_type and clientSource. Its keys
     * mix camelCase (osVersion, offersBatchId) with snake_case (device_id), and they must stay
     * exactly as written. offersPositionIds and billingProductIds are each a single string, so any
     * joining of several ids is up to the caller.
     */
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
        // Except for the event name, this map is the same as the one in x1. A key changed here
        // must be changed there too, or the two events will stop matching.
        sendEvent(
            eventName = "TitleScreen.PlusSDK.Opened",
            params = mutableMapOf<String, Any?>(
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
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Sends only the enum source, with schema version 1 and no mixins.
     */
    fun w2(source: JalnoNoOpeningSource) {
        sendEvent(
            eventName = "JalnoNo.Opened",
            params = mutableMapOf<String, Any?>(
                "source" to source.eventValue,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * pageId and buttonId are enums, so only their eventValue strings are sent; buttonText is free
     * text. entity_type stays fixed at "button" and page_type at "landing".
     */
    fun x(
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
    ) {
        sendEvent(
            eventName = "OnboardingChat.Button.Loaded",
            params = mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "page_type" to "landing",
                "button_id" to buttonId.eventValue,
                "button_text" to buttonText,
                "entity_type" to "button",
                "button_type" to buttonType.eventValue,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Same 17 arguments and same map as w1; only the eventName string differs.
     */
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
        sendEvent(
            eventName = "TitleScreen.PlusSDK.Showed",
            params = mutableMapOf<String, Any?>(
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
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }
    /**
     * Same payload as x under a different event name, so x and y can be compared key by key.
     */
    fun y(
        pageId: page_id,
        buttonId: button_name,
        buttonText: String,
        buttonType: ActionButtonTypes,
    ) {
        sendEvent(
            eventName = "OnboardingChat.Button.Showed",
            params = mutableMapOf<String, Any?>(
                "page_id" to pageId.eventValue,
                "page_type" to "landing",
                "button_id" to buttonId.eventValue,
                "button_text" to buttonText,
                "entity_type" to "button",
                "button_type" to buttonType.eventValue,
                "_meta" to buildMeta(
                    schemaVersion = 1,
                    mixins = hashMapOf<String, Any?>()
                ),
            ),
        )
    }

}
