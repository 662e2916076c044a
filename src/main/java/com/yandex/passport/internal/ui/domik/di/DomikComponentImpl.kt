/*
 * Builds the sign-in activity's objects by hand from the activity module and the process-wide
 * component. The design provider and router are created lazily, once per component, and are then
 * shared. Login properties and the common view model are re-read from the module each time they
 * are used. Each new* call builds a fresh view model. The view models that route through the
 * shared router all get the same instance, while some also get a new DomikFragmentRouter or
 * AuthRouter built over the common view model.
 */
package com.yandex.passport.internal.ui.domik.di

import android.view.View
import com.yandex.passport.R
import com.yandex.passport.internal.di.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.client.ClientEnvironmentConfig
import com.yandex.passport.internal.ui.ErrorMessageFormatter
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.DomikDesignProvider
import com.yandex.passport.internal.ui.domik.DomikFragmentRouter
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.extaction.AuthByCookieViewModel
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoViewModel
import com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModel
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel
import com.yandex.passport.internal.ui.domik.identifier.IdentifierCredentialManagerViewModel
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel
import com.yandex.passport.internal.usecase.ui.RouterPresenter
import com.yandex.passport.internal.usecase.ui.SelectorPresenter

/**
 * The sign-in activity's graph, built by hand as its Dagger module names it: the activity's
 * objects ([DomikActivityModule]) and the process-wide ones ([PassportProcessGlobalComponent]).
 * One router per activity; a new view model per call (each screen keeps its own).
 */
internal class DomikComponentImpl(
    private val module: DomikActivityModule,
    private val global: PassportProcessGlobalComponent,
) : DomikComponent {

    /**
     * A getter rather than a stored value, so each use asks the module again.
     */
    private val loginProperties get() = module.getLoginProperties()

    /**
     * Read through the module on every access. The routers built below all wrap this same common
     * view model.
     */
    private val commonViewModel get() = module.getCommonViewModel()

    /**
     * Built on the first request and returned by every later call.
     */
    private val design by lazy {
        DomikDesignProvider(View.INVISIBLE, R.style.Passport_Theme_Light, R.layout.passport_fragment_domik_progress)
    }

    /**
     * Lazy, so one router exists per component. The cookie, SMS, SMS-auth, relogin and username
     * view models all receive this same instance.
     */
    private val router by lazy {
        DomikRouter(commonViewModel, global.flagRepository, loginProperties, global.statefulReporter, global.phonishReporter)
    }

    override fun getDomikDesignProvider(): DomikDesignProvider = design

    override fun getDomikRouter(): DomikRouter = router

    override fun getClientChooser(): ClientEnvironmentConfig = global.clientChooser

    override fun newAuthByCookieViewModel() = AuthByCookieViewModel(
        global.authByCookieUseCase, global.eventReporter, router, global.coroutineDispatchers, global.statefulReporter,
    )

    /**
     * Does not get the shared router. It gets its own DomikFragmentRouter over the common view
     * model, plus a RouterPresenter created for this call.
     */
    override fun newPhoneNumberViewModel() = PhoneNumberViewModel(
        DomikFragmentRouter(commonViewModel),
        global.statefulReporter,
        RouterPresenter(
            global.loginController, ErrorMessageFormatter(), global.smsSender, global.coroutineDispatchers,
            global.suggestedLanguageUseCase, global.validatePhoneNumberRequest, global.environmentDataMapper,
        ),
        global.phonishReporter,
        loginProperties,
    )

    /**
     * The only view model here that is handed the activity itself, taken from the module.
     */
    override fun newSamlSsoViewModel() = SamlSsoViewModel(
        loginProperties, global.localeInfo, global.clientChooser, global.authByCookieUseCase, module.getDomikActivity(),
    )

    override fun newSmsViewModel() = SmsCodeViewModel(
        global.domikLoginHelper, global.eventReporter, router, global.smsCodeVerificationRequest,
        global.environmentDataMapper, global.statefulReporter, global.requestSmsUseCase, DomikFragmentRouter(commonViewModel),
        global.phonishReporter, loginProperties, global.accountsRetriever,
    )

    override fun newAuthBySmsViewModel() = AuthBySmsViewModel(
        global.environmentDataMapper, global.smsCodeVerificationRequest, global.domikLoginHelper, router,
        global.statefulReporter, global.requestSmsUseCase, global.phonishReporter, loginProperties,
    )

    /**
     * Gets both the shared router and a new AuthRouter over the common view model.
     */
    override fun newReloginViewModel() = ReloginViewModel(
        router,
        AuthRouter(commonViewModel),
        global.statefulReporter,
        global.requestSmsUseCase,
        SelectorPresenter(global.loginController, ErrorMessageFormatter(), global.suggestedLanguageUseCase, global.coroutineDispatchers),
    )

    override fun newUsernameInputViewModel() = UsernameInputViewModel(
        router, global.clientChooser, global.statefulReporter, global.coroutineDispatchers,
    )

    /**
     * Needs only the common view model, so its events are the flow-wide ones.
     */
    override fun newIdentifierCredentialManagerViewModel() = IdentifierCredentialManagerViewModel(commonViewModel)
}
