/*
 * Dagger component for the SBP payment screen; inject() is its only entry point and fills an
 * SbpFragment's fields. Factory2.create() takes the EvsaNix dependencies as a plain parameter. It
 * binds the payment dependencies, flow, operation, theme context, string resources and two named
 * strings as instances.
 */
package sbp;

import android.view.ContextThemeWrapper;

import paymentsdk.PaymentDependencies;
import app.payment.sdk.PaymentFlow;

import com.yandex.payment.common.sbp.SbpOperation;
import com.yandex.payment.evsanix.di.EvsaNixDependencies;
import com.yandex.payment.evsanix.sbp.SbpFragment;

import dagger.BindsInstance;

import javax.inject.Named;

import localization.StringResources;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SbpComponent {
    void inject(SbpFragment fragment);

    interface Factory2 {
        @NotNull
        SbpComponent create(@NotNull EvsaNixDependencies evsaNixDependencies,
                            @BindsInstance @NotNull PaymentDependencies paymentDependencies,
                            @BindsInstance @NotNull PaymentFlow paymentFlow,
                            @BindsInstance @NotNull SbpOperation sbpOperation,
                            @BindsInstance @Nullable @Named("email") String email,
                            @BindsInstance @Nullable @Named("selectBankScheme") String selectBankScheme,
                            @BindsInstance @NotNull ContextThemeWrapper contextThemeWrapper,
                            @BindsInstance @NotNull StringResources stringResources);
    }
}
