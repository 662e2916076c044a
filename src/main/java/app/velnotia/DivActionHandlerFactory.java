/*
 * Dagger factory that turns an ActionFlow into a PaymentStateSource: get() fetches the flow from
 * its provider and passes it to EvsaNixModule.provideActionFlowSource(). PaymentConfigFactory
 * builds ActionFlow values from the module, and DivUriMatcherFactory takes the same input type.
 */
package app.velnotia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DivActionHandlerFactory implements Factory<PaymentStateSource> {
    private final EvsaNixModule module;

    private final Provider<ActionFlow> inputProvider;

    public DivActionHandlerFactory(EvsaNixModule module, Provider<ActionFlow> inputProvider) {
        this.module = module;
        this.inputProvider = inputProvider;
    }

    public static DivActionHandlerFactory create(EvsaNixModule module,
                                                 Provider<ActionFlow> inputProvider) {
        return new DivActionHandlerFactory(module, inputProvider);
    }

    /**
     * A null from the module throws NullPointerException.
     */
    public static PaymentStateSource provideDivActionHandler(EvsaNixModule module,
                                                             ActionFlow actionFlow) {
        return Preconditions.checkNotNullFromProvides(module.provideActionFlowSource(actionFlow));
    }

    @Override
    public PaymentStateSource get() {
        return provideDivActionHandler(module, inputProvider.get());
    }
}
