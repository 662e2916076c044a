/*
 * Dagger factory for PinOrderCalculator, which has no dependencies; instance returns one shared
 * factory and each get builds a new calculator.
 */
package chat.pins;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory<PinOrderCalculator> {
    public static DefaultFactory instance() {
        return InstanceHolder.INSTANCE;
    }

    public static PinOrderCalculator newInstance() {
        return new PinOrderCalculator();
    }

    public PinOrderCalculator get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        static final DefaultFactory INSTANCE = new DefaultFactory();
    }
}
