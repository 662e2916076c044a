/*
 * Builds the controller through a view-model factory from the process component and the start
 * extras, then observes two of its streams. Intent requests are started for a result, and the
 * results go back to the controller through onActivityResult. Actions are applied to the
 * callbacks, which switch between the progress, permissions and error parts and set the activity's
 * result. Back and decline both go to the controller's cancel, and the controller writes its own
 * state into the saved bundle.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.AppResources
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.IntentRequest
import com.yandex.passport.internal.ui.util.ChangeObserver

/**
 * The auth-SDK consent screen: another app asks for an OAuth token of a device account. The
 * [AuthSdkController]'s states pick the account (or open the sign-in), load the requested
 * permissions and, once they are accepted here (or need no confirmation), the token; the screen
 * shows what the controller's actions ask for and ends with the result (RESULT_OK with the
 * [AuthSdkResultContainer] under [KEY_RESULT]) or cancelled.
 */
internal class AuthSdkActivity : AppCompatActivity() {

    /**
     * Kept across configuration changes by the view model store; set in onCreate before any
     * listener or observer can reach it.
     */
    private lateinit var controller: AuthSdkController

    private val callbacks = object : AuthSdkCallbacks {
        override fun onAccountSelected(account: ModernAccount?) {
            // A null account leaves the shown name as it was; the progress part shows while the
            // next step loads.
            account?.let { findViewById<TextView>(AppResources.PassportIds.text_primary_display_name)!!.text = it.getDisplayName() }
            show(AppResources.PassportIds.progress)
        }

        override fun onPermissionsRequired(result: ExternalApplicationPermissionsResult, account: ModernAccount) {
            // An app with no title is named by its client id.
            findViewById<TextView>(AppResources.PassportIds.text_app_name)!!.text =
                getString(AppResources.string.passport_sdk_ask_access_text, result.title ?: controller.properties.clientId)
            findViewById<TextView>(AppResources.PassportIds.text_primary_display_name)!!.text = account.getDisplayName()
            // Each scope's title is followed by one bulleted line per permission, and scopes are
            // joined by newlines; a scope "Mail" with permissions "read" and "send" gives "Mail\n
            // • read\n  • send".
            findViewById<TextView>(AppResources.PassportIds.text_scopes)!!.text = result.scopes.joinToString("\n") { scope ->
                scope.title + scope.permissions.joinToString("") { "\n  \u2022 " + it.title }
            }
            show(AppResources.PassportIds.layout_content)
        }

        override fun onResult(result: AuthSdkResultContainer) {
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT, result))
            finish()
        }

        override fun onCancel() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // Finishing is reported to the caller as a cancel, with no result data.
        override fun onFinish() = onCancel()

        override fun onError(error: EventError, account: ModernAccount?) {
            // An error code the base formatter has no message for shows the unknown-error text.
            findViewById<TextView>(AppResources.PassportIds.text_error)!!.setText(ErrorMessageFormatter().getMessageResId(error.errorCode))
            show(AppResources.PassportIds.layout_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras are read as an empty bundle rather than null.
        val properties = AuthSdkProperties.fromActivity(intent.extras ?: Bundle(), this)
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        // The factory runs only when the store has no controller yet, so savedInstanceState
        // reaches a new controller only; an activity recreated with its store gets the existing
        // one.
        controller = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthSdkController(
                component.eventReporter, component.accountsRetriever, component.accountsUpdater,
                component.clientChooser, application, properties, component.personProfileHelper,
                component.suggestedLanguageUseCase, savedInstanceState,
            ) as T
        })[AuthSdkController::class.java]
        setContentView(AppResources.layout.passport_activity_auth_sdk)

        findViewById<View>(AppResources.PassportIds.button_accept)!!.setOnClickListener { controller.onPermissionsAccepted() }
        // Decline, like the back button, cancels through the controller rather than finishing
        // here.
        findViewById<View>(AppResources.PassportIds.button_decline)!!.setOnClickListener { controller.onCancelled() }
        findViewById<View>(AppResources.PassportIds.button_other_account)!!.setOnClickListener { controller.openLoginScreen(true) }
        // The failed state stays current, so running the machine again retries it.
        findViewById<View>(AppResources.PassportIds.button_retry)!!.setOnClickListener {
            // Progress shows at once, before the retried state reports back.
            show(AppResources.PassportIds.progress)
            controller.startStateMachine()
        }

        // Each request is started with its own request code, which comes back to the controller in
        // onActivityResult.
        controller.queue.observe(this, ChangeObserver { request ->
            request as IntentRequest
            startActivityForResult(request.createIntent(this), request.requestCode)
        })
        // Actions are observed on the main thread, and each action applies itself to the callbacks
        // above.
        controller.dispatcher.observeOnMain(this, ChangeObserver { action ->
            (action as AuthSdkController.AuthSdkAction).apply(callbacks)
        })
    }

    /** Shows one of the screen's three parts (progress, the permissions, the error). */
    private fun show(partId: Int) {
        // After each call exactly one of the three parts is visible; an id outside them hides all
        // three.
        for (id in intArrayOf(AppResources.PassportIds.progress, AppResources.PassportIds.layout_content, AppResources.PassportIds.layout_error)) {
            findViewById<View>(id)!!.visibility = if (id == partId) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity directly; the controller
        // decides what happens.
        controller.onCancelled()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super, so the controller's state goes into the same bundle that a recreated
        // activity passes to the controller's factory.
        controller.onSaveState(outState)
    }

    companion object {
        const val KEY_RESULT = "auth_sdk_result"
    }
}
