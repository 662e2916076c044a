/*
 * Reports the auth flow's screen events as names of the form "domik.<screen>.<event>", with every
 * event carrying a shared set of session parameters. The class holds session state: a random
 * session hash, the current screen, the SDK flag, the registration origin and the source.
 * addCommonParams merges that state into each event. saveState and restoreState carry most of this
 * state across a Bundle. When the class is added as a lifecycle observer, onCreate and onDestroy
 * register and remove an injector, so the session hash also goes into events tracked elsewhere
 * through the same reporter.
 */
package com.yandex.passport.internal.analytics

import android.os.Bundle
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.report.reporters.SocialEventReporter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Stateful DOMIK event reporter.
 * Each reported event includes: session hash, `from` param and `conditions_met`.
 */
class DomikStatefulReporter @Inject constructor(private val analyticsTrackerWrapper: AnalyticsReporter) : LifecycleObserver {
    /**
     * screenId becomes the middle part of the event name. saveState stores a screen by its
     * ordinal, so reordering these constants changes which screen a saved Bundle restores to.
     */
    enum class Screen(val screenId: String) {
        NONE("none"),
        IDENTIFIER("identifier"),
        CAROUSEL("carousel"),
        PASSWORD_ENTRY("password"),
        PASSWORD_CREATION("credentials"),
        ACCOUNT_NOT_FOUND("account_not_found"),
        PHONE_ENTRY("phone"),
        SMS_CODE_ENTRY("smscode"),
        CALL_CONFIRM_ENTRY("call_confirm"),
        PERSONAL_INFO_ENTRY("name"),
        CAPTCHA_ENTRY("captcha"),
        SUGGEST_ACCOUNT("accountsuggest"),
        TOTP("totp"),
        RELOGIN("relogin"),
        SOCIAL_REG_START("social.reg.start"),
        SOCIAL_REG_USERNAME("social.reg.username"),
        SOCIAL_REG_PHONE("social.reg.phone"),
        SOCIAL_REG_SMSCODE("social.reg.smscode"),
        SOCIAL_REG_CREDENTIALS("social.reg.credentials"),
        SOCIAL_REG_CHOOSE_LOGIN("social.reg.choose_login"),
        SOCIAL_REG_CHOOSE_PASSWORD("social.reg.choose_password"),
        BIND_PHONE_NUMBER("bind_phone.number"),
        BIND_PHONE_SMS("bind_phone.sms"),
        EXTERNAL_ACTION("external_action"),
        CHOOSE_LOGIN("choose_login"),
        CHOOSE_PASSWORD("choose_password"),
        AUTH_BY_SMS_CODE("auth_by_sms_code"),
        TURBO_AUTH("turbo_auth"),
        SOCIAL("social"),
        NATIVE_TO_BROWSER_AUTH("native_to_browser_auth"),
        WEBAM("webam"),
        AUTH_VIA_QR("auth_via_qr"),
        SHOW_AUTH_CODE("show_auth_code"),
        SAML_SSO_AUTH("saml_sso_auth"),
        ACCOUNT_UPGRADE("saml_sso_auth")
    }

    /**
     * eventId becomes the last part of the event name, for example "domik.smscode.send_again" for
     * SMS_CODE_ENTRY with RESEND_SMS.
     */
    enum class Event(val eventId: String) {
        OPEN_SCREEN("open"),
        CLOSE_SCREEN("close"),
        BACK_PRESSED("back"),
        NEXT_PRESSED("next"),
        SCREEN_SUCCESS("screen_success"),
        CHANGE_LOGIN("change_login"),
        SOCIAL_AUTH_START("social"),
        SOCIAL_AUTH_SUCCESS("social.success"),
        RESEND_SMS("send_again"),
        EULA_CLICKED("legal"),
        CONFIDENTIAL_CLICKED("confidential"),
        MONEY_EULA_CLICKED("money_legal"),
        TAXI_EULA_CLICKED("taxi_legal"),
        SMS_RETRIEVER_TRIGGERED("get_sms_from_retriever"),
        AUTH_SUCCESS("auth_success"),
        SOCIAL_REGISTRATION_SKIP("social_registration_skip"),
        EXTERNAL_ACTION_AUTH("external_action_auth"),
        EXTERNAL_ACTION_AUTH_SUCCESS("external_action_auth_success"),
        EXTERNAL_ACTION_AUTH_CANCEL("external_action_auth_cancel"),
        USE_SMS_CLICK("use_sms_click"),
        WEBAM_SMS_RECEIVED("webam_sms_received")
    }

    private var fromAuthSdk: Boolean = false
    private var preferPhonishAuth: Boolean = false
    /**
     * Starts as true and is sent as the text "true" or "false" with every event.
     */
    private var conditionsMet: Boolean = true
    private var regOrigin: RegTrack.RegOrigin? = null
    /**
     * Only openScreen, restoreState and reset change this. reportNextPressed, reportScreenSuccess
     * and reportUnsubscribeMailingStatus report against it.
     */
    private var currentScreen = Screen.NONE
    /**
     * reset sets this to a new random UUID, so a hash exists from construction on.
     */
    private var _sessionHash: String? = null
    val sessionHash: String?
        get() = _sessionHash
    private var source: String? = null

    // Adds the session hash to events tracked through the tracker while registered
    private val sessionHashInjector: (MutableMap<String, Any?>) -> Unit = { data ->
        _sessionHash?.let { data["session_hash"] = it }
    }

    /**
     * Calls reset so the session hash is set before any event can be reported.
     */
    init {
        reset()
    }

    fun setFromAuthSdk(fromAuthSdk: Boolean) {
        this.fromAuthSdk = fromAuthSdk
    }

    fun setPreferPhonishAuth(phonish: Boolean) {
        preferPhonishAuth = phonish
    }

    fun setRegOrigin(origin: RegTrack.RegOrigin?) {
        regOrigin = origin
    }

    /**
     * Reads the keys that saveState writes. A missing boolean reads as false. preferPhonishAuth
     * and conditionsMet are not in the Bundle, so they keep their current values.
     */
    fun restoreState(savedData: Bundle) {
        _sessionHash = savedData.getString("session_hash")
        fromAuthSdk = savedData.getBoolean("from_auth_sdk")
        regOrigin = savedData.getSerializable("reg_origin") as RegTrack.RegOrigin?
        if (savedData.containsKey("current_screen")) {
            // The stored int is used as an index into values(). An index outside the enum's range
            // throws, and a missing key leaves the current screen unchanged.
            currentScreen = Screen.values()[savedData.getInt("current_screen")]
        }
        source = savedData.getString("source")
    }

    /**
     * Null values for the hash, origin or source are stored as they are and read back as null.
     */
    fun saveState(): Bundle = Bundle().apply {
        putInt("current_screen", currentScreen.ordinal)
        putString("session_hash", _sessionHash)
        putBoolean("from_auth_sdk", fromAuthSdk)
        putSerializable("reg_origin", regOrigin)
        putString("source", source)
    }

    /**
     * Events after a reset carry a different session_hash. source and preferPhonishAuth keep their
     * values.
     */
    fun reset() {
        currentScreen = Screen.NONE
        fromAuthSdk = false
        regOrigin = null
        _sessionHash = UUID.randomUUID().toString()
    }

    fun setSource(source: String?) {
        this.source = source
    }

    fun reportScreenOpened(screen: Screen) {
        openScreen(screen, emptyMap<String, Any>())
    }

    fun reportCloseScreen(screen: Screen) {
        report(screen, Event.CLOSE_SCREEN)
    }

    fun reportBackPressed(screen: Screen) {
        report(screen, Event.BACK_PRESSED)
    }

    /**
     * Goes to the screen last set by openScreen or restoreState, which is NONE after a reset.
     */
    fun reportNextPressed() {
        reportEvent(currentScreen, Event.NEXT_PRESSED, emptyMap())
    }

    fun reportScreenSuccess(message: ScreenSuccessMessage?) {
        val params = HashMap<String, Any?>().also {
            // The "message" parameter is added only when a message is given, as its toString text.
            message?.let { m -> it["message"] = m.toString() }
        }
        reportEvent(currentScreen, Event.SCREEN_SUCCESS, params)
    }

    fun reportResendSms() {
        report(Screen.SMS_CODE_ENTRY, Event.RESEND_SMS)
    }

    fun reportEulaClicked() {
        report(Screen.PHONE_ENTRY, Event.EULA_CLICKED)
    }

    fun reportConfidentialClicked() {
        report(Screen.PHONE_ENTRY, Event.CONFIDENTIAL_CLICKED)
    }

    fun reportMoneyEulaClicked() {
        report(Screen.PHONE_ENTRY, Event.MONEY_EULA_CLICKED)
    }

    fun reportTaxiEulaClicked() {
        report(Screen.PHONE_ENTRY, Event.TAXI_EULA_CLICKED)
    }

    /**
     * Sent as an AUTH_SUCCESS event on the current screen, with the status's lower-case name.
     */
    fun reportUnsubscribeMailingStatus(unsubscribeMailingStatus: UnsubscribeMailingStatus) {
        reportEvent(
            currentScreen,
            Event.AUTH_SUCCESS,
            mapOf("unsubscribe_from_maillists" to unsubscribeMailingStatus.toAnalyticStatus())
        )
    }

    fun reportSocialAuthSuccess(modernAccount: ModernAccount) {
        reportEvent(
            Screen.IDENTIFIER,
            Event.SOCIAL_AUTH_SUCCESS,
            ArrayMap<String, Any?>().apply {
                // "provider" is added only when the account has a mailish login; otherwise the
                // event carries just the common parameters.
                modernAccount.getMailishLogin()?.let { put("provider", SocialEventReporter.getProviderAlias(it, false)) }
            }
        )
    }

    /**
     * Goes straight to trackEvent instead of reportEvent, so addCommonParams is not applied here.
     */
    fun reportError(eventError: EventError) {
        analyticsTrackerWrapper.trackEvent(
            AnalyticsEvents.ErrorEvent.selfApplicationTrustedLoadApplicationInfoError,
            ArrayMap<String, Any?>().apply {
                put("error_code", eventError.errorCode)
                put("message", eventError.exception.message)
                // For an IOException only the code and message are sent. Any other exception also
                // sends its full stack trace.
                if (eventError.exception !is IOException) {
                    put("error", Log.getStackTraceString(eventError.exception))
                }
            }
        )
    }

    fun reportSmsRetrieverTriggered() {
        report(Screen.SMS_CODE_ENTRY, Event.SMS_RETRIEVER_TRIGGERED)
    }

    /**
     * Sets currentScreen before reporting, so later events without an explicit screen are tied to
     * this one. reportEvent applies the common parameters again and overwrites the same keys with
     * the same values.
     */
    fun openScreen(screen: Screen, data: Map<String, Any?> = emptyMap()) {
        currentScreen = screen
        reportEvent(screen, Event.OPEN_SCREEN, addCommonParams(data))
    }

    fun report(currentScreen: Screen, event: Event) {
        reportEvent(currentScreen, event, emptyMap())
    }

    /**
     * Builds the name with Locale.US, so number and case rules of the device locale cannot change
     * it. For example, PHONE_ENTRY with EULA_CLICKED gives "domik.phone.legal".
     */
    fun reportEvent(screen: Screen, event: Event, data: Map<String, Any?>) {
        analyticsTrackerWrapper.reportEvent(
            String.format(Locale.US, "domik.%s.%s", screen.screenId, event.eventId),
            addCommonParams(data)
        )
    }

    fun reportExternalActionAuthSuccess(screen: Screen) {
        // Success and error share the EXTERNAL_ACTION_AUTH event and differ only in "success": "1"
        // here, "0" in the error case.
        reportEvent(screen, Event.EXTERNAL_ACTION_AUTH, ArrayMap<String, Any?>().apply { put("success", "1") })
    }

    fun reportExternalActionAuthError(screen: Screen, throwable: Throwable) {
        reportEvent(screen, Event.EXTERNAL_ACTION_AUTH, ArrayMap<String, Any?>().apply {
            put("error", Log.getStackTraceString(throwable))
            put("success", "0")
        })
    }

    fun reportExternalActionAuthCancel(screen: Screen) {
        report(screen, Event.EXTERNAL_ACTION_AUTH_CANCEL)
    }

    /**
     * Works on a copy, so the caller's map is never changed. Common keys overwrite entries of the
     * same name in data. session_hash and source are always present, even when null.
     * prefer_phonish_auth and reg_origin appear only when set. For example, with fromAuthSdk false
     * and no origin, {"message": "x"} becomes message, session_hash, from="app",
     * conditions_met="true" and source.
     */
    private fun addCommonParams(data: Map<String, Any?>): Map<String, Any?> {
        val map = HashMap(data)
        map["session_hash"] = _sessionHash
        map["from"] = if (fromAuthSdk) "sdk" else "app"
        map["conditions_met"] = if (conditionsMet) "true" else "false"
        if (preferPhonishAuth) {
            map["prefer_phonish_auth"] = "true"
        }
        regOrigin?.let {
            map["reg_origin"] = it.toAnalyticsValue()
        }
        map["source"] = source

        return map
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The same lambda instance must be passed to removeParamsInjector in onDestroy. It reads
        // _sessionHash at each event, so a later reset is picked up.
        analyticsTrackerWrapper.addParamsInjector(sessionHashInjector)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        analyticsTrackerWrapper.removeParamsInjector(sessionHashInjector)
    }

    companion object

}

/** The mailing-unsubscribe offer's state as the auth success event carries it: its name in lower case. */
private fun UnsubscribeMailingStatus.toAnalyticStatus(): String = name.lowercase(Locale.US)

/** The registration's origin as the session's events carry it ("reg_origin"): its name in lower case. */
private fun RegTrack.RegOrigin.toAnalyticsValue(): String = name.lowercase(Locale.US)
