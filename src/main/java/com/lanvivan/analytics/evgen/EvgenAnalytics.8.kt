/*
 * Turns typed calls into named analytics events. Each track method copies its arguments into an
 * insertion-ordered map, turning enum arguments into their eventValue strings and adding fixed
 * literal keys. It then attaches a _meta entry from buildMeta and passes the event name with the
 * map to sendEvent. The nested enums fix the allowed strings for several keys. No method reads or
 * writes state kept between calls, so calls can come in any order and each one makes exactly one
 * sendEvent call.
 */
package com.lanvivan.analytics.evgen

import tracking.EvgenLogger

// Builds the analytics event parameter maps and hands them over for sending.
class EvgenAnalytics(
    private val evgenLogger: EvgenLogger,
) {

    /**
     * Each enum here carries the exact string written into the event maps through eventValue.
     * Constant names are never put into a map, so renaming a constant leaves the sent data
     * unchanged, while editing an eventValue changes it.
     */
    enum class osFamily(val eventValue: String) {
        Android("android"),
        Ios("ios"),
        Web("web")
    }

    enum class clientSubSource(val eventValue: String) {
        LanvivanWeb("lanvivan_web"),
        LanvivanMobileApp("lanvivan_mobile_app")
    }

    /**
     * BookAudiobook and NotContent send hyphenated strings, "book-audiobook" and "not-content",
     * unlike the underscore style of the other enums' values.
     */
    enum class lanvivan_content_type(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        BookAudiobook("book-audiobook"),
        Podcast("podcast"),
        Comics("comics"),
        NotContent("not-content")
    }

    enum class paymentIntegration(val eventValue: String) {
        Widget("widget"),
        /**
         * These values are sent with this exact capitalization, so "PaymentSDK" and "silentSDK"
         * are different spellings of similar words and must not be normalized.
         */
        PaymentSDK("PaymentSDK"),
        SilentSDK("silentSDK"),
        Unknown("unknown")
    }

    enum class playerType(val eventValue: String){
        Player("player"),
        Reader("reader"),
        Viewer("viewer"),
        Other("other")
    }
    enum class Page(val eventValue: String){
        LibraryScreen("library_screen"),
        ProfileScreen("profile_screen"),
        MybookScreen("mybook_screen"),
        SearchScreen("search_screen"),
        Other("other")
    }
    /**
     * This enum is used only for the "to" key in trackPlayerShutterNavigated; the "from" side of
     * that event is fixed.
     */
    enum class PlayerShutterNavigatedTo(val eventValue: String){
        Reader("reader"),
        Player("player"),
        ComicsReader("comics_reader"),
    }

    enum class uuidType(val eventValue: String) {
        Book("book"),
        Audiobook("audiobook"),
        /**
         * Comicsbook and Comicbook are separate constants with separate strings, "comicsbook" and
         * "comicbook"; the caller's choice decides which one is sent.
         */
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
        Stories("stories");
    }


    /**
     * Sends fourteen caller values plus two fixed ones: page_type is always "landing" and
     * clientSource is always "lanvivan". trackPlusSdkPurchaseFailed builds the same keys in the
     * same order, adds internal_message and uses _meta version 2 instead of 1, so a key change
     * here normally has to be mirrored there.
     */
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

        // buildMap keeps insertion order, so the keys reach sendEvent in the order written.
        // Putting the same key twice would keep only the later value.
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

            // _meta is added last and gets an empty HashMap, so no per-group versions are passed,
            // unlike the six groups sent by trackScreenActionPerformed.
            put("_meta", buildMeta(version = 1, meta = HashMap()))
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
        // Keys here are spelled "uuidType" and "Page" with a capital P, while trackSharingStarted
        // uses "uuid_type". Each key is sent exactly as written, so keep the spelling used by each
        // event when editing.
        val params = buildMap {
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("playerType", playerType.eventValue)
            put("Page", page.eventValue)
            // The origin is fixed to "PlayerShutter" and entity_type to "shutter"; only the
            // destination comes from the caller.
            put("from", "PlayerShutter")
            put("to", to.eventValue)
            put("entity_type", "shutter")
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("PlayerShutter.Navigated", params)
    }

    fun trackSharingStarted(
        uuid: String,
        uuidType: uuidType,
    ) {
        val params = buildMap {

            put("uuid", uuid)
            put("uuid_type", uuidType.eventValue)
            // page_id is the literal "webview" rather than a page_id enum value, matching the
            // WebView events below.
            put("page_id", "webview")

            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }

        sendEvent("Sharing.Started", params)
    }
    fun trackWebViewClosed(
        url: String,
        closeType: closeType,
    ) {
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("close_type", closeType.eventValue)

            put("_meta", buildMeta(version = 1, meta = HashMap()))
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

            // Version 2 here, against version 1 in the successful-purchase event, is the only
            // _meta difference between the two purchase events.
            put("_meta", buildMeta(version = 2, meta = HashMap()))
        }
        sendEvent("Deeplink.PlusSDK.UnsuccessfulPurchase", params)
    }

    /**
     * Sends the same six fields as trackPlayerShutterNavigated, in the same order and spelling,
     * but without from, to and entity_type.
     */
    fun trackPlayerShutterShowed(
        uuid: String,
        uuidType: uuidType,
        title: String,
        author: String,
        playerType: playerType,
        page: Page,
    ) {
        val params = buildMap {
            put("uuid", uuid)
            put("uuidType", uuidType.eventValue)
            put("title", title)
            put("author", author)
            put("playerType", playerType.eventValue)
            put("Page", page.eventValue)
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("PlayerShutter.Showed", params)
    }

    fun trackSubscriptionsEmptyListShowed(
        pageId: page_id,
    ) {
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.EmptyListShowed", params)
    }

    fun trackWebViewNavigated(
        to: WebViewNavigatedTo,
    ) {
        val params = buildMap {
            // Both page_id and from are the fixed string "webview"; only the destination varies.
            put("page_id", "webview")
            put("from", "webview")
            put("to", to.eventValue)

            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("WebView.Navigated", params)
    }

    fun trackIronPaywallExperiment(
        isNew: Boolean,
        isExpOn: Boolean
    ) {
        // Boolean flags are sent as strings. For example, isNew = true and isExpOn = false give
        // is_new "true" and is_exp_on "false".
        val params = buildMap {
            put("is_new", isNew.toString())
            put("is_exp_on", isExpOn.toString())

            put("_meta", buildMeta(version = 1, meta = HashMap()))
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
        // Apart from the fixed sub-source, every value depends on the caller except button_id,
        // which is always "Go2SDK", and entity_type, which is always "button".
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
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("PlusButton.Showed", params)
    }

    fun trackSubscriptionsErrorRaised(
        pageId: page_id,
        errorInfo: String,
    ) {
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("errorInfo", errorInfo)
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.ErrorRaised", params)
    }

    fun trackWebViewOpened(
        url: String
    ) {
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("WebView.Opened", params)
    }

    /**
     * The experiments map is stored as one nested value under a single key and is not merged into
     * the top level. Its keys therefore cannot overwrite experimentBoxes or _meta. This event uses
     * _meta version 2.
     */
    fun trackExperiments(
        experimentBoxes: String,
        experiments: Map<String, Any>
    ) {
        val params = buildMap {
            put("experimentBoxes", experimentBoxes)
            put("experiments", experiments)

            put("_meta", buildMeta(version = 2, meta = HashMap()))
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
        // Builds the same map as trackPlusButtonShowed, key for key and in the same order, and
        // differs only in the event name, so the two methods should be changed together.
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
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("PlusButton.Tapped", params)
    }

    fun trackSubscriptionsNavigated(
        pageId: page_id,
        to: SubscriptionsToPersonsScreenNavigatedTo,
    ) {
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("to", to.eventValue)
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.Navigated", params)
    }

    fun trackWebViewRetryTapped(
        url: String
    ) {
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("WebView.RetryTapped", params)
    }

    fun trackInAppCommunicationError(
        consumer: String,
        internalMessage: String,
        debugMessage: String
    ) {
        // All three values are passed through unchanged. internal_message uses the same key as in
        // the failed-purchase event.
        val params = buildMap {
            put("consumer", consumer)
            put("internal_message", internalMessage)
            put("debug_message", debugMessage)
            put("_meta", buildMeta(version = 1, meta = HashMap()))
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
        // The first seven keys describe the screen context (page, tab, main object, filters,
        // action). The rest describe the object the user interacted with and where it was.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("tab_id", tabId.eventValue)
            put("main_object_type", mainObjectType.eventValue)
            put("main_object_id", mainObjectId)
            put("main_object_name", mainObjectName)
            // filters is nested as a single map value, like experiments in trackExperiments,
            // rather than spread into separate keys.
            put("filters", filters)
            put("action_type", actionType.eventValue)
            put("user_interaction_type", userInteractionType.eventValue)
            put("object_type", objectType.eventValue)
            put("object_id", objectId)
            put("object_name", objectName)
            // Positions are sent as decimal strings with no range check. For example, posX = -12
            // becomes "-12".
            put("object_pos_x", posX.toString())
            put("object_pos_y", posY.toString())

            // Inside this nested builder, put writes to the inner map, not to params. The inner
            // map reaches params only through _meta, where it lists six property groups, each at
            // version 1.
            val meta = buildMap {
                put("UIScreen.LightProperties", mapOf("version" to 1))
                put("UITab.LightProperties", mapOf("version" to 1))
                put("MainDomainObject.Properties", mapOf("version" to 1))
                put("UIScreen.MultiFilter", mapOf("version" to 1))
                put("UIScreen.ActionPerformed", mapOf("version" to 1))
                put("DomainObject.Properties", mapOf("version" to 1))
            }

            put("_meta", buildMeta(version = 1, meta = meta))
        }
        sendEvent("Screen.ActionPerformed", params)
    }

    fun trackSubscriptionsOpened(
        pageId: page_id,
    ) {
        // Shares the page_id-only shape of the empty-list event and differs from it only in the
        // event name.
        val params = buildMap {
            put("page_id", pageId.eventValue)
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("SubscriptionsToPersonsScreen.Opened", params)
    }

    fun trackWebViewShowed(
        url: String
    ) {
        // WebView.Opened, WebView.Showed and WebView.RetryTapped send the same url and page_id
        // pair and differ only in the event name.
        val params = buildMap {
            put("url", url)
            put("page_id", "webview")
            put("_meta", buildMeta(version = 1, meta = HashMap()))
        }
        sendEvent("WebView.Showed", params)
    }

}
