/*
 * Member-free interface whose only effect is the type it names.
 */
package factory;

public interface FactoryOption {
}
