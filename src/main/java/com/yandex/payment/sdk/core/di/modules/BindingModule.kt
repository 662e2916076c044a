/*
 * Wires card binding together for Dagger. A PaymentCardBinder is built from the payer and merchant
 * (converted to their xplat forms), the card cipher, the tokenization requester and both backend
 * clients. CardBinder wraps that binder, and SbpBindingPresenter combines the CardBinder with
 * ChatFilterParams2, the payment callbacks and the flags SharedPreferences. Operation ids and
 * session ids each come from their own random-UUID factory.
 */
package com.yandex.payment.sdk.core.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.yandex.payment.sdk.core.data.Merchant
import com.yandex.payment.sdk.core.data.Payer
import com.yandex.payment.sdk.core.impl.bind.CardBinder
import com.yandex.payment.sdk.core.impl.bind.DefaultCardDataCipher
import com.yandex.payment.sdk.core.impl.bind.SbpBindingPresenter
import com.yandex.payment.sdk.core.utils.EnvironmentConfig
import com.yandex.payment.sdk.core.utils.toXplatMerchant
import com.yandex.payment.sdk.core.utils.toXplatPayer
import com.yandex.xplat.common.MoshiJsonCodec
import com.yandex.xplat.payment.sdk.AvailabilitySnippetAudioBookFragment
import com.yandex.xplat.payment.sdk.CardBindingRequester
import com.yandex.xplat.payment.sdk.ChatFilterParams2
import com.yandex.xplat.payment.sdk.EventReporter
import com.yandex.xplat.payment.sdk.PaymentApi
import com.yandex.xplat.payment.sdk.PaymentApiClient
import com.yandex.xplat.payment.sdk.PaymentCardBinder
import com.yandex.xplat.payment.sdk.Reporter
import com.yandex.xplat.payment.sdk.Timestamped
import payment.flow.PaymentCallbacks
import dagger.Module
import dagger.Provides
import javax.inject.Named
import java.util.UUID

@Module
class BindingModule {

    /**
     * The CardBinder argument comes from createBindingModel. That in turn needs
     * createCardBindingService, so building this presenter pulls in the whole binding chain.
     */
    @Provides
    fun createCardBindingManager(
        bindingModel: CardBinder,
        sbpBindingService: ChatFilterParams2,
        paymentCallbacks: PaymentCallbacks,
        sharedPreferences: SharedPreferences,
    ): SbpBindingPresenter =
        SbpBindingPresenter(
            bindingModel,
            sbpBindingService,
            paymentCallbacks,
            sharedPreferences,
        )

    /**
     * A new MoshiJsonCodec is created on every call, and a null currency is passed through
     * unchanged. The serverConfigSetter lambda forwards each server config the binder reports to
     * libraryBuildConfig.setServerConfig. That is how the binder writes into the EnvironmentConfig
     * it received.
     */
    @Provides
    fun createCardBindingService(
        payer: Payer,
        merchant: Merchant,
        @Named("currency") currency: String?,
        @Named("regionId") regionId: Int,
        @Named("useVerificationStatusPolling") useVerificationStatusPolling: Boolean,
        pollingConfig: Timestamped,
        cardDataCipher: AvailabilitySnippetAudioBookFragment,
        tokenizationService: CardBindingRequester,
        mobileBackendApi: PaymentApi,
        diehardBackendApi: PaymentApiClient,
        eventReporter: EventReporter,
        paymentEnvironment: Reporter,
        libraryBuildConfig: EnvironmentConfig,
    ): PaymentCardBinder = PaymentCardBinder(
        payer.toXplatPayer(),
        merchant.toXplatMerchant(),
        MoshiJsonCodec(),
        cardDataCipher,
        tokenizationService,
        mobileBackendApi,
        diehardBackendApi,
        currency,
        regionId,
        useVerificationStatusPolling,
        eventReporter,
        paymentEnvironment,
        OperationIdFactory,
        pollingConfig,
        serverConfigSetter = { libraryBuildConfig.setServerConfig(it) }
    )

    @Provides
    fun createBindingModel(
        cardBindingService: PaymentCardBinder,
    ) = CardBinder(cardBindingService)

    /**
     * The file name must stay exactly as written. Any other name opens a different preferences
     * file, and flags stored earlier would no longer be read. MODE_PRIVATE keeps the file to this
     * app.
     */
    @Provides
    fun provideSharedPreferences(
        context: Context
    ): SharedPreferences =
        context.getSharedPreferences("flags_preferencese", Context.MODE_PRIVATE)

    /**
     * SessionIdFactory is passed as the id source, so every session id it asks for is a fresh
     * random UUID string.
     */
    @Provides
    fun createTokenizationService(
        diehardBackendApi: PaymentApiClient,
        eventReporter: EventReporter
    ): CardBindingRequester = CardBindingRequester(
        SessionIdFactory,
        diehardBackendApi,
        eventReporter,
    )

    /**
     * DefaultCardDataCipher is exposed only under the AvailabilitySnippetAudioBookFragment type.
     * It is built from the environment config and the app's resources.
     */
    @Provides
    fun createCardDataCipher(
        context: Context,
        config: EnvironmentConfig,
    ): AvailabilitySnippetAudioBookFragment = DefaultCardDataCipher(config, context.resources)

    /**
     * This object implements the function type so it can be passed where a () -> String is
     * expected. PaymentCardBinder uses it for operation ids.
     */
    private object OperationIdFactory : () -> String {
        // Each call returns a new random UUID as a 36-character string of hex digits and hyphens.
        override fun invoke(): String = UUID.randomUUID().toString()
    }

    /**
     * This is a separate object from OperationIdFactory, passed only to CardBindingRequester as
     * its session id source.
     */
    private object SessionIdFactory : () -> String {
        override fun invoke(): String = UUID.randomUUID().toString()
    }
}
