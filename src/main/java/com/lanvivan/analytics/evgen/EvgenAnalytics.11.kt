/*
 * Builds flat key-value analytics payloads for screen, synthesis, welcome-screen, title-screen and
 * in-app communication events, and hands each one to sendEvent under a dotted event name. Every
 * send method takes the same path: buildMap collects the parameters, turning enums into their
 * eventValue strings and Booleans into "true" or "false". A "_meta" entry from buildMeta is then
 * appended with Map.plus, and the combined map goes to sendEvent. The nested enums supply the
 * fixed string vocabularies for those fields. The class keeps no state between calls and needs no
 * particular call order.
 */
package com.lanvivan.analytics.evgen

/**
 * The class has no fields or constructor parameters, so each call builds its payload from its own
 * arguments and two calls never share a map.
 */
public class EvgenAnalytics {

    /**
     * Sends "Screen.Closed" with 1 as the first buildMeta argument and four property-group
     * entries, each at version 1. sendScreenClosedWithStyle sends the same event name with 2 and a
     * "_v2" screen group, so the two variants differ in the _meta they attach as well as in their
     * fields.
     */
    public fun sendScreenClosed(
        pageId: PageId,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        mainObjectName: String,
        filters: Map<String, Any>
    ) {
        // buildMap returns a read-only map that keeps insertion order. Keys therefore appear in
        // the order of these put calls, and the "_meta" pair added afterwards by plus ends up
        // last.
        buildMap {
            put("page_id", pageId.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("main_object_name", mainObjectName)
            // The filters map is stored as a single nested value rather than merged into the top
            // level, so its keys cannot clash with page_id or the other fields.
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

    /**
     * Example: bookUuid "b1", isVoiceOverRunning true and source TitleStartSynthesisButton give
     * book_uuid "b1", is_voice_over_running "true" and start_synthesis_source
     * "title_start_synthesis_button", followed by "_meta" from buildMeta(1, emptyMap()).
     */
    public fun sendSynthesisStartButtonTapped(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        startSynthesisSource: StartSynthesisSource
    ) {
        buildMap {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            // Booleans are sent as the strings "true" or "false" through toString, not as Boolean
            // values, and every Boolean parameter in this class follows the same rule.
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("start_synthesis_source", startSynthesisSource.eventValue)
        }.let { event ->
            sendEvent("Synthesis.StartButton.Tapped", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * pageId has the type page_id, not the PageId used by the Screen events. The four PassportSdk
     * methods and sendWelcomeScreenShowed share this body and differ only in the event name.
     */
    public fun sendWelcomeScreenPassportSdkOpened(pageId: page_id) {
        buildMap {
            put("page_id", pageId.eventValue)
            // page_type is a fixed literal here, so callers cannot set it.
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.Opened", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * Extends the Showed payload with url and two flags. Keys keep the camelCase spelling of the
     * other in-app communication events and are sent exactly as written, so renaming one changes
     * the payload.
     */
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
        buildMap {
            put("consumer", consumer)
            put("templateId", templateId)
            put("communicationId", communicationId)
            put("title", title)
            put("subtitle", subtitle)
            put("additionalText", additionalText)
            put("presentationType", presentationType.eventValue)
            put("url", url)
            // The key is "external" rather than "isExternal", and "requestCookie" below likewise
            // drops the prefix of its parameter name.
            put("external", isExternal.toString())
            put("requestCookie", isRequestCookie.toString())
        }.let { event ->
            sendEvent("InAppCommunication.Screen.Navigated", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * Same fields and conversions as sendSynthesisStartButtonTapped, sent under the event name
     * "Synthesis.StartSucceeded".
     */
    public fun sendSynthesisStartSucceeded(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        startSynthesisSource: StartSynthesisSource
    ) {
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
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.Showed", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * Showed and SystemClose build identical payloads from identical parameters; only the event
     * name passed to sendEvent tells them apart.
     */
    public fun sendInAppCommunicationScreenShowed(
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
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

    /**
     * Unlike sendScreenClosed, this payload adds page_style and page_placement and leaves out
     * main_object_name. buildMeta gets 2 and the "UIScreen.LightProperties_v2" group in place of
     * "UIScreen.LightProperties".
     */
    public fun sendScreenClosedWithStyle(
        pageId: PageId,
        pageStyle: PageStyles,
        pagePlacement: PagePlacements,
        tabId: TabId,
        mainObjectType: ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>
    ) {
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

    /**
     * speed is passed through as the caller's string, with no formatting or range check.
     */
    public fun sendSynthesisUpdatedSpeed(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        speed: String
    ) {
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

    /**
     * page_id "title_screen" and page_type "landing" are fixed literals here, not taken from a
     * page_id argument as in the welcome-screen methods.
     */
    public fun sendTitleScreenAddToMyBooks(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        method: TitleScreenAddToMyBooksMethod
    ) {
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
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.PassportSDK.UnsuccessfulLogin", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * Carries the same fields as sendScreenClosed plus error_type and error_text. Its _meta adds a
     * fifth group, "UIScreen.ErrorRaised", to the four screen groups.
     */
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

    /**
     * This payload has no page_id or page_type keys, unlike the add and delete title-screen
     * events. It records both the old and the new uuid, each with its own type.
     */
    public fun sendTitleScreenChangeTitleType(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        newUuidType: newUuidType,
        newUuid: String
    ) {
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
        buildMap {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
        }.let { event ->
            sendEvent("WelcomeScreen.Showed", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * This event uses the snake_case key "template_id", while the in-app communication screen
     * events use "templateId", so the same value travels under different keys depending on the
     * event.
     */
    public fun sendInAppCommunicationTemplateRequiredDataLoadingProgress(
        consumer: String,
        templateId: String,
        state: InAppCommunicationTemplateRequiredDataLoadingProgressState,
        dataType: InAppCommunicationTemplateRequiredDataLoadingProgressDataType,
        errorMessage: String
    ) {
        buildMap {
            put("consumer", consumer)
            put("template_id", templateId)
            put("state", state.eventValue)
            put("data_type", dataType.eventValue)
            // errorMessage is a required non-null String, so a caller with no error still has to
            // pass some string.
            put("error_message", errorMessage)
        }.let { event ->
            sendEvent("InAppCommunication.TemplateRequiredDataLoadingProgress", event + ("_meta" to buildMeta(1, emptyMap())))
        }
    }

    /**
     * The body mirrors sendTitleScreenAddToMyBooks except for the method enum type and the event
     * name.
     */
    public fun sendTitleScreenDeleteFromMyBooks(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        method: TitleScreenDeleteFromMyBooksMethod
    ) {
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
     * Each enum's eventValue is the string actually put into the payload. Renaming a constant
     * leaves events unchanged, while editing an eventValue changes the data sent.
     */
    public enum class ErrorType(public val eventValue: String) {
        ConnectionError("connection_error"),
        PageNotFoundError("page_not_found_error"),
        Other("other"),
        PlusOfferLoadingError("plus_offer_loading_error"),
        Pagination("pagination"),
        SaveGoal("save_goal"),
        NotApplicable("not_applicable")
    }

    /**
     * The values are camelCase, matching the key style of the in-app communication payloads.
     */
    public enum class InAppCommunicationPresentationType(public val eventValue: String) {
        FullScreen("fullScreen"),
        PopUp("popUp"),
        Banner("banner"),
        NoScreenDeeplink("noScreenDeeplink")
    }

    /**
     * NotApplicable has to be chosen explicitly by the caller, since no method here supplies a
     * default placement.
     */
    public enum class PagePlacements(public val eventValue: String) {
        Fullscreen("fullscreen"),
        Bottom("bottom"),
        Left("left"),
        Right("right"),
        Top("top"),
        Center("center"),
        Floating("floating"),
        Hover("hover"),
        BottomRight("bottom_right"),
        NotApplicable("not_applicable")
    }

    public enum class PageStyles(public val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        ContextMenu("context_menu")
    }

    /**
     * Shared by the StartButtonTapped and StartSucceeded events, so both report the same source
     * strings.
     */
    public enum class StartSynthesisSource(public val eventValue: String) {
        MyBooksStartSynthesisButton("my_books_start_synthesis_button"),
        TitleStartSynthesisButton("title_start_synthesis_button"),
        ReaderStartSynthesisButton("reader_start_synthesis_button"),
        ReaderMiniPlayerPlayButton("reader_mini_player_play_button")
    }

    public enum class TitleScreenAddToMyBooksMethod(public val eventValue: String) {
        PlusSign("plus_sign"),
        ThreeDots("three_dots")
    }

    /**
     * Comicsbook and Comicbook are separate constants with the distinct strings "comicsbook" and
     * "comicbook", so choosing one over the other sends a different value.
     */
    public enum class uuidType(public val eventValue: String) {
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
}
