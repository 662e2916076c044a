/*
 * Records payment-flow UI events for analytics. Each public `on...` method packs its arguments
 * into a LinkedHashMap under fixed keys, adds a `"_meta"` entry from buildEventMeta, and passes
 * the map to sendEvent with a dotted event name such as `"PaymentProcess.Success"`. sendEvent
 * merges that map with the params from globalParamsProvider.getSettings() and
 * platformParamsProvider.getResources(), which are fetched again on every call, and hands the
 * result to eventTracker. Booleans, the Long durations and the Int positions are sent as their
 * toString() text. Lists of ids stay List values, and the nested enums supply their eventValue
 * strings. The class has no mutable fields, so every call stands alone and the methods can be
 * called in any order.
 */
package unnamed

/**
 * All three collaborators are used only inside sendEvent, on every event. Every parameter of every
 * method is non-nullable, so Kotlin callers cannot pass null. Empty strings and empty lists are
 * not checked and are sent as they are.
 */
class PayUIEvgenAnalytics(
    private val eventTracker: DebugEventSink,
    private val globalParamsProvider: SettingsProvider,
    private val platformParamsProvider: ResourceProvider2
) {

    // Builds the "_meta" payload carrying the event schema version and interfaces.
    private fun buildEventMeta(
        eventVersion: Int,
        @Suppress("SameParameterValue")
        interfaces: Map<String, Any>
    ): Map<String, Any> {
        // The result has two keys and is nested. For the arguments (1, empty map) it is {"event":
        // {"version": 1}, "interfaces": {}}.
        val result = HashMap<String, Any>()

        val event = HashMap<String, Any>()
        // The version sits one level down, under "event", not at the top of the meta map. Anything
        // reading the meta must look for it at "_meta" → "event" → "version".
        event["version"] = eventVersion

        result["event"] = event
        // The map passed in is stored as the same object. Every caller in this class passes a new
        // empty HashMap, so "interfaces" is always an empty map here.
        result["interfaces"] = interfaces
        return result
    }

    // Merges the event params with global and platform params before tracking.
    private fun sendEvent(name: String, params: MutableMap<String, Any>) {
        // The merge goes into a new map, so the caller's params map is only read, never changed.
        // It also means the tracker receives a HashMap, whatever map type the caller built.
        val resultParams = HashMap<String, Any>()
        resultParams.putAll(params)
        // putAll overwrites keys that already exist, so any key in the global params replaces the
        // event's own value. For example, event "url"="a" plus global "url"="b" sends "b". The
        // same applies to "_meta".
        resultParams.putAll(globalParamsProvider.getSettings().params)
        // The platform params are merged last and win over both earlier sources. On a key clash
        // the order of precedence is platform, then global, then the event's own params.
        resultParams.putAll(platformParamsProvider.getResources().params)
        // The event name is passed through unchanged. No prefix or version is added to it here;
        // the version travels only inside "_meta".
        eventTracker.sendEvent(name, resultParams)
    }

    /**
     * Sends three strings plus "_meta" under the name "FamilyInvite.Share.Clicked". The URL and
     * button text are recorded exactly as the caller passes them.
     */
    fun onFamilyInviteShareClicked(purchaseSessionId: String, url: String, skipButtonText: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        // This key is in camel case. The CollectingContacts and FamilyInvite events use the same
        // spelling. Renaming it in only one method would split the same field across two keys.
        params["skipButtonText"] = skipButtonText
        // Every event method in this class passes version 1 and an empty interfaces map. So each
        // "_meta" is {"event": {"version": 1}, "interfaces": {}}, unless a provider param named
        // "_meta" replaces it in sendEvent.
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("FamilyInvite.Share.Clicked", params)
    }

    /**
     * Takes the same four arguments and writes the same keys as onInAppPaymentShown. The two
     * differ only in the event name, so a change to the keys of one must be repeated in the other.
     */
    fun onInAppPaymentCancelled(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        // The options list is stored as a List value, not joined into one string. An empty list is
        // sent as an empty list.
        params["options_id"] = optionsId
        // The Boolean becomes the text "true" or "false", not a JSON boolean. Every other Boolean
        // in this class is converted the same way.
        params["is_selrelia"] = isSelrelia.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("InAppPayment.Cancelled", params)
    }

    /**
     * Sends "InAppPayment.Shown" with the purchase session, product, options and the is_selrelia
     * flag as text.
     */
    fun onInAppPaymentShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("InAppPayment.Shown", params)
    }

    /**
     * The OpeningYbCard events share the keys purchase_session_id and url. Cancelled adds nothing
     * further, Failed and WebView.Fail add fail_reason, and Success adds payment_method_id.
     */
    fun onOpeningYbCardResultCancelled(purchaseSessionId: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("OpeningYbCard.Result.Cancelled", params)
    }

    /**
     * Sends "OpeningYbCard.Result.Failed". failReason is any caller-supplied text, and an empty
     * string is sent as an empty value.
     */
    fun onOpeningYbCardResultFailed(purchaseSessionId: String, url: String, failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        // The fail_reason key name is shared with the WebView, PostPaymentYB, Seldenix,
        // PaymentProcess, CollectingContacts and FamilyInvite failure events.
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("OpeningYbCard.Result.Failed", params)
    }

    /**
     * Sends "OpeningYbCard.Result.Success". This is the only OpeningYbCard event that reports
     * which payment method resulted.
     */
    fun onOpeningYbCardResultSuccess(purchaseSessionId: String, url: String, paymentMethodId: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        // payment_method_id here is a plain string from the caller. It is not checked against the
        // methods offered in PaymentMethods.Shown.
        params["payment_method_id"] = paymentMethodId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("OpeningYbCard.Result.Success", params)
    }

    /**
     * Sends "OpeningYbCard.Screen.Shown" with only the session id and url. Its keys are the same
     * as those of WebView.Loaded and Result.Cancelled.
     */
    fun onOpeningYbCardScreenShown(purchaseSessionId: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("OpeningYbCard.Screen.Shown", params)
    }

    /**
     * Builds the same keys as onOpeningYbCardResultFailed but sends them as
     * "OpeningYbCard.WebView.Fail". This keeps a page-load failure apart from a failed result.
     */
    fun onOpeningYbCardWebViewFail(purchaseSessionId: String, url: String, failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("OpeningYbCard.WebView.Fail", params)
    }

    /**
     * Sends "OpeningYbCard.WebView.Loaded" with the session id and url.
     */
    fun onOpeningYbCardWebViewLoaded(purchaseSessionId: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("OpeningYbCard.WebView.Loaded", params)
    }

    /**
     * The event name is "PaymentMethod.Shown", singular, unlike the "PaymentMethods.*" events
     * nearby. It reports one method with its promo and info texts.
     */
    fun onPaymentMethodShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        isCardLinked: Boolean,
        paymentMethodId: String,
        promoText: String,
        infoText: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        // card_linked is sent as "true" or "false" text, like is_selrelia.
        params["card_linked"] = isCardLinked.toString()
        params["payment_method_id"] = paymentMethodId
        // The promo and info texts are stored exactly as given. An empty string is sent as an
        // empty value, not left out.
        params["promo_text"] = promoText
        params["info_text"] = infoText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentMethod.Shown", params)
    }

    /**
     * Sends "PaymentMethods.Cancelled" with the shared purchase context: session, product,
     * options, is_selrelia and card_linked.
     */
    fun onPaymentMethodsCancelled(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        isCardLinked: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["card_linked"] = isCardLinked.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentMethods.Cancelled", params)
    }

    /**
     * Sends "PaymentMethods.Clicked". It adds the chosen payment method id and its bank name to
     * the shared purchase context.
     */
    fun onPaymentMethodsClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        isCardLinked: Boolean,
        paymentMethodId: String,
        bankName: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["card_linked"] = isCardLinked.toString()
        params["payment_method_id"] = paymentMethodId
        // bank_name also appears on PaymentProcess.Opened and PaymentProcess.Success, under the
        // same key.
        params["bank_name"] = bankName
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentMethods.Clicked", params)
    }

    /**
     * Sends "PaymentMethods.ContinueButton.Clicked". Besides the chosen method it records the
     * button text and whether a new card is used.
     */
    fun onPaymentMethodsContinueButtonClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        isCardLinked: Boolean,
        paymentMethodId: String,
        buttonText: String,
        isPayingWithNewCard: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["card_linked"] = isCardLinked.toString()
        params["payment_method_id"] = paymentMethodId
        params["button_text"] = buttonText
        // The key drops the "is" prefix of the parameter. isPayingWithNewCard=true is sent as
        // "paying_with_new_card"="true".
        params["paying_with_new_card"] = isPayingWithNewCard.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentMethods.ContinueButton.Clicked", params)
    }

    /**
     * Sends "PaymentMethods.Shown" with the whole list of offered method ids rather than a single
     * id.
     */
    fun onPaymentMethodsShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        isCardLinked: Boolean,
        paymentMethodIds: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["card_linked"] = isCardLinked.toString()
        // The key is plural, payment_method_ids, and holds a List, unlike the single-string
        // payment_method_id on the other events.
        params["payment_method_ids"] = paymentMethodIds
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentMethods.Shown", params)
    }

    /**
     * The PaymentProcess.ErrorScreen and SuccessScreen events share session, product, options,
     * is_selrelia, payment_option, payment_method_id and silent. The ContinueButton variants add
     * button_text.
     */
    fun onPaymentProcessErrorScreenContinueButtonClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        buttonText: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        // The enum constant itself is not sent, only its eventValue text. For example,
        // PaymentOption.InApp becomes "in_app".
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["button_text"] = buttonText
        // The key is "silent", not "is_silent". isSilent=false is sent as "silent"="false".
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.ErrorScreen.ContinueButton.Clicked", params)
    }

    /**
     * Sends "PaymentProcess.ErrorScreen.Shown". It carries the same keys as the ContinueButton
     * event, minus button_text.
     */
    fun onPaymentProcessErrorScreenShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.ErrorScreen.Shown", params)
    }

    /**
     * Sends "PaymentProcess.ErrorScreen.SupportLink.Clicked" with the link the user followed,
     * stored under "link".
     */
    fun onPaymentProcessErrorScreenSupportLinkClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        link: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        // The link is recorded as the caller's string. It is not parsed or checked here.
        params["link"] = link
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.ErrorScreen.SupportLink.Clicked", params)
    }

    /**
     * The widest failure event: it combines the payment choice, the fail reason, and the page,
     * place and source type where the flow started.
     */
    fun onPaymentProcessFailed(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        failReason: String,
        page: String,
        place: String,
        sourceType: SourceType,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["fail_reason"] = failReason
        params["page"] = page
        params["place"] = place
        // sourceType is sent as "internal" or "external", taken from SourceType.eventValue.
        params["source_type"] = sourceType.eventValue
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.Failed", params)
    }

    /**
     * Sends "PaymentProcess.Loader.Shown" with the payment choice and the silent flag.
     */
    fun onPaymentProcessLoaderShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.Loader.Shown", params)
    }

    /**
     * The "PaymentProcess.Opened" event has no payment_option or payment_method_id, but it does
     * carry bank_name and the page, place and source type of the entry point.
     */
    fun onPaymentProcessOpened(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        page: String,
        place: String,
        sourceType: SourceType,
        bankName: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["page"] = page
        params["place"] = place
        params["source_type"] = sourceType.eventValue
        params["bank_name"] = bankName
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.Opened", params)
    }

    /**
     * Sends "PaymentProcess.SilentRequested". It reports whether the silent path is available, not
     * whether the process itself ran silently.
     */
    fun onPaymentProcessSilentRequested(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        page: String,
        place: String,
        sourceType: SourceType,
        isSilentAvailable: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["page"] = page
        params["place"] = place
        params["source_type"] = sourceType.eventValue
        // The key is in camel case, isSilentAvailable, and differs from the "silent" key used by
        // the other PaymentProcess events. Readers of the data must query it by this exact name.
        params["isSilentAvailable"] = isSilentAvailable.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.SilentRequested", params)
    }

    /**
     * Sends "PaymentProcess.Success". Its keys are the same as those of PaymentProcess.Failed,
     * minus fail_reason and plus bank_name.
     */
    fun onPaymentProcessSuccess(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        page: String,
        place: String,
        sourceType: SourceType,
        bankName: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["page"] = page
        params["place"] = place
        params["source_type"] = sourceType.eventValue
        params["bank_name"] = bankName
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.Success", params)
    }

    /**
     * Sends "PaymentProcess.SuccessScreen.ContinueButton.Clicked". It mirrors the ErrorScreen
     * ContinueButton event, with the same keys under a different name.
     */
    fun onPaymentProcessSuccessScreenContinueButtonClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        buttonText: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["button_text"] = buttonText
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.SuccessScreen.ContinueButton.Clicked", params)
    }

    /**
     * Sends "PaymentProcess.SuccessScreen.Shown". It has the same keys as ErrorScreen.Shown.
     */
    fun onPaymentProcessSuccessScreenShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PaymentProcess.SuccessScreen.Shown", params)
    }

    /**
     * The PostPaymentYB events all carry purchase_session_id, action_scenario and url. The Fail
     * and Result.Failed variants add fail_reason.
     */
    fun onPostPaymentYbScreenShown(purchaseSessionId: String, actionScenario: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["action_scenario"] = actionScenario
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PostPaymentYB.Screen.Shown", params)
    }

    /**
     * Sends "Checkout.Button.Clicked". It adds the button text and the mailing-ads agreement state
     * to the payment choice.
     */
    fun onCheckoutButtonClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        buttonText: String,
        mailingAdsAgreementStatus: MailingAdsAgreementStatus,
        mailingAdsAgreementTextLogic: MailingAdsAgreementTextLogic
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["button_text"] = buttonText
        // The status becomes "allow", "refuse" or "not_shown", taken from
        // MailingAdsAgreementStatus.eventValue.
        params["mailing_ads_agreement_status"] = mailingAdsAgreementStatus.eventValue
        // The text logic becomes "direct", "inverted" or "unknown". It is reported separately from
        // the status, so both values are needed to read one consent.
        params["mailing_ads_agreement_text_logic"] = mailingAdsAgreementTextLogic.eventValue
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Checkout.Button.Clicked", params)
    }

    /**
     * Sends "PostPaymentYB.WebView.Fail". It records a page-load failure, as distinct from
     * PostPaymentYB.WebView.Result.Failed.
     */
    fun onPostPaymentYbWebViewFail(purchaseSessionId: String, actionScenario: String, url: String, failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["action_scenario"] = actionScenario
        params["url"] = url
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PostPaymentYB.WebView.Fail", params)
    }

    /**
     * Sends "Checkout.Close.Clicked" with only the purchase context and payment choice, with no
     * button text.
     */
    fun onCheckoutCloseClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Checkout.Close.Clicked", params)
    }

    /**
     * Sends "PostPaymentYB.WebView.Loaded" with the three shared PostPaymentYB keys.
     */
    fun onPostPaymentYbWebViewLoaded(purchaseSessionId: String, actionScenario: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["action_scenario"] = actionScenario
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PostPaymentYB.WebView.Loaded", params)
    }

    /**
     * legalText is a list of strings, unlike presale_legal_text and seldenix_legal_text, which are
     * single strings.
     */
    fun onCheckoutLegalTextShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        legalText: List<String>
    ) {
        // Sends "Checkout.LegalText.Shown". It puts the legal text list under "legal_text", after
        // the payment choice.
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["legal_text"] = legalText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Checkout.LegalText.Shown", params)
    }

    /**
     * Sends "PostPaymentYB.WebView.Result.Cancelled". Its keys are the same as Loaded, under a
     * different name.
     */
    fun onPostPaymentYbWebViewResultCancelled(purchaseSessionId: String, actionScenario: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["action_scenario"] = actionScenario
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PostPaymentYB.WebView.Result.Cancelled", params)
    }

    /**
     * Sends "Checkout.PromoCard.Shown" with the card's title and subtitle texts as given.
     */
    fun onCheckoutPromoCardShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        titleText: String,
        subtitleText: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["title_text"] = titleText
        params["subtitle_text"] = subtitleText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Checkout.PromoCard.Shown", params)
    }

    /**
     * Sends "PostPaymentYB.WebView.Result.Failed". The fail_reason key sits last, after url.
     */
    fun onPostPaymentYbWebViewResultFailed(
        purchaseSessionId: String,
        actionScenario: String,
        url: String,
        failReason: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["action_scenario"] = actionScenario
        params["url"] = url
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PostPaymentYB.WebView.Result.Failed", params)
    }

    /**
     * Sends "Checkout.Shown". It combines the mailing-ads agreement keys of
     * Checkout.Button.Clicked with the legal_text list of Checkout.LegalText.Shown.
     */
    fun onCheckoutShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        mailingAdsAgreementStatus: MailingAdsAgreementStatus,
        mailingAdsAgreementTextLogic: MailingAdsAgreementTextLogic,
        legalText: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["mailing_ads_agreement_status"] = mailingAdsAgreementStatus.eventValue
        params["mailing_ads_agreement_text_logic"] = mailingAdsAgreementTextLogic.eventValue
        params["legal_text"] = legalText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Checkout.Shown", params)
    }

    /**
     * Sends "PostPaymentYB.WebView.Result.Success" with the three shared PostPaymentYB keys.
     */
    fun onPostPaymentYbWebViewResultSuccess(purchaseSessionId: String, actionScenario: String, url: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["action_scenario"] = actionScenario
        params["url"] = url
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("PostPaymentYB.WebView.Result.Success", params)
    }

    /**
     * VelreNex events put payment_option and payment_method_id first, in both the parameter
     * list and the map. Callers pass arguments in this order, which differs from the session-first
     * order used elsewhere. Key order is still lost after sendEvent copies into a HashMap.
     */
    fun onVelreNexAcceptButtonClicked(
        paymentOption: PaymentOption,
        paymentMethodId: String,
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        velreNexProductId: String,
        velreNexOptionsId: List<String>,
        buttonText: String
    ) {
        // All four VelreNex methods build their keys in this same order and differ only in
        // button_text and the event name.
        val params = LinkedHashMap<String, Any>()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        // The offered product is sent under "closing_offer_product_id" and
        // "closing_offer_options_id", not under a name taken from the parameters. So
        // velreNexProductId="p2" arrives as closing_offer_product_id="p2".
        params["closing_offer_product_id"] = velreNexProductId
        params["closing_offer_options_id"] = velreNexOptionsId
        params["button_text"] = buttonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("VelreNex.Button.Accept.Clicked", params)
    }

    /**
     * Presale events take no isSelrelia or paymentOption. They describe the offer by target
     * and its own presale product and options.
     */
    fun onPresaleLegalTextShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        loadingDurationMillis: Long,
        presaleProductId: String,
        presaleOptionsId: List<String>,
        presaleLegalText: String
    ) {
        // Sends "Presale.LegalText.Shown". Its keys are the same as those of Presale.Screen.Shown,
        // under a different event name.
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        // The Long duration is sent as decimal text, so 1250L becomes "1250". A negative value is
        // not rejected and is sent as, for example, "-5".
        params["loading_duration_millis"] = loadingDurationMillis.toString()
        params["presale_product_id"] = presaleProductId
        params["presale_options_id"] = presaleOptionsId
        params["presale_legal_text"] = presaleLegalText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Presale.LegalText.Shown", params)
    }

    /**
     * Sends "VelreNex.Button.Close.Clicked". It has the keys of the Accept event, without
     * button_text.
     */
    fun onVelreNexCloseButtonClicked(
        paymentOption: PaymentOption,
        paymentMethodId: String,
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        velreNexProductId: String,
        velreNexOptionsId: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["closing_offer_product_id"] = velreNexProductId
        params["closing_offer_options_id"] = velreNexOptionsId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("VelreNex.Button.Close.Clicked", params)
    }

    /**
     * Sends "Presale.Offer.Clicked". It has no button text or legal text, only the presale
     * context.
     */
    fun onPresaleOfferClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        loadingDurationMillis: Long,
        presaleProductId: String,
        presaleOptionsId: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["loading_duration_millis"] = loadingDurationMillis.toString()
        params["presale_product_id"] = presaleProductId
        params["presale_options_id"] = presaleOptionsId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Presale.Offer.Clicked", params)
    }

    /**
     * Sends "VelreNex.Button.Reject.Clicked". Its keys are the same as the Accept event, so only
     * the event name tells the two apart.
     */
    fun onVelreNexRejectButtonClicked(
        paymentOption: PaymentOption,
        paymentMethodId: String,
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        velreNexProductId: String,
        velreNexOptionsId: List<String>,
        buttonText: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["closing_offer_product_id"] = velreNexProductId
        params["closing_offer_options_id"] = velreNexOptionsId
        params["button_text"] = buttonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("VelreNex.Button.Reject.Clicked", params)
    }

    /**
     * Sends "Presale.Offer.Shown". Its keys are the same as Presale.Offer.Clicked and
     * Presale.Screen.Closed.
     */
    fun onPresaleOfferShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        loadingDurationMillis: Long,
        presaleProductId: String,
        presaleOptionsId: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["loading_duration_millis"] = loadingDurationMillis.toString()
        params["presale_product_id"] = presaleProductId
        params["presale_options_id"] = presaleOptionsId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Presale.Offer.Shown", params)
    }

    /**
     * Sends "VelreNex.Shown". It has the same keys as the Close event.
     */
    fun onVelreNexShown(
        paymentOption: PaymentOption,
        paymentMethodId: String,
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        velreNexProductId: String,
        velreNexOptionsId: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["closing_offer_product_id"] = velreNexProductId
        params["closing_offer_options_id"] = velreNexOptionsId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("VelreNex.Shown", params)
    }

    /**
     * Sends "Presale.Reject.Clicked". It is the only Presale event with button_text.
     */
    fun onPresaleRejectClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        loadingDurationMillis: Long,
        presaleProductId: String,
        presaleOptionsId: List<String>,
        buttonText: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["loading_duration_millis"] = loadingDurationMillis.toString()
        params["presale_product_id"] = presaleProductId
        params["presale_options_id"] = presaleOptionsId
        params["button_text"] = buttonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Presale.Reject.Clicked", params)
    }

    /**
     * Sends "CollectingContacts.Close.Clicked". The source tells whether the close button or the
     * skip button was used.
     */
    fun onCollectingContactsCloseClicked(
        purchaseSessionId: String,
        url: String,
        skipButtonText: String,
        source: CollectingContactsCloseSource
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        // The source is sent as "closeButton" or "skipButton", taken from
        // CollectingContactsCloseSource.eventValue.
        params["source"] = source.eventValue
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.Close.Clicked", params)
    }

    /**
     * Sends "Presale.Screen.Closed" with the shared presale keys and the duration as text.
     */
    fun onPresaleScreenClosed(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        loadingDurationMillis: Long,
        presaleProductId: String,
        presaleOptionsId: List<String>
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["loading_duration_millis"] = loadingDurationMillis.toString()
        params["presale_product_id"] = presaleProductId
        params["presale_options_id"] = presaleOptionsId
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Presale.Screen.Closed", params)
    }

    /**
     * Sends only fail_reason and "_meta", with no purchase_session_id. Any session or other
     * context in the tracked event can come only from the global or platform params.
     */
    fun onCollectingContactsFail(failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.Fail", params)
    }

    /**
     * Sends "Presale.Screen.Shown". Unlike Offer.Shown, it also carries presale_legal_text.
     */
    fun onPresaleScreenShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        loadingDurationMillis: Long,
        presaleProductId: String,
        presaleOptionsId: List<String>,
        presaleLegalText: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["loading_duration_millis"] = loadingDurationMillis.toString()
        params["presale_product_id"] = presaleProductId
        params["presale_options_id"] = presaleOptionsId
        params["presale_legal_text"] = presaleLegalText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Presale.Screen.Shown", params)
    }

    /**
     * Sends "CollectingContacts.Screen.Shown" with the url and the camel-case skipButtonText key.
     */
    fun onCollectingContactsScreenShown(purchaseSessionId: String, url: String, skipButtonText: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.Screen.Shown", params)
    }

    /**
     * Sends "CollectingContacts.Screen.WebView.Fail". It adds fail_reason to the keys of the
     * screen-shown event.
     */
    fun onCollectingContactsScreenWebViewFail(purchaseSessionId: String, url: String, skipButtonText: String, failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.Screen.WebView.Fail", params)
    }

    /**
     * Seldenix events carry the main purchase context plus seldenix_product_id and seldenix_options_id
     * for the offered product.
     */
    fun onSeldenixButtonClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        buttonText: String,
        isSilent: Boolean
    ) {
        // Sends "Seldenix.Button.Clicked". It adds button_text and silent to the shared Seldenix
        // keys.
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["button_text"] = buttonText
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.Button.Clicked", params)
    }

    /**
     * Sends "CollectingContacts.Screen.WebView.Loaded". Its keys are the same as Screen.Shown.
     */
    fun onCollectingContactsScreenWebViewLoaded(purchaseSessionId: String, url: String, skipButtonText: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.Screen.WebView.Loaded", params)
    }

    /**
     * Sends "Seldenix.Cancelled". It carries the shared Seldenix keys and silent, with no button
     * text.
     */
    fun onSeldenixCancelled(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.Cancelled", params)
    }

    /**
     * Like onCollectingContactsFail, this sends only fail_reason and "_meta", here under
     * "CollectingContacts.SendMail.Failed".
     */
    fun onCollectingContactsSendMailFailed(failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.SendMail.Failed", params)
    }

    /**
     * Sends "Seldenix.Fail". It puts fail_reason between the Seldenix option ids and silent.
     */
    fun onSeldenixFail(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        failReason: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["fail_reason"] = failReason
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.Fail", params)
    }

    /**
     * The success event, unlike SendMail.Failed, carries the session id, url and skipButtonText.
     */
    fun onCollectingContactsSendMailSuccess(purchaseSessionId: String, url: String, skipButtonText: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("CollectingContacts.SendMail.Success", params)
    }

    /**
     * Sends "Seldenix.LegalText.Shown". It has no silent key, unlike Seldenix.Shown, which also
     * carries the legal text.
     */
    fun onSeldenixLegalTextShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        seldenixLegalText: String
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["seldenix_legal_text"] = seldenixLegalText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.LegalText.Shown", params)
    }

    /**
     * IxriVo events use target and reason instead of the payment context.
     */
    fun onIxriVoActionClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        reason: String,
        counterOfferActionText: String,
        counterOfferActionLink: String
    ) {
        // Sends "IxriVo.Action.Clicked". It records the counter-offer action's text and link as
        // given.
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["reason"] = reason
        params["counter_offer_action_text"] = counterOfferActionText
        params["counter_offer_action_link"] = counterOfferActionLink
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("IxriVo.Action.Clicked", params)
    }

    /**
     * Sends "Seldenix.Shown". It has the widest Seldenix key set: the legal text and silent
     * together.
     */
    fun onSeldenixShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        seldenixLegalText: String,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["seldenix_legal_text"] = seldenixLegalText
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.Shown", params)
    }

    /**
     * Sends "IxriVo.Offer.Clicked". It identifies the counter-offer by product, options and
     * position.
     */
    fun onIxriVoOfferClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        reason: String,
        counterOfferProductId: String,
        counterOfferOptionsId: List<String>,
        counterOfferPosition: Int
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["reason"] = reason
        params["counter_offer_product_id"] = counterOfferProductId
        params["counter_offer_options_id"] = counterOfferOptionsId
        // The Int position is sent as text, so 0 becomes "0" and 3 becomes "3". The range is not
        // checked, so -1 is sent as "-1".
        params["counter_offer_position"] = counterOfferPosition.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("IxriVo.Offer.Clicked", params)
    }

    /**
     * Sends "Seldenix.Skip.Clicked". Its keys are the same as Seldenix.Cancelled and
     * Seldenix.Success.
     */
    fun onSeldenixSkipClicked(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.Skip.Clicked", params)
    }

    /**
     * Sends "IxriVo.Offer.Shown". Its keys are the same as IxriVo.Offer.Clicked, with the position
     * also sent as text.
     */
    fun onIxriVoOfferShown(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        target: String,
        reason: String,
        counterOfferProductId: String,
        counterOfferOptionsId: List<String>,
        counterOfferPosition: Int
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["reason"] = reason
        params["counter_offer_product_id"] = counterOfferProductId
        params["counter_offer_options_id"] = counterOfferOptionsId
        params["counter_offer_position"] = counterOfferPosition.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("IxriVo.Offer.Shown", params)
    }

    /**
     * Sends "Seldenix.Success" with the shared Seldenix keys and silent.
     */
    fun onSeldenixSuccess(
        purchaseSessionId: String,
        productId: String,
        optionsId: List<String>,
        isSelrelia: Boolean,
        paymentOption: PaymentOption,
        paymentMethodId: String,
        isCardLinked: Boolean,
        seldenixProductId: String,
        seldenixOptionsId: List<String>,
        isSilent: Boolean
    ) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["is_selrelia"] = isSelrelia.toString()
        params["payment_option"] = paymentOption.eventValue
        params["payment_method_id"] = paymentMethodId
        params["card_linked"] = isCardLinked.toString()
        params["seldenix_product_id"] = seldenixProductId
        params["seldenix_options_id"] = seldenixOptionsId
        params["silent"] = isSilent.toString()
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("Seldenix.Success", params)
    }

    /**
     * Sends "IxriVo.Screen.Closed" with only the purchase context, target and reason.
     */
    fun onIxriVoScreenClosed(purchaseSessionId: String, productId: String, optionsId: List<String>, target: String, reason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["reason"] = reason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("IxriVo.Screen.Closed", params)
    }

    /**
     * Sends "IxriVo.Screen.Shown". Its keys are the same as Screen.Closed.
     */
    fun onIxriVoScreenShown(purchaseSessionId: String, productId: String, optionsId: List<String>, target: String, reason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["product_id"] = productId
        params["options_id"] = optionsId
        params["target"] = target
        params["reason"] = reason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("IxriVo.Screen.Shown", params)
    }

    /**
     * Sends "FamilyInvite.Close.Clicked". Its source uses FamilyInviteCloseSource, which has the
     * same two strings as the CollectingContacts enum.
     */
    fun onFamilyInviteCloseClicked(purchaseSessionId: String, url: String, skipButtonText: String, source: FamilyInviteCloseSource) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["source"] = source.eventValue
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("FamilyInvite.Close.Clicked", params)
    }

    /**
     * Sends only fail_reason and "_meta" under "FamilyInvite.Fail", with no session id.
     */
    fun onFamilyInviteFail(failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("FamilyInvite.Fail", params)
    }

    /**
     * Sends "FamilyInvite.Screen.Shown" with the url and the camel-case skipButtonText key.
     */
    fun onFamilyInviteScreenShown(purchaseSessionId: String, url: String, skipButtonText: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("FamilyInvite.Screen.Shown", params)
    }

    /**
     * Sends "FamilyInvite.Screen.WebView.Fail". It adds fail_reason to the screen-shown keys.
     */
    fun onFamilyInviteScreenWebViewFail(purchaseSessionId: String, url: String, skipButtonText: String, failReason: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["fail_reason"] = failReason
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("FamilyInvite.Screen.WebView.Fail", params)
    }

    /**
     * Sends "FamilyInvite.Screen.WebView.Loaded". Its keys are the same as
     * FamilyInvite.Screen.Shown.
     */
    fun onFamilyInviteScreenWebViewLoaded(purchaseSessionId: String, url: String, skipButtonText: String) {
        val params = LinkedHashMap<String, Any>()
        params["purchase_session_id"] = purchaseSessionId
        params["url"] = url
        params["skipButtonText"] = skipButtonText
        params["_meta"] = buildEventMeta(1, HashMap())
        sendEvent("FamilyInvite.Screen.WebView.Loaded", params)
    }

    /**
     * Only the eventValue string reaches the event, so renaming a constant changes nothing sent.
     * Changing a string changes what analytics receives.
     */
    enum class CollectingContactsCloseSource(val eventValue: String) {
        CloseButton("closeButton"),
        SkipButton("skipButton")
    }

    /**
     * These strings are the same as those of CollectingContactsCloseSource, but this is a separate
     * type, so the two cannot be swapped in calls.
     */
    enum class FamilyInviteCloseSource(val eventValue: String) {
        CloseButton("closeButton"),
        SkipButton("skipButton")
    }

    /**
     * The value is sent as "mailing_ads_agreement_status". NotShown is sent as "not_shown" in
     * snake case, unlike the close-source values.
     */
    enum class MailingAdsAgreementStatus(val eventValue: String) {
        Allow("allow"),
        Refuse("refuse"),
        NotShown("not_shown")
    }

    /**
     * The value is sent as "mailing_ads_agreement_text_logic" on the two Checkout events that
     * record the mailing-ads agreement.
     */
    enum class MailingAdsAgreementTextLogic(val eventValue: String) {
        Direct("direct"),
        Inverted("inverted"),
        Unknown("unknown")
    }

    /**
     * These values are sent as "payment_option" on payment, checkout, seldenix and closing-offer
     * events.
     */
    enum class PaymentOption(val eventValue: String) {
        InApp("in_app"),
        Native("native")
    }

    enum class QrCodeType(val eventValue: String) {
        Binding("binding"),
        Inputing3ds("inputing_3ds")
    }

    /**
     * The value is sent as "source_type" on PaymentProcess.Failed, Opened, SilentRequested and
     * Success.
     */
    enum class SourceType(val eventValue: String) {
        Internal("internal"),
        External("external")
    }
}
