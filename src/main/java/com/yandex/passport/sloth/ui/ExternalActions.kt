/*
 * Connects the Sloth screen to things outside it: URLs, the browser, the Google phone-number hint,
 * a WhatsApp OTP intent, a debug panel and a fatal-error dialog. Every action runs on the Activity
 * taken from the constructor's context. The phone hint flow has two steps: requestPhoneNumberHint
 * starts the picker through the caller's launcher, and handlePhoneNumberFromIntent reads a result
 * intent. Each step ends by passing a number or null to the caller's callback and reporting a
 * PhoneNumberHintEvent.
 */
package com.yandex.passport.sloth.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.yandex.passport.common.browser.BrowserUtil
import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.SlothCommand
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.ui.dependencies.SlothDebugInformationDelegate
import com.yandex.passport.sloth.ui.string.SlothString
import com.yandex.passport.sloth.ui.string.SlothStringBinder
import com.yandex.passport.sloth.ui.string.StringRepository
import dialogs.AlertDialogBuilder
import whatsapp.WhatsAppOtpIntent

internal class ExternalActions(
    context: Context,
    private val reporter: ComposeReporter,
    private val stringRepository: StringRepository,
    private val debugInformationDelegate: SlothDebugInformationDelegate,
) {

    /**
     * Resolved when the object is built, so a non-Activity context makes construction fail with
     * IllegalStateException rather than failing later in one of the actions.
     */
    private val activity = context as? Activity
        ?: error("Trying to use Sloth without Activity UI")

    /**
     * Only ActivityNotFoundException is swallowed, so a URL with no handler is dropped silently;
     * other exceptions reach the caller.
     */
    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, UrlUtils.toUri(url))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No need to do anything
        }
    }

    /**
     * Reports one OpenExternalUrlEvent either way: on success it carries true and the browser
     * package from the result, and on failure it carries false and null; the uid value is null
     * when uid is null.
     */
    fun openInBrowser(url: String, command: SlothCommand.OpenExternalUrl, uid: Uid?) {
        BrowserUtil.openUrlInApp(activity, url)
            .onSuccess { browserPackage ->
                reporter.reportEvent(SlothMetricaEvent.OpenExternalUrlEvent(command, true, browserPackage, uid?.value))
            }
            .onFailure {
                reporter.reportEvent(SlothMetricaEvent.OpenExternalUrlEvent(command, false, null, uid?.value))
            }
    }

    @Suppress("TooGenericExceptionCaught")
    fun requestPhoneNumberHint(launcher: ActivityResultLauncher<IntentSenderRequest>, onPhoneNumber: ((String?) -> Unit)) {
        // The request is built with no options set.
        val request = GetPhoneNumberHintIntentRequest.builder().build()

        // The try only covers building and starting the request; failures that happen later arrive
        // in the listeners instead. All paths report FAILED and hand null to
        // onPhoneNumber.
        try {
            PassportLogger.d { "Phone Number Hint started" }
            // STARTED is reported before the client is asked, so a STARTED event can be followed
            // by FAILED from any later path.
            reporter.reportEvent(SlothMetricaEvent.PhoneNumberHintEvent(SlothMetricaEvent.PhoneNumberHintState.STARTED))

            // Success and failure arrive asynchronously in these listeners, after this method has
            // returned.
            Identity
                .getSignInClient(activity)
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { intent ->
                    try {
                        launchPhoneHintIntent(launcher, intent)
                    } catch (e: Throwable) {
                        // onPhoneHintFailure accepts only Exception, so a non-Exception Throwable
                        // such as an Error is wrapped to reach the same FAILED report and null
                        // callback.
                        onPhoneHintFailure(onPhoneNumber, e as? Exception ?: RuntimeException(e))
                    }
                }
                .addOnFailureListener { e -> onPhoneHintFailure(onPhoneNumber, e) }
        } catch (e: Exception) {
            PassportLogger.w(e) { "Phone Number Hint failed" }
            reporter.reportEvent(
                SlothMetricaEvent.PhoneNumberHintEvent(
                    SlothMetricaEvent.PhoneNumberHintState.FAILED,
                    e.message
                )
            )
            onPhoneNumber.invoke(null)
        }
    }

    /**
     * Rethrows after logging, so the success listener's catch still reports the failure and calls
     * back with null.
     */
    private fun launchPhoneHintIntent(launcher: ActivityResultLauncher<IntentSenderRequest>, intent: PendingIntent) {
        try {
            // A launch failure is logged and passed on to the caller.
            launcher.launch(IntentSenderRequest.Builder(intent).build())
        } catch (e: Throwable) {
            PassportLogger.w(e) { "Can't launch phone number hint intent launcher." }
            throw e
        }
    }

    /**
     * Pairs with requestPhoneNumberHint and is the only method here that reports SUCCESS; a
     * failure of any kind reports FAILED with the exception message and passes null.
     */
    @Suppress("TooGenericExceptionCaught")
    fun handlePhoneNumberFromIntent(intent: Intent, onPhoneNumber: ((String?) -> Unit)) {
        try {
            // The try covers both extracting the number and the caller's callback, so an exception
            // thrown by onPhoneNumber is handled here as well.
            val phoneNumber: String = Identity.getSignInClient(activity).getPhoneNumberFromIntent(intent)
            onPhoneNumber.invoke(phoneNumber)

            reporter.reportEvent(SlothMetricaEvent.PhoneNumberHintEvent(SlothMetricaEvent.PhoneNumberHintState.SUCCESS))
        } catch (e: Exception) {
            PassportLogger.w(e) { "Phone Number Hint launcher failed" }

            reporter.reportEvent(
                SlothMetricaEvent.PhoneNumberHintEvent(
                    SlothMetricaEvent.PhoneNumberHintState.FAILED,
                    e.message
                )
            )
            onPhoneNumber.invoke(null)
        }
    }

    /**
     * Shared failure path for both listeners: log, report FAILED with e.message, then pass null.
     */
    private fun onPhoneHintFailure(onPhoneNumber: ((String?) -> Unit), e: Exception) {
        PassportLogger.w(e) { "Phone Number Hint failure" }

        reporter.reportEvent(
            SlothMetricaEvent.PhoneNumberHintEvent(
                SlothMetricaEvent.PhoneNumberHintState.FAILED,
                e.message
            )
        )

        onPhoneNumber.invoke(null)
    }

    /**
     * Failures are never thrown to the caller; each is reported through reportError and logged.
     */
    @Suppress("TooGenericExceptionCaught")
    fun sendOtpToWhatsApp() {
        try {
            val intent = WhatsAppOtpIntent()
            // When the app is missing, a fixed message is reported and no launch is tried.
            if (intent.isInstalled(activity)) {
                intent.launch(activity)
                PassportLogger.d { "Success sendOtpIntentToWhatsApp" }
            } else {
                reportError(reporter, "whatsapp_is_not_installed")
                PassportLogger.d { "Failed sendOtpIntentToWhatsApp: WhatsApp is not installed" }
            }
        } catch (e: Exception) {
            // A null message becomes the string "null" through toString, so the report always has
            // an error_message value.
            reportError(reporter, e.message.toString())
            PassportLogger.d(e) { "Failed sendOtpIntentToWhatsApp" }
        }
    }

    /**
     * Every OTP error uses the same event name; only the error_message extra changes.
     */
    private fun reportError(meter: ComposeReporter, errorMessage: String) {
        meter.reportEvent(
            SlothMetricaEvent.ErrorWithExtrasEvent(
                "send_otp_intent_to_whats_app",
                "error_message" to errorMessage
            )
        )
    }

    fun showDebugInformation() {
        // The current activity is handed to the delegate, which decides what it shows.
        debugInformationDelegate.attach(activity)
    }

    /**
     * The dialog title is fixed, and the repository maps message (null included) to the resource
     * used as the body.
     */
    fun showFatalError(message: String?, onFatalError: () -> Unit) {
        val dialog = AlertDialogBuilder(activity, -1)
        SlothStringBinder.setTitle(dialog, stringRepository.getResourceId(SlothString.FATAL_ERROR_DIALOG_TEXT))
        SlothStringBinder.setMessage(dialog, stringRepository.getErrorResourceId(message))

        // Back press and outside taps cannot dismiss the dialog, so the positive button is the
        // only way out and onFatalError always runs on exit.
        dialog.setCancelable(false)
        val buttonTextId = stringRepository.getResourceId(SlothString.FATAL_ERROR_DIALOG_BUTTON).id
        dialog.setPositiveButton(buttonTextId) { dialogInterface, _ ->
            dialogInterface as AlertDialog
            onFatalError()
        }
        dialog.show()
    }
}
