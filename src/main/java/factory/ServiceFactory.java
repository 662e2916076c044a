/*
 * Exposes one FactoryHolder through the static factory field; each create call returns a new
 * DefaultServiceFactory.
 */
package factory;

public interface ServiceFactory {
    static final FactoryHolder factory = FactoryHolder.instance;

    public static final class FactoryHolder {
        static final FactoryHolder instance = new FactoryHolder();

        private FactoryHolder() {}

        public final ServiceFactory create() {
            return new DefaultServiceFactory();
        }
    }
}
