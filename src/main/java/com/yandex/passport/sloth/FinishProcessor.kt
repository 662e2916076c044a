package com.yandex.passport.sloth

import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothCookie
import com.yandex.passport.sloth.data.SlothLoginAction
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.dependencies.ValueFetcher
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Written from its callers (SlothUrlRouter, its factory ParamsHandlerFactory): ends the session on
 * the page's finish url. An Auth SDK page answers with its token in the url; a sign-in page leaves
 * its session cookies, which [authDelegate] turns into an account; an account deletion is
 * reported; every other page just finishes. Results go out on the event bus in the session's scope.
 */
internal class FinishProcessor @Inject constructor(
    private val params: SlothParams,
    private val authDelegate: ValueFetcher,
    private val cookieStore: CookieStore,
    private val reporter: SlothReporter,
    private val eventSender: SlothEventBus,
    private val coroutineScope: CoroutineScopeHolder,
) {

    fun finish(url: UrlUtils): UrlAction {
        // AuthSdk is also a LoginRequest, so it is matched first.
        when (val variant = params.variant) {
            is SlothRequest.AuthSdk -> return finishAuthSdk(url.urlString)
            is SlothRequest.LoginRequest -> finishLogin(url.urlString, variant)
            is SlothRequest.AccountDeleteForever -> {
                reporter.reportEvent(SlothMetricaEvent.FinishAccountDeletionEvent)
                emitResult(FinishEvent.instance)
            }
            else -> emitResult(FinishEvent.instance)
        }
        return UrlAction.Finished
    }

    // The token comes in the query or, as the OAuth pages give it, in the fragment.
    private fun finishAuthSdk(url: String): UrlAction {
        val accessToken = UrlUtils.getParam(url, "access_token")
        if (accessToken.isNullOrEmpty()) {
            reporter.reportEvent(SlothMetricaEvent.ErrorEvent("no access_token"))
            return UrlAction.ShowErrorAndClose(null)
        }
        val result = SlothAuthSdkResult(
            accessToken = accessToken,
            tokenType = UrlUtils.getParam(url, "token_type").orEmpty(),
            expiresIn = UrlUtils.getParam(url, "expires_in")?.toLongOrNull() ?: 0L,
        )
        emitResult(result)
        return UrlAction.Finished
    }

    /**
     * The cookies the page left for the finish url sign the account in; a phone confirmation
     * passes its location. The account found is the session's result; a failure is an auth action.
     */
    private fun finishLogin(url: String, variant: SlothRequest.LoginRequest) {
        reporter.reportEvent(SlothMetricaEvent.LoginFinishEvent)
        val cookie = SlothCookie(params.environment, url, cookieStore.getCookie(url))
        val locationId = (variant as? SlothRequest.PhoneConfirm)?.locationId
        coroutineScope.launch {
            val outcome = runCatching {
                val fetched = authDelegate.fetchValue(cookie, UrlUtils.getParam(url, "track_id").orEmpty(), locationId)
                val account = if (fetched is Result<*>) fetched.getOrThrow() else fetched
                account as? CommonAccount ?: error("no account for the finished sign-in: $account")
            }
            outcome.onSuccess { account ->
                reporter.reportEvent(SlothMetricaEvent.CookieFetchSucceededEvent)
                eventSender.emitResult(SlothAuthResult(account.uid, account, SlothLoginAction.EMPTY, null))
            }.onFailure { throwable ->
                if (throwable is kotlinx.coroutines.CancellationException) throw throwable
                reporter.reportEvent(SlothMetricaEvent.CookieFetchFailedEvent)
                eventSender.emitAuth(SlothAuthAction.Failed(throwable, TAG_AUTH_BY_COOKIE))
            }
        }
    }

    private fun emitResult(result: SlothResult) {
        coroutineScope.launch { eventSender.emitResult(result) }
    }

    private companion object {
        const val TAG_AUTH_BY_COOKIE = "auth_by_cookie"
    }
}
