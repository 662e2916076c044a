/*
 * Dagger module that supplies a freshly constructed MapHolder on every provideApi call.
 */
package payment.di;

import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import app.core.MapHolder;

public final class PaymentApiModule {
    @Provides
    @NotNull
    public final MapHolder provideApi() {
        return new MapHolder();
    }
}
