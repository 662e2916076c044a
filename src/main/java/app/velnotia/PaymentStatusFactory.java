/*
 * Dagger factory whose only input is the module. Its DivParsingEnvironment output is one of the
 * three inputs PaymentUseCaseFactory passes to provideFetchUseCase().
 */
package app.velnotia;

import app.util.DivParsingEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a DivParsingEnvironment from EvsaNixModule.provideParsingEnvironment(), despite the
 * class name.
 */
public final class PaymentStatusFactory implements Factory<DivParsingEnvironment> {
    private final EvsaNixModule module;

    public PaymentStatusFactory(EvsaNixModule module) {
        this.module = module;
    }

    public static PaymentStatusFactory create(EvsaNixModule module) {
        return new PaymentStatusFactory(module);
    }

    /**
     * Throws NullPointerException if the module returns null, so consumers never receive a null
     * environment through this path.
     */
    public static DivParsingEnvironment provideStatusSource(EvsaNixModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideParsingEnvironment());
    }

    @Override
    public DivParsingEnvironment get() {
        return provideStatusSource(module);
    }
}
