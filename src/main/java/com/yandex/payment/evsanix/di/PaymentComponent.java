package com.yandex.payment.evsanix.di;

import android.app.Application;
import android.view.ContextThemeWrapper;

import com.yandex.payment.sdk.core.data.Merchant;
import com.yandex.payment.sdk.core.data.Payer;
import com.yandex.payment.sdk.core.utils.EnvironmentConfig;
import com.yandex.xplat.payment.sdk.EventReporter;
import sdkcallback.SdkCallback;

import dagger.BindsInstance;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

/**
 * Payment SDK dependencies.
 */
public interface PaymentComponent extends EvsaNixDependencies {

    /**
     * Factory for {@link PaymentComponent}.
     */
    interface Factory2 {

        /**
         * Create a new instance of PaymentComponent
         *
         * @param context          context which is wrapped in payments theme
         * @param merchant         {@link Merchant} details
         * @param payer            {@link Payer} details
         * @param enableDebranding whether debranding is enabled
         */
        @NotNull
        PaymentComponent create(
                @BindsInstance @NotNull ContextThemeWrapper context,
                @BindsInstance @NotNull Application application,
                @BindsInstance @NotNull Merchant merchant,
                @BindsInstance @NotNull Payer payer,
                @BindsInstance @NotNull EventReporter paymentSdk,
                @BindsInstance @NotNull EnvironmentConfig utils,
                @BindsInstance @NotNull SdkCallback callback,
                @BindsInstance @Named("enableDebranding") boolean enableDebranding
        );
    }
}
