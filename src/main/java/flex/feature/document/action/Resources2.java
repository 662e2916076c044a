/*
 * Holds no resource identifiers, and its private constructor blocks instantiation.
 */
package flex.feature.document.action;

public final class Resources2 {

	private Resources2() {}

}
