/*
 * Holds no resource identifiers, and its private constructor blocks instantiation.
 */
package flex.network.retry;

public final class Resources2 {

	private Resources2() {}

}
