/*
 * Chooses what happens to each URL the web page loads. process picks a base URL for the current
 * variant and asks SlothUrlChecker for a status. Blocked, external and redirect-command statuses
 * map straight to a UrlAction. For an allowed URL, needsRedirect decides whether it is an ordinary
 * page (Proceed) or a finish page. A finish page goes to processStatus, which reads the status,
 * error and access_token query parameters to finish, report an error, cancel, or show an error and
 * close. The only state is the injected params.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.LoggerAssertions
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.FinishProcessor
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.UrlErrorHandler
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothRequest
import com.yandex.passport.sloth.data.SlothRequest.AccountDeleteForever
import com.yandex.passport.sloth.data.SlothRequest.AuthSdk
import com.yandex.passport.sloth.data.SlothRequest.UserMenu
import com.yandex.passport.sloth.dependencies.EnvironmentUrlProvider
import com.yandex.passport.sloth.url.SlothUrlChecker.Status
import javax.inject.Inject

/**
 * Вебовская реализация роутит url-ки
 */
internal class SlothUrlRouter @Inject constructor(
    private val params: SlothParams,
    private val baseUrlProvider: EnvironmentUrlProvider,
    private val urlChecker: SlothUrlChecker,
    private val finishProcessor: FinishProcessor,
    private val errorProcessor: UrlErrorHandler,
    private val reporter: SlothReporter,
) {

    /**
     * Returns true when url is not a finish address for the current variant. Most branches compare
     * only scheme, host and path, so the query and fragment never affect the decision.
     */
    private fun needsRedirect(url: UrlUtils, baseUrl: UrlUtils): Boolean {
        return when (val variant = params.variant) {
            is AuthSdk -> {
                // финиш может быть по одному из двух адресов
                val authFinishUri = baseUrl.toUri().buildUpon()
                    .appendPath("auth")
                    .appendPath("finish")
                    .build()
                val paymentFinishUri =
                    UrlUtils.toUri(baseUrlProvider.getPaymentUrl(params.environment, null)).buildUpon()
                        .appendPath("finish")
                        .build()
                val compareUri = "${url.scheme}://${url.host}${url.path}"
                (authFinishUri.toString() != compareUri) && (paymentFinishUri.toString() != compareUri)
            }

            is AccountDeleteForever -> {
                val paymentFinishUri =
                    UrlUtils.toUri(baseUrlProvider.getPaymentUrl(params.environment, null)).buildUpon()
                        .appendPath("finish")
                        .build()
                // Uses only the base scheme and host and drops any base path, then appends
                // am/finish.
                val rpcFinishUri =
                    UrlUtils("${baseUrl.scheme}://${baseUrl.host}").toUri()
                        .buildUpon()
                        .appendPath("am").appendPath("finish")
                        .build()
                val compareUri = "${url.scheme}://${url.host}${url.path}"

                (paymentFinishUri.toString() != compareUri) && (rpcFinishUri.toString() != compareUri)
            }

            is SlothRequest.PhoneConfirm -> {
                // The payment URL depends on the variant's locationId. Only the host is compared,
                // and the path must be exactly /am/finish, so a scheme difference does not matter
                // here.
                val environmentPaymentUrl = UrlUtils.toUri(baseUrlProvider.getPaymentUrl(
                    params.environment,
                    variant.locationId
                ))
                val redirectUrl = url.toUri()
                (redirectUrl.host != environmentPaymentUrl.host) || (redirectUrl.path != "/am/finish")
            }

            else -> {
                // A /profile page on the base scheme and host counts as a finish. Otherwise any
                // host with path /am/finish is a finish.
                if (url.scheme == baseUrl.scheme &&
                    url.host == baseUrl.host &&
                    url.path == "/profile"
                ) {
                    // страница профиля на том же хосте не считается редиректом
                    false
                } else url.toUri().path != "/am/finish"
            }
        }
    }

    private fun getTimeout(variant: SlothRequest?): Long {
        // Only UserMenu yields a value (its locationId). Every other variant, and null, gives 0,
        // which is passed to the checker as its last argument.
        return (variant as? UserMenu)?.locationId ?: 0
    }

    private fun isProfileUrl(url: UrlUtils) = url.path == "/profile"

    private fun processError(url: UrlUtils): UrlAction =
        if (UrlUtils.getQueryParam(url.urlString, "error") != null) {
            errorProcessor.handleUrl(url.urlString)
        } else if (UrlUtils.getQueryParam(url.urlString, "access_token") != null) {
            finishProcessor.finish(url)
        } else {
            if (LoggerAssertions.isEnabled) {
                LoggerAssertions.log("Illegal Argument Url $url")
            }
            // Closes with an empty error text when neither parameter is found.
            UrlAction.ShowErrorAndClose("")
        }

    /**
     * Reached only for finish pages. The status query value decides the outcome: ok or success
     * finishes, error goes to errorProcessor, and cancel returns Cancelled. A missing or unknown
     * value falls to the else branch.
     */
    private fun processStatus(url: UrlUtils): UrlAction =
        when (UrlUtils.getQueryParam(url.urlString, "status")) {
            "ok", "success" -> finishProcessor.finish(url)
            "error" -> errorProcessor.handleUrl(url.urlString)
            "cancel" -> UrlAction.Cancelled.also {
                if (PassportLogger.isEnabled) {
                    PassportLogger.log(LogLevel.ERROR, null, "WebAm cancel")
                }
                // Runs inside `also`, so the cancel event is logged and reported before Cancelled
                // is returned.
                reporter.reportEvent(SlothMetricaEvent.CanceledEvent)
            }

            else ->
                if (params.variant is AuthSdk) {
                    // AuthSdk decides by the error or access_token parameter even when status is
                    // absent.
                    processError(url)
                }
                // без параметра status страница профиля считается финишем
                else if (isProfileUrl(url)) {
                    finishProcessor.finish(url)
                } else {
                    if (LoggerAssertions.isEnabled) {
                        LoggerAssertions.log("Illegal Argument Url $url")
                    }
                    UrlAction.ShowErrorAndClose("")
                }
        }


    fun process(url: UrlUtils): UrlAction {
        if (PassportLogger.isEnabled) {
            PassportLogger.log(LogLevel.DEBUG, null, "process(url=$url)")
        }

        // The payment URL serves as the origin for the checker and as the base URL for every
        // variant not listed below.
        val origin = baseUrlProvider.getPaymentUrl(params.environment, null)
        val baseUrl = when (val variant = params.variant) {
            is SlothRequest.AuthSdk -> baseUrlProvider.getSupportUrl(
                params.environment,
                variant.clientId
            )

            is SlothRequest.AccountDeleteForever -> baseUrlProvider.getAuthUrl(
                params.environment,
                variant.locationId
            )

            is SlothRequest.ManagingPlusDevices -> baseUrlProvider.getApiUrl(
                params.environment,
                variant.locationId
            )

            else -> origin
        }

        // The checker receives both the variant-specific base URL and the payment origin.
        val status = urlChecker.checkUrl(
            url.urlString,
            baseUrl,
            origin,
            params.variant,
            params.environment,
            getTimeout(params.variant)
        )

        return when (status) {
            Status.BLOCKED -> UrlAction.Blocked
            Status.EXTERNAL -> UrlAction.ExternalUrl(url, false)
            Status.EXTERNAL_AND_CANCEL -> UrlAction.ExternalUrl(url, true)
            Status.REDIRECT_COMMAND -> UrlAction.RedirectUrlCommand(url)
            Status.ALLOWED -> {
                // Wraps the same baseUrl string that was given to the checker.
                if (needsRedirect(url, UrlUtils(baseUrl))) {
                    // Proceed means the page is not a finish page. Only finish pages reach
                    // processStatus.
                    UrlAction.Proceed
                } else processStatus(url)
            }
        }
    }

    companion object
}
