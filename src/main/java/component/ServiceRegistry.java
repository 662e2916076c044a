/*
 * Maps a Class key to a HomeMarker value through register and resolve; Companion.create, reached
 * as COMPANION, returns a new ServiceRegistryImpl.
 */
package component;

public interface ServiceRegistry {

    Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {

        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        public final ServiceRegistry create() {
            return new ServiceRegistryImpl();
        }
    }

    void register(Class<?> key, HomeMarker value);

    HomeMarker resolve(Class<?> key);
}
