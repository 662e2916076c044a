/*
 * Stateless Dagger factory for MentionSpanFactory, shared through a lazily created holder
 * singleton. Each get still returns a new MentionSpanFactory.
 */
package mentions;

import dagger.internal.Factory;

public final class MentionFactory implements Factory<MentionSpanFactory> {

    @Override
    public MentionSpanFactory get() {
        return create();
    }

    public static MentionFactory getInstance() {
        return MentionFactory.InstanceHolder.INSTANCE;
    }

    public static MentionSpanFactory create() {
        return new MentionSpanFactory();
    }

    /**
     * The singleton is created only when getInstance first loads this class, relying on JVM class
     * initialization.
     */
    private static final class InstanceHolder {
        static final MentionFactory INSTANCE = new MentionFactory();
    }
}
