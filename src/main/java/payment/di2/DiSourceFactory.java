/*
 * Dagger factory for the ClickListenerHolder made by
 * CallPhoneDirectiveHandler.provideClickListenerHolder, which needs no input besides the module
 * itself. get() delegates to provideDiSource.
 */
package payment.di2;

import com.yandex.payment.evsanix.di.ClickListenerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiSourceFactory implements Factory<ClickListenerHolder> {
    private final CallPhoneDirectiveHandler module;

    public DiSourceFactory(CallPhoneDirectiveHandler module) {
        this.module = module;
    }

    public static DiSourceFactory create(CallPhoneDirectiveHandler module) {
        return new DiSourceFactory(module);
    }

    public static ClickListenerHolder provideDiSource(CallPhoneDirectiveHandler module) {
        // A null from the module triggers a NullPointerException through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.provideClickListenerHolder());
    }

    @Override // javax.inject.Provider
    public ClickListenerHolder get() {
        return provideDiSource(this.module);
    }
}
