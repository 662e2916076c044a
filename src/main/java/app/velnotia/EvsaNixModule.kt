/*
 * Supplies Dagger bindings for rendering Div views and routing their actions. The Div
 * configuration is built from the injected action handler, the b_2 observer, the o0_2 view
 * observer, the event reporter and several new objects, then wrapped with a themed context into a
 * Div2Context. One ActionFlow, one c_2 and one p0_2 are held as fields, and each is returned under
 * more than one type, so those bindings refer to the same object within one module instance. Parse
 * errors from the parsing environment go to reportError.
 */
package app.velnotia

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import app.blocked.injection.AccountUpgradeReporter
import app.div.DalroLio
import app.payment.PaymentState
import app.payment.evsanix.DivCardLoader
import app.util.DivParsingEnvironment
import com.yandex.div.core.Div2Context
import com.yandex.div.core.DivActionHandler
import com.yandex.div.core.DivConfiguration
import com.yandex.payment.evsanix.di.n0_2
import com.yandex.payment.evsanix.di.o0_2
import com.yandex.payment.evsanix.di.p0_2
import com.yandex.payment.evsanix.x_2
import com.yandex.xplat.payment.sdk.T0_2
import com.yandex.xplat.payment.sdk.m2_2
import dagger.Provides
import javax.inject.Named

/**
 * Reports a failure by its message, or by toString() when the message is null; for example, an
 * IllegalStateException without a message is reported by its class name.
 */
private fun reportError(e: Exception) {
    m2_2.c().D((e.message ?: e.toString())).f()
}

/**
 * Dagger providers for Div views, their configuration and the action flow.
 */
class EvsaNixModule {

    // DIV START
    @Provides
    fun provideDivConfiguration(
        context: Context,
        @Named("enableDebranding") enableDebranding: Boolean,
        actionHandler: DivActionHandler,
        observer: com.yandex.payment.evsanix.select.b_2,
        viewObserver: o0_2,
        eventReporter: T0_2
    ): DivConfiguration =
        DivConfiguration.Builder(com.yandex.payment.evsanix.t_2(context, enableDebranding)).g(DalroLio()).a(actionHandler)
            .h(com.yandex.payment.evsanix.k_2())
            .h(x_2()).f(com.yandex.payment.evsanix.select.d_2(observer, viewObserver, eventReporter))
            .h(com.yandex.payment.evsanix.m()).j(com.yandex.payment.evsanix.j_2(context))
            .b(mapOf("display" to com.yandex.payment.evsanix.f_2(context))).i(true).k(false).build()

    /**
     * Each call builds a new Div2Context around the given themed context and configuration.
     */
    @Provides
    fun provideDivViewConfig(
        contextThemeWrapper: ContextThemeWrapper,
        configuration: DivConfiguration
    ): Div2Context {
        return Div2Context(contextThemeWrapper, configuration)
    }
    // DIV END

    @Provides
    fun provideParsingEnvironment(): DivParsingEnvironment = DivParsingEnvironment(::reportError)

    /**
     * UriActionHandler emits action URLs into this flow through the DeepLinkMatcher binding, and
     * observers collect them through the PaymentStateSource binding, so both bindings must resolve
     * to this one instance for URLs to reach observers.
     */
    private val actionFlow = ActionFlow()

    /**
     * Held by the module, so every injection of ActionFlow from one module instance gets the same
     * instance.
     */
    @Provides
    fun provideActionFlow(): ActionFlow {
        return actionFlow
    }

    /**
     * The handler receives the ActionFlow as a DeepLinkMatcher, so it sends each Div action URL it
     * can evaluate to the flow before normal handling.
     */
    @Provides
    fun provideActionHandler(actionFlow: DeepLinkMatcher): DivActionHandler {
        return UriActionHandler(actionFlow)
    }

    /**
     * This binding and the next return the injected ActionFlow itself, which connects the read
     * side and the write side.
     */
    @Provides
    fun provideActionFlowSource(flow: ActionFlow): PaymentStateSource {
        return flow
    }

    @Provides
    fun provideActionSender(flow: ActionFlow): DeepLinkMatcher {
        return flow
    }

    /**
     * Context consumers, such as provideDivConfiguration, get the application context rather than
     * the Application object.
     */
    @Provides
    fun provideAppContext(application: Application): Context {
        return application.applicationContext
    }

    /**
     * Both a_2 and b_2 resolve to the one c_2 held in selectSubject, and b_2 is also what
     * provideDivConfiguration receives as its observer.
     */
    @Provides
    fun provideSelectState(subject: com.yandex.payment.evsanix.select.c_2): com.yandex.payment.evsanix.select.a_2 {
        return subject
    }

    @Provides
    fun provideSelectObserver(subject: com.yandex.payment.evsanix.select.c_2): com.yandex.payment.evsanix.select.b_2 {
        return subject
    }

    private val selectSubject = com.yandex.payment.evsanix.select.c_2()

    /**
     * One subject per module instance, shared by every call.
     */
    @Provides
    fun provideSelectSubject(): com.yandex.payment.evsanix.select.c_2 {
        return selectSubject
    }

    /**
     * Each call builds a new t_2 from the asset reader, card loader and parsing environment,
     * exposed as s_2.
     */
    @Provides
    fun provideFetchUseCase(
        assetReader: com.yandex.payment.evsanix.a_2, loadUseCase: DivCardLoader, divParsingEnvironment: DivParsingEnvironment
    ): com.yandex.payment.evsanix.usecases.s_2 {
        return com.yandex.payment.evsanix.usecases.t_2(assetReader, loadUseCase, divParsingEnvironment)
            }

    /**
     * PaymentState is an AccountUpgradeReporter wrapping the s_2 use case from
     * provideFetchUseCase.
     */
    @Provides
    fun provideResultScreenFetcher(fetchResultScreenUseCase: com.yandex.payment.evsanix.usecases.s_2): PaymentState {
        return AccountUpgradeReporter(fetchResultScreenUseCase)
    }

    /**
     * Both n0_2 and o0_2 resolve to viewObserverSubject, and the o0_2 side is also passed into the
     * Div configuration.
     */
    @Provides
    fun provideAlbeToObserver(subject: p0_2): n0_2 {
        return subject
    }

    @Provides
    fun provideDivViewObserver(subject: p0_2): o0_2 {
        return subject
    }

    private val viewObserverSubject = p0_2()

    /**
     * One subject per module instance, so both observer bindings above share it.
     */
    @Provides
    fun provideViewObserverSubject(): p0_2 {
        return viewObserverSubject
    }
}
