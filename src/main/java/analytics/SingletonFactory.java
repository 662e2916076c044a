/*
 * Factory with no dependencies that hands out a new RtmErrorEventFactory on each get, while the
 * factory itself is one shared instance.
 */
package analytics;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<RtmErrorEventFactory> {

    /**
     * The holder class defers creating INSTANCE until getInstance first touches it.
     */
    private static final class Holder {
        static final SingletonFactory INSTANCE = new SingletonFactory();
    }

    @Override // javax.inject.Provider
    public RtmErrorEventFactory get() {
        return newInstance();
    }

    public static SingletonFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static RtmErrorEventFactory newInstance() {
        return new RtmErrorEventFactory();
    }
}
