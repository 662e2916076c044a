/*
 * Turns app events about speech synthesis, the welcome screen, in-app communications, payment-SDK
 * purchases and screen changes into named analytics events. Each send method fills a fresh
 * insertion-ordered map with its arguments. Enum arguments become their eventValue text and
 * booleans become "true" or "false". It then adds a "_meta" entry from buildMeta and hands the
 * event name and map to sendEvent. The nested enums hold the fixed text each enum field may take.
 * No state is shared between calls, so the methods can be called in any order.
 */
package com.lanvivan.analytics.evgen

// Holds the nested enums of event values and the functions that build and send analytics events
// for synthesis, welcome screen, in-app communication and screen changes.
class EvgenAnalytics {

    /**
     * Only sendScreenChanged uses these placements, writing eventValue under page_placement, so
     * BottomRight is sent as "bottom_right" rather than the constant name.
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
        NotApplicable("not_applicable")
    }

    /**
     * The purchase and button events send eventValue under presentationType with its casing kept
     * exactly, so PopUp goes out as "popUp" and NoScreenDeeplink as "noScreenDeeplink".
     */
    enum class InAppCommunicationPresentationType(val eventValue: String) {
        FullScreen("fullScreen"),
        PopUp("popUp"),
        Banner("banner"),
        NoScreenDeeplink("noScreenDeeplink")
    }

    /**
     * Supplies the to field of WelcomeScreen.Navigated; RestoreScreen is sent as "restore_screen".
     */
    enum class WelcomeScreenNavigatedTo(val eventValue: String) {
        RestoreScreen("restore_screen"),
        LibraryScreen("library_screen")
    }

    /**
     * Separates a failure when synthesis starts from one during playback, sent as
     * synthesis_error_type.
     */
    enum class SynthesisErrorType(val eventValue: String) {
        OnStart("on_start"),
        InProgress("in_progress")
    }

    /**
     * These values use hyphens where other enums use underscores, so BookAudiobook is sent as
     * "book-audiobook" and NotContent as "not-content".
     */
    enum class lanvivan_content_type(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        BookAudiobook("book-audiobook"),
        Podcast("podcast"),
        Comics("comics"),
        NotContent("not-content")
    }

    /**
     * Paired in both purchase events with the constant clientSource, so this is the only part of
     * the client source that varies.
     */
    enum class clientSubSource(val eventValue: String) {
        LanvivanWeb("lanvivan_web"),
        LanvivanMobileApp("lanvivan_mobile_app")
    }

    /**
     * Casing differs by constant, so PaymentSDK is sent as "PaymentSDK" but SilentSDK as
     * "silentSDK"; the receiving side sees these strings exactly.
     */
    enum class paymentIntegration(val eventValue: String) {
        Widget("widget"),
        PaymentSDK("PaymentSDK"),
        SilentSDK("silentSDK"),
        Unknown("unknown")
    }

    /**
     * Sent under osFamily in both purchase events, next to the free-text osVersion.
     */
    enum class osFamily(val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web")
    }

    /**
     * Adds the voice id and name to the book fields and voice-over flag that every Synthesis event
     * carries.
     */
    fun sendSynthesisChangedVoice(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        voiceUuid: String,
        voiceName: String
    ) {
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            // The flag is stored as text, so false arrives as the string "false"; the other
            // Synthesis events convert it the same way.
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("voiceUuid", voiceUuid)
            put("voiceName", voiceName)
            // Version 1 with an empty layout map; every method except sendScreenChanged passes
            // exactly these two arguments to buildMeta.
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.ChangedVoice", params)
    }

    /**
     * Loaded, Opened and PassportSDK.Loaded build identical two-field maps with page_type fixed to
     * "landing", differing only in event name.
     */
    fun sendWelcomeScreenLoaded(pageId: page_id) {
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.Loaded", params)
    }

    /**
     * Maps twenty arguments one to one, six of them enums sent through eventValue.
     * sendPlusSdkPurchaseFailure builds the same keys plus internal_message, so a key added here
     * is missing from the failure event unless added there too.
     */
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
            // Offer position and billing product ids are stored as the given single strings, with
            // no splitting or joining in this method.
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

    /**
     * Shares the four book and voice-over fields with the other Synthesis events, then adds the
     * error phase and two messages.
     */
    fun sendSynthesisErrorRaised(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean,
        synthesisErrorType: SynthesisErrorType,
        clientMessage: String,
        internalMessage: String
    ) {
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("synthesis_error_type", synthesisErrorType.eventValue)
            // Both messages are stored exactly as passed, with no trimming or length limit before
            // sendEvent.
            put("client_message", clientMessage)
            put("internal_message", internalMessage)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.ErrorRaised", params)
    }

    /**
     * Adds three fields beyond Loaded and Opened. The from field is fixed to "welcome_screen" and
     * entity_type is fixed to "button", so every navigation is recorded as a button tap on the
     * welcome screen, for example to "library_screen".
     */
    fun sendWelcomeScreenNavigated(pageId: page_id, to: WelcomeScreenNavigatedTo) {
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

    /**
     * Repeats the success event's keys in the same order, including the constant clientSource, and
     * adds internal_message just before _meta.
     */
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
            // The only key that separates the failure map from the success map.
            put("internal_message", internalMessage)
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("InAppCommunication.PlusSDK.UnsuccessfulPurchase", params)
    }

    /**
     * Reports a screen change with page, tab, main object, filters and one changed attribute. Its
     * meta differs from every other event in this class.
     */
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
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_style", pageStyle.eventValue)
            put("page_placement", pagePlacement.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            // The whole filters map is nested as one value under "filters", not spread into
            // separate keys. Its entries keep whatever value types the caller used.
            put("filters", filters)
            put("attr_key", attrKey.eventValue)
            put("attr_prev_val", attrPrevVal)
            put("attr_new_val", attrNewVal)

            // Five property groups, each with version 1, are passed to buildMeta next to schema
            // version 2.
            val layoutVersions = hashMapOf<String, Any>(
                "UIScreen.LightProperties_v2" to hashMapOf("version" to 1),
                "UITab.LightProperties" to hashMapOf("version" to 1),
                "MainDomainObject.Properties" to hashMapOf("version" to 1),
                "UIScreen.MultiFilter" to hashMapOf("version" to 1),
                "Attribute.Changed" to hashMapOf("version" to 1)
            )

            // The only call that uses version 2 and a non-empty layout map; all the other methods
            // pass 1 and an empty HashMap.
            put("_meta", buildMeta(2, layoutVersions))
        }

        sendEvent("Screen.Changed", params)
    }

    /**
     * Sends just the four book and voice-over fields that every Synthesis event here shares, with
     * no event-specific fields.
     */
    fun sendSynthesisMovedToBackground(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean
    ) {
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.MovedToBackground", params)
    }

    /**
     * Builds the same map as sendWelcomeScreenLoaded; only the event name "WelcomeScreen.Opened"
     * tells the two apart.
     */
    fun sendWelcomeScreenOpened(pageId: page_id) {
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.Opened", params)
    }

    /**
     * Shown and tapped build the same seven-field map with style as free text, so the two events
     * can be matched field by field.
     */
    fun sendInAppButtonShown(
        presentationType: InAppCommunicationPresentationType,
        actionId: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        style: String
    ) {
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

    /**
     * Carries no fields beyond the shared book and voice-over set, like
     * sendSynthesisMovedToBackground.
     */
    fun sendSynthesisOnboardingShown(
        bookUuid: String,
        bookTitle: String,
        bookAuthors: String,
        isVoiceOverRunning: Boolean
    ) {
        val params = mutableMapOf<String, Any>().apply {
            put("book_uuid", bookUuid)
            put("book_title", bookTitle)
            put("book_authors", bookAuthors)
            put("is_voice_over_running", isVoiceOverRunning.toString())
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("Synthesis.Onboarding.Showed", params)
    }

    /**
     * Same page id and "landing" page type as the other welcome screen events, under its own event
     * name.
     */
    fun sendWelcomePassportSdkLoaded(pageId: page_id) {
        val params = mutableMapOf<String, Any>().apply {
            put("page_id", pageId.eventValue)
            put("page_type", "landing")
            put("_meta", buildMeta(1, HashMap()))
        }
        sendEvent("WelcomeScreen.PassportSDK.Loaded", params)
    }

    /**
     * Identical to sendInAppButtonShown except for the event name
     * "InAppCommunication.Screen.Button.Tapped".
     */
    fun sendInAppButtonTapped(
        presentationType: InAppCommunicationPresentationType,
        actionId: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        style: String
    ) {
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

}
