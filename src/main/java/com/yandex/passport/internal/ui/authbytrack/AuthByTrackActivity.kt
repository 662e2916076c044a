/*
 * Runs authorization by a track id taken from the launching intent. On first creation it shows an
 * accept dialog. Confirming asks AuthByTrackViewModel to authorize, and the account or error it
 * posts comes back through LiveData observers. An account either finishes the activity at once
 * with a LoggedIn result or first goes through GlobalRouterActivity, whose result is handled in
 * onActivityResult. The lateinit fields are set in onCreate before any observer is registered, so
 * every callback can rely on them.
 */
package com.yandex.passport.internal.ui.authbytrack

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.common.core.Uid
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.ViewModelProviders
import com.yandex.passport.internal.account.EnvironmentMapper
import com.yandex.passport.internal.account.ModernAccountMapper
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.analytics.TrackIdEventReporter
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.SocialRegistrationProperties
import com.yandex.passport.internal.properties.toLoginProperties
import com.yandex.passport.internal.ui.ActivityResultUtils
import dialogs.AlertDialogBuilder
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptDialogFragment
import com.yandex.passport.internal.ui.authbytrack.acceptdialog.AcceptDialogViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationHelper
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.legacy.UiUtil

/**
 * An activity that should:<br/>
 * - show accept dialog and wait user confirmation;<br/>
 * - show progress and process authorization;<br/>
 * - start social registration through the router when it is required;<br/>
 * - show error dialog in case of failure.
 */
internal class AuthByTrackActivity : BaseActivity() {
    private lateinit var viewModel: AuthByTrackViewModel
    private lateinit var trackId: TrackId
    private lateinit var loginProperties: LoginProperties
    private lateinit var reporter: TrackIdEventReporter
    private lateinit var flagRepository: ExperimentAwareFlagResolver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.passport_activity_progress)
        UiUtil.setProgressTint(this, findViewById(R.id.progress), R.color.passport_progress_bar)

        reporter = PassportProcessComponents.getPassportProcessGlobalComponent().authByTrackReporter
        flagRepository = PassportProcessComponents.getPassportProcessGlobalComponent().flagRepository
        // Both reads use intent.extras!!, so launching without extras throws a
        // NullPointerException here.
        trackId = TrackId.fromBundle(intent.extras!!)
        loginProperties = LoginProperties.fromBundle(intent.extras!!)

        // The lambda is the factory that builds the view model with the process-wide
        // authorizeByForwardTrackUseCase.
        viewModel = ViewModelProviders.create(this, AuthByTrackViewModel::class.java) { createViewModel() }
        viewModel.accountLiveData.observe(this, { handleAccount(it) })
        viewModel.errorEvent.observe(this, { handleError(it) })

        val acceptDialogViewModel = ViewModelProvider(this).get(AcceptDialogViewModel::class.java)
        // The accept dialog and this activity share the AcceptDialogViewModel from this activity's
        // ViewModelProvider, so the dialog's answer arrives through these two observers.
        acceptDialogViewModel.confirmed.observe(this, ::onAuthConfirmed)
        acceptDialogViewModel.declined.observe(this, ::onAuthDeclined)

        // The event is reported and the dialog shown only on first creation, so a recreated
        // activity does neither a second time.
        if (savedInstanceState == null) {
            reporter.reportSuccess(trackId)
            // A null display name is shown as an empty string.
            showAcceptDialog(trackId.displayName ?: "")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the router request is handled here; every other request code goes straight to
        // super.
        if (requestCode == REQUEST_CODE_ROUTER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                reporter.reportTimeout(trackId)
                // The uid comes from the router's result, but proceedWithUid still builds the
                // account from the view model's stored account.
                val uid = com.yandex.passport.internal.entities.LoginResult2.fromBundleOrThrow(data.extras).uid
                proceedWithUid(UidMapper.toUid(uid))
            } else {
                reporter.reportFinish(trackId)
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun createViewModel(): AuthByTrackViewModel {
        return AuthByTrackViewModel(PassportProcessComponents.getPassportProcessGlobalComponent().authorizeByForwardTrackUseCase)
    }

    private fun handleAccount(account: ModernAccount) {
        reporter.reportCancel(trackId)
        // needsAuthFlow decides from the login properties, the flags and the account whether to go
        // through the router or to finish right away.
        val needAuthorize = SocialRegistrationHelper.needsAuthFlow(
            loginProperties,
            flagRepository,
            account
        )
        if (needAuthorize) {
            launchRouter(account)
        } else {
            proceedWithUid(account.uid)
        }
    }

    private fun handleError(error: EventError) {
        reporter.reportError(trackId, error)
        showErrorDialog(error)
    }

    private fun launchRouter(account: ModernAccount) {
        reporter.reportRetry(trackId)

        // The new properties copy the caller's, change the filter's environment to the account's,
        // and carry social registration properties holding the account uid as messageParams.
        val loginPropertiesBuilder = LoginProperties.Builder()
            .copyFrom(loginProperties)

        val filterBuilder = Filter.Builder().copyFrom(loginProperties.filter)
        val environment = EnvironmentMapper.toKPassportEnvironment(account.uid.environment)
        filterBuilder.setEnvironment(environment)

        loginPropertiesBuilder.filter = filterBuilder.build()
        with(SocialRegistrationProperties.Builder().copyFrom(null)) {
            uid = UidMapper.toPassportUidImpl(account.uid)
            loginPropertiesBuilder.messageParams = SocialRegistrationProperties.fromPassportProperties(this)
        }

        @Suppress("DEPRECATION")
        startActivityForResult(
            GlobalRouterActivity.createIntent(
                context = this,
                loginProperties = LoginProperties.from(loginPropertiesBuilder).toLoginProperties()
            ),
            REQUEST_CODE_ROUTER
        )
    }

    /**
     * Needs accountLiveData to hold a value, or it throws IllegalStateException; the action is
     * always EMPTY.
     */
    private fun proceedWithUid(uid: Uid) {
        val passportUid = UidMapper.toPassportUidImpl(uid)
        val action = PassportLoginAction.EMPTY
        val account = viewModel.accountLiveData.value?.let { ModernAccountMapper.toPassportAccount(it) }
            ?: throw IllegalStateException("no account data")
        val result = LoginResult2.LoggedIn(passportUid, account, action, null)
        // Sets the LoggedIn result and finishes, so this is a terminal step.
        ActivityResultUtils.setResultAndFinish(this, result.toActivityResult())
    }

    /**
     * The Boolean is not checked: any value emitted by confirmed starts authorization.
     */
    private fun onAuthConfirmed(confirmed: Boolean) {
        viewModel.authorizeByTrack(trackId)
    }

    private fun onAuthDeclined(declined: Boolean) {
        reporter.reportStart(trackId)
        finish()
    }

    private fun showAcceptDialog(displayName: String) {
        reporter.reportSkip(trackId)
        AcceptDialogFragment.newInstance(displayName)
            .show(supportFragmentManager, AcceptDialogFragment.TAG)
    }

    private fun showErrorDialog(error: EventError) {
        // The message is looked up by error code in viewModel.errorMessages, for example the two
        // codes mapped in AuthByTrackErrorMessages.
        val dialog = AlertDialogBuilder(this)
            .setMessage(viewModel.errorMessages.getMessageResId(error.errorCode))
            .setPositiveButton(R.string.passport_reg_try_again) { dialog, which -> onRetryClicked(dialog, which) }
            .setNegativeButton(R.string.passport_reg_cancel) { dialog, which -> onCancelClicked(dialog, which) }
            .create()
        // Cancelling the dialog, for example with Back, ends the activity just as the cancel
        // button does.
        dialog.setOnCancelListener { onDismissed(it) }
        dialog.show()
    }

    private fun onRetryClicked(dialog: DialogInterface, which: Int) {
        // Retry runs the same authorization again with the same track id, and its outcome arrives
        // through the same observers.
        viewModel.authorizeByTrack(trackId)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        reporter.reportStart(trackId)
        finish()
    }

    private fun onDismissed(dialog: DialogInterface) {
        reporter.reportStart(trackId)
        finish()
    }

    companion object {
        /**
         * Must match the code checked in onActivityResult, or the router's result is ignored.
         */
        private const val REQUEST_CODE_ROUTER = 1
    }
}
