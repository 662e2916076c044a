/*
 * Holds no state, so a single shared factory is enough.
 */
package app.chat.requests;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory; each get() builds a new BusinessAddresseeIdCalculator.
 */
public final class StatusFactory implements Factory<BusinessAddresseeIdCalculator> {
    public static StatusFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static BusinessAddresseeIdCalculator newInstance() {
        return new BusinessAddresseeIdCalculator();
    }

    @Override
    public BusinessAddresseeIdCalculator get() {
        return newInstance();
    }


    /**
     * The JVM initializes this holder on first access. The single StatusFactory is therefore
     * created on the first create() call and reused afterwards.
     */
    private static final class InstanceHolder {
        static final StatusFactory INSTANCE = new StatusFactory();
    }
}
