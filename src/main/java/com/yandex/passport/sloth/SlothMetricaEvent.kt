/*
 * Defines the analytics events the flow reports, each a fixed event id from Event plus a
 * string-to-string parameter map built at construction. Subclasses turn their arguments into that
 * map, often with toString so nullable inputs become text, and stateless events are singleton
 * objects with an empty map. A reporter consumes event.eventId and params; the SSL helper reduces
 * an SslError to reportable fields.
 */
package com.yandex.passport.sloth

import android.net.Uri
import android.net.http.SslError
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothMode
import com.yandex.passport.sloth.data.SlothRegistrationType
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.ui.UiEvent
import com.yandex.passport.sloth.url.UrlAction

internal sealed class SlothMetricaEvent(
    val event: Event,
    val params: Map<String, String> = emptyMap()
) {
    /**
     * eventId is the name sent to analytics, so renaming a constant is safe but changing its
     * string changes the reported event name.
     */
    enum class Event(val eventId: String) {
        ACTIVATED("webam_activated"),
        SUCCESS("webam_success"),
        FAILURE("webam_failure"),
        CANCELED("webam_canceled"),
        ERROR("webam_error"),
        FALLBACK("webam_fallback"),
        MESSAGE_RECEIVED("webam_message_received"),
        MESSAGE_SENT("webam_message_sent"),
        SMS_RECEIVED("webam_sms_received"),
        COOKIE_FETCH_SUCCEEDED("webam_cookie_fetch_succeeded"),
        COOKIE_FETCH_FAILED("webam_cookie_fetch_failed"),
        SOCIAL_AUTH_STARTED("webam_social_auth_started"),
        SESSION_START("sloth_session_start"),
        SESSION_CLOSE("sloth_session_close"),
        EVENT_SENDER("sloth_event_sender"),
        NAVIGATE_URL("sloth_navigate_url"),
        CHECK_URL("sloth_check_url"),
        UI_EVENT("sloth_ui_event"),
        UI_ERROR("sloth_ui_error"),
        UI_WISH("sloth_ui_wish"),
        UI_STATE_CHANGE("sloth_ui_state_change"),
        SSL_ERROR("sloth_ssl_error"),
        LOGIN_FINISH("login_finish"),
        FINISH_ACCOUNT_DELETION("finish_account_deletion"),
        PHONE_NUMBER_HINT("phone_number_hint"),
        BLOCKER_URL("blocked_url"),
        OPEN_EXTERNAL_URL("open_external_url");
    }

    class SessionStartEvent(private val variant: SlothRequest)
        : SlothMetricaEvent(Event.SESSION_START, mapOf("variant" to variant.toString()))

    object SessionCloseEvent : SlothMetricaEvent(Event.SESSION_CLOSE)

    object LoginFinishEvent : SlothMetricaEvent(Event.LOGIN_FINISH)

    object FinishAccountDeletionEvent : SlothMetricaEvent(Event.FINISH_ACCOUNT_DELETION)

    class EventSenderEvent(eventData: String)
        : SlothMetricaEvent(Event.EVENT_SENDER, mapOf("eventData" to eventData))

    class NavigateUrlEvent(url: String)
        : SlothMetricaEvent(Event.NAVIGATE_URL, mapOf("url" to url))

    class CheckUrlEvent(url: String, result: UrlAction)
        : SlothMetricaEvent(Event.CHECK_URL, mapOf("url" to url, "result" to result.toString()))

    class UiErrorEvent(errorDescription: String, extraParams: Map<String, String>)
        : SlothMetricaEvent(
        Event.UI_ERROR, mapOf("ui_error" to errorDescription) + extraParams
    )

    class UiEventEvent(event: UiEvent)
        : SlothMetricaEvent(Event.UI_EVENT, mapOf("ui_event" to event.toString()))

    class UiWishEvent(wishData: String)
        : SlothMetricaEvent(Event.UI_WISH, mapOf("ui_wish" to wishData))

    class UiStateChangeEvent(from: String, to: String)
        : SlothMetricaEvent(Event.UI_STATE_CHANGE, mapOf("from" to from, "to" to to))

    class SslErrorEvent(sslError: SslError)
        : SlothMetricaEvent(Event.SSL_ERROR, with(SmsReceivedEvent) { sslError.toMetricaParams() })

    class ActivatedEvent(
        private val mode: SlothMode,
        private val regType: SlothRegistrationType
    ) : SlothMetricaEvent(
        Event.ACTIVATED, mapOf(
            "mode" to mode.toString(),
            "reg_type" to regType.toString(),
        )
    )

    /**
     * A null analyticsFrom or message is reported as an empty string, and the full stack trace is
     * sent as text.
     */
    class FailureEvent(analyticsFrom: String?, e: Throwable)
        : SlothMetricaEvent(Event.FAILURE, mapOf(
            "analytics_from" to analyticsFrom.orEmpty(),
            "message" to e.message.orEmpty(),
            "throwable" to e.stackTraceToString())
        )

    object CanceledEvent : SlothMetricaEvent(Event.CANCELED)

    class ErrorEvent(private val message: String)
        : SlothMetricaEvent(Event.ERROR, mapOf("error" to message))

    class ErrorWithExtrasEvent(errorDescription: String, vararg extraParams: Pair<String, String>): SlothMetricaEvent(
        Event.ERROR, mapOf("ui_error" to errorDescription) + extraParams
    )

    class FallbackEvent(
        private val reason: String,
    ) : SlothMetricaEvent(Event.FALLBACK, mapOf("reason" to reason))

    object CookieFetchSucceededEvent : SlothMetricaEvent(Event.COOKIE_FETCH_SUCCEEDED)

    object CookieFetchFailedEvent : SlothMetricaEvent(Event.COOKIE_FETCH_FAILED)

    class MessageSentEvent(private val message: String)
        : SlothMetricaEvent(Event.MESSAGE_SENT, mapOf("message" to message))

    class MessageReceivedEvent(private val message: String)
        : SlothMetricaEvent(Event.MESSAGE_RECEIVED, mapOf("message" to message))

    object SmsReceivedEvent : SlothMetricaEvent(Event.SMS_RECEIVED)

    class SocialAuthStartedEvent(private val socialConfiguration: String)
        : SlothMetricaEvent(Event.SOCIAL_AUTH_STARTED, mapOf("socialConfiguration" to socialConfiguration))

    /**
     * A null throwableMessage is sent as the text "null" because toString is called on the
     * nullable value.
     */
    class PhoneNumberHintEvent(
        state: PhoneNumberHintState,
        throwableMessage: String? = null,
    ) : SlothMetricaEvent(
        Event.PHONE_NUMBER_HINT, mapOf(
            "state" to state.stateValue,
            "throwable_message" to throwableMessage.toString(),
        )
    )

    class SuccessEvent(analyticsFrom: String?)
        : SlothMetricaEvent(Event.SUCCESS, mapOf("analytics_from" to (analyticsFrom ?: "")))

    class BlockerUrlEvent(url: String?)
        : SlothMetricaEvent(
            Event.BLOCKER_URL, mapOf("blocked_url" to url?.let { UrlUtils.toReportable(it) }.toString())
        )

    class OpenExternalUrlEvent(
        urlAction: SlothCommand.OpenExternalUrl,
        success: Boolean,
        packageName: String?,
        callbackPort: Long?,
    ) : SlothMetricaEvent(
        Event.OPEN_EXTERNAL_URL, mapOf(
            "url" to UrlUtils.toReportable(urlAction.url).toString(),
            "uid" to callbackPort.toString(),
            "success" to success.toString(),
            "browser_package_name" to packageName.toString(),
            "is_auth_url_required" to urlAction.isAuthUrlRequired.toString(),
            "is_web_view_closed" to urlAction.isWebViewClosed.toString(),
        )
    )

    /**
     * Статусы получения номера телефона через подсказку.
     */
    enum class PhoneNumberHintState(val stateValue: String) {
        // stateValue is the string placed under "state" in PhoneNumberHintEvent.
        STARTED("started"),
        SUCCESS("success"),
        FAILED("failed")
    }

    fun SslError.toMetricaParams(): Map<String, String> {
        val url = this.url
        val uri = Uri.parse(url)

        val safeUrl = try {
            String.format(
                "%s://%s%s", uri.scheme ?: "", uri.authority ?: "", uri.path ?: ""
            )
        } catch (ex: Exception) {
            ""
        }
        // primaryError is the numeric SslError code, and the certificate is sent in its toString
        // form.
        return mapOf(
            "primary_error" to primaryError.toString(),
            "safe_url" to safeUrl,
            "certificate" to certificate.toString(),
        )
    }
}
