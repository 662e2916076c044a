/*
 * Concrete ServiceFactory with no members, returned by FactoryHolder.create.
 */
package factory;

public final class DefaultServiceFactory implements ServiceFactory {}
