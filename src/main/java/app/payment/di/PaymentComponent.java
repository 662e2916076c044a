/*
 * Declares the payment component: its Builder binds the merchant, payer, callbacks, context,
 * environment and many flags and options as instances in the dependency graph. build() then
 * returns the component, whose getters expose the configured payment objects. Each setter returns
 * the builder so calls can be chained. Several values share the types String or boolean, so only
 * their @Named qualifiers tell them apart.
 */
package app.payment.di;

import android.content.Context;

import app.payment.sdk.PaymentFlow;

import com.yandex.payment.sdk.core.data.AppInfo;
import com.yandex.payment.sdk.core.data.BrowserCard;
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode;
import com.yandex.payment.sdk.core.data.GooglePayAllowedCardNetworks;
import com.yandex.payment.sdk.core.data.GooglePayData;
import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter;
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment;
import com.yandex.xplat.common.n0_2;
import com.yandex.xplat.payment.sdk.D2_2;
import com.yandex.xplat.payment.sdk.ShowSbpTokensFlag;
import com.yandex.xplat.payment.sdk.T0_2;
import com.yandex.xplat.payment.sdk.i1_2;
import com.yandex.xplat.payment.sdk.r2_2;

import dagger.BindsInstance;

import java.util.List;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import payment.flow.ActivityProvider;
import payment.flow.PaymentCallbacks;
import payment.qr.QrAppResolver;

public interface PaymentComponent {

    i1_2 getPaymentConfig();

    PaymentSessionComponent.PaymentSessionComponentBuilder getSdkFactory();

    /**
     * The return type is PaymentFlow.OrderDetailsCallback despite the getter's name.
     */
    PaymentFlow.OrderDetailsCallback getFeatureComponent();

    QrAppResolver getBindingFactory();

    D2_2 getPaymentSdk();

    com.yandex.payment.sdk.core.impl.bind.a_2 getBindingComponent();

    interface Builder {

        @BindsInstance
        @NotNull
        Builder setMerchant(@NotNull Merchant merchant);

        @BindsInstance
        @NotNull
        Builder setPayer(@NotNull Payer payer);

        @BindsInstance
        @NotNull
        Builder setCallbacks(@NotNull PaymentCallbacks paymentCallbacks);

        @BindsInstance
        @NotNull
        Builder setContext(@NotNull Context context);

        /**
         * Injection sites must request the same "environment" qualifier; an unqualified request
         * will not match this binding.
         */
        @BindsInstance
        @NotNull
        Builder setEnvironment(@Named("environment") @NotNull PaymentSdkEnvironment environment);

        @BindsInstance
        @NotNull
        Builder setPassportToken(@Named("passportToken") @Nullable String passportToken);

        /**
         * Bound by type alone, with no qualifier; null is allowed.
         */
        @BindsInstance
        @NotNull
        Builder setGooglePayData(@Nullable GooglePayData googlePayData);

        @BindsInstance
        @NotNull
        Builder setExchangeOauthToken(@Named("exchangeOauthToken") boolean exchangeOauthToken);

        @BindsInstance
        @NotNull
        Builder setCashPaymentsEnabled(@Named("enableCashPayments") boolean enableCashPayments);

        @BindsInstance
        @NotNull
        Builder setForceCvv(@Named("forceCVV") boolean forceCvv);

        @BindsInstance
        @NotNull
        Builder setConsoleLoggingMode(@NotNull ConsoleLoggingMode consoleLoggingMode);

        /**
         * Despite the name, this binds a nullable ActivityProvider, not order details.
         */
        @BindsInstance
        @NotNull
        Builder setOrderDetails(@Nullable ActivityProvider activityProvider);

        @BindsInstance
        @NotNull
        Builder setShowSbpTokensFlag(@NotNull ShowSbpTokensFlag showSbpTokensFlag);

        /**
         * Non-null, so an empty list stands for having no browser cards.
         */
        @BindsInstance
        @NotNull
        Builder setBrowserCards(@NotNull List<BrowserCard> browserCards);

        @BindsInstance
        @NotNull
        Builder setPartition(@Named("partition") @Nullable String partition);

        @BindsInstance
        @NotNull
        Builder setGooglePayAllowedCardNetworks(@NotNull GooglePayAllowedCardNetworks googlePayAllowedCardNetworks);

        @BindsInstance
        @NotNull
        Builder setPaymentOptions(@NotNull T0_2 paymentOptions);

        @BindsInstance
        @NotNull
        Builder setPaymentMethodsFilter(@NotNull PaymentMethodsFilter paymentMethodsFilter);

        @BindsInstance
        @NotNull
        Builder setVerificationStatusPolling(@Named("useVerificationStatusPolling") boolean usePolling);

        /**
         * Unlike the other named Strings, userAgent is marked non-null.
         */
        @BindsInstance
        @NotNull
        Builder setUserAgent(@Named("userAgent") @NotNull String userAgent);

        @BindsInstance
        @NotNull
        Builder setCurrency(@Named("currency") @Nullable String currency);

        @BindsInstance
        @NotNull
        Builder setIntegrationProfileId(@Named("integrationProfileId") @Nullable String integrationProfileId);

        /**
         * A primitive int, so a value is always bound and there is no null case.
         */
        @BindsInstance
        @NotNull
        Builder setRegionId(@Named("regionId") int regionId);
        @BindsInstance
        @NotNull
        Builder setAppInfo(@NotNull AppInfo appInfo);

        @BindsInstance
        @NotNull
        Builder setPlatformContext(@NotNull n0_2 platformInterceptor);

        @BindsInstance
        @NotNull
        Builder setSdkOptions(@NotNull r2_2 reporter);

        /**
         * Creates the component from the instances bound by the setters above.
         */
        PaymentComponent build();
    }
}
