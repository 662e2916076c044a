package com.yandex.passport.internal.ui.bouncer

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.LoginResult2
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.account.toPassportAccount
import com.yandex.passport.internal.account.toPassportUidImpl
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackContract
import com.yandex.passport.internal.di.PassportProcessComponents
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.report.ReportBuffer
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.LoginHolder
import com.yandex.passport.internal.ui.bouncer.model.ModelOwner
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountSortMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgesMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.UiMiddleware
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountsComponent
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutItemsPresenter
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabs
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountDeleteItem
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemDelegate
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.CreateProfileSlab
import com.yandex.passport.internal.ui.bouncer.roundabout.items.MemberAccountSlab
import com.yandex.passport.internal.ui.bouncer.model.middleware.FallbackResultMiddleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState4
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Written from its callers (the login router's view model, the delete-account screen, the bouncer's
 * module and router): the sign-in flow's main screen, started with the login properties and answering
 * with a [LoginResult2] in the result codes [LoginResult2.parseResultCode] reads.
 *
 * It runs through the bouncer's store ([BouncerModel]), which loads the accounts and routes them: with
 * no account the flow goes on to the native sign-in (its Fallback state, the Domik screen opened through
 * [FallbackContract]); with accounts it reaches the account list (Roundabout). The screen's renderer
 * (BouncerModule's BouncerPresenter or BouncerController) has no graph to come from yet, so the states
 * are shown here: the account list is the roundabout's rows (RoundaboutSlabs, filled by
 * RoundaboutItemsPresenter) under its title; a chosen account ends the flow with it, "add account"
 * goes on to the native sign-in.
 */
internal class BouncerActivity : AppCompatActivity(), ModelOwner {

    lateinit var loginProperties: LoginProperties
        private set

    private val wishSource by lazy { BouncerWishProcessor(this) }

    private val fallbackLauncher = registerForActivityResult(FallbackContract(), ::onFallbackResult)

    private var fallbackLaunched = false

    private var fallbackCanGoBack = false

    private lateinit var bouncerModel: BouncerModel

    private var accountsPresenter: RoundaboutItemsPresenter? = null

    override fun getModel(): BouncerModel = bouncerModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginProperties = LoginProperties.fromBundle(checkNotNull(intent.extras) { "Bouncer started without LoginProperties" })
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        val loginHolder = LoginHolder()
        val events = BouncerEvents(loginHolder, ReportBuffer())
        val model = BouncerModel(
            component.loadAccountsUseCase,
            events,
            loginHolder,
            listOf(
                AccountSortMiddleware(component.accountSortUseCase),
                FallbackResultMiddleware(events, component.bouncerEventReporter),
                BadgesMiddleware(component.badgesReporter),
                SetCurrentAccountMiddleware(component.setCurrentAccountUseCase),
                UiMiddleware(component.deleteAccountUseCase),
            ),
        )
        bouncerModel = model
        model.start(lifecycleScope, wishSource.getStateFlow())
        model.result.onEach { finishWith(it.toLoginResult(), (it as? BouncerResult.FinishWithResult)?.clientToken) }.launchIn(lifecycleScope)
        // A bouncer recreated while its fallback runs gets the fallback's result through the launcher;
        // one recreated before that starts over.
        fallbackLaunched = savedInstanceState?.getBoolean(KEY_FALLBACK_LAUNCHED) == true
        fallbackCanGoBack = savedInstanceState?.getBoolean(KEY_FALLBACK_CAN_GO_BACK) == true
        if (!fallbackLaunched) {
            model.state.onEach(::render).launchIn(lifecycleScope)
            wishSource.sendWish(BouncerEvent.ActivityOpen(loginProperties))
        }
    }

    private fun render(state: BouncerState4) {
        when (state) {
            is BouncerState4.Fallback -> launchFallback(state)
            is BouncerState4.Roundabout -> {
                val presenter = accountsPresenter ?: createAccountList().also { accountsPresenter = it }
                lifecycleScope.launch { presenter.refresh(state) }
            }
            else -> Unit
        }
    }

    /** Shows the account list's title and rows; the presenter fills the rows. */
    private fun createAccountList(): RoundaboutItemsPresenter {
        val component = PassportProcessComponents.getPassportProcessGlobalComponent()
        val deleteDialog = DeleteAccountDialog(this, wishSource)
        val slabs = RoundaboutSlabs(
            { CreateProfileSlab(this, wishSource, component.muidReporter) },
            { AddNewSlab(this, wishSource) },
            { AccountDeleteItem(this, wishSource, deleteDialog) },
            { AccountItemDelegate(this, wishSource, deleteDialog) },
            { MemberAccountSlab(this, wishSource) },
        )
        val margin = (24 * resources.displayMetrics.density).toInt()
        val title = RoundaboutAccountsComponent(this).view
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BouncerActivity)
            adapter = slabs
        }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(ContextCompat.getColor(this@BouncerActivity, R.color.passport_roundabout_background))
                addView(title, LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { setMargins(margin, margin, margin, 0) })
                addView(list, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            }
        )
        return RoundaboutItemsPresenter(component.coroutineDispatchers, slabs, component.bouncerEventReporter, component.flagRepository)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FALLBACK_LAUNCHED, fallbackLaunched)
        outState.putBoolean(KEY_FALLBACK_CAN_GO_BACK, fallbackCanGoBack)
    }

    private fun launchFallback(fallback: BouncerState4.Fallback) {
        fallbackLaunched = true
        fallbackCanGoBack = fallback.canGoBack
        fallbackLauncher.launch(fallback)
    }

    /** As the bouncer's FallbackContent answers: a cancel goes back (or cancels), anything else is the fallback's result. */
    private fun onFallbackResult(result: ActivityResult) {
        fallbackLaunched = false
        wishSource.sendWish(
            if (result.resultCode == Activity.RESULT_CANCELED) {
                if (fallbackCanGoBack) BouncerEvent.Back else BouncerEvent.Cancel
            } else {
                BouncerEvent.OnFallbackResult(result.resultCode, result.data)
            }
        )
    }

    private fun BouncerResult.toLoginResult(): LoginResult2 = when (this) {
        is BouncerResult.FinishWithResult -> LoginResult2.LoggedIn(
            uid.toPassportUidImpl(),
            account.toPassportAccount(),
            loginAction,
            additionalActionResponse?.let(::AdditionalActionResponse),
            phoneNumber,
        )
        BouncerResult.Cancel, BouncerResult.Back -> LoginResult2.Cancelled
        is BouncerResult.ExceptionResult -> LoginResult2.FailedWithException(exception)
        is BouncerResult.Failed -> LoginResult2.FailedWithException(throwable)
        is BouncerResult.ErrorResult -> LoginResult2.FailedWithException(IllegalStateException("$tag: $description"))
        else -> LoginResult2.FailedWithException(IllegalStateException("Unexpected bouncer result: $this"))
    }

    /** A sign-in's token for this application goes back with its account, under AccountManager's key. */
    private fun finishWith(result: LoginResult2, clientToken: ClientToken?) {
        val activityResult = result.toActivityResult()
        clientToken?.let { activityResult.data?.putExtra(AccountManager.KEY_AUTHTOKEN, it.value) }
        setResult(activityResult.resultCode, activityResult.data)
        finish()
    }

    /** Starts the bouncer with the given login properties and reads its answer. */
    class Contract : ActivityResultContract<LoginProperties, LoginResult2>() {
        override fun createIntent(context: Context, input: LoginProperties): Intent =
            BouncerActivity.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): LoginResult2 =
            LoginResult2.parseResultCode(resultCode, intent)
    }

    companion object {
        private const val KEY_FALLBACK_LAUNCHED = "bouncer-fallback-launched"
        private const val KEY_FALLBACK_CAN_GO_BACK = "bouncer-fallback-can-go-back"

        fun createIntent(context: Context, loginProperties: LoginProperties): Intent =
            Intent(context, BouncerActivity::class.java).putExtras(loginProperties.toBundle())
    }
}
